/*
 * Shows a withdrawal page with the user's balance, a three-column grid of withdraw options, and a
 * red-highlighted text describing what the chosen option still requires. Page data comes from the
 * view model's flow, which manageFlow collects into initData. initData caches the page info and
 * ratio info, picks the selected option and calls refreshRedbagTips, which reads that cached
 * state. onResume and reloadData call viewModel.withDrawInfo to request the data again. The
 * withdraw button checks anonymity, the daily count, login days and level, in that order, before
 * sending the request, then chains the success popup, the reward popup and a reload.
 */
package com.pelvedex.xgjc.ui.withdraw

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.base.statusbar.StatusBarHelper
import com.android.base.glide.GlideApp
import com.android.base.helper.MoneyFormat
import com.android.base.helper.Logger
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.bumptech.glide.request.RequestOptions
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.binding.ActivityWithdrawBinding
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.click
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo.ProductDto
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo.WrInfo
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.withdraw.product.WithdrawProductAdapter
import com.pelvedex.xgjc.ui.withdrawhistory.WithdrawHistoryActivity
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt

class WithdrawActivity : AppCompatActivity(), CustomAdapt {

    lateinit var mBinding: ActivityWithdrawBinding
    private val viewModel: WithdrawPageMViewModel by viewModels()

    private val adapter = WithdrawProductAdapter()

    var disposable: CompositeDisposable? = null

    /**
     * The option whose selected flag is true; the click handler and initData clear this one's flag
     * before marking another, so the grid highlights a single option.
     */
    var selectedRedbag: ProductDto? = null

    /**
     * Cached by initData and read by refreshRedbagTips, which writes no text until both this and
     * wrInfo are set.
     */
    private var withdrawInfo: WithdrawRedbagInfo? = null
    private var wrInfo: WrInfo? = null
    /**
     * Read lazily on the first initData call, before any setTextSize, so it holds the layout's
     * original size in pixels; that is why restoring uses COMPLEX_UNIT_PX.
     */
    private val defaultWithdrawTextSize by lazy { mBinding.tvWithdraw.textSize }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBar(this, true)

        disposable = CompositeDisposable()

