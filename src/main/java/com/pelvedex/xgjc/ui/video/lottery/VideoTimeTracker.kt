/*
 * Keeps four tallies for the current day: a watch-time counter and the red packet, treasure box
 * and guess-like counts. Each is stored in Pref as the date, a colon and the value. The companion
 * init loads them once and keeps a value only when its saved date equals today. Each record method
 * first zeroes all four counters in memory if the calendar day has changed, then adds one to its
 * own counter and writes that key alone. Keys that were not rewritten keep an older date, and the
 * next load discards them.
 */
package com.pelvedex.xgjc.ui.video.lottery

import com.android.base.helper.Logger
import com.android.base.helper.Pref
import com.sensorsdata.analytics.android.sdk.util.TimeUtils

class VideoTimeTracker {

    companion object {

        val tag: String = "VideoTotalTimeManager"
        /**
         * Formatted once when the class loads and moved forward only by the record methods. The
         * yyyy-MM-dd pattern has no colon, so a stored string splits into exactly two parts.
         */
        private var todayDate: String = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        /**
         * recordWatchTime adds 1 per call; no elapsed time is measured in this class.
         */
        var watchTotalTime = 0L

        var watchRedPacketCount = 0

        var treasureBoxCount = 0

        var guessLikeCount = 0

        init {
            //首先从文件里获取今天已经看到多少时间
            val totalTimeStr = Pref.getString("WATCH_VIDEO_TITLE_TIME_KEY", "")
            val watchRedPacketStr = Pref.getString("WATCH_VIDEO_GET_HB_KEY", "")
            val treasureBoxStr = Pref.getString("BAOXIANG_KEY", "")
            val guessLikeStr = Pref.getString("SHOW_GUESS_LIKE_KEY", "")
            Logger.log(tag, "init fun invoked")

            if (totalTimeStr.isNotEmpty() && totalTimeStr.isNotEmpty()) {
                Logger.log(tag, "saved total time data:$totalTimeStr")
                // [todayDate:totalTime]
                val totalTimeList = totalTimeStr.split(":")
                // A stored value without exactly one colon leaves the counter at its initial 0. A
                // saved string of today's date, a colon and 37 gives 37; any other date gives 0.
                if (totalTimeList.isNotEmpty() && totalTimeList.size == 2) {
                    //拿到保存日期
                    val saveDate = totalTimeList[0]
                    watchTotalTime = if (todayDate == saveDate) {
                        //拿到保存时间
                        totalTimeList[1].toLong()
                    } else {
                        0L
                    }
                }
            }

            if (watchRedPacketStr.isNotEmpty() && watchRedPacketStr.isNotEmpty()) {
                Logger.log(tag, "saved 看剧红包 data:$watchRedPacketStr")
                // [todayDate:count]
                val watchRedPacketList = watchRedPacketStr.split(":")
                if (watchRedPacketList.isNotEmpty() && watchRedPacketList.size == 2) {
                    //拿到保存日期
                    val saveDate = watchRedPacketList[0]
                    watchRedPacketCount = if (todayDate == saveDate) {
                        //拿到看剧个数
                        watchRedPacketList[1].toInt()
                    } else {
                        0
                    }
                }
            }

            if (treasureBoxStr.isNotEmpty() && treasureBoxStr.isNotEmpty()) {
                Logger.log(tag, "saved 看剧红包 data:$treasureBoxStr")
                // [todayDate:count]
                val treasureBoxStrList = treasureBoxStr.split(":")
                if (treasureBoxStrList.isNotEmpty() && treasureBoxStrList.size == 2) {
                    //拿到保存日期
                    val saveDate = treasureBoxStrList[0]
                    treasureBoxCount = if (todayDate == saveDate) {
                        //拿到宝箱个数
                        treasureBoxStrList[1].toInt()
                    } else {
                        0
                    }
                }
            }

            if (guessLikeStr.isNotEmpty() && guessLikeStr.isNotEmpty()) {
                Logger.log(tag, "saved 猜你喜欢 data:$guessLikeStr")
                // [todayDate:count]
                val treasureBoxStrList = guessLikeStr.split(":")
                if (treasureBoxStrList.isNotEmpty() && treasureBoxStrList.size == 2) {
                    //拿到保存日期
                    val saveDate = treasureBoxStrList[0]
                    guessLikeCount = if (todayDate == saveDate) {
                        //拿到猜你喜欢个数
                        treasureBoxStrList[1].toInt()
                    } else {
                        0
                    }
                }
            }
        }

        //返回当前的宝箱数
        fun getCurrentTreasureBoxCount() = treasureBoxCount

        //返回当前猜你喜欢数
        fun getCurrentGuessLikeCount() = guessLikeCount

        //返回当前看剧红包数
        fun getCurrentWatchRedPacketCount() = watchRedPacketCount

        //返回当前看剧总时长
        fun getCurrentWatchTotalTime() = watchTotalTime

        fun recordTreasureBox() {
            val dateStr = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
            // A day change resets all four counters in memory before this increment, but only
            // BAOXIANG_KEY is written. The other keys keep their older date until their own record
            // call runs or a later load drops them.
            if (todayDate != dateStr) {
                todayDate = dateStr
                watchTotalTime = 0L
                watchRedPacketCount = 0
                treasureBoxCount = 0
                guessLikeCount = 0
            }

            treasureBoxCount = getCurrentTreasureBoxCount() + 1
            val recordWatchRedPacketData = "$dateStr:$treasureBoxCount"
            // Only this counter's key is rewritten, as the current date, a colon and the new
            // count.
            Pref.edit()
                .putString("BAOXIANG_KEY", recordWatchRedPacketData)
                .commit()
            Logger.log(tag, "inCrease func baoxiang data --> $recordWatchRedPacketData")
        }

        fun recordGuessLike() {
            val dateStr = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
            if (todayDate != dateStr) {
                todayDate = dateStr
                watchTotalTime = 0L
                watchRedPacketCount = 0
                treasureBoxCount = 0
                guessLikeCount = 0
            }

            guessLikeCount = getCurrentGuessLikeCount() + 1
            val recordWatchRedPacketData = "$dateStr:$guessLikeCount"
            Pref.edit()
                .putString("SHOW_GUESS_LIKE_KEY", recordWatchRedPacketData)
                .commit()
            Logger.log(tag, "inCrease func guess like data --> $recordWatchRedPacketData")
        }

        fun recordWatchTime() {
            val dateStr = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
            if (todayDate != dateStr) {
                todayDate = dateStr
                watchTotalTime = 0L
                watchRedPacketCount = 0
                treasureBoxCount = 0
                guessLikeCount = 0
            }

            // Each call adds one unit to today's total, so the unit is set by how often callers
            // invoke this.
            watchTotalTime = getCurrentWatchTotalTime() + 1
            val recordWatchTimeData = "$dateStr:$watchTotalTime"
            Pref.edit()
                .putString("WATCH_VIDEO_TITLE_TIME_KEY", recordWatchTimeData)
                .commit()
            // Reads the key back right after writing, so the log shows the stored string beside
            // the intended one.
            val temp = Pref.getString("WATCH_VIDEO_TITLE_TIME_KEY", "")
            Logger.log(tag, "inCrease func data --> $recordWatchTimeData ||$temp")
        }
    }
}
