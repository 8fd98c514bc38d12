/*
 * Lists coin grants in a RecyclerView using the same history-item layout as the charge history,
 * with the subtitle hidden once per holder. onBindViewHolder fills in the grant reason and a
 * shortened registration date. It also sets a coin-type label chosen from the currency id, with an
 * optional expiry suffix, and the granted amount. addGiveCoins appends to the list held in mItems
 * and notifies only the new range.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.vo.CoinGive
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFUtils

class MyGiveHistoryAdapter constructor(
    context: Context,
    items: List<CoinGive.Coin>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext: Context = context
    /**
     * Held by reference, so addGiveCoins writes into the caller's list.
     */
    private val mItems: List<CoinGive.Coin> = items

    inner class MyGiveHistoryViewHolder constructor(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val myHistoryItemTitle: AppCompatTextView
        val myHistoryItemDate: AppCompatTextView
        val myHistoryItemInfo: AppCompatTextView
        val myHistoryItemSubInfo: AppCompatTextView

        init {
            myHistoryItemTitle = view.findViewById(R.id.myHistoryItemTitle)
            myHistoryItemDate = view.findViewById(R.id.myHistoryItemDate)
            myHistoryItemInfo = view.findViewById(R.id.myHistoryItemInfo)
            myHistoryItemSubInfo = view.findViewById(R.id.myHistoryItemSubInfo)
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout; it is set only
            // here because no bind touches it again.
            view.findViewById<AppCompatTextView>(R.id.myHistoryItemSubTitle).visibility = View.INVISIBLE
        }

        override fun onClick(v: View?) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyGiveHistoryViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_my_coin_history_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyGiveHistoryViewHolder) {
            val item: CoinGive.Coin = mItems[position]
            holder.myHistoryItemTitle.text = item.giveReason
            // Same date handling as the charge history: parse, format, then drop the first two
            // characters; a null format result throws at the !!.
            holder.myHistoryItemDate.text = BFDateUtils
                .format(mContext, BFDateUtils.parse(mContext, item.registerDt))!!
                .substring(2)

            // Currency ids are matched as strings, three per label. Any other id clears the
            // text here.
            when (item.currencyId) {
                "85", "87", "89" -> {
                    // A null expireDt adds nothing; otherwise the label gets " (~", the expiry
                    // formatted by formatTime, and ")".
                    holder.myHistoryItemInfo.text = "유료코인" + (item.expireDt?.let { " (~" + BFDateUtils.formatTime(mContext, BFDateUtils.parse(mContext, it)) + ")" } ?: "")
                }
                "86", "88", "90" -> {
                    holder.myHistoryItemInfo.text = "이벤트코인" + (item.expireDt?.let { " (~" + BFDateUtils.formatTime(mContext, BFDateUtils.parse(mContext, it)) + ")" } ?: "")
                }
                "92", "93", "94" -> {
                    holder.myHistoryItemInfo.text = "보너스코인" + (item.expireDt?.let { " (~" + BFDateUtils.formatTime(mContext, BFDateUtils.parse(mContext, it)) + ")" } ?: "")
                }
                else -> {
                    holder.myHistoryItemInfo.text = ""
                }
            }

            // The amount is converted to Int, comma-grouped and shown with a leading plus sign and
            // the coin unit.
            holder.myHistoryItemSubInfo.text = "+" + BFUtils.getNumberComma(item.giveAmount.toInt()) + "코인"
        }
    }

    /**
     * Reads the size before addAll so notifyItemRangeInserted starts at the first new index; the
     * list must be mutable at runtime, or addAll throws.
     */
    fun addGiveCoins(items: List<CoinGive.Coin>) {
        val size: Int = mItems.size
        (mItems as MutableList<CoinGive.Coin>).addAll(items)
        notifyItemRangeInserted(size, items.size)
    }
}
