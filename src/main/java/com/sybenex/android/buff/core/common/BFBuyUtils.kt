/*
 * Runs the in-app coin purchase flow and its popups from one process-wide singleton. Before the
 * coin charge screen opens, restoreNcPaymentItem asks the store library for purchases to restore;
 * then getNcPaymentItems fetches store prices for every server goods key; integrateBFCoinGoods
 * merges the two into JSON, and that JSON goes to the charge page through a scheme call. From the
 * splash path, restored purchases are instead converted by the two OrderDatum helpers and posted
 * in a coroutine. All coroutines launched here share the single job field, and unsubscribe cancels
 * whichever one was stored last.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.CoinGoods
import com.sybenex.android.buff.core.model.IntegratedCoinGoods
import com.sybenex.android.buff.core.model.NcCoinGoods
import com.sybenex.android.buff.core.model.OrderDatumInput
import com.sybenex.android.buff.core.model.OrderDatumOutput
import com.sybenex.android.buff.core.model.SecretPopup
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.feature.common.BuyDialogFragment
import com.sybenex.android.buff.isActivity
import com.sybenex.android.mop.NcPaymentV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * 결제 관련 유틸리티
 */
object BFBuyUtils {
    private const val TAG = "BFBuyUtils"
    /**
     * Event codes for the payment and benefit popups; the values 0 to 4 must stay distinct because
     * callers tell the events apart by them.
     */
    const val PAYMENT_POPUP_SHOW = 0
    const val PAYMENT_POPUP_OK = 1//결제 진행
    const val PAYMENT_POPUP_CANCEL = 2//결제 안함
    const val SECRET_PAYMENT_BENEFIT_POPUP_ALERT_OK = 3//혜택 받기
    const val SECRET_PAYMENT_BENEFIT_POPUP_ALERT_CANCEL = 4//혜택 안받기

    /**
     * Each launch in this object overwrites this reference, so cancelling it stops only the most
     * recent coroutine; earlier ones keep running in their own Main scope.
     */
    var job: Job? = null

    /**
     * Because this is an object, the flags and values from here to coinChargeEpisodeIdx live for
     * the whole process. No method in this object reads or writes them, so their meaning comes
     * from the callers.
     */
    var isOpened = false
    private var myCoin = 0
    var isUsedMoaTicket = false
    var runUseCoinValue = 0
    var runTicketType = -1

    var isCoinChargeOpening = false
    var coinChargeEpisodeIdx = -1

