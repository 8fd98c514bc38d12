/*
 * Drag-to-select for the episode list: a press inside a row's checkbox area flips that row and
 * claims the gesture, and dragging across rows sets every row between the start row and the
 * current row to the start row's new state, restoring all other rows from a snapshot. Dragging
 * near the top or bottom edge hands the work to a timer-driven scroll task. The listener shares
 * its Ref holders and the snapshot list with those tasks, which read and write the same positions.
 * Once isLock is true, every later event goes to onTouchEvent until the finger lifts or the
 * gesture is cancelled.
 */
package com.sybenex.android.buff.feature.series

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

import java.util.Timer
import java.util.TimerTask

@SuppressLint("ClickableViewAccessibility")
class SelectBuyOnTouchListener(
    private val isLock: Ref.BooleanRef,
    private val position: Ref.IntRef,
    private val backupList: MutableList<Boolean>,
    private val activity: SelectBuyActivity,
    private val startPosition: Ref.IntRef,
    private val startCheckState: Ref.BooleanRef,
) : RecyclerView.OnItemTouchListener {

    /**
     * The currently scheduled scroll task; it is replaced on each edge move and cancelled on a new
     * press, on a move back into the middle band, and on up or cancel.
     */
    var autoScrollTimer: TimerTask? = null

    /** The Timer that runs [autoScrollTimer]. It is cancelled together with the task. */
    private var scrollTimer: Timer? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

        // A new press stops any auto-scroll still running from an earlier gesture.
        if (e.action == MotionEvent.ACTION_DOWN) {
            autoScrollTimer?.cancel()
            autoScrollTimer = null
            scrollTimer?.cancel()
            scrollTimer = null

            val child = rv.findChildViewUnder(e.x, e.y)
            val view = child?.findViewWithTag<View>("checkboxTouchLayout")
            if (child != null && view != null) {
                // Only a touch inside the checkbox area starts a drag selection
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (rect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                    // Adapter position minus one gives the selectedList index, e.g. adapter
                    // position 3 maps to index 2; position 0 maps to -1 and RecyclerView's -1 maps
                    // to -2, and both are rejected below.
                    position.element = rv.getChildAdapterPosition(child) - 1

                    if (position.element > -1) {
                        // Snapshot the selection before the drag, so rows that the drag range
                        // later leaves can be restored.
                        backupList.clear()
                        backupList.addAll(activity.selectBuyViewModel.selectedList)
                        startPosition.element = position.element
                        // The touched row flips, and its new value becomes the state applied to
                        // every row in the drag range.
                        if (backupList[position.element]) {
                            activity.selectBuyViewModel.selectedList[position.element] = false
                            startCheckState.element = false
                        } else {
                            activity.selectBuyViewModel.selectedList[position.element] = true
                            startCheckState.element = true
                        }
                        activity.binding.selectBuyEpisodeRecyclerview.adapter?.notifyDataSetChanged()
                        Log.d("#TOUCH", "checkbox")

                        isLock.element = true
                        return true
                    }
                }
            }
        }

        // Away from a checkbox press, intercept only while a drag is already in progress.
        return isLock.element
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (e.action == MotionEvent.ACTION_MOVE && isLock.element) {
            // Dragging near the bottom or top edge starts auto-scrolling
            if (e.y > activity.binding.selectBuyEpisodeRecyclerview.height - 300) {
                autoScrollTimer?.cancel()
                val task = ScrollDownTask(
                    activity,
                    e,
                    startPosition,
                    position,
                    startCheckState,
                    backupList
                )
                scrollTimer?.cancel()
                // The task runs at once and then every 10 ms on the Timer's own thread until it is
                // cancelled; the previous Timer is cancelled first, so only one Timer runs at a
                // time.
                scrollTimer = Timer().apply { schedule(task, 0, 10) }
                autoScrollTimer = task
            } else if (300f > e.y) {
                autoScrollTimer?.cancel()
                val task = ScrollUpTask(
                    activity,
                    e,
                    startPosition,
                    position,
                    startCheckState,
                    backupList
                )
                scrollTimer?.cancel()
                scrollTimer = Timer().apply { schedule(task, 0, 10) }
                autoScrollTimer = task
            } else {
                // In the middle band, scrolling stops and the selection follows the row under the
                // finger.
                autoScrollTimer?.cancel()
                autoScrollTimer = null
                scrollTimer?.cancel()
                scrollTimer = null
                val view =
                    activity.binding.selectBuyEpisodeRecyclerview.findChildViewUnder(e.x, e.y)
                val scrollPosition = if (view != null) {
                    activity.binding.selectBuyEpisodeRecyclerview.getChildLayoutPosition(view) - 1
                } else -1

                if (scrollPosition > -1) {
                    // Repaint only when the finger has reached a different row.
                    if (position.element != scrollPosition) {
                        // E.g. a start of 5 and a current row of 2 set indices 2..5 to the start
                        // state, while every other index reverts to the snapshot, so shrinking the
                        // drag undoes the rows it no longer covers.
                        val min = startPosition.element.coerceAtMost(scrollPosition)
                        val max = startPosition.element.coerceAtLeast(scrollPosition)

                        activity.selectBuyViewModel.selectedList.forEachIndexed { i, _ ->
                            if (i in min..max) {
                                activity.selectBuyViewModel.selectedList[i] = startCheckState.element
                            } else {
                                activity.selectBuyViewModel.selectedList[i] = backupList[i]
                            }
                        }

                        activity.binding.selectBuyEpisodeRecyclerview.adapter?.notifyDataSetChanged()
                        position.element = scrollPosition
                    }
                }
            }
        }
        // Lifting the finger or a cancelled gesture ends the drag, stops auto-scroll and releases the lock.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            // -1 marks that no row is under drag.
            position.element = -1
            autoScrollTimer?.cancel()
            autoScrollTimer = null
            scrollTimer?.cancel()
            scrollTimer = null
            isLock.element = false
        }
    }

    /**
     * Disallow requests are ignored; only isLock decides interception.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
