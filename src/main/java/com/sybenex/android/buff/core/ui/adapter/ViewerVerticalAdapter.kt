package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGlideUrl
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.model.enums.BFViewerViewType
import com.sybenex.android.buff.databinding.LayoutViewerBottomVerticalBinding
import com.sybenex.android.buff.databinding.LayoutViewerVerticalCopyrightBinding
import com.sybenex.android.buff.databinding.LayoutViewerVerticalItemBinding
import com.sybenex.android.buff.databinding.LayoutViewerYoutubePlayerBinding
import com.sybenex.android.buff.launchWhileAttached
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every server action goes through the constructor callbacks: each takes ids plus a result
 * callback that the bottom row uses to redraw, so the adapter holds no network code of its own.
 * isRecyclerViewScrolling is fixed for the adapter's life; while it is true, image rows are
 * created but never start a load.
 */
class ViewerVerticalAdapter(
    val content: Contents?,
    private val isRecyclerViewScrolling: Boolean,
    private val curation: CurationViewer?,
    var requestManager: RequestManager,
    val displayMetrics: DisplayMetrics,
    val setSeriesPinEvent: (Int, ((Boolean) -> Unit)) -> Unit,
    val setSeriesRatingScoreEvent: (Int, Int, Int, ((Double) -> Unit)) -> Unit,
    val setSeriesLikeEvent: (Int, Int, ((Boolean, Int) -> Unit)) -> Unit,
    val getBannerEvent: (String, Int, Int, ((List<Banner.BannerItem>) -> Unit)) -> Unit,
    val commentActEvent: () -> Unit,
    val nextButtonEvent: () -> Unit,
    val getCurationEvent: (Int, ((CurationViewer) -> Unit)) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ViewerVerticalListener {
        fun onRefresh(position: Int)
    }

    private var mListener: ViewerVerticalListener? = null

    /**
     * Holds the dialog built by the latest onCreateViewHolder; onDetachedFromRecyclerView
     * dismisses it and drops the reference.
     */
    private var loadingDialog: AppCompatDialog? = null

    /**
     * A null argument is ignored, so once a listener is set it can be replaced but not cleared.
     */
    fun setViewerVerticalListener(listener: ViewerVerticalListener?) {
        listener?.let {
            mListener = it
        }
    }

    /**
     * Both start at 0 and are set by updateSeriesData; the bottom row's like, pin, banner and
     * curation requests read them, and a pin tap sends nothing while seriesIdx is still 0.
     */
    var seriesIdx: Int = 0
    var currentEpisodeIdx: Int = 0

    /**
     * curationTitle is written by the bottom row when recommendations arrive; youtubeId is written
     * by the video row's bind and read by YoutubeLayoutPlayerListener when its player becomes
     * ready.
     */
    var curationTitle: String? = null
    var youtubeId = ""

    private var nextEpisodeIdx = 0
    private var prevEpisodeIdx = 0
    private var seriesTitle = ""
    /**
     * next decides, when the bottom row is built, whether that row shows a next-episode link or
     * falls back to recommendations.
     */
    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null

    /**
     * Set from the bottom row's init, so it points at the most recently created bottom holder and
     * stays null until one exists; until then setPinPopupData does nothing.
     */
    private var bottomLayoutViewHolder: BottomLayoutViewHolder? = null
    /**
     * Rewritten on every bind, so it holds the position bound last, which need not be the row on
     * screen.
     */
    private var currentAdapterPosition = 0

    /**
     * Fires the bottom row's heart click as if the user tapped it, running its login check and pin
     * request.
     */
    fun setPinPopupData() {
        bottomLayoutViewHolder?.setPinPopupData()
    }

    /**
     * viewType is the ordinal returned by getItemViewType, so both methods must use the same enum
     * order; any enum value without its own holder gets an image row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "onCreateViewHolder")
        loadingDialog = BFAlertDialogUtils.createLoading(parent.context)
        return when (BFViewerViewType.values()[viewType]) {
            BFViewerViewType.IMAGE -> VerticalViewerViewHolder(
                LayoutViewerVerticalItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            BFViewerViewType.RATE -> BottomLayoutViewHolder(
                LayoutViewerBottomVerticalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            BFViewerViewType.YOUTUBE -> YoutubeLayoutViewHolder(
                LayoutViewerYoutubePlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            BFViewerViewType.COPYRIGHT -> CopyrightLayoutViewHolder(
                LayoutViewerVerticalCopyrightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> VerticalViewerViewHolder(
                LayoutViewerVerticalItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return content?.contents?.run {
            when {
                position == 0 -> BFViewerViewType.COPYRIGHT
                position == this.size + 2 -> BFViewerViewType.RATE
                position == this.size + 1 -> {
                    if (content.episode.videoPath.isNullOrEmpty())
                        BFViewerViewType.RATE
                    else
                        BFViewerViewType.YOUTUBE
                }
                else -> BFViewerViewType.IMAGE
            }
        }?.ordinal ?: BFViewerViewType.IMAGE.ordinal
    }

    override fun getItemCount(): Int {
        val youtubeViewCount = if (content?.episode?.videoPath?.isNotEmpty() == true)
            3
        else
            2
        return (content?.contents?.size ?: 0) + youtubeViewCount
    }

    fun getItemPosition(): Int {
        return currentAdapterPosition
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        Log.d(TAG, "onDetachedFromRecyclerView")
        // The dialog is dismissed and dropped when the adapter leaves its RecyclerView.
        loadingDialog?.dismiss()
        loadingDialog = null

        super.onDetachedFromRecyclerView(recyclerView)
    }


    /**
     * Clearing the bitmap when a holder is recycled keeps a reused image row from showing the
     * earlier page while its next load runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        Log.d(TAG, "onViewRecycled($holder.absoluteAdapterPosition)")
        if (holder is VerticalViewerViewHolder) {
            holder.binding.verticalViewerItemImageview.setImageBitmap(null)
        }

    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        Log.d(TAG, "onFailedToRecycleView($holder.absoluteAdapterPosition)")
        return super.onFailedToRecycleView(holder)
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.d(TAG, "onViewAttachedToWindow($holder.absoluteAdapterPosition)")

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Log.d(TAG, "onViewDetachedFromWindow($holder.absoluteAdapterPosition)")

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Log.d(TAG, "onAttachedToRecyclerView")
    }

    /**
     * Called once a page bitmap arrives. Removing the dimension ratio and setting full width with
     * wrap_content height lets the row take the bitmap's own height. It edits the existing params
     * in place, so the view must sit in a ConstraintLayout or the cast throws.
     */
    fun setBitmapImageView(imageview: AppCompatImageView) {
        Log.d(TAG, "setBitmapImageView")
        val params: ConstraintLayout.LayoutParams =
            imageview.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ""
        imageview.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        imageview.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * Puts a page row into its failed state: drops any bitmap and sets dimensionRatio "0" with a
     * fixed height from BFLayoutUtils.toDp(270, context), so the row keeps a set height with no
     * image in it.
     */
    fun setReloadImageView(context: Context, imageview: AppCompatImageView) {
        Log.d(TAG, "setBitmapImageView")
        imageview.setImageBitmap(null)
        val params: ConstraintLayout.LayoutParams =
            imageview.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "0"
        imageview.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        imageview.layoutParams.height = BFLayoutUtils.toDp(270, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder($holder.absoluteAdapterPosition)")
        this.currentAdapterPosition = holder.bindingAdapterPosition

        when (holder) {
            is VerticalViewerViewHolder -> {
                if (!isRecyclerViewScrolling)
                    holder.bind()
            }
            is BottomLayoutViewHolder -> {
                holder.bind()
            }
            is YoutubeLayoutViewHolder -> {
                holder.bind()
            }
        }

    }

    /**
     * Video row: its container gets full width and wrap_content height, and the player listener it
     * registers has only empty callbacks, so the holder's one effect on playback is bind setting
     * youtubeId.
     */
    inner class YoutubeLayoutViewHolder(binding: LayoutViewerYoutubePlayerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val params: ConstraintLayout.LayoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            binding.viewerYoutubeplayerViewContainer.layoutParams = params
            binding.viewerYouTubePlayerView.addYouTubePlayerListener(object :
                YouTubePlayerListener {
                override fun onApiChange(youTubePlayer: YouTubePlayer) {
                }

                override fun onCurrentSecond(
                    youTubePlayer: YouTubePlayer,
                    second: Float
                ) {
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                }

                override fun onPlaybackQualityChange(
                    youTubePlayer: YouTubePlayer,
                    playbackQuality: PlayerConstants.PlaybackQuality
                ) {
                }

                override fun onPlaybackRateChange(
                    youTubePlayer: YouTubePlayer,
                    playbackRate: PlayerConstants.PlaybackRate
                ) {
                }

                override fun onReady(youTubePlayer: YouTubePlayer) {
                }

                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                }

                override fun onVideoDuration(
                    youTubePlayer: YouTubePlayer,
                    duration: Float
                ) {
                }

                override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                }

                override fun onVideoLoadedFraction(
                    youTubePlayer: YouTubePlayer,
                    loadedFraction: Float
                ) {
                }
            })
        }

        /**
         * Copies a non-empty videoPath into the adapter-wide youtubeId; a null or empty path
         * leaves the previous id in place.
         */
        fun bind() {
            content?.episode?.videoPath?.let {
                if (it != "")
                    youtubeId = it
            }
        }
    }

    /**
     * Page image row; binding is public so onViewRecycled can clear its image view.
     */
    inner class VerticalViewerViewHolder(val binding: LayoutViewerVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {

            val context = binding.root.context
            // On tablets the row gets equal side padding from
            // BFLayoutUtils.getScreenWidthPx(context, 15f) and a gray_0 background; phones keep
            // the layout's defaults.
            if (context != null && BFUtils.isTablet(context)) {
                val tabletPadding =
                    BFLayoutUtils.getScreenWidthPx(context, 15f)
                Log.d(TAG, "tabletPadding = $tabletPadding")
                binding.rootLayout.setPadding(tabletPadding.toInt(), 0, tabletPadding.toInt(), 0)
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_0))
            }
            // Done on every bind so a reused holder never keeps an earlier page while the new load
            // runs.
            binding.verticalViewerItemImageview.setImageBitmap(null)
            // Subtracting one turns the adapter position back into the list index, e.g. adapter
            // position 3 asks to refresh content item 2.
            binding.verticalViewerReload.setOnClickListener {
                mListener?.onRefresh(bindingAdapterPosition - 1)
            }
            if (!isRecyclerViewScrolling) {
                // The reload button is hidden before loading, so a success leaves it hidden, while
                // onLoadFailed or a missing item turns it back on.
                binding.verticalViewerReload.visibility = View.GONE
                // Adapter positions 1..size map to indices 0..size-1; when contents is null the
                // item is null and the else branch shows the reload state.
                val contentItem = content?.contents?.get(bindingAdapterPosition - 1)

                if (contentItem != null) {
                    // The key joins seriesIdx, the item's episodeIdx and the page index, so series
                    // 12, episode 340, page 2 gives "12_340_2"; it is logged as the cache key and
                    // handed to BFGlideUrl along with imagePath.
                    val keyString: String =
                        seriesIdx.toString() + "_" + contentItem.episodeIdx + "_" + (bindingAdapterPosition - 1)
                    Log.d(
                        TAG,
                        "onBindViewHolder: cacheKey = $keyString / index = ${bindingAdapterPosition - 1}"
                    )
                    if (context != null) {
                        // The no-argument CustomTarget asks Glide for the image at its original
                        // size, and the callbacks below resize the view to fit the result.
                        requestManager.asBitmap().load(
                            BFGlideUrl(
                                contentItem.imagePath, keyString
                            )
                        ).into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Params change before the bitmap is set, so the row moves from
                                // its fixed reload height to wrap_content.
                                setBitmapImageView(binding.verticalViewerItemImageview)
                                binding.verticalViewerItemImageview.setImageBitmap(resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // A failed load shows the reload button, whose click calls
                                // onRefresh for this page.
                                binding.verticalViewerReload.visibility = View.VISIBLE
                                setReloadImageView(context, binding.verticalViewerItemImageview)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                } else {
                    // No item at this index, so the row goes straight to the reload state without
                    // a request.
                    Log.d(
                        TAG,
                        "onBindViewHolder($bindingAdapterPosition) NULL : image path is null"
                    )
                    if (context != null) {
                        binding.verticalViewerReload.visibility = View.VISIBLE
                        setReloadImageView(context, binding.verticalViewerItemImageview)
                    }
                }
            }
        }
    }

    inner class CopyrightLayoutViewHolder(binding: LayoutViewerVerticalCopyrightBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Bottom row. bind() runs on every bind, but init runs once per holder: it fixes the
     * next-episode or recommendation section, starts the banner request and wires the click
     * listeners. Those parts therefore reflect adapter state at the moment the holder was created.
     */
    inner class BottomLayoutViewHolder(val binding: LayoutViewerBottomVerticalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var bannerIndex = 0
        /**
         * isBannerSuccess turns true only when the banner callback returns a non-empty list;
         * bannerInfo keeps whatever list came back, even an empty one.
         */
        var isBannerSuccess = false
        var bannerInfo: List<Banner.BannerItem>? = null
        /**
         * Holds the recommendations shown in the three slots, set by setCurationViewer; setOnClick
         * passes this holder to the curation click listeners.
         */
        var curationInfo: List<CurationViewer.Recommend.CurationItem>? = null

        init {
            val context = binding.root.context
            // Registering here lets the adapter's setPinPopupData reach this holder; a later
            // bottom holder replaces it.
            bottomLayoutViewHolder = this
            // The viewer publishes the count of the episode it shows again (after the comments),
            // heard while the view is attached.
            binding.root.launchWhileAttached { BottomCommentObserver(this@BottomLayoutViewHolder, context).observe() }
            // Dispatchers.Main posts the block instead of running it at once, so requestLayout
            // runs after the rest of init has changed the bottom layout's params and contents.
            CoroutineScope(Dispatchers.Main).launch {
                binding.viewerBottomLayout.requestLayout()
            }
            // On tablets the bottom block is held to a width of BFLayoutUtils.dpToPx(context,
            // 360F) instead of its layout width.
            if (BFUtils.isTablet(context)) {
                val params =
                    binding.viewerBottomLayout.layoutParams as ConstraintLayout.LayoutParams
                params.width = BFLayoutUtils.dpToPx(context, 360F).toInt()
                binding.viewerBottomLayout.layoutParams = params
            }
            // Find the Layout for next Episode.
            next?.let { nextEpisode ->
                nextEpisode.episodeIdx?.let {
                    // A next-episode link needs both next and its episodeIdx; then recommendations
                    // are hidden and the next block is shown. If either is null, setNoNextEpisode
                    // runs instead.
                    binding.viewerRecommendLayout.visibility = View.GONE
                    binding.viewerNextLayout.visibility = View.VISIBLE

                    // The empty check reads content.episode.next.coverImgPath, while the loaded
                    // path comes from the next field given to updateSeriesData; an empty or
                    // missing cover falls back to listImgPath. Either path is appended to the base
                    // from BFUtils.getCDNUrl.
                    val coverImgPath = content?.episode?.next?.coverImgPath ?: ""
                    if (coverImgPath == "") {
                        requestManager.asBitmap()
                            .load("${BFUtils.getCDNUrl(context)}${nextEpisode.listImgPath}")
                            .into(binding.viewerNextIv)
                    } else {
                        requestManager.asBitmap()
                            .load("${BFUtils.getCDNUrl(context)}${nextEpisode.coverImgPath}")
                            .into(binding.viewerNextIv)
                    }


                    // 미리보기 처리
                    if (nextEpisode.isPreview == true) {
                        // The preview text is set first, so the ordered check below can keep it or
                        // overwrite it.
                        binding.viewerNextTv.text = "미리보기 화차 감상하기"
                        binding.viewerNextContentIv.visibility = View.VISIBLE
                        binding.viewerNextArrowIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_btn_arrow_vertical_next
                            )
                        )
                    }


                    // An episode that is not ordered keeps the preview label, or else takes the
                    // payment label below.
                    nextEpisode.isEpisodeOrdered?.takeIf { it || nextEpisode.isPreview == true }?.also {
                        // Traced cases: ordered true replaces the text and hides
                        // viewerNextContentIv; ordered false with isPreview true passes takeIf but
                        // changes nothing, keeping the preview text; ordered false without a
                        // preview, or ordered null even with a preview, falls through to the
                        // payment branch.
                        if (it) {
                            binding.viewerNextTv.text = "다음화 감상하기"
                            binding.viewerNextContentIv.visibility = View.GONE
                            binding.viewerNextArrowIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context, R.drawable.ic_btn_arrow_vertical_next
                                )
                            )
                        }
                    } ?: run {
                        // isPaymentEpisode true gives the same text as an ordered episode but
                        // shows viewerNextContentIv; false or null gives the other text with the
                        // icon hidden.
                        nextEpisode.isPaymentEpisode?.also {
                            // 유료 화차면
                            if (it) {
                                binding.viewerNextTv.text = "다음화 감상하기"
                                binding.viewerNextContentIv.visibility = View.VISIBLE
                                binding.viewerNextArrowIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, R.drawable.ic_btn_arrow_vertical_next
                                    )
                                )
                            } else {
                                binding.viewerNextTv.text = "다음화 무료로 감상하기"
                                binding.viewerNextContentIv.visibility = View.GONE
                                binding.viewerNextArrowIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, R.drawable.ic_btn_arrow_vertical_next
                                    )
                                )
                            }
                        } ?: run {
                            binding.viewerNextTv.text = "다음화 무료로 감상하기"
                            binding.viewerNextContentIv.visibility = View.GONE
                            binding.viewerNextArrowIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context, R.drawable.ic_btn_arrow_vertical_next
                                )
                            )
                        }
                    }

                    // The title is set in every next-episode case, after the label.
                    binding.viewerNextEpisodeTv.text = nextEpisode.episodeTitle
                } ?: run {
                    // next exists but has no episodeIdx, so it is treated as having no next
                    // episode.
                    setNoNextEpisode(context)
                }
            } ?: run {
                // There is no next episode at all.
                setNoNextEpisode(context)
            }
            if (!isBannerSuccess) {
                getBanner()
            }

            setOnClick()
        }

        fun setPinPopupData() {
            // callOnClick runs the OnClickListener that setOnClick put on viewerHeartLayout, with
            // no touch event involved.
            binding.viewerHeartLayout.callOnClick()
        }

        /**
         * Hides the next-episode block and fills in recommendations. It uses the constructor's
         * curation when that is present; otherwise it asks getCurationEvent for seriesIdx and
         * fills the block when the callback returns.
         */
        private fun setNoNextEpisode(context: Context) {
            binding.viewerNextLayout.visibility = View.GONE
            curation?.let {
                // set Curation Data
                setCurationViewer(context, it)
            } ?: run {
                // Request Curation Data
                getCurationEvent(seriesIdx) {
                    setCurationViewer(context, it)
                }
            }
        }

        /**
         * Requests banners for the "episodeViewer" placement with the current series and episode
         * ids. The callback only stores the list and toggles viewerBannerIv, so an empty list
         * hides the banner and leaves isBannerSuccess false.
         */
        private fun getBanner() {
            Log.d(TAG, "getBanner: ")
            val context = binding.root.context
            getBannerEvent(
                "episodeViewer", seriesIdx, currentEpisodeIdx
            ) { bannerList ->
                bannerInfo = bannerList
                isBannerSuccess = bannerList.isNotEmpty()
                binding.viewerBannerIv.visibility =
                    if (bannerList.isEmpty()) View.GONE else View.VISIBLE
            }
        }


        /**
         * Copies the recommendation title to the adapter and the item list to this holder, then
         * fills up to three slots. Slot 1 uses get(0), which stays in range because curationNum is
         * non-zero; slots 2 and 3 use getOrNull, so a list of 2 leaves slot 3 as the layout had
         * it. An empty or null list hides the block again.
         */
        private fun setCurationViewer(context: Context, result: CurationViewer) {
            Log.d(TAG, "setCurationViewer: ")
            curationTitle = result.recommend?.title
            curationInfo = result.recommend?.itemList

            binding.viewerRecommendLayout.visibility = View.VISIBLE
            binding.viewerRecommendTv.text = result.recommend?.title ?: ""
            val curationNum = result.recommend?.itemList?.size ?: 0

            if (curationNum != 0) {
                result.recommend?.itemList?.get(0)?.let {
                    requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default)
                        .load("${BFUtils.getCDNUrl(context)}${it.coverImgPath}")
                        .into(binding.viewerRecommendSeries1)
                    binding.viewerRecommendSeries1.roundAll(BFLayoutUtils.dpToPx(context, 3F))

                    // Each badge is hidden first and shown only when its condition holds, so
                    // nothing from an earlier call lingers.
                    binding.viewerRecommendSeriesOriginalBadge1.visibility = View.GONE
                    if (it.badgeCode?.find { badge -> badge.code == 100005 } != null) {
                        binding.viewerRecommendSeriesOriginalBadge1.visibility = View.VISIBLE
                    }

                    binding.viewerRecommendSeriesMoamuBadge1.visibility = View.GONE
                    if (it.isWaitFree) {
                        binding.viewerRecommendSeriesMoamuBadge1.visibility = View.VISIBLE
                    }


                    // Both badges visible gives the combo images, and the original badge alone
                    // gives the single images. The isWaitFree badge alone keeps the image the
                    // layout gave it: for example, isWaitFree true with no 100005 code sets no
                    // image here.
                    if (binding.viewerRecommendSeriesOriginalBadge1.isVisible) {
                        if (binding.viewerRecommendSeriesMoamuBadge1.isVisible) {
                            binding.viewerRecommendSeriesOriginalBadge1.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            binding.viewerRecommendSeriesMoamuBadge1.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            binding.viewerRecommendSeriesOriginalBadge1.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            binding.viewerRecommendSeriesMoamuBadge1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }
                }
                // Slot 2 applies slot 1's loading and badge rules to the second item.
                result.recommend?.itemList?.getOrNull(1)?.let {
                    requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default)
                        .load("${BFUtils.getCDNUrl(context)}${it.coverImgPath}")
                        .into(binding.viewerRecommendSeries2)
                    binding.viewerRecommendSeries2.roundAll(BFLayoutUtils.dpToPx(context, 3F))
                    binding.viewerRecommendSeriesOriginalBadge2.visibility = View.GONE
                    if (it.badgeCode?.find { badge -> badge.code == 100005 } != null) {
                        binding.viewerRecommendSeriesOriginalBadge2.visibility = View.VISIBLE
                    }

                    binding.viewerRecommendSeriesMoamuBadge2.visibility = View.GONE
                    if (it.isWaitFree) {
                        binding.viewerRecommendSeriesMoamuBadge2.visibility = View.VISIBLE
                    }


                    if (binding.viewerRecommendSeriesOriginalBadge2.isVisible) {
                        if (binding.viewerRecommendSeriesMoamuBadge2.isVisible) {
                            binding.viewerRecommendSeriesOriginalBadge2.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            binding.viewerRecommendSeriesMoamuBadge2.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            binding.viewerRecommendSeriesOriginalBadge2.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            binding.viewerRecommendSeriesMoamuBadge2.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }
                }
                // Slot 3 applies the same rules to the third item.
                result.recommend?.itemList?.getOrNull(2)?.let {
                    requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default)
                        .load("${BFUtils.getCDNUrl(context)}${it.coverImgPath}")
                        .into(binding.viewerRecommendSeries3)
                    binding.viewerRecommendSeries3.roundAll(BFLayoutUtils.dpToPx(context, 3F))
                    binding.viewerRecommendSeriesOriginalBadge3.visibility = View.GONE
                    if (it.badgeCode?.find { badge -> badge.code == 100005 } != null) {
                        binding.viewerRecommendSeriesOriginalBadge3.visibility = View.VISIBLE
                    }

                    binding.viewerRecommendSeriesMoamuBadge3.visibility = View.GONE
                    if (it.isWaitFree) {
                        binding.viewerRecommendSeriesMoamuBadge3.visibility = View.VISIBLE
                    }


                    if (binding.viewerRecommendSeriesOriginalBadge3.isVisible) {
                        if (binding.viewerRecommendSeriesMoamuBadge3.isVisible) {
                            binding.viewerRecommendSeriesOriginalBadge3.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            binding.viewerRecommendSeriesMoamuBadge3.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            binding.viewerRecommendSeriesOriginalBadge3.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            binding.viewerRecommendSeriesMoamuBadge3.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }
                }
            } else {
                // No items, so the block made visible above is hidden; curationTitle and
                // curationInfo have still been updated.
                binding.viewerRecommendLayout.visibility = View.GONE
            }
        }

        /**
         * Wires every bottom-row control once per holder. The like and pin lambdas read seriesIdx
         * and currentEpisodeIdx when tapped, not when wired, so a later updateSeriesData still
         * changes what they send.
         */
        private fun setOnClick() {
            val context = binding.root.context
            // A recommendation closes the viewer with result 300 and its seriesIdx; the series
            // home opens that series.
            binding.viewerRecommendSeries1Layout.setOnSingleClickListener(context, FirstCurationClickListener(context, this@ViewerVerticalAdapter, this))
            binding.viewerRecommendSeries2Layout.setOnSingleClickListener(context, SecondCurationClickListener(context, this@ViewerVerticalAdapter, this))
            binding.viewerRecommendSeries3Layout.setOnSingleClickListener(context, ThirdCurationClickListener(context, this@ViewerVerticalAdapter, this))
            binding.viewerBannerIv.setOnSingleClickListener(context, ViewerVerticalAdapterBannerClickListener(this, context))
            // After the login check, an unrated episode opens the rating dialog, which sends the
            // chosen score (1..10).
            binding.viewerRatingScoreLayout.setOnSingleClickListener(context, BottomLayoutRatingClick(context, this@ViewerVerticalAdapter, this))
            // Like and heart use plain setOnClickListener, which is the listener callOnClick in
            // setPinPopupData triggers for the heart. The like request needs only the login check;
            // its callback sets the icon, the colour and the returned count.
            binding.viewerThumbsUpLayout.setOnClickListener {
                if (BFUtils.checkLoginPopup(context, "like", seriesIdx)) {
                    setSeriesLikeEvent(seriesIdx, currentEpisodeIdx
                    ) { isLiked, score ->
                        if (isLiked) {
                            binding.viewerThumbsUpIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on
                                )
                            )
                            binding.viewerThumbsUpTv.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.blue_400
                                )
                            )
                        } else {
                            binding.viewerThumbsUpIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                                )
                            )
                            binding.viewerThumbsUpTv.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.gray_50
                                )
                            )
                        }
                        binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(score)
                    }
                }
            }
            binding.viewerHeartLayout.setOnClickListener {
                // The pin request also needs a non-zero seriesIdx, so a heart tap before
                // updateSeriesData sends nothing past the login check; its callback changes only
                // the icon and colour.
                if (BFUtils.checkLoginPopup(context, "favorite", seriesIdx) && seriesIdx != 0) {
                    setSeriesPinEvent(seriesIdx) { isPinned ->
                        if (isPinned) {
                            binding.viewerHeartIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context, R.drawable.ic_icon_viewer_evaluation_heart_on
                                )
                            )
                            binding.viewerHeartTv.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.pink_400
                                )
                            )
                        } else {
                            binding.viewerHeartIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context, R.drawable.ic_icon_viewer_evaluation_heart_off
                                )
                            )
                            binding.viewerHeartTv.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.gray_50
                                )
                            )
                        }
                    }
                }
            }
            // Comments and the next-episode block forward to the host through commentActEvent and
            // nextButtonEvent.
            binding.viewerViewAllCommentTv.setOnSingleClickListener(context, { _ ->
                commentActEvent()
            })
            binding.viewerNextLayout.setOnSingleClickListener(context, {
                nextButtonEvent()
            })
        }

        /**
         * Redraws the per-episode state on every bind: rating, like and pin from content.episode,
         * then the comment label.
         */
        fun bind() {
            val context = binding.root.context

            // With no content, the rating, like and pin views keep what they showed before, and
            // only the comment label is set.
            if (content != null) {
                // Set Episode Rating Score
                content.episode.isScored?.let {
                    // isScored only picks the star and colour; the average score text is set the
                    // same way whether it is true, false or null.
                    if (it) {
                        binding.viewerRatingScoreIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_icon_viewer_evaluation_star_on
                            )
                        )
                        binding.viewerRatingScoreTv.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.blue_400
                            )
                        )
                    } else {
                        binding.viewerRatingScoreIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_icon_viewer_evaluation_star_off
                            )
                        )
                        binding.viewerRatingScoreTv.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.gray_50
                            )
                        )
                    }
                    binding.viewerRatingScoreTv.text = "${content.episode.episodeAvgScore}"
                } ?: run {
                    binding.viewerRatingScoreIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_icon_viewer_evaluation_star_off
                        )
                    )
                    binding.viewerRatingScoreTv.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.gray_50
                        )
                    )
                    binding.viewerRatingScoreTv.text = "${content.episode.episodeAvgScore}"
                }
                // Set Episode Like Score
                content.episode.isLiked?.let {
                    // Likes follow the same three-way pattern, and a null likedScore is shown as
                    // 0.
                    if (it) {
                        binding.viewerThumbsUpIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on
                            )
                        )
                        binding.viewerThumbsUpTv.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.blue_400
                            )
                        )
                    } else {
                        binding.viewerThumbsUpIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                            )
                        )
                        binding.viewerThumbsUpTv.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.gray_50
                            )
                        )
                    }
                    binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(
                        content.episode.likedScore ?: 0
                    )
                } ?: run {
                    binding.viewerThumbsUpIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                        )
                    )
                    binding.viewerThumbsUpTv.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.gray_50
                        )
                    )
                    binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(
                        content.episode.likedScore ?: 0
                    )
                }


                // Set Episode Pin Score
                content.episode.pin?.let {
                    // pin.score 1 draws the pink heart and 0 the gray one; any other score leaves
                    // the icon and colour from the previous bind.
                    if (it.score == 1) {
                        binding.viewerHeartIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_icon_viewer_evaluation_heart_on
                            )
                        )
                        binding.viewerHeartTv.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.pink_400
                            )
                        )
                    } else if (it.score == 0) {
                        binding.viewerHeartIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_icon_viewer_evaluation_heart_off
                            )
                        )
                        binding.viewerHeartTv.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.gray_50
                            )
                        )
                    }
                } ?: run {
                    binding.viewerHeartIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_icon_viewer_evaluation_heart_off
                        )
                    )
                    binding.viewerHeartTv.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.gray_50
                        )
                    )
                }
            }

            // A null content, a null count or a count of 0 shows the plain label; any other count
            // is appended in brackets after BFUtils.getNumberComma.
            if ((content?.episode?.commentCount ?: 0) == 0) {
                binding.viewerViewAllCommentTv.text = "댓글 쓰기"
            } else {
                binding.viewerViewAllCommentTv.text =
                    "댓글 전체보기 (${(BFUtils.getNumberComma(content?.episode?.commentCount ?: 0))})"
            }
        }
    }

    /**
     * Stores the ids and neighbours of the current episode. Call it before the bottom row is
     * created, since that row's init reads next and seriesIdx only once. It does not notify the
     * adapter, so rows already bound are not redrawn.
     */
    fun updateSeriesData(
        seriesIdx: Int,
        currentEpisodeIdx: Int,
        nextEpisodeIdx: Int,
        prevEpisodeIdx: Int,
        seriesTitle: String,
        next: Contents.Next?,
        prev: Contents.Prev?
    ) {
        this.seriesIdx = seriesIdx
        this.currentEpisodeIdx = currentEpisodeIdx
        this.nextEpisodeIdx = nextEpisodeIdx
        this.prevEpisodeIdx = prevEpisodeIdx
        this.seriesTitle = seriesTitle
        this.next = next
        this.prev = prev
    }

    companion object {
        private const val TAG = "ViewerVerticalAdapter"
    }
}
