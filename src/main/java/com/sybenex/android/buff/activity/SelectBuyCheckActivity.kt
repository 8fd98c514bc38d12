/*
 * Shows a confirmation summary for buying several selected episodes of one series at once, then
 * places the order. onCreate reads the order type, series index and episode list from the
 * launching intent and passes them to SelectBuyCheckPresenterImpl. The presenter calls back
 * onLoadData with a MultipleOrder price breakdown, which fills the rows and wires the purchase
 * button; a successful order comes back through onOrderCompletion. Two RxBase streams, coin
 * refresh and API errors, are held in one CompositeDisposable and cleared in onDestroy together
 * with the presenter. The caller learns the outcome through result codes: 99 when closed, 100 with
 * episodeIdx on success, 101 or 102 after certain errors.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.MultipleOrderVO
import com.sybenex.android.buff.presenterimpl.SelectBuyCheckPresenterImpl
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SelectBuyCheckView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SelectBuyCheckActivity : BaseActivity(), SelectBuyCheckView.View {

    /**
     * Created in onCreate after the intent is read; callbacks use a null check or safe call so
     * late events after teardown do nothing.
     */
    private var presenterImpl: SelectBuyCheckPresenterImpl? = null
    private var orderType: Int? = null // NOTE: 구매 타입 (1. 소장, 2. 대여)
    private var seriesIdx: Int? = null // NOTE: 시리즈 IDX
    /**
     * The initial empty list is replaced in loadIntentData; if the intent has no "episodeIdxs"
     * extra it becomes null, and the `!!` passed to loadData then throws NullPointerException.
     */
    private var episodeIdxs: ArrayList<Int>? = ArrayList() // NOTE: 화차 목록

    /**
     * Holds the coin refresh and API error subscriptions so onDestroy can drop both with one
     * clear().
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }


    /**
     * 생명주기 onCreate
     * @param savedInstanceState Bundle
     * @return Unit
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_buy_check)

        // Must run before the presenter is built, because loadData reads orderType, seriesIdx and
        // episodeIdxs with `!!`.
        loadIntentData()

        // Registered before any request so the error handler and purchase button can show or
        // dismiss it.
        setLoadingDialog(BFAlertDialogUtils.createLoading(this))

        presenterImpl = SelectBuyCheckPresenterImpl(this@SelectBuyCheckActivity).apply {
            loadData(this@SelectBuyCheckActivity, orderType!!, seriesIdx!!, episodeIdxs!!)
        }

        // NOTE: 리프레쉬 코인 로직
        RxBase.subscribeChangedContents()
                .filter {
                    // Only coin refresh events matter here; throttleFirst below turns a burst of
                    // them within 500 ms into a single reload.
                    it.type == RxBase.ContentType.COIN_REFRESH
                }
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val presenter = this.presenterImpl ?: return@subscribe
                    // Reloads with the same parameters, so the summary and the shortfall row
                    // reflect the new coin balance.
                    presenter.loadData(this, orderType!!, seriesIdx!!, episodeIdxs!!)
                }.let {
                    // NOTE: 이벤트 구독
                    subscriptions.add(it)
                }

        // NOTE: API 구독
        RxBase.apiError()
                .filter {
                    // Only these codes are handled by this screen; errors with other codes pass by
                    // without a dialog here.
                    listOf(
                            "1200001", "1200002", "1200003", "1200004", "1200005", "1200006", "1200007", "1200008", "1200009", "1200010", "1200011", "1200012", "1200013", "1200014", "1200015", "1200016", "1200017", "1200018", "1200019"
                    ).contains(it.error.code)
                }
                .flatMap { BFError.getTypeAndMessageObservable(this, it.error.code) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Dismissed first because the loading dialog shown by the purchase button is
                    // still up when the order request fails.
                    loadingDialog?.dismiss()

                    // Screen-specific wording for some codes; it[0] is the error code and it[1]
                    // the message from BFError.
                    val errorMessages = mapOf(
                            "1200002" to "보유한 코인이 부족합니다.\n코인 충전하고 구매해주세요.",
                            "1200006" to "작품을 구매할 수 없는 상태입니다.",
                            "1200016" to "구매 가능한 화차 목록이 업데이트 되었습니다.\n확인 후 다시 진행해주세요.",
                            "1200017" to "선택 구매를 진행할 수 없습니다.\n잠시 후, 다시 이용해주세요.\n이용에 불편을 드려 죄송합니다.",
                            "1200018" to "구매 정보가 변경되었습니다.\n구매 정보를 다시 확인해주세요.",
                            "1200019" to "더 이상 구매할 화차가 없습니다."
                    )

                    // Fallback chain: the local message for the code, else the BFError message,
                    // else a generic text with the code appended, e.g. "1200003" uses it[1]
                    // because it has no local entry.
                    BFAlertDialogUtils.show(this@SelectBuyCheckActivity, null, errorMessages[it[0]]
                            ?: it[1]
                            ?: "알 수 없는 오류가 발생하였습니다.(${it[0]})", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // Decides what happens after the dialog closes; codes not listed, such
                            // as "1200001", leave the user on this screen.
                            when (it[0]) {
                                "1200002", "1200018" -> {
                                    // Restarting with the same intent reloads the summary with the
                                    // same extras, e.g. after charging coins or when order details
                                    // changed.
                                    val intent = intent // get Intent which we set from Previous Activity
                                    finish() // finish current Activity
                                    startActivity(intent) // start Current Activity
                                }
                                "1200016" -> {
                                    // 101 tells the caller the purchasable episode list changed,
                                    // so the selection should be redone.
                                    setResult(101)
                                    finish()
                                }
                                "1200006", "1200015", "1200017", "1200019" -> {
                                    // 102 tells the caller the purchase cannot continue for these
                                    // codes.
                                    setResult(102)
                                    finish()
                                }
                            }
                            // Returns whatever the base listener returns, which decides how the
                            // dialog handles the click.
                            return super.onClickOk(dialog, which)
                        }
                    })
                }.let {
                    subscriptions.add(it)
                }


        // NOTE: 헤더 설정
        findViewById<View>(R.id.selectCheckBaseAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "선택구매"
        // The back button is hidden; leaving goes through the close button, which reports result
        // 99.
        findViewById<View>(R.id.selectCheckBaseAppbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).visibility = View.INVISIBLE
        findViewById<View>(R.id.selectCheckBaseAppbar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.selectCheckBaseAppbar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).setOnClickListener {
            // With no selected episodes there is nothing to lose, so it closes at once without the
            // confirmation dialog.
            if (episodeIdxs.isNullOrEmpty()) {
                setResult(99)
                finish()
                return@setOnClickListener
            }

            // Only confirming closes the screen; cancelling keeps the current selection.
            BFAlertDialogUtils.show(this, null, "화면을 닫으면 선택한 정보가 초기화됩니다.\n 선택구매를 종료하시겠습니까?", "확인", "취소", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    setResult(99)
                    finish()
                    return super.onClickOk(dialog, which)
                }
            })
        }


        // NOTE: 화차 선택 버튼
        findViewById<AppCompatButton>(R.id.selectBuyCheckReselectButton).setOnClickListener {
            // Finishes without setResult, so the caller receives the default RESULT_CANCELED and
            // can return to episode selection.
            finish()
        }

        // NOTE: 도움말 추가
        findViewById<LinearLayout>(R.id.checkHelpLayout).apply {
            // Adds one help row per string to the layout.
            BFLayoutUtils.createHelpContents(this@SelectBuyCheckActivity, this, listOf(
                    "선택구매를 통해 여러 화차를 대여해도 구매한 시점을 기준으로 대여 기간이 일괄 적용됩니다.",
                    "구매수단은 이용권>코인 순으로 사용됩니다.",
                    "(단, 모아무 이용권은 사용 가능한 화차가 선택된 경우만 해당)",
                    "선택구매 할인 혜택은 변경될 수 있습니다.",
                    "구매 후 7일 이내 미열람 화차에 한 해, ‘고객센터 > 고객지원’을 통해 구매 취소 요청이 가능합니다.",
                    "(단, 구매 취소 시점을 기준으로 구매 건 내 미열람 화차는 일괄 환불로 처리)",
                    "구매 취소 시 유효기간이 종료된 무료 이벤트 코인의 경우, 환불되지 않습니다.",
                    "선택구매 할인 혜택이 적용된 구매 건의 경우, 구매 취소 시 할인 받은 금액이 환불 금액에서 차감될 수 있습니다.",
            ))
        }
    }

    /**
     * Intent data 설정
     * @return Unit
     */
    private fun loadIntentData() {
        // Missing extras default to orderType 1 and seriesIdx -1.
        orderType = intent.getIntExtra("orderType", 1)
        seriesIdx = intent.getIntExtra("seriesIdx", -1)
        episodeIdxs = intent.getIntegerArrayListExtra("episodeIdxs")
    }

    /**
     * 데이터 로드 완료
     * @param data  Data object
     * @return Unit
     */
    override fun onLoadData(data: MultipleOrderVO.MultipleOrder) {
        // NOTE: 시리즈 제목 설정
        findViewById<AppCompatTextView>(R.id.selectBuyCheckSeriesTitleTextView).text = data.seriesTitle
        // Episode count shown with thousands separators, e.g. 1200 gives "1,200화".
        findViewById<AppCompatTextView>(R.id.selectBuyCheckEpisodeListTextView).text = "· 선택 화차 수 : ${BFUtils.getNumberComma(data.episodeCount)}화"

        val buyTypeLabel = data.orderType.name
        // Order type code 2 prefixes the rental days, e.g. saleRentalDays 7 gives "7일 " plus the
        // type name; other codes show the name alone.
        findViewById<AppCompatTextView>(R.id.selectBuyCheckTypeTextView).text = if (data.orderType.code == 2) "${data.saleRentalDays}일 ${data.orderType.name}" else buyTypeLabel


        // NOTE: 총 구매 코인 금액
        findViewById<AppCompatTextView>(R.id.selectBuyCheckTotalCoinValueTextView).text = "${BFUtils.getNumberComma(data.orderAmount)}코인"

        // NOTE: 총 구매금액 할인
        if (data.orderDiscountValue > 0) {
            findViewById<AppCompatTextView>(R.id.selectBuyCheckDiscountTotalCoinTextView).text = "- ${data.orderDiscountValue}코인"
        } else {
            findViewById<AppCompatTextView>(R.id.selectBuyCheckDiscountTotalCoinTextView).text = "- 0코인"
        }

        // NOTE: 모아무 코인
        if (data.waitFreeCount > 0) {
            // Each benefit row is visible only when its count or rate is positive; otherwise it is
            // removed from the layout with GONE.
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoWaitFreeLayout).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoWaitFreeTitleTextView).text = "· 모아무 이용권 (${data.waitFreeCount}장)"
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoWaitFreeTextView).text = "- ${BFUtils.getNumberComma(data.waitFreeCoinValue)}코인"
        } else {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoWaitFreeLayout).visibility = View.GONE
        }

        // NOTE: 대여권
        if (data.subscribeRentalCount > 0) {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoRentalTicketLayout).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoRentalTicketTitleTextView).text = "· 대여권 (${data.subscribeRentalCount}장)"
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoRentalTicketTextView).text = "- ${BFUtils.getNumberComma(data.subscribeRentalCoinValue)}코인"
        } else {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoRentalTicketLayout).visibility = View.GONE
        }

        // NOTE: 기간 할인
        if (data.termDiscountRate > 0) {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoTermDiscountLayout).visibility = View.VISIBLE

            // Uses this activity's orderType, not data.orderType: value 1 gives the ownership
            // label, anything else, including null, gives the rental label.
            val label = if (this@SelectBuyCheckActivity.orderType == null || this@SelectBuyCheckActivity.orderType != 1) "대여" else "소장"

            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoTermDiscountTitleTextView).text = "· ${label} ${data.termDiscountRate}% 할인 (${data.termEpisodeCount}화차)"
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoTermDiscountTextView).text = "- ${data.termDiscountCoinValue}코인"
        } else {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoTermDiscountLayout).visibility = View.GONE
        }

        // NOTE: 소장권
        if (data.subscribeBuyCount > 0) {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoBuyTicketLayout).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoBuyTicketTitleTextView).text = "· 소장권 (${data.subscribeBuyCount}장)"
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoBuyTicketTextView).text = "- ${BFUtils.getNumberComma(data.subscribeBuyCoinValue)}코인"
        } else {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoBuyTicketLayout).visibility = View.GONE
        }

        // NOTE: 대량 할인
        if (data.discountEpisodeCount > 0 && data.discountCoinValue > 0) {
            // Shown only when both the episode threshold and the discount value are positive.
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoDiscountLayout).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoDiscountLabel).text = "· ${data.discountEpisodeCount}화 이상 ${if (this@SelectBuyCheckActivity.orderType == null || this@SelectBuyCheckActivity.orderType != 1) "대여" else "소장"} 할인"
            findViewById<AppCompatTextView>(R.id.selectBuyCheckInfoDiscountTextView).text = "- ${BFUtils.getNumberComma(data.discountCoinValue)}코인"
        } else {
            findViewById<ConstraintLayout>(R.id.selectBuyCheckInfoDiscountLayout).visibility = View.GONE
        }

        // NOTE: 구매 금액
        findViewById<AppCompatTextView>(R.id.selectBuyCheckRequiredCoinTextView).text = "= ${BFUtils.getNumberComma(data.orderCoinValue)}코인"

        // NOTE: 코인이 부족한 경우
        if (data.lackCoinValue > 0) {
            // A coin shortfall turns the button into a coin-charge action instead of an order.
            findViewById<ConstraintLayout>(R.id.selectBuyCheckShortOfCoinLabel).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.selectBuyCheckShortOfCoinTextView).text = "${BFUtils.getNumberComma(data.lackCoinValue)}코인"
            findViewById<AppCompatTextView>(R.id.selectBuyCheckButtonTextView).text = "코인 충전하고 구매하기"
        } else {
            findViewById<AppCompatTextView>(R.id.selectBuyCheckButtonTextView).text = "구매하기"
            findViewById<ConstraintLayout>(R.id.selectBuyCheckShortOfCoinLabel).visibility = View.GONE
        }

        // NOTE: 구매 처리
        findViewById<ConstraintLayout>(R.id.selectBuyCheckNextButton).let { clickView ->
            RxView.clicks(clickView)
                    .throttleFirst(200L, TimeUnit.MILLISECONDS)
                    .flatMap {
                        RxBase.clickNetworkObservable(this)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Uses the data captured when this summary was loaded, so the branch
                        // matches the labels shown at that time.
                        if (data.lackCoinValue > 0) {
                            BFSchemeUtils.openCoinChargePage(this)
                        } else {
                            this.loadingDialog?.show()
                            // Passes the displayed amount, data.orderCoinValue, along with the
                            // original request parameters.
                            this.presenterImpl?.orderMultiple(this, orderType!!, seriesIdx!!, episodeIdxs!!, data.orderCoinValue)
                        }
                    }
        }
    }

    /**
     * 데이터 에러
     * @param errorCode    Error code value
     * @param errorMessage Error message value
     * @return Unit
     */
    override fun onfailure(errorCode: String, errorMessage: String) {
    }


    /**
     * 선택구매 주문 완료
     */
    override fun onOrderCompletion(episodeIdx: Int) {
        // Closes the loading dialog shown when the order was placed.
        loadingDialog?.dismiss()
        intent.putExtra("episodeIdx", episodeIdx)
        // Result 100 reuses the launching intent with episodeIdx added, so the caller gets both
        // the original extras and the episode.
        setResult(100, intent)
        finish()
    }


    /**
     * 생명주기 destroy
     * @return Unit
     */
    override fun onDestroy() {
        super.onDestroy()

        // Stops the presenter's work first so no callback reaches views that are being torn down.
        presenterImpl?.unsubscribe()
        subscriptions.clear()
        loadingDialog?.dismiss()
        // Clears the reference so the destroyed activity no longer holds the dialog.
        setLoadingDialog(null)
    }
}
