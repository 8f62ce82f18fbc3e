/*
 * Builds and shows popup dialogs, all through PopupDialog.FACTORY. Each entry point creates a
 * dialog from a layout, sets a PopConfig and template type, and registers a show callback, then
 * calls showOnActivity. The show callback receives the dialog, its root view and a
 * CompositeDisposable, and wires the views. The invite flow is a chain: showInvitePop validates a
 * code, subscribeMasterInfo fetches data and opens showBindPop on top, and subscribeBind closes
 * both dialogs on success. Several entry points first return silently when the activity is
 * finishing or destroyed.
 */
package com.pelvedex.xgjc.ui.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.PathInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.callback.Callback
import com.android.base.callback.Callback2
import com.android.base.util.StringUtil2
import com.android.base.glide.GlideApp
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.android.base.net.exception.ApiException
import com.bumptech.glide.request.RequestOptions
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.business.about_cocos.pager.SplashActivity
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.PopupHolder
import com.pelvedex.xgjc.business.utils.ActivityStack
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.RegexUtils
import com.pelvedex.xgjc.business.views.dialogfragment.model.PopConfig
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.network.api.MasterApi
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.net.beans.BindResult
import com.pelvedex.xgjc.net.beans.MasterInfo
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

/**
 * 弹窗调用工厂
 */
object PopupDialogs {

    /** 协议弹窗点击。 */
    interface ProtocolCallback {
        /**
         * Both span builders fire onOk from the link on the second marker (the privacy policy
         * text) and onCancel from the first (the user agreement). They are not tied to accept or
         * decline buttons.
         */
        fun onOk()
        fun onCancel()
    }

    /**
     * 在指定 view 下方弹出一个自定义布局
     */
    fun showPopAt(activity: Activity, view: View?, @LayoutRes layoutRes: Int,
                  call: (PopupDialog, View, CompositeDisposable) -> Unit) {
        // Nothing is shown for a dead activity or a null anchor; the caller gets no signal either
        // way.
        if (!isActivityAlive(activity)) return
        if (null == view) return
        // Posting defers measurement until the view's queued work runs, so a freshly added anchor
        // reports its laid-out position and height.
        view.post {
            showPopBelow(view, activity, layoutRes, call)
        }
    }

