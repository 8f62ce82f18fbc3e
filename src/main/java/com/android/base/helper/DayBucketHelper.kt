package com.android.base.helper

import java.util.Locale
import java.util.TimeZone

/** Local calendar days counted from the epoch, for a time (now unless set). */
class DayBucketHelper private constructor() {
    private var timestamp = System.currentTimeMillis()

    fun setTimestamp(ms: Long) {
        timestamp = ms
    }

    fun currentDay(): Int = dayOf(timestamp)

    fun isToday(): Boolean = currentDay() == dayOf(System.currentTimeMillis())

    companion object {
        private const val DAY = 24 * 3600 * 1000L

        fun getInstance() = DayBucketHelper()

        /** Seconds as HH:mm:ss; 0 and less give 00:00:00. */
        fun formatCountdown(seconds: Long): String {
            val s = maxOf(seconds, 0)
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        }

        private fun dayOf(ms: Long): Int = Math.floorDiv(ms + TimeZone.getDefault().getOffset(ms), DAY).toInt()
    }
}
