/*
 * Shows the user's income records in a vertical list, page by page, and swaps the list for a
 * status view when the first load returns null. onInit must create the CompositeDisposable before
 * any load, because observeRecords and the scroll listener pass it with !!; onDestroy disposes it
 * and clears it. The first page fills the adapter, and LoadMoreScrollListener then asks
 * RecordViewModel for each later page and appends the results to the adapter's current list. The
 * requesting flag lets only one page request run at a time.
 */
package com.pelvedex.xgjc.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.base.controller.BaseActivity
import com.android.base.helper.Logger
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.net.beans.VmIncomeItem
import com.pelvedex.xgjc.ui.profile.d.IncomeAdapter
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import me.jessyan.autosize.internal.CustomAdapt

class ProfileRecordActivity : BaseActivity(), CustomAdapt {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileRecordActivity::class.java))
        }
    }

    /**
     * Created in onInit and cleared in onDestroy; each records request hands it to its observer.
     */
    var disposable: CompositeDisposable? = null
    /**
     * True while a next-page request is pending, so further scroll events return without starting
     * another.
     */
    var requesting = false

    val adapter: IncomeAdapter = IncomeAdapter()

    override fun layoutId(): Int {
        return R.layout.activity_profile
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }

    override fun onInit() {
        disposable = CompositeDisposable()
        initViews()
        observeRecords()
    }

    private fun observeRecords() {
        viewModel.loadRecords(disposable!!) {
            onRecordsLoaded(it)
        }
    }

    private fun onRecordsLoaded(records: List<VmIncomeItem>?) {
        // An empty but non-null list still counts as having records, so the list stays visible and
        // the status view stays hidden.
        if (records != null) {
            hasRecords()
            adapter.submitList(mutableListOf<VmIncomeItem>().also {
                it.addAll(records)
            })
        } else {
            noRecords()
        }
    }

    fun noRecords() {
        findViewById<View>(R.id.cl_status).isVisible = true
        findViewById<View>(R.id.recycler_view).isVisible = false
    }

    fun hasRecords() {
        findViewById<View>(R.id.recycler_view).isVisible = true
        findViewById<View>(R.id.cl_status).isVisible = false
    }

    fun initViews() {
        ClickUtils.onClick(findViewById<View>(R.id.iv_withdraw_back)) {
            finish()
        }
        with(findViewById<RecyclerView>(R.id.recycler_view)) {
            adapter = this@ProfileRecordActivity.adapter
            val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(this@ProfileRecordActivity, RecyclerView.VERTICAL, false)
            this.layoutManager = layoutManager

            addItemDecoration(RecordItemDecoration())

            addOnScrollListener(LoadMoreScrollListener(layoutManager, this@ProfileRecordActivity))
        }
    }

    // Requests the next page once the last item becomes visible.
    class LoadMoreScrollListener(
        val lm: androidx.recyclerview.widget.LinearLayoutManager,
        val activity: ProfileRecordActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
            Logger.log(
                "test",
                "loading executed",
                "lastVisibleItemPosition", lastVisibleItemPosition,
                "itemCount", activity.adapter.itemCount
            )
            // With 20 rows loaded, last visible position 19 plus 1 equals itemCount 20 and a page
            // is requested. On an empty list, findLastVisibleItemPosition gives -1, and -1 + 1 ==
            // 0 matches too.
            if (lastVisibleItemPosition + 1 == activity.adapter.itemCount) {
                if (activity.requesting) return
                activity.requesting = true
                // pageNo is moved on before loadRecords reads it, so the request asks for the
                // following page.
                activity.viewModel.nextPage()
                activity.viewModel.loadRecords(activity.disposable!!) {
                    // Cleared before the result is handled, so a failed page can be requested
                    // again on a later scroll.
                    activity.requesting = false
                    val list = mutableListOf<VmIncomeItem>()
                    // The rows already shown are copied first, so the new page is added after
                    // them.
                    list.addAll(activity.adapter.currentList)
                    // A failed page adds nothing and is asked for again; the current items are
                    // resubmitted as they were.
                    if (it != null) list.addAll(it) else activity.viewModel.previousPage()
                    activity.adapter.submitList(
                        list
                    )
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }

    class RecordItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            // Every row, the last one included, gets a 9 dp bottom gap.
            outRect.bottom = ViewUtils.dp2px(9)
        }
    }

    /**
     * Through CustomAdapt, AutoSize scales this screen by its width, taking that width as 360 dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 360f
    }

    /**
     * Resolved lazily by viewModels, so it is first created when observeRecords runs in onInit.
     */
    private val viewModel by viewModels<RecordViewModel>()
}
