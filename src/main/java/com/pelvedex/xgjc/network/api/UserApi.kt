/*
 * Fetches user-side data: the common config, the CocosInit object, a page of contribution records,
 * and the video history. Each method resolves its path with getApiUrl, sends
 * CommonParams.getCommonParams() as headers, unwraps the BaseResponse payload through
 * ResponseMapper, and applies RxUtil.schedulerHelper(). Only the records call adds queries.
 */
package com.pelvedex.xgjc.network.api

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.RequestParams
import com.android.base.net.ResponseMapper
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.beans.VmIncomeItem
import io.reactivex.Observable

object UserApi : BaseApi() {

    @JvmStatic
    fun fetchConfig(): Observable<VmConf> {
        val userService = getService(UserService::class.java)
        return userService.getConfig(
            getApiUrl("app/common"),
            CommonParams.getCommonParams()
        ).flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmStatic
    fun fetchCocosInit(): Observable<CocosInit> {
        val userService = getService(UserService::class.java)
        val url = getApiUrl("game/cocos/get")
        // Headers are built when the method runs, not at subscription, so an Observable subscribed
        // later still carries the values from call time.
        val headers = CommonParams.getCommonParams()
        return userService.getCocosInit(url, headers)
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmStatic
    fun fetchContributeRecords(pageIndex: Int, pageSize: Int): Observable<List<VmIncomeItem>> {
        val service = getService(UserService::class.java)
        val url = getApiUrl("earningsPage/contributeRecordList")
        val headers = CommonParams.getCommonParams()

        // Nothing here checks the range of these values, so zero or negative numbers are sent as
        // they are.
        val queries = RequestParams.instance()
            .put("pageIndex", pageIndex)
            .put("pageSize", pageSize)
            .params()

        return service.getContributeRecords(url, headers, queries)
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmStatic
    fun fetchVideoHistory(): Observable<VideoRecord> {
        val userService = getService(UserService::class.java)
        return userService.getVideoHistory(getApiUrl("game/videos/history"), CommonParams.getCommonParams())
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards private interface UserService {

        /**
         * Because the payload type is a List, ResponseMapper emits the whole list as a single
         * item.
         */
        @retrofit2.http.GET
        fun getContributeRecords(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.QueryMap queries: Map<String, Any>
        ): Observable<BaseResponse<List<VmIncomeItem>>>

        /**
         * getConfig, getCocosInit and getVideoHistory take no query map, so the common headers are
         * the only request data they send.
         */
        @retrofit2.http.GET
        fun getConfig(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
        ): Observable<BaseResponse<VmConf>>

        @retrofit2.http.GET
        fun getCocosInit(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>
        ): Observable<BaseResponse<CocosInit>>


        @retrofit2.http.GET
        fun getVideoHistory(
            @retrofit2.http.Url url: String,
            @retrofit2.http.HeaderMap headers: Map<String, Any>
        ): Observable<BaseResponse<VideoRecord>>

    }
}
