/*
 * Shows a list of usable subscription tickets and reports the tapped ticket through the
 * constructor callback. onCreateViewHolder inflates one row layout, the holder wires the row click
 * once when it is created, and onBindViewHolder fills that row from mItems by position. A ticket
 * counts as super when its superSubscribeTicketIdx is nonzero, and that one test drives the badge,
 * the detail block, the title source and the suffix of the type label.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.model.TicketUsable
import com.sybenex.android.buff.databinding.LayoutMyTicketItemBinding
import com.sybenex.android.buff.setOnSingleClickListener

class MyTicketUsableAdapter(
    items: List<TicketUsable.Usable>,
    private val callback: (TicketUsable.Usable) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mItems: List<TicketUsable.Usable> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutMyTicketItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_my_ticket_item, parent, false)
        )
        return MyTicketUsableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns MyTicketUsableViewHolder, so this check just
        // narrows holder to reach its binding.
        if (holder !is MyTicketUsableViewHolder) return
        with (holder.binding) {
            val context = holder.binding.root.context
            val item = mItems[position]

            myTicketItemBadge.visibility =
                if (isSuperTicket(item.superSubscribeTicketIdx)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            myTicketHistorySuperTicketDetailConstraintLayout.visibility =
                if (isSuperTicket(item.superSubscribeTicketIdx)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Super tickets show the super ticket's title, while regular ones, with index 0, show
            // the series title.
            myTicketItemTitle.text =
                if (isSuperTicket(item.superSubscribeTicketIdx)) {
                    item.superSubscribeTicketTitle
                } else {
                    item.seriesTitle
                }
            myTicketItemCount.text = context.getString(
                R.string.str_my_ticket_usable_count_format,
                item.giveTicketCount
            )
            // The purchase date and its divider are hidden on every row, which leaves the expiry
            // text as the only date shown.
            myTicketItemDate.visibility = View.GONE
            myTicketItemDateDivider.visibility = View.GONE
            myTicketItemUsableDate.text = context.getString(
                R.string.str_my_ticket_usable_expiration_period_format,
                BFDateUtils.formatTime(
                    context,
                    BFDateUtils.parse(context, item.usableDt)
                )
            )
            (myTicketItemUsableDate.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 0

            myTicketItemUsableType.text =
                getUsableTypeText(
                    item.subscribeTicketOrderType.code,
                    item.superSubscribeTicketIdx
                )
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    inner class MyTicketUsableViewHolder(
        val binding: LayoutMyTicketItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            with (binding) {
                // The item is looked up at layoutPosition when the tap happens, not when the
                // holder is created, so a recycled holder reports whichever ticket it currently
                // shows.
                binding.root.setOnSingleClickListener(root.context) {
                    callback(mItems[layoutPosition])
                }
            }
        }
    }

    /**
     * Index 0 means a regular ticket, and any other value, positive or negative, marks a super
     * ticket.
     */
    private fun isSuperTicket(superSubscribeTicketIdx: Int): Boolean {
        return superSubscribeTicketIdx != 0
    }

    // Order type code 1 is an owned ticket, 2 is a rental ticket
    private fun getUsableTypeText(
        subscribeTicketOrderTypeCode: Int,
        superSubscribeTicketIdx: Int
    ): String {
        // Codes other than 1 and 2 give an empty label. For 1 and 2 the bracketed suffix depends
        // on isSuperTicket, so code 2 with index 0 gives the rental label with the regular suffix.
        return when (subscribeTicketOrderTypeCode) {
            1 ->
                "소장권 " +
                        "(${if (!isSuperTicket(superSubscribeTicketIdx)) "일반" else "슈퍼"})"
            2 ->
                "대여권 " +
                        "(${if (!isSuperTicket(superSubscribeTicketIdx)) "일반" else "슈퍼"})"
            else -> {
                ""
            }
        }
    }
}
