/*
 * Observer whose callbacks all do nothing, for firing a request whose items, error and completion
 * are ignored.
 */
package com.pelvedex.xgjc.network.observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmptyObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        // 没有需要处理的订阅逻辑
    }

    override fun onNext(t: T & Any) {
        // 没有数据需要处理
    }

    override fun onError(e: Throwable) {
        // 忽略错误
    }

    override fun onComplete() {
        // 完成时无需处理任何逻辑
    }
}
