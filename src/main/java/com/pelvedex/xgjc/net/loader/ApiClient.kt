/*
 * Builds the app's single Retrofit client and declares the HTTP endpoints it calls. The companion
 * holds one ApiClient and creates the ApiService proxy lazily, on first use, from that client and
 * the NetEnv.api() base URL. The instance members service, apiService and getApiService all hand
 * back that same proxy. Each endpoint is a suspend function that takes the caller's header map,
 * and most POST endpoints also take a prebuilt RequestBody, so callers build headers and bodies
 * before calling. BookItem and BookChapter are model classes nested here, and BookChapter picks
 * its playback URL from VmConf each time it is read.
 */
package com.pelvedex.xgjc.net.loader

import com.android.base.net.BaseResponse
import com.android.base.net.NetEnv
import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.business.remote.model.InitRedBag
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.core.base.BaseApiClient
import com.pelvedex.xgjc.net.beans.Barrage
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.EarningsPageResult
import com.pelvedex.xgjc.net.beans.InviteWithdrawInfo
import com.pelvedex.xgjc.net.beans.InviteWithdrawResult
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.PlayerUrlInfo
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.SobInfoSmallAddResult
import com.pelvedex.xgjc.net.beans.SobInfoWithdrawResult
import com.pelvedex.xgjc.net.beans.TaskNewResult
import com.pelvedex.xgjc.net.beans.TaskResult
import com.pelvedex.xgjc.net.beans.VideoDataResult
import com.pelvedex.xgjc.net.beans.VideoEpisodeResult
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.beans.VideoType
import com.pelvedex.xgjc.net.beans.WithdrawRecord
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.beans.WithdrawRedbagResult
import com.pelvedex.xgjc.ui.task.SmallRedbagResp
import com.pelvedex.xgjc.ui.task.SmallWantRespBean
import com.pelvedex.xgjc.ui.task.TaskCompleteResultBean
import com.pelvedex.xgjc.ui.task.TaskDoSignResultBean
import com.pelvedex.xgjc.ui.task.TaskSignResultBean
import com.pelvedex.xgjc.ui.task.WvConfigResultBean

import java.io.Serializable

import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The private constructor leaves shared as the only instance, so every service here is created
 * through that one object.
 */
class ApiClient private constructor() : BaseApiClient() {

    companion object {
        @JvmField
        val shared = ApiClient()

        /**
         * by lazy defers createService until the first read and, in its default synchronized mode,
         * builds the proxy once even if threads race. NetEnv.api() is read only at that moment, so
         * a later change of environment does not reach the cached service.
         */
        val apiService by lazy {
            shared.createService(ApiService::class.java, NetEnv.api())
        }

        /**
         * Function form of the lazy property, callable from Java as
         * ApiClient.Companion.apiService(); it triggers creation just as reading the property
         * does.
         */
        fun apiService() = apiService

        /**
         * Created lazily like apiService, but against a fixed host rather than NetEnv.api(); it is
         * private to the companion.
         */
        private val channelApi by lazy {
            shared.createService(ChannelApi::class.java, "https://service.example")
        }
    }

    /**
     * Instance-side alias that reads the companion's lazy property, so the first access here also
     * triggers creation.
     */
    val service get() = apiService

    /**
     * Without the JvmName, this property's getter would compile to getApiService(), the same JVM
     * signature as the function below, and the class would not compile; renaming the getter to
     * apiService() lets both exist.
     */
    @get:JvmName("apiService")
    val apiService get() = Companion.apiService

    fun getApiService() = apiService

    override fun configureClient(builder: OkHttpClient.Builder) {
        // No extra client configuration.
    }

    /**
     * The five String fields are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException on any instance where one of them was never set.
     */
    class BookItem : BaseVm() {
        private var book_id: Int = 0
        private lateinit var book_name: String
        private var channel: Int = 0
        private lateinit var cover_url: String
        private var chapters: Int = 0
        private var playable_chapters: Int = 0
        private var is_completed: Int = 0
        private lateinit var category: String
        private lateinit var record_number: String
        private lateinit var introduce: String


