/*
 * Checks strings against precompiled regular expressions.
 */
package com.pelvedex.xgjc.business.utils

import java.util.regex.Pattern

object RegexUtils {
    private val chinesePattern: Pattern = Pattern.compile("[\\u4e00-\\u9fa5]")

    private val englishPattern: Pattern = Pattern.compile("^[A-Za-z]+$")

    private val digitsPattern: Pattern = Pattern.compile("[0-9]*")

    /**
     * matches() requires the whole string to be ASCII digits, so "123" gives true, "12a" gives
     * false and an empty string gives true.
     */
    fun isDigits(s: String?): Boolean {
        return digitsPattern.matcher(s).matches()
    }
}
