/*
 * Builds the home screen's vertical list. The row at adapter position 0 is a header with banners
 * and a quick menu, and each later row shows one MainContent.Content as a titled horizontal strip
 * whose inner adapter depends on the content's main type code. setHomeList fills list and banners
 * and rebinds everything. Binding then styles each row from its type code and from which codes
 * listTypeCodeMap contains, and HomeViewHolder.setData builds the inner adapter once per content
 * object. Inner item taps reach itemClickListener through small listener classes that carry the
 * row index and type code, while ORIGINAL_ITEM rows also request wide banners through
 * getBannerEvent, which HomeBannerSetter then renders.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.parallax.SensorTranslationUpdater
import com.sybenex.android.buff.core.ui.view.HomeBannersPageTransformer
import com.sybenex.android.buff.databinding.LayoutHomeBannersItemBinding
import com.sybenex.android.buff.databinding.LayoutHomePreviewWrapItemBinding
import com.sybenex.android.buff.feature.home.HomeFragment
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * context may be null. Without it, the header skips sizing, pager and indicator setup, and
 * RANK_ITEM rows get no inner adapter. getBannerEvent takes a page code and a callback that
 * receives the Banner result.
 */
@SuppressLint("NotifyDataSetChanged")
class HomeListAdapter constructor(
    internal val context: Context?,
    internal val listTypeCodeMap: Map<Int, Boolean>?,
    internal var homeMenuState: String,
    internal val requestManager: RequestManager,
    private val sensor: SensorTranslationUpdater?,
    private val getBannerEvent: (String, (Banner) -> Unit) -> Unit
) : BFBaseAdapter(footer = true), BFBaseAdapter.OnAdapterListener {

    /**
     * The inner adapter last created for each row kind. A later row of the same kind replaces the
     * reference, while each row's RecyclerView keeps the adapter it was given.
     */
    private var todayAdapter: TodayContentAdapter? = null
    private var newItmeAdapter: NewItemAdapter? = null
    private var discountItemAdapter: DiscountItemAdapter? = null
    private var rankingAdapter: RankingAdapter? = null
    private var newUpAdapter: TodayContentAdapter? = null
    private var zeroTimeadapter: ZeroTimeAdapter? = null
    private var originalItemAdapter: OriginalItemAdapter? = null
    private var homeBannersAdapter: HomeBannersPagerAdapter? = null
    /**
     * Written by HomeBannerSetter when an ORIGINAL_ITEM row receives its wide banners.
     */
    internal var originalBandBannerAdapter : InfinitePagerAdapter? = null

    /**
     * Every NextContentAdapter built by setData is added here, so refreshListAdapter can notify
     * all of them at once.
     */
    private var adapterList = mutableListOf<NextContentAdapter>()

    /**
     * The row listener classes read this on each item tap, so setItemClickListener has to run
     * first; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var itemClickListener: ItemClickListener

    /**
     * banners feeds the header pager and list feeds rows 1 and up. setHomeList clears and refills
     * both in place, so every holder reads the same instances.
     */
    internal val banners: MutableList<MainContent.Banner> = mutableListOf()
    internal val list: MutableList<MainContent.Content> = mutableListOf()
    private var view: RecyclerView.ViewHolder? = null

    interface ItemClickListener {
        /**
         * mainIndex is the content's index in list, seriesIndex the item's index inside the row,
         * and viewType the row's type code. RankItemClickListener also fills rankingItemIndex and
         * rank; callers that omit them pass -1.
         */
        fun onClickItem(view: View, mainIndex: Int, seriesIndex: Int, viewType: Int, rankingItemIndex: Int = -1, rank: Int = -1)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Later binds read the new value, but a HomeBannerHolder that already exists keeps the
     * quick-menu icon, titles and banner adapter chosen from the state at its creation.
     */
    fun setHomeMenuState(homeMenuState: String) {
        this.homeMenuState = homeMenuState
    }

    /**
     * Both lists are replaced and the whole list is refreshed. Rows bound with new content get
     * new inner adapters.
     */
    fun setHomeList(mList: List<MainContent.Content>, mBanners: List<MainContent.Banner>) {
        // Clearing and refilling keeps the same list instances; HomeBannerHolder detects a change
        // by comparing banners with its own copy.
        list.clear()
        banners.clear()
        list.addAll(mList)
        banners.addAll(mBanners)
        // Every row is rebound. setData sees new Content objects by identity and builds new inner
        // adapters, and the header refreshes if banners differ from its copy.
        notifyDataSetChanged()
    }

    override fun onCreateBFViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getBFItemViewType returns the position, so type 0 comes from position 0 and gets the
        // header layout, while every other type gets the content row layout.
        return if(viewType == 0) {
            val binding = LayoutHomeBannersItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_banners_item, parent, false))
            binding.run {
                HomeBannerHolder(this)
            }
        } else {
            val binding = LayoutHomePreviewWrapItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_preview_wrap_item, parent, false))
            binding.run {
                HomeViewHolder(this)
            }
        }
    }

    override fun onBindBFViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The position argument is not used; the index comes from bindingAdapterPosition, read as
        // 0 when it is -1 (no position).
        val adapterPosition = if(holder.bindingAdapterPosition == -1) 0 else holder.bindingAdapterPosition

        // 0번 위치는 배너이므로 리스트 인덱스는 한 칸 앞당긴다
        val position = adapterPosition - 1
        when (holder) {
            is HomeViewHolder -> {
                // For example, adapter row 3 reads list[2].
                val data: MainContent.Content = list[position]

                val context = holder.binding.root.context
                // 20 dp is the default title start margin. It is applied again on every bind,
                // before the ORIGINAL_ITEM branch can narrow it to 8 dp.
                val maxMargin = BFLayoutUtils.dpToPx(context, 20f)

                var layoutParams = holder.binding.homeListTitleTextView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = maxMargin.toInt()

                // Reset on each bind because only ORIGINAL_ITEM rows turn the badge on.
                holder.binding.homeOriginalTitleBadgeImageView.visibility = View.GONE

                // Most branches below only turn views on (all-list button, bottom margin,
                // background). Hidden states come from the layout, and because view types follow
                // positions a recycled holder returns only for the same position.
                if(data.mainType.code == NEXT_CONTENT_ITEM) {
                    holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                    holder.binding.homeListContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_800))
                    holder.binding.homeListContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_800))
                    // A null listTypeCodeMap adds no bottom margin here.
                    if (listTypeCodeMap != null) {
                        if (listTypeCodeMap.containsKey(AI_IMAGE_RECOMMENT_ITEM)) {
                            // 이 경우 하단의 마진은 이쪽에서 줍니다.
                        } else {
                            holder.binding.homeListBottomMargin.visibility = View.VISIBLE
                        }
                    }
                } else if(data.mainType.code == AI_IMAGE_RECOMMENT_ITEM) {
                    holder.binding.homeListContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_800))
                    holder.binding.homeListBottomMargin.visibility = View.VISIBLE
                } else if(data.mainType.code == ZEROTIME_ITEM) {
                    // The all-list button shows only for more than 2 items: 3 items show it, while
                    // 2 items or a null list leave it as laid out. The same rule holds for the
                    // ORIGINAL, NEW, HEIGHT_THUMB_TEXT and DISCOUNT branches.
                    if (data.itemList != null) {
                        if (data.itemList!!.size > 2) {
                            holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                        }
                    }
                } else if(data.mainType.code == ORIGINAL_ITEM) {
                    holder.binding.homeListContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
                    holder.binding.homeSeriesAllListBtn.setTextColor(ContextCompat.getColor(context, R.color.gray_100))

                    // ORIGINAL_ITEM titles sit 8 dp from the start, with a 30 dp top margin that
                    // applies when the view they are constrained to is gone.
                    layoutParams = holder.binding.homeListTitleTextView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = BFLayoutUtils.dpToPx(context, 8f).toInt()
                    layoutParams.goneTopMargin = BFLayoutUtils.dpToPx(context, 30f).toInt()

                    holder.binding.homeOriginalTitleBadgeImageView?.let {
                        it.visibility = View.VISIBLE
                    }

                    if (data.itemList != null) {
                        if (data.itemList!!.size > 2) {
                            holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                        }
                    }
                } else if(data.mainType.code == NEW_ITEM) {
                    if (data.itemList != null) {
                        if (data.itemList!!.size > 2) {
                            holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                        }
                    }
                } else if(data.mainType.code == HEIGHT_THUMB_TEXT_ITEM) {
                    if (data.itemList != null) {
                        if (data.itemList!!.size > 2) {
                            holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                        }
                    }
                } else if(data.mainType.code == DISCOUNT_ITEM) {
                    if (data.itemList != null) {
                        if (data.itemList!!.size > 2) {
                            holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                        }
                    }
                    // On the OPDEV server type the button shows whatever the item count.
                    if(BFUtils.getAPIServer() == BFUtils.ServerType.OPDEV) {
                        holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                    }
                } else if(data.mainType.code == TODAY_UP) {
                    // TODAY_UP always shows the button, relabelled with the day-of-week string.
                    holder.binding.homeSeriesAllListBtn.let {
                        it.text = holder.binding.root.context.resources.getString(R.string.str_day_of_week_view)
                        it.visibility = View.VISIBLE
                    }

                    // The bottom margin appears only when the map also holds NEXT_CONTENT_ITEM or
                    // AI_IMAGE_RECOMMENT_ITEM. NEW_UP below uses the same rule.
                    if (listTypeCodeMap != null) {
                        if (listTypeCodeMap.containsKey(NEXT_CONTENT_ITEM) || listTypeCodeMap.containsKey(AI_IMAGE_RECOMMENT_ITEM)) {
                            holder.binding.homeListBottomMargin.visibility = View.VISIBLE
                        }
                    }
                } else if(data.mainType.code == NEW_UP) {
                    holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                    if (listTypeCodeMap != null) {
                        if (listTypeCodeMap.containsKey(NEXT_CONTENT_ITEM) || listTypeCodeMap.containsKey(AI_IMAGE_RECOMMENT_ITEM)) {
                            holder.binding.homeListBottomMargin.visibility = View.VISIBLE
                        }
                    }
                } else if(data.mainType.code == RANK_ITEM) {
                    holder.binding.homeSeriesAllListBtn.visibility = View.VISIBLE
                }
                else {
                    // Codes without a branch hide the button; none of the branches above ever
                    // hides it.
                    holder.binding.homeSeriesAllListBtn.visibility = View.GONE
                }

                //홈 리스트 시리즈 타이틀 세팅
                holder.binding.homeListSeriesTitleTextView.visibility = View.GONE
                // A null or empty seriesTitle leaves the series title hidden after the reset
                // above.
                if (data.seriesTitle?.isNotEmpty() == true) {
                    holder.binding.homeListSeriesTitleTextView.let {
                        it.visibility = View.VISIBLE
                        it.text = data.seriesTitle
                    }
                }

                //홈 리스트 타이틀 세팅
                holder.binding.homeListTitleTextView.text = data.title

                // Rows whose itemList is null never reach setData, so they get no inner adapter.
                data.itemList?.let { holder.setData(data, position)
                }
            }

            is HomeBannerHolder -> {

                // shownBanners is a copy, so this structural comparison is true after setHomeList
                // changes the banner contents and false when equal banners are set again.
                if (holder.shownBanners != banners) holder.refreshBanners()

                // The quick-menu bottom margin depends on the lead row: novel mode checks NEW_UP,
                // other modes check TODAY_UP. If that code is absent, the margin shows only when
                // NEXT_CONTENT_ITEM or AI_IMAGE_RECOMMENT_ITEM is present, so a map holding only
                // ORIGINAL_ITEM hides it. If the code is present, visibility is left as it was.
                listTypeCodeMap?.let {
                    if (homeMenuState == "novel") {
                        if (!it.containsKey(NEW_UP)) {
                            holder.binding.quickMenuContainerBottomMargin.visibility = View.VISIBLE
                            if (it.containsKey(NEXT_CONTENT_ITEM) || it.containsKey(AI_IMAGE_RECOMMENT_ITEM)) {

                            } else {
                                holder.binding.quickMenuContainerBottomMargin.visibility = View.GONE
                            }
                        }
                    } else {
                        if(!it.containsKey(TODAY_UP)) {
                            holder.binding.quickMenuContainerBottomMargin.visibility = View.VISIBLE
                            if(it.containsKey(NEXT_CONTENT_ITEM) || it.containsKey(AI_IMAGE_RECOMMENT_ITEM)) {

                            } else {
                                holder.binding.quickMenuContainerBottomMargin.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getBFItemCount(): Int {
        // The header row always counts: an empty list gives 1, and four contents give 5.
        return if(list.isEmpty()) { 1 } else list.size + 1
    }

    fun refreshListAdapter() {
        // Notifies every NextContentAdapter created so far, including ones whose rows have since
        // been given newer adapters.
        adapterList.forEach { it.notifyDataSetChanged() }
    }

    /**
     * Content row holder. It remembers the Content it last built an adapter for, so repeated binds
     * of that same object keep the inner list as it is.
     */
    inner class HomeViewHolder(val binding: LayoutHomePreviewWrapItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val homeSeriesAllListBtn = binding.homeSeriesAllListBtn
        private val homeListRecyclerView = binding.homeListRecyclerView
        private var isAdapterSetting = false
        private var boundData: MainContent.Content? = null

        init {
            // The all-list button's listener is attached once per holder and receives both the
            // adapter and this holder.
            homeSeriesAllListBtn.setOnSingleClickListener(binding.root.context, HomeViewHolderItemClickListener(this@HomeListAdapter, this))
        }

        fun setData(data: MainContent.Content, position: Int) {

            // The inner adapter is built once per content. Later binds of the same content keep
            // the adapter, and new content from setHomeList gets a new one.
            if(!isAdapterSetting || boundData !== data) {
                // The row index for click listeners is fixed when the adapter is built:
                // bindingAdapterPosition 3 gives 2, and -1 gives 0.
                val adapterPosition = if (bindingAdapterPosition == -1) 0 else bindingAdapterPosition - 1

                // Each branch yields the new inner adapter or null; a null leaves any earlier
                // inner adapter on the RecyclerView.
                val adapter = when (data.mainType.code) {
                    ZEROTIME_ITEM -> {
                        // itemList!! relies on onBindBFViewHolder calling setData only when
                        // itemList is non-null.
                        zeroTimeadapter = ZeroTimeAdapter(list[position].itemList!!, requestManager)
                        zeroTimeadapter?.setItemClickListener(HomeViewHolderZeroTimeClickListener(this@HomeListAdapter, adapterPosition))
                        zeroTimeadapter
                    }

                    ORIGINAL_ITEM -> {
                        if(list.isNotEmpty()) {
                            // The page code is mainBandNovel when a context exists and the saved
                            // home type is not webtoon. Otherwise, including a null context, it is
                            // mainBand.
                            val pageCode = if(context != null && UserPreference.getHomeType(context!!) != "webtoon") {
                                "mainBandNovel"
                            } else {
                                "mainBand"
                            }

                            // The banner result comes back through HomeBannerSetter, which draws
                            // into this row's banner layout.
                            getBannerEvent(pageCode, HomeBannerSetter(this@HomeListAdapter, this))

                            // Only the first 20 items are shown; a null itemList gives an empty
                            // row.
                            val originalItems = list[position].itemList?.take(20) ?: emptyList()
                            originalItemAdapter = OriginalItemAdapter(originalItems, requestManager)
                            originalItemAdapter?.itemClickListener = OriginalItemClickListener(this@HomeListAdapter, adapterPosition)
                            originalItemAdapter
                        } else {
                            // The banner layout is hidden and no inner adapter is set.
                            this.binding.homeListBannerLayout.visibility = View.GONE
                            null
                        }
                    }

                    // NEW_ITEM and HEIGHT_THUMB_TEXT_ITEM share NewItemAdapter and
                    // NewItemClickListener, so clicks from both report NEW_ITEM.
                    NEW_ITEM, HEIGHT_THUMB_TEXT_ITEM -> {
                        val itemList = list[position].itemList
                        if(itemList != null) {
                            newItmeAdapter = NewItemAdapter(itemList, requestManager)
                            newItmeAdapter?.setItemClickListener(NewItemClickListener(this@HomeListAdapter, adapterPosition))
                            newItmeAdapter
                        } else {
                            null
                        }
                    }

                    DISCOUNT_ITEM -> {
                        val itemList = list[position].itemList
                        if(itemList != null) {
                            discountItemAdapter = DiscountItemAdapter(itemList,requestManager)
                            discountItemAdapter?.setItemClickListener(DiscountItemClickListener(this@HomeListAdapter, adapterPosition))
                            discountItemAdapter
                        } else {
                            null
                        }
                    }

                    TODAY_UP -> {
                        val itemList = list[position].itemList
                        if(itemList != null) {
                            todayAdapter = TodayContentAdapter(itemList,requestManager)
                            todayAdapter?.setItemClickListener(TodayUpClickListener(this@HomeListAdapter, adapterPosition))
                            todayAdapter
                        } else {
                            null
                        }
                    }

                    NEW_UP -> {
                        val itemList = list[position].itemList
                        if(itemList != null) {
                            // NEW_UP reuses TodayContentAdapter, but its clicks report NEW_UP
                            // through NewUpClickListener.
                            newUpAdapter = TodayContentAdapter(itemList,requestManager)
                            newUpAdapter?.setItemClickListener(NewUpClickListener(this@HomeListAdapter, adapterPosition))
                            newUpAdapter
                        } else {
                            null
                        }
                    }

                    RANK_ITEM -> {
                        if(context != null) {
                            list[position].run {
                                // Items are grouped three per page, so 7 items give pages of 3, 3
                                // and 1. A null itemList or a null context gives no adapter.
                                this.itemList?.let { itemList ->
                                    val divisionList = itemList.chunked(3).toMutableList()
                                    rankingAdapter = RankingAdapter(divisionList, requestManager)
                                    rankingAdapter?.setItemClickListener(RankItemClickListener(this@HomeListAdapter, adapterPosition))
                                    rankingAdapter
                                }
                            }
                        } else {
                            null
                        }
                    }

                    else -> {
                        val itemList = list[position].itemList
                        if(itemList != null) {
                            // Type codes without a branch fall back to NextContentAdapter, which
                            // is also recorded in adapterList.
                            NextContentAdapter(itemList, requestManager).apply {
                                adapterList.add(this)
                                setItemClickListener(NextContentClickListener(this@HomeListAdapter, adapterPosition))
                            }
                        } else {
                            null
                        }
                    }
                }

                // A new horizontal layout manager is set whenever this block runs, even when the
                // branch produced no adapter.
                homeListRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter?.let { homeListRecyclerView.adapter = it }

                // Marks this content as built, so later binds of the same object skip all of the
                // above.
                isAdapterSetting = true
                boundData = data
            }

        }
    }

    /**
     * Header holder. It sizes the banner area, sets up the banner pager with its page indicator,
     * and wires the five quick-menu buttons, almost all of it once in init.
     */
    inner class HomeBannerHolder(val binding: LayoutHomeBannersItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val homeBannerContainerConstraintLayout = binding.homeBannerContainerConstraintlayout
        internal val homeBannersViewPager = binding.homeBannersViewpager2
        internal val homeBannerIndicatorTextView = binding.homeBannerIndicatorTextview
        /**
         * 0 for webtoon and 2 for novel; any other menu state leaves it at 0.
         */
        internal var seriesType = 0
        /**
         * Copy of banners as last pushed to the pager, compared in onBindBFViewHolder.
         */
        internal var shownBanners: List<MainContent.Banner> = emptyList()
        /**
         * Kept so refreshBanners can unregister it before adding a new one, which leaves at most
         * one callback on the pager.
         */
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
        init {
            context?.let {
                val scWidth = it.resources.displayMetrics.widthPixels
                val w = scWidth - BFLayoutUtils.dpToPx(it, 40f)
                // Width is the full screen; height is (width - 40 dp) times 380/728 on tablets or
                // 760/640 on phones. If dpToPx(40f) is 120 px on a 1080 px screen, w is 960 and
                // the phone height is 960*760/640 = 1140 px.
                homeBannerContainerConstraintLayout.layoutParams = ConstraintLayout.LayoutParams(scWidth, if(BFUtils.isTablet(it)) ((w * 380) / 728).toInt() else ((w * 760) / 640).toInt())
            }
            // The quick-menu icon and titles follow the menu state at creation; any state other
            // than webtoon or novel keeps the layout's own.
            if(homeMenuState == "webtoon") {
                seriesType = 0
                context?.let {
                    binding.quickMenuHotMoamuImageview.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_quick_menu_moamu))
                    binding.quickMenuTodayUpTitleTextview.text = it.resources.getString(R.string.str_today_up_title)
                    binding.quickMenuHotMoamuTitleTextview.text = it.resources.getString(R.string.str_hot_moamu_title)
                }
            }

            else if(homeMenuState == "novel") {
                seriesType = 2
                context?.let {
                    binding.quickMenuHotMoamuImageview.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_quick_menu_new))
                    binding.quickMenuTodayUpTitleTextview.text = it.resources.getString(R.string.str_recent_up_title)
                    binding.quickMenuHotMoamuTitleTextview.text = it.resources.getString(R.string.str_hot_new_title)
                }
            }

            context?.let {
                homeBannersViewPager.apply {
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    setPageTransformer(HomeBannersPageTransformer())
                    // Keeps two pages on each side of the current one attached.
                    offscreenPageLimit = 2
                }

                // Tablets get no sensor; the parallax updater is passed only on phones.
                homeBannersAdapter = if(BFUtils.isTablet(it)) {
                    HomeBannersPagerAdapter(it, requestManager, homeMenuState)
                } else {
                    HomeBannersPagerAdapter(it, requestManager, homeMenuState, sensor)
                }
                homeBannersViewPager.adapter = homeBannersAdapter

                // Banners reach the pager here when the holder is created. Banners set later are
                // pushed by refreshBanners when the holder is bound again.
                homeBannersAdapter?.updateBanner(banners)
                shownBanners = banners.toList()

                // Opens on page 1 rather than 0.
                homeBannersViewPager.setCurrentItem(1, false)

                // With 0 or 1 banner there is no indicator text and no page callback.
                if(banners.size > 1) {
                    // The page count given to the callback is two more than the banner count, so 3
                    // banners give 5.
                    val itemCount = banners.size + 2
                    homeBannerIndicatorTextView.visibility = View.VISIBLE
                    // The indicator starts at 1 of banners.size.
                    homeBannerIndicatorTextView.text = it.getString(R.string.str_banners_page,1, banners.size)

                    pageChangeCallback = HomeBannerPageChangeCallback(itemCount, this, this@HomeListAdapter).also {
                        homeBannersViewPager.registerOnPageChangeCallback(it)
                    }

                    // Only headers with more than one banner are handed to HomeFragment.HOME_MENU.
                    HomeFragment.HOME_MENU.setHomeBannersLayout(homeBannersViewPager)
                } else {
                    homeBannerIndicatorTextView.visibility = View.GONE
                }
            }

            // Tablets restyle the quick menu and give its four dividers a gray_300 background.
            if(context != null && BFUtils.isTablet(context)) {
                binding.quickMenuContainerConstraintlayout.run {
                    // 기존 퀵 메뉴에서 모든 padding 제거
                    this.setPadding(0, 0, 0, 0)

                    // Constraint 제거
                    (this.layoutParams as ConstraintLayout.LayoutParams).run {
                        dimensionRatio = "0"
                    }

                    // 퀵메뉴 가로 비율 세로 비율 재설정
                    this.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = BFLayoutUtils.toDp(80, this@HomeListAdapter.context)
                    }
                }

                binding.quickMenuDivider1.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_300))
                binding.quickMenuDivider2.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_300))
                binding.quickMenuDivider3.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_300))
                binding.quickMenuDivider4.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_300))
            }

            // Each quick-menu button gets its own listener, which holds both the adapter and this
            // holder.
            binding.quickMenuTodayUpContainerConstraintlayout.setOnSingleClickListener(binding.root.context, HomeBannerUpButtonListener(this@HomeListAdapter, this))
            binding.quickMenuRankingContainerConstraintlayout.setOnSingleClickListener(binding.root.context, HomeBannerRankButtonListener(this@HomeListAdapter, this))
            binding.quickMenuHotMoamuContainerConstraintlayout.setOnSingleClickListener(binding.root.context, HomeBannerHotButtonListener(this@HomeListAdapter, this))
            binding.quickMenuGiftContainerConstraintlayout.setOnSingleClickListener(binding.root.context, HomeBannerTicketButtonListener(this@HomeListAdapter, this))
            binding.quickMenuEventContainerConstraintlayout.setOnSingleClickListener(binding.root.context, HomeBannerEventsButtonListener(this@HomeListAdapter, this))
        }

        /**
         * Pushes the current banners to the pager and rebuilds the indicator and page callback.
         * With a null context it returns early, so shownBanners stays stale and the next bind
         * tries again.
         */
        internal fun refreshBanners() {
            val ctx = context ?: return
            // A copy rather than the shared list: setHomeList refills banners in place, so a
            // shared reference would always compare equal and refreshes would never trigger.
            shownBanners = banners.toList()
            homeBannersAdapter?.updateBanner(banners)
            homeBannersViewPager.setCurrentItem(1, false)
            // The old callback, built with the old page count, is removed first so only one
            // callback with the current count stays registered.
            pageChangeCallback?.let { homeBannersViewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = null
            // Same rule as init: the indicator and the callback exist only for more than one
            // banner.
            if(banners.size > 1) {
                homeBannerIndicatorTextView.visibility = View.VISIBLE
                homeBannerIndicatorTextView.text = ctx.getString(R.string.str_banners_page, 1, banners.size)
                pageChangeCallback = HomeBannerPageChangeCallback(banners.size + 2, this, this@HomeListAdapter).also {
                    homeBannersViewPager.registerOnPageChangeCallback(it)
                }
                HomeFragment.HOME_MENU.setHomeBannersLayout(homeBannersViewPager)
            } else {
                homeBannerIndicatorTextView.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Main type codes. They are compared with mainType.code, used as listTypeCodeMap keys, and
         * passed as viewType in click callbacks.
         */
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

    // 위치마다 고유한 뷰 타입을 사용하며, 0번은 배너
    override fun getBFItemViewType(position: Int): Int {
        return position
    }
}
