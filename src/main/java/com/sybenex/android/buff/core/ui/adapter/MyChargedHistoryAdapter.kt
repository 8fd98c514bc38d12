/*
 * Lists a user's coin charge records and can append more records in place. Each holder fills its
 * row in bind from the record at its current adapter position, showing amount, goods name,
 * shortened date, payment type and a refund status line. Records whose goods name contains a
 * particular marker character show an info entry, and tapping it opens an alert dialog. That
 * dialog's stub layout is filled with seven fixed HTML-formatted lines once inflated. The adapter
 * keeps the list it was given rather than a copy, and addChargedCoins appends to that same list.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.CoinCharged
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutMyCoinHistoryItemBinding
import com.sybenex.android.buff.databinding.LayoutPopupDailyInfoBinding
import com.sybenex.android.buff.setOnSingleClickListener

class MyChargedHistoryAdapter(items: List<CoinCharged.Coin>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mItems: List<CoinCharged.Coin> = items

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MyChargedHistoryViewHolder(
            LayoutMyCoinHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyChargedHistoryViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Appends after the existing rows and reports only the new range. With 10 rows and 5 new
     * records, positions 10 to 14 are announced as inserted, so existing rows are not rebound.
     */
    fun addChargedCoins(items: List<CoinCharged.Coin>) {
        val prevSize = mItems.size
        (mItems as MutableList<CoinCharged.Coin>).addAll(items)
        notifyItemRangeInserted(prevSize, items.size)
    }

    inner class MyChargedHistoryViewHolder(val binding: LayoutMyCoinHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The dialog listener is attached once, when the holder is created. Its content does not
         * depend on the bound record, so it needs no rebinding.
         */
        init {
            binding.myHistoryDailyInfoLayout.setOnSingleClickListener(binding.root.context) {
                BFAlertDialogUtils.show(binding.root.context, R.layout.layout_popup_daily_info, "", "확인", null, object :
                    BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        val dialogStub = defaultDialog.dialogStub
                        // The inflate listener must be registered before the inflate call below,
                        // or the text views would be inflated without being filled.
                        dialogStub?.setOnInflateListener { stub, inflated ->
                            val binding: ViewDataBinding? = dialogStub.binding
                            if (binding is LayoutPopupDailyInfoBinding) {
                                // The seven text views and the seven strings are matched by index,
                                // so adding a view needs a string at the same index.
                                arrayOf(
                                    binding.CoinPartyT1Content,
                                    binding.CoinPartyT2Content,
                                    binding.CoinPartyT3Content,
                                    binding.CoinPartyT4Content,
                                    binding.CoinPartyT5Content,
                                    binding.CoinPartyT6Content,
                                    binding.CoinPartyT7Content
                                ).forEachIndexed { index, appCompatTextView ->
                                    appCompatTextView.text =
                                        BFUtils.getFormHtml(
                                            listOf(
                                                "<font color=\"#cccccc\">해당 상품 구입 시,</font> <font color=\"#3574fd\">28일간 매일 코인이 지급</font><font color=\"#cccccc\">됩니다.</font>",
                                                "- <font color=\"#7a7a7a\">첫날 구입 즉시 990 혹은 5,000코인 지급</font>",
                                                "- <font color=\"#7a7a7a\">구입 다음날부터 매일 최초 로그인 시마다 20 혹은\n120이벤트코인 지급 (유효기간 30일)</font>",
                                                "<font color=\"#cccccc\">매일 지급되는</font> <font color=\"#3574fd\">이벤트코인은 로그인 시 지급</font><font color=\"#cccccc\">됩니다.\n잊지말고 꼭 매일 접속해주세요.</font>",
                                                "<font color=\"#cccccc\">코인파티 상품은</font> <font color=\"#3574fd\">2개 상품 중 1개 상품만 구매 가능</font>\n<font color=\"#cccccc\">합니다.</font>",
                                                "<font color=\"#cccccc\">본 상품의 경우 시스템 상 결제 취소가 불가능하며,\n지급되는 이벤트코인을 사용한 경우 유료코인의\n환불이 불가능합니다.</font>",
                                                "<font color=\"#cccccc\">결제 취소 및 환불에 대한 문의는 고객센터로 연락\n바랍니다.</font>"
                                            )[index]
                                        )
                                }
                            }
                        }
                        defaultDialog.dialogStub?.viewStub?.inflate()
                    }

                })

            }
        }

        fun bind() {
            // Reads the record through bindingAdapterPosition, since bind does not receive the
            // position given to onBindViewHolder.
            val item = mItems[bindingAdapterPosition]
            // The amount is truncated to an Int before comma grouping and gets a currency suffix.
            binding.myHistoryItemSubTitle.text = "${BFUtils.getNumberComma(item.chargeAmount.toInt())}원"
            binding.myHistoryItemTitle.text = item.paymentGoodsName
            // The formatted date loses its first two characters; if formatting returns null, the
            // date text is left empty.
            binding.myHistoryItemDate.text = BFDateUtils.format(binding.root.context, BFDateUtils.parse(binding.root.context, item.registered))?.substring(2) ?: ""
            binding.myHistoryItemInfo.text = item.paymentTypeName
            // Goods names containing this marker character show the daily info entry in place of
            // the sub-info line.
            if (item.paymentGoodsName.contains("\u266c")) {
                binding.myHistoryItemSubInfo.visibility = View.GONE
                binding.myHistoryDailyInfoLayout.visibility = View.VISIBLE
            } else {
                binding.myHistoryDailyInfoLayout.visibility = View.GONE
                binding.myHistoryItemSubInfo.visibility = View.VISIBLE
            }
            binding.myHistoryItemSubInfo.visibility = View.GONE
            // Only refund codes "0" and "1" end up showing the sub-info line, each with its own
            // status label; "2" or any other value leaves it hidden.
            when (item.refunded) {
                "0" -> {
                    binding.myHistoryItemSubInfo.visibility = View.VISIBLE
                    binding.myHistoryItemSubInfo.text = "충전 취소 완료"
                }
                "1" -> {
                    binding.myHistoryItemSubInfo.visibility = View.VISIBLE
                    binding.myHistoryItemSubInfo.text = "환불 완료"
                }
                "2" -> {

                }
            }
        }
    }
}
