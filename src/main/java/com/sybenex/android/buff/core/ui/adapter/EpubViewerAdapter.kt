package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.EpubPageInfo
import com.sybenex.android.buff.core.model.EpubViewInfo
import com.sybenex.android.buff.core.model.enums.BFViewerViewType
import com.sybenex.android.buff.databinding.LayoutEpubViewerViewpagerItemBinding
import com.sybenex.android.buff.databinding.LayoutViewerBottomHorizontalBinding
import com.sybenex.android.buff.databinding.LayoutViewerBottomVerticalBinding
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalCopyrightBinding
import com.sybenex.android.buff.databinding.LayoutViewerVerticalCopyrightBinding
import com.sybenex.android.buff.databinding.LayoutViewerYoutubePlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Log tag for the debug messages in onCreateViewHolder.
 */
private const val TAG = "EpubHtmlTextViewerAdapter"

/**
 * Epub Text Adapter
 */
class EpubViewerAdapter(
    private val mContext: Context,
    private val contents: Contents?,
    private val seriesIdx: Int,
    private val currentEpisodeIdx: Int,
    private val nextEpisodeIdx: Int?,
    private val isHorizontalScroll: Boolean, // true - 가로, false - 세로
    private val isLandScape: Boolean,
    private val hasYouTubeUrl: Boolean,
    private val epubAdapterItemCount: Int,
    private val curationViewer: CurationViewer?,
    private val epubHtmlPageList: MutableList<EpubPageInfo>?,
    private val epubHtmlContentsViewList: MutableList<EpubViewInfo>?,
    private val setSeriesPinEvent: (episodeIndex: Int, callback: (isVerticalRecommend: Boolean) -> Unit) -> Unit,
    private val setSeriesRatingScoreEvent: (scoreRate: Int, score: Int, episodeIndex: Int, callback: (rateScore: Double) -> Unit) -> Unit,
    private val setSeriesLikeEvent: (hasLike: Int, episodeIndex: Int, callback: (statusLike: Boolean, likeCount: Int) -> Unit) -> Unit,
    private val getBannerEvent: (adid: String, seriesId: Int, episodeId: Int, callback: (bannerList: List<Banner.BannerItem>) -> Unit) -> Unit,
    private val commentActEvent: () -> Unit,
    private val setBottomNextButtonEvent: (isNextEpisode: Boolean) -> Unit,
    private val setYouTubePlayerEvent: (player: YouTubePlayer) -> Unit,
    val getCurationEvent: (episodeId: Int, curationCallback: (curationViewer: CurationViewer) -> Unit) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onBindViewHolder when the last page is bound, and only the latest bound holder is
     * kept. Only one of these two fields is ever filled, because onCreateViewHolder builds just
     * the holder type that matches isHorizontalScroll.
     */
    private var bottomVerticalHolder: ViewerBottomVerticalViewHolder? = null
    private var bottomHorizontalHolder: ViewerBottomHorizontalViewHolder? = null

    companion object {
        /**
         * Both checks compare with ==, so two pages count as the same item only when they are
         * fully equal; any change in an EpubPageInfo counts as a different item, not as a changed
         * one.
         */
        val diffUtil = object : DiffUtil.ItemCallback<EpubPageInfo>() {
            override fun areItemsTheSame(
                oldItem: EpubPageInfo,
                newItem: EpubPageInfo
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: EpubPageInfo,
                newItem: EpubPageInfo
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * viewType is the ordinal from getItemViewType, so values()[viewType] gets the enum constant
     * back; an int outside the enum's range would throw here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "onCreateViewHolder")
        val holder: RecyclerView.ViewHolder =
            when (BFViewerViewType.values()[viewType]) {
                BFViewerViewType.EPUB_CONTENTS -> {
                    EpubHtmlContentsViewerViewHolder(
                        LayoutEpubViewerViewpagerItemBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ),
                        isHorizontalScroll
                    )
                }
                BFViewerViewType.COPYRIGHT -> {
                    Log.d(TAG, "onCreateViewHolder: COPYRIGHT / setting = $isHorizontalScroll")
                    if (isHorizontalScroll)
                        ViewerHorizontalCopyrightViewHolder(
                            LayoutViewerHorizontalCopyrightBinding.inflate(
                                LayoutInflater.from(
                                    parent.context
                                ), parent, false
                            )
                        )
                    else
                        ViewerVerticalCopyrightViewHolder(
                            LayoutViewerVerticalCopyrightBinding.inflate(
                                LayoutInflater.from(
                                    parent.context
                                ), parent, false
                            )
                        )
                }
                // This holder gets its contents and player callback only here; onBindViewHolder
                // does nothing for it, so all of its setup happens when it is created.
                BFViewerViewType.YOUTUBE -> {
                    ViewerYouTubeViewHolder(
                        LayoutViewerYoutubePlayerBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ),
                        contents,
                        isHorizontalScroll,
                        setYouTubePlayerEvent
                    )
                }
                // Both bottom holders get the same arguments and callbacks; only the layout
                // binding differs with scroll direction.
                BFViewerViewType.RATE -> {
                    if (isHorizontalScroll) {
                        ViewerBottomHorizontalViewHolder(
                            LayoutViewerBottomHorizontalBinding.inflate(
                                LayoutInflater.from(
                                    parent.context
                                ), parent, false
                            ),
                            contents,
                            seriesIdx,
                            currentEpisodeIdx,
                            nextEpisodeIdx,
                            curationViewer,
                            setSeriesPinEvent,
                            setSeriesRatingScoreEvent,
                            setSeriesLikeEvent,
                            getBannerEvent,
                            commentActEvent,
                            setBottomNextButtonEvent,
                            getCurationEvent
                        )
                    } else {
                        ViewerBottomVerticalViewHolder(
                            LayoutViewerBottomVerticalBinding.inflate(
                                LayoutInflater.from(
                                    parent.context
                                ), parent, false
                            ),
                            contents,
                            seriesIdx,
                            currentEpisodeIdx,
                            nextEpisodeIdx,
                            curationViewer,
                            setSeriesPinEvent,
                            setSeriesRatingScoreEvent,
                            setSeriesLikeEvent,
                            getBannerEvent,
                            commentActEvent,
                            setBottomNextButtonEvent,
                            getCurationEvent
                        )
                    }
                }
                else -> {
                    // Any other enum constant falls back to a content page.
                    EpubHtmlContentsViewerViewHolder(
                        LayoutEpubViewerViewpagerItemBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ),
                        isHorizontalScroll
                    )
                }
            }
        return holder
    }

    /**
     * The count comes from the constructor, not from the lists. Positions 1 to itemCount-2 read
     * list index position-1, so the count must fit the list sizes. For example, 10 pages with no
     * YouTube give a count of 12 (indices 0 to 9); with YouTube it is 13, and position 11 is the
     * video page.
     */
    override fun getItemCount(): Int {
        return epubAdapterItemCount
    }

    /**
     * Forwards to whichever bottom holder has been bound, and does nothing until the last page has
     * been bound at least once.
     */
    fun setPinPopupData() {
        bottomVerticalHolder?.setPinPopupData()
        bottomHorizontalHolder?.setPinPopupData()
    }

    override fun getItemViewType(position: Int): Int {
        var viewType: BFViewerViewType
        viewType = when {
            position == 0 -> BFViewerViewType.COPYRIGHT
            position == itemCount - 1 -> BFViewerViewType.RATE
            (BFUtils.isTablet(mContext) && isLandScape && isHorizontalScroll) -> BFViewerViewType.EPUB_CONTENTS
            (position == itemCount - 2 && hasYouTubeUrl) -> BFViewerViewType.YOUTUBE
            else -> BFViewerViewType.EPUB_CONTENTS
        }
        // The ordinal is decoded against the same enum in onCreateViewHolder, so the two methods
        // must keep using the same BFViewerViewType.
        return viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EpubHtmlContentsViewerViewHolder -> {
                if (isHorizontalScroll) { // 가로
                    if (epubHtmlPageList?.isNotEmpty() == true)
                        holder.bind(epubHtmlPageList[position - 1].pageView)
                } else { // 세로
                    // Vertical mode reads per-item views from a separate list, with the same
                    // one-position offset.
                    if (!epubHtmlContentsViewList.isNullOrEmpty()) {
                        // Text view takes precedence; fall back to the image view
                        epubHtmlContentsViewList[position - 1].epubTextViewInfo?.epubTextView?.let {
                            holder.bind(it)
                        } ?: run {
                            // Used only when the item has no text view. If neither view is
                            // present, nothing is bound.
                            epubHtmlContentsViewList!![position - 1].epubImageViewInfo?.epubImageView?.let {
                                holder.bind(it)
                            }
                        }
                    }
                }
            }
            is ViewerYouTubeViewHolder -> {
            }
            is ViewerBottomVerticalViewHolder -> {
                // Keeping the reference lets setPinPopupData reach this holder after binding.
                bottomVerticalHolder = holder
                holder.bind()
            }
            is ViewerBottomHorizontalViewHolder -> {
                // The horizontal counterpart of the field above, set for the same reason.
                bottomHorizontalHolder = holder
                holder.bind()
            }
        }
    }
}
