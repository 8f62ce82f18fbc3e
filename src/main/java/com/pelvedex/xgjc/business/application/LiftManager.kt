/*
 * Tracks which activity is in front through Activity lifecycle callbacks, and watches the whole
 * process through ProcessLifecycleOwner to decide whether to hand that activity to
 * SplashHotActivity when the app returns to the foreground. On process ON_PAUSE it clears
 * hotSplashReady, reports time spent since startTime, and, unless the channel is UI-enabled, posts
 * enableHotSplashTask after hotTime seconds. On process ON_START it records startTime, checks
 * canShowHotSplash, and then cancels any pending task. So the hot splash only passes the check if
 * the app stayed in the background at least hotTime seconds and an activity is still tracked.
 */
package com.pelvedex.xgjc.business.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.base.helper.Logger
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.business.about_cocos.pager.SplashActivity
import com.pelvedex.xgjc.business.about_cocos.pager.SplashHotActivity
import com.pelvedex.xgjc.business.remote.model.VmConf
import java.lang.ref.WeakReference

/**
 * ProcessLifecycleOwner是用来监听应用程序生命周期的。
 */
class LiftManager(myApplication: App) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private val application: App
    /**
     * Set on each process ON_START and read on ON_PAUSE; for example, a start at 1000 ms and a
     * pause at 61000 ms report a duration of 60000 ms. It stays 0 until the first ON_START.
     */
    private var startTime: Long = 0
    /**
     * Starts false and becomes true only through enableHotSplashTask, so the first launch never
     * shows the hot splash.
     */
    private var hotSplashReady: Boolean = false //是否可以展示热启动开屏
    /**
     * When this is null, canShowHotSplash returns false.
     */
    private var currentActivity: Activity? = null
    //进入后台后。可以设置，多少s之后允许热启动开屏
    private var delayHandler: Handler? = null
    //弱引用保存上一个显示的Activity
    private var lastActivityRef: WeakReference<Activity>? = null

    //取上次的Activity
    val lastActivity: Activity?
        get() = if (lastActivityRef != null) lastActivityRef!!.get() else null


    init {
        this.application = myApplication
        application.registerActivityLifecycleCallbacks(this)
        //监听应用的生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this)
    }

    /**
     * 是否可以展示 热启动的开屏页面
     */
    private fun canShowHotSplash(): Boolean {
        // The cold-start SplashActivity being in front always blocks the hot splash.
        if (currentActivity != null && currentActivity is SplashActivity) return false
        // The check also fails with no tracked activity, with the delay not yet elapsed, or with
        // the remote isTfCheck flag set; it returns true only when all of these pass.
        return if (currentActivity == null
                || !hotSplashReady
                || App.configRemb().isTfCheck) {
            false
        } else true
    }

    /**
     * 开启热启动开屏页面
     */
    private fun showHotSplash() {
        val showHotSplash = canShowHotSplash()
        Logger.log("【LiftManager】", "是否可以splashHotActivity=$showHotSplash")
        if (showHotSplash) {
            SplashHotActivity(currentActivity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log("【LiftManager】", "onActivityCreated=" + activity.localClassName)
        // Creation only updates the weak reference; currentActivity is set later, in
        // onActivityStarted or onActivityResumed.
        lastActivityRef = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // This clears currentActivity for any destroyed activity, even one that is not the current
        // one, so the hot splash stays blocked until another activity starts or resumes.
        currentActivity = null
        Logger.log("【LiftManager】", "onActivityDestroyed=" + activity.localClassName)
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log("【LiftManager】", "onActivityPaused=" + activity.localClassName)
    }

    override fun onActivityResumed(activity: Activity) {
        // currentActivity holds a strong reference until any activity is destroyed.
        currentActivity = activity
        lastActivityRef = WeakReference(activity)
        Logger.log("【LiftManager】", "onActivityResumed=" + activity.localClassName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        lastActivityRef = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.log("【LiftManager】", "ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Reset first, so each trip to the background needs a fresh delay before the splash is
        // allowed again.
        hotSplashReady = false
        Logger.log("【LiftManager】", "onPause")
        val endTime = System.currentTimeMillis()
        EventReporter.reportAppUse(startTime, endTime, endTime - startTime)
        // For UI-enabled channels the task is never posted, so hotSplashReady stays false and the
        // hot splash never shows.
        if (!ChannelChecker.isUiEnabledChannel()) {
            //取配置的时间，表示，多少秒之后允许启动热启动
            val hotTime = VmConf.getShared().hotTime
            Logger.log("【LiftManager】", "多少秒之后可以开屏=$hotTime")
            // A hotTime of 0 or less schedules nothing; hotTime 30 posts the task after 30000 ms.
            if (hotTime > 0) {
                // Handler() binds to the calling thread's Looper, here the thread that delivers
                // the lifecycle events.
                delayHandler = Handler()
                delayHandler!!.postDelayed(
                        enableHotSplashTask,
                        (hotTime * 1000).toLong()
                )
            }
        }
    }

    /**
     * 应用开启的onResume。表示应用回到前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.log("【LiftManager】", "应用展示onResume")
    }

    /**
     * 应用开启的onStart。表示应用回到前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Logger.log("【LiftManager】", "应用展示onStart")
        startTime = System.currentTimeMillis()
        // This runs before the pending task is cancelled: if the delay already fired,
        // hotSplashReady is true; otherwise the cancel below leaves it false.
        showHotSplash()
        if (delayHandler != null) {
            delayHandler!!.removeCallbacks(enableHotSplashTask)
            delayHandler = null
        }
    }

    /**
     * Kept as a single field, so removeCallbacks in onStart matches the same instance that onPause
     * posted.
     */
    private val enableHotSplashTask = Runnable { enableHotSplash(this@LiftManager) }

    companion object {

        /**
         * This is the only place that sets hotSplashReady to true.
         */
        private fun enableHotSplash(liftManager: LiftManager) {
            liftManager.hotSplashReady = true
        }
    }

}
