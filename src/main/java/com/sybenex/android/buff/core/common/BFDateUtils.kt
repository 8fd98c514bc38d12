package com.sybenex.android.buff.core.common

import android.content.Context

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

@Suppress("MemberVisibilityCanBePrivate")
/**
 * 시간계산을 위한 Util 클래스
 */
object BFDateUtils {
    /**
     * 1~7 사이의 값으로 반환, 단, 23:00~23:59의 경우 다음날로 일주일을 조정함
     *
     * @param context Context 객체
     * @return int값
     */
    fun getDayOfWeek(context: Context?): Int {
        // A null context gives no calendar, so the result falls back to Sunday at hour 0, which is
        // 1.
        val calendar = context?.let { Calendar.getInstance(getLocale(it)) }
        var dayOfWeek = calendar?.get(Calendar.DAY_OF_WEEK) ?: Calendar.SUNDAY
        val hour = calendar?.get(Calendar.HOUR_OF_DAY) ?: 0
        if (hour == 23) {
            // From 23:00 the next day is reported. Saturday (7) becomes 0 and then 1, which is
            // Sunday; Tuesday (3) becomes 4.
            dayOfWeek = if ((dayOfWeek + 1) == 8) 0 else dayOfWeek
            dayOfWeek++
        }

        return dayOfWeek
    }

    /**
     * 로컬 정보를 반환함
     *
     * @param context Context 객체
     * @return 로컬 정보 ex:KO
     */
    fun getLocale(context: Context?): Locale {
        // Falls back to the Korean locale when the context or its configuration gives none.
        return context?.resources?.configuration?.locale ?: Locale.KOREA
    }

    /**
     * 오늘 날짜를 yyyy-MM-dd 형태로 반환
     *
     * @return 날짜값
     */
    fun getToday(): String {
        // Uses the default locale, unlike the context-based formatters below.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        return sdf.format(date)
    }

    /**
     * 입력한 날짜 형식대로 반환
     * @return 날짜값
     */
    fun getToday(format: String): String {
        val sdf = SimpleDateFormat(format)
        val date = Date()
        return sdf.format(date)
    }

    /**
     * 특정 날짜에서 년도를 뽑아 반환
     *
     * @param date Date 객체
     * @return String typed year
     */
    fun getYearStringFromDate(date: Date?): String {
        val calendarFromServer = Calendar.getInstance()
        calendarFromServer.time = date
        return calendarFromServer[Calendar.YEAR].toString();
    }

    /**
     * 특정 날짜에서 월을 뽑아 반환
     *
     * @param date Date 객체
     * @return String typed month
     */
    fun getMonthStringFromDate(date: Date?): String {
        val calendarFromServer = Calendar.getInstance()
        calendarFromServer.time = date
        // Calendar.MONTH starts at 0, so one is added and the result is zero-padded: March gives
        // "03".
        val month = calendarFromServer[Calendar.MONTH] + 1
        return if (month < 10) {
            "0$month"
        } else {
            month.toString()
        }
    }

    /**
     * 등록된 댓글의 날짜 정보를 바인딩함
     *
     * @param context      Context 객체
     * @param milliSeconds    밀리초 값
     * @return 날짜 형식 ex:21.03.01
     */
    fun commentToStringDate(context: Context?, milliSeconds: Long): String {
        val formatter = SimpleDateFormat("yy.MM.dd", getLocale(context))
        val cal = Calendar.getInstance()
        cal.timeInMillis = milliSeconds
        return formatter.format(cal.time)
    }

    /**
     * 등록된 댓글의 시간 정보를 바인딩함
     *
     * @param context      Context 객체
     * @param milliSeconds    밀리초 값
     * @return 시간 형식 ex:13:00
     */
    fun commentToStringTime(context: Context?, milliSeconds: Long): String {
        val formatter = SimpleDateFormat("HH:mm", getLocale(context))
        val cal = Calendar.getInstance()
        cal.timeInMillis = milliSeconds
        return formatter.format(cal.time)
    }

