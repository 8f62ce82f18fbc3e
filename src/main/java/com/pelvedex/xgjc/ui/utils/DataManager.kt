/*
 * Holds process-wide app state in one object: video categories, a watch history indexed by video
 * id, a drama cache, the red-bag balance, level info and the last CocosInit. The record methods
 * index each entry in allRecords and insert new entries at the front of videoRecord's list.
 * loadHistory seeds that index from a saved VideoRecord. applyCocosInit, setLevelInfo and
 * setBalance change state and post EventBus events. None of it is synchronized.
 */
package com.pelvedex.xgjc.ui.utils

import com.android.base.helper.Logger
import com.bytedance.sdk.dp.DPDrama
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.LevelInfo2
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.beans.VideoRecord.VideoRecordInfo
import com.pelvedex.xgjc.net.beans.VideoType
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

object DataManager {

    var limit: Int = 10

    /**
     * Starts with the built-in type 0 added in init. mergeVideoTypes only updates or appends
     * entries and never removes any.
     */
    val videoTypes = mutableListOf<VideoType>()

    private var rewardCallback: KsTubePage.RewardCallback? = null

    var contentItem: KsContentPage.ContentItem? = null
        private set

    var balance: Long = 0
        private set

    var levelInfo: LevelInfo2? = null
        private set

    var videoRecord = VideoRecord.loadRecord()
        private set

    var cocosInit = CocosInit.load()
        private set

    /**
     * Entries from the record methods and from loadHistory are the same objects held in
     * videoRecord's list, so edits made through this map show up there too.
     */
    private val allRecords = HashMap<Long, VideoRecordInfo>()

    private var newRewardMin = 10 * 1000
    private var newRewardMax = 50 * 1000

    /**
     * Filled by cacheDramas and keyed by id, so a later drama with the same id replaces the
     * earlier one.
     */
    private val allVideos = HashMap<Long, DPDrama>()

    init {
        videoTypes.add(
            VideoType().also {
                it.type = 0
                it.desc = "推荐"
            }
        )
    }

    /**
     * Scans the whole list, so the last entry with a matching type wins. Returns null when no
     * entry matches.
     */
    private fun findVideoType(type: Int): VideoType? {
        var videoType: VideoType? = null
        for (t in videoTypes) {
            if (t.type == type)
                videoType = t
        }
        return videoType
    }

    fun recordDrama(drama: DPDrama): VideoRecordInfo {
        // An existing entry is updated in place and keeps its position in the list; only new
        // entries go to the front. Unlike updateRecordFromUnlock, this method does not call
        // videoRecord.remember().
        val existRecord = allRecords[drama.id]
        if (existRecord != null) {
            existRecord.title = drama.title
            existRecord.img = drama.coverImage
            existRecord.videoId = drama.id
            existRecord.timestamp = System.currentTimeMillis()
            existRecord.source = 1
            existRecord.currentId = drama.index.toLong()
            Logger.error("history item add record", existRecord)
            return existRecord
        }
        if (videoRecord.videoRecordInfo == null) {
            videoRecord.videoRecordInfo =
                ArrayList<VideoRecord.VideoRecordInfo>()
        }
        val videoRecordInfo = VideoRecordInfo(
            1,
            ArrayList(),
            drama.coverImage,
            drama.status,
            System.currentTimeMillis(),
            drama.title,
            drama.total.toLong(),
            arrayListOf(1, 2, 3),
            drama.id
        )
        videoRecordInfo.source = 1
        videoRecordInfo.videoId = drama.id
        videoRecordInfo.currentId = drama.index.toLong()
        allRecords[drama.id] = videoRecordInfo
        videoRecord.videoRecordInfo?.add(0, videoRecordInfo)
        return videoRecordInfo
    }

    /**
     * Same as recordDrama, except that currentId comes from index instead of drama.index.
     */
    fun recordDramaAt(drama: DPDrama, index: Long): VideoRecordInfo {
        val existRecord = allRecords[drama.id]
        if (existRecord != null) {
            existRecord.title = drama.title
            existRecord.img = drama.coverImage
            existRecord.videoId = drama.id
            existRecord.timestamp = System.currentTimeMillis()
            existRecord.source = 1
            existRecord.currentId = index
            Logger.error("history item add record", existRecord)
            return existRecord
        }
        if (videoRecord.videoRecordInfo == null) {
            videoRecord.videoRecordInfo =
                ArrayList<VideoRecord.VideoRecordInfo>()
        }
        val videoRecordInfo = VideoRecordInfo(
            1,
            ArrayList(),
            drama.coverImage,
            drama.status,
            System.currentTimeMillis(),
            drama.title,
            drama.total.toLong(),
            arrayListOf(1, 2, 3),
            drama.id
        )
        videoRecordInfo.source = 1
        videoRecordInfo.videoId = drama.id
        videoRecordInfo.currentId = index
        allRecords[drama.id] = videoRecordInfo
        videoRecord.videoRecordInfo?.add(0, videoRecordInfo)
        return videoRecordInfo
    }

    fun recordVideo(drama: VideoData): VideoRecordInfo {
        // Uses source 0 where the DPDrama variants use 1. On an existing entry it refreshes the
        // title, image, currentId and timestamp.
        val existRecord = allRecords[drama.videoId]
        if (existRecord != null) {
            existRecord.title = drama.title
            existRecord.img = drama.stagePhoto
            existRecord.source = 0
            existRecord.currentId = drama.currentId
            existRecord.timestamp = System.currentTimeMillis()
            return existRecord
        }
        if (videoRecord.videoRecordInfo == null) {
            videoRecord.videoRecordInfo =
                ArrayList<VideoRecord.VideoRecordInfo>()
        }
        val videoRecordInfo = VideoRecordInfo(
            1,
            ArrayList(),
            drama.stagePhoto,
            drama.status,
            System.currentTimeMillis(),
            drama.title,
            drama.total.toLong(),
            arrayListOf(1, 2, 3),
            drama.videoId
        )
        allRecords[drama.videoId] = videoRecordInfo
        videoRecordInfo.source = 0
        videoRecordInfo.currentId = drama.currentId
        videoRecord.videoRecordInfo?.add(0, videoRecordInfo)
        return videoRecordInfo
    }

