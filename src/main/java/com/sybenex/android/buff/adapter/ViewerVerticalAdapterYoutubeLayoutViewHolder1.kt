/*
 * YouTube player listener that cues the adapter's video at time 0 once the player is ready,
 * without starting playback. It skips this when the video ID is empty.
 */
package com.sybenex.android.buff.adapter

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/* 유튜브 video ID 설정 */
internal class ViewerVerticalAdapterYoutubeLayoutViewHolder1(
    private val adapter: ViewerVerticalAdapter
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)
        if (adapter.youtubeId != "") {
            youTubePlayer.cueVideo(adapter.youtubeId, 0f)
        }
    }
}
