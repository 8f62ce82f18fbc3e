/*
 * Hosts the home screen. It builds a tabbed ViewPager2 whose pages depend on ChannelChecker,
 * refreshes the locally stored default drama list on an IO thread, and starts flow collectors once
 * the fragment reaches STARTED. It also reacts to channel tags by playing reward Lottie overlays
 * and counting the displayed balance up to a new total, and it runs the treasure-box flow of
 * countdown, popup and reward video. State is shared through an activity-scoped MainPageMViewModel
 * and through DataManager and Preferences. initViews fixes the call order, and the collector jobs
 * are cancelled and replaced so repeated starts do not stack.
 */
package com.pelvedex.xgjc.ui.main

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.base.helper.Logger
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.room.video.JzDatabase
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.core.base.BasePageFragment
import com.pelvedex.xgjc.core.channel.receiveEvent
import com.pelvedex.xgjc.core.channel.receiveTag
import com.pelvedex.xgjc.core.channel.sendTag
import com.pelvedex.xgjc.binding.MainPageFragmentBinding
import com.pelvedex.xgjc.net.beans.VideoDataResult
import com.pelvedex.xgjc.ui.drama.DramaApiFragment
import com.pelvedex.xgjc.ui.dramaplayer.DramaApiDetailActivity
import com.pelvedex.xgjc.ui.mine.MinePageFragment
import com.pelvedex.xgjc.ui.task.TaskFragmentNew
import com.pelvedex.xgjc.ui.utils.ConfigRandomUtils
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.utils.UserGuide
import com.pelvedex.xgjc.ui.video.VideoPagePageFragment
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.rnxun.wyjc.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher

class MainPagePageFragment : BasePageFragment<MainPageFragmentBinding>() {

    /**
     * activityViewModels ties the instance to the host activity, so any fragment in that activity
     * that asks for MainPageMViewModel the same way gets this same object and its flows.
     */
    val viewModelLazy by activityViewModels<MainPageMViewModel>()
    /**
     * Captured once at construction from Preferences.isInstalled(). initViews then sets the
     * preference to false when this is true, so an instance created afterwards reads false.
     */
    private val firstEnter: Boolean
    private lateinit var mFragmentAdapter: MainPagerAdapter
    /**
     * Balance count-up animator for EVENT_INC_ANIM. Each event replaces it after cancelling the
     * previous one.
     */
    var animator: ValueAnimator? = null
    /**
     * Kept so a second startData call cancels the earlier collector launch instead of running two
     * sets of collectors.
     */
    private var startDataJob: Job? = null
    private var pageCreateJob: Job? = null
    private var stoppableAnimator: Animator? = null

    /** 初始化UI */
    override fun initViews(view: View, state: Bundle?) {
        initAllDramaDatas()
        initView()
        if (firstEnter) {
            Preferences.setInstalled(false)
        }
        startData()
        receiveChannel()
        if (!DataManager.isAppReady()) {
            initUserGuide()
        }
    }

    override fun getPageName() = "首页"

    /**
     * Runs when the fragment object is constructed, before any view exists, so firstEnter holds
     * the preference value from before initViews can change it.
     */
    init {
        if (!ChannelChecker.isUiAllowed()) {
            CityLockManager.locked
        }
        firstEnter = Preferences.isInstalled()
    }

