package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGlideUrl
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutHorizontalYoutubePlayerBinding
import com.sybenex.android.buff.databinding.LayoutViewerBottomHorizontalBinding
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalCopyrightBinding
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalItemBinding
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalTwoPagesItemBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Random

/**
 * Constructor values stay fixed for the adapter's lifetime: contents, layout flags, the YouTube
 * value and passed-in curation. The mutable fields below are changed later by updateSeriesData and
 * by the callbacks. The lambdas are the only route to the host. Each one takes the ids it needs
 * plus a callback, and the adapter applies whatever that callback delivers to the bottom page
 * views whenever it is called.
 */
class ViewerHorizontalAdapter(
    private val context: Context,
    internal val contents: Contents?,
    private val isDisplayLandscape: Boolean,
    private val isYouTubeUrl: Boolean,
    private val youTubeUrl: String,
    private val curation: CurationViewer?,
    private val requestManager: RequestManager,
    private val viewerListener: BaseFragment.OnViewerFragmentListener,
    val setSeriesPinEvent: (seriesIdx: Int, callback: (result: Boolean) -> Unit) -> Unit,
    val setSeriesRatingScoreEvent: (seriesIdx: Int, episodeIdx: Int, ratingScore: Int, callback: (result: Double) -> Unit) -> Unit,
    val setSeriesLikeEvent: (seriesIdx: Int, episodeIdx: Int, callback: (result: Boolean, likeCount: Int) -> Unit) -> Unit,
    val getBannerEvent: (position: String, seriesIdx: Int, episodeIdx: Int, callback: (result: List<Banner.BannerItem>) -> Unit) -> Unit,
    val commentActEvent: () -> Unit,
    val nextButtonEvent: () -> Unit,
    val setYouTubePlayer: (youTubePlayer: YouTubePlayer) -> Unit,
    val showAndHideToolbarEvent: () -> Unit,
    val getCurationEvent: (seriesIdx: Int, callback: (result: CurationViewer) -> Unit) -> Unit
) : PagerAdapter() {

    // 다음화 정보
    private var next: Contents.Next? = null
    /**
     * Set only through updateSeriesData and 0 until then. The heart and banner handlers refuse to
     * act while they are 0, and seriesIdx also goes into every image cache key.
     */
    internal var seriesIdx: Int = 0
    internal var currentEpisodeIdx: Int = 0
    private var nextEpisodeIdx: Int = 0
    private var prevEpisodeIdx: Int = 0
    /**
     * Relative path chosen in init: coverImgPath unless it is empty, otherwise listImgPath. It is
     * appended to the CDN base URL from BFUtils.getCDNUrl.
     */
    private var nextCoverImagePath: String = ""
    // 다음화 커버 이미지
    private var nextCoverImage: Bitmap? = null

    /**
     * The list from the last getBannerEvent callback and the index getBanner picked in it.
     * setBanner reads both when a bottom page is built, so bannerIndex has to stay below the list
     * size.
     */
    internal var bannerInfo: List<Banner.BannerItem>? = null
    internal var bannerIndex: Int = 0

    private var seriesTitle: String = ""
    // 이전화 정보
    private var prev: Contents.Prev? = null

    // 큐레이션 정보
    internal var curationViewer: CurationViewer? = null

    /**
     * Points at the holder of the most recently built bottom page. setPinPopupData forwards to it
     * and does nothing until a bottom page has been instantiated.
     */
    private var bottomHolder: BottomLayoutViewHolder? = null
    var copyrightHolder: CopyrightLayoutViewHolder? = null

    /**
     * 저작권 페이지 View
     */
    var copyrightView: View? = null

    /**
     * Created in init from the adapter's context; onDestroyPagerAdapter dismisses it.
     */
    private var loadingDialog: AppCompatDialog? = null

    /**
     * A null argument is ignored, so this method cannot clear a listener once one is set.
     */
    fun setViewerHorizontalListener(listener: ViewerHorizontalListener?) {
        listener?.let { mListener = listener }
    }

    /**
     * Receives reload taps; while it is null the reload buttons do nothing.
     */
    private var mListener: ViewerHorizontalListener? = null

    /**
     *  내보내는 뷰 인터페이스
     */
    interface ViewerHorizontalListener {
        /**
         * position is an index into contents.contents: imagePosition for single pages,
         * leftPosition or rightPosition for spreads. It is not a pager position.
         */
        fun onRefresh(position: Int)
    }

    /**
     * Resolves the next episode's cover and starts loading it as soon as the adapter is built, so
     * a bottom page built later can show it. The load is asynchronous. nextCoverImage stays null
     * until onResourceReady runs, and a failed or cleared load leaves it null; the bottom page
     * then keeps its layout default image.
     */
    init {
        val coverImgPath: String = contents?.episode?.next?.coverImgPath ?: ""
        nextCoverImagePath = if (coverImgPath == "") {
            contents?.episode?.next?.listImgPath ?: ""
        } else {
            contents?.episode?.next?.coverImgPath ?: ""
        }

        loadingDialog = BFAlertDialogUtils.createLoading(context)

        // The CustomTarget is not bound to any view. It only stores the delivered bitmap in a
        // field.
        requestManager.asBitmap().load(BFUtils.getCDNUrl(context) + nextCoverImagePath).into(object : CustomTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                 // Written from Glide's callback. Bottom pages built after this point pick the
                 // bitmap up; a bottom page already on screen changes only when it is rebuilt.
                 nextCoverImage = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    /**
     * Simulates a tap on the current bottom page's heart layout. This runs the same login check
     * and pin toggle as a real tap, and it is a no-op before any bottom page exists.
     */
    fun setPinPopupData() {
        bottomHolder?.setPinPopupData()
    }

    /**
     *  Create the page for the given position.  The adapter is responsible
     *  for adding the view to the container given here, although it only
     *  must ensure this is done by the time it returns from
     *  {@link #finishUpdate(ViewGroup)}.
     *
     *  @param container The containing View in which the page will be shown.
     *  @param position The page position to be instantiated.
     *  @return Returns an Object representing the new page.  This does not
     *  need to be a View, but can be some other container of the page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // All six positions are recomputed from count on every call, so they must agree with
        // getCount's formula. Only the ones matching this page's role are used.
        val copyrightPosition: Int
        val bottomPosition: Int
        val youTubePosition: Int
        val imagePosition: Int
        val leftPosition: Int
        val rightPosition: Int

        // Read from the shared BFCommonData on each call. Pages already built keep the order they
        // were created with until notifyDataSetChanged rebuilds them.
        val viewType = BFCommonData.viewType
        if (viewType == 2) {
            // 역순 페이지: 하단 페이지가 처음, 저작권 페이지가 마지막
            copyrightPosition = count - 1
            imagePosition = (count - 2 - position)
            // In reversed spreads the right side takes the even, lower index. For example, spread
            // 2 gives right 4 and left 5, and with 5 images index 5 becomes an empty page in
            // setContentsPage.
            rightPosition = imagePosition * 2
            leftPosition = rightPosition + 1
            bottomPosition = 0
            // With YouTube enabled the video page follows the bottom page. Without it, position 1
            // is an ordinary image page, because the YouTube branch also checks isYouTubeUrl.
            youTubePosition = 1
        } else {
            bottomPosition = count - 1
            youTubePosition = count - 2
            // Normal spreads: position 1 shows contents 0 and 1, and position 2 shows 2 and 3.
            // With 5 images, position 3 shows 4 on the left and an empty right page, since index 5
            // is past the end.
            leftPosition = (position * 2) - 2
            rightPosition = (position * 2) - 1
            imagePosition = position - 1
            copyrightPosition = 0
        }

        Log.d(
            "ViewerHorizontalAdapter", "instantiateItem: position = $position / count = $count / copyrightPosition = $copyrightPosition / " +
                    "bottomPosition = $bottomPosition / imagePosition = $imagePosition"
        )

        var imageData: Contents.ContentItem? = null

        if (position == copyrightPosition) {
            if (null != copyrightView) {
                // 생성된 View 재사용
                copyrightHolder =  copyrightView!!.tag as CopyrightLayoutViewHolder
            } else {
                val item = LayoutViewerHorizontalCopyrightBinding.inflate(LayoutInflater.from(container.context), container, false)
                copyrightView = item.root

                copyrightHolder = CopyrightLayoutViewHolder(item)
                copyrightView?.tag = copyrightHolder
            }

            container.addView(copyrightView)

            return copyrightView as View
        } else if (position == bottomPosition) {
            // 하단 영역 데이터 구성
            val item = LayoutViewerBottomHorizontalBinding.inflate(LayoutInflater.from(container.context), container, false)
            // The bottom page is inflated fresh on every call and its holder replaces
            // bottomHolder. The holder's init wires the next or curation section, the banner and
            // the click handlers before the counters below are filled.
            bottomHolder = BottomLayoutViewHolder(item)

            val c = item.root.context

            // Initial counters come from contents only; with null contents the views keep their
            // layout defaults. Later taps update them through the callbacks set in setOnClick.
            contents?.let { details ->
                details.episode.isScored?.let { isScored ->
                    if (isScored) {
                        // isScored true gives the on star in blue. False and null (the run block)
                        // both give the off star in gray, and all three cases show
                        // episodeAvgScore.
                        item.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_star_on))
                        item.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(c, R.color.blue_400))
                    } else {
                        item.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_star_off))
                        item.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                    }
                    item.viewerRatingScoreTv.text = details.episode.episodeAvgScore.toString()
                } ?: run {
                    item.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_star_off))
                    item.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                    item.viewerRatingScoreTv.text = details.episode.episodeAvgScore.toString()
                }

                details.episode.isLiked?.let { isLiked ->
                    if (isLiked) {
                        item.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
                        item.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(c, R.color.blue_400))
                    } else {
                        item.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                        item.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                    }
                    // A null likedScore is shown as 0. In all three isLiked cases the count is
                    // formatted by BFUtils.getNumberComma.
                    item.viewerThumbsUpTv.text = BFUtils.getNumberComma(details.episode.likedScore ?: 0)
                } ?: run {
                    item.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                    item.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                    item.viewerThumbsUpTv.text = BFUtils.getNumberComma(details.episode.likedScore ?: 0)
                }

                // Only pin scores 1 and 0 change the heart. Any other score leaves the layout's
                // default icon and color, while a null pin draws it off.
                details.episode.pin?.let { pin ->
                    if (pin.score == 1) {
                        item.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_heart_on))
                        item.viewerHeartTv.setTextColor(ContextCompat.getColor(c, R.color.pink_400))
                    } else if (pin.score == 0) {
                        item.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_heart_off))
                        item.viewerHeartTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                    }
                } ?: run {
                    item.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_heart_off))
                    item.viewerHeartTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                }

                // A zero or missing comment count shows the write-comment label. Otherwise the
                // view-all label carries the count formatted by BFUtils.getNumberComma.
                if ((this.contents?.episode?.commentCount ?: 0) == 0) {
                    item.viewerViewAllCommentTv.text = "댓글 쓰기"
                } else {
                    item.viewerViewAllCommentTv.text = "댓글 전체보기 (${BFUtils.getNumberComma(this.contents?.episode?.commentCount ?: 0)})"
                }
            }

            container.addView(item.root)

            return item.root
        } else {
            // Spreads are used only on a tablet in landscape, the same condition getCount uses.
            // Any other device or orientation gets one image per page.
            val tabCheck = BFUtils.isTablet(container.context)

            if (tabCheck && isDisplayLandscape) {
                // 태블릿 + 가로
                if (isYouTubeUrl && position == youTubePosition) {

                    // Inflated fresh each time. Its holder attaches the player listener that
                    // starts youTubeUrl once the player is ready, and the tag records the pager
                    // position.
                    val youTubePlayerView = LayoutHorizontalYoutubePlayerBinding.inflate(LayoutInflater.from(container.context), container, false).also {
                        YoutubeLayoutViewHolder(it, youTubeUrl)
                        it.horizontalViewerYouTubePlayerView.tag = position
                    }

                    container.addView(youTubePlayerView.root)

                    return youTubePlayerView.root

                } else {
                    // 한 페이지에 두 이미지
                    val twoPageItem = LayoutViewerHorizontalTwoPagesItemBinding.inflate(LayoutInflater.from(container.context), container, false).also {
                        val c =  it.root.context
                        // The holder only installs touch and click listeners on the binding and is
                        // not kept anywhere.
                        HorizontalTwoPagesAdapterViewHolder(it)

                        // Each reload button reports the content index of its own side, so the
                        // listener learns which entry of contents.contents failed or was missing.
                        it.horizontalViewerLeftPageReload.setOnClickListener{
                            mListener?.onRefresh(leftPosition)
                        }

                        it.horizontalViewerRightPageReload.setOnClickListener{
                            mListener?.onRefresh(rightPosition)
                        }

                        // The pattern background shows while the images load. setImagePage,
                        // setReloadPage and setEmptyPage replace it once a side's state is known.
                        it.horizontalViewerLeftPageImageview.background = ContextCompat.getDrawable(c, R.drawable.nbt_viewer_background_pattern)
                        it.horizontalViewerRightPageImageview.background = ContextCompat.getDrawable(c, R.drawable.nbt_viewer_background_pattern)

                        // Left 이미지 셋팅
                        setContentsPage(it, position, leftPosition, it.horizontalViewerLeftPageImageview, it.horizontalViewerLeftYoutubePlayerView, true)

                        // Right 이미지 셋팅
                        setContentsPage(it, position, rightPosition, it.horizontalViewerRightPageImageview, it.horizontalViewerRightYoutubePlayerView, false )
                    }

                    container.addView(twoPageItem.root)

                    return twoPageItem.root

                }
            } else {
                // Phones and portrait tablets get the same YouTube page as above; every other page
                // here is a single image page.
                if (isYouTubeUrl && position == youTubePosition) {
                    val youTubePlayerView = LayoutHorizontalYoutubePlayerBinding.inflate(LayoutInflater.from(container.context), container, false).also {
                        YoutubeLayoutViewHolder(it, youTubeUrl)
                        it.horizontalViewerYouTubePlayerView.tag = position
                    }

                    container.addView(youTubePlayerView.root)

                    return youTubePlayerView.root

                } else {
                    Log.d("ViewerHorizontalAdapter", "instantiateItem: imagePosition = $imagePosition")

                    val photoViewItem = LayoutViewerHorizontalItemBinding.inflate(LayoutInflater.from(container.context), container, false).also {
                        val c =  it.root.context
                        // Wires viewerListener on the photo view and single-tap toolbar toggling
                        // on the page layout.
                        HorizontalAdapterViewHolder(it, viewerListener)
                        // Reports imagePosition, not the pager position. In normal order, pager
                        // position 3 reports 2.
                        it.horizontalViewerReload.setOnClickListener{
                            mListener?.onRefresh(imagePosition)
                        }
                        it.photoView.background = ContextCompat.getDrawable(c, R.drawable.nbt_viewer_background_pattern)
                    }

                    // imagePosition is used directly as a list index. A null contents yields null
                    // here, which leads to the reload page below.
                    imageData = contents?.contents?.get(imagePosition)

                    // 캐쉬 키값 구성
                    if (imageData != null) {
                        // The key joins the adapter's seriesIdx, the item's episodeIdx and its
                        // index; for example series 12, episode 345, index 2 gives "12_345_2".
                        // seriesIdx is 0 until updateSeriesData runs, so a page built before that
                        // uses a different key than the same page rebuilt afterwards.
                        val cacheKey = "${seriesIdx}_${imageData.episodeIdx}_${(imagePosition)}"

                        Log.d("ViewerHorizontalAdapter", "instantiateItem: cacheKey = $cacheKey")

                        // BFGlideUrl pairs the image path with this key. A failure switches the
                        // page to its reload state; success clears the pattern and shows the
                        // bitmap.
                        requestManager.asBitmap().load(BFGlideUrl(imageData.imagePath, cacheKey)).into(object : CustomTarget<Bitmap>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                setReloadPage(photoViewItem)
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // The range is checked again when the bitmap arrives, since it
                                // comes asynchronously. Outside the range the bitmap is dropped.
                                if (imagePosition >= 0 && imagePosition < contents?.contents?.size!!) {
                                    setImagePage(photoViewItem)
                                    photoViewItem.photoView.setImageBitmap(resource)
                                }
                            }

                            // Clearing only logs; the view is not reset here.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                Log.d("ViewerHorizontalAdapter", "onBindViewHolder($position) NULL : Glide Cleared")
                            }
                        })
                    } else {
                        // 리로드 페이지 노출
                        setReloadPage(photoViewItem)
                    }
                    // The tag holds the pager position, not the content index.
                    photoViewItem.photoView.tag = position

                    container.addView(photoViewItem.root)
                    return  photoViewItem.root

                }
            }
        }

    }

    /**
     * 가로모드일 때 뷰어 화면 설정합니다.
     */
    private fun setContentsPage( binding: LayoutViewerHorizontalTwoPagesItemBinding, position: Int, pos: Int, imageView: AppCompatImageView, youtubeView: YouTubePlayerView, isLeft: Boolean) {
        // An index at or past the list end gets the empty last-page state; with 5 images, the
        // index 5 side is empty. Only a side that starts loading gets the pager position as its
        // tag.
        if (pos < contents?.contents?.size!!) {
            setImageView(binding, imageView, pos, isLeft)

            imageView.tag = position
        } else {
            setEmptyPage(binding, isLeft)
        }
    }

    /**
     * 이미지를 셋팅 합니다.
     */
    private fun setImageView(binding: LayoutViewerHorizontalTwoPagesItemBinding, imageView: AppCompatImageView, imagePosition: Int, isLeft: Boolean) {
        Log.d("ViewerHorizontalAdapter", "setImageView: imagePosition = $imagePosition")

        val c = binding.root.context
        // A null item or null contents puts this side into its reload state without starting any
        // load.
        val imageData = contents?.contents?.get(imagePosition)

        // 캐쉬 키값 구성
        if (imageData != null) {
            // Same key format as the single-page path, so a content index gets the same key in
            // both layouts.
            val cacheKey = "${seriesIdx}_${imageData.episodeIdx}_${(imagePosition)}"

            Log.d("ViewerHorizontalAdapter", "setImageView: cacheKey = $cacheKey")

            requestManager.asBitmap().load(BFGlideUrl(imageData.imagePath, cacheKey))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        // Only this side switches to reload; the other side keeps its own state.
                        setReloadPage(binding, isLeft)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Re-checked when the bitmap arrives; an index out of range at that point
                        // discards it.
                        if (imagePosition >= 0 && imagePosition < contents?.contents?.size!!) {
                            setImagePage(binding, isLeft)
                            imageView.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("ViewerHorizontalAdapter", "onBindViewHolder NULL : Glide Cleared")
                    }
                })
        } else {
            setReloadPage(binding, isLeft)
        }
    }

    private fun setYouTubePage(binding: LayoutViewerHorizontalTwoPagesItemBinding, isLeft: Boolean) {
        if (isLeft) {
            binding.horizontalViewerLeftYoutubeLayout.visibility = View.VISIBLE
            binding.horizontalViewerLeftPageReload.visibility = View.GONE
            binding.horizontalViewerLeftPageReloadLayout.visibility = View.GONE
            binding.horizontalViewerLeftPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerLeftPageImageview.background = null
        } else {
            binding.horizontalViewerRightYoutubeLayout.visibility = View.VISIBLE
            binding.horizontalViewerRightPageReload.visibility = View.GONE
            binding.horizontalViewerRightPageReloadLayout.visibility = View.GONE
            binding.horizontalViewerRightPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerRightPageImageview.background = null
        }
    }

    /**
     *
     * @param binding : LayoutViewerHorizontalItemBinding - 한페이지에 이미지 하나인 뷰
     */
    private fun setImagePage(binding: LayoutViewerHorizontalItemBinding) {
        // Success state for single pages: the reload controls are hidden, and the photo view is
        // shown with the loading pattern removed.
        binding.horizontalViewerReload.visibility = View.GONE
        binding.horizontalViewerReloadLayout.visibility = View.GONE

        binding.photoView.visibility = View.VISIBLE
        binding.photoView.background = null
    }

    /**
     * binding : LayoutViewerHorizontalTwoPagesItemBinding - 한페이지에 두개이미지인 뷰
     */
    private fun setImagePage(binding: LayoutViewerHorizontalTwoPagesItemBinding, isLeft: Boolean) {
        // Success state for one side: its YouTube layout and reload controls are hidden, and its
        // image view is shown without the pattern.
        if (isLeft) {
            binding.horizontalViewerLeftYoutubeLayout.visibility = View.GONE
            binding.horizontalViewerLeftPageReload.visibility = View.GONE
            binding.horizontalViewerLeftPageReloadLayout.visibility = View.GONE
            binding.horizontalViewerLeftPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerLeftPageImageview.background = null
        } else {
            binding.horizontalViewerRightYoutubeLayout.visibility = View.GONE
            binding.horizontalViewerRightPageReload.visibility = View.GONE
            binding.horizontalViewerRightPageReloadLayout.visibility = View.GONE
            binding.horizontalViewerRightPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerRightPageImageview.background = null
        }
    }

    private fun setReloadPage(binding: LayoutViewerHorizontalItemBinding) {
        // Failure state for single pages: the photo view is hidden entirely and the reload
        // controls are shown.
        binding.photoView.visibility = View.GONE
        binding.horizontalViewerReload.visibility = View.VISIBLE
        binding.horizontalViewerReloadLayout.visibility = View.VISIBLE
        binding.photoView.background = null
    }

    private fun setReloadPage(
        binding: LayoutViewerHorizontalTwoPagesItemBinding,
        isLeft: Boolean
    ) {
        // Unlike the single-page version, the side's image view stays visible under its reload
        // controls, with the pattern removed.
        if (isLeft) {
            binding.horizontalViewerLeftYoutubeLayout.visibility = View.GONE
            binding.horizontalViewerLeftPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerLeftPageReload.visibility = View.VISIBLE
            binding.horizontalViewerLeftPageReloadLayout.visibility = View.VISIBLE
            binding.horizontalViewerLeftPageImageview.background = null
        } else {
            binding.horizontalViewerRightYoutubeLayout.visibility = View.GONE
            binding.horizontalViewerRightPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerRightPageReload.visibility = View.VISIBLE
            binding.horizontalViewerRightPageReloadLayout.visibility = View.VISIBLE
            binding.horizontalViewerRightPageImageview.background = null
        }
    }

    /**
     *
     * isLeft : Boolean Left / Right 구분자
     */
    private fun setEmptyPage(binding: LayoutViewerHorizontalTwoPagesItemBinding, isLeft: Boolean) {
        // Reached only for a side whose index is past the list end, which with getCount's layout
        // happens only for the spare half when the image count is odd. That side gets a gray_700
        // background and its last-page text, with reload and YouTube hidden.
        val c = binding.root.context

        if (isLeft) {
            binding.horizontalViewerLeftPageReload.visibility = View.GONE
            binding.horizontalViewerLeftPageReloadLayout.visibility = View.GONE
            binding.horizontalViewerLeftYoutubeLayout.visibility = View.GONE
            binding.horizontalViewerLeftPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerLeftPageImageview.background = ContextCompat.getDrawable(c, R.color.gray_700)
            binding.horizontalViewerLeftLastPageTextview.visibility = View.VISIBLE
        } else {
            binding.horizontalViewerRightPageReload.visibility = View.GONE
            binding.horizontalViewerRightPageReloadLayout.visibility = View.GONE
            binding.horizontalViewerRightYoutubeLayout.visibility = View.GONE
            binding.horizontalViewerRightPageImageview.visibility = View.VISIBLE
            binding.horizontalViewerRightPageImageview.background = ContextCompat.getDrawable(c, R.color.gray_700)
            binding.horizontalViewerRightLastPageTextview.visibility = View.VISIBLE
        }
    }

    /**
     *  Check whether a particular View represents the given object.
     *
     *  @param view Check whether we should be looking at an object
     *              that this view represents.
     *  @param object Check if this is what the view is representing.
     *               The object was obtained from a call to
     *               {@link #instantiateItem(ViewGroup, int)}.
     *  @return true if `view` corresponds to the object returned from
     *  `instantiateItem(View, int)` for this position.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page is keyed by the root View that instantiateItem added and returned, so
        // comparing identity is enough.
        return view == `object`
    }

    /**
     *  Return the number of views available.
     */
    override fun getCount(): Int {
        // 태블릿 가로모드는 한페이지에 두개 이미지
        contents?.let {  contentsList ->
            contentsList.contents?.let {
                return if (BFUtils.isTablet(context) && isDisplayLandscape) {
                    return ((it.size / 2) + (it.size % 2)  + (if (isYouTubeUrl) 3 else 2))
                } else {
                    // One page per image plus the fixed pages: 5 images with YouTube gives 5 + 3 =
                    // 8.
                    return (it.size + (if (isYouTubeUrl) 3 else 2))
                }
            }
        }

        return 0
    }

    /**
     *  Remove a page for the given position.  The adapter is responsible
     *  for removing the view from its container, although it only must ensure
     *  this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     *  @param container The containing View from which the page will be removed.
     *  @param position The page position to be removed.
     *  @param object The same object that was returned by
     *  {@link #instantiateItem(View, int)}.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * bannerAPI 호출
     * */
    private fun getBanner() {
        Log.d("ViewerHorizontalAdapter", "getBanner: ")

        // The callback stores the list. It picks a random banner when there are two or more
        // (nextInt(size) yields 0..size-1), uses 0 for a single banner, and leaves bannerIndex
        // unchanged for an empty list. notifyDataSetChanged then rebuilds every page, because
        // getItemPosition returns POSITION_NONE, so the new bottom page shows the banner.
        getBannerEvent("episodeViewer", seriesIdx, currentEpisodeIdx) {
            bannerInfo = it
            val randomValue = Random()

            if (it.size != 0) {
                bannerIndex = if ((it.size - 1) > 0) randomValue.nextInt(it.size) else 0
            }

            notifyDataSetChanged()
        }
    }

    /**
     * 어댑터 해제 함수
     */
    fun onDestroyPagerAdapter() {
        // Only dismisses the loading dialog; Glide loads and host callbacks already started are
        // not cancelled here.
        loadingDialog?.dismiss()
    }

    /**
     * 시리즈 데이터 업데이트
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
        Log.d("ViewerHorizontalAdapter", "updateSeriesData: ")

        // The fields are stored before getBanner runs, so its request and the pages rebuilt
        // afterwards see the new ids and next/prev data. The bottom page reads next to choose
        // between the next-episode and recommendation sections.
        this.seriesIdx = seriesIdx
        this.currentEpisodeIdx = currentEpisodeIdx
        this.nextEpisodeIdx = nextEpisodeIdx
        this.prevEpisodeIdx = prevEpisodeIdx
        this.seriesTitle = seriesTitle
        this.next = next
        this.prev = prev

        // Pages built before the banner callback keep the old state; they are rebuilt only when
        // getBannerEvent calls back.
        getBanner()
    }

    /*
     *  int getItemPosition (Object object)
     *
     *  Called when the host view is attempting to determine if an item's position has changed. Returns POSITION_UNCHANGED if the position of the given item has not changed or POSITION_NONE if the item is no longer present in the adapter.
     */
    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every object makes ViewPager destroy and re-instantiate all
        // live pages on each notifyDataSetChanged. This is how banner and series data reach pages
        // already on screen.
        return POSITION_NONE
    }

    /**
     * Turns a single tap on a single-image page into showAndHideToolbarEvent. onTouch returns
     * whatever GestureDetector reports, and a null event is reported as not handled.
     */
    private inner class HorizontalAdapterTouchListener(val adapter: ViewerHorizontalAdapter, val c: Context) : View.OnTouchListener {
        private val gesture = GestureDetector(c, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                adapter.showAndHideToolbarEvent()

                return super.onSingleTapUp(e)
            }
        })

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (null != event) {
                return gesture.onTouchEvent(event)
            }

            return false
        }
    }

    /**
     * Same single-tap toolbar toggle for the spread layout; only the constructor parameter order
     * differs from HorizontalAdapterTouchListener.
     */
    private inner class TwoPagesTouchListener(c: Context, val adapter: ViewerHorizontalAdapter) : View.OnTouchListener {
        private val gesture = GestureDetector(c, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                adapter.showAndHideToolbarEvent()

                return super.onSingleTapUp(e)
            }
        })

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (null != event) {
                return gesture.onTouchEvent(event)
            }

            return false
        }
    }

    private inner class CopyrightLayoutTouchListener(val adapter: ViewerHorizontalAdapter, c: Context) : View.OnTouchListener {
        private val gesture = GestureDetector(c, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                adapter.showAndHideToolbarEvent()

                return super.onSingleTapUp(e)
            }
        })

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (null != event) {
                return gesture.onTouchEvent(event)
            }

            return false
        }
    }

    /**
     * Single-tap toolbar toggle for the bottom page's main layout.
     */
    private inner class BottomLayoutTouchListener(c: Context, val adapter: ViewerHorizontalAdapter) : View.OnTouchListener {
        private val gesture = GestureDetector(c, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                adapter.showAndHideToolbarEvent()

                return super.onSingleTapUp(e)
            }
        })

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (null != event) {
                return gesture.onTouchEvent(event)
            }

            return false
        }
    }

    /**
     * Wires a single-image page. Taps on the page layout and on the reload layout both toggle the
     * toolbar, while the reload button itself refreshes through mListener, wired in
     * instantiateItem.
     */
    inner class HorizontalAdapterViewHolder (binding: LayoutViewerHorizontalItemBinding, viewerListener: BaseFragment.OnViewerFragmentListener) {


        init {

            binding.apply {

                photoView.setOnViewerListener(viewerListener)

                val c = root.context
                photoViewLayout.setOnTouchListener(HorizontalAdapterTouchListener(this@ViewerHorizontalAdapter, c))

                horizontalViewerReloadLayout.setOnClickListener{
                    this@ViewerHorizontalAdapter.showAndHideToolbarEvent()
                }
            }
        }
    }

    /**
     * Wires a spread. Taps on the image area, on either reload layout or on either YouTube layout
     * toggle the toolbar; the reload buttons are wired separately in instantiateItem.
     */
    inner class HorizontalTwoPagesAdapterViewHolder (binding: LayoutViewerHorizontalTwoPagesItemBinding) {
        init {
            binding.apply {
                val c = root.context
                twoPageImageViewLayout.setOnTouchListener(TwoPagesTouchListener(c, this@ViewerHorizontalAdapter))

                horizontalViewerLeftPageReloadLayout.setOnClickListener{
                    this@ViewerHorizontalAdapter.showAndHideToolbarEvent()
                }

                horizontalViewerRightPageReloadLayout.setOnClickListener{
                    this@ViewerHorizontalAdapter.showAndHideToolbarEvent()
                }


                horizontalViewerLeftYoutubeLayout.setOnClickListener{
                    this@ViewerHorizontalAdapter.showAndHideToolbarEvent()
                }

                horizontalViewerRightYoutubeLayout.setOnClickListener{
                    this@ViewerHorizontalAdapter.showAndHideToolbarEvent()
                }
            }
        }
    }

    /**
     * Attaches a player listener that plays youtubeId once the player is ready, and a single-tap
     * toolbar toggle on the surrounding layout.
     */
    inner class YoutubeLayoutViewHolder(binding: LayoutHorizontalYoutubePlayerBinding, youtubeId: String) {
        init {
            binding.apply {

                horizontalViewerYouTubePlayerView.addYouTubePlayerListener(YoutubePlayerListener(this@ViewerHorizontalAdapter, youtubeId))

                val c = root.context
                horizontalViewerYouTubeLayout.setOnTouchListener(YoutubeTouchListener(c, this@ViewerHorizontalAdapter))
            }
        }
    }


    /**
     * Only onReady acts; every other player event is ignored.
     */
    private inner class YoutubePlayerListener(val adapter: ViewerHorizontalAdapter, val youtubeId: String): YouTubePlayerListener {
        override fun onApiChange(youTubePlayer: YouTubePlayer) {

        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {

        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {

        }

        override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {

        }

        override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {

        }

        override fun onReady(youTubePlayer: YouTubePlayer) {
            // The player is handed to the host before playback starts. The youtubeId string is
            // passed unchanged as the video id, and playback starts at second 0.
            adapter.setYouTubePlayer(youTubePlayer)

            youTubePlayer.loadVideo(youtubeId, 0F)
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {

        }

        override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

        }

        override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

        }

        override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

        }

    }

    private inner class YoutubeTouchListener(c: Context, val adapter: ViewerHorizontalAdapter) : View.OnTouchListener {
        private val gesture = GestureDetector(c, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                adapter.showAndHideToolbarEvent()

                return super.onSingleTapUp(e)
            }
        })

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (null != event) {
                return gesture.onTouchEvent(event)
            }

            return false
        }
    }

    inner class CopyrightLayoutViewHolder(binding: LayoutViewerHorizontalCopyrightBinding) {
        init {

            binding.copyrightWrapperLayout.apply {
                alpha = 0f
                visibility = View.VISIBLE

                animate().alpha(1f).setDuration(1000)
            }

            val c = binding.root.context
            binding.copyrightMainLayout.setOnTouchListener(CopyrightLayoutTouchListener(this@ViewerHorizontalAdapter, c))
        }
    }

    /**
     * Builds the bottom page in a fixed order: cover bitmap, tablet width, next-episode or
     * recommendation section, banner, then click handlers and toolbar touch. Adapter state is read
     * at construction time, so later changes show only after a rebuild. The exceptions are the
     * like and pin results, which their callbacks write straight into this binding.
     */
    inner class BottomLayoutViewHolder(internal val binding: LayoutViewerBottomHorizontalBinding
    ) {

        init {

            val c = binding.root.context

            // Dispatchers.Main posts the block instead of running it inline, so it reads
            // nextCoverImage slightly later than the direct assignment below. In both places a
            // still-null bitmap leaves the image unchanged.
            CoroutineScope(Dispatchers.Main).launch {
                this@ViewerHorizontalAdapter.nextCoverImage?.let {
                    binding.viewerNextIv.setImageBitmap(it)
                }
            }

            if (BFUtils.isTablet(c)) {
                // 태블릿에서는 하단 레이아웃 너비를 360dp로 설정합니다.
                BFLayoutUtils.dpToPx(c, 360f).let {
                    (binding.viewerBottomLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The cast requires the bottom layout to sit inside a ConstraintLayout,
                        // and dpToPx's Float is truncated to Int.
                        width = it.toInt()
                        binding.viewerBottomLayout.layoutParams = this
                    }
                }
            }

            // The choice depends on the adapter's next field, which updateSeriesData sets, while
            // the title and labels read contents.episode.next. Before updateSeriesData runs, next
            // is null and the page takes the recommendation branch. A null or 0 episodeIdx also
            // counts as no next episode.
            if (0 != (this@ViewerHorizontalAdapter.next?.episodeIdx?:0)) {
                /**
                 * 다음화 있는 경우
                 */
                binding.viewerRecommendLayout.visibility = View.GONE
                binding.viewerNextLayout.visibility = View.VISIBLE

                binding.viewerNextLayout.setOnSingleClickListener(c) {
                    this@ViewerHorizontalAdapter.nextButtonEvent()
                }

                this@ViewerHorizontalAdapter.nextCoverImage?.let {
                    binding.viewerNextIv.setImageBitmap(it)
                }

                // Requires contents.episode.next to be non-null whenever the adapter's next has a
                // non-zero episodeIdx.
                binding.viewerNextEpisodeTv.text = this@ViewerHorizontalAdapter.contents?.episode?.next!!.episodeTitle

                /** 미리보기 지원 */
                if (this@ViewerHorizontalAdapter.contents?.episode?.next?.isPreview == true) {
                    // A preview next episode first gets the preview label with the content icon;
                    // the step below may overwrite it.
                    binding.viewerNextTv.text = "미리보기 화차 감상하기"
                    binding.viewerNextContentIv.visibility = View.VISIBLE
                    binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_btn_arrow_vertical_next))
                }

                // An episode that is not ordered keeps the preview label, or else takes the payment
                // label below.
                this@ViewerHorizontalAdapter.contents?.episode?.next!!.isEpisodeOrdered?.takeIf { it || this@ViewerHorizontalAdapter.contents?.episode?.next?.isPreview == true }?.let { isEpisodeOrdered ->
                    if (isEpisodeOrdered) {
                        binding.viewerNextTv.text = "다음화 감상하기"
                        binding.viewerNextContentIv.visibility = View.GONE
                        binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_btn_arrow_vertical_next))
                    }
                } ?: run {
                    // This block also runs when isEpisodeOrdered is null, even for a preview
                    // episode, replacing the preview label. For example, ordered null, preview
                    // true and payment true ends with the next label and the content icon shown.
                    if ((this@ViewerHorizontalAdapter.contents?.episode?.next?.isPaymentEpisode == true)) {
                        binding.viewerNextTv.text = "다음화 감상하기"
                        binding.viewerNextContentIv.visibility = View.VISIBLE
                        binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_btn_arrow_vertical_next))
                    } else {
                        binding.viewerNextTv.text = "다음화 무료로 감상하기"
                        binding.viewerNextContentIv.visibility = View.GONE
                        binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_btn_arrow_vertical_next))
                    }
                }
            } else {
                // With no next episode, the recommendation section is made visible only by
                // setCurationViewer, and only once curation data with items exists.
                binding.viewerNextLayout.visibility = View.GONE

                /**
                 * 다음화 없는 경우
                 */
                if (null != this@ViewerHorizontalAdapter.curation) {
                    /**
                     * 전달받은 큐레이션 정보를 사용할 경우
                     */
                    this@ViewerHorizontalAdapter.curationViewer = this@ViewerHorizontalAdapter.curation
                    // The passed curation is also stored in curationViewer, so setCurationViewer
                    // and the slot click handlers read the same object.
                    setCurationViewer()
                } else {
                    /**
                     * 큐레이션 정보 API 호출로 설정할 경우
                     */
                    this@ViewerHorizontalAdapter.getCurationEvent(this@ViewerHorizontalAdapter.seriesIdx) {
                        // Every bottom page built without passed curation asks the host again, so
                        // each rebuild triggers a new getCurationEvent call, and each result
                        // replaces curationViewer.
                        this@ViewerHorizontalAdapter.curationViewer = it
                        setCurationViewer()
                    }
                }
            }


            // setBanner reads bannerInfo as it is now, so a banner list that arrives later appears
            // only through the rebuild that getBanner triggers.
            setBanner()

            setOnClick()

            binding.viewerBottomMainLayout.setOnTouchListener(BottomLayoutTouchListener(c, this@ViewerHorizontalAdapter))
        }

        /**
         * 배너를 셋팅한다.
         */
        private fun setBanner() {
            val c = binding.root.context

            // 배너 리스트가 없을 경우에는 배너를 보여주지 않습니다.
            if (!this@ViewerHorizontalAdapter.bannerInfo.isNullOrEmpty() && this@ViewerHorizontalAdapter.bannerInfo!!.size > 0) {
                // Glide를 이용하여 이미지 로딩
                if (null == this@ViewerHorizontalAdapter.bannerInfo!![this@ViewerHorizontalAdapter.bannerIndex].imageUrlMobile) {
                    // imageUrlMobile is preferred; only when it is null is the plain imageUrl
                    // loaded instead. Both branches select the item at bannerIndex.
                    binding.viewerBannerIv.visibility = View.VISIBLE
                    requestManager.load(BFUtils.getCDNUrl(c) + (this@ViewerHorizontalAdapter.bannerInfo?.get(this@ViewerHorizontalAdapter.bannerIndex)?.imageUrl?:"")).into(binding.viewerBannerIv)
                } else {
                    binding.viewerBannerIv.visibility = View.VISIBLE
                    requestManager.load(BFUtils.getCDNUrl(c) + (this@ViewerHorizontalAdapter.bannerInfo?.get(this@ViewerHorizontalAdapter.bannerIndex)?.imageUrlMobile?:"")).into(binding.viewerBannerIv)
                }

                // Corners are rounded by 10dp converted to pixels for the current display.
                binding.viewerBannerIv.roundAll(BFLayoutUtils.dpToPx(c, 10f))
            } else {
                binding.viewerBannerIv.visibility = View.GONE
            }
        }


        /**
         * 큐레이션 정보 셋팅
         */
        fun setCurationViewer() {
            Log.d("ViewerHorizontalAdapter", "setCurationViewer: ")

            val c = binding.root.context

            // 추천 작품 이미지 로딩 및 오리지널/모아무 뱃지 셋팅
            // 오리지널 뱃지가 있을 때 모아무 뱃지 유무에 따라 조합/단일 이미지로 표시
            if (null != this@ViewerHorizontalAdapter.curationViewer) {
                // Only a non-null curationViewer changes this section; with null, the recommend
                // layout keeps whatever visibility it already had.
                binding.viewerRecommendLayout.visibility = View.VISIBLE

                binding.viewerRecommendTv.text = this@ViewerHorizontalAdapter.curationViewer?.recommend?.title?:""

                // Up to three slots are filled from the first three items. Slot 1 uses get(0)
                // after this size check, and slots 2 and 3 use getOrNull, so shorter lists leave
                // those slots as they are.
                if ((this@ViewerHorizontalAdapter.curationViewer?.recommend?.itemList?.size?:0) != 0) {
                    this@ViewerHorizontalAdapter.curationViewer?.recommend?.itemList?.get(0)?.run {
                        // The cover loads as a bitmap from the CDN base plus coverImgPath, showing
                        // ic_thumb_vertical_default until it arrives, and gets 3dp rounded
                        // corners.
                        requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default).load(BFUtils.getCDNUrl(c) + coverImgPath).into(binding.viewerRecommendSeries1)
                        binding.viewerRecommendSeries1.roundAll(BFLayoutUtils.dpToPx(c, 3f))

                        // The original badge shows when any badge code equals 100005, and the
                        // Moamu badge shows when isWaitFree. Both visible selects the combo
                        // images, only the original selects the single images, and only Moamu
                        // keeps its layout default image.
                        binding.viewerRecommendSeriesOriginalBadge1.visibility = View.GONE
                        badgeCode?.firstOrNull {
                            it.code == 100005
                        }?.let {
                            binding.viewerRecommendSeriesOriginalBadge1.visibility = View.VISIBLE
                        }

                        binding.viewerRecommendSeriesMoamuBadge1.visibility = View.GONE
                        if (isWaitFree){
                            binding.viewerRecommendSeriesMoamuBadge1.visibility = View.VISIBLE
                        }

                        if (binding.viewerRecommendSeriesOriginalBadge1.visibility == View.VISIBLE) {
                            if (binding.viewerRecommendSeriesMoamuBadge1.visibility == View.VISIBLE) {
                                binding.viewerRecommendSeriesOriginalBadge1.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                binding.viewerRecommendSeriesMoamuBadge1.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                            } else {
                                binding.viewerRecommendSeriesOriginalBadge1.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                binding.viewerRecommendSeriesMoamuBadge1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            }
                        }
                    }

                    // Same badge and image rules for the second item; skipped when the list has
                    // fewer than two items.
                    this@ViewerHorizontalAdapter.curationViewer?.recommend?.itemList?.getOrNull(1)?.run {

                        requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default).load(BFUtils.getCDNUrl(c) + coverImgPath).into(binding.viewerRecommendSeries2)
                        binding.viewerRecommendSeries2.roundAll(BFLayoutUtils.dpToPx(c, 3f))

                        binding.viewerRecommendSeriesOriginalBadge2.visibility = View.GONE
                        badgeCode?.firstOrNull {
                            it.code  == 100005
                        }?.let {
                            binding.viewerRecommendSeriesOriginalBadge2.visibility = View.VISIBLE
                        }

                        binding.viewerRecommendSeriesMoamuBadge2.visibility = View.GONE
                        if (isWaitFree){
                            binding.viewerRecommendSeriesMoamuBadge2.visibility = View.VISIBLE
                        }

                        if (binding.viewerRecommendSeriesOriginalBadge2.visibility == View.VISIBLE) {
                            if (binding.viewerRecommendSeriesMoamuBadge2.visibility == View.VISIBLE) {
                                binding.viewerRecommendSeriesOriginalBadge2.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                binding.viewerRecommendSeriesMoamuBadge2.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                            } else {
                                binding.viewerRecommendSeriesOriginalBadge2.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                binding.viewerRecommendSeriesMoamuBadge2.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            }
                        }
                    }

                    // Third slot, skipped when the list has fewer than three items.
                    this@ViewerHorizontalAdapter.curationViewer?.recommend?.itemList?.getOrNull(2)?.run {
                        requestManager.asBitmap().placeholder(R.drawable.ic_thumb_vertical_default).load(BFUtils.getCDNUrl(c) + coverImgPath).into(binding.viewerRecommendSeries3)
                        binding.viewerRecommendSeries3.roundAll(BFLayoutUtils.dpToPx(c, 3f))

                        binding.viewerRecommendSeriesOriginalBadge3.visibility = View.GONE
                        badgeCode?.firstOrNull {
                            it.code == 100005
                        }?.let {
                            binding.viewerRecommendSeriesOriginalBadge3.visibility = View.VISIBLE
                        }

                        binding.viewerRecommendSeriesMoamuBadge3.visibility = View.GONE
                        if (isWaitFree){
                            binding.viewerRecommendSeriesMoamuBadge3.visibility = View.VISIBLE
                        }

                        if (binding.viewerRecommendSeriesOriginalBadge3.visibility == View.VISIBLE) {
                            if (binding.viewerRecommendSeriesMoamuBadge3.visibility == View.VISIBLE) {
                                binding.viewerRecommendSeriesOriginalBadge3.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                binding.viewerRecommendSeriesMoamuBadge3.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                            } else {
                                binding.viewerRecommendSeriesOriginalBadge3.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                binding.viewerRecommendSeriesMoamuBadge3.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            }
                        }
                    }
                } else {
                    // An empty or missing item list hides the whole section, title included.
                    binding.viewerRecommendLayout.visibility = View.GONE
                }
            }
        }

        /**
         * 외부에서 하트 레이아웃 클릭 동작을 실행하는 함수
         */
        fun setPinPopupData() {
            // callOnClick runs the heart listener from setOnClick without a touch, so the login
            // check and the non-zero seriesIdx check still apply.
            binding.viewerHeartLayout.callOnClick()
        }

        private fun setOnClick() {
            val c = binding.root.context

            // Each recommend slot opens its series only after the login check passes: the viewer
            // closes with result 300 and the seriesIdx, and the series home opens it. Nothing
            // happens if that item is missing.
            binding.viewerRecommendSeries1Layout.setOnSingleClickListener(c) {
                // The login check receives the adapter's seriesIdx; the recommended item's own
                // seriesIdx goes only into the result Intent.
                if (BFUtils.checkLoginPopup(c, "moveToSeries", seriesIdx)) {
                    curationViewer?.recommend?.itemList?.get(0)?.let { item ->
                        c.isActivity(CloseWithResult(Intent().putExtra("seriesIdx", item.seriesIdx)))
                    }
                }
            }
            binding.viewerRecommendSeries2Layout.setOnSingleClickListener(c) {
                if (BFUtils.checkLoginPopup(c, "moveToSeries", seriesIdx)) {
                    curationViewer?.recommend?.itemList?.getOrNull(1)?.let { item ->
                        c.isActivity(CloseWithResult(Intent().putExtra("seriesIdx", item.seriesIdx)))
                    }
                }
            }
            binding.viewerRecommendSeries3Layout.setOnSingleClickListener(c) {
                if (BFUtils.checkLoginPopup(c, "moveToSeries", seriesIdx)) {
                    curationViewer?.recommend?.itemList?.getOrNull(2)?.let { item ->
                        c.isActivity(CloseWithResult(Intent().putExtra("seriesIdx", item.seriesIdx)))
                    }
                }
            }

            binding.viewerBannerIv.setOnSingleClickListener(c) {
                // Acts only when banners exist and both seriesIdx and currentEpisodeIdx are
                // non-zero, which they are not until updateSeriesData stores non-zero values. The
                // tapped view is then handed to ViewerHorizontalAdapterBannerClickListener.
                if (!bannerInfo.isNullOrEmpty() && seriesIdx != 0 && currentEpisodeIdx != 0) {
                    ViewerHorizontalAdapterBannerClickListener(this@ViewerHorizontalAdapter, c).invoke(it)
                }
            }

            // After the login check, an unrated episode opens the rating dialog, which sends the score.
            binding.viewerRatingScoreLayout.setOnSingleClickListener(c, RatingButtonClick(c, this@ViewerHorizontalAdapter, this))

            // A plain click listener, not the single-click variant. Each tap that passes the login
            // check calls setSeriesLikeEvent, and the callback's values, not a local toggle,
            // decide the icon, the color and the count shown.
            binding.viewerThumbsUpLayout.setOnClickListener {
                if (BFUtils.checkLoginPopup(c, "like", seriesIdx)) {
                    this@ViewerHorizontalAdapter.setSeriesLikeEvent(seriesIdx, currentEpisodeIdx) { isLiked, likedCount ->
                        binding.apply {
                            if (isLiked) {
                                viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
                                viewerThumbsUpTv.setTextColor(ContextCompat.getColor(c, R.color.blue_400))
                            } else {
                                viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                                viewerThumbsUpTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                            }
                            viewerThumbsUpTv.text = BFUtils.getNumberComma(likedCount)
                        }
                    }
                }
            }

            binding.viewerHeartLayout.setOnClickListener {
                // Pinning also needs a non-zero seriesIdx. The callback's Boolean sets the heart
                // on or off directly, so the other-score case from the initial draw cannot occur
                // here.
                if (BFUtils.checkLoginPopup(c, "favorite", seriesIdx) && seriesIdx != 0) {
                    this@ViewerHorizontalAdapter.setSeriesPinEvent(seriesIdx) { isPinned ->
                        binding.apply {
                            if (isPinned) {
                                viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_heart_on))
                                viewerHeartTv.setTextColor(ContextCompat.getColor(c, R.color.pink_400))
                            } else {
                                viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.ic_icon_viewer_evaluation_heart_off))
                                viewerHeartTv.setTextColor(ContextCompat.getColor(c, R.color.gray_50))
                            }
                        }
                    }
                }
            }

            binding.viewerViewAllCommentTv.setOnSingleClickListener(c) {
                if (BFUtils.checkLoginPopup(c, "comment", seriesIdx)) {
                    // Only -1 blocks opening the comment list; 0, the value before
                    // updateSeriesData, does not.
                    if (-1 != currentEpisodeIdx)
                        CommentListClick(c, this@ViewerHorizontalAdapter).invoke(it)
                }
            }
        }
    }


}
