/*
 * Shows a user's coin charge history in a RecyclerView, inflating one shared history-item layout
 * per row and filling it from the CoinCharged.Coin list held in mItems. Each view holder looks up
 * its views once and wires a throttled click on its daily-info area to a dialog of fixed HTML
 * notices. onBindViewHolder picks which of the daily-info area and the sub-info line is shown,
 * from the goods name and the refunded code. addChargedCoins appends to that same list and
 * notifies only the inserted range, so the list passed in must be mutable at runtime.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.vo.CoinCharged
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MyChargedHistoryAdapter constructor(
    context: Context,
    items: List<CoinCharged.Coin>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used to inflate rows, to parse and format dates, and to show the dialog from a click.
     */
    private val mContext: Context = context
    /**
     * Held by reference and not copied, so addChargedCoins writes into the caller's list and the
     * caller sees the appended rows.
     */
    private val mItems: List<CoinCharged.Coin> = items

    /**
     * Holds one row's views; the view lookups and the click wiring run once per created holder,
     * not on every bind.
     */
    inner class MyChargedHistoryViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val myHistoryDailyInfoLayout: ConstraintLayout
        val myHistoryItemTitle: AppCompatTextView
        val myHistoryItemSubTitle: AppCompatTextView
        val myHistoryItemDate: AppCompatTextView
        val myHistoryItemInfo: AppCompatTextView
        val myHistoryItemSubInfo: AppCompatTextView

        init {
            myHistoryDailyInfoLayout = view.findViewById(R.id.myHistoryDailyInfoLayout)
            myHistoryItemTitle = view.findViewById(R.id.myHistoryItemTitle)
            myHistoryItemSubTitle = view.findViewById(R.id.myHistoryItemSubTitle)
            myHistoryItemDate = view.findViewById(R.id.myHistoryItemDate)
            myHistoryItemInfo = view.findViewById(R.id.myHistoryItemInfo)
            myHistoryItemSubInfo = view.findViewById(R.id.myHistoryItemSubInfo)

            // throttleFirst passes the first tap and drops further taps for 1000 ms, so a quick
            // double tap opens one dialog, not two. The handler does not read the bound item, so
            // it opens the same dialog for any row where the layout is visible.
            RxView.clicks(myHistoryDailyInfoLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    // Shows the daily-info popup layout with an empty title, the OK label, null
                    // for the other button label, and a listener that fills the text once the
                    // dialog is created.
                    BFAlertDialogUtils.show(mContext, R.layout.layout_popup_daily_info, "",
                        "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {

                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)

                                // Seven text views from the dialog, in the same order as the seven
                                // strings below that fill them.
                                val views = listOf<AppCompatTextView>(
                                    defaultDialog.findViewById(R.id.CoinPartyT1Content),
                                    defaultDialog.findViewById(R.id.CoinPartyT2Content),
                                    defaultDialog.findViewById(R.id.CoinPartyT3Content),
                                    defaultDialog.findViewById(R.id.CoinPartyT4Content),
                                    defaultDialog.findViewById(R.id.CoinPartyT5Content),
                                    defaultDialog.findViewById(R.id.CoinPartyT6Content),
                                    defaultDialog.findViewById(R.id.CoinPartyT7Content)
                                )
                                // HTML snippets with font colors; the entry at index i goes to
                                // views[i], so both lists must keep the same length and order, or
                                // data[idx] throws IndexOutOfBoundsException once views is longer.
                                val data = listOf<String>(
                                    "<font color=\"#cccccc\">해당 상품 구입 시,</font> <font color=\"#2567ff\">28일간 매일 코인이 지급</font><font color=\"#cccccc\">됩니다.</font>",
                                    "- <font color=\"#7a7a7a\">첫날 구입 즉시 990 혹은 5,000코인 지급</font>",
                                    "- <font color=\"#7a7a7a\">구입 다음날부터 매일 최초 로그인 시마다 20 혹은\n120이벤트코인 지급 (유효기간 30일)</font>",
                                    "<font color=\"#cccccc\">매일 지급되는</font> <font color=\"#2567ff\">이벤트코인은 로그인 시 지급</font><font color=\"#cccccc\">됩니다.\n잊지말고 꼭 매일 접속해주세요.</font>",
                                    "<font color=\"#cccccc\">코인파티 상품은</font> <font color=\"#2567ff\">2개 상품 중 1개 상품만 구매 가능</font>\n<font color=\"#cccccc\">합니다.</font>",
                                    "<font color=\"#cccccc\">본 상품의 경우 시스템 상 결제 취소가 불가능하며,\n지급되는 이벤트코인을 사용한 경우 유료코인의\n환불이 불가능합니다.</font>",
                                    "<font color=\"#cccccc\">결제 취소 및 환불에 대한 문의는 고객센터로 연락\n바랍니다.</font>"
                                )
                                views.forEachIndexed(fun(idx, tv) {
                                    tv.text = BFUtils.getFormHtml(data[idx])
                                })
                            }

                            // OK only delegates to the listener's default handling.
                            override fun onClickOk(dialog: DialogInterface, which: Int) =
                                super.onClickOk(dialog, which)
                        }
                    )
                }
        }

    }

    /**
     * Every row uses the same layout and viewType is not read; attachToRoot is false so
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyChargedHistoryViewHolder(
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

    /**
     * Only MyChargedHistoryViewHolder is bound; any other holder type is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyChargedHistoryViewHolder) {
            val item: CoinCharged.Coin = mItems[position]

            // The amount is converted to Int, comma-grouped by BFUtils.getNumberComma and followed
            // by the won unit.
            holder.myHistoryItemSubTitle.text = "${BFUtils.getNumberComma(item.chargeAmount.toInt())}원"
            holder.myHistoryItemTitle.text = item.paymentGoodsName
            // registered is parsed and formatted with the context, then the first two characters
            // are dropped; the !! throws NullPointerException if format returns null.
            holder.myHistoryItemDate.text = BFDateUtils
                .format(mContext, BFDateUtils.parse(mContext, item.registered))!!
                .substring(2)

            holder.myHistoryItemInfo.text = item.paymentTypeName

            // Goods marked with "♬" are daily-payout products and get the daily info button
            if (item.paymentGoodsName.contains("♬")) {
                holder.myHistoryItemSubInfo.visibility = View.GONE
                holder.myHistoryDailyInfoLayout.visibility = View.VISIBLE
            } else {
                holder.myHistoryDailyInfoLayout.visibility = View.GONE
                holder.myHistoryItemSubInfo.visibility = View.VISIBLE
            }

            // This reset to GONE overrides whatever the branch above chose, so from here the sub
            // info's visibility depends only on refunded: shown for "0" and "1", hidden for "2"
            // and any other value. It also clears state left by a recycled row.
            holder.myHistoryItemSubInfo.visibility = View.GONE
            // refunded is compared as a string: "0" shows the charge-cancelled text and "1" the
            // refund-complete text, while other values leave the text unchanged but hidden.
            when (mItems[position].refunded) {
                "0" -> {
                    holder.myHistoryItemSubInfo.visibility = View.VISIBLE
                    holder.myHistoryItemSubInfo.text = "충전 취소 완료"
                }
                "1" -> {
                    holder.myHistoryItemSubInfo.visibility = View.VISIBLE
                    holder.myHistoryItemSubInfo.text = "환불 완료"
                }
                "2" -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Appends a page of rows. The size is read before addAll so it is the first new index: with 20
     * existing rows and 10 added, positions 20 to 29 are notified. The cast only succeeds as a
     * mutation if the constructor list is mutable at runtime; a read-only list throws
     * UnsupportedOperationException from addAll.
     */
    fun addChargedCoins(items: List<CoinCharged.Coin>) {
        val size: Int = mItems.size
        (mItems as MutableList<CoinCharged.Coin>).addAll(items)
        notifyItemRangeInserted(size, items.size)
    }
}
