/*
 * Ignores every look-video result passed to it, doing no work.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.net.beans.LookVideoResult

private object EmptyLookVideoHandler : (LookVideoResult) -> Unit {
    override fun invoke(result: LookVideoResult) {
        // 空的
    }
}
