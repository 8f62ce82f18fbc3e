/*
 * Starts coroutines in viewModelScope through launchUI with one shared exception handler. That
 * handler parses an uncaught failure into an ApiException, logs it, posts it to errorLiveData and
 * passes it to ApiExceptionLogger. launchTask runs work on the IO pool and only logs failures.
 */
package com.pelvedex.xgjc.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.base.helper.Logger
import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionParser
import com.pelvedex.xgjc.common.ApiExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel()
{

    /**
     * Each launchUI call writes this flag and the handler reads it when a failure arrives, so it
     * holds the showError value of the latest launch.
     */
    private var showErrorEnabled = true

    private val errorLiveData: MutableLiveData<ApiException> by lazy { MutableLiveData() }

    init {
        // Initializes the lazy error LiveData eagerly
        errorLiveData
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        val apiException = ExceptionParser.parse(throwable)
        //网络请求错误
        Logger.log("[网络报错launch】===${apiException}==" + Thread.currentThread().name)
        errorLiveData.value = apiException
        ApiExceptionLogger.handleApiException(apiException,showErrorEnabled)
    }

    fun launchUI(showError: Boolean = true,block: suspend CoroutineScope.() -> Unit): Job {
        showErrorEnabled = showError
        // Because the handler is in the context, an uncaught exception in block is passed to it.
        return viewModelScope.launch(CoroutineName("【接口异常处理】")+exceptionHandler) {
            block()
        }
    }

}

/**
 * Runs block on the IO pool in the view model's scope; a failure is logged, not thrown.
 */
fun ViewModel.launchTask(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Logger.log("launchTask", e) }, block = block)
