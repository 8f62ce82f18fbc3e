package com.android.base.helper

import android.app.ActivityManager
import android.content.Context

object ProcessUtil {
    fun getProcessName(context: Context, pid: Int): String? =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == pid }?.processName
}
