/*
 * Decides whether a forced ad is due by counting calls to tryForceAd in a process-wide counter.
 * Each call compares that counter with an interval that computeVideoInterval picks from the shared
 * VmConf by registration day. Reaching the interval resets the counter and returns true.
 */
package com.pelvedex.xgjc.ui.video.lottery

import android.text.TextUtils
import com.android.base.helper.Logger
import com.android.base.helper.Pref
import com.pelvedex.xgjc.business.remote.model.VmConf

class LotteryManager {

    companion object {

        /**
         * Kept in memory only, so it is 0 again in each new process; resetNormalCount also zeroes
         * a stored Pref counter.
         */
        private var lotteryCount = 0

        fun getLotteryCount(): Int {
            return lotteryCount
        }

        fun setLotteryCount(count: Int) {
            lotteryCount = count
        }

        fun setMustSkipCount(count: Int) {
        }

        /**
         * 按注册天数取强制视频间隔，配置格式为 "天数:间隔"
         */
        fun computeVideoInterval(): Int {
            val duration = VmConf.getShared().mustVideoSkipNumConfig
            val days = VmConf.getShared().registerDay
            // Entries are read in order, and each entry with a colon and numbers overwrites
            // countInterval before its day is checked. The loop stops at the first day at or above
            // registerDay. With "3:2","7:5","30:10" and 5 days, 2 is set and 3 < 5, then 5 is set
            // and 7 >= 5, so the result is 5. Past every listed day the last interval stays, and
            // an empty list gives 0.
            var countInterval = 0
            if (!duration.isNullOrEmpty()) {
                for (config in duration) {
                    if (!TextUtils.isEmpty(config)) {
                        try {
                            val split = config.split(":")
                            val dayConfig = split[0]
                            val countIntervalTemp = split[1]
                            countInterval = countIntervalTemp.toInt()
                            if (dayConfig.toInt() >= days) {
                                break
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            Logger.log("注册天数==强制视频间隔=", days.toString() + "===" + countInterval)
            return countInterval
        }

        /**
         * 判断是否需要强制广告，并更新计数
         */
        fun tryForceAd(): Boolean {
            val countInterval = computeVideoInterval()
            Logger.log("广告==强制广告=", getLotteryCount().toString() + "===" + countInterval)
            // With interval 2, the counter goes 0→1 and 1→2 returning false, then 2 >= 2 returns
            // true and resets, so every third call forces the ad. Interval 0 forces it on every
            // call.
            if (getLotteryCount() >= countInterval) {
                setLotteryCount(0)
                return true
            } else {
                setLotteryCount(getLotteryCount() + 1)
                return false
            }
        }

        fun resetNormalCount() {
            Pref.edit().putInt("lunpan_normal_num", 0).apply()
            setLotteryCount(0)
        }

        fun resetMustSkipCount() {
            Pref.edit().putInt("lunpan_must_num_skip", 0).apply()
            setMustSkipCount(0)
        }

        /**
         * A reward popup is done: plain draws are counted from zero again. No ad is held between
         * popups (each loads when shown), so pausing and preloading have nothing to act on.
         */
        fun reset() = setLotteryCount(0)

        fun pause() = Unit

        fun preload() = Unit

    }

}
