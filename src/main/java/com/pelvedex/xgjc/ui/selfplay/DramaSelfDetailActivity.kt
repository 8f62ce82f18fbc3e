/*
 * Plays one drama from the intent as a vertical pager with one page per chapter, puts locked
 * chapters behind a reward-ad unlock dialog, and runs a floating turntable reward widget over it.
 * onCreate wires the PlayerPagerAdapter callbacks. initViews then sets up the pager and loads
 * chapters and their lock state from DramaSelfDetailViewModel. initDataFlow starts the flow
 * collectors that feed turntable amounts and popups. Two flags keep overlapping UI apart:
 * unlockDialogShowing blocks page jumps and repeat unlock dialogs, and awardShowing lets only one
 * turntable popup open until a reward path clears it. Pager positions are 0-based, while
 * currentIndex, unlockedIndexes and picker clicks use 1-based chapter numbers.
 */
package com.pelvedex.xgjc.ui.selfplay

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.base.application.BaseApp
import com.android.base.callback.Callback
import com.android.base.callback.Callback2 as ParamCallback
import com.android.base.controller.BaseActivity
import com.android.base.helper.Logger
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.room.video.JzDatabase
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.core.channel.ChannelBus
import com.pelvedex.xgjc.binding.DramaSelfActivityApiDetailBinding
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.net.beans.LevelInfo2
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.ui.invite.InvitePageActivity
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import com.pelvedex.xgjc.ui.selfplay.adapter.PlayerPagerAdapter
import com.pelvedex.xgjc.ui.selfplay.adapter.PlayerFragment
import com.pelvedex.xgjc.ui.selfplay.pickerview.DramaSelfPickerView
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.view.popup.TipViews
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import me.jessyan.autosize.internal.CustomAdapt
import org.reactivestreams.Publisher
import kotlin.math.abs

class DramaSelfDetailActivity : BaseActivity(), CustomAdapt ,DramaSelfPickerView.PickerListener{

    var hasUnlockedIndex: Int = 3
    var animatorYuanbao: Animator? =null
    /**
     * Stops the cash animation and drops its listeners before hiding it, so a restart in
     * startRedbagRewardLottie begins from a clean view.
     */
    fun endLottie() {
        mBinding.lottieReward.cancelAnimation()
        mBinding.lottieReward.removeAllAnimatorListeners()
        ViewUtils.gone(mBinding.lottieReward)
    }

    /**
     * Starts the turntable collectors only while DataManager.isAppReady() is false.
     * supervisorScope keeps one failing collector from cancelling its siblings. This call suspends
     * for as long as any collector is active, and initDataFlowJob cancels it.
     */
    suspend fun mangeViewModel() {
        supervisorScope {
            if (!DataManager.isAppReady()) {
                launch {
                    ObservePageCoroutine(this@DramaSelfDetailActivity)()
                }
                launch { PageViewFlowCollector(this@DramaSelfDetailActivity).collectPageViewModel() }
                launch { ProgressFlowCollector(this@DramaSelfDetailActivity).collectProgress() }
                launch {
                    // collectLatest drops the handling of an older award when a newer one arrives,
                    // and null values are skipped.
                    pageViewModel.resultFlow.collectLatest { award ->
                        award?.sobInfo?.let { showMoneyAnim(it.total) }
                    }
                }
                launch {
                    mainViewModel.bannerFlow.collectLatest {
                        it?.let { r -> animateRedbagReward(r) }
                    }
                }
                launch {
                    pageViewModel.sobResult.collectLatest { sobResp ->
                        sobResp?.let { showLunPanPop(it, false, false) }
                    }
                }
            }
        }
    }

    lateinit var mBinding: DramaSelfActivityApiDetailBinding
    var playerFragment: PlayerFragment?=null
    var unlockDialogShowing = false
    val mainViewModel: MainPageMViewModel by viewModels()
    val pageViewModel: DramaSelfDetailViewModel by viewModels()
    var paramIndex: Int = 0
    /**
     * Picks the next turntable round. When canGoonPlay() is true the view model's start()
     * continues the run; otherwise running is turned back on and the view model is reset.
     */
    private fun goNextTurntable() {
        if (canGoonPlay()) {
            Logger.log("DramaApiDetailActivity", "goNextTurntable", "canGoonPlay")
            pageViewModel.start()
        } else {
            Logger.log("DramaApiDetailActivity", "goNextTurntable", "resetValue")
            pageViewModel.setRunning(true)
            pageViewModel.reset()
        }
    }

