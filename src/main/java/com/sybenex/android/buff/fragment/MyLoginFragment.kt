/*
 * Renders the signed-in My tab: profile, coin and ticket balances, recommended series, and
 * horizontal rows of read, pinned and bought series. onCreateView inflates a phone or tablet
 * layout, routes most taps to onClick, and calls initSubscriber to listen on the RxBase change
 * stream. Each onResume asks MyTabPresenterImpl to load data, and the presenter answers through
 * the MyTabView.View overrides, which write into mView. Those callbacks dereference mView with !!,
 * so they must arrive after onCreateView. recommend is filled by onSetMySeries and read by onClick
 * to pick the series for a tapped slot. onDestroy clears the subscriptions, unsubscribes the
 * presenter and dismisses the loading dialog.
 */
package com.sybenex.android.buff.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.MoreSettingActivity
import com.sybenex.android.buff.activity.MyCoinHistoryActivity
import com.sybenex.android.buff.activity.MyReadActivity
import com.sybenex.android.buff.activity.MyTicketHistoryActivity
import com.sybenex.android.buff.activity.MyTicketReceivableActivity
import com.sybenex.android.buff.activity.MyViewAllActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.adapter.MyTabBuysAdapter
import com.sybenex.android.buff.adapter.MyTabPinsAdapter
import com.sybenex.android.buff.adapter.MyTabReadsAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.fragment.main.MyTabFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.BillingCheck
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.UserInfo
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.MyTabPresenterImpl
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MyTabView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * MyFragment Login Visible
 */
