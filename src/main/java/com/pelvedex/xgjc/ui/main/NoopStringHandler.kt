/*
 * A suspend handler that takes a scope and a string and does nothing.
 */
package com.pelvedex.xgjc.ui.main

import kotlinx.coroutines.CoroutineScope

internal class NoopStringHandler :
    suspend (CoroutineScope, String) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, value: String) {
    }
}
