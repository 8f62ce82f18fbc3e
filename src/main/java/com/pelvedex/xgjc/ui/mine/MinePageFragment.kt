/*
 * Runs the "mine" page: the avatar, nickname, user id, balance and a row of entries that open
 * other pages, copy the id, clear caches, check for updates, log out or delete the account.
 * Account data reloads on every onResume through loadAccount, which either fetches it from
 * UserApi2 or fills in guest labels. initViews wires the clicks and starts manageFlow, which
 * collects reward events from the activity-scoped MainPageMViewModel and refreshes the balance on
 * EventChannel change events. A reward runs runRewardAnimation, which counts the balance up; when
 * it ends, showRegbagIncrease pops the increase label. Both animators are kept in fields so that a
 * newer event can stop an older one.
 */
package com.pelvedex.xgjc.ui.mine

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.base.glide.GlideApp
import com.android.base.glide.GlideCacheHelper
import com.android.base.helper.ClipboardHelper
import com.android.base.helper.MoneyFormat
import com.android.base.helper.ThreadHelper
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.android.base.net.exception.ApiException
import com.bumptech.glide.request.RequestOptions
import com.pelvedex.xgjc.binding.MinePageFragmentBinding
import com.pelvedex.xgjc.business.about_cocos.pager.AboutActivity
import com.pelvedex.xgjc.business.about_cocos.pager.BrowserActivity
import com.pelvedex.xgjc.business.about_cocos.pager.EasterAggActivity
import com.pelvedex.xgjc.business.about_cocos.pager.SplashActivity
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VersionUpdater
import com.pelvedex.xgjc.business.remote.model.VmAccount
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.remote.model.VmVersion
import com.pelvedex.xgjc.business.utils.ActivityStack
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.QqGroupUtils
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.agreement.AgreementUrls
import com.pelvedex.xgjc.agreement.CacheUtil
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.core.base.BasePageFragment
import com.pelvedex.xgjc.core.channel.EventChannel
import com.pelvedex.xgjc.ui.invite.InvitePageActivity
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat

class MinePageFragment : BasePageFragment<MinePageFragmentBinding>() {
    /**
     * Evaluated once, when the fragment is constructed. When true, an anonymous user gets guest
     * labels instead of a network fetch, and the logout entry sends them to the splash screen.
     */
    val isGuestEnabled: Boolean = ChannelChecker.isUiAllowed() || CityLockManager.locked

    private val viewModel: MinePageViewModel by viewModels()

    private val activityViewModel: MainPageMViewModel by activityViewModels()

    /**
     * Kept so that a newer reward can read how far the current count had reached before cancelling
     * it.
     */
    private var rewardAnimator: ValueAnimator? = null

