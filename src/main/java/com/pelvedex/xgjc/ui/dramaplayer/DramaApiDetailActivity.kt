/*
 * Plays a short drama through the DPSdk drama-detail widget, gates later episodes behind
 * rewarded-ad unlock dialogs, and runs a turntable (lunPanView) and an animated red-packet balance
 * beside the player. onCreate reads the drama and an optional start episode from the intent.
 * initViews then asks the view model for the unlock state and builds playInfo, and only after that
 * creates the widget and attaches its fragment. initDataFlow collects view-model flows that drive
 * the turntable and balance, and initListeners wires the buttons and the event bus. The widget's
 * listener callbacks and the popup callbacks share unlockSet, playInfo, lastUnlockIndex,
 * autoPlayFlag and the awardShowing and unlockDialogShowing flags, each reading and writing them.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.base.application.BaseApp
import com.android.base.controller.BaseActivity
import com.android.base.callback.Callback as Action
import com.android.base.callback.Callback2
import com.android.base.helper.Logger
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.google.gson.Gson
import com.pelvedex.xgjc.binding.DramaActivityApiDetailBinding
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.business.utils.clickNoRepeat
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.ui.dramaplayer.view.DramaPickerView
import com.pelvedex.xgjc.ui.invite.InvitePageActivity
import com.pelvedex.xgjc.ui.main.ComeBackEvent
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.view.popup.TipViews
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Implements DramaPickerView.Listener through onClick, onHide and current, so the episode picker
 * can jump to or unlock episodes. Implements CustomAdapt to pin screen adaptation to a 360dp
 * design width.
 */
class DramaApiDetailActivity : BaseActivity(), DramaPickerView.Listener, CustomAdapt {

    /**
     * Waits until the activity is STARTED. It then hands lunpanPush a callback that moves to the
     * next turntable round, and clears awardShowing once lunpanPush returns.
     */
    fun awardSmall() {
        lifecycleScope.launchWhenStarted {
            pageViewModel.lunpanPush {
                goNextTurntable()
            }
            awardShowing = false
        }
    }


    /**
     * Guards initPlayer so the widget fragment is created and attached at most once per activity
     * instance.
     */
    private var isPageOpened = false

    companion object {
        /**
         * Puts -1 as key_index, which initPlayer treats as no requested episode, so the widget
         * keeps its own starting position.
         */
        fun start2(context: Context, drama: DPDrama) {
            Intent(context, DramaApiDetailActivity::class.java).also {
                it.putExtra("key_drama", drama)
                it.putExtra("key_index", -1)
                context.startActivity(it)
            }
        }

        /**
         * Passes an explicit episode index, which initPlayer applies with setCurrentDramaIndex
         * after the fragment is attached.
         */
        fun startAt(context: Context, drama: DPDrama, index: Int) {
            Intent(context, DramaApiDetailActivity::class.java).also {
                it.putExtra("key_drama", drama)
                it.putExtra("key_index", index)
                context.startActivity(it)
            }
        }
    }

    /**
     * Stays null until initDpPlay runs, and that only happens when DPSdk reports a successful
     * init, so every use goes through a safe call.
     */
    var widget: IDPWidget? = null

    /**
     * Makes showGuessLike build and show its popup at most once per activity, even if the last
     * episode completes again.
     */
    private var guessLikeShown = false

    var dramaItem: DPDrama? = null

    /**
     * Set by the play and continue callbacks and cleared by pause. goNextTurntable reads it
     * through canGoonPlay to choose between restarting and resetting the turntable.
     */
    private var autoPlayFlag = false

    /**
     * Filled in initViews from the server record or a local fallback. currentId drives the episode
     * label and `current`, and total bounds the search in unlockList.
     */
    var playInfo: VideoRecord.VideoRecordInfo? = null

    lateinit var mBinding: DramaActivityApiDetailBinding

    /**
     * Stops mangeLunPanPop from stacking a second turntable popup. awardSmall, unlockWithAd,
     * unlockWithSkip and continueAfterAd clear it.
     */
    var awardShowing = false
    /**
     * Set while the unlock dialog is open and cleared on both the reward path and the decline
     * path.
     */
    var unlockDialogShowing = false

    /**
     * Holds the floating "+amount" animation so the next balance increase can cancel it before
     * starting its own.
     */
    var animatorRedbag: Animator? = null
    var animatorYuanbao: Animator? = null
    val TAG = "DramaApiDetailActivity"

    /**
     * Start episode read from the intent; -1 means none was requested.
     */
    private var index = -1

