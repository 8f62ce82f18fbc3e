/*
 * Defines the app-level calls: reporting an app open, checking package names, fetching the city,
 * and two reports. Each method gets the Retrofit service from BaseApi.getService, builds its
 * fields or queries with RequestParams, and sends CommonParams.getCommonParams() as HTTP headers.
 * Every call except report then unwraps the BaseResponse through a mapper, and each one finishes
 * by composing RxUtil.schedulerHelper().
 */
package com.pelvedex.xgjc.network.api

import com.android.base.application.AppInfo
import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.ErrorResponseMapper
import com.android.base.net.RequestParams
import com.android.base.net.ResponseMapper
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmCity
import com.pelvedex.xgjc.business.remote.model.VmLock
import com.pelvedex.xgjc.business.remote.model.VmMj
import com.pelvedex.xgjc.common.CommonParams
import io.reactivex.Observable

/**
 * APP相关的网络请求定义在这里
 * 同一类型的接口交由同一个类型的网络服务处理
 */
object AppApi : BaseApi() {

    /**
     * 上报包名 app/open
     */
    @JvmStatic
    fun openApp(): Observable<VmMj> {
        // getApiUrl joins the path to NetEnv.baseUrl() with no separator, so "app/open" needs a
        // base URL that ends with a slash.
        val appService = getService(LoaderAppService::class.java)

        // Build request data
        val requestParams = RequestParams.instance()
            .put("appVersion", "1.0.1")
            .put("pkgId", AppInfo.strategy().pkgId())
            .params()

        // Create and return the observable
        return appService.openApp(
            getApiUrl("app/open"),
            CommonParams.getCommonParams(),
            requestParams
        )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 检测投放包名
     */
    @JvmStatic
    fun checkPackages(pkgNames: String): Observable<VmLock> {
        // pkgNames is sent as a single field string, and any joining of several names is left to
        // the caller.
        val appService = getService(LoaderAppService::class.java)

        // Build request data
        val requestParams = RequestParams.instance()
            .put("appId", AppInfo.strategy().appId())
            .put("pkgNames", pkgNames)
            .params()

        // A full URL passed to the @Url parameter replaces the client's base URL, so this call
        // ignores NetEnv; checkCity and reportDevice work the same way.
        return appService.checkConfig(
            "https://service.example/sf/config/check",
            CommonParams.getCommonParams(),
            requestParams
        )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * No mapper is applied here, so subscribers receive the whole BaseResponse and must check its
     * code themselves.
     */
    @JvmStatic
    fun report(dsp: String?, product: String?): Observable<BaseResponse<Any>> {
        val appService = getService(LoaderAppService::class.java)

        // Build request data
        val requestParams = RequestParams.instance()
            .put("dsp", dsp)
            .put("product", product)
            .put("os", "android")
            .put("ocpcDeviceId", App.configRemb().deviceId)
            .put("sourceProduct", AppInfo.strategy().product())
            .params()

        // Create and return the observable
        return appService.report(
            getApiUrl("report"),
            CommonParams.getCommonParams(),
            requestParams
        ).compose(RxUtil.schedulerHelper())
    }

    fun checkCity(): Observable<VmCity> {
        val appService = getService(LoaderAppService::class.java)

        // Build request data
        val requestParams = RequestParams.instance()
            .put("appId", AppInfo.strategy().appId())
            .put("product", AppInfo.strategy().product())
            .params()

        // Create and return the observable
        return appService.getCity(
            "https://service.example/sf/ip/getCity",
                CommonParams.getCommonParams(),
            requestParams
        ).flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }


    /**
     * 上报设备信息
     */
    @JvmStatic
    fun reportDevice(did: String?, dtype: Int): Observable<BaseResponse<Any>> {
        // The userId is read when reportDevice is called, not when the Observable is subscribed,
        // so it is the user signed in at call time.
        val appService = getService(LoaderAppService::class.java)

        // Build request data
        val requestParams = RequestParams.instance()
            .put("product", AppInfo.strategy().product())
            .put("os", "android")
            .put("userId", App.userId())
            .put("did", did)
            .put("dtype", dtype)
            .params()

        // ErrorResponseMapper keeps the BaseResponse<Any> type, while the other calls use
        // ResponseMapper to get down to their payload type.
        return appService.reportDevice(
            "https://service.example/sf/rk/cs",
                CommonParams.getCommonParams(),
            requestParams
        )
            .flatMap(ErrorResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * App相关接口服务定义
     */
    @JvmSuppressWildcards private interface LoaderAppService {
        
        /**
         * 上报APP打开 (app/open)
         */
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST
        fun openApp(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.FieldMap fields: Map<String, Any>
        ): Observable<BaseResponse<VmMj>>

        /**
         * Like openApp, this is a form POST: the RequestParams map becomes url-encoded body fields
         * while the common params stay in the headers.
         */
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST
        fun checkConfig(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.FieldMap fields: Map<String, Any>
        ): Observable<BaseResponse<VmLock>>


        /**
         * The GET methods send their RequestParams map as query-string entries instead of a body.
         */
        @retrofit2.http.GET
        fun report(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.QueryMap queries: Map<String, Any>
        ): Observable<BaseResponse<Any>>


        @retrofit2.http.GET
        fun reportDevice(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.QueryMap queries: Map<String, Any>
        ): Observable<BaseResponse<Any>>

        /**
         * The BaseResponse type argument sets what ResponseMapper unwraps to, here VmCity.
         */
        @retrofit2.http.GET
        fun getCity(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.QueryMap queries: Map<String, Any>
        ): Observable<BaseResponse<VmCity>>

    }
}
