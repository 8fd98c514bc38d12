/*
 * Shows the home screen list for the webtoon or novel menu and keeps it in step with the home type
 * stored in UserPreference. The view model loads content for a menu state, and showHomeList
 * filters the result, keeps it in mItems and rebuilds the RecyclerView through initHomeList,
 * sometimes behind a fade animation. Tab and logo taps, pull to refresh, login changes, rotation
 * and unhiding all go through updateHomeMenu, which stores the type before recoloring the tabs and
 * reloading. A main-looper handler in the companion advances a shared banner ViewPager2, and the
 * lifecycle callbacks start and stop it together with the tilt sensor. showHomeBanner chains the
 * home popup to a bottom banner screen or a continue-reading dialog, and results come back through
 * request code 200.
 */
package com.sybenex.android.buff.feature.home

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.HomeScrollCallbackListener
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.parallax.SensorTranslationUpdater
import com.sybenex.android.buff.databinding.FragmentHomeBinding
import com.sybenex.android.buff.eventbus.BuffUserStatusUpdate
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.HomeFragmentLoad
import com.sybenex.android.buff.eventbus.ReadSeries
import com.sybenex.android.buff.eventbus.ScrollTop
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.setCurrentItem
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

@AndroidEntryPoint
class HomeFragment : BaseFragment(), HomeScrollCallbackListener,
    OnLoginAndLogoutObserver {

    /**
     * A logout keeps the stored home type and forces an immediate reload, because isInterval false
     * leads to reloadHome(0). Nothing happens while the fragment is detached, since context is
     * then null.
     */
    override fun onLoggedOut() {
        context?.let {
            updateHomeMenu(
                UserPreference.getHomeType(
                    it
                ), false
            )
        }
    }

    /**
     * Takes the same path as onLoggedOut, so a login also reloads the list immediately.
     */
    override fun onLogined() {
        context?.let {
            updateHomeMenu(
                UserPreference.getHomeType(
                    it
                ), false
            )
        }
    }

    /**
     * Assigned in onCreateView. The view fields below are copied from it in onViewCreated and must
     * not be touched before then.
     */
    lateinit var binding: FragmentHomeBinding
    internal lateinit var homeMainRecyclerView: RecyclerView
    /**
     * Scoped to this fragment, so the loaded state survives configuration changes but is not
     * shared with other screens.
     */
    internal val homeViewModel by viewModels<HomeViewModel>()
    private lateinit var toolbar: CollapsingToolbarLayout
    private lateinit var logo: ImageView
    private lateinit var homeWebtoon: TextView
    private lateinit var homeNovel: TextView
    private lateinit var homeTopScrollLayout: ConstraintLayout
    private lateinit var homeTopScrollButton: CardView
    private lateinit var homeAppbarBottomLineView: View
    /**
     * Set in onAttach. Most methods use it directly and would throw if they ran before attach.
     */
    private lateinit var mContext: Context
    private lateinit var homeMainSwipeRefreshLayout: SwipeRefreshLayout

    // Webtoon, Novel 메뉴 상태값
    var homeMenuState =
        WEBTOON

    /**
     * Epoch millis of the last load or the last time scrolling went idle. reloadHome measures the
     * elapsed interval from this value.
     */
    private var startTime: Long = 0
    /**
     * One-shot flag that onResume consumes to reload the list once.
     */
    internal var isMyReadUpdate = false
    /**
     * Last content given to showHomeList, after filtering. initHomeList and the item click handler
     * index into its contents.
     */
    private var mItems: MainContent? = null
    /**
     * Scroll position as a rounded percent. onScrolled writes it and the idle scroll state reads
     * it.
     */
    private var percentage = 0
    private var requestManager: RequestManager? = null
    /**
     * Stays null on tablets because onAttach only creates it on phones, so every use goes through
     * a safe call.
     */
    private var sensor: SensorTranslationUpdater? = null
    /**
     * Set by reloadHome and cleared by showHomeList after that method shows the popup once.
     */
    private var isReload = false
    internal var userStatusCode = 0

    /**
     * Companion state is static, so it is shared by every HomeFragment instance and outlives any
     * one of them.
     */
    companion object HOME_MENU {
        const val ALL = "all"
        const val NOVEL = "novel"
        const val WEBTOON = "webtoon"
        private var imageComponents: List<ImageView>? = null
        private const val intervalTime = 5000L
        var isShowHomeRefreshAnimation = false
        private var mHomeBannersViewPager: ViewPager2? = null
        /**
         * Bound to the main looper, so page changes run on the UI thread. Message 0 moves the
         * registered pager one page forward with the 500 passed to the setCurrentItem extension.
         * handleMessage posts nothing new, so each autoScrollStart gives at most one advance.
         */
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> {
                        mHomeBannersViewPager?.run {
                            setCurrentItem(
                                currentItem + 1,
                                500
                            )
                        }
                    }
                }
            }
        }

        fun setHomeBannersLayout(homeBannersViewPager: ViewPager2) {
            mHomeBannersViewPager = homeBannersViewPager
        }

        /**
         * Removes any pending message first, so repeated calls never stack. Only one advance stays
         * queued, 5000 ms after the latest call.
         */
        fun autoScrollStart() {
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, intervalTime)
        }

        /**
         * Cancels the pending advance without touching the pager reference.
         */
        fun autoScrollStop() {
            handler.removeMessages(0)
        }
    }

    /**
     * The sensor listener and the login observer are registered here. onDetach unregisters both.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for later lifecycle methods, because many of them run when requireContext-style
        // access would be inconvenient.
        mContext = context
        // A Glide manager tied to this context. showHomeList replaces it with a fresh one on every
        // load.
        requestManager = Glide.with(context)
        if (!BFUtils.isTablet(mContext))
            sensor = SensorTranslationUpdater(mContext).also {
                it.registerSensorManager()
            }

        BFLoginAndLogoutObservable.registerObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both orientations take the same path and reload immediately with the stored type. Any
        // other orientation value is ignored.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE -> {
                context?.let {
                    updateHomeMenu(
                        UserPreference.getHomeType(
                            it
                        ), false
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies binding views into fields so that later methods do not need the binding.
        binding.apply {
            homeMainRecyclerView = homeMainRecyclerview
            toolbar = homeMainToolbarlayout
            logo = homeMainBfLogoImageview
            homeWebtoon = homeMainWebtoonTextview
            homeNovel = homeMainNovelTextview
            homeTopScrollLayout = homeMainTopScrollConstraintlayout
            homeTopScrollButton = homeMainTopScrollButtonCardview
            // Qualified with this@HomeFragment because the binding has a property of the same
            // name, which would otherwise shadow the field.
            this@HomeFragment.homeAppbarBottomLineView = homeAppbarBottomLineView
            homeMainSwipeRefreshLayout = homeMainSwiperefreshlayout.apply {
                // A pull to refresh marks the next load for the fade animation, shows the loading
                // layer and pauses the banner. It then reloads at once, since updateHomeMenu
                // defaults isInterval to false.
                setOnRefreshListener {
                    HOME_MENU.isShowHomeRefreshAnimation = true
                    homeVisibleLoading()
                    HOME_MENU.autoScrollStop()
                    updateHomeMenu(UserPreference.getHomeType(context))
                }
            }
        }

        // 스크롤 중에 컬랩징툴바 제목이 생성 되는 것를 막기 위해
        toolbar.isTitleEnabled = false

        // Read straight from the preference instead of through updateHomeMenu, so no reload is
        // triggered here. The explicit load below performs the first fetch.
        homeMenuState =
            UserPreference.getHomeType(mContext)
        // changeMenuColor reads the preference itself, so it matches the state set just above.
        changeMenuColor()

        // 스크롤시 홈을 리로드 시킬 변수
        startTime = Calendar.getInstance(BFDateUtils.getLocale(mContext)).timeInMillis

        // Home List 조회
        homeViewModel.load(UserPreference.getHomeType(mContext))

        // Home List 아이템 애니메이션
        setExitSharedElementCallback(HomeSharedElementCallback())

        initOnClick()

        setObservers()
    }

    /**
     * Each view model flow runs in its own coroutine under launchWhenStarted, so collection
     * suspends while the fragment is below STARTED and resumes afterwards.
     */
    private fun setObservers() {
        busObservers()

        // 옵저버 구현
        lifecycleScope.launchWhenStarted {
            homeViewModel.bannerData.collect(BannerCollector(this@HomeFragment))
        }

        lifecycleScope.launchWhenStarted {
            homeViewModel.homeContent.collect(HomeContentCollector(this@HomeFragment))
        }

        lifecycleScope.launchWhenStarted {
            homeViewModel.refreshMyReadSuccess.collect(RefreshMyReadSuccessCollector(this@HomeFragment))
        }

        lifecycleScope.launchWhenStarted {
            homeViewModel.apiResultError.collect(ApiResultErrorCollector(this@HomeFragment))
        }

        lifecycleScope.launchWhenStarted {
            homeViewModel.contentSuccess.collect(ContentSuccessCollector(this@HomeFragment))
        }

        lifecycleScope.launchWhenStarted {
            homeViewModel.mainEnterBanner.collect(MainEnterBannerCollector(this@HomeFragment))
        }

        lifecycleScope.launchWhenStarted {
            homeViewModel.showEpisode.collect(ShowEpisodeCollector(this@HomeFragment))
        }
    }

    /**
     * The event bus streams use plain launch, so they keep collecting while stopped and end only
     * when the fragment's lifecycle scope is cancelled.
     */
    private fun busObservers() {
        lifecycleScope.launch {
            EventBus.events
                .filterIsInstance<ReadSeries>()
                .collect(ReadSeriesCollector(this@HomeFragment))
        }

        lifecycleScope.launch {
            EventBus.events
                .filterIsInstance<ScrollTop>()
                .collect(ScrollTopCollector(this@HomeFragment))
        }

        lifecycleScope.launch {
            EventBus.events
                .filterIsInstance<BuffUserStatusUpdate>()
                .collect(BuffUserStatusCollector(this@HomeFragment))
        }
    }

    //상단 refresh 애니메이션 종료
    private fun dissmissSwipeRefresh() {
        // Only clears the spinner when it is showing, so calls after a non-swipe load do nothing.
        if (homeMainSwipeRefreshLayout.isRefreshing) {
            homeMainSwipeRefreshLayout.isRefreshing = false
        }
    }

    // 로딩 이미지가 보인다. 페이지 전환에 부드러운 연출을 주기 위해 시간차로 만들었기 때문에, 페이지 전환이 일어나면 로딩 이미지를 감춘다
    private fun homeVisibleLoading() {
        // Switches only between GONE and VISIBLE. An INVISIBLE loading layer is left unchanged.
        if (binding.homeMainLoadingLayout.visibility == View.GONE)
            binding.homeMainLoadingLayout.visibility = View.VISIBLE
    }

    /**
     * The counterpart of homeVisibleLoading. It runs when a list arrives and again in onDestroy.
     */
    private fun homeInVisibleLoading() {
        if (binding.homeMainLoadingLayout.visibility == View.VISIBLE)
            binding.homeMainLoadingLayout.visibility = View.GONE
    }

    /**
     * Fades the list out over 500 ms, rebuilds it while it is invisible, then fades it back in
     * over 500 ms. This way the swap of adapter and data is not seen.
     */
    private fun homeReloadAlphaAnimation() {
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                // 홈화면 갱신
                initHomeList()
                // The fade-in starts only after initHomeList has replaced the adapter, so the new
                // content is what appears.
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                    duration = 500
                    setAnimationListener(HomeReloadAlphaAnimationListener())
                }
                homeMainSwipeRefreshLayout.animation = alphaAnimation
            }
        })
        // Assigned as the view's animation for the swipe layout, which wraps the list.
        homeMainSwipeRefreshLayout.animation = animation
    }

    private fun initOnClick() {
        // 로고를 누를 시 현재 웹소설, 웹툰 여부를 판단해서 해당하는 화면을 Refresh
        logo.setOnSingleClickListener(mContext) { v ->
            HOME_MENU.isShowHomeRefreshAnimation = true
            homeVisibleLoading()
            HOME_MENU.autoScrollStop()
            // Reloads the current type immediately, even when it has not changed.
            updateHomeMenu(UserPreference.getHomeType(mContext))

            // AI Log 로그 전송
            BFAILog.getInstance().sendClickLog(mContext, "home", listOf("홈", "메뉴", "로고"), null, null, null)

            BFMapLog.sendMapLog(mContext, "메뉴", "메뉴","로고")
        }

        // Returns early when webtoon is already the stored type, so tapping the active tab neither
        // reloads nor logs.
        homeWebtoon.setOnSingleClickListener(mContext) { v ->
            if ((UserPreference.getHomeType(mContext) == WEBTOON)) {
                return@setOnSingleClickListener
            }
            // The flag is read later by showHomeList when the new content arrives, so it makes the
            // switch go through the fade animation.
            HOME_MENU.isShowHomeRefreshAnimation = true
            updateHomeMenu(WEBTOON)

            // 작품 항목 애니메이션
            homeVisibleLoading()
            HOME_MENU.autoScrollStop()

            BFMapLog.sendMapLog(mContext, "메뉴", "메뉴","웹툰")

            // AI Log 로그 전송
            BFAILog.getInstance().sendClickLog(
                mContext,
                "home",
                listOf("홈", "메뉴", "웹툰"),
                null,
                null,
                null
            )
        }

        // Mirrors the webtoon tab with NOVEL.
        homeNovel.setOnSingleClickListener(mContext) { v ->
            if ((UserPreference.getHomeType(mContext) == NOVEL)) {
                return@setOnSingleClickListener
            }
            HOME_MENU.isShowHomeRefreshAnimation = true
            updateHomeMenu(NOVEL)

            // 작품 항목 애니메이션
            homeVisibleLoading()
            HOME_MENU.autoScrollStop()

            BFMapLog.sendMapLog(mContext, "메뉴", "메뉴","웹소설")

            // AI Log 로그 전송
            BFAILog.getInstance().sendClickLog(
                mContext,
                "home",
                listOf("홈", "메뉴", "웹소설"),
                null,
                null,
                null
            )
        }

        // Scrolls to the first row. The scroll listener then hides the button again, once the list
        // can scroll downward.
        homeTopScrollButton.setOnSingleClickListener(mContext) { v ->
            homeMainRecyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.d("HomeFragment", "onHiddenChanged: hidden = $hidden")
        super.onHiddenChanged(hidden)

        // Unhiding passes isInterval true, so the list reloads only if the stored refresh interval
        // has passed since startTime. Hiding pauses the banner and the sensor.
        if (!hidden) {
            // 홈화면이 표시됨
            context?.let {
                updateHomeMenu(
                    UserPreference.getHomeType(
                        it
                    ), true
                )
            }
            HOME_MENU.autoScrollStart()
            runSensor(true)
        } else {
            // 홈화면이 다른 화면 밑에 가려짐
            HOME_MENU.autoScrollStop()
            runSensor(false)
        }
    }

    // seconds == 0 이면 무조건 리로드
    // seconds > 0 이면 seconds 초 만큼 경과 되었는지 체크해서 리로드
    private fun reloadHome(seconds: Int) {
        // With 0 it always reloads. With a positive value it compares the milliseconds since
        // startTime with seconds*1000, and both reload paths set isReload so that the next
        // showHomeList shows the popup.
        if (seconds == 0) {
            if (!isReload)
                isReload = true
            homeViewModel.load(homeMenuState)
        } else {
            // For example, with an interval of 300 and a last scroll 240 000 ms ago, 240 000 is
            // not above 300 000, so nothing reloads. At 301 000 ms it reloads with the fade
            // animation.
            val diffTime = Calendar.getInstance(BFDateUtils.getLocale(context)).timeInMillis - startTime
            if (diffTime > (seconds * 1000)) {
                if (!isReload) isReload = true
                HOME_MENU.isShowHomeRefreshAnimation = true
                homeViewModel.load(homeMenuState)
            }
        }
    }

    /**
     * Rebuilds the list from mItems with a new layout manager and a new adapter on every call,
     * which resets the scroll position.
     */
    private fun initHomeList() {
        if (homeTopScrollLayout.visibility == View.VISIBLE) {
            homeTopScrollLayout.visibility = View.GONE
            homeTopScrollButton.visibility = View.GONE
        }

        // A null mItems means nothing has loaded yet, so the old list stays. A null contents
        // instead shows the error dialog and leaves the list unchanged.
        if (mItems == null) return

        // 에러 처리
        if (mItems != null && mItems!!.contents == null) {
            BFAlertDialogUtils.show(mContext, null, "홈화면 정보를 가져오지 못했습니다.\n잠시후에 다시 시도해주세요.", "확인", null)
            return
        }

        // home 화면 타입 결정
        val map = mutableMapOf<Int, Boolean>()
        // Records which main type codes occur, so the adapter receives a set of the section types
        // to lay out.
        mItems?.run {
            contents?.forEach {
                map[it.mainType.code] = true
            }
        }
        homeMainRecyclerView.run {
            layoutManager = LinearLayoutManager(mContext)
            // The adapter asks for banners lazily through this lambda, which forwards to the view
            // model and passes the result back to the adapter's callback. requestManager is
            // non-null here because onAttach and showHomeList both assign it.
            adapter = HomeListAdapter(mContext, map, homeMenuState, requestManager!!, sensor) { bannerType, callback ->
                homeViewModel.getBanner(bannerType) { banner -> callback(banner) }
            }
        }
        if (mItems != null) {
            // Data is handed over only when both contents and banners exist. Otherwise the adapter
            // stays empty.
            if (mItems?.contents != null && mItems?.banners != null) {
                (homeMainRecyclerView.adapter as HomeListAdapter).setHomeList(
                    mItems?.contents!!,
                    mItems?.banners!!
                )
            }
        }

        // Drives the app bar divider, the top button and the reload timer from the list scroll.
        homeMainRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
                val verticalScrollRange = recyclerView.computeVerticalScrollRange()

                // Offset as a percent of the scrollable distance. With offset 300, range 2000 and
                // extent 800, this gives 300*100/1200 = 25.
                percentage = Math.round(
                    verticalScrollOffset.times(100f)
                        .div(verticalScrollRange - verticalScrollExtent)
                )

                // The divider under the app bar shows only once the list has left the top.
                if (percentage <= 0) {
                    homeAppbarBottomLineView.visibility = View.INVISIBLE
                } else {
                    homeAppbarBottomLineView.visibility = View.VISIBLE
                }

                // The top button appears only when the list cannot scroll further down, that is,
                // at the bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    setVisibleTopButton(true)
                } else {
                    setVisibleTopButton(false)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Each time scrolling settles, startTime is refreshed, so an interval
                        // reload on unhide counts from the last scroll.
                        onHomeScrolled()
                        if (percentage == 0) {
                            setUserInputEnabled(true)
                        } else {
                            setUserInputEnabled(false)
                        }
                    }
                }
            }
        })

        (homeMainRecyclerView.adapter as HomeListAdapter).setItemClickListener(object : HomeListAdapter.ItemClickListener {
            // mainIndex selects the section in mItems.contents. seriesIndex is the position inside
            // it, or the ranking page for rank sections, and rankingItemIndex is the slot within
            // that page, with -1 for none.
            override fun onClickItem(
                view: View,
                mainIndex: Int,
                seriesIndex: Int,
                viewType: Int,
                rankingItemIndex: Int,
                rank: Int
            ) {

                val mainItem: MainContent.Content = mItems?.contents!![mainIndex]

                val homeType = UserPreference.getHomeType(mContext)
                val isRankItem = mainItem.mainType.code == HomeListAdapter.RANK_ITEM
                // Rank sections leave item null, so the shared logs below fall back to null or 0
                // for its fields.
                val item = if (!isRankItem) mainItem.itemList!![seriesIndex] else null
                var menuIndex = 1
                // Preview sections open the previewer with the whole section list and the tapped
                // position. They send a click log here and the shared click log after the
                // branches.
                if (mainItem.mainType.code == HomeListAdapter.PREVIEW_ITEM) {
                    // 일탄보기
                    val intent = Intent(mContext, PreviewerHomeActivity::class.java)
                    intent.putExtra("position", seriesIndex)
                    intent.putParcelableArrayListExtra(
                        "items",
                        ArrayList<Parcelable>(mainItem.itemList!!)
                    )
                    mContext.startActivity(intent)

                    BFAILog.getInstance().sendClickLog(
                        homeMainRecyclerView.context,
                        "home",
                        listOf(
                            "홈",
                            if (homeType == WEBTOON) "웹툰" else "웹소설",
                            "작품"),
                        item?.seriesIdx,
                        null,
                        JSONObject(mapOf("groupName" to "일탄보기", "index" to seriesIndex)).toString()
                    )
                    menuIndex = 1

                } else if (mainItem.mainType.code == HomeListAdapter.RANK_ITEM) {
                    // 랭킹

                    val rankingItem = mainItem.itemList?.chunked(3)?.toMutableList()
                    // Rankings are cut into pages of 3. For example, seriesIndex 1 with
                    // rankingItemIndex 2 picks itemList[5], the sixth entry.
                    rankingItem?.run {
                        // 작품을 선택한 경우
                        if (rankingItemIndex != -1) {
                            BFMapLog.sendMapLog(mContext, "큐레이션 영역",
                                if (homeType == WEBTOON) "웹툰홈" else "웹소설홈",
                                "${mainItem.title}_${rankingItem[seriesIndex][rankingItemIndex].seriesIdx}")

                            val intent = Intent(mContext, SeriesHomeActivity::class.java)
                            intent.putExtra(
                                "imageUrl",
                                rankingItem[seriesIndex][rankingItemIndex].coverImgPath
                            )
                            intent.putExtra(
                                "title",
                                rankingItem[seriesIndex][rankingItemIndex].seriesTitle
                            )
                            intent.putExtra(
                                "seriesIdx",
                                rankingItem[seriesIndex][rankingItemIndex].seriesIdx
                            )
                            intent.putExtra("curationTitle", mainItem.title)
                            mContext.startActivity(intent)
                        }
                        // For example, rank 4 gives menuIndex 3, and a missing rank (-1) gives 1.
                        // The shared log sends this value as the index for rank sections.
                        menuIndex =
                            if (rank != -1)
                                rank - 1
                            else
                                1
                    }
                } else {

                    // 최신업, 오늘판
                    if (mainItem.mainType.code == HomeListAdapter.NEW_UP || mainItem.mainType.code == HomeListAdapter.TODAY_UP) {

                        // New-up and today-up sections open the series home with the same extras
                        // as the fallback branch below.
                        val intent = Intent(mContext, SeriesHomeActivity::class.java)
                        intent.putExtra("imageUrl", item?.coverImgPath)
                        intent.putExtra("title", item?.seriesTitle)
                        intent.putExtra("seriesIdx", item?.seriesIdx)
                        intent.putExtra("curationTitle", mainItem.title)
                        mContext.startActivity(intent)

                    } else {
                        val intent = Intent(mContext, SeriesHomeActivity::class.java)
                        intent.putExtra("imageUrl", item?.coverImgPath)
                        intent.putExtra("title", item?.seriesTitle)
                        intent.putExtra("seriesIdx", item?.seriesIdx)
                        intent.putExtra("curationTitle", mainItem.title)
                        mContext.startActivity(intent)
                    }
                    // Non-rank, non-preview sections log seriesIndex instead, so menuIndex only
                    // matters for rank sections.
                    menuIndex = 1
                }

                // AI LOG 홈_웹툰/웹소설_작품
                BFAILog.getInstance().sendClickLog(
                    homeMainRecyclerView.context,
                    "home",
                    listOf(
                        "홈",
                        if (homeType == WEBTOON) "웹툰" else "웹소설",
                        "작품"),
                    item?.seriesIdx,
                    null,
                    JSONObject(
                        mutableMapOf<String, Any>("groupName" to if (mainItem.seriesTitle != null) mainItem.seriesTitle?.plus(
                            "_"
                        ).toString() + mainItem.title else mainItem.title,
                            "index" to if (isRankItem) menuIndex.toString() else seriesIndex.toString()
                        ).apply {
                            // groupName above is "seriesTitle_title" when the section has a series
                            // title. For example, "A" and "B" give "A_B", otherwise just the
                            // title. title and similarType are added only when they are non-null.
                            item?.seriesTitle?.run {
                                put("title", this)
                            }
                            mainItem.similarType?.run {
                                put("similarType", this)
                            }
                        }).toString()
                )

                // Rank sections already sent their map log inside the rank branch with the exact
                // ranking entry, so this one is skipped for them.
                if (mainItem.mainType.code != HomeListAdapter.RANK_ITEM) {
                    // 맵로그 : 큐레이션 영역 > 작품
                    BFMapLog.sendMapLog(mContext, "큐레이션 영역",
                        if (homeType == WEBTOON) "웹툰홈" else "웹소설홈",
                        "${mainItem.title}_${item?.seriesIdx ?: 0}")
                }

                // The GA log is sent for every click, and the series index falls back to 0.
                BFGAClickLog.sendGAClickWebtoonAndNovelRecommendLog(
                    homeMainRecyclerView.context,
                    homeType,
                    mainItem.title,
                    item?.seriesIdx ?: 0
                )
            }
        })

    }

    /**
     * Entry point for loaded content. It resets the loading state, the timer and the banner before
     * storing the data and rebuilding the list.
     */
    internal fun showHomeList(items: MainContent, isEnterBanner: Boolean) {
        homeInVisibleLoading()

        // Replaces the Glide manager so the adapter built next uses a manager tied to the current
        // context.
        requestManager = Glide.with(mContext)

        // 홈영역 스크롤시 자동으로 다시 호출을 위한 시간 갱신
        startTime = Calendar.getInstance(
            BFDateUtils.getLocale(mContext)
        ).timeInMillis

        // 홈 배너자동으로 넘김
        HOME_MENU.autoScrollStart()


        dissmissSwipeRefresh()

        // code 3 영역은 비어 있어도 유지, 그 외 영역은 아이템이 있을 때만 표시
        items.contents?.run {
            // This reassigns contents on the passed object, so the caller's MainContent is also
            // filtered.
            items.contents = filter {
                (it.mainType.code == 3) || !it.itemList.isNullOrEmpty()
            }.toMutableList()
        }
        this.mItems = items

        // Shows the response's popup only for loads started by reloadHome, and then clears the
        // flag.
        if (isReload)
            BFAlertDialogUtils.showPopup(
                requireContext(),
                requestManager,
                mItems?.popup,
                ""
            ) { _, _ -> }
        if (isReload) isReload = false

        // Publishing suspends, so it runs in its own coroutine and the list rebuild below does not
        // wait for it.
        lifecycleScope.launch {
            homeListAfterLoad()
        }

        // Refreshes started by the user or by an interval go through the fade, and other loads
        // rebuild at once.
        if (HOME_MENU.isShowHomeRefreshAnimation) {
            homeReloadAlphaAnimation()
        } else {
            initHomeList()
        }
    }

    // Tells the host that the home list is shown (MainActivity waits for it before its popups).
    private suspend fun homeListAfterLoad() {
        EventBus.publish(HomeFragmentLoad())
    }

    override fun setUserInputEnabled(isUserInputEnabled: Boolean) {}

    override fun onSwipeChange() {}

    /**
     * Stores the menu in BuffInfo and UserPreference before recoloring, because changeMenuColor
     * reads the preference. It updates homeMenuState before reloadHome, because the reload loads
     * that field. While detached it does nothing.
     */
    fun updateHomeMenu(menuState: String, isInterval: Boolean = false) {
        context?.also { ctx: Context ->
            BuffInfo.getInstance().menuState = menuState
            UserPreference.setHomeType(ctx, menuState)
            changeMenuColor()
            homeMenuState = menuState
            if (isInterval)
                reloadHome(UserPreference.getHomeRefreshInterval(ctx))
            else
                reloadHome(0)
        }
    }

    /**
     * Bold dark text marks the active tab and regular grey marks the other. Any type other than
     * WEBTOON or NOVEL, such as ALL, leaves both tabs unchanged.
     */
    private fun changeMenuColor() {
        val homeType = UserPreference.getHomeType(mContext)
        if (homeType == WEBTOON) {

            homeWebtoon.setTextColor(ContextCompat.getColor(mContext, R.color.gray_0))
            homeWebtoon.setTypeface(
                ResourcesCompat.getFont(
                    mContext,
                    R.font.spoqa_han_sans_bold
                )
            )

            homeNovel.setTextColor(ContextCompat.getColor(mContext, R.color.gray_200))
            homeNovel.setTypeface(
                ResourcesCompat.getFont(
                    mContext,
                    R.font.spoqa_han_sans_regular
                )
            )
        } else if (homeType == NOVEL) {

            homeNovel.setTextColor(ContextCompat.getColor(mContext, R.color.gray_0))
            homeNovel.setTypeface(
                ResourcesCompat.getFont(
                    mContext,
                    R.font.spoqa_han_sans_bold
                )
            )

            homeWebtoon.setTextColor(ContextCompat.getColor(mContext, R.color.gray_200))
            homeWebtoon.setTypeface(
                ResourcesCompat.getFont(
                    mContext,
                    R.font.spoqa_han_sans_regular
                )
            )
        }
    }

    /**
     * Showing sets both the layout and the button visible. Hiding hides only the button and only
     * while the layout is visible, so the layout itself stays visible.
     */
    override fun setVisibleTopButton(isVisible: Boolean) {
        if (isVisible) {
            if (homeTopScrollLayout.visibility == View.GONE) {
                homeTopScrollLayout.visibility = View.VISIBLE
            }

            homeTopScrollButton.visibility = View.VISIBLE
        } else {
            if (homeTopScrollLayout.visibility == View.VISIBLE) {
                homeTopScrollButton.visibility = View.GONE
            }
        }
    }

    /**
     * Restarts the interval measured by reloadHome, so a list that is in use is not reloaded on
     * unhide.
     */
    override fun onHomeScrolled() {
        Log.d("#onHomeScrolled", "onHomeScrolled")
        startTime =
            Calendar.getInstance(BFDateUtils.getLocale(context)).timeInMillis
    }

    /**
     * An empty result or a missing section of code 3 leads to a full reload. Otherwise the
     * existing list of that section is cleared and refilled in place, and the adapter is told to
     * redraw.
     */
    internal fun onRefreshMyReadList(items: List<MainContent.Content.MainItem>) {
        if (items.isEmpty()) {
            changeMenuColor()
            homeViewModel.load(homeMenuState)
        } else {
            val myReadItem = mItems?.contents?.find { it.mainType.code == 3 }
            val myReadList = myReadItem?.itemList
            if (myReadList != null) {
                myReadList.clear()
                myReadList.addAll(items)
                (homeMainRecyclerView.adapter as? HomeListAdapter)?.refreshListAdapter()
            } else {
                changeMenuColor()
                homeViewModel.load(homeMenuState)
            }
        }
    }

    override fun onResume() {
        Log.d("HomeFragment", "onResume: ")
        super.onResume()

        context?.let {
            BFGALog.sendGAHomeMenuLog(it, homeMenuState)
        }

        // Consumes the flag before loading, so the extra reload runs only once for each time it is
        // set.
        if (isMyReadUpdate) {
            isMyReadUpdate = false
            changeMenuColor()

            homeViewModel.load(homeMenuState, false, true)
        }

        // A pending push link takes priority over the other stored scheme string, and only one of
        // them is handled per resume.
        if (BuffInfo.getInstance().pushUrl != null) {
            context?.let { ctx ->
                BFSchemeUtils.handleScheme(
                    ctx,
                    BuffInfo.getInstance().pushUrl.toString()
                ) { idx ->
                    Log.d("HomeFragment", "onResume: notice idx = $idx")
                    baseViewModel.fetchSingleNotice(idx)
                }
                // Cleared only inside the context block, so the link stays pending if the fragment
                // has no context.
                BuffInfo.getInstance().pushUrl = null
            }
        } else if (BuffInfo.getInstance().appsFlyerAfDp != "") {
            context?.let { ctx ->
                BFSchemeUtils.handleScheme(ctx, BuffInfo.getInstance().appsFlyerAfDp)
            }
            // Reset to the empty string, which the check above treats as having nothing to handle.
            BuffInfo.getInstance().appsFlyerAfDp = ""
        }

        // 홈 배너자동으로 넘김
        HOME_MENU.autoScrollStart()
        runSensor(true)
    }

    override fun onPause() {
        super.onPause()
        HOME_MENU.autoScrollStop()
        runSensor(false)
    }

    /**
     * Phones only. On tablets the sensor is never created, so both branches would be no-ops
     * anyway.
     */
    private fun runSensor(isRun: Boolean) {
        if (!BFUtils.isTablet(mContext))
            sensor?.let {
                if (isRun) {
                    it.registerSensorManager()
                } else {
                    it.unregisterSensorManager()
                }
            }
    }

    /**
     * Skipped entirely while BuffInfo holds a BMPromotionPopup. When mItems has a popup, the
     * bottom banner follows only if the popup callback reports which == 1. Without a popup it goes
     * straight to the bottom banner.
     */
    fun showHomeBanner(userStatusCode: Int?) {
        context?.run {
            if (BuffInfo.getInstance().BMPromotionPopup == null) {
                if (mItems?.popup != null) {
                    BFAlertDialogUtils.showPopup(
                        this,
                        requestManager,
                        mItems?.popup,
                        ""
                    ) { which, _ ->
                        if (which == 1)
                            bottomBanner(userStatusCode)
                    }
                } else {
                    bottomBanner(userStatusCode)
                }
            }
        }
    }

    private fun bottomBanner(userStatusCode: Int?) {
        // Only status code 4 suppresses the banner. A null code counts as showing it.
        val showBanner = userStatusCode != 4

        activity?.run {
            // Goes on only when the task's top activity class name contains "MainActivity", so
            // nothing appears while another screen is on top.
            val taskInfo = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(1)
            if (taskInfo.isNotEmpty())
                taskInfo[0].topActivity?.run {
                    if (className.contains("MainActivity")) {
                        this@HomeFragment.context?.run {
                            if (!UserPreference.isTodayClosed(this, "mainEnter")
                                && showBanner) {
                                // When the isAppsFlyer flag is set, this call skips the banner
                                // once and clears the flag, so the next call requests the banner
                                // again.
                                if (!BuffInfo.getInstance().isAppsFlyer) {
                                    homeViewModel.showMainEnterBanner("mainEnter")
                                } else
                                    BuffInfo.getInstance().isAppsFlyer = false
                            } else {
                                // When the banner is closed for today or suppressed, it offers to
                                // continue the saved episode instead, but only if follow-up data
                                // exists and is not empty.
                                val followUpData = UserPreference.getEpisodeFollowUpData(this)
                                if (followUpData != null && followUpData.isNotEmpty())
                                    showContinueEpisodePopup(
                                        followUpData["seriesTitle"],
                                        followUpData["seriesIdx"],
                                        followUpData["episodeTitle"],
                                        followUpData["episodeIdx"],
                                        followUpData["viewerType"]
                                    )
                            }
                        }
                    }
                }
        }
    }

    internal fun showErrorContinueEpisodePopup() {
        BFAlertDialogUtils.show(
            requireContext(),
            "",
            "해당 화차는 감상할 수 없는 상태입니다.\n작품 홈에서 확인해주세요.",
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // Only a positive continueSeriesIdx leads to any action. The stored episode
                    // records and the follow-up preference are then cleared before the series home
                    // opens, so the same dialog is not offered again.
                    if (homeViewModel.continueSeriesIdx > 0) {
                        homeViewModel.removeEpisode(homeViewModel.continueSeriesIdx)
                        homeViewModel.removeEpisodeInfo(homeViewModel.continueSeriesIdx)
                        UserPreference.clearEpisodeFollowUpData(mContext)

                        // 작품으로 이동
                        val i = Intent(requireContext(), SeriesHomeActivity::class.java)
                        i.putExtra("seriesIdx", homeViewModel.continueSeriesIdx)
                        requireContext().startActivity(i)

                    }
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * The dialog's title is the series title, and ContinueEpisodeListener gets the ids and the
     * viewer type for the OK and cancel buttons.
     */
    private fun showContinueEpisodePopup(
        seriesTitle: String?,
        seriesIdx: String?,
        episodeTitle: String?,
        episodeIdx: String?,
        viewerType: String?
    ) {
        context?.run {
            BFAlertDialogUtils.show(
                this,
                seriesTitle,
                getString(R.string.str_home_fragment_follow_up_popup_message),
                getString(R.string.str_home_fragment_follow_up_popup_ok_button),
                getString(R.string.str_home_fragment_follow_up_popup_cancel_button),
                ContinueEpisodeListener(
                    this,
                    this@HomeFragment,
                    seriesIdx,
                    episodeIdx,
                    viewerType
                )
            )
        }
    }

    /**
     * An empty banner list opens nothing. Request code 200 must match the check in
     * onActivityResult.
     */
    internal fun onBottomBanner(banner: Banner) {
        if (banner.banner.isNotEmpty()) {
            context?.run {
                val intent = Intent(this@run, BottomBannerActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("banner", banner)
                intent.putExtra("bundle", bundle)
                startActivityForResult(intent, 200)
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("HomeFragment", "onActivityResult: requestCode = $requestCode, resultCode = $resultCode")

        // Close and close-for-today both fall through to the continue-reading popup, and a banner
        // tap runs the banner's link. Other result codes are ignored.
        if (requestCode == 200) {
            when {
                resultCode == BottomBannerActivity.CLOSE_BUTTON_CLICK -> {
                    // 닫기
                    context?.run {
                        val followUpData = UserPreference.getEpisodeFollowUpData(this)
                        if (followUpData != null && followUpData.isNotEmpty()) {
                            showContinueEpisodePopup(
                                followUpData["seriesTitle"],
                                followUpData["seriesIdx"],
                                followUpData["episodeTitle"],
                                followUpData["episodeIdx"],
                                followUpData["viewerType"]
                            )
                        }
                    }
                }
                resultCode == BottomBannerActivity.TODAY_CLOSE_BUTTON_CLICK -> {
                    // 오늘 하루 그만 보기
                    context?.run {
                        val followUpData = UserPreference.getEpisodeFollowUpData(this)
                        if (followUpData != null && followUpData.isNotEmpty()) {
                            showContinueEpisodePopup(
                                followUpData["seriesTitle"],
                                followUpData["seriesIdx"],
                                followUpData["episodeTitle"],
                                followUpData["episodeIdx"],
                                followUpData["viewerType"]
                            )
                        }
                    }
                }
                resultCode == BottomBannerActivity.BANNER_CLICKED -> {
                    // 배너 클릭
                    data?.getParcelableExtra<Banner.BannerItem>("banner")?.run {
                        BFSchemeUtils.runBannerLink(mContext, this)
                    }
                }
            }
        }
    }

    /**
     * Unregisters the sensor and the login observer that onAttach registered.
     */
    override fun onDetach() {
        super.onDetach()
        sensor?.unregisterSensorManager()
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        homeInVisibleLoading()
        HOME_MENU.autoScrollStop()
        // Clears the static pager reference so the shared handler does not keep this fragment's
        // view alive. Once it is null, a pending message does nothing.
        mHomeBannersViewPager = null
    }
}
