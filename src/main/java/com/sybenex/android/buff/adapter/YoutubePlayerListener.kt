/*
 * Once the YouTube player is ready, passes it to the viewer view, if there is one, and cues the
 * given video from the start without playing it.
 */
package com.sybenex.android.buff.adapter

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubePlayerListener(
    private val adapter: ViewerHorizontalAdapter,
    private val youtubeId: String
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)

        adapter.mViewerView?.setYouTubePlayer(youTubePlayer)
        // With an empty id, the player is still handed over but no video is cued.
        if (youtubeId != "") {
            youTubePlayer.cueVideo(youtubeId, 0f)
        }
    }
}
