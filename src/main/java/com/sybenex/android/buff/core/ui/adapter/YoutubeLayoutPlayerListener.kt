/*
 * Cues the adapter's youtubeId at 0 seconds, without autoplay, once the player is ready.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubeLayoutPlayerListener(private val adapter: ViewerVerticalAdapter) :
    AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)
        // The id is read at ready time, so the video row's bind must set it first.
        if (adapter.youtubeId != "") {
            youTubePlayer.cueVideo(adapter.youtubeId, 0f)
        }
    }
}
