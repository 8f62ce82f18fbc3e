/*
 * Closes a possibly null resource and swallows any Exception the close throws.
 */
package com.android.base.utils

import java.io.Closeable

object IoUtils {
    @JvmStatic
    fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (ignored: Exception) {
        }
    }
}
