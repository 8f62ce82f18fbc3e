/*
 * Feeds withdraw product rows to a list adapter: each full bind hands the adapter's click lambda
 * to its holder, and a "select_cash" payload refreshes only the selection state.
 */
package com.pelvedex.xgjc.ui.withdraw.product

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo.ProductDto

class WithdrawProductAdapter : BaseListAdapter<ProductDto, ProductViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ProductDto>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ProductDto, newItem: ProductDto): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ProductDto, newItem: ProductDto): Boolean {
                // Rows match by id and contents by ==, so a change in any field covered by equals
                // triggers a rebind.
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Must be assigned before the first bind, since onBindViewHolder reads it for every row.
     */
    lateinit var click: (cash: ProductDto) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent)
    }

    override fun onBindViewHolder(pageHolder: ProductViewHolder, position: Int) {
        pageHolder.click = click
        pageHolder.bind(getItem(position))
    }

    /**
     * 用于局部 bind 刷新
     */
    override fun onBindViewHolder(pageHolder: ProductViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.size > 0) {
            val item = getItem(position)
            // Only the first payload is read; it is cast to String, and any other string leaves
            // the row unchanged.
            when (payloads[0] as String) {
                "select_cash" -> pageHolder.updateSelected(item)
            }
        } else {
            // No payload means a full bind through the super implementation.
            super.onBindViewHolder(pageHolder, position, payloads)
        }
    }

}
