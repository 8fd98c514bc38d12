/*
 * Drives a series detail screen: a top header, buy info and filter rows, then a paged episode list
 * in one RecyclerView, plus a quick open button, pin and notification toggles and the purchase
 * flow. onCreate reads the intent extras and asks SeriesHomePresenterImpl for data. The presenter
 * calls back into showSeriesInfo, showSeriesEpisodes, showSeriesTicketInfo and onContinueButton,
 * which rebuild seriesHomeList and episodeList in place and call notifyDataSetChanged on the
 * adapter that setAdapter created from those same lists. Every way of opening an episode passes
 * through openEpisodeWithBuyCheck or a beforeBuyPopup overload and ends in openEpisode or
 * BFBuyUtils.runBuyProcess. The flags isUpdateSeriesInfo and isInitQuick decide how much of
 * showSeriesInfo runs on a reload. Subscriptions made in onResume are removed again in onPause,
 * and all of them are cleared in onDestroy.
 */
package com.sybenex.android.buff.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.MyRead
import com.sybenex.android.buff.model.room.model.Series
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.EpisodesVO
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.SeriesHomePresenterImpl
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFBuyUtils
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGADimensionLog
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SeriesHomeView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.activity_series_home.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import com.sybenex.android.buff.model.room.model.EpisodeInfo as BFDBEpisodeInfo
import com.sybenex.android.buff.model.vo.common.Error as BFErrorVO

/**
 * Acts as the presenter's view, the adapter's row listener, the base activity's listener and a
 * login/logout observer, so presenter results, row taps and session changes all arrive at this one
 * instance.
 */
