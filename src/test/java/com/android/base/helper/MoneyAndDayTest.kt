/*
 * Covers three helper rules: MoneyFormat turns coin units into yuan, cut down to a given scale
 * rather than rounded. DayBucketHelper numbers local days, and it formats seconds as a countdown.
 */
package com.android.base.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class MoneyAndDayTest {
    /** Balances and rewards are coin units (10000 = 1 yuan), shown cut to the scale; invite amounts are fen. */
    @Test
    fun moneyIsShownInYuanCutToTheScale() {
        // 12399 units is 1.2399 yuan; rounding would give 1.24, so 1.23 shows that the value is
        // cut.
        assertEquals("1.23", MoneyFormat.format(12399L))
        assertEquals("0.05", MoneyFormat.format(500))
        // Scale 1 keeps one decimal: 12.3456 becomes 12.3.
        assertEquals("12.3", MoneyFormat.format(123456L, 1))
        assertEquals("0.00", MoneyFormat.format(0))
        // 19999 is 1.9999 yuan, cut to 1.99, so the integer part stays 1 where rounding would
        // reach 2.
        assertEquals(1, MoneyFormat.format(19999L, 2).toFloat().toInt())
        // fenToYuan divides by 100 and always shows two decimals: 3000 fen is 30.00.
        assertEquals("30.00", 3000L.fenToYuan())
    }

    /** "Once a day" and "more than N days passed" compare local day numbers, also across New Year. */
    @Test
    fun dayBucketsFollowLocalMidnightAcrossTheYear() {
        val saved = TimeZone.getDefault()
        // Fixing the zone puts midnight at the same instant on any machine; the finally restores
        // the default so other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            // Every call reuses the getInstance() object and overwrites its timestamp, so
            // currentDay is read at once, before the next call changes it.
            fun at(y: Int, m: Int, d: Int, h: Int, min: Int) = DayBucketHelper.getInstance().apply {
                setTimestamp(Calendar.getInstance().apply { clear(); set(y, m, d, h, min) }.timeInMillis)
            }.currentDay()
            // One minute across New Year must add exactly one, so the number cannot restart each
            // year.
            assertEquals(at(2023, Calendar.DECEMBER, 31, 23, 59) + 1, at(2024, Calendar.JANUARY, 1, 0, 1))
            assertEquals(at(2024, Calendar.JANUARY, 2, 0, 0), at(2024, Calendar.JANUARY, 2, 23, 59))
            // 31 Dec 20:00 to 2 Jan 08:00 is only 36 hours but crosses two midnights, so the
            // difference is at least 2.
            assertTrue(at(2024, Calendar.JANUARY, 2, 8, 0) - at(2023, Calendar.DECEMBER, 31, 20, 0) > 1)

            val helper = DayBucketHelper.getInstance()
            assertTrue(helper.isToday())
            // In this zone, which has no clock shifts, exactly 24 hours back always lands on the
            // previous local day.
            helper.setTimestamp(System.currentTimeMillis() - 24 * 3600 * 1000L)
            assertFalse(helper.isToday())
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun countdownShowsHoursMinutesSeconds() {
        assertEquals("01:01:01", DayBucketHelper.formatCountdown(3661))
        // Negative seconds are clamped to zero.
        assertEquals("00:00:00", DayBucketHelper.formatCountdown(-5))
    }
}
