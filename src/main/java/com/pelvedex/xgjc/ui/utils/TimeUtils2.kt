/*
 * Formats durations and dates as text for display.
 */
package com.pelvedex.xgjc.ui.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimeUtils2 {

    fun formatSeconds(seconds: Int): String {
        // Pads minutes and seconds to two digits without capping minutes at an hour, so 3725
        // seconds gives "62:05".
        val remain = seconds % 60
        val minutes = seconds / 60
        val result = StringBuffer()

        if (minutes > 9)
            result.append(minutes)
        else
            result.append("0").append(minutes)
        result.append(":")
        if (remain > 9)
            result.append(remain)
        else
            result.append("0").append(remain)
        return result.toString()
    }

    fun getTodayDate(): String {
        val date = Date(System.currentTimeMillis())
        // Uses the device's default time zone and locale.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(date)
    }
}
