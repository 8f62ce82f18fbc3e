/*
 * Base fragment that inflates a view binding, reports a page view and calls initData on creation,
 * and turns resume, pause and hide/show events into single onVisible and onInvisible calls. The
 * loaded flag records whether the page is currently counted as visible, so repeated pause or hide
 * events give one onInvisible. hostActivity is set on attach and used again in onDestroyView.
 * disposable lives from onCreateView to onDestroyView.
 */
package com.pelvedex.xgjc.core.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BasePageFragment<T : ViewBinding> : Fragment() {
    lateinit var hostActivity: Activity
    protected lateinit var mBinding: T
    val binding: T get() = mBinding
    private var loaded = false
    private var firstShown = false
    /**
     * RxJava的事件管理容器
     */
    lateinit var disposable: CompositeDisposable

    /**
     * For a subclass named HomeFragment this gives 【HomeFragment】=, a prefix for log lines.
     */
    val logTag = "【${javaClass.simpleName}】="
    /**
     * Scoped to the host activity, so every fragment of one activity shares the same instance.
     */
    private val sharedViewModel: MainPageMViewModel by activityViewModels()

    protected open fun attachActivity(mContext: Context) {
        hostActivity = mContext as Activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two SDK checks are opposite, so on a given device only one of the two overloads
        // calls attachActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            attachActivity(context)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        attachActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventReporter.reportPageView(getPageName())
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created again for each view, because onDestroyView disposes the previous one and a
        // disposed CompositeDisposable cannot take new work.
        disposable = CompositeDisposable()
        mBinding = createBinding(inflater, container, savedInstanceState)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        disposable.clear()

        // Needs hostActivity to be set by onAttach first.
        LadderPopupController.controllerFactory.instance.show(hostActivity)
    }

    protected open fun onHidden() {
        onInvisible()
    }

    protected open fun onShown() {
        onVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (loaded) {
                loaded = false
                onHidden()
            }
        } else {
            // Showing always calls onShown, while hiding calls onHidden only if the page was
            // counted as visible.
            onShown()
            loaded = true
        }
        // Any hide or show change counts as the first showing, so a later onResume uses the second
        // branch.
        firstShown = true
    }

    override fun onPause() {
        super.onPause()
        if (loaded) {
            loaded = false
            onHidden()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstShown) {
            firstShown = true
            loaded = true
            onVisible()
        } else if (!loaded && !isHidden) {
            loaded = true
            onVisible()
        }
    }

    open fun onReload() {}

    protected abstract fun getPageName(): String
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): T
    abstract fun initData()
    abstract fun initViews(view: View, savedInstanceState: Bundle?)

    open fun onVisible() {}
    open fun onInvisible() {}
}
