/*
 * Gives every list item a zero-dp bottom offset, so this decoration adds no spacing between rows.
 */
package com.pelvedex.xgjc.ui.task

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.ViewUtils

class TaskFragmentNewItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        outRect.bottom = ViewUtils.dp2px(0)

    }
}
