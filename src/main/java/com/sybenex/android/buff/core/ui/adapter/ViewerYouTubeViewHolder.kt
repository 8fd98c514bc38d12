/*
 * Builds a standalone video row. Once its player is ready, the row hands the player to the caller
 * through setYouTubePlayerEvent and cues the episode's video. Only vertical use changes the
 * container's layout params; horizontal use keeps the layout's own size.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.databinding.LayoutViewerYoutubePlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

private const val TAG = "ViewerYouTubeViewHolder"

class ViewerYouTubeViewHolder(
    binding: LayoutViewerYoutubePlayerBinding,
    contents: Contents?,
    isHorizontalScroll: Boolean,
    setYouTubePlayerEvent: (player: YouTubePlayer) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        if (!isHorizontalScroll) {
            val params = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            binding.viewerYoutubeplayerViewContainer.layoutParams = params
        }

        binding.viewerYouTubePlayerView.addYouTubePlayerListener(
            object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    // The player is handed over before the cue. cueVideo prepares the video at 0
                    // seconds without starting playback, and only a null videoPath skips it.
                    setYouTubePlayerEvent(youTubePlayer)
                    contents?.episode?.videoPath?.let {
                        youTubePlayer.cueVideo(it, 0f)
                    }
                }
            }
        )

    }
}
