package com.pelvedex.xgjc.ui.selfplay

/**
 * Accepts a count and ignores it, so calling it has no effect.
 */
class EmptyIntCoroutine {
    suspend operator fun invoke(integer: Int) {

    }
}