        /**
         * Two items are equal only when all ten fields match; the String fields use ==, which
         * compares content rather than identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookItem) return false

            if (book_id != other.book_id) return false
            if (book_name != other.book_name) return false
            if (channel != other.channel) return false
            if (cover_url != other.cover_url) return false
            if (chapters != other.chapters) return false
            if (playable_chapters != other.playable_chapters) return false
            if (is_completed != other.is_completed) return false
            if (category != other.category) return false
            if (record_number != other.record_number) return false
            if (introduce != other.introduce) return false

            return true
        }

        /**
         * Folds the fields in the same order as equals, using the usual 31 multiplier, so equal
         * items hash equally. For example, book_id=2 and a book_name hash of 5 give 31*2+5=67
         * before channel is mixed in; Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = book_id
            result = 31 * result + book_name.hashCode()
            result = 31 * result + channel
            result = 31 * result + cover_url.hashCode()
            result = 31 * result + chapters
            result = 31 * result + playable_chapters
            result = 31 * result + is_completed
            result = 31 * result + category.hashCode()
            result = 31 * result + record_number.hashCode()
            result = 31 * result + introduce.hashCode()
            return result
        }

        override fun toString(): String {
            return "BookItem(book_id=$book_id, book_name=$book_name, channel=$channel, cover_url=$cover_url, chapters=$chapters, playable_chapters=$playable_chapters, is_completed=$is_completed, category=$category, record_number=$record_number, introduce=$introduce)"
        }
    }

    /**
     * Serializable lets a chapter be written with Java serialization, for example as an Intent
     * extra. Fields default to 0 or an empty string, and lock defaults to true, so a chapter
     * counts as locked until a value arrives.
     */
    class BookChapter : BaseVm(), Serializable {
        var chapter_id: Int = 0
        var videoId: Long = 0
        var chapter_name: String = ""
        var chapter_order: Int = 0
        var n_fd: String = ""
        var n_ld: String = ""
        var n_sd: String = ""
        var cdn_domain: String = ""
        var seconds: Int = 0
        var title: String = ""
        var stagePhoto: String = ""
        var lock = true

        // Picks the stream variant by the configured CDN mode: 0 -> n_fd, 2 -> n_sd, otherwise n_ld.
        val url: String
            get() {
                VmConf.getShared()
                val t = VmConf.getShared().cndMode
                return when {
                    // url is recomputed on every read, so a change to cndMode applies to the next
                    // read. For example, cndMode 1 or 3 falls through to n_ld, and a chapter whose
                    // fields were never set yields an empty string.
                    VmConf.getShared().cndMode == 0 -> {
                        "$n_fd"
                    }

                    t ==2 -> {
                        "$n_sd"
                    }

                    else -> {
                        "$n_ld"
                    }
                }
            }
    }

    /**
     * Declares no endpoints, so the proxy that channelApi builds from it exposes no calls.
     */
    interface ChannelApi

    @JvmSuppressWildcards interface ApiService {
        @GET("mall/game/history")
        suspend fun gameWithdrawHistory(@HeaderMap headers: Map<String, Any>): BaseResponse<List<WithdrawRecord>>

