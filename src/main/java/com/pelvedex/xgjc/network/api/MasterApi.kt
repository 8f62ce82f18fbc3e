/*
 * Wraps two friend endpoints: reading a master's info and binding to one by invite number. Both
 * get the service directly from NetClient, send common params as headers and masterId as a query,
 * and unwrap the payload with ResponseMapper before applying RxUtil.schedulerHelper().
 */
package com.pelvedex.xgjc.network.api

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.NetClient
import com.android.base.net.RequestParams
import com.android.base.net.ResponseMapper
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.net.beans.BindResult
import com.pelvedex.xgjc.net.beans.MasterInfo
import io.reactivex.Observable

/**
 * 师傅信息相关接口
 */
object MasterApi : BaseApi() {

    @JvmStatic
    fun getMasterInfo(masterId: String): Observable<MasterInfo> {
        val service = NetClient.instance().getApiService(FriendService::class.java)
        val headers = CommonParams.getCommonParams()
        val fields = RequestParams.instance()
            .put("masterId", masterId)
            .params()
        return service.getMaster(headers, fields)
            .flatMap(ResponseMapper<MasterInfo>())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmStatic
    fun bindMaster(inviteNumber: String?): Observable<BindResult> {
        val service = NetClient.instance().getApiService(FriendService::class.java)
        val headers = CommonParams.getCommonParams()
        // The invite number is sent under the masterId key, the same key getMasterInfo uses.
        val fields = RequestParams.instance()
            .put("masterId", inviteNumber)
            .params()
        return service.boundFriend(headers, fields)
            .flatMap(ResponseMapper<BindResult>())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards interface FriendService {
        @retrofit2.http.GET("friend/get/master")
        fun getMaster(
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.QueryMap queries: Map<String, Any>
        ): Observable<BaseResponse<MasterInfo>>

        @retrofit2.http.GET("friend/boundFriend")
        fun boundFriend(
            @retrofit2.http.HeaderMap headers: Map<String, Any>,
            @retrofit2.http.QueryMap queries: Map<String, Any>
        ): Observable<BaseResponse<BindResult>>
    }
}
