/*
 * Builds the header map sent by every request in the API objects, using one process-wide map that
 * keeps most values after their first write. Each getCommonParams call fills in missing keys once,
 * overwrites the values that can change (deviceId, channel, gps, accessKey and the user-agent
 * pair), and returns a copy. getExtraParams adds device identifiers on top of a further copy.
 */
package com.pelvedex.xgjc.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.util.StringUtil2
import com.android.base.helper.Pref
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.UserAgentHelper

object CommonParams {
    /**
     * Shared across all calls and holds up to 19 keys; writes happen only inside the synchronized
     * getCommonParams.
     */
    private val commonParams: MutableMap<String, Any> = ArrayMap<String, Any>()
    /**
     * Returns the stored deviceId when it is non-empty, otherwise the ANDROID_ID setting on API
     * levels above 28; in every other case, including whenever ChannelChecker.isUiAllowed() is
     * true, it returns an empty string.
     */
    private fun getDeviceId(): String {
        if (!ChannelChecker.isUiAllowed()) {
            if (!TextUtils.isEmpty(App.configRemb().deviceId)) {
                return App.configRemb().deviceId
            }

            val tm = BaseApp.instance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                @SuppressLint("HardwareIds") var androidId = Settings.Secure.getString(
                    BaseApp.instance().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                return androidId
            }
        }
        return ""
    }



    // Requests build their headers on several IO threads at once: two first puts racing corrupt the map for the process.
    @JvmStatic
    @Synchronized
    fun getCommonParams(): Map<String, Any> {
        // Rewritten on every call, so a deviceId stored after startup reaches the next request.
        commonParams.put("deviceId", getDeviceId())
        // params is the same map as commonParams. Values written here persist for later calls, and
        // callers receive a copy of the shared map.
        val params = commonParams
        if (!params.containsKey("brand")) {
            params.put("brand", Build.MANUFACTURER)
        }

        if (!params.containsKey("model")) {
            params.put("model", Build.MODEL)
        }

        if (!params.containsKey("bs")) {
            params.put("bs", "default")
        }

        if (!params.containsKey("appVersion")) {
            params.put("appVersion", "1.0.1")
        }

        if (!params.containsKey("clientVersion")) {
            params.put("clientVersion", 101)
        }

        if (!params.containsKey("os")) {
            params.put("os", "android")
        }

        params.put("channel", App.configRemb().channel)
        if (!params.containsKey("romVersion")) {
            params.put("romVersion", "default")
        }

        if (!params.containsKey("osVersion")) {
            params.put("osVersion", Build.VERSION.RELEASE)
        }

        if (!params.containsKey("pkg")) {
            params.put("pkg", "com.rnxun.wyjc")
        }

        if (!params.containsKey("pkgId")) {
            params.put("pkgId", AppInfo.strategy().pkgId())
        }

        if (!params.containsKey("appId")) {
            params.put("appId", AppInfo.strategy().appId())
        }

        // oaid and mac are put only once they are non-empty: while the source is empty the key
        // stays absent and is retried on the next call, but once written, later changes are
        // ignored. For example, an empty oaid pref on the first call adds nothing; after it is set
        // to "x", the next call adds "x" and keeps it.
        if (!params.containsKey("oaid")) {
            val oaidValue = Pref.getString("oaid", "")
            if (StringUtil2.isNotEmpty(oaidValue)) {
                params.put("oaid", oaidValue)
            }
        }

        if (!params.containsKey("mac")) {
            val macValue = App.configRemb().mac
            if (StringUtil2.isNotEmpty(macValue)) {
                params.put("mac", macValue)
            }
        }

        params.put("gps", App.configRemb().latLon)
        // accessKey is added only when a user exists. Any earlier value is removed first, so it is
        // not kept once no user exists.
        params.remove("accessKey")
        if (App.user() != null) {
            val accessKeyValue = App.user().accessKey
            if (StringUtil2.isNotEmpty(accessKeyValue)) {
                params.put("accessKey", accessKeyValue!!)
            }
        }

        // When no user agent is available, the previous user-agent and ua values stay in the map
        // unchanged.
        val userAgent = UserAgentHelper.getUserAgent()
        if (userAgent != null) {
            params.put("user-agent", userAgent)
            params.put("ua", userAgent)
        }

        return java.util.HashMap(params)
    }

    @JvmStatic
    fun getExtraParams(): Map<String, Any> {
        // This is a fresh copy, so the puts below never reach the shared map; oaid and mac are
        // always overwritten here, and oaid is written even when the pref is empty.
        val params: MutableMap<String, Any> = java.util.HashMap(getCommonParams())
        params.put("imei", App.configRemb().deviceId)
        params.put("oaid", Pref.getString("oaid", ""))
        params.put("androidId", App.configRemb().androidId)
        params.put("mac", App.configRemb().mac)
        params.put("product", AppInfo.strategy().product())
        return params
    }
}
