/*
 * Builds a configurable popup dialog fragment whose content is drawn by a DialogAnimator and
 * filled by a caller-supplied showCall lambda. Callers chain setters from FACTORY.create and then
 * call showOnActivity, which adds the fragment under a tag kept across recreation. onCreateView
 * picks the animator from templateType, optionally wraps it in PopAdView, and creates the
 * CompositeDisposable that bindView hands to showCall. onViewCreated plays the show animation.
 * dismiss plays the exit animation, then removes the fragment. onDestroyView runs the dismiss
 * callback, clears the disposables and asks LadderPopupController to show.
 */
package com.pelvedex.xgjc.dialog

import android.app.Activity
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.android.base.callback.Callback
import com.android.base.callback.Callback2
import com.gyf.immersionbar.ImmersionBar
import com.pelvedex.xgjc.business.utils.Throttler
import com.pelvedex.xgjc.business.views.dialogfragment.busView.ContentPopView
import com.pelvedex.xgjc.business.views.dialogfragment.busView.PopAdView
import com.pelvedex.xgjc.business.views.dialogfragment.busView.PopBackgroundView
import com.pelvedex.xgjc.business.views.dialogfragment.model.PopConfig
import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.dialog.StateDialogFragment.SaveState
import com.pelvedex.xgjc.dialog.popup.DialogAnimator
import com.pelvedex.xgjc.dialog.popup.DismissCallback
import com.pelvedex.xgjc.dialog.popup.PopupDelegate
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

open class PopupDialog : StateDialogFragment(), PopupDelegate {

  /**
   * Passed to PopAdView.loadAd when adEnabled is true; restored by StateDialogFragment after
   * recreation.
   */
  @SaveState
  private var adCode: String = ""

  private var showCall: ((dialog: PopupDialog, contentView: View, disposable: CompositeDisposable) -> Unit)? =
    null
  private var clickCloseCall: Callback2<PopupDialog>? = null
  private var dismissCall: Callback? = null
  private var resumeCall: Callback? = null

  /**
   * Set during attach and passed to the animator, the ad loader and LadderPopupController; it
   * stays null if attach has not happened yet.
   */
  private var activity: Activity? = null

  @SaveState
  private var adEnabled = false

  @SaveState
  private var layoutRes = 0

  @SaveState
  private var viewWidth = 0

  @SaveState
  private var dismissOnTouchOutside = false

  @SaveState
  private var viewHeight = 0

  @SaveState
  private var backgroundColorRes = 0

  @SaveState
  private var cancelable = false

  @SaveState
  private var uniqueTag: String? = null

  /**
   * Assigned only in onCreateView on the showCall path; dismissWithPresenter falls back to a plain
   * dismissal while it is null.
   */
  private var presenter: DialogAnimator? = null
  private val taskQueue = Throttler()
  /**
   * Lives from onCreateView to onDestroyView, so work added by showCall is cleared when the view
   * goes away.
   */
  private var disposables: CompositeDisposable? = null

  @SaveState
  private var templateType: Int = 0

  @SaveState
  private var config: PopConfig = PopConfig.PopConfigBuilder().build()

  protected fun attachActivity(context: Context) {
    activity = context as Activity
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Together with the check in onAttach(Activity), only one of the two attach overrides assigns
    // activity on a given platform level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      attachActivity(context)
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      attachActivity(activity)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_popup)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Without a content callback no popup view is built and the default fragment view is used.
    if (showCall == null) {
      return super.onCreateView(inflater, container, savedInstanceState)
    }

    disposables = CompositeDisposable()

    val backgroundView = PopBackgroundView()
    // Only template 0 is supported; any other saved or set value makes view creation throw.
    val dialogAnimator: DialogAnimator =
      when (templateType) {
        0 -> {
          ContentPopView(backgroundView)
        }

        else -> {
          throw IllegalStateException("Unexpected value: $templateType")
        }
      }
    presenter = dialogAnimator

    // With ads on, PopAdView builds the view around the animator and starts loading the ad for
    // adCode into the host activity.
    return if (adEnabled) {
      val popAdView = PopAdView(dialogAnimator, getLifecycle())
      val view = popAdView.createView(inflater, container, this)
      popAdView.loadAd(activity, adCode)
      view
    } else {
      dialogAnimator.createView(inflater, container, this)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The dismiss callback runs before the disposables are cleared, so it can still rely on work
    // that showCall started.
    dismissCall?.call()

    disposables?.clear()
    disposables = null

    // Runs on every view teardown, whether the popup was closed by the user, dismissed by code or
    // lost to recreation.
    LadderPopupController.controllerFactory.instance.show(activity)
  }

  override fun onResume() {
    super.onResume()
    resumeCall?.call()
  }

