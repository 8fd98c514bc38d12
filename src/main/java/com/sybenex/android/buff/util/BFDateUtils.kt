/*
 * Collects stateless date helpers that turn epoch milliseconds, Date objects and strings into
 * fixed-pattern display text and back, and that compare or shift calendar days. Most methods get
 * their locale from getLocale, which falls back to Korean when no context or configured locale is
 * available. Each call creates a fresh SimpleDateFormat or Calendar, so no formatter is shared
 * between threads. Parsing goes through parse or parseISO8601, which print the error and return
 * null on malformed input; parseWithEventDate chains parse into a reformat. Day comparisons zero
 * the time-of-day fields of a Calendar before comparing or returning millis.
 */
package com.sybenex.android.buff.util

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BFDateUtils {

    /**
     * Returns the Calendar weekday constant (1 = Sunday through 7 = Saturday), moved forward by
     * one when the local hour is 23, so late evening counts as the next day; 7 at 23:00 wraps to
     * 1. A null context skips the calendar, the elvis defaults give Sunday and hour 0, and the
     * result is 1.
     */
    fun getDayOfWeek(context: Context?): Int {
        val cal = if (context == null) null else Calendar.getInstance(getLocale(context))
        var nWeekday = cal?.get(Calendar.DAY_OF_WEEK) ?: Calendar.SUNDAY
        if (cal?.get(Calendar.HOUR_OF_DAY) ?: 0 == 23) {
            nWeekday++
            if (nWeekday == 8) nWeekday = 1
        }
        return nWeekday
    }

    /**
     * Reads the locale from the context's current configuration and falls back to Locale.KOREA
     * when the context or any link in the resources chain is null.
     */
    fun getLocale(context: Context?): Locale {
        var l = Locale.KOREA
        if (context != null) {
            if (context.resources != null && context.resources.configuration != null && context.resources.configuration.locale != null) {
                l = context.resources.configuration.locale
            }
        }
        return l
    }

    /**
     * Uses the JVM default locale and time zone rather than getLocale, producing a zero-padded
     * year-month-day string for the current moment.
     */
    fun getToday(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    /**
     * Same as the overload above but with a pattern supplied by the caller; an invalid pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    fun getToday(format: String): String {
        val sdf = SimpleDateFormat(format)
        return sdf.format(Date())
    }

    /**
     * Returns the year in the default time zone as plain decimal text.
     */
    fun getYearStringFromDate(date: Date?): String {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.YEAR].toString()
    }

    /**
     * Calendar months are zero-based, so one is added before padding; for example MONTH 2 becomes
     * 3 and then "03", while 10 to 12 already have two digits and are returned as they are.
     */
    fun getMonthStringFromDate(date: Date?): String {
        val cal = Calendar.getInstance()
        cal.time = date
        val month = cal[Calendar.MONTH] + 1
        return if (month < 10) "0$month" else month.toString()
    }

    /**
     * Renders epoch millis as a two-digit year.month.day in the device time zone;
     * commentToStringTime below gives the matching HH:mm part.
     */
    fun commentToStringDate(context: Context?, milliSeconds: Long): String {
        val dt = SimpleDateFormat("yy.MM.dd", getLocale(context))
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return dt.format(calendar.time)
    }

    fun commentToStringTime(context: Context?, milliSeconds: Long): String {
        val dt = SimpleDateFormat("HH:mm", getLocale(context))
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return dt.format(calendar.time)
    }

    /**
     * Only type 0 (yy.MM.dd HH:mm) and type 1 (a pipe between the date and the time) are handled;
     * any other value leaves both locals null, so the !! on the return throws
     * NullPointerException.
     */
    fun parseMillisecondsToStringDate(context: Context?, milliSeconds: Long, type: Int): String {
        var dt: SimpleDateFormat? = null
        var calendar: Calendar? = null
        when (type) {
            0 -> {
                dt = SimpleDateFormat("yy.MM.dd HH:mm", getLocale(context))
                calendar = Calendar.getInstance()
                calendar.timeInMillis = milliSeconds
            }
            1 -> {
                dt = SimpleDateFormat("yy.MM.dd | HH:mm", getLocale(context))
                calendar = Calendar.getInstance()
                calendar.timeInMillis = milliSeconds
            }
        }
        return dt!!.format(calendar!!.time)
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device time zone; on ParseException the stack trace is
     * printed and null is returned, because parse was never reassigned.
     */
    fun parse(context: Context?, dateString: String?): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale(context))
        var parse: Date? = null
        return try {
            parse = sdf.parse(dateString)
            parse
        } catch (e: ParseException) {
            e.printStackTrace()
            parse
        }
    }

    /**
     * Expects millisecond precision and a trailing Z, as in yyyy-MM-ddTHH:mm:ss.SSSZ; failed input
     * is handled the same way as in parse.
     */
    fun parseISO8601(context: Context?, dateString: String?): Date? {
        // The 'Z' is matched as a literal character, not as a zone, so the formatter is set to
        // UTC explicitly.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", getLocale(context))
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var parse: Date? = null
        return try {
            parse = sdf.parse(dateString)
            parse
        } catch (e: ParseException) {
            e.printStackTrace()
            parse
        }
    }

    /**
     * This formatter and the Date formatters below return null for a null date and otherwise apply
     * one fixed pattern in the context locale and the device time zone.
     */
    fun parseByNoticeType(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yyyy.MM.dd HH:mm", getLocale(context)).format(date)
        } else null
    }

    fun parseSecessionDateType(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yyyy년 MM월 dd일", getLocale(context)).format(date)
        } else null
    }

    fun parseByDate(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale(context)).format(date)
        } else null
    }

    /**
     * Reparses a yyyy-MM-dd HH:mm:ss string and formats it again with the am/pm marker (a) before
     * a 12-hour hh:mm; input that cannot be parsed yields null through parse.
     */
    fun parseWithEventDate(context: Context?, dateString: String?): String? {
        val date = parse(context, dateString) ?: return null
        return SimpleDateFormat("yyyy.MM.dd ahh:mm", getLocale(context)).format(date)
    }

    fun format(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yyyy.MM.dd", getLocale(context)).format(date)
        } else null
    }

    fun formatSimpleDate(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yy.MM.dd", getLocale(context)).format(date)
        } else null
    }

    fun formatTime(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yy.MM.dd HH:mm", getLocale(context)).format(date)
        } else null
    }

    fun formatCouponExpireTime(context: Context?, date: Date?): String? {
        return if (date == null) null else SimpleDateFormat("yyyy.MM.dd | HH:mm", getLocale(context)).format(date)
    }

    fun formatByUnixTime(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yyyy.MM.dd HH:mm:ss", getLocale(context)).format(date)
        } else null
    }

    fun formatByUnixTimeForDay(context: Context?, date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yyyy.MM.dd HH:mm", getLocale(context)).format(date)
        } else null
    }

    /**
     * Long overload: negative millis return null, while 0 and above are formatted as yyyy.MM.dd
     * HH:mm:ss, so the epoch itself still produces text.
     */
    fun formatByUnixTime(context: Context?, original: Long): String? {
        var result: String? = null
        if (original >= 0) {
            val date = Date(original)
            result = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", getLocale(context)).format(date)
        }
        return result
    }

    /**
     * Truncates both instants to local midnight and returns true only when neither is after or
     * before the other, that is when both fall on the same calendar day in the device time zone;
     * for example 23:59 and 00:01 of the next day give false.
     */
    fun isEqualDay(context: Context?, inputTime: Long, currentTime: Long): Boolean {
        val calInput = Calendar.getInstance(getLocale(context))
        calInput.time = Date(inputTime)
        calInput[Calendar.HOUR_OF_DAY] = 0
        calInput[Calendar.MINUTE] = 0
        calInput[Calendar.SECOND] = 0
        calInput[Calendar.MILLISECOND] = 0
        val calCurrent = Calendar.getInstance(getLocale(context))
        calCurrent.time = Date(currentTime)
        calCurrent[Calendar.HOUR_OF_DAY] = 0
        calCurrent[Calendar.MINUTE] = 0
        calCurrent[Calendar.SECOND] = 0
        calCurrent[Calendar.MILLISECOND] = 0
        return if (calInput.after(calCurrent) || calInput.before(calCurrent)) false else true
    }

    /**
     * Returns true when at least 24 whole hours have passed since inputDate. Integer division
     * truncates, so 23h59m gives 23 and false. A null context or null inputDate gives false, and a
     * future inputDate gives a negative diff and false.
     */
    fun isAfter24Hours(context: Context?, inputDate: Date?): Boolean {
        if (context != null) {
            val current = Date()
            val language: Locale = getLocale(context)
            val sStandardTimeZone = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", language)
            val timeFormat = sStandardTimeZone.format(current)
            parse(context, timeFormat)
            var diff: Long = 0
            if (inputDate != null) {
                diff = (current.time - inputDate.time) / (1000 * 60 * 60)
            }
            if (diff >= 24) return true
        }
        return false
    }

    /**
     * Moves inputTime by dayDiff calendar days, then sets the clock to hour:minute:second with
     * zero millis. Calendar is lenient by default, so an out-of-range hour such as 24 rolls into
     * the following day.
     */
    fun getTimestampByDiff(context: Context?, inputTime: Long, dayDiff: Int, hour: Int, minute: Int, second: Int): Long {
        val calInput = Calendar.getInstance(getLocale(context))
        calInput.time = Date(inputTime)
        calInput.add(Calendar.DATE, dayDiff)
        calInput[Calendar.HOUR_OF_DAY] = hour
        calInput[Calendar.MINUTE] = minute
        calInput[Calendar.SECOND] = second
        calInput[Calendar.MILLISECOND] = 0
        return calInput.timeInMillis
    }

    /**
     * Whole days between now and inputTime, truncated toward zero: 36 hours ahead gives 1, and 36
     * hours ago gives -1.
     */
    fun getFeaDay(context: Context?, inputTime: Long): Long {
        return (inputTime - Calendar.getInstance(getLocale(context)).timeInMillis) / (1000 * 60 * 60 * 24)
    }

    /**
     * Builds a countdown label for date. When date is more than 60 seconds away, the label shows
     * days if at least one full day remains, otherwise hours, or minutes when under an hour.
     * Anything 60 seconds or less away, including past dates, gets the one-minute label. For
     * example, 90,000 s gives 1,500 minutes, 25 hours and 1 day, so the day label with 1 is
     * returned; 600 s gives 0 hours and the minute label with 10.
     */
    fun getPreviewDays(context: Context, date: Date): String {
        val now = Calendar.getInstance(getLocale(context)).timeInMillis
        val seconds = ((date.time - now) / 1000).toInt()
        if (seconds in 1..60) return "1분 후 무료"
        else if (seconds > 60) {
            var minutes = seconds / 60
            var hours = minutes / 60
            val days = hours / 24
            hours -= days * 24
            minutes -= hours * 60
            if (days > 0) return days.toString() + "일 후 무료"
            else if (days == 0 && hours >= 0) {
                if (hours == 0) return minutes.toString() + "분 후 무료"
                return hours.toString() + "시간 후 무료"
            } else {
                return minutes.toString() + "분 후 무료"
            }
        } else {
            return "1분 후 무료"
        }
    }

    /**
     * Returns the epoch millis of the local midnight that starts the day containing time, so two
     * timestamps on the same day map to the same value.
     */
    fun getIgnoredTimeDays(context: Context?, time: Long): Long {
        val calResult = Calendar.getInstance(getLocale(context))
        calResult.timeInMillis = time
        calResult[Calendar.HOUR_OF_DAY] = 0
        calResult[Calendar.MINUTE] = 0
        calResult[Calendar.SECOND] = 0
        calResult[Calendar.MILLISECOND] = 0
        return calResult.timeInMillis
    }
}
