/*
 * Shows a paged list of invite records under three tabs, and each tab maps to a record type held
 * by the view model. onInit creates the CompositeDisposable, reads the starting tab from the
 * intent, styles that tab and loads page 1. Tapping a tab clears the list, sets the type (which
 * puts the page back to 1) and loads again. A scroll listener asks for the next page when the last
 * item is visible and more than five items are shown, and appends the results to the adapter's
 * current list. The disposable is disposed in onDestroy.
 */
package com.pelvedex.xgjc.ui.inviterecord

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.controller.BaseActivity
import com.android.base.helper.Logger
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.remote.model.VmApprenticeIndex
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.business.views.view.DefaultTextView
import com.pelvedex.xgjc.ui.inviterecord.adapter.InviteRecordAdapter
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import me.jessyan.autosize.internal.CustomAdapt

class InviteRecordActivity : BaseActivity(), CustomAdapt {

    private val viewModel: InviteRecordViewModel by viewModels()
    val adapter = InviteRecordAdapter()

    /**
     * Set by the scroll listener before a load-more request and cleared when the result arrives,
     * so only one load-more request runs at a time; tab loads do not check it.
     */
    var requesting = false

    /**
     * Must exist before any request, because subscribeRecords and the scroll listener read it with
     * !!; onDestroy sets it to null.
     */
    var disposable: CompositeDisposable? = null

    /**
     * With isBaseOnWidth true, AndroidAutoSize scales this screen's layout to a design width of
     * 360dp.
     */
    override fun getSizeInDp(): Float {
        return 360F
    }

    override fun isBaseOnWidth(): Boolean = true

    override fun layoutId(): Int {
        return R.layout.activity_invite_record
    }

    override fun onInit() {
        // Created before subscribeRecords runs at the end of onInit, because that call needs it.
        disposable = CompositeDisposable()

        initViews()

        // tabs 2 and 3 request record types 3 and 2
        var tab: Int = intent.getIntExtra("tab", 1)
        // Tab 1 leaves type at its default of 1. Any other value, such as 5, also leaves type at
        // 1, but changeTab then highlights the third tab.
        if (tab == 3) {
            viewModel.type = 2;
        }
        if (tab == 2) {
            viewModel.type = 3;

        }
        // Only restyles the tab labels; the record type is set above and in the click handlers.
        changeTab(tab)
        val tvItem1: TextView = findViewById(R.id.tv_item1)
        val tvItem2: TextView = findViewById(R.id.tv_item2)
        val tvItem3: TextView = findViewById(R.id.tv_item3)

        // Setting type also puts the page back to 1, and the empty list clears the old tab's rows
        // before page 1 of the new type loads.
        tvItem1.onClick {
            changeTab(1)
            viewModel.type = 1
            val list = arrayListOf<VmApprenticeIndex>()
            adapter.submitList(list)
            subscribeRecords()
        }

        tvItem2.onClick {
            changeTab(2)
            viewModel.type = 3
            val list = arrayListOf<VmApprenticeIndex>()
            adapter.submitList(list)
            subscribeRecords()
        }

        tvItem3.onClick {
            changeTab(3)
            viewModel.type = 2

            val list = arrayListOf<VmApprenticeIndex>()
            adapter.submitList(list)
            subscribeRecords()
        }
        // First load, which fetches page 1 of the type chosen from the intent.
        subscribeRecords()
    }

