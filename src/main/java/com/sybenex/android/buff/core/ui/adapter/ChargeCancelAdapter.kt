/*
 * Shows charge-cancel refund records in a RecyclerView, one row per CoinRefund.ChargeCancel item.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder has the holder read its own item
 * from the shared mItems list by bindingAdapterPosition. Each row shows the goods name, a
 * reformatted purchase date, the payment type name and the amount with a 원 suffix. Tapping the
 * row's button opens the refund page for that purchase through BFSchemeUtils.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.CoinRefund
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutHistoryRefundItemBinding
import com.sybenex.android.buff.setOnSingleClickListener
import java.text.SimpleDateFormat

class ChargeCancelAdapter constructor(
    private val mItems: MutableList<CoinRefund.ChargeCancel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = LayoutHistoryRefundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChargeCancelViewHolder(holder)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChargeCancelViewHolder -> {
                holder.bind()
            }
        }
    }

    inner class ChargeCancelViewHolder internal constructor(val binding: LayoutHistoryRefundItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, and the item is looked up only at click time,
            // so a recycled holder opens the row it currently shows. The URL is the stored home
            // URL plus /refund, with the item's purchaseId and refundType=1.
            binding.myRefundHistoryItemBtn.setOnSingleClickListener(binding.root.context) {
                val urlItem = mItems[bindingAdapterPosition]
                BFSchemeUtils.handleScheme(
                    binding.root.context,
                    "${UserPreference.getHomeUrl(binding.root.context)}/refund?id=${urlItem.purchaseId}&refundType=1"
                )
            }
        }

        fun bind() {
            val item = mItems[bindingAdapterPosition]
            with(binding) {
                myRefundHistoryItemCoin.text = item.paymentGoodsName
                // purchaseDate is parsed as yyyy-MM-dd in the locale from BFDateUtils and then
                // reformatted by formatSimpleDate. If either step throws, the raw purchaseDate
                // text is shown instead.
                try {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", BFDateUtils.getLocale(root.context))
                    val startDate = simpleDateFormat.parse(item.purchaseDate)
                    myRefundHistoryItemDate.text = BFDateUtils.formatSimpleDate(root.context, startDate)
                } catch (e: Exception) {
                    myRefundHistoryItemDate.text = item.purchaseDate
                }
                myRefundHistoryItemType.text = item.paymentType.name
                myRefundHistoryItemCash.text = BFUtils.getNumberComma(item.paymentAmount.toInt()) + "원"
            }
        }
    }
}
