package com.pelvedex.xgjc.core.base

import com.android.base.helper.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes Retrofit services (Gson bodies, suspend calls) for any base URL, all on one OkHttp client
 * that the subclass configures.
 */
abstract class BaseApiClient {
    private val client by lazy { OkHttpClient.Builder().also { configureClient(it) }.build() }

    protected abstract fun configureClient(builder: OkHttpClient.Builder)

    fun <T> createService(service: Class<T>, baseUrl: String): T = Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(Json.gson())).build().create(service)
}
