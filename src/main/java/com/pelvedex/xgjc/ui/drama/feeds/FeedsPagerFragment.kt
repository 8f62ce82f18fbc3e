/*
 * Shows a two-column grid of dramas of one VideoType, backed by FeedsPagerViewModel, which holds
 * the adapter, the item list and the paging and refresh flags. onCreateView gives the view model
 * the type and activity, sets up the recycler, starts the first refresh, attaches listeners and
 * collects two flows that stop the swipe spinner. The fragment also listens on EventBus, so a
 * BooleanFlag event reloads the list. A tap opens the in-app player for source 0 and, for other
 * sources, requests the drama from DPSdk before opening its detail screen; scrolling near the end
 * asks for the next page.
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
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedsPagerFragment : Fragment(), QueueListener {
    lateinit var mBinding: FragmentFeedsBinding

    /**
     * Read lazily from the arguments set in newInstance; requireArguments throws if none were set,
     * and the cast fails if the stored value is not a VideoType.
     */
    val type by lazy { requireArguments().getSerializable("type") as VideoType }

    companion object {
        val TAG = "FeedsFragment"
        /**
         * Stores the type under the same "type" key that the lazy property reads back.
         */
        fun newInstance(type: VideoType): FeedsPagerFragment {
            val args = Bundle().apply {
                putSerializable("type", type)
            }
            val fragment = FeedsPagerFragment()
            fragment.setArguments(args)
            return fragment
        }
    }






    val viewModel: FeedsPagerViewModel by viewModels()

    /**
     * Requests the drama records for the given ids and opens only the first result, starting at
     * episode id; source is only logged. On error, or on success with a null list, nothing opens.
     */
    private fun openDramaDetail(dramaIds: List<Long>, id: Int, source: Int) {
        Logger.log("goDetailPage", dramaIds, id, source)
        DPSdk.factory().requestDrama(dramaIds, object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {
                Logger.log(
                    TAG,
                    "request failed, code = $code, msg = $msg"
                )
            }

            override fun onSuccess(dramaList: List<DPDrama?>?, request: MutableMap<String?, Any?>?) {
                if(dramaList == null){
                    return
                }
                dramaList.firstOrNull()?.let {
                    Logger.log(
                        TAG,
                        "request success, $it"
                    )
                    // Context is null if the fragment was detached before the callback arrived,
                    // and then no activity starts.
                    context?.let { it1 ->
                        DramaApiDetailActivity.startAt(it1, it, id)
                    }
                }

            }
        })
    }


    /**
     * Items without a drama are ignored. The episode to resume comes from DataManager's record for
     * this drama, falling back to 1 when there is none, and is narrowed from Long to Int.
     */
    private fun handleItemClick(item: DramaBean) {
        val data = item.drama ?: return

        //如果是自定义剧集
        if (data.source == 0) {
            context?.let {
                DramaSelfDetailActivity.start(
                    it,
                    data,
                    (DataManager.getRecord(data)?.currentId ?: 1L).toInt()
                )
            }
        } else {
            // Dramas from other sources need DPSdk to be initialised; otherwise a toast shows and
            // nothing opens.
            if (DPSdk.isInitSuccess()) {
                openDramaDetail(
                    listOf(
                        data.videoId
                    ), (DataManager.getRecord(data)?.currentId ?: 1L).toInt(), 1
                )
            } else {
                Toast.makeText(context, "sdk还未初始化", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun refreshData() {
        viewModel.refresh()
    }

    private fun bindListeners() {
        viewModel.adapter.normalCall = ::handleItemClick
        mBinding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the GridLayoutManager subclass installed in setupRecycler.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val totalItemCount = viewModel.items.size
                val lastVisibleItemPosition= layoutManager.findLastVisibleItemPosition()
                // This fires when one of the last two items is visible. With 20 items that means
                // position 18 or 19, and only when the list is non-empty, not at its end and not
                // already loading or refreshing. Posting runs loadNextPage after the current
                // scroll callback returns.
                if ((lastVisibleItemPosition == totalItemCount - 1 || lastVisibleItemPosition == totalItemCount - 2)
                    && !viewModel.endReached && !viewModel.loadingMore && !viewModel.refreshing && totalItemCount > 0) {
                    recyclerView.post {
                        viewModel.loadNextPage()
                    }
                }
            }
        })

        mBinding.swipeRefresh.setOnRefreshListener{
            Logger.log("DramaApiFragment", "onRefresh")
            viewModel.refresh()
        }
    }

    private fun setupRecycler() {
        mBinding.recyclerView.adapter = viewModel.adapter
        val gridLayoutManager = SafeGridLayoutManager(context, 2)
        mBinding.recyclerView.layoutManager = gridLayoutManager

        // Type 1 items take one of the two columns, and any other type spans the whole row. A
        // position beyond the current item list gets 0.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position >= viewModel.items.size) {
                    return 0
                }

                val feedsItemData = viewModel.items[position]
                return when (feedsItemData?.type) {
                    1 -> 1
                    else -> 2
                }
            }
        })

    }

    /**
     * Any BooleanFlag from the EventBus reloads the list, and other queue items are ignored.
     */
    override fun onEvent(item: QueueItem) {
        when(item) {
            is BooleanFlag -> refreshData()
        }
    }

    suspend fun manageFlow(){
        // The collectors run as siblings under supervisorScope, so a failure in one does not
        // cancel the other. Each one sets its flow back to false after handling true, so that a
        // later true counts as a new change.
        supervisorScope {
            launch {
                viewModel.loadingFlow.collectLatest {
                    if(it){
                        mBinding.swipeRefresh.isRefreshing = false
                        viewModel.loadingFlow.value = false
                    }
                }
            }
            launch {
                viewModel.loadedFlow.collectLatest {
                    if(it){
                        mBinding.swipeRefresh.isRefreshing = false
                        // A finished load redraws the whole adapter, because the view model has
                        // already replaced its items.
                        viewModel.adapter.notifyDataSetChanged()
                        viewModel.loadedFlow.value = false
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The type and activity are handed over before refreshData, so the first refresh already
        // has them.
        viewModel.type = type
        mBinding = FragmentFeedsBinding.inflate(inflater)
        viewModel.activity = activity
        setupRecycler()
        refreshData()
        bindListeners()
        // launchWhenStarted pauses collection while the view is below STARTED, and cancels it when
        // the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            manageFlow()
        }
        EventBus.instance.register(this)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the register call made in onCreateView, so the fragment gets no more refresh
        // events.
        EventBus.instance.unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }
}
