/*
 * Creates or reuses a local calendar through the Android calendar provider and adds one event with
 * one alert reminder to it. addReminderEvent drives the flow: ensureCalendar looks up a calendar
 * id, and only when none is found calls createCalendar and queries again. The event is inserted
 * under that id, and the event's returned row id links the reminder row.
 */
package com.brarotia.club.module.announce

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract

import androidx.annotation.UiThread

import java.util.Calendar
import java.util.TimeZone

class CalendarSyncHelper {

    private val calendarsUri = "content://com.android.calendar/calendars"
    private val eventsUri = "content://com.android.calendar/events"
    private val remindersUri = "content://com.android.calendar/reminders"

    private val calendarName = "announce"
    private val accountName = "calendar.example"
    private val accountType = "calendar.example"
    private val displayName = "EXAMPLE"

    /**
     * Inserts as a sync adapter: the CALLER_IS_SYNCADAPTER flag plus the account name and type in
     * the query string let the provider accept the new calendar row. Returns the id parsed from
     * the inserted row's Uri, or -1 when the insert yields null.
     */
    private fun createCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val values = ContentValues()

        // 基础标识
        values.put(CalendarContract.Calendars.NAME, calendarName)
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName)

        // 可见性和同步控制
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF0000FF.toInt())
        values.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)

        // 时区与所有权
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        // 构建必需的 URI 参数
        val calendarUri = Uri.parse(calendarsUri).buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            )
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            .build()

        val result = context.contentResolver.insert(calendarUri, values)
        return result?.let { ContentUris.parseId(it) } ?: -1L
    }

    /**
     * createCalendar's id only signals success; the returned id comes from a second lookup.
     * Example: no rows gives -1, creation returns 7, and the re-query returns the first row's id;
     * a failed creation gives -1.
     */
    private fun ensureCalendar(context: Context): Int {
        var id = findCalendarId(context)
        if (id < 0) {
            id = if (createCalendar(context) >= 0) findCalendarId(context) else -1
        }
        return id
    }

    /**
     * The query has no selection, so the first row of every calendar visible to the provider is
     * taken, not necessarily the one created here. Returns -1 on a null or empty cursor.
     */
    private fun findCalendarId(context: Context): Int {
        val cursor = context.contentResolver.query(
            Uri.parse(calendarsUri),
            null, null, null, null
        ) ?: return -1
        cursor.use {
            if (it.count > 0) {
                it.moveToFirst()
                return it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
            }
        }
        return -1
    }

    /**
     * 添加日历提醒事件（同步操作，务必在主线程调用）
     * @return 是否添加成功
     */
    @UiThread
    fun addReminderEvent(
        context: Context?,
        title: String?,
        description: String?,
        startMillis: Long,
        advanceMinutes: Int
    ): Boolean {
        context ?: return false

        val calId = ensureCalendar(context)
        if (calId < 0) return false

        // The round trip through Calendar leaves the value unchanged, and dtEnd is set to the same
        // instant, so the event has zero duration.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startMillis
        val dtStart = calendar.time.time

        calendar.timeInMillis = dtStart
        val dtEnd = calendar.time.time

        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        event.put(CalendarContract.Events.CALENDAR_ID, calId)
        event.put(CalendarContract.Events.DTSTART, dtStart)
        event.put(CalendarContract.Events.DTEND, dtEnd)
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)

        val uri = context.contentResolver.insert(Uri.parse(eventsUri), event) ?: return false

        val rValues = ContentValues()
        rValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri))
        // Minutes before DTSTART at which the alert fires: a 10:00 start with 15 alerts at 9:45.
        rValues.put(CalendarContract.Reminders.MINUTES, advanceMinutes)
        rValues.put(
            CalendarContract.Reminders.METHOD,
            CalendarContract.Reminders.METHOD_ALERT
        )

        // If this insert fails, the method returns false while the event inserted above stays in
        // the calendar.
        context.contentResolver.insert(Uri.parse(remindersUri), rValues) ?: return false
        return true
    }
}
