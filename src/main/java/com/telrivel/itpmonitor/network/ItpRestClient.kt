/*
 * Builds Retrofit service implementations on top of an OkHttp client whose interceptor adds
 * bearer-token and app-version headers. The init block registers the interceptors on the shared
 * httpClient builder before any service is created. Each read of retrofit then builds a fresh
 * OkHttpClient and Retrofit from that builder. resetRetrofit swaps in a new builder and registers
 * the interceptors again, so the earlier client setup is dropped.
 */
package com.telrivel.itpmonitor.network

import android.text.TextUtils
import com.google.gson.Gson
import com.telrivel.common.network.ServerConfig
import com.telrivel.common.utils.SharedPrefersUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class ItpRestClient(private val prefs: SharedPrefersUtils) {

    private val baseUrl = ServerConfig.url("https://api.service.example/itp/v2/")
    /**
     * This is a var so resetRetrofit can replace it, because calling initOkHttp on the existing
     * builder would stack duplicate interceptors.
     */
    private var httpClient: OkHttpClient.Builder = OkHttpClient.Builder()


    init {
        initOkHttp()
    }

    private fun initOkHttp() {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        httpClient.addInterceptor(logging)
        httpClient.addInterceptor(object: Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()

                val requestBuilder = original.newBuilder()
                // The token is read on every request, so a token saved after the client was built
                // is used without rebuilding anything.
                val accessToken = prefs.getAccessToken()
                // With no stored token the request goes out unchanged, carrying neither the
                // Authorization nor the app-version header.
                if (!TextUtils.isEmpty(accessToken)) {
                    Timber.d("App version header %s", String.format("android-%s", "4.87"))
                    requestBuilder.header("app-version", String.format("android-%s", "4.87"))
                    requestBuilder.header("Authorization", String.format("Bearer %s", accessToken))
                }
                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        })
    }

    private val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())


    /**
     * Every access builds a new client and Retrofit, so each createService call gets its own
     * instances.
     */
    val retrofit: Retrofit
        get() {
            val client = httpClient.build()
            return builder.client(client).build()
        }

    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    inline fun <reified T> createService(): T = retrofit.create(T::class.java)

    fun <T> resetRetrofit(serviceClass: Class<T>): T {
        httpClient = OkHttpClient.Builder()
        initOkHttp()
        return createService(serviceClass)
    }
}