class SeriesHomeActivity : BaseActivity(),
    SeriesHomeView.View,
    BaseActivity.BaseListener,
    SeriesHomeAdapter.OnSeriesHomeListener,
    OnLoginAndLogoutObserver {

    /**
     * The kinds of adapter rows. showSeriesInfo and showSeriesTicketInfo always rebuild the fixed
     * top rows in the order header, buy info, filter, and both scroll listeners in onCreate branch
     * on the first visible adapter position, so changing that order changes the header and pin
     * behaviour.
     */
    enum class SeriesHomeRowType {
        TOP_HEADER_ITEM,
        ZEROTIME_ITEM,
        BUY_INFO_ITEM,
        FILTER_ITEM,
        EPISODE_ITEM,
        EPISODE_ITEM_WITH_HEADER
    }

    /**
     * Read from the "seriesIdx" extra. A missing extra gives 0, and onCreate stops early for any
     * value of 0 or less.
     */
    var seriesIdx: Int = 0
    /**
     * Page size passed with every loadData and loadSeriesEpisodes call.
     */
    val limit: Int = 20
    /**
     * Stays null only until onCreate runs, which sets -1 when the "ticketCode" extra is absent.
     * onResume skips -1, and errorDialog and onSubscribeTicketCompletion set it to null so the
     * ticket request is not repeated on the next resume.
     */
    private var ticketCode: Int? = null
    /**
     * Paging start for episode requests. Every reload path sets it back to 0, and
     * showSeriesEpisodes replaces rather than appends the list while it is 0.
     */
    var offset = 0
    var total = 0
    /**
     * Fixed top rows of the list. It is handed to the adapter in setAdapter and after that only
     * mutated in place.
     */
    val seriesHomeList: MutableList<SeriesHomeRowType> = mutableListOf()
    var seriesInfo: SeriesVO.Series? = null
    /**
     * When true, the next showSeriesInfo refreshes the screen but returns before the popup and
     * analytics steps, and it clears the flag.
     */
    var isUpdateSeriesInfo = false
    /**
     * Episode rows. It is cleared and refilled in place by showSeriesEpisodes because the adapter
     * was built with this list.
     */
    var episodeList: MutableList<EpisodesVO.Episode> = mutableListOf()
    /**
     * Null until it is loaded from the per-series preference. If it is still null, showSeriesInfo
     * picks a default from the series' serial status.
     */
    var sortType: Int? = null
    var presenter: SeriesHomePresenterImpl? = null
    private var db: BFDatabase? = null

    private var requestManager: RequestManager? = null
    private var ticket: Ticket? = null
    private var seriesDialog: DefaultDialog? = null
    /**
     * Alternates the type 1 popup. When the popup callback sets it, the next showSeriesInfo skips
     * the popup once and clears it.
     */
    private var isMoveOnlyOne = false
    /**
     * Holds every Rx subscription of the screen. It is created lazily on first use and cleared in
     * onDestroy.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * The three subscriptions below are created in onResume and removed in onPause, so error
     * dialogs only appear while the screen is in front.
     */
    private var networkSubscribe: Disposable? = null
    private var apiErrorHandle: Disposable? = null
    private var GADimension: String? = null
    private var apiErrorDetailSubscribe: Disposable? = null
    /**
     * Set in onResume when BuffInfo reports a pending app-info update. The series reload then
     * waits for onResumeWithInfoUpdated instead of running in onResume.
     */
    private var isForegroundState = false

    companion object {
        var isPinSuccessed = false
    }

    /**
     * Guards the analytics sent on the first successful showSeriesInfo. Once it is set, onResume
     * resends the same logs on each return to the screen.
     */
    private var isShowSeriesHome = false
    private var curationTitle: String? = null
    /**
     * Set when the quick button is tapped, and cleared when an episode opens or an alert is shown.
     * onResumeLoginCheck uses it to choose between the episode alert and the series-level dialogs.
     */
    private var isClickContinueButton: Boolean = false

    /**
     * Episode detail last delivered through onContinueButton. The quick button opens this item
     * when it is set.
     */
    private var episodeItem: EpisodeInfo? = null
    /**
     * Scroll anchor captured by onSortTypeChanged. setAdapter scrolls to it and then resets both
     * values to 0.
     */
    private var savePosition: Int = 0
    private var saveTop: Int = 0

    /**
     * Wires up the screen in a fixed order. The loading dialog, base listener and change
     * subscriptions come first, then an optional deep-linked episode open, then Room and Glide.
     * The series index check returns early before the presenter, scroll listeners, quick button
     * and adapter are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_home)
        if (BFUtils.isTablet(this)) {
            seriesHomeAppBarLine.visibility = View.VISIBLE
        }
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        setListener(this)
        initSubscribe()

        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        // A -1 default marks "no ticket requested" for onResume.
        ticketCode = intent.getIntExtra("ticketCode", -1)
        if (intent.getStringExtra("curationTitle") != null) {
            curationTitle = intent.getStringExtra("curationTitle")
        }
        sortType = UserPreference.getSeriesHomeSortTypeData(this, seriesIdx)
        BFAILog.getInstance().sendSeriesLog(this, seriesIdx, listOf(BFAILog.ActionType.SERIES, BFAILog.ActionType.IN_PAGE), null)
        // 에피소드 열기
        val episodeIdx = intent.getIntExtra("episodeIdx", -1)
        val openEpisode = intent.getStringExtra("openEpisode")

        // A deep link may ask to open one episode right away. It needs a non-empty "openEpisode"
        // string and an episode index of 0 or more.
        if (openEpisode != null && episodeIdx > -1 && openEpisode.isNotEmpty()) {
            loadingDialog?.show()
            // Errors from the fetch are pushed into this subject instead of the main stream. Both
            // the error path and the success path complete the subject, so only one dialog or open
            // happens per request.
            val errorSubject = RxBase.createSubject<BFResponse>()
            errorSubject
                .flatMap { res ->
                    BFError.getTypeAndMessageObservable(this, res.error.code)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadingDialog?.dismiss()
                    errorSubject.onComplete()
                    // The error lookup emits a pair: index 0 is the error type and index 1 is the
                    // user message. A missing message falls back to a generic text that contains
                    // the type.
                    val type: String? = it[0]
                    val message: String? = it[1]
                    BFAlertDialogUtils.show(this, null, message ?: "알 수 없는 오류가 발생하였습니다.($type)", "확인", null, null)
                }

            val disposable = BFRemoteDataSourceImpl()
                .getEpisodeInfoPassError(this, seriesIdx, episodeIdx, errorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item ->
                        loadingDialog?.dismiss()
                        errorSubject.onComplete()
                        openEpisodeWithBuyCheck(item)
                    }
                )
            subscriptions.add(disposable)
        }
        // Room and Glide are set up before the index check, because setAdapter dereferences
        // requestManager with !! and openEpisode reads the database.
        db = BFDatabase.getInstance(this)

        requestManager = Glide.with(this)

        // Without a usable series index, the screen only shows a dialog that finishes the
        // activity. Presenter, listeners and adapter are never created on this path.
        if (seriesIdx <= 0) {
            BFAlertDialogUtils.show(
                this,
                null,
                "작품정보를 가져오지 못했습니다.",
                "확인",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        return super.onClickOk(dialog, which)
                    }
                }
            )
            return
        }

        presenter = SeriesHomePresenterImpl(this)
        // First full load starts at offset 0 with a page size of 20. Results come back through the
        // View callbacks below.
        presenter?.loadData(this, seriesIdx, sortType, offset, limit)
        bf_prev_btn.setOnClickListener { finish() }

        seriesHomeShareButton.setOnSingleClickListener(this) {
            val url = "${UserPreference.getHomeUrl(this)}/series/$seriesIdx"
            BFUtils.showSharedPopup(this, url)
            BFAILog.getInstance().sendSeriesLog(this, seriesIdx, listOf(BFAILog.ActionType.SHARE), null)
        }
        // Last computed scroll depth of the header. It is captured by the scroll listener closure
        // and kept between callbacks.
        var headerPosition = 0f
        // On tablets the app bar is a fixed 50dp grey bar with no gradient. The listener only
        // fades the background and tracks the header against the scroll depth.
        if (BFUtils.isTablet(this)) {
            seriesHomeAppBar.layoutParams = seriesHomeAppBar.layoutParams.apply {
                height = BFLayoutUtils.dpToPx(this@SeriesHomeActivity, 50f).toInt()
            }
            seriesHomeAppBar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_03))
            seriesHomeHeaderGradient.visibility = View.GONE

            seriesHomeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Rebuilds header translation, visibility, transparency and tab margin from the
                // current scroll depth on every scroll event.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 스크롤이 움직일 때마다 호출
                    super.onScrolled(recyclerView, dx, dy)
                    // Full header depth is 90dp plus the current background image height. Once
                    // curHeight reaches it, the header counts as fully scrolled away.
                    val totalHeight =
                        BFLayoutUtils.dpToPx(this@SeriesHomeActivity, 90f) + seriesHomeBackgroundImageView.height
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    val curView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()) ?: return
                    // Scroll depth is read from how far the first visible row has moved above the
                    // top. For rows 0 and 1 it adds 9 plus 20% of that offset. Example: top -100
                    // gives 100 + 9 + 20 = 129. Row 2 is treated as fully scrolled, and later rows
                    // add a flat 150.
                    var curHeight = curView.top * -1f
                    when (layoutManager.findFirstVisibleItemPosition()) {
                        0 -> {
                            curHeight += (9f + layoutManager.getDecoratedTop(recyclerView.getChildAt(0)) * -1 * 0.2f)
                        }

                        1 -> {
                            curHeight += (9f + layoutManager.getDecoratedTop(recyclerView.getChildAt(0)) * -1 * 0.2f)
                        }

                        2 -> {
                            curHeight = totalHeight
                        }

                        3 -> {
                            curHeight += 150f
                        }

                        4 -> {
                            curHeight += 150f
                        }

                        else -> {
                            curHeight += 150f
                        }
                    }

                    // During a fling the previous depth decides the colour. Otherwise any first
                    // visible row of 2 or more, or no position at all, gives the opaque grey top
                    // bar.
                    val headerTopColor: Int = (if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        headerPosition >= totalHeight
                    } else {
                        val firstPosition = layoutManager.findFirstVisibleItemPosition()
                        if (firstPosition != RecyclerView.NO_POSITION) {
                            2 <= firstPosition
                        } else {
                            true
                        }
                    }).let {
                        if (it) {
                            R.color.grey_03
                        } else {
                            android.R.color.transparent
                        }
                    }
                    seriesHomeHeaderTop.backgroundColor(headerTopColor)
                    headerPosition = curHeight

                    // Moves the header up almost one to one with the scroll, and hides it once the
                    // depth passes the full header height.
                    seriesHomeHeaderLayout.translationY = curHeight * -0.999f
                    seriesHomeHeaderLayout?.isVisible = curHeight <= totalHeight

                    // The fade is linear. Example: total 500 and depth 250 give background alpha
                    // 0.5 and toolbar alpha 0.5. The max with 1 keeps the toolbar division off
                    // zero.
                    val scrollPos = (totalHeight - curHeight) / totalHeight
                    seriesHomeBackgroundImageView.alpha = scrollPos
                    val toolbarAlpha = curHeight / Math.max(totalHeight, 1f)
                    toolbarView?.alpha = toolbarAlpha
                    seriesTitleTextView?.alpha = toolbarAlpha
                    // Past the header the tab sits flush at the top. Before that it keeps a 90dp
                    // top margin below the header area.
                    if (Math.max(totalHeight, 1f) <= curHeight) {
                        seriesHomeTab?.layoutParams =
                            (seriesHomeTab?.layoutParams as LinearLayout.LayoutParams).apply {
                                topMargin = 0
                            }
                    } else {
                        seriesHomeTab?.layoutParams =
                            (seriesHomeTab?.layoutParams as LinearLayout.LayoutParams).apply {
                                topMargin =
                                    BFLayoutUtils.dpToPx(this@SeriesHomeActivity, 90f).toInt()
                            }
                    }

                    // An empty click listener makes the header clickable, so taps on it are
                    // consumed rather than reaching views underneath.
                    seriesHomeHeaderLayout?.setOnClickListener {
                    }
                }
            })
        } else {
            // Last pin button state written by the phone listener, kept as a string. Views are
            // only updated when the computed state differs from it.
            var pinPrev = "INVISIBLE"
            seriesHomeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Colour last applied to the top header, so backgroundColor is only called when
                // the state flips.
                private var hasTopColor: Int = R.color.grey_03

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 스크롤이 움직일 때마다 호출
                    super.onScrolled(recyclerView, dx, dy)
                    // The phone header is a fixed 268dp, and curHeight is that height plus the
                    // accumulated headerPosition.
                    val totalHeight = BFLayoutUtils.dpToPx(this@SeriesHomeActivity, 268f)
                    val curHeight = totalHeight + headerPosition.toInt()
                    var fixPosition = 169f
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    // On the first row, downward scrolling pushes the header up by 1.25 times dy
                    // (a dy of 40 moves it 50) and upward scrolling leaves it alone. The other
                    // positions set headerPosition directly. fixPosition starts at 169 and is
                    // offset per row, and it later places the pin layout.
                    when (layoutManager.findFirstVisibleItemPosition()) {
                        0 -> {
                            headerPosition = if (headerPosition >= curHeight) {
                                curHeight
                            } else {
                                if (dy < 0) {
                                    headerPosition
                                } else {
                                    headerPosition + (dy * 1.25f)
                                }
                            }
                            fixPosition += (9f + layoutManager.getDecoratedTop(recyclerView.getChildAt(0)) * -1 * 0.2f)
                        }
                        1 -> {
                            headerPosition = curHeight.toFloat()
                            fixPosition += (9f + layoutManager.getDecoratedTop(recyclerView.getChildAt(0)) * -1 * 0.2f)
                        }
                        2 -> {
                            headerPosition = curHeight + seriesHomeHeaderTop.height.toFloat()
                            fixPosition += seriesHomeHeaderTop.height
                        }
                        3 -> {
                            headerPosition = curHeight.toFloat()
                            fixPosition += 150f
                        }
                        4 -> {
                            fixPosition += 150f
                        }
                        else -> {
                            fixPosition += 150f
                        }
                    }

                    // True only when row 2 or later is first visible. During a fling it also
                    // requires the header to be past curHeight. True turns the top header
                    // transparent and false turns it grey.
                    val topColor =
                        if (layoutManager.findFirstVisibleItemPosition() >= 2) {
                            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                                headerPosition >= curHeight
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                    if (topColor) {
                        if (hasTopColor == R.color.grey_03) {
                            seriesHomeHeaderTop?.backgroundColor(android.R.color.transparent)
                            hasTopColor = android.R.color.transparent
                        }
                    } else {
                        if (hasTopColor == android.R.color.transparent) {
                            seriesHomeHeaderTop?.backgroundColor(R.color.grey_03)
                            hasTopColor = R.color.grey_03
                        }
                    }

                    // While isMoreLoad is still true (before the first episode page arrives) the
                    // header is not moved, which keeps it in place during the initial layout.
                    if (!isMoreLoad) {
                        seriesHomeHeaderLayout.translationY = -headerPosition
                        seriesHomeHeaderLayout?.isVisible = headerPosition <= curHeight
                    }
                    // The floating pin layout is only considered from row 4 onward. It hides while
                    // scrolling up or while the header is still on screen, and shows when the
                    // header is gone and the pin button itself is hidden.
                    if (layoutManager.findFirstVisibleItemPosition() >= 4) {
                        if ((dy < 0 && headerPosition >= curHeight) || (headerPosition < curHeight)) {
                            seriesHomePinLayout?.isVisible = false
                        } else if (headerPosition >= curHeight) {
                            if (seriesHomePinButton?.isVisible == false) {
                                seriesHomePinLayout?.isVisible = true
                            }
                        }
                    } else {
                        seriesHomePinLayout?.isVisible = false
                    }

                    // The pin button inside the header is hidden while the header is visible, and
                    // the pin layout is placed at fixPosition. It becomes visible again once the
                    // header has scrolled past.
                    if (headerPosition < curHeight) {
                        if (pinPrev != "INVISIBLE") {
                            seriesHomePinButton?.visibility = View.INVISIBLE
                            seriesHomePinLayout?.location(0f, fixPosition)
                            pinPrev = "INVISIBLE"
                        }
                    } else {
                        if (pinPrev == "INVISIBLE") {
                            seriesHomePinButton?.visibility = View.VISIBLE
                            pinPrev = "VISIBLE"
                        }
                    }

                    seriesHomeHeaderLayout?.setOnClickListener {
                    }
                }
            })
        }

        // Quick open button. With a stored episodeItem it uses the same rules as
        // openEpisodeWithBuyCheck. Without one, a guest gets the episode alert and a member falls
        // back to the series' first episode. The log is sent by openState after the open attempt,
        // and NEXT is logged as CONTINUE.
        seriesHomeQuickButton.setOnSingleClickListener(this) {
            isClickContinueButton = true
            val item = episodeItem
            if (item != null) {
                if (AccountPreference.hasValidLoginSession(this)) {
                    // A priced episode opens directly when orderType is 1, or when orderType is 2
                    // with rentalStatus 1. Rental status 2, a null rental status or a null order
                    // type go to the purchase flow.
                    if (item.saleRentalCoin != null || item.saleBuyCoin != null) {
                        when (item.orderType?.code) {
                            1 -> openEpisode(item.idx)
                            2 -> when (item.rentalStatus?.code) {
                                1 -> openEpisode(item.idx)
                                2 -> beforeBuyPopup(item)
                                null -> beforeBuyPopup(item)
                            }
                            null -> beforeBuyPopup(item)
                        }
                    } else {
                        // Free episodes still go through checkEndSeries, which blocks opening when
                        // the series sale status is 2.
                        if (!checkEndSeries()) return@setOnSingleClickListener
                        openEpisode(item.idx)
                    }
                } else {
                    if (item.saleBuyCoin == null && item.saleRentalCoin == null) {
                        if (!checkEndSeries()) return@setOnSingleClickListener
                        openEpisode(item.idx)
                    } else {
                        BFUtils.checkLoginPopup(this)
                    }
                }
            } else {
                if (!AccountPreference.hasValidLoginSession(this)) {
                    endEpisodeAlert()
                } else {
                    seriesInfo?.let {
                        val continueItem = it.first
                        continueItem?.let { episode ->
                            if (episode.isPaymentEpisode) {
                                beforeBuyPopup(episode)
                            } else {
                                openEpisode(episode.episodeIdx)
                            }
                        }
                    }
                }
            }
            when (openState) {
                OpenState.FIRST -> sendQuickOpenLog(BFAILog.ActionType.FIRST)
                OpenState.CONTINUE -> sendQuickOpenLog(BFAILog.ActionType.CONTINUE)
                OpenState.NEXT -> sendQuickOpenLog(BFAILog.ActionType.CONTINUE)
            }
        }

        setAdapter()
    }

    /**
     * The background view is resized to the new screen width and its Glide request is cleared and
     * issued again, so the bitmap is loaded for the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        seriesHomeBackgroundImageView.layoutParams.apply {
            width = resources.displayMetrics.widthPixels
        }
        Glide.with(this).clear(seriesHomeBackgroundImageView)
        updateSeriesHomeBackgroundImage(seriesInfo)
    }

    /**
     * Phones only. It prefers the main image unblurred, and falls back to the cover image blurred
     * with BlurTransformation(25, 3). A null seriesInfo does nothing.
     */
    fun updateSeriesHomeBackgroundImage(seriesInfo: SeriesVO.Series?) {
        if (!BFUtils.isTablet(this) && seriesInfo != null) {
            var isBackgroundImgLoaded = false
            val mainImgPath = seriesInfo.mainImgPath
            if (mainImgPath?.isNotEmpty() == true) {
                isBackgroundImgLoaded = true
                requestManager!!.asBitmap()
                    .load(BFUtils.getCDNUrl(this) + mainImgPath)
                    .into(seriesHomeBackgroundImageView)
            } else {
                val coverImgPath = seriesInfo.coverImgPath
                coverImgPath?.let {
                    isBackgroundImgLoaded = true
                    requestManager!!.asBitmap()
                        .load(BFUtils.getCDNUrl(this) + coverImgPath)
                        .apply(
                            RequestOptions.bitmapTransform(
                                BlurTransformation(25, 3)
                            )
                        )
                        .into(seriesHomeBackgroundImageView)
                }
            }

            if (!isBackgroundImgLoaded && seriesInfo.coverImgPath != null) {
                requestManager!!.asBitmap()
                    .load(BFUtils.getCDNUrl(this) + seriesInfo.coverImgPath)
                    .apply(
                        RequestOptions.bitmapTransform(
                            BlurTransformation(25, 3)
                        )
                    )
                    .into(seriesHomeBackgroundImageView)
            }
        }
    }

    /**
     * Opens an episode or routes it to purchase using the same rules as the quick button. Members
     * with a priced item branch on order type and rental status. Guests can only open free items
     * and otherwise get the login popup.
     */
    fun openEpisodeWithBuyCheck(item: EpisodeInfo) {
        if (AccountPreference.hasValidLoginSession(this)) {
            if (item.saleRentalCoin != null || item.saleBuyCoin != null) {
                when (item.orderType?.code) {
                    1 -> openEpisode(item.idx)
                    2 -> when (item.rentalStatus?.code) {
                        1 -> openEpisode(item.idx)
                        2 -> beforeBuyPopup(item)
                        null -> beforeBuyPopup(item)
                    }
                    null -> beforeBuyPopup(item)
                }
            } else {
                if (checkEndSeries()) {
                    openEpisode(item.idx)
                }
            }
        } else {
            if (item.saleBuyCoin == null && item.saleRentalCoin == null) {
                if (checkEndSeries()) {
                    openEpisode(item.idx)
                }
            } else {
                BFUtils.checkLoginPopup(this)
            }
        }
    }

    /**
     * Applies a full series response. It sets the sort default, caches the series in Room,
     * rebuilds the top rows, pushes banner and series data to the adapter, loads the background,
     * sets up the quick, pin and notification buttons, then handles popups and analytics unless
     * this was a refresh.
     */
    override fun showSeriesInfo(item: SeriesVO, episodeInfo: BFDBEpisodeInfo?, episodeReadList: List<Int>?) {
        Log.d("#showSeriesInfo", item.toString())
        val series = item.series
        // Only when neither the preference nor an earlier call set a sort type: serial status code
        // 2 gives sort type 2 and anything else gives 1.
        if (sortType == null) {
            sortType = if (series.serialStatus.code == 2) {
                2
            } else {
                1
            }
            (seriesHomeRecyclerView.adapter as? SeriesHomeAdapter)?.setSortType(sortType!!)
        }

        GADimension = item.gADimension

        // This Room row is what openEpisode reads back through seriesDao().getItem when it records
        // a MyRead entry. The insert must therefore happen before any episode is opened.
        val seriesItem = Series(
            series.idx,
            series.seriesType.code,
            series.title,
            series.saleType.code == 3,
            series.isOriginal,
            series.coverImgPath,
            series.mainImgPath,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        db?.seriesDao()?.insert(seriesItem)
        this.seriesInfo = series

        seriesTitleTextView.text = series.title

        seriesHomeList.clear()
        seriesHomeList.addAll(
            listOf(
                SeriesHomeRowType.TOP_HEADER_ITEM,
                SeriesHomeRowType.BUY_INFO_ITEM,
                SeriesHomeRowType.FILTER_ITEM
            )
        )

        // The buy info row is dropped when the sale type code is 0 or the sale status is 2, unless
        // the series has a notice. Sale status 2 also hides share, pin and quick buttons, matching
        // the check in checkEndSeries.
        seriesInfo?.let { seriesVO ->
            if (seriesVO.saleType.code == 0 || seriesVO.saleStatus.code == 2) {
                if (seriesInfo == null) {
                    seriesHomeList.remove(SeriesHomeRowType.BUY_INFO_ITEM)
                } else if (seriesInfo?.notice == null) {
                    seriesHomeList.remove(SeriesHomeRowType.BUY_INFO_ITEM)
                }
            }
            if (seriesVO.saleStatus.code == 2) {
                seriesHomeShareButton.visibility = View.GONE
                seriesHomePinButton.visibility = View.GONE
                seriesHomeQuickButton.visibility = View.GONE
            }
        }

        (seriesHomeRecyclerView.adapter as SeriesHomeAdapter).apply {
            // A banner is kept only if one of its platform types has code 0 or 3. Otherwise the
            // adapter gets null.
            setSeriesBanner(if (item.banner?.platformTypes?.find { it.code == 0 || it.code == 3 } == null) {
                null
            } else {
                item.banner
            })
            setSeriesInfo(series, episodeReadList, episodeInfo)
            notifyDataSetChanged()
        }

        updateSeriesHomeBackgroundImage(series)

        // The quick button is rebuilt only on the first load or after a path that set isInitQuick
        // again, such as login, logout or the unavailable-episode alert. It starts hidden until
        // initQuickViewButton decides.
        if (isInitQuick) {
            seriesHomeQuickButton.visibility = View.GONE
            isInitQuick = false
            initQuickViewButton(item.series, episodeInfo)
        }
        // Server pin state applies only when the sale status is known and not 2. A score of 1
        // means pinned and needPush of 1 means notifications on. isInit true avoids the
        // user-action toast, log and animation.
        series.pin?.let {
            val saleStatus = seriesInfo?.saleStatus?.code
            if (saleStatus != null && saleStatus != 2) {
                updateSeriesPin(it.score == 1, true, false)

                // 알림설정 가능한 상태
                updateSeriesNotification(it.needPush == 1, false)
            }
        }
        seriesHomePinButton.setOnSingleClickListener(this) {
            // For a logged-in user the pin call goes to the presenter. Otherwise only a click log
            // is sent, since checkLoginPopup handles the login prompt.
            if (BFUtils.checkLoginPopup(this, "favorite", seriesIdx)) {
                presenter?.setSeriesPin(this, seriesIdx, true)
            } else {
                BFAILog.getInstance().sendSeriesLog(this, seriesIdx, listOf(BFAILog.ActionType.PIN, BFAILog.ActionType.CLICK), JSONObject(mapOf("state" to true)).toString())
            }
        }

        seriesHomeNotificationButton.setOnSingleClickListener(this) {
            if (AccountPreference.getLoginSessionToken(this) != null) {
                presenter?.setSeriesNotification(this, seriesIdx)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }
        }

        // Refresh calls stop here, so the popup and view logs below run only on full loads.
        if (isUpdateSeriesInfo) {
            isUpdateSeriesInfo = false
            return
        }

        // Popups of type 0 or with no type are skipped when the user closed that popup index
        // today. Type 1 ignores that preference and relies on isMoveOnlyOne to skip every other
        // appearance.
        item.popup?.let { popup ->
            when (popup.type?.code) {
                0 -> {
                    if (!UserPreference.isTodayClosed(this, "series", popup.idx.toString())) {
                        seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup, "series") { _, _ ->
                        }
                    }
                }
                1 -> {
                    if (isMoveOnlyOne) {
                        isMoveOnlyOne = false
                    } else {
                        seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup, "", true) { _, _ ->
                            isMoveOnlyOne = true
                        }
                    }
                }
            }
            if (popup.type == null) {
                if (!UserPreference.isTodayClosed(this, "series", popup.idx.toString())) {
                    seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup, "series") { _, _ ->
                    }
                }
            }
        }

        // The funnel log is sent once, guarded by a stored preference. The content-view log is
        // sent on every full load.
        if (!UserPreference.isFunnelContentsListView(this)) {
            BFMapLog.sendMapLog(this, "contents_list_view_1st", "funnel", seriesIdx.toString())
            UserPreference.setFunnelContentsListView(this, true)
        }
        BFMapLog.sendMapLog(this, "view_contents_home", "contents", seriesIdx.toString())

        if (!isShowSeriesHome) {
            BFGALog.sendGAHomeSeriesHomeLog(this, series.seriesType.name, series.title, seriesIdx.toString())
            curationTitle?.let {
                BFGALog.sendGAHomeCurationLog(this, UserPreference.getHomeType(this), it)
            }
            GADimension?.let {
                BFGADimensionLog.sendSeriesHome(this, it)
            }
            isShowSeriesHome = true
        }
    }

    /**
     * Sends a series action log with one action type and no extra payload.
     */
    private fun sendQuickOpenLog(viewType: String) {
        BFAILog.getInstance()
            .sendSeriesLog(this, seriesIdx, listOf(viewType), null)
    }

    /**
     * Which label the quick button shows. It is set when the button is built and when the viewer
     * returns, and it is read by onContinueButton and the click log.
     */
    private enum class OpenState {
        FIRST, CONTINUE, NEXT
    }

    private var openState: OpenState = OpenState.FIRST
    /**
     * Picks the episode the quick button points to. Members use the server's continue and next
     * items, and guests use the locally stored read record. If the member branch has both a
     * continue item and a first item, the first item's values are written last. When sale status
     * is not 2, the chosen index is sent to loadEpisodeInfo with isInit true, so onContinueButton
     * stores the detail without changing the text.
     */
    private fun initQuickViewButton(series: SeriesVO.Series, episodeInfo: BFDBEpisodeInfo?) {
        var quickButtonOpenType: Int? = null
        if (AccountPreference.hasValidLoginSession(this)) {
            series.continueItem?.let { continueItem ->
                quickButtonOpenType = continueItem.episodeIdx
                val isLastPage = episodeInfo?.isLastPage ?: false
                val next = series.next

                openState = OpenState.CONTINUE
                var title = "이어보기"
                var description = continueItem.episodeTitle

                // When the stored record says the last page was reached and a next episode exists,
                // the button switches to the next episode, its title and its index.
                if (isLastPage && next != null) {
                    openState = OpenState.NEXT
                    title = "다음화 보기"
                    description = next.episodeTitle
                    quickButtonOpenType = next.episodeIdx
                }

                seriesHomeQuickButton.visibility = View.VISIBLE
                seriesHomeQuickButtonTitleTextView.text = title
                seriesHomeQuickButtonDescriptionTextView.text = description
                seriesHomeQuickButtonDescriptionTextView.visibility = View.VISIBLE
            }

            series.first?.let { firstItem ->
                quickButtonOpenType = firstItem.episodeIdx
                seriesHomeQuickButton.visibility = View.VISIBLE
                seriesHomeQuickButtonTitleTextView.text = if (firstItem.isPaymentEpisode) "첫 화 보기" else "무료로 첫 화 보기"
                openState = OpenState.FIRST
                seriesHomeQuickButtonDescriptionTextView.visibility = View.GONE
            }
        } else {
            if (episodeInfo != null) {
                // 이어보기
                val isLastPage = episodeInfo.isLastPage
                openState = OpenState.CONTINUE
                var title = "이어보기"
                var description = episodeInfo.episodeTitle
                var idx: Int? = episodeInfo.episodeIdx

                // The guest path uses the same last-page rule with the locally stored next
                // episode. It keeps the current title when the next title is null.
                if (isLastPage && episodeInfo.nextEpisodeIdx != null) {
                    openState = OpenState.NEXT
                    title = "다음화 보기"
                    description = episodeInfo.nextEpisodeTitle ?: description
                    idx = episodeInfo.nextEpisodeIdx
                }

                seriesHomeQuickButton.visibility = View.VISIBLE
                seriesHomeQuickButtonTitleTextView.text = title
                seriesHomeQuickButtonDescriptionTextView.text = description
                seriesHomeQuickButtonDescriptionTextView.visibility = View.VISIBLE
                quickButtonOpenType = idx
            } else {
                series.first?.let { firstItem ->
                    // 처음화 보기
                    quickButtonOpenType = firstItem.episodeIdx
                    seriesHomeQuickButton.visibility = View.VISIBLE
                    seriesHomeQuickButtonTitleTextView.text = if (firstItem.isPaymentEpisode) "첫 화 보기" else "무료로 첫 화 보기"
                    openState = OpenState.FIRST
                    seriesHomeQuickButtonDescriptionTextView.visibility = View.GONE
                }
            }
        }

        // A sale status of 2 hides the button even after it was made visible above, and no episode
        // detail is requested.
        seriesInfo?.let {
            if (it.saleStatus.code == 2) {
                // 판매 종료
                seriesHomeQuickButton.visibility = View.GONE
            } else {
                quickButtonOpenType?.let { episodeIdx ->
                    presenter?.loadEpisodeInfo(this, seriesIdx, episodeIdx, true)
                }
            }
        }
    }

    /**
     * Applies ticket data. The fixed top rows are rebuilt when a gettable wait-free ticket exists.
     * The ticket is kept for the select-buy screen and passed to the adapter. A newly issued
     * subscription ticket is shown in a completion dialog with its name and coin fee.
     */
    override fun showSeriesTicketInfo(item: Ticket) {
        if (item.waitFree.gettableTicket != null) {
            seriesHomeList.clear()
            seriesHomeList.addAll(
                listOf(
                    SeriesHomeRowType.TOP_HEADER_ITEM,
                    SeriesHomeRowType.BUY_INFO_ITEM,
                    SeriesHomeRowType.FILTER_ITEM
                )
            )
        }
        ticket = item
        (seriesHomeRecyclerView.adapter as SeriesHomeAdapter).apply {
            setSeriesTicketInfo(item)
            notifyDataSetChanged()
        }

        item.subscribe.issuedTicket?.let {
            BFAlertDialogUtils.show(
                this,
                R.layout.layout_dialog_custom_subscribe_ticket_completion_item,
                null,
                "확인",
                null,
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(dialog: DefaultDialog) {
                        dialog.findViewById<AppCompatTextView>(R.id.titleNameTextView)?.text = it.ticketName
                        dialog.findViewById<AppCompatTextView>(R.id.titleTextView)?.text = "상품명"
                        dialog.findViewById<AppCompatTextView>(R.id.countTextView)?.text = "${it.feeCoin}코인"
                        dialog.findViewById<AppCompatTextView>(R.id.counTitletTextView)?.text = "결제금액"
                    }
                }
            )
        }
    }

    /**
     * isInit null or true means syncing state, and false means a user action, which logs, toasts
     * and animates. isApi together with a new pin shows the push guide popup. The requestManager
     * check skips the view work until onCreate has set up Glide.
     */
    override fun updateSeriesPin(isPin: Boolean, isInit: Boolean?, isApi: Boolean) {
        if (isInit != null && !isInit) {
            BFAILog.getInstance().sendSeriesLog(this, seriesIdx, listOf(BFAILog.ActionType.PIN, BFAILog.ActionType.CLICK), JSONObject(mapOf("state" to isPin)).toString())
        }

        seriesInfo?.saleStatus?.code.let {
            if (requestManager != null) {
                if (isPin) {
                    seriesHomePinButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_heart_on))
                    if (isInit == false) {
                        BFToast.show(this, "작품 찜하기 완료!\n작품이 업데이트 되면 알림을 드립니다.")
                        // 애니메이션 수행함.
                        val animator = ObjectAnimator.ofFloat(
                            seriesHomePinButton,
                            "translationX",
                            -1 * (homeCategoryButtons.width / seriesHomePinButton.width - 5F)
                        ).apply {
                            duration = 200L
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator?) {
                                }

                                override fun onAnimationEnd(p0: Animator?) {
                                    seriesHomeNotificationButton.visibility = View.VISIBLE
                                    updateSeriesNotification(true, false)
                                }

                                override fun onAnimationCancel(p0: Animator?) {
                                }

                                override fun onAnimationRepeat(p0: Animator?) {
                                }
                            })
                        }
                        animator.start()

                        if (!UserPreference.isFunnelActionFavorite(this)) {
                            BFMapLog.sendMapLog(this, "action_favorite_1st", "funnel", seriesIdx.toString())
                            UserPreference.setFunnelActionFavorite(this, true)
                        }
                    } else {
                        seriesHomeNotificationButton.visibility = View.VISIBLE
                    }
                } else {
                    seriesHomeNotificationButton.visibility = View.GONE
                    seriesHomePinButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_heart_off))
                    if (isInit != null && !isInit) {
                        BFToast.show(this, "찜한 작품이 해제되었습니다.")

                        // Unpinning first jumps the button 41dp to the left, then animates it back
                        // to 0 over 200ms while the notification button is hidden.
                        seriesHomePinButton.translationX = -1f * BFLayoutUtils.dpToPx(this, 41f)
                        val animator = ObjectAnimator.ofFloat(
                            seriesHomePinButton,
                            "translationX",
                            0f
                        ).apply {
                            duration = 200L
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator?) {
                                }

                                override fun onAnimationEnd(p0: Animator?) {
                                }

                                override fun onAnimationCancel(p0: Animator?) {
                                }

                                override fun onAnimationRepeat(p0: Animator?) {
                                }
                            })
                        }
                        animator.start()
                    }
                }
            }
        }
        if (isPin && isInit == false && isApi) {
            BFPushUtils.showPushSettingGuidePopup(this)
        }
    }

    /**
     * Runs after the base activity finishes an app-info update. It performs the series reload that
     * onResume deferred, then clears the flag.
     */
    override fun onResumeWithInfoUpdated() {
        super<BaseActivity.BaseListener>.onResumeWithInfoUpdated()
        if (isForegroundState) {
            presenter?.loadSeriesInfo(this, seriesIdx)
        }
        isForegroundState = false
    }

    /**
     * The foreground flag must be set before super.onResume, which may start the app-info update.
     * The reload then happens either here or in onResumeWithInfoUpdated, but not in both.
     */
    override fun onResume() {
        isForegroundState = false
        if (BuffInfo.getInstance().isUpdateAppInfo) {
            isForegroundState = true
        }
        super.onResume()
        if (isShowSeriesHome) {
            BFGALog.sendGAHomeSeriesHomeLog(this, seriesInfo?.seriesType?.name ?: "", seriesInfo?.title ?: "", seriesIdx.toString())
            curationTitle?.let {
                BFGALog.sendGAHomeCurationLog(this, UserPreference.getHomeType(this), it)
            }
            GADimension?.let {
                BFGADimensionLog.sendSeriesHome(this, it)
            }
            if (!isForegroundState) {
                presenter?.loadSeriesInfo(this, seriesIdx)
            }
        }

        // Removing the previous subscription from the CompositeDisposable also disposes it, so
        // repeated resumes never stack duplicate error handlers.
        networkSubscribe?.let { subscriptions.remove(it) }
        networkSubscribe = Observable.merge(RxBase.apiError(), RxBase.networkError())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                onResumeErrorDialog(res)
            }
        subscriptions.add(networkSubscribe)

        // Only the listed code passes, and debounce(200ms) merges a burst of failing calls into a
        // single login-check dialog.
        apiErrorHandle = Observable.merge(RxBase.apiError(), RxBase.apiErrorWithUrl().map { it.response })
            .filter { listOf("300002").contains(it.error.code) }
            .debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                onResumeLoginCheck(res)
            }
        subscriptions.add(apiErrorHandle)

        // A purchase that was waiting on a coin charge continues here when the user comes back.
        // The same listener either opens the episode or routes the error through handleBuyError.
        if (BFBuyUtils.isCoinChargeOpening() && BFBuyUtils.getCoinChargeEpisodeIdx() > -1) {
            val episodeIdx = BFBuyUtils.getCoinChargeEpisodeIdx()
            BFBuyUtils.runBuyProcess(
                this,
                seriesIdx,
                episodeIdx,
                object : BFBuyUtils.BFBuyListener {
                    override fun onOpenEpisode(nextEpisodeIdx: Int) {
                        openEpisode(nextEpisodeIdx)
                    }

                    override fun onBuyError(error: BFErrorVO, state: BFBuyUtils.ErrorNextState) {
                        handleBuyError(error, state, episodeIdx)
                    }
                }
            )
        }
        // Detailed messages are shown only for failures of the two named APIs. The three listed
        // codes are left to the other handlers. The rest are debounced, turned into a type and
        // message pair, and shown by onResumeErrorMessage.
        apiErrorDetailSubscribe = RxBase.apiErrorWithUrl()
            .filter { listOf("getSeriesInfo", "getContents").contains(it.apiName) }
            .filter { !listOf("909090", "909093", "300002").contains(it.response.error.code) }
            .debounce(200L, TimeUnit.MILLISECONDS)
            .flatMap { event ->
                BFError.getTypeAndMessageObservable(this, event.response.error.code)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                onResumeErrorMessage(res)
            }
        subscriptions.add(apiErrorDetailSubscribe)

        // A ticket requested through the intent is fetched with the "url" source once the user is
        // logged in. -1 means none was requested.
        ticketCode?.let {
            if (it == -1) return@let

            if (BFUtils.checkLoginPopup(this)) {
                presenter?.getTicketSubscribe(this, "url", seriesIdx, it)
            }
        }
    }

    /**
     * Handles error codes from the merged stream. One code only records a network failure. Another
     * code, seen after such a failure, clears the flag and may restart the screen. The ticket
     * codes map to fixed messages shown through errorDialog.
     */
    private fun onResumeErrorDialog(res: BFResponse) {
        loadingDialog?.dismiss()
        when (res.error.code) {
            "909091" -> {
                if (BFUtils.isNetworkFail) {
                    BFUtils.isNetworkFail = false
                    // firstOrNull returns the first false flag, or null when both are true, and
                    // null returns early. Example: series loaded but no episodes gives [true,
                    // false], so the value is false and the activity restarts with the same
                    // intent.
                    val isInitView = listOf(
                        seriesInfo != null,
                        episodeList.isNotEmpty()
                    ).firstOrNull { flag -> !flag } ?: return
                    if (!isInitView) {
                        finish()
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
                    }
                }
            }
            "909092" -> {
                BFUtils.isNetworkFail = true
            }
            "1600003", "1600004", "1600005", "1600008" -> {
                errorDialog("발급이 종료된 이용권입니다.")
            }
            "1600006" -> {
                errorDialog("이용권 발급이 마감되었습니다.")
            }
            "1600007" -> {
                errorDialog("이미 받은 이용권입니다.")
            }
            "1600010" -> {
                errorDialog("신규회원 전용 이용권입니다.")
            }
            "1600012" -> {
                errorDialog("해당 디바이스에서\n이미 받은 이용권입니다.")
            }
        }
    }

    /**
     * Handles the single filtered code. If the quick button caused it, the episode alert is shown.
     * Otherwise, with series data present, OK reloads everything at offset 0 and rebuilds the
     * quick button. Without series data, OK finishes the activity.
     */
    private fun onResumeLoginCheck(res: BFResponse) {
        Log.d("#SERIES_HOME", res.error.code)
        loadingDialog?.dismiss()
        if (res.error.code == "300002") {
            if (isClickContinueButton) {
                isClickContinueButton = false
                endEpisodeAlert()
            } else {
                if (seriesInfo != null) {
                    BFAlertDialogUtils.show(
                        this,
                        null,
                        "작품을 구매할 수 없는 상태입니다.",
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                offset = 0
                                isInitQuick = true
                                presenter?.loadData(this@SeriesHomeActivity, seriesIdx, sortType, offset, limit)
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                } else {
                    BFAlertDialogUtils.show(
                        this,
                        null,
                        "판매가 종료된 작품입니다.\n다시 확인해주세요.",
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Receives the type and message pair from the error lookup. One type offers the store as an
     * update and another shows the login-free popup. Everything else shows the message, or a
     * fallback that includes the type.
     */
    private fun onResumeErrorMessage(it: Array<out String?>) {
        loadingDialog?.dismiss()
        val type = it[0]
        val message = it[1] ?: "해당 기능은 앱 최신 버전에서 이용 가능합니다."
        if (type == "100023") {
            BFAlertDialogUtils.show(this, null, message, "업데이트", "취소", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    BFUtils.openStoreBFAppFirst(this@SeriesHomeActivity)
                    return super.onClickOk(dialog, which)
                }
            })
        } else if (type == "300010") {
            BFAlertDialogUtils.showLoginFreePopup(this)
        } else {
            BFAlertDialogUtils.show(
                this,
                null,
                it[1] ?: "알 수 없는 오류가 발생하였습니다.($type)",
                "확인",
                null,
                object : BFAlertDialogUtils.OnBFDialogListener {}
            )
        }
    }

    /**
     * Clears ticketCode so the next onResume does not request the ticket again. On OK it reloads
     * series info as a refresh, so popups and view logs are not repeated.
     */
    private fun errorDialog(message: String) {
        ticketCode?.let {
            ticketCode = null
        }
        BFAlertDialogUtils.show(
            this,
            null,
            message,
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    isUpdateSeriesInfo = true
                    presenter?.loadSeriesInfo(this@SeriesHomeActivity, seriesIdx)
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * Drops only the subscriptions created in onResume. The content-change subscription from
     * initSubscribe stays active until onDestroy.
     */
    override fun onPause() {
        super.onPause()
        networkSubscribe?.let { subscriptions.remove(it) }
        networkSubscribe = null
        apiErrorHandle?.let { subscriptions.remove(it) }
        apiErrorHandle = null
        apiErrorDetailSubscribe?.let { subscriptions.remove(it) }
        apiErrorDetailSubscribe = null
    }

    /**
     * Sets the notification icon once Glide is ready. The push guide popup appears only when the
     * change came from the API and turned notifications on.
     */
    override fun updateSeriesNotification(isNotification: Boolean, isApi: Boolean) {
        if (requestManager != null) {
            if (isNotification) {
                seriesHomeNotificationButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_notification_on))
            } else {
                seriesHomeNotificationButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_notification_off))
            }
        }
        if (isApi && isNotification) {
            BFPushUtils.showPushSettingGuidePopup(this)
        }
    }

    /**
     * Offset 0 replaces the list and records the page info that is later sent to the select-buy
     * screen. Any other offset appends. A null episodes field leaves the list unchanged. Clearing
     * isMoreLoad at the end lets the phone scroll listener start moving the header.
     */
    override fun showSeriesEpisodes(episodeData: EpisodesVO) {
        episodeData.page?.totalCount?.let {
            total = it
        }
        Log.d("SeriesHomeActivity", "episodeData.episodes : ${episodeData.episodes?.firstOrNull()}")
        if (offset == 0) {
            this.page = episodeData.page
            episodeData.episodes?.let {
                episodeList.clear()
                episodeList.addAll(it)
            }
        } else {
            episodeData.episodes?.let {
                episodeList.addAll(it)
            }
        }

        // Counts preview episodes over the whole list after the merge, so the adapter gets the
        // total for all pages loaded so far.
        var cntTotal = 0
        for (episode in episodeList) {
            if (episode.isPreview == true) {
                cntTotal++
            }
        }

        seriesHomeRecyclerView.adapter?.apply {
            (this as? SeriesHomeAdapter)?.updatePreviewState(cntTotal)
            notifyDataSetChanged()
        }
        isMoreLoad = false
    }

    var isMoreLoad: Boolean = true
    private var page: BFResponse.Page? = null
    /**
     * Needs requestManager already set, because it is dereferenced with !!. Series info is still
     * null here, so showSeriesInfo supplies it later through setSeriesInfo. A null sortType falls
     * back to 1.
     */
    private fun setAdapter() {
        seriesHomeRecyclerView.layoutManager = LinearLayoutManager(this)
        seriesHomeRecyclerView.adapter = SeriesHomeAdapter(
            this,
            requestManager!!,
            seriesIdx,
            seriesHomeList,
            seriesInfo,
            null,
            episodeList,
            sortType ?: 1
        )

        (seriesHomeRecyclerView.layoutManager as LinearLayoutManager).apply {
            // Restores the position saved by onSortTypeChanged, then resets it so later calls
            // start from the top.
            scrollToPositionWithOffset(savePosition, saveTop)
        }
        savePosition = 0
        saveTop = 0

        (seriesHomeRecyclerView.adapter as SeriesHomeAdapter).apply {
            setOnSeriesHomeListener(this@SeriesHomeActivity)
        }
    }

    /**
     * Remembers the first visible row and its top offset, then reloads episodes from offset 0 with
     * the new sort type. Nothing happens when there is no presenter.
     */
    override fun onSortTypeChanged(type: Int) {
        presenter?.let {
            offset = 0
            (seriesHomeRecyclerView.layoutManager as LinearLayoutManager).apply {
                savePosition = findFirstVisibleItemPosition()
                findViewByPosition(savePosition)?.let { view ->
                    saveTop = view.top
                }
            }
            sortType = type
            it.loadSeriesEpisodes(this, seriesIdx, type, offset, limit)
        }
    }

    /**
     * Server summary of an episode. Free episodes open after the end-of-sale check. Paid ones need
     * login. isEpisodeOrdered true opens directly, and false or null starts the purchase flow.
     */
    fun beforeBuyPopup(item: SeriesVO.Series.SimpleEpisode) {
        if (!item.isPaymentEpisode) {
            if (checkEndSeries()) {
                openEpisode(item.episodeIdx)
            }
            return
        }

        if (!BFUtils.checkLoginPopup(this)) {
            return
        }

        when (item.isEpisodeOrdered) {
            null -> {
                if (checkEndSeries()) {
                    BFBuyUtils.runBuyProcess(this, seriesIdx, item.episodeIdx, object : BFBuyUtils.BFBuyListener {
                        override fun onOpenEpisode(nextEpisodeIdx: Int) {
                            openEpisode(nextEpisodeIdx)
                        }

                        override fun onBuyError(error: BFErrorVO, state: BFBuyUtils.ErrorNextState) {
                            handleBuyError(error, state, item.episodeIdx)
                        }
                    })
                }
            }
            true -> {
                openEpisode(item.episodeIdx)
            }
            false -> {
                if (checkEndSeries()) {
                    BFBuyUtils.runBuyProcess(this, seriesIdx, item.episodeIdx, object : BFBuyUtils.BFBuyListener {
                        override fun onOpenEpisode(nextEpisodeIdx: Int) {
                            openEpisode(nextEpisodeIdx)
                        }

                        override fun onBuyError(error: BFErrorVO, state: BFBuyUtils.ErrorNextState) {
                            handleBuyError(error, state, item.episodeIdx)
                        }
                    })
                }
            }
        }
    }

    /**
     * Full episode detail. Free episodes open after the end-of-sale check. For a logged-in user an
     * owned episode (order type 1) opens. A rental (order type 2) opens only while active:
     * rentalStatus must be 1 and the expiry time must be later than now. A null expiry counts as
     * 0, so it is treated as expired and goes to purchase.
     */
    fun beforeBuyPopup(item: EpisodeInfo) {
        if (item.saleBuyCoin == null && item.saleRentalCoin == null) {
            if (checkEndSeries()) {
                openEpisode(item.idx)
            }
            return
        }

        if (BFUtils.checkLoginPopup(this, "charge", seriesIdx)) {
            item.orderType?.let {
                when (it.code) {
                    1 -> {
                        // 소장권
                        openEpisode(item.idx)
                        return
                    }
                    2 -> {
                        // 대여권 - 유효한 상태
                        if (item.rentalStatus?.code == 1 && (item.rentalExpireDt
                                ?: 0L) > System.currentTimeMillis()
                        ) {
                            openEpisode(item.idx)
                            return
                        }
                    }
                }
            }
            if (checkEndSeries()) {
                BFBuyUtils.runBuyProcess(this, seriesIdx, item.idx, object : BFBuyUtils.BFBuyListener {
                    override fun onOpenEpisode(nextEpisodeIdx: Int) {
                        openEpisode(nextEpisodeIdx)
                    }

                    override fun onBuyError(error: BFErrorVO, state: BFBuyUtils.ErrorNextState) {
                        handleBuyError(error, state, item.idx)
                    }
                })
            }
        }
    }

    /**
     * List row tapped in the adapter. Free rows that are not open to guests show the login-free
     * popup for guests. Paid rows follow the same ownership and rental-expiry rules as the
     * EpisodeInfo overload before falling back to the purchase flow.
     */
    fun beforeBuyPopup(item: EpisodesVO.Episode) {
        if (!item.isPaymentEpisode) {
            if (!checkEndSeries()) return
            if (item.isOpenFreeEpisode == false && !AccountPreference.hasValidLoginSession(this)) {
                BFAlertDialogUtils.showLoginFreePopup(this)
            } else {
                item.idx?.let { openEpisode(it) }
            }
            return
        }

        if (!BFUtils.checkLoginPopup(this, "charge", seriesIdx)) return

        item.orderType?.let {
            when (it.code) {
                1 -> {
                    // 소장권
                    item.idx?.let {
                        openEpisode(it)
                        return
                    }
                }
                2 -> {
                    // 대여권 - 유효한 상태
                    if (item.rentalStatus?.code == 1 && (item.rentalExpireDt ?: 0L) > System.currentTimeMillis()) {
                        item.idx?.let {
                            openEpisode(it)
                            return
                        }
                    }
                }
            }
        }

        if (checkEndSeries()) {
            BFBuyUtils.runBuyProcess(this, seriesIdx, item.idx!!, object : BFBuyUtils.BFBuyListener {
                override fun onOpenEpisode(nextEpisodeIdx: Int) {
                    openEpisode(nextEpisodeIdx)
                }

                override fun onBuyError(error: BFErrorVO, state: BFBuyUtils.ErrorNextState) {
                    item.idx?.let { handleBuyError(error, state, it) }
                }
            })
        }
    }

    /**
     * Returns false and shows the end-of-sale dialog when the series sale status code is 2. It
     * also clears the quick-button flag so later error handling does not treat this as a quick
     * open.
     */
    private fun checkEndSeries(): Boolean {
        return if (seriesInfo?.saleStatus?.code == 2) {
            isClickContinueButton = false
            BFAlertDialogUtils.show(
                this,
                null,
                "해당 작품은 판매가 종료되어\n소장 및 대여한 화차만 감상 가능합니다.",
                "확인",
                object : BFAlertDialogUtils.OnBFDialogListener {}
            )
            false
        } else true
    }

    /**
     * On OK it deletes this series' local read records, then reloads from offset 0 with
     * isInitQuick set, so the quick button is rebuilt without the unreadable episode.
     */
    private fun endEpisodeAlert() {
        isClickContinueButton = false
        BFAlertDialogUtils.show(
            this,
            null,
            "해당 화차는 감상할 수 없는 상태입니다.",
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    db?.let { database ->
                        database.episodeReadDao().remove(seriesIdx)
                        database.episodeReadDao().removeInfo(seriesIdx)
                        offset = 0
                        isInitQuick = true
                        presenter?.loadData(
                            this@SeriesHomeActivity,
                            seriesIdx,
                            sortType,
                            offset,
                            limit
                        )
                    }
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    override fun onClickEpisodeItem(item: EpisodesVO.Episode) {
        beforeBuyPopup(item)
    }

    override fun orderCompletion(buyType: SeriesHomePresenterImpl.BuyType, episodeIdx: Int, result: Any?) {
        openEpisode(episodeIdx)
    }

    /**
     * Syncs a refreshed episode into the matching list row, marked as read, and replaces the
     * series continue item. Priced means the buy and rental coins add up to more than 0 (rental 0
     * and buy null give 0, so free). Ordered means an order type is present.
     */
    override fun onChangedEpisodeItem(episodeItem: EpisodeInfo) {
        episodeList.firstOrNull { it.idx == episodeItem.idx }?.let {
            it.orderType = episodeItem.orderType
            it.rentalStatus = episodeItem.rentalStatus
            it.rentalExpireDt = episodeItem.rentalExpireDt
            it.isRead = true
        }

        seriesInfo?.let {
            val nextEpisode = SeriesVO.Series.SimpleEpisode(
                episodeItem.idx,
                episodeItem.episodeTitle,
                episodeItem.coverImgPath ?: "",
                episodeItem.listImgPath,
                episodeItem.isPreview,
                (episodeItem.saleBuyCoin ?: 0) + (episodeItem.saleRentalCoin ?: 0) > 0,
                episodeItem.orderType != null,
                episodeItem.isWaitFree ?: false
            )
            it.continueItem = nextEpisode
        }

        (seriesHomeRecyclerView.adapter)?.apply {
            notifyDataSetChanged()
        }
    }

    /**
     * Billing maintenance blocks the flow: the dialog shows the message plus an optional end time,
     * and false is filtered out. Otherwise user info is refreshed and login is checked again
     * before asking the presenter how many episodes can be bought.
     */
    override fun onClickSelectBuyItem() {
        if (!BFUtils.checkLoginPopup(this, "s_charge")) return

        BFUtils.getAppInfoObservable(this)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { appInfo ->
                if (appInfo != null && appInfo.billingCheck != null) {
                    val time = if (appInfo.billingCheck?.endDt == null) "" else {
                        "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(this, BFDateUtils.parse(this, appInfo.billingCheck!!.endDt!!))})"
                    }
                    BFAlertDialogUtils.show(
                        this,
                        null,
                        "${appInfo.billingCheck?.message ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"}${time}",
                        "확인",
                        null,
                        null
                    )
                    return@flatMap Observable.just(false)
                }
                return@flatMap Observable.just(true)
            }
            .filter { it }
            .flatMap { _ ->
                BFUtils.getUserInfo(this)
            }
            .flatMap { info ->
                Observable.just(info)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                if (BFUtils.checkLoginPopup(this, "s_charge", seriesIdx)) {
                    presenter?.multipleEpisodeList(this, this.seriesIdx)
                }
            }
    }
    /**
     * A subscription ticket tapped in the list is requested with the "separate" source, unlike the
     * "url" source used in onResume.
     */
    override fun onClickSubscribeTicket(subscribeTicketIdx: Int) {
        presenter?.getTicketSubscribe(this, "separate", seriesIdx, subscribeTicketIdx)
    }

    /**
     * Clears ticketCode so onResume does not repeat the request, then shows the ticket name and
     * received count when a result exists.
     */
    override fun onSubscribeTicketCompletion(ticketResult: TicketSubscribe?) {
        ticketCode?.let {
            ticketCode = null
        }
        ticketResult?.let {
            BFAlertDialogUtils.show(
                this,
                R.layout.layout_dialog_custom_subscribe_ticket_completion_item,
                null,
                "확인",
                null,
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(dialog: DefaultDialog) {
                        dialog.findViewById<AppCompatTextView>(R.id.titleNameTextView)?.text = it.ticketName
                        dialog.findViewById<AppCompatTextView>(R.id.titleTextView)?.text = "이용권명"
                        dialog.findViewById<AppCompatTextView>(R.id.countTextView)?.text = "${it.totalNum}개"
                        dialog.findViewById<AppCompatTextView>(R.id.counTitletTextView)?.text = "수령수량"
                    }
                }
            )
        }
    }

    /**
     * Opens the select-buy screen only when there is something to buy. It passes the title data,
     * the stored ticket, sort type 2, the total count from the first page, and the rental and buy
     * flags computed as status equals 1.
     */
    override fun onMultipleEpisodeList(count: Int) {
        if (count > 0) {
            val intent = Intent(this, SelectBuyActivity::class.java)
            intent.putExtra("seriesIdx", seriesIdx)
            intent.putExtra("seriesTypeName", seriesInfo?.seriesType?.name ?: "")
            intent.putExtra("seriesTitle", seriesInfo?.title ?: "")
            intent.putExtra("ticket", ticket)
            intent.putExtra("sortType", 2)
            page?.let {
                intent.putExtra("totalCount", it.totalCount)
            }
            seriesInfo?.let {
                intent.putExtra("isRental", it.saleRentalStatus == 1)
                intent.putExtra("isBuy", it.saleBuyStatus == 1)
            }
            startActivityForResult(intent, 0)
            overridePendingTransition(R.anim.slide_to_top, R.anim.slide_nothing)
        } else {
            BFAlertDialogUtils.show(
                this,
                "",
                "더 이상 구매할 화차가 없습니다.",
                "확인",
                null
            )
        }
    }

    /**
     * Fetches the episode contents, records a MyRead entry from the Series row cached in
     * showSeriesInfo, then opens the viewer with request code 200 once the network-warning dialog
     * lets it continue. The viewer's result is handled in onActivityResult.
     */
    internal fun openEpisode(idx: Int) {
        loadingDialog?.show()
        subscriptions.add(BFRemoteDataSourceImpl()
            .getContents(this, seriesIdx, idx)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { item ->
                loadingDialog?.dismiss()
                isClickContinueButton = false
                db?.let { db ->
                    with(db.seriesDao().getItem(seriesIdx)) {
                        db.myReadDao().insert(
                            MyRead(
                                seriesIdx,
                                this.seriesType,
                                idx,
                                this.title,
                                this.coverImgPath,
                                this.isWaitFree,
                                this.isOriginal,
                                System.currentTimeMillis(),
                                System.currentTimeMillis()
                            )
                        )
                    }
                }

                BFUtils.showNetworkWarningDialog(this@SeriesHomeActivity) {
                    val intent = Intent(this@SeriesHomeActivity, ViewerActivity::class.java)
                    intent.putExtra("seriesIdx", seriesIdx)
                    intent.putExtra("episodeIdx", idx)
                    intent.putExtra("contents", item)
                    intent.putExtra("title", seriesInfo?.title ?: "")
                    startActivityForResult(intent, 200)
                }
            })
    }

    /**
     * Failures reported through this callback are left without any handling on this screen.
     */
    override fun onfailure(errorCode: String?, errorMessage: String?) {}
    override fun onApiError(res: BFErrorVO): Boolean {
        // The explicit super form is needed because several supertypes provide onApiError. It
        // delegates to BaseListener's behaviour.
        return super<BaseActivity.BaseListener>.onApiError(res)
    }

    /**
     * Registers for login and logout callbacks and listens for content changes published elsewhere
     * in the app. Both stay active until onDestroy.
     */
    private fun initSubscribe() {
        BFLoginAndLogoutObservable.registerObserver(this)
        subscriptions.add(
            RxBase.subscribeChangedContents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { model ->
                    onChangedContentsModel(model)
                }
        )
    }

    /**
     * Applies content changes broadcast through RxBase. Only events for this series touch the
     * screen.
     */
    private fun onChangedContentsModel(model: BFRxModel) {
        when (model.type) {
            RxBase.ContentType.EPISODE_ITEM -> {
                // For a changed episode, the presenter refreshes its detail, and then the series
                // continue item is copied in place from the matching list row. It stops early when
                // the series, its continue item or the row is missing.
                if ((model.arguments?.get("seriesIdx") ?: -1) == seriesIdx) {
                    val episodeIdx = model.arguments?.get("episodeIdx") ?: return
                    presenter?.updateEpisodeItem(this, seriesIdx, episodeIdx as Int)

                    val seriesInfo = this.seriesInfo ?: return
                    val continueItem = seriesInfo.continueItem ?: return
                    val episode = episodeList.firstOrNull { it.idx == episodeIdx } ?: return
                    continueItem.isPaymentEpisode = episode.isPaymentEpisode
                    continueItem.episodeIdx = episode.idx!!
                    continueItem.coverImgPath = episode.coverImgPath ?: ""
                    continueItem.episodeTitle = episode.title ?: ""
                    continueItem.isEpisodeOrdered = true
                    continueItem.isPreview = episode.isPreview ?: false
                    continueItem.isWaitFree = episode.isWaitFree ?: false
                    continueItem.listImgPath = episode.listImgPath ?: ""
                }
            }
            // A series change reloads info as a refresh, so popups and view logs are not shown
            // again.
            RxBase.ContentType.SERIES_INFO -> {
                isUpdateSeriesInfo = true
                presenter?.loadSeriesInfo(this@SeriesHomeActivity, seriesIdx)
            }
            // A pin change for this series is applied as a user action: it logs, toasts and
            // animates, but never shows the push guide.
            RxBase.ContentType.SERIES_PIN -> {
                model.arguments?.let { args ->
                    if (args["seriesIdx"] == null || args["isPin"] == null) return

                    val seriesIdxRx = args["seriesIdx"]
                    val isPin = args["isPin"] as Boolean

                    if (seriesIdxRx != null && seriesIdxRx == seriesIdx) {
                        updateSeriesPin(isPin, false, false)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Unregisters the login observer, stops the presenter and buy helper, dismisses the loading
     * dialog and disposes every remaining subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        presenter?.unsubscribe()
        BFBuyUtils.unsubscirbe()
        loadingDialog?.dismiss()
        subscriptions.clear()
    }

    /**
     * Result codes from the screens started here. 10 reloads info, offers to open the returned
     * episode and reloads episodes at the current sort. 100 reloads info. 102 restarts this
     * screen. 200 updates the quick button from the viewer. 300 opens another series. isLoad
     * prevents a second reload for request code 100.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var isLoad = false
        if (resultCode == 10) {
            isUpdateSeriesInfo = true
            presenter?.loadSeriesInfo(this@SeriesHomeActivity, seriesIdx)
            BFAlertDialogUtils.show(
                this,
                "",
                "선택구매가 완료되었습니다!\n구매한 화차를 바로 감상하시겠어요?",
                "네, 보러갈래요",
                "괜찮아요",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // A missing extra or a 0 index opens nothing.
                        val episodeIdx = data?.getIntExtra("episodeIdx", 0)
                        episodeIdx?.let {
                            if (it != 0) {
                                openEpisode(it)
                            }
                        }
                        return super.onClickOk(dialog, which)
                    }
                }
            )
            onSortTypeChanged(sortType ?: 1)
            isLoad = true
        } else if (resultCode == 100) {
            isUpdateSeriesInfo = true
            presenter?.loadSeriesInfo(this@SeriesHomeActivity, seriesIdx)
            isLoad = true
        } else if (resultCode == 102) {
            val intent = this.intent
            finish()
            startActivity(intent)
        } else if (resultCode == 200) {
            if (data != null) {
                val episodeIdx = data.getIntExtra("episodeIdx", 0)
                val isLastPage = data.getBooleanExtra("isLastPage", false)

                // The viewer reports where reading stopped. Reaching the last page switches the
                // label to the next episode. The detail refresh runs only while sale status is not
                // 2.
                if (episodeIdx != 0) {
                    openState = if (isLastPage) {
                        OpenState.NEXT
                    } else {
                        OpenState.CONTINUE
                    }

                    seriesInfo?.let {
                        if (it.saleStatus.code != 2) {
                            updateContinueButton(episodeIdx)
                        }
                    }
                }
            }
            // Guests have no server read state, so the adapter is reloaded from the local read
            // record and read list.
            if (!AccountPreference.hasValidLoginSession(this@SeriesHomeActivity)) {
                val database = BFDatabase.getInstance(this)
                val readItem = database.episodeReadDao().getReadItem(seriesIdx)
                val readList = database.episodeReadDao().getReadList(seriesIdx)

                (findViewById<RecyclerView>(R.id.seriesHomeRecyclerView).adapter as SeriesHomeAdapter).apply {
                    seriesInfo?.let {
                        setSeriesInfo(it, readList, readItem)
                    }
                    notifyDataSetChanged()
                }
            }
        } else if (resultCode == 300) {
            data?.let {
                // A missing or non-positive series index shows a not-found dialog and returns
                // without starting anything.
                val seriesIdx: Int = it.getIntExtra("seriesIdx", -1)
                if (seriesIdx <= 0) {
                    BFAlertDialogUtils.show(
                        this,
                        null,
                        "작품을 찾을 수 없습니다.",
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {}
                    )
                    return
                }

                val intent = Intent(this, SeriesHomeActivity::class.java).apply {
                    putExtra("seriesIdx", seriesIdx)
                }

                startActivity(intent)
            }
        }

        if (requestCode == 100 && !isLoad) {
            isUpdateSeriesInfo = true
            presenter?.loadSeriesInfo(this@SeriesHomeActivity, seriesIdx)
        }
    }

    /**
     * After logout it drops the stored ticket and its adapter row, then reloads from offset 0 with
     * the quick button rebuilt.
     */
    override fun onLoggedOut() {
        offset = 0
        isInitQuick = true
        ticket = null
        (findViewById<RecyclerView>(R.id.seriesHomeRecyclerView).adapter as SeriesHomeAdapter).removeSeriesTicketInfo()
        presenter?.loadData(this@SeriesHomeActivity, seriesIdx, sortType, offset, limit)
    }

    /**
     * After login everything is reloaded from offset 0, and the quick button is rebuilt for the
     * member state.
     */
    override fun onLogined() {
        offset = 0
        isInitQuick = true
        presenter?.loadData(this@SeriesHomeActivity, seriesIdx, sortType, 0, limit)
    }

    /**
     * Starts true so the first showSeriesInfo builds the quick button. Reload paths set it again.
     */
    private var isInitQuick = true
    /**
     * isInit false makes onContinueButton rewrite the button text for this episode.
     */
    private fun updateContinueButton(episodeIdx: Int) {
        presenter?.loadEpisodeInfo(this@SeriesHomeActivity, seriesIdx, episodeIdx, false)
    }

    /**
     * Stores the episode the quick button will open. The label comes from openState, and the
     * first-episode label says free when both coin fields are null. On the initial load (isInit
     * true) the text built by initQuickViewButton is left unchanged.
     */
    override fun onContinueButton(item: EpisodeInfo, isInit: Boolean) {
        val isFreeEpisode = item.saleRentalCoin == null && item.saleBuyCoin == null
        val title = when (openState) {
            OpenState.FIRST -> if (isFreeEpisode) "무료로 첫 화 보기" else "첫 화 보기"
            OpenState.CONTINUE -> "이어보기"
            OpenState.NEXT -> "다음화 보기"
        }

        episodeItem = item
        if (!isInit) {
            seriesHomeQuickButtonTitleTextView.text = title
            seriesHomeQuickButtonDescriptionTextView.text = item.episodeTitle
            seriesHomeQuickButtonDescriptionTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the purchase helper's chosen next step: open the episode anyway, restart this screen
     * with its original intent, or close it. Any other state does nothing.
     */
    private fun handleBuyError(error: BFErrorVO, state: BFBuyUtils.ErrorNextState, episodeIdx: Int) {
        when (state) {
            BFBuyUtils.ErrorNextState.OPEN_EPISODE -> {
                openEpisode(episodeIdx)
            }
            BFBuyUtils.ErrorNextState.RELOAD -> {
                val intent = this.intent
                finish()
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFBuyUtils.ErrorNextState.CLOSE_ACTIVITY -> {
                finish()
            }
            else -> {
            }
        }
    }
}
