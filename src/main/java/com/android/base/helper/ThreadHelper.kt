package com.android.base.helper

import java.util.concurrent.Executors

/** Runs work off the main thread. */
object ThreadHelper {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(r: Runnable) = pool.execute(r)
}
