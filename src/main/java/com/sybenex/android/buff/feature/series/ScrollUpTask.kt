/*
 * Each tick builds a ScrollUpRunnable over the same shared Ref holders, so a position one tick
 * writes is seen by the next.
 */
package com.sybenex.android.buff.feature.series

import android.view.MotionEvent
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * 다중 선택 - 위로 스크롤
 *
 */
class ScrollUpTask(
    private val activity: SelectBuyActivity,
    private val event: MotionEvent,
    private val startPosition: Ref.IntRef,
    private val position: Ref.IntRef,
    private val startCheckState: Ref.BooleanRef,
    private val backupList: MutableList<Boolean>
) : TimerTask() {
    override fun run() {
        // Posted to the UI thread since the list's views can't be changed from the timer thread.
        activity.runOnUiThread(
            ScrollUpRunnable(
                this@ScrollUpTask,
                event,
                activity,
                startPosition,
                position,
                startCheckState,
                backupList
            )
        )
    }
}
