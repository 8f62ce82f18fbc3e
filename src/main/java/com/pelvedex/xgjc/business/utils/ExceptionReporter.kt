/*
 * Forwards caught exceptions to the crash-report service, except on channels for which
 * ChannelChecker.isUiEnabledChannel() is true.
 */
package com.pelvedex.xgjc.business.utils

import com.pelvedex.xgjc.agreement.ChannelChecker
import com.tencent.bugly.crashreport.CrashReport

object ExceptionReporter {
    @JvmStatic
    fun reportException(e: Throwable?) {
        if (!ChannelChecker.isUiEnabledChannel()) {
            CrashReport.postCatchedException(e)
        }
    }
}
