package com.pelvedex.xgjc.agreement

import com.android.base.application.AppInfo
import com.android.base.helper.Pref
import com.android.base.util.StringUtil2
import com.pelvedex.xgjc.business.application.App

object ChannelChecker {
    @JvmStatic
    fun isYingyongbaoChannel(): Boolean {
        val channel = App.configRemb().channel
        val pkg = AppInfo.strategy().appEngName()
        return StringUtil2.isEqual(channel, "${pkg}yingyongbao")
    }

    @JvmStatic
    fun isHuaweiChannel(): Boolean {
        val channel = App.configRemb().channel
        val pkg = AppInfo.strategy().appEngName()
        return StringUtil2.isEqual(channel, "${pkg}huawei")
    }

    /**
     * Only the suffix is checked, so any prefix matches.
     */
    fun isXiaomiChannel(): Boolean {
        val channel = App.configRemb().channel
        return channel.endsWith("xiaomi")
    }

    @JvmStatic
    fun isOppoChannel(): Boolean {
        val channel = App.configRemb().channel
        val pkg = AppInfo.strategy().appEngName()
        return StringUtil2.isEqual(channel, "${pkg}oppo")
    }

    /**
     * Needs "bd" or "cbd" before the name: "bdfoo2" matches for name "foo".
     */
    fun isBaiduChannel(): Boolean {
        val pkg = AppInfo.strategy().appEngName()
        val channel = App.configRemb().channel
        return channel.startsWith("bd$pkg") || channel.startsWith("cbd$pkg")
    }

    @JvmStatic
    fun isVivoChannel(): Boolean {
        val channel = App.configRemb().channel
        val pkg = AppInfo.strategy().appEngName()
        return StringUtil2.isEqual(channel, "${pkg}vivo")
    }

    fun isTtfbzyChannel(): Boolean {
        val channel = App.configRemb().channel
        return channel.endsWith("ttfbzy")
    }

    @JvmStatic
    fun isKsChannel(): Boolean {
        // The whole channel is compared, ignoring case.
        val channel = App.configRemb().channel
        return channel.equals("ks", ignoreCase = true)
    }

    @JvmStatic
    fun isSpecialChannel(): Boolean = isPolicyChannel() || isYingyongbaoChannel()

    @JvmStatic
    fun isRestrictedChannel(): Boolean =
        ChannelChecker.isVivoChannel() || ChannelChecker.isOppoChannel() ||
            isBaiduChannel() || isYingyongbaoChannel() || ChannelChecker.isTtfbzyChannel() ||
            ChannelChecker.isXiaomiChannel() || ChannelChecker.isHuaweiChannel()

    @JvmStatic
    fun isUiEnabledChannel(): Boolean =
        (isYingyongbaoChannel() || isPolicyChannel()) && isUiEnabled()

    /**
     * True while the "ui_status" pref is false or absent. isUiOpen returns the same value.
     */
    @JvmStatic
    fun isUiEnabled(): Boolean = !Pref.getBoolean("ui_status", false)

    @JvmStatic
    fun isUiOpen(): Boolean = isUiEnabled()

    @JvmStatic
    fun isUiAllowed(): Boolean = isUiEnabledChannel()

    /**
     * Shares vivo, oppo, huawei, xiaomi and ttfbzy with isRestrictedChannel. It adds 360 and ks
     * and leaves out Baidu and yingyongbao.
     */
    @JvmStatic
    fun isPolicyChannel(): Boolean {
        val pkg = AppInfo.strategy().appEngName()
        val channel = App.configRemb().channel
        return StringUtil2.isEqual(channel, "${pkg}oppo") || StringUtil2.isEqual(channel, "${pkg}vivo") ||
            StringUtil2.isEqual(channel, "${pkg}huawei") || isXiaomiChannel() ||
            StringUtil2.isEqual(channel, "${pkg}360") || isTtfbzyChannel() || isKsChannel()
    }
}
