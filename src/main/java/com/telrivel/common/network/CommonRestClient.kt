/*
 * Builds one Retrofit instance for the shared backend. Each request first passes a logging
 * interceptor set to log nothing, then an interceptor that adds the bearer token read from
 * preferences. Answers are parsed by Gson and returned as RxJava 2 types. The base URL goes
 * through ServerConfig, so a system property can redirect it to a local server.
 */
package com.telrivel.common.network

import android.text.TextUtils
import com.google.gson.Gson
import com.telrivel.common.utils.SharedPrefersUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the shared backend's services; each request carries the stored bearer token.
 */
class CommonRestClient(private val prefs: SharedPrefersUtils) {

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder = chain.request().newBuilder()
                    // Read per request, so a token stored after login applies at once.
                    val accessToken = prefs.getAccessToken()
                    // When the stored token is null or empty, the request goes out without an
                    // Authorization header.
                    if (!TextUtils.isEmpty(accessToken)) {
                        builder.header("Authorization", "Bearer $accessToken")
                    }
                    return chain.proceed(builder.build())
                }
            })
            .build()

    val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ServerConfig.url(BASE_URL))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Each call creates a new service implementation from the one retrofit, so all services share
     * a single HTTP client and its token interceptor.
     */
    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    companion object {
        const val BASE_URL = "https://api.service.example/common/v1/"
    }
}