    /**
     * Runs on the view model's scope rather than the fragment's, so the work is not tied to this
     * fragment's view. It ends with null when the fetch returns nothing or the result has no
     * videoData.
     */
    private fun initAllDramaDatas() {
        // 获取默认剧
        viewModelLazy.viewModelScope.async {
            val dramaList = viewModelLazy.fetchDefaultVideoData() ?: return@async null
            dramaList.videoData ?: return@async null
            // A one-item Flowable acts as a trigger, so flatMap runs insertDramaData exactly once
            // on the io scheduler and the database is never touched on the main thread.
            Flowable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap { insertDramaData(dramaList, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Replaces the stored video list with the fetched one, keeping playback position. Before
     * insert, each item takes currentId from its DataManager record if one exists. For example, an
     * item whose record holds currentId 5 is stored with 5, and an item without a record keeps the
     * server value. The returned one-item Flowable only lets this serve as a flatMap result, and
     * the string argument is only logged.
     */
    private fun insertDramaData(
        dramaList: VideoDataResult,
        it: String
    ): Publisher<String> {
        // Clearing first means the table holds only the latest default list, not a merge with
        // older entries.
        JzDatabase.getDatabase().getVideoDao().deleteAll()
        for (data in dramaList.videoData!!) {
            val record = DataManager.getRecord(data)
            if (record != null) {
                data.currentId = record.currentId
            }
        }
        JzDatabase.getDatabase().getVideoDao().insertAll(dramaList.videoData)
        Logger.log(
            logTag,
            "insert add drama data suc,$it,thread:${Thread.currentThread()}"
        )
        return Flowable.just("")
    }

    /**
     * Asks DPSdk for dramas by id and, on success, opens the detail activity for the first drama
     * only. A null or empty list does nothing, and errors are only logged.
     */
    fun requestDrama(ids: List<Long>, index: Int) {
        DPSdk.factory().requestDrama(ids, object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {
                Logger.log(logTag, "request failed, code = ", code, "msg = ", msg)
            }

            override fun onSuccess(list: List<DPDrama>?, map: Map<String, Any>?) {
                list?.firstOrNull()?.let {
                    DramaApiDetailActivity.start2(hostActivity, it)
                }
            }
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MainPageFragmentBinding {
        return MainPageFragmentBinding.inflate(inflater, container, false)
    }

    override fun onVisible() {
        super.onVisible()
    }

    /**
     * launchWhenStarted suspends the block while the lifecycle is below STARTED. refreshInfo
     * finishes before fetchLunPanPush is called, and a null result or a null sobReward leaves
     * ConfigRandomUtils unchanged.
     */
    override fun initData() {
        pageCreateJob?.cancel()
        pageCreateJob = lifecycleScope.launchWhenStarted {
            viewModelLazy.refreshInfo()
            viewModelLazy.fetchLunPanPush()?.let {
                val itemConfigs = it.sobReward
                if (itemConfigs != null) {
                    ConfigRandomUtils.setConfigs(itemConfigs.toMutableList())
                }
            }
        }
    }

    /**
     * coroutineScope returns only when every child finishes, so startDataJob stays active as long
     * as the launched collectors run. processBoxAwardLogic is not a child: it launches in the view
     * lifecycle scope and so ends with the view, not with this job.
     */
    private suspend fun initFlow() {
        coroutineScope {
            launch {
                TabIndexCollector(this@MainPagePageFragment).execute()
            }
            launch {
                TabClickFlowCollector(this@MainPagePageFragment).execute()
            }

            // 宝箱逻辑
            processBoxAwardLogic()
            launch {
                LoginDialogFlowCollector(this@MainPagePageFragment).execute()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // One branch yields two pages and the other four. setTabView's positions 1 to 3 match the
        // four-page order.
        val list = if (ChannelChecker.isUiAllowed()) {
            listOf(
                DramaApiFragment.newFragment(),
                MinePageFragment.createFragment(),
            )
        } else {
            listOf(
                DramaApiFragment.newFragment(),
                VideoPagePageFragment.newInstance(),
                TaskFragmentNew.newInstance(),
                MinePageFragment.createFragment()
            )
        }
        // When the app is ready, the box views are hidden and tabs use the simple layouts.
        // Otherwise each tab gets its own layout. -1 is ViewPager2's default offscreen limit, and
        // turning off user input means pages change only through tab selection or code, never by
        // swiping.
        if (DataManager.isAppReady()) {
            ViewUtils.gone(mBinding.lottieBaoxiang, mBinding.tvDownTime)
            mFragmentAdapter = MainPagerAdapter(this, list)
            mBinding.viewPager2.adapter = mFragmentAdapter
            mBinding.viewPager2.offscreenPageLimit = -1
            mBinding.viewPager2.isUserInputEnabled = false
            // The mediator creates one tab per adapter item and calls the lambda for each
            // position. It needs the adapter set first, which is why the adapter line comes before
            // attach().
            TabLayoutMediator(
                mBinding.tbLayout,
                mBinding.viewPager2
            ) { tab: TabLayout.Tab, int: Int ->
                setSimpleTabView(tab, int)
            }.attach()

        } else {
            mFragmentAdapter = MainPagerAdapter(this, list)
            mBinding.viewPager2.adapter = mFragmentAdapter
            mBinding.viewPager2.offscreenPageLimit = -1
            mBinding.viewPager2.isUserInputEnabled = false
            TabLayoutMediator(
                mBinding.tbLayout,
                mBinding.viewPager2
            ) { tab: TabLayout.Tab, int: Int ->
                setTabView(tab, int)
            }.attach()
        }
        mBinding.tbLayout.addOnTabSelectedListener(TabSelectionListener(list, this))
        // getTabAt returns null past the last tab, so with the two-page list, indexes 2 and 3 are
        // skipped by the safe call. The touch listener returns false, so the touch is not consumed
        // and normal tab clicks still happen.
        for (index in 1..3) {
            val tab: TabLayout.Tab? = mBinding.tbLayout.getTabAt(index)
            tab?.view?.setOnTouchListener { view, motionEvent ->
                return@setOnTouchListener ignoreTouch(view, motionEvent)
            }
        }
        receiveEvent<Any> {

        }
    }

    /**
     * Position 1 gets tab_layout4. Every other position gets tab_layout.
     */
    private fun setSimpleTabView(
        tab: TabLayout.Tab,
        it: Int
    ) {
        if (it == 1) {
            tab.setCustomView(R.layout.tab_layout4)
        } else {
            tab.setCustomView(R.layout.tab_layout)
        }
    }

    /**
     * Positions 1, 2 and 3 map to tab_layout2, tab_layout3 and tab_layout4. Position 0 and any
     * other position use tab_layout.
     */
    private fun setTabView(
        tab: TabLayout.Tab,
        it: Int
    ) {
        when (it) {
            1 -> {
                tab.setCustomView(R.layout.tab_layout2)
            }
            2 -> {
                tab.setCustomView(R.layout.tab_layout3)
            }
            3 -> {
                tab.setCustomView(R.layout.tab_layout4)
            }
            else -> tab.setCustomView(R.layout.tab_layout)
        }
    }

    private fun ignoreTouch(
        view: View,
        motionEvent: MotionEvent
    ) = false


    /**
     * Shows the box with its label. The looping Lottie is set up and started only when it is not
     * already playing, so repeated calls do not restart it. The click handler is bound again on
     * each call.
     */
    fun initBoxView() {
        Logger.log(logTag, "manageBoxA:")
        ViewUtils.show(mBinding.tvDownTime, mBinding.lottieBaoxiang)
        mBinding.tvDownTime.text = "立即领取"
        if(mBinding.lottieBaoxiang.isAnimating) {

        } else {
            mBinding.lottieBaoxiang.imageAssetsFolder = "lottie/box"
            mBinding.lottieBaoxiang.setAnimation("lottie/box.json")
            mBinding.lottieBaoxiang.repeatCount = ValueAnimator.INFINITE
            mBinding.lottieBaoxiang.playAnimation()
        }

        mBinding.lottieBaoxiang.onClick { openBoxVideo() }
    }

    /**
     * collectLatest cancels the handling of the previous countdown value when a new one arrives,
     * so a suspending start for an older value does not keep running beside the newer one.
     */
    private fun processBoxAwardLogic() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelLazy.countFlow.collectLatest {
                BoxCountdownAction(this@MainPagePageFragment).start(it)
            }
        }
    }

    /**
     * When ChannelChecker allows the UI, the box is hidden whatever the countdown is. The toast
     * shows boxSecondsLeft, not countFlow's value.
     */
    private fun checkBoxReward() {
        // The value -1 hides the box, 0 opens the box video, and any other value shows the
        // remaining seconds.
        val boxCountdown = viewModelLazy.countFlow.value
        if (ChannelChecker.isUiAllowed()) {
            ViewUtils.gone(mBinding.tvDownTime, mBinding.lottieBaoxiang)
        } else if (boxCountdown != -1) {
            when (boxCountdown) {
                0 -> openBoxVideo()
                else -> {
                    ToastHelper.show(viewModelLazy.boxSecondsLeft.toString() +"秒后可领取奖励")
                }
            }
        } else {
            ViewUtils.gone(mBinding.tvDownTime, mBinding.lottieBaoxiang)
        }
    }

    private fun receiveChannel() {
        receiveTag("EVENT_SHOW_BOX_REWARD") {
            Logger.log("EventPageChannel.HOMEPAGE")
            checkBoxReward()
        }
        receiveTag("HOMEPAGE") {
            Logger.log("EventPageChannel.HOMEPAGE")
            // Resetting to 0 means the next EVENT_INC_ANIM takes the animation branch, since only
            // a value of 3 routes it to bannerFlow.
            viewModelLazy.lastLvFlow.value = 0
        }

        receiveTag("EVENT_REWARD_REDBAG") {
            Logger.log("收到RedbagRewardLottie动画  EventPageChannel.EVENT_REWARD_REDBAG")
            SoundPlayer.playReward()
            showRedbagLottie()
        }


        receiveTag("EVENT_REWARD_VIDEO") {
            Logger.log("收到RedbagRewardLottie动画  EventPageChannel.EVENT_REWARD_REDBAG")
            SoundPlayer.playReward()
            showRewardVideoLottie()
        }

        receiveTag("EVENT_REWARD_MINE") {
            Logger.log("收到RedbagRewardLottie动画  EventPageChannel.EVENT_REWARD_REDBAG")
            SoundPlayer.playReward()
            showRewardMineLottie()
        }

        receiveTag("EVENT_REWARD_TASL") {
            Logger.log("收到RedbagRewardLottie动画  EventPageChannel.EVENT_REWARD_REDBAG")
            showRewardTaskLottie()
        }
        // At level 3, the event is passed to bannerFlow and no animation plays. Otherwise
        // EVENT_REWARD_REDBAG is sent, whose handler above plays the sound and overlay, and the
        // balance is animated from start to total. The !! requires lastLvFlow to hold a non-null
        // value.
        receiveEvent<HbReward>("EVENT_INC_ANIM") { event ->
            Logger.log("收到event ", event.increase, event.total)
            var start = event.start
            val end = event.total.toInt()
            if (viewModelLazy.lastLvFlow.value!! == 3) {
                viewModelLazy.bannerFlow.value = event
            } else {
                //播放图片动画
                sendTag("EVENT_REWARD_REDBAG")
                // If the old animator has already counted, its current value becomes the new
                // start, so the number continues from what is shown. For example, if an old 100 to
                // 200 run is at 150 when a 300 total arrives, the new run counts 150 to 300.
                // Listeners are removed before cancel because cancel also fires onAnimationEnd,
                // which would otherwise set the balance to the old end of 200.
                animator?.let {
                    if (it.isStarted) {
                        // During the start delay nothing has counted yet, and animatedValue reads 0.
                        val counting = it.isRunning
                        it.pause()
                        (it.animatedValue as Int?)?.takeIf { counting }?.let { value -> start = value.toLong() }
                        it.removeAllUpdateListeners()
                        it.removeAllListeners()
                        it.cancel()
                    }
                }

                // Both bounds pass through toInt, so totals beyond the Int range wrap. The 1300 ms
                // delay lets the overlay play first, and then 1500 ms of counting writes each
                // frame's value through DataManager.setBalance.
                animator = ValueAnimator.ofInt(start.toInt(), end)
                animator?.duration = 1500L
                animator?.startDelay = 1300L
                animator?.addUpdateListener { animation ->
                    val currentValue = animation.animatedValue as Int
                    DataManager.setBalance(currentValue.toLong())
                }
                animator?.addListener(rewardAnimatorListener(end))
                animator?.start()
            }
        }
    }

    /**
     * onAnimationEnd writes the exact end value, so the balance settles on the total even if the
     * last frame did not land on it. Cancel writes nothing.
     */
    private fun rewardAnimatorListener(end: Int): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // do nothing
            }

            override fun onAnimationEnd(animation: Animator) {
                DataManager.setBalance(end.toLong())
            }

            override fun onAnimationCancel(animation: Animator) {
                // do nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // do nothing
            }
        }
    }

    /**
     * The popup receives maxBoxValue. When its action runs, the box view is recorded and a reward
     * video ad is built with AnimValueCallback as the reward callback and BoxRangeCallback on
     * close. Skip and error events are only logged, and show() is called after every callback is
     * attached.
     */
    private fun openBoxVideo() {
        val maxCount = VmConf.getShared().maxBoxValue
        PopupHelper.showBox(hostActivity, maxCount) {
            VideoTimeTracker.recordTreasureBox()
            val show = VideoAdLoader.create(
                hostActivity,
                "宝箱看视频",
                0,
                AdSlotIds.getRewardPosId(),
                AnimValueCallback(this)
            )
            show.setCloseListener(BoxRangeCallback(this))
            show.setSkipCallback {
                Logger.log("宝箱看视频 time illegal")
            }
            show.setErrorCallback {
                Logger.log("宝箱看视频 error")
            }
            show.show()
        }
    }

    /**
     * Only SUCCESS changes the UI, by showing the box again through initBoxView. OTHER and every
     * other value are logged only.
     */
    private fun rewardListener(): ((ErrorInfo, Int) -> Unit?)? {
        return { errorInfo: ErrorInfo, code: Int ->
            Logger.log(
                logTag,
                "callback errorInfo:${errorInfo},code:${code}"
            )
            when (errorInfo) {
                ErrorInfo.OTHER -> {
                    Logger.log("宝箱看视频 other")
                }
                ErrorInfo.SUCCESS -> {
                    Logger.log("宝箱看视频 suc")
                    initBoxView()
                }


                else -> {
                    Logger.log("宝箱看视频 false")
                }
            }
        }
    }

    private fun closeListener(): (() -> Unit?)? {
        return {
            Logger.log(logTag, "callback closeListener")
        }
    }


    /**
     * common() runs synchronously first. Then any earlier collector job is cancelled and initFlow
     * is relaunched to run while the fragment is started.
     */
    private fun startData() {
        viewModelLazy.common()
        startDataJob?.cancel()
        startDataJob = lifecycleScope.launchWhenStarted {
            initFlow()
        }
    }


    /**
     * A single shared instance that hides both reward views on end or cancel. resetLottieViews
     * removes it before each show method adds it again, so it never ends up attached twice.
     */
    private val boxAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            ViewUtils.gone(mBinding.lottieAnimationReward, mBinding.lottieAnimationReward1)
        }

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.gone(mBinding.lottieAnimationReward, mBinding.lottieAnimationReward1)
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }
    /**
     * cancelAnimation runs before the listeners are removed, so an attached boxAnimatorListener
     * still receives the cancel and hides the views. The final gone covers views that had no
     * listener.
     */
    fun resetLottieViews() {
        mBinding.lottieAnimationReward.cancelAnimation()
        mBinding.lottieAnimationReward.removeAllAnimatorListeners()
        mBinding.lottieAnimationReward1.cancelAnimation()
        mBinding.lottieAnimationReward1.removeAllAnimatorListeners()
        ViewUtils.gone(mBinding.lottieAnimationReward, mBinding.lottieAnimationReward1)
    }

    /**
     * This and the three show methods below differ only in the JSON asset (cash3, cash5, cash6 and
     * cash4). Each makes only the first reward view visible, and the overlay hides itself when
     * playback ends.
     */
    fun showRedbagLottie() {
        resetLottieViews()
        ViewUtils.show(mBinding.lottieAnimationReward)
        mBinding.lottieAnimationReward.imageAssetsFolder = "lottie/images_cash2"
        mBinding.lottieAnimationReward.setAnimation("lottie/images_cash3.json")
        mBinding.lottieAnimationReward.playAnimation()
        mBinding.lottieAnimationReward.addAnimatorListener(boxAnimatorListener)
    }

    fun showRewardMineLottie() {
        resetLottieViews()
        ViewUtils.show(mBinding.lottieAnimationReward)
        mBinding.lottieAnimationReward.imageAssetsFolder = "lottie/images_cash2"
        mBinding.lottieAnimationReward.setAnimation("lottie/images_cash5.json")
        mBinding.lottieAnimationReward.playAnimation()
        mBinding.lottieAnimationReward.addAnimatorListener(boxAnimatorListener)
    }
    fun showRewardTaskLottie() {
        resetLottieViews()
        ViewUtils.show(mBinding.lottieAnimationReward)
        mBinding.lottieAnimationReward.imageAssetsFolder = "lottie/images_cash2"
        mBinding.lottieAnimationReward.setAnimation("lottie/images_cash6.json")
        mBinding.lottieAnimationReward.playAnimation()
        mBinding.lottieAnimationReward.addAnimatorListener(boxAnimatorListener)
    }
    fun showRewardVideoLottie() {
        resetLottieViews()
        ViewUtils.show(mBinding.lottieAnimationReward)
        mBinding.lottieAnimationReward.imageAssetsFolder = "lottie/images_cash2"
        mBinding.lottieAnimationReward.setAnimation("lottie/images_cash4.json")
        mBinding.lottieAnimationReward.playAnimation()
        mBinding.lottieAnimationReward.addAnimatorListener(boxAnimatorListener)
    }

    /**
     * The popup appears only for a new user. Its action asks the view model for the new-user
     * reward, with a callback that holds this fragment and the loaded guide.
     */
    fun initUserGuide() {
        val userGuide = UserGuide.load()
        if (userGuide.isNewUser()) {
            PopupHelper.showNewUser(hostActivity) {
                viewModelLazy.getNewUser(
                    InitRedBagCallback(this@MainPagePageFragment, userGuide)
                )
            }
        }
    }

    /**
     * Shows the hot-drama popup only when the guide reports isHot and the cocos init data has an
     * initVideo. Otherwise nothing happens.
     */
    fun showCocosGuide() {
        val cocosInfo = DataManager.cocosInit
        val userGuide = UserGuide.load()
        if (userGuide.isHot()) {
            cocosInfo.initVideo?.let {
                PopupHelper.showDramaHot(hostActivity, it,
                    BoxVideoClickAction(it, this, userGuide)
                )
            }
        }
    }

    /**
     * The box countdown collector ends with the view because it runs in viewLifecycleOwner's
     * scope. pageCreateJob runs in the fragment's lifecycleScope and ends when the fragment is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        startDataJob?.cancel()
        stopAnimator()
    }

    /**
     * Listeners are removed before cancel so that no cancel or end callbacks run for this
     * animator.
     */
    fun stopAnimator() {
        stoppableAnimator?.run {
            removeAllListeners()
            cancel()
        }
    }
}
