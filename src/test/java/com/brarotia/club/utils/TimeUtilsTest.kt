/*
 * Checks TimeUtils' formatters against the live clock: relative "ago" strings, a time about a day
 * back labelled Yesterday with its AM/PM half, and durations in seconds shown as clock fields.
 * Each test takes System.currentTimeMillis itself and builds its expected text from that value, so
 * expectations follow whenever the test runs.
 */
package com.brarotia.club.utils

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import com.brarotia.club.utils.TimeUtils.formatDuration
import com.brarotia.club.utils.TimeUtils.formatFriendlyTime
import com.brarotia.club.utils.TimeUtils.formatRelativeTime
import com.brarotia.club.utils.TimeUtils.isYesterday
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The times that feeds, comments and chats show. */
@RunWith(RobolectricTestRunner::class)
class TimeUtilsTest {
    @Before
    fun setUp() {
        // Hands the utility library the test application before each test, ahead of any formatter
        // call.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun relativeTimeCountsSecondsThenMinutes() {
        val now = System.currentTimeMillis()
        // A time a minute in the future still reads "Just now" rather than a negative count.
        assertEquals("Just now", formatRelativeTime(now + 60_000))
        // Counts are whole units taken downward: 1.5 s gives "1 second" and 90 s gives "1 minute",
        // while 125 s gives "2 minutes".
        assertEquals("1 second ago", formatRelativeTime(now - 1_500))
        assertEquals("30 seconds ago", formatRelativeTime(now - 30_000))
        assertEquals("1 minute ago", formatRelativeTime(now - 90_000))
        assertEquals("2 minutes ago", formatRelativeTime(now - 125_000))
    }

    @Test
    fun friendlyTimeNamesYesterdayWithHalfOfDay() {
        // 24 hours less one minute before now.
        val l = System.currentTimeMillis() - 86_400_000 + 60_000
        // The expected half is read from a Calendar set to the same instant, so it matches l's own
        // hour.
        val half = if (Calendar.getInstance().apply { timeInMillis = l }[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
        assertEquals("Yesterday $half " + SimpleDateFormat("hh:mm", Locale.getDefault()).format(l), formatFriendlyTime(l))
        // isYesterday takes a yyyy-MM-dd string; today's date string is the negative case.
        assertTrue(isYesterday(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(l)))
        assertFalse(isYesterday(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())))
    }

    @Test
    fun durationsShowHoursOnlyWhenThereAreAny() {
        // 3725 s is 1 h 2 min 5 s, so "01:02:05"; under an hour the hours field is dropped, and
        // every field is padded to two digits.
        assertEquals("01:02:05", formatDuration(3725))
        assertEquals("02:05", formatDuration(125))
        assertEquals("00:05", formatDuration(5))
    }
}
