package com.sybenex.android.buff.feature.series

import android.view.MotionEvent
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * 다중 선택 - 아래로 스크롤
 *
 */
class ScrollDownRunnable(
    private val task: TimerTask,
    private val event: MotionEvent,
    private val activity: SelectBuyActivity,
    private val startPosition: Ref.IntRef,
    private val position: Ref.IntRef,
    private val startCheckState: Ref.BooleanRef,
    private val backupList: MutableList<Boolean>
) : Runnable {

    override fun run() {
        var tmpPosition = -1

        // Acts only while the touch is within 300 px of the list's top, measured in the list's own
        // coordinates.
        if (300f > event.y) {
            // Moves the content 7 px toward the start of the list on each tick.
            activity.binding.selectBuyEpisodeRecyclerview.scrollBy(0, -7)

            val pivot = event.y.toInt().coerceAtLeast(0)
            activity.binding.selectBuyEpisodeRecyclerview.findChildViewUnder(
                event.x,
                (pivot.toFloat() - 20).coerceAtLeast(0f)
            )?.let {
                // Probes 20 px above the clamped touch, kept within the list's top; layout position
                // minus one gives the selectedList index, so position 0 is skipped.
                tmpPosition =
                    activity.binding.selectBuyEpisodeRecyclerview.getChildLayoutPosition(it) - 1
            }

            if (tmpPosition > -1) {

                val minimum =
                    startPosition.element.coerceAtMost(tmpPosition)
                val maximum =
                    startPosition.element.coerceAtLeast(tmpPosition)

                // Rows between the start and current row take startCheckState, so rows that leave
                // the range revert to backupList.
                for ((index, it) in activity.selectBuyViewModel.selectedList.withIndex()) {
                    if (index in minimum..maximum) {
                        activity.selectBuyViewModel.selectedList.set(index, startCheckState.element)
                    } else {
                        activity.selectBuyViewModel.selectedList.set(index, backupList[index])
                    }
                }

                activity.binding.selectBuyEpisodeRecyclerview.adapter?.notifyDataSetChanged()
                position.element = tmpPosition
            }
        }
    }
}
