/*
 * False for a null collection as well as for an empty one.
 */
package com.android.base.utils

object CollectionUtils {
    fun isNotEmpty(c: Collection<*>?): Boolean = !c.isNullOrEmpty()
}
