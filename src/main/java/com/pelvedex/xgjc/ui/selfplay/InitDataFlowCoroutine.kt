/*
 * A suspend (Int) -> Unit that returns at once without doing anything.
 */
package com.pelvedex.xgjc.ui.selfplay

internal class InitDataFlowCoroutine : suspend (Int) -> Unit {
    override suspend operator fun invoke(i: Int) {}
}
