/*
 * Builds and drives the bottom panel of the vertical viewer: a next-episode or recommendation
 * card, a randomly chosen banner, rating, like and favourite buttons, and a comment link. The init
 * block wires every view once, picks the next-episode card when nextEpisodeIdx is non-zero and the
 * curation card otherwise, and starts the banner request. bind() then paints the rating, like,
 * favourite and comment state from contents. Server work goes through the injected event lambdas,
 * whose callbacks write results into the views and into bannerInfo, bannerIndex and curationInfo,
 * which the click listeners read later.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RatingBar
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
import com.sybenex.android.buff.databinding.LayoutViewerBottomVerticalBinding
import com.sybenex.android.buff.eventbus.BottomCommentReload
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.launchWhileAttached
import com.sybenex.android.buff.roundAll
import kotlin.jvm.internal.Ref.IntRef
import java.util.Random

class ViewerBottomVerticalViewHolder(
    internal val binding: LayoutViewerBottomVerticalBinding,
    internal val contents: Contents?,
    internal val seriesIdx: Int,
    internal val currentEpisodeIdx: Int,
    nextEpisodeIdx: Int?,
    curationViewer: CurationViewer?,
    private val setSeriesPinEvent: (seriesIdx: Int, callBackEvent: (result: Boolean) -> Unit) -> Unit,
    internal val setSeriesRatingScoreEvent: (seriesIdx: Int, episodeIdx: Int, ratingScore: Int, callBackEvent: (result: Double) -> Unit) -> Unit,
    private val setSeriesLikeEvent: (seriesIdx: Int, episodeIdx: Int, callBackEvent: (result: Boolean, likedCount: Int) -> Unit) -> Unit,
    private val getBannerEvent: ( h1: String, h4: Int, h5:Int, callBackEvent: (data: List<Banner.BannerItem>) -> Unit) -> Unit,
    private val commentActEvent: () -> Unit,
    private val setBottomNextButtonEvent: (result: Boolean) -> Unit,
    val getCurationEvent: ( seriesIdx: Int, callBackEvent: (data: CurationViewer) -> Unit) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by setCurationViewer and read by the three recommendation click listeners, so it stays
     * null until curation data arrives.
     */
    var curationInfo: List<CurationViewer.Recommend.CurationItem>? = null
    /**
     * Banner list from the last getBannerEvent callback; while it is null, banner clicks do
     * nothing.
     */
    var bannerInfo : List<Banner.BannerItem>? = null
    /**
     * Index into bannerInfo of the banner on screen, so the click listener logs and opens the same
     * banner the user sees.
     */
    var bannerIndex = 0

    /**
     * Recommendation title, sent as the click label by the recommendation listeners, or an empty
     * string when null.
     */
    private var curationTitle:String? = null
    /**
     * Set to true inside the banner callback; init checks it before requesting banners.
     */
    var isBannerSuccess = false

    init {
        val context: Context = binding.root.context
        // On each BottomCommentReload event the comment link is rewritten from the current
        // contents commentCount. A missing count is shown as 0 inside the count label, not as the
        // zero-comment text that bind uses.
        binding.root.launchWhileAttached {
            EventBus.subscribe<BottomCommentReload>().collect {
                binding.viewerViewAllCommentTv.text = "댓글 전체보기 (${BFUtils.getNumberComma(contents?.episode?.commentCount ?: 0)})"
            }
        }

        // On tablets the panel width is fixed at 360dp, converted to pixels, instead of the
        // layout's width.
        if(BFUtils.isTablet(context)){
            val params = binding.viewerBottomLayout.layoutParams as ConstraintLayout.LayoutParams
            params.width = BFLayoutUtils.dpToPx(context, 360f).toInt()
            binding.viewerBottomLayout.layoutParams = params
        }

        // 다음화 정보
        if((nextEpisodeIdx ?: 0) != 0){
            // A non-null, non-zero nextEpisodeIdx selects the next-episode card and hides the
            // recommendation card; a null index counts as 0.
            binding.viewerRecommendLayout.visibility = View.GONE
            binding.viewerNextLayout.visibility = View.VISIBLE

            binding.viewerNextLayout.setOnClickListener {
                // A tap on the card only reports true through setBottomNextButtonEvent; the host
                // decides what follows.
                setBottomNextButtonEvent(true)
            }

            // The list image is used when the next episode's coverImgPath is null or empty, and
            // the cover image otherwise; both are prefixed with the base from BFUtils.getCDNUrl.
            if((contents?.episode?.next?.coverImgPath ?: "") == ""){
                Glide.with(context)
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + contents?.episode?.next!!.listImgPath)
                    .into(binding.viewerNextIv)
            } else{
                Glide.with(context)
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + contents?.episode?.next!!.coverImgPath)
                    .into(binding.viewerNextIv)
            }

            // Preview labelling runs first so that the ordered check below can overwrite it: a
            // preview that is also ordered ends with the ordered label and the content icon
            // hidden.
            contents?.episode?.next?.isPreview?.let { isPreview ->
                if(isPreview){
                    binding.viewerNextTv.text = "미리보기 화차 감상하기"
                    binding.viewerNextContentIv.visibility = View.VISIBLE
                    binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                }
            }

            // takeIf lets the block run when the episode is ordered or is a preview. With
            // isPreview true and isEpisodeOrdered false, the block runs but changes nothing, so
            // the preview label stays; because let then returns Unit, the fallback below is
            // skipped.
            contents?.episode?.next?.isEpisodeOrdered?.takeIf { it || contents?.episode?.next?.isPreview == true }?.let { isEpisodeOrdered ->
                if(isEpisodeOrdered){
                    binding.viewerNextTv.text = "다음화 감상하기"
                    binding.viewerNextContentIv.visibility = View.GONE
                    binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                }
            }?:kotlin.run {
                // This runs when isEpisodeOrdered is null, or false for an episode that is not a
                // preview.
                if(contents?.episode?.next?.isPaymentEpisode == true){
                    binding.viewerNextTv.text = "다음화 감상하기"
                    binding.viewerNextContentIv.visibility = View.VISIBLE
                    binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                }else{
                    binding.viewerNextTv.text = "다음화 무료로 감상하기"
                    binding.viewerNextContentIv.visibility = View.GONE
                    binding.viewerNextArrowIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_next))
                }
            }
            // The episode title falls back to an empty string when any link in the chain is null.
            binding.viewerNextEpisodeTv.text = contents?.episode?.next?.episodeTitle?:""

        } else{
            // With no next episode, the recommendation card takes its place, using curation data
            // passed in or, when none is passed, data fetched for this series.
            binding.viewerNextLayout.visibility = View.GONE

            if(curationViewer != null){
                setCurationViewer(context, curationViewer)
            } else{
                // The callback can arrive after init, so curationInfo is filled only then;
                // recommendation taps before that put seriesIdx 0 into the result.
                getCurationEvent(seriesIdx) {
                    setCurationViewer(context, it)
                }
            }
        }

        // Starts the banner request; its callback sets isBannerSuccess and bannerInfo.
        if(!isBannerSuccess){
            getBanner(context, seriesIdx, currentEpisodeIdx)
        }

        // 배너 클릭 리스너
        binding.viewerBannerIv.setOnClickListener {
            // Uses bannerIndex from getBanner, so the logged idx and the opened link match the
            // displayed image.
            bannerInfo?.let {
                BFGAClickLog.sendGAClickViewerBottomBannerLog(context, it[bannerIndex].idx)
                BFUtils.sendBannerLink(context, it[bannerIndex].linkMoveType.code, it[bannerIndex].referenceIdx, it[bannerIndex].linkUrl)
            }
        }

        // 별점주기
        binding.viewerRatingScoreLayout.setOnClickListener {
            // A new IntRef, starting at 10, is created on each tap and handed to the dialog
            // listener together with this holder, giving the listener a mutable score slot for
            // this dialog.
            val ratingScore = IntRef().apply { element = 10 }
            // Each action button is gated by BFUtils.checkLoginPopup with its own key (score, like
            // or favorite) and the series index; nothing happens when the check returns false.
            if(BFUtils.checkLoginPopup(context, "score", seriesIdx)){
                // A null isScored makes the tap do nothing; false opens the rating dialog and true
                // shows a toast.
                contents?.episode?.isScored?.let {        // 별점주기 설정
                    if(!it) {
                        BFAlertDialogUtils.show(context,
                            R.layout.layout_rating_bar,
                            "",
                            "확인",
                            "취소",
                            ViewerBottomVerticalViewHolderRatingDialogListener(ratingScore, this@ViewerBottomVerticalViewHolder, context),
                            BFPadding(0, 0, 0, 0))
                    } else{
                        BFToast.show(context, "이미 별점주기에 참여하셨습니다.")
                    }
                }
            }
        }

        // 좋아요
        binding.viewerThumbsUpLayout.setOnClickListener {
            if(BFUtils.checkLoginPopup(context, "like", seriesIdx)) {
                // The callback carries the new like state and the total count, and the icon,
                // colour and count are redrawn from them; this is ThumbsUpStateHandler's styling
                // without its map log.
                setSeriesLikeEvent(seriesIdx, currentEpisodeIdx) { isLike, likedCount ->
                    if(isLike){
                        binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
                        binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.blue_400))
                    } else{
                        binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                        binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                    }
                    binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(likedCount)
                }
            }
        }

        // 찜하기
        binding.viewerHeartLayout.setOnClickListener {
            if(BFUtils.checkLoginPopup(context, "favorite", seriesIdx)) {
                // A series index of 0 is never sent to setSeriesPinEvent.
                if(seriesIdx != 0){
                    // Redraws the heart from the returned pin state, with the same styling as
                    // HeartStateHandler.
                    setSeriesPinEvent(seriesIdx) { isPin ->
                        if(isPin){
                            binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_on))
                            binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.pink_400))
                        } else{
                            binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off))
                            binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                        }
                    }
                }
            }
        }

        // 전체보기
        binding.viewerViewAllCommentTv.setOnClickListener {
            // Logs the tap to both analytics channels before handing control to the host through
            // commentActEvent.
            BFGAClickLog.sendGAClickViewerLog(context, "전체댓글보기")
            BFMapLog.sendMapLog(context, "댓글 전체보기", "뷰어", "${seriesIdx}_$currentEpisodeIdx")
            commentActEvent()
        }

        // 비슷한 시리즈 1
        binding.viewerRecommendSeries1Layout.setOnClickListener {
            // Each recommendation slot logs the current series and the picked series. It then
            // finishes the activity with RESULT_OK and the picked seriesIdx as an extra, or 0 when
            // the slot has no data.
            BFMapLog.sendMapLog(context, "비슷한그림체", "뷰어", "${seriesIdx}_${curationInfo?.get(0)?.seriesIdx}")
            BFGAClickLog.sendGAClickViewerLog(context, curationTitle ?: "")
            val intent = Intent()
            intent.putExtra("seriesIdx", curationInfo?.get(0)?.seriesIdx ?:0)
            isActivity(
                context
            ) { activity ->
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

        // 비슷한 시리즈 2
        binding.viewerRecommendSeries2Layout.setOnClickListener {
             // Slot 2 reads index 1 through getOrNull, so a one-item list logs null and returns
             // seriesIdx 0.
             BFMapLog.sendMapLog(context, "비슷한그림체", "뷰어", "${seriesIdx}_${curationInfo?.getOrNull(1)?.seriesIdx}")
             BFGAClickLog.sendGAClickViewerLog(context, curationTitle ?: "")
             val intent = Intent()
             intent.putExtra("seriesIdx", curationInfo?.getOrNull(1)?.seriesIdx ?:0)
             isActivity(
                 context
             ) { activity ->
                 activity.setResult(Activity.RESULT_OK, intent)
                 activity.finish()
             }
        }

        // 비슷한 시리즈 3
        binding.viewerRecommendSeries3Layout.setOnClickListener {
            // Slot 3 does the same with index 2.
            BFMapLog.sendMapLog(context, "비슷한그림체", "뷰어", "${seriesIdx}_${curationInfo?.getOrNull(2)?.seriesIdx}")
            BFGAClickLog.sendGAClickViewerLog(context, curationTitle ?: "")
            val intent = Intent()
            intent.putExtra("seriesIdx", curationInfo?.getOrNull(2)?.seriesIdx ?:0)
            isActivity(
                context
            ) { activity ->
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    /**
     * Replays a heart tap in code, so the login check, the series-index guard and the pin toggle
     * all run as they do for a user tap.
     */
    fun setPinPopupData(){
        binding.viewerHeartLayout.callOnClick()
    }

    /**
     * Paints the rating, like, favourite and comment state from contents. When contents is null,
     * only the comment link is set, and it shows the zero-comment text.
     */
    fun bind(){
        val context: Context = binding.root.context
        contents?.let {        // 별점주기 설정
            // isScored true shows the filled star in blue, while false or null shows the empty
            // star in gray; every case shows episodeAvgScore as the text.
            it.episode?.isScored?.let { isScore ->
                if(isScore){
                    binding.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_on))
                    binding.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(context, R.color.blue_400))
                } else{
                    binding.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_off))
                    binding.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                }
                binding.viewerRatingScoreTv.text = "${it.episode?.episodeAvgScore}"
            } ?: kotlin.run {
                binding.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_off))
                binding.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                binding.viewerRatingScoreTv.text = "${it.episode?.episodeAvgScore}"
            }

            // Likes follow the same pattern, with likedScore defaulting to 0 before formatting.
            it.episode?.isLiked?.let { isLike ->
                if(isLike){
                    binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
                    binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.blue_400))
                } else{
                    binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                    binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                }
                binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(it.episode?.likedScore ?: 0)
            } ?: kotlin.run {
                binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
                binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(it.episode?.likedScore ?: 0)
            }

            // A pin score of 1 lights the heart and 0 clears it. Any other score leaves the heart
            // as it was, and a null pin clears it.
            it.episode?.pin?.let {
                if(contents.episode?.pin!!.score == 1){
                    binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_on))
                    binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.pink_400))
                } else if(contents.episode?.pin!!.score == 0){
                    binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off))
                    binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                }
            } ?: kotlin.run {
                binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off))
                binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
            }
        }

        // Zero or missing comments show the write-comment text; otherwise the link shows the
        // view-all label with the formatted count.
        if((contents?.episode?.commentCount ?: 0) == 0){
            binding.viewerViewAllCommentTv.text = "댓글 쓰기"
        } else{
            binding.viewerViewAllCommentTv.text = "댓글 전체보기 (${BFUtils.getNumberComma(contents?.episode?.commentCount ?:0)})"
        }
    }

    // 배너 데이터 가져오기
    private fun getBanner(context:Context, seriesIdx:Int, currentEpisodeIdx:Int){
        Log.d("ViewerBottomViewHolder", "getBanner: ")
        // Banners are requested for the "episodeViewer" key with the series and episode indices.
        getBannerEvent("episodeViewer", seriesIdx, currentEpisodeIdx) {
            val set = ConstraintSet()
            isBannerSuccess = true
            bannerInfo = it

            // With an empty list the panel is re-anchored: its bottom constraint is dropped and
            // its top is connected to the parent (ConstraintSet id 0) with a 60 margin from
            // BFLayoutUtils.toDp, and the banner view is hidden.
            if(it.size <= 0){
                set.clone(binding.viewerBottomMainLayout)
                set.clear(binding.viewerBottomLayout.id, ConstraintSet.BOTTOM)
                set.connect(binding.viewerBottomLayout.id,
                ConstraintSet.TOP,
                0, ConstraintSet.TOP,
                BFLayoutUtils.toDp(60, context))
                set.applyTo(binding.viewerBottomMainLayout)
                binding.viewerBannerIv.visibility = View.GONE
            } else{
                // When there are several banners, one is picked at random: a size of 3 gives an
                // index from 0 to 2, and a single banner gives 0.
                bannerIndex = if(it.size - 1 > 0){
                    val random = Random()
                    random.nextInt(it.size)
                } else{
                    0
                }

                // 모바일 이미지가 없으면 데스크톱
                if(it[bannerIndex].imageUrlMobile == null){
                    // The desktop imageUrl is loaded only when imageUrlMobile is null; otherwise
                    // the mobile image is loaded.
                    binding.viewerBannerIv.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(BFUtils.getCDNUrl(context) + it[bannerIndex].imageUrl)
                        .into(binding.viewerBannerIv)
                    // 있으면 모바일
                } else{
                    binding.viewerBannerIv.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(BFUtils.getCDNUrl(context) + (it[bannerIndex].imageUrlMobile ?: ""))
                        .into(binding.viewerBannerIv)
                }
                // Corners are rounded to 10dp for whichever image was chosen.
                binding.viewerBannerIv.roundAll(BFLayoutUtils.dpToPx(context, 10f))
            }
        }
    }

    private fun setCurationViewer(context: Context, result : CurationViewer) {
        Log.d("ViewerBottomViewHolder", "setCurationViewer: ")
        // Title and list are stored before the views are filled, so that the recommendation click
        // listeners can read them.
        curationTitle = result.recommend?.title
        curationInfo = result.recommend?.itemList

        binding.viewerRecommendLayout.visibility = View.VISIBLE
        binding.viewerRecommendTv.text = result.recommend?.title?:""

        // The card is shown first and then hidden again when the list is null or empty, in which
        // case no slot is filled.
        if((result.recommend?.itemList?.size ?: 0) == 0){
            binding.viewerRecommendLayout.visibility = View.GONE
        } else{
            // Only the first three items are shown; a slot without an item keeps whatever it
            // showed before.
            result.recommend?.itemList?.let {
                it[0]?.let { item ->
                    Glide.with(context)
                        .asBitmap()
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                        .into(binding.viewerRecommendSeries1)
                    // Covers are rounded to 3dp, and the placeholder shows until Glide finishes
                    // loading.
                    binding.viewerRecommendSeries1.roundAll(BFLayoutUtils.dpToPx(context, 3f))

                    binding.viewerRecommendSeriesOriginalBadge1.visibility = View.GONE
                    // The original badge appears only when badgeCode holds an entry with code
                    // 100005; the wait-free badge follows isWaitFree.
                    item.badgeCode?.let { badge ->
                        if(badge.find { it.code == 100005 } != null){
                            binding.viewerRecommendSeriesOriginalBadge1.visibility = View.VISIBLE
                        }
                    }

                    binding.viewerRecommendSeriesMoamuBadge1.visibility = View.GONE
                    if(item.isWaitFree){
                        binding.viewerRecommendSeriesMoamuBadge1.visibility = View.VISIBLE
                    }

                    // Badge images depend on the pair: both visible gives the combo images, the
                    // original badge alone gives the single images, and the wait-free badge alone
                    // leaves both images unchanged.
                    if(binding.viewerRecommendSeriesOriginalBadge1.visibility == View.VISIBLE){
                        if(binding.viewerRecommendSeriesMoamuBadge1.visibility == View.VISIBLE){
                            binding.viewerRecommendSeriesOriginalBadge1.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            binding.viewerRecommendSeriesMoamuBadge1.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            binding.viewerRecommendSeriesOriginalBadge1.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            binding.viewerRecommendSeriesMoamuBadge1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }
                }
                // Slots 2 and 3 apply slot 1's cover, badge and image rules to the second and
                // third items.
                it.getOrNull(1)?.let { item ->
                    Glide.with(context)
                        .asBitmap()
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                        .into(binding.viewerRecommendSeries2)
                    binding.viewerRecommendSeries2.roundAll(BFLayoutUtils.dpToPx(context, 3f))

                    binding.viewerRecommendSeriesOriginalBadge2.visibility = View.GONE
                    item.badgeCode?.let { badge ->
                        if(badge.find { it.code == 100005 } != null){
                            binding.viewerRecommendSeriesOriginalBadge2.visibility = View.VISIBLE
                        }
                    }

                    binding.viewerRecommendSeriesMoamuBadge2.visibility = View.GONE
                    if(item.isWaitFree){
                        binding.viewerRecommendSeriesMoamuBadge2.visibility = View.VISIBLE
                    }

                    if(binding.viewerRecommendSeriesOriginalBadge2.visibility == View.VISIBLE){
                        if(binding.viewerRecommendSeriesMoamuBadge2.visibility == View.VISIBLE){
                            binding.viewerRecommendSeriesOriginalBadge2.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            binding.viewerRecommendSeriesMoamuBadge2.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            binding.viewerRecommendSeriesOriginalBadge2.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            binding.viewerRecommendSeriesMoamuBadge2.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }
                }
                it.getOrNull(2)?.let { item ->
                    Glide.with(context)
                        .asBitmap()
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                        .into(binding.viewerRecommendSeries3)
                    binding.viewerRecommendSeries3.roundAll(BFLayoutUtils.dpToPx(context, 3f))

                    binding.viewerRecommendSeriesOriginalBadge3.visibility = View.GONE
                    item.badgeCode?.let { badge ->
                        if(badge.find { it.code == 100005 } != null){
                            binding.viewerRecommendSeriesOriginalBadge3.visibility = View.VISIBLE
                        }
                    }

                    binding.viewerRecommendSeriesMoamuBadge3.visibility = View.GONE
                    if(item.isWaitFree){
                        binding.viewerRecommendSeriesMoamuBadge3.visibility = View.VISIBLE
                    }

                    if(binding.viewerRecommendSeriesOriginalBadge3.visibility == View.VISIBLE){
                        if(binding.viewerRecommendSeriesMoamuBadge3.visibility == View.VISIBLE){
                            binding.viewerRecommendSeriesOriginalBadge3.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            binding.viewerRecommendSeriesMoamuBadge3.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            binding.viewerRecommendSeriesOriginalBadge3.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            binding.viewerRecommendSeriesMoamuBadge3.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }
                }
            }
        }
    }
}
