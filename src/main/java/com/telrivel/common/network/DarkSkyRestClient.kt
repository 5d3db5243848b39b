/*
 * Builds the Retrofit instance for the Dark Sky forecast API, with a plain OkHttp client, Gson
 * parsing and RxJava 2 call adapters; ServerConfig can also redirect its base URL.
 */
package com.telrivel.common.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Dark Sky services (no authorization header; the key is part of the path).
 */
class DarkSkyRestClient {

    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ServerConfig.url(BASE_URL))
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Each call returns a new implementation backed by the same private retrofit instance.
     */
    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    companion object {
        const val BASE_URL = "https://api.service.example/darksky/"
    }
}