    /**
     * Dismisses the turntable popup if one is open, resets both LotteryManager counters, and asks
     * the view model for an ad-backed reward with skip false and lvSource 2. On the result it
     * updates the turntable total, shows the gained amount as a tip, refreshes level and
     * withdraw-scale info, and then moves to the next round.
     */
    fun unlockWithAd(
        overlay: PopupDialog?,
        index: Int,
        payAmount: Int,
        userState: Int
    ) {
        if (overlay != null) {
            PopupDialog.dismiss(overlay)
            LotteryManager.resetNormalCount()
            LotteryManager.resetMustSkipCount()
        }

        pageViewModel.lookVideo(
            index,
            payAmount,
            skip = false,
            lvType = userState,
            lvSource = 2
        ) {
            val info = it.sobInfo
            if (info != null) {
                val sobNum = info.sob
                // Reads total from it.sobInfo, which was already checked as non-null through info
                // just above.
                showMoneyAnim(it.sobInfo?.total!!)
                TipViews.showTextTip(MoneyFormat.format(sobNum))
            }
            updateLevelInfo(
                it.totalEpisodes,
                it.levelInfo
            )

            it.wrInfo?.let { wrInfo -> handleWrInfo(wrInfo) }
            goNextTurntable()
        }
        // These two lines run as soon as lookVideo returns, without waiting for its result
        // callback. This frees awardShowing for the next popup and stops the wheel.
        awardShowing = false
        mBinding.lunPanView.stopRotate()
    }

    fun continueAfterAd() {
        awardShowing = false
        goNextTurntable()
    }

    /**
     * Works like unlockWithAd, but requests with skip true, lvType 0 and lvSource 1, and only
     * moves to the next round when the result arrives. No reward amount is shown.
     */
    fun unlockWithSkip(
        overlay: PopupDialog?,
        index: Int,
        payAmount: Int
    ) {
        if (overlay != null) {
            PopupDialog.dismiss(overlay)
            LotteryManager.resetNormalCount()
            LotteryManager.resetMustSkipCount()
            ToastHelper.show(BaseApp.instance().getString(R.string.toast_skip1))
        }
        pageViewModel.lookVideo(
            index,
            payAmount,
            skip = true,
            lvType = 0,
            lvSource = 1
        ) {
            goNextTurntable()
        }
        awardShowing = false
    }

    /**
     * Adds a small reward through the main view model once the activity is started. The amount tip
     * and the next round only happen when the request returns a result, but awardShowing is
     * cleared either way.
     */
    fun handleSmallAward(smallNum: Long) {
        lifecycleScope.launchWhenStarted {
            val res = mainViewModel.addSmallSobInfo(smallNum)
            res?.let {
                it.sobInfo?.let { info -> showMoneyAnim(info.total) }
                val realValue = MoneyFormat.format(smallNum)
                TipViews.showTextTip(realValue.toString())
                goNextTurntable()
            }
            awardShowing = false
        }
    }

    /**
     * Used as the confirm path of the pager's lock check. It re-enables swiping that handleUnlock
     * disabled, resumes the running state, and reports true to the adapter.
     */
    private fun onUnlockConfirmed(result: (Boolean) -> Unit) {
        mBinding.viewPager2.isUserInputEnabled = true
        pageViewModel.setRunning(true)
        pageViewModel.resumeRunning()
        result(true)
    }

    /**
     * The cancel path of the pager's lock check reports false and then moves the pager back.
     * handleUnlock passes the same index to buildUnlockList as a 1-based chapter number, so for
     * index 5 the pager goes to page 3, the page of chapter 4.
     */
    private fun onUnlockCancelled(result: (Boolean) -> Unit, index: Int) {
        mBinding.viewPager2.isUserInputEnabled = true
        pageViewModel.setRunning(true)
        pageViewModel.resumeRunning()
        result(false)
        mBinding.viewPager2.currentItem = index - 2
    }

