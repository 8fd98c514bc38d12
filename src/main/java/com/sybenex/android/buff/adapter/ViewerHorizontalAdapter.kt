package com.sybenex.android.buff.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.CommentActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.common.BFCommonData
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.fragment.base.BaseFragment.OnViewerFragmentListener
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.RxBase.ContentType
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.Contents.ContentItem
import com.sybenex.android.buff.model.vo.CurationViewer
import com.sybenex.android.buff.model.vo.Episode
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.BFWebViewUtils
import com.sybenex.android.buff.view.ViewerView
import com.sybenex.android.buff.viewer.photoview.PhotoView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Random
import kotlin.jvm.internal.Ref

/**
 * items and realContents are both indexed by page position minus one. A null slot in items makes
 * the page download realContents at that index. When contents is null, the bottom page keeps its
 * layout defaults for rating, like, pin and comment labels.
 */
class ViewerHorizontalAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val items: Array<Episode?>,
    private val contents: Contents?,
    private val realContents: List<ContentItem>,
    private val viewerListener: OnViewerFragmentListener
) : PagerAdapter() {
    /**
     * Compared both with the global view type from BFCommonData, which decides the page order, and
     * with each Episode.viewType, which decides whether that episode page holds a YouTube player.
     */
    val YOUTUBE_TYPE = 2

    /**
     * Receives onRefresh when the reload icon on an empty image page is tapped; set through
     * setViewerHorizontalListener.
     */
    private var mListener: viewerHorizontalListener? = null

    /**
     * currentEpisodeIdx and seriesIdx start at 0 and are set by updateSeriesData. They feed the
     * banner, curation, pin and like requests and the map logs. A seriesIdx of 0 makes the heart
     * click send no pin request.
     */
    internal var currentEpisodeIdx: Int = 0
    internal var seriesIdx: Int = 0
    private var nextEpisodeIdx: Int = 0
    private var prevEpisodeIdx: Int = 0

    /**
     * Receives toolbar toggles from the reload layout and the next-episode button press from the
     * bottom page.
     */
    internal var mViewerView: ViewerView.View? = null

    /**
     * Chosen in init from the next episode's cover or list image path, then prefixed with the CDN
     * URL for the Glide request.
     */
    private  var nextCoverImagePath = ""
    /**
     * Filled asynchronously by the Glide target in init. If it is still null when the bottom
     * holder is built, viewerNextIv keeps whatever image the layout gives it.
     */
    private var nextCoverImage: Bitmap? = null

    var bottomHolder: BottomLayoutViewHolder? = null
    var imageHolder: HorizontalAdapterViewHolder? = null
    var youtubeHolder: YoutubeLayoutViewHolder? = null
    var copyrightHolder: CopyrightLayoutViewHolder? = null
    var copyrightView: View? = null

    /**
     * isRatingScored and episodeAvgScore are null until set from outside this class. While both
     * are null, the bottom page takes rating state from contents; otherwise it uses these fields.
     */
    internal var isRatingScored: Boolean? = null
    internal var episodeAvgScore: Double? = null
    /**
     * likedScore, isLiked and isPin stay null until a like or pin response arrives here. After
     * that they override the contents values whenever the bottom page is rebuilt.
     */
    private var likedScore: Int? = null
    private var isLiked: Boolean? = null
    private var isPin: Boolean? = null
    /**
     * Response of getCurationViewer; read by setCurationViewer when a bottom holder is built
     * without a next episode.
     */
    private var curationViewer: CurationViewer? = null
    /**
     * Response of getBanner; setBanner and the banner click both read the entry at bannerIndex.
     */
    private var bannerInfo: List<Banner.BannerItem>? = null
    /**
     * Starts at 0 and is only redrawn inside the curation callback.
     */
    private var bannerIndex: Int = 0
    private var seriesTitle = ""
    /**
     * Set by updateSeriesData. A non-zero next.episodeIdx makes the bottom page show the
     * next-episode block instead of recommendations.
     */
    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null

    /**
     * Created on first access. It holds every network and Rx subscription made by the adapter and
     * its bottom holders, so one clear in onDestroyPagerAdapter disposes them all.
     */
    internal val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Source of the banner, curation, pin and like requests. Each stream is observed on the main
     * thread before it touches views or fields.
     */
    internal var bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()
    /**
     * Created in init and dismissed in onDestroyPagerAdapter.
     */
    private var loadingDialog: AppCompatDialog? = null

    private var isLodingCompleted = false
    /**
     * Holds the last position passed to instantiateItem. ViewPager also instantiates neighbouring
     * pages, so this is not necessarily the visible page.
     */
    private var currentPosition = 0

    init {
        // 다음편 커버 이미지가 없으면 리스트 이미지, 리스트 이미지가 없으면 커버 이미지 사용
        if (contents?.episode?.next?.coverImgPath ?: "" == "") {
            nextCoverImagePath = contents?.episode?.next?.listImgPath ?: ""
        } else {
            nextCoverImagePath = contents?.episode?.next?.coverImgPath ?: ""
        }

        loadingDialog = BFAlertDialogUtils.createLoading(context)

        // The bitmap is only stored when ready. A failed load leaves nextCoverImage null, so the
        // bottom page shows no next-episode cover from here.
        requestManager.asBitmap().load(BFUtils.getCDNUrl(context) + nextCoverImagePath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    nextCoverImage = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

            })
    }

    /**
     * A null argument is ignored, so a listener set earlier stays in place; the same holds for
     * setViewerHorizontalListener.
     */
    fun setViewerViewListener(listener: ViewerView.View?) {
        if (listener != null) {
            mViewerView = listener
        }
    }

    fun setViewerHorizontalListener(listener: viewerHorizontalListener?) {
        if (listener != null) {
            mListener = listener
        }
    }

    /**
     * Replays a heart click on the current bottom holder, which runs the login check and pin
     * request. It does nothing if the bottom page has not been built yet.
     */
    fun setPinPopupData() {
        if (bottomHolder != null) {
            bottomHolder?.setPinPopupData()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var `object`: View? = null
        val isReverse: Int
        val isDefault: Int
        currentPosition = position
        // The view type is read on every call, so a change in BFCommonData takes effect the next
        // time pages are instantiated. Getting rebuilt pages relies on getItemPosition returning
        // POSITION_NONE.
        if(BFCommonData.getViewType() == YOUTUBE_TYPE){
            isReverse = count - 1
            isDefault = 0
        }else{
            /**
             * viewType 이 horizontal 일 경우, 하단 페이지가 제일 마지막에 위치
             */
            isReverse = 0
            isDefault = count - 1
        }
        if (position == isReverse) { // 에피소드 마지막 저작권 안내 layout
            if (copyrightView != null) {
                copyrightHolder = copyrightView?.getTag() as CopyrightLayoutViewHolder

            } else {
                copyrightView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_viewer_horizontal_copyright, container, false)
                copyrightHolder = CopyrightLayoutViewHolder(copyrightView!!)
                copyrightView?.setTag(copyrightHolder)
            }
            container.addView(copyrightView)
            `object` = copyrightView
        } else if (position == isDefault) { // 에피소드 맨 마지막 하단 layout
            // The bottom page is inflated fresh each time, and its labels are set from contents or
            // from the values stored after user actions.
            `object` =
                LayoutInflater.from(context).inflate(R.layout.layout_viewer_bottom, container, false)
            // CompositeDisposable.remove also disposes the subscription. The old holder stops
            // updating its comment label before the new holder adds its own listener.
            bottomHolder?.commentReloadDisposable?.let { subscriptions.remove(it) }
            bottomHolder = BottomLayoutViewHolder(`object`)
            contents?.let { content ->
                bottomHolder?.let {
                    // 처음 로드 시, 서버에서 받아온 값를 대입
                    if (isRatingScored == null && episodeAvgScore == null) {
                        // A null isScored leaves the star icon and score text as the layout
                        // defines them.
                        if (content.episode.isScored != null) {
                            if (content.episode.isScored!!) {
                                it.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_on))
                                it.viewerRatingScoreTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.cool_01
                                    )
                                )
                            } else {
                                it.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_off))
                                it.viewerRatingScoreTv.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.grey_10
                                    )
                                )
                            }
                            it.viewerRatingScoreTv.setText(
                                content.episode.episodeAvgScore.toString()
                            )
                        }
                    } else { // 이후 클릭에 의한 갱신 값을 대입
                        // The else branch is entered once either field is non-null, and both are
                        // then dereferenced.
                        if (isRatingScored!!) {
                            it.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_on))
                            it.viewerRatingScoreTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.cool_01
                                )
                            )
                        } else {
                            it.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_off))
                            it.viewerRatingScoreTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.grey_10
                                )
                            )
                        }
                        it.viewerRatingScoreTv.text = episodeAvgScore!!.toString()
                    }

                    // 처음 로드 시, 서버에서 받아온 값를 대입
                    if (isLiked == null) {
                        // A null isLiked from the server is drawn as not liked. The count falls
                        // back to 0 when likedScore is null.
                        if (content.episode.isLiked != null) {
                            if (content.episode.isLiked!!) {
                                it.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
                                it.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.cool_01))
                            } else {
                                it.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                                it.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                            }
                        } else {
                            it.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                            it.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                        }
                        it.viewerThumbsUpTv.setText(
                            BFUtils.getNumberComma(
                                content.episode.likedScore
                                    ?: 0
                            )
                        )
                    } else { // 이후 클릭에 의한 갱신 값을 대입
                        if (isLiked!!) {
                            it.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
                            it.viewerThumbsUpTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.cool_01
                                )
                            )
                        } else {
                            it.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                            it.viewerThumbsUpTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.grey_10
                                )
                            )
                        }
                        it.viewerThumbsUpTv.setText(BFUtils.getNumberComma(likedScore ?: 0))
                    }

                    // 처음 로드 시, pin 값에 의해 대입, 그리고 리스너에 의한 값 대입
                    if (isPin == null) {
                        // Pin score 1 draws the pink heart and 0 draws the grey one. Any other
                        // score leaves the layout's heart untouched, while a missing pin object is
                        // drawn as unpinned.
                        if(content.episode.pin != null){
                            if (content.episode.pin?.score == 1) {
                                it.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_on))
                                it.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.pink))
                            } else if (content.episode.pin?.score == 0) {
                                it.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off))
                                it.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                            }
                        }else{
                            it.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off))
                            it.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.grey_10))

                        }
                    } else {
                        isPin?.let { pin ->
                            if (pin) {
                                it.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_on))
                                it.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.pink))
                            } else {
                                it.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off))
                                it.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                            }
                        }
                    }

                    // A null or zero commentCount shows the write-comment label. A count such as
                    // 12 shows the view-all label with the count from BFUtils.getNumberComma in
                    // parentheses. The label is also updated later by the BOTTOM_COMMENT_RELOAD
                    // event.
                    if ((contents?.episode?.commentCount ?: 0) == 0) {
                        it.viewerViewAllCommentTv.text = "댓글 쓰기"
                    } else {
                        it.viewerViewAllCommentTv.text = "댓글 전체보기 (" + BFUtils.getNumberComma(contents?.episode?.commentCount ?: 0).toString() + ")"
                    }
                }
            }
            container.addView(`object`)
        } else { // 회차
            // Episode pages sit between the two extra pages, so position 1 reads items[0] and
            // position items.size reads the last slot.
            val item: Episode? = items.get(position - 1)
            if (item != null && item.viewType == YOUTUBE_TYPE) {
                `object` = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_youtube_player, container, false)
                // The holder only attaches its player and touch listeners and is not stored. A
                // null youtubeId is passed on as an empty string.
                YoutubeLayoutViewHolder(`object`, item.youtubeId ?: "")

                val playerView = `object`?.findViewById<YouTubePlayerView>(R.id.horizontalViewerYouTubePlayerView)
                // Each player view and PhotoView is tagged with its page position, matching the
                // position that instantiateItem received.
                playerView?.tag = position
                container.addView(`object`)
            } else {
                `object` = LayoutInflater.from(context)
                    .inflate(R.layout.layout_viewer_horizontal_item, container, false)

                //** Common image setting
                val holder = HorizontalAdapterViewHolder(`object`, viewerListener)
                (holder.horizontalViewerImg.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.nbt_viewer_background_pattern
                    )
                ))

                val item = items.get(position - 1)
                if (item != null) {
                    // An episode whose content is empty gets the reload icon instead of an image.
                    // Tapping that icon calls mListener.onRefresh, and tapping the surrounding
                    // layout toggles the toolbar.
                    if (item.isEmpty()) { // 이미지가 비어 있으면 재시도 버튼 표시
                        holder.horizontalViewerImg.setVisibility(View.GONE)
                        holder.horizontalViewerReload.setVisibility(View.VISIBLE)
                        holder.horizontalViewerReloadLayout.setVisibility(View.VISIBLE)
                        holder.horizontalViewerImg.setBackground(null)
                    } else { // 이미 받아온 bitmap 표시
                        val bitmap = item.bitmap
                        // A null bitmap leaves the views at their layout visibility. A recycled
                        // bitmap is skipped, which keeps the background pattern in place of the
                        // image.
                        if (bitmap != null) {
                            holder.horizontalViewerReload.setVisibility(View.GONE)
                            holder.horizontalViewerReloadLayout.setVisibility(View.GONE)
                            holder.horizontalViewerImg.setVisibility(View.VISIBLE)
                            if (!bitmap.isRecycled) {
                                holder.horizontalViewerImg.setImageBitmap(bitmap)
                                holder.horizontalViewerImg.setBackground(null)
                            }
                        }
                    }
                } else { // 아직 받아오지 않은 회차는 이미지 다운로드
                    // No Episode is stored for this slot yet, so the image is fetched by Glide
                    // from the matching realContents path into an ImageLoadTarget bound to this
                    // holder.
                    val realContentItem = realContents.get(position - 1)
                    requestManager.asBitmap().load(realContentItem.imagePath)
                        .into(ImageLoadTarget(holder))
                }

                val photoView = `object`?.findViewById<PhotoView>(R.id.photoView)
                photoView?.tag = position
                container.addView(`object`)
            }
        }
        // Every branch above assigns object and adds it to the container before this return.
        return `object`!!
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Works because instantiateItem returns the page View itself as its key.
        return view == obj
    }

    override fun getCount(): Int {
        // For example, 10 episodes give 12 pages.
        return items.size + 2 // " + 2 " -> for display bottom layout and copyRight view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Every notifyDataSetChanged therefore destroys and re-instantiates all live pages. That
        // rebuilds the bottom page from the stored like, pin, banner and curation fields and shows
        // slots filled by addItem.
        return POSITION_NONE //** 전체 항목 rebuild를 위한 처리
    }

    /**
     * The implementer is told to refresh when the reload icon on an empty image page is tapped.
     */
    interface viewerHorizontalListener {
        fun onRefresh()
    }

    /**
     * Binds one image page. The PhotoView forwards to the fragment listener, the page layout gets
     * a HorizontalTouchListener tied to this adapter, and the reload controls call into
     * mViewerView and mListener.
     */
    inner class HorizontalAdapterViewHolder(
        view: View,
        viewerListener: OnViewerFragmentListener
    ) {
        var horizontalViewerImg: PhotoView
        var horizontalViewerReloadLayout: ConstraintLayout
        var horizontalViewerReload: AppCompatImageView

        init {
            horizontalViewerImg = view.findViewById(R.id.photoView) as PhotoView
            horizontalViewerReloadLayout =
                view.findViewById(R.id.horizontalViewerReloadLayout) as ConstraintLayout
            horizontalViewerReload =
                view.findViewById(R.id.horizontalViewerReload) as AppCompatImageView

            horizontalViewerImg.setOnViewerListener(viewerListener)

            view.findViewById<ConstraintLayout>(R.id.photoViewLayout)
                .setOnTouchListener(HorizontalTouchListener(this@ViewerHorizontalAdapter, context))

            horizontalViewerReloadLayout.setOnClickListener(View.OnClickListener {
                // The null check lets the tap pass silently when setViewerViewListener was never
                // called.
                if (mViewerView != null) {
                    mViewerView?.showAndHideToolbar()
                }
            })

            horizontalViewerReload.setOnClickListener(View.OnClickListener {
                if (mListener != null) mListener?.onRefresh()
            })
        }
    }

    /**
     * Attaches a YoutubePlayerEventListener built with this episode's id to the player, and a
     * YoutubeTouchListener to the surrounding layout.
     */
    inner class YoutubeLayoutViewHolder(
        view: View,
        youtubeId: String
    ) {
        init {
            view.findViewById<YouTubePlayerView>(R.id.horizontalViewerYouTubePlayerView)
                .addYouTubePlayerListener(YoutubePlayerEventListener(this@ViewerHorizontalAdapter, youtubeId))

            view.findViewById<ConstraintLayout>(R.id.horizontalViewerYouTubeLayout)
                .setOnTouchListener(YoutubeTouchListener(this@ViewerHorizontalAdapter, context))
        }
    }

    inner class CopyrightLayoutViewHolder(
        view: View
    ) {
        var copyrightMainLayout: ConstraintLayout
        var copyrightWrapperLayout: ConstraintLayout

        init {
            copyrightMainLayout =
                view.findViewById<ConstraintLayout>(R.id.copyrightMainLayout) as ConstraintLayout
            copyrightWrapperLayout =
                view.findViewById<ConstraintLayout>(R.id.copyrightWrapperLayout) as ConstraintLayout

            copyrightWrapperLayout.setAlpha(0f)
            copyrightWrapperLayout.setVisibility(View.VISIBLE)
            copyrightWrapperLayout.animate()
                .alpha(1.0f)
                .setDuration(1000)
            copyrightMainLayout.setOnTouchListener(
                CopyrightTouchListener(
                    this@ViewerHorizontalAdapter,
                    context
                )
            )
        }
    }

    /**
     * Builds the bottom page from adapter fields as they are at construction, including next,
     * nextCoverImage, seriesTitle, contents, curationViewer and bannerInfo. Data arriving later
     * appears only after the page is instantiated again. The holder also handles every click on
     * the page through onClick.
     */
    inner class BottomLayoutViewHolder(
        view: View
    ) : View.OnClickListener {
        val viewerBannerIv: AppCompatImageView = view.findViewById(R.id.viewerBannerIv) as AppCompatImageView
        val viewerRatingScoreLayout: ConstraintLayout = view.findViewById(R.id.viewerRatingScoreLayout)
        val viewerRatingScoreIv: AppCompatImageView = view.findViewById(R.id.viewerRatingScoreIv) as AppCompatImageView
        val viewerRatingScoreTv: AppCompatTextView = view.findViewById(R.id.viewerRatingScoreTv) as AppCompatTextView
        val viewerThumbsUpLayout: ConstraintLayout = view.findViewById(R.id.viewerThumbsUpLayout)
        val viewerThumbsUpIv: AppCompatImageView = view.findViewById(R.id.viewerThumbsUpIv) as AppCompatImageView
        val viewerThumbsUpTv: AppCompatTextView = view.findViewById(R.id.viewerThumbsUpTv) as AppCompatTextView
        val viewerHeartLayout: ConstraintLayout = view.findViewById(R.id.viewerHeartLayout)
        val viewerHeartIv: AppCompatImageView = view.findViewById(R.id.viewerHeartIv) as AppCompatImageView
        val viewerHeartTv: AppCompatTextView = view.findViewById(R.id.viewerHeartTv) as AppCompatTextView
        val viewerRecommendLayout: ConstraintLayout = view.findViewById(R.id.viewerRecommendLayout)
        val viewerRecommendTv: AppCompatTextView = view.findViewById(R.id.viewerRecommendTv) as AppCompatTextView

        val viewerRecommendSeries1Layout: ConstraintLayout = view.findViewById(R.id.viewerRecommendSeries1Layout)
        val viewerRecommendSeriesOriginalBadge1: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeriesOriginalBadge1) as AppCompatImageView
        val viewerRecommendSeriesMoamuBadge1: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeriesMoamuBadge1) as AppCompatImageView
        val viewerRecommendSeries1: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeries1) as AppCompatImageView

        val viewerRecommendSeries2Layout: ConstraintLayout = view.findViewById(R.id.viewerRecommendSeries2Layout)
        val viewerRecommendSeriesOriginalBadge2: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeriesOriginalBadge2) as AppCompatImageView
        val viewerRecommendSeriesMoamuBadge2: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeriesMoamuBadge2) as AppCompatImageView
        val viewerRecommendSeries2: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeries2) as AppCompatImageView

        val viewerRecommendSeries3Layout: ConstraintLayout = view.findViewById(R.id.viewerRecommendSeries3Layout)
        val viewerRecommendSeriesOriginalBadge3: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeriesOriginalBadge3) as AppCompatImageView
        val viewerRecommendSeriesMoamuBadge3: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeriesMoamuBadge3) as AppCompatImageView
        val viewerRecommendSeries3: AppCompatImageView = view.findViewById(R.id.viewerRecommendSeries3) as AppCompatImageView
        val viewerViewAllCommentTv: AppCompatTextView = view.findViewById(R.id.viewerViewAllCommentTv) as AppCompatTextView
        var commentReloadDisposable: Disposable? = null

        init {
            // Each bottom holder adds its own subscription to the adapter's CompositeDisposable.
            // These subscriptions are released when a newer bottom holder replaces this one or by
            // onDestroyPagerAdapter, not when the page is destroyed.
            subscriptions.add(
                RxBase.subscribeChangedContents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { model: BFRxModel ->
                        if (model.type == ContentType.BOTTOM_COMMENT_RELOAD) {
                            // The commentCount argument is cast straight to Int, and a missing
                            // arguments map leaves the label as it was.
                            model.arguments?.let { args ->
                                val count = args.get("commentCount") as Int
                                viewerViewAllCommentTv.text = "댓글 전체보기 (" + BFUtils.getNumberComma(count) + ")"
                            }
                            Log.d("viewer", "viewer, count : " + model.arguments?.get("commentCount"))
                        }
                    }
                    .also { commentReloadDisposable = it }
            )

            /**
             * 태블릿 뷰어 대응
             */
            if (BFUtils.isTablet(context)) {
                // On tablets the bottom content is narrowed to 360 dp, converted to pixels by
                // BFLayoutUtils.
                val params = view.findViewById<ConstraintLayout>(R.id.viewerBottomLayout).layoutParams as ConstraintLayout.LayoutParams
                params.width = BFLayoutUtils.dpToPx(context, 360f).toInt()
                view.findViewById<ConstraintLayout>(R.id.viewerBottomLayout).layoutParams = params
            }

            // The branch is chosen from the next field set by updateSeriesData. The texts inside
            // it are read from contents.episode.next.
            if ((next?.episodeIdx ?: 0) != 0) { // 다음편 존재
                view.findViewById<ConstraintLayout>(R.id.viewerRecommendLayout).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.viewerNextLayout).visibility = View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.viewerNextLayout).setOnClickListener(this)

                nextCoverImage?.let {
                    view.findViewById<AppCompatImageView>(R.id.viewerNextIv).setImageBitmap(it)
                }

                view.findViewById<AppCompatTextView>(R.id.viewerNextTitleTv).text = seriesTitle
                view.findViewById<AppCompatTextView>(R.id.viewerNextEpisodeTv).text = contents!!.episode.next!!.episodeTitle

                /**
                 * 다음화 유형 별로 미리보기, 무료/유료 문구 표출
                 */
                if (contents.episode.next!!.isPreview != null && contents.episode.next!!.isPreview!!) {
                    view.findViewById<AppCompatTextView>(R.id.viewerNextTv).text = "미리보기 화차 감상하기"
                    view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility = View.VISIBLE
                    view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                }

                if (contents.episode.next!!.isEpisodeOrdered != null) {
                    if (contents.episode.next!!.isEpisodeOrdered!!) {
                        view.findViewById<AppCompatTextView>(R.id.viewerNextTv).text = "다음화 감상하기"
                        view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility = View.GONE
                        view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv).setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                    }
                } else {
                    if (contents.episode.next!!.isPaymentEpisode == true) {
                        view.findViewById<AppCompatTextView>(R.id.viewerNextTv).text = "다음화 감상하기"
                        view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility = View.VISIBLE
                        view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv).setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                    } else {
                        view.findViewById<AppCompatTextView>(R.id.viewerNextTv).text = "다음화 무료로 감상하기"
                        view.findViewById<AppCompatImageView>(R.id.viewerNextContentIv).visibility = View.GONE
                        view.findViewById<AppCompatImageView>(R.id.viewerNextArrowIv).setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                    }
                }
            } else { // 다음편 존재 하지 않음
                // Without a next episode, the page shows the curation recommendations instead.
                view.findViewById<ConstraintLayout>(R.id.viewerNextLayout).visibility = View.GONE

                setCurationViewer()
            }

            // The banner is set up whether or not a next episode exists.
            setBanner()

            // All clickable parts share this holder as their listener and are told apart in
            // onClick by view id.
            viewerBannerIv.setOnClickListener(this)
            viewerRatingScoreLayout.setOnClickListener(this)
            viewerThumbsUpLayout.setOnClickListener(this)
            viewerHeartLayout.setOnClickListener(this)
            viewerViewAllCommentTv.setOnClickListener(this)

            viewerRecommendSeries1Layout.setOnClickListener(this)
            viewerRecommendSeries2Layout.setOnClickListener(this)
            viewerRecommendSeries3Layout.setOnClickListener(this)

            view.findViewById<ConstraintLayout>(R.id.viewerBottomMainLayout)
                .setOnTouchListener(BottomTouchListener(this@ViewerHorizontalAdapter, context))
        }

        /**
         * Shows the banner at bannerIndex, using imageUrlMobile when present and imageUrl
         * otherwise, and hides the view when no banner list is loaded or it is empty.
         */
        fun setBanner() {
            if (bannerInfo != null && (bannerInfo?.size ?: 0) > 0) {

                // imageUrlMobile 이 없으면 imageUrl 사용
                if (bannerInfo?.get(bannerIndex)?.imageUrlMobile == null) {
                    viewerBannerIv.visibility = View.VISIBLE

                    requestManager.load(BFUtils.getCDNUrl(context) + (bannerInfo?.get(bannerIndex)?.imageUrl ?: ""))
                        .into(viewerBannerIv)

                } else {
                    viewerBannerIv.visibility = View.VISIBLE

                    requestManager.load(BFUtils.getCDNUrl(context) + (bannerInfo?.get(bannerIndex)?.imageUrlMobile ?: ""))
                        .into(viewerBannerIv)
                }

            } else {
                viewerBannerIv.visibility = View.GONE
            }
        }

        /**
         * Fills up to three recommendation slots from curationViewer. A null curationViewer leaves
         * the recommend layout at its layout default, and an empty item list hides it.
         */
        fun setCurationViewer() {
            if (null != curationViewer) {
                viewerRecommendLayout.visibility = View.VISIBLE
                viewerRecommendTv.text = curationViewer?.recommend?.title ?: ""

                if ((curationViewer?.recommend?.itemList?.size ?: 0) != 0) {
                    curationViewer?.recommend?.itemList?.let {
                        if (it[0] != null) {
                            requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default)
                                .load(BFUtils.getCDNUrl(context) + it[0]?.coverImgPath)
                                .into(viewerRecommendSeries1)

                            // The original badge is hidden first, then shown if any entry in
                            // badgeCode has code 100005. The same reset-then-show order applies to
                            // every slot, so a reused view never keeps a stale badge.
                            viewerRecommendSeriesOriginalBadge1.visibility = View.GONE
                            it[0]?.badgeCode?.let { badgeCode ->
                                badgeCode.firstOrNull { item -> item.code == 100005 }?.also { _ ->
                                    viewerRecommendSeriesOriginalBadge1.visibility = View.VISIBLE
                                }
                            }

                            viewerRecommendSeriesMoamuBadge1.visibility = View.GONE
                            // The Moamu badge is shown only when isWaitFree is true; a false or
                            // null value keeps it hidden.
                            if (it[0]?.isWaitFree == true) viewerRecommendSeriesMoamuBadge1.visibility = View.VISIBLE
                        }

                        if (it[1] != null) {
                            requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default)
                                .load(BFUtils.getCDNUrl(context) + it[1]?.coverImgPath)
                                .into(viewerRecommendSeries2)

                            viewerRecommendSeriesOriginalBadge2.visibility = View.GONE
                            it[1]?.badgeCode?.let { badgeCode ->
                                badgeCode.firstOrNull { item -> item.code == 100005 }?.also { _ ->
                                    viewerRecommendSeriesOriginalBadge2.visibility = View.VISIBLE
                                }
                            }

                            viewerRecommendSeriesMoamuBadge2.visibility = View.GONE
                            if (it[1]?.isWaitFree == true) viewerRecommendSeriesMoamuBadge2.visibility = View.VISIBLE
                        }

                        if (it[2] != null) {
                            requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default)
                                .load(BFUtils.getCDNUrl(context) + it[2]?.coverImgPath)
                                .into(viewerRecommendSeries3)

                            viewerRecommendSeriesOriginalBadge3.visibility = View.GONE
                            it[2]?.badgeCode?.let { badgeCode ->
                                badgeCode.firstOrNull { item -> item.code == 100005 }?.also { _ ->
                                    viewerRecommendSeriesOriginalBadge3.visibility = View.VISIBLE
                                }
                            }

                            viewerRecommendSeriesMoamuBadge3.visibility = View.GONE
                            if (it[2]?.isWaitFree == true) viewerRecommendSeriesMoamuBadge3.visibility = View.VISIBLE
                        }

                    }
                } else {
                    viewerRecommendLayout.visibility = View.GONE
                }
            }
        }

        fun setPinPopupData() {
            // Runs onClick for the heart layout, including the network and login checks.
            viewerHeartLayout.callOnClick()
        }

        override fun onClick(v: View?) {
            // The score starts at 10 and is passed by reference to RatingDialogListener together
            // with the adapter and this holder.
            val score = Ref.IntRef()
            score.element = 10

            // Without a network connection, every click only emits on RxBase.clickNetworkCheck and
            // returns.
            if (false == BFNetworkTypeCheckManager.isNetworkConnected(context)) {
                RxBase.clickNetworkCheck().onNext(true)
                return
            }

            when (v!!.id) {
                R.id.viewerHeartLayout -> { // 찜하기
                    if (BFUtils.checkLoginPopup(context, "favorite", seriesIdx)) {
                        // A seriesIdx of 0, meaning updateSeriesData has not supplied one, skips
                        // the pin request and its GA log.
                        if (0 != seriesIdx) {
                            subscriptions.add(
                                bfRemoteDataSourceImpl.setSeriesPin(context, seriesIdx)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    // show pin status
                                    .subscribe {
                                        // Each response carries the resulting pin state. The views
                                        // follow it, SERIES_PIN is broadcast through RxBase with
                                        // the series index, and isPin is kept so a rebuilt bottom
                                        // page shows the same state.
                                        if (it.isPin) {
                                            BFToast.show(context, "작품 찜하기 완료!\n작품이 업데이트 되면 알림을 드립니다.")
                                            viewerHeartIv.setImageDrawable(
                                                ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_on)
                                            )
                                            viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.pink))

                                            BFPushUtils.showPushSettingGuidePopup(context)

                                            BFMapLog.sendMapLog(context, "action_favorite", "action", seriesIdx.toString(), currentEpisodeIdx.toString())
                                        } else {
                                            BFToast.show(context, "찜한 작품이 해제되었습니다.")
                                            viewerHeartIv.setImageDrawable(
                                                ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off)
                                            )
                                            viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                                        }

                                        RxBase.updateContents(
                                            BFRxModel(
                                                ContentType.SERIES_PIN,
                                                mapOf("seriesIdx" to seriesIdx, "isPin" to it.isPin)
                                            )
                                        )
                                        isPin = it.isPin

                                    }
                            )

                            /** GA - 찜하기 클릭 */
                            BFGAClickLog.sendGAClickViewerLog(context, "찜하기")
                        }
                    }
                }

                R.id.viewerThumbsUpLayout -> { // 좋아요
                    if (BFUtils.checkLoginPopup(context, "like", seriesIdx)) {
                        // The response gives the new like state and total. Both are stored in
                        // isLiked and likedScore, which take precedence over contents when the
                        // bottom page is rebuilt.
                        subscriptions.add(
                            bfRemoteDataSourceImpl.setSeriesLike(context, seriesIdx, currentEpisodeIdx)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { like ->
                                    if (like.isLiked) {
                                        viewerThumbsUpIv.setImageDrawable(
                                            ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on)
                                        )
                                        viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.cool_01))

                                        BFMapLog.sendMapLog(context, "action_like", "action", seriesIdx.toString(), currentEpisodeIdx.toString())
                                    } else {
                                        viewerThumbsUpIv.setImageDrawable(
                                            ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off)
                                        )
                                        viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                                    }

                                    viewerThumbsUpTv.text = BFUtils.getNumberComma(like.likedScore)
                                    isLiked = like.isLiked
                                    likedScore = like.likedScore

                                }
                        )

                        /** GA - 좋아요 클릭 */
                        BFGAClickLog.sendGAClickViewerLog(context, "좋아요")
                    }
                }

                R.id.viewerRatingScoreLayout -> { // 별점 주기
                    if (BFUtils.checkLoginPopup(context, "score", seriesIdx)) {

                        // Once isRatingScored is set, true shows the already-rated toast and false
                        // returns without any message.
                        if (null != isRatingScored) {
                            if (isRatingScored as Boolean) {
                                BFToast.show(context, "이미 별점주기에 참여하셨습니다.")
                            }
                            return
                        }

                        // A null isScored does nothing. Only false opens the rating dialog built
                        // from layout_rating_bar.
                        if (contents!!.episode.isScored != null) {
                            if (!contents.episode.isScored!!) {
                                BFAlertDialogUtils.show(
                                    context,
                                    R.layout.layout_rating_bar,
                                    "",
                                    "확인",
                                    "취소",
                                    RatingDialogListener(score, this@ViewerHorizontalAdapter, this)
                                )
                            } else {
                                BFToast.show(context, "이미 별점주기에 참여하셨습니다.")
                            }
                        }
                    }
                }

                R.id.viewerViewAllCommentTv -> { // 댓글 전체보기
                    BFGAClickLog.sendGAClickViewerLog(context, "전체댓글보기")

                    // Opens the comment list for the current episode with useType 1, started for a
                    // result with request code 0.
                    val intent = Intent(context, CommentActivity::class.java)
                    intent.putExtra("useType", 1)
                    intent.putExtra("boardIdx", currentEpisodeIdx)

                    (context as Activity?)?.startActivityForResult(intent, 0)
                }

                R.id.viewerBannerIv -> { // banner
                    // With no banner list loaded, the click is ignored.
                    val list: List<Banner.BannerItem> = bannerInfo ?: return
                    if (context != null) {
                        list.get(bannerIndex).let { item -> BFGAClickLog.sendGAClickViewerBottomBannerLog(context, item.idx) }
                    }

                    // Codes 1 and 2 open SeriesHomeActivity and MoreEventActivity with
                    // referenceIdx. Codes 3 to 6 hand linkUrl to the scheme, URI and external web
                    // view helpers. Any other code opens nothing, but the map log below is still
                    // sent.
                    when (list.get(bannerIndex).linkMoveType.code) {
                        1 -> { // 작품 홈
                            val idx = list[bannerIndex].referenceIdx
                            val i = Intent(context, SeriesHomeActivity::class.java)
                            i.putExtra("seriesIdx", idx)
                            context.startActivity(i)
                        }
                        2 -> { // 이벤트
                            val idx = list[bannerIndex].referenceIdx
                            val i = Intent(context, MoreEventActivity::class.java)
                            i.putExtra("eventIdx", idx)
                            context.startActivity(i)
                        }
                        3 -> BFSchemeUtils.handleScheme(context, null, list[bannerIndex].linkUrl)
                        4 -> BFSchemeUtils.handleScheme(
                            context,
                            null,
                            list[bannerIndex].linkUrl,
                            BFSchemeUtils.SchemeInAppType.INAPP_BANNER
                        )
                        5 -> BFSchemeUtils.handleUrlSchemeData(context, Uri.parse(list[bannerIndex].linkUrl))
                        6 -> BFWebViewUtils.externalLoadUrl(context, list[bannerIndex].linkUrl)
                    }
                    BFMapLog.sendMapLog(context, "click_viewer_banner", "curation", list[bannerIndex].linkUrl)
                }

                // The next-episode button is handled by mViewerView; nothing happens if no view
                // listener was set.
                R.id.viewerNextLayout -> mViewerView?.onBottomNextButton()

                R.id.viewerRecommendSeries1Layout -> { // 추천 작품 1
                    if (context == null) return

                    BFGAClickLog.sendGAClickViewerLog(context, viewerRecommendTv.text.toString())
                    // Each slot sends its own index's seriesIdx, falling back to 0 when the list
                    // or entry is missing. It then finishes the hosting activity with result code
                    // 300 so the caller can open that series.
                    val seriesIdx = curationViewer?.recommend?.itemList?.get(0)?.seriesIdx ?: 0
                    val intent = Intent()
                    intent.putExtra("seriesIdx", seriesIdx)

                    if (context is Activity) {
                        (context as Activity).setResult(300, intent)
                        (context as Activity).finish()
                    }
                }

                R.id.viewerRecommendSeries2Layout -> { // 추천 작품 2
                    if (context == null) return

                    BFGAClickLog.sendGAClickViewerLog(context, viewerRecommendTv.text.toString())
                    val seriesIdx = curationViewer?.recommend?.itemList?.get(1)?.seriesIdx ?: 0
                    val intent = Intent()
                    intent.putExtra("seriesIdx", seriesIdx)

                    if (context is Activity) {
                        (context as Activity).setResult(300, intent)
                        (context as Activity).finish()
                    }
                }

                R.id.viewerRecommendSeries3Layout -> { // 추천 작품 3
                    if (context == null) return

                    BFGAClickLog.sendGAClickViewerLog(context, viewerRecommendTv.text.toString())
                    val seriesIdx = curationViewer?.recommend?.itemList?.get(2)?.seriesIdx ?: 0
                    val intent = Intent()
                    intent.putExtra("seriesIdx", seriesIdx)

                    if (context is Activity) {
                        (context as Activity).setResult(300, intent)
                        (context as Activity).finish()
                    }
                }
            }
        }
    }

    /**
     * Overwrites one slot in the fixed-size array, so index must be below items.size. The page at
     * index plus one shows it once pages are rebuilt.
     */
    fun addItem(item: Episode, index: Int) {
        items.set(index, item)
    }

    /**
     * clear disposes every subscription but leaves the composite usable. Subscriptions added
     * afterwards are still accepted.
     */
    fun onDestroyPagerAdapter() {
        loadingDialog?.dismiss()
        subscriptions.clear()
    }

    /**
     * Stores the series and episode state, then starts the banner and curation requests. Their
     * results arrive on the main thread and only reach a bottom page instantiated after they are
     * stored.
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

        getBanner()
        getCurationViewer()
    }

    /**
     * The new banner list replaces bannerInfo without resetting bannerIndex. If this response
     * arrives after the curation response, the index keeps its earlier value, which starts at 0.
     */
    private fun getBanner() {
        subscriptions.add(
            bfRemoteDataSourceImpl.getBanners(context, "episodeViewer", seriesIdx, currentEpisodeIdx)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response: BFResponse ->
                    if (null != response) {
                        val info = response.result as Banner?
                        bannerInfo = info?.let { it.banner }
                    }
                }
        )
    }

    /**
     * Stores the curation result for the next bottom holder and redraws bannerIndex from the
     * loaded banner list.
     */
    private fun getCurationViewer() {
        subscriptions.add(
            bfRemoteDataSourceImpl.getCurationViewer(context, seriesIdx)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response: BFResponse ->
                    val random = Random()

                    // bannerIndex is drawn with nextInt(size), so for 3 banners the index is 0, 1
                    // or 2. A single banner always gives 0. The index is only re-drawn when a
                    // curation response arrives while bannerInfo is already loaded.
                    bannerInfo?.let {
                        if (it.size != 0) {
                            if ((it.size - 1) > 0) {
                                bannerIndex = random.nextInt(it.size)
                            } else {
                                bannerIndex = 0
                            }
                        }
                    }
                    // A null result clears curationViewer, so later bottom pages skip the
                    // recommendation setup.
                    curationViewer = response.result as CurationViewer?
                }
        )
    }
}
