/*
 * Counts down whole seconds on the Android main thread with RxJava and reports each remaining
 * value to a DataCallback. startCountdown keeps the subscription's Disposable in a field, and
 * dispose uses it to stop the ticks. The callback gets onNext once per second, then onComplete or
 * onError.
 */
package com.pelvedex.xgjc.business.utils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountdownTimer {

    private var disposable: Disposable? = null

    companion object {
        fun create(): CountdownTimer = CountdownTimer()
    }

    fun dispose() {
        // Does nothing if no countdown has started, or if it already finished or was stopped.
        if (disposable == null || disposable!!.isDisposed) {
            return
        }
        disposable!!.dispose()
    }

    fun startCountdown(totalSeconds: Long, dataCall: DataCallback<Long>) {
        if (totalSeconds <= 0) {
            return
        }
        // Emits 0..totalSeconds one second apart, the first at once. With totalSeconds 3, the
        // callback sees 3, 2, 1, 0 and then onComplete.
        Observable.intervalRange(0, totalSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(aLong: Long) {
                        dataCall?.onNext(totalSeconds - aLong)
                    }

                    override fun onError(e: Throwable) {
                        dataCall?.onError()
                    }

                    override fun onComplete() {
                        dataCall?.onComplete()
                    }
                })
    }

    interface DataCallback<T> {
        fun onNext(t: T)
        fun onError()
        fun onComplete()
    }
}
