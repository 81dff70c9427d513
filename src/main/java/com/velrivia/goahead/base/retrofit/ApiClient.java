package com.velrivia.goahead.base.retrofit;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit for ApiService. Its base URL is APIConstant.BASE_URL, unless the system property
 * {@value #BASE_URL_PROPERTY} names another (the tests and the start point it at the stub server).
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "goahead.api.baseUrl";

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(Context context) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, APIConstant.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
