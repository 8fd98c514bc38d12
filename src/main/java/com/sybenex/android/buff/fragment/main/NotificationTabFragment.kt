/*
 * Shows the notification tab, which lists stored notifications and offers a button for turning
 * push notices on. onCreateView asks the presenter to load notifications from the Room database,
 * and the results come back through onNotificationData and onEmptyData. Both callbacks fill or
 * clear one shared list that the adapter renders. onResume reads the device push state and the
 * promotion push preference to choose which notice texts are visible, then passes banner and
 * message-box flags to the adapter. Rx subscriptions for badge refreshes, scroll-to-top events and
 * the push update request all go into one CompositeDisposable, which is cleared on view creation
 * and on destroy.
 */
package com.sybenex.android.buff.fragment.main

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.NotificationAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.Notification
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.NotificationPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.view.NotificationView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 알림 탭 Fragment
 */
class NotificationTabFragment : BaseFragment(), NotificationView.View {

    /**
     * Root view kept so the scroll-top subscriber and the data callbacks can look up child views
     * after onCreateView has returned.
     */
    private var mView: View? = null

    /**
     * Owned by this fragment and handed by reference to the adapter, so every change here must be
     * followed by notifyDataSetChanged for the list to redraw.
     */
    private val notificationList = mutableListOf<Notification>()

    private var recyclerView: RecyclerView? = null

    private lateinit var requestManager: RequestManager

    /**
     * Clearing disposes the current members but leaves the container usable, which lets
     * onCreateView clear it and then add new subscriptions to it.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private var emptyTextView: AppCompatTextView? = null

    // Room Database
    private var db: BFDatabase? = null

    /**
     * True when device push is off or promotion push is off. It is recomputed in onResume and
     * after a successful push update, then sent to the adapter.
     */
    private var isNotificationBanner: Boolean = false

    /**
     * Replaced each time the view is created, after the previous instance has been unsubscribed.
     */
    internal var presenter: NotificationPresenterImpl? = null

