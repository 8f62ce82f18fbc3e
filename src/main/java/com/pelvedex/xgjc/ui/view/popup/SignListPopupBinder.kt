/*
 * Builds the seven-day sign-in popup from a TaskSignResultBean: one cell per day, then the claim
 * button's text, color and enabled state from today's required watch time against total watched
 * time. Days 0–3 fill the first row; days 4–5 go into the second row with the same item layout,
 * and day 6 gets its own item layout at the end of that row. Tapping the claim button dismisses
 * the popup, then reports an entry's id and index to the callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.base.helper.DayBucketHelper
import com.android.base.helper.Logger
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.business.views.view.DefaultTextView
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.ui.task.TaskSignResultBean
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

internal class SignListPopupBinder(
    private val signResult: TaskSignResultBean,
    private val activity: Activity,
    private val callBack: Function2<Int, Int, Unit>?
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(pop: PopupDialog, root: View, _d: CompositeDisposable) {
        val signList = signResult.signProduct
        val hasSignList = signResult.signRecord

        // Needs at least seven entries, since indices 0 to 6 are read below; with fewer, nothing
        // is bound, not even the close button. Entries past index 6 are never shown.
        if (signList.isEmpty() || signList.size < 7) return

        root.findViewById<ImageView>(R.id.close_btn).onClick { pop.dismiss() }

        val days = signResult.signDay

        // 四个sign
        val ll_sign_item_container1 = root.findViewById<LinearLayout>(R.id.ll_sign_item_container1)
        // Cleared first, so binding the same root again replaces the cells instead of appending
        // more.
        ll_sign_item_container1.removeAllViews()
        for (i in 0..3) {
            val itemView: View = LayoutInflater.from(activity).inflate(R.layout.pop_task_sign_item1, null)
            val tv_days_name = itemView.findViewById<DefaultTextView>(R.id.tv_days_name)
            val tv_money = itemView.findViewById<DefaultTextView>(R.id.tv_money)
            val ll_item_container = itemView.findViewById<LinearLayout>(R.id.ll_item_container)

            // Each cell's look is decided by PopupHelper from the entry list, the sign records,
            // this index and the sign index.
            PopupHelper.bindSignItem(signList, hasSignList, i, tv_days_name, tv_money, PopupHelper.getSignIndex(signResult), ll_item_container)

            ll_sign_item_container1.addView(itemView)
            Logger.log("showSignListPop inflate $i")
        }
        Logger.log("showSignListPop container count: ${ll_sign_item_container1.childCount}")

        val ll_sign_item_container2 = root.findViewById<LinearLayout>(R.id.ll_sign_item_container2)
        ll_sign_item_container2.removeAllViews()

        for (i in 4..5) {
            val itemView: View = LayoutInflater.from(activity).inflate(R.layout.pop_task_sign_item1, null)
            val tv_days_name = itemView.findViewById<DefaultTextView>(R.id.tv_days_name)
            val tv_money = itemView.findViewById<DefaultTextView>(R.id.tv_money)
            val ll_item_container = itemView.findViewById<LinearLayout>(R.id.ll_item_container)

            PopupHelper.bindSignItem(signList, hasSignList, i, tv_days_name, tv_money, PopupHelper.getSignIndex(signResult), ll_item_container)

            ll_sign_item_container2.addView(itemView)
        }

        // The seventh day uses a different item layout whose text views have their own ids.
        val itemView: View = LayoutInflater.from(activity).inflate(R.layout.pop_task_sign_item2, null)
        val tv_days_name = itemView.findViewById<DefaultTextView>(R.id.tv_days_name1)
        val tv_money = itemView.findViewById<DefaultTextView>(R.id.tv_money1)
        val ll_item_container = itemView.findViewById<LinearLayout>(R.id.ll_item_container)

        PopupHelper.bindSignItem(signList, hasSignList, 6, tv_days_name, tv_money, PopupHelper.getSignIndex(signResult), ll_item_container)

        // 第七个sign
        ll_sign_item_container2.addView(itemView)

        val currentTime = VideoTimeTracker.getCurrentWatchTotalTime()
        val signBtnView = root.findViewById<DefaultTextView>(R.id.tv_sign_btn)
        val timeRuleHintView = root.findViewById<TextView>(R.id.tv_sign_time_rule_hint)

        // Today's entry, as the task tab picks it: signDay - 1 once signed today, signDay before.
        // Clamped into 0..size-1, so with seven entries signDay 9 picks entry 6.
        val today = if (signResult.signFlag) days - 1 else days
        val signItem = signList[if (today < 0) 0 else if (today >= signList.size) signList.size - 1 else {
            today
        }]
        // Seconds of watching needed for today's entry; the hint shows it in minutes, e.g. 600
        // gives 看剧10分钟.
        val requiredSeconds = signItem.second

        // 文案替换
        timeRuleHintView.text = "看剧" + requiredSeconds / 60 + "分钟，立即领红包"
        // Seconds still missing, e.g. 600 required and 450 watched leaves 150, so the button stays
        // disabled and shows a countdown; zero or less means the target is met.
        val diff = requiredSeconds - currentTime

        signBtnView.isEnabled = !signResult.signFlag
        // Having already signed today takes priority over the watch-time check, so the button
        // stays disabled whatever diff is.
        if (signResult.signFlag) {
            // 今日已签到
            signBtnView.text = "已领取"
            signBtnView.textSize = 14f
            signBtnView.isEnabled = false
        } else {
            // 今日未签到
            if (diff > 0) {
                // 未达成时长限制
                signBtnView.isEnabled = false
                signBtnView.text = "${DayBucketHelper.formatCountdown(diff)}后可领取"
                signBtnView.setTextColor(Color.parseColor("#717171"))
            } else {
                // 达成时长了
                signBtnView.isEnabled = true
                signBtnView.setTextColor(Color.parseColor("#FFFFFF"))
                // Only this branch swaps in the active background; the other states keep whatever
                // background the layout gives.
                signBtnView.setBackgroundResource(R.drawable.task_sign_list_do_active)
                signBtnView.text = "立刻领取"
            }
        }

        signBtnView.onClick {
            // Dismissed before the callback runs, so the popup closes even if the lookup below
            // throws.
            pop.dismiss()

            try {
                // The reported index is getSignIndex minus one; if that falls outside signList,
                // the exception is caught and printed and the callback is not called.
                val index = PopupHelper.getSignIndex(signResult) - 1
                callBack?.invoke(signList[index].id, index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