    /**
     * Shows a floating "+amount" label over the red-packet title. Amounts under 1000 appear raw:
     * 500 becomes "+500". Larger amounts go through MoneyFormat with 2 decimals and a currency
     * suffix. The previous set is cancelled first, so its listeners cannot hide the label that is
     * about to be shown.
     */
    private fun increaseRedbag(increase: Long) {
        lifecycleScope.launch {
            cancelAnimatorRedbag()
            ViewUtils.show(
                mBinding.tvRedbagUp,mBinding.redbagTitle
            )
            val newAnimText = if (increase < 1000L) {
                "+$increase"
            } else {
                val t = MoneyFormat.format(increase, 2)
                "+${t}元"
            }
            mBinding.tvRedbagUp.text = newAnimText
            // Both end and cancel hide the label, so it never stays on screen after the set stops.
            // The set is kept in animatorRedbag so the next call can cancel it.
            val sets = ViewAnimations.fadeInAndScale(
                mBinding.tvRedbagUp,
                mBinding.redbagTitle.getAmountText()
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        ViewUtils.gone(mBinding.tvRedbagUp)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        ViewUtils.gone(mBinding.tvRedbagUp)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
            animatorRedbag = sets
        }
    }

    /**
     * Listeners are removed before cancel. Android fires both cancel and end callbacks on cancel,
     * and they would otherwise run the old handlers.
     */
    fun cancelAnimatorRedbag() {
        animatorRedbag?.removeAllListeners()
        animatorRedbag?.cancel()
        animatorRedbag = null
    }

    fun cancelAnimatorYuanbao() {
        animatorYuanbao?.removeAllListeners()
        animatorYuanbao?.cancel()
        animatorYuanbao = null
    }

    private var dpPlayInited = false
    lateinit var  adapter: PlayerPagerAdapter
    /**
     * Runs once per activity instance, guarded by dpPlayInited. It attaches the adapter, sets
     * vertical paging, mirrors the selected page into currentIndex as page + 1, and then loads
     * chapters in a coroutine.
     */
    private fun initDpPlay() {
        if (dpPlayInited) {
            return
        }
        com.shuyu.gsyvideoplayer.j.d.f(4)
        mBinding.viewPager2.adapter = adapter
        mBinding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentIndex is 1-based, so page 0 is stored as 1 and written to the local
                // record off the main thread.
                pageViewModel.currentIndex = position + 1
                updateRecordAsync(pageViewModel.currentIndex)
            }
        })

        lifecycleScope.launch {
            // If the view model has no unlock record for this drama, a fallback record is built
            // from the compilation so that playInfo is never null after this block.
            playInfo = pageViewModel.initUnlockInfo(compilation)
            if (playInfo == null) {
                // default record history
                playInfo = VideoRecord.VideoRecordInfo(
                   1,
                    arrayListOf(),
                    compilation.stagePhoto,
                    compilation.status,
                    System.currentTimeMillis(),
                    compilation.title,
                    compilation.total.toLong(),
                    arrayListOf(
                        1, 2, 3
                    ),
                    compilation.videoId

                )
            }

            DataManager.recordVideo(compilation)
            val dramas = pageViewModel.getDramas(
                compilation.videoId,
                compilation.title,compilation.stagePhoto
            )
            Logger.log("dramas", dramas)
            dramas?.let {
                it.forEach { chapter ->
                    val current = pageViewModel.unlockedIndexes
                    val next = chapter.chapter_order + 1
                    chapter.lock = !current.contains(next)
                    Logger.log(chapter)
                }
                adapter.dramas.addAll(it)
                adapter.notifyDataSetChanged()
                // paramIndex is the 1-based chapter from the intent, and 0 means none was given.
                // Chapter 1 needs no jump because the pager already starts on page 0. paramIndex 4
                // jumps straight to page 3 without animation.
                if(paramIndex!=0){
                    val index = paramIndex - 1
                    if (index != 0) {
                        mBinding.viewPager2.setCurrentItem(index, false)
                    }
                }
                mBinding.pickerView.bindCompilation(
                    it,
                    compilation,
                    pageViewModel.unlockedIndexes
                )
            }
        }

        dpPlayInited = true
    }

    var awardShowing = false


    /**
     * Builds a reward-ad loader on the rewarded slot. callback receives the completion, callshow
     * is registered as the close listener and callupdate as the error callback, and then the
     * loader is shown.
     */
    fun loadRewardAd(tag: String, amount: Int, callback: ValueCallback, callshow: RangeCallback, callupdate: ParamCallback<String>,) {
        val loader = VideoAdLoader.create(
            this,
            tag,
            amount,
            AdSlotIds.getRewardPosId(),
            callback
        )
        loader.setCloseListener(
            callshow
        )
        loader.setErrorCallback(
            callupdate
        )
        loader.showWithKey(BaseApp.instance().getString(R.string.load_ad))
    }

    private var manageAwardJob: Job? = null
    /**
     * Starts a fresh turntable cycle. It spins the wheel, pauses progress at a full 360, and
     * auto-opens the popup after 500 ms. If nothing cancels it first, a 60 s fallback stops the
     * wheel and moves to the next round. onLunPanClicked cancels that fallback.
     */
    fun manageAward() {
        manageAwardJob = lifecycleScope.launchWhenStarted {
            delay(60000L)
            mBinding.lunPanView.stopRotate()
            goNextTurntable()
        }
        mBinding.lunPanView.startRotate()
        pageViewModel.setRunning(false)
        pageViewModel.setProgress(360f)
        ClickUtils.setOnSingleClick(mBinding.lunPanView){
            onLunPanClicked()
        }
        lifecycleScope.launchWhenStarted {
            delay(500)
            onLunPanClicked()
        }
    }

    /**
     * index is a 1-based chapter, so chapter 1 maps to page 0. A failing jump is logged instead of
     * thrown.
     */
    private fun scrollToPage(index: Int) {
        try {
            Logger.log("DramaApiDetailActivity", "setCurrentItem no scroll")
            mBinding.viewPager2.setCurrentItem(index - 1, false)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("DramaApiDetailActivity", "setCurrentItem no scroll", e.message)
        }
    }

    private fun resumePlayer() {
        playerFragment?.resumeVideo()
    }

    var valueAnimator: ValueAnimator? = null

    private fun showWithdrawTip() {
        // The tip and the swipe guide appear only while Preferences.isVideoGuideShown() is false.
        val show = Preferences.isVideoGuideShown()
        if (!show) {
            // Colours two character ranges of the hint text, 2 to 4 and 13 to 17, and then starts
            // the swipe guide.
            mBinding.tvSequence.text = SpanBuilder.of(
                "转满三圈领大额现金, \n满100元自动打款至微信~"
            ).color(Color.parseColor("#EB0E10"), 2, 4).color(Color.parseColor("#EB0E10"), 13, 17).build()
            startSwitchLottie()
        }

    }

    /**
     * wr is stored and displayed in hundredths of a percent. With a stored 150 and a new 200, the
     * popup shows "1.5%" to "2.0%". No popup appears when the stored value is 0 or the value did
     * not rise, but the new value is always saved.
     */
    private fun handleWrInfo(wrInfo: VideoRecord.WrInfo) {
        val current = wrInfo.wr
        val lastWr = Preferences.getWithdrawScale()
        if (current > lastWr && lastWr > 0) {
            PopupHelper
                .showWithdrawScaleUp(
                    this,
                    "${(lastWr / 100f)}%",
                    "${(current.toFloat() / 100)}%"
                ) {
                    WithdrawActivity.start(this, true)
                }
        }
        Preferences.setWithdrawScale(current)
    }

    /**
     * index is the 1-based chapter shown in the dialog label. unlock is the chapter list from
     * buildUnlockList, which goes to the video-complete listener. call runs on a successful unlock
     * and no runs on a skip or close.
     */
    private fun showUnlockDialog(
        index: Long,
        unlock: List<Int>,
        call: Callback?,
        no: Callback?
    ) {
        val data = compilation
        // This flag also blocks handleComplete and a second dialog from the picker. The flag stays
        // set until the reward callback (after the unlock request), a close without reward or
        // cancel clears it.
        unlockDialogShowing = true
        PopupDialogs.showUnlockDramaPop(
            this@DramaSelfDetailActivity,
            data.title,
            "第${index}集",
            2,
            "50元",
            { overlay: PopupDialog ->
                loadRewardAd(
                    getRedbagTitle(),
                    0,
                    VideoCompleteListener(this, overlay, data, unlock, call),
                    SkipUnlockListener(overlay, this, no),
                    ParamCallback { }
                )
            },
            {
                unlockDialogShowing = false
                no?.call()
            }
        )
    }

    var animatorRedbag: Animator? = null


    /**
     * Counts the red-packet title up from total - increase to total. With total 1200 and increase
     * 200 it counts 1000 to 1200 over 1500 ms after a 1300 ms delay. When that count ends, the
     * "+increase" label is shown. Both values are converted to Int, so totals outside the Int
     * range wrap.
     */
    fun animateRedbagReward(reward: HbReward) {
        var startValue = reward.total - reward.increase
        val increase = reward.increase
        val endValue = reward.total.toInt()
        startRedbagRewardLottie()
        // If a previous count is still pending or running, the new count starts from the number
        // currently shown, so the display never jumps back. The old animator's listeners are
        // removed before cancel, so its end callback cannot show the old increase.
        if (valueAnimator?.isStarted == true) {
            // During the start delay nothing has counted yet, and animatedValue reads 0.
            val counting = valueAnimator?.isRunning == true
            valueAnimator?.pause()
            val animatedValue = valueAnimator?.animatedValue as Int?
            if (counting && animatedValue != null) {
                startValue = animatedValue.toLong()
            }
            valueAnimator?.removeAllUpdateListeners()
            valueAnimator?.removeAllListeners()
            valueAnimator?.cancel()
        }
        valueAnimator = ValueAnimator
            .ofInt(
                startValue.toInt(), endValue
            ).apply {
            duration = 1500
            startDelay = 1300
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                mBinding.redbagTitle.showAmount(animatedValue.toLong())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    increaseRedbag(increase)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        valueAnimator?.start()
    }

    /**
     * Restarts the swipe guide. A tap or a 3 s timer hides it, and either path cancels a running
     * animation, which leads into the collect guide through videoSwitchListener.
     */
    private fun startSwitchLottie() {
        hideSwitchLottie()

        ViewUtils.show(mBinding.lottieSwitchPage)
        mBinding.lottieSwitchPage.setImageAssetsFolder("lottie/images_video_switch")
        mBinding.lottieSwitchPage.setAnimation("lottie/video_huadong.json")
        mBinding.lottieSwitchPage.playAnimation()
        mBinding.lottieSwitchPage.addAnimatorListener(videoSwitchListener)
        ClickUtils.setOnSingleClick(mBinding.lottieSwitchPage) {
            hideSwitchLottie()
        }
        mBinding.lottieSwitchPage.postDelayed({ hideSwitchLottieDelayed() }, 3000L)
    }

    private fun hideSwitchLottieDelayed() {
        hideSwitchLottie()
    }

    private fun startCollectLottie() {
        hideCollectLottie()

        ViewUtils.show(mBinding.step2Container)
        mBinding.lottieCollectHb.setImageAssetsFolder("lottie/images_hb_collect")
        mBinding.lottieCollectHb.setAnimation("lottie/collect_hb_dianji.json")
        mBinding.lottieCollectHb.playAnimation()
        mBinding.lottieCollectHb.addAnimatorListener(hbCollectListener)
        ClickUtils.setOnSingleClick(mBinding.step2Container) {
            hideCollectLottie()
        }
        mBinding.lottieCollectHb.postDelayed({ hideCollectLottieDelayed() }, 3000L)
    }

    private fun hideCollectLottieDelayed() {
        hideCollectLottie()
    }

    /**
     * A natural end only hides the swipe guide. A cancel, coming from a tap or the 3 s timer in
     * hideSwitchLottie, also starts the collect-red-packet guide as the second step.
     */
    val videoSwitchListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.gone(mBinding.lottieSwitchPage)
        }

        override fun onAnimationCancel(animation: Animator) {
            ViewUtils.gone(mBinding.lottieSwitchPage)
            startCollectLottie()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /**
     * Only a cancel of the collect guide, by tap or timer, marks the video guide as shown, so
     * showWithdrawTip shows nothing on later visits.
     */
    val hbCollectListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.gone(mBinding.lottieCollectHb)
        }

        override fun onAnimationCancel(animation: Animator) {
            ViewUtils.gone(mBinding.lottieCollectHb)
            Preferences.setVideoGuideShown(true)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /**
     * cancelAnimation runs before the listeners are removed, so a still-playing animation still
     * reaches its cancel callback.
     */
    private fun hideSwitchLottie() {
        mBinding.lottieSwitchPage.cancelAnimation()
        mBinding.lottieSwitchPage.removeAllAnimatorListeners()
        ViewUtils.gone(mBinding.lottieSwitchPage)
    }

    private fun hideCollectLottie() {
        mBinding.lottieCollectHb.cancelAnimation()
        mBinding.lottieCollectHb.removeAllAnimatorListeners()
        ViewUtils.gone(mBinding.step2Container)
    }

    var unlockIndex = -1L

    var lastUnlockIndex = -1L
    private var canGoonPlayFlag = false


    private var initDataFlowJob: Job? = null
    /**
     * Loads the current turntable amount once and then starts the view-model collectors.
     * launchWhenStarted suspends this work while the activity is not started.
     */
    fun initDataFlow() {
        getSobWithdrawInfo { sobResp ->
            val info = sobResp.sobInfo
            if (info != null) {
                showMoneyAnim(info.sob!!)
            }
        }
        initDataFlowJob=lifecycleScope.launchWhenStarted {

            mangeViewModel()
        }
        lifecycleScope.launchWhenStarted {

            pageViewModel.countFlow.collectLatest {
            }
        }

    }


    /**
     * Keys are chapter numbers already counted in this activity instance. This stops a chapter
     * from being scored twice when it is replayed or revisited.
     */
    val recordedMap = mutableMapOf<Int, Boolean>()
    var pushDjInfoJob: Job? = null
    var playInfo: VideoRecord.VideoRecordInfo? = null

    /**
     * Runs when a chapter starts playing. Each chapter is counted once, and a chapter not yet in
     * playInfo.episodes is reported after 10 s of play. Starting another chapter cancels a pending
     * report. The score request then updates stored level info and the withdraw scale.
     */
    private fun addToScore() {
        val currentSeq = compilation.currentId
        val key = currentSeq.toInt()
        if (recordedMap.containsKey(key)) {
            return
        }
        recordedMap[key] = true
        DataManager.recordVideo(compilation)
        if (!hasSeen(key)) {
            pushDjInfoJob?.cancel()
            pushDjInfoJob = lifecycleScope.launchWhenStarted {
                delay(10000)
                pushDjInfo(key)
                playInfo?.episodes?.add(key)
            }
        }
        lifecycleScope.launch {
            val record = pageViewModel.addScore(compilation.videoId.toInt(),key)
            if (record != null) {
                record.levelInfo?.let {
                    if (record.totalEpisodes > 0) {
                        it.totalEpisodes = record.totalEpisodes
                    }
                    DataManager.setLevelInfo(it)
                }
            }
            if (record != null) {
                record.wrInfo?.let {
                    handleWrInfo(it)
                }
            }
        }
    }

    /**
     * Seeds DataManager's level info on first use. After that it replaces it only when the new
     * episode total is higher: a stored 12 is replaced by 15 but kept against 10. A zero or null
     * score changes nothing.
     */
    private fun updateLevelInfo(score: Long?, info: LevelInfo2?) {
        if (score != null && info != null) {
            if (DataManager.levelInfo == null) {
                DataManager.setLevelInfo(info)
                DataManager.levelInfo?.totalEpisodes = score
            }
            if (DataManager.levelInfo != null && score > 0L) {
                if (score > DataManager.levelInfo!!.totalEpisodes) {
                    info.totalEpisodes = score
                    DataManager.setLevelInfo(info)
                }
            }
        }
    }

    /**
     * Cancels the 60 s fallback from manageAward, then fetches the latest amount and opens the
     * turntable popup with isLookAd and isThree set.
     */
    private fun onLunPanClicked() {
        manageAwardJob?.cancel()
        Logger.log("主动点击轮盘弹窗")
        getSobWithdrawInfo { sobResp ->
            val info = sobResp.sobInfo
            if (info != null) {
                showMoneyAnim(info.sob!!)
            }
            showLunPanPop(sobResp, true, true)
        }
    }

    fun stopLunPanAnim() {
        mBinding.lunPanView.stopRotate()
    }

    private fun getRedbagTitle(): String {
        return "hs-短剧-${compilation.title}"
    }

    fun getDramaTag(): String {
        return "hs-短剧-${compilation.title}"
    }

    /**
     * Fetches the turntable amount once the activity is started, keeps it in pageViewModel.sobInfo
     * for later popups, and calls back only when the result is non-null.
     */
    fun getSobWithdrawInfo(call: (SobInfoResult) -> Unit) {

        lifecycleScope.launchWhenStarted {
            val sobInfoResult = mainViewModel.fetchSobInfo()
            pageViewModel.sobInfo = sobInfoResult
            sobInfoResult?.let(call)
        }
    }

    lateinit var compilation: VideoData
    /**
     * index is a 0-based page, so currentIndex is stored as index + 1. While the unlock dialog is
     * open, the pager is not moved, so it stays on the locked chapter. Exceptions from the jump
     * are swallowed.
     */
    fun handleComplete(index: Int) {
        Logger.log("handleComplete", index)
        if (unlockDialogShowing) {
            return
        }
        try {
            mBinding.viewPager2.setCurrentItem(index, false)
            pageViewModel.currentIndex = index + 1
        } catch (e: Exception) {
        }
    }

    // The requested chapter plus the next chapter that is still locked, if any.
    private fun buildUnlockList(index: Int): List<Int> {
        // Example: requesting chapter 4 of 10 with chapters {1, 2, 3, 5} unlocked gives [4, 6].
        // For the last chapter only [index] is returned.
        val shouldUnlockList = mutableListOf(index)
        if (index + 1 <= compilation.total) {
            val current = pageViewModel.unlockedIndexes

            for (index1 in index + 1..compilation.total) {
                if (current.contains(index1)) {
                    continue
                }
                shouldUnlockList.add(index1)
                break
            }
        }
        return shouldUnlockList
    }
    /**
     * Opens the withdraw/turntable popup at most once at a time. awardShowing stays true until one
     * of the reward paths or the dismiss handler clears it. The video is paused while the popup is
     * shown.
     */
    fun showLunPanPop(
        sobResp: SobInfoResult,
        isLookAd: Boolean,
        isThree: Boolean
    ) {
        lifecycleScope.launchWhenStarted {
            if (awardShowing) {
                return@launchWhenStarted
            }
            awardShowing = true
            playerFragment?.pauseVideo()
            PopupHelper.showWithdrawHint2(
                this@DramaSelfDetailActivity,
                sobResp,
                isLookAd,
                isThree,
                UnlockPopupHandler(this@DramaSelfDetailActivity),
                LockPopupHandler(this@DramaSelfDetailActivity),
                SobPopupLambda(sobResp, this@DramaSelfDetailActivity, isThree),
                DismissAwardLambda(this@DramaSelfDetailActivity)
            )
        }
    }

    /**
     * When DataManager.isAppReady() is true, the share button and turntable are hidden and no
     * progress runs. Otherwise the progress counter starts running at once.
     */
    fun initViews() {
        if(DataManager.isAppReady()){
            ViewUtils.gone(mBinding.ivShare,mBinding.lunPanView)
        }else{
            pageViewModel.setRunning(true)
            pageViewModel.resumeRunning()
        }
        mBinding.tvDramaTitle.text = compilation.title
        mBinding.pickerView.listener = this
        initDpPlay()
        updateInfos()
        showWithdrawTip()
    }


    /**
     * Replaces the plain title set in initViews with the title plus chapter count, and shrinks the
     * text to 14sp once that string is longer than 15 characters.
     */
    fun updateInfos() {
        val split = compilation.title + "·共" + compilation.total + "集"
        if (split.length > 15) {
            mBinding.tvDramaTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        mBinding.tvDramaTitle.text = split

    }

    // A short tap opens the turntable, a drag moves the view and snaps it to the nearest side.
    @SuppressLint("ClickableViewAccessibility")
    fun initDrag() {
        mBinding.lunPanView.setOnTouchListener(object : View.OnTouchListener {
            private var offsetY = 0f
            private var offsetX = 0f
            private var downX = 0f
            private var downY = 0f
            private var lastX = 0f
            private var lastY = 0f

            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view != null && event != null) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        downX = view.x
                        downY = view.y
                        // The offsets keep the touch point at the same spot on the view while
                        // dragging, so the view does not jump under the finger.
                        offsetX = view.x - event.rawX
                        offsetY = view.y - event.rawY
                    } else if (event.action == MotionEvent.ACTION_MOVE) {
                        lastX = offsetX + event.rawX
                        lastY = offsetY + event.rawY
                        mBinding.lunPanView.animate().x(lastX).y(lastY).setDuration(0L).start()
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        // A drag of less than 20 px on both axes counts as a tap. The popup opens
                        // unless countState is 3. When countState is 3 and a result exists, the
                        // popup opens through onLunPanClicked instead.
                        val dx = abs(view.x - downX)
                        val dy = abs(view.y - downY)
                        if (dx < 20f && dy < 20f) {
                            if (pageViewModel.countState.value != 3) {
                                getSobWithdrawInfo { sobResp ->
                                    sobResp.sobInfo?.let { showMoneyAnim(it.sob!!) }
                                    showLunPanPop(sobResp, true, false)
                                }
                            }
                            if (pageViewModel.resultLiveData.value != null) {
                                if (pageViewModel.countState.value == 3) {
                                    onLunPanClicked()
                                }
                            }
                        } else if (lastX < ViewUtils.screenWidth() / 2 - view.width / 2) {
                            mBinding.lunPanView.animate().x(ViewUtils.dp2px(5).toFloat()).y(lastY)
                                .setDuration(200L).start()
                            mBinding.lunPanView.setDockSide(0)
                        } else {
                            mBinding.lunPanView.animate()
                                .x((ViewUtils.screenWidth() - view.width - ViewUtils.dp2px(5)).toFloat())
                                .y(lastY).setDuration(200L).start()
                            mBinding.lunPanView.setDockSide(1)
                        }
                    }
                }
                return true
            }
        })
    }

    fun initListeners() {
        ClickUtils.setOnSingleClick(mBinding.ivBack) {
            finish()
        }
        ClickUtils.setOnSingleClick(mBinding.ivShare) {
            InvitePageActivity.start(this)
        }
        ClickUtils.setOnSingleClick(mBinding.tvSelect) {
            mBinding.pickerView.showPicker()
            // The close overlay covers the screen above the picker plus 30 dp, so a tap anywhere
            // outside the picker hides it.
            val allpaddingHeight = ViewUtils.screenHeight() - mBinding.pickerView.getHeight()
            val layoutParams = mBinding.pickerClose.layoutParams
            layoutParams.height = allpaddingHeight + ViewUtils.dp2px(30f)
            ViewUtils.show(mBinding.pickerClose)
        }
        ClickUtils.setOnSingleClick(mBinding.pickerClose) {
            onHide()
        }
    }


    /**
     * idx is a 1-based chapter from the picker. Type 1 jumps to an unlocked chapter. Type 2 opens
     * the unlock dialog, which scrolls to that chapter on success or resumes the current video on
     * skip or close.
     */
    override fun onClick(
        idx: Int,
        type: Int
    ) {
        onHide()
        when(type){
            1 -> {
                mBinding.viewPager2.setCurrentItem(idx-1   ,false)
                pageViewModel.currentIndex = idx

            }
            2 -> {
                Logger.log("DramaApiDetailActivity", "onclick")

                if (unlockDialogShowing) {
                    return
                }
                playerFragment?.pauseVideo()
                showUnlockDialog(
                    idx.toLong(),
                    buildUnlockList(idx),
                    Callback { scrollToPage(idx) },
                    Callback { resumePlayer() }
                )

            }

        }

    }

    val listener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.gone(mBinding.lottieReward)
        }

        override fun onAnimationCancel(animation: Animator) {
            ViewUtils.gone(mBinding.lottieReward)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Clears any previous cash animation before playing it again. The shared listener hides the
     * view when the animation ends or is cancelled.
     */
    fun startRedbagRewardLottie() {
        endLottie()

        ViewUtils.show(mBinding.lottieReward)
        mBinding.lottieReward.setImageAssetsFolder("lottie/images_cash2")
        mBinding.lottieReward.setAnimation("lottie/images_cash4.json")
        mBinding.lottieReward.playAnimation()
        mBinding.lottieReward.addAnimatorListener(listener)
    }

    /**
     * The adapter and its callbacks must be set before initViews, because initDpPlay attaches this
     * adapter to the pager and the callbacks start firing as pages load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DramaSelfActivityApiDetailBinding.inflate(LayoutInflater.from(this))
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(mBinding.getRoot())
        compilation = intent.getSerializableExtra("key_drama") as VideoData
        paramIndex = intent.getIntExtra("key_index",0)
        if (compilation == null) {
            finish()
        }
        adapter = PlayerPagerAdapter(this, mutableListOf())

        adapter.onComplete = {
            this@DramaSelfDetailActivity.handleComplete(it)
        }
        adapter.lockCheck = { index, result ->
            this@DramaSelfDetailActivity.handleUnlock(
                index,
                result
            )
        }
        // Decides whether a 1-based chapter is locked. Nothing is locked while
        // DataManager.isAppReady() is true.
        adapter.checkLockCall =     {
            idx->
            if (DataManager.isAppReady()) {
                false
            } else {
                !pageViewModel.unlockedIndexes.contains(idx)
            }
        }
        // chapter_order is 0-based, so currentId becomes the 1-based chapter. Starting playback
        // resumes turntable progress and scores the chapter.
        adapter.onChapterPlay = (
            {
                selected, player ->
                compilation.currentId = selected.chapter_order + 1L
                playerFragment = player
                pageViewModel.setRunning(true)
                pageViewModel.resumeRunning()
                addToScore()

            }
        )
        // Pausing the player pauses turntable progress, and resuming restarts it.
        adapter.onChapterChecked = { _, pause ->
            Logger.log("onPause", pause)
            pageViewModel.setRunning(!pause)
            if (!pause) {
                pageViewModel.resumeRunning()
            }
        }

        adapter.currentProvider = {
            mBinding.viewPager2.getCurrentItem()
        }

        adapter.onProgress = { _: Long -> }

        initViews()
        initDataFlow()
        initListeners()

    }

    /**
     * Gives the picker the current chapter as a 1-based number.
     */
    override fun getCurrent(): Int {
        return pageViewModel.currentIndex
    }

    fun canGoonPlay(): Boolean {
        return canGoonPlayFlag
    }

    /**
     * Lays the screen out against a 360 dp design width.
     */
    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Posts the guess-you-like event after the default back handling so other screens can react to
     * leaving the player.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ChannelBus.post(
            "EVENT_SHOW_GUESS_LIKE"
        )
    }


    companion object {
        /**
         * index is the 1-based chapter to open first. Passing 0 opens the first page.
         */
        fun start(context: Context, compilation: VideoData,index:Int){
            val intent=Intent(context,DramaSelfDetailActivity::class.java)
            intent.putExtra("key_drama",compilation)
            intent.putExtra("key_index",index)
            context.startActivity(intent)
        }
    }
    override fun onHide() {
        mBinding.pickerView.slideIn()
        ViewUtils.gone(mBinding.pickerClose)
    }

    /**
     * Called by the adapter when a locked page is reached. It freezes progress and swiping until
     * the dialog is confirmed or cancelled, and both paths restore them through onUnlockConfirmed
     * or onUnlockCancelled.
     */
    fun handleUnlock(index: Int, result: (Boolean) -> Unit) {
        Logger.log("handleUnlock", index)
        pageViewModel.setRunning(false)
        mBinding.viewPager2.isUserInputEnabled = false
        showUnlockDialog(
            index.toLong(),
            buildUnlockList(index),
            Callback { onUnlockConfirmed(result) },
            Callback { onUnlockCancelled(result, index) }
        )
    }

    fun pushDjInfo(index: Int) {
        EventReporter.reportAppStatus("hs-" + compilation.title, "$index")
    }

    /**
     * Checks whether a chapter is already in playInfo.episodes. It returns false when playInfo or
     * its list is null, and any iteration error is logged and treated as not seen.
     */
    fun hasSeen(key: Int): Boolean {
        var seen = false
        try {
            val iterator = playInfo?.episodes?.iterator()
            iterator?.let {
                while (it.hasNext()) {
                    val next = it.next()
                    if (next == key) {
                        seen = true
                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return seen
    }
    /**
     * Moves the local record update to an IO thread so the database is not touched on the main
     * thread.
     */
    private fun updateRecordAsync(current: Int) {
        Flowable.just("").subscribeOn(Schedulers.io()).flatMap { updateRecord(current) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Sets the saved current chapter of this drama's local record to current. It does nothing when
     * no record exists for the video id.
     */
    private fun updateRecord(current: Int): Publisher<String> {
        val updates = mutableListOf<Long>()
        updates.add(compilation.videoId)
        val records = JzDatabase.getDatabase().getVideoDao().getVideosByIds(updates)
        Logger.log("filter video list record is:$records")
        records.forEach {
            it.currentId = current.toLong()
        }
        JzDatabase.getDatabase().getVideoDao().updateAll(records)
        return Flowable.just("")
    }

    /**
     * Only updates the amount shown on the turntable widget. Callers pass either a total or a
     * single gain.
     */
    fun showMoneyAnim(amount: Long) {
        mBinding.lunPanView.setMoneyAmount(amount)
    }
}
