/*
 * Once the YouTube player is ready, this listener hands the player instance to the adapter and
 * cues the given video at zero seconds.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubePlayerListener(
    private val adapter: ViewerHorizontalAdapter,
    private val youtubeId: String
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)
        adapter.setYouTubePlayer.invoke(youTubePlayer)

        // An empty id skips cueing.
        if (youtubeId != "") {
            youTubePlayer.cueVideo(youtubeId, 0f)
        }
    }
}
