/*
 * Shows withdrawal history records in a vertical list. onInit wires the back button and the
 * RecyclerView, subscribes to the view model's records LiveData, and then starts a refresh. When
 * refresh posts its result, the observer fills the list and updates the empty-state view. Records
 * go to the adapter, and an empty result reveals the cl_status view instead.
 */
package com.pelvedex.xgjc.ui.withdrawhistory

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.controller.BaseActivity
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.click
import com.pelvedex.xgjc.ui.withdrawhistory.adapter.WithdrawRecordAdapter
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import me.jessyan.autosize.internal.CustomAdapt

class WithdrawHistoryActivity : BaseActivity(), CustomAdapt {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, WithdrawHistoryActivity::class.java)
            context.startActivity(starter)
        }
    }

    var disposable: CompositeDisposable? = null
    private val adapter = WithdrawRecordAdapter()
    private val viewModel by viewModels<WithdrawHistoryViewModel>()

    override fun layoutId(): Int = R.layout.activity_withdraw_history

    override fun onInit() {
        findViewById<View>(R.id.iv_withdraw_back).click { finish() }

        val cl_status = findViewById<TextView>(R.id.cl_status)
        val withdrawHistoryRecycler = findViewById<RecyclerView>(R.id.withdraw_history_recycler)
        withdrawHistoryRecycler.layoutManager = LinearLayoutManager(this)
        withdrawHistoryRecycler.adapter = adapter
        withdrawHistoryRecycler.addItemDecoration(SpaceDecoration())

        // The LiveData starts as null, so the first emission is skipped. Only a fetched result,
        // even an empty one, updates the list and toggles cl_status.
        viewModel.records.observe(this) { records ->
            records ?: return@observe
            adapter.submitList(records)
            if (records.isEmpty()) {
                ViewUtils.show(cl_status)
            } else {
                ViewUtils.gone(cl_status)
            }
        }

        // refresh runs in the lifecycle scope's main-thread coroutine once the activity reaches
        // STARTED, so its direct LiveData assignment happens on the main thread.
        lifecycleScope.launchWhenStarted {
            viewModel.refresh()
        }


    }

    /**
     * With AndroidAutoSize, these two overrides make the screen width count as 360dp when layouts
     * are scaled.
     */
    override fun getSizeInDp(): Float = 360f
    override fun isBaseOnWidth(): Boolean = true


    override fun onDestroy() {
        super.onDestroy()
        // Releases any held subscriptions and drops the reference.
        disposable?.dispose()
        disposable = null
    }

    private class SpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            position: Int,
            parent: RecyclerView
        ) {
            // Adds a 9dp gap, converted to pixels, below every item.
            outRect.bottom = ViewUtils.dp2px(9)
        }
    }


}
