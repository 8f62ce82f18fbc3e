/*
 * Shows one VideoType's drama feed as a two-column grid, using the adapter and item list held by
 * FeedsViewModel, with pull-to-refresh and an EventBus listener that reloads the list. A tapped
 * item goes through handleVideoClick: source 0 opens DramaSelfDetailActivity, and any other source
 * is fetched through DPSdk and opened in DramaApiDetailActivity at the recorded episode.
 * onCreateView configures the view model, builds the grid, starts the first refresh and then
 * collects the loading and loaded flows. Those flows stop the refresh spinner and redraw the list.
 */
package com.pelvedex.xgjc.ui.drama.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Logger
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.pelvedex.xgjc.binding.FragmentFeedsBinding
import com.pelvedex.xgjc.business.utils.flag.BooleanFlag
import com.pelvedex.xgjc.business.utils.queue.EventBus
import com.pelvedex.xgjc.business.utils.queue.QueueItem
import com.pelvedex.xgjc.business.utils.queue.QueueListener
import com.pelvedex.xgjc.net.beans.VideoType
import com.pelvedex.xgjc.ui.drama.feed.DramaBean
import com.pelvedex.xgjc.ui.dramaplayer.DramaApiDetailActivity
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedsFragment : Fragment(), QueueListener {

    /**
     * Reads the argument set by newInstance on first access; a fragment created without a "type"
     * argument fails here.
     */
    val type by lazy { requireArguments().getSerializable("type") as VideoType }

    companion object {
        private const val TAG = "FeedsFragment"

        fun getTag(): String {
            return TAG
        }

        fun newInstance(type: VideoType): FeedsFragment {
            return FeedsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("type", type)
                }
            }
        }

        /**
         * The companion can reach the private handleVideoClick, so the adapter's click callback is
         * routed through this helper.
         */
        private fun dispatchEvent(fragment: FeedsFragment, eventData: DramaBean) {
            fragment.handleVideoClick(eventData)
        }


        private fun onPullRefresh(fragment: FeedsFragment) {
            Logger.log("DramaApiFragment", "onRefresh")
            // 下拉刷新
            fragment.viewModel.refresh()
        }
    }

    val viewModel: FeedsViewModel by viewModels()

    lateinit var mBinding: FragmentFeedsBinding


    /**
     * Only BooleanFlag events trigger a reload; every other QueueItem is ignored.
     */
    override fun onEvent(event: QueueItem) {
        if (event is BooleanFlag) {
            refreshList()
        }
    }

    /**
     * Only the first drama in the result is opened. A null or empty result, or an error, just
     * logs. The callback may arrive after the fragment is detached, so a null context skips the
     * launch.
     */
    private fun requestDramaAndOpen(dramaIdList: List<Long>, episode: Int, category: Int) {
        Logger.log("goDetailPage", dramaIdList, episode, category)
        DPSdk.factory().requestDrama(dramaIdList, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(data: List<DPDrama?>?, adData: MutableMap<String, Any>?) {
                val drama = data?.firstOrNull()
                if (drama != null) {
                    Logger.log(TAG, "request success, $drama")
                    context?.let {
                        DramaApiDetailActivity.startAt(it, drama, episode)
                    }
                }
            }

            override fun onError(code: Int, error: String?) {
                Logger.log(TAG, "request failed, code = $code, msg = $error")
            }
        })
    }

    /**
     * Items without a drama are ignored. The start episode comes from the saved record, or 1 when
     * none exists: a record with currentId 5 opens at episode 5.
     */
    private fun handleVideoClick(currentFeedItem: DramaBean) {
        if (currentFeedItem.drama != null) {
            val dramaSource = currentFeedItem.drama!!.source
            if (dramaSource == 0) {
                context?.let {
                    val currentId =
                        DataManager.getRecord(currentFeedItem.drama!!)?.currentId?.toInt()
                            ?: 1
                    DramaSelfDetailActivity.start(it, currentFeedItem.drama!!, currentId)
                }
            } else {
                // The DPSdk path needs a successful SDK init; otherwise the user gets a toast and
                // nothing opens.
                if (DPSdk.isInitSuccess()) {
                    val dramaIdList: MutableList<Long> =
                        mutableListOf(currentFeedItem.drama!!.videoId)
                    val currentId =
                        DataManager.getRecord(currentFeedItem.drama!!)?.currentId?.toInt()
                            ?: 1
                    requestDramaAndOpen(dramaIdList, currentId, 1)
                } else {
                    Toast.makeText(context, "sdk还未初始化", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun refreshList() {
        viewModel.refresh()
    }

    private fun setupListeners() {
        viewModel.adapter.normalCall = { eventData ->
            com.pelvedex.xgjc.ui.drama.feeds.FeedsFragment.Companion.dispatchEvent(
                this@FeedsFragment, eventData
            )
        }


        // 添加RecyclerView监听
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 获取LayoutManager
                val layoutManager = recyclerView.layoutManager as GridLayoutManager

                // 以下结果目前未被使用
                val itemCount = viewModel.items.size

                // 获取最后一个可见的项的位置
                val lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()
            }
        })
        // The spinner started by the swipe is cleared later by the loading and loaded collectors
        // in manageFlow.
        mBinding.swipeRefresh.setOnRefreshListener {
            com.pelvedex.xgjc.ui.drama.feeds.FeedsFragment.Companion.onPullRefresh(
                this@FeedsFragment
            )
        }
    }

    private fun setupRecycler() {
        mBinding.recyclerView.apply {
            adapter = viewModel.adapter
            val layoutManager =
                SafeGridLayoutManager(this@FeedsFragment.context, 2)
            this.layoutManager = layoutManager
            // The grid has 2 spans, so type 1 items take half a row and sit two side by side,
            // while every other item fills a whole row. Positions at or past the end of
            // viewModel.items get a span of 0.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position >= viewModel.items.size){
                        return 0
                    }
                    val item = viewModel.items.get(position)
                    return if(  item !=null && item!!.type == 1){
                        1
                    } else {
                        2
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Type and activity are assigned before setupRecycler and refreshList, so they are set
        // when the first refresh runs. mBinding is inflated before any method that reads it, since
        // reading the lateinit field earlier throws.
        viewModel.type = type
        mBinding = FragmentFeedsBinding.inflate(inflater)
        viewModel.activity = activity
        setupRecycler()
        refreshList()
        setupListeners()
        // Tied to the view lifecycle, so collection pauses while the view is stopped and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            manageFlow()
        }
        EventBus.instance.register(this@FeedsFragment)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreateView so the bus stops delivering events to this
        // fragment.
        EventBus.instance.unregister(this@FeedsFragment)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * coroutineScope suspends until both collectors finish, which in practice is when the
     * surrounding scope is cancelled. Each flow acts as a one-shot signal: a true value is
     * handled, then reset to false, so a later true is seen again. The false emitted by the reset
     * is ignored.
     */
    suspend fun manageFlow() {
        coroutineScope {
            launch {
                viewModel.loadingFlow.collectLatest {
                    // 处理loading的状态更新
                    if (it) {
                        mBinding.swipeRefresh.isRefreshing = false
                        viewModel.loadingFlow.value = false
                    }
                }
            }
            launch {
                viewModel.loadedFlow.collectLatest {
                    // 处理loaded状态，例如更新UI
                    if (it) {
                        mBinding.swipeRefresh.isRefreshing = false
                        // The whole list is redrawn because the shown code gets no finer-grained
                        // change information from the view model.
                        viewModel.adapter.notifyDataSetChanged()
                        viewModel.loadedFlow.value = false
                    }
                }
            }
        }
    }

}
