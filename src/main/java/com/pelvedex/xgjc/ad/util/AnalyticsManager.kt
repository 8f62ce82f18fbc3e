/*
 * Starts AppLog and the MetaSec security SDK, then keeps MetaSec's device ids in step with AppLog.
 * The data observer passes each device id and install id it receives to applyIds, which stores the
 * device id, pushes both ids into the MetaSec manager and sends an init event. report2 sends an
 * event to MetaSec and, when a battery level and a device id are known, also reports the device to
 * the backend.
 */
package com.pelvedex.xgjc.ad.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.android.base.helper.Logger
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.mobsec.metasec.ml.MSConfig
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.network.api.AppApi
import com.pelvedex.xgjc.network.observer.EmptyObserver
import org.json.JSONObject

object AnalyticsManager  {

    /**
     * These start empty. initMetasec passes whatever they hold at that moment, and deviceId is
     * filled in later by applyIds.
     */
    private var installId = ""
    private var deviceId = ""
    private var msAppId = "YOUR_APPLOG_APP_ID"
    private var msAppKey = "YOUR_METASEC_APP_KEY"
    private var sessionId = "88888888888"

    /**
     * 初始化 AppLog
     */
    @JvmStatic
    fun initAppLog(context: Context?) {
        try {
            val config =
                InitConfig(msAppId, App.configRemb().channel)
            config.setUriConfig(0)
            config.setLogger { s, e1 -> logError(s, e1) }
            config.setAutoStart(true)

            // context!! throws on null, and the catch only prints it, so AppLog init and the
            // observer registration are both skipped.
            AppLog.init(context!!, config)

            AppLog.addDataObserver(object : IDataObserver {
                override fun onIdLoaded(did: String, iid: String, ssid: String) {
                    applyIds(did, iid)
                }

                override fun onRemoteIdGet(
                    changed: Boolean,
                    oldDid: String?,
                    newDid: String?,
                    oldIid: String?,
                    newIid: String?,
                    oldSsid: String?,
                    newSsid: String?,
                ) {
                    // Remote ids are applied only when both new values are present.
                    if (newDid != null && newIid != null) {
                        applyIds(newDid, newIid)
                    }
                }

                override fun onRemoteConfigGet(changed: Boolean, config: JSONObject) {
                }

                override fun onAbVidsChange(vids: String, extVids: String) {
                }

                override fun onRemoteAbConfigGet(changed: Boolean, config: JSONObject) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化 安全加密模块
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun initMetasec(context: Context?) {
        try {
            MSManagerUtils.init(
                context,
                MSConfig.Builder(msAppId, msAppKey)
                    .setBDDeviceID(deviceId)
                    .setClientType(1)
                    .setChannel(App.configRemb().channel)
                    .setSecssionID(sessionId)
                    .setInstallID(installId)
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun report2(event: String?, battery: Int) {
        try {
            MSManagerUtils.get(msAppId).report(event)

            // applyIds passes 0, so its init call reaches only MetaSec and never the device API; a
            // non-zero battery still needs a known device id.
            if (battery == 0 || deviceId.isEmpty()) return

            AppApi.reportDevice(deviceId, battery)
                .subscribe(EmptyObserver())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 保存设备ID并同步到安全模块
     * @param did
     */
    private fun applyIds(did: String, iid: String) {
        try {
            // An empty device id is ignored, leaving both the stored id and the MetaSec manager
            // untouched.
            if (!TextUtils.isEmpty(did)) {
                deviceId = did
                Logger.log(
                    "【火山防作弊】=",
                    "onRegisterSuccess==$did===$iid"
                )
                val msManager = MSManagerUtils.get(msAppId)
                msManager.apply {
                    setBDDeviceID(did)
                    setInstallID(iid)
                }
                report2("init", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // AppLog 日志输出，不做处理
    private fun logError(msg: String?, e: Throwable?) = Unit
}
