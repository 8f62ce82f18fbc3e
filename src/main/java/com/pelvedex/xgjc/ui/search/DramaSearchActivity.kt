/*
 * Drives a search screen for short dramas, with a horizontal strip of up to three recommended
 * videos and a vertical list of search results. Both lists are loaded through SearchViewModel,
 * whose callbacks arrive on the main thread. Tapping the search button hides the recommendations,
 * shows the results area and fills it with the query's matches. Tapping a video in either list
 * opens DramaSelfDetailActivity for it.
 */
package com.pelvedex.xgjc.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Logger
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.views.view.DefaultTextView
import com.pelvedex.xgjc.ui.search.result.CompactResultAdapter
import com.pelvedex.xgjc.ui.search.result.VideoResultAdapter
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.rnxun.wyjc.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.coroutineScope

class DramaSearchActivity : BaseAdaptActivity() {

    var refreshLayout: SmartRefreshLayout? = null
    var ivBack: ImageView? = null
    var recyclerHot: RecyclerView? = null
    var recyclerview: RecyclerView? = null
    var tvSearch: DefaultTextView? = null
    var editQuery: EditText? = null
    var ivNoData: TextView? = null
    var tvRmls: TextView? = null
    var recommendContainer: ConstraintLayout? = null

    private val viewModel: SearchViewModel by viewModels()

    val hotDatas: MutableList<String> = arrayListOf()
    val searchAdapter = VideoResultAdapter()
    val searchHotAdapter = CompactResultAdapter()

    override fun getLayoutId(): Int = R.layout.activity_drama_search

    /**
     * initViews must come first, because the listener and RecyclerView setup read the view fields
     * and silently skip any that are still null.
     */
    override fun initData() {
        initViews()
        // initFlow runs in a coroutine tied to this activity's lifecycle and starts only once the
        // activity reaches STARTED, so it does not hold up the rest of initData.
        lifecycleScope.launchWhenStarted {
            initFlow()
        }
        initListener()
        setupRecyclerViews()
        loadRecommend()
    }

    private fun loadRecommend() {
        viewModel.loadRecommend { list ->
            Logger.log(tag, "recommand data list is:$list")
            // An empty recommendation list hides the whole recommendation block instead of showing
            // an empty strip.
            if (list.isEmpty()) {
                ViewUtils.gone(recommendContainer)
                return@loadRecommend
            }
            searchHotAdapter.submitList(list)
        }
    }

    private fun initListener() {
        ivBack?.let {
            ClickUtils.onClick(it) { finish() }
        }
        tvSearch?.let { tv ->
            ClickUtils.onClick(tv) {
                val dramaName = editQuery?.text.toString().trim()
                // Blank or whitespace-only input shows a toast asking for a drama name and runs no
                // search.
                if (dramaName.isEmpty()) {
                    ToastHelper.show("请输入短剧名称")
                    return@onClick
                }
                ViewUtils.gone(recommendContainer)
                ViewUtils.show(refreshLayout)
                // Pull-to-refresh is switched off before each search, so the result list changes
                // only through this button.
                refreshLayout?.setEnableRefresh(false)
                viewModel.searchDramas(dramaName) { list ->
                    searchAdapter.submitList(list)
                    searchAdapter.notifyDataSetChanged()
                    Logger.log(tag, "search data list result is:$list")
                    // The no-data text appears only when the query matched nothing, and it hides
                    // again on the next non-empty result.
                    ivNoData?.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
        editQuery?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Each edit turns pull-to-refresh off again; searching still waits for the button.
                refreshLayout?.setEnableRefresh(false)
                val query = editQuery?.text.toString().trim()
            }

        })
    }

    private fun initViews() {
        refreshLayout = findView(R.id.refreshLayout) as SmartRefreshLayout?
        ivBack = findView(R.id.iv_back) as ImageView?
        recyclerHot = findView(R.id.recycler_hot) as RecyclerView?
        recyclerview = findView(R.id.recyclerview) as RecyclerView?
        tvSearch = findView(R.id.tv_search) as DefaultTextView?
        editQuery = findView(com.kwad.sdk.R.id.edit_query) as EditText?
        ivNoData = findView(R.id.iv_no_data) as TextView?
        tvRmls = findView(R.id.tv_rmls) as TextView?
        recommendContainer = findView(R.id.cl_recommend_container) as ConstraintLayout?
    }

    /**
     * Adds 10 dp to the right of every item, which spaces out the horizontal recommendation cards.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            outRect.right = ViewUtils.dp2px(10)
        }

    }

    private fun setupRecyclerViews() {
        // The results area and the no-data text start hidden, so the screen opens with only the
        // recommendations until the first search.
        ViewUtils.gone(refreshLayout, ivNoData)
        recyclerHot?.apply {
            layoutManager = LinearLayoutManager(
                this@DramaSearchActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = searchHotAdapter
            addItemDecoration(SpacingDecoration())
        }
        // Both lists open the detail screen with the tapped video and its currentId converted to
        // Int.
        searchHotAdapter.clickCall = { data ->
            DramaSelfDetailActivity.start(this, data, data.currentId.toInt())
        }


        recyclerview?.apply {
            layoutManager =
                LinearLayoutManager(this@DramaSearchActivity, LinearLayoutManager.VERTICAL, false)
            adapter = searchAdapter
        }
        searchAdapter.clickCall = { data ->
            DramaSelfDetailActivity.start(this, data, data.currentId.toInt())
        }


    }

    private suspend fun initFlow() {
        coroutineScope {

        }
    }

    companion object {
        private val TAG: String = "DramaSearchActivity"
        val tag: String
            get() = TAG

        /**
         * Launches the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DramaSearchActivity::class.java))
        }
    }
}
