/*
 * Maps an ApiException's code to the app's shared reaction: a toast, an event for the re-login
 * popup, a timeout event or a report. It returns true for the known codes (401 and 1000 to 1004),
 * and false for any other code after showing the exception's own display message.
 */
package com.pelvedex.xgjc.common

import android.os.Handler
import android.os.Looper
import com.android.base.helper.ToastHelper
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.agreement.EventBusUtil
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.core.channel.EventBus

object ApiErrorHandler {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun handleError(apiException: ApiException): Boolean {
        return when (apiException.code) {
            // 401 posts event_401 (the re-login popup) and reports the event, with no toast.
            401 -> {
                EventBus.post("event_401")
                EventReporter.reportEruser()
                true
            }
            // Codes 1000 to 1003 each show a fixed toast and then post the HTTP-timeout event,
            // while 1004 posts that event with no toast; for example, code 1003 shows the
            // network-error toast, posts the event and returns true.
            1000 -> {
                ToastHelper.show("获取数据失败，请稍后再试")
                EventBusUtil.postHttpTimeout()
                true
            }
            1001, 1003 -> {
                ToastHelper.show("网络错误，请稍后重试")
                EventBusUtil.postHttpTimeout()
                true
            }
            1002 -> {
                ToastHelper.show("当前网络不可用，请检查网络连接")
                EventBusUtil.postHttpTimeout()
                true
            }
            1004 -> {
                EventBusUtil.postHttpTimeout()
                true
            }
            else -> {
                ToastHelper.show(apiException.getDisplayMessage())
                false
            }
        }
    }

}
