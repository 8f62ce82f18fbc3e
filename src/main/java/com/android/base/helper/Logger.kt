package com.android.base.helper

import android.util.Log

/** Debug log: the values joined by spaces; a trailing Throwable is logged with its stack. */
object Logger {
    private const val TAG = "app"

    @JvmStatic
    fun log(vararg msg: Any?) {
        Log.d(TAG, msg.joinToString(" "))
    }

    @JvmStatic
    fun error(vararg msg: Any?) {
        Log.e(TAG, msg.joinToString(" "), msg.lastOrNull() as? Throwable)
    }
}
