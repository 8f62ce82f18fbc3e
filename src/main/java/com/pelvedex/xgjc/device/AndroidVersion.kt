package com.pelvedex.xgjc.device

import android.os.Build

object AndroidVersion {
    @JvmField
    var appVersionCode = 30005

    @JvmStatic
    fun isOreoOrLater(): Boolean {
        // O is API level 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
}
