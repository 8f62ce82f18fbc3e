package com.android.base.net

import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionParser
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** A successful envelope becomes its result; a failed one, or a success without result, an ApiException. */
class ResponseMapper<T> : Function<BaseResponse<T>, ObservableSource<T>> {
    override fun apply(response: BaseResponse<T>): ObservableSource<T> {
        if (!response.isSuccess()) return Observable.error(ApiException(response.code, response.message))
        val result = response.result ?: return Observable.error(ExceptionParser.parse(NullPointerException("no result")))
        return Observable.just(result)
    }
}

/** A successful envelope is handed on whole; a failed one becomes an ApiException. */
class ErrorResponseMapper<T> : Function<BaseResponse<T>, ObservableSource<BaseResponse<T>>> {
    override fun apply(response: BaseResponse<T>): ObservableSource<BaseResponse<T>> =
        if (response.isSuccess()) Observable.just(response) else Observable.error(ApiException(response.code, response.message))
}
