/*
 * Wraps the user endpoints in Rx Observables. Each public method picks a URL through getTestApiUrl
 * or getApiUrl, fills a Params map and calls one method of the private Retrofit UserService. Most
 * then unwrap the BaseResponse with ResponseMapper before applying RxUtil's scheduler transformer.
 * Register and WeChat login both go to getAccessKey with CommonParams.getExtraParams headers,
 * while the rest send getCommonParams. uploadLocation and checkUpdate are form POSTs; everything
 * else is a GET with query parameters.
 */
package com.pelvedex.xgjc.network.api

import android.os.Build
import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.ErrorResponseMapper
import com.android.base.net.RequestParams as Params
import com.android.base.net.ResponseMapper
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmAccessKey
import com.pelvedex.xgjc.business.remote.model.VmAccount
import com.pelvedex.xgjc.business.remote.model.VmApprenticeIndex
import com.pelvedex.xgjc.business.remote.model.VmResultBoolean
import com.pelvedex.xgjc.business.remote.model.VmUserInfo
import com.pelvedex.xgjc.business.remote.model.VmVersion
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.agreement.LocationHelper
import com.pelvedex.xgjc.agreement.SignatureHelper
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.Random

object UserApi2 : BaseApi() {

    // 获取 accessKey
    @JvmStatic
    fun register(): Observable<VmAccessKey> {
        // Makes the same getAccessKey call as bindWechatLogin, but adds no parameters of its own.
        return getService(UserService::class.java)
            .getAccessKey(
                getTestApiUrl("bp/user/register"),
                CommonParams.getExtraParams(),
                Params.instance().params()
            )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    // 获取用户信息
    @JvmStatic
    fun fetchUserInfo(): Observable<VmUserInfo> {
        return getService(UserService::class.java)
            .getUserInfo(
                getTestApiUrl("bp/user/info"),
                CommonParams.getCommonParams(),
                Params.instance().params()
            )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    // 上传定位信息
    @JvmStatic
    fun uploadLocation(latitude: Double, longitude: Double): Observable<VmResultBoolean> {
        // Both branches send userId and the given coordinates; the province, city and code fields
        // are added only when LocationHelper.address is set. The coordinates always come from the
        // arguments, never from that address.
        val location = LocationHelper.address
        val body = Params.instance()
        if (location != null) {
            body.put("userId", App.userId())
            body.put("latitude", latitude)
            body.put("longitude", longitude)
            body.put("province", location.province)
            body.put("city", location.city)
            body.put("cityCode", location.cityCode)
            body.put("district", location.district)
            body.put("adcode", location.adcode)
        } else {
            body.put("userId", App.userId())
            body.put("latitude", latitude)
            body.put("longitude", longitude)
        }

        // No ResponseMapper here: uploadLbs is declared to return VmResultBoolean directly, so the
        // raw body reaches the subscriber.
        return getService(UserService::class.java)
            .uploadLbs(
                getTestApiUrl("bp/user/uploadLbs/client"),
                CommonParams.getCommonParams(),
                body.params()
            )
            .compose(RxUtil.schedulerHelper())
    }

    // 首页详情
    @JvmStatic
    fun fetchHomepage(): Observable<VmAccount> {
        return getService(UserService::class.java)
            .getHomepage(
                getApiUrl("user/getHomepage"),
                CommonParams.getCommonParams(),
                Params.instance().params()
            )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    // 徒弟列表
    @JvmStatic
    fun fetchApprentices(type: Int, pageIndex: Int): Observable<MutableList<VmApprenticeIndex>> {
        // Page size is fixed at 20, and pageIndex is passed through unchanged, so paging starts
        // wherever the caller's index does.
        return getService(UserService::class.java)
            .getApprentices(
                getApiUrl("friend/myPrenticeList"),
                CommonParams.getCommonParams(),
                Params.instance().put("type", type).put("pageIndex", pageIndex).put("pageSize", 20).params()
            )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    // 微信登陆
    @JvmStatic
    fun bindWechatLogin(authCode: String?): Observable<VmAccessKey> {
        // authCode goes into the query together with the stored blackBox; the result is an access
        // key, as with register.
        return getService(UserService::class.java)
            .getAccessKey(
                getTestApiUrl("bp/user/bindOrLoginByWechat"),
                CommonParams.getExtraParams(),
                Params.instance()
                    .put("authCode", authCode)
                    .put("blackBox", App.configRemb().blackBox)
                    .params()
            )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    // 检查更新
    @JvmStatic
    fun checkUpdate(): Observable<VmVersion> {
        // nextInt(20) yields 0 to 19, so rnd is "1" to "20"; for example, a draw of 7 becomes "8".
        val rnd = (Random().nextInt(20) + 1).toString()
        // The sign is built from rnd and "101", the same value sent as appCurVersion, so a version
        // change must update both.
        return getService(UserService::class.java)
            .checkVersion(
                getApiUrl("version/updateAn"),
                CommonParams.getCommonParams(),
                Params.instance()
                    .put("appCurVersion", 101)
                    .put("rnd", rnd)
                    .put("sign", SignatureHelper.buildSign(rnd, "101"))
                    .put("mobile", App.user().mobile)
                    .put("userId", App.userId())
                    .put("anMobileVersion", Build.VERSION.SDK_INT)
                    .put("anMobileBrand", Build.MANUFACTURER)
                    .put("anDownloadChannel", App.configRemb().channel)
                    .params()
            )
            .flatMap(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    // 注销账号
    @JvmStatic
    fun cancelUser(): Observable<BaseResponse<Any>> {
        // ErrorResponseMapper keeps the BaseResponse<Any> type, so callers get the whole response
        // rather than an unwrapped payload.
        return getService(UserService::class.java)
            .cancelUser(
                getTestApiUrl("bp/user/cancelUser"),
                CommonParams.getCommonParams(),
                Params.instance()
                    .put("blackBox", App.configRemb().blackBox)
                    .params()
            )
            .flatMap(ErrorResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards private interface UserService {
        @GET
        fun getAccessKey(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @QueryMap paramMap: Map<String, Any>
        ): Observable<BaseResponse<VmAccessKey>>

        @GET
        fun getUserInfo(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @QueryMap paramMap: Map<String, Any>
        ): Observable<BaseResponse<VmUserInfo>>

        @GET
        fun getHomepage(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @QueryMap paramMap: Map<String, Any>
        ): Observable<BaseResponse<VmAccount>>

        @GET
        fun getApprentices(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @QueryMap paramMap: Map<String, Any>
        ): Observable<BaseResponse<MutableList<VmApprenticeIndex>>>

        /**
         * Form POSTs send the map as fields in the request body, while the GET methods put it in
         * the query string.
         */
        @POST
        @FormUrlEncoded
        fun uploadLbs(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @FieldMap params: Map<String, Any>
        ): Observable<VmResultBoolean>

        @POST
        @FormUrlEncoded
        fun checkVersion(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @FieldMap params: Map<String, Any>
        ): Observable<BaseResponse<VmVersion>>

        /**
         * Account cancellation is a GET here, like the other query-map calls, and it sends only
         * blackBox.
         */
        @GET
        fun cancelUser(
            @Url url: String,
            @HeaderMap common: Map<String, Any>,
            @QueryMap paramMap: Map<String, Any>
        ): Observable<BaseResponse<Any>>
    }
}
