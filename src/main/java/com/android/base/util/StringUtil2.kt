/*
 * Null-tolerant string checks: null counts as empty, and two nulls are equal.
 */
package com.android.base.util

object StringUtil2 {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !s.isNullOrEmpty()

    fun isEqual(a: String?, b: String?): Boolean = a == b
}
