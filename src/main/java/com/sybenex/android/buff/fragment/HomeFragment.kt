/*
 * Runs the home screen: a vertical ViewPager2 of content sections with a webtoon/novel menu
 * switch, a logo tap that reloads, a back-to-top button and a quick menu. onCreateView wires the
 * click streams and an event-bus subscription, then asks HomePresenterImpl to load data for
 * homeMenuState. The presenter is built with this fragment as its view and reports back through
 * showHomeList or onfailure; showHomeList filters the sections into mItems and rebuilds the pager
 * through initViewPager. startTime is reset on each load, page change and scroll, and reloadHome
 * compares it with the stored refresh interval when the fragment resumes or becomes visible again.
 * Popups chain from showHomeBanner to bottomBanner, then to the bottom-banner activity, and back
 * through onActivityResult to the follow-up popup.
 */
package com.sybenex.android.buff.fragment

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.DepthPageTransformer
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.activity.BottomBannerActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.activity.ViewerActivity
import com.sybenex.android.buff.adapter.HomePagerAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.HomeScrollCallbackListener
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.presenterimpl.HomePresenterImpl
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.HomeView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the presenter's view and as the pager's scroll listener; initViewPager passes this
 * fragment to HomePagerAdapter twice, once in each role.
 */
class HomeFragment : BaseFragment(), HomeView.View, HomeScrollCallbackListener {

    var mView : View? = null
    var presenter : HomePresenterImpl? = null
    /**
     * Epoch millis of the last load, page selection or scroll, measured in the locale from
     * BFDateUtils; when that locale is null the value is left as it was.
     */
    var startTime : Long = 0
    /**
     * Set only by a timed reload, so the next showHomeList shows the server popup; showHomeList
     * clears it again.
     */
    private var isReload : Boolean = false    // 홈 새로고침
    /**
     * Only ever reset to 0 by the status-update event; showHomeBanner and bottomBanner work from
     * their own parameter of the same name, not from this field.
     */
    private var userStatusCode : Int = 0
    /**
     * Always one of the HOME_MENU values; onCreateView seeds it from UserPreference and every
     * loadData call passes it on.
     */
    var homeMenuState: String = HOME_MENU.WEBTOON
    /**
     * Page names handed to the adapter; its size fixes the index that onPageSelected treats as the
     * last page, which is 1 on phones.
     */
    var homeItems: List<String> = emptyList()
    /**
     * Raised by updateHomeMenu so the reload it triggers shows the server popup once; cleared in
     * showHomeList.
     */
    private var isUpdateHomeMenu : Boolean = false
    /**
     * Last filtered home content; it stays null until the first showHomeList, and initViewPager
     * builds nothing while it is null.
     */
    private var mItems: MainContent? = null
    var db: BFDatabase? = null
    private var isHomePopup: Boolean = false
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * Set when a READ_SERIES event arrives and consumed in onResume, so the read list is refreshed
     * once the user comes back.
     */
    private var isMyReadUpdate : Boolean = false
    private var quickBottomMenuFragment : QuickBottomMenuFragment? = null
    private var requestManager: RequestManager? = null
    private var loadingDialog: AppCompatDialog? = null
    /**
     * Held so each pager rebuild can unregister the previous callback before registering a new
     * one; otherwise every rebuild would add another listener.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Holds the event-bus subscription; clear disposes its contents but leaves the container
     * usable, so onCreateView can add to it again.
     */
    private val subscriptions : CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * The two menu values stored in preferences and compared by string equality throughout.
     */
    object HOME_MENU {
        val WEBTOON : String = "webtoon"
        val NOVEL : String = "novel"
    }

    private var mContext : Context? = null

