package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.SoundPlayer

suspend fun signReward(tfn: TaskFragmentNew, signId: Int) {
    // The amount is shown first, then animated with the returned id and second.
    tfn.taskViewModel.doSign(signId) { id, amount, second ->
        tfn.showRedbagAmount(amount, "签到奖励")
        SoundPlayer.playLoveRedpacket()
        tfn.startRedbagAnimation(HbReward(id, amount, second))
    }

}
