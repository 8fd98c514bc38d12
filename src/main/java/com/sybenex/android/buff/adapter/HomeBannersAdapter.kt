/*
 * Supplies the pages of a looping home-screen banner pager, one page per MainContent.Banner, and
 * BFUtils.isTablet decides whether a page uses the tablet or the phone layout, images and click
 * logging. inflateView builds an empty page view. On phones it also hooks the page's
 * ParallaxLayout to the shared SensorTranslationUpdater and enlarges and lowers its layers.
 * bindView then fills that view from mBanners at the given position, and every bind first clears
 * the Glide loads left on a reused view. A click opens SeriesHomeActivity for the banner's series
 * and sends AI, map and GA click logs; the map log carries mapLogParam1, which inflateView changes
 * on tablets.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.fragment.HomeFragment
import com.sybenex.android.buff.lib.parallax.ParallaxLayout
import com.sybenex.android.buff.lib.parallax.SensorTranslationUpdater
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class HomeBannersAdapter(
    private val mContext: Context,
    private val mBanners: List<MainContent.Banner>,
    isInfinite: Boolean,
    requestManager: RequestManager,
    translationUpdater: SensorTranslationUpdater?
) : LoopingPagerAdapter<MainContent.Banner>(mContext, mBanners, isInfinite) {
    /**
     * Glide manager behind every image load and clear in bindView, assigned in init from the
     * constructor argument.
     */
    private val mRequestManager: RequestManager
    /**
     * Placement label sent with map click logs. It starts as "full_banner" and becomes
     * "tablet_top_banner" the first time inflateView runs on a tablet, then stays that way for the
     * adapter's lifetime, since nothing sets it back.
     */
    private var mapLogParam1 : String = "full_banner"
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (BFUtils.isTablet(mContext)) {
        }
    }

    /**
     * Builds an unbound page that bindView fills later. The phone layout is always inflated first
     * and replaced on tablets, so only the phone path gets the parallax hookup and the scaling.
     */
    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        var rootView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_home_banners_item, container, false)
        if (BFUtils.isTablet(mContext)) {
            rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_home_tablet_banners_item, container, false)
            mapLogParam1 = "tablet_top_banner"
        } else {
            // Registers this page's parallax layout with the sensor updater under listPosition. It
            // then applies the updater's last known translation, if there is one, so the new page
            // starts from the latest translation already recorded.
            if(sensorTranslationUpdater != null) {
                rootView.findViewById<ParallaxLayout>(R.id.homeParallaxLayout)
                        .setTranslationUpdater(listPosition, sensorTranslationUpdater!!)
            }
            sensorTranslationUpdater?.let {
                it.lastTranslationInfo?.let {
                    rootView.findViewById<ParallaxLayout>(R.id.homeParallaxLayout)
                        .updateTranslations(it)
                }
            }
            // Each scale multiplies the layout's own value: from 1.0, the background image becomes
            // 1.3 and the whole parallax layout 1.25. Both are then moved down by the value
            // BFLayoutUtils.toDp returns for 30.
            rootView.findViewById<AppCompatImageView>(R.id.homeBanner1).scaleX =
                rootView.findViewById<AppCompatImageView>(R.id.homeBanner1).scaleX *1.3f
            rootView.findViewById<AppCompatImageView>(R.id.homeBanner1).scaleY =
                rootView.findViewById<AppCompatImageView>(R.id.homeBanner1).scaleY*1.3f
            rootView.findViewById<ParallaxLayout>(R.id.homeParallaxLayout).scaleX =
                rootView.findViewById<ParallaxLayout>(R.id.homeParallaxLayout).scaleX*1.25f
            rootView.findViewById<ParallaxLayout>(R.id.homeParallaxLayout).scaleY =
                rootView.findViewById<ParallaxLayout>(R.id.homeParallaxLayout).scaleY*1.25f
            rootView.findViewById<AppCompatImageView>(R.id.homeBanner1).translationY =
                BFLayoutUtils.toDp(30, context).toFloat()
            rootView.findViewById<ParallaxLayout>(R.id.homeParallaxLayout).translationY =
                BFLayoutUtils.toDp(30, context).toFloat()
        }
        return rootView
    }

    /**
     * Fills a page from mBanners[listPosition]. Page views can be reused, so every image view is
     * emptied and its earlier Glide request cleared before a new load starts.
     */
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val bannerItem = mBanners[listPosition]
        Log.d("#POSITION", listPosition.toString())
        val banner = bannerItem
        if (BFUtils.isTablet(context)) {
            convertView.findViewById<AppCompatImageView>(R.id.homeTabletTitleImage)
                .setImageBitmap(null)
            // The earlier title load was saved as a view tag, and clearing it keeps an older
            // banner's bitmap from landing on this reused page. A missing tag casts to null.
            mRequestManager.clear(convertView.getTag(R.id.homeTabletTitleImage) as? CustomTarget<*>)
            if (banner!!.titleImagePath != null) {
                // A CustomTarget sets the bitmap by hand, and its onLoadCleared leaves the view
                // alone because the view was already emptied above.
                val titleTarget = mRequestManager.asBitmap()
                    .load(BFUtils.getCDNUrl(mContext) + banner.titleImagePath)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            convertView.findViewById<AppCompatImageView>(R.id.homeTabletTitleImage)
                                .setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                // Saved so the next bind of this view can find and clear this request.
                convertView.setTag(R.id.homeTabletTitleImage, titleTarget)
            }
            convertView.findViewById<AppCompatTextView>(R.id.homeTitleTv).text =
                banner.itemTitle
            convertView.findViewById<AppCompatTextView>(R.id.homeSub1TitleTv).text =
                banner.description
            // The icon is hidden first and shown only when any badge has code 100005.
            convertView.findViewById<AppCompatImageView>(R.id.homeIconImg)?.let {
                it.visibility = View.GONE
            }
            // A null badge list takes the run branch and keeps the icon hidden.
            banner.badgeCode?.let {
                val data = it.firstOrNull { it.code == 100005 }
                data?.let {
                    convertView.findViewById<AppCompatImageView>(R.id.homeIconImg)?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            } ?: run {
                convertView.findViewById<AppCompatImageView>(R.id.homeIconImg)?.let {
                    it.visibility = View.GONE
                }
            }
        } else {
            convertView.findViewById<AppCompatImageView>(R.id.homeTitleImage).setImageBitmap(null)
            // Same cancel-by-tag step as the tablet branch, keyed on homeTitleImage instead.
            mRequestManager.clear(convertView.getTag(R.id.homeTitleImage) as? CustomTarget<*>)
            if (banner!!.titleImagePath != null) {
                val titleTarget = mRequestManager.asBitmap()
                        .load(BFUtils.getCDNUrl(mContext) + banner.titleImagePath)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                            ) {
                                convertView.findViewById<AppCompatImageView>(R.id.homeTitleImage)
                                        .setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                convertView.setTag(R.id.homeTitleImage, titleTarget)
            }
            // On phones the title goes to homeSub1TitleTv and the description to homeSub2TitleTv,
            // while the tablet layout uses homeTitleTv and homeSub1TitleTv.
            convertView.findViewById<AppCompatTextView>(R.id.homeSub1TitleTv).text =
                banner.itemTitle
            convertView.findViewById<AppCompatTextView>(R.id.homeSub2TitleTv).text =
                banner.description
            convertView.findViewById<AppCompatImageView>(R.id.homeIconImg)?.let {
                it.visibility = View.GONE
            }
            // The icon becomes visible only if some badge has code 100005. A null list leaves it
            // hidden from the step above.
            banner.badgeCode?.let {
                val data = it.firstOrNull { it.code == 100005 }
                data?.let {
                    convertView.findViewById<AppCompatImageView>(R.id.homeIconImg)?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

        // 시리즈 디테일 들어가기
        RxView.clicks(convertView)
            .flatMap {
                // Each click passes through RxBase.clickNetworkObservable. The handler runs once
                // for each value that observable emits, mapped back to the clicked view and
                // delivered on the main thread.
                RxBase.clickNetworkObservable(context)
            }
            .map {
                convertView
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Opens the series screen with the series title and seriesIdx as extras, then
                // sends the click logs.
                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("title", banner.seriesTitle)
                intent.putExtra("seriesIdx", banner.seriesIdx)
                context.startActivity(intent)

                // The AI click log picks WEBTOON when the stored home type equals "webtoon" and
                // NOVEL otherwise. Its payload is a JSON string holding index 0, the item title
                // and the series title.
                BFAILog.getInstance().sendClickLog(
                    context,
                    "home",
                    listOf(
                        BFAILog.ActionType.MAIN,
                        if (UserPreference.getHomeType(context) == "webtoon")
                            BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                        BFAILog.ActionType.MAIN_SERIES,
                        BFAILog.ActionType.SERIES
                    ),
                    banner.seriesIdx,
                    null,
                    JSONObject(
                        mapOf(
                            "index" to 0,
                            "title" to banner.itemTitle,
                            "seriesTitle" to banner.seriesTitle
                        )
                    ).toString()
                )


                // The map log's event name depends on whether the home type equals
                // HomeFragment.HOME_MENU.WEBTOON. Its placement argument is mapLogParam1, so
                // tablet and phone clicks are sent with different labels.
                if (UserPreference.getHomeType(context) == HomeFragment.HOME_MENU.WEBTOON) {
                    BFMapLog.sendMapLog(
                        context,
                        "click_curation_webtoon",
                        "curation",
                        mapLogParam1,
                        banner.seriesIdx.toString()
                    )
                } else {
                    BFMapLog.sendMapLog(
                        context,
                        "click_curation_novel",
                        "curation",
                        mapLogParam1,
                        banner.seriesIdx.toString()
                    )
                }
                // The GA log receives the home type string as stored, not mapped to an action
                // type.
                BFGAClickLog.sendGAClickWebtoonAndNovelTopBannerLog(
                    context,
                    UserPreference.getHomeType(context),
                    banner.seriesTitle,
                    banner.seriesIdx
                )

                })

        // Tablets load a single banner image from imagePath. As everywhere in this method,
        // BFUtils.getCDNUrl is prefixed to the stored path.
        if (BFUtils.isTablet(context)) {
            val _item = banner.imagePath
            mRequestManager.clear(convertView.findViewById<AppCompatImageView>(R.id.homeTabletBannerImageView))
            mRequestManager.asBitmap()
                    .load(BFUtils.getCDNUrl(context) + _item)
                    .into(convertView.findViewById(R.id.homeTabletBannerImageView))
        } else {
            convertView.findViewById<AppCompatImageView>(R.id.homeBanner1).setImageBitmap(null)
            mRequestManager.clear(convertView.findViewById<AppCompatImageView>(R.id.homeBanner1))
            // The background layer loads only when fullBanner.backgroundImage is non-null;
            // otherwise homeBanner1 stays empty after the clear above.
            banner.fullBanner.backgroundImage?.let {
                mRequestManager.load(BFUtils.getCDNUrl(context) + it)
                    .into(convertView.findViewById(R.id.homeBanner1))
            }

            // Five object layers, filled in order from fullBanner.objImagePath.
            val imageViews = listOf(
                convertView.findViewById<AppCompatImageView>(R.id.homeBanner2),
                convertView.findViewById<AppCompatImageView>(R.id.homeBanner3),
                convertView.findViewById<AppCompatImageView>(R.id.homeBanner4),
                convertView.findViewById<AppCompatImageView>(R.id.homeBanner5),
                convertView.findViewById<AppCompatImageView>(R.id.homeBanner6)
            )
            imageViews.forEach {
                it?.setImageBitmap(null)
                it?.let {
                    mRequestManager.clear(it)
                }
            }
            // The path at index i goes to imageViews[i], with each load sized to 1400 by 1400 and
            // cross-faded in. For [a, null, c], homeBanner2 shows a, homeBanner3 stays empty and
            // homeBanner4 shows c. With seven paths, the last two are ignored because only five
            // views exist.
            banner.fullBanner.objImagePath.forEachIndexed { index, any ->
                any?.let {
                    if(imageViews.size > index) {
                        imageViews[index]?.let {
                            mRequestManager.load(BFUtils.getCDNUrl(context) + any)
                                .override(1400, 1400)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(it)
                        }
                    }
                }
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    /**
     * Optional sensor source for the parallax effect. When it is null, inflateView skips the
     * parallax hookup and only scales and shifts the layers.
     */
    private var sensorTranslationUpdater: SensorTranslationUpdater?

    init {
        mRequestManager = requestManager
        sensorTranslationUpdater = translationUpdater
    }
}
