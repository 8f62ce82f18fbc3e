package com.android.base.helper

/** Work for ThreadHelper.execute. */
abstract class BackgroundTask : Runnable {
    abstract fun doWork()

    override fun run() = doWork()
}
