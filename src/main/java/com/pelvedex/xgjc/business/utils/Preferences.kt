/*
 * Reads and writes a fixed set of app flags and counters through Pref, with one key constant per
 * value. Getters return a default when the key is absent, and setters write through Pref.edit()
 * followed by apply(). Members marked @JvmStatic can also be called as static methods from Java.
 */
package com.pelvedex.xgjc.business.utils

import com.android.base.helper.Logger
import com.android.base.helper.Pref

object Preferences {
    private const val KEY_WITH_DRAW_SCALE = "WITH_DRAW_SCALE_VALUE"
    private const val KEY_TURN_TABLE_TIMES = "turn_table_times"
    private const val KEY_FIRST_OPEN = "firstopen"
    private const val KEY_IS_INSTALL = "is_install"
    private const val KEY_SHOW_VIDEO_GUIDE = "SHOW_VIDEO_GUIDE"


    @JvmStatic
    fun getWithdrawScale() = Pref.getInt(KEY_WITH_DRAW_SCALE, 0)

    @JvmStatic
    fun setWithdrawScale(value: Int) {
        Pref.edit().putInt(KEY_WITH_DRAW_SCALE, value).apply()
    }

    fun getTurnTableTimes() = Pref.getInt(KEY_TURN_TABLE_TIMES, 0)

    fun setTurnTableTimes(value: Int) {
        Pref.edit().putInt(KEY_TURN_TABLE_TIMES, value).apply()
    }


    /**
     * Defaults to true when never written, so an unset flag reads as installed.
     */
    fun isInstalled() = Pref.getBoolean(KEY_IS_INSTALL, true)

    fun setInstalled(value: Boolean) {
        Pref.edit().putBoolean(KEY_IS_INSTALL, value).apply()
    }

    @JvmStatic
    fun isFirstOpen(): Boolean {
                // Reads the flag twice, once for the log and once for the result. Both reads
                // default to true, so a fresh install counts as a first open.
                Logger.log("SPUtils.isFirst", Pref.getBoolean(KEY_FIRST_OPEN, true))
                return Pref.getBoolean(KEY_FIRST_OPEN, true)
    }



    fun setFirstOpen(value: Boolean) {
        Logger.log("SPUtils.setFirstOpen", value)
        Pref.edit().putBoolean(KEY_FIRST_OPEN, value).apply()
    }


    private const val IS_TIXIAN_HINT_SHOW = "is_tixian_hint_show"

    @JvmStatic
    fun setTixianHintShown(value: Boolean) {
        Pref.edit().putBoolean(IS_TIXIAN_HINT_SHOW, value).apply()
    }

    private const val IS_YUANBAO_HINT_SHOW = "is_yuanbao_hint_show"
    @JvmStatic
    fun setYuanbaoHintShown(value: Boolean) {
        Pref.edit().putBoolean(IS_YUANBAO_HINT_SHOW, value).apply()
    }

    /**
     * 视频引导是否展示过了
     */
    @JvmStatic
    fun isVideoGuideShown(): Boolean {
        // Defaults to false, so the guide counts as not yet shown until setVideoGuideShown(true)
        // is called.
        return Pref.getBoolean(KEY_SHOW_VIDEO_GUIDE, false)
    }

    @JvmStatic
    fun setVideoGuideShown(value: Boolean) {
        Pref.edit().putBoolean(KEY_SHOW_VIDEO_GUIDE, value).apply()
    }

}
