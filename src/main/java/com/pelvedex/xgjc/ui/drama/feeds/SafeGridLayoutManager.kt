package com.pelvedex.xgjc.ui.drama.feeds

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Logger

/**
 * The feeds clear their items on refresh before telling the adapter, so a layout pass can meet an
 * inconsistent adapter; that pass is dropped instead of crashing, the next notify lays out again.
 */
class SafeGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.log("SafeGridLayoutManager", e.message)
        }
    }
}
