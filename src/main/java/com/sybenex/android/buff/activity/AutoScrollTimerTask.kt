/*
 * On each timer tick, hops to the activity's UI thread and, if a RecyclerView is present,
 * smooth-scrolls it 1500 px down at constant speed over the activity's period in milliseconds,
 * printing any failure.
 */
package com.sybenex.android.buff.activity

import android.view.animation.LinearInterpolator
import java.util.TimerTask

/**
 * 타이머가 실행될 때마다 `period` 동안 1500px 만큼 자동 스크롤한다.
 */
class AutoScrollTimerTask(
    private val activity: ViewerActivity
) : TimerTask() {

    override fun run() {
        activity.runOnUiThread {
            if (activity.recyclerView != null) {
                try {
                    activity.recyclerView?.smoothScrollBy(
                        0,
                        1500,
                        LinearInterpolator(),
                        activity.period.toInt()
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
