/*
 * One auto-scroll step of drag selection near the list's bottom: scrolls 7 px, finds the row under
 * the touch, then gives every index between startPosition and that row startCheckState and
 * restores the rest from backupList.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import android.view.MotionEvent
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * 다중 선택 - 위로 스크롤
 *
 */
class ScrollUpRunnable(
    private val task: TimerTask,
    private val event: MotionEvent,
    private val activity: SelectBuyActivity,
    private val startPosition: Ref.IntRef,
    private val position: Ref.IntRef,
    private val startCheckState: Ref.BooleanRef,
    private val backupList: MutableList<Boolean>
) : Runnable {

    override fun run() {
        // Acts only within 300 px of the list's bottom edge; for example, a height of 1000 means y
        // above 700.
        if (event.y > activity.binding.selectBuyEpisodeRecyclerview.height - 300) {
            Log.d("#MOVE", "RUN!!, ${event.x}, ${event.y}")

            var tmpPosition = -1

            activity.binding.selectBuyEpisodeRecyclerview.scrollBy(0, 7)

            // Clamps the touch to the list height, then probes 50 px above it; if no child is
            // there, tmpPosition stays -1.
            val pivot = event.y.toInt().coerceAtMost(activity.binding.selectBuyEpisodeRecyclerview.height)
            activity.binding.selectBuyEpisodeRecyclerview.findChildViewUnder(
                event.x,
                pivot.toFloat() - 50
            )?.let {
                // Row 0 maps to -1 and is rejected below; row n becomes selectedList index n-1.
                tmpPosition =
                    activity.binding.selectBuyEpisodeRecyclerview.getChildLayoutPosition(it) - 1
            }

            if (tmpPosition > -1) {

                // For example, start 6 and found 3 give the range 3..6 either way.
                var minimum =
                    startPosition.element.coerceAtMost(tmpPosition)
                var maximum =
                    startPosition.element.coerceAtLeast(tmpPosition)

                var index = 0

                for ((i, it) in activity.selectBuyViewModel.selectedList.withIndex()) {
                    if (index in minimum..maximum) {
                        activity.selectBuyViewModel.selectedList.set(index, startCheckState.element)
                    } else {
                        activity.selectBuyViewModel.selectedList.set(index, backupList[index])
                    }
                    index++
                }


                activity.binding.selectBuyEpisodeRecyclerview.adapter?.notifyDataSetChanged()

                position.element = tmpPosition
            }
        }
    }
}
