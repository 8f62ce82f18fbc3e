/*
 * Binds one withdraw product to a list row: the amount as a percent, colors and background picked
 * by the selected flag, a tag line from tips and status, and a requirement line from wr, is_big,
 * level and login. Tapping the row calls the click lambda, which must be assigned before bind.
 */
package com.pelvedex.xgjc.ui.withdraw.product

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Logger
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.binding.HolderWithdrawItemBinding
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo.ProductDto
import com.rnxun.wyjc.R
import kotlin.math.ceil

class ProductViewHolder(
    private val bind: HolderWithdrawItemBinding
) : RecyclerView.ViewHolder(bind.root) {

    lateinit var click: (cash: ProductDto) -> Unit

    companion object ProductViewHolderFactory {
        fun create(parent: ViewGroup): ProductViewHolder {
            val binding = HolderWithdrawItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ProductViewHolder(binding)
        }
    }

    /**
     * 格式化百分比，移除小数点(0)
     */
    private fun formatPercent(value: Float): Number {
        // Whole values drop the decimal: wr 100 gives 1.0, returned as Int 1 and shown as "1%",
        // while wr 150 gives 1.5 and is shown as "1.5%".
        if (ceil(value.toDouble()) == value.toDouble()) {
            return value.toInt()
        }
        return value
    }

    fun bind(data: ProductDto?) {
        if (data == null) return

        bind.tvItem.text = "${formatPercent(data.wr / 100F)}%"

        bind.tvItem.setTextColor(
            if (data.selected)
                Color.parseColor("#25C622")
            else Color.parseColor("#191919")
        )

        bind.tvContentTishi.setTextColor(
            if (data.selected)
                Color.parseColor("#25C622")
            else Color.parseColor("#CC5250")
        )

        bind.clContentContainer.setBackgroundDrawable(
            bind.tvItem.context.getDrawable(
                if (data.selected) R.drawable.bg_withdraw_select_true
                else R.drawable.bg_withdraw_select_false
            )
        )

        ViewUtils.show(bind.tvShengyu)

        var jianlicash: String
        if (data.tips > 0) {
            jianlicash = "送${data.tips / 10000}元"
        } else {
            jianlicash = "新手专享"
        }

        // Checked after the tips branch, so status 2 replaces either tips text.
        if (data.status == 2) {
            jianlicash = "已领取"
        }

        bind.tvShengyu.text = jianlicash

        if (jianlicash.isBlank()) {
            ViewUtils.gone(bind.tvShengyu)
        } else {
            ViewUtils.show(bind.tvShengyu)
        }

        // wr 100 wins over is_big; otherwise is_big 0 shows the level requirement and any other
        // is_big value shows the login-day requirement.
        val tv = if (data.wr == 100) {
            "无门槛提现"
        } else {
            if (data.is_big == 0) {
                "追剧等级" + data.level + "级"
            } else {
                "登录" + data.login + "天"
            }
        }
        bind.tvContentTishi.text = tv
        bind.tvItem.isSelected = data.selected

        // Registered again on each bind, so a recycled row reports the item it was bound to last.
        bind.root.onClick {
            click(data)
        }
    }

    fun updateSelected(cash: ProductDto) {
        Logger.log("选中了么==$cash")
        // Only toggles the container's selected state; text colors and the background drawable
        // stay as set by the last full bind.
        bind.clContentContainer.setSelected(cash.selected)
    }

}
