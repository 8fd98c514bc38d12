/*
 * Plays one background track through a single shared MediaPlayer. The saved position decides
 * whether play loads a new track or continues the paused one.
 */
package com.sybenex.android.buff.core.common

import android.media.MediaPlayer

object BFBgmPlayer {
    private var player: MediaPlayer? = null
    private var position = 0

    fun play(path: String) {
        // A nonzero position means a paused track exists, so play resumes that track and ignores
        // path.
        if (position == 0) {
            player?.release()
            player = MediaPlayer()
            player!!.setDataSource(path)
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            player!!.prepare()
            player!!.start()
        } else if (position > 0) {
            resume()
        }
    }

    fun pause() {
        player?.let {
            if (it.isPlaying) {
                position = it.currentPosition
                it.pause()
            }
        }
    }

    fun resume() {
        player?.let {
            if (!it.isPlaying) {
                it.seekTo(position)
                it.start()
            }
        }
    }

    fun stop() {
        player?.let {
            position = 0
            if (it.isPlaying)
                it.stop()
        }
    }

    fun close() {
        player?.let {
            position = 0
            it.release()
            player = null
        }
    }

    fun isPlaying(): Boolean = player?.isPlaying ?: false

}
