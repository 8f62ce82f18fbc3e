/*
 * Shows the app's reward, sign-in, withdrawal and video-recommendation popups, and holds two
 * helpers for filling sign-in list rows and a video carousel. Each public show function configures
 * a PopupDialog from one layout and attaches a binder as the show call. The binder fills texts and
 * images, starts looping Lottie and button-pulse animations, and wires buttons to the caller's
 * callbacks. Most functions also set a dismiss call that stops those animations and a click-close
 * call that dismisses and usually notifies the caller. Several binders are reused with more than
 * one layout, so every such layout must carry the view ids that binder looks up.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.base.callback.Callback
import com.android.base.helper.SpanBuilder
import com.android.base.helper.MoneyFormat
import com.android.base.helper.ViewUtils
import com.bumptech.glide.Glide
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.business.views.view.DefaultTextView
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.ui.popup.adapter.PersonAdapter
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Carousel
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.base.helper.Logger
import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.business.views.dialogfragment.model.PopConfig
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.task.TaskSignItemBean
import com.pelvedex.xgjc.ui.task.TaskSignResultBean
import com.ys.qzqmssp3.ui.drama.like.DramaLikeView

/**
 * Each popup shows its layout through PopupDialog.FACTORY, and a binder fills the inflated view.
 * Animations the binder starts are handed back through Ref.ObjectRef holders so the dismiss
 * listener can stop them.
 *
 * Each show function builds a one-off PopupDialog from a layout, passes its arguments to a binder
 * set as the show callback, and shows it on the given activity. Animators and Lottie views are
 * shared with that binder through Ref holders so the dismiss handler can stop them.
 */
object PopupHelper {
    /**
     * Returns the same object, so PopupHelper.instance.showX(...) and PopupHelper.showX(...) reach
     * the same state.
     */
    val instance get() = this

