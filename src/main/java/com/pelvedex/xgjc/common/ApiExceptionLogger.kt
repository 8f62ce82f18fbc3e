/*
 * Prints an ApiException's stack trace and, when asked, turns its code into a toast or an event
 * bus post, returning whether the code was one it knows.
 */
package com.pelvedex.xgjc.common

import com.android.base.helper.ToastHelper
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.core.channel.EventBus
import java.io.PrintWriter
import java.io.StringWriter

object ApiExceptionLogger {

    private fun logStackTrace(apiException: ApiException) {
        try {
            val sw = StringWriter()
            val printWriter = PrintWriter(sw)
            apiException.printStackTrace(printWriter)
            printWriter.flush()
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With showErrorToast false, every code returns true right after the trace is printed, so
     * nothing is shown or posted. Unlike ApiErrorHandler, codes 1000 to 1003 only show a toast
     * with no timeout event, 1004 posts "event_time_out", and 401 posts "event_401" with no
     * report.
     */
    fun handleApiException(apiException: ApiException, showErrorToast: Boolean): Boolean {
        apiException.printStackTrace()
        logStackTrace(apiException)
        if (!showErrorToast) {
            return true
        }
        return when (apiException.getCode()) {
            1000 -> {
                ToastHelper.show("获取数据失败，请稍后再试")
                true
            }
            1001, 1003 -> {
                ToastHelper.show("网络错误，请稍后重试～")
                true
            }
            1002 -> {
                ToastHelper.show("当前网络不可用，请检查网络连接")
                true
            }
            1004 -> {
                EventBus.post("event_time_out")
                true
            }
            401 -> {
                EventBus.post("event_401")
                true
            }
            else -> {
                ToastHelper.show(apiException.getDisplayMessage())
                false
            }
        }
    }

}