    /**
     * Maps a store error code, as a string, to the text shown to the user. When a key repeats,
     * mapOf keeps the last pair, so "3805" resolves to the full message, not the bare code.
     */
    val ncPaymentErrorMessage: Map<String, String> = mapOf(
        "321" to "(321)",
        "3805" to "(3805)",
        "3805" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(3805)",
        "100100" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.",
        "100101" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100101)",
        "100102" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100102)",
        "100106" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100106)",
        "100107" to "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.(100107)",
        "100108" to "사용자가 결제를 취소 하였습니다.",
        "100109" to "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.(100109)",
        "100116" to "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.(100116)",
        "100201" to "로그인 후 이용할 수 있습니다.",
        "100302" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100302)",
        "100307" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100307)",
        "100309" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100309)",
        "100311" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100311)",
        "100312" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100312)",
        "100313" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100313)",
        "100314" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100314)",
        "100318" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100318)",
        "100320" to "지원하지 않는 구글 스토어를 이용 중 이십니다.\n확인 후 다시 시도해주세요.",
        "100321" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100321)",
        "100323" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100323)",
        "100325" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100325)",
        "100333" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100333)",
        "6800" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6800)",
        "6801" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6801)",
        "6802" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6802)",
        "6803" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6803)",
        "6804" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6804)",
        "6805" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6805)",
        "6807" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6807)",
        "6809" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6809)",
        "6814" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6814)",
        "6815" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6815)",
        "6816" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6816)",
        "6819" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6819)",
        "6890" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6890)",
        "6891" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6891)",
        "10201" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(10201)",
        "11800" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(11800)",
        "16945" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(16945)",
        "16948" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(16948)",
    )

    enum class ErrorNextState {
        DEFAULT,
        OPEN_EPISODE,
        RELOAD,
        CLOSE_ACTIVITY,
    }

    /**
     * Callback for the OK button of the wait-free billing check popup.
     */
    interface OnWaitFreeOrderInBillingCheckPopupCallback {
        fun onClickOk()
    }

    /**
     * Does nothing when context is null. If the first-payment check reports false, it launches
     * collectCoinInfo on the main thread; otherwise it only resets the first-payment flag to
     * false.
     */
    fun getCoinInfo(context: Context?) {
        Log.d("dev_test", "BFBuyUtils.getCoinInfo : BFUtils.isCheckedFirstPaymentAPI = ${BFUtils.isCheckedFirstPaymentAPI()}")
        context?.let {
            if (!BFUtils.isCheckedFirstPaymentAPI()) {
                job = CoroutineScope(Dispatchers.Main).launch {
                    collectCoinInfo()
                }
            } else {
                BFUtils.setFirstPayment(false)
            }
        }
    }

    /**
     * Shows the full-image secret benefit popup. The four lambdas are handed to the flow listener,
     * which decides at which step each one runs; a null context shows nothing.
     */
    fun secretPopup(context: Context?, firstOkClickEvent: () -> Unit, secondOkClickEvent: () -> Unit, benefitApiCall: () -> Unit, finalCancelEvent: () -> Unit) {
        context?.let {
            BFAlertDialogUtils.show(
                it,
                R.layout.layout_popup_full_image_event,
                "",
                it.getString(R.string.str_buy_secret_first_ok_button_text),
                it.getString(R.string.str_buy_secret_first_cancel_button_text),
                BFBuyUtilsSecretPopupFlowListener(it, firstOkClickEvent, secondOkClickEvent, benefitApiCall, finalCancelEvent)
            )
        }
    }

    /**
     * A null ticketResult shows no dialog, and the callback is then never invoked.
     */
    fun showTicketIssuanceCompletedPopup(context: Context, ticketResult: TicketSubscribe?, onTicketIssuanceCompletedPopupCallback: OnTicketIssuanceCompletedPopupCallback? = null) {
        ticketResult?.let {
            BFAlertDialogUtils.show(
                context,
                R.layout.layout_dialog_custom_subscribe_ticket_completion_item,
                null,
                "확인",
                null,
                BFBuyUtilsTicketIssuanceCompletedListener(it, context, onTicketIssuanceCompletedPopupCallback)
            )
        }
    }

    interface OnTicketIssuanceCompletedPopupCallback {
        fun onClickOk()
    }

    /**
     * isRetry lets the receiver tell the first answer to the secret popup from a repeated one.
     */
    interface OnSecretPopupCallBack {
        fun onClickOk(isRetry: Boolean)
        fun onClickCancel(isRetry: Boolean)
    }

    /**
     * Unlike the overload above, this passes a possibly null context straight to the dialog
     * helper.
     */
    fun secretPopup(context: Context?, secretPopup: SecretPopup, onSecretPopupCalback: OnSecretPopupCallBack? = null) {
        BFAlertDialogUtils.show(
            context,
            R.layout.layout_popup_full_image_event,
            "",
            "혜택 받으러 가기",
            "혜택 안받기",
            BFBuyUtilsSecretPopupListener(context, onSecretPopupCalback, secretPopup)
        )
    }

    /**
     * The message is built as local text, then the formatted end date, then the popup text. The
     * date part is added only when endDt has characters, and it is parsed and formatted with the
     * notice-style date format.
     */
    fun showWaitFreeOrderInBillingCheck(context: Context, endDt: String, onWaitFreePopupCallback: OnWaitFreeOrderInBillingCheckPopupCallback? = null) {
        val localMessage = context.getString(R.string.str_buy_util_wait_free_order_in_billing_check_local_message)
        val dateMessage = if (endDt.isNotEmpty()) context.getString(R.string.str_buy_util_wait_free_order_in_billing_check_date, BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, endDt))) else ""
        BFAlertDialogUtils.show(
            context,
            "",
            localMessage + dateMessage + context.getString(R.string.str_buy_util_wait_free_order_in_billing_check_popup_message),
            context.getString(R.string.str_buy_button),
            context.getString(R.string.str_buy_util_wait_free_order_in_billing_check_cancel_button),
            WaitFreeOrderInBillingCheckListener(onWaitFreePopupCallback)
        )
    }

    /**
     * Loads the coin goods list in a Main-thread coroutine; the flag is passed through to
     * collectCoinGoodsList.
     */
    fun getCoinGoodsList(context: Context, isSecretPayment: Boolean) {
        Log.d("dev_test", "BFBuyUtils.getCoinGoodsList")
        job = CoroutineScope(Dispatchers.Main).launch {
            collectCoinGoodsList(isSecretPayment, context)
        }
    }

    /**
     * Starts the restore call to the store library. fromSplash decides whether restored purchases
     * are stored for later or posted now. A null result from the library ends the flow here, so
     * the item lookup is skipped as well.
     */
    fun restoreNcPaymentItem(context: Context, fromSplash: Boolean, coinGoods: CoinGoods? = null) {
        Log.d("BFBuyUtils", "restoreNcPaymentItem")
        NcPaymentV2.restore { result ->
            result?.let {
                if (it.isSucceed) {
                    Log.d("BFBuyUtils", "NcPaymentV2.restore.Success = ${it.data}")
                    val success: JSONArray = it.data.optJSONArray("success")
                    // Only a non-empty success array is handled. Outside splash it is saved to
                    // preferences as raw JSON; from splash it is parsed into OrderDatumInput items
                    // and sent to the server at once.
                    if (success.length() > 0) {
                        if (!fromSplash) {
                            UserPreference.setRestoreCoinGoods(context, success.toString())
                        } else {
                            postCoinResultInApp(context, getCoinGoodsOrderDatumListfromString(success.toString()))
                        }
                    }
                    val fail: JSONArray = it.data.optJSONArray("fail")
                } else {
                    Log.d("BFBuyUtils", "NcPaymentV2.restore.Error = ${it.error}")
                }
                // This runs whether or not the restore succeeded, so a failed restore still opens
                // the charge flow when goods are supplied.
                if (!fromSplash && coinGoods != null) {
                    getNcPaymentItems(context, coinGoods)
                }
            }
        }
    }

    /**
     * Collects the keys of regular goods first and promotion goods second, asks the store for
     * their details, and on success opens the charge page with the merged JSON. Store failures end
     * with an error message dialog.
     */
    private fun getNcPaymentItems(context: Context, coinGoods: CoinGoods) {
        Log.d("BFBuyUtils", "getNcPaymentItems")
        val itemIds = arrayListOf<String>()
        for (data in coinGoods.coinGoods) {
            itemIds.add(data.goodsKey)
        }
        for (data in coinGoods.promotionCoinGoods) {
            itemIds.add(data.goodsKey)
        }
        NcPaymentV2.getItems(itemIds, 1) { result ->
            result?.let {
                if (it.isSucceed) {
                    Log.d("BFBuyUtils", "NcPaymentV2.getItems.Success = ${it.data}")
                    try {
                        val item_list = it.data.getJSONArray("item_list")
                        // A TypeToken keeps the generic List<NcCoinGoods> type, which Gson needs
                        // to build typed elements.
                        val typeToken = object : TypeToken<List<NcCoinGoods>>() {}.type
                        val ncCoinGoodsList = Gson().fromJson<List<NcCoinGoods>>(item_list.toString(), typeToken)
                        // Keyed by the store product id. If two items share an id, the later one
                        // overwrites the earlier.
                        val ncGoodsTypeMap = HashMap<String, NcCoinGoods>()
                        for (ncGoodsType in ncCoinGoodsList) {
                            ncGoodsTypeMap[ncGoodsType.details.productId] = ncGoodsType
                        }
                        Log.d("BFBuyUtils", "NcPaymentV2.getItems.Success = $ncCoinGoodsList")
                        val integratedCoinGoods = integrateBFCoinGoods(context, coinGoods, ncGoodsTypeMap)
                        Log.d("BFBuyUtils", "NcPaymentV2.getItems.Success.script = $integratedCoinGoods")
                        // The loading indicator is hidden only on this success path. The charge
                        // URL is built by appending the charge path to the home URL.
                        BFAlertDialogUtils.hideLoading(context)
                        BFSchemeUtils.handleScheme(context, null, UserPreference.getHomeUrl(context) + UserPreference.getChargeUrl(context), "코인충전", integratedCoinGoods, true)
                    } catch (e: Exception) {
                        Log.d("BFBuyUtils", "NcPaymentV2.getItems.JSONException = $e")
                        context.isActivity(NcPaymentErrorAction(context))
                    } finally {
                        Log.d("BFBuyUtils", "NcPaymentV2.getItems.finally")
                    }
                } else {
                    Log.d("BFBuyUtils", "NcPaymentV2.getItems.Error = ${it.error}")
                    // optInt yields 0 when the error field is absent, so the lookup key becomes
                    // "0". Since that key is not in the map, the fallback text ending in (0) is
                    // shown.
                    val errorCode = it.error.optInt("error").toString()
                    val errorText = if (ncPaymentErrorMessage.containsKey(errorCode)) {
                        ncPaymentErrorMessage[errorCode].toString()
                    } else {
                        "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.($errorCode)"
                    }
                    context.isActivity(NcPaymentMessageAction(context, errorText))
                }
            }
        }
    }

    /**
     * Merges server goods with store details and returns JSON with three lists. A server goods key
     * must equal a store productId, because the map built in getNcPaymentItems is keyed that way;
     * goods with no store match are left out. Example: server keys A and B with only A in the map
     * gives coinGoods [A], and if the saved recent key is A, recentCoinGoods [A] too.
     */
    internal fun integrateBFCoinGoods(context: Context, coinGoods: CoinGoods, ncCoinGoodsHashMap: HashMap<String, NcCoinGoods>): String {
        val integratedGoods = IntegratedCoinGoods(arrayListOf(), arrayListOf(), arrayListOf())
        val recentCoinGoods = UserPreference.getRecentCoinGoods(context) ?: ""
        for (coinItem in coinGoods.coinGoods) {
            if (ncCoinGoodsHashMap.containsKey(coinItem.goodsKey)) {
                // Numeric server fields become strings. A store type of "inapp" becomes "1" and
                // any other type becomes "0".
                val integratedCoinItem = ncCoinGoodsHashMap[coinItem.goodsKey]?.details?.let { ncCoinItem ->
                    IntegratedCoinGoods.Goods(
                        coinItem.goodsKey,
                        coinItem.goodsName,
                        coinItem.bonusCoinValue.toString(),
                        coinItem.paidCoinValue.toString(),
                        coinItem.displayOrder.toString(),
                        coinItem.labelType.toString(),
                        ncCoinItem.productId,
                        ncCoinItem.price,
                        ncCoinItem.description,
                        ncCoinItem.title,
                        if (ncCoinItem.type == "inapp") "1" else "0"
                    )
                }
                integratedCoinItem?.let {
                    integratedGoods.coinGoods.add(it)
                }

                // Only the regular item whose key equals the stored recent goods key is copied
                // into the recent list. Promotion goods are never checked against it.
                val integratedRecentCoinItem = if (recentCoinGoods == coinItem.goodsKey) ncCoinGoodsHashMap[coinItem.goodsKey]?.details?.let { ncCoinItem ->
                    IntegratedCoinGoods.RecentCoinGoods(
                        coinItem.goodsKey,
                        coinItem.goodsName,
                        coinItem.bonusCoinValue.toString(),
                        coinItem.paidCoinValue.toString(),
                        coinItem.displayOrder.toString(),
                        coinItem.labelType.toString(),
                        ncCoinItem.productId,
                        ncCoinItem.price,
                        ncCoinItem.description,
                        ncCoinItem.title,
                        if (ncCoinItem.type == "inapp") "1" else "0"
                    )
                } else null
                integratedRecentCoinItem?.let {
                    integratedGoods.recentCoinGoods.add(it)
                }
            }
        }

        // Same matching as above, plus the promotion target, type and remaining time fields;
        // unmatched promotion goods are dropped.
        for (promotionCoinItem in coinGoods.promotionCoinGoods) {
            if (ncCoinGoodsHashMap.containsKey(promotionCoinItem.goodsKey)) {
                val integratedCoinItem = ncCoinGoodsHashMap[promotionCoinItem.goodsKey]?.details?.let { ncCoinItem ->
                    IntegratedCoinGoods.PromotionGoods(
                        promotionCoinItem.goodsKey,
                        promotionCoinItem.goodsName,
                        promotionCoinItem.bonusCoinValue.toString(),
                        promotionCoinItem.paidCoinValue.toString(),
                        promotionCoinItem.displayOrder.toString(),
                        promotionCoinItem.promotionTargetCode,
                        promotionCoinItem.promotionGoodsType,
                        promotionCoinItem.labelType.toString(),
                        promotionCoinItem.remainTime.toString(),
                        ncCoinItem.productId,
                        ncCoinItem.price,
                        ncCoinItem.description,
                        ncCoinItem.title,
                        if (ncCoinItem.type == "inapp") "1" else "0"
                    )
                }
                integratedCoinItem?.let {
                    integratedGoods.promotionCoinGoods.add(it)
                }
            }
        }

        return Gson().toJsonTree(integratedGoods).toString()
    }

    /**
     * The JSON is built before the coroutine starts, and the action is then invoked with both that
     * string and the original list.
     */
    private fun postCoinResultInApp(context: Context, orderDatumList: ArrayList<OrderDatumInput>) {
        Log.d("dev_test", "BFBuyUtils.postCoinResultInAppCoroutine : orderDatumList = $orderDatumList")
        val orderDatunOutput = conversionOrderDatumListtoString(orderDatumList)
        job = CoroutineScope(Dispatchers.Main).launch {
            PostCoinResultInAppAction(orderDatunOutput, context, orderDatumList)()
        }
    }

    /**
     * Returns an empty list for a null string or for JSON that Gson cannot parse. Items are added
     * only after the whole parse succeeds, so a failure never leaves a partial list.
     */
    internal fun getCoinGoodsOrderDatumListfromString(coinGoodsListStr: String?): ArrayList<OrderDatumInput> {
        val coinGoodsList: ArrayList<OrderDatumInput> = arrayListOf()
        if (coinGoodsListStr != null) {
            try {
                val typeToken = object : TypeToken<ArrayList<OrderDatumInput>>() {}.type
                val itemList = Gson().fromJson<ArrayList<OrderDatumInput>>(coinGoodsListStr, typeToken)
                coinGoodsList.addAll(itemList)
            } catch (e: Exception) {
                Log.d("BFBuyUtils", "getCoinGoodsOrderDatumListfromString Exception = $e")
            }
        }
        return coinGoodsList
    }

    /**
     * Flattens each input into the output form. Null paymentKey and parentPaymentId become "",
     * booleans become 1 or 0, and the amount uses toPlainString, so a BigDecimal such as 1E+3 is
     * written as "1000". The list is wrapped in OrderDatumOutput before it is serialized.
     */
    internal fun conversionOrderDatumListtoString(orderDatunList: ArrayList<OrderDatumInput>): String {
        val orderDatunListOutput: ArrayList<OrderDatumOutput.OrderDatum> = arrayListOf()
        for (orderDatum in orderDatunList) {
            orderDatunListOutput.add(
                OrderDatumOutput.OrderDatum(
                    if (orderDatum.paymentKey == null) "" else orderDatum.paymentKey,
                    orderDatum.goodsName,
                    orderDatum.status,
                    orderDatum.goodsKey,
                    orderDatum.paymentId,
                    if (orderDatum.parentPaymentId == null) "" else orderDatum.parentPaymentId,
                    orderDatum.paymentAmount.toPlainString(),
                    orderDatum.displayPrice.toString(),
                    orderDatum.currencyCode,
                    orderDatum.goodsType,
                    if (orderDatum.isNewOrder) 1 else 0,
                    if (orderDatum.isPromo) 1 else 0,
                    if (orderDatum.isRefund) 1 else 0,
                    orderDatum.quantity,
                )
            )
        }
        return Gson().toJsonTree(OrderDatumOutput(orderDatunListOutput)).toString()
    }

    /**
     * The listener gets episodeIdx so okClickEvent can be called with it when OK is pressed.
     */
    fun showAlreadyBuyAlertDialog(context: Context, episodeIdx: Int, okClickEvent: (Int) -> Unit) {
        Log.d("BFBuyUtils", "showAlreadyBuyAlertDialog: ")
        BFAlertDialogUtils.show(context, null, "이미 구매한 화차입니다.", "확인", BFBuyUtilsAlreadyBuyAlertListener(okClickEvent, episodeIdx))
    }

    /**
     * Cancels only the job stored last. A null job means nothing was launched, and the call then
     * does nothing.
     */
    fun unsubscribe() {
        job?.cancel()
    }

    /**
     * Creates a new dialog instance on each call and shows it under a fixed tag.
     */
    fun showBuyDialog(fragmentManager: FragmentManager) {
        val buy = BuyDialogFragment.newInstance()
        buy.show(fragmentManager, "BuyDialogFragment")
    }
}
