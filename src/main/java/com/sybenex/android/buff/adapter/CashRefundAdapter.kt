/*
 * Lists cash purchase records in a RecyclerView, showing each row's product name, purchase date,
 * payment type, amount in won and a refund button. `unitSize` splits the rows: rows below it
 * refund a single purchase, and the row at index unitSize refunds every listed purchase together.
 * Rows after that one keep the button hidden. A click first checks the network, then loads user
 * info and loads it a second time if the first result is not self-certified. A certified user is
 * sent to a refund page under the home URL, while anyone else gets a confirmation dialog that
 * opens a support page.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.CoinRefund
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.text.SimpleDateFormat

class CashRefundAdapter(
    context: Context,
    items: List<CoinRefund.CashRefund.Item>?,
    unitSize: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val mContext: Context = context
    private val mItems: List<CoinRefund.CashRefund.Item>? = items
    /**
     * This is the boundary index shared by binding and clicking: a position below it refunds one
     * item, and the position equal to it refunds all items.
     */
    private val unitSize: Int
    /**
     * The inflater is created once in init from the constructor context and reused for every row.
     */
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
        this.unitSize = unitSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            inflater.inflate(R.layout.layout_history_refund_item, parent, false)
        return CashRefundViewHolder(view)
    }

    inner class CashRefundViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val myRefundHistoryItemCoin: AppCompatTextView
        val myRefundHistoryItemDate: AppCompatTextView
        val myRefundHistoryItemType: AppCompatTextView
        val myRefundHistoryItemCash: AppCompatTextView
        val myRefundHistoryItemBtn: AppCompatButton
        val refundItemLine: View

        /**
         * With no connection it emits true to RxBase.clickNetworkCheck() and returns before any
         * user lookup starts.
         */
        override fun onClick(v: View?) {
            if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                RxBase.clickNetworkCheck().onNext(true)
                return
            }
            // The only listener set to this holder is the refund button's, so v is that button
            // here.
            when (v!!.id) {
                R.id.myRefundHistoryItemBtn -> {
                    // adapterPosition is NO_POSITION while the holder is being removed or the data
                    // changed before layout, and the click is ignored in that case.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    // clickedItem is null for any position at or past unitSize, and also when
                    // mItems is null.
                    val clickedItem = if (position < unitSize) mItems?.get(position) else null
                    // If the first user info is not self-certified, getUserInfo is called again
                    // with true as its second argument, and that second result decides the branch.
                    BFUtils.getUserInfo(mContext).flatMap {
                        if (it.isSelfCert) {
                            Observable.just(it)
                        } else {
                            BFUtils.getUserInfo(mContext, true)
                        }
                    }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if (it.isSelfCert) {
                            // The position and its item are taken at click time, not when the lookup finishes.
                            // With unitSize 3, rows 0–2 each refund their own purchaseId. Row 3
                            // refunds every item's purchaseId, comma-joined (for example
                            // "a,b,c,d"), including rows 0–2.
                            if (position < unitSize) {
                                clickedItem?.let { item ->
                                    BFSchemeUtils.handleScheme(
                                        mContext, null, UserPreference.getHomeUrl(
                                            mContext
                                        ) + "/refund?id=${item.purchaseId}&refundType=2", "환불"
                                    )
                                }
                            } else {
                                // refund all listed purchases at once
                                mItems?.joinToString(",") { item -> item.purchaseId }?.let { purchaseIds ->
                                    BFSchemeUtils.handleScheme(
                                        mContext,
                                        null,
                                        UserPreference.getHomeUrl(
                                            mContext
                                        ) + "/refund?id=${purchaseIds}&refundType=2",
                                        "환불"
                                    )
                                }
                            }
                        } else {
                            // A user who is not self-certified gets a two-button alert, where OK
                            // opens the support page through handleScheme.
                            BFAlertDialogUtils.show(mContext,
                                null,
                                "환불은 ACME 고객지원을 통해\n요청가능합니다.\n확인 시, ACME 고객지원으로 연결됩니다.",
                                "확인",
                                "취소",
                                object :
                                    BFAlertDialogUtils.OnBFDialogListener {
                                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                        BFSchemeUtils.handleScheme(
                                            mContext,
                                            null,
                                            "https://help.example/qna/ticket?service=buffv4KR&type=32084"
                                        )
                                        // Both handlers return the base listener's default result,
                                        // so the dialog's dismissal behaves as the default does.
                                        return super.onClickOk(dialog, which)
                                    }

                                    override fun onClickCancel(
                                        dialog: DialogInterface,
                                        which: Int
                                    ): Boolean {
                                        return super.onClickCancel(dialog, which)
                                    }

                                })
                        }
                    }
                }
            }
        }

        init {
            myRefundHistoryItemCoin = view.findViewById(R.id.myRefundHistoryItemCoin)
            myRefundHistoryItemDate = view.findViewById(R.id.myRefundHistoryItemDate)
            myRefundHistoryItemType = view.findViewById(R.id.myRefundHistoryItemType)
            myRefundHistoryItemCash = view.findViewById(R.id.myRefundHistoryItemCash)
            myRefundHistoryItemBtn = view.findViewById(R.id.myRefundHistoryItemBtn)
            refundItemLine = view.findViewById(R.id.refundItemLine)
            // The button label is set once when the holder is created, while its visibility is
            // decided on every bind.
            myRefundHistoryItemBtn.text = "환불"
            myRefundHistoryItemBtn.setOnClickListener(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CashRefundViewHolder -> {
                // These layout params are changed in place on recycled holders, so every bind
                // first resets endToEnd and marginStart to the inset values before the overrides
                // below. That reset keeps a previous row's values from carrying over.
                val constraintLayoutParam =
                    holder.refundItemLine.layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParam.endToEnd =
                    holder.myRefundHistoryItemCash.id
                constraintLayoutParam.marginStart =
                    BFLayoutUtils.dpToPx(mContext, 20f).toInt()

                // With unitSize 3 and six items, positions 0 to 3 show the button and positions 4
                // and 5 hide it. INVISIBLE keeps the button's space in the layout.
                if (position < unitSize) {
                    holder.myRefundHistoryItemBtn.visibility = View.VISIBLE
                } else if (position - unitSize == 0) {
                    holder.myRefundHistoryItemBtn.visibility = View.VISIBLE
                } else {
                    holder.myRefundHistoryItemBtn.visibility = View.INVISIBLE
                }
                if (mItems != null) {
                    // A single-item list always drops the divider's end constraint and start
                    // margin.
                    if (mItems.size == 1) {
                        constraintLayoutParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        constraintLayoutParam.marginStart = 0
                    }
                    // With five items and unitSize 3, rows 0, 1, 2 and 4 get this reset. Only row
                    // 3 keeps the divider inset by 20dp and ending at the cash view.
                    if (position < unitSize || position == mItems.size - 1) {
                        constraintLayoutParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        constraintLayoutParam.marginStart = 0
                    }
                    val item = mItems[position]
                    holder.myRefundHistoryItemCoin.text =
                        item.paymentGoodsName
                    // purchaseDate is parsed as yyyy-MM-dd with the app's locale. On any exception
                    // during parsing or formatting, the raw purchaseDate string is shown
                    // unchanged.
                    try {
                        val nowDateFormat = SimpleDateFormat(
                            "yyyy-MM-dd", BFDateUtils.getLocale(mContext)
                        )
                        val baseDate = nowDateFormat.parse(item.purchaseDate)
                        val simpleDate = BFDateUtils.formatSimpleDate(mContext, baseDate)
                        holder.myRefundHistoryItemDate.text = simpleDate
                    } catch (e: Exception) {
                        holder.myRefundHistoryItemDate.text = item.purchaseDate
                    }
                    holder.myRefundHistoryItemType.text = item.paymentType.name
                    // paymentAmount is converted with toInt(), formatted by BFUtils.getNumberComma
                    // and given the suffix 원.
                    holder.myRefundHistoryItemCash.text =
                        (BFUtils.getNumberComma(Integer.valueOf(item.paymentAmount.toInt()))
                                + "원")
                }
            }
        }
    }

    /**
     * The count is the full list size, so it includes every row at or past unitSize.
     */
    override fun getItemCount(): Int {
        return mItems!!.size
    }

}
