/*
 * Provides the ad slot ids used in ad requests. Each id is picked once, when the object is first
 * initialized, from a pair chosen by whether AdSdkManager reports a test environment, and it keeps
 * that value afterwards.
 */
package com.pelvedex.xgjc.abt

import com.pelvedex.xgjc.ad.util.AdSdkManager

object AdSlotIds {

    @JvmField
    val defaultPosId: Int = if (AdSdkManager.isTestEnv()) 1002639 else 1003444
    private val bubblePosId: Int = if (AdSdkManager.isTestEnv()) 1002640 else 1003445
    private val doublePosId: Int = if (AdSdkManager.isTestEnv()) 1002641 else 1003446
    private val rewardPosId: Int = if (AdSdkManager.isTestEnv()) 1002642 else 1003447
    private val scratchPosId: Int = if (AdSdkManager.isTestEnv()) 1002643 else 1003448

    init {
        // Results are not used
        AdSdkManager.isTestEnv()
        AdSdkManager.isTestEnv()
    }

    fun getDoublePosId(): Int {
        return doublePosId
    }

    fun getScratchPosId(): Int {
        return scratchPosId
    }

    fun getBubblePosId(): Int {
        return bubblePosId
    }

    fun getRewardPosId(): Int {
        return rewardPosId
    }
}
