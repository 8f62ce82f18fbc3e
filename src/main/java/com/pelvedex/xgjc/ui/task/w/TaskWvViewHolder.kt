/*
 * Draws one watch-time reward tier and decides whether its button claims it. A tier is greyed out
 * and marked claimed when its id is in the record list. Otherwise the holder compares
 * VideoTimeTracker's total watch time with the tier's second threshold to show it as claimable or
 * pending. The click handler repeats these checks at tap time and calls clickCall only for an
 * unclaimed tier whose time is reached; otherwise it shows a toast.
 */
package com.pelvedex.xgjc.ui.task.w

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Logger
import com.android.base.helper.MoneyFormat
import com.android.base.helper.ToastHelper
import com.pelvedex.xgjc.binding.TaskWatchVideoItemBinding
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.ui.task.TaskWVItemBean
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.rnxun.wyjc.R

class TaskWvViewHolder(private val binding: TaskWatchVideoItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  companion object Factory {
    fun create(parent: ViewGroup): TaskWvViewHolder {
      val binding =
        TaskWatchVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return TaskWvViewHolder(binding)
    }
  }

  lateinit var clickCall: (taskItemBean: TaskWVItemBean) -> Unit

  fun bind(element: List<String>?, data: TaskWVItemBean) {
    // A null record list counts as empty, so no tier shows as claimed.
    val tempRecord = element ?: arrayListOf()
    binding.hbText.text = "${MoneyFormat.format(data.amount).toFloat().toInt()}元"
    // second is divided down to whole minutes, so 90 shows as 1 and any leftover seconds are
    // dropped.
    binding.hbTimeText.text = "${data.second / 60}分钟"

    // The id is converted to a string because the record list holds strings.
    if (tempRecord.contains(data.id.toString())) {
      binding.hbText.setTextColor(Color.parseColor("#808080"))
      binding.hbTimeText.setTextColor(Color.parseColor("#808080"))
      binding.hbGetButton.setTextColor(Color.parseColor("#808080"))
      binding.hbGetButton.setBackgroundResource(R.drawable.task_wv_hb_get_bg_normal)
      binding.hbContainer.setBackgroundResource(R.drawable.task_sign_wv_container_bg_normal)
      binding.hbImage.setImageResource(R.drawable.task_wv_hb_bg_normal)
      binding.hbGetButton.text = "已领取"
    } else {
      binding.hbText.setTextColor(Color.parseColor("#C9472F"))
      binding.hbTimeText.setTextColor(Color.parseColor("#C9472F"))
      binding.hbImage.setImageResource(R.drawable.task_wv_hb_bg_active)
      binding.hbContainer.setBackgroundResource(R.drawable.task_sign_wv_container_bg_active)
      val totalWatchTime = VideoTimeTracker.getCurrentWatchTotalTime()
      Logger.log("TaskWVHolder totalWatchTime:${totalWatchTime}")
      if (totalWatchTime >= data.second) {
        binding.hbGetButton.setTextColor(Color.parseColor("#FFFFFF"))
        binding.hbGetButton.setBackgroundResource(R.drawable.task_wv_hb_get_bg_active)
        binding.hbGetButton.text = "可领取"
      } else {
        binding.hbGetButton.setTextColor(Color.parseColor("#B828DF"))
        binding.hbGetButton.setBackgroundResource(R.drawable.task_wv_hb_get_bg_else)
        binding.hbGetButton.text = "待达成"
      }
    }

    binding.hbGetButton.onClick {
      if (tempRecord.contains(data.id.toString())) {
        ToastHelper.show("已领取")
      } else {
        // Watch time is read again at tap time, so a tier reached after binding can be claimed
        // without a rebind.
        val totalWatchTime = VideoTimeTracker.getCurrentWatchTotalTime()
        if (totalWatchTime >= data.second) {
          clickCall(data)
        } else {
          // The remaining seconds are split into minutes and seconds. For example, a threshold of
          // 300 with 170 watched leaves 130, shown as 2 and 10.
          val needReadTime = data.second - totalWatchTime
          val nrtMin = needReadTime / 60
          val nrtSec = needReadTime % 60
          ToastHelper.show("再看${nrtMin}分${nrtSec}秒后可领取~")
        }
      }
    }
  }
}
