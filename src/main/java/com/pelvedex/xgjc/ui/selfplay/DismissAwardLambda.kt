/*
 * Clears the award-showing flag and resumes the player fragment's video, if present.
 */
package com.pelvedex.xgjc.ui.selfplay

class DismissAwardLambda(private val activity: DramaSelfDetailActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.awardShowing = false
        activity.playerFragment?.resumeVideo()
    }
}
