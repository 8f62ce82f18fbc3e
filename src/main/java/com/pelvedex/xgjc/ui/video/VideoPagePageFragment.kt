/*
 * Hosts the video feed page and overlays a draggable wheel (lunPanView), a barrage layout and
 * balance animations on top of it. Depending on useDpWidget, it loads either the drawWidget or the
 * contentPage content view, and forwards visibility, pause and hidden changes to that view's
 * embedded fragment. initViews starts mangeViewModel, which collects the view model's flows and
 * LiveData. An indexFlow value of 2 or 3 starts the award countdown, and a non-null lunPanLiveData
 * marks a wheel popup to show on the next onVisible. lunPanClicked opens that popup; its watched
 * or skip path calls lookVideo, then counts the stored balance from the old total to the new one
 * before flashing the increase. popupPending stops a second popup from opening while one is in
 * flight.
 */
package com.pelvedex.xgjc.ui.video

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.base.application.BaseApp
import com.android.base.callback.Callback
import com.android.base.callback.Callback2
import com.android.base.helper.Logger
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.core.channel.EventChannel
import com.pelvedex.xgjc.binding.VideoFragmentBinding
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.view.popup.TipViews
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class VideoPagePageFragment :
    BaseVideoFragment<VideoFragmentBinding> ()
{
    companion object {
        fun newInstance() = VideoPagePageFragment()
    }

    /**
     * Holds the coroutine running mangeViewModel so that onDestroyView can cancel every observer
     * it started.
     */
    private var viewCreateJob: Job? = null
    /**
     * The pending countdown started by manageAward; once it finishes, it stops the wheel's spin
     * and calls refreshVideoState.
     */
    private var awardJob: Job? = null

    /**
     * 标识是否需要在 onVisible 中弹轮盘对话框
     */
    private var pendingLunPanPop = false

    /**
     * 标识轮盘弹窗是否正在显示中
     */
    private var popupPending = false
    /**
     * The current fade-and-scale animation of tvRedbagUp; clearRewardAnimator cancels it before a
     * new one starts, and RedbagAnimatorListener nulls it when it ends.
     */
    private var rewardAnimator: Animator? = null
    val viewModel: VideoPageMViewModel by viewModels()
    private val activityViewModel: MainPageMViewModel by activityViewModels()

    /**
     * The balance count-up; showRewardAnimation replaces it and reads its current value, so a new
     * reward continues from where the previous count stopped.
     */
    private var lunPanAnimator: ValueAnimator? = null

    /**
     * Chooses the content path for the whole fragment: true uses drawWidget, false uses
     * contentPage; set once at construction from ChannelChecker.isKsChannel.
     */
    private var useDpWidget = !ChannelChecker.isKsChannel()

    /**
     * Fetches the first barrage batch once the fragment is started, and installs callMore so the
     * barrage layout fetches each further batch the same way; launchWhenStarted holds the work
     * back while the fragment is stopped.
     */
    private fun initLoadMore() {
        lifecycleScope.launchWhenStarted {
            val lastBarrages = activityViewModel.getBarragesFromNet()
            binding.barrageLayout.startBarrages(lastBarrages)
        }
        binding.barrageLayout.callMore = Callback {
            lifecycleScope.launchWhenStarted {
                val moreBarrages = activityViewModel.getBarragesFromNet()
                binding.barrageLayout.startBarrages(moreBarrages)
            }
        }
    }

    /**
     * Builds a rewarded-video loader for the reward slot from AdSlotIds, attaches the close and
     * error callbacks (either may be null), then shows it with the load_ad text as its key.
     */
    private fun loadAd(
        type: String?,
        amount: Int,
        onSuccess: ValueCallback,
        closeListener: RangeCallback?,
        errorCallback: Callback2<String>?
    ) {
        val adLoader = VideoAdLoader.create(
            hostActivity, type, amount, AdSlotIds.getRewardPosId(), onSuccess
        )
        adLoader.setCloseListener(closeListener)
        adLoader.setErrorCallback(errorCallback)
        adLoader.showWithKey(BaseApp.instance().getString(R.string.load_ad))
    }

    /** The wheel popup: its button plays a rewarded video; closing it or the video unwatched is a skip. */
    private fun showLunPanPopup(
        activity: Activity,
        watched: (PopupDialog?, Int, Int, Int) -> Unit,
        skipped: (PopupDialog?, Int, Int) -> Unit
    ) = PopupHelper.showLunpan(activity, { pop ->
        loadAd("轮盘看视频", 0, object : ValueCallback() {
            // A finished video passes value as ecpm and maxValue as the round index to watched,
            // with event id 0.
            override fun onValueChanged(value: Int, maxValue: Int, isDone: Boolean) = watched(pop, value, maxValue, 0)
        }, object : RangeCallback() {
            // Closing the video passes randomValue as the round index to skipped; the trailing
            // error callback clears popupPending so the wheel can open its popup again after a
            // failed load.
            override fun onRangeChanged(startScore: Int, randomValue: Int) = skipped(pop, randomValue, 0)
        }) { setPopupPending(false) }
    }) { skipped(null, 0, 0) }

    /**
     * Spins the wheel, disables it with setEnabled(false) and sets the angle to 360, then
     * schedules a 60-second countdown that stops the spin and calls refreshVideoState. Because the
     * countdown runs under launchWhenStarted, it resumes after the delay only once the fragment is
     * started again.
     */
    private fun manageAward() {
        awardJob = lifecycleScope.launchWhenStarted {
            delay(60000)
            binding.lunPanView.stopRotate()
            refreshVideoState()
        }
        binding.lunPanView.startRotate()
        Logger.log(logTag, "第三圈不可以转==")
        viewModel.setEnabled(false)
        viewModel.updateAngle(360f)
    }

    /**
     * Each emitted round registers the click handler on lunPanView again, so the latest
     * registration is the one in effect; the round value is only logged.
     */
    private fun showCurrentRound(round: Int) {
        Logger.log(logTag, "当前轮数=$round")
        ClickUtils.onClick(
            binding.lunPanView
        ) { lunPanClicked() }
    }

    /**
     * Once the fragment is started, opens the wheel popup unless one is already pending. The flag
     * is set before showing, so a second tap during setup is ignored. Watched results go to
     * requestVideoReward and skips go to requestSkipVideoReward.
     */
    private fun mangeLunPanPop() {
        lifecycleScope.launchWhenStarted {
            if (!isPopupPending()) {
                setPopupPending(true)
                showLunPanPopup(
                        hostActivity,
                        { ad, ecpm, currentIndex, eventId ->
                            requestVideoReward(ad, ecpm, currentIndex, eventId)
                        },
                        { ad, currentIndex, eventId ->
                            requestSkipVideoReward(ad, currentIndex, eventId)
                        }
                    )
            }
        }
    }

    /**
     * Runs every view-model observer under supervisorScope, so a failure in one collector does not
     * cancel the others; the call stays suspended while any collector is still active.
     */
    private suspend fun mangeViewModel() {
        supervisorScope {
            launch { viewModel.countFlow.collect {} }
            launch { viewModel.newBarrageFlag.collect {} }
            launch { viewModel.lunPanFlow.collect {} }
            launch {
                viewModel.indexFlow.collect { round ->
                    if (round != null) {
                        showCurrentRound(round)
                    }
                }
            }
            // State 2 starts the award countdown. State 3 also calls handleSmallAward, which
            // schedules hiding the wheel tips and clearing popupPending, before it starts the
            // countdown. Any other value does nothing here.
            launch {
                viewModel.indexFlow.collect { state ->
                    when (state) {
                        2 -> manageAward()
                        3 -> {
                            handleSmallAward()
                            manageAward()
                        }
                    }
                }
            }
            // A non-null push only sets pendingLunPanPop; onVisible shows the popup later, and
            // only if lunPanLiveData still holds a value at that point.
            launch {
                viewModel.lunPanLiveData.observe(viewLifecycleOwner) { push ->
                    if (push != null) {
                        pendingLunPanPop = true
                    }
                }
            }
            launch {
                viewModel.redbagIncrease.observe(viewLifecycleOwner) { increase ->
                    if (increase != null) {
                        showRedbagIncrease(increase)
                    }
                }
            }
            // Each non-null banner reward from the activity view model starts the balance
            // count-up.
            launch {
                activityViewModel.bannerFlow.collect { reward ->
                    if (reward != null) {
                        showRewardAnimation(reward)
                    }
                }
            }
            // These observe calls register at once and are removed with viewLifecycleOwner, not
            // with this coroutine.
            launch {
                viewModel.refreshEvent.observe(viewLifecycleOwner) {
                    refreshVideoState()
                }
            }
        }
    }

    /**
     * 监听轮盘进度动画
     */
    private fun observeProgress() {
        // Pushes every angle value into lunPanView as its progress while the view lifecycle is
        // active.
        viewModel.angleLiveData.observe(viewLifecycleOwner) { value ->
            binding.lunPanView.setProgress(value)
        }
    }

    /**
     * Counts the stored balance from reward.start up to reward.total over 1.5 s after a 1.3 s
     * delay, then flashes reward.increase. If an earlier count has already started, it is stopped;
     * if it was counting, its current value becomes the new start, so the figure never jumps back.
     * Example: a count from 100 to 500 interrupted at 300, followed by a reward with start 100 and
     * total 800, counts from 300 to 800.
     */
    private fun showRewardAnimation(reward: HbReward) {
        var preAmount = reward.start
        val nextAmount = reward.total.toInt()
        val rewardAmount = reward.increase
        EventChannel.post("EVENT_REWARD_VIDEO")
        if (lunPanAnimator?.isStarted == true) {
            // During the start delay nothing has counted yet, and animatedValue reads 0.
            val counting = lunPanAnimator!!.isRunning
            lunPanAnimator!!.pause()
            val animatedValue = lunPanAnimator!!.animatedValue as Int?
            if (counting && animatedValue != null) {
                preAmount = animatedValue.toLong()
            }
            // Listeners are removed before cancel, because cancel also ends the animator and the
            // old end listener would otherwise flash the previous increase.
            lunPanAnimator!!.removeAllUpdateListeners()
            lunPanAnimator!!.removeAllListeners()
            lunPanAnimator!!.cancel()
        }
        lunPanAnimator = ValueAnimator.ofInt(preAmount.toInt(), nextAmount)
        lunPanAnimator?.duration = 1500
        lunPanAnimator?.startDelay = 1300
        // Every frame stores the current count in DataManager as the balance.
        lunPanAnimator?.addUpdateListener { animation: ValueAnimator ->
            val current = animation.animatedValue as Int
            DataManager
                .setBalance(current.toLong())
        }
        lunPanAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            // Only a count that runs to completion shows the increase; a count that was replaced
            // has already lost this listener.
            override fun onAnimationEnd(animator: Animator) {
                showRedbagIncrease(rewardAmount)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        lunPanAnimator?.start()
    }

    /**
     * Reads the stored balance and shows it in tvAmount1 with the 元 suffix; an exception from
     * reading or formatting is printed and the text stays as it was.
     */
    private fun updateBalanceText() {
        try {
            val balance = DataManager.balance
            binding.tvAmount1.setText(
                MoneyFormat.format(balance) + "元"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 申请常规视频激励
     * @param rewardVideo 激励视频广告
     */
    private fun requestVideoReward(
        rewardVideo: PopupDialog?,
        ecpm: Int,
        currentIndex: Int,
        eventId: Int
    ) {
        // When a popup is present, it is dismissed and LotteryManager is reset and preloaded
        // before the claim is sent.
        if (rewardVideo != null) {
            PopupDialog.dismiss(rewardVideo)
            LotteryManager.reset()
            LotteryManager.preload()
        }
        // Claims the reward for the watched video. When the reply has redBagInfo, a personList and
        // a user display name, the award list popup is shown, and the balance count-up starts only
        // from that popup's callback. Every reply refreshes the video state.
        activityViewModel.lookVideo(
            ecpm,
            currentIndex,
            false,
            eventId,
            1
        ) { data ->
            val pushData = data.redBagInfo
            if (pushData != null) {
                val rewardAmount = pushData.redBag
                val pushMessages = data.personList
                if (pushMessages != null) {
                    val user = App.user().displayName
                    if (user != null) {
                        // The person list is copied into a new ArrayList before it is handed to
                        // showLunpanAwardList.
                        val barrageMessages = ArrayList<LookVideoResult.Person>()
                        barrageMessages.addAll(pushMessages)
                        PopupHelper
                            .showLunpanAwardList(
                                hostActivity,
                                user,
                                rewardAmount,
                                barrageMessages
                            ) {
                                showRewardAnimation(
                                    HbReward(
                                        DataManager.balance,
                                        pushData.redBag,
                                        pushData.total
                                    )
                                )
                            }
                    }
                }
            }
            refreshVideoState()
        }
        // popupPending is cleared as soon as the claim is sent, without waiting for the reply.
        popupPending = false
    }

    private fun resetAndRefresh() {
        popupPending = false
        refreshVideoState()
    }

    /**
     * 申请跳过视频激励
     * @param skipVideo 激励视频广告
     */
    private fun requestSkipVideoReward(
        skipVideo: PopupDialog?,
        currentIndex: Int,
        eventId: Int
    ) {
        // Unlike the watched path, the skip path also shows the toast_skip1 toast and later starts
        // the count-up directly, with no award list popup.
        if (skipVideo != null) {
            PopupDialog.dismiss(skipVideo)
            LotteryManager.reset()
            LotteryManager.preload()
            ToastHelper.show(BaseApp.instance().getString(R.string.toast_skip1))
        }
        // Claims the skip reward; a reply with redBagInfo counts from the current stored balance
        // up to the returned total, and every reply refreshes the video state.
        activityViewModel.lookVideo(
            currentIndex,
            eventId,
            true,
            0
        ) { data ->
            val pushData = data.redBagInfo
            if (pushData != null) {
                val reward = HbReward(
                    DataManager.balance,
                    pushData.redBag,
                    pushData.total
                )
                showRewardAnimation(reward)
            }
            refreshVideoState()
        }
        popupPending = false
    }

    /**
     * Once started, calls lunpanPush with a callback that hides the wheel tips, then clears
     * popupPending so the wheel can open its popup again.
     */
    private fun handleSmallAward() {
        lifecycleScope.launchWhenStarted {
            viewModel.lunpanPush { hideLunPan() }
            setPopupPending(false)
        }
    }

    /**
     * 显示金额变化
     */
    private fun showRedbagIncrease(increaseCash: Long) {
        lifecycleScope.launch {
            clearRewardAnimator()
            ViewUtils.show(binding.tvRedbagUp)
            val tip: String
            tip = if (increaseCash < 1000) {
                "+$increaseCash"
            } else {
                "+" + MoneyFormat.format(increaseCash, 2) + "元"
            }
            binding.tvRedbagUp.text = tip
            val target = binding.redbagTitle.getAmountText()
            val animator: Animator = ViewAnimations.fadeInAndScale(binding.tvRedbagUp, target)
            animator.addListener(RedbagAnimatorListener())
            setRewardAnimator(animator)
        }
    }

    /**
     * tvAllDrawBtn and redbagTitle both open WithdrawActivity; checking ivDanSwitch calls
     * startBarrages with null, and unchecking it hides the barrages.
     */
    private fun initClickListeners() {
        ClickUtils.onClick(
            binding.tvAllDrawBtn
        ) { WithdrawActivity.start(hostActivity) }
        binding.ivDanSwitch
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                if (isChecked) {
                    binding.barrageLayout.startBarrages(null)
                } else {
                    binding.barrageLayout.hideBarrage()
                }
            }
        ClickUtils.onClick(
            binding.redbagTitle
        ) { WithdrawActivity.start(hostActivity) }
    }

    /**
     * Inflates the binding without attaching it to container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = VideoFragmentBinding.inflate(inflater, container, false)

    /**
     * 当前可见
     */
    override fun onVisible() {
        super.onVisible()
        Logger.log(logTag, "onResumeCurrent")
        // Shows the current stored balance each time the page becomes visible.
        binding.tvAmount1.setText(
            MoneyFormat.format(
                DataManager.balance
            ) + "元"
        )
        setUserVisible(true)
        // Only the embedded fragment of the active content path is resumed and marked visible; on
        // the drawWidget path, exceptions are logged and swallowed.
        if (useDpWidget) {
            try {
                if (drawWidget != null) {
                    drawWidget?.fragment?.onResume()
                    drawWidget?.fragment?.setUserVisibleHint(true)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        } else {
            if (contentPage != null) {
                contentPage?.fragment?.onResume()
                contentPage?.fragment?.setUserVisibleHint(true)
            }
            // On the contentPage path, redbagTitle is re-anchored to the parent's end edge, 58 dp
            // from the top and 14 dp from the right, with its start constraint removed.
            val params = binding.redbagTitle.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = ViewUtils.dp2px(58)
            params.rightMargin = ViewUtils.dp2px(14)
        }
        // A popup marked while the page was hidden is shown only now, and only if lunPanLiveData
        // still holds a value; the flag is cleared in either case.
        if (pendingLunPanPop) {
            pendingLunPanPop = false
            if (viewModel.lunPanLiveData.value != null) {
                mangeLunPanPop()
            }
        }
        binding.barrageLayout.resumeAnimation()
    }

    /**
     * 失去可见
     */
    override fun onInvisible() {
        super.onInvisible()
        Logger.log(logTag, "onPauseCurrent")
        setUserVisible(false)
        // Pauses the embedded fragment of the active path and marks it not visible, mirroring
        // onVisible.
        if (useDpWidget) {
            if (drawWidget != null) {
                drawWidget?.fragment?.onPause()
                drawWidget?.fragment?.setUserVisibleHint(false)
            }
        } else {
            if (contentPage != null) {
                contentPage?.fragment?.onPause()
                contentPage?.fragment?.setUserVisibleHint(false)
            }
        }
        viewModel.hideAutoShow()
    }

    /**
     * Pausing and resuming playback hide or show the view model's auto show; a started item's
     * place is published through idFlow.
     */
    override fun onPlayPaused() {
        viewModel.hideAutoShow()
    }

    override fun onPlayResumed() {
        viewModel.showAutoShow()
    }

    override fun onPlayStarted(place: String?) {
        viewModel.idFlow.value = place
    }

    /**
     * 是否无法播放视频
     */
    val isVideoUnavailable: Boolean
        get() = sourceType == 1 && isPaused

    /**
     * Listeners are removed before cancel, so the cancelled flash does not run
     * RedbagAnimatorListener's end handling, which would hide the label that is about to be shown.
     */
    fun clearRewardAnimator() {
        if (rewardAnimator != null) {
            rewardAnimator?.removeAllListeners()
            rewardAnimator?.cancel()
            rewardAnimator = null
        }
    }

    override fun initData() {
        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadContent()
        // After the immediate load, the active content view is shown again once the fragment is
        // resumed.
        lifecycleScope.launchWhenResumed {
            if (useDpWidget) {
                Logger.log(logTag, "onPageCreate", "加载穿山甲内容视频")
                showDrawWidget()
            } else {
                Logger.log(logTag, "onPageCreate", "加载快手内容视频")
                showContentPage()
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // When DataManager.isAppReady is true, the wheel, barrages, switch and redbag title are
        // all hidden, but their observers and listeners are still set up below.
        if (DataManager.isAppReady()) {
            ViewUtils.gone(
                binding.redbagTitle,
                binding.ivDanSwitch,
                binding.lunPanView,
                binding.barrageLayout
            )
        }
        // mangeViewModel runs under launchWhenStarted and is kept in viewCreateJob for
        // cancellation in onDestroyView.
        viewCreateJob = lifecycleScope.launchWhenStarted { mangeViewModel() }
        initLoadMore()
        initClickListeners()
        observeProgress()
        setupLunPanTouch()
        registerRedbagEvents()
    }

    override fun getPageName() =
        "视频页"

    override fun onDestroyView() {
        // Destroys drawWidget, unregisters from EventBus, then cancels the observer coroutine and
        // the barrage layout's jobs.
        super.onDestroyView()
        drawWidget?.destroy()
        EventBus.getDefault().unregister(this)
        viewCreateJob?.cancel()
        binding.barrageLayout.cancelJobs()
    }

    /**
     * Receives string events on the main thread; only "dpsdk_init_success" on the drawWidget path
     * reloads and shows the draw video, and any other message is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: String?) {
        Logger.log("穿山甲内容视频初始化成功监听,", message)
        if ("dpsdk_init_success" == message) {
            if (useDpWidget) {
                loadDrawVideo()
                showDrawWidget()
            }
        }
    }

    /**
     * Forwards the hidden state only to the embedded fragment of the active content path.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (useDpWidget) {
            if (drawWidget != null) {
                drawWidget?.fragment?.onHiddenChanged(hidden)
            }
        } else {
            if (contentPage != null) {
                contentPage?.fragment?.onHiddenChanged(hidden)
            }
        }
    }

    /**
     * Each "REDBAG_AMOUNT_CHANGE" event on EventChannel refreshes the balance text; the
     * subscription is keyed on this fragment.
     */
    fun registerRedbagEvents() {
        EventChannel.subscribe(
            this,
            arrayOf("REDBAG_AMOUNT_CHANGE")
        ) { updateBalanceText() }
    }

    /**
     * When the flash ends, hides tvRedbagUp, refreshes the balance text and drops the animator
     * reference, so clearRewardAnimator has nothing left to cancel.
     */
    private inner class RedbagAnimatorListener() : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.gone(binding.tvRedbagUp)
            updateBalanceText()
            rewardAnimator?.removeAllListeners()
            rewardAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Read by mangeLunPanPop so that a second popup is not opened while one is pending.
     */
    fun isPopupPending(): Boolean {
        return popupPending
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupLunPanTouch() {
        // Drags lunPanView with the finger and treats a release within 20 px of the press position
        // on both axes as a tap. Example: pressing with the view at x 100 and releasing at x 112
        // is a tap; releasing at x 130 is a drag that snaps to a side.
        binding.lunPanView.setOnTouchListener(object : View.OnTouchListener {
            private var dy = 0f
            private var dx = 0f
            private var preX = 0f
            private var preY = 0f
            private var offX = 0f
            private var offY = 0f

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v != null && event != null) {
                    // dx and dy store the offset from the finger to the view's corner, so the view
                    // follows the finger without jumping under it.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        preX = v.x
                        preY = v.y
                        dx = v.x - event.rawX
                        dy = v.y - event.rawY
                    } else if (event.action == MotionEvent.ACTION_MOVE) {
                        offX = dx + event.rawX
                        offY = dy + event.rawY
                        // A zero-duration animation moves the view at once on each move event.
                        binding.lunPanView.animate().x(offX).y(offY).setDuration(0).start()
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        val diffX = Math.abs(v.x - preX)
                        val diffY = Math.abs(v.y - preY)
                        // On a tap, any indexFlow value other than 3 shows the video_toast tip; at
                        // 3, the popup opens only if lunPanLiveData holds a value.
                        if (diffX < 20 && diffY < 20) {
                            if (viewModel.indexFlow.value != 3) {
                                val toast = SpanBuilder
                                    .of(BaseApp.instance().getString(R.string.video_toast))
                                    .build()
                                TipViews.showRichTip(toast)
                            }
                            if (viewModel.lunPanLiveData.value != null && viewModel.indexFlow.value == 3) {
                                lunPanClicked()
                            }
                        } else {
                            // A drag snaps to a side by comparing offX with the view's centred
                            // left position, over 200 ms, keeping the dropped y. Example: on a
                            // 1080 px screen with a 200 px view the threshold is 440, so offX 300
                            // docks left at 5 dp and records side 0.
                            if (offX < ViewUtils.screenWidth() / 2 - v.width / 2) {
                                binding.lunPanView.animate().x(ViewUtils.dp2px(5).toFloat()).y(offY)
                                    .setDuration(200).start()
                                setLunPanIndex(0)
                            } else {
                                binding.lunPanView.animate()
                                    .x((ViewUtils.screenWidth() - v.width - ViewUtils.dp2px(5)).toFloat())
                                    .y(offY).setDuration(200).start()
                                setLunPanIndex(1)
                            }
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * 设置轮盘停靠的一侧：0 左侧，1 右侧
     */
    private fun setLunPanIndex(index: Int) {
        binding.lunPanView.setDockSide(index)
    }

    /**
     * Starts the active content path: the drawWidget path loads and then shows the draw video,
     * while the contentPage path initialises and then shows its page.
     */
    private fun loadContent() {
        if(useDpWidget) {
            loadDrawVideo()
            showDrawWidget()
            Logger.log(logTag, "加载穿山甲内容视频", "ocpc")
        }else {
            Logger.log(logTag, "加载快手内容视频", "ocpc")
            initContent()
            showContentPage()
        }
    }

    /**
     * 轮盘点击事件
     */
    private fun lunPanClicked() {
        // Cancelling awardJob stops the pending countdown from later stopping the wheel and
        // refreshing state after the popup opens.
        awardJob?.cancel()
        binding.lunPanView.hideTips()
        Logger.log(logTag, "主动点击轮盘弹窗")
        mangeLunPanPop()
    }

    private fun hideLunPan() {
        binding.lunPanView.hideTips()
    }

    fun setPopupPending(popupPending: Boolean) {
        this.popupPending = popupPending
    }

    /**
     * 刷新视频状态
     */
    private fun refreshVideoState() {
        // Re-enables the wheel and shows auto show only when isVideoUnavailable is false, meaning
        // not both sourceType 1 and isPaused. Otherwise auto show is hidden and the enabled state
        // is left unchanged.
        if (!isVideoUnavailable) {
            viewModel.setEnabled(true)
            viewModel.showAutoShow()
        } else {
            viewModel.hideAutoShow()
        }
    }

    /**
     * Stores the flash animator so that clearRewardAnimator and RedbagAnimatorListener can release
     * it.
     */
    fun setRewardAnimator(rewardAnimator: Animator?) {
        this.rewardAnimator = rewardAnimator
    }
}