    private fun showPopBelow(view: View, activity: Activity, res: Int,
                             call: (PopupDialog, View, CompositeDisposable) -> Unit) {
        // location[1] is the anchor's top in window coordinates. Together with height it gives the
        // anchor's bottom edge.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val height = view.height
        // The popup uses a fixed container layout whose ViewStub later receives the caller's
        // layout.
        val popupDialog = PopupDialog.FACTORY.create(R.layout.layout_pop_below)
        // Inflates res into the stub and pushes it down by a top margin of anchor top plus anchor
        // height. For example, an anchor at y=300 with height 120 gets a margin of 420. The
        // caller's callback receives the inflated child, not the container root.
        val layoutViewCall = { pop: PopupDialog, root: View, disposable: CompositeDisposable ->
            val viewStub = ViewUtils.find<ViewStub>(root, R.id.view_stub)
            viewStub.layoutResource = res
            val inflate = viewStub.inflate()
            val lp = inflate.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, location[1] + height, 0, 0)
            inflate.requestLayout()
            call(pop, inflate, disposable)
        }
        popupDialog.setShowCall(layoutViewCall)
        // The transparent background keeps the area around the positioned content see-through.
        popupDialog.setBackgroundColorRes(android.R.color.transparent)
        popupDialog.showOnActivity(activity)
    }

    /**
     * 首次弹窗
     */
    @JvmStatic
    fun showFirstOpenPop(activity: Activity, listener: ProtocolCallback, onClickCall: Callback) {
        if (!isActivityAlive(activity)) return
        val appName = AppInfo.strategy().appChiName()
        val content2 = activity.getString(R.string.first_content2, appName)
        val content3 = activity.getString(R.string.first_content3)
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_first_open)
        dialog.setTemplateType(0)
        val builder = PopConfig.PopConfigBuilder()
        builder.setShowCloseButton(false)
        builder.setTitle("温馨提示")
        dialog.setConfig(builder.build())
        // A close from the dialog frame dismisses and still runs onClickCall, so it proceeds just
        // like the OK button.
        dialog.setClickCloseCall { c -> dismissAndCall(onClickCall, c) }
        dialog.setShowCall { pop, view, _ ->
            view.findViewById<View>(R.id.constraintLayout)
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            val okView = view.findViewById<View>(R.id.tv_ok)
            val noAgree = view.findViewById<TextView>(R.id.tv_no_agree)
            val tvContentHint = view.findViewById<TextView>(R.id.tv_content_hint)
            tvContentHint.text = content2
            // The decline label is underlined over its full length, from 0 to temp.length.
            val temp = BaseApp.instance().getString(R.string.pop_common_dis_agree)
            noAgree.text = SpanBuilder.of(temp).underline(0, temp.length).build()
            tvContentHint.text = content2
            okView.visibility = View.VISIBLE
            noAgree.visibility = View.VISIBLE
            tvContent.isClickable = true
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans
            // built below.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = buildProtocolSpan(pop, activity, content3, listener)
            // The dialog is dismissed before onClickCall runs, so the callback sees no open
            // dialog.
            ClickUtils.onClick(okView) {
                pop.dismiss()
                onClickCall.call()
            }
            // Declining finishes the whole activity instead of only dismissing the dialog.
            ClickUtils.onClick(noAgree) { activity.finish() }
        }
        dialog.showOnActivity(activity)
    }

    private fun buildProtocolSpan(
        dialog: PopupDialog,
        activity: Activity,
        content: String,
        listener: ProtocolCallback
    ): SpannableString {
        // The content must contain both markers. Each span starts at indexOf and covers exactly 6
        // characters, the length of the marker including its brackets. For example, a marker at
        // index 10 spans 10 up to 16.
        var color1Start = content.indexOf("《用户协议》")
        val builder1 = SpannableString(content)
        builder1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onCancel()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overriding updateDrawState replaces ClickableSpan's default link look with red,
                // non-bold, non-underlined text.
                ds.color = Color.parseColor("#FD083C")
                ds.isFakeBoldText = false
                ds.isUnderlineText = false
            }
        }, color1Start, color1Start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The same variable is reused for the second marker's start index.
        color1Start = content.indexOf("《隐私政策》")
        builder1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onOk()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FD083C")
                ds.isFakeBoldText = false
                ds.isUnderlineText = false
            }
        }, color1Start, color1Start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder1
    }

    private fun dismissAndCall(onClickCall: Callback, c: PopupDialog) {
        // The dialog is dismissed through the factory before the callback runs.
        PopupDialog.FACTORY.dismiss(c)
        onClickCall.call()
    }

    /** 退出登录弹窗 */
    @JvmStatic
    fun showLogoutPop(activity: Activity) {
        if (!isActivityAlive(activity)) return
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_logout)
        dialog.setTemplateType(0)
        val builder = PopConfig.PopConfigBuilder()
        builder.setShowCloseButton(false)
        dialog.setConfig(builder.build())
        // One listener handles both buttons. btn logs out, and every other id, here only cancel,
        // just dismisses.
        dialog.setShowCall { pop, view, _ ->
            val okClick = View.OnClickListener { v ->
                if (v.id == R.id.btn) {
                    // The dialog goes first, then the logout and clearing of the activity stack,
                    // and finally the splash screen starts from the passed activity.
                    PopupDialog.FACTORY.dismiss(pop)
                    App.logout()
                    ActivityStack.finishAll()
                    SplashActivity.start(activity)
                } else {
                    PopupDialog.FACTORY.dismiss(pop)
                }
            }
            ClickUtils.onClick(view.findViewById<View>(R.id.btn)) { okClick.onClick(it) }
            ClickUtils.onClick(view.findViewById<View>(R.id.cancel)) { okClick.onClick(it) }
        }
        dialog.showOnActivity(activity)
    }

    /**
     * 测试弹窗
     */
    @JvmStatic
    fun showTestPop(activity: Activity, view: View?) {
        // Uses the empty callback, so the test layout is only shown below the anchor, with nothing
        // wired.
        showPopAt(activity, view, R.layout.layout_pop_test) { p, v, c -> }
    }

    /** 登录过期重新登录 */
    @JvmStatic
    fun showReloginPop(mActivity: Activity, call: Callback) {
        if (!isActivityAlive(mActivity)) return
        val dialog = PopupDialog.FACTORY.create(R.layout.layout_relogin)
        val builder = PopConfig.PopConfigBuilder()
        builder.setShowCloseButton(false)
        dialog.setConfig(builder.build())
        dialog.setTemplateType(0)
        dialog.setShowCall { pop, view, _ ->
            val btRelogin = ViewUtils.find<View>(view, R.id.bt_relogin)
            val tvContent = ViewUtils.find<TextView>(view, R.id.tv_content)
            tvContent.setText("登录已过期，请重新登录！")
            // Dismisses before calling back, so the callback can open new screens freely.
            ClickUtils.onClick(btRelogin) {
                PopupDialog.FACTORY.dismiss(pop)
                call.call()
            }
        }
        dialog.showOnActivity(mActivity)
    }

    /** 邀请码绑定 */
    @JvmStatic
    fun showInvitePop(activity: Activity, call: Callback): PopupDialog {
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_invite)
        val builder = PopConfig.PopConfigBuilder()
        val title = activity.getString(R.string.invite_enter_code)
        builder.setTitle(title)
        dialog.setConfig(builder.build())
        dialog.setTemplateType(0)
        dialog.setShowCall { pop, view, c ->
            val butInvite = view.findViewById<View>(R.id.invite_code_button)
            val inputInviteCode = view.findViewById<EditText>(R.id.inputInviteCode)
            inputInviteCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // The button is enabled only while the field is non-empty. Its state before
                    // any typing comes from the layout, since the watcher fires only on changes.
                    butInvite.isEnabled = s.toString().isNotEmpty()
                }
            })
            ClickUtils.onClick(butInvite) {
                val code = inputInviteCode.text.toString()
                // Only codes that pass RegexUtils.isDigits trigger a request; anything else only
                // shows a toast.
                if (RegexUtils.isDigits(code)) {
                    // The invite dialog and its CompositeDisposable are passed along so the bind
                    // step can close this dialog later.
                    subscribeMasterInfo(activity, code, pop, call, c)
                } else {
                    ToastHelper.show("请输入有效的验证码~")
                }
            }
        }
        dialog.showOnActivity(activity)
        // The dialog is returned so the caller can keep a handle to it.
        return dialog
    }

    /** 绑定邀请码 */
    fun showBindPop(
        activity: Activity,
        masterInfo: MasterInfo,
        code: String,
        inviteDialog: PopupDialog,
        call: Callback
    ): PopupDialog {
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_bind)
        val builder = PopConfig.PopConfigBuilder()
        val title = activity.getString(R.string.invite_bind)
        builder.setTitle(title)
        dialog.setConfig(builder.build())
        dialog.setTemplateType(0)
        dialog.setShowCall { bindDialog, root, disposable ->
            val tvName = root.findViewById<TextView>(R.id.my_master_name)
            val ivHead = root.findViewById<ImageView>(R.id.master_head)
            val cancel = root.findViewById<TextView>(R.id.cancel)
            val btn = root.findViewById<TextView>(R.id.btn)
            ClickUtils.onClick(cancel) { PopupDialog.FACTORY.dismiss(bindDialog) }
            // The bind request receives both dialogs so that a successful bind can close the
            // invite and bind popups together.
            ClickUtils.onClick(btn) { subscribeBind(inviteDialog, bindDialog, code, call, disposable) }
            tvName.text = masterInfo.nickName
            val icon = R.mipmap.default_avatar
            // Loads the photo URL with the default avatar as placeholder and a circular crop.
            GlideApp.with(activity).load(masterInfo.photoUrl)
                    .placeholder(icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivHead)
        }
        dialog.showOnActivity(activity)
        return dialog
    }

    private fun subscribeMasterInfo(
        activity: Activity,
        code: String,
        inviteDialog: PopupDialog,
        call: Callback,
        disposable: CompositeDisposable?
    ) {
        // The observer is built with the invite dialog's CompositeDisposable.
        MasterApi.getMasterInfo(code).subscribe(object : BaseObserver<MasterInfo>(disposable) {
            override fun onSuccess(masterInfo: MasterInfo?) {
                // The lookup counts as failed when the result is null or has neither a nick name
                // nor a photo URL. One of the two is enough to continue.
                if (null == masterInfo || (StringUtil2.isEmpty(masterInfo.nickName) && StringUtil2.isEmpty(masterInfo.photoUrl))) {
                    ToastHelper.show(BaseApp.instance().getString(R.string.invite_bind_fail))
                    return
                }
                // On success the bind popup opens on top, and the invite dialog stays open beneath
                // it.
                showBindPop(activity, masterInfo, code, inviteDialog, call)
            }
        })
    }

    private fun subscribeBind(
        inviteDialog: PopupDialog,
        bindDialog: PopupDialog,
        code: String,
        call: Callback?,
        disposable: CompositeDisposable?
    ) {
        MasterApi.bindMaster(code).subscribe(object : BaseObserver<BindResult>(disposable) {
            override fun onSuccess(bindResult: BindResult?) {
                // Success requires a non-null result with success true. Any other outcome leaves
                // both dialogs open and shows the failure toast.
                if (null != bindResult && bindResult.success) {
                    // The invite dialog is dismissed before the bind dialog. The optional callback
                    // runs only after the success toast.
                    inviteDialog.dismiss()
                    bindDialog.dismiss()
                    ToastHelper.show(BaseApp.instance().getString(R.string.invite_bind_success))
                    call?.call()
                } else {
                    ToastHelper.show(BaseApp.instance().getString(R.string.invite_bind_fail))
                }
            }

            // The base handling runs first. A toast follows only when the exception carries a
            // display message.
            override fun onApiError(e: ApiException) {
                super.onApiError(e)
                if (null != e.displayMessage) {
                    ToastHelper.show(e.displayMessage)
                }
            }
        })
    }

    /** 注销账号 */
    fun showUnregisterPop(activity: Activity, call: Callback2<PopupDialog>?) {
        if (!isActivityAlive(activity)) return
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_unregist)
        val builder = PopConfig.PopConfigBuilder()
        builder.setTitle("是否注销账号?")
        dialog.setConfig(builder.build())
        dialog.setTemplateType(0)
        dialog.setShowCall { pop, view, disposable ->
            view.findViewById<TextView>(R.id.desc)
            // Confirming does not dismiss. The dialog is handed to the callback, which decides
            // when to close it. With a null callback the button does nothing.
            ClickUtils.onClick(view.findViewById<View>(R.id.btn)) { call?.back(pop) }
            ClickUtils.onClick(view.findViewById<View>(R.id.cancel)) { pop.dismiss() }
        }
        dialog.showOnActivity(activity)
    }

    /** 版本更新 */
    fun showVersionPop(
        activity: Activity,
        versionDot: String,
        s: String?,
        ok: Callback2<PopupHolder>,
        no: Callback
    ) {
        if (!isActivityAlive(activity)) return
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_version_overlay)
        val builder = PopConfig.PopConfigBuilder()
        builder.setShowCloseButton(false)
        builder.setTitle("发现新版本")
        dialog.setConfig(builder.build())
        dialog.setTemplateType(0)
        dialog.setShowCall { pop, view, disposable ->
            val upgradeDescriptionTextView = view.findViewById<TextView>(R.id.upgrade_desc)
            val versionTextView = view.findViewById<TextView>(R.id.tv_title_version)
            val cancel = view.findViewById<TextView>(R.id.cancel)
            val btn = view.findViewById<View>(R.id.btn)
            val progress_download = view.findViewById<ProgressBar>(R.id.progress_download)

            upgradeDescriptionTextView.text = s
            versionTextView.text = versionDot
            val clickListener = View.OnClickListener { v ->
                when (v.id) {
                    // Download keeps the dialog open. It shows the progress bar and passes the
                    // dialog, bar and button as a PopupHolder so the caller can update and close
                    // them.
                    R.id.btn -> {
                        ViewUtils.show(progress_download)
                        val holder = PopupHolder(dialog, progress_download, btn)
                        ok.back(holder)
                    }
                    // Cancel invokes the callback before dismissing, then reports the click event.
                    R.id.cancel -> {
                        no.call()
                        PopupDialog.FACTORY.dismiss(pop)
                        EventReporter.reportAppClick("建议升级", "取消")
                    }
                }
            }
            ClickUtils.onClick(cancel) { clickListener.onClick(it) }
            ClickUtils.onClick(btn) { clickListener.onClick(it) }
            // Taps on the root also go through the same when, which acts only on the btn and
            // cancel ids.
            ClickUtils.onClick(view) { clickListener.onClick(it) }
            // The page view is reported each time the show callback runs.
            EventReporter.reportPageView("建议升级")
        }
        dialog.showOnActivity(activity)
    }

    /** 协议弹窗 */
    @JvmStatic
    fun showProtocolPop(
        activity: Activity,
        ok: () -> Unit,
        no: () -> Unit,
        user: () -> Unit,
        privacy: () -> Unit
    ) {
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_protocol)
        val builder = PopConfig.PopConfigBuilder()
        builder.setShowCloseButton(false)
        dialog.setConfig(builder.build())
        dialog.setTemplateType(0)
        dialog.setShowCall { pop, view, _ ->
            val descView = view.findViewById<TextView>(R.id.desc)
            descView.isClickable = true
            descView.movementMethod = LinkMovementMethod.getInstance()
            val content = activity.getString(R.string.pop_protocol_content)
            // Taps on the first marker route to user() and taps on the second to privacy(),
            // through the ProtocolCallback mapping below.
            descView.text = buildLinkSpan(content, "《用户协议》", "《隐私政策》",
                object : ProtocolCallback {
                    override fun onOk() {
                        privacy()
                    }

                    override fun onCancel() {
                        user()
                    }
                })
            // Both buttons run their callback first and dismiss afterwards.
            ClickUtils.onClick(view.findViewById<View>(R.id.btn)) {
                ok()
                pop.dismiss()
            }
            ClickUtils.onClick(view.findViewById<View>(R.id.cancel)) {
                no()
                pop.dismiss()
            }
        }
        dialog.showOnActivity(activity)
    }

    private fun buildLinkSpan(
        s: String,
        s1: String,
        s2: String,
        listener: ProtocolCallback
    ): SpannableString {
        // The span length is fixed at 6 whatever s1 and s2 are. That matches the two 6-character
        // markers passed by showProtocolPop.
        var color1Start = s.indexOf(s1)
        val builder1 = SpannableString(s)
        builder1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onCancel()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FD083C")
                ds.isUnderlineText = false
            }
        }, color1Start, color1Start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        color1Start = s.indexOf(s2)
        builder1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onOk()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FD083C")
                ds.isUnderlineText = false
            }
        }, color1Start, color1Start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder1
    }

    /** 解锁剧集弹窗 */
    @JvmStatic
    fun showUnlockDramaPop(
        activity: Activity,
        title: String,
        subTitle: String,
        num: Int,
        maxString: String,
        ok: (PopupDialog) -> Unit,
        no: () -> Unit
    ) {
        // Declared outside the show callback so the dismiss callback, registered before showing,
        // can reach the animator created later. It stays null if dismissal happens before the show
        // callback runs.
        var anim: Animator? = null
        val dialog = PopupDialog.FACTORY.create(R.layout.pop_unlock_drama)
        val builder = PopConfig.PopConfigBuilder()
        builder.setShowCloseButton(true)
        dialog.setConfig(builder.build())
        dialog.setTemplateType(0)
        dialog.setShowCall { pop, view, c ->
            val tvTitleHintPop = view.findViewById<TextView>(R.id.title_hint_pop)
            // Titles longer than 9 characters are cut to their first 9 and joined with "···".
            // Shorter ones are joined with a single "·". For example, an 11-character
            // "ABCDEFGHIJK" with subtitle "S" becomes "ABCDEFGHI···S", while "AB" becomes "AB·S".
            tvTitleHintPop.text = if (title.length > 9) {
                "${title.substring(0, 9)}···$subTitle"
            } else {
                "$title·$subTitle"
            }
            val tvTitleHintSubtitle = view.findViewById<TextView>(R.id.title_hint_subtitle)
            tvTitleHintSubtitle.text = subTitle
            val descView = view.findViewById<TextView>(R.id.desc)
            // num is formatted as a string into the resource text.
            descView.text = BaseApp.instance().getString(R.string.dialog_unlock_drama_content, num.toString())
            view.findViewById<TextView>(R.id.tv_redbg_num).text = maxString
            val btn = view.findViewById<View>(R.id.btn)
            // Each axis pulses 1 to 1.2 and back to 1. INFINITE repeat on both children keeps the
            // set running until it is cancelled.
            val scaleX = ObjectAnimator.ofFloat(btn, "scaleX", 1f, 1.2f, 1f)
            val scaleY = ObjectAnimator.ofFloat(btn, "scaleY", 1f, 1.2f, 1f)
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatCount = ValueAnimator.INFINITE
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleX, scaleY)
            // The 1500 ms duration on the set applies to each child animator and therefore to each
            // pulse cycle.
            animatorSet.duration = 1500
            animatorSet.interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.9f)
            animatorSet.start()
            // Stores the running set so the dismiss callback can cancel it.
            anim = animatorSet
            // Unlocking does not dismiss. The callback receives the dialog and decides when to
            // close it.
            ClickUtils.onClick(btn) { ok(pop) }
            ClickUtils.onClick(view.findViewById<View>(R.id.close)) {
                // no() runs before the dismiss, which in turn triggers the animator cancel.
                no()
                pop.dismiss()
            }
        }
        // stop the looping button animation once the dialog goes away
        dialog.setDismissCall(Callback { cancelAnimator(anim) })
        dialog.showOnActivity(activity)
    }

    private fun cancelAnimator(anim: Animator?) {
        // A null animator, meaning the dialog was never shown, is simply ignored.
        if (null != anim) anim.cancel()
    }

    private fun isActivityAlive(activity: Activity): Boolean {
        // An activity counts as alive only when it is neither finishing nor destroyed. Both checks
        // are needed because finishing begins before destruction completes.
        return !activity.isFinishing && !activity.isDestroyed
    }
}
