/*
 * Shows a horizontal strip of recent history episodes, or hides itself when it is given no item.
 * setData wires the caller's callbacks into the item's episodes adapter and attaches that adapter
 * with a horizontal layout.
 */
package com.pelvedex.xgjc.ui.drama.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Logger
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.binding.DramaHistoryBinding
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.ui.drama.adapter.DramaItem
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean

class DramaHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mBind = DramaHistoryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both lateinit callbacks must be set before setData receives an item with episodes, because
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var moreCall: () -> Unit
    lateinit var clickCall: (DramaHistoryBean) -> Unit
    fun setData(data: DramaItem?) {
        Logger.log("History", data)
        if (data == null) {
            ViewUtils.gone(this)
            return
        }
        ViewUtils.show(this)
        // When episodes is null, the view is shown but keeps whatever adapter and click handler an
        // earlier call attached.
        data.episodes?.let { adapter ->
            adapter.rewardCall = clickCall
            adapter.moreCall = moreCall
            mBind.recentRecyclerView.adapter = adapter
            mBind.recentRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mBind.moreText.onClick {
                moreCall()
            }
        }
    }
}
