/*
 * Counts calls to show and, when the count reaches a target drawn from the ladder config, loads an
 * interstitial ad through InsertAdDialog and then resets. selectRewardSteps picks the config entry
 * that matches the register day, and pickRandomCount draws the target from that entry's num list.
 * The counts live in the instance, so counting carries over only while the same instance is
 * reused.
 */
package com.pelvedex.xgjc.abt

import android.app.Activity
import android.os.Bundle
import com.android.base.controller.ControllerProvider
import com.android.base.helper.Logger
import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData
import com.pelvedex.xgjc.business.remote.model.LadderAgeNum
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.ad.popup.InsertAdDialog
import java.util.Random

class LadderPopupController private constructor() {

    private var showCount = 0L
    private var targetCount = 0
    private var shouldShow = true

    /**
     * Reads the list as [min, max] and returns a value from min up to max - 1: [3, 6] gives 3, 4
     * or 5, and [4, 4] gives 4. Any other size, or max below min, gives 0, which show treats as no
     * target.
     */
    private fun pickRandomCount(randomRanges: List<Int>): Int {

        if (randomRanges.size == 2) {
            val min = randomRanges[0]
            val max = randomRanges[1]
            if (max == min) {
                return min;
            }

            if (max > min) {
                return min + Random().nextInt(max - min)
            }
        }

        return 0
    }

    /**
     * Scans from the end and returns the num list of the first non-null entry whose age is at most
     * currentAge; ages 0, 3, 7 with currentAge 5 select the age-3 entry. The result is empty if
     * nothing matches or if that entry's num is null.
     */
    private fun selectRewardSteps(
        currentAge: Int,
        rewardAges: List<LadderAgeNum?>
    ): MutableList<Int> {

        val result = mutableListOf<Int>()

        var index = rewardAges.size - 1

        while (index >= 0) {
            val rewardAge = rewardAges[index--] ?: continue
            if (currentAge >= rewardAge.age) {
                // 取值
                rewardAge.num?.let {
                    result.addAll(it)
                }

                return result
            }
        }

        return result

    }

    interface PlayListener {
        fun onPlay()
    }

    fun show(activity: Activity?, type: Int = 6, listener: PlayListener? = null) {
        if (activity == null || activity.isDestroyed) {
            return
        }

        // The listener fires on every call with a live activity, before any config check, so it
        // runs even when no ad follows.
        listener?.onPlay()

        // Read on every call, so a config stored after this controller was made is seen.
        val ladderList = VmConf.getShared().ladderAgeNum
        Logger.log("【插屏】==", "开始处理${ladderList == null}")

        if (ladderList == null) {
            return
        }

        // 没有当前的目标次数
        if (targetCount == 0) {

            if (ladderList == null || ladderList.size == 0) {
                return
            }

            // 挑选符合的列表
            val selectedSteps = selectRewardSteps(VmConf.getShared().registerDay, ladderList)
            if (selectedSteps.isEmpty()) {
                return
            }

            val count = pickRandomCount(selectedSteps)

            if (count <= 0) {
                return
            }

            // The target is kept until it is reached, so later calls skip the draw and only count.
            targetCount = count
        }

        Logger.log("【插屏】==", "当前弹窗了几次==$showCount")

        showCount++

        shouldShow = showCount == targetCount.toLong()

        if (shouldShow) {
            Logger.log("【插屏】==", "开始播放")
            val title =
                when (type) {
                    1 -> "气泡弹窗"
                    2 -> "翻倍成功弹窗"
                    6 -> "刮刮卡"
                    else -> "";
                }

            // Always uses the scratch slot whatever the type, sized at the screen width in dp
            // minus 60, by 400.
            InsertAdDialog.create(
                activity,
                title,
                0,
                AdSlotIds.getScratchPosId(),
                ViewUtils.px2dp(ViewUtils.screenWidth()) - 60,
                400
            ).setLoadCallback {
                onInsertAdLoaded(it)
            }.setFailCallback {
                showSkipToast(it)
            }.load()

            // The counts reset as soon as load is requested, not when the ad arrives or fails, so
            // the next call draws a new target.
            showCount = 0
            targetCount = 0
        }
    }

    private fun onInsertAdLoaded(data: CAdData<*>?) {
    }

    private fun showSkipToast(errMsg: String) {
        ToastHelper.show("视频溜走了~")
    }

    companion object {
        @JvmField
        var controllerFactory: ControllerProvider<LadderPopupController> =
            object : ControllerProvider<LadderPopupController>() {
                override fun create(bundle: Bundle?): LadderPopupController {
                    return LadderPopupController()
                }
            }
    }
}
