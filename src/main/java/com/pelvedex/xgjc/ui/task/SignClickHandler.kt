/*
 * Turns a sign-in tap into a refresh of the sign-in state plus a sign request, sent at once below
 * stage 6 and otherwise only after a popup choice. On every path a successful sign shows the
 * reward amount, plays a sound and animates the reward from the old balance to the total.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.lifecycleScope
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import kotlinx.coroutines.launch

/**
 * Sign-in click handling from [TaskFragmentNew.initViews]. Before the sixth stage the sign-in
 * goes through directly; from then on it goes through the sign-in welfare popup, whose first
 * action watches an ad before signing in and whose second signs in right away.
 */
internal class SignClickHandler(private val fragment: TaskFragmentNew) : (Int, Int) -> Unit {
    override fun invoke(signId: Int, stage: Int) {
        // This refresh is launched on its own and not awaited, so it runs alongside the sign
        // request rather than before it.
        fragment.lifecycleScope.launch { refreshTaskSign(fragment) }

        if (stage < 6) {
            // launchWhenStarted holds the request until the fragment is at least started, so the
            // result callback runs only while the fragment is started.
            fragment.lifecycleScope.launchWhenStarted {
                fragment.taskViewModel.doSign(signId) { oldBalance, amount, total ->
                    fragment.showRedbagAmount(amount, "签到奖励")
                    SoundPlayer.playLoveRedpacket()
                    fragment.startRedbagAnimation(HbReward(oldBalance, amount, total))
                }
            }
        } else {
            PopupHelper.showTaskDoSign(
                fragment.hostActivity,
                "签到福利", "", "", 3,
                {
                    // The sign is requested only from inside the ad callback, and both of that
                    // callback's arguments are ignored.
                    fragment.showHbAd("签到福利") { _, _ ->
                        fragment.lifecycleScope.launchWhenStarted {
                            fragment.taskViewModel.doSign(signId) { oldBalance, amount, total ->
                                fragment.showRedbagAmount(amount, "签到奖励")
                                SoundPlayer.playLoveRedpacket()
                                fragment.startRedbagAnimation(HbReward(oldBalance, amount, total))
                            }
                        }
                    }
                },
                {
                    fragment.lifecycleScope.launchWhenStarted {
                        fragment.taskViewModel.doSign(signId) { oldBalance, amount, total ->
                            fragment.showRedbagAmount(amount, "签到奖励")
                            SoundPlayer.playLoveRedpacket()
                            fragment.startRedbagAnimation(HbReward(oldBalance, amount, total))
                        }
                    }
                }
            )
        }
    }
}
