package com.jess.arms.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: builds the app's Gson
 * with the configured {@link GsonConfiguration}.
 */
public final class AppModule {
    private AppModule() {
    }

    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }

    public static Gson provideGson(Context context, GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.configGson(context, builder);
        }
        return builder.create();
    }
}
