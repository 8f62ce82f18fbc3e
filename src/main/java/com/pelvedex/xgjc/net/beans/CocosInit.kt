/*
 * Models an initial-state record in which every property has a default, so a bare CocosInit() is a
 * valid empty state. load() depends on that: it returns a stored copy from Pref or this empty
 * fallback. The nested VideoRecordInfo, NewComersInfo and InitVideo types each have hand-written
 * equals, hashCode and toString that cover every constructor property. NewComersInfo's comparison
 * also reaches into EnergyInfo through redbagInfo.
 */
package com.pelvedex.xgjc.net.beans

import com.android.base.helper.Pref
import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember

class CocosInit(
    val redBag: Int = 0,//,红包rmb,

    private val registerDays: Int = 0,//注册第幾天,

    var registerTime: Long = 0L,//注册时间,

    var initRedBag: Boolean = false,//是否已初始化红包,

    var videoRecordInfo: List<VideoRecordInfo> = emptyList(),//播放記錄集合,

    var version: String = "",//版本号,

    var dailyOpenBoxTimes: Int = 0,//每日可开免费宝箱次数,

    val initVideo: InitVideo? = null,//初始视频,


    var newcomersInfo: NewComersInfo? = null,//新手信息,

    var totalEpisodes: Long = 0L,//累计观看剧集,

    var levelInfo: LevelInfo2? = null,//等级,

    var suggestSize: Int? = null

) : BaseVmAndRemember() {
    companion object {
        /**
         * Returns the object Pref holds for this class, and the all-default instance when that is
         * null, so callers never get null but cannot tell a missing record from a stored one that
         * holds only defaults.
         */
        fun load() = Pref.getObject(CocosInit::class.java) ?: CocosInit()
    }

    /**
     * All three properties are private, so other code cannot read them directly.
     */
    data class VideoRecordInfo(
        private var episodes: List<Long> = arrayListOf(),//剧集id,

        private val timestamp: Long = 0,

        private val videoId: Long = 0,//视频id,
    ) : BaseVm() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoRecordInfo) return false

            // episodes uses List equality, so two records match only when they hold the same ids
            // in the same order.
            if (episodes != other.episodes) return false
            if (timestamp != other.timestamp) return false
            if (videoId != other.videoId) return false

            return true
        }

        /**
         * Folds the fields with multiplier 31 in the same order equals checks them, so equal
         * records hash alike; empty episodes (hash 1), timestamp 0 and videoId 0 give
         * (1*31+0)*31+0 = 961.
         */
        override fun hashCode(): Int {
            var result = episodes.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + videoId.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoRecordInfo(episodes=$episodes, timestamp=$timestamp, videoId=$videoId)"
        }
    }

    /**
     * days and redbagInfo have no default, so every construction must pass them, even if only as
     * null.
     */
    data class NewComersInfo(
        private var days: Int?,//几天,

        private var status: Boolean = false,//是否开始

        private var redbagInfo: EnergyInfo?,//奖励的福袋和红包,

        private var amount: Int = 0,//红包数量

        private var rewardFlag: Boolean = false

    ) : BaseVm() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewComersInfo) return false

            if (days != other.days) return false
            if (status != other.status) return false
            // Delegates to EnergyInfo.equals, which matches on total and redBag; two nulls count
            // as equal.
            if (redbagInfo != other.redbagInfo) return false
            if (amount != other.amount) return false
            if (rewardFlag != other.rewardFlag) return false

            return true
        }

        override fun hashCode(): Int {
            // A null days adds 0 and each Boolean adds 1 or 0, so days=null, status=true,
            // redbagInfo=null, amount=0 and rewardFlag=false hash to 29791.
            var result = days?.hashCode() ?: 0
            result = 31 * result + if (status) 1 else 0
            result = 31 * result + (redbagInfo?.hashCode() ?: 0)
            result = 31 * result + amount
            result = 31 * result + if (rewardFlag) 1 else 0
            return result
        }

        override fun toString(): String {
            return "NewComersInfo(days=$days, status=$status, redbagInfo=$redbagInfo, amount=$amount, rewardFlag=$rewardFlag)"
        }

    }

    data class InitVideo(
        private var desc: String = "",
        var id: Int = 0,
        var source: Int = 0,//操作时普源 2短剧,
        var stagePhoto: String = "",
        private var status: Int = 0,
        var title: String = "",
        var total: Int = 0,
        var videoId: Long = 0,
        private var redBag: Int = 0,
        private var videoType: Int = 0
    ) : BaseVm() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InitVideo) return false

            if (desc != other.desc) return false
            if (id != other.id) return false
            if (source != other.source) return false
            if (stagePhoto != other.stagePhoto) return false
            if (status != other.status) return false
            if (title != other.title) return false
            if (total != other.total) return false
            if (videoId != other.videoId) return false
            if (redBag != other.redBag) return false
            if (videoType != other.videoType) return false

            return true
        }

        /**
         * Int fields are added as they are, and Strings and the Long videoId go through their own
         * hashCode, in the same order equals uses.
         */
        override fun hashCode(): Int {
            var result = desc.hashCode()
            result = 31 * result + id
            result = 31 * result + source
            result = 31 * result + stagePhoto.hashCode()
            result = 31 * result + status
            result = 31 * result + title.hashCode()
            result = 31 * result + total
            result = 31 * result + videoId.hashCode()
            result = 31 * result + redBag
            result = 31 * result + videoType
            return result
        }

        override fun toString(): String {
            return "InitVideo(desc=$desc, id=$id, source=$source, stagePhoto=$stagePhoto, status=$status, title=$title, total=$total, videoId=$videoId, redBag=$redBag, videoType=$videoType)"
        }
    }
}
