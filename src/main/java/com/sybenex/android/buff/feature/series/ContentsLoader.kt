/*
 * Applies a loaded Contents to ViewerViewModel according to type: 0 is a full episode open, 1
 * refreshes episode data and comments, 2 reloads one image at imagePosition, and any other value
 * only completes. Each handled branch writes view-model state, then emits to one of its flows.
 * Every branch except the epub path ends with completeContents.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.launch

class ContentsLoader(
    private val type: Int,
    private val viewModel: ViewerViewModel,
    private val contents: Contents,
    private val isSecretPaymentTarget: Boolean,
    private val imagePosition: Int
    ){
    suspend fun run(){
        when(this.type){
            0->{
                // The !! is redundant because contents is non-null, but it throws if the episode
                // is somehow null.
                Log.d(viewModel.TAG,"getContents contents : previousIdx = ${viewModel.previousContentsIdx} / currentIdx = ${contents!!.episode.episodeIdx} ")

                viewModel._contents = contents

                if(contents.contents != null){
                    // Images are preloaded only when the episode differs from the last one loaded.
                    // Reopening the same episode does not preload again. previousContentsIdx is
                    // updated first so the next call sees the new episode.
                    if(viewModel.previousContentsIdx != contents!!.episode.episodeIdx){
                        Log.d(viewModel.TAG,"getContents contents : previousIdx != currentIdx")
                        viewModel.previousContentsIdx = contents!!.episode.episodeIdx
                        viewModel.preloadEpisodeImage(contents.contents)
                    }

                    viewModel.updateEpisodeReadInfo(contents)
                    viewModel._setContentsData.emit(Pair(contents,isSecretPaymentTarget))
                    viewModel.completeContents()
                }else{
                    // epub contents open in their own viewer and are not completed here
                    viewModel._openEpubViewer.emit(Pair(contents,isSecretPaymentTarget))
                }
            }
            1->{
                val currentEpisode = viewModel._contents?.episode
                // The episode is replaced only when a current contents already exists and differs.
                // If _contents is null, the new contents is not stored at all in this branch.
                if(currentEpisode != null && currentEpisode != contents.episode){
                    viewModel._contents?.episode = contents.episode
                }

                viewModel.updateEpisodeReadInfo(contents)
                viewModel._updateComment.emit(contents)
                viewModel.completeContents()
            }
            2->{
                viewModel._contents = contents
                // The callback launches a coroutine in viewModelScope to emit the reload signal,
                // so the emit happens outside run().
                viewModel.setOneEpisodeImage(contents.contents,imagePosition){
                    viewModel.viewModelScope.launch {
                        viewModel._reloadContents.emit(Unit)
                    }
                }
                viewModel.preloadEpisodeImage(contents.contents)
                viewModel.completeContents()
            }
            else->{
                // Unrecognized types apply nothing but still call completeContents.
                viewModel.completeContents()
            }
        }
    }
}
