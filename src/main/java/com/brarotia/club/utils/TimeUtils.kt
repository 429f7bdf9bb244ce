package com.brarotia.club.utils

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    /**
     * 是否是昨天 输入yyyy-MM-dd格式
     */
    fun isYesterday(lDate: String?): Boolean {
        // Null returns false. The input must match yesterday's zero-padded yyyy-MM-dd string exactly,
        // so any other spelling of the same day is not a match.
        lDate?: return false
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = Date()
        val instance: Calendar = Calendar.getInstance()
        instance.time = date
        instance.add(Calendar.DATE, -1)
        val yesterday = simpleDateFormat.format(instance.time)
        return lDate == yesterday
    }


    /**
     * Branch order matters. The TimeUtils.j case is checked first, then the day cutoffs from newest to
     * oldest. Inputs from two to five days back all use mDate, and only older times show the full
     * yyyy-MM-dd.
     */
    fun formatFriendlyTime(l: Long): String? {
        val tMillis = System.currentTimeMillis()
        val yesterday = daysAgoMillis(startOfToday(), 1)
        val twoDayAgo = daysAgoMillis(tMillis, 2)
        val threeDayAgo = daysAgoMillis(tMillis, 3)
        val fourDayAgo = daysAgoMillis(tMillis, 4)
        val fiveDayAgo = daysAgoMillis(tMillis, 5)

        // Languages starting with "zh" use TimeUtils.b for the date prefix. All other languages use TimeUtils.e.
        var mDate: String
        if (LanguageUtils.getSystemLanguage().language.trim()
                .toString().startsWith("zh", ignoreCase = true)) {
            mDate = TimeUtils.getChineseWeek(l)
        } else {
            mDate = TimeUtils.getUSWeek(l)
        }

        if (TimeUtils.isToday(l)) {
            return if (TimeUtils.isAm(l)) StringUtils.getString(R.string.time_am) + " " + TimeUtils.date2String(Date(l), "hh:mm") else StringUtils.getString(
                R.string.time_pm
            ) + " " + TimeUtils.date2String(Date(l), "hh:mm")
        }
        return if (l >= yesterday) {
            if (TimeUtils.isAm(l)) StringUtils.getString(R.string.yesterday) + " " + StringUtils.getString(R.string.time_am) + " " + TimeUtils.date2String(
                Date(l),
                "hh:mm"
            ) else StringUtils.getString(
                R.string.yesterday
            ) + " " + StringUtils.getString(R.string.time_pm) + " " + TimeUtils.date2String(
                Date(l), "hh:mm"
            )
        } else if (l > twoDayAgo) {
            if (TimeUtils.isAm(l)) mDate + " " + StringUtils.getString(R.string.time_am) + " " + TimeUtils.date2String(
                Date(l),
                "hh:mm"
            ) else mDate + " " + StringUtils.getString(R.string.time_pm) + " " + TimeUtils.date2String(
                Date(l), "hh:mm"
            )
        } else if (l > threeDayAgo) {
            if (TimeUtils.isAm(l)) mDate + " " + StringUtils.getString(R.string.time_am) + " " + TimeUtils.date2String(
                Date(l),
                "hh:mm"
            ) else mDate + " " + StringUtils.getString(R.string.time_pm) + " " + TimeUtils.date2String(
                Date(l), "hh:mm"
            )
        } else if (l > fourDayAgo) {
            if (TimeUtils.isAm(l)) mDate + " " + StringUtils.getString(R.string.time_am) + " " + TimeUtils.date2String(
                Date(l),
                "hh:mm"
            ) else mDate + " " + StringUtils.getString(R.string.time_pm) + " " + TimeUtils.date2String(
                Date(l), "hh:mm"
            )
        } else if (l > fiveDayAgo) {
            if (TimeUtils.isAm(l)) mDate + " " + StringUtils.getString(R.string.time_am) + " " + TimeUtils.date2String(
                Date(l),
                "hh:mm"
            ) else mDate + " " + StringUtils.getString(R.string.time_pm) + " " + TimeUtils.date2String(
                Date(l), "hh:mm"
            )
        } else {
            if (TimeUtils.isAm(l)) TimeUtils.date2String(
                Date(l),
                "yyyy-MM-dd"
            ) + " " + StringUtils.getString(R.string.time_am) + " " + TimeUtils.date2String(
                Date(l),
                "hh:mm"
            ) else TimeUtils.date2String(
                Date(l),
                "yyyy-MM-dd"
            ) + " " + StringUtils.getString(R.string.time_pm) + " " + TimeUtils.date2String(Date(l), "hh:mm")
        }
    }


    fun formatRelativeTime(dt:Long): String {
        val tms = System.currentTimeMillis() - dt //在此获取毫秒
        // A future timestamp gives a negative difference and is also shown as "just now".
        if (tms < 0) return StringUtils.getString(R.string.just_now)
        if (tms < 1_000) return StringUtils.getString(R.string.just_now)
        // For example, 45,000 ms gives 45 seconds. A result of exactly 1 uses the single-second
        // string.
        if (tms < 60_000) return (tms / 1000 ).let {
            if (it > 1) String.format(Locale.getDefault(),StringUtils.getString(R.string.format_seconds),it)
            else StringUtils.getString(R.string.oen_second)
        }
        // For example, 125,000 ms gives 2 minutes.
        if (tms < 3_600_000) return (tms / 60_000 ).let {
            if (it > 1) String.format(Locale.getDefault(),StringUtils.getString(R.string.format_minutes),it)
            else StringUtils.getString(R.string.one_minute)
        }
        val today = startOfToday()
        val thisYear = startOfYear()
        return when {
            dt >= today -> String.format(StringUtils.getString(R.string.format_today), dt /* 时间 */)
            dt >= today - 86_400_000 -> String.format(StringUtils.getString(R.string.format_yesterday), dt /* 时间 */)
            // Times in the current year show as MM-dd HH:mm:ss. Earlier times use yyyy-MM-dd HH:mm:ss.
            dt >= thisYear -> "%tm-%td %tT".format(dt, dt, dt)
            else -> "%tF %tT".format(dt, dt)
        }
    }

    fun formatIsoRelativeTime(strDate:String): String {
        // The input must have exactly six fractional-second digits, or parse throws. The offset used
        // is the default zone's offset at the current moment.
        return formatRelativeTime(
            LocalDateTime.parse(strDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS"))
                .toInstant(ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000))
                .toEpochMilli()
        )
    }

    fun formatMonthDayTime(timeMill: Long): String {
        return when {
            // Times in the current year show as MM-dd HH:mm. Earlier times show as yyyy-MM-dd HH:mm.
            timeMill >= startOfYear() -> "%tm-%td %tR".format(timeMill, timeMill, timeMill)
            else -> "%tF %tR".format(timeMill, timeMill)
        }
    }

    fun daysAgoMillis(millis: Long, daysAgo: Int): Long {
        val cal = Calendar.getInstance()
        cal.time = TimeUtils.millis2Date(millis)
        // Calendar is lenient by default, so a day below 1 rolls back into the previous month. For
        // example, day 2 minus 5 lands four days before the end of the prior month.
        cal[Calendar.DAY_OF_MONTH] = cal[Calendar.DAY_OF_MONTH] - daysAgo
        return cal.time.time
    }

    private fun startOfToday(): Long {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    private fun startOfYear(): Long {
        return Calendar.getInstance().apply {
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }


    fun formatDuration(durationSec: Int): String {
        // Examples: 3725 gives "01:02:05", 125 gives "02:05", and 5 gives "00:05". Hours are not
        // capped, so 360000 gives "100:00:00".
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        val seconds = durationSec % 60
        if(hours > 0){
            return "%02d:%02d:%02d".format(hours, minutes, seconds);
        }else if(minutes > 0){
            return "%02d:%02d".format(minutes, seconds);
        }else{
            return "00:%02d".format(seconds);
        }
    }



    fun formatHourMinute(timeMill: Long):String{
        // %tR is the 24-hour HH:mm form.
        return "%tR".format(timeMill)
    }
}
