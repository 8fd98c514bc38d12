/*
 * Shows a list of receivable tickets, with one row per item giving its cover, title, genre, talent
 * names, ticket type and count, plus a receive, received or closed button. On bind, the button
 * comes from the item's localButtonState when set, otherwise from its personnelLimitStatus and
 * issuedStatus codes. Tapping receive calls getTicketSubscribe while a one-shot RxBase.apiError
 * listener waits for a failure. Either outcome updates the buttons and writes localButtonState
 * back into the item, so rebinding keeps the result. Pending calls live in one CompositeDisposable
 * that is cleared on detach, and addTicketReceivableItems appends to the same backing list.
 */
package com.sybenex.android.buff.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.TicketReceivable
import com.sybenex.android.buff.model.vo.TicketReceivable.TicketButtonState.ALL_GONE
import com.sybenex.android.buff.model.vo.TicketReceivable.TicketButtonState.CLOSED_BTN_VISIBLE
import com.sybenex.android.buff.model.vo.TicketReceivable.TicketButtonState.RECEIVED_BTN_VISIBLE
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The items list is shared, not copied: binding and clicks read it by position, and
 * addTicketReceivableItems casts it to MutableList and appends to it.
 */
class MyTicketReceivableAdapter(
    context: Context,
    private val mRequestManager: RequestManager,
    private val mItems: List<TicketReceivable.Receivable>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext: Context
    private val inflater: LayoutInflater
    /**
     * Holds the error listener and the subscribe request of each receive tap, so detaching from
     * the RecyclerView disposes any call still pending.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * One data source per adapter, used only for the ticket subscribe request.
     */
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    init {
        mContext = context
        inflater = LayoutInflater.from(mContext)

    }

    /**
     * Clearing disposes pending API callbacks so they stop touching rows and dialogs after the
     * list goes away; clear rather than dispose keeps the container usable if the adapter is
     * attached again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.subscriptions.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The adapter has a single row type, so viewType is ignored and every row inflates the same
     * layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            inflater.inflate(R.layout.layout_my_ticket_receivable_item, parent, false)
        return MyTicketReceivableViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Read as Any and cast to Receivable when the cover URL is built; after that cast the
        // compiler treats item as a Receivable for the rest of the block.
        val item: Any = mItems.get(position)
        if (holder is MyTicketReceivableViewHolder) {
            var holder: MyTicketReceivableViewHolder = holder
            // The cover URL is the CDN base joined directly to coverImgPath, and the default
            // thumbnail shows until the bitmap loads.
            mRequestManager.asBitmap().load(
                BFUtils.getCDNUrl(mContext) + (item as TicketReceivable.Receivable).coverImgPath
            ).placeholder(R.drawable.ic_thumb_vertical_default)
                .into(holder.myTicketReceivableCoverImage)
            holder.myTicketReceivableTitle.setText(item.seriesTitle)
            holder.myTicketReceivableGenre.setText(item.seriesType.name)

            // Talent Information
            val arrTalent: MutableList<String> = java.util.ArrayList()
            // Type 2 talent names come first, then type 1, each deduplicated. A final distinct
            // removes names found in both groups, so type 2 [A, B] and type 1 [B, C] display as
            // "A, B, C".
            arrTalent.addAll(item.talents.filter { talentGroup -> talentGroup.type == 2 }
                .map { talent -> talent.name }.distinct())
            arrTalent.addAll(item.talents.filter { talentGroup -> talentGroup.type == 1 }
                .map { talent -> talent.name }.distinct())
            holder.myTicketReceivableTalents.setText(arrTalent.distinct().joinToString(", "))

            // Ticket Information
            when (item.ticketOrderType.code) {
                // Code 1 and code 2 each pick a label followed by giveTicketCount; any other code
                // leaves the text view unchanged.
                1 -> holder.myTicketReceivableTicketType.setText(
                    """소장권 ${item.giveTicketCount}장"""
                )
                2 -> holder.myTicketReceivableTicketType.setText("대여권 ${item.giveTicketCount}장")
            }

            // Button state kept locally after a subscribe attempt
            when (item.localButtonState) {
                // A locally stored state wins over the server fields. Each state shows at most one
                // of the three buttons, and null falls through to the status-based choice below.
                ALL_GONE -> {
                    holder.myTicketReceivableBtn.visibility = View.GONE
                    holder.myTicketReceivedBtn.visibility = View.GONE
                    holder.myTicketReceivableClosedBtn.visibility = View.GONE
                }
                RECEIVED_BTN_VISIBLE -> {
                    holder.myTicketReceivableBtn.visibility = View.GONE
                    holder.myTicketReceivedBtn.visibility = View.VISIBLE
                    holder.myTicketReceivableClosedBtn.visibility = View.GONE
                }
                CLOSED_BTN_VISIBLE -> {
                    holder.myTicketReceivableBtn.visibility = View.GONE
                    holder.myTicketReceivedBtn.visibility = View.GONE
                    holder.myTicketReceivableClosedBtn.visibility = View.VISIBLE
                }
            }
            // Ticket Button Information
            if (null == item.localButtonState) {
                // Reached only when no local state exists; both status fields must be non-null
                // here or the !! throws. Limit codes 0 and 1 behave alike: issued 1 shows receive
                // and issued 2 shows received. Limit 2 shows closed whatever the issued status is,
                // and other combinations leave visibility untouched.
                when (item.personnelLimitStatus!!.code) {
                    0 -> when (item.issuedStatus!!.code) {
                        1 -> {
                            holder.myTicketReceivableBtn.visibility = View.VISIBLE
                            holder.myTicketReceivedBtn.visibility = View.GONE
                            holder.myTicketReceivableClosedBtn.visibility = View.GONE
                        }
                        2 -> {
                            holder.myTicketReceivableBtn.visibility = View.GONE
                            holder.myTicketReceivedBtn.visibility = View.VISIBLE
                            holder.myTicketReceivableClosedBtn.visibility = View.GONE
                        }
                    }
                    1 -> when (item.issuedStatus!!.code) {
                        1 -> {
                            holder.myTicketReceivableBtn.visibility = View.VISIBLE
                            holder.myTicketReceivedBtn.visibility = View.GONE
                            holder.myTicketReceivableClosedBtn.visibility = View.GONE
                        }
                        2 -> {
                            holder.myTicketReceivableBtn.visibility = View.GONE
                            holder.myTicketReceivedBtn.visibility = View.VISIBLE
                            holder.myTicketReceivableClosedBtn.visibility = View.GONE
                        }
                    }
                    2 -> {
                        holder.myTicketReceivableBtn.visibility = View.GONE
                        holder.myTicketReceivedBtn.visibility = View.GONE
                        holder.myTicketReceivableClosedBtn.visibility = View.VISIBLE
                    }
                }
            }
            // When either badge is visible, the title gets a 2 dp start margin, converted to
            // pixels for this device.
            if (holder.itemView.findViewById<AppCompatImageView>(R.id.myTicketReceivableNewBadge).visibility == View.VISIBLE
                || holder.itemView.findViewById<AppCompatImageView>(R.id.myTicketReceivablUpBadge).visibility == View.VISIBLE) {
                val params: ConstraintLayout.LayoutParams = holder.itemView.findViewById<AppCompatTextView>(R.id.myTicketReceivableTitle)
                    .layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = BFLayoutUtils.dpToPx(mContext, 2.0f).toInt()
                holder.itemView.findViewById<AppCompatTextView>(R.id.myTicketReceivableTitle).layoutParams = params
            }
        }
    }


    override fun getItemCount(): Int {
        return mItems.size
    }


    /**
     * Inner so the click handlers can use the adapter's context, items and subscriptions; views
     * are looked up once here and reused on every bind.
     */
    inner class MyTicketReceivableViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val myTicketReceivableCoverImage: AppCompatImageView
        val myTicketReceivableNewBadge: AppCompatImageView
        val myTicketReceivablUpBadge: AppCompatImageView
        val myTicketReceivableTitle: AppCompatTextView
        val myTicketReceivableGenre: AppCompatTextView
        val myTicketReceivableTalents: AppCompatTextView
        val myTicketReceivableTicketType: AppCompatTextView
        val myTicketReceivableBtn: AppCompatTextView
        val myTicketReceivedBtn: AppCompatTextView
        val myTicketReceivableClosedBtn: AppCompatTextView
        /**
         * Cover image and series info clicks first check the network. With no connection it emits
         * true on RxBase.clickNetworkCheck and stops; otherwise it opens SeriesHomeActivity with
         * the series index and title.
         */
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.myTicketReceivableCoverImage,
                R.id.seriesInfoLayout -> {
                    if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                        RxBase.clickNetworkCheck().onNext(true)
                        return
                    }
                    // adapterPosition is read at click time, so the item matches the row's current
                    // place in the list.
                    val receivable: TicketReceivable.Receivable = mItems.get(adapterPosition)
                    val intent = Intent(
                        mContext,
                        SeriesHomeActivity::class.java
                    )
                    intent.putExtra("seriesIdx", receivable.seriesIdx)
                    intent.putExtra("title", receivable.seriesTitle)
                    // From an Activity context the screen starts for a result with request code
                    // 205; any other context starts it plainly.
                    if (mContext is Activity) {
                        (mContext as Activity).startActivityForResult(intent, 205)
                    } else {
                        mContext.startActivity(intent)
                    }
                }
            }
        }

        init {
            myTicketReceivableCoverImage = view.findViewById(R.id.myTicketReceivableCoverImage)
            myTicketReceivableNewBadge = view.findViewById(R.id.myTicketReceivableNewBadge)
            myTicketReceivablUpBadge = view.findViewById(R.id.myTicketReceivablUpBadge)
            myTicketReceivableTitle = view.findViewById(R.id.myTicketReceivableTitle)
            myTicketReceivableGenre = view.findViewById(R.id.myTicketReceivableGenre)
            myTicketReceivableTalents = view.findViewById(R.id.myTicketReceivableTalents)
            myTicketReceivableTicketType = view.findViewById(R.id.myTicketReceivableTicketType)
            myTicketReceivableBtn = view.findViewById(R.id.myTicketReceivableBtn)
            myTicketReceivedBtn = view.findViewById(R.id.myTicketReceivedBtn)
            myTicketReceivableClosedBtn = view.findViewById(R.id.myTicketReceivableClosedBtn)
            // Only the first click in each 500 ms window passes, and it continues only through
            // clickNetworkObservable's emissions; each one is mapped back to the button view and
            // handed to onClick.
            RxView.clicks(myTicketReceivableBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .flatMap { unit -> RxBase.clickNetworkObservable(mContext) }
                .map { n -> myTicketReceivableBtn }
                .subscribe { view -> onClick(view) }
            myTicketReceivableCoverImage.setOnClickListener(this)
            view.findViewById<ConstraintLayout>(R.id.seriesInfoLayout).setOnClickListener(this)
            // Main receive flow, throttled and gated by the network observable like the stream
            // above, then moved to the main thread because its body updates views and shows
            // dialogs.
            RxView.clicks(myTicketReceivableBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .flatMap { unit -> RxBase.clickNetworkObservable(mContext) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The request runs only when checkLoginPopup returns true; otherwise nothing
                    // further happens for this tap.
                    if (BFUtils.checkLoginPopup(mContext)) {
                        val receivable: TicketReceivable.Receivable = mItems[layoutPosition]
                        // Declared before assignment so both result handlers can refer to this
                        // listener and remove it.
                        var errorSubscribe: Disposable? = null
                        BFAlertDialogUtils.showLoading(mContext)
                        // The error listener subscribes before the request is sent, so an error
                        // reported for this call has a subscriber waiting.
                        errorSubscribe = RxBase.apiError()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                BFAlertDialogUtils.hideLoading(mContext)
                                // CompositeDisposable.remove also disposes, so the listener
                                // handles at most one error and cannot react to later taps'
                                // failures.
                                errorSubscribe?.let { disposable -> subscriptions.remove(disposable) }
                                // Each known error code picks a message, and some also set the
                                // buttons. The four expired codes hide all buttons, 1600006 shows
                                // closed and 1600007 shows received. 1600010 and 1600012 leave the
                                // buttons as they were, and any other code puts the raw code into
                                // a generic message.
                                val message: String = when (it.error.code) {
                                    "1600003", "1600004", "1600005", "1600008" -> {
                                        myTicketReceivableBtn.visibility = View.GONE
                                        myTicketReceivedBtn.visibility = View.GONE
                                        myTicketReceivableClosedBtn.visibility = View.GONE
                                        // Storing the state on the item makes onBindViewHolder
                                        // redraw this row the same way after scrolling instead of
                                        // using the server status fields.
                                        receivable.localButtonState = ALL_GONE
                                        "발급이 종료된 이용권입니다."
                                    }
                                    "1600006" -> {
                                        myTicketReceivableBtn.visibility = View.GONE
                                        myTicketReceivedBtn.visibility = View.GONE
                                        myTicketReceivableClosedBtn.visibility = View.VISIBLE
                                        receivable.localButtonState = CLOSED_BTN_VISIBLE
                                        "이용권 발급이 마감되었습니다."
                                    }
                                    "1600007" -> {
                                        myTicketReceivableBtn.visibility = View.GONE
                                        myTicketReceivedBtn.visibility = View.VISIBLE
                                        myTicketReceivableClosedBtn.visibility = View.GONE
                                        receivable.localButtonState = RECEIVED_BTN_VISIBLE
                                        "이미 받은 이용권입니다."
                                    }
                                    "1600010" -> {
                                        "신규회원 전용 이용권입니다."
                                    }
                                    "1600012" -> {
                                        "해당 디바이스에서\n이미 받은 이용권입니다."
                                    }
                                    else -> {
                                        "알 수 없는 오류가 발생하였습니다.(${it.error.code})"
                                    }
                                }
                                // A single confirm button closes the alert, and the listener
                                // overrides nothing.
                                BFAlertDialogUtils.show(mContext, null, message, "확인", object :
                                    BFAlertDialogUtils.OnBFDialogListener {})
                            }
                        // Added to the composite so clearing it on detach also disposes a listener
                        // still waiting.
                        subscriptions.add(errorSubscribe)
                        // Requests the ticket in "separate" mode for this item's
                        // subscribeTicketIdx and handles the reply on the main thread.
                        subscriptions.add(
                            bfRemoteDataSourceImpl.getTicketSubscribe(
                                mContext,
                                "separate",
                                receivable.subscribeTicketIdx,
                                null
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    BFAlertDialogUtils.hideLoading(mContext)
                                    errorSubscribe?.let { disposable -> subscriptions.remove(disposable) }
                                    // Only error code "100" counts as success. Any other code just
                                    // hides the loading dialog, and that failure reaches the user
                                    // through the apiError listener if the data source reports it
                                    // there.
                                    if (it.error.code == "100") {
                                        myTicketReceivableBtn.visibility = View.GONE
                                        myTicketReceivableClosedBtn.visibility = View.GONE
                                        myTicketReceivedBtn.visibility = View.VISIBLE
                                        // Saved on the item so later binds keep showing the
                                        // received button for this ticket.
                                        receivable.localButtonState = RECEIVED_BTN_VISIBLE
                                        BFAlertDialogUtils.show(mContext,
                                            R.layout.layout_my_ticket_popup_message,"",
                                            "확인",
                                            null, object :
                                            BFAlertDialogUtils.OnBFDialogListener {
                                            // Fills the custom popup from the response. A null
                                            // result or field turns the title and count into empty
                                            // text, so a missing count still shows the suffix.
                                            override fun onInit(dlg: DefaultDialog) {
                                                val title =
                                                    dlg.findViewById<AppCompatTextView>(R.id.myTicketPopupTitle)
                                                title.text = it.result?.seriesTitle ?: ""
                                                val count =
                                                    dlg.findViewById<AppCompatTextView>(R.id.myTicketPopupCount)
                                                count.text = "${it.result?.ticketOrderType?.name ?: ""} ${it.result?.giveTicketCount ?: ""}장 발급"
                                                val date =
                                                    dlg.findViewById<AppCompatTextView>(R.id.myTicketPopupDate)
                                                // The usable date string is parsed and then
                                                // reformatted for display after the prefix label.
                                                date.text = "사용 기한 : ${BFDateUtils.parseByNoticeType(mContext, BFDateUtils.parse(mContext, it.result?.usableDt))}"
                                                // Broadcasts a ticket refresh so other subscribers
                                                // reload ticket data; it fires when the popup
                                                // initializes, after a successful subscribe.
                                                RxBase.updateContents(BFRxModel(RxBase.ContentType.TICKET_REFRESH))
                                                super.onInit(dlg)
                                            }

                                        })
                                    }
                                })
                    }
                }
            // Closed button clicks are throttled to one per 500 ms and handed to a subscriber that
            // takes no action.
            RxView.clicks(myTicketReceivableClosedBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                }
        }
    }

    /**
     * Needs the constructor list to be mutable at runtime; a read-only implementation throws
     * UnsupportedOperationException on addAll. For example, 10 existing items plus 5 new ones
     * notify positions 10 to 14, and an empty list notifies a range of zero.
     */
    fun addTicketReceivableItems(items: List<TicketReceivable.Receivable>) {
        // Captured before appending because the old size is the index of the first inserted row.
        val previousSize: Int = mItems.size
        (mItems as MutableList<TicketReceivable.Receivable>).addAll(items)
        notifyItemRangeInserted(previousSize, items.size)
    }

}
