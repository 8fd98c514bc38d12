/*
 * Hosts the app's main screen: a toolbar, a bottom bar with five tabs, and a container. Each tab's
 * fragment is created on its first tap and is then hidden and shown rather than replaced. onCreate
 * wires everything once: it mounts the home fragment, puts the RxBase content, badge and API-error
 * streams into the subscriptions composite, and starts the app-info timer. onResume and onPause
 * add and drop a network-error subscription. After the home fragment's first load, a push chain
 * runs: either a first-run agreement dialog or a sync through MainPresenterImpl, then the server
 * message, the welcome event popup, the daily coin popup and the home banner. Login and logout
 * notices rebuild or drop the home fragment.
 */
package com.sybenex.android.buff.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.fragment.HomeFragment
import com.sybenex.android.buff.fragment.main.MoreTabFragment
import com.sybenex.android.buff.fragment.main.MyTabFragment
import com.sybenex.android.buff.fragment.main.NotificationTabFragment
import com.sybenex.android.buff.fragment.main.SearchTabFragment
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnBackPressedListener
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.DailyEventCoinPopupInfo
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.presenterimpl.MainPresenterImpl
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFTimerUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MainView
import com.sybenex.android.mop.NcLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.activity_main.*
import java.util.concurrent.TimeUnit

/**
 * Acts as its own MainView.View for MainPresenterImpl, its own BaseListener, the click listener of
 * all five tab layouts and a login observer, so most overrides below are entered from those
 * sources.
 */
class MainActivity : BaseActivity(), MainView.View, BaseActivity.BaseListener, View.OnClickListener, OnLoginAndLogoutObserver {

    /**
     * Refers to the activity from inside the anonymous dialog listeners, where this would mean the
     * listener; the presenter calls receive it as their first argument.
     */
    private val self: MainActivity = this
    private var fragmentManager: FragmentManager? = null

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first press always shows the toast.
     */
    private var mBackWait: Long = 0
    /**
     * Tab index from the previous onClick, -1 before any tap or after a click on an unknown view;
     * compared with the new index to detect a repeated tap on the same tab.
     */
    private var beforeTabIndex = -1

    /**
     * Holds the long-lived Rx subscriptions of the activity; clear in onDestroy disposes all of
     * them.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Live only between onResume and onPause; replaced on each resume so at most one such
     * subscription exists.
     */
    var networkStateSub: Disposable? = null
    var apiErrorWithUrlSub: Disposable? = null

    /**
     * Last choice in the push agreement dialog: -1 none yet, 0 agree, 1 decline. Only 0 leads to
     * the device-settings prompt in onShowPromotionAndNightPushMessage.
     */
    private var pushOnOFFButton: Int = -1

    /**
     * Set after the first HOME_FRAGMENT_LOAD event so the push dialog chain starts only once per
     * activity instance.
     */
    private var isFirstHomeLoad = false

    /**
     * App info from the launch intent; read later by the daily coin popup and the push status
     * sync.
     */
    private var buffInfo: Info? = null

    private var homeStateIndex: Int = 0
    /**
     * Index of the selected tab in currentPageList, set in each onClick branch before the click
     * logs read it.
     */
    private var currentTab: Int = 0
    /**
     * Keeps a second agreement dialog from stacking; set when the dialog initialises and cleared
     * when onShowPromotionAndNightPushMessage closes it.
     */
    private var isshowPromotionAndNightPushDialog: Boolean = false
    private var promotionAndNightPushDialog: DefaultDialog? = null

    /**
     * Page names for the click logs, ordered like the tab indexes 0 to 4 that onClick and
     * updateNotification use.
     */
    private val currentPageList: List<String> = listOf("home", "search", "my", "alarm", "more")

    private var presenterImpl: MainPresenterImpl? = null

    /**
     * Tab fragments are created on first tap and kept; a null field means the fragment is absent,
     * so the next tap on that tab adds a new one.
     */
    private var homeFragment: HomeFragment? = null
    private var searchTabFragment: SearchTabFragment? = null
    private var myTabFragment: MyTabFragment? = null
    private var notificationTabFragment: NotificationTabFragment? = null
    private var moreTabFragment: MoreTabFragment? = null

    /**
     * Cleared when the app opens from a push URL or deep link; showDailyCoinPopup then skips the
     * home banner, except after OK in the coin dialog.
     */
    private var isOpenHomeBanner: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        BFLoginAndLogoutObservable.registerObserver(this)
        setListener(this)
        setSupportActionBar(homeToolbar)

        // The status code is passed to HomeFragment and threaded through the push and popup chain
        // to the home banner; it is 0 when the extra is missing.
        buffInfo = intent.getParcelableExtra("info")
        val params = intent.getIntExtra("buffUserStatusCode", 0)

        BFLoginAndLogoutObservable.init(BFRemoteDataSourceImpl())

