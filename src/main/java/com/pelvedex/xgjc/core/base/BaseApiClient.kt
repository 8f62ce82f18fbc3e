package com.pelvedex.xgjc.core.base

import com.android.base.helper.Json
import com.android.base.net.NetClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds an API client's Retrofit services (Gson, suspend calls); requests to the app's own host go to the configured server. */
abstract class BaseApiClient {
    protected open fun configureClient(builder: OkHttpClient.Builder) {}

    fun <T> createService(service: Class<T>, baseUrl: String): T {
        val builder = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { it.proceed(it.request().newBuilder().url(NetClient.redirect(it.request().url())).build()) })
        configureClient(builder)
        return Retrofit.Builder().baseUrl(baseUrl).client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(Json.gson())).build().create(service)
    }
}
