/*
 * Starts the DPSdk drama SDK and exposes its widget factory for creating draw widgets. initSdk
 * builds the config from a stored font preference and the holder's fields, attaches one of two
 * privacy controllers depending on ChannelChecker, then initializes the SDK. When init completes,
 * DramaInitListener requests the drama list. DramaListCallback caches the list on success and, in
 * either case, posts the init result on two event buses, so subscribers learn the outcome of init
 * only after that request ends.
 */
package com.pelvedex.xgjc.drama

import android.app.Application
import android.content.Context
import com.android.base.helper.Logger
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPPrivacyController
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.pelvedex.xgjc.business.utils.queue.EventBus
import com.pelvedex.xgjc.business.utils.flag.BooleanFlag
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.ad.util.SdkFlagHelper
import com.pelvedex.xgjc.ui.utils.DataManager

object DramaSdkHolder {

    private val tag = "DPHolder"

    /**
     * These are read only by initSdk when it builds the config, so changing them after initSdk
     * runs has no effect.
     */
    private var abTestDisabled = false
    private var newUser = false
    private var aliveSeconds = 0
    @JvmField
    var teenagerMode = false

    private fun getFactory(): IDPWidgetFactory? {
        return DPSdk.factory()
    }

    /**
     * Returns null when DPSdk.factory() gives no factory.
     */
    fun createDrawWidget(params: DPWidgetDrawParams?): IDPWidget? {
        return getFactory()?.createDraw(params)
    }

    fun getTag(): String {
        return tag
    }

    fun setTeenagerMode(teenagerMode: Boolean) {
    }

    /**
     * Catches any Exception from initSdk and only prints it, so a failed start never reaches the
     * caller.
     */
    fun init(application: Application) {
        Logger.log(tag, "drama", "init Application")
        try {
            initSdk(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initSdk(application: Application) {
        val sps = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
        // A missing key counts as false, which gives the normal font.
        val isXlFont = sps?.getBoolean("sp_key_xl_font", false) ?: false
        val builder = DPSdkConfig.Builder()
            .debug(true)
            .disableABTest(abTestDisabled)
            .newUser(newUser)
            .aliveSeconds(aliveSeconds)
            .needInitAppLog(false)
            .initListener(DramaInitListener())
            .fontStyle(if (isXlFont) DPSdkConfig.ArticleDetailListTextStyle.FONT_XL else DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)

        val luckConfig = DPSdkConfig.LuckConfig()
            .application(application)
            .enableLuck(false)

        builder.luckConfig(luckConfig)
        if (ChannelChecker.isUiAllowed()) {
            SdkFlagHelper.doNothing()
            builder.privacyController(RestrictedPrivacyController())
        }
        val config = builder.build()

        // Applied to the built config when the builder step above did not set a controller.
        if (!ChannelChecker.isUiAllowed()) {
            config.setPrivacyController(TeenagerModePrivacyController())
        }

        DPSdk.init(application, "SDK_Setting_5432736.json", config)

    }

    class TeenagerModePrivacyController : IDPPrivacyController() {
        override fun isTeenagerMode(): Boolean {
            return teenagerMode
        }
    }

    /**
     * Reports teenager mode, refuses phone state and Android ID use, and returns empty strings for
     * the Android ID, IMEI and IMSI.
     */
    class RestrictedPrivacyController : IDPPrivacyController() {
        override fun isTeenagerMode(): Boolean {
            return true
        }

        override fun isCanUsePhoneState(): Boolean {
            return false
        }

        override fun isCanUseAndroidId(): Boolean {
            return false
        }

        override fun getAndroidId(): String {
            // 返回默认的 Android ID 等用户识别信息
            return ""
        }

        override fun getImei(): String {
            // 返回默认的 IMEI 等用户识别信息
            return ""
        }

        override fun getImsi(): String {
            return ""
        }

    }

    /**
     * init listener
     */
    class DramaInitListener : DPSdkConfig.InitListener {
        /**
         * Requests the drama list whatever the init outcome, and passes success and msg on so the
         * callback can report them.
         */
        override fun onInitComplete(
            success: Boolean,
            msg: String?
        ) {

            setTeenagerMode(success)

            DPSdk.factory().requestAllDrama(
                1,
                1000,
                DramaListCallback(
                    success,
                    msg
                )
            )
        }

        /**
         * onError and onSuccess both post BooleanFlag(success) on the project EventBus, and post
         * the string event on greenrobot's EventBus only when init succeeded.
         */
        class DramaListCallback(
            private val success: Boolean,
            private val msg: String?
        ) : IDPWidgetFactory.DramaCallback {
            /**
             * Logs and posts the init result, so anyone waiting for it still proceeds.
             */
            override fun onError(
                code: Int,
                msg: String?
            ) {
                Logger.log("request failed, code = $code, msg = $msg")
                EventBus.getDefault().post(BooleanFlag(success))
                if (success) org.greenrobot.eventbus.EventBus.getDefault().post("dpsdk_init_success")
            }

            override fun onSuccess(
                list: List<DPDrama>?,
                args: MutableMap<String, Any>?
            ) {
                Logger.log("request success, drama size = ${list?.size}")
                // The list, which may be null, is cached before the init events are posted.
                DataManager.cacheDramas(list)

                Logger.log(
                    getTag(),
                    "init result=${success}",
                    msg
                )

                // 通知初始化完成
                EventBus.getDefault().post(BooleanFlag(success))
                if (success) org.greenrobot.eventbus.EventBus.getDefault().post("dpsdk_init_success")
            }


        }

    }


}
