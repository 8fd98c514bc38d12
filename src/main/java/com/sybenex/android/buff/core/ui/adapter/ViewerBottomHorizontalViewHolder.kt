/*
 * Builds and drives the bottom panel shown after an episode in the horizontal viewer. The panel
 * shows either a next-episode card or a row of up to three recommended series, plus a random
 * banner, rating, like, pin and comment controls. The owning screen passes in callbacks that do
 * the actual requests and report results back. The constructor wires listeners, fetches the banner
 * and fills the next or recommend area. bind() paints rating, like, pin and comment state from the
 * shared Contents object, which the like and pin callbacks also write, so a later bind() shows the
 * updated state.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFPadding
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutViewerBottomHorizontalBinding
import com.sybenex.android.buff.eventbus.BottomCommentReload
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.launchWhileAttached
import com.sybenex.android.buff.roundAll
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import java.util.Random

/**
 * The function parameters are supplied by the owner and do the remote work. Each one hands its
 * result to the lambda passed as callback, and this holder only updates views or Contents inside
 * those lambdas. Contents is held by reference, so writes made here are visible to whoever else
 * holds it.
 */
class ViewerBottomHorizontalViewHolder(
    internal val binding: LayoutViewerBottomHorizontalBinding,
    internal val contents: Contents?,
    internal val seriesIdx: Int,
    internal val currentEpisodeIdx: Int,
    nextEpisodeIdx: Int?,
    private val curationViewer: CurationViewer?,
    private val setSeriesPinEvent: (seriesIdx: Int, callback: ((isUserPin: Boolean) -> Unit)) -> Unit,
    internal val setSeriesRatingScoreEvent: (
        seriesIdx: Int,
        episodeIdx: Int,
        score: Int,
        callback: ((episodeAvgScore: Double) -> Unit)
    ) -> Unit,
    private val setSeriesLikeEvent: (seriesIdx: Int, episodeIdx: Int, callback: ((isLiked: Boolean, likeScore: Int) -> Unit)) -> Unit,
    private val getBannerEvent: (movePageInfo: String, seriesIdx: Int, episodeIdx: Int, callback: ((List<Banner.BannerItem>) -> Unit)) -> Unit,
    private val commentActEvent: () -> Unit,
    private val setBottomNextButtonEvent: (Boolean) -> Unit,
    val getCurationEvent: (seriesIdx: Int, callback: ((CurationViewer) -> Unit)) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Recommendation title kept for the click logs of the three recommend slots; stays null until
     * setCurationViewer runs.
     */
    private var curationTitle: String? = null

    // Declared before init, which already reads and (through the banner callback) sets them.
    var bannerInfo: List<Banner.BannerItem>? = null
    /**
     * Index into bannerInfo of the banner picked in getBanner; the banner click handler reads the
     * same index so the link matches the image shown.
     */
    var bannerIndex = 0
    /**
     * Becomes true once the banner callback has fired, whether or not the list was empty.
     */
    var isBannerSuccess = false
    /**
     * Recommended series list as received. The slot click handlers read positions 0 to 2 from it,
     * and each falls back to seriesIdx 0 when it is null.
     */
    var curationInfo : List<CurationViewer.Recommend.CurationItem?>? = null

    init {
        // The root view's context is captured once and reused by every listener and loader below.
        val mContext: Context = binding.root.context

        // While the view is attached, listens on the main dispatcher for comment reloads (the viewer
        // publishes the count of the episode it shows). A count of -1 or lower is ignored.
        binding.root.launchWhileAttached {
            EventBus.events
                .filter { it is BottomCommentReload }
                .map { it as BottomCommentReload }
                .collect { event ->
                    if (event.commentCount > -1) {
                        // A count of 0 shows the write-a-comment label. A positive count shows the
                        // view-all label with the count formatted by BFUtils.getNumberComma. This
                        // is the same rule bind() applies to the count stored in Contents.
                        if (event.commentCount == 0) {
                            binding.viewerViewAllCommentTv.setText("댓글 쓰기")
                        } else {
                            binding.viewerViewAllCommentTv.setText("댓글 전체보기 (${BFUtils.getNumberComma(event.commentCount)})")
                        }
                    }
                }
        }

        if (BFUtils.isTablet(mContext)) {
            // On tablets the bottom block is pinned to a fixed width of 360dp, converted to
            // pixels, instead of the width the layout gives it.
            val layoutParams = binding.viewerBottomLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = BFLayoutUtils.dpToPx(mContext, 360f).toInt()
            binding.viewerBottomLayout.layoutParams = layoutParams
        }

        Log.e("ViewerBottomHorizontalV", "nextEpisodeIdx = $nextEpisodeIdx")
        // A null index is treated as 0. For example, null or 0 takes the recommendation branch,
        // while 57 shows the next-episode card and hides the recommend layout.
        if ((nextEpisodeIdx ?: 0) != 0) {
            binding.viewerRecommendLayout.visibility = View.GONE
            binding.viewerNextLayout.visibility = View.VISIBLE
            // Tapping the card only reports true to the owner; moving to the next episode is left
            // to the owner.
            binding.viewerNextLayout.setOnClickListener {
                setBottomNextButtonEvent(true)
            }

            // A null or empty cover path falls back to the next episode's list image, both under
            // the CDN base URL.
            val coverImgPath = contents?.episode?.next?.coverImgPath ?: ""
            if (coverImgPath == "") {
                Glide.with(mContext)
                    .asBitmap()
                    .load("${BFUtils.getCDNUrl(mContext)}${contents?.episode?.next!!.listImgPath}")
                    .into(binding.viewerNextIv)
            } else {
                Glide.with(mContext)
                    .asBitmap()
                    .load("${BFUtils.getCDNUrl(mContext)}${contents?.episode?.next!!.coverImgPath}")
                    .into(binding.viewerNextIv)
            }

            //프리뷰 일때
            contents?.episode?.next?.isPreview?.let {
                if (it) {
                    binding.viewerNextTv.text = "미리보기 화차 감상하기"
                    binding.viewerNextContentIv.visibility = View.VISIBLE
                    binding.viewerNextArrowIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_btn_arrow_vertical_next
                        )
                    )
                }
            }
            // An ordered episode hides the content icon. When the flag is null, the payment flag
            // decides: paid shows the icon with the next-episode text, and unpaid hides it and
            // uses the free-to-watch text.
            if(contents?.episode?.next?.isEpisodeOrdered != null){
                if(contents?.episode?.next?.isEpisodeOrdered!!){
                    binding.viewerNextTv.text = "다음화 감상하기"
                    binding.viewerNextContentIv.visibility = View.GONE
                    binding.viewerNextArrowIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_btn_arrow_vertical_next
                        )
                    )
                }
            } else{
                if (contents?.episode?.next?.isPaymentEpisode == true) {
                    binding.viewerNextTv.text = "다음화 감상하기"
                    binding.viewerNextContentIv.visibility = View.VISIBLE
                    binding.viewerNextArrowIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_btn_arrow_vertical_next
                        )
                    )
                } else {
                    binding.viewerNextTv.text = "다음화 무료로 감상하기"
                    binding.viewerNextContentIv.visibility = View.GONE
                    binding.viewerNextArrowIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_btn_arrow_vertical_next
                        )
                    )
                }
            }
            // The next episode's title goes under the button and is left empty when missing.
            binding.viewerNextEpisodeTv.text = contents?.episode?.next?.episodeTitle ?: ""
        } else {
            binding.viewerNextLayout.visibility = View.GONE
            // Recommendations passed in are used directly. Otherwise they are requested by
            // seriesIdx, and the panel fills in when the callback returns.
            if (curationViewer != null) {
                setCurationViewer(mContext, curationViewer)
            }
            else{
                getCurationEvent.invoke(seriesIdx) { data ->
                    setCurationViewer(mContext, data)
                }
            }
        }

        // The flag is still false during construction, so the banner is requested once per holder.
        if (!isBannerSuccess) {
            getBanner(mContext, seriesIdx, currentEpisodeIdx)  //배너
        }

        // Until the banner callback arrives bannerInfo is null and the tap does nothing. After
        // that, the tap logs the banner idx and opens its link using the banner chosen by
        // bannerIndex.
        binding.viewerBannerIv.setOnClickListener { //배너 클릭시
            bannerInfo?.let {
                BFGAClickLog.sendGAClickViewerBottomBannerLog(
                    mContext, it[bannerIndex].idx
                )
                BFUtils.sendBannerLink(
                    mContext, it[bannerIndex].linkMoveType.code,
                    it[bannerIndex].referenceIdx, it[bannerIndex].linkUrl
                )
            }
        }

        binding.viewerRatingScoreLayout.setOnClickListener { //별점 주기 클릭
            // The mutable holder starts at 10 and is shared with the dialog listener, together
            // with this holder and the context, so the listener can read the score the user sets
            // in the rating bar.
            val score = IntRef().apply { element = 10 }
            // The rating flow continues only when BFUtils.checkLoginPopup returns true for the
            // score key.
            if (BFUtils.checkLoginPopup(mContext, "score", seriesIdx)) {
                // If isScored is null nothing happens, with neither a dialog nor a toast. False
                // opens the rating dialog with zero padding, and true shows the already-rated
                // toast.
                if (contents?.episode?.isScored != null) {
                    if (!contents?.episode?.isScored!!) {
                        BFAlertDialogUtils.show(
                            mContext,
                            R.layout.layout_rating_bar,
                            "",
                            "확인",
                            "취소",
                            ViewerBottomHorizontalViewHolderRatingDialogListener(score, this@ViewerBottomHorizontalViewHolder, mContext),
                            BFPadding(0, 0, 0, 0)
                        )
                    } else { //이미 별점주었다고 알려준다
                        BFToast.show(mContext, "이미 별점주기에 참여하셨습니다.")
                    }
                }
            }

        }

        binding.viewerThumbsUpLayout.setOnClickListener { //좋아요 클릭
            if (BFUtils.checkLoginPopup(mContext, "like", seriesIdx)) { //false 일때 UI띄워주고 보내주기
                // The owner toggles the like and returns the new state and total. Both are written
                // back into Contents so that bind() agrees later, and the icon, colour and count
                // are repainted right away.
                setSeriesLikeEvent(seriesIdx, currentEpisodeIdx) { isLiked, likeScore ->
                    if (isLiked) {
                        contents?.episode?.isLiked = true
                        contents?.episode?.likedScore = likeScore
                    } else {
                        contents?.episode?.isLiked = false
                        contents?.episode?.likedScore = likeScore
                    }
                    binding.viewerThumbsUpIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            if (isLiked) R.drawable.ic_icon_viewer_evaluation_thumbsup_on else R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                        )
                    )
                    binding.viewerThumbsUpTv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            if (isLiked) R.color.blue_400 else R.color.gray_50
                        )
                    )
                    binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(contents?.episode?.likedScore ?: 0)
                }
            }
        }

        binding.viewerHeartLayout.setOnClickListener { //하트 클릭
            if (BFUtils.checkLoginPopup(mContext, "favorite", seriesIdx)) {
                // A seriesIdx of 0 skips the pin request.
                if (seriesIdx != 0) {
                    // Only the pin score in Contents is updated: 1 when pinned, 0 when not. The
                    // heart icon is not repainted here, so it changes only on the next bind(). If
                    // episode or pin is null the write is skipped.
                    setSeriesPinEvent(seriesIdx) { isUserPin -> //별점 화면에서 하트 클릭
                        if (isUserPin) {
                            contents?.episode?.pin?.score = 1
                        } else {
                            contents?.episode?.pin?.score = 0
                        }
                    }
                }
            }
        }

        binding.viewerViewAllCommentTv.setOnClickListener { //댓글달기 클릭
            // The click is logged to analytics and to the map log, with the key built as
            // seriesIdx_episodeIdx, before the owner's comment action runs.
            BFGAClickLog.sendGAClickViewerLog(mContext, "전체댓글보기")
            BFMapLog.sendMapLog(
                mContext, "댓글 전체보기", "뷰어", "${seriesIdx}_$currentEpisodeIdx"
            )
            commentActEvent()
        }

        // Picking a recommendation returns it to the caller. The chosen seriesIdx goes into a
        // result Intent, or 0 if absent, and the activity reached through isActivity is finished
        // with RESULT_OK. The map log key embeds the series index, which renders as null when
        // absent.
        binding.viewerRecommendSeries1Layout.setOnClickListener { //비슷한 그림체 클릭
            BFMapLog.sendMapLog(
                mContext, "비슷한그림체", "뷰어", "${seriesIdx}_${curationInfo?.get(0)?.seriesIdx}"
            )
            BFGAClickLog.sendGAClickViewerLog(
                mContext, curationTitle ?: ""
            )
            val intent = Intent()
            intent.putExtra("seriesIdx", curationInfo?.get(0)?.seriesIdx ?: 0)
            mContext.isActivity { activity ->
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
        // Same flow for the second slot, reading index 1 with getOrNull.
        binding.viewerRecommendSeries2Layout.setOnClickListener {
            BFMapLog.sendMapLog(
                mContext, "비슷한그림체", "뷰어", "${seriesIdx}_${curationInfo?.getOrNull(1)?.seriesIdx}"
            )
            BFGAClickLog.sendGAClickViewerLog(
                mContext, curationTitle ?: ""
            )
            val intent = Intent()
            intent.putExtra("seriesIdx", curationInfo?.getOrNull(1)?.seriesIdx ?: 0)
            mContext.isActivity { activity ->
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
        // Same flow for the third slot, reading index 2 with getOrNull.
        binding.viewerRecommendSeries3Layout.setOnClickListener {
            BFMapLog.sendMapLog(
                mContext, "비슷한그림체", "뷰어", "${seriesIdx}_${curationInfo?.getOrNull(2)?.seriesIdx}"
            )
            BFGAClickLog.sendGAClickViewerLog(
                mContext, curationTitle ?: ""
            )
            val intent = Intent()
            intent.putExtra("seriesIdx", curationInfo?.getOrNull(2)?.seriesIdx ?: 0)
            mContext.isActivity { activity ->
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    /**
     * Runs the heart click programmatically, so it goes through the same login check, seriesIdx
     * guard and pin callback as a user tap.
     */
    fun setPinPopupData() {
        binding.viewerHeartLayout.callOnClick()
    }

    /**
     * Repaints the evaluation controls from Contents. It can be called again after the like or pin
     * callbacks to reflect their writes, since neither callback repaints the heart or the rating.
     */
    fun bind() {
        val mContext: Context = binding.root.context

        contents?.let {

            // A null isScored is treated like false: grey star and grey text. The average score is
            // shown in both cases.
            if (it.episode?.isScored != null && it.episode?.isScored!!) { //별점 등록 안함: X 버튼  /  별점 등록 함: O 버튼
                binding.viewerRatingScoreIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.ic_icon_viewer_evaluation_star_on
                    )
                )
                binding.viewerRatingScoreTv.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.blue_400
                    )
                )
            } else {
                binding.viewerRatingScoreIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.ic_icon_viewer_evaluation_star_off
                    )
                )
                binding.viewerRatingScoreTv.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.gray_50
                    )
                )
            }
            // The average is shown with Double.toString. For example, 4.5 shows as "4.5" and 9.0
            // as "9.0".
            binding.viewerRatingScoreTv.setText(it.episode?.episodeAvgScore.toString())


            // Only the colour and icon depend on isLiked. The count is shown in both branches,
            // defaulting to 0.
            if (it.episode?.isLiked != null && it.episode?.isLiked!!) { //좋아요 X 버튼  /  좋아요 O 버튼
                binding.viewerThumbsUpIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.ic_icon_viewer_evaluation_thumbsup_on
                    )
                )
                binding.viewerThumbsUpTv.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.blue_400
                    )
                )
                binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(it.episode?.likedScore ?: 0)
            } else {
                binding.viewerThumbsUpIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.ic_icon_viewer_evaluation_thumbsup_off
                    )
                )
                binding.viewerThumbsUpTv.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.gray_50
                    )
                )
                binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(it.episode?.likedScore ?: 0)
            }
            // A pin score of 1 paints the heart pink and 0 paints it grey. Any other score leaves
            // the heart as it was. A missing pin object is painted grey.
            if (it.episode?.pin != null) { //찜 X 버튼  /  찜 O 버튼
                if (it.episode?.pin!!.score == 1) {
                    binding.viewerHeartIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext, R.drawable.ic_icon_viewer_evaluation_heart_on
                        )
                    )
                    binding.viewerHeartTv.setTextColor(
                        ContextCompat.getColor(
                            mContext, R.color.pink_400
                        )
                    )
                } else if (it.episode?.pin!!.score == 0) {
                    binding.viewerHeartIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext, R.drawable.ic_icon_viewer_evaluation_heart_off
                        )
                    )
                    binding.viewerHeartTv.setTextColor(
                        ContextCompat.getColor(
                            mContext, R.color.gray_50
                        )
                    )
                }
            } else {
                binding.viewerHeartIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.ic_icon_viewer_evaluation_heart_off
                    )
                )
                binding.viewerHeartTv.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.gray_50
                    )
                )
            }
        }

        // A missing episode or count counts as 0 and shows the write-a-comment label.
        val commentCount = contents?.episode?.commentCount ?: 0
        if(commentCount == 0){
            binding.viewerViewAllCommentTv.setText("댓글 쓰기")
        } else{
            binding.viewerViewAllCommentTv.setText("댓글 전체보기 (${BFUtils.getNumberComma(contents?.episode?.commentCount ?: 0)})")
        }

    }

    /**
     * Asks the owner for banners under the episodeViewer page key. The callback records success
     * and the list, then either collapses the banner area or shows one banner chosen at random.
     */
    private fun getBanner(
        mContext: Context, seriesIdx : Int, episodeIdx : Int
    ) {
        Log.d("ViewerBottomHorizontalV", "getBanner: ")
        getBannerEvent("episodeViewer", seriesIdx, episodeIdx) { info ->
            val constraintSet = ConstraintSet()
            isBannerSuccess = true
            bannerInfo = info
            // With no banners, the bottom block's bottom constraint is cleared and it is anchored
            // to the parent top. The offset comes from BFLayoutUtils.toDp(60, context). The banner
            // view is then hidden, and the cloned ConstraintSet is applied back to the main
            // layout.
            if (info.size <= 0) {
                constraintSet.clone(binding.viewerBottomMainLayout)
                constraintSet.clear(binding.viewerBottomLayout.id, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    binding.viewerBottomLayout.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    BFLayoutUtils.toDp(60, mContext)
                )
                constraintSet.applyTo(binding.viewerBottomMainLayout)
                binding.viewerBannerIv.visibility = View.GONE
            } else {
                val rand = Random()
                // With two or more banners an index is drawn uniformly from 0 to size - 1. For
                // example, with 3 banners nextInt(3) yields 0, 1 or 2. A single banner always
                // takes index 0.
                bannerIndex = if (info.size - 1 > 0) {
                    rand.nextInt(info.size)
                } else {
                    0
                }
                // The mobile image is preferred. When it is null, the general image path under the
                // CDN base is used instead.
                if (info.get(bannerIndex).imageUrlMobile == null) {
                    binding.viewerBannerIv.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(BFUtils.getCDNUrl(mContext) + info.get(bannerIndex).imageUrl)
                        .into(binding.viewerBannerIv)
                } else {
                    binding.viewerBannerIv.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(
                            BFUtils.getCDNUrl(mContext) + (info.get(bannerIndex).imageUrlMobile
                                ?: "")
                        )
                        .into(binding.viewerBannerIv)
                }
                // Corners of the banner image are rounded by 10dp converted to pixels.
                binding.viewerBannerIv.roundAll(
                    BFLayoutUtils.dpToPx(
                        mContext, 10f
                    )
                )
            }
        }
    }

    /**
     * Stores the recommendation title and list for the slot click handlers. It then shows the
     * recommend area and fills up to three slots with cover art and badges, or hides the area when
     * the list is empty or null.
     */
    private fun setCurationViewer(
        mContext: Context, result: CurationViewer
    ) {
        Log.d("ViewerBottomHorizontalV", "setCurationViewer: ")
        curationTitle = result.recommend?.title
        curationInfo = result.recommend?.itemList

        // The area is made visible first and hidden again below when the size is 0, so it ends
        // hidden for an empty or null list.
        binding.viewerRecommendLayout.visibility = View.VISIBLE
        binding.viewerRecommendTv.text = result.recommend?.title ?: ""
        val size = result.recommend?.itemList?.size ?: 0
        // A non-empty list is read at indexes 0, 1 and 2 when present. A missing or null entry
        // leaves its slot untouched.
        if (size != 0) {
            result.recommend?.itemList?.let {

                // Covers are loaded as bitmaps with a default placeholder, then rounded by 3dp
                // converted to pixels.
                it[0]?.let { comic ->
                    Glide.with(mContext).asBitmap()
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .load("${BFUtils.getCDNUrl(mContext)}${comic.coverImgPath}")
                        .into(binding.viewerRecommendSeries1)
                    binding.viewerRecommendSeries1.roundAll(
                        BFLayoutUtils.dpToPx(
                            mContext, 3f
                        )
                    )

                    // Each badge is reset to hidden before its condition is checked, so only the
                    // current item decides what shows.
                    binding.viewerRecommendSeriesOriginalBadge1.visibility = View.GONE
                    // 100005: original badge code
                    comic.badgeCode?.firstOrNull { bc -> bc.code == 100005 }?.let {
                        binding.viewerRecommendSeriesOriginalBadge1.visibility = View.VISIBLE
                    }

                    binding.viewerRecommendSeriesMoamuBadge1.visibility = View.GONE
                    if(comic.isWaitFree){
                        binding.viewerRecommendSeriesMoamuBadge1.visibility = View.VISIBLE
                    }

                    // Both badges showing switches them to the combo images, and the original
                    // badge alone uses the single images. When only the wait-free badge shows,
                    // neither image is changed and the layout's own drawable stays.
                    if (binding.viewerRecommendSeriesOriginalBadge1.visibility == View.VISIBLE && binding.viewerRecommendSeriesMoamuBadge1.visibility == View.VISIBLE ) { //오모 동시
                        binding.viewerRecommendSeriesOriginalBadge1.setImageResource(
                            R.drawable.ic_icon_badge_original_square_combo
                        )
                        binding.viewerRecommendSeriesMoamuBadge1.setImageResource(
                            R.drawable.ic_icon_badge_moamu_square_combo
                        )
                    } else if (binding.viewerRecommendSeriesOriginalBadge1.visibility == View.VISIBLE) { //오리지널만
                        binding.viewerRecommendSeriesOriginalBadge1.setImageResource(
                            R.drawable.ic_icon_badge_original_square_single
                        )
                        binding.viewerRecommendSeriesMoamuBadge1.setImageResource(
                            R.drawable.ic_icon_badge_moamu_square_single
                        ) //색변경
                    }
                }
                // The second slot follows the first: placeholder cover, 3dp rounding, an original
                // badge for code 100005, a wait-free badge from isWaitFree, and combo or single
                // images.
                it.getOrNull(1)?.let { comic ->
                    Glide.with(mContext).asBitmap()
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .load("${BFUtils.getCDNUrl(mContext)}${comic.coverImgPath}")
                        .into(binding.viewerRecommendSeries2)
                    binding.viewerRecommendSeries2.roundAll(
                        BFLayoutUtils.dpToPx(
                            mContext, 3f
                        )
                    )

                    binding.viewerRecommendSeriesOriginalBadge2.visibility = View.GONE
                    // Same original badge code check as the first slot.
                    comic.badgeCode?.firstOrNull { bc -> bc.code == 100005 }?.let {
                        binding.viewerRecommendSeriesOriginalBadge2.visibility = View.VISIBLE
                    }

                    binding.viewerRecommendSeriesMoamuBadge2.visibility = View.GONE
                    if(comic.isWaitFree){
                        binding.viewerRecommendSeriesMoamuBadge2.visibility = View.VISIBLE
                    }

                    // Same combo or single image choice as the first slot.
                    if (binding.viewerRecommendSeriesOriginalBadge2.visibility == View.VISIBLE && binding.viewerRecommendSeriesMoamuBadge2.visibility == View.VISIBLE ) { //오모 동시
                        binding.viewerRecommendSeriesOriginalBadge2.setImageResource(
                            R.drawable.ic_icon_badge_original_square_combo
                        )
                        binding.viewerRecommendSeriesMoamuBadge2.setImageResource(
                            R.drawable.ic_icon_badge_moamu_square_combo
                        )
                    } else if (binding.viewerRecommendSeriesOriginalBadge2.visibility == View.VISIBLE) { //오리지널만
                        binding.viewerRecommendSeriesOriginalBadge2.setImageResource(
                            R.drawable.ic_icon_badge_original_square_single
                        )
                        binding.viewerRecommendSeriesMoamuBadge2.setImageResource(
                            R.drawable.ic_icon_badge_moamu_square_single
                        ) //색변경
                    }
                }
                // The third slot repeats the same steps for index 2, skipped when the list has
                // fewer than three entries or that entry is null.
                it.getOrNull(2)?.let { comic ->

                    Glide.with(mContext).asBitmap()
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .load("${BFUtils.getCDNUrl(mContext)}${comic.coverImgPath}")
                        .into(binding.viewerRecommendSeries3)
                    binding.viewerRecommendSeries3.roundAll(
                        BFLayoutUtils.dpToPx(
                            mContext, 3f
                        )
                    )

                    binding.viewerRecommendSeriesOriginalBadge3.visibility = View.GONE
                    // Same original badge code check as the first slot.
                    comic.badgeCode?.firstOrNull { bc -> bc.code == 100005 }?.let {
                        binding.viewerRecommendSeriesOriginalBadge3.visibility = View.VISIBLE
                    }

                    binding.viewerRecommendSeriesMoamuBadge3.visibility = View.GONE
                    if(comic.isWaitFree){
                        binding.viewerRecommendSeriesMoamuBadge3.visibility = View.VISIBLE
                    }

                    // Same combo or single image choice as the first slot.
                    if (binding.viewerRecommendSeriesOriginalBadge3.visibility == View.VISIBLE && binding.viewerRecommendSeriesMoamuBadge3.visibility == View.VISIBLE ) { //오모 동시
                        binding.viewerRecommendSeriesOriginalBadge3.setImageResource(
                            R.drawable.ic_icon_badge_original_square_combo
                        )
                        binding.viewerRecommendSeriesMoamuBadge3.setImageResource(
                            R.drawable.ic_icon_badge_moamu_square_combo
                        )
                    } else if (binding.viewerRecommendSeriesOriginalBadge3.visibility == View.VISIBLE) { //오리지널만
                        binding.viewerRecommendSeriesOriginalBadge3.setImageResource(
                            R.drawable.ic_icon_badge_original_square_single
                        )
                        binding.viewerRecommendSeriesMoamuBadge3.setImageResource(
                            R.drawable.ic_icon_badge_moamu_square_single
                        ) //색변경
                    }
                }
            }
        } else {
            // No recommendations leaves the next-episode card hidden and the recommend area hidden
            // as well.
            binding.viewerRecommendLayout.visibility = View.GONE
        }
    }

}
