/*
 * When the fold animation ends, flips the adapter's preview folding flag and rebinds every row;
 * the other callbacks do nothing.
 */
package com.sybenex.android.buff.adapter

import android.animation.Animator
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EpisodePreviewAnimatorListener(private val adapter: SeriesHomeAdapter,
    private val view: View) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator) {
    adapter.isPreviewFolding = !adapter.isPreviewFolding
    adapter.notifyDataSetChanged()
    // Scrolls only after unfolding, outside sortType 1; for example, 10 episodes plus 2 home rows
    // scrolls to position 11.
    if (view.parent is RecyclerView && !adapter.isPreviewFolding && adapter.sortType != 1) {
      (view.parent as RecyclerView).smoothScrollToPosition(adapter.episodeList.size + adapter.seriesHomeList.size - 1)
    }
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }
}