class MyLoginFragment : BaseFragment(), MyTabView.View, View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    private val TAG: String = MyLoginFragment::class.java.simpleName
    /**
     * Root view inflated in onCreateView; every presenter callback looks its widgets up through
     * it.
     */
    private var mView: View? = null
    /**
     * Created with this fragment as its view, so its results come back through the MyTabView.View
     * overrides below.
     */
    private var presenter: MyTabPresenterImpl? = null
    /**
     * Glide manager tied to this fragment; it is handed to each row adapter and loads the
     * recommendation covers.
     */
    private var requestManager: RequestManager? = null
    /**
     * Created in onCreateView, hidden whenever a change event arrives, and dismissed and set to
     * null in onDestroy.
     */
    private var loadingDialog: AppCompatDialog? = null
    private var firstDelay: Long = 0L
    private var isMyReadUpdate: Boolean = false
    /**
     * Last non-empty lists handed to the row adapters; onSetMyReads, onSetMyPins and onSetMyBuys
     * replace them.
     */
    private var reads: List<MySeries.Read>? = null
    private var pins: List<MySeries.Pin>? = null
    private var buys: List<MySeries.Buy>? = null
    /**
     * Last non-empty recommendation list from onSetMySeries; onClick indexes it 0 to 2 to find the
     * series for a tapped slot.
     */
    private var recommend: List<MySeries.Recommend>? = null
    /**
     * Holds the two change-stream subscriptions made in initSubscriber; clear() disposes them but
     * lets the container be reused.
     */
    private val subscriptions by lazy { CompositeDisposable() }
    /**
     * True until the end of the first onResume, so the first load starts with no delay.
     */
    private var isFirst = true
    /*******************************************************************************
     ********************************** override
     *******************************************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no context, no dialog is created and mView is left unset.
        context?.let {
            loadingDialog = BFAlertDialogUtils.createLoading(it)
            // Both layouts must contain every id looked up below, because the lookups do not check
            // which layout was inflated.
            mView = if (BFUtils.isTablet(it)) {
                inflater.inflate(R.layout.fragment_my_login_tablet, container, false)
            } else {
                inflater.inflate(R.layout.fragment_my_login, container, false)
            }
        }
        requestManager = Glide.with(this)
        presenter = MyTabPresenterImpl(this)


        // Logout row visibility is decided once per view creation, from
        // AccountPreference.hasValidLoginSession.
        if (AccountPreference.hasValidLoginSession(context)) {
            mView!!.findViewById<ConstraintLayout>(R.id.myLogoutButtonLayout)
                .visibility = View.VISIBLE
        } else {
            mView!!.findViewById<ConstraintLayout>(R.id.myLogoutButtonLayout)
                .visibility = View.GONE
        }

        // Each of these views goes to onClick, which branches on the view id.
        mView!!.findViewById<ConstraintLayout>(R.id.myCoinsLayout).setOnClickListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.myTicketLayout).setOnClickListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.myReloadLayout).setOnClickListener(this)
        mView!!.findViewById<AppCompatButton>(R.id.myTicketReceivableBtn).setOnClickListener(this)
        mView!!.findViewById<NestedScrollView>(R.id.myTabNestedScrollView).setOnScrollChangeListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.mySettingLayout).setOnClickListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries1Layout).setOnClickListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries2Layout).setOnClickListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries3Layout).setOnClickListener(this)
        mView!!.findViewById<AppCompatButton>(R.id.myHoldingCoinsBtn).setOnClickListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.myLogoutButtonLayout).setOnClickListener(this)

        //설정 화면 이동
        mView!!.findViewById<ConstraintLayout>(R.id.settingButtonLayout).setOnClickListener {
            context?.let { context ->
                context.startActivity(Intent(context, MoreSettingActivity::class.java))
            }
        }

        // Every view-all tap is flatMapped through RxBase.clickNetworkObservable(context), so
        // showViewAll runs only for items that observable emits. The result is moved to the main
        // thread before an activity is started.
        RxView.clicks(mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout)
            .findViewById<AppCompatTextView>(R.id.myReadsViewAll))
            .flatMap { RxBase.clickNetworkObservable(context) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showViewAll(MyTabFragment.ViewAllType.Reads)
            }

        RxView.clicks(mView!!.findViewById<ConstraintLayout>(R.id.myPinsLayout)
            .findViewById<AppCompatTextView>(R.id.myPinsViewAll))
            .flatMap { RxBase.clickNetworkObservable(context) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showViewAll(MyTabFragment.ViewAllType.Pins)
            }

        RxView.clicks(mView!!.findViewById<ConstraintLayout>(R.id.myBuysLayout)
            .findViewById<AppCompatTextView>(R.id.myBuysViewAll))
            .flatMap { RxBase.clickNetworkObservable(context) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showViewAll(MyTabFragment.ViewAllType.Buys)
            }


        // Subscribed after the views exist, because the event handlers reach into mView.
        initSubscriber()

        return mView
    }

    /**
     * Reloads the tab data on every resume, sometimes after a delay (see below).
     */
    override fun onResume() {
        super.onResume()

        /*
            onResume시 갱신 상태 체크
         */
        val delayTime: Long = if (!isFirst) {
            if (BuffInfo.getInstance().lifecycleState == BuffInfo.LifecycleState.FOREGROUND) {
                0L
            } else {
                500L
            }
        } else {
            0L
        }

        // The state is set to FOREGROUND only inside the delayed callback, so it changes after the
        // wait and right before the load.
        Observable.just(1).delay(delayTime, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                presenter?.loadMyLoginInfoData(context)
            }
        // Cleared right away and not in the callback, so even a resume whose load is still pending
        // counts as the first one.
        isFirst = false
        // Reset to false on each resume.
        BuffInfo.getInstance().myBackgroundCheck = false
    }


    /**
     * Shows the first-payment image only when BFUtils.isFirstPayment() is true and the app info
     * carries no billingCheck; in every other case the image is hidden. It uses the fragment's
     * view?, so after the view is gone nothing happens.
     */
    override fun onCoinInfo() {
        super.onCoinInfo()

        context?.let { context ->
            if (BFUtils.isFirstPayment()) {
                BFUtils.getAppInfoObservable(context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { appInfo ->
                        if (appInfo.billingCheck == null) {
                            // 정상
                            view?.findViewById<AppCompatImageView>(R.id.myFirstPaymentDialog)?.visibility = View.VISIBLE
                        } else {
                            // 점검
                            view?.findViewById<AppCompatImageView>(R.id.myFirstPaymentDialog)?.visibility = View.GONE
                        }
                    }
            } else {
                view?.findViewById<AppCompatImageView>(R.id.myFirstPaymentDialog)?.visibility = View.GONE
            }
        }

    }

    /**
     * Public reload entry point. It does nothing while the presenter has not been created or the
     * fragment has no context.
     */
    fun refreshData() {
        presenter?.let {
            context?.let { context ->
                presenter?.loadMyLoginInfoData(context)
            }
        }
    }


    /*******************************************************************************
     ********************************** custom method
     *******************************************************************************/
    private fun initSubscriber() {
        // Clearing first keeps a repeated call from stacking a second copy of each subscription.
        subscriptions.clear()
        // The loading dialog is hidden for every event, before the type switch, including types
        // that fall into the empty else.
        subscriptions.add(RxBase.subscribeChangedContents().observeOn(AndroidSchedulers.mainThread()).subscribe { model ->
            loadingDialog?.hide()
            when (model.type) {
                RxBase.ContentType.COIN_REFRESH -> {
                    // The presenter answers through onSubscribeCoinBalance.
                    presenter?.getCoinBalance(context)
                }
                RxBase.ContentType.TICKET_REFRESH -> {
                    // The presenter answers through onMyTicketInfo.
                    presenter?.getMyTicketInfo(context)
                }
                RxBase.ContentType.BILLING_CHECK -> {
                    // Hides the coin text, charge button and first-payment image and shows the
                    // warning. onSubscribeCoinBalance treats the hidden coin text as the sign to
                    // undo this.
                    mView?.let { v ->
                        v.findViewById<AppCompatButton>(R.id.myHoldingCoinsBtn).visibility = View.GONE
                        v.findViewById<AppCompatTextView>(R.id.myHoldingCoinsTv).visibility = View.GONE
                        v.findViewById<AppCompatImageView>(R.id.myFirstPaymentDialog).visibility = View.GONE
                        v.findViewById<ConstraintLayout>(R.id.myHoldingCoinsWarningLayout).visibility = View.VISIBLE
                    }
                }
                RxBase.ContentType.READ_SERIES -> {
                    // Only sets the flag; nothing else here reacts to it.
                    isMyReadUpdate = true
                }
                else -> {
                }
            }
        })

        // The type and tab filters come before throttleFirst, so only this tab's SCROLL_TOP events
        // open the 300 ms window.
        subscriptions.add(RxBase.subscribeChangedContents()
            .filter { it.type == RxBase.ContentType.SCROLL_TOP }
            .filter { (it.arguments?.get("tabIndex") == 2 && it.arguments?.get("isCurrentTab")as Boolean) }
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Scrolls the tab's scroll view to its top; does nothing if the view has not been
                // created.
                mView?.findViewById<NestedScrollView>(R.id.myTabNestedScrollView)?.fullScroll(View.FOCUS_UP)
            })
    }

    /**
     * MyTab > Ticket
     */
    override fun onMyTicketInfo(response: BFResponse<TicketSubscribe.Info>?) {
        // A null response or null result leaves the ticket views as they are.
        super.onMyTicketInfo(response)

        response?.let {
            it.result?.let { info ->
                if (info.isReceivable) {
                    mView!!.findViewById<AppCompatButton>(R.id.myTicketReceivableBtn).visibility = View.VISIBLE
                } else {
                    mView!!.findViewById<AppCompatButton>(R.id.myTicketReceivableBtn).visibility = View.GONE
                }
                // The usable count is followed by a unit suffix, so usableCount 3 shows as "3장".
                mView!!.findViewById<AppCompatTextView>(R.id.myMoreVoucherCountTv).text = "${info.usableCount}장"
            }
        }
    }

    /**
     * Acts only on a non-null userInfo whose isAgreement is true. It copies the user index, name,
     * id and profile URL into AccountPreference, storing "" for any null field. It then fills the
     * view from the stored values, not from userInfo directly.
     */
    override fun onSetUserInfo(userInfo: UserInfo?) {
        if (userInfo != null && userInfo.isAgreement) {
            context?.let { context ->
                AccountPreference.setUserIdx(context, userInfo.userIdx ?: "")
                AccountPreference.setLoginUserNickName(context, userInfo.userName ?: "")
                AccountPreference.setLoginUserGuid(context, userInfo.userId ?: "")
                AccountPreference.setLoginProfileImageUrl(context, userInfo.profileImg ?: "")

                mView?.let {  mView ->
                    mView.findViewById<AppCompatTextView>(R.id.myNickName)?.let {
                        it.text = AccountPreference.getLoginUserNickName(context) ?: ""
                    }

                    // Since a null URL was stored as "", a user with no profile image skips the
                    // load and keeps whatever image the view already shows.
                    if (AccountPreference.getLoginProfileImageUrl(context) != null && AccountPreference.getLoginProfileImageUrl(
                            context
                        ) != ""
                    ) {
                        // Loaded as a Bitmap with both disk and memory caches bypassed, so each
                        // call fetches the image again. The CustomTarget sets it in
                        // onResourceReady; onLoadCleared is empty, so the last bitmap stays on
                        // screen.
                        Glide.with(mView.findViewById<AppCompatImageView>(R.id.myProfileIv).context).asBitmap()
                            .load(AccountPreference.getLoginProfileImageUrl(context)).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(object : CustomTarget<Bitmap>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onResourceReady(
                                    resource: Bitmap, transition: Transition<in Bitmap>?
                                ) {
                                    mView.findViewById<AppCompatImageView>(R.id.myProfileIv).setImageBitmap(resource)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Same row setup as onSetMyReads, but it takes a non-null list and leaves the recommendation
     * layout alone. An empty list hides only the reads row.
     */
    override fun setLocalMyReads(list: List<MySeries.Read>) {
        if (list.isNotEmpty()) {
            if (mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility == View.GONE) {
                mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility = View.VISIBLE
            }

            reads = list
            mView!!.findViewById<AppCompatTextView>(R.id.myReadsViewAllTitle).text = "감상 중인 작품"
            // A new horizontal manager and a new adapter are built on each call, so the row is
            // rebuilt and not diffed.
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            with(
                mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).findViewById<RecyclerView>(R.id.myReadsViewAllRecyclerView)
            ) {
                layoutManager = manager
                adapter = MyTabReadsAdapter(context, requestManager!!, reads!!)
            }

            mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).visibility = View.GONE
        }
    }

    override fun onfailure(errorCode: String, errorMessage: String) {
    }



    /**
     * A non-empty recommend list switches the tab to the recommendation layout, hides the
     * reads/pins/buys container and fills one slot per item. Otherwise, unless the error code is
     * the string "100", both sections are hidden and the reload row is shown; tapping it calls
     * getMySeries, which comes back here. With code "100" and no recommendations, the layout is
     * left unchanged.
     */
    override
    /**
     * MyTab > Recommend
     */
    fun onSetMySeries(response: BFResponse<MySeries>) {
        // A non-null but empty list fails the size check and goes to the else branch.
        if (response.result?.recommend != null && response.result?.recommend?.size !=0) {
            recommend = response.result?.recommend

            mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility = View.GONE

            mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility = View.VISIBLE
            // The wait-free and original badges are reset before the per-slot checks, so a slot
            // shows one only when its current item has it.
            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge1).visibility = View.GONE
            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge2).visibility = View.GONE
            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge3).visibility = View.GONE
            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge1).visibility = View.GONE
            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge2).visibility = View.GONE
            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge3).visibility = View.GONE

            // The list size picks how many slots are filled: 1 hides slots 2 and 3, 2 hides slot
            // 3, 3 shows both. A size above 3 matches no branch, so only the layout switch and the
            // badge reset above take effect.
            when (response.result?.recommend?.size) {
                0 -> {
                    mView!!.findViewById<ConstraintLayout>(R.id.myRecommendItemsLayout).visibility = View.GONE
                }
                1 -> {
                    mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries2Layout).visibility = View.GONE
                    mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries3Layout).visibility = View.GONE
                    // The original badge appears when any entry of the item's badgeCode list has
                    // code 100005; a null badgeCode list shows none.
                    response.result?.recommend?.get(0)?.let { recommendesInfo ->
                        recommendesInfo.badgeCode?.find { it.code == 100005}?.let {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge1).visibility = View.VISIBLE
                        }
                    }
                    // The wait-free badge follows the item's isWaitFree flag.
                    response.result?.recommend?.get(0)?.let {
                        if (it.isWaitFree) {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge1).visibility = View.VISIBLE
                        }
                    }
                    requestManager?.run {
                        // The cover URL is BFUtils.getCDNUrl(context) joined directly to
                        // coverImgPath with no separator added; the placeholder is shown until the
                        // image arrives.
                        this.load("${BFUtils.getCDNUrl(context)}${response.result?.recommend?.get(0)?.coverImgPath}")
                            .placeholder(R.drawable.ic_thumb_vertical_default).into(mView!!.findViewById<AppCompatImageView>(
                                R.id.myRecommendSeries1))
                    }

                }
                2 -> {
                    mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries3Layout).visibility = View.GONE
                    response.result?.recommend?.get(0)?.let { recommendesInfo ->
                        recommendesInfo.badgeCode?.find { it.code == 100005 }?.let {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge1).visibility = View.VISIBLE
                        }
                    }

                    response.result?.recommend?.get(1)?.let { recommendesInfo ->
                        recommendesInfo.badgeCode?.find { it.code == 100005}?.let {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge2).visibility = View.VISIBLE
                        }
                    }
                    response.result?.recommend?.get(0)?.let {
                        if (it.isWaitFree) {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge1).visibility = View.VISIBLE
                        }
                    }
                    response.result?.recommend?.get(1)?.let {
                        if (it.isWaitFree) {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge2).visibility = View.VISIBLE
                        }
                    }

                    requestManager?.run {
                        this.load("${BFUtils.getCDNUrl(context)}${response.result?.recommend?.get(0)?.coverImgPath}").placeholder(
                            R.drawable.ic_thumb_vertical_default).into(mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeries1))
                    }
                    requestManager?.run {
                        this.load("${BFUtils.getCDNUrl(context)}${response.result?.recommend?.get(1)?.coverImgPath}").placeholder(
                            R.drawable.ic_thumb_vertical_default).into(mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeries2))
                    }
                }
                3 -> {
                    // Slots 2 and 3 are made visible again here, in case an earlier shorter list
                    // hid them.
                    mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries2Layout).visibility = View.VISIBLE
                    mView!!.findViewById<ConstraintLayout>(R.id.myRecommendSeries3Layout).visibility = View.VISIBLE
                    response.result?.recommend?.get(0)?.let { recommendesInfo ->
                        recommendesInfo.badgeCode?.find { it.code == 100005 }?.let {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge1).visibility = View.VISIBLE
                        }
                    }
                    response.result?.recommend?.get(1)?.let { recommendesInfo ->
                        recommendesInfo.badgeCode?.find { it.code == 100005 }?.let {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge2).visibility = View.VISIBLE
                        }
                    }
                    response.result?.recommend?.get(2)?.let { recommendesInfo ->
                        recommendesInfo.badgeCode?.find { it.code == 100005 }?.let {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesOriginalBadge3).visibility = View.VISIBLE
                        }
                    }
                    response.result?.recommend?.get(0)?.let {
                        if(it.isWaitFree) {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge1).visibility = View.VISIBLE
                        }
                    }
                    response.result?.recommend?.get(1)?.let {
                        if(it.isWaitFree) {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge2).visibility = View.VISIBLE
                        }
                    }
                    response.result?.recommend?.get(2)?.let {
                        if(it.isWaitFree) {
                            mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeriesMoamuBadge3).visibility = View.VISIBLE
                        }
                    }

                    requestManager?.run {
                        this.load("${BFUtils.getCDNUrl(context)}${response.result?.recommend?.get(0)?.coverImgPath}").placeholder(
                            R.drawable.ic_thumb_vertical_default).into(mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeries1))
                    }
                    requestManager?.run {
                        this.load("${BFUtils.getCDNUrl(context)}${response.result?.recommend?.get(1)?.coverImgPath}").placeholder(
                            R.drawable.ic_thumb_vertical_default).into(mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeries2))
                    }
                    requestManager?.run {
                        this.load("${BFUtils.getCDNUrl(context)}${response.result?.recommend?.get(2)?.coverImgPath}").placeholder(
                            R.drawable.ic_thumb_vertical_default).into(mView!!.findViewById<AppCompatImageView>(R.id.myRecommendSeries3))
                    }
                }
            }
        } else {
            // The error code is compared as a string.
            if (response.error.code != "100") {
                mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility = View.GONE
                mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility = View.GONE
                mView!!.findViewById<ConstraintLayout>(R.id.myReloadLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-empty list hides the recommendation layout, makes sure the shared container is visible
     * and rebuilds the reads row with a new adapter. A null or empty list hides only this row. If
     * all three rows end up hidden, the container itself is left visible.
     */
    override
    /**
     * MyTab > Reads
     */
    fun onSetMyReads(list: List<MySeries.Read>?) {
        if (list != null && list.isNotEmpty()) {
            if(mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility == View.VISIBLE) {
                /***********추천작 군집 레이아웃 *****************/
                mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility = View.GONE
            }
            if (mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility == View.GONE) {
                mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility = View.VISIBLE
            }
            reads = list
            mView!!.findViewById<AppCompatTextView>(R.id.myReadsViewAllTitle).text = "감상 중인 작품"
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            with(
                mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).findViewById<RecyclerView>(R.id.myReadsViewAllRecyclerView)
            ) {
                layoutManager = manager
                adapter = MyTabReadsAdapter(context, requestManager!!, reads!!)
            }

            mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).visibility = View.GONE
        }
    }

    /**
     * Same pattern as onSetMyReads for the pinned row, keeping the list in pins for its adapter.
     */
    override
    /**
     * MyTab > Pins
     */
    fun onSetMyPins(list: List<MySeries.Pin>?) {
        if (list != null && list.isNotEmpty()) {
            if(mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility == View.VISIBLE) {
                /***********추천작 군집 레이아웃 *****************/
                mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility = View.GONE
            }
            if (mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility == View.GONE) {
                mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility = View.VISIBLE
            }

            pins = list
            mView!!.findViewById<ConstraintLayout>(R.id.myPinsLayout).findViewById<AppCompatTextView>(R.id.myPinsViewAllTitle)
                .text = "찜한 작품"

            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            with(
                mView!!.findViewById<ConstraintLayout>(R.id.myPinsLayout).findViewById<RecyclerView>(R.id.myPinsViewAllRecyclerView)
            ) {
                layoutManager = manager
                adapter = MyTabPinsAdapter(context, requestManager!!, pins!!)
            }
            mView!!.findViewById<ConstraintLayout>(R.id.myPinsLayout).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<ConstraintLayout>(R.id.myPinsLayout).visibility = View.GONE
        }
    }

    /**
     * Same pattern as onSetMyReads for the bought row, keeping the list in buys for its adapter.
     */
    override
    /**
     * MyTab > Buys
     */
    fun onSetMyBuys(list: List<MySeries.Buy>?) {
        if (list != null && list.isNotEmpty()) {
            if(mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility == View.VISIBLE) {
                /***********추천작 군집 레이아웃 *****************/
                mView!!.findViewById<ConstraintLayout>(R.id.myRecommendLayout).visibility = View.GONE
            }
            if (mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility == View.GONE) {
                mView!!.findViewById<LinearLayout>(R.id.myReadsAndPinsAndBuysLayout).visibility = View.VISIBLE
            }
            buys = list
            mView!!.findViewById<ConstraintLayout>(R.id.myBuysLayout).findViewById<AppCompatTextView>(R.id.myBuysViewAllTitle)
                .text = "구매한 작품"

            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            with(
                mView!!.findViewById<ConstraintLayout>(R.id.myBuysLayout).findViewById<RecyclerView>(R.id.myBuysViewAllRecyclerView)
            ) {
                layoutManager = manager
                adapter = MyTabBuysAdapter(context, requestManager!!, buys!!)
            }

            mView!!.findViewById<ConstraintLayout>(R.id.myBuysLayout).visibility = View.VISIBLE
        } else {

            mView!!.findViewById<ConstraintLayout>(R.id.myBuysLayout).visibility = View.GONE
        }
    }

    /**
     * A hidden coin text means the BILLING_CHECK event hid it. A new balance then hides the
     * warning and brings back the text and the charge button before the text is updated.
     */
    override fun onSubscribeCoinBalance(coin: Int) {
        if (mView!!.findViewById<AppCompatTextView>(R.id.myHoldingCoinsTv).visibility == View.GONE) {
            mView!!.findViewById<ConstraintLayout>(R.id.myHoldingCoinsWarningLayout).visibility = View.GONE
            mView!!.findViewById<AppCompatTextView>(R.id.myHoldingCoinsTv).visibility = View.VISIBLE
            mView!!.findViewById<AppCompatButton>(R.id.myHoldingCoinsBtn).visibility = View.VISIBLE
        }
        // The number is formatted by BFUtils.getNumberComma and followed by a unit suffix.
        mView!!.findViewById<AppCompatTextView>(R.id.myHoldingCoinsTv).text = "${BFUtils.getNumberComma(coin)}코인"
    }

    /**
     * Nothing happens without a context. Logout and the setting row are handled before the network
     * check, so they respond even offline. Every other tap first needs
     * BFNetworkTypeCheckManager.isNetworkConnected; otherwise it signals
     * RxBase.clickNetworkCheck() and stops.
     */
    override fun onClick(v: View?) {

        context?.let { context ->
            if (v!!.id == R.id.myLogoutButtonLayout) {
                // The fragment's context is cast to Activity for the logout call; the subscribe
                // body is empty, so the result is not used here.
                BFLoginAndLogoutObservable.logoutAll(context as Activity)
                    .subscribe { }
                return
            }

            if (v.id == R.id.mySettingLayout) {
                // Opens the URL from UserPreference.getSignUpPolicyUrl through the scheme handler,
                // passing "" when it is null.
                BFSchemeUtils.handleScheme(
                    requireContext(), null, UserPreference.getSignUpPolicyUrl(requireContext()) ?: ""
                )
                return
            }

            //네트워크 에러
            if (!BFNetworkTypeCheckManager.isNetworkConnected(context)) {
                RxBase.clickNetworkCheck().onNext(true)
                return
            }

            when (v.id) {
                R.id.myCoinsLayout -> {
                    // The app info is checked first. With no billingCheck, the coin history opens
                    // for a result with request code 1. During a billing check, an alert shows the
                    // server message or a default message, plus the formatted end time when endDt
                    // is present.
                    BFUtils.getAppInfoObservable(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { appInfo ->
                            if (appInfo.billingCheck == null) {
                                // 정상
                                BFGAClickLog.sendGAClickMyHaveCoin(this@MyLoginFragment.context)
                                (context as Activity).startActivityForResult(
                                    Intent(
                                        context, MyCoinHistoryActivity::class.java
                                    ), 1
                                )
                            } else {
                                // 점검
                                val dt = appInfo.billingCheck?.endDt?.let { endDt ->
                                    "\n\n(점검 종료 일시: ${
                                        BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, endDt))
                                    })"
                                } ?: ""

                                BFAlertDialogUtils.show(
                                    context,
                                    null,
                                    "${
                                        appInfo.billingCheck?.message ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
                                    }${dt}",
                                    "확인",
                                    null,
                                    null
                                )
                            }
                        }
                }

                R.id.myReloadLayout -> {
                    // The presenter answers through onSetMySeries, which hides the reload row
                    // again on success.
                    presenter?.getMySeries(context)
                }

                R.id.myHoldingCoinsBtn -> {
                    // Charging opens only when there is no billingCheck and
                    // BFUtils.checkLoginPopup(context) returns true. During a billing check the
                    // tap does nothing, with no dialog.
                    BFUtils.getAppInfoObservable(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { appInfo ->
                            if (appInfo.billingCheck == null) {
                                // 정상
                                if (BFUtils.checkLoginPopup(context)) {
                                    BFSchemeUtils.openCoinChargePage(context)
                                    BFGAClickLog.sendGAClickMyCharge(this@MyLoginFragment.context)

                                    // Records the charge route with the source "my".
                                    BFMapLog.sendMapLog(context, "charge_coin_route", "coin", "my")
                                }
                            }
                        }
                }

                R.id.myTicketLayout -> {
                    // Ticket history opens without the app-info check used by the coin paths.
                    BFGAClickLog.sendGAClickMyTicket(context)
                    context.startActivity(Intent(context, MyTicketHistoryActivity::class.java))
                }

                R.id.myTicketReceivableBtn -> {
                    // Same billing gate as the charge button; the receivable screen opens for a
                    // result with request code 2.
                    BFUtils.getAppInfoObservable(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { appInfo ->
                            if (appInfo.billingCheck == null) {
                                BFGAClickLog.sendGAClickMyMore(context)
                                (context as Activity).startActivityForResult(
                                    Intent(context, MyTicketReceivableActivity::class.java), 2
                                )
                            }
                        }
                }

                // Slot n opens the series at index n-1 of recommend, passed as the "seriesIdx"
                // extra. The startActivity call inside apply is the fragment's, because Intent has
                // no such method.
                R.id.myRecommendSeries1Layout -> {
                    if (recommend != null) {
                        Intent(context, SeriesHomeActivity::class.java).apply {
                            this.putExtra("seriesIdx", recommend!![0].seriesIdx)
                            startActivity(this)
                        }
                    }

                }

                R.id.myRecommendSeries2Layout -> {
                    if (recommend != null) {
                        Intent(context, SeriesHomeActivity::class.java).apply {
                            this.putExtra("seriesIdx", recommend!![1].seriesIdx)
                            startActivity(this)
                        }
                    }
                }

                R.id.myRecommendSeries3Layout -> {
                    if (recommend != null) {
                        Intent(context, SeriesHomeActivity::class.java).apply {
                            this.putExtra("seriesIdx", recommend!![2].seriesIdx)
                            startActivity(this)
                        }
                    }
                }
            }
        }


    }

    /**
     * Reads opens its own activity. Pins and Buys share MyViewAllActivity and are told apart by
     * the "type" extra taken from the enum's type value.
     */
    private fun showViewAll(type: MyTabFragment.ViewAllType) {
        when (type) {
            MyTabFragment.ViewAllType.Reads -> {

                context?.let { context ->
                    context.startActivity(Intent(context, MyReadActivity::class.java))
                }
            }

            MyTabFragment.ViewAllType.Buys -> {
                context?.let { context ->
                    Intent(context, MyViewAllActivity::class.java).apply {
                        this.putExtra("type", MyTabFragment.ViewAllType.Buys.type)
                        context.startActivity(this)
                    }
                }
            }

            MyTabFragment.ViewAllType.Pins -> {
                context?.let { context ->
                    Intent(context, MyViewAllActivity::class.java).apply {
                        this.putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                        context.startActivity(this)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Switches the toolbar at a 30 px scroll offset. For example, scrollY 29 keeps the grey_01
     * background with the title, setting button and bottom line hidden, while 30 switches to
     * grey_03 and shows all three.
     */
    override
    fun onScrollChange(
        v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        if (scrollY >= 30) {
            context?.let { context ->
                view?.findViewById<Toolbar>(R.id.myTabToolbar)?.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.grey_03
                    )
                )
                view?.findViewById<AppCompatTextView>(R.id.myToolbarTv)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.myToolbarSettingButtonLayout)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.myToolbarBottomLine)?.visibility = View.VISIBLE
                if (view?.findViewById<ConstraintLayout>(R.id.myToolbarSettingButtonLayout)?.visibility == View.VISIBLE) {
                    // The listener is set again on every scroll event past the threshold; each
                    // call replaces the previous one, so one tap opens settings once.
                    view?.findViewById<ConstraintLayout>(R.id.myToolbarSettingButtonLayout)?.setOnClickListener {
                        context.startActivity(Intent(context, MoreSettingActivity::class.java))
                    }
                }
            }
        } else {
            context?.let { context ->
                view?.findViewById<Toolbar>(R.id.myTabToolbar)?.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.grey_01
                    )
                )
                view?.findViewById<AppCompatTextView>(R.id.myToolbarTv)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.myToolbarSettingButtonLayout)?.visibility = View.GONE
                view?.findViewById<View>(R.id.myToolbarBottomLine)?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds an alert from the billing check: the server message or a default text, followed by
     * the formatted end time only when endDt is present. Unlike the coin-click alert, it passes an
     * empty title.
     */
    private fun showServiceCheckPopup(context: Context, billingCheck: BillingCheck) {
        val dt = if (billingCheck.endDt == null) "" else "\n\n(점검 종료 일시: ${
            BFDateUtils.parseByNoticeType(
                context, BFDateUtils.parse(
                    context, billingCheck.endDt ?: ""
                )
            )
        })"

        BFAlertDialogUtils.show(
            context,
            "",
            "${
                billingCheck.message ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
            }${dt}",
            "확인",
            null,
            null
        )
    }

    /************************************
     ************* Lifecycle.*********
     ************************************/

    override fun onDestroy() {
        super.onDestroy()

        // Disposes both change-stream subscriptions so that events stop reaching this fragment
        // once it is destroyed.
        subscriptions.clear()
        presenter?.unsubscribe()
        loadingDialog?.dismiss()
        // Set to null after dismissal, so any later hide call through ?. does nothing.
        loadingDialog = null
    }
}