    /**
     * 밀리초값의 값을 년.월.일 시간:분의 형태로 변환함
     *
     * @param context      Context 객체
     * @param milliSeconds    밀리초 값
     * @return 날짜 형식 ex:21.03.01 13:00
     */
    fun parseMillisecondsToStringDate(context: Context?, milliSeconds: Long, type: Int): String {
        // Only type 0 or 1 is accepted. Any other value leaves the pattern null, and
        // requireNonNull then throws.
        val pattern: String? = when (type) {
            0 -> {
                "yy.MM.dd HH:mm"
            }
            1 -> {
                "yy.MM.dd | HH:mm"
            }
            else -> {
                null
            }
        }
        val formatter = SimpleDateFormat(Objects.requireNonNull(pattern), getLocale(context))
        val cal = Calendar.getInstance()
        cal.timeInMillis = milliSeconds
        return formatter.format(cal.time)
    }

    /**
     * 현재 시간 이후 - 앞으로 다가올 시간 차이값 변환함
     *
     * @param targetMilliSeconds    목표 밀리초 값
     * @param startMilliSecond    시작 밀리초 값
     * @return 날짜 형식 ex:12시간 20분 남음
     */
    fun parseMillisecondToStringRemainingTime(targetMilliSeconds: Long, startMilliSecond: Long): String {
        // Seconds are truncated. For example, 45,000,000 ms is 45000 s, which gives 12 hours and
        // (45000-43200)/60 = 30 minutes, so "12시간 30분 남음". Under an hour only minutes are shown.
        val diffTime = (targetMilliSeconds - startMilliSecond) / 1000
        val hours = (diffTime / 3600).toInt()
        val minutes = ((diffTime - hours * 3600) / 60).toInt()
        return if (hours > 0) {
            String.format("%d시간 %d분 남음", hours, minutes)
        } else {
            String.format("%d분 남음", minutes)
        }
    }

