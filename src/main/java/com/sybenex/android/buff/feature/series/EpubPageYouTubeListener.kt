/*
 * When the player is ready, hands it to the view model, then cues the episode's video at zero
 * seconds if contents, episode and videoPath are all non-null.
 */
package com.sybenex.android.buff.feature.series

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class EpubPageYouTubeListener(private val viewModel: EpubViewerViewModel): AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)
        viewModel.setYouTubePlayer(youTubePlayer)
        viewModel.contents?.episode?.videoPath?.let { videoId ->
            youTubePlayer.cueVideo(videoId, 0F)
        }
    }
}
