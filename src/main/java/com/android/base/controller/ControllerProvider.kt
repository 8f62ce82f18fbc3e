package com.android.base.controller

import android.os.Bundle

/** Creates its controller on the first read of [instance] and keeps it. */
abstract class ControllerProvider<T> {

    val instance: T by lazy { create(null) }

    abstract fun create(bundle: Bundle?): T
}
