/*
 * A (Long) -> Unit handler that ignores its argument and does nothing.
 */
package com.pelvedex.xgjc.ui.selfplay

internal object EmptyLongCallback : (Long) -> Unit {
    override fun invoke(p1: Long) {}
}