    /**
     * 입력한 문자열을 단순히 년월일시분초 형태로 파싱
     *
     * @param context      Context 객체
     * @param dateString      문자열 값
     * @return Date 객체
     */
    fun parse(context: Context?, dateString: String?): Date? {
        // A null string returns null without parsing. A ParseException is printed and also gives
        // null.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale(context))
        var parseDate: Date? = null
        try {
            if (dateString != null) {
                parseDate = formatter.parse(dateString)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return parseDate
    }

    /**
     * ISO 포멧을 적용한 형태로 변환
     */
    fun parseISO8601(context: Context?, dateString: String?): Date? {
        // dateString must not be null: only ParseException is turned into null, while a null input
        // throws.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", getLocale(context))
        // The 'Z' is a literal, so the formatter is set to UTC explicitly.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            formatter.parse(dateString!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    fun parseByNoticeType(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /*
     * 탈퇴 예정 시간 포맷을 변경 ex) 2024-02-25 14:15:59 -> 2024년 02월 25일
     * */
    fun parseSecessionDateType(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yyyy년 MM월 dd일", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /**
     * 입력한 날짜 형식을 yyyy-MM-dd HH:mm:ss 형태로 변환
     *
     * @param context      Context 객체
     * @param date            날짜 정보
     * @return 입력한 날짜가 없을 경우 null 형태로 반환
     */
    fun parseByDate(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /**
     * 이벤트 상세 페이지의 날짜 정보를 변환함
     *
     * @param context      Context 객체
     * @param dateString      날짜 문자열 객체
     * @return 2021-03-09 16:21:13 => 2021.03.09 오후04:21 형태로 반환
     */
    fun parseWithEventDate(context: Context?, dateString: String?): String? {
        // Input must match yyyy-MM-dd HH:mm:ss, or parse returns null and so does this. 'a' adds
        // the locale's AM/PM marker before the 12-hour clock.
        var formatDate: String? = null
        val date = parse(context, dateString)
        if (date != null) {
            val formatter = SimpleDateFormat("yyyy.MM.dd ahh:mm", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /**
     * 입력한 Date 객체의 날짜만 추출함
     *
     * @param context      Context 객체
     * @param date            Date 객체
     * @return 2021-03-09 16:21:13 => 2021.03.09 형태로 반환
     */
    fun format(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yyyy.MM.dd", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    fun formatSimpleDate(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yy.MM.dd", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    fun formatTime(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yy.MM.dd HH:mm", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /**
     * 입력한 Date 객체를 날짜 및 시각 문자열로 변환함
     *
     * @param context      Context 객체
     * @param date            Date 객체
     * @return 2021-03-09 16:21:13 => 2021.03.09 16:21:13 형태로 반환
     */
    fun formatByUnixTime(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /**
     * 입력한 Date 객체를 날짜 및 시:분 문자열로 변환함
     *
     * @param context      Context 객체
     * @param date            Date 객체
     * @return 2021-03-09 16:21:13 => 2021.03.09 16:21 형태로 반환
     */
    fun formatByUnixTimeForDay(context: Context?, date: Date?): String? {
        var formatDate: String? = null
        if (date != null) {
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /**
     * 유니트타임형태 조정함
     *
     * @param context      Context 객체
     * @param original            유니트 타임 형태의 수
     * @return 2021.04.18 15:30:03 형태로 반환, 음수일 경우 null
     */
    fun formatByUnixTime(context: Context?, original: Long): String? {
        var formatDate: String? = null
        // Negative input returns null. Zero still formats, as the epoch.
        if (original >= 0) {
            val date = Date(original)
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", getLocale(context))
            formatDate = formatter.format(date)
        }
        return formatDate
    }

    /**
     * 두 시각이 같은 날인지 비교함
     *
     * @param context      Context 객체
     * @param inputTime    비교할 시각
     * @param currentTime  기준 시각
     * @return 같은 날이면 true
     */
    fun isEqualDay(context: Context?, inputTime: Long, currentTime: Long): Boolean {
        // Both times are cut to midnight before comparing. Days follow the device default time
        // zone; the locale only sets calendar week rules.
        val calendar = Calendar.getInstance(getLocale(context))
        calendar.time = Date(inputTime)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val today = Calendar.getInstance(getLocale(context))
        today.time = Date(currentTime)
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0

        /**calendar는 today 이후도 이전도 아님 */
        return !calendar.after(today) && !calendar.before(today)
    }

    /**
     * 하루가 지났는지 여부를 체크하는 로직 계산
     *
     * @param context  Context 객체
     * @param inputDate    Date 형태의 값이 입력됨
     * @return 유효한시간 => false, 만료 => true 반환
     */
    fun isAfter24Hours(context: Context?, inputDate: Date?): Boolean {
        // A null context always returns false, whatever inputDate is.
        return if (context != null) {
            // 현재의 시간을 체크함
            val itemDate = Date()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale(context))
            val strToDate = sdf.format(itemDate)
            parse(context, strToDate)
            // Whole hours are truncated, so 23h59m gives 23 and false. A null inputDate counts as
            // 0 hours.
            val hour = if (inputDate != null) (itemDate.time - inputDate.time) / 3600000 else 0L
            hour >= 24
        } else {
            false
        }
    }

    /**
     * inputTime 에 dayDiff 일을 더하고 시:분:초를 지정한 timeStamp 값을 반환함
     *
     * @param context      Context 객체
     * @param inputTime      날짜 형식의 값
     * @param dayDiff            더할 일수
     * @return 조정된 유니트 타임 값
     */
    fun getTimestampByDiff(context: Context?, inputTime: Long, dayDiff: Int, hour: Int, minute: Int, second: Int): Long {
        val cal = Calendar.getInstance(getLocale(context))
        cal.time = Date(inputTime)
        // Calendar.add carries across month and year ends. For example, Jan 31 plus 1 with 0:0:0
        // gives Feb 1 00:00:00.000.
        cal.add(Calendar.DATE, dayDiff) // dayDiff 일 만큼 날짜 이동
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, second)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * 일수 계산 반환
     *
     * @param context      Context 객체
     * @param inputTime      날짜 형식의 값
     * @return 현재로부터 inputTime 까지의 일수
     */
    fun getFeaDay(context: Context?, inputTime: Long): Long {
        val todayTime = Calendar.getInstance(getLocale(context))
        // Integer division truncates toward zero. 1.5 days ahead gives 1, and anything within a
        // day either side gives 0.
        return (inputTime - todayTime.timeInMillis) / 86400000
    }

    /**
     *  미리보기 - 무료 노출 기간 체크함
     *
     * @param context      Context 객체
     * @param date      날짜 객체
     * @return 날자 간격값 반환
     */

    fun getPreviewDays(context: Context, date: Date): String {
        var description: String
        val nowTime = Calendar.getInstance(getLocale(context)).timeInMillis
        // Past or present times (0 or less) fall to the else branch and show "1분 후 무료".
        val diffTime = ((date.time - nowTime) / 1000).toInt() // 초단위, 1초 미만은 절삭됨
        var min: Int
        var hour: Int
        val day: Int
        when (diffTime) {
            in 1..60 -> {
                description = "1"
                description += "분 후 무료"
            }
            in 61..3599 -> {
                // Minutes are truncated: 150 s gives 2.
                min = diffTime / 60
                description = "$min"
                description += "분 후 무료"
            }
            in 3600..Int.MAX_VALUE -> {
                // 90000 s is 1500 min, 25 h and 1 day, so "1일 후 무료". 7200 s gives 0 days and 2
                // hours, so "2시간 후 무료".
                min = diffTime / 60
                hour = min / 60
                day = hour / 24
                hour -= day * 24
                min -= hour * 60
                if (day > 0) {
                    description = "$day"
                    description += "일 후 무료"
                } else if (hour in 0..23) {
                    if (hour == 0) {
                        description = "$min"
                        description += "분 후 무료"
                    } else {
                        description = "$hour"
                        description += "시간 후 무료"
                    }
                } else {
                    description = "$min"
                    description += "분 후 무료"
                }
            }
            else -> {
                description = "1"
                description += "분 후 무료"
            }
        }
        return description
    }

    /**
     * 입력한 날짜 시각을 제거함
     *
     * @param context      Context 객체
     * @param time            날짜 값
     * @return 시, 분, 초, 밀리초를 0으로 맞춘 값
     */
    fun getIgnoredTimeDays(context: Context?, time: Long): Long {
        // Midnight is taken in the device default time zone.
        val c = Calendar.getInstance(getLocale(context))
        c.timeInMillis = time
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return c.timeInMillis
    }

    /**
     * 슈퍼티켓 - 정해진 일정 이내에서만 구매 가능한 상황인지 체크
     *
     * @param context      Context 객체
     * @param currentDay      현재 시간
     * @param compareData      비교할 날짜
     * @return 현재시간 <= compareData 구매 가능, 반대일 경우 불가능
     */
    fun isBeforeSuperTicketDueDate(context: Context?, currentDay: String, compareData: String?): Boolean {
        // Returns false for a null compareData, a null context, or either string failing to parse
        // as yyyy-MM-dd HH:mm:ss.
        if (compareData == null) {
            return false
        }
        var isTerm = false
        if (context != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale(context))
            try {
                val now = sdf.parse(currentDay)
                val expire = sdf.parse(compareData)
                val diff = now?.compareTo(expire)
                if (diff != null) {
                    // Equal times still count as purchasable.
                    if (diff <= 0) {
                        isTerm = true
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        return isTerm
    }
}