        mBinding = ActivityWithdrawBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)

        init()

        initListeners()

        processScaleUpPop()

        SoundPlayer.playWithdraw2()
    }


    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        // Requests the page data again on every resume, e.g. after returning from the history
        // screen; launchWhenStarted holds the call until the activity is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.withDrawInfo()
        }
    }

    /**
     * For AndroidAutoSize, layouts are scaled so the screen counts as 360dp; isBaseOnWidth makes
     * width the reference dimension.
     */
    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    private fun processScaleUpPop() {
        // Only start(context, true) sets this extra; a missing intent or extra counts as false.
        val isShowScaleUpPop = intent?.getBooleanExtra(KEY_OF_IS_SHOW_SCALE_UP, false)
        Logger.log("Withdraw :isShowScaleUpPop:$isShowScaleUpPop")
        if (isShowScaleUpPop == true) {
            lifecycleScope.launchWhenStarted {
                // The popup appears only when the response carries a non-null redBag; closing it
                // plays the cash animation and sound, then reloads with the balance pulse.
                viewModel.fetchLunPanPush(Preferences.getWithdrawScale(), {
                    val redBag = it?.redBag
                    if (redBag != null) {
                        PopupHelper.showScaleUpReward(
                            this@WithdrawActivity,
                            redBag.toLong()
                        ) {
                            startRedbagRewardLottie()
                            SoundPlayer.playBigReward()
                            reloadData(true)
                        }
                    }
                })
            }
        }
    }

    //reload dynamic datas
    fun reloadData(anim: Boolean = false) {
        // Each call launches its own coroutine; with anim, the balance text is scaled one second
        // after withDrawInfo returns.
        lifecycleScope.launchWhenStarted {
            viewModel.withDrawInfo()
            if (!anim) return@launchWhenStarted
            delay(1000)
            ViewAnimations.scaleAnimation(mBinding.tvWithdraw)
        }
    }

    /**
     * coroutineScope keeps manageFlow suspended until both children finish; the collector is
     * launched first, then prepare. Null flow values are skipped, so initData only sees loaded
     * data.
     */
    suspend fun manageFlow() = coroutineScope {


        launch {
            viewModel.flow.collectLatest {
                it?.let {
                    initData(it)
                }
            }
        }

        launch {
            viewModel.prepare()
        }

    }

    //load user info
    private fun loadUserInfo() {
        // Without a photo URL the avatar view keeps its layout image; likewise the level label
        // stays unchanged when DataManager has no level info.
        val avatarUrl = App.user().photoUrl
        if (avatarUrl != null) {
            val requestOptions = RequestOptions.circleCropTransform()
            //用Glide加载图片
            GlideApp.with(this)
                .load(avatarUrl)
                .apply(requestOptions)
                .into(mBinding.avatar)
        }

        val levelInfo = DataManager.levelInfo
        if (levelInfo != null) {
            val level = levelInfo.level
            mBinding.tvLevel.text = "${level}级"
        }
    }

    /**
     * Hides the reward animation view when playback ends or is cancelled; startRedbagRewardLottie
     * attaches it.
     */
    val listener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.gone(mBinding.lottieAnimationReward)
        }

        override fun onAnimationCancel(animation: Animator) {
            ViewUtils.gone(mBinding.lottieAnimationReward)
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    /**
     * Cancels playback, drops every listener and hides the view, so a following start attaches the
     * listener only once.
     */
    fun endLottie() {
        mBinding.lottieAnimationReward.cancelAnimation()
        mBinding.lottieAnimationReward.removeAllAnimatorListeners()
        ViewUtils.gone(mBinding.lottieAnimationReward)
    }

    /**
     * Truncates instead of rounding: format("#.##", 0.559) gives "0.55", and the # digits drop
     * trailing zeros, so 3.0 gives "3".
     */
    fun format(pattern: String, value: Double): String {
        val format = DecimalFormat(pattern)
        format.roundingMode = RoundingMode.DOWN
        return format.format(value)
    }

    /**
     * Returns an Int when the value is whole, so 2.0 prints as "2"; 1.5 stays a Float and prints
     * "1.5".
     */
    private fun Float.simplifyNumber(): Number {
        if (Math.ceil(this.toDouble()) == this.toDouble()) {
            return this.toInt()
        } else {
            return this
        }
    }

    /**
     * endLottie runs first, so a repeated reward restarts the animation with a single listener.
     */
    fun startRedbagRewardLottie() {
        endLottie()
        ViewUtils.show(mBinding.lottieAnimationReward)
        mBinding.lottieAnimationReward.setImageAssetsFolder("lottie/images_cash2")
        mBinding.lottieAnimationReward.setAnimation("lottie/images_cash5.json")
        mBinding.lottieAnimationReward.playAnimation()
        mBinding.lottieAnimationReward.addAnimatorListener(listener)
    }

    // refresh redbag tips
    private fun refreshRedbagTips(redbag: ProductDto?) {
        // Returns early until initData has cached both the page info and the ratio info, and also
        // when no option is selected.
        val info = withdrawInfo ?: return
        val wrInfo = wrInfo
        if (redbag == null || wrInfo == null) return

        // wr is in hundredths of a percent, so the amount is wr/10000 of the balance: wr 150 with
        // a balance of 200 gives 3.0, shown as "￥3元".
        val price = redbag.wr * MoneyFormat.format(DataManager.balance).toDouble() / 10000
        mBinding.tvCashNum.text = "￥${format("#.##", price)}元"

        // The user's current ratio already covers this option, so only a reached-condition text is
        // shown; for wr 100 the fixed text is highlighted at characters 6 to 9 and the "1%" at 13
        // to 14.
        if (wrInfo.wr >= redbag.wr) {
            if (wrInfo.wr == 100) {
                mBinding.withdrawCondition.text = SpanBuilder.of(
                    "无门槛提现，新人登录即可按1%提现"
                ).color(Color.parseColor("#FF200F"), 6, 10)
                    .color(Color.parseColor("#FF200F"), 13, 15)
                    .build()
            } else {
                // The highlight starts after the 12-character prefix; wr 250 gives "2.5%", so
                // characters 12 to 15 turn red.
                val percentage = (redbag.wr.toFloat() / 100).simplifyNumber().toString() + "%"
                mBinding.withdrawCondition.text =
                    SpanBuilder.of("提现条件已达成，可直接按${percentage}提现")
                        .color(Color.parseColor("#FF200F"), 12, 12 + percentage.length)
                        .build()
            }
            return
        }

        val level = info.level
        val login = info.todayLoginInfo.login

        // Each color range is summed from the fixed text lengths (4 for the prefix, 5 for each of
        // the next two phrases, 8 for the text ending in the bracket label) plus the lengths of
        // the values before it. For example, login 7 gives "7天", so the first span is 4 to 6.
        // Changing any literal means changing these offsets.
        if (login < redbag.login) { //登录天数
            val requiredLoginDays = "${redbag.login}天"
            val dailyRequiredEpisodes = "${info.todayLoginInfo.todayLoginConf}集"
            val targetPercentage = (redbag.wr.toFloat() / 100).simplifyNumber().toString() + "%"
            val todayLoginDays = login.toString()
            val totalLoginDays = "/${redbag.login}天\n【今日观看】"
            val todayWatchedEpisodes = "${info.todayLoginInfo.todayCp}"
            val totalEpisodes = "/${info.todayLoginInfo.todayLoginConf}集"
            mBinding.withdrawCondition.text = SpanBuilder.of(
                "累计登录${requiredLoginDays}，每天观看${dailyRequiredEpisodes}短剧即可按${targetPercentage}提现\n" +
                        "【已登录】${todayLoginDays}" +
                        totalLoginDays +
                        todayWatchedEpisodes +
                        totalEpisodes
            ).color(Color.parseColor("#FF200F"), 4, 4 +  requiredLoginDays.length)
                .color(Color.parseColor("#FF200F"), 4+requiredLoginDays.length + 5, 4 +  requiredLoginDays.length + 5 + dailyRequiredEpisodes.length)
                .color(Color.parseColor("#FF200F"), 4+requiredLoginDays.length + 5 + dailyRequiredEpisodes.length + 5, 4 +  requiredLoginDays.length + 5 + dailyRequiredEpisodes.length + 5 + targetPercentage.length)
                .color(Color.parseColor("#FF200F"), 4+requiredLoginDays.length + 5 + dailyRequiredEpisodes.length + 5 + targetPercentage.length +8   , 4 +  requiredLoginDays.length + 5 + dailyRequiredEpisodes.length + 5 + targetPercentage.length +8+ todayLoginDays.length)
                .color(Color.parseColor("#FF200F"), 4+requiredLoginDays.length + 5 + dailyRequiredEpisodes.length + 5 + targetPercentage.length +8+ todayLoginDays.length+totalLoginDays.length   , 4 +  requiredLoginDays.length + 5 + dailyRequiredEpisodes.length + 5 + targetPercentage.length +8+ todayLoginDays.length+totalLoginDays.length+todayWatchedEpisodes.length)
                .build()
            return
        }

        // Reached only when login days are met but the level is not; no text is written if the
        // flow value or its levelInfo is null. Offsets use the prefix lengths 6, 8, 10 and 10,
        // summed the same way as in the login branch.
        if (level < redbag.level) { // User level insufficient, need to leveling up
            val viewModel = viewModel.flow.value ?: return
            val levelInfo = viewModel.levelInfo ?: return

            val targetLevel = "${redbag.level}级"
            val targetPercentage = (redbag.wr.toFloat() / 100).simplifyNumber().toString() + "%"
            val currentLevel = "${info.level}级"
            // Episodes left: the next level's threshold minus episodes watched, with 0 watched
            // when DataManager has no level info; nextNumber 50 with 32 watched gives "18集".
            val remainingEpisodes = (levelInfo.nextNumber - (DataManager.levelInfo?.totalEpisodes ?: 0L)).toString()+"集"

            mBinding.withdrawCondition.text = SpanBuilder.of(
                "用户等级达到${targetLevel}，提现比例提升至${targetPercentage}\n" +
                        "【当前状态】：等级${currentLevel}\n" +
                        "【升级进度】：再看${remainingEpisodes}可升级"
            ).color(Color.parseColor("#FF200F"), 6, 6 +  targetLevel.length)
                .color(Color.parseColor("#FF200F"), 6+targetLevel.length+8, 6 +  targetLevel.length+8+targetPercentage.length)
                .color(Color.parseColor("#FF200F"), 6+targetLevel.length+8+targetPercentage.length+10, 6+ targetLevel.length+8+targetPercentage.length+10+currentLevel.length)
                .color(Color.parseColor("#FF200F"), 6+targetLevel.length+8+targetPercentage.length+10+currentLevel.length+10, 6 +  targetLevel.length+8+targetPercentage.length+10+currentLevel.length+10+remainingEpisodes.length)
                .build()
            return
        }

        // Login and level are met but this ratio is above the current one, so plain text without
        // color is shown.
        val text2 = "本次提现后，可按${(redbag.wr.toFloat() / 100).simplifyNumber()}%提现"
        mBinding.withdrawCondition.text = SpanBuilder.of(text2).build()
    }

    // Shows the balance and the withdraw options, preselecting the one matching the current ratio
    fun initData(info: WithdrawRedbagInfo) {
        info.redBagInfo.redBag
        val balance = info.redBagInfo.redBag.let { MoneyFormat.format(it) } + "元"
        mBinding.tvWithdraw.text = balance
        val defaultTextSize = defaultWithdrawTextSize
        // Seven or more characters, e.g. "1234.56元", switch to a fixed 43sp; shorter text returns
        // to the original size.
        if (balance.length > 6) {
            mBinding.tvWithdraw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 43f)
        } else {
            mBinding.tvWithdraw.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        }
        // Stores the balance that refreshRedbagTips multiplies by, so this must come before the
        // call at the end of initData.
        DataManager.setBalance(info.redBagInfo.redBag.toLong())
        this.withdrawInfo = info
        // Set before the selection loop, which compares each option's wr with this ratio.
        this.wrInfo = info.wrInfo

        // Starts from the first option; any option whose wr equals the current ratio replaces it,
        // and with several matches the last one wins. An empty list leaves the previous selection
        // in place.
        val firstRedbag = info.redBagInfo.productDtos.firstOrNull()
        if (firstRedbag != null) {
            selectedRedbag = firstRedbag
            firstRedbag.selected = true
        }

        info.redBagInfo.productDtos.forEach { dto ->
            if (wrInfo?.wr == dto.wr) {
                selectedRedbag?.selected = false
                selectedRedbag = dto
                dto.selected = true
            }
        }

        adapter.submitList(info.redBagInfo.productDtos)
        // Selected flags were changed in place on the items, so a full redraw is requested after
        // submitting.
        adapter.notifyDataSetChanged()
        refreshRedbagTips(selectedRedbag)
    }

    fun init() {
        // Taps on the already selected option are ignored; otherwise the flag moves, the grid
        // redraws and the condition text is rewritten for the tapped option.
        adapter.click = { clickedItem ->
            if (clickedItem != selectedRedbag) {
                selectedRedbag?.selected = false
                clickedItem.selected = true
                selectedRedbag = clickedItem
                adapter.notifyDataSetChanged()
                refreshRedbagTips(clickedItem)
            }
        }

        mBinding.recyclerview1.setLayoutManager(GridLayoutManager(this, 3))
        mBinding.recyclerview1.setAdapter(adapter)

        // Collection lasts for the activity's lifetime; launchWhenStarted suspends it while the
        // activity is stopped.
        lifecycleScope.launchWhenStarted {
            manageFlow()
        }

        loadUserInfo()

        // When ChannelChecker reports this channel and the remote config is locked, the rule text
        // is replaced by the locked variant.
        val isOppoChannel = ChannelChecker.isOppoChannel()
        if (isOppoChannel && App.configRemb().isLocked) {
            mBinding.tvWithdrawRule.text = getString(R.string.malldraw_tails_oppo_locked)
        }
    }


    fun initListeners() {
        mBinding.mallBack.click {
            finish()
        }
        mBinding.btnWithdrawRecord.click {
            WithdrawHistoryActivity.start(this)
        }

        mBinding.withdrawBtn.click {
            // Nothing happens without a selection; the request later uses this captured value.
            val chosenRedbag = selectedRedbag ?: return@click

            // Anonymous users only get the login prompt; its callback does nothing here.
            if (App.isAnonymous()) {
                PopupHelper.showWithdrawLogin(this) {

                }
                return@click
            }

            // The limit checks run only when page data is loaded; with no data the request is sent
            // directly.
            val flow = viewModel.flow.value
            if (flow != null) {

                // No remaining count means today's limit is reached.
                if (flow.redBagInfo.lastTimes <= 0) {
                    // Get the current time
                    val calendar = Calendar.getInstance()
                    val currentTimeInMillis = calendar.timeInMillis

                    // Get midnight of today
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    val midnightTimeInMillis = calendar.timeInMillis

                    // Seconds passed since midnight
                    val timeDifferenceInSeconds =
                        (currentTimeInMillis - midnightTimeInMillis) / 1000

                    // Holds the seconds in a day, 86400: at 18:00, 64800 seconds have passed, so
                    // 21600 is passed to the popup as the time left.
                    val dayMills = 24 * 60 * 60
                    // Show the seconds left until the next midnight
                    PopupHelper.showWithdrawTodayLimit(
                        this,
                        (dayMills - timeDifferenceInSeconds),
                        lifecycleScope
                    )  {

                    }
                    return@click
                }

                if (selectedRedbag == null) {
                    ToastHelper.show("请先选择提现比例")
                    return@click
                }

                selectedRedbag?.let {
                    // The login-day requirement is checked before level, in the same order as
                    // refreshRedbagTips; the popup's first action sends HOMEPAGE and closes this
                    // page.
                    if (flow.todayLoginInfo.login < it.login) {
                        PopupHelper.showLoginDaysLimit(
                            this,
                            it.login,
                            flow.todayLoginInfo.login,
                            flow.todayLoginInfo.todayLoginConf,
                            flow.todayLoginInfo.todayCp,
                            {
                                EventBus.sendEvent("HOMEPAGE")
                                finish()
                            },
                            {

                            }
                        )
                        return@click
                    }
                }

                selectedRedbag?.let { selectedRedBagInfo ->
                    if (flow.level < selectedRedBagInfo.level) {

                        // Episodes to the next level, defaulting to 1 when the flow value or its
                        // level info is missing.
                        val totalEpisodes = viewModel.flow.value?.let {
                            val levelInfo = it.levelInfo
                            if (levelInfo != null) {
                                levelInfo.nextNumber - (DataManager.levelInfo?.totalEpisodes
                                    ?: 0L)
                            } else {
                                1L
                            }
                        } ?: 1L
                        // Tips of 100 or more are formatted with MoneyFormat and 元; smaller values
                        // are shown as the raw number.
                        var tipsText = selectedRedBagInfo.tips.toString()
                       if(selectedRedBagInfo.tips>=100){
                           tipsText= MoneyFormat.format(selectedRedBagInfo.tips) +"元"

                       }
                        PopupHelper.showWithdrawLevelLimit(
                            this,
                            current = flow.level,
                            selectedRedBagInfo.wr,
                            selectedRedBagInfo.level,
                            totalEpisodes.toInt(),

                            tipsText,
                            {
                                EventBus.sendEvent("HOMEPAGE")
                                finish()
                            },
                            {

                            }
                        )
                        return@click
                    }
                }
            }

            lifecycleScope.launchWhenStarted {
                val id = chosenRedbag.id
                // The callbacks below run in order: a null response is dropped, a non-zero code
                // shows the server message, and a success without a result only reloads.
                viewModel.withdraw(id) { response ->
                    response ?: return@withdraw
                    if (response.code != 0) {
                        ToastHelper.show(response.message)
                        return@withdraw
                    }
                    val data = response.result
                    if (data == null) {
                        reloadData()
                        return@withdraw
                    }
                    // Updates the stored balance from the response before the popups and the
                    // reload.
                    DataManager.setBalance(data.redBagInfo.total)

                    // Computed from page data still held from before the reload: dailyLimit 3 with
                    // lastTimes 2 gives 2, and DataManager.limit minus that count is passed as the
                    // popup's fourth argument.
                    var drawCount = viewModel.flow.value?.let { data ->
                        data.redBagInfo.dailyLimit - data.redBagInfo.lastTimes + 1
                    } ?: 1
                    PopupHelper.showMallDrawSuccess(
                        this@WithdrawActivity,
                        drawCount,
                        data.amount.toLong(),
                        DataManager.limit - drawCount
                    ) {
                        // With a reward, closing the success popup leads to the reward popup,
                        // whose close plays the animation and sound, calls withdrawReward and then
                        // reloads with the balance pulse; without a reward it reloads plainly.
                        if (data.reward > 0) {
                            PopupHelper.showSuccessReward(
                                this@WithdrawActivity,
                                data.reward.toLong()
                            ) {
                                startRedbagRewardLottie()
                                SoundPlayer.playBigReward()
                                lifecycleScope.launchWhenStarted {
                                    viewModel.withdrawReward {
                                        reloadData(true)
                                    }
                                }
                            }
                        } else {
                            reloadData()
                        }
                    }
                }
            }

        }
    }

    companion object {

        /**
         * Intent extra read by processScaleUpPop to decide whether to fetch and show the
         * ratio-increase reward.
         */
        const val KEY_OF_IS_SHOW_SCALE_UP = "key_of_is_show_scale_up"

        // isShowScaleUp 提现比例提升弹窗
        fun start(context: Context, isShowScaleUp: Boolean = false) {
            // The flag defaults to false, so plain starts skip the ratio-increase popup.
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra(KEY_OF_IS_SHOW_SCALE_UP, isShowScaleUp)
            context.startActivity(intent)
        }
    }
}
