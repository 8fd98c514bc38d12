/*
 * Drives the home tab's vertical list, where each row after an optional tablet header shows one
 * MainContent.Content section as a titled horizontal carousel. On tablets, row 0 is a
 * HomeBannerHolder holding quick-menu buttons and a looping banner pager, and every later adapter
 * position is shifted down by one to index `list`. Each HomeViewHolder builds its carousel adapter
 * once in setData, choosing the adapter type from `mainType.code`. Carousel clicks are sent out
 * through `itemClickListener` with the section index and code. Rx subscriptions made by the
 * holders go into the shared `subscriptions` container, which is cleared when the adapter is
 * detached.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.AllDayActivity
import com.sybenex.android.buff.activity.MyReadActivity
import com.sybenex.android.buff.activity.RankViewAllActivity
import com.sybenex.android.buff.activity.SeriesViewAllActivity
import com.sybenex.android.buff.activity.UpdateNovelActivity
import com.sybenex.android.buff.adapter.common.BFBaseAdapter
import com.sybenex.android.buff.adapter.main.NewItemAdapter
import com.sybenex.android.buff.adapter.main.NextContentAdapter
import com.sybenex.android.buff.adapter.main.OriginalItemAdapter
import com.sybenex.android.buff.adapter.main.PreviewAdapter
import com.sybenex.android.buff.adapter.main.RankingAdapter
import com.sybenex.android.buff.adapter.main.TodayContentAdapter
import com.sybenex.android.buff.adapter.main.ZeroTimeAdapter
import com.sybenex.android.buff.fragment.HomeFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFQuickMenuUtils
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * `context` is force-unwrapped in the superclass call, so a null context throws during
 * construction. `homeMenuState` is compared with HomeFragment.HOME_MENU values and with the
 * literal "webtoon".
 */
