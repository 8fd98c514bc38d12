/*
 * Shows a list of coin grants in a RecyclerView, one row per CoinGive.Coin in mItems.
 * onBindViewHolder hands each row to its holder's bind, which reads the item at the holder's
 * adapter position and fills the title, date, info and amount. addGiveCoins appends to the same
 * backing list and refreshGiveCoins replaces its contents, then each tells RecyclerView what
 * changed. Both cast that list to MutableList, so it must be created mutable.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.CoinGive
import com.sybenex.android.buff.databinding.LayoutMyCoinHistoryItemBinding

class MyGiveHistoryAdapter(private val mItems: List<CoinGive.Coin>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MyGiveHistoryViewHolder(private val binding: LayoutMyCoinHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // This is set once per holder and bind never changes it, so the subtitle stays hidden
            // on every row, including recycled ones.
            binding.myHistoryItemSubTitle.visibility = View.INVISIBLE
        }

        fun bind() {
            val item = mItems[bindingAdapterPosition]
            binding.root.context.run {
                binding.myHistoryItemTitle.text = item.giveReason
                // Parses registerDt, formats it, and drops the first two characters of the result;
                // the !! means a null result from format throws here.
                binding.myHistoryItemDate.text = BFDateUtils.format(this, BFDateUtils.parse(this, item.registerDt))!!.substring(2)

                // When expireDt is null this string is empty, so the info text below is built with
                // an empty expiry part.
                val expireDtStr = item.expireDt?.run {
                    getString(R.string.str_coin_history_give_expire_date_format,
                            BFDateUtils.formatTime(binding.root.context, BFDateUtils.parse(binding.root.context, this)))
                } ?: ""

                // Each group of three currency IDs selects one format string, and any other ID
                // leaves the info text blank.
                when (item.currencyId) {
                    "85", "87", "89" -> {
                        binding.myHistoryItemInfo.text = getString(R.string.str_coin_history_give_pay_coin_format, expireDtStr)
                    }
                    "86", "88", "90" -> {
                        binding.myHistoryItemInfo.text = getString(R.string.str_coin_history_give_event_coin_format, expireDtStr)
                    }
                    "92", "93", "94" -> {
                        binding.myHistoryItemInfo.text = getString(R.string.str_coin_history_give_bonus_coin_format, expireDtStr)
                    }
                    else -> {
                        binding.myHistoryItemInfo.text = ""
                    }
                }

                binding.myHistoryItemSubInfo.text = getString(R.string.str_coin_history_give_coin_format,
                        BFUtils.getNumberComma(item.giveAmount.toInt()))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyGiveHistoryViewHolder(LayoutMyCoinHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyGiveHistoryViewHolder -> {
                holder.bind()
            }
            else -> {
            }
        }
    }

    /**
     * The insert starts at the old size: with 10 rows and 5 new items, rows 10 to 14 are reported
     * as inserted.
     */
    fun addGiveCoins(items: List<CoinGive.Coin>) {
        mItems.run {
            val p = size
            (this as MutableList<CoinGive.Coin>).addAll(items)
            notifyItemRangeInserted(p, items.size)
        }
    }

    /**
     * Clears and refills the list in place, then redraws every row because any position may now
     * hold a different item.
     */
    fun refreshGiveCoins(items: List<CoinGive.Coin>) {
        mItems.run {
            (this as MutableList<CoinGive.Coin>).clear()
            addAll(items)
            notifyDataSetChanged()
        }
    }
}
