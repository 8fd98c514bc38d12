/*
 * Supplies the home screen's top banner pages to a RecyclerView-backed pager. It picks a tablet or
 * mobile layout for each holder. updateBanner stores a padded copy of the banner list, and
 * onBindViewHolder passes each position's banner to the holder's bind. bind clears any earlier
 * Glide loads, starts new ones, fills the text and badge, and wires a click that runs sendLinkType
 * for the map, BFAI and GA logs. Both holder types read and reset the shared
 * HomeFragment.HOME_MENU.isShowHomeRefreshAnimation flag, which decides whether the mobile
 * entrance animation plays.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.parallax.ParallaxLayout
import com.sybenex.android.buff.core.ui.parallax.SensorTranslationUpdater
import com.sybenex.android.buff.databinding.LayoutHomeBannersMobileViewpagerItemBinding
import com.sybenex.android.buff.databinding.LayoutHomeBannersTabletViewpagerItemBinding
import com.sybenex.android.buff.feature.home.HomeFragment
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import org.json.JSONObject

/**
 * homeMenuStatus picks the home label in the map log, and the BFAI log reads the home type from
 * UserPreference instead. When sensorTranslationUpdater is null, the mobile pages get no parallax
 * hookup.
 */
class HomeBannersPagerAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val homeMenuStatus: String,
    private val sensorTranslationUpdater: SensorTranslationUpdater? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the padded list built by updateBanner, so every adapter position indexes this list
     * rather than the caller's list.
     */
    private val banners = mutableListOf<MainContent.Banner>()

    /**
     * Replaces the whole list and redraws every page. With more than one banner, copies are added
     * at both ends: [A, B, C] becomes [C, A, B, C, A], five items, with the first real banner at
     * position 1. A single banner or an empty list is stored as given, and an empty list gives
     * zero pages.
     */
    fun updateBanner(banners: MutableList<MainContent.Banner>) {
        if (this.banners.isNotEmpty()) {
            this.banners.clear()
        }

        if (banners.size > 1) {
            this.banners.addAll(listOf(banners.last()) + banners + listOf(banners.first()))
        } else {
            this.banners.addAll(banners)
        }

        notifyDataSetChanged()
    }

    /**
     * The layout depends on whether the device is a tablet, not on viewType, so every holder from
     * one adapter instance is the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (BFUtils.isTablet(context)) {
            val binding =
                LayoutHomeBannersTabletViewpagerItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.layout_home_banners_tablet_viewpager_item,
                            parent,
                            false
                        )
                )
            TabletBannersViewHolder(binding)
        } else {
            val binding =
                LayoutHomeBannersMobileViewpagerItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.layout_home_banners_mobile_viewpager_item,
                            parent,
                            false
                        )
                )
            MobileBannersViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (banners.isNotEmpty()) {
            // position counts the padded entries, so positions 0 and size - 1 show the duplicated
            // last and first banners.
            val banner = banners[position]
            if (holder is MobileBannersViewHolder) {
                holder.bind(banner)
            } else if (holder is TabletBannersViewHolder) {
                holder.bind(banner)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (banners.isEmpty()) {
            0
        } else {
            banners.size
        }
    }

    /**
     * Passes the link code, referenceIdx and linkUrl to BFUtils.sendBannerLink, then writes the
     * logs for the click.
     */
    private fun sendLinkType(banner: MainContent.Banner) {
        BFUtils.sendBannerLink(context, banner.linkMoveType.code, banner.referenceIdx, banner.linkUrl)

        // 맵로그
        when (banner.linkMoveType.code) {
            // A map log is sent only for link codes 1 and 2, and only when referenceIdx is
            // non-null. The two codes differ only in the label prefix, and other codes send no map
            // log.
            1 -> {
                banner.referenceIdx?.let { referenceIdx ->
                    BFMapLog.sendMapLog(
                        context,
                        "배너",
                        if (homeMenuStatus == "webtoon") "웹툰홈" else "웹소설홈",
                        "풀배너_작품_$referenceIdx"
                    )
                }
            }

            2 -> {
                banner.referenceIdx?.let { referenceIdx ->
                    BFMapLog.sendMapLog(
                        context,
                        "배너",
                        if (homeMenuStatus == "webtoon") "웹툰홈" else "웹소설홈",
                        "풀배너_프로모션_$referenceIdx"

                    )
                }
            }
        }

        // BFAI
        val viewPath = listOf(
            "홈",
            if (UserPreference.getHomeType(context) == "webtoon") "웹툰" else "웹소설",
            "탑배너"
        )
        // The JSON always sends index 0, whichever banner was clicked. Its title and bannerIdx
        // come from the banner.
        val evnetMap =
            JSONObject(mapOf("groupName" to "탑배너", "index" to 0, "title" to banner.itemTitle, "bannerIdx" to banner.mainItemIdx))

        // The BFAI click log carries the banner's referenceIdx as seriesIdx and no episode.
        BFAILog.getInstance().sendClickLog(
            context = context,
            page = "home",
            action = viewPath,
            seriesIdx = banner.referenceIdx,
            episodeIdx = null,
            logText = evnetMap.toString()
        )

        //GA
        BFGAClickLog.sendGAClickWebtoonAndNovelTopBannerLog(
            context,
            UserPreference.getHomeType(context),
            banner.mainItemIdx.toString()
        )
    }

    // 핸드폰
    inner class MobileBannersViewHolder(
        val binding: LayoutHomeBannersMobileViewpagerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These properties are cached from the binding once per holder and reused across binds.
         */
        private val homeBannersWrapper = binding.homeBannersWrapper
        private val homeParallaxLayout = binding.homeParallaxLayout
        val homeTitleImage = binding.homeTitleImage
        /**
         * homeBanner1 is the background layer. homeBanner2 to homeBanner6 are the object layers
         * listed in imageComponents.
         */
        private val homeBanner1 = binding.homeBanner1
        private val homeBanner2 = binding.homeBanner2
        private val homeBanner3 = binding.homeBanner3
        private val homeBanner4 = binding.homeBanner4
        private val homeBanner5 = binding.homeBanner5
        private val homeBanner6 = binding.homeBanner6

        val homeMainBannerGradationImageview = binding.mobileHomeMainBannerGradationImageview

        private val homeMainBannerOriginalIconLayout = binding.homeMainBannerOriginalIconLayout
        private val homeBannerMobileTitleTv = binding.homeBannerMobileTitleTv
        private val homeSub2TitleTv = binding.homeSub2TitleTv

        /**
         * Object image views in stacking order. Entry i of fullBanner.objImagePath loads into
         * entry i here, so path 0 goes to homeBanner2.
         */
        private var imageComponents: List<ImageView>? = null

        /**
         * The last Glide bitmap targets are kept so the next bind can cancel them. Otherwise a
         * slow load for a recycled holder's earlier banner could later land on the new banner.
         */
        private var gradationTarget: CustomTarget<Bitmap>? = null
        private var titleTarget: CustomTarget<Bitmap>? = null

        init {
            // Clips the banner contents to the wrapper's outline.
            homeBannersWrapper.clipToOutline = true

            // 자이로스코프
            sensorTranslationUpdater?.let {
                // Registers the parallax layout with the shared sensor updater. It then applies
                // the last known translation, if there is one, so the layers start in the current
                // tilt position.
                homeParallaxLayout.setTranslationUpdater(
                    bindingAdapterPosition,
                    it as ParallaxLayout.TranslationUpdater
                )
                sensorTranslationUpdater.getLastTranslationInfo()
                    ?.let { info -> homeParallaxLayout.updateTranslations(info) }
            }

            // 애니메이션 관련한 리스트
            imageComponents = listOf(
                homeBanner2,
                homeBanner3,
                homeBanner4,
                homeBanner5,
                homeBanner6
            )
        }

        /**
         * Clears the old images and loads before starting new ones, because holders are recycled
         * between pages.
         */
        fun bind(banner: MainContent.Banner) {
            // 그레데이션, 타이틀 이미지 reset
            homeMainBannerGradationImageview.setImageBitmap(null)
            homeTitleImage.setImageBitmap(null)
            homeBanner1.setImageBitmap(null)
            gradationTarget?.let { requestManager.clear(it) }
            titleTarget?.let { requestManager.clear(it) }

            // 그레데이션 이미지
            banner.fullBanner.gradationImage?.let { gradationImage ->
                gradationTarget = requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + gradationImage)
                    .into(object : CustomTarget<Bitmap>() {
                        // The bitmap is placed straight into the view on arrival. When
                        // gradationImage is null, nothing loads and the view stays cleared.
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            homeMainBannerGradationImageview.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            // 타이틀 이미지
            banner.titleImagePath?.let { titleImagePath ->
                titleTarget = requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + titleImagePath)
                    .into(object : CustomTarget<Bitmap>() {
                        // Same pattern as the gradient target, applied to the title image view.
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            homeTitleImage.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            // 배경이미지
            requestManager.clear(homeBanner1)
            // The background is loaded straight into the ImageView, so Glide links the request to
            // the view. The clear call above it cancels the previous one.
            banner.fullBanner.backgroundImage?.let { backgroundImage ->
                requestManager
                    .load(BFUtils.getCDNUrl(context) + backgroundImage)
                    .into(homeBanner1)
            }

            // 이미지 비트맵 초기화 후 데이터 설정
            imageComponents?.let { imageViews ->
                imageViews.forEach {
                    // Every object view is emptied, even when the new banner has fewer object
                    // paths, so no image from an earlier banner is left over.
                    it.setImageBitmap(null)
                    requestManager.clear(it)
                }
            }

            banner.fullBanner.objImagePath.forEachIndexed { index, s ->
                imageComponents?.get(index)?.let {
                    // Each object image is decoded at most 800 by 800 and cross-fades in.
                    requestManager
                        .load(BFUtils.getCDNUrl(context) + s)
                        .override(800, 800)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(it)
                }
            }

            homeBannerMobileTitleTv.text = banner.itemTitle
            homeSub2TitleTv.text = banner.description
            homeMainBannerOriginalIconLayout.roundAll(
                BFLayoutUtils.dpToPx(
                    homeMainBannerOriginalIconLayout.context,
                    1f
                )
            )

            // The badge view starts hidden and is shown only when badgeCode has an entry with code
            // 100005. A null or empty badge list keeps it hidden.
            homeMainBannerOriginalIconLayout.visibility = View.GONE
            banner.badgeCode?.find { it.code == 100005 }?.let {
                homeMainBannerOriginalIconLayout.visibility = View.VISIBLE
            }

            if (HomeFragment.HOME_MENU.isShowHomeRefreshAnimation) {
                // Position 1 holds the first real banner in the padded list (position 0 when a
                // single banner is not padded). The refresh animation
                // plays once there, and then the flag is reset so other pages and later binds
                // don't replay it.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && bindingAdapterPosition == (if (banners.size > 1) 1 else 0)) {
                    addHomeBannersScaleAnimation()
                    HomeFragment.HOME_MENU.isShowHomeRefreshAnimation = false
                }
            } else {
                // Without a pending refresh, any animation left on this recycled holder's views is
                // cancelled and removed, so an old entrance animation does not replay here.
                removeHomeBannersScaleAnimation()
            }

            // The listener is replaced on each bind, so a click always logs the banner bound most
            // recently.
            homeBannersWrapper.setOnSingleClickListener(context) {
                sendLinkType(banner)
            }
        }

        private fun removeHomeBannersScaleAnimation() {
            // 오브젝트 이미지
            imageComponents?.let { iterator ->
                iterator.forEachIndexed { index, imageView ->
                    imageView.animation?.let {
                        it.cancel()
                        imageView.animation = null
                    }
                }
            }

            // 그레데이션
            homeMainBannerGradationImageview.animation?.let {
                it.cancel()
                homeMainBannerGradationImageview.animation = null
            }

            // 배경
            homeBanner1.animation?.let {
                it.cancel()
                homeBanner1.animation = null
            }
        }

        /**
         * The animations are only attached to the views, not started. Android starts an attached
         * animation with no set start time at the next draw of the view.
         */
        private fun addHomeBannersScaleAnimation() {
            // 오브젝트 이미지
            imageComponents?.let { iterator ->
                iterator.forEachIndexed { index, imageView ->
                    val set = AnimationSet(true)
                    val alphaAnim = AlphaAnimation(0f, 1f)
                    // Scales each object from 1.7 times down to normal size around its own centre
                    // while it fades in from fully transparent.
                    val scaleAnim = ScaleAnimation(
                        1.7f, 1f, 1.7f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )

                    // The set is built with shareInterpolator true, so this decelerate
                    // interpolator drives both the fade and the scale.
                    set.interpolator = DecelerateInterpolator()
                    set.addAnimation(alphaAnim)
                    set.addAnimation(scaleAnim)
                    // The objects are staggered 80 ms apart. homeBanner2 starts at 0 ms and
                    // homeBanner6 at 320 ms, so the last one ends at 720 ms.
                    set.startOffset = (80 * index).toLong()
                    set.duration = 400
                    imageView.animation = set
                }
            }

            // 그레데이션, 배경
            val bgAlphaAnim = AlphaAnimation(0f, 1f)
            bgAlphaAnim.duration = 400
            // The background and the gradient share one 400 ms fade instance, so they fade in
            // together.
            homeBanner1.animation = bgAlphaAnim
            homeMainBannerGradationImageview.animation = bgAlphaAnim
        }
    }

    // 태블릿
    inner class TabletBannersViewHolder(
        val binding: LayoutHomeBannersTabletViewpagerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val homeTabletBannersWrapper = binding.homeTabletBannersWrapper
        val homeTabletTitleImage = binding.homeTabletTitleImage
        private val homeTabletBannerImageView = binding.homeTabletBannerImageView
        private val homeMainBannerOriginalIconLayout = binding.homeMainBannerOriginalIconLayout
        private val homeTitleTv = binding.homeTitleTv
        private val homeSub1TitleTv = binding.homeSub1TitleTv

        private var titleTarget: CustomTarget<Bitmap>? = null

        /**
         * The tablet holder has no parallax and no object layers, only one banner image and a
         * title image.
         */
        init {
            homeTabletBannersWrapper.clipToOutline = true
        }

        fun bind(banner: MainContent.Banner) {
            // 애니메이션 사용여부
            if (HomeFragment.HOME_MENU.isShowHomeRefreshAnimation) {
                // The tablet layout has no refresh animation, so the flag is only consumed here
                // and does not stay set.
                HomeFragment.HOME_MENU.isShowHomeRefreshAnimation = false
            }

            // 타이틀 이미지
            homeTabletTitleImage.setImageBitmap(null)
            titleTarget?.let { requestManager.clear(it) }
            banner.titleImagePath?.let { titleImagePath ->
                titleTarget = requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + titleImagePath)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            homeTabletTitleImage.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            // 이미지
            homeTabletBannerImageView.setImageBitmap(null)
            requestManager.clear(homeTabletBannerImageView)
            // The banner image loads only when imagePath is not an empty string; otherwise the
            // view stays cleared.
            if (banner.imagePath != "") {
                requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + banner.imagePath)
                    .into(homeTabletBannerImageView)
            }

            homeTitleTv.text = banner.itemTitle
            homeSub1TitleTv.text = banner.description
            homeMainBannerOriginalIconLayout.roundAll(
                BFLayoutUtils.dpToPx(
                    homeMainBannerOriginalIconLayout.context,
                    1f
                )
            )

            // let yields Unit after setting VISIBLE, so the elvis branch runs only when badgeCode
            // is null or has no entry with code 100005.
            banner.badgeCode?.find { it.code == 100005 }?.let {
                homeMainBannerOriginalIconLayout.visibility = View.VISIBLE
            } ?: homeMainBannerOriginalIconLayout.apply {
                visibility = View.GONE
            }

            homeTabletBannersWrapper.setOnSingleClickListener(context) {
                sendLinkType(banner)
            }
        }
    }
}
