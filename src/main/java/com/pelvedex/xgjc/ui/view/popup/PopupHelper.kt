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

/**
 * Each popup shows its layout through PopupDialog.FACTORY, and a binder fills the inflated view.
 * Animations the binder starts are handed back through Ref.ObjectRef holders so the dismiss
 * listener can stop them.
 */
object PopupHelper {

    fun showInviteCodePopup(activity: FragmentActivity, amount: Long, call: Callback) {
        // The holders start empty and are filled only when the binder runs. The dismiss listener
        // uses ?. so it does nothing for a holder that was never set.
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val anim = Ref.ObjectRef<Animator>()
        PopupDialog.FACTORY.create(activity,
                R.layout.popup_invite_code_success,
                true,
                InviteCodePopupBinder2(amount, lottie, anim, call))
                .setOnDismissListener {
                    // The button pulse repeats forever, so it would keep running after dismissal
                    // unless cancelled here.
                    anim.element?.cancel()
                    lottie.element?.cancelAnimation()
                }
                .show()
    }

    fun showSignPopup(
        activity: FragmentActivity,
        title: String,
        maxMoney: String,
        smallMoney: String,
        type: Int,
        callBack: Callback?,
        smallWantCallBack: Callback?
    ) {
        PopupDialog.FACTORY.create(activity, R.layout.popup_sign_reward, true, SignPopupBinder(title, type, maxMoney, smallMoney, callBack, smallWantCallBack))
                .show()
    }

    fun showWillPopup(activity: FragmentActivity, wantAll: (PopupDialog) -> Unit, close: () -> Unit) {
        val anim = Ref.ObjectRef<Animator>()
        PopupDialog.FACTORY.create(activity, R.layout.popup_want_sign_reward, true, WantPopupBinder(anim, wantAll, close))
                .setOnDismissListener { anim.element?.cancel() }
                .show()
    }

    fun showVideoPopup(
        activity: Activity,
        person: List<LookVideoResult.Person>,
        url: String,
        amount: Long,
        close: () -> Unit
    ) {
        PopupDialog.FACTORY.create(activity, R.layout.popup_watch_video_local, true, VideoPopupBinder2(activity, url, amount, person, close))
                .show()
    }

    fun showLotteryPopup(activity: Activity, amount: Long, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val lottieFront = Ref.ObjectRef<LottieAnimationView>()
        val anim = Ref.ObjectRef<Animator>()
        PopupDialog.FACTORY.create(activity, R.layout.popup_new_user_red_bag, true, RedbagPopupBinder(amount, lottie, lottieFront, anim, close))
                .setOnDismissListener {
                    anim.element?.cancel()
                    lottie.element?.cancelAnimation()
                }
                .show()
    }

    fun showLaunchCloseAdPopup(activity: FragmentActivity, close: () -> Unit) {
        val lottie = Ref.ObjectRef<LottieAnimationView>()
        val anim = Ref.ObjectRef<Animator>()
        PopupDialog.FACTORY.create(activity, R.layout.popup_pop_bg, true, LottieBgPopupBinder(lottie, anim, close))
                .setOnDismissListener {
                    anim.element?.cancel()
                    lottie.element?.cancelAnimation()
                }
                .show()
    }

    /**
     * Sets up a looping animation but does not start it, unlike showPopupAnimation, which calls
     * playAnimation.
     */
    private fun setupLottieAnimation(lottie: LottieAnimationView?, imgPath: String, jsonName: String) {
        lottie?.apply {
            imageAssetsFolder = imgPath
            setAnimation(jsonName)
            repeatCount = LottieDrawable.INFINITE
        }
    }

