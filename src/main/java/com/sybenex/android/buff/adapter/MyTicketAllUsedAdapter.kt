/*
 * Binds used-ticket records into rows of layout_my_ticket_item and shows each row's series title,
 * payment date, episode title, a usage-type label and a negative ticket count. The payment method
 * code decides which count and label appear, and the purchase type code decides whether the
 * episode title or the purchase-type label is visible. The adapter shares the caller's list, and
 * addTicketAllUsedItems appends later pages and tells RecyclerView about the new range. Taps on
 * the title or the purchase-type label go to one onClick, which checks connectivity first and then
 * opens the series home or the multiple-order history for that row.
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
import com.sybenex.android.buff.model.vo.TicketAllUsed
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager

class MyTicketAllUsedAdapter(context: Context, items: MutableList<TicketAllUsed.UsedAll>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    private val mContext: Context = context
    /**
     * The list is kept as the same object the caller passed in, so items the caller changes
     * outside addTicketAllUsedItems also need their own notify call.
     */
    private val mItems: MutableList<TicketAllUsed.UsedAll> = items
    private val inflater : LayoutInflater

    init {
        this.inflater = LayoutInflater.from(mContext)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_my_ticket_item, parent, false)
        return MyTicketAllUsedViewHolder(view)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val ticket = mItems[position]
        if (holder is MyTicketAllUsedViewHolder){
            holder.myTicketItemTitle.text = ticket.seriesTitle
            // paymentDt is parsed and then formatted again through BFDateUtils, so the shown
            // format depends on those helpers.
            holder.myTicketItemDate.text = BFDateUtils.formatSimpleDate(mContext, BFDateUtils.parse(mContext, ticket.paymentDt))
            holder.myTicketItemUsableDate.text = ticket.episodeTitle
            // payment method code
            ticket.paymentMethod.code.let {
                // Code 2 counts waitFreeTicketCount, code 3 counts subscribeTicketCount and labels
                // by order type, and code 99 adds both counts together; other codes set neither
                // the count nor the type here.
                when (it) {
                    2 -> {
                        // The count starts as "0장" and changes only when the count is positive, so
                        // zero or negative counts show "0장".
                        holder.myTicketItemCount.text = "0장"
                        if (ticket.waitFreeTicketCount > 0)
                            holder.myTicketItemCount.text = "-" + ticket.waitFreeTicketCount + "장"
                        holder.myTicketItemUsableType.text = "모아무 이용권"
                    }
                    3 -> {
                        // Only order types 1 and 2 set a label; other order types leave the label
                        // unset in this branch.
                        when (ticket.orderType.code) {
                            1 -> holder.myTicketItemUsableType.text = "소장권"
                            2 -> holder.myTicketItemUsableType.text = "대여권"
                        }
                        holder.myTicketItemCount.text = "0장"
                        if (ticket.subscribeTicketCount > 0)
                            holder.myTicketItemCount.text = "-" + ticket.subscribeTicketCount + "장"
                    }
                    99 -> {
                        when (ticket.orderType.code) {
                            1 -> holder.myTicketItemUsableType.text = "모아무 이용권"
                            2 -> holder.myTicketItemUsableType.text = "모아무 이용권"
                        }
                        holder.myTicketItemCount.text = "0장"
                        // Both counts are summed, so subscribe 2 plus wait-free 1 shows "-3장".
                        if (ticket.subscribeTicketCount + ticket.waitFreeTicketCount > 0)
                            holder.myTicketItemCount.text = "-" + (ticket.subscribeTicketCount + ticket.waitFreeTicketCount) + "장"
                    }
                    else -> {}
                }
            }
            // purchase type code: 1 single, 2 multiple
            ticket.purchaseType.code.let {
                // Type 1 shows the episode-title row and hides the purchase-type label, and type 2
                // does the reverse; other codes change no visibility.
                when(it) {
                    1 -> {
                        if(holder is MyTicketAllUsedViewHolder) {
                            holder.myTicketItemUsablePurchaseType.visibility = View.GONE
                            holder.myTicketItemUsableDate.visibility = View.VISIBLE
                        }
                        // '단순 회차별 구매' - 일 경우 회차 text 노출
                    }
                    2 -> {
                        holder.myTicketItemUsableDate.visibility = View.GONE
                        holder.myTicketItemUsablePurchaseType.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun addTicketAllUsedItems(items: MutableList<TicketAllUsed.UsedAll>) {
        // The old size is taken before addAll, so 10 existing rows plus 5 new ones gives
        // notifyItemRangeInserted(10, 5).
        val startPosition = mItems.size

        mItems.addAll(items)
        notifyItemRangeInserted(startPosition, items.size)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * The holder is inner so its click handler can read mContext and mItems.
     */
    inner class MyTicketAllUsedViewHolder(view : View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val myTicketItemTitle: AppCompatTextView = view.findViewById(R.id.myTicketItemTitle)
        val myTicketItemCount: AppCompatTextView = view.findViewById(R.id.myTicketItemCount)
        val myTicketItemDate: AppCompatTextView = view.findViewById(R.id.myTicketItemDate)
        val myTicketItemUsableDate: AppCompatTextView = view.findViewById(R.id.myTicketItemUsableDate)
        val myTicketItemUsableType: AppCompatTextView = view.findViewById(R.id.myTicketItemUsableType)
        val myTicketItemUsablePurchaseType: AppCompatTextView = view.findViewById(R.id.myTicketItemUsablePurchaseType)

        init {
            // This is the same view as myTicketItemUsablePurchaseType; it and the title share this
            // holder as listener, and onClick tells them apart by view id.
            view.findViewById<AppCompatTextView>(R.id.myTicketItemUsablePurchaseType).setOnClickListener(this)
            myTicketItemTitle.setOnClickListener(this)
        }


        override fun onClick(v: View?) {
            // When offline, true is sent to RxBase.clickNetworkCheck and the method returns before
            // any navigation.
            if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                RxBase.clickNetworkCheck().onNext(true)
                return
            }

            when (v!!.id) {
                R.id.myTicketItemTitle -> {
                    // The row is looked up by its current adapter position when the click happens,
                    // not by the position it had at bind time.
                    val position = adapterPosition
                    val usedAll = mItems[position]
                    val intent =
                        Intent(mContext, SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", usedAll.seriesIdx)
                    intent.putExtra("title", usedAll.seriesTitle)
                    mContext.startActivity(intent)
                }
                R.id.myTicketItemUsablePurchaseType -> {
                    val multipleIntent =
                        Intent(mContext, MyOrderMultipleHistoryActivity::class.java)
                    // The tapped row's paymentIdx is the only extra given to the history screen.
                    multipleIntent.putExtra("paymentIdx", mItems[layoutPosition].paymentIdx)
                    mContext.startActivity(multipleIntent)
                }
            }
        }
    }
}
