/*
 * Shows a splash ad in its own activity, started through the companion invoke, and closes itself
 * once the ad flow is over or a timeout runs out. onInit finds the ad container, hands it to
 * SplashAdLoader and then starts a SplashCountDownTimer whose length comes from VmConf. Loader
 * success cancels the timer. A loader error, either ActionCallback event or the timer's onFinish
 * all end in finishIfAlive. The countDownTimer field is shared by the activity and its inner timer
 * class.
 */
package com.pelvedex.xgjc.business.about_cocos.pager

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.widget.FrameLayout
import com.android.base.controller.BaseActivity
import com.android.base.helper.Pref
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.callback.ActionCallback
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.SplashAdLoader
import com.pelvedex.xgjc.analytics.EventReporter
import com.rnxun.wyjc.R

/**
 * Summary：热启动
 */
class SplashHotActivity : BaseActivity() {
    //开屏广告的父 View
    private var splashContainer: FrameLayout? = null

    //获取开屏广告时  倒计时
    private var countDownTimer: SplashCountDownTimer? = null

    override fun viewId(): Int {
        return R.id.layout_splash_root
    }

    override fun layoutId(): Int {
        return R.layout.layout_splash
    }

    private fun getPlacementId(): String {
        return "hotSplash"
    }

    /**
     * 是否要结束当前 Activity
     */
    private fun finishIfAlive() {
        // Several paths can call this (timer end, loader error, onStart, onStop), so it may run
        // more than once; the isDestroyed check keeps finish from being called on an already
        // destroyed activity.
        if (!isDestroyed) {
            finish()
        }
    }

    private fun startCountDown() {
        try {
            // The null check allows only one running timer. With a timeout of 3000 and an interval
            // of 1000, onTick fires with nothing to do and onFinish closes the page after three
            // seconds.
            if (countDownTimer == null) {
                countDownTimer = SplashCountDownTimer(
                    VmConf.getShared().splashAdTimeOut, 1000
                )
                //开始倒计时
                countDownTimer!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInit() {
        super.onInit()
        splashContainer = findView(R.id.layout_splash_container) as FrameLayout
        // The ad load starts before the timer, and the timer caps how long the page waits for the
        // ad to arrive.
        showSplashAd()
        startCountDown()

        //埋点
        EventReporter.reportPageView(getPlacementId())
    }

    /**
     * 显示开屏广告
     */
    private fun showSplashAd() {
        //初始化广告SDK
        AdSdkManager.initIfNeeded()

        val loader = SplashAdLoader
                .create(
                    this,
                    getPlacementId(),
                    0, splashContainer,
                        AdSlotIds.defaultPosId,
                    object : ActionCallback() {
                        override fun onStart() {
                            finishIfAlive()
                        }

                        override fun onStop() {
                            finishIfAlive()
                        }
                    })
        // Once the ad data has loaded, the timeout must not close the page under it, so the
        // countdown is stopped.
        loader.setSuccessCallback {
            //获取数据成功，取消倒计时
            cancelCountDown()
        }
        loader.setErrorCallback {
            //错误，直接finish
            finishIfAlive()
        }
        loader.show()


        // When the flag is on, each hot splash adds one to the stored count: with no stored value
        // it goes from 0 to 1, and a stored 2 becomes 3.
        if (VmConf.getShared().splashHotAddCount) {
            val noDoCount = Pref.getInt("showSplashTimes", 0)
            Pref.edit().putInt("showSplashTimes", noDoCount + 1).apply()
        }
    }

    private fun cancelCountDown() {
        // Setting the field to null makes later calls do nothing and lets startCountDown create a
        // fresh timer.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun onDestroy() {
        // The timer is cancelled before the activity is torn down, so a pending onFinish cannot
        // run against a destroyed activity.
        cancelCountDown()
        super.onDestroy()
    }

    /**
     *开屏广告超时定时器
     */
    inner class SplashCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            //finish当前activity
            finishIfAlive()
            // Clearing the field means a later cancelCountDown will not cancel a timer that has
            // already finished.
            countDownTimer = null
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    companion object {
        /**
         * The invoke operator lets Kotlin callers write SplashHotActivity(activity), and JvmStatic
         * exposes it to Java; a null activity starts nothing.
         */
        @JvmStatic
        operator fun invoke(activity: Activity?) {
            if (activity != null) {
                val starter = Intent(activity, SplashHotActivity::class.java)
                activity.startActivity(starter)
            }
        }
    }
}