    /**
     * No image assets folder is set here, unlike setupLottieAnimation.
     */
    private fun showPopupAnimation(lottie: LottieAnimationView?) {
        lottie?.apply {
            setAnimation("popup.json")
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    private class InviteCodePopupBinder2(
        private val amount: Long,
        private val lottie: Ref.ObjectRef<LottieAnimationView>,
        private val anim: Ref.ObjectRef<Animator>,
        private val call: Callback
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            // Amounts below 100 show as the bare number. An amount of 100 or more goes through
            // redbag2Money with 元 appended.
            ViewUtils.find<TextView>(view, R.id.tv_money).text = if (amount < 100) amount.toString() else "${MoneyFormat.format(amount)}元"

            lottie.element = view.findViewById(R.id.lottie_bg)
            PopupHelper.showPopupAnimation(lottie.element)

            val inviteCodeButton = ViewUtils.find<TextView>(view, R.id.invite_code_button)
            val tittleCioScaleX = ObjectAnimator.ofFloat(inviteCodeButton, "scaleX", 1.0f, 1.2f, 1.0f)
            val tittleCioScaleY = ObjectAnimator.ofFloat(inviteCodeButton, "scaleY", 1.0f, 1.2f, 1.0f)

            tittleCioScaleX.setRepeatCount(ValueAnimator.INFINITE)
            tittleCioScaleY.setRepeatCount(ValueAnimator.INFINITE)

            AnimatorSet().apply {
                playTogether(tittleCioScaleX, tittleCioScaleY)
                // The set's duration applies to both children, so each 1.0 → 1.2 → 1.0 pulse takes
                // 1500 ms and then repeats.
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                // Stored so the dismiss listener in showInviteCodePopup can cancel it.
                anim.element = this
            }

            // This click does not dismiss the popup itself. onInviteClick runs before the
            // callback.
            inviteCodeButton.onClick {
                PopupDialog.FACTORY.onInviteClick(popupDialog)
                call.call()
            }
        }
    }

    private class RedbagPopupBinder(
        private val num: Long,
        private val lottie: Ref.ObjectRef<LottieAnimationView>,
        private val lottieFront: Ref.ObjectRef<LottieAnimationView>,
        private val anim: Ref.ObjectRef<Animator>,
        private val close: () -> Unit
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            // Here only amounts above 100 are converted, so exactly 100 shows as "100". The
            // converted value is truncated to a whole number, so a converted 1.9 shows as "1元".
            view.findViewById<TextView>(R.id.tv_money).text = if (num > 100) "${MoneyFormat.format(num).toFloat().toInt()}元" else num.toString()
            lottie.element = view.findViewById(R.id.lottie_bg)
            // The two animations are only configured here; nothing in this binder starts them.
            PopupHelper.setupLottieAnimation(lottie.element, "popup1/", "popup.json")

            lottieFront.element = view.findViewById(R.id.lottie_front)
            PopupHelper.setupLottieAnimation(lottieFront.element, "new_user/", "new_user.json")
            val popBtn = view.findViewById<TextView>(R.id.pop_btn)
            val tittleCioScaleX = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
            val tittleCioScaleY = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

            tittleCioScaleX.repeatCount = ValueAnimator.INFINITE
            tittleCioScaleY.repeatCount = ValueAnimator.INFINITE

            AnimatorSet().apply {
                playTogether(tittleCioScaleX, tittleCioScaleY)
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                anim.element = this
            }
            // close() runs first, then the event is posted, then the popup is dismissed.
            popBtn.onClick {
                close()
                EventBus.post("EVENT_REWARD_REDBAG")
                popupDialog.dismiss()
            }
        }
    }

