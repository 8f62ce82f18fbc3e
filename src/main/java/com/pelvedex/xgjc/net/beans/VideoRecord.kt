/*
 * Holds a video record made of per-video entries, a WrInfo pair, an episode total and LevelInfo2
 * data, and restores it from Pref storage. loadRecord reads the stored object and, when none is
 * found, builds an empty record with zeroed WrInfo and LevelInfo2, so callers always receive a
 * non-null VideoRecord. equals and hashCode compare every field, and the nested list and objects
 * are compared through their own equals, which is why WrInfo and VideoRecordInfo define theirs
 * too.
 */
package com.pelvedex.xgjc.net.beans

import com.android.base.helper.Pref
import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember

class VideoRecord(
    var videoRecordInfo: MutableList<VideoRecordInfo>?, val wrInfo: WrInfo?, val totalEpisodes: Long,
    val levelInfo: LevelInfo2?
) : BaseVmAndRemember() {

    companion object {


        //从存储中读取数据
        fun loadRecord(): VideoRecord {
            // A null result is treated as having no saved record.
            var videoRecord = Pref.getObject(VideoRecord::class.java)
            if (videoRecord == null) {
                // The default uses an empty mutable list, so entries can be added straight away,
                // and zeros for every count.
                videoRecord =
                    VideoRecord(ArrayList(), WrInfo(0, 0), 0, LevelInfo2(0, 0, 0, 0))
            }
            return videoRecord
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoRecord) return false

        // List equality compares entries in order with VideoRecordInfo.equals, so two records
        // holding the same entries in a different order are not equal.
        if (videoRecordInfo != other.videoRecordInfo) return false
        if (wrInfo != other.wrInfo) return false
        if (totalEpisodes != other.totalEpisodes) return false
        if (levelInfo != other.levelInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines field hashes with the usual 31 multiplier, and a null field adds 0, in line
        // with equals treating two nulls as equal. For the loadRecord default (empty list hash 1,
        // WrInfo(0,0) hash 0, totalEpisodes 0) the result is 31*(31*(31*1+0)+0)+h = 29791+h, where
        // h is the LevelInfo2 hash.
        var result = videoRecordInfo?.hashCode() ?: 0
        result = 31 * result + (wrInfo?.hashCode() ?: 0)
        result = 31 * result + totalEpisodes.hashCode()
        result = 31 * result + (levelInfo?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "VideoRecord(videoRecordInfo=$videoRecordInfo, wrInfo=$wrInfo, totalEpisodes=$totalEpisodes, levelInfo=$levelInfo)"
    }

    /**
     * rr is private, so only wr is readable from outside, yet both take part in equals, hashCode
     * and toString.
     */
    class WrInfo(
        @Suppress("MemberVisibilityCanBePrivate") private val rr: Int,
        val wr: Int
    ) :
        BaseVm() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WrInfo) return false

            if (rr != other.rr) return false
            if (wr != other.wr) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: WrInfo(2, 3) hashes to 2*31+3 = 65.
            var result = rr
            result = 31 * result + wr
            return result
        }

        override fun toString(): String {
            return "WrInfo(rr=$rr, wr=$wr)"
        }


    }

    /**
     * One entry per video. episodes is a mutable list and currentId, timestamp, title, unlock,
     * videoId and source can be reassigned, while status and total are fixed at construction.
     * source defaults to 0.
     */
    class VideoRecordInfo(
        var currentId: Long,
        var episodes: MutableList<Int>,
        var img: String,
        val status: Int,
        var timestamp: Long,
        var title: String?,
        val total: Long,
        var unlock: List<Int>,
        var videoId: Long,
        var source: Int = 0
    ) : BaseVm() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoRecordInfo) return false

            if (currentId != other.currentId) return false
            if (episodes != other.episodes) return false
            if (img != other.img) return false
            if (status != other.status) return false
            if (timestamp != other.timestamp) return false
            if (title != other.title) return false
            if (total != other.total) return false
            if (unlock != other.unlock) return false
            if (videoId != other.videoId) return false
            if (source != other.source) return false

            return true
        }

        /**
         * Every field feeds the hash and most are var, so changing one after the entry is placed
         * in a hashed set or map changes its hash and can make it unfindable there.
         */
        override fun hashCode(): Int {
            var result = currentId.hashCode()
            result = 31 * result + episodes.hashCode()
            result = 31 * result + img.hashCode()
            result = 31 * result + status
            result = 31 * result + timestamp.hashCode()
            // title is the only nullable field, so it alone needs the fallback of 0.
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + total.hashCode()
            result = 31 * result + unlock.hashCode()
            result = 31 * result + videoId.hashCode()
            result = 31 * result + source
            return result
        }

        override fun toString(): String {
            return "VideoRecordInfo(currentId=$currentId, episodes=$episodes, img=$img, status=$status, timestamp=$timestamp, title=$title, total=$total, unlock=$unlock, videoId=$videoId, source=$source)"
        }
    }


}