    private val handler = Handler(Looper.getMainLooper())
    fun showInviteCodePopup(activity: FragmentActivity, amount: Long, call: Callback) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val anim = Ref.ObjectRef<Animator>()
        // Both Ref holders start empty and are filled only when InviteCodePopupBinder2 runs as the
        // show call. The dismiss call reads them with ?., so a dismissal that comes before the
        // binder has run cancels nothing instead of throwing.
        PopupDialog.FACTORY.create(R.layout.popup_invite_code_success).setShowCall(InviteCodePopupBinder2(amount, lottie, anim, call))
                .setDismissCall {
                    // The scale AnimatorSet and the Lottie loop both repeat forever, so cancelling
                    // them here is what stops them once the popup is gone.
                    anim.element?.cancel()
                    lottie.element?.cancelAnimation()
                }
                .showOnActivity(activity)
    }

    /**
     * type picks the title image (1, 2 or anything else). When type is 3 it also replaces the
     * maxMoney text with fixed jackpot text. No dismiss call is set because SignPopupBinder starts
     * no animation.
     */
    fun showSignPopup(
        activity: FragmentActivity,
        title: String,
        maxMoney: String,
        smallMoney: String,
        type: Int,
        callBack: Callback?,
        smallWantCallBack: Callback?
    ) {
        PopupDialog.FACTORY.create(R.layout.popup_sign_reward).setShowCall(SignPopupBinder(title, type, maxMoney, smallMoney, callBack, smallWantCallBack))
                .showOnActivity(activity)
    }

    /**
     * wantAll is handed the PopupDialog after it has already been dismissed. Only the button pulse
     * needs cancelling on dismiss.
     */
    fun showWillPopup(activity: FragmentActivity, wantAll: (PopupDialog) -> Unit, close: () -> Unit) {
        val anim = Ref.ObjectRef<Animator>()
        PopupDialog.FACTORY.create(R.layout.popup_want_sign_reward).setShowCall(WantPopupBinder(anim, wantAll, close))
                .setDismissCall { anim.element?.cancel() }
                .showOnActivity(activity)
    }

    /**
     * Takes a plain Activity, which the binder also uses for Glide and for the list's
     * LinearLayoutManager.
     */
    fun showVideoPopup(
        activity: Activity,
        person: List<LookVideoResult.Person>,
        url: String,
        amount: Long,
        close: () -> Unit
    ) {
        PopupDialog.FACTORY.create(R.layout.popup_watch_video_local).setShowCall(VideoPopupBinder2(activity, url, amount, person, close))
                .showOnActivity(activity)
    }

    /**
     * amount is shown by RedbagPopupBinder, which formats values above 100 and prints smaller ones
     * as they are.
     */
    fun showLotteryPopup(activity: Activity, amount: Long, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val lottieFront = Ref.ObjectRef<LottieAnimationView>()
        val anim = Ref.ObjectRef<Animator>()
        PopupDialog.FACTORY.create(R.layout.popup_new_user_red_bag).setShowCall(RedbagPopupBinder(amount, lottie, lottieFront, anim, close))
                .setDismissCall {
                    anim.element?.cancel()
                    lottie.element?.cancelAnimation()
                }
                .showOnActivity(activity)
    }

    /**
     * Reuses LottieBgPopupBinder, so popup_pop_bg must contain lottie_bg and an ImageView with id
     * pop_btn. showNewUser relies on the same binder with another layout.
     */
    fun showLaunchCloseAdPopup(activity: FragmentActivity, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val anim = Ref.ObjectRef<Animator>()
        PopupDialog.FACTORY.create(R.layout.popup_pop_bg).setShowCall(LottieBgPopupBinder(lottie, anim, close))
                .setDismissCall {
                    anim.element?.cancel()
                    lottie.element?.cancelAnimation()
                }
                .showOnActivity(activity)
    }

    /**
     * Serves as the show call for both popup_invite_code_success and pop_success_reward. Each of
     * those layouts must therefore contain tv_money, lottie_bg and invite_code_button.
     */
    private class InviteCodePopupBinder2(
        private val amount: Long,
        private val lottie: Ref.ObjectRef<LottieAnimationView>,
        private val anim: Ref.ObjectRef<Animator>,
        private val call: Callback
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            // Values under 100 are printed as the bare number, while 100 and above go through
            // MoneyFormat and gain the 元 suffix. For example, amount 99 shows "99", and amount 100
            // shows MoneyFormat.format(100) followed by 元.
            ViewUtils.find<TextView>(view, R.id.tv_money).text = if (amount < 100) amount.toString() else "${MoneyFormat.format(amount)}元"

            // The view goes into the shared holder before its animation starts, so the dismiss
            // call cancels that same instance.
            lottie.element = view.findViewById(R.id.lottie_bg)
            PopupHelper.showPopupAnimation(lottie.element)

            val inviteCodeButton = ViewUtils.find<TextView>(view, R.id.invite_code_button)
            // Each animator runs 1.0 → 1.2 → 1.0, a pulse that ends at normal size. With INFINITE
            // repeat on both children, the set never finishes by itself.
            val scaleXAnimator = ObjectAnimator.ofFloat(inviteCodeButton, "scaleX", 1.0f, 1.2f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(inviteCodeButton, "scaleY", 1.0f, 1.2f, 1.0f)

            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE)
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE)

            AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                // Setting duration on the AnimatorSet gives each child 1500 ms, which keeps X and
                // Y in step so the button scales uniformly.
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                // The holder is written inside apply right after start(), so it always points at
                // the running set that the dismiss call cancels.
                anim.element = this
            }

            // The click dismisses the popup through the factory before the callback.
            inviteCodeButton.onClick {
                PopupDialog.FACTORY.dismiss(popupDialog)
                call.call()
            }
        }
    }

    /**
     * Shared by showLotteryPopup and showAwardNewUser. It drives two Lottie layers, lottie_bg and
     * lottie_front, each from its own asset folder, plus one pulsing TextView button.
     */
    private class RedbagPopupBinder(
        private val num: Long,
        private val lottie: Ref.ObjectRef<LottieAnimationView>,
        private val lottieFront: Ref.ObjectRef<LottieAnimationView>,
        private val anim: Ref.ObjectRef<Animator>,
        private val close: () -> Unit
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            // Above 100, the text from MoneyFormat is parsed as a Float and truncated to an Int,
            // so it must be a plain number or toFloat throws NumberFormatException. For num 100
            // the raw "100" is shown, because the test is strictly greater than.
            view.findViewById<TextView>(R.id.tv_money).text = if (num > 100) "${MoneyFormat.format(num).toFloat().toInt()}元" else num.toString()
            lottie.element = view.findViewById(R.id.lottie_bg)
            // setupLottieAnimation starts both looping animations.
            PopupHelper.setupLottieAnimation(lottie.element, "popup1/", "popup.json")

            lottieFront.element = view.findViewById(R.id.lottie_front)
            PopupHelper.setupLottieAnimation(lottieFront.element, "new_user/", "new_user.json")
            val popBtn = view.findViewById<TextView>(R.id.pop_btn)
            val scaleXAnimator = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

            scaleXAnimator.repeatCount = ValueAnimator.INFINITE
            scaleYAnimator.repeatCount = ValueAnimator.INFINITE

            AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                anim.element = this
            }
            // close() runs first, then EVENT_REWARD_REDBAG is posted on EventBus, and only then is
            // the popup dismissed. Listeners therefore receive the event while the popup is still
            // showing.
            popBtn.onClick {
                close()
                EventBus.post("EVENT_REWARD_REDBAG")
                popupDialog.dismiss()
            }
        }
    }

    /**
     * pop_btn is looked up as an ImageView here, unlike the TextView in RedbagPopupBinder. Any
     * layout used with this binder must declare pop_btn as an ImageView or a subclass of it, or
     * the typed lookup fails.
     */
    private class LottieBgPopupBinder(
        private val lottie: Ref.ObjectRef<LottieAnimationView>,
        private val anim: Ref.ObjectRef<Animator>,
        private val close: () -> Unit
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            lottie.element = view.findViewById(R.id.lottie_bg)
            PopupHelper.setupLottieAnimation(lottie.element, "popup1/", "popup.json")
            val popBtn = view.findViewById<ImageView>(R.id.pop_btn)
            val scaleXAnimator = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

            scaleXAnimator.repeatCount = ValueAnimator.INFINITE
            scaleYAnimator.repeatCount = ValueAnimator.INFINITE

            AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                anim.element = this
            }
            // close() is called before dismiss(), so the caller's code runs while the popup and
            // its animations are still active.
            popBtn.onClick {
                close()
                popupDialog.dismiss()
            }
        }
    }


    /**
     * Shared by showVideoPopup and showLunpanAwardList. url may be null and is passed to Glide
     * unchanged, and the reward sound plays each time the show call runs.
     */
    private class VideoPopupBinder2 constructor(
        private val activity: Activity,
        private val url: String?,
        private val amount: Long,
        private val list: List<LookVideoResult.Person>,
        private val close: () -> Unit
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {

        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            SoundPlayer.playReward()
            ViewUtils.find<ImageView>(view, R.id.iv_user).also {
                Glide.with(activity)
                        .load(url)
                        .into(it)
            }
            ViewUtils.find<TextView>(view, R.id.tv_money).apply {
                // The amount is printed raw after a plus sign, without MoneyFormat; for example,
                // 30 shows "+30".
                text = "+${amount}"
            }
            ViewUtils.find<RecyclerView>(view, R.id.rv_list).apply {
                // A fresh PersonAdapter is built on every show and given the whole list before it
                // is attached. The layout manager uses the activity as its context.
                var adapter = PersonAdapter()
                adapter.submitList(list)
                this.adapter = adapter
                layoutManager = LinearLayoutManager(activity)
                adapter.notifyDataSetChanged()
            }
            // A click anywhere on the popup view calls close() and then dismisses the popup.
            // showVideoPopup sets no dismiss listener.
            view.onClick {
                close()
                popupDialog.dismiss()
            }
        }
    }

    /**
     * type chooses both the money text and the title image. With 3, the fixed jackpot text appears
     * with the default title image. With 1 or 2, each gets its own title image plus "+maxMoney".
     * Any other value gets the default image plus "+maxMoney".
     */
    private class SignPopupBinder(
        private val title: String,
        private val type: Int,
        private val maxMoney: String,
        private val smallMoney: String,
        private val callBack: Callback?,
        private val smallWantCallBack: Callback?
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            view.findViewById<DefaultTextView>(R.id.tv_title).text = title
            view.findViewById<DefaultTextView>(R.id.tv_money).apply {
                if (type == 3) {
                    // The numbers passed to textSize refer to positions in this exact string, so
                    // changing the wording means changing them too.
                    text = SpanBuilder.of("瓜分50000元")
                            .textSize(37, 2, 7)
                            .build()
                } else {
                    text = "+".plus(maxMoney)
                }
            }
            val tvSmallMoney = view.findViewById<DefaultTextView>(R.id.tv_do_want_small).also {
                // smallMoney is appended as given, with no formatting, after a fixed prefix.
                it.text = "只领取".plus(smallMoney)
            }
            view.findViewById<ImageView>(R.id.iv_title).apply {
                if (type == 1) {
                    setImageResource(R.drawable.pop_task_wv_sign_title)
                } else if (type == 2) {
                    setImageResource(R.drawable.pop_task_day_reward_title)
                } else {
                    //default
                    setImageResource(R.drawable.pop_task_do_sign_title)
                }
            }
            // Both buttons dismiss first and then call their nullable callback. A callback that
            // opens another popup therefore does so after this one is closed.
            view.findViewById<View>(R.id.tv_do_sign_btn).also {
                it.onClick {
                    popupDialog.dismiss()
                    callBack?.call()
                }
            }
            tvSmallMoney.onClick {
                popupDialog.dismiss()
                smallWantCallBack?.call()
            }
        }
    }

    /**
     * Used by showWillPopup and showLunpan, so both layouts need pop_btn and tv_cancel. Only
     * pop_btn pulses.
     */
    private class WantPopupBinder(
        private val anim: Ref.ObjectRef<Animator>,
        private val wantAll: (PopupDialog) -> Unit,
        private val close: () -> Unit
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            val popBtn = view.findViewById<View>(R.id.pop_btn)
            val cancelBtn = view.findViewById<View>(R.id.tv_cancel)
            val scaleXAnimator = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

            scaleXAnimator.repeatCount = ValueAnimator.INFINITE
            scaleYAnimator.repeatCount = ValueAnimator.INFINITE

            AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                anim.element = this
            }
            popBtn.onClick {
                popupDialog.dismiss()
                wantAll(popupDialog)
            }
            // Cancelling dismisses and then calls close(); neither button triggers the other
            // button's callback.
            cancelBtn.onClick {
                popupDialog.dismiss()
                close()
            }
        }

    }

    /**
     * A (View) -> Unit usable wherever a click handler of that type is expected. It ignores the
     * clicked view, dismisses popup and then calls callBack, the same order the binders above use.
     */
    internal class CallbackClickListener(
        private val popup: PopupDialog,
        private val callBack: Callback
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            popup.dismiss()
            callBack.call()
        }
    }

    /**
     * Dismisses popup on any click, ignores the view and notifies nobody.
     */
    internal class DismissClickListener(
        private val popup: PopupDialog
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            popup.dismiss()
        }
    }


    /**
     * Template type 0 and a visible close button are set before the show call. No dismiss or
     * click-close call is registered, so btn is passed only to WithdrawConfirmBinder.
     */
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
        // Arguments are forwarded in LimitLevelPopupBinder's own order (amount, needLevel,
        // extraMoney, activity, current, todayTimes, closeCall, goto), not in this function's
        // order. Any edit to either list must keep the mapping by position.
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

    /**
     * Only btn is passed on; the dialog gets the standard close button and no extra dismiss
     * handling.
     */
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
        // DakaLimitPopupBinder takes loginDaysLimit, loginAmount, loginDays, activity, needLevel,
        // close and goto in that order. This differs from the order of this function's parameters,
        // so match by position when editing.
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

    /**
     * Uses the same template and close-button setup as the other withdraw popups; amount and btn
     * go to WithdrawSuccessBinder.
     */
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

    /**
     * The reward sound plays before the popup is built. The click-close handler only dismisses and
     * does not call close, so close reaches only LottieMoneyPopupBinder.
     */
    fun showBox(mActivity: Activity, amount: Long, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val lottie1 = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playReward()
        val anim = Ref.ObjectRef<Animator>()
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
        // The ladder popup is requested on every dismissal of the box popup, whatever caused it,
        // and before the animations are stopped.
        LadderPopupController.controllerFactory.instance.show(mActivity)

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


    /**
     * The withdraw sound plays before the dialog is created. showType, orderId and showCode go to
     * MallDrawPopupBinder in the order received.
     */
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


    /**
     * Unlike showBox, the close button here dismisses and then calls close, and dismissal only
     * stops the animations.
     */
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
        dialog.dismiss()
        close()
    }

    /**
     * An empty list short-circuits: close(null) is called at once, and neither the sound nor the
     * popup follows.
     */
    fun showDramaLike(mActivity: Activity, list: List<VideoData>, close: (VideoData?) -> Unit) {
        if (list.isEmpty()) {
            close.invoke(null)
            return
        }
        val ivHand1An = Ref.ObjectRef<Animator>()
        val anim = Ref.ObjectRef<Animator>()
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        SoundPlayer.playReward()
        val carouselData = Ref.ObjectRef<VideoData>()
        // The holder is seeded with the last item, so it is non-null before any selection is
        // reported.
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
     * Closing through the close button reports null, after the dismiss, to signal that no video
     * was chosen.
     */
    private fun dismissAndCallbackNull(close: (VideoData?) -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close.invoke(null)
    }

    /**
     * Uses the same empty-list short-circuit as showDramaLike.
     */
    fun showDramaLikeNew(mActivity: Activity, list: List<VideoData>, close: (VideoData?) -> Unit) {
        if (list.isEmpty()) {
            close.invoke(null)
            return
        }

        SoundPlayer.playReward()

        // reported is shared by the three paths that can report a result: the binder, the dismiss
        // call and the close button. The first call to closeOnce sets it. For example, if the
        // binder reports a video, reported becomes true and the later null from dismissal is
        // dropped.
        val reported = Ref.BooleanRef()
        val closeOnce: (VideoData?) -> Unit = { data ->
            if (!reported.element) {
                reported.element = true
                close.invoke(data)
            }
        }
        val pop = PopupDialog.FACTORY.create(R.layout.pop_drama_like_new)
            .setTemplateType(0)
            .setConfig(
                PopConfig.PopConfigBuilder()
                    .setShowCloseButton(true)
                    .build()
            )
            .setShowCall(TwoVideoRedPacketPopupBinder(list, closeOnce))
            .setDismissCall {
                // Here the dismiss handler reports null, unless a result was already reported;
                // close runs at most once across all paths.
                closeWithNull(closeOnce)
            }
            .setClickCloseCall { dialog ->
                dismissAndNotifyNull(closeOnce, dialog)
            }

        pop.showOnActivity(mActivity)
    }

    private fun closeWithNull(close: (VideoData?) -> Unit) {
        close.invoke(null)
    }

    private fun dismissAndNotifyNull(close: (VideoData?) -> Unit, dialog: PopupDialog) {
        dialog.dismiss()
        close.invoke(null)
    }

    /**
     * Only the hand-animation holder is shared. No click-close handler is set, so close is passed
     * only to VideoPopupBinder.
     */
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

    private fun cancelHandAnimation(ivHand1An: Ref.ObjectRef<Animator>) {
        ivHand1An.element?.cancel()
    }

    /**
     * Uses InviteCodePopupBinder, a different class from InviteCodePopupBinder2 above, and sets no
     * dismiss call.
     */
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

    /**
     * The close button is hidden in the config, yet a click-close handler that dismisses and calls
     * close is still registered. Because LottieBgPopupBinder is reused, pop_new_user needs
     * lottie_bg and an ImageView with id pop_btn.
     */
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

    /**
     * Reuses RedbagPopupBinder, so pop_award_newuser needs tv_money, lottie_bg, lottie_front and a
     * TextView with id pop_btn. Its button also posts EVENT_REWARD_REDBAG, and the new-user sound
     * plays instead of the reward sound.
     */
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

    /**
     * Reuses InviteCodePopupBinder2, so its button dismisses through PopupDialog.FACTORY before
     * calling call. pop_success_reward needs every id that binder looks up.
     */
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

    private fun stopSuccessRewardAnimation(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
    }

    /**
     * A null-tolerant wrapper, so dismiss calls can pass holder elements that were never filled.
     */
    fun cancelLottie(view: LottieAnimationView?) {
        view?.cancelAnimation()
    }

    /**
     * With signFlag true the signed day itself is used; otherwise the next day is. So signDay 3
     * gives 3 or 4. With seven products, signDay 7 and signFlag false gives 8, which exceeds the
     * size, so 1 is returned. An index equal to the size is kept.
     */
    internal fun getSignIndex(bean: TaskSignResultBean): Int {
        val index = if (bean.signFlag) bean.signDay else bean.signDay + 1
        // out-of-range indexes fall back to 1
        return if (index <= bean.signProduct.size && index >= 0) index else 1
    }

    /**
     * Fills one sign-in row in three steps: texts first, then the active or normal look chosen by
     * comparing currentDay with the item's days, then the claimed-day override. list[index] must
     * be in range or it throws IndexOutOfBoundsException.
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
        val bean = list[index]
        // days sits between a fixed prefix and suffix; for example, days 2 gives 第2天.
        dayView.text = "第" + bean.days + "天"
        val money = MoneyFormat.format(bean.amount)
        // the seventh day shows the jackpot text instead of the day's amount
        if (index == 6) {
            moneyView.text = SpanBuilder.of("瓜分5000元").textSize(11, 0, 2).textSize(11, 6, 7).build()
        } else {
            // The appended 元 is the single character at position money.length, which is the range
            // handed to textSize, so the unit can be sized apart from the amount.
            moneyView.text = SpanBuilder.of(money + "元").textSize(11, money.length, money.length + 1).build()
        }
        // Only the row whose days equals currentDay gets the active background and white text.
        // Every other row is disabled and uses the normal colors, and the row at index 6 takes the
        // second normal background.
        if (currentDay == bean.days) {
            layout.setBackgroundResource(R.drawable.task_sign_list_item_active)
            dayView.setTextColor(Color.parseColor("#ffffff"))
            moneyView.setTextColor(Color.parseColor("#ffffff"))
        } else {
            if (index == 6) {
                layout.setBackgroundResource(R.drawable.task_sign_list_item2_normal)
            } else {
                layout.setBackgroundResource(R.drawable.task_sign_list_item1_normal)
            }
            layout.isEnabled = false
            dayView.setTextColor(Color.parseColor("#5A2110"))
            moneyView.setTextColor(Color.parseColor("#D83430"))
        }
        // This check runs last, so a claimed day overrides both the active and the normal styling,
        // text included. Days are matched as strings, so gotDays must hold "3", not "03", for day
        // 3.
        if (gotDays != null && gotDays.contains(bean.days.toString())) {
            dayView.setTextColor(Color.parseColor("#9D7E76"))
            moneyView.setTextColor(Color.parseColor("#9D7E76"))
            moneyView.text = "已领取"
            layout.setBackgroundResource(R.drawable.task_sign_list_item_geted)
        }
    }

    /**
     * No template type is set here, unlike the withdraw popups. Because WantPopupBinder is reused,
     * pop_lunpan needs pop_btn and tv_cancel.
     */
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

    private fun stopLunpanAnimation(
        anim: Ref.ObjectRef<Animator>,
        lottie: Ref.ObjectRef<LottieAnimationView>
    ) {
        anim.element?.cancel()
        cancelLottie(lottie.element)
    }

    /**
     * count() returns the size captured when the adapter is made, so later changes to list are not
     * reflected. populate silently skips any view that is not a DramaLikeView.
     */
    internal fun setupCarousel(
        list: List<VideoData>,
        carouselData: Ref.ObjectRef<VideoData>,
        carousel: Carousel
    ) {
        val size = list.size
        carousel.setAdapter(object : Carousel.Adapter {
            override fun count(): Int {
                return size
            }

            override fun populate(view: View, index: Int) {
                (view as? DramaLikeView)?.setData(list[index])
            }

            // Each new item replaces carouselData.element, the holder shared with the caller; its
            // title is logged.
            override fun onNewItem(index: Int) {
                carouselData.element = list[index]
                Logger.log(
                    "populate",
                    "selected item",
                    carouselData.element?.title
                )
            }
        })
        // jumpToIndex goes through post, so it runs on the view's message queue after the current
        // setup pass rather than during it.
        carousel.post {
            carousel.jumpToIndex(2)
        }
    }

    /**
     * money is passed into SignPopupBinder's type slot, so it chooses the title image and the
     * money text. For example, money 3 shows the fixed jackpot text, and money 1 or 2 selects a
     * specific title image. The dismiss call is empty.
     */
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

    /**
     * inviteLink goes into VideoPopupBinder2's url slot and is loaded by Glide as the user image.
     */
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

    /**
     * Here close() runs before dismiss(), the reverse of the other click-close helpers, so close
     * sees the popup still showing.
     */
    private fun closeAndDismissAwardList(close: () -> Unit, dialog: PopupDialog) {
        close()
        dialog.dismiss()
    }

    /**
     * The close button is hidden and no click-close call is set. The old and new values go to
     * WithdrawScaleBinder as given.
     */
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

    /**
     * Same sound, animation holders and close handling as showBoxAward, but with
     * ExtraRewardPopupBinder filling the view.
     */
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

    /**
     * callBack, typed (Int, Int) -> Unit, is handed to SignListPopupBinder together with
     * signResult and the activity. The close button is hidden.
     */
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
        // SobInfoPopupBinder takes duihuan before goOnEarn, the reverse of this function's
        // parameters. The lambdas must keep this positional order or the buttons swap actions.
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
        // close is placed before smallWant and withdrawAll to match MoneyPopupBinder's parameter
        // order. smallWant receives the dialog together with a Long.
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

    /**
     * Uses the same looping setup as the other Lottie views, but reads from the popup/ asset
     * folder instead of popup1/.
     */
    fun showPopupAnimation(lottieAnimationView: LottieAnimationView?) {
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
        // A null view is skipped. The image folder is set before the JSON so that the animation's
        // image assets resolve from it. With infinite repeat, the animation runs until
        // cancelAnimation is called, which is why the dismiss calls go through cancelLottie.
        lottieAnimationView?.apply {
            setImageAssetsFolder(assets)
            setAnimation(json)
            // loop forever
            setRepeatCount(LottieDrawable.INFINITE)
            playAnimation()
        }
    }
}
