package com.android.base.helper

import android.util.Log

/** Debug log: the values joined by spaces; a trailing Throwable is logged with its stack. */
object Logger {
    private const val TAG = "app"

    /** Whether debug lines are written (the app's log switch); errors always are. */
    @JvmField
    var enabled = true

    @JvmStatic
    fun log(vararg msg: Any?) {
        if (enabled) Log.d(TAG, msg.joinToString(" "))
    }

    @JvmStatic
    fun error(vararg msg: Any?) {
        Log.e(TAG, msg.joinToString(" "), msg.lastOrNull() as? Throwable)
    }
}
