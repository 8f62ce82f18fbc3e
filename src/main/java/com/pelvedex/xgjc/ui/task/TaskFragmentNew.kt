/*
 * Drives the task page, which shows the balance, watch-level progress, sign-in streak, a vertical
 * task list and a horizontal watch-video list. Each time the page becomes visible it refreshes the
 * balance text and reloads sign, task, watch-video and withdraw data through the fragment-scoped
 * view model. A reward runs in two steps: startRedbagAnimation counts the balance up through
 * DataManager, and then increaseRedbag fades in a "+amount" label. RedbagAnimatorListener clears
 * that label's animator when it finishes. Task clicks are routed by type either to a reward
 * request with a type-specific callback or to navigation.
 */
package com.pelvedex.xgjc.ui.task

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.binding.TaskNewBinding
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.business.utils.clickWithRipple
import com.pelvedex.xgjc.core.base.BasePageFragment
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import com.pelvedex.xgjc.ui.task.w.TaskItemNewAdapter
import com.pelvedex.xgjc.ui.task.w.TaskWvAdapter
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.view.popup.TipViews
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class TaskFragmentNew : BasePageFragment<TaskNewBinding>() {

    companion object {
        fun newInstance(): TaskFragmentNew {
            return TaskFragmentNew()
        }
    }
    /**
     * Built in initViews(view, savedInstanceState) before initViews() binds it to taskList, so it
     * stays null until the view exists.
     */
    var adapter: TaskItemNewAdapter? = null
        private set
    /**
     * Built in initViews(), where its click handler is wired to loadWvConfig.
     */
    var wvAdapter: TaskWvAdapter? = null
        private set
    /**
     * viewModels() scopes this view model to the fragment, while mainViewModel comes from
     * activityViewModels() and is shared with other fragments of the same activity.
     */
    val taskViewModel: TaskViewModel by viewModels()
    val mainViewModel: MainPageMViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): TaskNewBinding {
        return TaskNewBinding.inflate(inflater, container, false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // This must happen before initViews(), which assigns this adapter to taskList; assigning
        // it afterwards would leave the list with a null adapter.
        adapter = TaskItemNewAdapter().apply {
            this.videoClick = {
                handleItemClick(it)
            }
        }
        initViews()
        manageFlow()
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The loaders run one after another in a single coroutine, so any that suspend delay the ones
     * after them. The withdraw-scale popup appears only when a positive stored scale exists and
     * the new one is larger. For example, a stored 150 and a new 200 show "1.5%" and "2.0%". The
     * new value is stored in every case, so each increase pops up once and a first visit with
     * nothing stored shows nothing.
     */
    override fun onVisible() {
        super.onVisible()
        refreshRedbagAmount()
        lifecycleScope.launch {
            taskViewModel.getTaskSignNew()
            taskViewModel.getTasks()
            taskViewModel.getTasksNew()
            taskViewModel.getWvConfigData()
            taskViewModel.getWithdrawInfo()?.let {
                val newSc = it.wr
                val oldSc = Preferences.getWithdrawScale()
                if (newSc > oldSc && oldSc > 0) {
                    PopupHelper.showWithdrawScaleUp(
                        hostActivity,
                        "${oldSc / 100f}%",
                        "${newSc / 100f}%",
                        { WithdrawActivity.start(hostActivity, true) }
                    )
                }
                Preferences.setWithdrawScale(newSc)
            }
        }
    }

    /**
     * animator holds the "+amount" fade animation from increaseRedbag, and valueAnimator holds the
     * balance count-up from startRedbagAnimation.
     */
    private var animator: Animator? = null
    private var valueAnimator: ValueAnimator? = null
    /**
     * Listeners are removed before cancel, so cancelling here never reaches
     * RedbagAnimatorListener.onAnimationCancel and never posts EVENT_HIDE_RE a second time.
     */
    fun cancelAnimator() {
        animator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        animator = null
    }

    fun setAnimator(animator: Animator?) {
        this.animator = animator
    }

    fun initViews() {
        mBinding.taskList.adapter = adapter
        mBinding.taskList.layoutManager = LinearLayoutManager(context)
        mBinding.taskList.addItemDecoration(TaskFragmentNewItemDecoration())
        mBinding.goWithdrawButton.clickWithRipple { WithdrawActivity.start(hostActivity) }
        mBinding.withdrawMoneyText.clickWithRipple { WithdrawActivity.start(hostActivity) }

        // launchWhenStarted holds the upload until the lifecycle is at least STARTED, so a click
        // while the page is stopped waits rather than running.
        wvAdapter = TaskWvAdapter().apply {
            this.timeReachedVideoClick = { wvItemBean ->
                Logger.log("wvAdapter item on clicked")
                lifecycleScope.launchWhenStarted {
                    loadWvConfig(wvItemBean)
                }
            }
        }
        mBinding.watchVideoList.adapter = wvAdapter
        mBinding.watchVideoList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        refreshLevelInfo()
        // The popup opens only when taskSignResultBeanFlow already has a value; a click before the
        // sign data loads does nothing.
        mBinding.signList.clickWithRipple {
            taskViewModel.taskSignResultBeanFlow.value?.let { m ->
                PopupHelper.showTaskSignList(activity as Activity, m, lifecycleScope, SignClickHandler(this))
            }
        }
        mBinding.stateOpText.clickWithRipple {
            // handleItemClick writes the same 0 to the shared lastLvFlow for type 2 and 3 tasks
            // whose limit is not yet reached.
            mainViewModel.lastLvFlow.value = 0
        }
    }

    fun manageFlow() {
        manageFlow(lifecycleScope)
        handleTag()
    }


    override fun getPageName() = "任务"

    /**
     * Amounts below 100 are shown as the bare number with no unit, and 100 or more are formatted
     * with MoneyFormat and given "元". The local val shadows the Long parameter.
     */
    fun showRedbagAmount(amount: Long, tag: String) {
        val amount = if (amount < 100) "$amount" else "${MoneyFormat.format(amount)}元"
        TipViews.showNumberTip(amount, "$tag")
    }

    @SuppressLint("SetTextI18n")
    fun startRedbagAnimation(redbagReward: HbReward) {
        // The count starts from the balance before the reward. For example, total 5000 with
        // increase 300 animates from 4700 to 5000.
        var oldValue = redbagReward.total - redbagReward.increase
        val originTarget = redbagReward.increase
        val target: Int = redbagReward.total.toInt()

        EventBus.postEvent("EVENT_REWARD_TASL")
        // If an earlier count is still pending or running, it is replaced. When it was already
        // counting, its current value becomes the new start, so the displayed balance never jumps
        // back. Listeners are removed before cancel so the superseded animation's onAnimationEnd
        // cannot call increaseRedbag for the old reward.
        if (valueAnimator?.isStarted == true) {
            // During the start delay nothing has counted yet, and animatedValue reads 0.
            val counting = valueAnimator?.isRunning == true
            valueAnimator?.pause()
            (valueAnimator?.animatedValue as Int?)?.takeIf { counting }?.let {
                oldValue = it.toLong()
            }
            valueAnimator?.removeAllUpdateListeners()
            valueAnimator?.removeAllListeners()
            valueAnimator?.cancel()
        }
        valueAnimator = ValueAnimator.ofInt(oldValue.toInt(), target)
        valueAnimator?.let {
            it.run {
                // The count waits 1300 ms, then counts for 1500 ms, writing each frame's value
                // into DataManager. Only a natural end calls increaseRedbag with this reward's
                // increase.
                duration = 1500
                startDelay = 1300
                addUpdateListener {
                    onAnimatedValueUpdate(it)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        increaseRedbag(originTarget)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                start()
            }
        }
    }

    /**
     * Writes each intermediate count as the balance, so anything reading DataManager.balance
     * during the animation sees the partial value.
     */
    private fun onAnimatedValueUpdate(it: ValueAnimator) {
        val nowBalance = it.animatedValue as Int
        DataManager.setBalance(nowBalance.toLong())
    }

    @SuppressLint("SetTextI18n")
    fun increaseRedbag(increase: Long) {
        lifecycleScope.launch {
            cancelAnimator()
            ViewUtils.show(mBinding.redbagUpText)
            mBinding.redbagUpText.text = if (increase < 100) "+$increase" else "+${MoneyFormat.format(increase, 2)}元"
            ViewAnimations.fadeInAndScale(mBinding.redbagUpText, mBinding.amountText).apply {
                addListener(RedbagAnimatorListener(this@TaskFragmentNew))
                setAnimator(this)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshRedbagAmount() {
        try {
            val balance = DataManager.balance
            "$balance".let {
                mBinding.amountText.text = "${MoneyFormat.format(balance, 2)}元"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both subscriptions use this fragment as owner. A balance change re-renders the amount text,
     * and a level change re-renders the level block.
     */
    fun handleTag() {
        EventBus.observeTags(this, arrayOf("REDBAG_AMOUNT_CHANGE"), onReduce = { tag ->
            Logger.log("DataManager", "mainPageModel.redBagAmountFlow",tag)
            refreshRedbagAmount()
        })
        EventBus.observeTags(this, arrayOf("REDBAG_LEVEL_CHANGE"),
            onReduce = {refreshLevelInfo()})
    }

    @SuppressLint("SetTextI18n")
    private fun refreshLevelInfo() {
        try {
            DataManager.levelInfo?.apply {
                this.let {
                    val remain = it.nextNumber - it.totalEpisodes.toInt()
                    val daltaNumStr = "${remain}集"
                    if (remain == 1) {
                        val content = BaseApp.instance().getString(R.string.drama_main_level_upgrades_hint, daltaNumStr)
                        mBinding.userLevelUpgradesText.text =
                            SpanBuilder.of(content).color(Color.parseColor("#FD083C"), 2, 2 + daltaNumStr.length)
                                .build()
                    } else {
                        val content = BaseApp.instance().getString(R.string.drama_main_level_upgrades_hint1, daltaNumStr)
                        mBinding.userLevelUpgradesText.text =
                            SpanBuilder.of(content).color(Color.parseColor("#FD083C"), 2, 2 + daltaNumStr.length)
                                .build()
                    }

                    mBinding.titleText.text = "当前看剧等级${it.level}级"
                    mBinding.progressHintText.text = "再看${it.nextNumber.minus(it.totalEpisodes)}集可升至追剧${it.nextLevel}级"
                    // The bar gets the raw percentage, for example currNumber 45 of nextNumber 60
                    // gives 75. Only the text label is clamped to 0..100, so a raw 130 shows
                    // "100%".
                    val curr: Int = (it.currNumber * 100 / it.nextNumber).toInt()
                    mBinding.progressBar.progress = curr
                    Logger.log(logTag, "levelinfo:$it")
                    val nowProgress = if (curr >= 0) { curr } else { 0 }
                    val newProgress = if (nowProgress <= 100) { nowProgress } else { 100 }
                    mBinding.progressNumHintText.text = "$newProgress%"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshSignInfo(value: TaskSignResultBean) {
        val target = "${value.signDay}"
        mBinding.signDaysHintText.text = SpanBuilder.of("已连续签到${target}天").color(Color.parseColor("#ED3B2E"), 5, 5 + target.length).bold(33, 5,  5 + target.length).build()
        val nowDay = if (value.signFlag) { value.signDay - 1 } else { value.signDay }
        mBinding.signTodayHintText.text = if (nowDay !in 0..5) { "今日签到可瓜分5000元" } else { "今日签到可领${MoneyFormat.format(value.signProduct.get(nowDay).amount)}红包" }
    }

    /**
     * The callback always reloads the task lists, and calls getTasksNew twice. Only a non-null
     * result shows a tip and reports through lookVideo. Ad tasks show a "次" tip only when redbag
     * is positive, while other tasks always show a "元" tip. The third lookVideo argument, named
     * skip in showHbAd's call, is true for non-ad tasks. Exceptions in this step are printed and
     * swallowed.
     */
    fun doCompleteTask(
        redbag: Long,
        total: Long,
        taskId: Int,
        receiveType: Int,
        isWatchAd: Boolean = false
    ) {
        lifecycleScope.launch {
            taskViewModel.doCompleteTask(
                taskId,
                receiveType,
                callback = { p1 ->
                        taskViewModel.getTasksNew()
                        Logger.log("TaskFragment doCompleteTask p1 = $p1")
                        taskViewModel.getTasks()
                        taskViewModel.getTasksNew()
                        if (p1 != null) {
                            try {
                                if (isWatchAd) {
                                    if (redbag > 0) {
                                        TipViews.showNumberTip("${redbag}次", "EVENT_REWARD_TASK_DONE")
                                    }
                                } else {
                                    TipViews.showNumberTip("${redbag}元", "EVENT_REWARD_TASK_DONE")
                                }
                                mainViewModel.lookVideo(
                                    redbag.toInt(),
                                    total.toInt(),
                                    !isWatchAd,
                                    1,
                                    0,
                                    { }
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                }
            )
        }

    }

    /**
     * After the upload callback runs, the adapter gets whatever videoRecord wvConfigFlow currently
     * holds and is fully rebound. If that flow value or its videoRecord is null, the adapter keeps
     * its old records.
     */
    suspend fun loadWvConfig(item: TaskWVItemBean) {
        taskViewModel.doUploadWvRecordById(item.id) {
            taskViewModel.wvConfigFlow.value?.videoRecord?.let {
                wvAdapter?.setRecordIds(it)
                wvAdapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * All listeners are attached before show() so no ad event is missed. Reward progress is
     * forwarded as Longs on lifecycleScope, and closing the ad reports its range to lookVideo with
     * skip set to true. A skip and an error both end in the same toast and differ only in what
     * they log.
     */
    fun showHbAd(
        adPageHint: String,
        hbAcquiredCallback: (current: Long, total: Long) -> Unit,
    ) {
        val task = VideoAdLoader.create(
            hostActivity,
            adPageHint,
            0,
            AdSlotIds.getRewardPosId(),
            object : ValueCallback() {
                override fun onValueChanged(current: Int, total: Int, isInterval: Boolean) {
                    lifecycleScope.launch {
                        hbAcquiredCallback.invoke(current.toLong(), total.toLong())
                    }
                }
            })
        task.setCloseListener(object : RangeCallback() {
            override fun onRangeChanged(a: Int, b: Int) {
                mainViewModel.lookVideo(a, b, skip = true, lvType = 1, 0, { })
            }
        })

        task.setSkipCallback {
            onAdTimeIllegal(adPageHint)
        }

        task.setErrorCallback { code ->
            onAdError(adPageHint, code)
        }

        task.show()
    }

    private fun onAdTimeIllegal(adPageHint: String) {
        Logger.log("$adPageHint time illegal")
        ToastHelper.show("视频溜走了~~")
    }

    private fun onAdError(adPageHint: String, code: String?) {
        Logger.log("$adPageHint error", code)
        ToastHelper.show("视频溜走了~~")
    }

    /**
     * The caller's callback is wrapped with this fragment in SmallWantCallback, and the request is
     * tied to the fragment's lifecycle.
     */
    fun getSmallMoney(type: Int, callback: (SmallWantRespBean) -> Unit) {
        lifecycleScope.launch {
            taskViewModel.doGetSmallHb(type, callback = SmallWantCallback(this@TaskFragmentNew, callback))
        }
    }

    /**
     * Type 1 always requests the reward. Types 2, 3 and 4, and every other type through the final
     * branch, first compare a progress counter with limit; meeting it requests the reward with a
     * type-specific callback. For example, type 2 with todayVideTimes 5 and limit 5 claims, while
     * 4 of 5 only writes 0 to lastLvFlow. An unmet type 4 posts EVENT_SHOW_BOX_REWARD, and unmet
     * other types open WithdrawActivity.
     */
    fun handleItemClick(data: TaskItemNewBean) {
        Logger.log("item click: $data")
        if (data.type == 1) {
            lifecycleScope.launchWhenStarted {
                taskViewModel.getVideoSmallHb(0, callback = DailyLoginDialog(data, this@TaskFragmentNew))
            }
        }
        else if (data.type == 2) {
            if (data.todayVideTimes >= data.limit) {
                lifecycleScope.launchWhenStarted {
                    taskViewModel.getVideoSmallHb(0, callback = WatchDramaDialog(data, this@TaskFragmentNew))
                }
            } else {
                mainViewModel.lastLvFlow.value = 0
            }
        } else if (data.type == 3) {
            if (data.unlockTodayCount >= data.limit) {
                lifecycleScope.launchWhenStarted {
                    taskViewModel.getVideoSmallHb(0, callback = RedbagDialog(data, this@TaskFragmentNew))
                }
            } else {
                mainViewModel.lastLvFlow.value = 0
            }
        } else if (data.type == 4) {
            if (VideoTimeTracker.getCurrentTreasureBoxCount() >= data.limit) {
                lifecycleScope.launchWhenStarted {
                    taskViewModel.getVideoSmallHb(0, callback = DailyBoxCallback(data, this@TaskFragmentNew))
                }
            } else {
                EventBus.postEvent("EVENT_SHOW_BOX_REWARD")
            }
        } else {
            if (data.todayWithdraw >= data.limit) {
                lifecycleScope.launchWhenStarted {
                    taskViewModel.getVideoSmallHb(0, callback = WithdrawCallback(data, this@TaskFragmentNew))
                }
            } else {
                WithdrawActivity.start(hostActivity)
            }
        }
    }

    /**
     * This listener runs on a natural end or an outside cancel, never through cancelAnimator,
     * which strips listeners first. Either way it posts EVENT_HIDE_RE and clears the fragment's
     * stored animator. It keeps a strong reference to the fragment for as long as the animator
     * holds it.
     */
    private class RedbagAnimatorListener(private val fragment: TaskFragmentNew) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            EventBus.postEvent("EVENT_HIDE_RE")
            fragment.cancelAnimator()
        }

        override fun onAnimationCancel(animation: Animator) {
            EventBus.postEvent("EVENT_HIDE_RE")
            fragment.cancelAnimator()
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }
}