        @POST("mall/redBag/withdraw")
        suspend fun withdrawRedBag(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<WithdrawRedbagResult>

        @GET("game/cocos/get")
        suspend fun getCocosInit(@HeaderMap headers: Map<String, Any>): BaseResponse<CocosInit>

        @GET("game/videoType/list")
        suspend fun getVideoTypes(@HeaderMap headers: Map<String, Any>): BaseResponse<List<VideoType>>

        @POST("game/video/list")
        suspend fun getVideoList(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<VideoDataResult>

        @GET("mall/invite/history")
        suspend fun inviteWithdrawHistory(@HeaderMap headers: Map<String, Any>): BaseResponse<List<WithdrawRecord>>

        @POST("watch/time/reward")
        suspend fun watchTimeReward(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<WvConfigResultBean>

        @POST("game/add/redBag")
        suspend fun addRedBag(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<LunPanPush>

        @POST("watch/time/reward/info")
        suspend fun watchTimeRewardInfo(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<WvConfigResultBean>

        @POST("sign/continue/sign")
        suspend fun doSign(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<TaskDoSignResultBean>

        @GET("redBag/withdrawal/reward")
        suspend fun withdrawalReward(@HeaderMap headers: Map<String, Any>): BaseResponse<LunPanPush>

        @POST("game/calculate/add/rebBag")
        suspend fun calculateAddRedBag(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<SmallWantRespBean>

        @POST("game/episodes/url")
        suspend fun getEpisodeUrl(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<PlayerUrlInfo>

        @GET("earningsPage/pageDetail")
        suspend fun getEarningsPage(@HeaderMap headers: Map<String, Any>): BaseResponse<EarningsPageResult>

        @GET("game/config")
        suspend fun getGameConfig(@HeaderMap headers: Map<String, Any>): BaseResponse<LunPanPush>

        @POST("mall/sob/withdraw")
        suspend fun withdrawSob(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<SobInfoWithdrawResult>

        @POST("task/daily/complete")
        suspend fun completeDailyTask(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<TaskCompleteResultBean>

        @GET("barrage/home")
        suspend fun getHomeBarrage(@HeaderMap headers: Map<String, Any>): BaseResponse<List<Barrage>>

        @GET("mall/invite/withdraw/info")
        suspend fun getInviteWithdrawInfo(@HeaderMap headers: Map<String, Any>): BaseResponse<InviteWithdrawInfo>

        @POST("mall/invite/withdraw")
        suspend fun withdrawInvite(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<InviteWithdrawResult>

        @POST("game/add/sob")
        suspend fun addSob(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<SobInfoSmallAddResult>

        @POST("game/videos/record")
        suspend fun recordVideo(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<VideoRecord>

        @GET("mall/withdraw/info")
        suspend fun getWithdrawInfo(@HeaderMap headers: Map<String, Any>): BaseResponse<WithdrawRedbagInfo>

        @POST("game/calculate/rebBag")
        suspend fun calculateRedBag(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<SmallRedbagResp>

        @POST("sign/continue/sign/info")
        suspend fun getSignInfo(@HeaderMap headers: Map<String, Any>): BaseResponse<TaskSignResultBean>

        @GET("game/init/redBag")
        suspend fun getInitRedBag(@HeaderMap headers: Map<String, Any>): BaseResponse<InitRedBag>

        @POST("game/episodes/list")
        suspend fun getEpisodeList(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<VideoEpisodeResult>

        @POST("ad/look/video")
        suspend fun lookVideo(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<LookVideoResult>

        @POST("game/deBlockingVideo/video")
        suspend fun unlockVideo(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<DeLockResult>

        @GET("mall/sob/withdraw/info")
        suspend fun getSobWithdrawInfo(@HeaderMap headers: Map<String, Any>): BaseResponse<SobInfoResult>

        @GET("task/info")
        suspend fun getTaskInfo(@HeaderMap headers: Map<String, Any>): BaseResponse<TaskResult>

        @POST("mall/redBag/ratio/reward")
        suspend fun redBagRatioReward(@HeaderMap headers: Map<String, Any>, @Body body: RequestBody): BaseResponse<LunPanPush>

        @GET("app/common")
        suspend fun getAppCommon(@HeaderMap headers: Map<String, Any>): BaseResponse<VmConf>

        @POST("task/daily/complete/info")
        suspend fun getDailyTaskInfo(@HeaderMap headers: Map<String, Any>): BaseResponse<TaskNewResult>
    }
}
