package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.SoundPlayer

suspend fun signReward(tfn: TaskFragmentNew, signId: Int) {
    // The amount is shown first, then the balance counts up from the old one to the new total.
    tfn.taskViewModel.doSign(signId) { oldBalance, amount, total ->
        tfn.showRedbagAmount(amount, "签到奖励")
        SoundPlayer.playLoveRedpacket()
        tfn.startRedbagAnimation(HbReward(oldBalance, amount, total))
    }

}