    /**
     * Caches the database and the Glide request manager before any view exists; initViewPager
     * relies on requestManager being set here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        db = BFDatabase.getInstance(context)
        requestManager = Glide.with(context)
    }

    /**
     * Inflates the layout and wires every control; the initial content load is started here, and
     * the pager is only built once the presenter answers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView =  inflater.inflate(R.layout.fragment_home, container, false)

        // Drops the subscription, presenter state and loading dialog left by an earlier view of
        // this fragment, so a recreated view does not keep duplicate handlers.
        subscriptions.clear()
        presenter?.unsubscribe()
        loadingDialog?.dismiss()

        context?.let {
            homeMenuState = UserPreference.getHomeType(it)
            // Must run after the inflate above, because changeMenuColor looks up the menu buttons
            // in mView.
            changeMenuColor(homeMenuState)

            loadingDialog = BFAlertDialogUtils.createLoading(it)
            // Back key on release closes the loading dialog; returning true consumes every key,
            // including other keys and the back press itself.
            loadingDialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                if(keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dialog.dismiss()
                }
                true
            })
        }


        // Seeds startTime so the first timed reload counts from view creation.
        BFDateUtils.getLocale(context)?.let { startTime = Calendar.getInstance(it).getTimeInMillis() }

        if (mView != null) {
            mView!!.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).setTitleEnabled(false)

            // throttleFirst drops any logo tap within 500 ms of an accepted one; each accepted tap
            // then goes through RxBase.clickNetworkObservable, and the reload runs for each item
            // it emits.
            mView!!.findViewById<AppCompatImageView>(R.id.bfLogo).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(mView!!.context) }
                .subscribe {
                    loadingDialog?.show()
                    // Passing 0 forces reloadHome to load at once, whatever startTime says, and
                    // leaves isReload unset, so no server popup follows.
                    reloadHome(0)

                    // 로그분석
                    BFAILog.getInstance().sendClickLog(mView!!.context, "home",
                        listOf(BFAILog.ActionType.MAIN, BFAILog.ActionType.MENU, BFAILog.ActionType.LOGO),
                        null, null, null)

                    BFMapLog.sendMapLog(mView!!.context, "view_menu", "menu", "logo")
                }


            if (context != null) {
                // Tablets get only the List page and phones get Banner then List; the order
                // matters because onPageSelected treats index 0 as the top page and the last index
                // as the list.
                homeItems =  if (BFUtils.isTablet(this.requireContext()))
                        listOf( "List")
                             else
                        listOf( "Banner", "List")
            }
            // A new presenter is created for each view and immediately loads the current menu.
            presenter = HomePresenterImpl(this)
            presenter?.loadData(getContext(), homeMenuState, false)

            // The exit shared-element callback only logs and leaves the names and element mapping
            // unchanged.
            setExitSharedElementCallback(object : SharedElementCallback() {
                override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                    Log.d("#Transition", "onMapSharedElements - Exit")
                }
            })

            // Event-bus handler run on the main thread: READ_SERIES defers a read-list refresh to
            // onResume, SCROLL_TOP for tab 0 rebuilds the pager, and a user-status update resets
            // userStatusCode.
            subscriptions.add(RxBase.subscribeChangedContents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { rxBFModel ->
                    if (rxBFModel.type == RxBase.ContentType.READ_SERIES) {
                        isMyReadUpdate = true
                    }else if(rxBFModel.type == RxBase.ContentType.SCROLL_TOP) {
                        val arguments = rxBFModel.arguments
                        arguments?.let {
                            if (it["tabIndex"] == 0) {
                                // Whenever tabIndex is 0, the arguments are expected to hold
                                // isCurrentTab as a Boolean, because the value is cast directly.
                                if (it["isCurrentTab"] as Boolean) {
                                    mView?.findViewById<ViewPager2>(R.id.homeViewPager)?.let {
                                        initViewPager()
                                    }
                                }
                            }
                        }
                    } else if (rxBFModel.type == RxBase.ContentType.BUFF_USER_STATUS_UPDATE) {
                        userStatusCode = 0
                        Log.d("#Transition", "BUFF_USER_STATUS_UPDATE, userStatusCode : " + userStatusCode)
                    }
                }
            )

            // Holds the fragment's enter transition until startPostponedEnterTransition is called.
            postponeEnterTransition()
        }
        if(mView != null) {
            // Both menu buttons are merged before throttling, so the 500 ms window is shared: a
            // webtoon tap followed by a novel tap 200 ms later drops the novel tap.
            mView!!.findViewById<AppCompatTextView>(R.id.homeWebtoonTv).run {
                val webtoonButton = mView!!.findViewById<AppCompatTextView>(R.id.homeWebtoonTv)
                val webtoonObservable = webtoonButton.clicks()
                    .flatMap { RxBase.clickNetworkObservable(mView!!.context) }
                    .map { HOME_MENU.WEBTOON }

                val novelButton = mView!!.findViewById<AppCompatTextView>(R.id.homeNovelTv)
                val novelObservable = novelButton.clicks()
                    .flatMap { RxBase.clickNetworkObservable(mView!!.context) }
                    .map { HOME_MENU.NOVEL }


                Observable.merge(webtoonObservable, novelObservable)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Switches menu state and starts the load first; the loading dialog shown
                        // next is dismissed by showHomeList or onfailure.
                        updateHomeMenu(it)
                        loadingDialog?.show()
                        //로그분석
                        if (it == HOME_MENU.WEBTOON) {
                            mView!!.context?.let { BFMapLog.sendMapLog(it, "view_menu", "menu", "webtoon") }
                        } else {
                            mView!!.context?.let { BFMapLog.sendMapLog(it, "view_menu", "menu", "novel") }
                        }
                        BFAILog.getInstance().sendClickLog(mView!!.context, "home",
                            listOf(BFAILog.ActionType.MAIN, BFAILog.ActionType.MENU, if (it == HOME_MENU.WEBTOON) BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL),
                            null, null, null)
                    }
            }

            // The back-to-top button rebuilds the pager, and initViewPager also hides this button
            // and its layout.
            setOnSingleClickListener(mView!!.findViewById<CardView>(R.id.homeTopScrollButton), mView!!.context) {
                mView!!.findViewById<ViewPager2>(R.id.homeViewPager).let {
                    initViewPager() } }

                
            // 퀵메뉴
            setOnSingleClickListener(mView!!.findViewById<AppCompatImageView>(R.id.homeQuickButton), mView!!.context) {
                // Logs the tap under the current menu and opens the quick menu sheet for that same
                // homeMenuState.
                activity?.let { activity ->
                    //로그분석
                    //홈메뉴: webtoon
                    if (homeMenuState == HOME_MENU.WEBTOON) {
                        mView?.context?.apply {
                            BFMapLog.sendMapLog(this, "view_quick_webtoon", "quick_menu", "quick_webtoon")
                            BFGAClickLog.sendGAClickQuickMenu(this, HOME_MENU.WEBTOON)
                        }
                    }
                    //홈메뉴: novel
                    else if (homeMenuState == HOME_MENU.NOVEL) {
                        mView?.context?.apply {
                            BFMapLog.sendMapLog(this, "view_quick_novel", "quick_menu", "quick_novel")
                            BFGAClickLog.sendGAClickQuickMenu(this, HOME_MENU.NOVEL)
                        }
                    }

                    QuickBottomMenuFragment.newInstance(homeMenuState).show(activity.supportFragmentManager, QuickBottomMenuFragment.newInstance(homeMenuState).tag)
                }
            }
        }
        return mView
    }

    /**
     * When the fragment is shown again, content reloads only if the refresh interval has passed
     * since startTime.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            context?.let { reloadHome(UserPreference.getHomeRefreshInterval(it)) }
        }
    }

    /**
     * With 0 the load is unconditional; otherwise it reloads only when elapsed millis strictly
     * exceed seconds * 1000, e.g. interval 300 with 301000 ms elapsed reloads, but exactly 300000
     * ms does not.
     */
    private fun reloadHome(seconds: Int) {
        if (seconds == 0) {
            presenter?.let {
                changeMenuColor(homeMenuState)
                it.loadData(context, homeMenuState, false)
            }
        } else {
            BFDateUtils.getLocale(context)?.let {
                if (Calendar.getInstance(it).timeInMillis - startTime > seconds * 1000) {
                    // Marks a timed reload so showHomeList shows the server popup after it.
                    if (!isReload) isReload = true
                    presenter?.let {
                        changeMenuColor(homeMenuState)
                        it.loadData(context, homeMenuState, false)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the pager from mItems: it first hides the top-scroll UI, then creates a fresh
     * adapter, and on phones a fresh page callback.
     */
    fun initViewPager() {
        if (mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility == View.VISIBLE) {
            mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility = View.GONE
            mView!!.findViewById<CardView>(R.id.homeTopScrollButton).visibility = View.GONE
            mView!!.findViewById<AppCompatImageView>(R.id.homeQuickButton).visibility = View.GONE
        }

        mItems?.run {
        if(contents == null) {

            BFAlertDialogUtils.show(requireContext(), null, "홈화면 정보를 가져오지 못했습니다.\n잠시후에 다시 시도해주세요.", "확인", null)
            // run is inline, so this return leaves initViewPager itself, after the error dialog
            // and before any adapter is created.
            return
        }
        var viewPager =  mView!!.findViewById<ViewPager2>(R.id.homeViewPager)

        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // A new adapter is built on every call, carrying the current menu state, page names and
        // the Glide manager from onAttach.
        pagerAdapter =  HomePagerAdapter(viewPager.context, this@HomeFragment, this, homeMenuState, homeItems, requestManager!!, this@HomeFragment)
        viewPager.adapter = pagerAdapter
        viewPager.isUserInputEnabled = true
        viewPager.setPageTransformer(DepthPageTransformer())



        // A tablet has a single page, so the app bar is fixed in its compact 50 dp grey form with
        // the bottom line, and no page callback is registered.
        if (BFUtils.isTablet(this@HomeFragment.requireContext())) {
            var homeAppBarLayoutParams = mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).layoutParams
            homeAppBarLayoutParams.height = BFLayoutUtils.dpToPx(viewPager.context, 50f).toInt()
            mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).layoutParams = homeAppBarLayoutParams
            mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).setBackgroundColor(ContextCompat.getColor(
                viewPager.context, R.color.grey_03))
            mView!!.findViewById<View>(R.id.seriesBaseAppbarBottomLine).visibility = View.VISIBLE

        } else {
            // Removes the callback from the previous rebuild before registering a new one, so page
            // events are handled once.
            pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                // Each page change restarts the refresh timer; page 0 gets the tall 100 dp
                // gradient bar, hides the scroll controls and starts the sensor, while the last
                // page gets the 50 dp grey bar and stops it.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    BFDateUtils.getLocale(viewPager.context)?.let { startTime = Calendar.getInstance(it).getTimeInMillis() }
                    Log.d("#SCROLLCHANGE", "onPageSelected, position : " + position)
                    if (position == 0) {

                        var homeAppBarLayoutParams = mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).layoutParams
                        homeAppBarLayoutParams.height = BFLayoutUtils.dpToPx(viewPager.context, 100f).toInt()
                        mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).layoutParams = homeAppBarLayoutParams
                        mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).background = ContextCompat.getDrawable(
                            viewPager.context, R.drawable.home_top_gradient)
                        mView!!.findViewById<View>(R.id.seriesBaseAppbarBottomLine).visibility = View.GONE

                        if(mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility  == View.VISIBLE) {
                            mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility = View.GONE
                            mView!!.findViewById<CardView>(R.id.homeTopScrollButton).visibility = View.GONE
                            mView!!.findViewById<AppCompatImageView>(R.id.homeQuickButton).visibility = View.GONE
                        }

                        // If homeItems had a single entry, position 0 would also be the last
                        // index, but this else-if means only the top-page branch runs.
                        runSensor(true)
                    } else if (position == homeItems.size - 1) {

                        var homeAppBarLayoutParams = mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).layoutParams
                        homeAppBarLayoutParams.height = BFLayoutUtils.dpToPx(viewPager.context, 50f).toInt()
                        mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).layoutParams = homeAppBarLayoutParams
                        mView!!.findViewById<AppBarLayout>(R.id.homeAppBar).setBackgroundColor(ContextCompat.getColor(
                            viewPager.context, R.color.grey_03))
                        mView!!.findViewById<View>(R.id.seriesBaseAppbarBottomLine).visibility = View.VISIBLE

                        // Only the layout and the quick button are shown here; the top button
                        // itself waits for setVisibleTopButton(true).
                        if(mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility  == View.GONE) {
                            mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility = View.VISIBLE
                            mView!!.findViewById<AppCompatImageView>(R.id.homeQuickButton).visibility = View.VISIBLE
                        }
                        runSensor(false)
                    }
                }
            }.also { viewPager.registerOnPageChangeCallback(it) }
        }
        }//end of "mItems?.run {"
    }


    /**
     * Presenter success callback: it closes the loading dialog, restarts the timer, filters and
     * stores the content, rebuilds the pager and then broadcasts that the home has loaded.
     */
    override fun showHomeList(items: MainContent, isEnterBanner: Boolean) {
        loadingDialog?.dismiss()

        BFDateUtils.getLocale(context)?.let { startTime = Calendar.getInstance(it).getTimeInMillis() }
        // 항목이 없는 레이아웃 제외 (mainType 3 은 유지)
        items.contents?.run {
            // Example: sections [code 1 with 0 items, code 3 with 0 items, code 2 with 5 items]
            // become [code 3, code 2]; code 3 must survive because onRefreshMyReadList updates
            // that section in place.
            val tempList = mutableListOf<MainContent.Content>()
            filter { it.mainType.code == 3
                    || it.itemList.isNullOrEmpty().not()
            }.forEach { tempList.add(it) }
            // Replaces contents with the filtered list, so the section objects kept in mItems are
            // the ones later edited by onRefreshMyReadList.
            items.contents = tempList
        }

        mItems = items
        initViewPager()
        // The server popup follows only a timed reload or a menu switch, not the first load or a
        // logo reload; both flags are then cleared so it shows once.
        if (isReload ||isUpdateHomeMenu) {
            context?.let {
                BFAlertDialogUtils.showPopup(it, requestManager, mItems?.popup, "") { dialog, which -> }
            }

            if (isUpdateHomeMenu) isUpdateHomeMenu = false
            if (isReload) isReload = false
        }

        // Sent after the pager is rebuilt, so listeners see the new pages.
        RxBase.updateContents(BFRxModel(RxBase.ContentType.HOME_FRAGMENT_LOAD))

    }

    /**
     * Stores the menu globally and in preferences, recolors the buttons and reloads; without a
     * context nothing changes, and without a presenter the state changes but nothing loads.
     */
    fun updateHomeMenu(menuState: String) {
        context?.let {
            BuffInfo.getInstance().menuState = menuState
            UserPreference.setHomeType(it, menuState)
            changeMenuColor(menuState)
            homeMenuState = menuState
            presenter?.let { presenter ->
                if (!isUpdateHomeMenu) isUpdateHomeMenu = true
                presenter.loadData(it, homeMenuState, false) }
        }
    }

    /**
     * Needs mView to be inflated; a menuState matching neither HOME_MENU value leaves both buttons
     * as they are.
     */
    private fun changeMenuColor(menuState : String) {
        val webtoonBtn = mView!!.findViewById<AppCompatTextView>(R.id.homeWebtoonTv)
        val novelBtn = mView!!.findViewById<AppCompatTextView>(R.id.homeNovelTv)

        if (menuState == HOME_MENU.WEBTOON) {
            webtoonBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            webtoonBtn.typeface = ResourcesCompat.getFont(requireContext(), R.font.spoqa_han_sans_bold)
            novelBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_08))
            novelBtn.typeface = ResourcesCompat.getFont(requireContext(), R.font.spoqa_han_sans_regular)
        } else if (menuState == HOME_MENU.NOVEL) {
            novelBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            novelBtn.typeface = ResourcesCompat.getFont(requireContext(), R.font.spoqa_han_sans_bold)
            webtoonBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_08))
            webtoonBtn.typeface = ResourcesCompat.getFont(requireContext(), R.font.spoqa_han_sans_regular)
        }
    }

    /**
     * Jumps to page 1, which on phones is the List page.
     */
    override fun onSwipeChange() {
        mView?.let { it.findViewById<ViewPager2>(R.id.homeViewPager)?.let { it.currentItem = 1 } }
    }

    /**
     * Showing makes both the layout and the button visible; hiding removes only the button, and
     * only while the layout is visible, leaving the layout on screen.
     */
    override fun setVisibleTopButton(isVisible : Boolean) {
        if (isVisible ) {
            if(mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility  == View.GONE) {
                mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility = View.VISIBLE
            }
            mView!!.findViewById<CardView>(R.id.homeTopScrollButton).visibility = View.VISIBLE
        }else {
            if(mView!!.findViewById<ConstraintLayout>(R.id.homeTopScrollLayout).visibility  == View.VISIBLE) {
                mView!!.findViewById<CardView>(R.id.homeTopScrollButton).visibility = View.GONE
            }

        }
    }

    /**
     * Restarts the refresh timer on each scroll, so the interval counts from the user's last
     * scroll.
     */
    override fun onHomeScrolled() {
        Log.d("#onHomeScrolled", "onHomeScrolled")
        BFDateUtils.getLocale(context)?.let { startTime = Calendar.getInstance(it).getTimeInMillis() }
    }

    /**
     * Lets a caller stop or allow page swipes; it requires the view to exist.
     */
    override fun setUserInputEnabled(isUserInputEnabled: Boolean) {
        mView!!.findViewById<ViewPager2>(R.id.homeViewPager).isUserInputEnabled = isUserInputEnabled
    }

    /**
     * An empty list triggers a full reload; otherwise the items of the code 3 section are replaced
     * in place and the list adapter is refreshed.
     */
    override fun onRefreshMyReadList(myReadList: MutableList<MainContent.Content.MainItem>) {
        if(myReadList.isEmpty()) {
            presenter?.let {
                changeMenuColor(homeMenuState)
                it.loadData(context, homeMenuState, false)
            }
        }
        else {
            var pager: ViewPager2? = null
            mItems?.contents?.find { it.mainType.code == 3 }?.itemList?.let {
                it.clear()
                it.addAll(myReadList)

                pager = mView!!.findViewById<ViewPager2>(R.id.homeViewPager).apply {
                    // pager is assigned as soon as the code 3 section with a non-null itemList is
                    // found, so a null pager below means no such section existed.
                    if (adapter is HomePagerAdapter) { run { (adapter as HomePagerAdapter).refreshListAdapter() }}
                }
            }

            // With no code 3 section to update, it falls back to a full reload.
            if (pager==null) {
                presenter?.let {
                    changeMenuColor(homeMenuState)
                    it.loadData(context, homeMenuState, false)
                }
            }
        }
    }

    /**
     * On each resume: log the menu, apply a pending read-list refresh, handle a pending deep link,
     * then reload if the interval has passed.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            BFGALog.sendGAHomeMenuLog(it, homeMenuState)
        }
        if (isMyReadUpdate) {
            isMyReadUpdate = false
            // The flag is cleared before this check, so a refresh skipped because nothing has
            // loaded yet is not retried.
            if(presenter != null &&  mItems != null) {
                changeMenuColor(homeMenuState)
                presenter?.refreshMyReadList(context, homeMenuState)
            }
        }

        // Push에 의한 실행인 경우
        if (BuffInfo.getInstance().pushUrl != null) {
            // A push URL wins over the AppsFlyer link; it is cleared only after being handled with
            // a context.
            context?.let {
                BFSchemeUtils.handleUrlSchemeData(it, BuffInfo.getInstance().pushUrl)
                BuffInfo.getInstance().pushUrl = null
            }
        } else if(BuffInfo.getInstance().appsFlyerAfDp != "") {
            // Runs only without a push URL; the stored link is parsed and then blanked even when
            // context is null, so it is handled at most once.
            context?.let { BFSchemeUtils.handleUrlSchemeData(it, Uri.parse(BuffInfo.getInstance().appsFlyerAfDp)) }
            BuffInfo.getInstance().appsFlyerAfDp = ""
        }

        // Home 새로고침 여부 확인
        context?.let { reloadHome(UserPreference.getHomeRefreshInterval(it)) }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * errorCode and errorMessage are ignored; every failure shows the same retry dialog.
     */
    override fun onfailure(errorCode: String, errorMessage: String) {
        loadingDialog?.dismiss()
        context?.let { BFAlertDialogUtils.show(it, null, "홈화면 정보를 가져오지 못했습니다.\n잠시후에 다시 시도해주세요.", "확인", null) }
    }




    /**
     * Forwards to the adapter and does nothing before the first pager build.
     */
    fun runSensor(isRun : Boolean) {
        pagerAdapter?.runSensor(isRun)
    }

    /**
     * Runs only while BuffInfo holds no promotion popup; a server popup comes first and leads to
     * bottomBanner only when its button value is 1, otherwise bottomBanner runs at once.
     */
    fun showHomeBanner(userStatusCode : Int?) {
        // 서버에서 받은 팝업이 있으면 먼저 노출
        context?.let {
            if(BuffInfo.getInstance().BMPromotionPopup == null)
                if (mItems?.popup != null ) {
                    BFAlertDialogUtils.showPopup(it, requestManager, if (mItems != null) mItems?.popup else null, ""
                    ) { button, which ->
                        if(button == 1) {
                            bottomBanner(userStatusCode)
                        }
                    }
                }else {
                    bottomBanner(userStatusCode)
                }
        }
    }



    /**
     * Status code 4 suppresses the bottom banner and null allows it; everything else happens only
     * when the top task's activity class name contains MainActivity.
     */
    private fun bottomBanner(userStatusCode : Int?) {
        // 하단 배너 노출 조건 확인
        var isPopup = true
        if(userStatusCode != null) {
                isPopup = userStatusCode != 4
        }

        activity?.let { activity ->
            var activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val list = activityManager.getRunningTasks(1)
            if (list.isNotEmpty()) {
                if(list[0].topActivity?.className?.contains("MainActivity") ?: false) {
                    context?.let { mContext ->
                        if(UserPreference.isTodayClosed(mContext, "mainEnter") || !isPopup) {
                            context?.let {
                                val map = UserPreference.getEpisodeFollowUpData(it)
                                if(map != null && map.size > 0) { showFollowUpPopup(map["seriesTitle"], map["seriesIdx"], map["episodeTitle"], map["episodeIdx"]) }
                            }
                        } else {

                            presenter?.let {
                                // An AppsFlyer launch skips the banner once and resets the flag,
                                // so the next call loads it.
                                if (!BuffInfo.getInstance().isAppsFlyer) {
                                    it.loadBottomBanner(mContext)
                                } else {
                                    BuffInfo.getInstance().isAppsFlyer = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 이어보기 팝업
    private fun showFollowUpPopup(seriesTitle : String?, seriesIdx : String?, episodeTitle : String?, episodeIdx : String?) {
        // Offers to resume the saved episode; OK opens it after a network check, and Cancel clears
        // the saved data.
        context?.let { mContext -> BFAlertDialogUtils.show(  mContext,  seriesTitle, "감상 중이던 작품을\n이어서 감상하시겠습니까?", "보러가기", "닫기",
            object: BFAlertDialogUtils.OnBFDialogListener
            {
                override fun onOpened() {
                    super.onOpened()
                }

                override fun onInit(dialog: DefaultDialog) {
                    // The dialog cannot be cancelled, so it closes only through one of its
                    // buttons.
                    dialog.setCancelable(false)

                    // 제목은 한 줄로 표시
                    dialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView)?.let {
                        it.maxLines = 1
                        it.ellipsize = TextUtils.TruncateAt.END
                    }

                    // 팝업 가운데 정렬
                    dialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                    dialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER

                    super.onInit(dialog)
                }
                override fun onClickButtons(di: DialogInterface?, which: Int): Boolean {
                    return super.onClickButtons(di, which)
                }
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    mContext.apply {
                        BFUtils.showNetworkWarningDialog(this) {
                            // Only callback values 0 and 2 continue; any other value does nothing.
                            if (it == 0 || it == 2) {
                                // Runs in the fragment's lifecycleScope on the main thread, so it
                                // is cancelled if the fragment is destroyed.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // A missing index becomes 0.
                                    val seriesIndex = seriesIdx?.toInt() ?: 0
                                    val episodeIndex = episodeIdx?.toInt() ?: 0
                                    val episodeData = presenter?.getEpisodeInfo(this@apply, seriesIndex, episodeIndex)
                                    // Found: open the viewer with both indices and clear the saved
                                    // follow-up so it is not offered again; not found: explain,
                                    // then drop the series' read records and open the series home.
                                    if (episodeData != null) {
                                        BFMapLog.sendMapLog(this@apply, "popup_continue", "convenience", "go",seriesIdx.toString())

                                        val intent = Intent(this@apply, ViewerActivity::class.java)
                                        seriesIdx?.let { intent.putExtra("seriesIdx", it.toInt()) }
                                        episodeIdx?.let { intent.putExtra("episodeIdx", it.toInt()) }

                                        UserPreference.clearEpisodeFollowUpData(this@apply)
                                        this@apply.startActivity(intent)

                                    } else {
                                        BFAlertDialogUtils.show(this@apply,
                                            "",
                                            "해당 화차는 감상할 수 없는 상태입니다.\n작품 홈에서 확인해주세요.",
                                            "확인",
                                            object : BFAlertDialogUtils.OnBFDialogListener {
                                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                                    db?.episodeReadDao()?.run {
                                                        remove(seriesIdx?.toInt() ?: 0)
                                                        removeInfo(seriesIdx?.toInt() ?: 0)
                                                    }
                                                    UserPreference.clearEpisodeFollowUpData(this@apply)

                                                    val intent = Intent(this@apply, SeriesHomeActivity::class.java)
                                                    intent.putExtra("seriesIdx", seriesIdx?.toInt() ?: 0)
                                                    this@apply.startActivity(intent)
                                                    return super.onClickOk(dialog, which)
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Returns immediately; the viewer opens later, from the network dialog
                    // callback and the coroutine.
                    return super.onClickOk(dialog, which)
                }

                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    mContext.apply {
                        BFMapLog.sendMapLog(this, "popup_continue", "convenience", "close")
                        // Clears the saved follow-up by writing nulls, and only when the stored
                        // map has entries.
                        UserPreference.getEpisodeFollowUpData(this)?.let { if (it.size  > 0) { UserPreference.setEpisodeFollowUpData(this, null, null, null, null) } }
                    }
                    return super.onClickCancel(dialog, which)
                }
            }
        ) }
    }

    /**
     * Shows the banner only if its banner value is non-empty, using request code 200, which
     * onActivityResult matches, and a fade transition.
     */
    override fun onBottomBanner(banner: Banner) {
        if (!banner?.banner.isNullOrEmpty()) {
            context?.run {
                startActivityForResult(
                    Intent(this,  BottomBannerActivity::class.java).apply { this.putExtra( "bundle", Bundle().apply{ putParcelable("banner", banner) }) }, 200)
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Reacts only to request 200; either close result from the banner activity leads to the
     * follow-up popup if one is saved, and other results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 200) {
            // 하단 배너를 닫은 경우
            val isCloseButton = (resultCode == BottomBannerActivity.CLOSE_BUTTON_CLICK)
            val isTodayCloseButton =  (resultCode == BottomBannerActivity.TODAY_CLOSE_BUTTON_CLICK)

            if(isCloseButton || isTodayCloseButton) {
                // 하단 배너 후 보던 회차 팝업
                context?.let { UserPreference.getEpisodeFollowUpData(it)?.let { if(it.size > 0) { showFollowUpPopup(it["seriesTitle"], it["seriesIdx"], it["episodeTitle"], it["episodeIdx"]) } } }
            }

        }
    }

    /**
     * Releases the same resources that onCreateView clears before rebuilding.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
        presenter?.unsubscribe()
        loadingDialog?.dismiss()
    }
}
