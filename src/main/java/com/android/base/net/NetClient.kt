package com.android.base.net

import com.android.base.helper.Json
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** One Retrofit (Gson, RxJava 2) for the Rx services; requests to the app's own host go to NetEnv's server. */
class NetClient private constructor() {
    private val services = ConcurrentHashMap<Class<*>, Any>()
    private val retrofit = Retrofit.Builder()
        .baseUrl(NetEnv.home())
        .client(
            OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(Interceptor { it.proceed(it.request().newBuilder().url(redirect(it.request().url())).build()) })
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(Json.gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Suppress("UNCHECKED_CAST")
    fun <T> getApiService(service: Class<T>): T = services.getOrPut(service) { retrofit.create(service) } as T

    companion object {
        private val shared by lazy { NetClient() }

        @JvmStatic
        fun instance() = shared

        /** A URL on the app's own host, moved to the configured server (same path and query). */
        internal fun redirect(url: HttpUrl): HttpUrl {
            val server = HttpUrl.get(NetEnv.baseUrl())
            val home = HttpUrl.get(NetEnv.home())
            if (url.host() != home.host() || server == home) return url
            return server.resolve(url.encodedPath().substring(1))!!.newBuilder().encodedQuery(url.encodedQuery()).build()
        }
    }
}
