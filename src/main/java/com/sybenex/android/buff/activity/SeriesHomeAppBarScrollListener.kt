/*
 * Runs on each RecyclerView scroll of the series home screen. It keeps a running vertical scroll
 * total and cross-fades the app bar between transparent and grey, showing or hiding the title,
 * when that total crosses 1140. Near the end of the list it asks the presenter for the next page
 * of episodes. The y and changeState refs are mutable holders supplied by the caller, so the total
 * and the current bar state persist between calls. Paging state lives on the activity: isMoreLoad
 * blocks duplicate requests, and offset advances by limit.
 */
package com.sybenex.android.buff.activity

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.SeriesHomeAdapter

import kotlin.jvm.internal.Ref

class SeriesHomeAppBarScrollListener(private val y: Ref.FloatRef, private val activity: SeriesHomeActivity, private val changeState: Ref.ObjectRef<String>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // dy is positive when scrolling down and negative when scrolling up, so y tracks net
        // distance scrolled since counting began.
        y.element += dy

        val lp = activity.findViewById<AppBarLayout>(R.id.seriesHomeAppBar).layoutParams

        // Past the header, the app bar gets its solid background and the title shows
        if (y.element > 1140) {
            activity.findViewById<AppBarLayout>(R.id.seriesHomeAppBar).layoutParams = lp
            // The animations fire only on the transition, while changeState still holds
            // "INVISIBLE" from an earlier call. Further scrolling past 1140 only rewrites
            // "VISIBLE", and any other starting value triggers neither branch.
            if (changeState.element == "INVISIBLE") {
                // Over the same 200 ms, the background fades from transparent to grey, the title
                // fades to full opacity and the header gradient fades out.
                ObjectAnimator.ofObject(activity.findViewById<AppBarLayout>(R.id.seriesHomeAppBar), "backgroundColor", ArgbEvaluator(), ContextCompat.getColor(activity, android.R.color.transparent), ContextCompat.getColor(activity, R.color.grey_03)).setDuration(200).start()
                ObjectAnimator.ofFloat(activity.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.seriesTitleTextView), "alpha", 1.0f).setDuration(200).start()
                ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.seriesHomeHeaderGradient), "alpha", 0f).setDuration(200).start()

                activity.findViewById<View>(R.id.seriesHomeAppBarLine).visibility = View.VISIBLE
            }
            changeState.element = "VISIBLE"
        } else {
            activity.findViewById<AppBarLayout>(R.id.seriesHomeAppBar).layoutParams = lp
            if (changeState.element == "VISIBLE") {
                // This reverses the three fades above, also over 200 ms, and hides the divider
                // line under the bar.
                ObjectAnimator.ofObject(activity.findViewById<AppBarLayout>(R.id.seriesHomeAppBar), "backgroundColor", ArgbEvaluator(), ContextCompat.getColor(activity, R.color.grey_03), ContextCompat.getColor(activity, android.R.color.transparent)).setDuration(200).start()
                ObjectAnimator.ofFloat(activity.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.seriesTitleTextView), "alpha", 0f).setDuration(200).start()
                ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.seriesHomeHeaderGradient), "alpha", 1f).setDuration(200).start()

                activity.findViewById<View>(R.id.seriesHomeAppBarLine).visibility = View.INVISIBLE
            }
            changeState.element = "INVISIBLE"
        }

        val ll = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = ll.findLastCompletelyVisibleItemPosition()

        // Once episodeList holds activity.total items, paging stops, but the bar animation above
        // has already run for this event.
        if (activity.episodeList.size >= activity.total) return

        // The threshold counts seriesHomeList rows plus episode rows. For example, 3 rows and 20
        // episodes give 3 + 20 - 1 - 7 = 15, so a load starts once index 15 is the last fully
        // visible item.
        var seriesCount = activity.episodeList.size

        val adapter = recyclerView.adapter
        if (adapter is SeriesHomeAdapter) {
            if (adapter.isPreviewFolding) {
                // While isPreviewFolding is true, the computeEpisodeList size is used in place of
                // episodeList's size, and a null list keeps the episodeList count.
                seriesCount = adapter.computeEpisodeList?.size ?: seriesCount
            }
        }

        // Load the next page once the list is scrolled within eight items of its end
        if (lastVisibleItemPosition >= (activity.seriesHomeList.size + seriesCount - 1 - 7) && !activity.isMoreLoad) {
            // The flag is set before the request, so later scroll events skip this block until
            // isMoreLoad is cleared again.
            activity.isMoreLoad = true
            activity.offset += activity.limit

            // Without a chosen sort type, the series' serial status decides the order
            val status = activity.sortType ?: activity.seriesInfo?.serialStatus?.code.let { if (it != 2) 1 else 2 }
            // A non-null sortType wins. Otherwise a serial status code of 2 gives 2, and any other
            // code, or a null seriesInfo or status, gives 1, because let also runs on null.
            activity.presenter?.loadSeriesEpisodes(activity, activity.seriesIdx, status, activity.offset, activity.limit)
        }
    }
}
