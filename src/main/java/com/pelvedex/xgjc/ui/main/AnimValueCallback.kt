/*
 * Handles a value change by running lookVideo in the fragment's lifecycle scope, then updating the
 * box state from the result. A red-bag reward shows a box-award popup whose callback posts an
 * HbReward tagged EVENT_INC_ANIM. The daily open-box count is then raised and countFlow is set,
 * which decides whether the box countdown restarts or the box is hidden.
 */
package com.pelvedex.xgjc.ui.main

import androidx.lifecycle.lifecycleScope
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import kotlinx.coroutines.launch

class AnimValueCallback(private val fragment: MainPagePageFragment) : ValueCallback() {

    override fun onValueChanged(ecpm: Int, hasClick: Int, isMore: Boolean) {
        fragment.lifecycleScope.launch {
            fragment.viewModelLazy.lookVideo(ecpm, hasClick, false, 1, 0) { result ->

                result.redBagInfo?.also {
                    PopupHelper.showBoxAward(
                        fragment.hostActivity,
                        it.redBag
                    ) {
                        // The event carries the current balance, the box amount and the total;
                        // ReceiveChannelEventReceiver instances with a matching or empty tag list
                        // get it.
                        EventBus.sendEvent(
                            HbReward(
                                DataManager.balance, it.redBag, it.total),
                                "EVENT_INC_ANIM"
                            )
                    }
                }


                // 更新次数
                fragment.viewModelLazy.initStateFlow.value!!.dailyOpenBoxTimes += 1
                fragment.viewModelLazy.initStateFlow.value!!.asRememberable()
                // 展示倒计时
                if (fragment.viewModelLazy.initStateFlow.value!!.dailyOpenBoxTimes < VmConf.getShared().boxDayLimit) {
                    // While under the limit, countFlow is set to 60, which makes
                    // BoxCountdownAction run a fresh 60-second countdown.
                    fragment.viewModelLazy.countFlow.value = 60
                } else {
                    fragment.viewModelLazy.countFlow.value = -1
                }

            }
        }
    }

}