    /**
     * endLottie runs first so the shared listener is never attached twice. That listener hides the
     * lottie view again when the animation ends or is cancelled.
     */
    fun startRedbagRewardLottie() {
        endLottie()
        ViewUtils.show(mBinding.lottieAnimationReward)
        mBinding.lottieAnimationReward.setImageAssetsFolder("lottie/images_cash2")
        mBinding.lottieAnimationReward.setAnimation("lottie/images_cash4.json")
        mBinding.lottieAnimationReward.playAnimation()
        mBinding.lottieAnimationReward.addAnimatorListener(listener)
    }

    /**
     * Listeners are removed before cancel, so the cancel and end callbacks of the discarded
     * animator do not run.
     */
    fun cancelAnimatorYuanbao() {
        animatorYuanbao?.removeAllListeners()
        animatorYuanbao?.cancel()
        animatorYuanbao = null
    }

    fun cancelAnimatorRedbag() {
        animatorRedbag?.removeAllListeners()
        animatorRedbag?.cancel()
        animatorRedbag = null
    }

    // 余额增多
    private fun increaseRedbag(increase: Long) {
        // Runs in lifecycleScope, so it is dropped once the activity is destroyed. Amounts below
        // 1000 show raw, for example 999 gives "+999". Larger ones go through MoneyFormat.format
        // with two decimals plus the 元 suffix, so 1500 gives MoneyFormat.format(1500, 2) followed
        // by 元.
        lifecycleScope.launch {
            // Cancels the previous float without its listener, so that old end callback cannot
            // hide the label just shown for this increase.
            cancelAnimatorRedbag()
            ViewUtils.show(mBinding.tvRedbagUp, mBinding.redbagTitle)
            mBinding.tvRedbagUp.text =
                if (increase < 1000) {
                    "+$increase"
                } else {
                    "+${MoneyFormat.format(increase, 2)}元"
                }
            // The animator from ViewAnimations.fadeInAndScale is stored in animatorRedbag. Its end
            // listener hides tvRedbagUp again.
            val animator = ViewAnimations.fadeInAndScale(mBinding.tvRedbagUp, mBinding.redbagTitle.getAmountText())
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.gone(mBinding.tvRedbagUp)
                }
            })
            animatorRedbag = animator
        }
    }

    /**
     * Shared by startRedbagRewardLottie. It hides the reward lottie view whether the animation
     * finishes or is cancelled.
     */
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.gone(mBinding.lottieAnimationReward)
        }

        override fun onAnimationCancel(animation: Animator) {
            ViewUtils.gone(mBinding.lottieAnimationReward)
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }


    /**
     * Called from the initViews coroutine after playInfo is set. isPageOpened is set even when
     * widget stayed null, so a second call never retries.
     */
    private fun initPlayer() {
        if (isPageOpened) {
            return
        }
        initDpPlay()
        widget?.let {
            // State loss is allowed because this runs from a coroutine that can resume after
            // onSaveInstanceState. The commit is skipped entirely once the fragment manager is
            // destroyed.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .apply { if (!supportFragmentManager.isDestroyed) commitAllowingStateLoss() }
            val toIndex = index
            if (toIndex != -1) {
                it.setCurrentDramaIndex(toIndex)
            }
        }
        isPageOpened = true
    }


    /**
     * Returns without creating a widget when dramaItem is null. Every listener callback below
     * captures this `drama` as it was at creation time.
     */
    private fun initDpPlay() {
        val drama = dramaItem ?: return
        widget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .drama(dramaItem)
                .bottomOffset(20)
                .listener(object : IDPDramaListener {
                    // Nothing is blocked once DataManager.isAppReady(). Otherwise an episode is
                    // blocked unless it is in unlockSet. For example, with unlockSet {1,2,3},
                    // index 4 returns true and index 2 returns false.
                    override fun isNeedBlock(
                        drama: DPDrama?,
                        index: Int,
                        p2: Map<String, Any>?
                    ): Boolean {
                        Logger.log("DramaApiDetailActivity", "isNeedBlock", index)
                        return if (DataManager.isAppReady()) {
                            false
                        } else {
                            !unlockSet.contains(index)
                        }
                    }

                    // Touches the local record and copies the widget's current index into
                    // playInfo.currentId before refreshing the header, so the label follows
                    // swipes. An exception while reading the index is logged and not passed back
                    // into the SDK callback.
                    override fun onDPPageChange(index: Int, p1: Map<String, Any>?) {
                        super.onDPPageChange(index, p1)
                        Logger.log("DramaApiDetailActivity", "onDPPageChange-current", playInfo?.currentId)
                        dramaItem?.let { DataManager.touchRecord(it) }
                        try {
                            widget?.let {
                                val current = it.currentDramaIndex.toLong()
                                playInfo?.currentId = current
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        updateInfos()
                    }

                    override fun onDPVideoCompletion(map: Map<String, Any>?) {
                        super.onDPVideoCompletion(map)
                        map?.let {
                            Logger.log(TAG, Gson().toJson(it))
                            // 最后一集播完，弹出猜你喜欢
                            if (it["index"] == it["total"]) {
                                showGuessLike()
                            }
                        }
                    }

                    // Auto-play in the view model restarts only while pageNumState is 3 or below.
                    // At higher states only the local flag changes.
                    override fun onDPVideoContinue(map: Map<String, Any>?) {
                        super.onDPVideoContinue(map)
                        autoPlayFlag = true
                        if (pageViewModel.pageNumState.value <= 3) {
                            pageViewModel.setAutoPlay(true)
                            pageViewModel.startAutoPlay()
                        }
                    }

                    // Stops turntable progress. The cleared flag also makes goNextTurntable reset
                    // instead of restart.
                    override fun onDPVideoPause(map: Map<String, Any>?) {
                        super.onDPVideoPause(map)
                        autoPlayFlag = false
                        pageViewModel.setAutoPlay(false)
                    }

                    // Records the playing episode, and reports it through pushDjInfo if it is not
                    // in playInfo.episodes. A pending report is cancelled first, so only the
                    // latest unseen episode waits for STARTED.
                    override fun onDPVideoPlay(map: Map<String, Any>?) {
                        Logger.log("DramaApiDetailActivity", "onDPVideoPlay")
                        super.onDPVideoPlay(map)

                        // Falls back to the creation-time drama.index when the map has no index.
                        // The same happens when the cast fails, because the exception is caught
                        // and logged.
                        var targetIndex = drama.index
                        try {
                            val api = map?.get("index") as Int?
                            if (api != null) {
                                targetIndex = api
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        DataManager.recordDramaAt(drama, targetIndex.toLong())
                        if (!hasSeen(targetIndex)) {
                            pushDjInfoJob?.apply {
                                cancel()
                            }
                            pushDjInfoJob = lifecycleScope.launchWhenStarted {
                                pushDjInfo(targetIndex)
                            }
                        }
                        Logger.log(map)
                        autoPlayFlag = true
                        pageViewModel.setAutoPlay(true)
                        pageViewModel.startAutoPlay()
                        try {
                            widget?.let {
                                playInfo?.currentId = it.currentDramaIndex.toLong()
                                lifecycleScope.launchWhenStarted {
                                    updateInfos()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        // The tv_select view is looked up by id rather than through mBinding. Its
                        // click handler is set again on every play that brings a non-null map.
                        map?.let {
                            findViewById<View>(R.id.tv_select)?.clickNoRepeat {
                                mBinding.pickerView.show()
                                ViewUtils.show(mBinding.pickerClose)
                            }
                        }
                    }

                    // The target episode comes from the map's index when present, otherwise from
                    // drama.index. On reward, the unlocked episodes join unlockSet and the SDK
                    // callback is told the reward arrived. Auto-play then resumes and currentId
                    // becomes the target. Declining goes to noUnlock.
                    override fun showAdIfNeeded(
                        drama: DPDrama?,
                        callback: IDPDramaListener.Callback?,
                        map: Map<String, Any>?
                    ) {
                        Logger.log("DramaApiDetailActivity", "showAdIfNeeded", drama?.index)
                        map?.run { keys.forEach { Logger.log("DramaApiDetailActivity", "p2", it, this[it]) } }
                        super.showAdIfNeeded(drama, callback, map)
                        if (drama != null) {
                            var target = drama.index.toLong()
                            if (map != null) {
                                try {
                                    if (map["index"] != null) {
                                        target = (map["index"] as Int).toLong()
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                            Logger.log("DramaApiDetailActivity", "showAdIfNeeded target", target, "drama.index", drama.index)
                            // Skips the dialog when the target equals lastUnlockIndex or the
                            // episode right after it. With lastUnlockIndex 5, targets 5 and 6 skip
                            // it, while target 7 shows it and stores 7.
                            if (target != lastUnlockIndex && target != lastUnlockIndex + 1) {
                                lastUnlockIndex = target
                                pageViewModel.setAutoPlay(false)
                                val unlocks = unlockList(target.toInt())
                                showUnlockDialog(target, unlocks, Action {
                                    unlocks.forEach { unlockSet.add(it) }
                                    callback?.onDramaRewardArrived()
                                    pageViewModel.setAutoPlay(true)
                                    pageViewModel.startAutoPlay()
                                    playInfo?.currentId = target
                                    Logger.log("DramaApiDetailActivity", "onDPPageChange-showUnlockDialog", unlocks)
                                }, Action {
                                    noUnlock(drama, target)
                                })
                            }
                        }
                    }
                })
        )
    }


    /**
     * Resetting lastUnlockIndex to -1 lets the dialog show again for the same episode. The widget
     * steps back one episode, so target 7 moves it to index 6.
     */
    private fun noUnlock(drama: DPDrama, target: Long) {
        lastUnlockIndex = -1
        pageViewModel.setAutoPlay(true)
        pageViewModel.startAutoPlay()
        Logger.log("no unlock", "drama.index", drama.index)
        widget?.setCurrentDramaIndex(target.toInt() - 1)
    }

    // 已解锁的集数
    var unlockSet = HashSet<Int>()

    /**
     * The 60-second turntable timeout from manageAward. onLunPanClicked cancels it.
     */
    private var manageAwardJob: Job? = null
    private var initDataFlowJob: Job? = null

    /**
     * Returns early when dramaItem is null, and then neither callback runs. Accepting loads a
     * rewarded ad. When its reward listener fires, the yes action runs first, then unlockWithAd
     * dismisses the overlay and pushes the turntable, and then UnlockIndexesWorker runs with the
     * same episode list. Closing the ad dismisses the overlay, and its error callback does
     * nothing.
     */
    private fun showUnlockDialog(index: Long, unlocks: List<Int>, yes: Action?, no: Action?) {
        val item = dramaItem ?: return
        unlockDialogShowing = true
        PopupDialogs.showUnlockDramaPop(this, item.title, "第${index}集", 2, "5000", { overlay ->
            loadRewardAd(adScene(), 0, object : ValueCallback() { override fun onValueChanged(value: Int, maxValue: Int, isDone: Boolean) {
                unlockDialogShowing = false
                yes?.call()
                unlockWithAd(overlay, 0, index.toInt(), false)
                lifecycleScope.launch { UnlockIndexesWorker(this@DramaApiDetailActivity, unlocks).launch() }
            } }, object : RangeCallback() { override fun onRangeChanged(startScore: Int, randomValue: Int) {
                PopupDialog.FACTORY.dismiss(overlay)
            } }, Callback2<String> { })
        }, {
            unlockDialogShowing = false
            no?.call()
        })
    }

    /**
     * Builds a VideoAdLoader for the given scene and type on the reward slot id. It attaches the
     * close and error listeners before showing it with the load_ad string.
     */
    fun loadRewardAd(
        scene: String,
        type: Int,
        rewardListener: ValueCallback,
        closeListener: RangeCallback,
        errorListener: Callback2<String>
    ) {
        val loader = VideoAdLoader.create(this, scene, type, AdSlotIds.getRewardPosId(), rewardListener)
        loader.setCloseListener(closeListener)
        loader.setErrorCallback(errorListener)
        loader.showWithKey(BaseApp.instance().getString(R.string.load_ad))
    }

    /**
     * Walks the video types starting at position 1. For each one it fetches the list and keeps
     * videos with no local record, stopping once more than five are collected. For example, 3
     * after the first type and 8 after the second stops the walk and shows the first five.
     * Collecting five or fewer in total shows nothing, but guessLikeShown stays true.
     */
    private fun showGuessLike() {
        lifecycleScope.launch {
            if (guessLikeShown) {
                return@launch
            }
            guessLikeShown = true
            val hots = ArrayList<VideoData>()
            for (i in 1 until DataManager.videoTypes.size) {
                val index = i % DataManager.videoTypes.size
                val result = pageViewModel.fetchVideoData(index)
                result?.videoData?.forEach {
                    if (!DataManager.hasRecord(it.videoId)) {
                        hots.add(it)
                    }
                }
                if (hots.size > 5) {
                    break
                }
            }
            if (hots.size > 5) {
                popGuessLick(hots.subList(0, 5))
            }
        }
    }

    /**
     * Triggered when pageNumState becomes 3. It spins the wheel, pauses auto-play, fills progress
     * to 360, and arms a timeout that stops the wheel and moves to the next round.
     * launchWhenStarted holds the coroutine while the activity is below STARTED, so the timeout
     * can take longer than 60 seconds of wall time.
     */
    fun manageAward() {
        manageAwardJob = lifecycleScope.launchWhenStarted {
            delay(60_000)

            mBinding.lunPanView.stopRotate()
            goNextTurntable()
        }
        mBinding.lunPanView.startRotate()
        pageViewModel.setAutoPlay(false)
        pageViewModel.updateProgress(360f)
        mBinding.lunPanView.clickNoRepeat {
            onLunPanClicked()
        }
    }

    /**
     * Pauses auto-play and opens the turntable popup only if none is showing. Its close action
     * runs continueAfterAd, which clears awardShowing again.
     */
    private fun mangeLunPanPop() {
        lifecycleScope.launchWhenStarted {
            pageViewModel.setAutoPlay(false)
            Logger.log("isGuide", false)
            if (!awardShowing) {
                awardShowing = true
                PopupHelper.showLunpan(this@DramaApiDetailActivity, LunPanPopupAction(this@DramaApiDetailActivity, false), {
                    continueAfterAd()
                })
            }
        }

    }

    /**
     * Used by the picker unlock path. first() cannot fail here, because unlockList always returns
     * a list that starts with the requested episode.
     */
    private fun handleUnlockCallback(unlocks: List<Int>) {
        lifecycleScope.launchWhenStarted {
            unlockSet.addAll(unlocks)
            widget?.setCurrentDramaIndex(unlocks.first())
        }
    }

    // 余额从旧值滚动到新值，结束后飘出增加的数额
    fun showRedbagIncrease(change: HbReward) {
        // The count starts at the balance before the reward. For example, total 1200 and increase
        // 200 count from 1000 to 1200.
        var from = change.total - change.increase
        val increase = change.increase
        val to = change.total.toInt()
        startRedbagRewardLottie()
        // A started animator, including one still in its start delay, is taken over. If it was
        // actually counting, the new count resumes from the value on screen instead of jumping
        // back. Its listeners are removed before cancel, so the old end callback does not float a
        // stale increase.
        val running = valueAnimator
        if (running != null && running.isStarted) {
            // During the start delay nothing has counted yet, and animatedValue reads 0.
            val counting = running.isRunning
            running.pause()
            (running.animatedValue as Int?)?.takeIf { counting }?.let {
                from = it.toLong()
            }
            running.removeAllUpdateListeners()
            running.removeAllListeners()
            running.cancel()
        }
        // After a 1300 ms delay it counts over 1500 ms, showing each value in redbagTitle. When it
        // ends it floats "+increase" through increaseRedbag.
        val animator = ValueAnimator.ofInt(from.toInt(), to)
        valueAnimator = animator
        animator.duration = 1500
        animator.startDelay = 1300
        animator.addUpdateListener {
            mBinding.redbagTitle.showAmount((it.animatedValue as Int).toLong())
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                increaseRedbag(increase)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Cancels the timeout first, so it cannot call goNextTurntable while the popup opened by the
     * tap is showing.
     */
    private fun onLunPanClicked() {
        manageAwardJob?.cancel()
        Logger.log("主动点击轮盘弹窗")
        mangeLunPanPop()
    }

    fun resetLunPan() {
        mBinding.lunPanView.reset()
    }

    /**
     * Joins a fixed prefix with the drama title. A null dramaItem makes Kotlin insert the text
     * "null" as the title.
     */
    private fun adScene(): String {
        return "csj-短剧-" + dramaItem?.title
    }

    fun adSceneName(): String {
        return "csj-短剧-" + dramaItem?.title
    }

    // 当前集，加上其后第一个尚未解锁的集
    private fun unlockList(lastUnlockIndex: Int): List<Int> {
        val list = arrayListOf<Int>().apply {
            add(lastUnlockIndex)
        }
        val lastIdx = lastUnlockIndex + 1L
        val total = playInfo?.total ?: 0L
        if (lastIdx > total) {
            return list
        }
        var idx = lastIdx.toInt()
        while (idx <= total && idx != total.toInt() && unlockSet.contains(idx)) {
            idx++
        }
        if (!unlockSet.contains(idx)) {
            list.add(idx)
        }
        return list
    }

    /**
     * Episode the unlock dialog last opened for; -1 means none. noUnlock resets it.
     */
    var lastUnlockIndex = -1L
    var pushDjInfoJob: Job? = null
    /**
     * Balance counter animator, kept so that a new increase can take over mid-count.
     */
    var valueAnimator: ValueAnimator? = null

    /**
     * When a dialog is given, it is dismissed and the LotteryManager counters are reset. After
     * lookVideoPushLunPan answers, an award list popup shows if the result carries both redBagInfo
     * and personList, and the next turntable round starts either way. awardShowing is cleared at
     * once without waiting for that answer.
     */
    fun unlockWithAd(dialog: PopupDialog?, rid: Int, negativeIndex: Int, isExitDramaView: Boolean) {
        dialog?.let {
            PopupDialog.FACTORY.dismiss(it)
            LotteryManager.resetNormalCount()
            LotteryManager.resetMustSkipCount()
        }
        pageViewModel.lookVideoPushLunPan(rid, negativeIndex, false, 0, 1) {
            val unlockDrama = it.redBagInfo
            if (unlockDrama != null) {
                val copyOnWriteArrayList = it.personList
                if (copyOnWriteArrayList != null) {
                    val userName = App.user().displayName
                    // The person list is copied into a new ArrayList before it is handed to the
                    // popup.
                    var listB = ArrayList<LookVideoResult.Person>(copyOnWriteArrayList)
                    PopupHelper.showLunpanAwardList(this@DramaApiDetailActivity, userName, unlockDrama.redBag, listB) {
                        Logger.log(TAG, "energy", unlockDrama.redBag)
                    }
                }
            }
            goNextTurntable()
        }
        awardShowing = false
    }

    /**
     * Same dismissal as unlockWithAd plus a skip toast, which appears only when a dialog is given.
     * It calls lookVideo with true as its third argument and starts the next round when lookVideo
     * answers.
     */
    fun unlockWithSkip(dialog: PopupDialog?, rid: Int, negativeIndex: Int) {
        dialog?.let {
            PopupDialog.FACTORY.dismiss(it)
            LotteryManager.resetNormalCount()
            LotteryManager.resetMustSkipCount()
            ToastHelper.show(BaseApp.instance().getString(R.string.toast_skip1))
        }
        pageViewModel.lookVideo(rid, negativeIndex, true, 0) {
            goNextTurntable()
        }
        awardShowing = false
    }

    /**
     * While the video is playing the view model restarts the turntable. Otherwise auto-play is
     * re-enabled and the turntable is reset.
     */
    private fun goNextTurntable() {
        if (canGoonPlay()) {
            Logger.log(TAG, "goNextTurntable", "canGoonPlay")
            pageViewModel.restart()
        } else {
            Logger.log(TAG, "goNextTurntable", "resetValue")
            pageViewModel.setAutoPlay(true)
            pageViewModel.reset()
        }
    }

    fun continueAfterAd() {
        awardShowing = false
        goNextTurntable()
    }

    fun canGoonPlay(): Boolean {
        return autoPlayFlag
    }

    /**
     * Cancels the lottie animation, drops its listeners and hides it, so a fresh start never
     * stacks old callbacks.
     */
    fun endLottie() {
        mBinding.lottieAnimationReward.cancelAnimation()
        mBinding.lottieAnimationReward.removeAllAnimatorListeners()
        ViewUtils.gone(mBinding.lottieAnimationReward)
    }

    /**
     * Linear scan of playInfo.episodes. It returns false when playInfo or its episodes are null.
     * An exception during the scan is logged and the result found so far is returned.
     */
    fun hasSeen(index: Int): Boolean {
        var seen = false
        try {
            playInfo?.episodes?.forEach {
                if (it == index) {
                    seen = true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return seen
    }

    /**
     * 轮盘可拖动，松手后贴边；未移动视为点击
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initDrag() {
        mBinding.lunPanView.setOnTouchListener(object : View.OnTouchListener {
            private var startX = 0f
            private var startY = 0f
            private var dx = 0f
            private var dy = 0f
            private var downRawX = 0f
            private var downRawY = 0f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                v ?: return true
                event ?: return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downRawX = v.x
                        downRawY = v.y
                        startX = v.x - event.rawX
                        startY = v.y - event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        dx = startX + event.rawX
                        dy = startY + event.rawY
                        mBinding.lunPanView.animate().setDuration(0).x(dx).y(dy).start()
                    }

                    MotionEvent.ACTION_UP -> {
                        val rawDiffX = Math.abs(v.x - downRawX)
                        val rawDiffY = Math.abs(v.y - downRawY)
                        // The 20f threshold is in raw pixels, not dp. It is measured between the
                        // view position at ACTION_DOWN and at ACTION_UP.
                        if (rawDiffX < 20f && rawDiffY < 20f) {
                            //点击事件
                            if (pageViewModel.pageNumState.value != 3) {
                                TipViews.showRichTip(
                                    SpanBuilder.of(BaseApp.instance().getString(R.string.video_toast)).build()
                                )
                            }
                            // A tap opens the popup only when a turntable push is present and
                            // pageNumState is 3. In any other state the tap shows the video tip
                            // instead.
                            if (pageViewModel.lunPanPushLiveData.value != null) {
                                if (pageViewModel.pageNumState.value == 3) onLunPanClicked()
                            }

                        } else {
                            // dx is the last ACTION_MOVE position. With a 1080-pixel screen and a
                            // 200-pixel wheel, x below 440 docks left as side 0, and anything else
                            // docks right as side 1.
                            if (dx < ViewUtils.screenWidth() / 2 - v.width / 2) {
                                mBinding.lunPanView.animate().x(ViewUtils.dp2px(5)
                                    .toFloat()).y(dy).setDuration(200).start()
                                mBinding.lunPanView.setDockSide(0)
                            } else {
                                mBinding.lunPanView.animate().x(ViewUtils.screenWidth() - v.width - ViewUtils.dp2px(5)
                                    .toFloat()).y(dy).setDuration(200).start()
                                mBinding.lunPanView.setDockSide(1)
                            }
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Episode reported to the picker; it falls back to 1 when playInfo or its currentId is null.
     */
    override val current get() = playInfo?.currentId?.toInt() ?: 1

    /**
     * The share button and wheel are hidden in app-ready mode and when CityLockManager is locked.
     * unlockSet is reset to episodes 1 to 3 before the server's unlock list is added.
     */
    fun initViews() {

        val dataManager = DataManager

        if (dataManager.isAppReady() || CityLockManager.locked) {
            ViewUtils.gone(mBinding.ivShare, mBinding.lunPanView)
        }

        dramaItem?.let {
            mBinding.tvTitle.text = it.title
        }

        updateRedbagFromEvent()
        mBinding.pickerView.listener = this
        //播放器
        dramaItem?.let {
            unlockSet.apply {
                clear()
                add(1)
                add(2)
                add(3)
            }
            dataManager.recordDrama(it)

            // The player is created only after the unlock request finishes or fails, so
            // isNeedBlock sees the server's unlocks on the first play. A failed request still
            // reaches initPlayer, because the try block covers only the request.
            lifecycleScope.launch {
                try {
                    val info = pageViewModel.requestDeLock(
                        it.id.toInt(),
                        it.title,
                        it.total,
                        it.coverImage,
                        it.status,
                        null
                    )
                    info?.deBlockingVideoInfo?.unlock?.forEach { index ->
                        unlockSet.add(index)
                    }
                    if (info?.deBlockingVideoInfo != null) {
                        playInfo = info.deBlockingVideoInfo
                    } else {
                        // No server record exists, so a local record is built from the drama's own
                        // fields with a current episode of 1.
                        playInfo = VideoRecord.VideoRecordInfo(
                            1, arrayListOf(), it.coverImage, it.status,
                            System.currentTimeMillis(), it.title, it.total.toLong(), arrayListOf(1, 2, 3),
                            it.id,
                            0
                        )
                    }
                    updateInfos()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                if (DPSdk.isInitSuccess()) {
                    initPlayer()
                }
            }
        }
        initDrag()
    }

    /**
     * Shows DataManager.balance as plain text. Any exception is only logged, and the old text
     * stays.
     */
    private fun updateRedbagFromEvent() {
        try {
            mBinding.tvRedbag1.text = DataManager.balance.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Collection runs only while the activity is at least STARTED.
     */
    fun initDataFlow() {
        initDataFlowJob = lifecycleScope.launchWhenStarted {
            mangeViewModel()
        }
    }

    /**
     * supervisorScope keeps one failing collector from cancelling the others. In app-ready mode no
     * collector starts, so the turntable and balance stay idle.
     */
    suspend fun mangeViewModel() {
        supervisorScope {
            // 免费播放模式下不处理轮盘与红包
            if (!DataManager.isAppReady()) {
                launch {
                    // Every emission of 3 calls manageAward again, which re-arms the timeout and
                    // re-binds the wheel click.
                    pageViewModel.pageNumState.collect {
                        if (it == 3) {
                            manageAward()
                        }
                    }
                }
                launch { PlayStateFlowLauncher(this@DramaApiDetailActivity).launch() }
                launch { ProgressFlowLauncher(this@DramaApiDetailActivity).launch() }
                launch { LunPanPushFlowLauncher(this@DramaApiDetailActivity).launch() }
                launch {
                    pageViewModel.redbagChange.collect {
                        showRedbagIncrease(it)
                    }
                }
                launch {
                    // State 0 returns the wheel to its initial position.
                    pageViewModel.pageNumState.filter { it == 0 }.collect {
                        resetLunPan()
                    }
                }
            }
        }
    }

    /**
     * The back button and onBackPressed both replace playInfo's episodes with the view model's
     * watchedIds before sending COME_BACK_FROM_PLAY, so the caller gets the watched list from this
     * session.
     */
    fun initListeners() {
        EventBus.receive(this, arrayOf("REDBAG_AMOUNT_CHANGE")) {
            updateRedbagFromEvent()
        }
        mBinding.icBack.clickNoRepeat {
            if (playInfo != null) {
                playInfo?.episodes?.clear()
                playInfo?.episodes?.addAll(pageViewModel.watchedIds)
                EventBus.send(ComeBackEvent(playInfo!!), "COME_BACK_FROM_PLAY")
            }
            finish()
        }

        mBinding.ivShare.clickNoRepeat {
            InvitePageActivity.start(this)
        }

        mBinding.pickerClose.clickNoRepeat { onHide() }
        mBinding.tvGowithdraw.clickNoRepeat {
            WithdrawActivity.start(this@DramaApiDetailActivity)
        }
    }

    /**
     * The binding is inflated before any mBinding access. finish() does not stop onCreate, so the
     * later init steps still run, but their dramaItem?.let guards skip the drama-specific work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DramaActivityApiDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        dramaItem = intent.getSerializableExtra("key_drama") as? DPDrama
        index = intent.getIntExtra("key_index", -1)
        if (dramaItem == null) {
            finish()
        }
        dramaItem?.let {
            // Receives unlockSet before initViews resets it to {1,2,3}.
            mBinding.pickerView.setData(it, unlockSet)
        }

        initViews()
        initDataFlow()
        initListeners()
    }

    /**
     * Collapses the picker and hides its close overlay. The close button calls it, and so does
     * every picker click before it is handled.
     */
    override fun onHide() {
        mBinding.pickerView.slideUp()
        ViewUtils.gone(mBinding.pickerClose)
    }

    /**
     * Created lazily by viewModels(), so it is the same instance across configuration changes.
     */
    val pageViewModel: DramaApiDetailViewModel by viewModels()

    /**
     * Type 1 jumps directly. Type 2 opens the unlock dialog, and on reward unlocks the episodes
     * and jumps to the requested one. Declining, or any other type, only hides the picker.
     */
    override fun onClick(index: Int, type: Int) {
        onHide()
        when (type) {
            1 -> {
                widget?.setCurrentDramaIndex(index)
            }
            2 -> {
                val unlocks = unlockList(index)
                showUnlockDialog(index.toLong(), unlocks, Action {
                    handleUnlockCallback(unlocks)
                }, Action {})
            }
        }
    }

    /**
     * super.onBackPressed runs first. The watched-episode update and the event still happen after
     * it, since they need only playInfo and the view model.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val info = playInfo
        info?.let {
            it.episodes?.clear()
            it.episodes?.addAll(pageViewModel.watchedIds)
            EventBus.send(ComeBackEvent(info), "COME_BACK_FROM_PLAY")
        }
    }

    /**
     * A result with source 0 opens DramaSelfDetailActivity at episode 1. Any other source is
     * requested through DPSdk and opens in a new instance of this activity. This instance finishes
     * right away in both cases, before the SDK request answers.
     */
    fun popGuessLick(hots: List<VideoData>) {
        PopupHelper.showDramaLike(this, hots) {
            it ?: return@showDramaLike
            Logger.log("popGuessLick", it, it.id)
            if (it.source == 0) {
                VideoData().apply {
                    source = 0
                    videoId = it.videoId
                    title = it.title ?: ""
                    stagePhoto = it.stagePhoto
                    total = it.total
                    videoId = it.videoId
                    currentId = 1
                    id = it.id
                    DramaSelfDetailActivity.start(this@DramaApiDetailActivity, this, 1)
                    finish()
                }
            } else {
                requestDramas(
                    listOf(
                        it.videoId
                    ), 1
                )
                finish()
            }
        }
    }

    /**
     * On success it opens the first returned drama with start2. An empty or null list does
     * nothing, and errors are only logged.
     */
    private fun requestDramas(ids: List<Long>, index: Int) {
        DPSdk.factory().requestDrama(
            ids,
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(
                    dataList: List<DPDrama>?,
                    extra: MutableMap<String, Any>?
                ) {
                    dataList?.let {
                        it.firstOrNull()?.let {
                            start2(
                                this@DramaApiDetailActivity,
                                it
                            )
                            finish()
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.log(
                        TAG,
                        "request failed, code = ",
                        code,
                        "msg = ",
                        msg
                    )
                }
            })
    }

    /**
     * Status 0 is labelled 已完结, and any other status or a null drama 未完结. A combined "title·共N集"
     * longer than 15 characters drops the title to 14sp, and the size is not raised again for
     * shorter titles.
     */
    fun updateInfos() {
        mBinding.tvIndex.text = "第${playInfo?.currentId}集 | ${if (dramaItem != null && dramaItem!!.status == 0) "已完结" else "未完结"}"
        val item = dramaItem
        if (item != null) {
            val shortTitle = if (item.title.length <= 6) {
                item.title
            } else {
                item.title.substring(0, 6)
            }
            mBinding.tvDramaTitle.text = item.title
            val title = item.title + "·共" + item.total + "集"

            if (title.length > 15) {
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            mBinding.tvTitle.text = title
        }
    }

    /**
     * Reports "csj-" plus the drama title, with the episode number as a string.
     */
    fun pushDjInfo(currentDramaIndex: Int) {
        EventReporter.reportAppStatus("csj-" + dramaItem?.title, currentDramaIndex.toString())
    }

    /**
     * AutoSize design width in dp. isBaseOnWidth below makes the scaling follow screen width.
     */
    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }


}
