/*
 * Base class for observers of single-response requests. It registers each subscription in an
 * optional CompositeDisposable, passes the item to onSuccess, and routes failures through
 * ExceptionParser and ApiErrorHandler. After the first item, an error or completion,
 * clearDisposable removes the subscription and drops the container reference.
 */
package com.pelvedex.xgjc.network.observer

import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionParser
import com.pelvedex.xgjc.common.ApiErrorHandler
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.PrintWriter
import java.io.StringWriter

abstract class BaseObserver<VM>(private var compositeDisposable: CompositeDisposable?) : Observer<VM> {

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        compositeDisposable?.add(d)
        onStart()
    }

    override fun onNext(t: VM & Any) {
        onSuccess(t)
        clearDisposable();
    }

    override fun onError(e: Throwable) {
        val apiException: ApiException = ExceptionParser.parse(e)
        onApiError(apiException)
        e.printStackTrace()
        clearDisposable();
    }

    override fun onComplete() {
        clearDisposable();
    }

    /**
     * 处理API异常：先做通用处理，再记录异常
     *
     * @param apiException ApiException
     */
    open fun onApiError(apiException: ApiException) {
        // The boolean result is ignored, and a subclass that overrides this method skips both the
        // shared handling and the logging unless it calls super.
        ApiErrorHandler.handleError(apiException)
        logException(apiException)
    }

    /**
     * 设置观察开始
     */
    open fun onStart() {

    }

    /**
     * 请求成功之后会调用此方法
     *
     * @param vm
     */
    abstract fun onSuccess(vm: VM?)

    /**
     * clear disposable
     */
    private fun clearDisposable() {
        // In RxJava 2, remove also disposes the subscription, so a stream with more items is cut
        // off after the first; nulling the field makes later calls do nothing.
        disposable?.let { compositeDisposable?.remove(it) }
        compositeDisposable = null
    }

    protected fun logException(apiException: ApiException) {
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

}
