/*
 * Drives the drama home page: a scrollable tab row over a ViewPager2 of feed pages, a
 * watch-history strip, a resume banner, balance and level labels, and a "guess you like" popup.
 * initViews wires views, clicks, flow collectors, tagged event handlers and the queue bus
 * listener, and onVisible refreshes history each time the page is shown. Every playback entry
 * point branches on source: 0 opens DramaSelfDetailActivity with a locally built VideoData, while
 * other values go through requestDrama2 and need DPSdk to be initialized. The loading flag is
 * shared between loadGuessLike and popGuessLike so that only one popup request runs at a time.
 */
package com.pelvedex.xgjc.ui.drama

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.base.application.BaseApp
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ViewUtils
import com.android.base.helper.Logger
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.google.android.material.tabs.TabLayout
import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.binding.DramaFragmentApiBinding
import com.pelvedex.xgjc.binding.TabItemDramaBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.business.utils.queue.EventBus as QueueEventBus
import com.pelvedex.xgjc.business.utils.queue.QueueItem
import com.pelvedex.xgjc.business.utils.queue.QueueListener
import com.pelvedex.xgjc.business.utils.flag.BooleanFlag
import com.pelvedex.xgjc.core.base.BasePageFragment
import com.pelvedex.xgjc.core.channel.receiveEvent
import com.pelvedex.xgjc.core.channel.receiveTag
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.beans.VideoType
import com.pelvedex.xgjc.ui.drama.feeds.FeedsPagerAdapter
import com.pelvedex.xgjc.ui.drama.feed.DramaBean
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean
import com.pelvedex.xgjc.ui.dramahistory.DramaHistoryActivity
import com.pelvedex.xgjc.ui.dramaplayer.DramaApiDetailActivity
import com.pelvedex.xgjc.ui.main.ComeBackEvent
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import com.pelvedex.xgjc.ui.search.DramaSearchActivity
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.math.max

/**
 * Registered with the queue event bus in initViews and unregistered in onDestroyView, so queue
 * callbacks reach it only while its view exists.
 */
class DramaApiFragment : BasePageFragment<DramaFragmentApiBinding>(), QueueListener {

    private val dramaViewModel: DramaViewModel by viewModels()

    private val mainViewModel: MainPageMViewModel by activityViewModels()

    /**
     * One binding per tab, in the same order as videoTypes, so a list index equals both a tab
     * position and a pager page index.
     */
    private val tabList = arrayListOf<TabItemDramaBinding>()

    /**
     * Set in loadGuessLike and cleared by the popGuessLike popup callback, or by loadGuessLike
     * when no popup is shown. While true, further guess-like requests return at once.
     */
    var loading: Boolean = false

    /**
     * The currently running balance-increase animation, if any; kept so a new increase can cancel
     * it before starting another.
     */
    var redbagAnimator: Animator? = null

