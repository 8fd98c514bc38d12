package com.sybenex.android.buff.core.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.launchWhileAttached
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.ui.view.OnBFTouchListener
import com.sybenex.android.buff.databinding.BottomViewerPageViewHolderBinding
import com.sybenex.android.buff.eventbus.BottomCommentReload
import com.sybenex.android.buff.eventbus.EventBus

import kotlinx.coroutines.flow.filterIsInstance

/**
 * Another version's bottom page of the horizontal viewer (a RecyclerView holder); the program's is
 * ViewerHorizontalAdapter.BottomLayoutViewHolder. Kept apart under its own name; nothing uses it.
 */
class ViewerHorizontalBottomPage(
    // The next-episode button and a tap on the page call back to the viewer that shows it
    val nextButtonEvent: () -> Unit,
    val showAndHideToolbarEvent: () -> Unit
) {

    // 시리즈 번호: recommendations and the click log are keyed by it
    internal var seriesIdx: Int = 0

    // 큐레이션 정보 (the holder's recommendation callback stores it, setCurationViewer binds it)
    internal var curationViewer: CurationViewer? = null

    // 2 : 하단 CurationViewer -------------------------------------------------------------------------------
    @SuppressLint("ClickableViewAccessibility")
    inner class BottomLayoutViewHolder(
        private val binding: BottomViewerPageViewHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            val context = itemView.context

            // 댓글 수 갱신 이벤트 구독: only while the page is attached, so a discarded holder's
            // collector ends with its view
            binding.root.launchWhileAttached {
                EventBus.events
                    .filterIsInstance<BottomCommentReload>()
                    .collect {
                        binding.viewerViewAllCommentTv.apply {
                            text = context.getString(
                                R.string.comment_count_format, it.commentCount
                            )
                        }
                        Log.d("viewer", "viewer, count : $it")
                    }
            }

            binding.viewerNextBtn.setOnClickListener { nextButtonEvent.invoke() }

            // 추천 목록이 바뀌면 새 CurationViewer 반영
            run {
                // The adapter reports a new CurationViewer through this callback, which stores it
                // and rebinds the views.
                binding.viewerRecyclerView.adapter = ViewerHorizontalRecyclerViewAdapter(context) {
                    curationViewer = it
                    setCurationViewer()
                }
            }

            // 툴바 보여주기/숨기기
            binding.viewerDetailConstraintLayout.setOnTouchListener(
                object : OnBFTouchListener(context) {
                    override fun onSingleTap() {
                        showAndHideToolbarEvent.invoke()
                        // Calling super after toggling the toolbar keeps the base single-tap
                        // handling.
                        super.onSingleTap()
                    }
                }
            )
        }

        fun setCurationViewer() {
            val context = itemView.context
            // Without a curationViewer there is nothing to bind, so the views keep whatever state
            // they already had.
            val curationViewer = curationViewer ?: return

            this.binding.apply {
                // The icon and title are shown only when recommend is not null. The bottom layout
                // hides only when both recommend and comment are null.
                viewerHotOrFreeIv.isVisible = curationViewer.recommend != null
                viewerRecommendTv.isVisible = curationViewer.recommend != null
                viewerNextBtn.isVisible = curationViewer.comment != null
                viewerViewAllCommentTv.isVisible = curationViewer.comment != null
                viewerBottomLayout.isVisible = curationViewer.recommend != null || curationViewer.comment != null

                // Recommendation title
                if (curationViewer.recommend != null) {
                    viewerRecommendTv.text = curationViewer.recommend.title

                    val adapter = viewerRecyclerView.adapter
                    // This check keeps updateList from being called if the adapter set in init has
                    // been replaced by another type.
                    if (adapter is ViewerHorizontalRecyclerViewAdapter) {
                        adapter.updateList(seriesIdx, curationViewer.recommend)
                    }
                }

                // Comment Count
                if (curationViewer.comment != null) {
                    viewerViewAllCommentTv.text = context.getString(R.string.comment_count_format, curationViewer.comment.data)
                }
            }
        }

        fun setOnClick() {
            val context = itemView.context

            binding.viewerItemLayout.setOnClickListener {
                // The log label is "<seriesIdx>_<first recommended seriesIdx>", for example 12_34.
                // It reads "null" when there is no recommendation.
                BFMapLog.sendMapLog(context, "비슷한그림체", "뷰어", "$seriesIdx" + "_" + "${curationViewer?.recommend?.itemList?.getOrNull(0)?.seriesIdx}")
                BFGAClickLog.sendGAClickViewerLog(context, binding.viewerRecommendTv.text.toString())

                val data = Intent().apply {
                    // Falls back to 0 when there is no recommendation or its first item has no
                    // seriesIdx.
                    val responseSeriesIdx = curationViewer?.recommend?.itemList?.getOrNull(0)?.seriesIdx ?: 0
                    putExtra("seriesIdx", responseSeriesIdx)
                }

                context.isActivity {
                    // Returns result code 300 with the "seriesIdx" extra to the caller, then
                    // closes.
                    it.setResult(300, data)
                    it.finish()
                }
            }

            // A title tap returns the same result as an item tap but sends no logs.
            binding.viewerRecommendTv.setOnClickListener {
                val data = Intent().apply {
                    val responseSeriesIdx = curationViewer?.recommend?.itemList?.getOrNull(0)?.seriesIdx ?: 0
                    putExtra("seriesIdx", responseSeriesIdx)
                }

                context.isActivity {
                    it.setResult(300, data)
                    it.finish()
                }
            }
        }
    }
}
