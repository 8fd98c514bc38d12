/*
 * Lists coin usage history rows and pages in more rows through addUsedCoins. Each holder registers
 * two click handlers when it is created: a title tap reports the series index and title as a Pair,
 * and a tap on the selective purchase view reports the payment index. bind reads the current item
 * by bindingAdapterPosition and fills in the title, coin amount, date and purchase details.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.CoinUsed
import com.sybenex.android.buff.databinding.LayoutMyCoinHistoryItemBinding
import com.sybenex.android.buff.setOnSingleClickListener

class MyUsedHistoryAdapter(
    items: List<CoinUsed>,
    private val historyItemNameClick: (Pair<Int, String>) -> Unit,
    private val historyItemSelectivePurchaseClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the caller's list object itself, not a copy, and addUsedCoins appends into it in
     * place.
     */
    private val mItems: List<CoinUsed> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutMyCoinHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyUsedHistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns MyUsedHistoryViewHolder, so this check only narrows the
        // type before bind.
        if (holder !is MyUsedHistoryViewHolder) return
        holder.bind()
    }

    inner class MyUsedHistoryViewHolder(
        private val binding: LayoutMyCoinHistoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            with(binding) {
                binding.myHistoryItemSelectivePurchase.setOnSingleClickListener(
                    root.context
                ) {
                    // The position is resolved at tap time, so the callback gets the payment index
                    // of the row this recycled holder currently shows.
                    historyItemSelectivePurchaseClick(
                        mItems[bindingAdapterPosition].paymentIdx
                    )
                }
                binding.myHistoryItemTitle.setOnSingleClickListener(
                    root.context
                ) {
                    with (mItems[bindingAdapterPosition]) {
                        historyItemNameClick(
                            Pair(this.seriesIdx, this.seriesTitle)
                        )
                    }
                }
            }
        }

        fun bind() {
            val item = mItems[bindingAdapterPosition]
            val context = binding.root.context
            binding.myHistoryItemTitle.text = item.seriesTitle
            // The order amount goes through BFUtils.getNumberComma before it is placed into the
            // coin format string.
            binding.myHistoryItemSubTitle.text = context.getString(
                R.string.str_coin_history_use_coin_format,
                BFUtils.getNumberComma(item.orderAmount)
            )

            // The formatted date loses its first two characters. If BFDateUtils.format returns
            // null, the date text becomes empty instead.
            binding.myHistoryItemDate.text =
                BFDateUtils.format(
                    context,
                    BFDateUtils.parse(context, item.orderDt)
                )?.substring(2) ?: ""

            // Purchase type code 1 shows the episode title, 2 shows the selective purchase view
            if (item.purchaseType.code == 1) {
                binding.myHistoryItemSelectivePurchase.visibility = View.GONE
                binding.myHistoryItemInfo.visibility = View.VISIBLE
                binding.myHistoryItemInfo.text = item.episodeTitle
            } else if (item.purchaseType.code == 2) {
                binding.myHistoryItemInfo.visibility = View.GONE
                binding.myHistoryItemSelectivePurchase.visibility = View.VISIBLE
            }

            // orderTypeCode 1 picks the buy label, and every other code, not just 2, picks the
            // rental label.
            binding.myHistoryItemSubInfo.text = context.getString(
                when (item.orderTypeCode.code) {
                    1 -> R.string.str_coin_history_buy
                    else -> R.string.str_coin_history_rental
                }
            )
        }
    }

    /**
     * The constructor list must be a MutableList at runtime, because the cast fails otherwise. The
     * old size is read before addAll so that the inserted range starts at the former end; for
     * example, 20 existing rows plus 5 new ones notify positions 20 to 24.
     */
    fun addUsedCoins(items: List<CoinUsed>) {
        val position = mItems.size
        (mItems as MutableList<CoinUsed>).addAll(items)
        notifyItemRangeInserted(position, items.size)
    }
}
