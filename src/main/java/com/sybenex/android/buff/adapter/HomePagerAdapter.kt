/*
 * Builds the home screen's pages as a RecyclerView adapter. On phones, position 0 becomes a
 * looping banner pager and every other position becomes a vertical content list; on tablets, every
 * position is a list. All wiring happens when a holder is created, and binding does nothing, so
 * each holder sets itself up once from the shared MainContent. The adapter owns a parallax sensor
 * updater, which it shares with the banner adapter, and a list of dispose actions; both are
 * released when the adapter is detached. Scroll and click events from the lists go back to the
 * host through the callback listener and out to several click loggers before series or preview
 * screens are opened.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.BaseRecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.PreviewerHomeActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.fragment.HomeFragment
import com.sybenex.android.buff.lib.parallax.SensorTranslationUpdater
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.HomeScrollCallbackListener
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFUtils
import org.json.JSONObject

class HomePagerAdapter(
    context: Context,
    fragment: Fragment,
    items: MainContent,
    homeMenuState: String,
    homeItems: List<String>,
    glideManager: RequestManager,
    callbackListener: HomeScrollCallbackListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext = context
    private val mFragment = fragment
    private val mItems = items
    private val mHomeMenuState = homeMenuState
    /**
     * Only the size of this list is used: it sets the page count, while page content comes from
     * mItems.
     */
    private val mHomeItems = homeItems
    private val mGlideManager = glideManager
    private val mCallbackListener = callbackListener
    /**
     * Created and registered in init, then handed to each HomeBannersAdapter so banner images can
     * react to device motion. runSensor and onDetachedFromRecyclerView switch it on and off.
     */
    private var sensorTranslationUpdater: SensorTranslationUpdater? = null
    private var listAdapter: HomeListAdapter? = null
    /**
     * Collects every list adapter built by a list holder, so refreshListAdapter reaches all of
     * them and not just the last one stored in listAdapter.
     */
    private val listAdapters = mutableListOf<HomeListAdapter>()
    /**
     * Cleanup callbacks added by holders, such as Rx disposals. They run once and are cleared when
     * the adapter is detached, so a later detach does not dispose twice.
     */
    private val disposeActions = mutableListOf<() -> Unit>()

    init {
        sensorTranslationUpdater = SensorTranslationUpdater(context)
        sensorTranslationUpdater?.registerSensorManager()
    }

    /**
     * Forwards the refresh to every created list, in creation order. It does nothing before any
     * list holder exists.
     */
    fun refreshListAdapter() {
        listAdapters.forEach { it.refreshListAdapter() }
    }

    /**
     * Lets the host toggle the shared sensor. Passing true registers again even though init
     * already registered, so repeat handling is left to the updater.
     */
    fun runSensor(isRun: Boolean) {
        if (isRun) {
            sensorTranslationUpdater?.registerSensorManager()
        } else {
            sensorTranslationUpdater?.unregisterSensorManager()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Tablets ignore viewType and always inflate a list, so no banner page is ever created
        // there.
        val v = if (BFUtils.isTablet(mContext)) {
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_home_list, parent, false)
                .let { HomeItemListLayoutViewHolder(it) }
        } else {
            when (viewType) {
                0 -> {
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_home_full_banners, parent, false)
                        .let { HomeBannersLayoutViewHolder(it) }
                }
                1 -> {
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_home_list, parent, false)
                        .let { HomeItemListLayoutViewHolder(it) }
                }
                else -> {
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_home_list, parent, false)
                        .let { HomeItemListLayoutViewHolder(it) }
                }
            }
        }
        return v
    }

    /**
     * The page count follows homeItems. With three entries, positions 0 to 2 exist, giving one
     * banner page and two list pages on a phone.
     */
    override fun getItemCount(): Int = mHomeItems.size

    /**
     * Holders fill themselves in their init blocks, so recycled holders are not rebound for a new
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Stops sensor updates and runs every pending dispose action, such as the banner scroll
     * subscription, before the list is cleared.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        sensorTranslationUpdater?.unregisterSensorManager()
        disposeActions.forEach { it() }
        disposeActions.clear()
    }

    /**
     * Each position is its own view type, so holders are never shared between positions.
     * onCreateViewHolder maps type 0 to banners and every other type to a list.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Sets up the looping banner pager, its custom bar indicator and the Rx control of
     * auto-scroll. It requires mItems.banners to be non-null, because the width calculation and
     * the adapter use it with !!.
     */
    inner class HomeBannersLayoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {

            val displayMetrics = DisplayMetrics()
            val windowmanager =
                mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowmanager.defaultDisplay.getMetrics(displayMetrics)
            val deviceWidth = displayMetrics.widthPixels
            val padding = BFLayoutUtils.dpToPx(mContext, 40F)
            // Indicator bars share the screen width minus 40dp. For example, a 1080 px screen with
            // a 120 px padding leaves 960 px, and four banners give 240 px per bar.
            val calculatePadding = deviceWidth - padding
            val currentWidth = (calculatePadding / mItems.banners!!.size)
            val homeBanner = view.findViewById<LoopingViewPager>(R.id.homeBanners)
            homeBanner?.let {

                // 배너 슬라이딩 control_play_stop Rx 구독
                val bannerScrollDisposable = RxBase.subscribeChangedContents()
                    .filter { m ->
                        return@filter listOf(
                            RxBase.ContentType.START_SCROLL,
                            RxBase.ContentType.STOP_SCROLL
                        ).contains(m.type)
                    }
                    .subscribe { m ->
                        when (m.type) {
                            RxBase.ContentType.START_SCROLL -> {
                                homeBanner.resumeAutoScroll()
                            }
                            RxBase.ContentType.STOP_SCROLL -> {
                                homeBanner.pauseAutoScroll()
                            }
                            else -> {
                            }
                        }
                    }
                // The subscription outlives the holder, so its disposal is handed to the adapter
                // and runs on detach.
                disposeActions.add { bannerScrollDisposable.dispose() }

                homeBanner.adapter = HomeBannersAdapter(
                    context = mContext,
                    items = mItems.banners!!,
                    isBannerType = true,
                    glideManager = mGlideManager,
                    sensorTranslationUpdater = sensorTranslationUpdater
                )
                // The indicator starts hidden and is shown below only when there is more than one
                // banner, so a single banner shows no bar.
                view.findViewById<CustomShapePagerIndicator>(R.id.homeBannersIndicator).apply {
                    this.visibility = View.GONE
                }
                if ((mItems.banners?.size ?: 0) > 1) {
                    view.findViewById<CustomShapePagerIndicator>(R.id.homeBannersIndicator).apply {
                        this.visibility = View.VISIBLE
                    }
                }
                homeBanner.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        if (event?.action == MotionEvent.ACTION_DOWN) {
                            Log.d("#TOUCHHHH", "DOWN")
                        }
                        // Returning false leaves the touch unconsumed, so the pager still handles
                        // swipes itself.
                        return false
                    }
                })
                view.findViewById<CustomShapePagerIndicator>(R.id.homeBannersIndicator)
                    .setHighlighterViewDelegate { i ->
                        val view = View(mContext)
                        val indicatorParams =
                            FrameLayout.LayoutParams(currentWidth.toInt(), 7)
                        view.layoutParams = indicatorParams
                        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_10))
                        view
                    }

                view.findViewById<CustomShapePagerIndicator>(R.id.homeBannersIndicator)
                    .setUnselectedViewDelegate { i ->
                        val view = View(mContext)
                        val indicatorParams =
                            LinearLayout.LayoutParams(currentWidth.toInt(), 7)
                        view.layoutParams = indicatorParams
                        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_07))
                        view
                    }
                // Pager scroll progress is passed straight to the indicator, so the highlight
                // moves with the swipe rather than jumping when the page settles.
                homeBanner.setOnIndicatorProgress { selectingPosition, progress ->
                    view.findViewById<CustomShapePagerIndicator>(R.id.homeBannersIndicator)
                        .onPageScrolled(
                            selectingPosition,
                            progress
                        )
                }
                // The indicator count must match the banner list, or the bars would not line up
                // with the pages.
                view.findViewById<CustomShapePagerIndicator>(R.id.homeBannersIndicator)
                    .updateIndicatorCounts(
                        mItems.banners!!.size
                    )
            }
            // Sits outside the homeBanner block, so the swipe callback is wired even if the pager
            // view is missing.
            view.findViewById<ConstraintLayout>(R.id.homeScrollLayout).setOnClickListener {
                mCallbackListener.onSwipeChange()
            }
        }
    }

    /**
     * Builds one vertical curation list, tracks how far it is scrolled to drive the host's top
     * button and paging input, and turns item clicks into screen launches and click logs.
     */
    inner class HomeItemListLayoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val homeRecyclerView: RecyclerView
        /**
         * The last computed scroll position as a percentage, from 0 at the top to 100 at the
         * bottom; onScrollStateChanged reads it when scrolling stops.
         */
        var percentage = 0

        init {
            homeRecyclerView = view.findViewById<BaseRecyclerView>(R.id.homeRecyclerView)
            homeRecyclerView.layoutManager = LinearLayoutManager(mContext)

            // Each list holder replaces this field and is also kept in listAdapters, so
            // refreshListAdapter reaches every created list.
            listAdapter = HomeListAdapter(
                context = mContext,
                items = mItems.contents,
                banners = mItems.banners,
                homeMenuState = mHomeMenuState,
                glideManager = mGlideManager,
            )
            homeRecyclerView.adapter = listAdapter
            listAdapter?.let { listAdapters.add(it) }

            homeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val scroll = recyclerView.computeVerticalScrollOffset()
                    val viewHeight = recyclerView.computeVerticalScrollExtent()
                    val dataHeight = recyclerView.computeVerticalScrollRange()
                    // The offset is scaled against the scrollable distance. With an offset of 450,
                    // a range of 2000 and an extent of 1100, the result is 450 of 900, which gives
                    // 50.
                    percentage =
                        Math.round(100.0f * scroll / (dataHeight - viewHeight))

                    // When the list cannot scroll further down, it is at the bottom, and the host
                    // is told to show its top button.
                    if (recyclerView.canScrollVertically(1)) {
                        mCallbackListener.setVisibleTopButton(false)
                    } else {
                        mCallbackListener.setVisibleTopButton(true)
                    }

                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView's idle state. Outer paging input is enabled only
                    // when the list rests at 0 percent, meaning at the top.
                    if (newState == 0) {
                        mCallbackListener.onHomeScrolled()
                        if (percentage == 0) {
                            mCallbackListener.setUserInputEnabled(true)
                        } else {
                            mCallbackListener.setUserInputEnabled(false)
                        }
                    }
                }
            })

            (homeRecyclerView.adapter as HomeListAdapter).setItemClickListener(object : HomeListAdapter.ItemClickListener {
                override fun onClickItem(
                    view: View,
                    mainIndex: Int,
                    seriesIndex: Int,
                    viewType: Int,
                    rankingItemIndex: Int,
                    rank: Int
                ) {
                    // mainIndex selects the curation section; seriesIndex selects the item within
                    // it, except for ranking sections.
                    val item = mItems.contents!![mainIndex]
                    // Ranking sections index their items differently, so no single curation item
                    // is picked for them. Later uses of curationItem then give null, or 0 in the
                    // GA log.
                    val curationItem =
                        if (item.mainType!!.code != HomeListAdapter.RANK_ITEM) item.itemList!![seriesIndex] else null
                    // Preview sections open the previewer with the whole item list and the tapped
                    // position, then log the click with the index of that position.
                    if (item.mainType!!.code == HomeListAdapter.PREVIEW_ITEM) {
                        val intent = Intent(mContext, PreviewerHomeActivity::class.java)
                        intent.putExtra("position", seriesIndex)
                        // The list is copied into an ArrayList because this extra only accepts
                        // that type.
                        intent.putParcelableArrayListExtra(
                            "items",
                            ArrayList(item.itemList!!)
                        )
                        mContext.startActivity(intent)

                        BFAILog.instance.sendClickLog(
                            homeRecyclerView.context,
                            "home",
                            listOf(
                                BFAILog.ActionType.MAIN,
                                if (mHomeMenuState == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.SERIES
                            ),
                            curationItem?.seriesIdx,
                            null,
                            JSONObject(
                                mapOf(
                                    "groupName" to "일탄보기",
                                    "index" to seriesIndex
                                )
                            ).toString()
                        )
                    } else if (item.mainType!!.code == HomeListAdapter.RANK_ITEM) {
                        // Ranking items are grouped into pages of three. For seven items this
                        // gives [0–2], [3–5] and [6]; seriesIndex 1 with rankingItemIndex 2
                        // selects item 5.
                        val rankList = item.itemList?.chunked(3)?.toMutableList()
                        rankList?.let {
                            // A rankingItemIndex of -1 opens no screen, but the ranking log below
                            // is still sent.
                            if (rankingItemIndex != -1) {
                                val intent = Intent(mContext, SeriesHomeActivity::class.java)
                                intent.putExtra("imageUrl", it[seriesIndex][rankingItemIndex].coverImgPath)
                                intent.putExtra("title", it[seriesIndex][rankingItemIndex].seriesTitle)
                                intent.putExtra("seriesIdx", it[seriesIndex][rankingItemIndex].seriesIdx)
                                intent.putExtra("curationTitle", item.title)
                                mContext.startActivity(intent)
                            }

                            // getOrNull turns an index of -1 into a null series index. The logged
                            // index is rank minus one, or 1 when rank is -1.
                            BFAILog.instance.sendClickLog(
                                homeRecyclerView.context,
                                "home",
                                listOf(
                                    BFAILog.ActionType.MAIN,
                                    if (mHomeMenuState == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                    BFAILog.ActionType.SERIES
                                ),
                                it[seriesIndex].getOrNull(rankingItemIndex)?.seriesIdx,
                                null,
                                JSONObject(
                                    mapOf(
                                        "groupName" to "랭킹",
                                        "index" to if (rank != -1) rank - 1 else 1,
                                    )
                                ).toString()
                            )
                        }
                    } else if (item.mainType!!.code == HomeListAdapter.NEW_UP ||
                        item.mainType!!.code == HomeListAdapter.TODAY_UP
                    ) {
                        // New and today-update sections open the series home for the tapped
                        // curation item and log it under their own group.
                        val intent = Intent(mContext, SeriesHomeActivity::class.java)
                        intent.putExtra("imageUrl", curationItem?.coverImgPath)
                        intent.putExtra("title", curationItem?.seriesTitle)
                        intent.putExtra("seriesIdx", curationItem?.seriesIdx)
                        intent.putExtra("curationTitle", item.title)
                        mContext.startActivity(intent)

                        BFAILog.instance.sendClickLog(
                            homeRecyclerView.context,
                            "home",
                            listOf(
                                BFAILog.ActionType.MAIN,
                                if (mHomeMenuState == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.SERIES
                            ),
                            curationItem?.seriesIdx,
                            null,
                            JSONObject(
                                mapOf(
                                    "groupName" to "업데이트",
                                    "index" to seriesIndex
                                )
                            ).toString()
                        )
                    } else {
                        // Every other section type opens the series home without a
                        // section-specific log; only the generic logs below are sent.
                        val intent = Intent(mContext, SeriesHomeActivity::class.java)
                        intent.putExtra("imageUrl", curationItem?.coverImgPath)
                        intent.putExtra("title", curationItem?.seriesTitle)
                        intent.putExtra("seriesIdx", curationItem?.seriesIdx)
                        intent.putExtra("curationTitle", item.title)
                        mContext.startActivity(intent)
                    }

                    // groupName is "<seriesTitle>_<title>", or just the title when there is no series title
                    var groupName = item.seriesTitle ?: ""
                    if (item.seriesTitle != null) groupName += "_"
                    groupName += item.title
                    // The index is stored here as a string, unlike the integer index in the
                    // section logs above. The title and similarType keys are added only when
                    // present.
                    val extra = mutableMapOf(
                        "groupName" to groupName,
                        "index" to seriesIndex.toString(),
                    )

                    curationItem?.seriesTitle?.let { st ->
                        extra["title"] = st
                    }

                    item.similarType?.let {
                        extra["similarType"] = it
                    }

                    // This generic click log is sent for every branch, so preview, ranking and
                    // update clicks each produce two click logs.
                    BFAILog.instance.sendClickLog(
                            homeRecyclerView.context,
                            "home",
                            listOf(
                                BFAILog.ActionType.MAIN,
                                if (mHomeMenuState == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.SERIES
                            ),
                            curationItem?.seriesIdx,
                            null,
                            JSONObject(
                                extra
                            ).toString()
                        )

                    // The map log is sent only for the webtoon and novel menu states; any other
                    // state skips it.
                    if (mHomeMenuState == HomeFragment.HOME_MENU.WEBTOON) {
                        BFMapLog.sendMapLog(
                            mContext,
                            "click_curation_webtoon",
                            "curation",
                            item.title,
                            seriesIndex.toString()
                        )
                    } else if (mHomeMenuState == HomeFragment.HOME_MENU.NOVEL) {
                        BFMapLog.sendMapLog(
                            mContext,
                            "click_curation_novel",
                            "curation",
                            item.title,
                            seriesIndex.toString()
                        )
                    }

                    // The GA log falls back to series index 0 when there is no curation item,
                    // which is always the case for ranking sections.
                    BFGAClickLog.sendGAClickWebtoonAndNovelRecommendLog(homeRecyclerView.context, mHomeMenuState, item.title, curationItem?.seriesIdx ?: 0)

                }
            })
        }
    }
}
