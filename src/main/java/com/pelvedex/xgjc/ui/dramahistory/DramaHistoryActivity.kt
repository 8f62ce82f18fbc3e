/*
 * Screen that lists the viewing history grouped into today and earlier. Every onResume reloads the
 * records through HistoryViewModel, splits them by whether their timestamp falls today, puts a
 * header row before each non-empty group and submits the result to HistoryAdapter. Tapping a
 * record opens one of two players. Source 0 goes to DramaSelfDetailActivity with a VideoData built
 * from the record. Any other source is first fetched by id from DPSdk and then opened in
 * DramaApiDetailActivity at the saved episode. initData runs the listener and view setup and
 * creates the disposable container that onDestroy disposes and clears.
 */
package com.pelvedex.xgjc.ui.dramahistory

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.DayBucketHelper
import com.android.base.helper.Logger
import com.android.base.helper.ViewUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean
import com.pelvedex.xgjc.ui.dramahistory.list.HistoryAdapter
import com.pelvedex.xgjc.ui.dramaplayer.DramaApiDetailActivity
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

class DramaHistoryActivity : BaseAdaptActivity() {
    var requesting: Boolean = false
    private val viewModel: HistoryViewModel by viewModels()
    val adapter = HistoryAdapter()
    override fun getLayoutId(): Int = R.layout.activity_drama_history
    override fun initData() {
        disposable = CompositeDisposable()
        initListener()
        initViews()
    }

    private fun loadRecords() {
        // The records arrive newest first with one entry per videoId, so both groups below keep
        // that order.
        viewModel.loadHistory { records ->
            records.forEach { Logger.log("initData", "item", it) }
            val todayDatas = mutableListOf<DramaHistoryBean>()
            val moreDatas = mutableListOf<DramaHistoryBean>()
            val datas = mutableListOf<DramaHistoryBean>()
            records.forEach {
                // The same helper instance is re-pointed at each record's timestamp, so
                // setTimestamp must run before isToday. A record from yesterday lands in
                // moreDatas.
                val dbi = DayBucketHelper.getInstance()
                dbi.setTimestamp(it.timestamp)
                if (dbi.isToday()) {
                    todayDatas.add(it)
                } else {
                    moreDatas.add(it)
                }
            }
            // Each non-empty group is preceded by a header row (type 1)
            if (todayDatas.size > 0) {
                // Header beans carry no drama, so clickCall's drama?.let ignores taps on them. For
                // example, two records from today and three older ones give seven rows: header, 2,
                // header, 3.
                datas.add(DramaHistoryBean(null, 0L, 1, "今天"))
                datas.addAll(todayDatas)
            }
            if (moreDatas.size > 0) {
                datas.add(DramaHistoryBean(null, 0L, 1, "更早"))
                datas.addAll(moreDatas)
            }
            // A header is only added along with a non-empty group, so datas is empty exactly when
            // there are no records.
            if (datas.isNotEmpty()) {
                hasRecords()
                adapter.submitList(datas)
                adapter.notifyDataSetChanged()
            } else {
                noRecords()
            }
        }
    }

    /**
     * Only the first returned drama is used. A null or empty result, or an error, opens nothing
     * and is only logged.
     */
    private fun requestDrama3(ids: List<Long>, episode: Int) {
        DPSdk.factory().requestDrama(ids, object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {
                Logger.log(tag, "request failed, code = ", code, "msg = ", msg)
            }

            override fun onSuccess(dramas: MutableList<out DPDrama>?, extra: Map<String, Any>?) {
                val res = dramas?.firstOrNull()
                if (res != null) {
                    Logger.log(tag, "request success, ", res)
                    DramaApiDetailActivity.startAt(this@DramaHistoryActivity, res, episode)
                }
            }
        })
    }

    fun initListener() {
        adapter.clickCall = {
            Logger.log("DramaHistoryActivity", "clickCall", it.drama?.videoId)
            it.drama?.let { record ->
                if (record.source == 0) {
                    val v = VideoData()
                    v.source = 0
                    v.videoId = record.videoId
                    v.title = record.title ?: ""
                    v.stagePhoto = record.img
                    v.total = record.total.toInt()
                    v.videoId = record.videoId
                    v.currentId = record.currentId
                    /**
                     * The saved episode is passed both inside VideoData and as the start episode.
                     */
                    DramaSelfDetailActivity.start(this, v, record.currentId.toInt())
                } else {
                    requestDrama3(listOf(record.videoId), record.currentId.toInt())
                }
            }

        }
    }

    fun initViews() {
        // Both the back icon and the title close the screen.
        findViewById<View>(R.id.iv_withdraw_back).onClick {
            finish()
        }
        findViewById<View>(R.id.tv_title).onClick {
            finish()
        }
        val rv = findViewById<RecyclerView>(R.id.recycler_view)
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                // Adds 9dp below every row, header rows included.
                outRect.bottom = ViewUtils.dp2px(9)
            }
        })
    }

    companion object {
        /**
         * Passes no extras, because the screen reads its history on resume.
         */
        fun start(ctx: Context) {
            ctx.startActivity(
                Intent(
                    ctx, DramaHistoryActivity::class.java
                )
            )
        }

        val tag: String = "DramaHistoryActivity"
    }

    fun hasRecords() {}
    fun noRecords() {}

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, rather than in initData, makes records watched in a player screen show
        // up when the user returns.
        loadRecords()
    }
}
