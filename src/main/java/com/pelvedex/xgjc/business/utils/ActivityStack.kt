/*
 * Tracks live activities so that finishAll can close them all at once.
 */
package com.pelvedex.xgjc.business.utils

import android.app.Activity

/**
 * Activity 列表
 */
class ActivityStack {
    fun add(aty: Activity) {
        activities.add(aty)
    }

    fun remove(aty: Activity) {
        if (activities.contains(aty)) {
            activities.remove(aty)
        }
    }

    companion object {
        val instance = ActivityStack()
        /**
         * The list lives in the companion, so every ActivityStack instance adds to and removes
         * from this one list. Duplicates are allowed, and remove drops only the first match.
         */
        private val activities: MutableList<Activity> = ArrayList()
        /**
         * Finishes each tracked activity in list order, then empties the list.
         */
        fun finishAll() {
            for (i in activities.indices) {
                activities[i].finish()
            }
            activities.clear()
        }
    }
}
