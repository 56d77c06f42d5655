package com.jess.arms.integration;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: hands out the app's
 * Retrofit services.
 */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
