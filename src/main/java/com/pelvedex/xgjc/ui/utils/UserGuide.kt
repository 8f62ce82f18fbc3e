/*
 * Tracks the new-user guide as flags, calling asRememberable() on every transition. restartGuide
 * marks a new user only when the guide has not started. startHot moves a new user into the hot
 * stage. finishHot ends that stage and clears hasStart, so a later restartGuide can begin again.
 */
package com.pelvedex.xgjc.ui.utils

import com.android.base.helper.Pref
import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember

class UserGuide : BaseVmAndRemember() {

    private var newUser = false;

    private var hot = false;

    fun isStarted():Boolean {
        return hasStart
    }

    private var hasStart = false;

    private var hasFinished = false;

    fun isHot():Boolean {
        return hot
    }

    fun finishHot() {
        if (hot) {
            hot = false
            hasStart = false
            hasFinished = true
        }
        asRememberable()
    }

    fun startHot() {
        if (newUser) {
            newUser = false
            hot = true
        }
        asRememberable()
    }

    fun isNewUser():Boolean {
        return newUser
    }

    fun restartGuide() {
        if(!hasStart) {
            newUser = true
        }
        hasStart = true
        asRememberable()
    }

    companion object {
        fun load(): UserGuide {
            // Returns a fresh guide when nothing is stored.
            val result = Pref.getObject(UserGuide::class.java)
            return result?:UserGuide()
        }
    }
}
