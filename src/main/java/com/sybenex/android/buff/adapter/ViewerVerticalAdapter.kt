package com.sybenex.android.buff.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.CommentActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.EpisodeContent
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.CurationViewer
import com.sybenex.android.buff.model.vo.Episode
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFLayoutUtils.dpToPx
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.BFUtils.getCDNUrl
import com.sybenex.android.buff.util.BFUtils.getNumberComma
import com.sybenex.android.buff.util.BFWebViewUtils
import com.sybenex.android.buff.view.ViewerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Random

/**
 * context may be null. Most UI steps are skipped through context?.let, but several bottom-panel
 * steps use context!! and so need a non-null context. episodeArray must be non-null whenever the
 * RecyclerView asks for the item count, and its size is the row count, null entries included.
 * displayMetrics supplies the screen width used to scale episode images, and requestManager is the
 * Glide manager for the bottom panel's banner, next-episode and recommendation images.
 */
class ViewerVerticalAdapter(
    var context: Context?,
    var contents: Contents?,
    var episodeArray: Array<Episode?>?,
    var requestManager: RequestManager?,
    var seriesType: Int?,
    val displayMetrics: DisplayMetrics
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created on first use by createSubscriptions. It collects the bottom panel's event
     * subscription and its banner, curation, like and pin requests. onDetachedFromRecyclerView
     * clears it, which disposes what it holds but keeps the container usable, so later adds still
     * work if the adapter is attached again.
     */
    private val subscriptions: CompositeDisposable by lazy { createSubscriptions() }
    /**
     * Source of the banner, curation, like and pin requests. It is internal and mutable, so code
     * elsewhere in the module can replace it before the bottom panel makes its first request.
     */
    internal var bfRemoteDataSourceImpl: BFRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * Stays null until the user toggles the pin in this adapter. While it is null, binding falls
     * back to contents.episode.pin. After a toggle, the value from the server's reply is stored
     * here and takes priority on every rebind.
     */
    private var isPin: Boolean? = null
    /**
     * Uses the same scheme as isPin, for the like button. While it is null,
     * contents.episode.isLiked and its likedScore are shown. Otherwise this flag and likedScore,
     * both taken from the last setSeriesLike reply, are shown, and a missing likedScore is drawn
     * as 0.
     */
    private var isLiked: Boolean? = null
    private var likedScore: Int? = null
    /**
     * Rating state kept apart from the episode data. Binding uses the episode's isScored and
     * episodeAvgScore only while both of these fields are null. Once either is set, binding reads
     * both with !!, so both must be non-null from then on.
     */
    internal var isRatingScored: Boolean? = null
    internal var episodeAvgScore: Double? = null

    /**
     * The most recent bottom-panel holder built in onCreateViewHolder, kept so setPinPopupData can
     * reach it. It is null until that row has been created.
     */
    private var bottomLayoutViewHolder: BottomLayoutViewHolder? = null

    /**
     * seriesTitle, prev, next and the episode indices are set only by updateSeriesData. next and
     * seriesTitle are read once, in the bottom holder's constructor, so the next-episode card
     * reflects whatever values are present when that holder is built.
     */
    private var seriesTitle = ""
    private var prev: Contents.Prev? = null
    private var next: Contents.Next? = null
    internal var currentEpisodeIdx: Int = 0
    private var prevEpisodeIdx: Int = 0
    private var nextEpisodeIdx: Int = 0
    /**
     * Title of the current curation. getCurationViewer sets it, and it is sent as the label of the
     * recommend-slot click logs, with an empty string sent while it is null.
     */
    private var curationTitle: String? = null
    /**
     * Passed to the banner, curation, like, pin and rating calls. The pin click is ignored while
     * it is 0.
     */
    internal var seriesIdx: Int = 0

    /**
     * Callback for the reload button shown on image rows whose episode entry has isEmpty set to
     * true.
     */
    interface viewerVerticalListener {
        fun onRefresh()
    }

    /**
     * Forwards to the bottom holder, which simulates a tap on its pin button. Nothing happens if
     * the bottom row has not been created yet.
     */
    fun setPinPopupData() {
        bottomLayoutViewHolder?.setPinPopupData()
    }

    private var mListener: viewerVerticalListener? = null
    /**
     * A null listener is ignored, so once a listener is set it can be replaced but never cleared.
     */
    fun setViewerVerticalListener(listener: viewerVerticalListener?) {
        if (listener != null) {
            mListener = listener
        }
    }

    private var patternImage: Drawable? = null

    private var view: View? = null

    private var mViewerView: ViewerView.View? = null
    /**
     * Follows the same rule as setViewerViewListener's sibling setViewerVerticalListener: null is
     * ignored. The stored view receives the next-episode tap from the bottom panel.
     */
    fun setViewerViewListener(viewerView: ViewerView.View?) {
        if (viewerView != null) {
            mViewerView = viewerView
        }
    }

    /**
     * Built with BFAlertDialogUtils.createLoading when a holder is created, then dismissed and
     * dropped when the adapter detaches.
     */
    private var loadingDialog: AppCompatDialog? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context?.let {
            loadingDialog = BFAlertDialogUtils.createLoading(it)
        }

        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_viewer_vertical_item, parent, false)
                return VerticalViewerViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_viewer_bottom, parent, false)
                // Building this holder runs its constructor. That constructor fires the banner
                // request and, depending on next, either fills the next-episode card or starts the
                // curation request.
                bottomLayoutViewHolder = BottomLayoutViewHolder(view)

                return bottomLayoutViewHolder!!
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_youtube_player, parent, false)
                return YoutubeLayoutViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_viewer_vertical_copyright, parent, false)
                return CopyrightLayoutViewHolder(view)
            }
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_viewer_vertical_item, parent, false)
        return VerticalViewerViewHolder(view)
    }

    /**
     * The type comes from the episode entry at the same position. A null entry gives 0, which is
     * an image row.
     */
    override fun getItemViewType(position: Int): Int {
        return episodeArray?.get(position)?.viewType ?: 0
    }

    /**
     * Replaces the entry at position, for example with one whose bitmap has just arrived; the
     * position must be inside the array. The final notifyDataSetChanged rebinds every row, so
     * onBindViewHolder picks up the new entry.
     */
    fun addBitmapImage(episode: Episode?, position: Int) {
        episodeArray?.set(position, episode)
        notifyItemRangeInserted(episodeArray?.size!!, itemCount)
        notifyDataSetChanged()
    }

    /**
     * Requires episodeArray to be non-null. The row count is the array size, null entries
     * included.
     */
    override fun getItemCount(): Int {
        return episodeArray!!.size
    }

    /**
     * Dismisses the loading dialog and clears subscriptions. This disposes pending banner,
     * curation and click requests and the comment-count subscription, so their callbacks no longer
     * write to views of a detached list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        loadingDialog?.dismiss()
        loadingDialog = null

        subscriptions.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Image rows take their content from one of three sources. An entry with isEmpty true shows
     * the reload button, an entry with isEmpty false uses its stored bitmap, and an entry with no
     * isEmpty value is loaded from contents through Glide. The bottom row chooses local or server
     * state for rating, like and pin. The YouTube row only records the video id on the adapter.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is VerticalViewerViewHolder) {
            // visible is set once a bitmap is present, and isLoading once a Glide load has
            // started. If neither is set, the row gets the fixed-height placeholder below.
            var visible = false
            var isLoading = false
            // Reset first because holders are reused. Without this, a row that once showed the
            // reload button would keep showing it after it is rebound to a loaded image.
            holder.verticalViewerReload.visibility = View.GONE
            if (episodeArray?.get(position)?.isEmpty != null) {
                if (episodeArray?.get(position)?.isEmpty!!) {
                    holder.verticalViewerReload.visibility = View.VISIBLE
                } else {
                    // With isEmpty false but no bitmap, neither flag is set and the row falls
                    // through to the placeholder.
                    val bitmap = episodeArray?.get(position)?.bitmap ?: null
                    if (bitmap != null) {
                        holder.verticalViewerReload.visibility = View.GONE
                        if (!bitmap.isRecycled) {
                            // Clearing dimensionRatio lets the explicit width and height take
                            // effect. Both sides are multiplied by screen width over bitmap width,
                            // so the image fills the width and keeps its shape. For example, an
                            // 800x2400 bitmap on a 1080-pixel-wide screen gets a factor of 1.35
                            // and becomes 1080x3240.
                            holder.verticalViewerItemImageView.apply {
                                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ""
                                layoutParams.width =
                                    (bitmap.width * (displayMetrics.widthPixels / bitmap.width.toFloat())).toInt()
                                layoutParams.height =
                                    (bitmap.height * (displayMetrics.widthPixels / bitmap.width.toFloat())).toInt()
                                setImageBitmap(bitmap)
                            }
                        }
                        // Set even when the bitmap is recycled and the sizing above is skipped, so
                        // such a row gets no placeholder either.
                        visible = true
                    }
                }
            } else {
                // Adapter positions run one ahead of contents.contents: position 3 reads entry 2.
                val item = contents?.contents?.get(position - 1)

                if (item != null) {
                    context?.let {
                        // The result is handed to BitmapTarget together with this holder and this
                        // adapter. The holder is not sized here, so the placeholder step below is
                        // skipped.
                        Glide.with(it)
                            .asBitmap()
                            .load(item.imagePath)
                            .into(BitmapTarget(holder, this@ViewerVerticalAdapter))
                        isLoading = true
                    }
                }
            }

            // Nothing shown and nothing loading: reserve a fixed-height placeholder
            if (!visible && !isLoading) {
                // Width matches the parent, and the height comes from BFLayoutUtils.toDp(270,
                // context), so a row with nothing to show still takes up vertical space.
                context?.let {
                    holder.verticalViewerItemImageView.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "0"
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height =
                            BFLayoutUtils.toDp(270, it)
                    }
                }
            }
        } else if (holder is BottomLayoutViewHolder) {
            // Everything in this block needs contents. With null contents, only the comment label
            // further down is set.
            contents?.let { contents ->
                if (!holder.isBannerSuccess) {
                    // getBanner already ran in the holder's constructor. It is retried here on
                    // every bind until one non-null reply has arrived.
                    holder.getBanner()
                }

                //별점
                if (isRatingScored == null && episodeAvgScore == null) {
                    // Server path. The star icon and the text color follow episode.isScored, and
                    // the text shows episode.episodeAvgScore. If isScored is null, the views keep
                    // whatever the layout or an earlier bind set.
                    if (contents.episode.isScored != null) {
                        contents.episode.isScored?.let {
                            if (it) {
                                holder.apply {
                                    viewerRatingScoreIv.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context!!,
                                            R.drawable.ic_icon_viewer_evaluation_star_on
                                        )
                                    )
                                    context?.let { context ->
                                        viewerRatingScoreTv.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.cool_01
                                            )
                                        )
                                    }
                                }
                            } else {
                                holder.apply {
                                    viewerRatingScoreIv.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context!!,
                                            R.drawable.ic_icon_viewer_evaluation_star_off
                                        )
                                    )
                                    context?.let { context ->
                                        viewerRatingScoreTv.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.grey_10
                                            )
                                        )
                                    }
                                }
                            }

                            holder.viewerRatingScoreTv.text =
                                this@ViewerVerticalAdapter.contents!!.episode.episodeAvgScore.toString()
                        }
                    }
                } else {
                    // Local path, used once isRatingScored or episodeAvgScore has been set. Both
                    // are dereferenced with !!, and the icon and color follow isRatingScored.
                    if (isRatingScored!!) {
                        holder.apply {
                            viewerRatingScoreIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_star_on
                                )
                            )
                            context?.let { context ->
                                viewerRatingScoreTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.cool_01
                                    )
                                )
                            }
                        }
                    } else {
                        holder.apply {
                            viewerRatingScoreIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_star_off
                                )
                            )
                            context?.let { context ->
                                viewerRatingScoreTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.grey_10
                                    )
                                )
                            }
                        }
                    }

                    // Shown through Double.toString, so an average of 4.0 appears as "4.0" and one
                    // of 4.25 as "4.25".
                    holder.viewerRatingScoreTv.text =
                        episodeAvgScore!!.toString()
                }

                //좋아요
                isLiked?.let {
                    // Local like state from the last setSeriesLike reply. It is drawn on or off,
                    // and the count shows likedScore, or 0 if no score was stored.
                    if (it) {
                        holder.apply {
                            viewerThumbsUpIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_thumbsup_on
                                )
                            )
                            context?.let { context ->
                                viewerThumbsUpTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.cool_01
                                    )
                                )
                            }
                        }
                    } else {
                        holder.apply {
                            viewerThumbsUpIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                                )
                            )
                            context?.let { context ->
                                viewerThumbsUpTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.grey_10
                                    )
                                )
                            }
                        }
                    }

                    holder.viewerThumbsUpTv.text = getNumberComma(likedScore ?: 0)
                } ?: kotlin.run {
                    // Server path for the like button. A null episode.isLiked draws the off state.
                    // In every case the count comes from episode.likedScore, with 0 when it is
                    // absent.
                    if (contents.episode.isLiked != null) {
                        contents.episode.isLiked?.let {
                            if (it) {
                                holder.apply {
                                    viewerThumbsUpIv.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context!!,
                                            R.drawable.ic_icon_viewer_evaluation_thumbsup_on
                                        )
                                    )
                                    context?.let { context ->
                                        viewerThumbsUpTv.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.cool_01
                                            )
                                        )
                                    }
                                }
                            } else {
                                holder.apply {
                                    viewerThumbsUpIv.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context!!,
                                            R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                                        )
                                    )
                                    context?.let { context ->
                                        viewerThumbsUpTv.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.grey_10
                                            )
                                        )
                                    }
                                }
                            }

                            holder.viewerThumbsUpTv.text =
                                getNumberComma(this@ViewerVerticalAdapter.contents?.episode?.likedScore
                                    ?: 0)
                        }
                    } else {
                        holder.apply {
                            viewerThumbsUpIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                                )
                            )
                            context?.let { context ->
                                viewerThumbsUpTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.grey_10
                                    )
                                )
                            }
                        }

                        holder.viewerThumbsUpTv.text =
                            getNumberComma(this@ViewerVerticalAdapter.contents?.episode?.likedScore
                                ?: 0)
                    }
                }

                //찜하기
                isPin?.let {
                    // Local pin state from the last setSeriesPin reply. On shows the heart-on icon
                    // with pink text; off shows the heart-off icon with grey text.
                    if (it) {
                        holder.apply {
                            viewerHeartIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_heart_on
                                )
                            )
                            viewerHeartTv.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.pink
                                )
                            )
                        }
                    } else {
                        holder.apply {
                            viewerHeartIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_heart_off
                                )
                            )
                            viewerHeartTv.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.grey_10
                                )
                            )
                        }
                    }
                } ?: run {
                    // Server path for the pin. A score of 1 draws on, 0 draws off, and any other
                    // score leaves the heart as it was. A null pin draws off.
                    if (contents.episode.pin != null) {
                        contents.episode.pin?.let {
                            if (it.score == 1) {
                                holder.apply {
                                    viewerHeartIv.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context!!,
                                            R.drawable.ic_icon_viewer_evaluation_heart_on
                                        )
                                    )
                                    viewerHeartTv.setTextColor(
                                        ContextCompat.getColor(
                                            context!!,
                                            R.color.pink
                                        )
                                    )
                                }
                            } else if (it.score == 0) {
                                holder.apply {
                                    viewerHeartIv.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context!!,
                                            R.drawable.ic_icon_viewer_evaluation_heart_off
                                        )
                                    )
                                    viewerHeartTv.setTextColor(
                                        ContextCompat.getColor(
                                            context!!,
                                            R.color.grey_10
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        holder.apply {
                            viewerHeartIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_icon_viewer_evaluation_heart_off
                                )
                            )
                            viewerHeartTv.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.grey_10
                                )
                            )
                        }
                    }
                }
            }

            // Runs on every bottom bind, even when contents is null, in which case the count is
            // taken as 0. A count of 0 shows the write-comment label; otherwise the label carries
            // the count formatted by getNumberComma. The BOTTOM_COMMENT_RELOAD event handled in
            // the holder's constructor can later overwrite the same text.
            with(contents?.episode?.commentCount ?: 0) {
                if (this == 0) {
                    holder.viewerViewAllCommentTv.text = "댓글 쓰기"
                } else {
                    holder.viewerViewAllCommentTv.text = "댓글 전체보기 (" +
                            getNumberComma(
                                this@ViewerVerticalAdapter.contents?.episode?.commentCount
                                    ?: 0
                            ) + ")"
                }
            }
        } else if (holder is YoutubeLayoutViewHolder) {
            // Only a non-empty id is copied into the adapter's youtubeId. A null or empty id
            // leaves the value from an earlier row in place.
            val youtubeId = episodeArray?.get(position)?.youtubeId
            if (youtubeId != null) {
                if (episodeArray?.get(position)?.youtubeId != "") {
                    this.youtubeId = episodeArray?.get(position)?.youtubeId!!
                }
            }
        }
    }

    /**
     * Episode content rows loaded from the Room database in init for the current episode index. It
     * is null when context or the episode index is missing.
     */
    private var sizeList: List<EpisodeContent>? = null

    private var db: BFDatabase? = null

    /**
     * Runs at construction, after the properties declared above it. The DAO getList call returns
     * its list directly, so the query runs on whichever thread builds the adapter.
     */
    init {
        context?.let { context ->
            db = BFDatabase.getInstance(context)

            // Without an episode index, no query is made and sizeList stays null.
            val dbIdx = contents?.episode?.episodeIdx
            dbIdx?.let {
                sizeList = db?.episodeContentDao()
                    ?.getList(it)
            }
        }
    }

    /**
     * Video id shared through the adapter. onBindViewHolder writes it, and each YouTube holder
     * passes this adapter to ViewerYoutubeListener.
     */
    internal var youtubeId: String = ""

    /**
     * The player listener is attached once, when the holder is built. That happens before the
     * row's first bind stores youtubeId.
     */
    inner class YoutubeLayoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val youtubePlayerView =
                view.findViewById<YouTubePlayerView>(R.id.viewerYouTubePlayerView)

            youtubePlayerView.addYouTubePlayerListener(ViewerYoutubeListener(this@ViewerVerticalAdapter))
        }
    }

    /**
     * Image row holder. Its reload button calls the adapter's viewerVerticalListener.
     */
    inner class VerticalViewerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var verticalViewerItemImageView: AppCompatImageView
        lateinit var verticalViewerReload: AppCompatImageView

        init {
            verticalViewerItemImageView =
                view.findViewById(R.id.vertical_viewer_item_imageview)

            verticalViewerReload =
                view.findViewById(R.id.verticalViewerReload)

            // The tap goes straight to mListener, which stays null until setViewerVerticalListener
            // receives a non-null value. A tap before that does nothing.
            verticalViewerReload.setOnClickListener {
                mListener?.onRefresh()
            }
        }
    }

    /**
     * Bottom panel holder, which also handles its own clicks. Most of the work happens in its
     * constructor: it subscribes to comment-count updates, sizes the panel for tablets, fills
     * either the next-episode card or the recommendation area, requests a banner, and wires every
     * tappable view to onClick.
     */
    inner class BottomLayoutViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        val viewerBannerIv: AppCompatImageView

        val viewerBottomLayout: ConstraintLayout
        val viewerBottomMainLayout: ConstraintLayout

        val viewerRatingScoreLayout: ConstraintLayout
        val viewerRatingScoreIv: AppCompatImageView
        val viewerRatingScoreTv: AppCompatTextView

        val viewerThumbsUpLayout: ConstraintLayout
        val viewerThumbsUpIv: AppCompatImageView
        val viewerThumbsUpTv: AppCompatTextView

        val viewerHeartLayout: ConstraintLayout
        val viewerHeartIv: AppCompatImageView
        val viewerHeartTv: AppCompatTextView

        val viewerRecommendLayout: ConstraintLayout
        val viewerRecommendTv: AppCompatTextView

        val viewerRecommendSeries1Layout: ConstraintLayout
        val viewerRecommendSeriesOriginalBadge1: AppCompatImageView
        val viewerRecommendSeriesMoamuBadge1: AppCompatImageView
        val viewerRecommendSeries1: AppCompatImageView

        val viewerRecommendSeries2Layout: ConstraintLayout
        val viewerRecommendSeriesOriginalBadge2: AppCompatImageView
        val viewerRecommendSeriesMoamuBadge2: AppCompatImageView
        val viewerRecommendSeries2: AppCompatImageView

        val viewerRecommendSeries3Layout: ConstraintLayout
        val viewerRecommendSeriesOriginalBadge3: AppCompatImageView
        val viewerRecommendSeriesMoamuBadge3: AppCompatImageView
        val viewerRecommendSeries3: AppCompatImageView

        val viewerViewAllCommentTv: AppCompatTextView

        init {
            // Views are looked up once here. Binding and the network callbacks only write to these
            // references.
            viewerBannerIv = view.findViewById(R.id.viewerBannerIv)
            viewerBottomLayout = view.findViewById(R.id.viewerBottomLayout)
            viewerBottomMainLayout = view.findViewById(R.id.viewerBottomMainLayout)

            viewerRatingScoreLayout = view.findViewById(R.id.viewerRatingScoreLayout)
            viewerRatingScoreIv = view.findViewById(R.id.viewerRatingScoreIv)
            viewerRatingScoreTv = view.findViewById(R.id.viewerRatingScoreTv)

            viewerThumbsUpLayout = view.findViewById(R.id.viewerThumbsUpLayout)
            viewerThumbsUpIv = view.findViewById(R.id.viewerThumbsUpIv)
            viewerThumbsUpTv = view.findViewById(R.id.viewerThumbsUpTv)

            viewerHeartLayout = view.findViewById(R.id.viewerHeartLayout)
            viewerHeartIv = view.findViewById(R.id.viewerHeartIv)
            viewerHeartTv = view.findViewById(R.id.viewerHeartTv)

            viewerRecommendLayout = view.findViewById(R.id.viewerRecommendLayout)
            viewerRecommendTv = view.findViewById(R.id.viewerRecommendTv)

            viewerRecommendSeries1Layout = view.findViewById(R.id.viewerRecommendSeries1Layout)
            viewerRecommendSeriesOriginalBadge1 =
                view.findViewById(R.id.viewerRecommendSeriesOriginalBadge1)
            viewerRecommendSeriesMoamuBadge1 =
                view.findViewById(R.id.viewerRecommendSeriesMoamuBadge1)
            viewerRecommendSeries1 = view.findViewById(R.id.viewerRecommendSeries1)

            viewerRecommendSeries2Layout = view.findViewById(R.id.viewerRecommendSeries2Layout)
            viewerRecommendSeriesOriginalBadge2 =
                view.findViewById(R.id.viewerRecommendSeriesOriginalBadge2)
            viewerRecommendSeriesMoamuBadge2 =
                view.findViewById(R.id.viewerRecommendSeriesMoamuBadge2)
            viewerRecommendSeries2 = view.findViewById(R.id.viewerRecommendSeries2)

            viewerRecommendSeries3Layout = view.findViewById(R.id.viewerRecommendSeries3Layout)
            viewerRecommendSeriesOriginalBadge3 =
                view.findViewById(R.id.viewerRecommendSeriesOriginalBadge3)
            viewerRecommendSeriesMoamuBadge3 =
                view.findViewById(R.id.viewerRecommendSeriesMoamuBadge3)
            viewerRecommendSeries3 = view.findViewById(R.id.viewerRecommendSeries3)

            viewerViewAllCommentTv = view.findViewById(R.id.viewerViewAllCommentTv)

            // Listens on the shared RxBase content stream for BOTTOM_COMMENT_RELOAD and rewrites
            // the comment label from its commentCount argument. The argument is cast to Int, so
            // the sender must put an Int under that key. The subscription is held in the adapter's
            // subscriptions and ends on detach.
            subscriptions.add(
                RxBase.subscribeChangedContents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it.type == RxBase.ContentType.BOTTOM_COMMENT_RELOAD) {
                            it.arguments?.let { map ->
                                val commentCount = map["commentCount"] as Int
                                viewerViewAllCommentTv.text =
                                    "댓글 전체보기 (" + getNumberComma(commentCount) + ")"
                            }
                        }
                    })

            // On tablets, the bottom panel is fixed at 360 dp wide instead of using its layout
            // width.
            context?.let { context ->
                if (BFUtils.isTablet(context)) {
                    viewerBottomLayout.let {
                        val params = it.layoutParams as ConstraintLayout.LayoutParams

                        params.width = dpToPx(context, 360F).toInt()
                        it.layoutParams = params
                    }
                }
            }

            // A non-zero next.episodeIdx shows the next-episode card and hides the recommendation
            // area. Zero or a null next hides the card and requests curation instead. For this
            // reason next must be set through updateSeriesData before this holder is created. The
            // card reads contents.episode.next with !!, so it must be non-null whenever
            // next.episodeIdx is non-zero.
            if ((next?.episodeIdx ?: 0) != 0) {
                view.findViewById<ConstraintLayout>(R.id.viewerRecommendLayout).visibility =
                    View.GONE
                view.findViewById<ConstraintLayout>(R.id.viewerNextLayout).visibility =
                    View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.viewerNextLayout).setOnClickListener(this)

                //다음화 이미지 링크
                if (contents?.episode?.next?.coverImgPath ?: "" == "") {
                    // With no cover image the list image is used; otherwise the cover image.
                    requestManager!!
                        .asBitmap()
                        .load(getCDNUrl(context) + contents!!.episode.next!!.listImgPath)
                        .into(view.findViewById<AppCompatImageView>(R.id.viewerNextIv))
                } else {
                    // Both branches prefix the path with the CDN base from getCDNUrl and use
                    // requestManager!!, so requestManager must be set whenever the next card is
                    // shown.
                    requestManager!!
                        .asBitmap()
                        .load(getCDNUrl(context) + contents!!.episode.next!!.coverImgPath)
                        .into(view.findViewById<AppCompatImageView>(R.id.viewerNextIv))
                }

                // The preview label is applied first. The isEpisodeOrdered or payment step below
                // runs after it and may overwrite both the label and the content icon.
                contents!!.episode.next!!.isPreview?.let {
                    if (it) {
                        view.findViewById<AppCompatTextView>(R.id.viewerNextTv)
                            .text = "미리보기 화차 감상하기"

                        view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility =
                            View.VISIBLE
                        view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_btn_arrow_vertical_next
                                )
                            )
                    }
                }

                // A non-null isEpisodeOrdered decides on its own: true sets the next-episode label
                // and hides the content icon, while false leaves the earlier text alone. Only when
                // it is null does isPaymentEpisode choose between the paid and free labels,
                // showing the content icon only for the paid one.
                contents!!.episode.next!!.isEpisodeOrdered?.let {
                    if (it) {
                        view.findViewById<AppCompatTextView>(R.id.viewerNextTv)
                            .text = "다음화 감상하기"

                        view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility =
                            View.GONE
                        view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_btn_arrow_vertical_next
                                )
                            )
                    }
                } ?: kotlin.run {
                    // Reached only when isEpisodeOrdered is null, so this branch always overwrites
                    // any preview label set above.
                    if (contents!!.episode.next!!.isPaymentEpisode) {
                        view.findViewById<AppCompatTextView>(R.id.viewerNextTv)
                            .text = "다음화 감상하기"

                        view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility =
                            View.VISIBLE
                        view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_btn_arrow_vertical_next
                                )
                            )
                    } else {
                        view.findViewById<AppCompatTextView>(R.id.viewerNextTv)
                            .text = "다음화 무료로 감상하기"

                        view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility =
                            View.GONE
                        view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.ic_btn_arrow_vertical_next
                                )
                            )
                    }
                }

                // The title comes from seriesTitle as it stood when this holder was built, and the
                // episode title from contents.episode.next.
                view.findViewById<AppCompatTextView>(R.id.viewerNextTitleTv).text = seriesTitle
                view.findViewById<AppCompatTextView>(R.id.viewerNextEpisodeTv).text =
                    contents!!.episode.next!!.episodeTitle
            } else {
                // The visibility of the recommendation area is left to the reply of
                // getCurationViewer.
                view.findViewById<ConstraintLayout>(R.id.viewerNextLayout).visibility = View.GONE
                getCurationViewer()
            }

            // The banner request runs on every construction. onBindViewHolder retries it while
            // isBannerSuccess is still false.
            getBanner()

            viewerBannerIv.setOnClickListener(this)
            viewerRatingScoreLayout.setOnClickListener(this)
            viewerThumbsUpLayout.setOnClickListener(this)
            viewerHeartLayout.setOnClickListener(this)
            viewerViewAllCommentTv.setOnClickListener(this)
            viewerRecommendSeries1Layout.setOnClickListener(this)
            viewerRecommendSeries2Layout.setOnClickListener(this)
            viewerRecommendSeries3Layout.setOnClickListener(this)
        }

        fun setPinPopupData() {
            // Goes through onClick exactly like a real tap, so the network check, the login popup
            // and the seriesIdx guard all apply.
            viewerHeartLayout.callOnClick()
        }

        /**
         * Set on any non-null banner reply, even one with an empty list. This stops further
         * retries from onBindViewHolder.
         */
        var isBannerSuccess = false

        /**
         * Requests episodeViewer banners for the current series and episode. On the main thread,
         * it either picks one banner at random and loads its image or, for an empty list,
         * collapses the banner area.
         */
        fun getBanner() {
            val cs = ConstraintSet()
            // seriesIdx and currentEpisodeIdx are read when the request is made, so a banner
            // fetched before updateSeriesData uses their default value of 0.
            subscriptions.add(bfRemoteDataSourceImpl.getBanners(
                context,
                "episodeViewer",
                seriesIdx,
                currentEpisodeIdx
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it != null) {
                        isBannerSuccess = true
                        bannerInfo = (it.result as? Banner)?.banner
                        // With two or more banners, the index is random from 0 up to size minus 1:
                        // for 3 banners, nextInt(3) yields 0, 1 or 2. A single banner always gets
                        // index 0. bannerIndex is kept so that onClick acts on the banner being
                        // shown.
                        if ((bannerInfo?.size ?: 0) > 0) {
                            val random = Random()
                            if (bannerInfo!!.size - 1 > 0) {
                                bannerIndex =
                                    random.nextInt(bannerInfo?.size ?: -1)
                            } else {
                                bannerIndex =
                                    0
                            }

                            // The mobile image is preferred, and imageUrl is used only when
                            // imageUrlMobile is null. Either path is appended to the CDN base.
                            // Without a requestManager, the reply is dropped after the view has
                            // been made visible.
                            if (bannerInfo!![bannerIndex].imageUrlMobile == null) {
                                viewerBannerIv.visibility = View.VISIBLE
                                requestManager ?: return@subscribe
                                requestManager?.load(
                                    getCDNUrl(context)
                                            + (bannerInfo?.get(bannerIndex)?.imageUrl ?: "")
                                )
                                    ?.into(viewerBannerIv)
                            } else {
                                viewerBannerIv.visibility = View.VISIBLE
                                requestManager ?: return@subscribe
                                requestManager?.load(
                                    getCDNUrl(context)
                                            + (bannerInfo?.get(bannerIndex)?.imageUrlMobile
                                        ?: "")
                                )
                                    ?.into(viewerBannerIv)
                            }
                        } else {
                            //받아온 리스트가 없을 때
                            cs.clone(viewerBottomMainLayout)
                            // Removes the panel's bottom constraint and pins its top to the
                            // parent's top, with a margin from BFLayoutUtils.toDp(60, context).
                            // This moves the panel up into the space the banner would have taken.
                            cs.clear(
                                viewerBottomLayout.id,
                                ConstraintSet.BOTTOM
                            )
                            cs.connect(
                                viewerBottomLayout.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                BFLayoutUtils.toDp(
                                    60,
                                    context!!
                                )
                            )
                            cs.applyTo(viewerBottomMainLayout)

                            // Hidden only after the constraints are applied, so the banner view no
                            // longer takes part in the layout.
                            viewerBannerIv.visibility = View.GONE
                        }
                    }
                })
        }

        /**
         * Loads the recommendation list for the series when there is no next episode.
         * curationTitle and curationInfo are stored before the views are filled, because onClick
         * later reads curationInfo by slot index.
         */
        private fun getCurationViewer() {
            subscriptions.add(bfRemoteDataSourceImpl.getCurationViewer(
                context,
                seriesIdx
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null result leaves both the recommendation area and the stored curation
                    // fields unchanged.
                    if (it.result != null) {
                        curationTitle = (it.result as? CurationViewer)?.recommend?.title
                        curationInfo = (it.result as? CurationViewer)?.recommend?.itemList
                        // The area is shown and given its title before the list size is checked,
                        // then hidden again if the list is empty or missing.
                        viewerRecommendLayout.visibility = View.VISIBLE
                        viewerRecommendTv.text =
                            ((it.result as? CurationViewer)?.recommend?.title ?: "")
                        // A non-empty list fills up to three slots; a slot past its end keeps the
                        // layout's. An empty list hides the area.
                        if ((it.result as? CurationViewer)?.recommend?.itemList?.size ?: 0 != 0) {
                            (it.result as? CurationViewer)?.recommend?.itemList?.let {
                                if (it[0] != null) {
                                    requestManager
                                        ?.asBitmap()
                                        ?.placeholder(R.drawable.ic_thumb_vertical_default)
                                        ?.load(getCDNUrl(context) + it[0].coverImgPath)
                                        ?.into(viewerRecommendSeries1)

                                    // Each badge is hidden before its check, so a reused slot
                                    // shows a badge only when the current item qualifies: the
                                    // first badge when any badge code equals 100005, the second
                                    // when isWaitFree is true.
                                    viewerRecommendSeriesOriginalBadge1.visibility = View.GONE
                                    if (it[0].badgeCode?.any { it.code == 100005 } == true) {
                                        viewerRecommendSeriesOriginalBadge1.visibility = View.VISIBLE
                                    }

                                    viewerRecommendSeriesMoamuBadge1.visibility = View.GONE
                                    if (it[0].isWaitFree) {
                                        viewerRecommendSeriesMoamuBadge1.visibility = View.VISIBLE
                                    }
                                }
                                // getOrNull returns null past the end of the list, so a one-item
                                // list fills only the first slot and the other two keep their
                                // layout images.
                                if (it.getOrNull(1) != null) {
                                    requestManager
                                        ?.asBitmap()
                                        ?.placeholder(R.drawable.ic_thumb_vertical_default)
                                        ?.load(getCDNUrl(context) + it[1].coverImgPath)
                                        ?.into(viewerRecommendSeries2)

                                    viewerRecommendSeriesOriginalBadge2.visibility = View.GONE
                                    if (it[1].badgeCode?.any { it.code == 100005 } == true) {
                                        viewerRecommendSeriesOriginalBadge2.visibility = View.VISIBLE
                                    }

                                    viewerRecommendSeriesMoamuBadge2.visibility = View.GONE
                                    if (it[1].isWaitFree) {
                                        viewerRecommendSeriesMoamuBadge2.visibility = View.VISIBLE
                                    }
                                }
                                if (it.getOrNull(2) != null) {
                                    requestManager
                                        ?.asBitmap()
                                        ?.placeholder(R.drawable.ic_thumb_vertical_default)
                                        ?.load(getCDNUrl(context) + it[2].coverImgPath)
                                        ?.into(viewerRecommendSeries3)

                                    viewerRecommendSeriesOriginalBadge3.visibility = View.GONE
                                    if (it[2].badgeCode?.any { it.code == 100005 } == true) {
                                        viewerRecommendSeriesOriginalBadge3.visibility = View.VISIBLE
                                    }

                                    viewerRecommendSeriesMoamuBadge3.visibility = View.GONE
                                    if (it[2].isWaitFree) {
                                        viewerRecommendSeriesMoamuBadge3.visibility = View.VISIBLE
                                    }
                                }
                            }
                        } else {
                            viewerRecommendLayout.visibility = View.GONE
                        }
                    }
                }))
        }

        /**
         * Index into bannerInfo of the banner on screen. onClick reads both fields to log the tap
         * and route it.
         */
        var bannerIndex = 0
        var bannerInfo: List<Banner.BannerItem>? = null

        /**
         * Curated items as last received. A tap on slot n sends the seriesIdx of item n-1, or 0
         * when that item is missing.
         */
        var curationInfo: List<CurationViewer.Recommend.CurationItem>? = null

        /**
         * Every tap checks the network first. When offline, it emits on RxBase.clickNetworkCheck
         * and returns, so none of the actions below run. LOGIN_RELOAD is only passed on to
         * RatingDialogListener.
         */
        override fun onClick(v: View?) {
            val LOGIN_RELOAD = 10

            if (!BFNetworkTypeCheckManager.isNetworkConnected(context)) {
                RxBase.clickNetworkCheck().onNext(true)
                return
            }

            when (v!!.id) {
                // Ignored until a banner list has arrived. The GA log goes out first, then
                // linkMoveType.code routes the tap. Code 1 opens a series home and 2 an event
                // page. Codes 3 and 4 go through BFSchemeUtils.handleScheme, with 4 adding the
                // in-app banner type. Code 5 parses the link as a Uri for handleUrlSchemeData, and
                // 6 opens it externally. Any other code does nothing, but the map log below is
                // still sent.
                R.id.viewerBannerIv -> {
                    val bannerList = bannerInfo
                    bannerList ?: return
                    context?.let {
                        BFGAClickLog.sendGAClickViewerBottomBannerLog(
                            it,
                            bannerList[bannerIndex].idx
                        )
                    }

                    when (bannerList[bannerIndex].linkMoveType.code) {
                        1 -> {
                            val referenceIdx = bannerList[bannerIndex].referenceIdx

                            context?.let {
                                val intent = Intent(it, SeriesHomeActivity::class.java)
                                intent.putExtra("seriesIdx", referenceIdx)
                                it.startActivity(intent)
                            }
                        }
                        2 -> {
                            val referenceIdx = bannerList[bannerIndex].referenceIdx
                            context?.let {
                                val intent = Intent(it, MoreEventActivity::class.java)
                                intent.putExtra("eventIdx", referenceIdx)
                                it.startActivity(intent)
                            }
                        }
                        3 -> {
                            context?.let {
                                BFSchemeUtils.handleScheme(
                                    it,
                                    null,
                                    bannerList[bannerIndex].linkUrl
                                )
                            }
                        }
                        4 -> {
                            context?.let {
                                // 인앱
                                BFSchemeUtils.handleScheme(
                                    it,
                                    null,
                                    bannerList[bannerIndex].linkUrl,
                                    BFSchemeUtils.SchemeInAppType.INAPP_BANNER
                                )
                            }
                        }
                        5 -> {
                            context?.let {
                                val linkUrl = Uri.parse(bannerList[bannerIndex].linkUrl)
                                BFSchemeUtils.handleUrlSchemeData(it, linkUrl)
                            }
                        }
                        6 -> {
                            context?.let {
                                // 외부
                                BFWebViewUtils.externalLoadUrl(
                                    it,
                                    bannerList[bannerIndex].linkUrl
                                )
                            }
                        }
                    }

                    // send log to map
                    BFMapLog.sendMapLog(
                        context!!,
                        "click_viewer_banner",
                        "curation",
                        bannerList[bannerIndex].linkUrl
                    )
                }

                // Moving to the next episode is left to the ViewerView given through
                // setViewerViewListener. Nothing happens if none was set.
                R.id.viewerNextLayout -> {
                    mViewerView?.onBottomNextButton()
                }

                // The like request runs only when BFUtils.checkLoginPopup returns true. The GA log
                // is sent right away, before the server replies. The reply decides the icon, color
                // and count, and is stored in isLiked and likedScore so later binds show it
                // instead of the episode data. The like map log is sent only when the reply says
                // the episode is liked.
                R.id.viewerThumbsUpLayout -> {
                    if (BFUtils.checkLoginPopup(
                            context!!,
                            "like",
                            seriesIdx
                        )
                    ) {
                        subscriptions.add(
                            bfRemoteDataSourceImpl.setSeriesLike(
                                context!!,
                                seriesIdx,
                                currentEpisodeIdx
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    if (it.isLiked) {
                                        viewerThumbsUpIv.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context!!,
                                                R.drawable.ic_icon_viewer_evaluation_thumbsup_on
                                            )
                                        )
                                        context?.let { context ->
                                            viewerThumbsUpTv.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.cool_01
                                                )
                                            )
                                        }

                                        BFMapLog.sendMapLog(
                                            context!!,
                                            "action_like",
                                            "action",
                                            seriesIdx.toString(),
                                            currentEpisodeIdx.toString()
                                        )
                                    } else {
                                        viewerThumbsUpIv.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context!!,
                                                R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                                            )
                                        )
                                        context?.let { context ->
                                            viewerThumbsUpTv.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.grey_10
                                                )
                                            )
                                        }
                                    }

                                    // The count is taken from the reply rather than adjusted by
                                    // one on the device, so it matches the server's total.
                                    viewerThumbsUpTv.text = getNumberComma(it.likedScore)

                                    isLiked = it.isLiked
                                    likedScore = it.likedScore
                                })
                        )

                        context?.let {
                            BFGAClickLog.sendGAClickViewerLog(it, "좋아요")
                        }
                    }
                }

                // Follows the same flow as the like button, with the extra condition that
                // seriesIdx is non-zero. On reply, a toast, the icon and the text color show the
                // new state, and a new pin also opens the push-setting guide and sends a map log.
                R.id.viewerHeartLayout -> {
                    if (BFUtils.checkLoginPopup(
                            context!!,
                            "favorite",
                            seriesIdx
                        ) && seriesIdx != 0
                    ) {
                        subscriptions.add(
                            bfRemoteDataSourceImpl.setSeriesPin(
                                context!!,
                                seriesIdx
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    it.isPin

                                    if (it.isPin) {
                                        BFToast.show(
                                            context,
                                            "작품 찜하기 완료!\n작품이 업데이트 되면 알림을 드립니다."
                                        )

                                        viewerHeartIv.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context!!,
                                                R.drawable.ic_icon_viewer_evaluation_heart_on
                                            )
                                        )
                                        viewerHeartTv.setTextColor(
                                            ContextCompat.getColor(
                                                context!!,
                                                R.color.pink
                                            )
                                        )

                                        context?.let {
                                            BFPushUtils.showPushSettingGuidePopup(it)
                                        }

                                        BFMapLog.sendMapLog(
                                            context!!,
                                            "action_favorite",
                                            "action",
                                            seriesIdx.toString(),
                                            currentEpisodeIdx.toString()
                                        )
                                    } else {
                                        BFToast.show(
                                            context,
                                            "찜한 작품이 해제되었습니다."
                                        )

                                        viewerHeartIv.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context!!,
                                                R.drawable.ic_icon_viewer_evaluation_heart_off
                                            )
                                        )
                                        viewerHeartTv.setTextColor(
                                            ContextCompat.getColor(
                                                context!!,
                                                R.color.grey_10
                                            )
                                        )
                                    }

                                    // Broadcasts SERIES_PIN with seriesIdx and isPin so that other
                                    // subscribers to RxBase can update. The value is then stored
                                    // in isPin for later binds.
                                    RxBase.updateContents(
                                        BFRxModel(
                                            RxBase.ContentType.SERIES_PIN,
                                            mapOf<String, Any>(
                                                Pair(
                                                    "seriesIdx",
                                                    seriesIdx
                                                ),
                                                Pair(
                                                    "isPin",
                                                    it.isPin
                                                )
                                            )
                                        )
                                    )

                                    isPin = it.isPin
                                })
                        )

                        context?.let {
                            BFGAClickLog.sendGAClickViewerLog(it, "찜하기")
                        }
                    }
                }

                // A local isRatingScored of true shows the already-rated toast and stops. With no
                // local value, episode.isScored decides: false opens the rating dialog with
                // RatingDialogListener, which receives LOGIN_RELOAD, this adapter and this holder,
                // and true shows the same toast. A null isScored does nothing.
                R.id.viewerRatingScoreLayout -> {
                    if (BFUtils.checkLoginPopup(
                            context!!,
                            "score",
                            seriesIdx
                        )
                    ) {
                        isRatingScored?.let {
                            if (it) {
                                BFToast.show(
                                    context,
                                    "이미 별점주기에 참여하셨습니다."
                                )
                                return
                            }
                        } ?: kotlin.run {
                            contents!!.episode.isScored?.let {
                                if (!it) {
                                    // The dialog uses the layout_rating_bar layout with an empty
                                    // message. What happens on confirm is up to
                                    // RatingDialogListener.
                                    BFAlertDialogUtils.show(
                                        context,
                                        R.layout.layout_rating_bar,
                                        "",
                                        "확인",
                                        "취소",
                                        RatingDialogListener(
                                            LOGIN_RELOAD,
                                            this@ViewerVerticalAdapter,
                                            this
                                        )
                                    )
                                } else {
                                    BFToast.show(
                                        context,
                                        "이미 별점주기에 참여하셨습니다."
                                    )
                                    return
                                }
                            }
                        }
                    }
                }

                // Opens CommentActivity for a result with request code 0, passing useType 1 and
                // the current episode index as boardIdx. The cast to Activity is unchecked, so
                // context must be an Activity here.
                R.id.viewerViewAllCommentTv -> {
                    context?.let {
                        BFGAClickLog.sendGAClickViewerLog(it, "전체댓글보기")
                    }

                    val intent = Intent(context, CommentActivity::class.java)
                    intent.putExtra("useType", 1)
                    intent.putExtra("boardIdx", currentEpisodeIdx)
                    context ?: return
                    (context as Activity).startActivityForResult(
                        intent,
                        0
                    )
                }

                // Each recommend slot logs the curation title, then ends the hosting activity with
                // result code 300 and the chosen seriesIdx, leaving the caller to decide what to
                // open. 0 is sent when the slot has no item. Nothing is finished when context is
                // not an Activity.
                R.id.viewerRecommendSeries1Layout -> {
                    context ?: return

                    context?.let {
                        BFGAClickLog.sendGAClickViewerLog(it, curationTitle ?: "")
                    }

                    val intent = Intent().apply {
                        this.putExtra("seriesIdx", curationInfo?.get(0)?.seriesIdx ?: 0)
                    }
                    (context as? Activity)?.let {
                        it.setResult(300, intent)
                        it.finish()
                    }
                }
                R.id.viewerRecommendSeries2Layout -> {
                    context ?: return

                    context?.let {
                        BFGAClickLog.sendGAClickViewerLog(it, curationTitle ?: "")
                    }

                    val intent = Intent().apply {
                        this.putExtra("seriesIdx", curationInfo?.getOrNull(1)?.seriesIdx ?: 0)
                    }
                    (context as? Activity)?.let {
                        it.setResult(300, intent)
                        it.finish()
                    }
                }
                R.id.viewerRecommendSeries3Layout -> {
                    context ?: return

                    context?.let {
                        BFGAClickLog.sendGAClickViewerLog(it, curationTitle ?: "")
                    }

                    val intent = Intent().apply {
                        this.putExtra("seriesIdx", curationInfo?.getOrNull(2)?.seriesIdx ?: 0)
                    }
                    (context as? Activity)?.let {
                        it.setResult(300, intent)
                        it.finish()
                    }
                }
            }
        }
    }

    inner class CopyrightLayoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Stores the series and episode navigation values. seriesIdx and currentEpisodeIdx are read
     * each time a request or click happens. next and seriesTitle are read only once, when the
     * bottom holder is built, so this call must come before that row is created to affect the
     * next-episode card.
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

    /**
     * Factory for the lazy subscriptions property. It returns a new, empty CompositeDisposable on
     * the first access.
     */
    private fun createSubscriptions(): CompositeDisposable {
        return CompositeDisposable()
    }
}