    private fun initTabs() {
        val mTabLayout: TabLayout = binding.tabHost
        for (i in videoTypes.indices) {
            val tab = mTabLayout.newTab()
            val tabItemBinding = TabItemDramaBinding.inflate(layoutInflater)
            tabItemBinding.tvContent.text = videoTypes[i].desc
            tab.customView = tabItemBinding.root
            tabList.add(tabItemBinding)
            mTabLayout.addTab(tab)
            tab.view.setBackgroundResource(R.color.transparent)
            tabItemBinding.applyTextStyle(i == 0)
        }
        // Scrollable mode lets the row hold any number of categories without squeezing the labels.
        mTabLayout.apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val tabsCount = mTabLayout.childCount
                    (0 until tabsCount).forEach {
                        val tView = mTabLayout.getChildAt(it)
                        val tvContent = tView.findViewById<TextView>(R.id.tv_content)
                        if (tvContent != null) {
                            val select = tab.isSelected
                            if (select) {
                                tvContent.textSize = 17f
                            } else {
                                tvContent.textSize = 19f
                            }
                        }
                    }
                    // Selecting a tab moves the pager to the same index, and each selection also
                    // asks the ladder popup controller to show on the host activity.
                    val position = tab.position
                    binding.viewPager.currentItem = position
                    LadderPopupController.controllerFactory.instance.show(hostActivity)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            })
        }
        with(binding.viewPager) {
            // Swiping is disabled, so pages change only when a tab is selected; onPageSelected
            // then plays the click sound and restyles the tab labels.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    SoundPlayer.playClick()
                    updateTabSelection(position)
                }

            })
        }
        // Styles the first tab as selected before any page callback has fired.
        updateTabSelection(0)
    }

    /**
     * Asks the drama SDK for the given ids and opens the player at index using the first drama
     * returned; errors are only logged, and nothing opens if the fragment has no context when the
     * reply arrives.
     */
    private fun requestDrama2(list: List<Long>, index: Int, mode: Int) {
        DPSdk.factory().requestDrama(list, object : IDPWidgetFactory.DramaCallback {

            override fun onError(code: Int, msg: String?) {
                Logger.log(logTag, "request failed, code = $code, msg = $msg")
            }

            override fun onSuccess(dramas: List<DPDrama>?, map: MutableMap<String, Any>?) {
                dramas?.firstOrNull()?.let { drama ->
                    Logger.log(logTag, "request success, $drama")
                    context?.let { it1 ->
                        DramaApiDetailActivity.startAt(it1, drama, index)
                    }
                }
            }
        })
    }

    private fun handleVideoClick(item: DramaBean) {
        // Items without a drama are ignored. The resume episode comes from the stored record, or 1
        // if there is none.
        val data = item.drama ?: return
        if (data.source == 0) {
            val info = DataManager.getRecord(data)
            DramaSelfDetailActivity.start(
                hostActivity,
                data,
                info?.currentId?.toInt() ?: 1
            )
        } else {
            if (DPSdk.isInitSuccess()) {
                val idList = listOf(data.id)
                val info = DataManager.getRecord(data)
                requestDrama2(idList, ((info?.currentId ?: 1).toInt()), 1)
            } else {
                Toast.makeText(context, "sdk还未初始化", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A history entry with source 0 is converted into a VideoData so the self-hosted player can
     * reuse DataManager's record lookup; other sources resume at the entry's own currentId rather
     * than the stored record.
     */
    private fun handleRecordClick(b: DramaHistoryBean) {
        val info = b.drama
        if (info != null) {
            if (info.source == 0) {
                val data = VideoData()
                data.source = 0
                data.videoId = info.videoId
                data.title = info.title ?: ""
                data.stagePhoto = info.img
                data.total = info.total.toInt()
                data.videoId = info.videoId
                data.currentId = info.currentId
                val rec = DataManager.getRecord(data)
                DramaSelfDetailActivity.start(
                    hostActivity,
                    data,
                    rec?.currentId?.toInt() ?: 1 //从1开始播放
                )
            } else {
                if (DPSdk.isInitSuccess()) {
                    b.drama?.let { item ->
                        val idList = listOf(item.videoId)
                        val currentIndex = item.currentId.toInt()
                        val status = item.status
                        requestDrama2(idList, currentIndex, 1)
                    }
                } else {
                    Toast.makeText(context, "sdk还未初始化", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showRedbagIncrease(increase: Long) {
        // cancelRedbagAnimator runs first so only one increase label animates at a time. Amounts
        // below 1000 show as the raw number, for example "+500"; 1000 and above are formatted with
        // two decimals and a yuan suffix.
        lifecycleScope.launch {
            cancelRedbagAnimator()
            ViewUtils.show(binding.tvRedbagUp)
            val text = if (increase < 1000) {
                "+" + increase
            } else {
                "+" + MoneyFormat.format(increase, 2) + "元"
            }
            binding.tvRedbagUp.text = text
            redbagAnimator = ViewAnimations.fadeInAndScale(binding.tvRedbagUp, binding.tvMoney).apply {
                // Hides the label once the animation finishes normally; a cancelled animator has
                // its listeners removed first, so a replaced animation leaves the label visible
                // for the next one.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        ViewUtils.gone(binding.tvRedbagUp)
                    }
                })
            }
        }
    }

    private fun bindClicks() {
        ClickUtils.click(binding.ivSearch) {
            DramaSearchActivity.start(hostActivity)
        }
        ClickUtils.click(binding.tvGoWithdraw) {
            WithdrawActivity.start(hostActivity)
        }
        ClickUtils.click(binding.tvAllDrawBtnn) {
            WithdrawActivity.start(hostActivity)
        }
        // The resume banner follows the same source rule as handleRecordClick: source 0 resumes
        // from the stored record, and other sources start at the banner item's currentId.
        binding.historyRecommand.callback = {
            if (it.source == 0) {
                val data = VideoData()
                data.source = 0
                data.videoId = it.videoId
                data.title = it.title ?: ""
                data.stagePhoto = it.img
                data.total = it.total.toInt()
                data.videoId = it.videoId
                data.currentId = it.currentId
                val rec = DataManager.getRecord(data)
                DramaSelfDetailActivity.start(
                    hostActivity,
                    data,
                    rec?.currentId?.toInt() ?: 1 //从1开始播放
                )
            } else {
                if (DPSdk.isInitSuccess()) {
                    val idList = listOf(it.videoId)
                    val currentIndex = it.currentId.toInt()
                    val status = it.status
                    requestDrama2(idList, currentIndex, 1)
                } else {
                    Toast.makeText(context, "sdk还未初始化", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupViews() {
        // The top section is hidden once DataManager reports the app as ready.
        if (DataManager.isAppReady()) {
            ViewUtils.gone(binding.dramaTop)
        }
        dramaViewModel.adapter.normalCall = {
            handleVideoClick(it)
        }
        binding.dramaHistory.apply {
            clickCall = {
                handleRecordClick(it)
            }
            moreCall = {
                this@DramaApiFragment.context?.let { ctx ->
                    DramaHistoryActivity.start(ctx)
                }
            }
        }
        // With no attached activity the pager gets no adapter.
        binding.viewPager.adapter = activity?.let {
            FeedsPagerAdapter(it)
        }
        // Keeps every page other than the current one alive, for example 4 categories gives a
        // limit of 3; max(1, …) is there because ViewPager2 rejects a limit of 0, which a single
        // category would otherwise produce.
        binding.viewPager.offscreenPageLimit = max(1, videoTypes.size - 1)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        initTabs()
    }

    fun isLoading(): Boolean = loading

    private fun updateTabSelection(position: Int) {
        tabList.forEachIndexed { index, view ->
            view.applyTextStyle(index == position)
        }
    }

    /**
     * Walks categories from index 1 upward, collecting videos that have no watch record, and stops
     * once more than 5 are collected. Only in that case are the first 5 shuffled and shown; for
     * example 3 unseen plus 2 unseen across all categories gives 5, which is not enough, so
     * loading is cleared and no popup appears.
     */
    private fun loadGuessLike() {
        lifecycleScope.launch {
            if (isLoading()) return@launch
            loading = true
            // 猜你喜欢
            val update = ArrayList<VideoData>()
            for (i in 1 until DataManager.videoTypes.size) {
                val result = mainViewModel.fetchVideoData(i % DataManager.videoTypes.size)
                result?.videoData?.forEach { data ->
                    if (!DataManager.hasRecord(data.videoId)) {
                        update.add(data)
                    }
                }
                if (update.size > 5) break
            }
            val randomize = if (update.size > 5) {
                val result = ArrayList<VideoData>()
                for (i in 0 until 5) {
                    result.add(update[i])
                }
                result.shuffle()
                result
            } else null
            // When the popup is shown, loading stays true until its callback runs, which blocks
            // further requests while it is on screen.
            if (randomize != null) popGuessLike(randomize) else loading = false
        }
    }

    /**
     * Shows the most recent history entry in the resume banner after the delay. The coroutine is
     * tied to lifecycleScope, so it is dropped if the fragment is destroyed first.
     */
    private fun loadRecordInfo(delayMillis: Long) {
        val info = dramaViewModel.videoList.lastOrNull()?.drama
        if (info != null) {
            lifecycleScope.launch {
                delay(delayMillis)
                binding.historyRecommand.show(info)
            }
        }
    }

    private fun updateLevelHint() {
        try {
            val levelInfo = DataManager.levelInfo
            if (levelInfo != null) {
                // Remaining episodes to the next level, for example nextNumber 10 and
                // totalEpisodes 7 give "3集", which uses the second string; exactly 1 uses the
                // first.
                val upgrades = levelInfo.nextNumber - levelInfo.totalEpisodes.toInt()
                val text = "${upgrades}集"
                if (upgrades == 1) {
                    val textHint = BaseApp.instance().getString(R.string.drama_main_level_upgrades_hint,text)
                    // The red span runs from index 2 to text.length + 2, so it highlights the
                    // count only if the string resource places the formatted count at offset 2.
                    binding.tvUserLevelUpgrades.text = SpanBuilder.of(textHint)
                        .color(Color.parseColor("#FD083C"), 2, text.length + 2)
                        .build()
                }else{
                    val textHint = BaseApp.instance().getString(R.string.drama_main_level_upgrades_hint1,text)
                    binding.tvUserLevelUpgrades.text = SpanBuilder.of(textHint)
                        .color(Color.parseColor("#FD083C"), 2, text.length + 2)
                        .build()
                }
            }
        } catch (e: Exception) {
            // Errors, such as a missing view or a bad resource format, are printed and swallowed
            // so a label refresh never crashes the page.
            e.printStackTrace()
        }
    }

    private fun updateMoneyText() {
        try {
            val cents = DataManager.balance
            val yuan = cents.toString()
            // Shows the raw balance, then "≈", then the two-decimal yuan value; for balance 12345
            // the text starts with "12345≈", and the size-19 span starts at index 5, covering only
            // the approximate yuan part.
            val income = "$yuan≈${MoneyFormat.format(cents, 2)}元"
            binding.tvMoney.text = SpanBuilder.of(income)
                .textSize(19, yuan.length, income.length)
                .build()
            binding.tvAmount.text = MoneyFormat.format(cents) + "元"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelRedbagAnimator() {
        // Listeners are removed before cancel so the end callback does not hide a label that is
        // about to be reused.
        redbagAnimator?.removeAllListeners()
        redbagAnimator?.cancel()
        redbagAnimator = null
    }

    fun registerEventTags() {
        receiveTag("EVENT_SHOW_GUESS_LIKE") {
            // Limits guess-like attempts to fewer than 5 as counted by VideoTimeTracker; the
            // attempt is counted even when loadGuessLike ends up showing no popup.
            if (VideoTimeTracker.getCurrentGuessLikeCount() < 5) {
                VideoTimeTracker.recordGuessLike()
                loadGuessLike()
            }
        }
        receiveTag("REDBAG_AMOUNT_CHANGE") {
            updateMoneyText()
        }
        receiveTag("REDBAG_LEVEL_CHANGE") {
            updateLevelHint()
        }
        receiveEvent<ComeBackEvent>("COME_BACK_FROM_PLAY") { event ->
            Logger.log("handle result ", "COME_BACK_FROM_PLAY", event.result, event.result.episodes.size)
            binding.historyRecommand.show(event.result)
        }
    }

    /**
     * supervisorScope keeps one collector running if the other fails, and this call suspends while
     * either collector is still active.
     */
    suspend fun manageFlow() {
        supervisorScope {
            launch {
                watchRedbagFlow()
            }
            launch {
                watchLevelFlow()
            }
        }
    }

    /**
     * collectLatest drops the previous value if a new one arrives; only positive increases trigger
     * the animation.
     */
    private suspend fun watchRedbagFlow() = mainViewModel.redBagFlow.collectLatest { if (it > 0L) showRedbagIncrease(it) }

    private suspend fun watchLevelFlow() = mainViewModel.initStateFlow.collectLatest { updateLevelHint() }

    fun popGuessLike(videoData: List<VideoData>) {
        // The popup callback always clears loading, whatever the user chose. Only a source-0 pick
        // opens playback, always starting at episode 1; other picks do nothing here.
        PopupHelper.showDramaLikeNew(hostActivity, videoData) {
            loading = false
            if (it != null) {
                Logger.log("popGuessLick", it, it.id)
                if (it.source == 0) {
                    val data = VideoData()
                    data.source = 0
                    data.videoId = it.videoId
                    data.title = it.title ?: ""
                    data.stagePhoto = it.stagePhoto
                    data.total = it.total
                    data.videoId = it.videoId
                    data.currentId = 1
                    data.id = it.id
                    DramaSelfDetailActivity.start(hostActivity, data, 1)
                }
            }
        }
    }

    override fun onQueueChanged(event: QueueItem) {
        // Only BooleanFlag items trigger a history reload; the header is passed as null when the
        // history list is empty, which clears the strip.
        if (event is BooleanFlag) {
            dramaViewModel.loadHistory()
            binding.dramaHistory.setData(dramaViewModel.headerItem.takeIf { dramaViewModel.videoList.isNotEmpty() })
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DramaFragmentApiBinding {
        return DramaFragmentApiBinding.inflate(inflater)
    }

    override fun onVisible() {
        super.onVisible()
        // Runs on every return to the page so history, the resume banner (after 1 second) and the
        // level hint reflect playback that happened elsewhere.
        dramaViewModel.loadHistory()
        binding.dramaHistory.setData(dramaViewModel.headerItem.takeIf { dramaViewModel.videoList.isNotEmpty() })
        loadRecordInfo(1000L)
        updateLevelHint()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        Logger.log("DramaFragment init")
        // The view model gets the activity before setupViews wires its adapter callback.
        dramaViewModel.activity = activity
        setupViews()
        bindClicks()
        // The flow collectors start only once the fragment reaches STARTED.
        lifecycleScope.launchWhenStarted {
            manageFlow()
        }
        registerEventTags()
        updateMoneyText()
        updateLevelHint()
        QueueEventBus.instance.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        QueueEventBus.instance.unregister(this)
    }

    override fun initData() = Unit

    override fun getPageName(): String = "DramaFragment"

    companion object {
        /**
         * Captured once when the companion object is first used, so tabs and pager keep this list
         * even if DataManager later assigns a different one; loadGuessLike reads
         * DataManager.videoTypes directly instead.
         */
        private val VIDEO_TYPES = DataManager
            .videoTypes

        fun newFragment(): DramaApiFragment {
            return DramaApiFragment()
        }

        val videoTypes: List<VideoType> get() = VIDEO_TYPES

    }

}
