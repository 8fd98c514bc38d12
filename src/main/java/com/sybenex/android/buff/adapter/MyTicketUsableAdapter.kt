/*
 * Binds still-usable ticket records into layout_my_ticket_item rows: series title, the granted
 * count with a plus sign, registration date, a usable-until time, an order-type label and a badge
 * for tickets issued today. Each whole row is a click target wired through RxBinding. Clicks are
 * throttled, routed through RxBase.clickNetworkObservable and moved to the main thread, then open
 * SeriesHomeActivity for that row's series. The caller's list is shared, and addTicketUsableItems
 * appends further pages.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.TicketUsable
import com.sybenex.android.buff.util.BFDateUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MyTicketUsableAdapter(context: Context, items: MutableList<TicketUsable.Usable>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    private val mContext: Context = context
    private val mItems: MutableList<TicketUsable.Usable> = items
    private val inflater : LayoutInflater

    init {
        this.inflater = LayoutInflater.from(mContext)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_my_ticket_item, parent, false)
        return MyTicketUsableViewHolder(view)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is MyTicketUsableViewHolder){
            // badge for tickets issued through channel 4 today
            if(mItems[position].issueChannelType.code == 4 && mItems[position].registerDt.slice(0..9) == BFDateUtils.getToday()){
                holder.myTicketItemTodayBadge.visibility = View.VISIBLE
            }else{
                holder.myTicketItemTodayBadge.visibility = View.GONE
            }
            holder.myTicketItemTitle.text = mItems[position].seriesTitle
            // A giveTicketCount of 3 shows as "+3장".
            holder.myTicketItemCount.text = "+" + mItems[position].giveTicketCount + "장"
            holder.myTicketItemDate.text = BFDateUtils.formatSimpleDate(mContext, BFDateUtils.parse(mContext, mItems[position].registerDt)).toString()
            // usableDt is formatted with formatTime, not formatSimpleDate, and wrapped in the
            // "사용기한(~…)" text.
            holder.myTicketItemUsableDate.text = "사용기한(~" + BFDateUtils.formatTime(mContext, BFDateUtils.parse(mContext, mItems[position].usableDt)) + ")"
            // Order type 1 and 2 each set a label; any other code sets no label during this bind.
            if(mItems[position].subscribeTicketOrderType.code == 1){
                holder.myTicketItemUsableType.text = "소장권"
            }else{
                if(mItems[position].subscribeTicketOrderType.code == 2){
                    holder.myTicketItemUsableType.text = "대여권"
                }
            }
        }
    }

    fun addTicketUsableItems(items: MutableList<TicketUsable.Usable>) {
        // The old size is taken before addAll so the inserted range starts right after the
        // existing rows.
        val startPosition = mItems.size

        mItems.addAll(items)
        notifyItemRangeInserted(startPosition, items.size)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    inner class MyTicketUsableViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val myTicketItemTitle: AppCompatTextView = view.findViewById(R.id.myTicketItemTitle)
        val myTicketItemCount: AppCompatTextView = view.findViewById(R.id.myTicketItemCount)
        val myTicketItemDate: AppCompatTextView = view.findViewById(R.id.myTicketItemDate)
        val myTicketItemUsableDate: AppCompatTextView = view.findViewById(R.id.myTicketItemUsableDate)
        val myTicketItemUsableType: AppCompatTextView = view.findViewById(R.id.myTicketItemUsableType)
        val myTicketItemTodayBadge: AppCompatImageView = view.findViewById(R.id.myTicketItemTodayBadge)

        init {
            // throttleFirst keeps the first click in each 200 ms window and drops the rest, so one
            // quick double tap opens a single screen.
            RxView.clicks(view)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(mContext) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The position is read when the click arrives, so it matches the row as it is
                    // now.
                    val position = adapterPosition
                    val ticketUsable = mItems[position]
                    val intent =
                        Intent(mContext, SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", ticketUsable.seriesIdx)
                    intent.putExtra("title", ticketUsable.seriesTitle)
                    mContext.startActivity(intent)
                }
        }
    }
}
