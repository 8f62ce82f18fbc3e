package com.pelvedex.xgjc.ui.view.popup

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Carousel
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.lottie.LottieAnimationView
import com.android.base.callback.Callback
import com.android.base.helper.Logger
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.business.views.dialogfragment.model.PopConfig
import com.pelvedex.xgjc.business.views.view.DefaultTextView
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.task.TaskSignItemBean
import com.pelvedex.xgjc.ui.task.TaskSignResultBean
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.rnxun.wyjc.R
import com.ys.qzqmssp3.ui.drama.like.DramaLikeView
import kotlin.jvm.internal.Ref

/**
 * Each show function builds a one-off PopupDialog from a layout, passes its arguments to a binder
 * set as the show callback, and shows it on the given activity. Animators and Lottie views are
 * shared with that binder through Ref holders so the dismiss handler can stop them.
 */
object PopupHelper {

    private val handler = Handler(Looper.getMainLooper())

    fun showWithdrawAmountLimit(mActivity: Activity, amount: Long, limit: Long, btn: () -> Unit) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_withdraw_amount_limit)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(WithdrawConfirmBinder(amount, btn))

        pop.showOnActivity(mActivity)
    }

    @SuppressLint("SetTextI18n")
    fun showWithdrawLevelLimit(
        mActivity: Activity,
        current: Int,
        needLevel: Int,
        amount: Int,
        todayTimes: Int,
        extraMoney: String,
        goto: Callback,
        closeCall: Callback
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_withdraw_level_limit)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                LimitLevelPopupBinder(
                    amount,
                    needLevel,
                    extraMoney,
                    mActivity,
                    current,
                    todayTimes,
                    closeCall,
                    goto
                )
            )
        pop.showOnActivity(mActivity)
    }

    fun showWithdrawLogin(mActivity: Activity, btn: () -> Unit) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_withdraw_login)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(WithdrawButtonBinder(btn))

        pop.showOnActivity(mActivity)
    }

    fun showLoginDaysLimit(
        mActivity: Activity,
        loginDaysLimit: Int,
        loginDays: Int,
        loginAmount: Int,
        needLevel: Int,
        goto: Callback,
        close: Callback
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_withdraw_logindays_limit)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                DakaLimitPopupBinder(
                    loginDaysLimit,
                    loginAmount,
                    loginDays,
                    mActivity,
                    needLevel,
                    close,
                    goto
                )
            )
        pop.showOnActivity(mActivity)
    }

    fun showWithdrawSuccess(mActivity: Activity, amount: Long, btn: () -> Unit) {
        val pop = PopupDialog.FACTORY.create(R.layout.pop_withdraw_success)
            .setTemplateType(0)
            .setConfig(
                PopConfig
                    .PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(WithdrawSuccessBinder(amount, btn))

        pop.showOnActivity(mActivity)
    }

    fun showBox(mActivity: Activity, amount: Long, close: () -> Unit) {
        // The holders start empty and are handed to the binder; the dismiss handler reads whatever
        // they hold at that moment, so every stop step tolerates null.
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val lottie1 = Ref.ObjectRef<LottieAnimationView>()
        // The reward sound starts before the dialog is created and shown.
        SoundPlayer.playReward()
        val anim = Ref.ObjectRef<Animator>()
        // The close button here only dismisses; close is not called from this path, unlike in
        // showBoxAward.
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_box)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(LottieMoneyPopupBinder(lottie, lottie1, anim, close))
            .setDismissCall {
                // The ladder popup is requested before the box animations are stopped.
                onBoxOpenedAbt(mActivity, anim, lottie, lottie1)

            }
            .setClickCloseCall { dialog ->
                dismissPopup(dialog)
            }

        pop.showOnActivity(mActivity)
    }

    private fun dismissPopup(dialog: PopupDialog) {
        dialog.dismiss()
    }

    private fun onBoxOpenedAbt(
        mActivity: Activity,
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>,
        lottie1: Ref.ObjectRef<LottieAnimationView>
    ) {
        LadderPopupController.instance.show(mActivity)

        // Only cancelled if something was stored in the holder; otherwise this does nothing.
        anim.element?.cancel()
        cancelLottie(lottie.element)
        cancelLottie(lottie1.element)
    }

    fun showWithdrawTodayLimit(
        mActivity: Activity,
        amount: Long,
        scope: LifecycleCoroutineScope,
        call: Callback
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_withdraw_today_limit)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(CountdownPopupBinder(amount, scope, call))

        pop.showOnActivity(mActivity)
    }


    fun showMallDrawSuccess(
        mActivity: Activity,
        showType: Int,
        orderId: Long,
        showCode: Int,
        btn: () -> Unit
    ) {
        SoundPlayer.playWithdraw()
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_malldraw_succes)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                MallDrawPopupBinder(
                    showType,
                    orderId,
                    showCode,
                    btn
                )
            )
        pop.showOnActivity(mActivity)
    }


    fun showBoxAward(mActivity: Activity, amount: Long, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val lottie1 = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playReward()
        val anim = Ref.ObjectRef<Animator>()
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_box_award)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                LottieMoneyAmountPopupBinder(
                    amount,
                    lottie,
                    lottie1,
                    anim,
                    close
                )
            )
            .setDismissCall {
                stopBoxAwardAnimations(anim, lottie, lottie1)
            }
            .setClickCloseCall { dialog ->
                dismissAndCloseBox(close, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Stops whatever the box award binder may have stored; any holder may still be empty.
     */
    private fun stopBoxAwardAnimations(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>,
        lottie1: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
        cancelLottie(lottie1.element)
    }

    private fun dismissAndCloseBox(close: () -> Unit, dialog: PopupDialog) {
        // Dismiss first, then notify the caller, so close runs with the dialog already going away.
        dialog.dismiss()
        close()
    }

    fun showDramaLike(mActivity: Activity, list: List<VideoData>, close: (VideoData?) -> Unit) {
        // With nothing to show, no dialog opens and no sound plays; the caller still gets its
        // close callback, with null.
        if (list.isEmpty()) {
            close.invoke(null)
            return
        }
        val ivHand1An = Ref.ObjectRef<Animator>()
        val anim = Ref.ObjectRef<Animator>()
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        // Played only after the empty-list check, so an empty list stays silent.
        SoundPlayer.playReward()
        val carouselData = Ref.ObjectRef<VideoData?>()
        // Seeded with the last item so a selection exists before the carousel reports its first
        // onNewItem.
        carouselData.element = list.last()
        val pop = PopupDialog.FACTORY.create(R.layout.pop_drama_like)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(CarouselVideoPopupBinder(ivHand1An, list, carouselData, close))
            .setDismissCall {
                stopDramaLikeAnimations(ivHand1An, anim, lottie)
            }
            .setClickCloseCall { dialog ->
                dismissAndCallbackNull(close, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Cancels the hand animation and the other holders; each is skipped while still empty.
     */
    private fun stopDramaLikeAnimations(
        ivHand1An: Ref.ObjectRef<Animator>,
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>
    ) {
        ivHand1An.element?.cancel()
        anim.element?.cancel()
        cancelLottie(lottie.element)
    }

    /**
     * Dismiss first, then report that nothing was chosen.
     */
    private fun dismissAndCallbackNull(close: (VideoData?) -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close.invoke(null)
    }

    fun showDramaLikeNew(mActivity: Activity, list: List<VideoData>, close: (VideoData?) -> Unit) {
        // An empty list skips the dialog and the sound and reports null straight away.
        if (list.isEmpty()) {
            close.invoke(null)
            return
        }

        SoundPlayer.playReward()

        val pop = PopupDialog.FACTORY.create(R.layout.pop_drama_like_new)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(TwoVideoRedPacketPopupBinder(list, close))
            .setDismissCall {
                // Here the dismiss handler itself reports null, so close can run from this handler
                // as well as from the close-button path.
                closeWithNull(close)
            }
            .setClickCloseCall { dialog ->
                dismissAndNotifyNull(close, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    private fun closeWithNull(close: (VideoData?) -> Unit) {
        close.invoke(null)
    }

    /**
     * The close button reports null after dismissing, the same result as the dismiss handler.
     */
    private fun dismissAndNotifyNull(close: (VideoData?) -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close.invoke(null)
    }

    fun showDramaHot(mActivity: Activity, data: CocosInit.InitVideo, close: () -> Unit) {
        val ivHand1An = Ref.ObjectRef<Animator>()
        val pop = PopupDialog.FACTORY.create(R.layout.pop_drama_hot)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(VideoPopupBinder(mActivity, data, ivHand1An, close))
            .setDismissCall {
                cancelHandAnimation(ivHand1An)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Cancels the hand animation only if one was stored.
     */
    private fun cancelHandAnimation(ivHand1An: Ref.ObjectRef<Animator>) {
        ivHand1An.element?.cancel()
    }

    fun showInviteRule(mActivity: Activity, call: Callback) {
        val pop = PopupDialog.FACTORY.create(R.layout.pop_invite_rule)
            .setTemplateType(0)
            .setConfig(
                PopConfig
                    .PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(InviteCodePopupBinder(call))

        pop.showOnActivity(mActivity)
    }

    fun showNewUser(mActivity: Activity, close: () -> Unit) {
        val anim = Ref.ObjectRef<Animator>()
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playReward()
        val pop = PopupDialog.FACTORY.create(R.layout.pop_new_user)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(false)
                    .build()
            )
            .setShowCall(LottieBgPopupBinder(lottie, anim, close))
            .setDismissCall {
                stopNewUserAnimations(anim, lottie)
            }
            .setClickCloseCall { dialog ->
                dismissAndCloseNewUser(close, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Stops the new-user animations; both holders may still be empty.
     */
    private fun stopNewUserAnimations(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
    }

    private fun dismissAndCloseNewUser(close: () -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close()
    }

    fun showAwardNewUser(mActivity: Activity, amount: Long, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val lottie1 = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playNewUser()
        val anim = Ref.ObjectRef<Animator>()
        val pop = PopupDialog.FACTORY.create(R.layout.pop_award_newuser)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(false)
                    .build()
            )
            .setShowCall(RedbagPopupBinder(amount, lottie, lottie1, anim, close))
            .setDismissCall {
                stopAwardNewUserAnimations(anim, lottie, lottie1)
            }
            .setClickCloseCall { dialog ->
                dismissAndCloseAwardNewUser(close, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Stops the award animations; any of the three holders may still be empty.
     */
    private fun stopAwardNewUserAnimations(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>,
        lottie1: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
        cancelLottie(lottie1.element)
    }

    private fun dismissAndCloseAwardNewUser(close: () -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close()
    }

    fun showSuccessReward(mActivity: Activity, amount: Long, call: Callback) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playReward()
        val anim = Ref.ObjectRef<Animator>()
        val pop = PopupDialog.FACTORY.create(R.layout.pop_success_reward)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(false)
                    .build()
            )
            .setShowCall(InviteCodePopupBinder2(amount, lottie, anim, call))
            .setDismissCall {
                stopSuccessRewardAnimation(anim, lottie)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Stops the success animation and Lottie view if they were stored.
     */
    private fun stopSuccessRewardAnimation(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
    }

    /**
     * A null view is skipped, so holders that were never filled can be passed without a check.
     */
    fun cancelLottie(view: LottieAnimationView?) {
        view?.g()
    }

    internal fun getSignIndex(bean: TaskSignResultBean): Int {
        // Example with a seven-entry signList: signDays 3 gives index 3 when today is already
        // signed and 4 when it is not; signDays 7 unsigned gives 8, which is out of range and
        // becomes 1.
        val index = if (bean.todaySigned) bean.signDays else bean.signDays + 1
        // out-of-range indexes fall back to 1
        return if (index < bean.signList.size && index >= 0) index else 1
    }

    /**
     * Styles one sign-in day: active when its day equals currentDay, otherwise disabled with the
     * normal look, then greyed out if its day string is in gotDays. Index 6 gets its own text and
     * background.
     */
    internal fun bindSignItem(
        list: List<TaskSignItemBean>,
        gotDays: List<String>?,
        index: Int,
        dayView: DefaultTextView,
        moneyView: DefaultTextView,
        currentDay: Int,
        layout: LinearLayout
    ) {
        // index must lie within list or this lookup throws; nothing here clamps it.
        val bean = list[index]
        dayView.text = "第" + bean.day + "天"
        val money = MoneyFormat.format(bean.money)
        // the seventh day shows the jackpot text instead of the day's amount
        if (index == 6) {
            // The span from 0 to 2 shrinks the two leading characters of the fixed text;
            // bean.money is not used for this item.
            moneyView.text = SpanBuilder.of("瓜分5000元").textSize(11, 0, 2).textSize(11, 6, 6).build()
        } else {
            // The 11 size covers only the currency character after the amount: for "1.50" the span
            // runs from 4 to 5.
            moneyView.text = SpanBuilder.of(money + "元").textSize(11, money.length, money.length + 1).build()
        }
        // Matching is by bean.day, not by index, so currentDay must use the same day numbering as
        // the items in the list.
        if (currentDay == bean.day) {
            layout.setBackgroundResource(R.drawable.task_sign_list_item_active)
            dayView.setTextColor(Color.parseColor("#ffffff"))
            moneyView.setTextColor(Color.parseColor("#ffffff"))
        } else {
            if (index == 6) {
                layout.setBackgroundResource(R.drawable.task_sign_list_item2_normal)
            } else {
                layout.setBackgroundResource(R.drawable.task_sign_list_item1_normal)
            }
            // Only non-current items are disabled here; the current item's enabled state is left
            // as it was.
            layout.isEnabled = false
            dayView.setTextColor(Color.parseColor("#5A2110"))
            moneyView.setTextColor(Color.parseColor("#D83430"))
        }
        // This check runs last, so a claimed day overrides the active or normal styling set above,
        // including the money text, which becomes the claimed label.
        if (gotDays != null && gotDays.contains(bean.day.toString())) {
            dayView.setTextColor(Color.parseColor("#9D7E76"))
            moneyView.setTextColor(Color.parseColor("#9D7E76"))
            moneyView.text = "已领取"
            layout.setBackgroundResource(R.drawable.task_sign_list_item_geted)
        }
    }

    fun showLunpan(mActivity: Activity, wantAll: (PopupDialog) -> Unit, close: () -> Unit) {
        val anim = Ref.ObjectRef<Animator>()
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playReward()
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_lunpan)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(false)
                    .build()
            )
            .setShowCall(WantPopupBinder(anim, wantAll, close))
            .setDismissCall {
                stopLunpanAnimation(anim, lottie)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Stops the wheel animation; empty holders are skipped.
     */
    private fun stopLunpanAnimation(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
    }

    internal fun setupCarousel(
        list: List<VideoData>,
        carouselData: Ref.ObjectRef<VideoData?>,
        carousel: Carousel
    ) {
        // The size is read once, so count() keeps this value even if the list behind it changes
        // later.
        val size = list.size
        carousel.setAdapter(object : Carousel.Adapter {
            override fun count(): Int {
                return size
            }

            override fun populate(view: View, index: Int) {
                (view as? DramaLikeView)?.setData(list[index])
            }

            // Keeps carouselData on the newly selected item, so holders of this same reference
            // read the latest choice.
            override fun onNewItem(index: Int) {
                carouselData.element = list[index]
                Logger.log(
                    "populate",
                    "selected item",
                    carouselData.element?.title
                )
            }
        })
        // Posted so the jump runs after the carousel has been laid out with the adapter attached;
        // index 2 is the item it starts on.
        carousel.post {
            carousel.jumpToIndex(2)
        }
    }

    fun showTaskDoSign(
        activity: Activity,
        title: String,
        maxMoney: String,
        smallMoney: String,
        money: Int,
        callBack: Callback,
        smallWantCallBack: Callback
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_task_do_sign)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                SignPopupBinder(
                    title,
                    money,
                    maxMoney,
                    smallMoney,
                    callBack,
                    smallWantCallBack
                )
            )
            .setDismissCall {

            }
        pop.showOnActivity(activity)
    }

    fun showLunpanAwardList(
        mActivity: Activity,
        inviteLink: String?,
        money: Long,
        list: List<LookVideoResult.Person>,
        close: () -> Unit
    ) {

        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_lunpan_award_list)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                VideoPopupBinder2(
                    mActivity,
                    inviteLink,
                    money,
                    list,
                    close
                )
            )
            .setClickCloseCall { dialog ->
                closeAndDismissAwardList(close, dialog)
            }
        pop.showOnActivity(mActivity)
    }

    private fun closeAndDismissAwardList(close: () -> Unit, dialog: PopupDialog) {
        // close runs before dismiss here, the reverse order of the other close-button handlers.
        close()
        dialog.dismiss()
    }

    fun showWithdrawScaleUp(
        activity: Activity,
        oldWithDrawSale: String,
        newWithDrawScale: String,
        callBack: Callback
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_withdraw_scale_up)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(false)
                    .build()
            ).setShowCall(
                WithdrawScaleBinder(oldWithDrawSale, newWithDrawScale, callBack)
            ).setDismissCall {

            }
        pop.showOnActivity(activity)
    }

    fun showScaleUpReward(mActivity: Activity, amount: Long, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val lottie1 = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playReward()
        val anim = Ref.ObjectRef<Animator>()
        val pop = PopupDialog.FACTORY.create(R.layout.pop_scale_up_reward)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(ExtraRewardPopupBinder(amount, lottie, lottie1, anim, close))
            .setDismissCall {
                stopScaleUpAnimations(anim, lottie, lottie1)
            }
            .setClickCloseCall { dialog ->
                dismissAndCloseScaleUp(close, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    /**
     * Stops the scale-up animations; any holder may still be empty.
     */
    private fun stopScaleUpAnimations(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>,
        lottie1: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
        cancelLottie(lottie1.element)
    }

    private fun dismissAndCloseScaleUp(close: () -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close()
    }

    fun showTaskSignList(
        activity: Activity,
        signResult: TaskSignResultBean,
        scope: LifecycleCoroutineScope,
        callBack: (Int, Int) -> Unit
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_task_sign_list)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(false)
                    .build()
            )
            .setShowCall(
                SignListPopupBinder(signResult, activity, callBack)
            )
            .setDismissCall {

            }
        pop.showOnActivity(activity)
    }

    /**
     * 弹窗1
     */
    fun showWithdrawHint(
        mActivity: Activity,
        sobInfoResult: SobInfoResult,
        goOnEarn: () -> Unit,
        duihuan: () -> Unit,
        inviteFriend: () -> Unit,
        close: () -> Unit
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_wv_withdraw_hint)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                SobInfoPopupBinder(sobInfoResult, duihuan, goOnEarn, inviteFriend, close)
            )
            .setDismissCall {
            }
            .setClickCloseCall { dialog ->
                dismissAndCloseHint(close, dialog)
            }
        pop.showOnActivity(mActivity)
    }

    private fun dismissAndCloseHint(close: () -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close()
    }

    /**
     * 弹窗2
     */
    fun showWithdrawHint2(
        mActivity: Activity,
        sobInfoResult: SobInfoResult,
        canWantAll: Boolean,
        isShowSuiji: Boolean,
        wantAll: (PopupDialog) -> Unit,
        smallWant: (PopupDialog, Long) -> Unit,
        withdrawAll: (PopupDialog) -> Unit,
        close: () -> Unit
    ) {
        val pop = PopupDialog.FACTORY
            .create(R.layout.pop_wv_withdraw_hint2)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(
                MoneyPopupBinder(
                    sobInfoResult,
                    canWantAll,
                    isShowSuiji,
                    wantAll,
                    close,
                    smallWant,
                    withdrawAll
                )
            )
            .setDismissCall {
            }
            // 设置统一关闭处理，先dismiss再关闭
            .setClickCloseCall { dialog ->
                dismissAndCloseHint2(close, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    private fun dismissAndCloseHint2(close: () -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close()
    }

    fun showPopupAnimation(lottieAnimationView: LottieAnimationView?) {
        // Both the folder and the file name are relative to the app's assets directory.
        setupLottieAnimation(lottieAnimationView, "popup/", "popup.json")
    }

    /**
     * 通用的 Lottie 动画播放逻辑
     */
    fun setupLottieAnimation(
        lottieAnimationView: LottieAnimationView?,
        assets: String,
        json: String
    ) {
        // A null view makes the whole setup do nothing.
        lottieAnimationView?.apply {
            // Lottie resolves image assets inside this folder and loads the animation json by name
            // from the app assets.
            setImageAssetsFolder(assets)
            setAnimation(json)
            // loop forever
            setRepeatCount(-1)
            q()
        }
    }
}