class HomeListAdapter(
    val context: Context?,
    private val list: List<MainContent.Content>?,
    val banners: List<MainContent.Banner>?,
    private var homeMenuState: String, // 홈탭 - 웹툰탭 or 소설탭
    private val requestManager: RequestManager,
) : BFBaseAdapter(context!!, list, true), BFBaseAdapter.OnAdapterListener {
    /**
     * Section codes are matched against `mainType.code` in `onBindBFViewHolder`, `setData` and the
     * view-all click handler. The same codes are passed as `viewType` to `ItemClickListener`.
     */
    companion object {
        val DEFAULT_ITEM = 0
        val TABLET_ITEM = -1
        val PREVIEW_ITEM = 2
        val NEXT_CONTENT_ITEM = 3
        val AI_IMAGE_RECOMMENT_ITEM = 4
        val ORIGINAL_ITEM = 5
        val FAVORITE_RECOMMEND_ITEM = 6
        val NEW_ITEM = 7
        val ZEROTIME_ITEM = 8
        val EDITOR_ITEM = 9
        var HEIGHT_THUMB_TEXT_ITEM = 10
        var DISCOUNT_ITEM = 11
        var TODAY_UP = 12
        var NEW_UP = 13
        var RANK_ITEM = 14
        val USER_RECOMMEND_ITEM = 99
    }

    private var view: View? = null
    /**
     * Collects every NextContentAdapter created in setData's fallback branch, so that
     * `refreshListAdapter` can redraw those carousels without rebinding the outer rows.
     */
    private var adapterList: MutableList<NextContentAdapter> = mutableListOf()
    interface ItemClickListener {
        // `mainIndex` is the section's index in `list`, already reduced by one on tablets.
        // `seriesIndex` is the item's index inside the carousel. Only RANK_ITEM clicks pass
        // `rankingItemIndex` and `rank`; every other section leaves them at -1.
        fun onClickItem(view: View, mainIndex: Int, seriesIndex: Int, viewType: Int, rankingItemIndex: Int = -1, rank: Int = -1)
    }

    /**
     * Must be assigned before any carousel item is clicked. Every child adapter callback built in
     * setData calls it directly, so an unset listener throws UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: ItemClickListener

    /**
     * Header row used only on tablets, created for view type 0. Everything is wired in `init`, so
     * the header reflects `homeMenuState` and `banners` as they were when the holder was created.
     */
    inner class HomeBannerHolder(val view: View): RecyclerView.ViewHolder(view) {
        /**
         * Passed to every BFQuickMenuUtils call. It is 0 for the webtoon tab and 2 for the novel
         * tab, and stays 0 when `homeMenuState` matches neither value.
         */
        private var seriesType: Int = 0

        init {

            // Only the up and hot buttons change between tabs, in their icon and captions. When
            // `context` is null, the layout's own defaults stay in place.
            when(homeMenuState) {
                HomeFragment.HOME_MENU.WEBTOON -> {
                    seriesType = 0
                    context?.let {context ->
                        view.findViewById<AppCompatImageView>(R.id.tabletQuickMenuHot).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_quick_menu_moamu))
                        view.findViewById<AppCompatTextView>(R.id.tabletQuickMenuUpTitle).text = "오늘 UP"
                        view.findViewById<AppCompatTextView>(R.id.tabletQuickMenuHotTitle).text = "인기 모아무"
                    }
                }
                HomeFragment.HOME_MENU.NOVEL -> {
                    seriesType = 2
                    context?.let {context ->
                        view.findViewById<AppCompatImageView>(R.id.tabletQuickMenuHot).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_quick_menu_new))
                        view.findViewById<AppCompatTextView>(R.id.tabletQuickMenuUpTitle).text = "최근 UP"
                        view.findViewById<AppCompatTextView>(R.id.tabletQuickMenuHotTitle).text = "인기 신작"
                    }
                }
            }

            val tabletQuickMenuUpLayout: ConstraintLayout = view.findViewById(R.id.tabletQuickMenuUpLayout)
            val tabletQuickMenuRankingLayout: ConstraintLayout = view.findViewById(R.id.tabletQuickMenuRankingLayout)
            val tabletQuickMenuHotLayout: ConstraintLayout = view.findViewById(R.id.tabletQuickMenuHotLayout)
            val tabletQuickMenuGiftLayout: ConstraintLayout = view.findViewById(R.id.tabletQuickMenuGiftLayout)
            val tabletQuickMenuEventLayout: ConstraintLayout = view.findViewById(R.id.tabletQuickMenuEventLayout)

            // `throttleFirst` lets the first tap in each 500 ms window through. The accepted tap
            // is mapped through `RxBase.clickNetworkObservable(context)`, and the quick-menu
            // action runs for each value that observable emits. The four blocks below follow the
            // same pattern.
            tabletQuickMenuUpLayout.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .subscribe { BFQuickMenuUtils.upButton(context, seriesType, true) }

            tabletQuickMenuRankingLayout.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .subscribe { BFQuickMenuUtils.rankButton(context, seriesType, true) }

            tabletQuickMenuHotLayout.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .subscribe { BFQuickMenuUtils.hotButton(context, seriesType, true) }

            tabletQuickMenuGiftLayout.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .subscribe { BFQuickMenuUtils.ticketButton(context, seriesType, true) }

            tabletQuickMenuEventLayout.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .subscribe { BFQuickMenuUtils.eventsButton(context, seriesType, true) }

            // The lookup is nullable, so when the inflated layout has no `homeBanners` view the
            // whole pager setup is skipped.
            val bannerViewPager: LoopingViewPager? = view.findViewById(R.id.homeBanners)
            bannerViewPager?.let {loopingVp ->
                RxBase.subscribeChangedContents()
                    .filter {
                        listOf(
                            RxBase.ContentType.START_SCROLL,
                            RxBase.ContentType.STOP_SCROLL
                        ).contains(it.type)
                    }
                    .subscribe {
                        when(it.type) {
                            RxBase.ContentType.START_SCROLL -> loopingVp.resumeAutoScroll()
                            RxBase.ContentType.STOP_SCROLL -> loopingVp.pauseAutoScroll()
                            else -> {}
                        }
                    }
                    .also { subscriptions.add(it) }

                // `banners!!` requires a non-null banner list whenever a tablet header is created.
                // A null list throws here.
                loopingVp.adapter = HomeBannersAdapter(loopingVp.context, banners!!, true, requestManager, null)

                val indicatorTextView = view.findViewById<AppCompatTextView>(R.id.homeBannerIndicatorTextView)
                indicatorTextView?.let {
                    // The page counter is written only when there are at least two banners. A
                    // single banner leaves the layout's default text.
                    if(banners.isNotEmpty() && banners.size > 1) {
                        indicatorTextView.text = "1/${banners.size}"
                    }
                }

                loopingVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        indicatorTextView?.let {
                            if(banners.isNotEmpty() && banners.size > 1) {
                                // For example, with 3 banners, positions 1, 2 and 3 show 1, 2 and
                                // 3. Position 4 gives 4 % 4 = 0, and the zero case is shown as 1.
                                val indicatorIndex = position % (banners.size + 1)
                                indicatorTextView.text = "${if(indicatorIndex == 0) 1 else indicatorIndex} / ${banners.size}"
                            }
                        }
                    }
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {}
                })
            }
        }
    }

    /**
     * Shared by the tablet header's scroll listener and the ORIGINAL_ITEM banner fetch in setData.
     * It is created lazily on first use.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // `clear` disposes every held subscription but keeps the container usable, so holders
        // bound after a later re-attach can still add to it.
        subscriptions.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Row holder for one content section: a title, a "view all" button and a horizontal
     * RecyclerView whose adapter is built in setData.
     */
    inner class HomeViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val self: HomeListAdapter.HomeViewHolder = this
        val homeListTitleTextView: TextView = view.findViewById<AppCompatTextView>(R.id.homeListTitleTextView)
        val homeSeriesAllListBtn: AppCompatTextView = view.findViewById(R.id.homeSeriesAllListBtn)
        val homeListRecyclerView: RecyclerView = view.findViewById(R.id.homeListRecyclerView)

        init {
            // No throttle is applied here, unlike the quick menu. `observeOn` moves handling to
            // the main thread, because the handler starts activities and reads `layoutPosition`.
            homeSeriesAllListBtn.clicks()
                .flatMap {RxBase.clickNetworkObservable(context)}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // On tablets the header occupies position 0, so for example `layoutPosition` 3
                    // maps to `list[2]`. A null `list` skips navigation and logging entirely.
                    val itemList = list?.let { item ->
                        val position = layoutPosition
                        val _position = when (BFUtils.isTablet(context!!)) {
                            true -> position - 1
                            false -> position
                        }
                        item[_position]
                    }
                    itemList?.let {
                        // Chooses the screen to open from the section code. Where a series type is
                        // needed, `mainArea.code` 1 means webtoon and any other value means novel:
                        // a string for MyReadActivity and an int (0 or 2) for RankViewAllActivity.
                        when(itemList.mainType.code) {
                            NEXT_CONTENT_ITEM -> {
                                Intent(context, MyReadActivity::class.java).apply {
                                    when(itemList.mainArea.code) {
                                        1 -> putExtra("seriesType", "webtoon")
                                        else -> putExtra("seriesType", "novel")
                                    }
                                    context?.startActivity(this)
                                }
                            }
                            RANK_ITEM -> {
                                Intent(context, RankViewAllActivity::class.java).apply {
                                    when(itemList.mainArea.code) {
                                        1 -> putExtra("seriesType", 0)
                                        else -> putExtra("seriesType", 2)
                                    }
                                    context!!.startActivity(this)
                                }
                            }
                            TODAY_UP -> { //내모아무 - UP 리스트로
                                Intent(context, AllDayActivity::class.java).apply {
                                    context!!.startActivity(this)
                                }
                            }
                            NEW_UP -> { //내 모아무 - 업데이트 소설 리스트로
                                Intent(context, UpdateNovelActivity::class.java).apply {
                                    context!!.startActivity(this)
                                }
                            }
                            else -> {
                                Intent(context, SeriesViewAllActivity::class.java).apply {
                                    when(itemList.mainArea.code) {
                                        1 -> putExtra("seriesType", "webtoon")
                                        else -> putExtra("seriesType", "novel")
                                    }
                                    putExtra("typeCode", itemList.mainType.code)
                                    putExtra("seriesType", homeMenuState)
                                    putExtra("mainIdx", itemList.mainIdx)
                                    context?.startActivity(this)
                                }
                            }
                        }

                        // Builds the log's group name as an optional "seriesTitle_" prefix plus a
                        // fixed label for known codes, falling back to the section title. For
                        // example, seriesTitle "A" with RANK_ITEM gives "A_랭킹", and a null
                        // seriesTitle with ZEROTIME_ITEM gives "모아무".
                        val order = itemList.seriesTitle?.let { "${it}_" } ?: ""
                        var userSelectItemName = itemList.title
                        when(itemList.mainType.code) {
                            NEXT_CONTENT_ITEM -> {
                                userSelectItemName = "감상 중인 작품"
                            }
                            ORIGINAL_ITEM -> {
                                userSelectItemName = "오리지날"
                            }
                            NEW_ITEM, HEIGHT_THUMB_TEXT_ITEM -> {
                                userSelectItemName = "신작"
                            }
                            ZEROTIME_ITEM -> {
                                userSelectItemName = "모아무"
                            }
                            DISCOUNT_ITEM -> {
                                userSelectItemName = "할인중"
                            }
                            TODAY_UP, NEW_UP -> {
                                userSelectItemName = "업데이트"
                            }
                            RANK_ITEM -> {
                                userSelectItemName = "랭킹"
                            }
                        }

                        // Tags the click as main + webtoon-or-novel + all. Novel is used for any
                        // `homeMenuState` other than "webtoon".
                        BFAILog.instance.sendClickLog(
                            context,
                            "home",
                            listOf(
                                BFAILog.ActionType.MAIN,
                                if(homeMenuState == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.ALL
                            ),
                            null,
                            null,
                            JSONObject(
                                mapOf("groupName" to (order + userSelectItemName))
                            ).toString()
                        )

                        context?.let {
                            // A second analytics event records the user's stored home type and the
                            // section title.
                            BFGAClickLog.sendGAClickWebtoonAndNovelRecommendViewAllLog(it, UserPreference.getHomeType(it), itemList.title)
                        }
                    }
                }
        }

        /**
         * Makes setData build the carousel only once per holder. Later binds of the same holder do
         * not replace or refresh its child adapter.
         */
        var isAdapterSetting = false

        /**
         * The section index captured in the click callbacks comes from `adapterPosition` at build
         * time, reduced by one on tablets. When the holder has no position yet (NO_POSITION), it
         * is 0.
         */
        fun setData(data: MainContent.Content, list: List<MainContent.Content.MainItem>, position: Int) {
            if(!isAdapterSetting) {
                val _position = when(adapterPosition != RecyclerView.NO_POSITION) {
                    true -> when(BFUtils.isTablet(context!!)) {
                        true -> adapterPosition - 1
                        false -> adapterPosition
                    }
                    false -> 0
                }
                // Result is null for an ORIGINAL_ITEM section with no items, and for DISCOUNT_ITEM
                // or RANK_ITEM when `context` is null. In those cases the RecyclerView is left
                // without an adapter.
                val adapter: RecyclerView.Adapter<*>? =
                    data.let { content ->
                        when(content.mainType.code) {
                            PREVIEW_ITEM -> {
                                PreviewAdapter(context, list, requestManager).apply {
                                    setItemClickListener(object: PreviewAdapter.ItemClickListener {
                                        override fun onClickItem(view: View, itemIndex: Int) {
                                            this@HomeListAdapter.context?.let {
                                                BFGAClickLog.sendGAClickWebtoonAndNovelPreviewerLog(
                                                    it,
                                                    UserPreference.getHomeType(it),
                                                    list[itemIndex].seriesTitle ?: "",
                                                    list[itemIndex].seriesIdx
                                                )
                                            }
                                            // Preview clicks log the series title and index to
                                            // analytics before being forwarded. A missing title is
                                            // logged as an empty string.
                                            this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, PREVIEW_ITEM)
                                        }
                                    })
                                }
                            }
                            ZEROTIME_ITEM -> {
                                ZeroTimeAdapter(context!!, list, requestManager).apply {
                                    setItemClickListener(object: ZeroTimeAdapter.ItemClickListener {
                                        override fun onClickItem(view: View, itemIndex: Int) {
                                            this@HomeListAdapter.itemClickListener.onClickItem(view, _position,itemIndex, ZEROTIME_ITEM)
                                        }
                                    })
                                }
                            }
                            ORIGINAL_ITEM -> {
                                // An empty original section hides the banner strip and yields no
                                // carousel adapter.
                                when(list.isEmpty()) {
                                    true -> {
                                        val bannerLayout = view.findViewById<ConstraintLayout>(R.id.homeListBannerLayout)
                                        bannerLayout.visibility = View.GONE
                                        null
                                    }
                                    false -> {
                                        // Selects the banner set to request: "mainBand" for the
                                        // webtoon home type or a null context, and "mainBandNovel"
                                        // otherwise.
                                        val homeType = when (context) {
                                            null -> "mainBand"
                                            else -> when (UserPreference.getHomeType(context)) {
                                                HomeFragment.HOME_MENU.WEBTOON -> "mainBand"
                                                else -> "mainBandNovel"
                                            }
                                        }
                                        // Banners load asynchronously, so this strip may appear
                                        // after the carousel is already shown. The subscription is
                                        // added to `subscriptions` and is disposed if the adapter
                                        // detaches first.
                                        BFRemoteDataSourceImpl().getBanners(context, homeType)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe {
                                                (it.result as Banner?)?.also { banner ->
                                                    // keep only banners shown on platform type 0 or 3
                                                    banner.banner = banner.banner.filter { item ->
                                                        item.platformTypes?.any { type ->
                                                            type.code == 0 || type.code == 3
                                                        } == true
                                                    }

                                                    // When nothing survives the filter, the strip keeps
                                                    // its current visibility and no pager is set up.
                                                    if(banner.banner.isEmpty()) return@subscribe
                                                    val bannerLayout = view.findViewById<ConstraintLayout>(R.id.homeListBannerLayout)
                                                    bannerLayout.visibility = View.VISIBLE

                                                    context?.let {context ->
                                                        if(BFUtils.isTablet(context)) {
                                                            val loopLp = view.findViewById<LoopingViewPager>(R.id.homeListBannerLoopingViewPager).layoutParams as ConstraintLayout.LayoutParams
                                                            // Only tablets get a flatter aspect ratio for the
                                                            // pager; phones keep the layout's ratio.
                                                            loopLp.dimensionRatio = "1:0.12"
                                                            view.findViewById<LoopingViewPager>(R.id.homeListBannerLoopingViewPager).layoutParams = loopLp
                                                        }
                                                    }

                                                    // Setup stops quietly if the pager view is missing
                                                    // or `context` is null. In that case the strip has
                                                    // already been made visible.
                                                    val loopingViewPager = view.findViewById<LoopingViewPager>(R.id.homeListBannerLoopingViewPager) ?: return@subscribe
                                                    loopingViewPager.adapter = context?.let { context -> InfinitePagerAdapter(context, banner.banner, true, requestManager, "wide") } ?: return@subscribe
                                                    context?.let { context ->
                                                        val indicatorSize = BFLayoutUtils.dpToPx(context, 16f).toInt()
                                                        val indicatorHeight = BFLayoutUtils.dpToPx(context, 2f).toInt()
                                                        val indicatorLayoutParam = FrameLayout.LayoutParams(indicatorSize, indicatorHeight)
                                                        view.findViewById<CustomShapePagerIndicator>(R.id.homeListBannerIndicator)?.setHighlighterViewDelegate {
                                                            View(context).apply {
                                                                layoutParams = indicatorLayoutParam
                                                                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                                                            }
                                                        }

                                                        view.findViewById<CustomShapePagerIndicator>(R.id.homeListBannerIndicator)?.setUnselectedViewDelegate {
                                                            View(context).apply {
                                                                layoutParams = indicatorLayoutParam
                                                                setBackgroundColor(ContextCompat.getColor(context, R.color.grey_07))
                                                            }
                                                        }
                                                    }

                                                    // Scroll progress from the pager drives the
                                                    // indicator. The indicator's count comes from the
                                                    // pager's `indicatorCount` after the adapter is
                                                    // attached.
                                                    loopingViewPager.setOnIndicatorProgress { selectingPosition, progress -> view.findViewById<CustomShapePagerIndicator>(R.id.homeListBannerIndicator)?.onPageScrolled(selectingPosition, progress) }
                                                    view.findViewById<CustomShapePagerIndicator>(R.id.homeListBannerIndicator)?.updateIndicatorCounts(loopingViewPager.indicatorCount)
                                                    // With a single banner the indicator is hidden. This
                                                    // lookup is not null-safe like the ones above it, so
                                                    // the layout must contain the indicator.
                                                    if (banner.banner.size == 1) {
                                                        view.findViewById<CustomShapePagerIndicator>(R.id.homeListBannerIndicator).visibility = View.GONE
                                                    }
                                                }
                                            }
                                            .also { subscriptions.add(it) }

                                        // Caps the carousel at the first 20 items; for example, 25
                                        // items show indices 0 to 19.
                                        OriginalItemAdapter(context, list.filterIndexed { index, _ -> index < 20 }, requestManager).apply {
                                            setItemClickListener(object: OriginalItemAdapter.ItemClickListener {
                                                override fun onClickItem(view: View, itemIndex: Int) {
                                                    this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, ORIGINAL_ITEM)
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                            // Both codes share NewItemAdapter and report NEW_ITEM as the click's
                            // view type.
                            NEW_ITEM, HEIGHT_THUMB_TEXT_ITEM ->{
                                NewItemAdapter(context, list, requestManager).apply {
                                    setItemClickListener(object: NewItemAdapter.ItemClickListener {
                                        override fun onClickItem(view: View, itemIndex: Int) {
                                            this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, NEW_ITEM)
                                        }
                                    })
                                }
                            }
                            // Needs a non-null context; without one, the section gets no adapter.
                            DISCOUNT_ITEM -> {
                                context?.let { context ->
                                    DiscountItemAdapter(context, list, requestManager).apply {
                                        setItemClickListener(object: DiscountItemAdapter.ItemClickListener {
                                            override fun onClickItem(view: View, itemIndex: Int) {
                                                this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, DISCOUNT_ITEM)
                                            }
                                        })
                                    }
                                }
                            }
                            // TODAY_UP and NEW_UP use the same adapter and differ only in the code
                            // reported on click.
                            TODAY_UP -> { /*내 모아무*/
                                TodayContentAdapter(context, list, requestManager).apply {
                                    setItemClickListener(object : TodayContentAdapter.ItemClickListener {
                                        override fun onClickItem(view: View, itemIndex: Int) {
                                            this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, TODAY_UP)
                                        }
                                    })
                                }
                            }
                            NEW_UP -> { /*내 모아무*/
                                TodayContentAdapter(context, list, requestManager).apply {
                                    setItemClickListener(object : TodayContentAdapter.ItemClickListener {
                                        override fun onClickItem(view: View, itemIndex: Int) {
                                            this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, NEW_UP)
                                        }
                                    })
                                }
                            }
                            RANK_ITEM -> {
                                context?.let { context ->
                                    RankingAdapter(context, list.chunked(3).toMutableList(), requestManager).apply {
                                        setItemClickListener(object : RankingAdapter.ItemClickListener {
                                            override fun onClickItem(view: View, itemIndex: Int, rankingItemIndex: Int, rank: Int?) {
                                                this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, RANK_ITEM, rankingItemIndex, rank ?: 1)
                                            }
                                        })
                                    }
                                }
                            }
                            else -> {
                                // Fallback for any other code. It is registered in `adapterList`
                                // for `refreshListAdapter`, and its clicks are always reported as
                                // NEXT_CONTENT_ITEM.
                                NextContentAdapter(context, list, requestManager).apply {
                                    adapterList.add(this)
                                    setItemClickListener(object: NextContentAdapter.ItemClickListener {
                                        override fun onClickItem(view: View, itemIndex: Int) {
                                            this@HomeListAdapter.itemClickListener.onClickItem(view, _position, itemIndex, NEXT_CONTENT_ITEM)
                                        }
                                    })
                                }
                            }
                        }
                    }

                // The horizontal layout manager is set even when no adapter was built.
                homeListRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter?.let {
                    homeListRecyclerView.adapter = it
                }
                // Set even when `adapter` is null, so a holder whose section produced no adapter
                // never retries.
                isAdapterSetting = true
            }
        }
    }
    /**
     * Redraws only the NextContentAdapter carousels recorded in setData, using their current data.
     */
    fun refreshListAdapter() {
        adapterList.forEach { it.notifyDataSetChanged() }
    }
    /**
     * The header layout is chosen only on tablets and only for view type 0, which
     * `getBFItemViewType` gives to the first row.
     */
    override fun onCreateBFViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder =
            if(BFUtils.isTablet(context!!) && viewType == 0) {
                HomeBannerHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_tablet_banners, parent,false))
            }else {
                HomeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_preview_wrap_item, parent,false))
            }

        return viewHolder
    }

    override fun onBindBFViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // on tablets the first row is the banner holder
        val setPosition = when(BFUtils.isTablet(context!!)) {
            true -> {
                if(position == 0) return
                position - 1
            }
            false -> position
        }

        val data = list!![setPosition]

        // Margin and badge are reset first so that only ORIGINAL_ITEM rows end up with the 8 dp
        // title margin and the visible badge.
        holder.itemView.findViewById<AppCompatTextView>(R.id.homeListTitleTextView)?.apply {
            val marginLayoutParam = layoutParams as ConstraintLayout.LayoutParams
            marginLayoutParam.marginStart = BFLayoutUtils.dpToPx(this@HomeListAdapter.context, 20f).toInt()
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.homeOriginalTitleBadgeImageView)?.apply {
            visibility = View.GONE
        }

        // Shows the "view all" button for some sections always, and for others only when they hold
        // more than two items. Sections at two items or fewer leave the button's visibility as it
        // already is.
        when(data.mainType.code) {
            NEXT_CONTENT_ITEM -> {
                (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
            }
            ZEROTIME_ITEM -> {
                if((data.itemList?.size ?: 0) > 2){
                    (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
                }
            }

            ORIGINAL_ITEM -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.homeListTitleTextView)?.apply {
                    val marginLayoutParam = layoutParams as ConstraintLayout.LayoutParams
                    marginLayoutParam.marginStart = BFLayoutUtils.dpToPx(this@HomeListAdapter.context, 8f).toInt()
                }

                holder.itemView.findViewById<AppCompatImageView>(R.id.homeOriginalTitleBadgeImageView)?.apply {
                    visibility = View.VISIBLE
                }

                if((data.itemList?.size ?: 0) > 2){
                    (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
                }
            }
            NEW_ITEM, HEIGHT_THUMB_TEXT_ITEM -> {
                if((data.itemList?.size ?: 0) > 2){
                    (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
                }
            }
            DISCOUNT_ITEM -> {
                if((data.itemList?.size ?: 0) > 2){
                    (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
                }

                // On the OPDEV server, the discount section's button is always shown, whatever its
                // item count.
                if (BFUtils.apiServer == BFUtils.ServerType.OPDEV) {
                    (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
                }
            }
            // Besides showing the button, this branch relabels it for the by-day list.
            TODAY_UP -> {
                if(holder is HomeViewHolder) {
                    holder.homeSeriesAllListBtn.text = "요일별 보기"
                    holder.homeSeriesAllListBtn.visibility = View.VISIBLE
                }
            }
            NEW_UP -> {
                (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
            }
            RANK_ITEM -> {
                (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.VISIBLE
            }
            else -> {
                (holder as HomeViewHolder).homeSeriesAllListBtn.visibility = View.GONE

            }
        }

        // The series subtitle is hidden first, then shown only when `seriesTitle` is non-empty.
        holder.itemView.findViewById<AppCompatTextView>(R.id.homeListSeriesTitleTextView).apply {
            visibility = View.GONE
        }
        if(!data.seriesTitle.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.homeListSeriesTitleTextView).apply {
                visibility = View.VISIBLE
                text = data.seriesTitle
            }
        }

        holder.itemView.findViewById<AppCompatTextView>(R.id.homeListTitleTextView).apply {
            text = data.title
        }

        // A section with a null `itemList` never gets a carousel adapter built.
        data.itemList?.apply {
            if(holder is HomeViewHolder) {
                holder.setData(data, this, setPosition)
            }
        }
    }

    /**
     * Tablets add one row for the banner header. `list` must be non-null here.
     */
    override fun getBFItemCount(): Int {
        return when(BFUtils.isTablet(context!!)) {
            true -> list!!.size + 1
            false -> list!!.size
        }
    }

    /**
     * Every row gets its own view type. `onCreateBFViewHolder` relies on this to recognise the
     * first row by type 0.
     */
    override fun getBFItemViewType(position: Int): Int {
        return position
    }
}
