/*
 * Flips the series home adapter's preview-folding flag when a fold animation ends, then redraws
 * every row; the start, cancel and repeat callbacks do nothing.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.animation.Animator

import androidx.recyclerview.widget.RecyclerView

class EpisodeFoldingAnimatorListener(private val adapter: SeriesHomeAdapter, private val holder: SeriesHomeAdapter.EpisodeViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        adapter.isPreviewFolding = !adapter.isPreviewFolding
        adapter.notifyDataSetChanged()
        if (holder.binding.root.parent is RecyclerView) {
            // Scrolls only when the flip has just unfolded the preview and sortType is not 1; the
            // target is episodeList.size + seriesHomeList.size - 1, so sizes 5 and 3 give position
            // 7.
            if (!adapter.isPreviewFolding && adapter.sortType != 1) {
                ((holder.binding.root.parent) as RecyclerView).smoothScrollToPosition(adapter.episodeList.size + adapter.seriesHomeList.size - 1)
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

}
