/*
 * Tracks the list's scroll position to switch the series home app bar between a transparent state
 * and a solid state, and loads more episodes near the end of the list. The caller owns the
 * accumulated offset and the "VISIBLE"/"INVISIBLE" state through Ref holders, so they persist
 * across callbacks. After the app bar is handled, the listener pages in the next batch once the
 * user scrolls within 8 items of the end.
 */
package com.sybenex.android.buff.feature.series

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter

import kotlin.jvm.internal.Ref

/**
 * y and changeState are shared mutable holders, so the caller can read or reset the offset and
 * state this listener updates.
 */
class SeriesHomeAppbarScrollListener(private val y: Ref.FloatRef, private val activity: SeriesHomeActivity, private val changeState: Ref.ObjectRef<String>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        // The summed dy values give the distance scrolled from the top. For example, starting at
        // 1100 and scrolling 50 gives 1150, which crosses the 1140 threshold below.
        y.element += dy.toFloat()
        val params = activity.binding.seriesHomeBaseAppbar.layoutParams

        // 앱바 or 앱바 없이 스크롤 구간 체크 밑 애니메이션 처리
        if (y.element > 1140f) {
            // 앱바
            activity.binding.seriesHomeBaseAppbar.layoutParams = params
            // The animations run only on a change from INVISIBLE. Further scrolling past the
            // threshold just rewrites the state and does not restart the 200 ms fades.
            if (changeState.element == "INVISIBLE") {
                ObjectAnimator.ofObject(
                    activity.binding.seriesHomeBaseAppbar,
                    "backgroundColor",
                    ArgbEvaluator(),
                    ContextCompat.getColor(activity, android.R.color.transparent), // 시작 색상
                    ContextCompat.getColor(activity, R.color.gray_700) // 끝 색상
                ).apply {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(activity.binding.seriesHomeToolbarTitleTextview, "alpha", 1f).apply {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(activity.binding.seriesHomeHeaderGradientView, "alpha", 0f).apply {
                    duration = 200
                    start()
                }
                activity.binding.seriesHomeAppbarDividerView.visibility = View.VISIBLE
            }
            // The state is rewritten on every call past the threshold, so only the first crossing
            // triggers the animation.
            changeState.element = "VISIBLE"
        } else {
            // 앱바 없음
            activity.binding.seriesHomeBaseAppbar.layoutParams = params
            // This is the reverse change: the bar fades back to transparent, the title hides and
            // the header gradient returns.
            if (changeState.element == "VISIBLE") {
                ObjectAnimator.ofObject(
                    activity.binding.seriesHomeBaseAppbar,
                    "backgroundColor",
                    ArgbEvaluator(),
                    ContextCompat.getColor(activity, R.color.gray_700), // 시작 색상
                    ContextCompat.getColor(activity, android.R.color.transparent) // 끝 색상
                ).apply {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(activity.binding.seriesHomeToolbarTitleTextview, "alpha", 0f).apply {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(activity.binding.seriesHomeHeaderGradientView, "alpha", 1f).apply {
                    duration = 200
                    start()
                }
                activity.binding.seriesHomeAppbarDividerView.visibility = View.INVISIBLE
            }
            changeState.element = "INVISIBLE"
        }

        // 에피소드 리스트 로드
        val layoutManager = rv.layoutManager as LinearLayoutManager
        // RecyclerView returns -1 when no item is fully visible, which is below any threshold
        // computed below.
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // Once every episode counted by the total is loaded, paging stops. This also stops paging
        // while the total is 0.
        if (activity.episodeList.size >= activity.seriesViewModel.total) {
            return
        }
        // By default the threshold counts every loaded episode. When the adapter folds previews,
        // it counts the adapter's computed list instead, if that list exists.
        var computeEpisodesSize = activity.episodeList.size
        if (rv.adapter is SeriesHomeAdapter) {
            val adapter = rv.adapter as SeriesHomeAdapter
            if (adapter.isPreviewFolding) {
                adapter.computeEpisodeList?.also {
                    computeEpisodesSize = it.size
                }
            }
        }
        // For example, with 3 header items and 20 episodes, the threshold is 3 + 20 - 8 = 15, so a
        // fully visible position of 15 or more triggers a load.
        if (lastVisibleItemPosition >= activity.seriesHomeList.size + computeEpisodesSize - 8) {
            if (!activity.isMoreLoad) { // 한번만 호출
                // The flag is set before the request, so later scroll events skip loading until it
                // is cleared somewhere else.
                activity.isMoreLoad = true
                // The offset moves forward by one page before the load, for example from 0 to 20
                // when the limit is 20.
                activity.seriesViewModel.offset = activity.seriesViewModel.offset + activity.seriesViewModel.limit
                activity.seriesViewModel.loadSeriesHomeEpisodeList()
            }
        }
    }
}
