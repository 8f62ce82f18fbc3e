/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.pelvedex.xgjc.ui.selfplay

internal object NoopCallback : () -> Unit {
    override operator fun invoke() {}
}
