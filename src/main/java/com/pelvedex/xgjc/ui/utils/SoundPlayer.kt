/*
 * Plays short sound effects from raw resources, keeping one lazily created MediaPlayer per sound
 * in this singleton. Each play method builds its player from the application context on first use
 * and reuses that instance afterwards, so later calls replay it instead of allocating a new one.
 */
package com.pelvedex.xgjc.ui.utils

import android.media.MediaPlayer
import com.android.base.application.BaseApp
import com.rnxun.wyjc.R

object SoundPlayer  {

    /**
     * Each field stays null until its play method first runs. It stays null again if
     * MediaPlayer.create fails, and the next call then retries creation.
     */
    private var clickPlayer : MediaPlayer?=null;
    private var rewardPlayer : MediaPlayer?=null;
    private var bigRewardPlayer : MediaPlayer?=null;

    private var loveRedpacketPlayer : MediaPlayer?=null;
    private var smallLoveRedpacketPlayer : MediaPlayer?=null;

    private var lunpanPlayer: MediaPlayer? =null;

    private var withdrawPlayer: MediaPlayer?=null

    private var newUserPlayer: MediaPlayer?=null

    private var withdraw2Player: MediaPlayer?=null;

    fun playLoveRedpacket() {
        if (loveRedpacketPlayer == null) {
            loveRedpacketPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.much_love_redpacket)
        }
        // start() replays from the beginning once playback has completed, but has no effect while
        // the same sound is still playing, so rapid repeats do not overlap.
        loveRedpacketPlayer?.start()
    }


    fun playBigReward() {
        if (bigRewardPlayer == null) {
            bigRewardPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.bigreward)
        }
        bigRewardPlayer?.start()
    }

    fun playClick() {
        if (clickPlayer == null) {
            clickPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.click)
        }
        clickPlayer?.start()
    }

    fun playLunpan() {
        if (lunpanPlayer == null) {
            lunpanPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.lunpan_music)
        }
        lunpanPlayer?.start()
    }

    fun playNewUser() {
        if (newUserPlayer == null) {
            newUserPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.newuser)
        }
        newUserPlayer?.start()
    }


    fun playReward() {
        if (rewardPlayer == null) {
            rewardPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.reward)
        }
        rewardPlayer?.start()
    }

    fun playSmallLoveRedpacket() {
        if (smallLoveRedpacketPlayer == null) {
            smallLoveRedpacketPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.small_love_redpacket)
        }
        smallLoveRedpacketPlayer?.start()
    }

    fun playWithdraw() {
        if (withdrawPlayer == null) {
            withdrawPlayer = MediaPlayer.create(BaseApp.instance(), R.raw.withdraw)
        }
        withdrawPlayer?.start()
    }

    fun playWithdraw2() {
        if (withdraw2Player == null) {
            withdraw2Player = MediaPlayer.create(BaseApp.instance(), R.raw.withdraw2)
        }
        withdraw2Player?.start()
    }

}
