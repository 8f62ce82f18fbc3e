/*
 * Works out the app's distribution channel and stores it in the app config. Sources are tried in a
 * fixed order until one gives a non-empty value. The channel resolved on the first call is kept in
 * preferences and reported as the old channel on every later call.
 */
package com.pelvedex.xgjc.business.utils

import android.content.Context
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.android.base.util.StringUtil2
import com.bytedance.hume.readapk.a
import com.pelvedex.xgjc.business.application.App
import com.kwai.monitor.payload.TurboHelper
import com.meituan.android.walle.f_2

fun getChannel(context: Context?): String {
    val beforeUpdateMarket = Pref.getString("beforeUpdateMarket")
    // The first source is a value derived from the installed package's source path. Each later
    // source is tried only while the result is still empty.
    var channel = AppPathUtils.getFileHashByPath(
        AppPathUtils.getSourcePath(BaseApp.instance())
    )
    if (StringUtil2.isEmpty(channel)) channel = TurboHelper.getChannel(context)
    if (StringUtil2.isEmpty(channel)) {
        channel = a.e(BaseApp.instance())
    }
    if (StringUtil2.isEmpty(channel)) {
        channel = f_2.b(BaseApp.instance())
    }

    if (StringUtil2.isEmpty(channel)) {
        AppInfo.strategy().appEngName()
        // Last resort: a fixed channel string, so the value returned is never empty.
        channel = "ALIYUN_MAN_CHANNEL"
    }
    // On the first call the resolved channel is saved as both the current and the old channel,
    // then persisted. Later calls keep that saved value as the old channel, so it survives a
    // channel change after an update.
    if (StringUtil2.isEmpty(beforeUpdateMarket)) {
        val remb = App.configRemb()
        remb.setChannel(channel!!)
        remb.setOldChannel(channel)
        remb.remember()
        Pref.edit().putString("beforeUpdateMarket", channel).apply()
    } else {
        val remb = App.configRemb()
        remb.setChannel(channel!!)
        remb.setOldChannel(beforeUpdateMarket)
        remb.remember()
    }
    return channel!!
}
