package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: makes each Retrofit
 * service once, on the Retrofit instance that is built on the first request.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Callable<Retrofit> retrofitFactory;
    private Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Callable<Retrofit> retrofitFactory) {
        this.retrofitFactory = retrofitFactory;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            if (retrofit == null) {
                try {
                    retrofit = retrofitFactory.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return service.cast(instance);
    }
}
