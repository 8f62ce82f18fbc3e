package com.pelvedex.xgjc.ui.main

import com.android.base.helper.ToastHelper
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.ui.utils.TimeUtils2
import kotlinx.coroutines.delay

internal class BoxCountdownAction(private val fragment: MainPagePageFragment) {

    suspend fun start(initial: Int) {
        var second = initial
        // While ChannelChecker.isUiAllowed() is true, the box is hidden and no countdown runs,
        // whatever the second value is.
        if (ChannelChecker.isUiAllowed()) {
            ViewUtils.gone(
                fragment.binding.tvDownTime,
                fragment.binding.lottieBaoxiang
            )
            return
        }
        when (second) {
            // daily box limit reached
            -1 -> {
                ViewUtils.gone(
                    fragment.binding.tvDownTime,
                    fragment.binding.lottieBaoxiang
                )
            }

            // countdown is over: reload the box
            0 -> {
                fragment.initBoxView()
            }

            else -> {
                // The toast reads boxSecondsLeft at click time, so it shows the seconds left right
                // then.
                ClickUtils.setOnClick(fragment.binding.lottieBaoxiang) {
                    ToastHelper.show("${fragment.viewModelLazy.boxSecondsLeft}秒后可领取奖励")
                }
                fragment.viewModelLazy.boxSecondsLeft = second
                // With initial 3, the text shows 3, 2, 1 for a second each and boxSecondsLeft ends
                // at 0. The text never shows 0.
                while (second > 0) {
                    fragment.binding.tvDownTime.text = TimeUtils2.formatSeconds(second)
                    delay(1000)
                    second -= 1
                    fragment.viewModelLazy.boxSecondsLeft = second
                }
                // Reports that the countdown has finished through countFlow.
                fragment.viewModelLazy.countFlow.value = 0
            }
        }
    }
}