        //Firebase Analytics 작업
        FirebaseApp.initializeApp(this)
        // Analytics collection is off for the RC and OPDEV server types and on for every other
        // one.
        if (BFUtils.APIServer == BFUtils.ServerType.RC || BFUtils.APIServer == BFUtils.ServerType.OPDEV)
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false)
        else
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        // Created before any dialog or subscription below can call it; onDestroy unsubscribes it.
        presenterImpl = MainPresenterImpl(this)

        BFUtils.getAdIdThread(this)

        // Sets the network notification setting to ON only when it was never stored, so an earlier
        // user choice is kept.
        if (DevicePreference.getNetworkNotificationActive(this) == null) {
            DevicePreference.setNetworkNotificationActive(this, DevicePreference.NETWORK_NOTIFICATION_ACTIVE_ON)
        }

        fragmentManager = supportFragmentManager

        // The field is null on a fresh instance, so this block runs on each onCreate; replace
        // drops whatever the container already held.
        if (homeFragment == null) {
            val bundle = Bundle()
            bundle.putInt("buffUserStatusCode", params)

            homeFragment = HomeFragment()
            homeFragment?.arguments = bundle
            homeFragment?.let {
                // commitAllowingStateLoss lets the transaction run even after the activity state
                // was saved, at the cost of not keeping it in that state.
                fragmentManager!!.beginTransaction().replace(R.id.main_container, it).commitAllowingStateLoss()
                // Home starts with its sensor running; onClick turns it off on every tab change
                // and back on only for the home tab.
                it.runSensor(true)
            }
            // Draws home as selected and the other icons off, with the notice badge if one is
            // stored.
            updateNotification(0)
        }

        if (UserPreference.getNotificationBadge(this)) {
            noticeTabImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_menu_notice_notification_1))
        }

        // Each badge value is stored first, so later calls to updateNotification draw the same
        // state.
        subscriptions.add(RxBase.notificationBadge().observeOn(AndroidSchedulers.mainThread()).subscribe {
            UserPreference.setNotificationBadge(this, it)

            // The first visible fragment is taken as the current tab.
            val fragment = supportFragmentManager.fragments.firstOrNull { it.isVisible }
            // On the notice tab the badge is consumed at once: the stored flag goes back to false
            // and the selected icon stays. Elsewhere a true value shows the badge icon, while
            // false leaves the icon unchanged until updateNotification redraws it.
            if (fragment is NotificationTabFragment) {
                UserPreference.setNotificationBadge(this, false)
                noticeTabImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_menu_notice_on))
            } else if (it) {
                noticeTabImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_menu_notice_notification_1))
            }
        })

        // The throttle sits after the type filter, so only a timer-refresh event opens a 5-second
        // window in which later timer refreshes are dropped here. For example, refreshes at 0 ms,
        // 3000 ms and 5200 ms let only the first and third through. Types that must never be
        // dropped are handled by the unthrottled subscription below.
        subscriptions.add(RxBase.subscribeChangedContents()
                .filter { it.type == RxBase.ContentType.APP_INFO_TIMER_REFRESH }
                .throttleFirst(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { rxModel ->
                    when (rxModel.type) {
                        RxBase.ContentType.APP_INFO_TIMER_REFRESH -> {
                            BFTimerUtils.reStartTimer(this)
                        }
                        else -> {
                            //nothing
                        }
                    }
                })

        // Unthrottled stream for events that must each be handled; it reads the same source
        // independently of the throttled one above.
        subscriptions.add(RxBase.subscribeChangedContents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { rxModel ->
                    when (rxModel.type) {
                        RxBase.ContentType.NSHOP_POPUP_BUTTON_CLICK -> {
                            // Shows the home banner with the launch status code.
                            homeFragment?.showHomeBanner(params)
                        }
                        RxBase.ContentType.HOME_FRAGMENT_LOAD -> {
                            // Only the first home load starts the push dialog chain; later reloads
                            // are ignored.
                            if (!isFirstHomeLoad) {
                                showPromotionAndNightPushDialog(buffInfo, params)
                                isFirstHomeLoad = true
                            }
                        }
                        else -> {

                        }
                    }
                })

        homeTabLayout.setOnClickListener(this)
        searchTabLayout.setOnClickListener(this)
        myTabLayout.setOnClickListener(this)
        noticeTabLayout.setOnClickListener(this)
        moreTabLayout.setOnClickListener(this)

        // Status code 4 opens SecessionActivity on top of this screen, carrying the same code.
        if (params == 4) {
            val intent = Intent(this, SecessionActivity::class.java)
            intent.putExtra("buffUserStatusCode", params)
            startActivity(intent)
        }

        // push Url 또는 AppsFlyer 딥링크가 있을 경우 홈 배너를 열지 않고, 에피소드 정보 삭제
        if (BuffInfo.instance.pushUrl != null || BuffInfo.instance.appsFlyerAfDp != "") {
            // Blocks the automatic home banner in showDailyCoinPopup.
            isOpenHomeBanner = false
            val episodeFollowUpData = UserPreference.getEpisodeFollowUpData(this)
            // Stored follow-up data is cleared only when it is present and has entries.
            if  (episodeFollowUpData != null &&
                    episodeFollowUpData.size > 0 )
            {
                UserPreference.setEpisodeFollowUpData(this, null, null, null, null)
            }
        }

        //신서버 SyncToonPush / oldPush => updateToonPush
        if (UserPreference.getPromotionPushActive(this) == null
                || UserPreference.getNightPushActive(this) == null) {
            // The error stream is chosen once, here. With no stored promotion or night setting,
            // updatePushDevice errors are watched and shown in a confirm dialog; otherwise
            // syncPushDevice errors get a retry dialog. The choice holds until the activity is
            // recreated.
            apiErrorWithUrlSub = RxBase.apiErrorWithUrl()
                    .filter { listOf("updatePushDevice").contains(it.apiName) }
                    .filter { !listOf("909090", "909093").contains(it.response.error.code) }
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .flatMap { BFError.getTypeAndMessageObservable(this, it.response.error.code) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The resolved list holds the error type at index 0 and a message at index
                        // 1; a null message falls back to a generic text that carries the type.
                        val errorType = it[0]
                        var errorMessage = it[1] ?: "알 수 없는 오류가 발생하였습니다.($errorType)"
                        // Types 1100004, 1100005 and 1100006 keep the resolved message; any other
                        // type gets the generic text, so a server message is never shown for it.
                        when (errorType) {
                            "1100004" -> {
                                showPromotionAndNightPushErrorDialog(errorMessage)
                            }
                            "1100005" -> {
                                showPromotionAndNightPushErrorDialog(errorMessage)
                            }
                            "1100006" -> {
                                showPromotionAndNightPushErrorDialog(errorMessage)
                            }
                            else -> {
                                errorMessage = "알 수 없는 오류가 발생하였습니다.($errorType)"
                                showPromotionAndNightPushErrorDialog(errorMessage)
                            }
                        }

                    }
        }
        else
        {
            // Codes 909090 and 909093 are left out, and debounce keeps only the last error of a
            // burst, emitted after 200 ms of quiet. For example, errors at 0 ms and 150 ms show a
            // single dialog, for the second error, near 350 ms.
            apiErrorWithUrlSub = RxBase.apiErrorWithUrl()
                    .filter { listOf("syncPushDevice").contains(it.apiName) }
                    .filter { !listOf("909090", "909093").contains(it.response.error.code) }
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .flatMap { BFError.getTypeAndMessageObservable(this, it.response.error.code) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val errorType = it[0]
                        var errorMessage = it[1] ?: "알 수 없는 오류가 발생하였습니다.($errorType)"
                        // Same type handling as the other branch, but every case leads to the
                        // retry dialog.
                        when (errorType) {
                            "1100004" -> {
                                syncPushErrorDialog(errorMessage)
                            }
                            "1100005" -> {
                                syncPushErrorDialog(errorMessage)
                            }
                            "1100006" -> {
                                syncPushErrorDialog(errorMessage)
                            }
                            else -> {
                                errorMessage = "알 수 없는 오류가 발생하였습니다.($errorType)"
                                syncPushErrorDialog(errorMessage)
                            }
                        }

                    }
        }


        // Added to the composite so that onDestroy disposes it along with the rest.
        subscriptions.add(apiErrorWithUrlSub!!)

        //aiLog,buffLog
        if (!UserPreference.isFunnelFirstOpen(this)) {
            BFMapLog.sendMapLog(this, "app_open_1st", "funnel")
            UserPreference.setFunnelFirstOpen(this, true)

            // 최초 실행 시 설치 로그 전송
            NcLogger.sendInstallLog(null, null)
        }

        // Start and visit logs are sent on every onCreate; sendEndLog is called in onDestroy.
        BFMapLog.sendStartLog(this)
        BFMapLog.sendfunnelMonthVisit(this)
        BFMapLog.sendAFAppOpenDailyLog(this)

        // The timer runs until onDestroy cancels it; APP_INFO_TIMER_REFRESH events restart it in
        // between.
        BFTimerUtils.startTimer(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Elvis binds tighter than !=, so a missing extra compares as an empty string and is
        // ignored; any other value replays the home tab click through onClick.
        if (intent?.getStringExtra("showHome") ?: "" != "") {
            homeTabLayout.callOnClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing an earlier subscription, which CompositeDisposable also disposes, leaves a
        // single network listener.
        if (networkStateSub != null)
            subscriptions.remove(networkStateSub!!)

        // Both streams are cast to a common response type and merged; only codes 909091 and 909092
        // pass this filter, and only 909091 acts below.
        networkStateSub = Observable
                .merge(RxBase.apiError() as Observable<BFResponse<Any>>, RxBase.networkError() as Observable<BFResponse<Any>>)
                .filter { listOf("909091", "909092").contains(it.error.code) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Acts only when a promotion or night setting is stored. Visible fragments are
                    // detached and re-attached so their views are rebuilt; hidden ones are removed
                    // and their fields nulled, so the next tap on those tabs creates them fresh.
                    if (UserPreference.getPromotionPushActive(this) != null || UserPreference.getNightPushActive(this) != null) {
                        if (it.error.code == "909091") {
                            BFUtils.networkFail = false
                            for (fragment in supportFragmentManager.fragments) {
                                if (fragment.isVisible) {
                                    fragmentManager!!.beginTransaction()
                                            .detach(fragment)
                                            .attach(fragment).commit()
                                } else {
                                    fragmentManager!!.beginTransaction()
                                            .remove(fragment).commitAllowingStateLoss()
                                    // Matches by equality against the stored fields; a fragment
                                    // held in none of them is removed without clearing any field.
                                    when (fragment) {
                                        homeFragment -> {
                                            homeFragment = null
                                        }
                                        searchTabFragment -> {
                                            searchTabFragment = null
                                        }
                                        myTabFragment -> {
                                            myTabFragment = null
                                        }
                                        notificationTabFragment -> {
                                            notificationTabFragment = null
                                        }
                                        moreTabFragment -> {
                                            moreTabFragment = null
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
        subscriptions.add(networkStateSub!!)

        // Paired with STOP_SCROLL in onPause, so RxBase listeners learn when the screen enters and
        // leaves the foreground.
        RxBase.updateContents(BFRxModel(RxBase.ContentType.START_SCROLL))
    }

    override fun onPause() {
        super.onPause()
        // With the subscription dropped, errors that arrive while paused do not rebuild fragments.
        if (networkStateSub != null)
            subscriptions.remove(networkStateSub!!)
        networkStateSub = null

        RxBase.updateContents(BFRxModel(RxBase.ContentType.STOP_SCROLL))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the welcome event page opened from the full-image popup is handled. On RESULT_OK
        // its status code, or 0 if absent, goes on to the daily coin popup; any other result ends
        // the chain there.
        when (requestCode) {
            RequestCode.WelcomeEvent -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val buffUserStatusCode = data?.getIntExtra("buffUserStatusCode", 0) ?: 0
                        showDailyCoinPopup(buffUserStatusCode)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        var isFinish = true
        // Every fragment implementing OnBackPressedListener is asked, and the value from the last
        // such fragment in the list decides; with none, isFinish stays true.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            supportFragmentManager.fragments.forEach {
                if (it is OnBackPressedListener) {
                    isFinish = it.onBackPressed()
                }
            }
        }

        //Fragment에서 뒤로가기를 처리하지 않은 경우 종료 처리
        if (isFinish) {
            // Exit needs two presses within 2000 ms. For example, with the toast shown at 10000
            // ms, a press at 11500 ms finishes the activity, while a press at 12500 ms shows the
            // toast again and starts a new window.
            if (System.currentTimeMillis() - mBackWait >= 2000) {
                mBackWait = System.currentTimeMillis()
                BFToast.show(this, "'뒤로' 버튼을 한 번 더 누르시면 종료됩니다.")
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        BFTimerUtils.cancelTimer()
        BFMapLog.sendEndLog(this)
        BFLoginAndLogoutObservable.unregisterObserver(this)
        presenterImpl?.unsubscribe()
        // clear disposes every subscription in the composite, including networkStateSub and
        // apiErrorWithUrlSub, and leaves the composite itself usable.
        subscriptions.clear()
    }

    /**
     * Non-cancelable retry dialog for syncPushDevice errors; OK resends the full stored push
     * state, and a new failure returns through the error stream and shows the dialog again.
     */
    private fun syncPushErrorDialog(printMessage: String) {
        BFAlertDialogUtils.show(this, "", printMessage, "재시도", object : BFAlertDialogUtils.OnBFDialogListener {
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                defaultDialog.setCancelable(false)
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
            }

            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                sendSyncPushDevice()
                return super.onClickOk(dialog, which)
            }
        })
    }

    /**
     * Non-cancelable dialog for updatePushDevice errors; OK calls updateInterestToonPushDevice
     * again.
     */
    private fun showPromotionAndNightPushErrorDialog(printMessage: String) {
        BFAlertDialogUtils.show(this, "", printMessage, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                defaultDialog.setCancelable(false)
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
            }

            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                presenterImpl?.updateInterestToonPushDevice(self)
                return super.onClickOk(dialog, which)
            }
        })
    }

    /**
     * promotion-push,night-push 상태를 검사하고 처리한다.
     */
    override fun showPromotionAndNightPushDialog(response: Info?, buffUserStatusCode: Int) {
        // The agreement flow runs while either setting is unstored; once both are stored, the
        // presenter syncs the push status instead.
        if (UserPreference.getPromotionPushActive(this) == null ||
                UserPreference.getNightPushActive(this) == null) {
            // Values sent when the user answers: nightPushActive follows the night checkbox
            // toggles, and promotionPushActive becomes 1 only on OK.
            var promotionPushActive = "0"
            var nightPushActive = "1"

            // The interest setting is sent each time this branch runs, whether or not the dialog
            // is shown.
            presenterImpl?.updateInterestToonPushDevice(self)
            if (!isshowPromotionAndNightPushDialog) {
                BFAlertDialogUtils.show(this, R.layout.layout_push_agree, "", "알림받기", "혜택 안받기", object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)

                        // The dialog is kept so onShowPromotionAndNightPushMessage can close it,
                        // and the guard stops a second one from opening.
                        isshowPromotionAndNightPushDialog = true
                        promotionAndNightPushDialog = defaultDialog

                        defaultDialog.setCancelable(false)


                        Glide.with(this@MainActivity).load("${BFUtils.getCDNUrl(this@MainActivity)}${UserPreference.getPushSettingPopupContentsImageUrl(this@MainActivity)}").into(defaultDialog.findViewById<AppCompatImageView>(R.id.pushAgreeImageView))

                        // Tapping the whole night row flips the checkbox and the night value
                        // together, keeping the two in step.
                        defaultDialog.findViewById<ConstraintLayout>(R.id.pushAgreeNightLayout).setOnClickListener {
                            if (defaultDialog.findViewById<CheckBox>(R.id.pushAgreeNightCheckBox).isChecked) {
                                defaultDialog.findViewById<CheckBox>(R.id.pushAgreeNightCheckBox).isChecked = false
                                nightPushActive = "0"
                            } else {
                                defaultDialog.findViewById<CheckBox>(R.id.pushAgreeNightCheckBox).isChecked = true
                                nightPushActive = "1"
                            }
                        }
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // Set before the network check, so an OK while offline still records the
                        // agree choice.
                        pushOnOFFButton = 0
                        // While offline nothing is sent; clickNetworkCheck is signalled instead.
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MainActivity)) {
                            RxBase.clickNetworkCheck().onNext(true)
                        } else {
                            promotionPushActive = "1"
                            // Values and types pair by position, with type 1 for promotion and
                            // type 3 for night. For example, OK with the night box unchecked sends
                            // "1,0" for "1,3".
                            presenterImpl?.updatePushDevice(self, "$promotionPushActive,$nightPushActive", "1,3", promotionPushActive, nightPushActive, buffUserStatusCode)
                            BFMapLog.sendMapLog(this@MainActivity, "push", "push", "first_agree")
                        }
                        // Both buttons return false; the dialog is closed from
                        // onShowPromotionAndNightPushMessage through the stored reference.
                        return false
                    }

                    // Decline sends 0 for both settings whatever the checkbox shows, that is "0,0"
                    // for "1,3"; pushOnOFFButton changes only when online.
                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MainActivity)) {
                            RxBase.clickNetworkCheck().onNext(true)
                        } else {
                            pushOnOFFButton = 1
                            promotionPushActive = "0"
                            nightPushActive = "0"
                            presenterImpl?.updatePushDevice(self, "$promotionPushActive,$nightPushActive", "1,3", promotionPushActive, nightPushActive, buffUserStatusCode)
                            BFMapLog.sendMapLog(this@MainActivity, "push", "push", "first_later")
                        }
                        return false
                    }

                })
            }
        } else {
            // Both settings are stored, so the presenter syncs them using the launch info.
            presenterImpl?.syncPushStatus(self, response, buffUserStatusCode)
        }
    }

    /**
     * 네트워크 연결을 확인한 뒤 push 상태 동기화를 다시 요청한다.
     */
    override fun onSyncPushStatusRetry() {
        // Offline, a notice is shown and its OK still calls sendSyncPushDevice; online, the sync
        // is sent at once.
        val networkConnected = BFNetworkTypeCheckManager.isNetworkConnected(this)
        if (!networkConnected) {
            BFAlertDialogUtils.show(this, "네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)
                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    sendSyncPushDevice()
                    return super.onClickOk(dialog, which)
                }
            })
        } else {
            sendSyncPushDevice()
        }
    }

    /**
     * 여기서는 Button UI 동작에 대한 값은 전달하지 않는다
     */
    private fun sendSyncPushDevice() {
        // Each unstored setting is sent as 0. Values and the types "2,1,3" align by position:
        // interest, then promotion, then night. For example, interest unset, promotion 1 and night
        // 0 give "0,1,0".
        var interestToonPushActive = UserPreference.getInterestToonPushActive(this)
        if(interestToonPushActive == null) interestToonPushActive = "0"
        var promotionPushActive = UserPreference.getPromotionPushActive(this)
        if(promotionPushActive == null) promotionPushActive = "0"
        var nightPushActive = UserPreference.getNightPushActive(this)
        if(nightPushActive == null) nightPushActive = "0"
        presenterImpl?.syncPushDevice(self, "$interestToonPushActive,$promotionPushActive,$nightPushActive", "2,1,3",
                interestToonPushActive, promotionPushActive,nightPushActive)
    }

    /**
     * Last popup of the welcome chain, leading to the home banner.
     */
    private fun showDailyCoinPopup(buffUserStatusCode: Int) {
        val dailyEventCoinPopupInfo: DailyEventCoinPopupInfo? = buffInfo?.dailyEventCoinPopupInfo ?: null

        if (dailyEventCoinPopupInfo != null) {
            // Popup flag 1 shows the coin dialog, whose OK shows the home banner even when
            // isOpenHomeBanner is false. Any other flag, or no popup info at all, shows the banner
            // only when isOpenHomeBanner is true.
            if (buffInfo!!.dailyEventCoinPopupInfo!!.popupOpenFlag == 1) {
                BFAlertDialogUtils.show(this, R.layout.layout_popup_daily_event_coin, "", "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setCancelable(false)
                        // A missing coin value is shown as 0.
                        defaultDialog.findViewById<AppCompatTextView>(R.id.dailyEventCoin).text = (buffInfo?.dailyEventCoinPopupInfo?.coin ?: 0).toString()

                        val endDate = BFDateUtils.parse(this@MainActivity, buffInfo?.dailyEventCoinPopupInfo?.eventCoinGiveEndDt)!!
                        // getFeaDay gives the days left until the end date. 0 shows the last-day
                        // message and any other value shows the count in parentheses; for example,
                        // 3 shows "(3일 남음)".
                        val dday = BFDateUtils.getFeaDay(this@MainActivity, endDate.time)
                        when (dday) {
                            0L -> {
                                defaultDialog.findViewById<AppCompatTextView>(R.id.dailyEventCoinEndDt).text = "마지막 지급일 입니다."
                            }
                            else -> {
                                defaultDialog.findViewById<AppCompatTextView>(R.id.dailyEventCoinEndDt).text = "($dday" + "일 남음)"
                            }
                        }
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        homeFragment?.showHomeBanner(buffUserStatusCode)
                        return super.onClickOk(dialog, which)
                    }
                })
            } else {
                if (isOpenHomeBanner) homeFragment?.showHomeBanner(buffUserStatusCode)
                else isOpenHomeBanner = false
            }
        } else {
            if (isOpenHomeBanner) homeFragment?.showHomeBanner(buffUserStatusCode)
            else isOpenHomeBanner = false
        }
    }

    /**
     * Runs after the push message is confirmed. A stored flag marks the welcome popup as handled;
     * while it is set, the chain goes straight to the daily coin popup.
     */
    override fun onCallWelcomeEventPopup(buffUserStatusCode: Int) {
        UserPreference.getEventPopupDidChangeValue(this)
        if (UserPreference.getEventPopupDidChangeValue(this)) {
            showDailyCoinPopup(buffUserStatusCode)
        } else {
            BFAlertDialogUtils.show(this, R.layout.layout_popup_full_image_event, "", "닫기", null, object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)


                    // Padding and top margins of the dialog box and its scroll view are zeroed so
                    // the event image sits flush with the dialog edges.
                    defaultDialog.findViewById<ConstraintLayout>(R.id.dialogBoxWrapLayout)?.let {
                        //padding zero
                        val params: ConstraintLayout.LayoutParams
                        it.setPadding(0, 0, 0, 0)
                        params = it.layoutParams as (ConstraintLayout.LayoutParams)
                        params.topMargin = 0
                        it.layoutParams = params
                    }

                    defaultDialog.findViewById<ScrollView>(R.id.dialogCustomScrollView)?.let {
                        val params: ConstraintLayout.LayoutParams
                        params = it.layoutParams as (ConstraintLayout.LayoutParams)
                        params.topMargin = 0
                        it.layoutParams = params
                    }

                    defaultDialog.setCancelable(false)
                    /**
                     * 이벤트 이미지를 그려준다
                     */

                    Glide.with(this@MainActivity).load("${BFUtils.getCDNUrl(this@MainActivity)}${UserPreference.getWelcomePopupImageUrl(this@MainActivity)}").into(defaultDialog.findViewById<AppCompatImageView>(R.id.eventFullImage))
                    // Tapping the image marks the popup handled, opens the welcome event page for
                    // a result and cancels the dialog; onActivityResult then continues to the
                    // daily coin popup on RESULT_OK.
                    defaultDialog.findViewById<AppCompatImageView>(R.id.eventFullImage).setOnClickListener {
                        UserPreference.setEventPopupDidChangeValue(this@MainActivity, true)
                        BFSchemeUtils.startActivityForResultHandleScheme(this@MainActivity, null, UserPreference.getHomeUrl(this@MainActivity) + "/events/${BuffInfo.instance.welcomeEventIdx}", RequestCode.WelcomeEvent)
                        defaultDialog.cancel()
                    }
                }

                // Closing marks the popup handled and goes straight on to the daily coin popup.
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    UserPreference.setEventPopupDidChangeValue(this@MainActivity, true)
                    showDailyCoinPopup(buffUserStatusCode)
                    return super.onClickOk(dialog, which)
                }
            })
        }
    }

    /**
     * Closes the pending agreement dialog and clears its guard, then shows the server's main and
     * sub message, each empty when missing.
     */
    override fun onShowPromotionAndNightPushMessage(response: BFResponse<UpdatePushDevice>, buffUserStatusCode: Int) {
        promotionAndNightPushDialog?.let {
            it.cancel()
            promotionAndNightPushDialog = null
            isshowPromotionAndNightPushDialog = false
        }

        BFAlertDialogUtils.show(this, response.result?.message?.main ?: "", response.result?.message?.sub
                ?: "", "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                defaultDialog.setCancelable(false)
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
            }

            // OK continues with the welcome popup. After an agree choice it also checks whether
            // device notifications are on, and if they are off a second dialog offers the app's
            // settings screen.
            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                onCallWelcomeEventPopup(buffUserStatusCode)
                if (pushOnOFFButton != -1 && pushOnOFFButton == 0) {
                    if (!BFPushUtils.isDevicePushOn(this@MainActivity)) {
                        BFAlertDialogUtils.show(this@MainActivity, "", "기기 알림 설정 OFF 상태로,\n알림이 제공되지 않습니다.\n\n설정을 변경하러 가시겠습니까?", "네", "아니오", object : BFAlertDialogUtils.OnBFDialogListener {
                            // 앱 설정 화면으로 이동
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI for this
                                // app's package name opens this app's own system settings page.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", packageName, null)
                                startActivity(intent)
                                return super.onClickOk(dialog, which)
                            }
                        })
                    }
                }
                return super.onClickOk(dialog, which)
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.appbar_action, menu)
        return true
    }

    /**
     * Returning false here keeps the inflated app bar menu from being displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return false
    }

    /**
     * appbar_more opens MoreMainActivity with a slide transition, appbar_search is consumed with
     * no action, and other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.appbar_more -> {
                startActivity(Intent(this, MoreMainActivity::class.java))
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                return true
            }
            R.id.appbar_search -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 네비게이션 탭바
     */
    override fun onClick(v: View?) {
        // Every visible fragment is hidden first; the chosen tab's fragment is then created if
        // absent and shown, so only the tapped tab stays visible.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isVisible) {
                fragmentManager!!.beginTransaction()
                        .hide(fragment)
                        .commit()
            }
        }

        // The home sensor is turned off on every tap and turned back on only in the home branch.
        if (homeFragment != null)
            homeFragment!!.runSensor(false)

        // Each branch sets currentTab, the toolbar title and the icons, sends its click logs and
        // yields the tab index; an unknown view gives -1.
        var tabIndex = when (v!!.id) {
            R.id.homeTabLayout -> {
                currentTab = 0
                supportActionBar?.title = getString(R.string.menu_string_home)
                // The safe call covers a layout where the home category buttons are not found.
                findViewById<ConstraintLayout>(R.id.homeCategoryButtons)?.visibility = View.VISIBLE

                // Added rather than replaced, so the other tab fragments stay in the container,
                // hidden.
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    fragmentManager!!.beginTransaction().add(R.id.main_container, homeFragment!!).commitAllowingStateLoss()
                }

                homeFragment?.let {
                    it.runSensor(true)
                    fragmentManager!!.beginTransaction()
                            .show(it)
                            .commit()
                }

                updateNotification(0)

                BFAILog.getInstance().sendClickLog(this@MainActivity, "app", listOf(BFAILog.ActionType.TAB_HOME), null, null, null)
                BFMapLog.sendMapLog(this, "view_menu", "menu", "home")
                BFAILog.getInstance().sendClickLog(this, currentPageList[currentTab], listOf(BFAILog.ActionType.TAB_HOME), null, null, null)
                BFGAClickLog.sendGAClickNavigationLog(this, "홈")
                0
            }
            R.id.searchTabLayout -> {
                currentTab = 1
                supportActionBar?.title = getString(R.string.menu_string_search)
                if (searchTabFragment == null) {
                    searchTabFragment = SearchTabFragment()
                    fragmentManager!!.beginTransaction().add(R.id.main_container, searchTabFragment!!).commitAllowingStateLoss()
                }

                searchTabFragment?.let {
                    fragmentManager!!.beginTransaction()
                            .show(it)
                            .commit()
                }

                updateNotification(1)

                BFAILog.getInstance().sendClickLog(this@MainActivity, "app", listOf(BFAILog.ActionType.TAB_SEARCH), null, null, null)
                BFMapLog.sendMapLog(this, "view_menu", "menu", "search")
                BFAILog.getInstance().sendClickLog(this, currentPageList[currentTab], listOf(BFAILog.ActionType.TAB_SEARCH), null, null, null)
                BFGAClickLog.sendGAClickNavigationLog(this, "검색")
                1
            }
            R.id.myTabLayout -> {
                currentTab = 2

                supportActionBar?.title = getString(R.string.menu_string_my)
                if (myTabFragment == null) {
                    myTabFragment = MyTabFragment()
                    fragmentManager!!.beginTransaction().add(R.id.main_container, myTabFragment!!).commitAllowingStateLoss()
                }

                myTabFragment?.let {
                    fragmentManager!!.beginTransaction()
                            .show(it)
                            .commit()
                }

                updateNotification(2)

                BFAILog.getInstance().sendClickLog(this@MainActivity, "app", listOf(BFAILog.ActionType.TAB_MY), null, null, null)
                BFMapLog.sendMapLog(this, "view_menu", "menu", "my")
                BFAILog.getInstance().sendClickLog(this, currentPageList[currentTab], listOf(BFAILog.ActionType.TAB_MY), null, null, null)
                BFGAClickLog.sendGAClickNavigationLog(this, "MY")
                2
            }
            R.id.noticeTabLayout -> {
                currentTab = 3
                supportActionBar?.title = getString(R.string.menu_string_notification)

                // Opening the notice tab clears the stored badge before updateNotification redraws
                // the icons.
                UserPreference.setNotificationBadge(this, false)

                if (notificationTabFragment == null) {
                    notificationTabFragment = NotificationTabFragment()
                    fragmentManager!!.beginTransaction().add(R.id.main_container, notificationTabFragment!!).commitAllowingStateLoss()
                }

                notificationTabFragment?.let {
                    fragmentManager!!.beginTransaction()
                            .show(it)
                            .commit()
                }

                updateNotification(3)

                BFMapLog.sendMapLog(this, "view_menu", "menu", "alarm")
                BFAILog.getInstance().sendClickLog(this, currentPageList[currentTab], listOf(BFAILog.ActionType.TAB_NOTIFICATION), null, null, null)
                BFGAClickLog.sendGAClickNavigationLog(this, "알림")
                3
            }
            R.id.moreTabLayout -> {
                currentTab = 4
                supportActionBar?.title = getString(R.string.menu_string_more)
                if (moreTabFragment == null) {
                    moreTabFragment = MoreTabFragment()
                    fragmentManager!!.beginTransaction().add(R.id.main_container, moreTabFragment!!).commitAllowingStateLoss()
                }

                moreTabFragment?.let {
                    fragmentManager!!.beginTransaction()
                            .show(it)
                            .commit()
                }

                updateNotification(4)

                BFMapLog.sendMapLog(this, "view_menu", "menu", "more")
                BFAILog.getInstance().sendClickLog(this, currentPageList[currentTab], listOf(BFAILog.ActionType.TAB_MORE), null, null, null)
                BFGAClickLog.sendGAClickNavigationLog(this, "더보기")
                4
            }
            else -> -1
        }

        //TAB 클릭 같은곳을 클릭한 경우 최상단 이동 처리 추가
        if (tabIndex > -1) {
            // isCurrentTab is true on a repeated tap. For example, tapping search twice sends a
            // SCROLL_TOP event with tabIndex 1 and false, then another with 1 and true.
            val rxModel = BFRxModel(RxBase.ContentType.SCROLL_TOP, mapOf("tabIndex" to tabIndex, "isCurrentTab" to (beforeTabIndex == tabIndex)))
            RxBase.updateContents(rxModel)
        }

        // Updated even to -1, so a tap after an unknown view never counts as a repeat.
        beforeTabIndex = tabIndex
    }

    /**
     * Draws the five tab icons: the one at position gets its on icon, the notice icon off position
     * shows the badge icon when the stored flag is set, and the rest get their off icons. For
     * example, position 1 lights search and leaves the badge on notice if one is pending.
     */
    private fun updateNotification(position: Int) {
        val homeImageView: AppCompatImageView = findViewById(R.id.homeTabImageView)
        val searchImageView: AppCompatImageView = findViewById(R.id.searchTabImageView)
        val myImageView: AppCompatImageView = findViewById(R.id.myTabImageView)
        val noticeImageView: AppCompatImageView = findViewById(R.id.noticeTabImageView)
        val moreImageView: AppCompatImageView = findViewById(R.id.moreTabImageView)

        val tabImageViews: List<AppCompatImageView> = listOf(
                homeImageView, searchImageView, myImageView, noticeImageView, moreImageView)

        val tabOnResID: List<Int> = listOf(R.drawable.icon_menu_home_on,
                R.drawable.icon_menu_search_on,
                R.drawable.icon_menu_my_on,
                R.drawable.icon_menu_notice_on,
                R.drawable.icon_menu_more_on)
        val tabOffResID: List<Int> = listOf(R.drawable.icon_menu_home_off,
                R.drawable.icon_menu_search_off,
                R.drawable.icon_menu_my_off,
                R.drawable.icon_menu_notice_off,
                R.drawable.icon_menu_more_off)

        // The view list and both drawable lists must follow the same tab order: home, search, my,
        // notice, more.
        for ((index, imageView) in tabImageViews.withIndex()) {
            // 선택된 탭
            if (index == position) {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, tabOnResID[index]))
            } else {
                //알림 처리
                if (index == 3) {
                    if (UserPreference.getNotificationBadge(this)) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_menu_notice_notification_1))
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_menu_notice_off))
                    }
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(this, tabOffResID[index]))
                }
            }
        }
    }

    /**
     * 로그인 상태값이 변경된 경우 HomeFragment가 보이는 중이면 Refresh 하고, 아니면 제거한다.
     */
    private fun refreshFragment() {
        // With no visible fragment, nothing is done.
        val currentFragment = supportFragmentManager.fragments.firstOrNull { it.isVisible } ?: return

        // A null homeFragment skips the refresh; the next home tap creates it.
        val tempFragment: HomeFragment? = homeFragment
        tempFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            if (currentFragment is HomeFragment) {
                // The menu state is read before the detach and attach are committed and is passed
                // to updateHomeMenu after them.
                val homeMenuState = it.homeMenuState
                transaction.detach(tempFragment).attach(tempFragment).commitAllowingStateLoss()
                //선택 메뉴 상태 복원
                it.updateHomeMenu(homeMenuState)
            } else {
                // When another tab is showing, home is removed and its field nulled, so the next
                // home tap adds a fresh HomeFragment.
                transaction.remove(tempFragment).commitAllowingStateLoss()
                homeFragment = null
            }
        }
    }

    /**
     * Login and logout both lead to the same refresh of the home fragment.
     */
    override fun onLoggedOut() {
        refreshFragment()
    }

    override fun onLogined() {
        refreshFragment()
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }

    override fun onApiError(error: Error): Boolean {
        return true
    }

    /**
     * Named RequestCode so code can write RequestCode.WelcomeEvent; the same value is passed to
     * startActivityForResultHandleScheme and matched in onActivityResult.
     */
    companion object RequestCode {
        private const val WelcomeEvent = 0
    }
}
