/*
 * Runs network calls on the IO dispatcher and turns failures into null or an empty flow instead of
 * exceptions. handleResponse turns a BaseResponse whose isSuccess is false into an ApiException,
 * so failed responses and thrown errors take the same path: ExceptionParser.parse, a log line,
 * then ApiExceptionLogger.handleApiException with the caller's canshowError flag. apiCall2 takes a
 * plain result and only logs failures.
 */
package com.pelvedex.xgjc.core.base

import com.android.base.helper.Logger
import com.android.base.net.BaseResponse
import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionParser
import com.pelvedex.xgjc.common.ApiExceptionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType
import okhttp3.RequestBody

open class BaseRepository {

    /**
     * 检查响应结果是否是成功的，不成功的会抛出异常来处理
     * */
    private fun<T> handleResponse(response: BaseResponse<T>) {
        // The exception keeps the server's code and message, so the catch paths below report them.
        if (!response.isSuccess()) {
            throw ApiException(
                response.code,
                response.message
            )
        }
    }

    suspend fun <T> apiCall(
        canshowError: Boolean = true,
        call: suspend () -> BaseResponse<T>,
    ): T? {
        return withContext(Dispatchers.IO) {
            try {
                val response = call()
                handleResponse(response)
                // result may itself be null, so a null return does not by itself mean the call
                // failed.
                response.result
            } catch (e: Throwable) {
                val apiException = ExceptionParser.parse(e)
                Logger.log("[网络报错flow】===${apiException}==" + Thread.currentThread().name)
                ApiExceptionLogger.handleApiException(apiException, canshowError)
                null
            }
        }
    }

    suspend fun <T> apiCall2(
        call: suspend () -> T?
    ): T? {
        return withContext(Dispatchers.IO) {
            try {
                call()
            } catch (e: Throwable) {
                Logger.log("[网络报错flow】===${ExceptionParser.parse(e)}==" + Thread.currentThread().name)
                null
            }
        }
    }

    fun <T> apiFlow(
        canshowError: Boolean = true,
        call: suspend () -> BaseResponse<T>,
    ): Flow<T?> {

        // The request and handleResponse run on IO through the first flowOn, and the second flowOn
        // runs the catch block on the main thread. A failure ends the flow without emitting, so a
        // collector gets one value or nothing.
        return flow {
            val response = call()
            handleResponse(response)
            emit(response.result)
        }.flowOn(Dispatchers.IO)
            .catch { e ->
                val apiException = ExceptionParser.parse(e)
                Logger.log("[网络报错flow】===${apiException}==" + Thread.currentThread().name)
                ApiExceptionLogger.handleApiException(apiException, canshowError)
            }.flowOn(Dispatchers.Main)

    }


    fun createJsonBody(json: String): RequestBody {
        return RequestBody.create(MediaType.parse("application/json"), json)
    }
}
