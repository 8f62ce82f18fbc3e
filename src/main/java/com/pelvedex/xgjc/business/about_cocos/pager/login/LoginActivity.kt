/*
 * Shows the login screen and gates entry on the agreement checkbox. initData picks the box's
 * default from channel checks and wires the clicks, then creates a LoginContext and hands it this
 * activity as its ILoginView. The main button and the skip text both route through LoginContext,
 * which reports back through goMain, showLoading and hideLoading. The loading overlay and the
 * pulse animator are created on demand and released in onDestroy. Back presses go through a
 * double-press check before every activity is closed.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.android.base.helper.LoadingHelper
import com.android.base.helper.Logger
import com.android.base.helper.Pref
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.about_cocos.pager.BrowserActivity
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.ActivityStack
import com.pelvedex.xgjc.business.utils.click
import com.pelvedex.xgjc.agreement.AgreementUrls
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.ui.MainPageActivity
import com.rnxun.wyjc.R

class LoginActivity : BaseAdaptActivity(), View.OnClickListener, ILoginView {

    private var loadingHelper: LoadingHelper.Loading? = null
    private var loginLayout: ViewGroup? = null
    /**
     * Time of the previous back press in milliseconds. Because it starts at 0, the first press
     * only shows the toast.
     */
    private var lastBackTime = 0L
    /**
     * Stays null until the end of initData, but the click handlers read it only when clicked, so
     * they see the created instance.
     */
    var loginContext: LoginContext? = null
    private var skipView: android.widget.TextView? = null
    //同意协议勾选框
    var agreeBox: CheckBox? = null

    companion object {
        const val DOUBLE_BACK_PERIOD = 1000L // 定义双击返回的时间间隔（以毫秒为单位）

        fun launch(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }
    }

    override fun getLayoutId(): Int {
        // isNew() is true only for the Baidu or Vivo channel when the city is not limited.
        // initData looks up the same ids in either layout.
        return if (isNew()) R.layout.login_new else R.layout.login
    }

    override fun shouldReinitialize(): Boolean = false

    override fun initData() {
        loginLayout = findView(R.id.login)
        val tel = findView(R.id.wechat_login) as ImageView
        //获取用户协议
        val agreement = findView(R.id.agreement) as TextView
        //获取隐私政策
        val privacy = findView(R.id.privacy) as TextView
        val instruct = findView(R.id.textView2) as TextView
        val checkBox = findView(R.id.checkbox_login) as CheckBox?
        agreeBox = checkBox
        // 根据渠道决定协议默认是否勾选
        checkBox?.isChecked = if (ChannelChecker.isKsChannel() || ChannelChecker.isTtfbzyChannel()) {
            false
        } else if (ChannelChecker.isSpecialChannel()) {
            if (!ChannelChecker.isRestrictedChannel()) {
                VmConf.getShared().isTick
            } else {
                false
            }
        } else {
            !ChannelChecker.isRestrictedChannel()
        }

        skipView = findView(R.id.skip)
        Logger.log("vmMj.isAndroidPass login ui_status:${Pref.getBoolean("ui_status", false)}")
        tel.setImageResource(
            if (ChannelChecker.isUiAllowed()) R.drawable.login_btn_youke else R.drawable.login_btn
        )

        instruct.click {
            agreeBox?.let { it.isChecked = !it.isChecked }
        }

        // With the box ticked, a UI-allowed channel goes straight to onLoginSuccess and any other
        // channel gets showLoginFailure. Without the tick, the protocol popup offers agree, back
        // and the two document links, and agreeing ticks the box and takes the same branch.
        tel.click {
            if (agreeBox?.isChecked == true) {
                if(ChannelChecker.isUiAllowed()) {
                    loginContext?.onLoginSuccess()
                } else loginContext?.showLoginFailure()

            } else {
                PopupDialogs.showProtocolPop(this, {
                    agreeBox?.isChecked = true
                    if(ChannelChecker.isUiAllowed()) {
                        loginContext?.onLoginSuccess()
                    } else loginContext?.showLoginFailure()
                }, {
                    Log.e("TAG", "back: ")
                }, {
                    BrowserActivity.launch(
                        this,
                        AgreementUrls.getAgreementUrl(),
                        "用户协议",
                        AgreementUrls.getAgreementAssetPath(),
                    )
                }, {
                    BrowserActivity.launch(
                        this,
                        AgreementUrls.getPrivacyUrl(),
                        "隐私政策",
                        AgreementUrls.getPrivacyAssetPath(),
                    )
                })
            }


        }
        startPulseAnimation(tel)

        agreement.click {
            BrowserActivity.launch(this, AgreementUrls.getAgreementUrl(), "用户协议", AgreementUrls.getAgreementAssetPath())
            EventReporter.reportAppClick("登录", "用户协议")
        }

        privacy.click {
            BrowserActivity.launch(this, AgreementUrls.getPrivacyUrl(), "隐私政策", AgreementUrls.getPrivacyAssetPath())
            EventReporter.reportAppClick("登录", "隐私协议")
        }

        // Skip does not check isUiAllowed, since refreshSkipVisibility hides it unless the UI is
        // allowed. An unticked box only gets a toast.
        skipView?.click {

            if (agreeBox?.isChecked == true) {
                loginContext?.onLoginSuccess()
            } else {
                ToastHelper.show("请阅读并勾选同意《用户协议》和《隐私政策》~")
            }
        }

        ViewUtils.setup(skipView)
        refreshSkipVisibility()

        EventReporter.reportPageView("登录")

        // Created after the listeners are set. attachView passes this activity to the presenter
        // together with the shared disposables and API client.
        loginContext = LoginContext(lifecycle)
        loginContext?.attachView(this)
        initWechatLogin(tel)
        initLogo(findViewById<ImageView>(R.id.logo))
        initPrivacyView(findViewById<View>(R.id.cl_private))
    }

    private fun initPrivacyView(findViewById: View?) {
    }


    private fun initLogo(findViewById: ImageView?) {
    }

    private fun initWechatLogin(findViewById: ImageView?) {
    }

    override fun onClick(v: View) {

    }

    /**
     * Closes login after opening the main page, so back from the main page does not return here.
     */
    override fun goMain() {
        MainPageActivity.start(this)
        finish()
    }

    override fun showLoading() {
        loading().show()

    }

    override fun hideLoading() {
        loading().hide()
    }

    /**
     * Creates the overlay over loginLayout, which initData sets, on first use and reuses it
     * afterwards.
     */
    fun loading(): LoadingHelper.Loading {
        if (loadingHelper == null) {
            loadingHelper = LoadingHelper.create(loginLayout)
        }
        return loadingHelper!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginContext?.forwardActivityResult(requestCode, resultCode, data)
    }

    private fun refreshSkipVisibility() {
        if (ChannelChecker.isUiAllowed()) {
            ViewUtils.show(skipView)
        } else {
            ViewUtils.gone(skipView)
        }
    }

    fun isNew(): Boolean {
        return (ChannelChecker.isBaiduChannel() || ChannelChecker.isVivoChannel())
                && !CityLockManager.cityLimited
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pulse repeats forever, so it is cancelled here to stop animating the destroyed view.
        cancelAnim()
        loadingHelper?.destroy()
    }

    var anim: Animator? = null
    override fun finish() {
        super.finish()
    }

    private fun startPulseAnimation(view: View) {
        // Cancels any earlier pulse first, so repeated calls never run two sets on the same view.
        cancelAnim()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f)

        // The repeats are set on each child because AnimatorSet has no repeat count. Each cycle
        // lasts the 1500 ms set below and scales 1.0 to 1.2 and back.
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 1500L // 动画时长
        animatorSet.interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.9f)
        animatorSet.start()
        this.anim = animatorSet
    }

    private fun cancelAnim() {
        this.anim?.apply {
            // Listeners are removed before cancel, so no end or cancel callback runs for a set
            // being discarded.
            this.removeAllListeners()
            this.cancel()
        }
        anim = null
    }

    private fun handleBackPress() {
        // 您的页面特定的返回处理逻辑
        loadingHelper?.let { it.hide() }
        // Hides any loading overlay first, so it does not linger when the app stays open after the
        // first press.
        tryFinish()
    }

    override fun onBackPressed() {
        handleBackPress() // 调用自定义的返回处理逻辑
    }

    fun tryFinish(){
        // 设置两次返回间隔的时间阈值，例如 1000 毫秒（1 秒）
        val now = System.currentTimeMillis()
        // Presses 1000 ms apart or closer close every activity; otherwise a toast asks for another
        // press. For presses at 5000 and 5600 ms, the first shows the toast and the second gives
        // 600 ≤ 1000, which finishes all.
        if(now - lastBackTime <= DOUBLE_BACK_PERIOD){
            ActivityStack.finishAll()
        } else {
            ToastHelper.show("再按一次返回退出应用")
        }
        lastBackTime = now
    }
}