  override fun onStart() {
    super.onStart()
    // A dialog restored without its showCall has no content to bind, so it is removed as soon as
    // it starts.
    if (showCall == null && isShowingDialog()) {
      dismiss()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    ImmersionBar.with(this).apply { init() }

    // Animates only when both width and height were set; the width is handed to the animator
    // alongside that flag.
    presenter!!.showAnimation(activity, viewWidth, hasValidSize())

    // Applied after the view exists so the dialog honours the saved cancelable flag.
    isCancelable = canCancel()
  }

  @LayoutRes
  override fun getLayoutId(): Int {
    return layoutRes
  }

  @ColorRes
  override fun getBackgroundColor(): Int {
    return backgroundColorRes
  }

  override fun onCancel() {
    // A close-click callback replaces the default dismissal; LadderPopupController is told to show
    // first, and only when an activity is attached.
    if (clickCloseCall != null) {
      if (activity != null) {
        LadderPopupController.controllerFactory.instance.show(activity)
      }
      clickCloseCall!!.back(this)
    } else {
      dismiss()
    }
  }

  fun canCancel(): Boolean {
    return cancelable
  }

  fun setClickCloseCall(callback: Callback2<PopupDialog>): PopupDialog {
    clickCloseCall = callback
    return this
  }

  override fun dismiss() {
    // Example: width 300 and height 0 gives false, so the presenter is asked to dismiss without
    // the animation.
    dismissWithPresenter(hasValidSize())
  }

  override fun dismissAllowingStateLoss() {
    // Guards against removing a dialog that is not on screen, for example when the exit animation
    // finishes after the dialog was already closed.
    if (isShowingDialog()) {
      super.dismissAllowingStateLoss()
    }
  }

  fun setDismissCall(call: Callback): PopupDialog {
    dismissCall = call
    return this
  }

  /**
   * The fragment is removed only in the animator's onFinish callback, so the exit animation can
   * complete before the view is torn down.
   */
  private fun dismissWithPresenter(byAnimator: Boolean) {
    if (presenter != null) {
      presenter!!.dismissWithAnimation(activity, viewHeight, byAnimator, object : DismissCallback {
        override fun onFinish() {
          dismissAllowingStateLoss()
        }
      })
    } else {
      dismissAllowingStateLoss()
    }
  }

  private fun hasValidSize(): Boolean {
    // A size counts as valid only when neither dimension is zero.
    return viewWidth != 0 && viewHeight != 0
  }

  fun setBackgroundColorRes(@ColorRes backgroundColorRes: Int): PopupDialog {
    this.backgroundColorRes = backgroundColorRes
    return this
  }

  override fun getPopConfig(): PopConfig {
    return config
  }

  fun setConfig(config: PopConfig): PopupDialog {
    this.config = config
    return this
  }

  override fun bindView(view: View?) {
    if (showCall != null) {
      // The disposables come from onCreateView, so this must run after view creation and before
      // onDestroyView clears them.
      showCall!!(this, view!!, disposables!!)
    }
  }

  override fun show(manager: FragmentManager, tag: String) {
    // Showing is refused without a content callback, matching the fallback in onCreateView.
    if (showCall == null) {
      return
    }
    try {
      val ft = manager.beginTransaction()
      // Removing and then re-adding in one transaction keeps a single instance under the tag;
      // commitAllowingStateLoss allows the commit even after state has been saved, and failures
      // are only printed.
      ft.remove(this)
      if (!isAdded) {
        ft.add(this, tag)
      } else {
        ft.show(this)
      }
      ft.commitAllowingStateLoss()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun isOutsideDismiss(): Boolean {
    return dismissOnTouchOutside
  }

  fun isShowingDialog(): Boolean {
    return dialog?.isShowing == true
  }

  fun setTemplateType(templateType: Int): PopupDialog {
    this.templateType = templateType
    return this
  }

  fun setShowCall(showCall: (dialog: PopupDialog, contentView: View, disposable: CompositeDisposable) -> Unit): PopupDialog {
    this.showCall = showCall
    return this
  }

  fun showOnActivity(activity: Activity): PopupDialog {
    // The show request goes through the Throttler, and any exception is printed rather than
    // thrown.
    taskQueue.throttle {
      try {
        // Skips destroyed activities and a dialog that is already visible, so repeated calls do
        // not stack popups.
        if (!activity.isDestroyed && !isShowingDialog()) {
          show(
            activity.fragmentManager,
            ensureTag()
          )
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return this
  }

  companion object FACTORY {
    fun dismiss(popup: PopupDialog?) {
      // Null or unattached popups are ignored, so callers can pass a possibly stale reference.
      if (popup != null && popup.isAdded) {
        popup.dismiss()
      }
    }

    fun create(@LayoutRes layoutRes: Int): PopupDialog {
      // Only the layout is set here; every other option keeps its default until a setter changes
      // it.
      return PopupDialog().also {
        it.layoutRes = layoutRes
      }
    }
  }

  private fun ensureTag(): String {
    // Created once from the current time in milliseconds and saved with @SaveState, so a recreated
    // dialog reuses the same fragment tag.
    if (uniqueTag == null) {
      uniqueTag = System.currentTimeMillis().toString() + ""
    }
    return uniqueTag!!
  }
}