    /**
     * fragment 가 View 를 생성할 때 호출되는 함수입니다.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tab_notification, container, false)
        mView = view
        // Clearing first stops subscribers from an earlier view of this fragment from firing
        // alongside the ones added below.
        subscriptions.clear()
        presenter?.unsubscribe()
        presenter = NotificationPresenterImpl(this)

        // 알림 뱃지 false
        UserPreference.setNotificationBadge(context, false)

        // Must be set before the first load, because getNotificationList is given db with a
        // non-null assertion.
        db = BFDatabase.getInstance(requireContext())
        recyclerView = view.findViewById(R.id.notification_recyclerview)
        requestManager = Glide.with(this)

        // First load; the presenter answers through onNotificationData or onEmptyData.
        context?.let { context ->
            presenter?.getNotificationList(context, db!!)
        }

        // AppBar
        view.findViewById<View>(R.id.notificationAppbar)?.apply {
            // 이전 버튼 HIDE
            findViewById<ConstraintLayout>(R.id.bf_prev_btn).visibility = View.INVISIBLE
            // toolbar title
            findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "알림"
        }

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = NotificationAdapter(context, notificationList, requestManager)

            // Local to this view, so the running offset starts at 0 each time the view is created
            // and is captured by the listener below.
            var scrollY: Int = 0

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Accumulates dy deltas into a total offset, e.g. scrolls of 40, 40 and -20 px
                    // give 60. The title and bottom line appear once the total reaches the pixel
                    // value of 30dp. If that value is 90 px, totals of 0 to 89 hide them and 90 or
                    // more show them.
                    scrollY += dy
                    // 툴바 타이틀 설정
                    if (scrollY >= BFLayoutUtils.dpToPx(context, 30f)) {
                        context?.let { context ->
                            view.findViewById<View>(R.id.notificationAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).visibility = View.VISIBLE
                            view.findViewById<View>(R.id.notificationAppbar).findViewById<Toolbar>(R.id.bfBaseToolbar).background = ContextCompat.getDrawable(context, R.drawable.nbt_layout_bottom_line)
                        }
                    } else {
                        // Below the threshold the title is removed from layout and the toolbar
                        // background is cleared.
                        view.findViewById<View>(R.id.notificationAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).visibility = View.GONE
                        view.findViewById<View>(R.id.notificationAppbar).findViewById<Toolbar>(R.id.bfBaseToolbar).background = null
                    }
                }
            })
        }

        // Notification Permission
        view?.findViewById<AppCompatTextView>(R.id.notificationEmptySettingButton)?.setOnClickListener {
            // With device push on and a network connection, the button re-registers the stored FCM
            // ID. With no stored ID, nothing happens. With device push off, it opens the system
            // push settings instead.
            context?.let { context ->

                val isPromotionOn = UserPreference.isPromotionPushOn(context)
                val isInterestOn = UserPreference.isInterestPushOn(context)
                val isNightOn = UserPreference.isNightPushOn(context)

                if (BFPushUtils.isDevicePushOn(context)) { // Device Push ON
                    if (BFNetworkTypeCheckManager.isNetworkConnected(context)) { // Network 연결 시

                        val registrationId = DevicePreference.getFcmRegistrationId(context)
                        if (registrationId != null) {
                            // The result is observed on the main thread because the handler shows
                            // a toast and updates the adapter.
                            subscriptions.add(BFRemoteDataSourceImpl().updatePushDevice(
                                context, registrationId, "1", "1"
                            ).observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response ->
                                    // 프로모션 푸시 '예' ON
                                    UserPreference.setPromotionPushActive(context, "1")
                                    // Empty parts are dropped before joining. For example, main
                                    // "A" with a null sub gives "A", two non-empty parts are
                                    // joined by a newline, and both null give an empty string.
                                    val messages = arrayOf(response.result?.message?.main ?: "", response.result?.message?.sub ?: "")
                                    val message = messages.filterNot { it == "" }.joinToString("\n")
                                    BFToast.show(context, message)

                                    // Fragment Refresh - MapLog Send
                                    context?.let { context ->
                                        BFMapLog.sendMapLog(context, "event", "push", "tap_on")
                                    }

                                    // Recomputes the banner flag now that the promotion preference
                                    // was set to "1", then calls onResume to redo the notice
                                    // layout and reload the list.
                                    context?.let { context ->
                                        // 알림 배너 제거 폼 새로고침
                                        this@NotificationTabFragment.isNotificationBanner = BFPushUtils.isDevicePushOn(context).not() || UserPreference.isPromotionPushOn(context).not()
                                        val adapter = this@NotificationTabFragment.recyclerView?.adapter
                                        if (adapter is NotificationAdapter) {
                                            adapter.updateNotificationBanner(this@NotificationTabFragment.isNotificationBanner)
                                        }

                                        // 심플 refresh
                                        onResume()
                                    }
                                }, { }))
                        }
                    } else { // Network Error
                        // With no connection, true is emitted on the shared network-check subject
                        // so its subscribers can react.
                        RxBase.clickNetworkCheck().onNext(true)
                    }
                } else { // Device Push OFF
                    // Device push is off, so the tap is logged and the system notification
                    // settings are opened.
                    BFMapLog.sendMapLog(context, "device", "push", "tap_go")
                    BFPushUtils.openDevicePushSetting(context)
                }
            }
        }

        // 알림뱃지 Observer
        val notificationSub = RxBase.notificationBadge().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // 알림뱃지 false
            UserPreference.setNotificationBadge(context, false)
            // Each badge event resets the stored badge and reloads the list. onNotificationData
            // then adds only entries with new idx values.
            presenter?.getNotificationList(requireContext(), db!!)
        }
        subscriptions.add(notificationSub)

        // SCROLL_TOP 이벤트 수신 시 최상단으로 스크롤 처리
        subscriptions.add(
            RxBase.subscribeChangedContents()
                    .filter { it.type == RxBase.ContentType.SCROLL_TOP }
                    .filter { model ->
                        if (model.arguments != null && model.arguments!!["tabIndex"] == 3 && model.arguments!!["isCurrentTab"] as Boolean) return@filter true
                        // An event passes only when its arguments hold tabIndex 3 and isCurrentTab
                        // true. throttleFirst then keeps the first event in each 300 ms window, so
                        // quick repeated taps don't restart the scroll.
                        return@filter false
                    }
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Scroll top
                        mView?.let {
                            // The list is looked up again through mView, so the scroll acts on the
                            // list in the current view.
                            val recyclerView = it.findViewById<RecyclerView>(R.id.notification_recyclerview)
                            recyclerView?.smoothScrollToPosition(0)
                        }
                    }
        )

        // GA Send
        context?.let { context ->
            BFGALog.sendGANotiLog(context)
        }

        return view
    }

    private fun showPushDialog() {
        var pushAgreeIsNight = "1"
        var promotion = "0"

        context?.let { context ->
            BFAlertDialogUtils.show(context, R.layout.layout_push_agree, "", "알림받기", "혜택 안받기", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)
                    defaultDialog.findViewById<ConstraintLayout>(R.id.pushAgreeNightLayout).setOnClickListener {
                        if (defaultDialog.findViewById<CheckBox>(R.id.pushAgreeNightCheckBox).isChecked) {
                            defaultDialog.findViewById<CheckBox>(R.id.pushAgreeNightCheckBox).isChecked = false
                            pushAgreeIsNight = "0"
                        } else {
                            defaultDialog.findViewById<CheckBox>(R.id.pushAgreeNightCheckBox).isChecked = true
                            pushAgreeIsNight = "1"
                        }
                    }
                }

                override fun onClickOk(dialog: DialogInterface, id: Int): Boolean {
                    presenter?.updateInterestToonPushDevice(context)
                    // 프로모션 push 혜택 '예' ON
                    promotion = "1"
                    // 본 서버
                    presenter?.updatePushDevice(context, "$promotion,$pushAgreeIsNight", "1,3", promotion, pushAgreeIsNight) // 전송
                    // 맵로그
                    BFMapLog.sendMapLog(context, "push", "push", "tap_agree")
                    return super.onClickOk(dialog, id)
                }

                override fun onClickCancel(dialog: DialogInterface, id: Int): Boolean {
                    // 맵로그
                    BFMapLog.sendMapLog(context, "push", "push", "tap_later")
                    return super.onClickCancel(dialog, id)
                }
            })
        }
    }

    /**
     * A null response shows nothing. Otherwise a non-cancelable dialog shows the main and sub
     * messages centered.
     */
    override fun onShowPushMessage(response: BFResponse<UpdatePushDevice>?) {
        response?.let {
            context?.let { context ->
                val message = response.result?.message?.main ?: ""
                val subMessage = response.result?.message?.sub ?: ""
                BFAlertDialogUtils.show(context, message, subMessage, "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setCancelable(false)
                        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }

                    // On confirm with promotion push on, the device-off layout is hidden and the
                    // error text shown, matching what onResume does in that state.
                    override fun onClickOk(dialog: DialogInterface, id: Int): Boolean {
                        val promotionPush = UserPreference.isPromotionPushOn(context)
                        val interestPush = UserPreference.isInterestPushOn(context)

                        if (promotionPush) {
                            val deviceOffLayout: ConstraintLayout? = view?.findViewById(R.id.notificationDeviceOffLayout)
                            if (deviceOffLayout?.visibility == View.VISIBLE) {
                                view?.findViewById<ConstraintLayout>(R.id.notificationDeviceOffLayout)?.visibility = ConstraintLayout.GONE
                            }
                            if (view != null) {
                                val errorTextView: AppCompatTextView? = view!!.findViewById(R.id.notificationEmptyErrorTextView)
                                if (errorTextView?.visibility == View.GONE) {
                                    view?.findViewById<AppCompatTextView>(R.id.notificationEmptyErrorTextView)?.visibility = AppCompatTextView.VISIBLE
                                }
                            }
                        }

                        return super.onClickOk(dialog, id)
                    }
                })
            }
        }
    }

    /**
     * 화면이 다시 보일 때 GA 로그 전송
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Hide and show transactions don't call onResume, so return visits are logged here; the
        // first visit is logged in onCreateView.
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            context?.let { context ->
                BFGALog.sendGANotiLog(context)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Stays false unless the device-on, promotion-on branch sets it. It is passed to
        // updateMessageBoxState at the end.
        var isEmptyData = false
        context?.let { context ->
            val promotionPush = UserPreference.isPromotionPushOn(context)
            val interestPush = UserPreference.isInterestPushOn(context)
            val nightPush = UserPreference.isNightPushOn(context)

            // Three states are handled. With device and promotion push both on, the off notice is
            // hidden and the error text shown. With device on and promotion off, the off notice
            // shows promotion text and a receive button. With device off, it shows device text and
            // a settings button.
            if (BFPushUtils.isDevicePushOn(context)) {
                // Device Push ON
                if (promotionPush) {
                    // 프로모션 광고 알림 받기 상태
                    view?.findViewById<ConstraintLayout>(R.id.notificationDeviceOffLayout)?.visibility = View.GONE
                    view?.findViewById<AppCompatTextView>(R.id.notificationEmptyErrorTextView)?.visibility = View.VISIBLE

                    val isEmptyNotification = notificationList.isNotEmpty()
                    UserPreference.isInterestPushOn(context)
                    isEmptyData = !(isEmptyNotification || UserPreference.isPromotionPushOn(context))
                } else {
                    // 프로모션 광고 알림 수신 동의 OFF 상태를 의미함 (오인하지 않도록 유의)
                    view?.findViewById<AppCompatTextView>(R.id.notificationEmptyErrorTextView)?.visibility = View.GONE
                    // 프로모션 광고 알림 DEVICE ON OFF LAYOUT
                    val devicePushOffLayout = view?.findViewById<ConstraintLayout>(R.id.notificationDeviceOffLayout)
                    if (devicePushOffLayout?.visibility == ConstraintLayout.GONE) {
                        view?.findViewById<ConstraintLayout>(R.id.notificationDeviceOffLayout)?.visibility = ConstraintLayout.VISIBLE
                    }
                    // 프로모션 광고 알림 DEVICE ON OFF TextView
                    val devicePushOffTextView = view?.findViewById<AppCompatTextView>(R.id.notificationDeviceOffTextView)
                    devicePushOffTextView?.text = "이벤트 소식 알림 OFF 상태입니다.\n지금 알림 설정하고,\n무료 코인 · 무료 이용권 알림을 놓치지마세요!"
                    // 프로모션 광고 알림 DEVICE ON OFF Event Button
                    val devicePushOffButton = view?.findViewById<AppCompatTextView>(R.id.notificationEmptySettingButton)
                    devicePushOffButton?.text = "알림 받기"
                }
            } else {
                // Device Push OFF
                view?.findViewById<AppCompatTextView>(R.id.notificationEmptyErrorTextView)?.visibility = View.GONE
                // 프로모션 광고 알림 DEVICE ON OFF LAYOUT
                view?.findViewById<ConstraintLayout>(R.id.notificationDeviceOffLayout)?.visibility = ConstraintLayout.VISIBLE
                // 프로모션 광고 알림 DEVICE ON OFF TextView
                val devicePushOffTextView = view?.findViewById<AppCompatTextView>(R.id.notificationDeviceOffTextView)
                devicePushOffTextView?.text =
                        "버프툰 APP 기기 알림 설정 OFF 상태로\n알림이 제공되지 않습니다.\n지금 알림 설정하고, 알림 한정 무료 혜택을 받아보세요!"
                // 프로모션 광고 알림 DEVICE ON OFF Event Button
                val devicePushOffButton = view?.findViewById<AppCompatTextView>(R.id.notificationEmptySettingButton)
                devicePushOffButton?.text = "설정하러 가기"
            }
        }

        // 알림 목록 조회 (DB 또는 presenter 가 없으면 DB 재생성 후 조회)
        var dbData = db
        // If getNotificationList returns null, which includes the case of a null presenter, db is
        // fetched again from BFDatabase.getInstance and the load is retried once. With no db at
        // all, it is fetched before loading.
        if (dbData != null) {
            val room = presenter?.getNotificationList(requireContext(), dbData)
            if (room == null) {
                db = BFDatabase.getInstance(requireContext())

                presenter?.getNotificationList(requireContext(), db!!)
            }
        } else {
            db = BFDatabase.getInstance(requireContext())

            presenter?.getNotificationList(requireContext(), db!!)
        }

        // For example, device push on and promotion push off give true, so the adapter shows the
        // banner.
        context?.let { context ->
            isNotificationBanner = BFPushUtils.isDevicePushOn(context).not() || UserPreference.isPromotionPushOn(context).not()
        }

        val adapter = recyclerView?.adapter

        // The type check guards the cast; both flags are applied to the adapter after every
        // resume.
        if (adapter is NotificationAdapter) {
            adapter.updateNotificationBanner(isNotificationBanner)
            adapter.updateMessageBoxState(isEmptyData)
        }
    }

    /**
     * When the list already has items, only incoming entries whose idx is not yet present are
     * inserted at the front, in their incoming order. For example, existing [5, 4] plus incoming
     * [7, 6, 5] gives [7, 6, 5, 4]. An empty list takes all incoming entries as they are.
     */
    override fun onNotificationData(notifications: List<Notification>) {
        if (notificationList.isNotEmpty()) {
            val indices = notificationList.map { it.idx }
            notificationList.addAll(0, notifications.filter { it.idx !in indices })
        } else {
            notificationList.addAll(notifications)
        }

        // Data arrived, so the empty layout is hidden, the list is shown and fully redrawn.
        mView?.findViewById<ConstraintLayout>(R.id.emptyNotificationLayout)?.visibility = ConstraintLayout.GONE

        recyclerView?.apply {
            visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The list is cleared, so a later onNotificationData takes the plain addAll path. The
     * RecyclerView's visibility is left as it was.
     */
    override fun onEmptyData() {
        mView?.findViewById<ConstraintLayout>(R.id.emptyNotificationLayout)?.visibility = ConstraintLayout.VISIBLE

        notificationList.clear()
        recyclerView?.apply {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onfailure(code: String?, message: String?) {
    }

    /**
     * Clears this fragment's subscriptions and the presenter's own, so no callback reaches a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
        presenter?.unsubscribe()
    }
}
