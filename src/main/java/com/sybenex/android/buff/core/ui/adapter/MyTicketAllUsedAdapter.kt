/*
 * Lists used tickets, one row per payment, showing series title, payment date, episode title,
 * number of tickets used and a label for the ticket kind. The adapter keeps the given list and two
 * callbacks. Each holder's init wires the purchase-type view to report the row's paymentIdx and
 * the title view to report the whole row, both looked up by bindingAdapterPosition when tapped.
 * onBindViewHolder fills the text, using the payment method code to choose which ticket counters
 * to show and the purchase type code to choose between the episode view and the purchase-type
 * view. getUsedTypeText builds the kind label from the order type and payment method codes.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.model.TicketAllUsed
import com.sybenex.android.buff.databinding.LayoutMyTicketItemBinding
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The first callback receives only a payment index; the second receives the whole row.
 */
class MyTicketAllUsedAdapter(
    items: List<TicketAllUsed.UsedAll>,
    private val onPurchaseTypeClickEvent: (idx: Int) -> Unit,
    private val onItemClickEvent: (item: TicketAllUsed.UsedAll) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mItems: List<TicketAllUsed.UsedAll> = items

    inner class MyTicketAllUsedViewHolder(
        val binding: LayoutMyTicketItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.myTicketItemUsablePurchaseType.setOnSingleClickListener(binding.root.context) {
                // Passes paymentIdx of the row bound at tap time, not its list position.
                val index = mItems[bindingAdapterPosition].paymentIdx
                onPurchaseTypeClickEvent.invoke(index)
            }

            binding.myTicketItemTitle.setOnSingleClickListener(binding.root.context) {
                onItemClickEvent(mItems[bindingAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_my_ticket_item, parent, false)
        return MyTicketAllUsedViewHolder(LayoutMyTicketItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row is read by position before the holder type is checked; this adapter only ever
        // creates MyTicketAllUsedViewHolder.
        val item = mItems[position]
        if (holder is MyTicketAllUsedViewHolder) {
            holder.binding.apply {
                myTicketItemTitle.text = item.seriesTitle
                // The raw paymentDt is parsed by BFDateUtils and reformatted for display.
                myTicketItemDate.text = BFDateUtils.formatSimpleDate(
                    root.context,
                    BFDateUtils.parse(root.context, item.paymentDt)
                )
                myTicketItemUsableDate.text = item.episodeTitle
                // The payment method code picks which counters are shown. For 99 all three are
                // summed, so subscribe 2, wait-free 1 and super 0 show 3 through the format
                // string. Codes 4, 3 and 2 show only the super, subscribe or wait-free counter. A
                // value of 0 or below shows the zero string. Any other code sets no count text in
                // this call.
                when (item.paymentMethod.code) {
                    99 -> {
                        if (item.subscribeTicketCount + item.waitFreeTicketCount + item.superSubscribeTicketCount > 0) {
                            myTicketItemCount.text = root.context.getString(
                                R.string.str_my_ticket_used_count_format,
                                item.subscribeTicketCount + item.waitFreeTicketCount + item.superSubscribeTicketCount
                            )
                        } else {
                            myTicketItemCount.text = root.context.getString(R.string.str_my_ticket_used_count_zero)
                        }
                    }
                    4 -> {
                        if (item.superSubscribeTicketCount > 0) {
                            myTicketItemCount.text = root.context.getString(
                                R.string.str_my_ticket_used_count_format,
                                item.superSubscribeTicketCount
                            )
                        } else {
                            myTicketItemCount.text = root.context.getString(R.string.str_my_ticket_used_count_zero)
                        }
                    }
                    3 -> {
                        if (item.subscribeTicketCount > 0) {
                            myTicketItemCount.text = root.context.getString(
                                R.string.str_my_ticket_used_count_format,
                                item.subscribeTicketCount
                            )
                        } else {
                            myTicketItemCount.text = root.context.getString(R.string.str_my_ticket_used_count_zero)
                        }
                    }
                    2 -> {
                        if (item.waitFreeTicketCount > 0) {
                            myTicketItemCount.text = root.context.getString(
                                R.string.str_my_ticket_used_count_format,
                                item.waitFreeTicketCount
                            )
                        } else {
                            myTicketItemCount.text = root.context.getString(R.string.str_my_ticket_used_count_zero)
                        }
                    }
                    else -> {

                    }
                }
                // The label depends on both the order type and the payment method, as built by
                // getUsedTypeText below.
                myTicketItemUsableType.text = getUsedTypeText(item.orderType.code, item.paymentMethod.code)
                // myTicketItemUsableDate holds the episode title here. Purchase type 1 shows it
                // and hides the purchase-type view, 2 does the reverse, and any other code changes
                // neither view.
                when (item.purchaseType.code) {
                    1 -> {
                        myTicketItemUsablePurchaseType.visibility = View.GONE
                        myTicketItemUsableDate.visibility = View.VISIBLE
                    }
                    2 -> {
                        myTicketItemUsableDate.visibility = View.GONE
                        myTicketItemUsablePurchaseType.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // Label for the ticket kind (owned / rental) and the payment method used
    private fun getUsedTypeText(orderType: Int, paymentMethodType: Int): String {
        // Each order type maps the payment method to a word inside parentheses. For example, order
        // type 2 with method 2 yields the rental prefix with the method 2 word. Order type 1 has
        // no entry for method 2, so it yields the owned prefix with empty parentheses. Any order
        // type other than 1 or 2 yields an empty string.
        return when (orderType) {
            1 -> {
                "소장권 (" + when (paymentMethodType) {
                    3 -> "일반"
                    4 -> "슈퍼"
                    99 -> "복합사용"
                    else -> ""
                } + ")"
            }
            2 -> {
                "대여권 (" + when (paymentMethodType) {
                    2 -> "모아무"
                    3 -> "일반"
                    4 -> "슈퍼"
                    99 -> "복합사용"
                    else -> ""
                } + ")"
            }
            else -> ""
        }
    }

    /**
     * The row count is the size of the list passed to the constructor.
     */
    override fun getItemCount(): Int {
        return mItems.size
    }

}
