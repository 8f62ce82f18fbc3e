/*
 * Picks one SplashStrategy from channel checks when it is built and forwards every later call to
 * that strategy. It registers itself as an observer on the given lifecycle. It owns one
 * CompositeDisposable, which it passes to the strategy in attachView and clears on ON_DESTROY
 * after releasing the strategy.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.initialize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.base.helper.Logger
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.agreement.ChannelChecker
import io.reactivex.disposables.CompositeDisposable

/**
 * Summary：启动页的背景上下文，持有具体的策略
 */
class ConfigContext(private val lifecycle: Lifecycle) : LifecycleObserver {
    private var strategy: SplashStrategy
    private var disposables: CompositeDisposable

    init {
        lifecycle.addObserver(this)
        disposables = CompositeDisposable()
        Logger.log("初始化审核状态 isOv" + ChannelChecker.isPolicyChannel() + " isYYB" + ChannelChecker.isYingyongbaoChannel())
        // The first matching branch wins, so the order decides the outcome: a build that passes
        // both isKsChannel and isPolicyChannel gets SplashPager. The policy and Yingyongbao check
        // is reached only when none of the five channel checks above it match.
        strategy = when {
            ChannelChecker.isKsChannel() -> {
                SplashPager()
            }
            ChannelChecker.isOppoChannel() -> {
                SplashInitializer()
            }
            ChannelChecker.isBaiduChannel() -> {
                SplashPresenter()
            }
            ChannelChecker.isXiaomiChannel() -> {
                SplashPresenter3()
            }
            ChannelChecker.isVivoChannel() -> {
                SplashPresenter2()
            }
            ChannelChecker.isPolicyChannel() || ChannelChecker.isYingyongbaoChannel() -> {
                //渠道包的审核
                Logger.log("初始化审核状态 渠道包的审核 isOv" + ChannelChecker.isPolicyChannel() + " isYYB" + ChannelChecker.isYingyongbaoChannel())
                SplashInit()
            }
            else -> {//非渠道包
                Logger.log("初始化审核状态 非渠道包的审核")
                NormalInit()
            }
        }
    }

    fun setAuditEnabled(status: Boolean) {
        strategy.applyAuditState(status)
    }

    /**
     * 标记为非首次打开，并重置策略
     */
    fun resetAudit() {
        // The first-open flag is cleared before the strategy resets, so the reset already sees the
        // app as not first opened.
        Preferences.setFirstOpen(false)
        strategy.reset()
    }

    fun updateStatus(delay: Int, dialog: Boolean) {
        // The Int delay is widened to Long for the strategy API.
        strategy.updateStatus(delay.toLong(), dialog)
    }

    fun attachView(iSplashView: SplashView) {
        // bindView stores the view and immediately calls startSplash, so this call starts the
        // splash flow, and calling it again starts the flow again.
        strategy.bindView(iSplashView, disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        // The strategy is released first. clear() then disposes every tracked subscription but
        // leaves the container usable.
        strategy.release()
        disposables.clear()
        Logger.log("【ConfigContext】=", "生命周期destory")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        Logger.log("生命周期pause11")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Logger.log("生命周期resume11")
    }
}