    fun randomReward():Long {
        // nextInt needs a positive bound, so equal bounds return the minimum directly. Otherwise
        // the result lies in [min, max), which is 10000 to 49999 with the current bounds.
        return if (newRewardMin == newRewardMax) {
            newRewardMin.toLong()
        }else {
            return (Random().nextInt(newRewardMax - newRewardMin) + newRewardMin).toLong()
        }
    }

    fun getRecord(drama: VideoData): VideoRecordInfo? {
        return allRecords[drama.videoId]
    }

    fun hasRecord(vId: Long): Boolean {
        val ar = allRecords[vId]
        return ar != null
    }

    fun isAppReady(): Boolean {
        return ChannelChecker.isUiAllowed()
    }

    fun hasDrama(vId: Long): Boolean {
        val ar = allVideos[vId]
        return ar != null
    }

    /**
     * Does nothing while no reward callback is set. A failure passes amt to onRewardFail.
     */
    fun notifyReward(sec: Boolean, amt: Int) {
        if (sec) {
            (rewardCallback ?: return).onRewardArrived()
        }else {
            (rewardCallback ?: return).onRewardFail(amt)
        }
    }

    fun cacheDramas(dramas: List<DPDrama>?) {
        dramas?.let {
            for (v in it) {
                allVideos[v.id] = v
            }
        }
    }

    fun applyCocosInit(value: CocosInit) {
        // Balance and level are applied before cocosInit is replaced, so cocosInit still holds the
        // previous value when their events are posted.
        setBalance(value.redBag.toLong())
        val lv = value.levelInfo
        // Copies the top-level episode total into the level info. setLevelInfo may still raise it
        // to the previously known total.
        lv?.totalEpisodes = value.totalEpisodes
        setLevelInfo(value.levelInfo)
        val status = UserGuide.load()
        // 初始红包且引导未开始时，重新开始新手引导
        if (value.initRedBag && !status.isStarted()) {
            status.restartGuide()
        }

        cocosInit = value
    }

    fun loadHistory(value: VideoRecord) {
        val normalRecords = mutableListOf<VideoRecordInfo>()
        value.videoRecordInfo?.let {
            val r = it
            for (recordInfo in r) {
                // Only entries with a non-zero currentId go into allRecords, so hasRecord and
                // getRecord miss entries at 0. Existing index entries are not cleared, and a
                // repeated videoId keeps the later entry.
                if (recordInfo.currentId == 0L)
                    normalRecords.add(recordInfo)
                else {
                    Logger.error("DataManager", "history", recordInfo)
                    allRecords.set(recordInfo.videoId, recordInfo)
                }
            }
        }
        videoRecord = value
    }

    fun setLevelInfo(nv: LevelInfo2?) {
        // Never lowers a known episode total: if the current info has 30 and nv has 20, nv is
        // raised to 30. The !! checks throw when the current total is null, or when nv is non-null
        // with a null total.
        levelInfo?.run {
            if (totalEpisodes!! > 0 && nv != null && nv.totalEpisodes!! < totalEpisodes!!) {
                nv.totalEpisodes = totalEpisodes
            }
        }
        levelInfo = nv
        EventBus.post("EVENT_USER_LEVEL_CHANGE")
        EventBus.post("REDBAG_LEVEL_CHANGE")
    }

    fun setBalance(newV: Long) {
        balance = newV
        EventBus.post("REDBAG_AMOUNT_CHANGE")
    }

    /**
     * Entries whose type already exists only update desc. New entries are collected and appended
     * after the loop, so two new entries that share a type are both added.
     */
    fun mergeVideoTypes(serverTypes: List<VideoType>?) {
        serverTypes?.let {
            val toAdd = mutableListOf<VideoType>()
            for (type in it) {
                val localType = findVideoType(type.type)
                if(localType != null) {
                    localType.desc = type.desc
                }else {
                    toAdd.add(type)
                }
            }
            videoTypes.addAll(toAdd)
        }
    }

    fun updateRecordFromUnlock(it: DeLockResult) {
        // An existing entry is updated field by field and keeps its unlock value when the result
        // carries none. Otherwise the incoming info object itself is indexed, but it is not added
        // to videoRecord's list.
        val existRecord = allRecords[it.deBlockingVideoInfo.videoId]
        if (existRecord != null) {
            if (it.deBlockingVideoInfo?.unlock != null) {
                existRecord.unlock = it.deBlockingVideoInfo.unlock
            }
            existRecord.timestamp = it.deBlockingVideoInfo.timestamp
            existRecord.img = it.deBlockingVideoInfo.img
            existRecord.currentId = it.deBlockingVideoInfo.currentId
            existRecord.episodes = it.deBlockingVideoInfo.episodes
        }else {
            allRecords[it.deBlockingVideoInfo.videoId] = it.deBlockingVideoInfo
        }
        videoRecord.remember()
    }

    /**
     * Refreshes only the timestamp, and only for an already indexed drama. Unknown ids are
     * ignored.
     */
    fun touchRecord(drama: DPDrama) {
        val existRecord = allRecords[drama.id]
        existRecord?.run {
            timestamp = System.currentTimeMillis()
        }
    }

}
