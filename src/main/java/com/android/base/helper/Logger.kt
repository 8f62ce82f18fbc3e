package com.android.base.helper

import android.util.Log

/** Debug log: the values joined by spaces; a trailing Throwable is logged with its stack. */
object Logger {
    private const val TAG = "app"

    /** The app's log switch (App.setShowLog). */
    @JvmField
    var enabled = true

    @JvmStatic
    fun log(vararg msg: Any?) {
        if (enabled) Log.d(TAG, msg.joinToString(" "))
    }

    @JvmStatic
    fun error(vararg msg: Any?) {
        if (enabled) Log.e(TAG, msg.joinToString(" "), msg.lastOrNull() as? Throwable)
    }
}
