/*
 * Shows the coin breakdown of one multiple-episode purchase. onCreate builds the presenter with
 * this activity as its view, reads paymentIdx from the intent and asks the presenter to load that
 * order. The presenter answers through onOrderMultipleInfo, which fills the rows: the base amount,
 * each deduction row shown or hidden by its own count or value, and the final coin total.
 * orderType.code 1 or 2 picks the wording used in several rows. onDestroy unsubscribes the
 * presenter.
 */
package com.sybenex.android.buff.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.model.vo.OrderMultiple
import com.sybenex.android.buff.presenterimpl.MyOrderMultipleHistoryPresenterImpl
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MyOrderMultipleHistoryView

/**
 * Class Name: MyOrderMultipleHistoryActivity
 * Description: 선택구매 상세 화면
 */
class MyOrderMultipleHistoryActivity : BaseActivity(), MyOrderMultipleHistoryView.View {

    /**
     * Set in onCreate and released in onDestroy; nullable so the release in onDestroy can use a
     * safe call.
     */
    private var presenter: MyOrderMultipleHistoryPresenterImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order_multiple_history)

        // The presenter gets this activity as its view, so results come back through
        // onOrderMultipleInfo and onfailure.
        presenter = MyOrderMultipleHistoryPresenterImpl(this)

        findViewById<View>(R.id.myOrderMultipleAppBar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "선택구매 내역"
        // The back button is made invisible, which keeps its space in the app bar, and the close
        // button is shown in its place; both buttons just finish the activity.
        findViewById<View>(R.id.myOrderMultipleAppBar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).visibility = View.INVISIBLE
        findViewById<View>(R.id.myOrderMultipleAppBar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.myOrderMultipleAppBar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).setOnClickListener { finish() }
        findViewById<View>(R.id.myOrderMultipleAppBar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener { finish() }

        // Falls back to 0 when the extra is missing; the value goes to the presenter unchanged.
        val paymentIdx = intent.getIntExtra("paymentIdx", 0)
        presenter!!.getOrderMultipleInfo(this, paymentIdx)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen sends the log again.
        BFGALog.sendGAMyLog(this,"코인_사용내역_상세")
    }

    @SuppressLint("SetTextI18n")
    override fun onOrderMultipleInfo(response: OrderMultiple?) {
        if(response != null) {
            val multipleOrder = response.multipleOrder
            if(multipleOrder != null) {
                findViewById<AppCompatTextView>(R.id.myOrderMultipleTitle).text = multipleOrder.seriesTitle

                // orderDt is parsed and then reformatted; when the formatted result is null, the
                // next line shows the raw orderDt string instead.
                val orderDate = BFDateUtils.formatByUnixTime(this, BFDateUtils.parse(this, multipleOrder.orderDt))
                findViewById<AppCompatTextView>(R.id.myOrderMultipleDate).text = "구매일시 : ${orderDate ?: multipleOrder.orderDt}"

                findViewById<AppCompatTextView>(R.id.myOrderMultipleEpisodeCount).text = "· 구매 화차 수 : ${multipleOrder.episodeCount}화"

                var achor = ""
                // Code 1 labels the order "소장"; code 2 shows the rental days with the type name,
                // e.g. saleRentalDays 7 gives "7일 " followed by orderType.name. achor keeps "소장"
                // or "대여" for the discount title further down; other codes run neither branch.
                when (multipleOrder.orderType.code) {
                    1 -> {
                        findViewById<AppCompatTextView>(R.id.myOrderMultipleEpisodeCountRental).text = "소장"
                        achor = "소장"
                    }
                    2 -> {
                        findViewById<AppCompatTextView>(R.id.myOrderMultipleEpisodeCountRental).text = "${multipleOrder.saleRentalDays}일 ${multipleOrder.orderType.name}"
                        achor = "대여"
                    }
                }

                // Base amount before any deductions; each row below is shown as a subtraction from
                // it.
                findViewById<AppCompatTextView>(R.id.myOrderMultipleBuyPriceSubTitle).text = "${BFUtils.getNumberComma(multipleOrder.orderAmount)}코인"

                // 화 구매 깍아주는 내용이 들어옴
                if(multipleOrder.orderDiscountValue > 0) {
                    // Zero or negative discount values are both shown as "- 0코인", so this row is
                    // always visible.
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleTotalDiscountSubTitle).text = "- ${BFUtils.getNumberComma(multipleOrder.orderDiscountValue)}코인"
                } else {
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleTotalDiscountSubTitle).text = "- 0코인"
                }

                // Visibility is set in both branches, so the row's state depends only on this
                // response.
                if(multipleOrder.waitFreeCount == 0){
                    findViewById<ConstraintLayout>(R.id.myOrderMultipleMoaLayout).visibility = View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.myOrderMultipleMoaLayout).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleMoaTitle).text = "· 모아무 이용권 (${multipleOrder.waitFreeCount}장)"
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleMoaSubTitle).text = "- ${BFUtils.getNumberComma(multipleOrder.waitFreeCoinValue)}코인"
                }

                // Hidden only when both counts are 0. Otherwise code 1 shows the buy count and
                // coin value, and code 2 shows the rental count and coin value.
                if(multipleOrder.subscribeRentalCount == 0 && multipleOrder.subscribeBuyCount == 0){
                    findViewById<ConstraintLayout>(R.id.myOrderMultipleRentalLayout).visibility = View.GONE
                } else {
                    when (multipleOrder.orderType.code) {
                        1 -> {
                            findViewById<ConstraintLayout>(R.id.myOrderMultipleRentalLayout).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.myOrderMultipleRentalTitle).text = "· 소장권 (${multipleOrder.subscribeBuyCount}장)"
                            findViewById<AppCompatTextView>(R.id.myOrderMultipleRentalSubTitle).text = "- ${BFUtils.getNumberComma(multipleOrder.subscribeBuyCoinValue)}코인"
                        }
                        2 -> {
                            findViewById<ConstraintLayout>(R.id.myOrderMultipleRentalLayout).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.myOrderMultipleRentalTitle).text = "· 대여권 (${multipleOrder.subscribeRentalCount}장)"
                            findViewById<AppCompatTextView>(R.id.myOrderMultipleRentalSubTitle).text = "- ${BFUtils.getNumberComma(multipleOrder.subscribeRentalCoinValue)}코인"
                        }
                    }
                }

                // Shown only for a positive rate. The label starts as "대여" and becomes "소장" for
                // code 1; e.g. rate 10, termEpisodeCount 5 and code 1 give "· 소장 10% 할인 (5화차)".
                if(multipleOrder.termDiscountRate > 0) {
                    findViewById<ConstraintLayout>(R.id.myOrderMultipleTermDiscountLayout).visibility = View.VISIBLE
                    var discountThing = "대여"
                    when (multipleOrder.orderType.code) {
                        1 -> discountThing = "소장"
                    }
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleTermDiscountTitle).text = "· $discountThing ${multipleOrder.termDiscountRate}% 할인 (${multipleOrder.termEpisodeCount}화차)"
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleTermDiscountSubTitle).text = "- ${BFUtils.getNumberComma(multipleOrder.termDiscountCoinValue)}코인"
                } else {
                    findViewById<ConstraintLayout>(R.id.myOrderMultipleTermDiscountLayout).visibility = View.GONE
                }

                // Hidden when discountCoinValue is exactly 0; the title reuses achor from the
                // orderType branch above.
                if(multipleOrder.discountCoinValue == 0){
                    findViewById<ConstraintLayout>(R.id.myOrderMultipleDiscountLayout).visibility = View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.myOrderMultipleDiscountLayout).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleDiscountTitle).text = "· ${multipleOrder.discountEpisodeCount}화 이상 $achor 할인"
                    findViewById<AppCompatTextView>(R.id.myOrderMultipleDiscountSubTitle).text = "- ${BFUtils.getNumberComma(multipleOrder.discountCoinValue)}코인"
                }


                // 화차 할인, 소/대에 대한 대여, 이용권, coin
                findViewById<AppCompatTextView>(R.id.myOrderMultipleCoinSubTitle).text = "= ${BFUtils.getNumberComma(multipleOrder.orderCoinValue)}코인"
            }
        }
    }
    /**
     * The failure callback does nothing, so on an error the views keep their layout defaults.
     */
    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
    }
}