    /**
     * This binder is the same as RedbagPopupBinder but without a money label, a front animation or
     * an event. The button here is an ImageView.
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
            val tittleCioScaleX = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
            val tittleCioScaleY = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

            tittleCioScaleX.repeatCount = ValueAnimator.INFINITE
            tittleCioScaleY.repeatCount = ValueAnimator.INFINITE

            AnimatorSet().apply {
                playTogether(tittleCioScaleX, tittleCioScaleY)
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                anim.element = this
            }
            popBtn.onClick {
                close()
                popupDialog.dismiss()
            }
        }
    }


    private class VideoPopupBinder2 constructor(
        private val activity: Activity,
        private val url: String,
        private val amount: Long,
        private val list: List<LookVideoResult.Person>,
        private val close: () -> Unit
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {

        /**
         * The reward sound plays every time the binder runs.
         */
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            SoundPlayer.playReward()
            ViewUtils.find<ImageView>(view, R.id.iv_user).also {
                Glide.with(activity)
                        .load(url)
                        .into(it)
            }
            ViewUtils.find<TextView>(view, R.id.tv_money).apply {
                text = "+${amount}"
            }
            ViewUtils.find<RecyclerView>(view, R.id.rv_list).apply {
                var adapter = PersonAdapter()
                adapter.submitList(list)
                this.adapter = adapter
                layoutManager = LinearLayoutManager(activity)
                adapter.notifyDataSetChanged()
            }
            // A click anywhere on the popup view only calls close(). This binder never dismisses
            // the popup, and showVideoPopup sets no dismiss listener.
            view.onClick {
                close()
            }
        }
    }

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
                // Type 3 replaces maxMoney with fixed highlighted text. Its title image still
                // falls to the default branch below.
                if (type == 3) {
                    text = SpanBuilder.of("瓜分50000元")
                            .textSize(37, 2, 7)
                            .build()
                } else {
                    text = "+".plus(maxMoney)
                }
            }
            val tvSmallMoney = view.findViewById<DefaultTextView>(R.id.tv_do_want_small).also {
                it.text = "只领取".plus(smallMoney)
            }
            view.findViewById<ImageView>(R.id.iv_title).apply {
                // Types 1 and 2 get their own title images. Every other type, including 3, gets
                // the default image.
                if (type == 1) {
                    setImageResource(R.drawable.pop_task_wv_sign_title)
                } else if (type == 2) {
                    setImageResource(R.drawable.pop_task_day_reward_title)
                } else {
                    //default
                    setImageResource(R.drawable.pop_task_do_sign_title)
                }
            }
            view.findViewById<View>(R.id.tv_do_sign_btn).also {
                // The popup is dismissed even when callBack is null.
                it.onClick {
                    popupDialog.dismiss()
                    callBack?.call()
                }
            }
            // The "only take smallMoney" text is the click target, and it also dismisses before
            // its optional callback.
            tvSmallMoney.onClick {
                popupDialog.dismiss()
                smallWantCallBack?.call()
            }
        }
    }

    /**
     * This popup has two exits. The pulsing pop_btn dismisses and calls wantAll, while tv_cancel
     * dismisses and calls close().
     */
    private class WantPopupBinder(
        private val anim: Ref.ObjectRef<Animator>,
        private val wantAll: (PopupDialog) -> Unit,
        private val close: () -> Unit
    ) : (PopupDialog, View, CompositeDisposable) -> Unit {
        override fun invoke(popupDialog: PopupDialog, view: View, compositeDisposable: CompositeDisposable) {
            val popBtn = view.findViewById<View>(R.id.pop_btn)
            val cancelBtn = view.findViewById<View>(R.id.tv_cancel)
            val tittleCioScaleX = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
            val tittleCioScaleY = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

            tittleCioScaleX.repeatCount = ValueAnimator.INFINITE
            tittleCioScaleY.repeatCount = ValueAnimator.INFINITE

            AnimatorSet().apply {
                playTogether(tittleCioScaleX, tittleCioScaleY)
                duration = 1500
                interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
                start()
                // Cancelled by the dismiss listener in showWillPopup. Both click paths dismiss, so
                // the pulse stops on either exit.
                anim.element = this
            }
            popBtn.onClick {
                popupDialog.dismiss()
                // wantAll receives the dialog after dismiss() has already been called on it.
                wantAll(popupDialog)
            }
            cancelBtn.onClick {
                popupDialog.dismiss()
                close()
            }
        }

    }

    /**
     * Dismisses before running the callback, so the callback runs with the popup already closed.
     */
    private class CallbackClickListener(
        private val popup: PopupDialog,
        private val callBack: Callback
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            popup.dismiss()
            callBack.call()
        }
    }

    private class DismissClickListener(
        private val popup: PopupDialog
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            popup.dismiss()
        }
    }
}
