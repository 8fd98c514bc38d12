/*
 * Holds state for the viewer's bottom toolbar: the current episode contents and comment count as
 * state flows, and previous or next clicks as one-shot events. Callers set seriesIdx and
 * currentEpisodeIdx before building the comment screen intent. That intent copies those two values
 * and the episode titles from the latest contents.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.Ticket

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ViewerBottomToolbarViewModel @Inject constructor(
) : ViewModel() {

    private val _contents = MutableStateFlow<Contents?>(null)

    /**
     * Starts at the string 0 until setCommentCount supplies a value.
     */
    private val _commentCount = MutableStateFlow("0")

    /**
     * Has no replay, so a click emitted while nothing collects is not delivered later.
     */
    private val _clickedLoadPrevNextButton = MutableSharedFlow<Event<Boolean>>()
    val clickedLoadPrevNextButton = _clickedLoadPrevNextButton.asSharedFlow()

    var ticketInfo: Ticket? = null

    var seriesIdx: Int = 0
    var currentEpisodeIdx : Int = 0

    val contents: StateFlow<Contents?>
        get() = _contents

    val commentCount: StateFlow<String>
        get() = _commentCount

    // 뷰어 하단 댓글 이동 버튼
    fun setCommentActivityIntent(context: Context): Intent {
        // Logs the tap, then builds the intent; boardIdx and episodeIdx both carry
        // currentEpisodeIdx.
        BFMapLog.sendMapLog(context, "댓글 전체보기", "뷰어", "${seriesIdx}_${currentEpisodeIdx}")
        val intent = Intent(context, CommentActivity::class.java)
        intent.putExtra("useType", 1)
        intent.putExtra("boardIdx", currentEpisodeIdx)
        // Missing contents or episode fields become empty strings rather than null extras.
        intent.putExtra("seriesTypeName", _contents.value?.episode?.seriesType?.name ?: "")
        intent.putExtra("seriesTitle", _contents.value?.episode?.seriesTitle ?: "")
        intent.putExtra("episodeTitle", _contents.value?.episode?.episodeTitle ?: "")
        intent.putExtra("seriesIdx", seriesIdx)
        intent.putExtra("episodeIdx", currentEpisodeIdx)
        return intent
    }

    /**
     * Set episode contents.
     */
    fun setEpisodeContents(contents: Contents?) {
        _contents.value = contents
    }

    /**
     * Set comment count.
     */
    fun setCommentCount(count: String) {
        Log.d("ViewerBottomToolbarView", "setCommentCount: count = $count")
        _commentCount.value = count
    }

    /**
     * Click load prev next button.
     */
    fun clickedLoadPrevNextButton(isPrev: Boolean) {
        // Emitting inside viewModelScope keeps this call non-suspending; each click is wrapped in
        // a new Event carrying isPrev.
        viewModelScope.launch { _clickedLoadPrevNextButton.emit(Event(isPrev)) }
    }

}