    /**
     * Holds the fade-and-scale of the increase label, so cancelRegbagAnimation can stop it before
     * a new one starts.
     */
    var regbagAnimator: Animator? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): MinePageFragmentBinding {
        return MinePageFragmentBinding.inflate(inflater,container,false)
    }

    /**
     * Glide's memory cache is cleared on the calling thread and its disk cache on a ThreadHelper
     * thread. The toast and the event report therefore run before the disk clear has finished.
     */
    private fun clearCache() {
        GlideCacheHelper.getInstance().clearMemory()
        ThreadHelper.execute { GlideCacheHelper.getInstance().clearDiskCache() }
        CacheUtil.clearCache()
        CacheUtil.clearDownloads()
        ToastHelper.show("清除成功")
        EventReporter.reportAppClick("我的", "清除缓存")
    }

    /**
     * Increases under 100 show as a bare number, so 42 becomes "+42". From 100 up, the value goes
     * through MoneyFormat with two digits and gets a 元 suffix.
     */
    private fun showRegbagIncrease(increase: Long) {
        lifecycleScope.launch {
            // Stops any earlier fade first, so its end listener cannot hide the label that is
            // about to be shown.
            cancelRegbagAnimation()
            ViewUtils.show(mBinding.tvRedbagUp)
            mBinding.tvRedbagUp.text = if (increase < 100) "+$increase" else "+${MoneyFormat.format(increase, 2)}元"
            val animator = ViewAnimations.fadeInAndScale(mBinding.tvRedbagUp, mBinding.tvRedbag)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.gone(mBinding.tvRedbagUp)
                }
            })
            regbagAnimator = animator
        }
    }

    /**
     * Reads every value from App.user() rather than from the account argument, so callers must
     * copy the fetched nickname and photo into the user first, as onSuccess does.
     */
    private fun bindAccount(account: VmAccount) {
        val user = App.user()
        val options = RequestOptions.circleCropTransform()
        GlideApp.with(this).load(user.photoUrl).apply(options).into(mBinding.avatar)
        App.user().apply {
            bindNickName(mBinding.nickname)
            bindUserId(mBinding.inviteCode)
        }
        if (App.isAnonymous()) {
            mBinding.tvLogout.text = "立即登录"
        } else {
            mBinding.tvLogout.text = "退出登录"
        }
    }


    private fun loadAccount() {
        lifecycleScope.launch {
            viewModel.loadWithdrawInfo()
        }
        // Fetches unless the user is anonymous and guest mode is on; that case falls through to
        // the guest labels below.
        if (!App.isAnonymous() || !this@MinePageFragment.isGuestEnabled) {
            UserApi2.fetchHomepage().subscribe(object : BaseObserver<VmAccount?>(
                disposable
            ) {
                public override fun onStart() {
                    mBinding.homeMeSwipe.isRefreshing = true
                }


                // Stops the spinner on failure as well, and shows the guest labels if the user
                // became anonymous with guest mode on.
                public override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    mBinding.homeMeSwipe.isRefreshing = false
                    if (App.isAnonymous() && this@MinePageFragment.isGuestEnabled) {
                        mBinding.nickname.text = "游客"
                        mBinding.inviteCode.text = App.userId()
                    }
                }


                public override fun onSuccess(data: VmAccount?) {
                    mBinding.homeMeSwipe.isRefreshing = false
                    // A null response only stops the spinner and leaves the shown values as they
                    // were.
                    if (data == null) {
                        return
                    }
                    // Anonymity is read again here because it may have changed while the request
                    // was in flight.
                    if (App.isAnonymous() && this@MinePageFragment.isGuestEnabled) {
                        mBinding.nickname.text = "游客"
                        mBinding.inviteCode.text = App.userId()
                    } else {
                        val user = App.user()
                        user.withNickName(data.nickName)
                        user.withPhotoUrl(data.photoUrl)
                        bindAccount(data)
                    }
                }
            })
            // Skips the guest fallback once a fetch has been started.
            return
        }
        mBinding.nickname.text = "游客"
        mBinding.inviteCode.text = App.userId()
    }

    /**
     * A null response and a version with no update both end in the same "already latest" toast.
     * onApiError is overridden without calling super, so failures stay silent.
     */
    private fun requestUpdateCheck() {
        ToastHelper.show("正在检查更新……")
        UserApi2.checkUpdate().subscribe(object : BaseObserver<VmVersion?>(
            disposable
        ) {
            public override fun onSuccess(data: VmVersion?) {
                if (data != null) {
                    val updater = VersionUpdater(data)
                    if (updater.isUpdateAvailable()) {
                        updater.show(this@MinePageFragment.hostActivity)
                        return
                    }
                    ToastHelper.show("当前已是最新版本~")
                    return
                }
                ToastHelper.show("当前已是最新版本~")
            }


            public override fun onApiError(e: ApiException) {
            }
        })
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val dataManager = DataManager
        // When the app reports ready, the money block is hidden here and again below, where the
        // invite row is hidden too.
        if (dataManager.isAppReady()) {
            ViewUtils.gone(mBinding.clMoney)
        }
        mBinding.homeMeSwipe.isRefreshing = false
        // manageFlow suspends until both of its collectors finish, so it gets its own coroutine in
        // lifecycleScope.
        lifecycleScope.launch {
            manageFlow()
        }
        if (dataManager.isAppReady()) {
            ViewUtils.gone(mBinding.clMoney, mBinding.rlInvite)
        }
        // Pull-to-refresh only stops the spinner; fresh data comes from loadAccount in onResume.
        mBinding.homeMeSwipe.setOnRefreshListener {
            mBinding.homeMeSwipe.isRefreshing = false
        }
        ClickUtils.setOnClick(mBinding.rlInvite) {
            InvitePageActivity.start(hostActivity)
        }
        ClickUtils.setOnClick(mBinding.withdrawBtn) {
            WithdrawActivity.start(
                hostActivity
            )
        }
        mBinding.updateVersion.text = "V1.0.1"
        mBinding.qqGroup.text = "官方QQ群:" + VmConf.getShared().qq
        ClickUtils.setOnClick(mBinding.copyBtn) {
            ClipboardHelper.copy(App.userId())
            ToastHelper.show(
                getString(R.string.invite_copy_code_done)
            )
            EventReporter.reportAppClick(
                "我的",
               getString(R.string.invite_copy_code)
            )
        }
        // The group is joined only when the config has a non-null qqAndroidKey, but the click is
        // reported either way.
        ClickUtils.setOnClick(mBinding.s3) {
            VmConf.getShared().qqAndroidKey
                ?.let { QqGroupUtils.joinGroup(hostActivity, it) }
            EventReporter.reportAppClick("我的", "帮助")
        }
        ClickUtils.setOnClick(mBinding.s4) { clearCache() }
        ClickUtils.setOnClick(mBinding.s5) { requestUpdateCheck() }
        ClickUtils.setOnClick(mBinding.s6) {
            BrowserActivity.launch(
                hostActivity,
                AgreementUrls.getAgreementUrl(),
                "用户协议",
                "file:android_asset/local_agreement.html"
            )
            EventReporter.reportAppClick("我的", "用户协议")
        }
        ClickUtils.setOnClick(mBinding.s7) {
            BrowserActivity.launch(
                hostActivity,
                AgreementUrls.getPrivacyUrl(),
                "隐私政策",
                "file:android_asset/local_privacy.html"
            )
            EventReporter.reportAppClick("我的", "隐私政策")
        }
        ClickUtils.setOnClick(mBinding.s8) {
            AboutActivity.start(hostActivity)
            EventReporter.reportAppClick("我的", "关于")
        }
        // The dialog callback sends the delete-account request. On success the user is logged out,
        // the dialog dismissed and every activity finished. The confirm event is reported as soon
        // as the request is sent, not when it succeeds.
        ClickUtils.setOnClick(mBinding.ivZhuxiao) {
            PopupDialogs.showUnregisterPop(hostActivity) { dialog: PopupDialog ->
                UserApi2.cancelUser()
                    .subscribe(object : BaseObserver<Any?>(
                        disposable
                    ) {
                        public override fun onSuccess(data: Any?) {
                            App.logout()
                            PopupDialog.dismiss(dialog)
                            ActivityStack.finishAll()
                        }

                        public override fun onApiError(e: ApiException) {
                            super.onApiError(e)
                        }
                    })
                EventReporter.reportAppClick("我的", "注销")
            }
            EventReporter.reportAppClick("我的", "注销账户")
        }
        // An anonymous user with guest mode on goes to the splash screen and the host activity
        // finishes. An anonymous user without it gets only the event report. A logged-in user sees
        // the logout popup.
        ClickUtils.setOnClick(mBinding.ivLogout) {
            if (App.isAnonymous()) {
                if (this@MinePageFragment.isGuestEnabled) {
                    SplashActivity.start(hostActivity)
                    hostActivity.finish()
                }
            } else {
                PopupDialogs.showLogoutPop(hostActivity)
            }
            EventReporter.reportAppClick("我的", "退出登录")
        }
        EasterAggActivity.setupDoubleTapGuard(
            hostActivity,
            mBinding.eggView1,
            mBinding.eggView2
        )
    }

    /**
     * Reloads the account and withdraw info each time the page becomes visible.
     */
    override fun onResume() {
        super.onResume()
        loadAccount()
    }

    override fun initData() {
    }

    /**
     * Counts from reward.start to reward.total over 1500 ms after a 1300 ms delay. At the end it
     * shows reward.increase and stores the total as the balance. Example: an earlier count has
     * reached 120 when a reward with total 300 arrives, so the new count runs 120 to 300. Both
     * start and total are narrowed to Int.
     */
    private fun runRewardAnimation(reward: HbReward) {
        var start = reward.start
        var end = reward.increase
        val target = reward.total.toInt()
        EventChannel.send("EVENT_REWARD_MINE")
        // A running animation is stopped and the new one continues from the value it reached
        rewardAnimator?.let {
            if (rewardAnimator?.isStarted == true) {
                // During the start delay nothing has counted yet, and animatedValue reads 0.
                val counting = rewardAnimator?.isRunning == true
                rewardAnimator?.pause()
                (rewardAnimator?.animatedValue as Int?)?.takeIf { counting }?.let {
                    start = it.toLong()
                }
                // Listeners are removed before cancel because ValueAnimator.cancel calls
                // onAnimationEnd. Otherwise the old reward would store its own total and show its
                // increase.
                rewardAnimator?.removeAllUpdateListeners()
                rewardAnimator?.removeAllListeners()
                rewardAnimator?.cancel()
            }
        }
        rewardAnimator = ValueAnimator.ofInt(start.toInt(), target)
        rewardAnimator?.duration = 1500L
        rewardAnimator?.startDelay = 1300L
        rewardAnimator?.addUpdateListener {
            showBalance((it.getAnimatedValue() as Int).toLong())
        }
        rewardAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                showRegbagIncrease(end)
                DataManager.setBalance(target.toLong())
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        rewardAnimator?.start()
    }

    /**
     * The same amount appears twice: raw in tvRedbag and through MoneyFormat with two digits plus
     * 元 in tvReal.
     */
    private fun showBalance(amount: Long) {
        mBinding.tvRedbag.text = amount.toString()
        mBinding.tvReal.text = "${MoneyFormat.format(amount, 2)}元"
    }

    /**
     * Listeners are dropped before cancel because cancel triggers onAnimationEnd, which would hide
     * tvRedbagUp. Safe to call when nothing is running.
     */
    fun cancelRegbagAnimation() {
        regbagAnimator?.removeAllListeners()
        regbagAnimator?.cancel()
        regbagAnimator = null
    }

    override fun getPageName(): String {
        return "我的页面"
    }

    /**
     * RoundingMode.DOWN truncates toward zero. With pattern "0.00", 1.239 gives "1.23" and -1.239
     * gives "-1.23".
     */
    fun formatDecimal(pattern: String?, value: Double): String {
        val df = DecimalFormat(pattern)
        df.roundingMode = RoundingMode.DOWN
        return df.format(value)
    }

    /**
     * Two child coroutines run side by side, and coroutineScope returns only when both have
     * completed.
     */
    suspend fun manageFlow() {
        coroutineScope {
            launch {
                // Null emissions are skipped; each non-null reward restarts the count animation.
                activityViewModel.bannerFlow.collect { if (it != null) runRewardAnimation(it) }
            }
            launch {
                // The balance, shown now and on every change, can be overwritten by a reward
                // animation that is still running.
                showBalance(DataManager.balance)
                EventChannel.subscribe(this@MinePageFragment, arrayOf("REDBAG_AMOUNT_CHANGE")) { showBalance(DataManager.balance) }
            }
        }
    }


    /**
     * Builds a new fragment with no arguments.
     */
    companion object Factory {
        fun createFragment(): MinePageFragment {
            return MinePageFragment()
        }
    }
}
