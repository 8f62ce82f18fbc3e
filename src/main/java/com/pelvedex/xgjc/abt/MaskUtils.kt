package com.pelvedex.xgjc.abt

/** Hides user names shown to others (barrage): keeps the first and last character. */
object MaskUtils {
    fun mask(name: String): String = when {
        name.length < 2 -> name
        name.length == 2 -> name.take(1) + "*"
        else -> name.take(1) + "*" + name.takeLast(1)
    }
}
