/*
 * Fetches the share URL configuration with a GET to conf/url, sending common params as headers and
 * request params as the query, and unwraps the BaseResponse into a VmShareUrl.
 */
package com.pelvedex.xgjc.network.api

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.NetClient
import com.android.base.net.RequestParams as Params
import com.android.base.net.ResponseMapper
import com.pelvedex.xgjc.business.remote.model.VmShareUrl
import com.pelvedex.xgjc.common.CommonParams
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object ShareUrlApi : BaseApi() {

    @JvmStatic
    fun fetchShareUrl(): Observable<VmShareUrl> {
        // Unlike UserApi2, this builds the service through NetClient directly and passes a
        // relative path as the @Url.
        return NetClient.instance().getApiService(ShareUrlService::class.java)
            .loadConfUrl(
                "conf/url",
                CommonParams.getCommonParams(),
                Params.instance().params()
            )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards interface ShareUrlService {

        @GET
        fun loadConfUrl(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @QueryMap paramMap: Map<String, Any>
        ): Observable<BaseResponse<VmShareUrl>>
    }
}
