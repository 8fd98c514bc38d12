/*
 * Lets the user pick several episodes of one series and send them to rental (order type 2) or
 * purchase (order type 1). The presenter loads data and answers through the view callbacks:
 * showEpisodeList, showSelectBuyInfo, onSubscribeCoinBalance and onCheckSelectBuyData. episodeList
 * and selectedList are parallel lists matched by index, and the adapter holds these same two
 * instances, so every change mutates them in place and then calls notifyDataSetChanged. Episodes
 * can be selected by tapping a row, by select-all, or by dragging across the checkbox column,
 * which auto-scrolls near the list edges. API errors are handled only between onResume and onStop.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.SelectBuyEpisodeAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.MultipleOrderEpisode
import com.sybenex.android.buff.model.vo.MultipleOrderVO
import com.sybenex.android.buff.model.vo.SelectBuyInfo
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.presenterimpl.SelectBuyPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SelectBuyView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.schedule
import kotlin.math.max
import kotlin.math.min

class SelectBuyActivity : BaseActivity(), SelectBuyView.View, SelectBuyEpisodeAdapter.OnSelectBuyInfoListener {
    /**
     * Selection flag per episode, at the same index as episodeList. The adapter holds this exact
     * list, so it must be cleared and refilled, never reassigned.
     */
    var selectedList = mutableListOf<Boolean>()
    /**
     * Read from the intent with a default of 0, and force-unwrapped in every loadData call.
     */
    var seriesIdx: Int? = null
    /**
     * Intent default is 10. It is passed to the presenter and adapter, and it sets the count label
     * until the first list arrives.
     */
    var totalCount: Int = 0
    /**
     * 1 or 2. The adapter receives sortType == 2, and the sort button swaps between the two
     * values.
     */
    var sortType: Int = 1
    /**
     * 0 or 1, kept in step with the hide switch by onReadSwitchChanged. The adapter receives
     * filterType == 1.
     */
    var filterType = 0

    /**
     * The rental button is shown only when this flag is true.
     */
    private var isRental = false
    /**
     * The buy button is shown only when this flag is true.
     */
    private var isBuy = false
    /**
     * Same instance as the adapter's list; showEpisodeList refills it in place.
     */
    private var episodeList = mutableListOf<MultipleOrderEpisode.EpisodeIdItem>()
    /**
     * Parcelable read from the intent and passed to the adapter as is.
     */
    private var ticket: Ticket? = null

    private var seriesTypeName: String = ""
    private var seriesTitle: String = ""

    // [START Presenter]
    var presenterImpl: SelectBuyPresenterImpl? = null


    /**
     * Filled in onResume and cleared in onStop, so the API-error subscription exists only while
     * the screen is visible.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Subscriptions made in onCreate; cleared only in onDestroy.
     */
    private val createSubscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Created on the first auto-scroll and reused for later ones. Its thread is cancelled in
     * onDestroy.
     */
    private var autoScrollScheduler: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_buy)

        // Base Appbar
        findViewById<View>(R.id.selectBaseAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview)
            .text = "선택구매"

        loadingDialog = BFAlertDialogUtils.createLoading(this)

        // A missing extra gives 0, which is still sent to the presenter as a series id.
        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        ticket = intent.getParcelableExtra("ticket")
        totalCount = intent.getIntExtra("totalCount", 10)
        isRental = intent.getBooleanExtra("isRental", false)
        isBuy = intent.getBooleanExtra("isBuy", false)
        sortType = intent.getIntExtra("sortType", 1)
        seriesTypeName = intent.getStringExtra("seriesTypeName") ?: ""
        seriesTitle = intent.getStringExtra("seriesTitle") ?: ""

        presenterImpl = SelectBuyPresenterImpl(this@SelectBuyActivity)
        // The first data request is made before the adapter is attached further down.
        // showEpisodeList reaches the adapter only through a null-safe call.
        presenterImpl!!.loadData(this@SelectBuyActivity, seriesIdx!!, sortType, filterType, totalCount)
        presenterImpl!!.getCoinBalance(this)


        if (isRental) {
            findViewById<AppCompatButton>(R.id.selectRentalButton).visibility = View.VISIBLE
        }
        if (isBuy) {
            findViewById<AppCompatButton>(R.id.selectBuyButton).visibility = View.VISIBLE
        }

        // Each click passes through clickNetworkObservable, which gates it on the network, before
        // it is mapped to order type 2.
        val rentalObservable = RxView.clicks(findViewById<AppCompatButton>(R.id.selectRentalButton)).flatMap {
            RxBase.clickNetworkObservable(
                this
            )
        }.map { 2 }
        // The same gating as rental, but buy clicks map to order type 1.
        val buyObservable = RxView.clicks(findViewById<AppCompatButton>(R.id.selectBuyButton)).flatMap {
            RxBase.clickNetworkObservable(
                this
            )
        }.map { 1 }

        // Both buttons share one handler. Selected episode ids go to checkSelectBuyData, which
        // reports back through onCheckSelectBuyData or the API-error stream.
        Observable.merge(rentalObservable, buyObservable).subscribe { orderType ->
            val list = episodeList.filterIndexed { index, mutableEpisode -> selectedList[index] }.map { it.episodeIdx }

            // With nothing selected, an alert is shown and no request is made.
            if (list.isEmpty()) {
                BFAlertDialogUtils.show(this@SelectBuyActivity, null, "구매할 화차를 선택해주세요", "확인", null)
                return@subscribe
            }
            // Dismissed in onCheckSelectBuyData or in the API-error handler.
            loadingDialog?.show()
            seriesIdx?.let {
                presenterImpl?.checkSelectBuyData(this@SelectBuyActivity, orderType, it, list)
            }
        }

        // Uses totalCount here; showEpisodeList later rewrites it from the real list size.
        findViewById<AppCompatTextView>(R.id.seriesCountTextView).text =
            "전체 (" + BFUtils.getNumberComma(totalCount) + ")"

        if (sortType == 1) {
            findViewById<ConstraintLayout>(R.id.episodeSortTypeLayout).findViewById<AppCompatTextView>(R.id.episodeSortingButtonTextView).text =
                "첫화부터"
        } else {
            findViewById<ConstraintLayout>(R.id.episodeSortTypeLayout).findViewById<AppCompatTextView>(R.id.episodeSortingButtonTextView).text =
                "최신순"
        }

        // 스크롤 클릭 방지
        findViewById<ConstraintLayout>(R.id.selectEpisodeHeaderFixedLayout).setOnTouchListener { view, motionEvent -> true }

        // Base Appbar
        findViewById<View>(R.id.selectBaseAppbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).visibility =
            View.INVISIBLE
        findViewById<View>(R.id.selectBaseAppbar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).visibility =
            View.VISIBLE
        // If anything is selected, closing asks for confirmation first. Otherwise the screen
        // closes at once with the slide-down animation.
        findViewById<View>(R.id.selectBaseAppbar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).setOnClickListener {
            val selectedCount = selectedList.filter { it }.count()

            if (selectedCount > 0) {
                BFAlertDialogUtils.show(
                    this,
                    null,
                    "화면을 닫으면 선택한 정보가 초기화됩니다.\n 선택구매를 종료하시겠습니까?",
                    "확인",
                    "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            finish()
                            overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
                            return super.onClickOk(dialog, which)
                        }
                    })
            } else {
                finish()
                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
            }
        }


        // Drag-selection state shared by the touch listener below. position is the episode index
        // the drag last reached, and -1 means no drag.
        var isBottomDirection = true
        var position = -1
        // True while a drag that started on a checkbox owns the gesture.
        var isLock = false
        // The value (checked or unchecked) written to every row in the dragged range.
        var startCheckState = false
        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).run {
            // Receives the same list instances held by this activity, so selection changes made
            // here show up after notifyDataSetChanged.
            this.adapter = SelectBuyEpisodeAdapter(
                this@SelectBuyActivity,
                episodeList,
                selectedList,
                ticket,
                sortType == 2,
                filterType == 1,
                totalCount,
                this@SelectBuyActivity
            ).apply {
                // Asks for stable item ids, so rows can keep their identity across the frequent
                // full refreshes.
                setHasStableIds(true)
            }
        }

        isBottomDirection = true

        // Both the scroll listener and the coin-refresh subscription below are registered only on
        // API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val findItem = findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).layoutManager
                // Adapter position 0 is the list header; episodes start at position 1, as the -1
                // offsets in the touch code show.
                val firstView = (findItem as LinearLayoutManager).findViewByPosition(0)
                // With the header scrolled out of layout, the pinned header must show.
                if (firstView == null) {
                    if (findViewById<ConstraintLayout>(R.id.selectEpisodeHeaderFixedLayout).visibility != View.VISIBLE) {
                        findViewById<ConstraintLayout>(R.id.selectEpisodeHeaderFixedLayout).visibility = View.VISIBLE
                        findViewById<View>(R.id.selectEpisodeHeaderFixedLayoutLine).visibility = View.VISIBLE
                    }
                } else {
                    // The pinned header appears once the scroll offset comes within 50dp of the
                    // header's bottom. Example: a 600px header at density 3 (50dp = 150px) shows
                    // it from offset 450.
                    if (findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).computeVerticalScrollOffset() >= firstView.height - BFLayoutUtils.dpToPx(
                            this@SelectBuyActivity,
                            50f
                        )
                    ) {
                        // Visibility is set only on a change, to avoid repeated layout work on
                        // every scroll event.
                        if (findViewById<ConstraintLayout>(R.id.selectEpisodeHeaderFixedLayout).visibility != View.VISIBLE) {
                            findViewById<ConstraintLayout>(R.id.selectEpisodeHeaderFixedLayout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.selectEpisodeHeaderFixedLayoutLine).visibility = View.VISIBLE
                        }
                    } else {
                        if (findViewById<ConstraintLayout>(R.id.selectEpisodeHeaderFixedLayout).visibility != View.INVISIBLE) {
                            findViewById<ConstraintLayout>(R.id.selectEpisodeHeaderFixedLayout).visibility =
                                View.INVISIBLE
                            findViewById<View>(R.id.selectEpisodeHeaderFixedLayoutLine).visibility = View.INVISIBLE
                        }
                    }
                }
            }
            // RxBase
            createSubscriptions.add(RxBase.subscribeChangedContents().filter { it.type == RxBase.ContentType.COIN_REFRESH }
                .throttleLatest(200L, TimeUnit.MILLISECONDS).subscribe {
                    presenterImpl?.getCoinBalance(this@SelectBuyActivity)
                })
        }

        var backupPosition = -1
        // Episode index where the current drag began; one end of the selected range.
        var startPosition = -1
        // Snapshot of selectedList taken at drag start. Rows that leave the dragged range go back
        // to these values.
        var backupList = mutableListOf<Boolean>()


        // The repeating auto-scroll task now running on autoScrollScheduler, or null.
        var autoScrollTimer: TimerTask? = null

        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            // On ACTION_DOWN any running auto-scroll stops. If the finger lands inside a row's
            // view tagged checkboxTouchLayout, that row is toggled and the gesture is locked to
            // drag-selection.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                if (e.action == MotionEvent.ACTION_DOWN) {

                    autoScrollTimer?.cancel()
                    autoScrollTimer = null

                    val childView = rv.findChildViewUnder(e.x, e.y)
                    val view = childView?.findViewWithTag<View>("checkboxTouchLayout")

                    if (view != null) {

                        var rect = Rect()
                        view.getGlobalVisibleRect(rect)

                        // rawX/rawY are screen coordinates, which matches the global visible rect.
                        if (rect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                            Log.d("#TOUCH", "DOWN: " + position + " " + rv.getChildAdapterPosition(childView))
                            // Converts adapter position to list index. Example: adapter position 3
                            // is episode index 2, and the header gives -1, which is ignored.
                            position = rv.getChildAdapterPosition(childView) - 1

                            if (position > -1) {

                                // The snapshot must come before the toggle, so the range logic can
                                // restore the original state.
                                backupList.clear()
                                backupList.addAll(selectedList)
                                startPosition = position
                                // Toggling the start row sets startCheckState. A drag from a
                                // checked row unchecks the whole range, and a drag from an
                                // unchecked row checks it.
                                if (backupList[position]) {
                                    selectedList[position] = false
                                    startCheckState = false
                                } else {
                                    selectedList[position] = true
                                    startCheckState = true
                                }
                                findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter?.notifyDataSetChanged()
                                Log.d("#TOUCH", "checkbox")
                                isLock = true
                            }

                        }
                    }

                }

                // Returning true sends the rest of the gesture to onTouchEvent, so the
                // RecyclerView does not scroll it. A down outside a checkbox returns false.
                return isLock
            }

            // While locked, each ACTION_MOVE falls into one of three zones: within 300px of the
            // bottom, within 300px of the top, or the middle.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                if (e.action == MotionEvent.ACTION_MOVE && isLock) {
                    // e.y is relative to the RecyclerView. Example: height 1800 makes the bottom
                    // zone y > 1500.
                    if (e.y > findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).height - 300) {
                        autoScrollTimer?.cancel()
                        // Replaces any running task with one that fires every 10ms on the timer
                        // thread. Each tick is posted to the UI thread and scrolls 7px. The task
                        // keeps the coordinates of the event that started it; the next MOVE
                        // replaces it.
                        autoScrollTimer = (autoScrollScheduler ?: Timer().also { autoScrollScheduler = it }).schedule(0L, 10L) {
                            runOnUiThread {
                                // The zone is checked again on each tick before scrolling.
                                if (e.y > findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).height - 300) {
                                    Log.d("#MOVE", "RUN!!, ${e.x}, ${e.y}")
                                    findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView)?.scrollBy(0, 7)
                                    // Clamps y to the list height, then probes 50px above it to
                                    // find the row reached while content slides up.
                                    val compareY = min(
                                        e.y.toInt(),
                                        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).height
                                    )

                                    val targetPosition =
                                        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).findChildViewUnder(
                                            e.x,
                                            compareY.toFloat() - 50
                                        ).let {
                                            if (it == null) -1 else findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).getChildLayoutPosition(
                                                it
                                            ) - 1
                                        }
                                    // Rows between startPosition and targetPosition, inclusive,
                                    // get startCheckState; all other rows return to the snapshot.
                                    // Example: start 2, state true, snapshot [F,F,F,T,F,F]. Target
                                    // 5 gives [F,F,T,T,T,T]; going back to 3 returns 4 and 5 to F.
                                    if (targetPosition > -1) {
                                        val minPosition = min(startPosition, targetPosition)
                                        val maxPosition = max(startPosition, targetPosition)

                                        for (i in selectedList.indices) {
                                            if (i in minPosition..maxPosition) {
                                                selectedList[i] = startCheckState
                                            } else {
                                                selectedList[i] = backupList[i]
                                            }
                                        }
                                        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter?.notifyDataSetChanged()
                                        backupPosition = position
                                        position = targetPosition
                                    }

                                }
                            }
                        }


                    } else if (300f > e.y) {
                        autoScrollTimer?.cancel()
                        autoScrollTimer = (autoScrollScheduler ?: Timer().also { autoScrollScheduler = it }).schedule(0L, 10L) {
                            runOnUiThread {
                                if (300f > e.y) {
                                    findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView)?.scrollBy(0, -7)
                                    val compareY = max(
                                        e.y.toInt(),
                                        0
                                    )

                                    val targetPosition =
                                        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).findChildViewUnder(
                                            e.x,
                                            compareY.toFloat() - 20
                                        ).let {
                                            if (it == null) -1 else findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).getChildLayoutPosition(
                                                it
                                            ) - 1
                                        }
                                    if (targetPosition > -1) {
                                        val minPosition = min(startPosition, targetPosition)
                                        val maxPosition = max(startPosition, targetPosition)

                                        for (i in selectedList.indices) {
                                            if (i in minPosition..maxPosition) {
                                                selectedList[i] = startCheckState
                                            } else {
                                                selectedList[i] = backupList[i]
                                            }
                                        }
                                        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter?.notifyDataSetChanged()
                                        backupPosition = position
                                        position = targetPosition
                                    }

                                }
                            }
                        }


                    } else {
                        // Middle zone: auto-scroll stops and the row under the finger is
                        // hit-tested directly.
                        autoScrollTimer?.cancel()
                        autoScrollTimer = null

                        val targetPosition =
                            findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).findChildViewUnder(
                                e.x,
                                e.y
                            ).let {
                                if (it == null) -1 else findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).getChildLayoutPosition(
                                    it
                                ) - 1
                            }
                        // position != targetPosition skips the recompute and full refresh while
                        // the finger stays on the same row.
                        if (targetPosition > -1 && position != targetPosition) {
                            val minPosition = min(startPosition, targetPosition)
                            val maxPosition = max(startPosition, targetPosition)

                            for (i in selectedList.indices) {
                                if (i in minPosition..maxPosition) {
                                    selectedList[i] = startCheckState
                                } else {
                                    selectedList[i] = backupList[i]
                                }
                            }
                            findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter?.notifyDataSetChanged()
                            backupPosition = position
                            position = targetPosition
                        }
                    }
                }


                // Lifting the finger or a cancelled gesture ends the drag and stops any
                // auto-scroll, so the next down starts fresh.
                if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                    position = -1
                    autoScrollTimer?.cancel()
                    autoScrollTimer = null
                    isLock = false
                    isBottomDirection = true
                }
            }

            // Left empty, so a child's request to stop interception has no effect here.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // Long presses on the list are consumed and only logged.
        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).setOnLongClickListener {
            Log.e("#TOUCH", "LONG CLICK")
            return@setOnLongClickListener true
        }
        // 이용한 화차 감추기
        findViewById<SwitchCompat>(R.id.usingEpisodeHideSwitch).setOnCheckedChangeListener { p0, p1 ->
            if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                RxBase.clickNetworkCheck().onNext(true)
                p0.isChecked = !p1
            } else {
                val adapter = findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter
                if (adapter != null && adapter is SelectBuyEpisodeAdapter) {
                    // The adapter updates first; onReadSwitchChanged then sets filterType and
                    // reloads the list.
                    adapter.updateReadSwitch(p1)
                    onReadSwitchChanged(p1)
                }
            }
        }

        // 정렬 버튼
        findViewById<ConstraintLayout>(R.id.episodeSortTypeLayout).setOnClickListener {
            if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                RxBase.clickNetworkCheck().onNext(true)
            } else {
                val adapter = findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter
                if (adapter != null && adapter is SelectBuyEpisodeAdapter) {
                    // sortType != 2 is true while sorting by 1, and onSortTypeChanged(true) then
                    // switches to 2. Each press swaps the two values.
                    adapter.updateSortType(sortType != 2)
                    onSortTypeChanged(sortType != 2)
                }
            }
        }

        // Selects all unless every row is already selected, in which case it clears all. Example:
        // 3 of 5 selects all, 5 of 5 selects none, and an empty list is left unchanged.
        findViewById<ConstraintLayout>(R.id.selectAllCheckBoxLayout).setOnClickListener {
            val selectedCount = selectedList.filter { it }.count()

            onClickAllSelectItem(selectedCount != selectedList.size)
        }
    }


    /**
     * 선택 구매 확인 화면으로 이동.
     */
    private fun openSelectBuyCheckActivity(orderType: Int) {
        val intent = Intent(this, SelectBuyCheckActivity::class.java).apply {
            putExtra("orderType", orderType)
            putExtra("seriesIdx", seriesIdx)
            val list = episodeList.filterIndexed { index, mutableEpisode -> selectedList[index] }.map { it.episodeIdx }
            putIntegerArrayListExtra("episodeIdxs", ArrayList(list))
        }
        startActivityForResult(intent, 0)
    }

    // 화차 목록 표시
    override fun showEpisodeList(episodeItem: MultipleOrderEpisode) {
        val selectedIdxList = selectedList.mapIndexed { index, b ->
            if (b) episodeList[index].episodeIdx else -1
        }.filter { it != -1 }

        // Clear plus addAll keeps the list instances that the adapter shares.
        episodeList.clear()
        episodeList.addAll(episodeItem.multipleOrderEpisode)
        selectedList.clear()
        selectedList.addAll(episodeList.map { selectedIdxList.contains(it.episodeIdx) })
        // 선택 목록 갱신
        val selectedCount = selectedList.filter { it }.count()
        // Called directly because this reload changes the count without any row tap.
        this@SelectBuyActivity.onSelectCountChanged(selectedCount)
        findViewById<AppCompatTextView>(R.id.seriesCountTextView).text =
            "전체 (" + BFUtils.getNumberComma(episodeList.size) + ")"
        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * 선택구매 정보 표시
     */
    override fun showSelectBuyInfo(item: SelectBuyInfo) {
        // Passes the info on only when the attached adapter is a SelectBuyEpisodeAdapter.
        val adapter = findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter
        if (adapter != null && adapter is SelectBuyEpisodeAdapter) {
            adapter.updateSelectBuyInfo(item)
        }
    }

    /**
     * Presenter callback with the fetched coin balance, given to the adapter for display.
     */
    override fun onSubscribeCoinBalance(coin: Int) {
        // 보유코인 갱신
        val adapter = findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter
        if (adapter != null && adapter is SelectBuyEpisodeAdapter) {
            adapter.updateCoinBalance(coin)
        }
    }

    override fun onfailure(errorCode: String, errorMessage: String) {

    }


    /**
     * Writes the same state to every entry and refreshes all rows.
     */
    override fun onClickAllSelectItem(state: Boolean) {
        for (i in selectedList.indices) {
            selectedList[i] = state
        }
        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView).adapter?.notifyDataSetChanged()
    }


    /**
     * The label recounts selectedList rather than using count. The select-all box is on only when
     * count equals a non-empty list size, so an empty list shows it off.
     */
    override fun onSelectCountChanged(count: Int) {
        findViewById<AppCompatTextView>(R.id.selectEpisodeCountTextView).text = "${selectedList.filter { it }.count()} 화"
        if (count == episodeList.size && episodeList.size > 0) {
            findViewById<AppCompatImageView>(R.id.selectAllCheckBox).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_btn_checkbox_on
                )
            )
        } else {
            findViewById<AppCompatImageView>(R.id.selectAllCheckBox).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_btn_checkbox_off
                )
            )
        }
    }

    /**
     * Sets the switch only when it differs, so setting it does not re-enter its listener for
     * nothing. The list is then reloaded with the new filter.
     */
    override fun onReadSwitchChanged(isRead: Boolean) {
        filterType = if (isRead) 1 else 0
        if (findViewById<SwitchCompat>(R.id.usingEpisodeHideSwitch).isChecked != isRead) {
            findViewById<SwitchCompat>(R.id.usingEpisodeHideSwitch).isChecked = isRead
        }
        presenterImpl?.loadData(this@SelectBuyActivity, seriesIdx!!, sortType, filterType, totalCount)
    }

    /**
     * isFirst true moves to sort 2, and false moves to sort 1. The label and the reload follow the
     * new value.
     */
    override fun onSortTypeChanged(isFirst: Boolean) {
        if (isFirst) {
            sortType = 2
            findViewById<ConstraintLayout>(R.id.episodeSortTypeLayout).findViewById<AppCompatTextView>(R.id.episodeSortingButtonTextView).text =
                "최신순"
        } else {
            sortType = 1
            findViewById<ConstraintLayout>(R.id.episodeSortTypeLayout).findViewById<AppCompatTextView>(R.id.episodeSortingButtonTextView).text =
                "첫화부터"
        }
        presenterImpl?.loadData(this@SelectBuyActivity, seriesIdx!!, sortType, filterType, totalCount)
    }

    /**
     * Runs on every resume. It logs the screen and re-adds the API-error subscription that onStop
     * removes.
     */
    override fun onResume() {
        super.onResume()

        BFGALog.sendGAHomeSelectBuyLog(this, seriesTypeName, seriesTitle, seriesIdx.toString())

        subscriptions.add(RxBase.apiError()
            .filter { listOf("1200001", "1200002", "1200003", "1200004", "1200005", "1200006", "1200007", "1200008", "1200009", "1200010", "1200011", "1200012", "1200013", "1200014", "1200016", "1200017", "1200018", "1200019").contains(it.error.code) }
            .map { it.error }
            .flatMap { BFError.getTypeAndMessageObservable(this, it.code) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
            val (errorCode, error) = it
            loadingDialog?.dismiss()

            // Message order: fixed text for six codes, then the server message, then a generic
            // text that includes the code.
            val msg = (when (errorCode) {
                    "1200002" -> "보유한 코인이 부족합니다.\n코인 충전하고 구매해주세요."
                    "1200006" -> "작품을 구매할 수 없는 상태입니다."
                    "1200016" -> "구매 가능한 화차 목록이 업데이트 되었습니다.\n확인 후 다시 진행해주세요."
                    "1200017" -> "선택 구매를 진행할 수 없습니다.\n잠시 후, 다시 이용해주세요.\n이용에 불편을 드려 죄송합니다."
                    "1200018" -> "구매 정보가 변경되었습니다.\n구매 정보를 다시 확인해주세요."
                    "1200019" -> "더 이상 구매할 화차가 없습니다."
                    else -> null
                } ?: error ?: "알 수 없는 오류가 발생하였습니다.($errorCode)")
            BFAlertDialogUtils.show(
                this,
                null,
                msg,
                "확인",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // On OK, codes 1200006, 1200017 and 1200019 close with result 102. Code
                        // 1200016 reloads the list and balance. Other codes only dismiss the
                        // dialog.
                        when (errorCode) {
                            "1200006" -> {
                                setResult(102)
                                finish()
                                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
                            }
                            "1200016"->{
                                presenterImpl?.let{
                                    it.loadData(this@SelectBuyActivity, seriesIdx!!, sortType, filterType, totalCount)
                                    it.getCoinBalance(this@SelectBuyActivity)
                                }
                            }
                            "1200017"->{
                                setResult(102)
                                finish()
                                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
                            }
                            "1200019"->{
                                setResult(102)
                                finish()
                                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
                            }
                        }
                        return super.onClickOk(dialog, which)
                    }
                })
        })
    }

    /**
     * Removes the API-error subscription added in onResume.
     */
    override fun onStop() {
        super.onStop()
        subscriptions.clear()
    }

    /**
     * Stops presenter work, disposes every subscription, and cancels the auto-scroll timer thread.
     * It also drops the loading dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenterImpl?.unsubscribe()

        subscriptions.clear()
        createSubscriptions.clear()
        autoScrollScheduler?.cancel()
        autoScrollScheduler = null

        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Presenter success for checkSelectBuyData. item and episodeIdxs are not read; the next screen
     * gets ids rebuilt from selectedList.
     */
    override fun onCheckSelectBuyData(
        item: MultipleOrderVO.MultipleOrder,
        orderType: Int,
        episodeIdxs: MutableList<Int>
    ) {
        loadingDialog?.dismiss()
        openSelectBuyCheckActivity(orderType)
    }

    /**
     * Same confirmation logic as the close button, so back and close behave the same.
     */
    override fun onBackPressed() {
        val selectedCount = selectedList.filter { it }.count()
        if (selectedCount > 0) {
            BFAlertDialogUtils.show(
                this,
                null,
                "화면을 닫으면 선택한 정보가 초기화됩니다.\n 선택구매를 종료하시겠습니까?",
                "확인",
                "취소",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
                        return super.onClickOk(dialog, which)
                    }
                })
        } else {
            finish()
            overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
        }
    }

    /**
     * Flips the flag at the given selectedList index and refreshes every row.
     */
    override fun onClickEpisodeItem(position: Int) {
        selectedList[position] = !selectedList[position]
        findViewById<RecyclerView>(R.id.selectEpisodeRecyclerView)?.adapter?.notifyDataSetChanged()
    }


    /**
     * Dispatches on resultCode only, whatever the requestCode. Codes not listed here, including a
     * plain cancel, leave the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            99 -> {
                // 닫기
                finish()
                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
            }

            100 -> {
                // Copies episodeIdx from the result (-1 if absent) into this activity's own launch
                // intent, then returns that intent with result 10.
                intent.apply {
                    if (data != null) putExtra("episodeIdx", data.getIntExtra("episodeIdx", -1))
                }
                setResult(10, intent)
                finish()
                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
            }

            // 정보 갱신
            101 -> {
                presenterImpl?.let {
                    it.loadData(this@SelectBuyActivity, seriesIdx!!, sortType, filterType, totalCount)
                    it.getCoinBalance(this@SelectBuyActivity)
                }
            }

            // Passes result 102 on to this screen's caller and closes.
            102 -> {
                setResult(102)
                finish()
                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
            }
        }
    }
}
