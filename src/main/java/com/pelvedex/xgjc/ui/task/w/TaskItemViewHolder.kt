/*
 * Shows one task row: a title built from the task type and its limit, a reward in whole units, a
 * progress bar with a count hint, and an action button whose text and background follow the status
 * and progress. bind fills every view and sets a container click that passes the bean to clickCall
 * only when status is not 1, so clickCall must be set before the user taps. For type 4, progress
 * comes from VideoTimeTracker rather than from the bean.
 */
package com.pelvedex.xgjc.ui.task.w

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.binding.TaskItemNewBinding
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.ui.task.TaskItemNewBean
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.rnxun.wyjc.R

class TaskItemViewHolder(private val binding: TaskItemNewBinding) :
  RecyclerView.ViewHolder(binding.root) {


  companion object Factory {
    fun create(parent: ViewGroup): TaskItemViewHolder {
      val binding = TaskItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return TaskItemViewHolder(binding)
    }
  }

  /**
   * Type codes 1 to 5 each pick a label, and 2 to 4 embed limit. Any other type, or a null bean,
   * gives an empty title.
   */
  private fun buildTypeLabel(bean: TaskItemNewBean?) =
    when (bean?.type) {
      1 -> "每日登录"
      2 -> "今日观看${bean?.limit}集短剧"
      3 -> "今日解锁${bean?.limit}集短剧"
      4 -> "今日领取${bean?.limit}次宝箱"
      5 -> "今日提现一次"
      else -> ""
    }

  lateinit var clickCall: (taskItemBean: TaskItemNewBean) -> Unit

  private fun updateButtonState(bean: TaskItemNewBean?) {
    //1 已经完成
    if (bean?.status == 1) {
      binding.stateOpText.text = "已完成"
      binding.stateOpText.setBackgroundResource(R.drawable.task_btn)

      binding.progressBar.progress = 100
      binding.progressHintText.text = "(1/1)"
    } else {
      // The bar starts full and is lowered only in the branches where the target is not yet
      // reached, so type 1 and reached targets show a full bar.
      binding.progressBar.progress = 100

      if (bean?.type == 1) {
        binding.stateOpText.text = "立即领取"
        binding.stateOpText.setBackgroundResource(R.drawable.task_btn1)

        binding.progressHintText.text = "(1/1)"
      } else if (bean?.type == 2) {
        binding.progressHintText.text = "(${bean?.todayVideTimes}/${bean?.limit})"
        if ((bean?.todayVideTimes ?: 0) >= (bean?.limit ?: 0)) {
          binding.stateOpText.text = "立即领取"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn1)
        } else {
          binding.stateOpText.text = "去完成"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn2)
          // Float math keeps the fraction until toInt truncates it. For example, 3 of 10 gives 30,
          // and 2 of 3 gives 66.
          binding.progressBar.progress =
            (((bean?.todayVideTimes ?: 0).toFloat() * 100) / (bean?.limit ?: 0)).toInt()
        }
      } else if (bean?.type == 3) {
        val count = bean?.unlockTodayCount ?: 0
        binding.progressHintText.text = "(${count}/${bean?.limit})"
        if (count >= (bean?.limit ?: 0)) {
          binding.stateOpText.text = "立即领取"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn1)
        } else {
          binding.stateOpText.text = "去完成"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn2)
          binding.progressBar.progress =
            ((count.toFloat() * 100) / (bean?.limit ?: 0)).toInt()
        }
      } else if (bean?.type == 4) {
        // The count comes from VideoTimeTracker at bind time, not from the bean, so the row
        // reflects the tracker only as of its last bind.
        val count = VideoTimeTracker.getCurrentTreasureBoxCount()
        binding.progressHintText.text = "(${count}/${bean?.limit})"
        if (count >= (bean?.limit ?: 0)) {
          binding.stateOpText.text = "立即领取"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn1)
        } else {
          binding.stateOpText.text = "去完成"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn2)
          binding.progressBar.progress =
            ((count.toFloat() * 100) / (bean?.limit ?: 0)).toInt()

        }
      } else {
        // Every type outside 1 to 4, including type 5 and a null bean, lands here and compares
        // todayWithdraw with limit.
        binding.progressHintText.text = "(${bean?.todayWithdraw}/${bean?.limit})"
        if ((bean?.todayWithdraw ?: 0) >= (bean?.limit ?: 0)) {
          binding.stateOpText.text = "立即领取"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn1)
        } else {
          binding.stateOpText.text = "去完成"
          binding.stateOpText.setBackgroundResource(R.drawable.task_btn2)
          // In this branch a null limit falls back to 1, whereas the other branches fall back to
          // 0.
          binding.progressBar.progress =
            (((bean?.todayWithdraw ?: 0).toFloat() * 100) / (bean?.limit ?: 1)).toInt()
        }
      }
    }
  }

  fun bind(bean: TaskItemNewBean?) {
    binding.titleText.text = buildTypeLabel(bean)
    // A null showAmount counts as 0. The formatted string is parsed as a float and truncated, so a
    // formatted 12.99 shows as 12.
    binding.moneyText.text = "${MoneyFormat.format(bean?.showAmount ?: 0, 2).toFloat().toInt()}元"

    updateButtonState(bean)

    // Tapping does nothing when status is 1 or the bean is null.
    binding.container.onClick {
      if (bean?.status != 1) {
        bean?.let { clickCall(it) }
      }
    }
  }
}
