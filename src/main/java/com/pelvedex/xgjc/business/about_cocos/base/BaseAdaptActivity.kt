/*
 * Screen base with the same creation order as the plain base activity, plus AndroidAutoSize
 * CustomAdapt settings. onCreate trims saved fragment state, may close a duplicate launcher entry
 * and inflates getLayoutId(). It then sets its own LifecycleRegistry to CREATED, registers in
 * ActivityStack, makes a CompositeDisposable and styles the bars. It runs the AppInit and ad SDK
 * checks and ends with initData. Those three shared objects live from onCreate until onDestroy
 * releases them. shouldCheckLauncher and shouldReinitialize let subclasses turn steps on or off.
 */
package com.pelvedex.xgjc.business.about_cocos.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.android.base.helper.ActionBarHelper
import com.android.base.helper.Logger
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pelvedex.xgjc.business.data.AppInit
import com.pelvedex.xgjc.business.utils.ActivityStack
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.rnxun.wyjc.R

import io.reactivex.disposables.CompositeDisposable

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 兼容屏幕适配的方案
 */
abstract class BaseAdaptActivity: AppCompatActivity(), CustomAdapt,
    LifecycleOwner {

    // 顶部ActionBar的Helper
    private var actionBarHelper: ActionBarHelper.Impl? = null

    // 定义个获取到runTiem管理者
    var lifecycleRegistry: LifecycleRegistry? = null

    // 获取到disposable
    @JvmField
    var disposable: CompositeDisposable? = null

    /**
     * 获取到layoutId的方式
     */
    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {

        // 修复状态为止Fragment防止崩溃
        if(null != savedInstanceState){
            // The fragments entry is dropped from the top level and from the nested bundle under
            // the saved-state registry key, so super.onCreate has no fragment state to rebuild.
            val fragmentTag: String = "android:support:fragments"
            val get: Any? = savedInstanceState.get("androidx.lifecycle.BundlableSavedStateRegistry.key")
            if(get != null){
                (get as Bundle).remove(fragmentTag);
            }
            savedInstanceState.remove(fragmentTag);
        }

        // Called only after trimming, because saved fragment state is read inside super.onCreate.
        super.onCreate(savedInstanceState)

        // Off by default: when enabled, a non-root activity launched as MAIN/LAUNCHER or brought
        // to front finishes and returns before any other setup, so no layout, stack entry or
        // disposable exists for it.
        if (shouldCheckLauncher() && !isTaskRoot) {
            // 如果当前的activity不等于当前的启动的activity，则关闭当前的activity
            val intent = intent
            if (intent != null) {
                val action: String? = intent.action
                if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 || (intent.hasCategory(
                        Intent.CATEGORY_LAUNCHER
                    ) && Intent.ACTION_MAIN == action)
                ) {
                    finish()
                    return
                }
            }
        }
        // The layout comes from getLayoutId() instead of a property, so each subclass implements
        // the method.
        setContentView(getLayoutId())
        // lifecycle resolves to getLifecycle below, which always hands back a LifecycleRegistry,
        // so the cast holds.
        lifecycleRegistry = lifecycle as LifecycleRegistry
        lifecycleRegistry!!.currentState = Lifecycle.State.CREATED
        //添加到堆栈中管理起来
        ActivityStack.instance.add(this)
        // 用于统一释放订阅
        disposable = CompositeDisposable()
        // 初始化沉浸式
        initImmersionBar()

        /**
         * 再次检查引用的问题，一定需要初始化
         * 作用是再次初始化的
         * 要避免重复的获取
         */
        if (!shouldCheckLauncher() && savedInstanceState != null) {
            // Only for a restored instance with the launcher check off, AppInit is rerun with the
            // negation of ChannelChecker.isUiEnabledChannel().
            AppInit.init(!ChannelChecker.isUiEnabledChannel())
        }

        // 校验是否需要重新创建
        if(shouldReinitialize()){
            // With the default true from shouldReinitialize, every creation logs and calls
            // AdSdkManager.initIfNeeded.
            Logger.log("重新初始化")
            AdSdkManager.initIfNeeded()
        }
        // By now the layout is set and the registry is CREATED, so subclass setup can find views
        // and observe the lifecycle.
        initData()
        // 开始初始化事件
        initEvents()
    }

    protected open fun shouldReinitialize(): Boolean {
        return true
    }

    /**
     * 返回类型是否需要检查
     *
     * @return true 开启
     */
    protected open fun shouldCheckLauncher(): Boolean {
        return false
    }

    /**
     * 初始化事件
     * */
    protected fun initEvents(){}

    /**
     * 初始化数据
     * */
    protected abstract fun initData()


    /**
     * 根据id查找view
     * */
    protected fun <T:View> findView(id:Int):T{
        // T is taken from the call site, as in val title: TextView = findView(id), and is not
        // checked against the real view type here.
        return findViewById(id)
    }

    override fun onDestroy() {
        // Leaves ActivityStack before super.onDestroy, then disposes and drops every subscription
        // collected in disposable.
        ActivityStack.instance.remove(this)
        super.onDestroy()
        if (null != disposable) {
            disposable!!.dispose()
            //防止内存泄漏
            disposable!!.clear()
            disposable = null
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Besides CREATED in onCreate, this is the only state the class gives the registry.
        lifecycleRegistry?.currentState = Lifecycle.State.STARTED
    }


    /**
     * 获取全部的生命周期的对象
     * */
    public override fun getLifecycle():Lifecycle {
        // Lazy creation means the registry exists whenever getLifecycle is first called, before or
        // during onCreate.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this)
        }

        return lifecycleRegistry!!
    }

    /**
     * 是否可以执行沉浸式初始化
     */
    protected val isImmersiveEnabled:Boolean
        get() = true

    /**
     * 默认情况下初始化透明沉浸
     */
    protected fun initImmersionBar() {
        // Hides the navigation bar and goes full screen, with dark status bar text and a
        // navigation bar at 0.2 alpha.
        if (isImmersiveEnabled) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) //隐藏导航栏
                .navigationBarEnable(true)
                .fullScreen(true)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .navigationBarEnable(true)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarColor(R.color.white)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init()
        }
    }

    /**
     * 一般跳转
     *
     * @param clz
     * *            跳转Activity
     */
    fun startActivity(clz: Class<*>?) {
        // Explicit intent to clz with no extras.
        startActivity(Intent(this, clz))
    }

    /**
     * 带参启动Activity
     *
     * @param clz
     * *            跳转Activity
     * @param bundle
     * *            bundle
     */
    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(this, clz)
        // Extras are copied only when a bundle is given; null starts clz bare.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 获取顶部的ActionBar
     * @param isModify 是否设置返回按钮
     * */
    @JvmOverloads
    fun actionbar(isModify:Boolean = true): ActionBarHelper?{
        // 拿到顶部的actionBar
        if(null == actionBarHelper){
            // Cached after the first call, so isModify only matters then: a first actionbar(false)
            // leaves the back icon off for good. If from returns null, the next call retries.
            actionBarHelper = ActionBarHelper.from(this)
            if (isModify && null != actionBarHelper){
                actionBarHelper?.setLeftIcon(R.mipmap.ic_back)
                actionBarHelper?.setLeftClickListener {
                    this.finish()
                }
            }
        }
        return actionBarHelper
    }

    /**
     * AndroidAutoSize treats the screen as this many dp across, so on a 1080 px wide screen
     * density becomes 1080 / 360 = 3.
     */
    override fun getSizeInDp(): Float {
        return 360F
    }

    /**
     * True makes the 360 dp value apply to screen width rather than height.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
