/*
 * Creates the one ApiClient lazily under the class lock and keeps the ApiService that the latest
 * init built from ApiConfig.baseUrl; getService returns null until init has run.
 */
package com.ralvirio.api.core;

import com.ralvirio.api.ApiService;

import retrofit.RestAdapter;

/**
 * Holds the one ApiService; init builds it again for a new base URL.
 */
public class ApiClient {

    private static ApiClient instance;

    private ApiService service;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void init(ApiConfig config) {
        // Replaces the earlier service, so only code that asks getService again uses the new
        // endpoint.
        service = new RestAdapter.Builder()
                .setEndpoint(config.baseUrl)
                .build()
                .create(ApiService.class);
    }

    public static ApiService getService() {
        return getInstance().service;
    }
}
