/*
 * Lists purchase items in a RecyclerView so the user can request refunds. Each row shows the goods
 * name, the purchase date, the payment type and the amount with comma grouping and a "원" suffix.
 * Each ViewHolder wires the refund button once, when it is created, and sends the current adapter
 * position to itemClickEvent. On every bind, unitSize decides whether the button is visible and
 * whether the row keeps its divider-line constraint.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.CoinRefund.CashRefund.Item
import com.sybenex.android.buff.databinding.LayoutHistoryRefundItemBinding
import com.sybenex.android.buff.setOnSingleClickListener
import java.text.SimpleDateFormat

class CashRefundAdapter(
    private val mItems: List<Item>?,
    private val unitSize: Int,
    private val itemClickEvent: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutHistoryRefundItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return CashRefundViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CashRefundViewHolder) {
            holder.bind()
        }
    }

    inner class CashRefundViewHolder(private val binding: LayoutHistoryRefundItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // 환불
            binding.myRefundHistoryItemBtn.text = "환불"
            // bindingAdapterPosition is read when the button is tapped, not when the listener is
            // set, so a recycled holder reports the row it currently shows.
            binding.myRefundHistoryItemBtn.setOnSingleClickListener(binding.root.context){
                itemClickEvent(bindingAdapterPosition)
            }
        }

        fun bind() {
            // The line's constraint and margin are reset to the connected state on every bind,
            // because recycled holders keep the values set by their previous row.
            var param = binding.refundItemLine.layoutParams as ConstraintLayout.LayoutParams
            param.endToEnd = binding.myRefundHistoryItemCash.id
            param.marginStart = BFLayoutUtils.dpToPx(binding.root.context, 20f).toInt()

            // unitSize 이전 아이템까지 버튼 표시
            if(bindingAdapterPosition < unitSize) {
                binding.myRefundHistoryItemBtn.visibility = View.VISIBLE
            }
            // unitSize 위치의 아이템일때
            else if (bindingAdapterPosition - unitSize == 0) {
                binding.myRefundHistoryItemBtn.visibility = View.VISIBLE
            }else {
                binding.myRefundHistoryItemBtn.visibility = View.INVISIBLE
            }

            if (mItems != null) {
                // With only one item, the line is never attached to the amount view.
                if (mItems.size == 1) {
                    param.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    param.marginStart = 0
                }

                // unitSize 이전 아이템 또는 마지막 아이템 -> 라인 UNSET
                if (bindingAdapterPosition < unitSize || bindingAdapterPosition == mItems.size - 1) {
                    param.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    param.marginStart = 0
                }
                val item = mItems[bindingAdapterPosition]
                binding.myRefundHistoryItemCoin.text = item.paymentGoodsName
                // Any exception while parsing or formatting the date, including a null parse
                // result, falls back to showing the raw purchaseDate text.
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", BFDateUtils.getLocale(binding.root.context))
                    binding.myRefundHistoryItemDate.text = BFDateUtils.formatSimpleDate(binding.root.context, dateFormat.parse(item.purchaseDate))
                } catch (e: Exception) {
                    binding.myRefundHistoryItemDate.text = item.purchaseDate
                }
                binding.myRefundHistoryItemType.text = item.paymentType.name
                // BFUtils.getNumberComma formats the amount after toInt, and the "원" suffix is
                // added to the result.
                binding.myRefundHistoryItemCash.text = BFUtils.getNumberComma(item.paymentAmount.toInt()) + "원"
            }
        }
    }
}
