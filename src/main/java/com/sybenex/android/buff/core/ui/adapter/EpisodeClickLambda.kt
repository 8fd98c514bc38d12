/*
 * Works out which episode a tapped row stands for, tells the adapter's listener about it and sends
 * a click log. The lookup reads from the full episode list or the computed one, depending on the
 * adapter's preview folding flag.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.model.EpisodesVO

import org.json.JSONObject

internal class EpisodeClickLambda(
        private val adapter: SeriesHomeAdapter , private val holder: SeriesHomeAdapter.EpisodeViewHolder
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            (
                    try {
                        // Episode rows come after the series home rows, so that count is
                        // subtracted: with 3 home rows, layout position 5 maps to index 2.
                        when(adapter.isPreviewFolding) {
                            // A failed lookup is treated as no episode
                            false -> adapter.episodeList[holder.layoutPosition - adapter.seriesHomeList.size]
                            else -> {adapter.computeEpisodeList?.get(holder.layoutPosition - adapter.seriesHomeList.size)}
                        }
                    } catch (e: Exception) {
                        null
                    }
                )?.let { episode ->
                when (episode) {
                    is EpisodesVO.Episode -> {
                            adapter.onSeriesHomeListener?.onClickEpisodeItem(episode)

                        // The log label differs for preview and normal episodes, and the payload
                        // holds only the episode idx.
                        holder.binding.root.context?.let { context ->
                            BFAILog.getInstance().sendSeriesLog(context, adapter.seriesIdx, listOf(if(episode.isPreview == true) "미리보기 화차" else "일반화차", "클릭"),
                                JSONObject(mapOf(Pair("episodeIdx", episode.idx))).toString()
                            )
                        }
                    }
                }
            }

        }
    }
