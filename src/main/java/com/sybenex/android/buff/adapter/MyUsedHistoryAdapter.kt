/*
 * Shows a list of coin spending records in a RecyclerView, with one inflated row per CoinUsed
 * item, and lets rows open further screens. onBindViewHolder fills a row's text views from the
 * item at its position. The inner holder finds those views once and handles clicks on the title
 * and on the selective-purchase label. addUsedCoins appends a further page to the same list that
 * the holder reads by position, and each click checks the network first.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.MyOrderMultipleHistoryActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.CoinUsed
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFUtils

/**
 * @className MyUsedHistoryAdapter.kt
 */
class MyUsedHistoryAdapter(
    private val mContext: Context,
    private val mItems: List<CoinUsed>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.layout_my_coin_history_item, parent, false)
        return MyUsedHistoryViewHolder(view)
    }

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyUsedHistoryViewHolder) {
            val item = mItems[position]
            holder.myHistoryItemTitle.text = item.seriesTitle
            holder.myHistoryItemSubTitle.text = "-" + BFUtils.getNumberComma(item.orderAmount) + "코인"
            // The order date is parsed, formatted again, and then has its first two characters
            // dropped by substring(2); the !! throws if format returns null.
            holder.myHistoryItemDate.text =
                BFDateUtils.format(mContext, BFDateUtils.parse(mContext, item.orderDt))!!.substring(2)

            // Purchase type 1 shows the episode title and hides the selective-purchase label, and
            // type 2 does the reverse; other codes change neither view's visibility.
            if (item.purchaseType.code == 1) {
                holder.myHistoryItemSelectivePurchase.visibility = View.GONE
                holder.myHistoryItemInfo.visibility = View.VISIBLE
                holder.myHistoryItemInfo.text = item.episodeTitle
            } else if (item.purchaseType.code == 2) {
                holder.myHistoryItemInfo.visibility = View.GONE
                holder.myHistoryItemSelectivePurchase.visibility = View.VISIBLE
            }
            // Order type code 1 gets the first label, and every other code gets the second.
            holder.myHistoryItemSubInfo.text = if (item.orderTypeCode.code == 1) "소장" else "대여"
        }

    }

    /**
     * Appends items after the current ones and notifies only that range; for example, 10 existing
     * rows plus 5 new ones notifies positions 10 to 14. The list given to the constructor must be
     * mutable at runtime, or the cast throws.
     */
    fun addUsedCoins(items: MutableList<CoinUsed>) {
        val startIndex = mItems.size
        (mItems as MutableList<CoinUsed>).addAll(items)
        notifyItemRangeInserted(startIndex, items.size)
    }


    inner class MyUsedHistoryViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {

        val myHistoryItemTitle: AppCompatTextView = view.findViewById(R.id.myHistoryItemTitle)
        val myHistoryItemSubTitle: AppCompatTextView = view.findViewById(R.id.myHistoryItemSubTitle)
        val myHistoryItemDate: AppCompatTextView = view.findViewById(R.id.myHistoryItemDate)
        val myHistoryItemInfo: AppCompatTextView = view.findViewById(R.id.myHistoryItemInfo)
        val myHistoryItemSubInfo: AppCompatTextView = view.findViewById(R.id.myHistoryItemSubInfo)
        val myHistoryItemSelectivePurchase: AppCompatTextView =
            view.findViewById(R.id.myHistoryItemSelectivePurchase)

        init {
            myHistoryItemSelectivePurchase.setOnClickListener(this)
            myHistoryItemTitle.setOnClickListener(this)
        }

        override fun onClick(v: View?) {

            // When there is no connection, this emits true on RxBase.clickNetworkCheck() and opens
            // no screen.
            if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                RxBase.clickNetworkCheck().onNext(true)
                return
            }
            when (v!!.id) {
                R.id.myHistoryItemTitle -> {
                    // Reads the item at the holder's adapter position, so the series that opens
                    // matches the tapped row even after new pages are appended.
                    val item = mItems[adapterPosition]

                    val intent = Intent(mContext, SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", item.seriesIdx)
                    intent.putExtra("title", item.seriesTitle)
                    mContext.startActivity(intent)
                }

                R.id.myHistoryItemSelectivePurchase -> {
                    val intent = Intent(mContext, MyOrderMultipleHistoryActivity::class.java)
                    intent.putExtra("paymentIdx", mItems[layoutPosition].paymentIdx)
                    mContext.startActivity(intent)
                }
            }
        }
    }
}
