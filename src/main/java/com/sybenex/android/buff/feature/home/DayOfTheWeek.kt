package com.sybenex.android.buff.feature.home

/**
 * 요일 탭: value is the day code the server uses (Monday 0 ... Sunday 6) and the tab index of
 * AllDayActivity; finished series have no day and use -1 (their tab is the last one).
 */
enum class DayOfTheWeek(val value: Int) {
    Monday(0),
    Tuesday(1),
    Wednesday(2),
    Thursday(3),
    Friday(4),
    Saturday(5),
    Sunday(6),
    FinishToon(-1),
}
