/*
 * Base class for the channel-specific splash flows chosen by ConfigContext. bindView stores the
 * view and the shared disposables and then calls the subclass's startSplash. Subclasses supply the
 * status, reset, release and audit operations. The class also offers helpers: a nested
 * remote-config switch lookup, a device-info collector that writes into App.configRemb(), and an
 * error report sent through HitReporter.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.initialize

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.device.DeviceInfo
import com.android.base.helper.Logger
import com.meltezo.adsdkgroup.HitReporter
import com.meltezo.adsdkgroup.hit.MidErType
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.data.AppInit
import com.pelvedex.xgjc.core.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class SplashStrategy : BaseViewModel() {
    protected var splashView: SplashView? = null
    /**
     * Null until bindView runs, and subclasses can only reach it through getDisposables().
     */
    private var disposables: CompositeDisposable? = null
    protected var splashShown: Boolean = false

    abstract fun updateStatus(delay: Long, dialog: Boolean)
    abstract fun reset()
    abstract fun release()
    abstract fun applyAuditState(enabled: Boolean)

    /**
     * 按 应用id -> 版本 -> 渠道 读取配置开关
     */
    fun isEnabledInConfig(initConf: JSONObject?): Boolean {
        var key1 = false
        if (initConf != null) {
            try {
                Logger.log("配置详情1=$initConf")
                val unique = AppInfo.strategy().appId()
                // The appId is turned into a String because the config keys are strings.
                key1 = if (initConf.containsKey("" + unique)) {
                    val codeObject = initConf.getJSONObject("" + unique)
                    if (codeObject != null) {
                        Logger.log("配置详情3=$codeObject")
                        if (codeObject.containsKey("1.0.1c")) {
                            val codeObject1 = codeObject.getJSONObject("1.0.1c")
                            if (codeObject1 != null) {
                                Logger.log("配置详情4=$codeObject1")
                                //某个版本下按渠道取值
                                val key2 = App.configRemb().channel
                                // containsKey plus the null check make a missing or null channel
                                // entry count as false.
                                val keyValue2 = if (codeObject1.containsKey(key2)) codeObject1.getBoolean(key2) else null
                                if (keyValue2 != null) {
                                    Logger.log("配置详情5=" + keyValue2)
                                    keyValue2
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        } else {
                            //某个版本下的Value
                            val keyValue1 = if (codeObject.containsKey("1.0.1")) codeObject.getBoolean("1.0.1") else null
                            if (keyValue1 != null) {
                                Logger.log("配置详情7=$keyValue1")
                                keyValue1
                            } else {
                                false
                            }
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                Logger.log("配置详情8=$key1")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return key1
    }

    protected fun onSplashShown(shown: Boolean) {
    }

    /**
     * 采集数据
     */
    protected fun collectDeviceInfo(isInit: Boolean) {
        // init and load must both run before the mac, imei and androidId fields are read. The
        // values are then set on the config object before remember() is called.
        DeviceInfo.init(BaseApp.instance(), isInit)
        DeviceInfo.load(BaseApp.instance())
        val wifiName: String = DeviceInfo.getWifiName(BaseApp.instance())
        App.configRemb().apply {
            setMac(DeviceInfo.mac)
            setDeviceId(DeviceInfo.imei)
            setSsid(wifiName)
            setAndroidId(DeviceInfo.androidId)
            remember()
        }
    }

    /**
     * 上报微信注册失败
     */
    fun logRegistError() {
        Logger.log("logWxError")
        try {
            val unique = AppInfo.strategy().appEngName()
            // Sensors are set up before the report is sent. Any failure during setup or reporting
            // is caught and only printed.
            AppInit.initSensors()
            HitReporter.report(
                BaseApp.instance(),
                MidErType.NmError,
                unique,
                "",
                "",
                "",
                "1.0.1",
                Build.VERSION.RELEASE,
                App.configRemb().channel,
                "regist error"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This must run before anything in startSplash uses splashView or getDisposables(), which is
     * why both fields are set first.
     */
    fun bindView(iSplashView: SplashView, disposable: CompositeDisposable) {
        splashView = iSplashView
        this.disposables = disposable
        startSplash()
    }

    protected abstract fun startSplash()

    /**
     * Returns null if bindView has not been called yet.
     */
    protected fun getDisposables(): CompositeDisposable? {
        return disposables
    }
}
