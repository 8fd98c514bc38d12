/*
 * Shows a list of charge-cancel records in a RecyclerView, one row per ChargeCancel built from the
 * refund-history item layout. When a row is bound, its goods name, reformatted purchase date,
 * payment type name and comma-grouped amount are copied into the row's text views. Tapping the
 * row's button while the network is connected builds a refund URL from the stored home URL and the
 * row's purchase id, then passes it to BFSchemeUtils. When offline, the tap emits true on RxBase's
 * network-check subject instead. The layout inflater is created once, in the class-level init
 * block.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.CoinRefund.ChargeCancel
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import java.text.SimpleDateFormat

class ChargeCancelAdapter(private val mContext: Context, private val mItems: List<ChargeCancel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in the init block at the end of the class, which runs during construction, so it is
     * set before any onCreateViewHolder call.
     */
    private val inflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(R.layout.layout_history_refund_item, parent, false)
        return ChargeCancelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever returns ChargeCancelViewHolder, so this check passes for
        // every row.
        if (holder is ChargeCancelViewHolder) {
            val item: ChargeCancel = mItems[position]
            val viewHolder: ChargeCancelViewHolder = holder
            viewHolder.myRefundHistoryItemCoin.setText(item.paymentGoodsName)
            try {
                // Parses a year-month-day string in the app's locale and reformats it through
                // BFDateUtils. A null purchaseDate or a non-matching string throws and ends in the
                // catch below.
                val fromFormat = SimpleDateFormat("yyyy-MM-dd", BFDateUtils.getLocale(mContext))
                viewHolder.myRefundHistoryItemDate.setText(
                    BFDateUtils.formatSimpleDate(mContext,
                        fromFormat.parse(item.purchaseDate!!)
                    )
                )
            } catch (e: Exception) {
                // Fall back to the raw date string when it cannot be parsed
                viewHolder.myRefundHistoryItemDate.setText(item.purchaseDate)
            }
            viewHolder.myRefundHistoryItemType.setText(item.paymentType!!.name)
            // A null paymentAmount becomes an empty string before parsing. A value of "12000"
            // becomes getNumberComma(12000) with the unit literal appended.
            viewHolder.myRefundHistoryItemCash.setText(BFUtils.getNumberComma(Integer.parseInt(item.paymentAmount.orEmpty())) + "원")
        }
    }

    inner class ChargeCancelViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val myRefundHistoryItemCoin: AppCompatTextView
        val myRefundHistoryItemDate: AppCompatTextView
        val myRefundHistoryItemType: AppCompatTextView
        val myRefundHistoryItemCash: AppCompatTextView
        val myRefundHistoryItemBtn: AppCompatButton
        override fun onClick(v: View) {
            if (BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                if (v.id == R.id.myRefundHistoryItemBtn) {
                    // adapterPosition is read at click time, so a recycled holder resolves to the
                    // item it is bound to now.
                    val item = mItems[adapterPosition]
                    // For example, purchaseId 42 gives the home URL followed by
                    // /refund?id=42&refundType=1.
                    val host: String = UserPreference.getHomeUrl(mContext) + "/refund?id=" + item.purchaseId + "&refundType=1"
                    BFSchemeUtils.handleScheme(mContext, null, host, "충전 취소")
                }
            } else {
                RxBase.clickNetworkCheck().onNext(true)
            }
        }

        init {
            myRefundHistoryItemCoin = view.findViewById(R.id.myRefundHistoryItemCoin)
            myRefundHistoryItemDate = view.findViewById(R.id.myRefundHistoryItemDate)
            myRefundHistoryItemType = view.findViewById(R.id.myRefundHistoryItemType)
            myRefundHistoryItemCash = view.findViewById(R.id.myRefundHistoryItemCash)
            myRefundHistoryItemBtn = view.findViewById(R.id.myRefundHistoryItemBtn)
            // The holder is registered only on the button, so the id check in onClick always
            // matches for clicks routed here.
            myRefundHistoryItemBtn.setOnClickListener(this)
        }
    }

    init {
        inflater =  LayoutInflater.from(mContext)
    }
}
