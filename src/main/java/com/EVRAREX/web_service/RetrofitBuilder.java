package com.EVRAREX.web_service;

import com.EVRAREX.controller.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance on AppController.domainMain. The system property
 * evrarex.api.url, when set at the time the instance is built, gives another base URL instead.
 */
public class RetrofitBuilder {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("evrarex.api.url", AppController.domainMain))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