    /**
     * The selected tab gets the profile_total background, white 16sp text; the others get a
     * transparent background and color_191919 14sp text. Any tab other than 1 or 2 is styled as
     * the third.
     */
    fun changeTab(tab: Int) {
        val tvItem1: DefaultTextView = findViewById(R.id.tv_item1)
        val tvItem2: DefaultTextView = findViewById(R.id.tv_item2)
        val tvItem3: DefaultTextView = findViewById(R.id.tv_item3)
        when (tab) {
            1 -> {
                tvItem2.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tvItem3.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tvItem1.setBackgroundResource(R.drawable.profile_total)
                tvItem1.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvItem2.setTextColor(ContextCompat.getColor(this, R.color.color_191919))
                tvItem3.setTextColor(ContextCompat.getColor(this, R.color.color_191919))

                tvItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tvItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            2 -> {
                tvItem1.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tvItem3.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tvItem2.setBackgroundResource(R.drawable.profile_total)
                tvItem2.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvItem1.setTextColor(ContextCompat.getColor(this, R.color.color_191919))
                tvItem3.setTextColor(ContextCompat.getColor(this, R.color.color_191919))
                tvItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tvItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            }
            else -> {
                tvItem1.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tvItem2.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tvItem3.setBackgroundResource(R.drawable.profile_total)
                tvItem3.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvItem1.setTextColor(ContextCompat.getColor(this, R.color.color_191919))
                tvItem2.setTextColor(ContextCompat.getColor(this, R.color.color_191919))

                tvItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
    }

    /**
     * Shows the list and hides the cl_status view; noRecords does the reverse.
     */
    fun hasRecords() {
        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        findViewById<View>(R.id.cl_status).visibility = View.GONE
    }

    fun noRecords() {
        findViewById<View>(R.id.cl_status).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
    }

    fun initViews() {
        val ivBack: View = findViewById(R.id.iv_back)
        ivBack.onClick {
            finish()
        }
        val mContentRv: RecyclerView = findViewById(R.id.recycler_view)
        mContentRv.adapter = adapter
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mContentRv.layoutManager = layoutManager
        // Adds an 11dp gap below every item, the last one included.
        mContentRv.addItemDecoration(SpacingItemDecoration())
        // The listener reads the adapter, the requesting flag, the disposable and the view model
        // from this activity to load further pages.
        mContentRv.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
    }

    companion object {
        /**
         * The tab extra is read in onInit, where a missing extra counts as 1.
         */
        fun start(context: Context, tab: Int) {
            val intent = Intent(context, InviteRecordActivity::class.java)
            intent.putExtra("tab", tab)
            context.startActivity(intent)
        }
    }


    /**
     * Each result from this call replaces the whole list through onRecordsLoaded; later pages go
     * through the scroll listener instead.
     */
    private fun subscribeRecords() {
        val disposable = disposable!!
        viewModel.loadRecords(disposable, { data: List<VmApprenticeIndex>? ->
            onRecordsLoaded(data)
        })
    }

    private fun onRecordsLoaded(data: List<VmApprenticeIndex>?) {
        // Null arrives when the API reports an error. Null and empty both show the status view and
        // leave the adapter as it is; a tab click has already cleared it.
        if (data.isNullOrEmpty()) {
            noRecords()
        } else {
            hasRecords()
            var list = arrayListOf<VmApprenticeIndex>()
            list.addAll(data)
            adapter?.submitList(list)
        }
    }

    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, position: Int, parent: RecyclerView
        ) {
            outRect.bottom = ViewUtils.dp2px(11)
        }
    }

    private class LoadMoreScrollListener(
        private val manager: LinearLayoutManager, private val activity: InviteRecordActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }

        /**
         * Example: with 10 items, a load is triggered once position 9 is the last visible item and
         * no request is running. With 5 or fewer items, no further page is ever requested.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            Logger.log("test", "loading executed", "lastVisibleItemPosition", lastVisibleItemPosition, "itemCount", activity.adapter?.getItemCount())
            val lastItemIndex = activity.adapter?.getItemCount()
            if (lastItemIndex != null) {
                if (lastItemIndex > 5 && lastVisibleItemPosition + 1 == lastItemIndex && !activity.requesting) {
                    // The flag is set and the page number advanced before the request, so more
                    // scroll callbacks during the request cannot ask for the same page again.
                    activity.requesting = true
                    activity.viewModel.markLoadingMore()
                    val disposable = activity.disposable!!
                    activity.viewModel.loadRecords(disposable, { data: List<VmApprenticeIndex>? -> appendRecords(data) })
                }
            }
        }

        private fun appendRecords(members: List<VmApprenticeIndex>?) {
            // Cleared before the result is checked, so after success or failure the next scroll to
            // the bottom can trigger another request.
            activity.requesting = false
            // a failed request delivers null, and its page is asked for again
            if (members == null) return activity.viewModel.previousPage()
            val adapter = activity.adapter
            if (adapter != null) {
                var list = arrayListOf<VmApprenticeIndex>()

                // New rows go after the rows already shown. An empty page adds nothing but keeps
                // the advanced page number, so the next trigger asks for the page after it.
                list.addAll(adapter.getCurrentList())
                list.addAll(members)
                activity.adapter?.submitList(list)
            }

        }
    }

    /**
     * Disposes the composite that was handed to every request, then sets it to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }
}
