package com.android.base.net.exception

import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Any failure as an ApiException: 401 for an expired session; the client's own codes are 1000 data
 * failure, 1001 network error, 1002 no network, 1003 HTTP error, 1004 timeout.
 */
object ExceptionParser {
    fun parse(e: Throwable): ApiException = when {
        e is ApiException -> e
        e is HttpException && e.code() == 401 -> ApiException(401, "登录已失效", e)
        e is HttpException -> ApiException(1003, "网络错误", e)
        e is ConnectException || e is UnknownHostException -> ApiException(1002, "当前网络不可用", e)
        e is InterruptedIOException -> ApiException(1004, "网络超时", e)
        e is IOException && e !is MalformedJsonException -> ApiException(1001, "网络错误", e)
        else -> ApiException(1000, "获取数据失败", e)
    }
}
