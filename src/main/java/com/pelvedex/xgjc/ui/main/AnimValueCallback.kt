package com.pelvedex.xgjc.ui.main

import androidx.lifecycle.lifecycleScope
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import kotlinx.coroutines.launch

class AnimValueCallback(private val fragment: MainPagePageFragment) : ValueCallback() {

    override fun videoComplete(ecpm: Int, hasClick: Int, isMore: Boolean) {
        fragment.lifecycleScope.launch {
            fragment.viewModel.lookVideo(ecpm, hasClick, false, 1, 0) { result ->

                result.redBagInfo?.also {
                    // The HbReward event goes out only after the award popup's callback runs,
                    // tagged EVENT_INC_ANIM.
                    PopupHelper.showBoxAward(
                        fragment.hostActivity,
                        it.amount
                    ) {
                        EventBus.sendEvent(
                            HbReward(
                                DataManager.balance, it.amount, it.balance),
                                "EVENT_INC_ANIM"
                            )
                    }
                }


                // 更新次数
                fragment.viewModel.initStateFlow.value.dailyOpenBoxTimes += 1
                // The count is raised before the limit check, so reaching boxDayLimit ends further
                // boxes for the day.
                fragment.viewModel.initStateFlow.value.update()
                // 展示倒计时
                if (fragment.viewModel.initStateFlow.value!!.dailyOpenBoxTimes < VmConf.getInstance().boxDayLimit) {
                    // 60 starts a one-minute countdown. -1 makes BoxCountdownAction hide the box.
                    fragment.viewModel.countFlow.value = 60
                } else {
                    fragment.viewModel.countFlow.value = -1
                }

            }
        }
    }

}
