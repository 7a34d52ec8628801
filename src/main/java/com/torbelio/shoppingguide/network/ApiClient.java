/*
 * getService builds a new Retrofit instance on every call, with Gson for the JSON bodies and
 * RxJava 2 Observables as the return types. Retrofit rejects a base URL that does not end in a
 * slash, and this includes one that comes from the property.
 */
package com.torbelio.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service for a base URL. The system property {@code api.base.url}, where set,
 * replaces the base URL.
 */
public class ApiClient {

    public static ApiService getService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
