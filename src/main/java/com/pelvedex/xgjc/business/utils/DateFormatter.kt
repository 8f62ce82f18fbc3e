/*
 * Formats epoch milliseconds as text with a SimpleDateFormat pattern in the default locale.
 */
package com.pelvedex.xgjc.business.utils

import java.text.SimpleDateFormat

object DateFormatter {

    fun formatTime(time: Long, format: String): String {
        val formatter = SimpleDateFormat(format)
        return formatter.format(time)
    }
}
