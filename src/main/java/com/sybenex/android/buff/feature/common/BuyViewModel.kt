package com.sybenex.android.buff.feature.common

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.domain.usecase.CheckPurchaseGoodsParameter
import com.sybenex.android.buff.core.domain.usecase.CoinLogConversionParameter
import com.sybenex.android.buff.core.domain.usecase.GetCheckPurchaseGoodsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinGoodsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeParameter
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase
import com.sybenex.android.buff.core.domain.usecase.PostCoinResultInAppUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderCoinUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderMoamuUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderTicketUseCase
import com.sybenex.android.buff.core.domain.usecase.PutCoinLogConversionUseCase
import com.sybenex.android.buff.core.domain.usecase.TicketSubscribeParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.BuyInfo
import com.sybenex.android.buff.core.model.CoinGoods
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.NcCoinGoods
import com.sybenex.android.buff.core.model.NotBillingCheck
import com.sybenex.android.buff.core.model.Order
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.core.model.OrderDatumInput
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.mop.NcPaymentV2
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Private to this file, so only code here can use it.
 */
private const val TAG = "BuyViewModel"

/**
 * Goods type passed to the store for coin goods (consumable in-app items), as in BFBuyUtils.
 */
private const val GOODS_TYPE_COIN = 1

/**
 * Episode purchase path shared by the series, viewer, web view and my/more screens: checks what an
 * episode costs, orders it with coins or a ticket, charges coins in the store and reports each
 * outcome on the flow its screen collects. The steps run in the collectors and actions of this
 * package, which emit into the mutable flows below.
 */
class BuyViewModel @Inject constructor(
    val getTicketInfoUseCase: GetTicketInfoUseCase,
    val getSeriesInfoUseCase: GetSeriesInfoUseCase,
    val getEpisodeInfoUseCase: GetEpisodeInfoUseCase,
    val getCoinBalanceUseCase: GetCoinBalanceUseCase,
    val getInfoAppUseCase: GetInfoAppUseCase,
    val postOrderCoinUseCase: PostOrderCoinUseCase,
    val postOrderMoamuUseCase: PostOrderMoamuUseCase,
    val postOrderTicketUseCase: PostOrderTicketUseCase,
    val getCoinGoodsUseCase: GetCoinGoodsUseCase,
    val getCoinInfoUseCase: GetCoinInfoUseCase,
    val getCheckPurchaseGoodsUseCase: GetCheckPurchaseGoodsUseCase,
    val postCoinResultInAppUseCase: PostCoinResultInAppUseCase,
    val putCoinLogConversionUseCase: PutCoinLogConversionUseCase,
    val getTicketSubscribeUseCase: GetTicketSubscribeUseCase,
) : ViewModel() {

    enum class InfoProgressType {
        OPEN_EPISODE,
        OPEN_COIN_CHARGE,
        ORDER,
    }

    enum class BFErrorType {
        TICKET_SUBSCRIBE,
    }

    enum class BuyType {
        COIN,
        TICKET_SUBSCRIBE,
        TICKET_SUPER_SUBSCRIBE,
    }

    /**
     * The episode the buy check works on; the buy dialog sets both again from buyInfo when it opens.
     */
    var seriesIdx: Int = 0
    var episodeIdx: Int = 0

    /**
     * Filled step by step by checkBuyProcess and emitted as that same object when complete.
     */
    val buyInfo = BuyInfo()

    /**
     * No replay: an emit suspends until current collectors take it, and with no collector the
     * value is dropped. The mutable sides are internal because the collectors of this package
     * emit into them.
     */
    internal val _showLoadingFlow = MutableSharedFlow<Boolean>()
    val showLoadingFlow: SharedFlow<Boolean> = _showLoadingFlow.asSharedFlow()

    internal val _checkBuyProcessFlow = MutableSharedFlow<BuyInfo>()
    val checkBuyProcessFlow: SharedFlow<BuyInfo> = _checkBuyProcessFlow.asSharedFlow()

    internal val _billingCheckFlow = MutableSharedFlow<BillingCheck>()
    val billingCheckFlow: SharedFlow<BillingCheck> = _billingCheckFlow.asSharedFlow()

    internal val _notBillingCheckTimeFlow = MutableSharedFlow<NotBillingCheck>()
    val notBillingCheckTimeFlow: SharedFlow<NotBillingCheck> = _notBillingCheckTimeFlow.asSharedFlow()

    internal val _waitFreeOrderPopupFlow = MutableSharedFlow<String>()
    val waitFreeOrderPopupFlow: SharedFlow<String> = _waitFreeOrderPopupFlow.asSharedFlow()

    internal val _requestWaitFreeData = MutableSharedFlow<Pair<EpisodeData, Ticket>>()
    val requestWaitFreeData: SharedFlow<Pair<EpisodeData, Ticket>> = _requestWaitFreeData.asSharedFlow()

    internal val _serviceCheckWaitFreeAppInfo = MutableSharedFlow<Pair<EpisodeData, BFResult<BFResponse<Info>>>>()
    val serviceCheckWaitFreeAppInfo: SharedFlow<Pair<EpisodeData, BFResult<BFResponse<Info>>>> = _serviceCheckWaitFreeAppInfo.asSharedFlow()

    internal val _orderCoin = MutableSharedFlow<Pair<OrderCommonModel, BFResult<BFResponse<Order>>>>()
    val orderCoin: SharedFlow<Pair<OrderCommonModel, BFResult<BFResponse<Order>>>> = _orderCoin.asSharedFlow()

    internal val _orderTicketWaitFree = MutableSharedFlow<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>>()
    val orderTicketWaitFree: SharedFlow<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> = _orderTicketWaitFree.asSharedFlow()

    internal val _orderTicketSubscribe = MutableSharedFlow<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>>()
    val orderTicketSubscribe: SharedFlow<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> = _orderTicketSubscribe.asSharedFlow()

    // Episode index and whether it was bought as a secret payment target.
    internal val _openEpisode = MutableSharedFlow<Pair<Int, Boolean>>()
    val openEpisode: SharedFlow<Pair<Int, Boolean>> = _openEpisode.asSharedFlow()

    // 1 to the coins used by the run.
    internal val _useStatusCoin = MutableSharedFlow<Pair<Int, Int>>()
    val useStatusCoin: SharedFlow<Pair<Int, Int>> = _useStatusCoin.asSharedFlow()

    internal val _useStatusMoaTicket = MutableSharedFlow<Int>()
    val useStatusMoaTicket: SharedFlow<Int> = _useStatusMoaTicket.asSharedFlow()

    internal val _useStatusBuyTicket = MutableSharedFlow<Int>()
    val useStatusBuyTicket: SharedFlow<Int> = _useStatusBuyTicket.asSharedFlow()

    internal val _useStatusRentalTicket = MutableSharedFlow<Int>()
    val useStatusRentalTicket: SharedFlow<Int> = _useStatusRentalTicket.asSharedFlow()

    internal val _checkFunnelPurchaseUsed1st = MutableSharedFlow<Unit>()
    val checkFunnelPurchaseUsed1st: SharedFlow<Unit> = _checkFunnelPurchaseUsed1st.asSharedFlow()

    internal val _coinGoods = MutableSharedFlow<BFResult<BFResponse<CoinGoods>>>()
    val coinGoods: SharedFlow<BFResult<BFResponse<CoinGoods>>> = _coinGoods.asSharedFlow()

    internal val _onShowFirstPaymentPopup = MutableSharedFlow<Boolean>()
    val onShowFirstPaymentPopup: SharedFlow<Boolean> = _onShowFirstPaymentPopup.asSharedFlow()

    // Script of the merged coin goods that the coin charge page is opened with.
    internal val _openCoinChargingPageFlow = MutableSharedFlow<String>()
    val openCoinChargingPageFlow: SharedFlow<String> = _openCoinChargingPageFlow.asSharedFlow()

    internal val _purchaseSuccessFlow = MutableSharedFlow<Unit>()
    val purchaseSuccessFlow: SharedFlow<Unit> = _purchaseSuccessFlow.asSharedFlow()

    internal val _ticketSubscribeSuccessFlow = MutableSharedFlow<TicketSubscribe>()
    val ticketSubscribeSuccessFlow: SharedFlow<TicketSubscribe> = _ticketSubscribeSuccessFlow.asSharedFlow()

    // [code, message], as on bfApiErrorFlow.
    internal val _ticketSubscribeErrorFlow = MutableSharedFlow<List<String>>()
    val ticketSubscribeErrorFlow: SharedFlow<List<String>> = _ticketSubscribeErrorFlow.asSharedFlow()

    // [code, message]; code 1200008 marks an episode already bought.
    internal val _bfApiErrorFlow = MutableSharedFlow<List<String>>()
    val bfApiErrorFlow: SharedFlow<List<String>> = _bfApiErrorFlow.asSharedFlow()

    internal val _apiErrorFlow = MutableSharedFlow<String>()
    val apiErrorFlow: SharedFlow<String> = _apiErrorFlow.asSharedFlow()

    internal val _networkErrorFlow = MutableSharedFlow<Unit>()
    val networkErrorFlow: SharedFlow<Unit> = _networkErrorFlow.asSharedFlow()

    internal val _logoutFlow = MutableSharedFlow<Unit>()
    val logoutFlow: SharedFlow<Unit> = _logoutFlow.asSharedFlow()

    internal val _notSupportedAppVersion = MutableSharedFlow<Unit>()
    val notSupportedAppVersion: SharedFlow<Unit> = _notSupportedAppVersion.asSharedFlow()

    internal val _serviceCheckFlow = MutableSharedFlow<Unit>()
    val serviceCheckFlow: SharedFlow<Unit> = _serviceCheckFlow.asSharedFlow()

    fun showLoading(isShow: Boolean) {
        viewModelScope.launch { _showLoadingFlow.emit(isShow) }
    }

    fun setApiError(code: String) {
        viewModelScope.launch { _apiErrorFlow.emit(code) }
    }

    /**
     * Series, then episode, then (unless the series is not on sale) tickets, then the coin
     * balance; the filled buyInfo arrives on checkBuyProcessFlow.
     */
    fun checkBuyProcess(seriesIdx: Int, episodeIdx: Int) {
        this.seriesIdx = seriesIdx
        this.episodeIdx = episodeIdx
        viewModelScope.launch {
            _showLoadingFlow.emit(true)
            getSeriesInfoUseCase(seriesIdx).collect(CheckBuyProcessCollector(this@BuyViewModel, seriesIdx, episodeIdx))
        }
    }

    internal fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int, isCallTicketInfo: Boolean) {
        viewModelScope.launch {
            getEpisodeInfoUseCase(GetEpisodeParameter(seriesIdx, episodeIdx))
                .collect(EpisodeInfoCollector(this@BuyViewModel, seriesIdx, isCallTicketInfo))
        }
    }

    internal fun getTicketInfo(seriesIdx: Int, isCallTicketInfo: Boolean) {
        viewModelScope.launch { GetTicketInfoAction(isCallTicketInfo, this@BuyViewModel, seriesIdx)() }
    }

    internal fun getCoinBalance() {
        viewModelScope.launch { getCoinBalanceUseCase(Unit).collect(CoinBalanceCollector(this@BuyViewModel)) }
    }

    /**
     * Asks the server whether payments are blocked right now. The answer arrives on
     * billingCheckFlow, waitFreeOrderPopupFlow or (coin charge, not blocked) notBillingCheckTimeFlow.
     */
    fun getInfoForBillingCheck(
        referrer: String = "",
        isSecretPayment: Boolean = false,
        infoProgressType: InfoProgressType = InfoProgressType.OPEN_COIN_CHARGE,
    ) {
        Log.d(TAG, "getInfoForBillingCheck: referrer = $referrer, isSecretPayment = $isSecretPayment")
        viewModelScope.launch {
            _showLoadingFlow.emit(true)
            getInfoAppUseCase(Unit).collect(
                InfoForBillingCheckCollector(this, this@BuyViewModel, infoProgressType, referrer, isSecretPayment)
            )
        }
    }

    /**
     * Orders the episode with the given payment; the result arrives on orderCoin,
     * orderTicketWaitFree or orderTicketSubscribe. orderType is 1 for a buy, 2 for a rental.
     */
    fun orderFlow(seriesIdx: Int, episodeIdx: Int, buyOrderType: BuyOrderType, buyItemTypeCode: Int) {
        viewModelScope.launch {
            OrderFlowAction(this@BuyViewModel, seriesIdx, episodeIdx, buyOrderType, buyItemTypeCode)()
        }
    }

    fun onOrderCompletion(buyType: BuyOrderType, episodeIdx: Int, isSecretPaymentTarget: Boolean = false) {
        viewModelScope.launch {
            OrderCompletionAction(buyType, this@BuyViewModel, episodeIdx, isSecretPaymentTarget)()
        }
    }

    /**
     * Episode and ticket info fetched together; both must succeed to reach requestWaitFreeData.
     */
    fun requestWaitFreeData(seriesIdx: Int, episodeIdx: Int) {
        viewModelScope.launch {
            getEpisodeInfoUseCase(GetEpisodeParameter(seriesIdx, episodeIdx))
                .combine(getTicketInfoUseCase(seriesIdx), WaitFreeDataCombiner())
                .collect(RequestWaitFreeCollector(this@BuyViewModel))
        }
    }

    fun serviceCheckWaitFree(context: Context, seriesIdx: Int, episode: EpisodeData, ticket: Ticket) {
        Log.d(TAG, "serviceCheckWaitFree: seriesIdx = $seriesIdx, episodeIdx = ${episode.idx}")
        viewModelScope.launch { ServiceCheckWaitFreeAction(context, episode, this@BuyViewModel, ticket).run() }
    }

    fun getTicketSubscribe(referrer: String, subscribeTicketIdx: Int, seriesIdx: Int?) {
        viewModelScope.launch {
            getTicketSubscribeUseCase(TicketSubscribeParameter(referrer, subscribeTicketIdx, seriesIdx))
                .collect(TicketSubscribeCollector(this@BuyViewModel))
        }
    }

    fun getCoinInfoForFirstPaymentPopup() {
        viewModelScope.launch { getCoinInfoUseCase(Unit).collect(CoinInfoForFirstPaymentPopupCollector(this@BuyViewModel)) }
    }

    internal fun getCoinInfoForStatusChange() {
        viewModelScope.launch { getCoinInfoUseCase(Unit).collect(CoinInfoStatusCollector(this@BuyViewModel)) }
    }

    /**
     * Secret payment goods for the benefit popup; the raw result arrives on coinGoods.
     */
    fun getCoinGoodsApiCall() {
        viewModelScope.launch { getCoinGoodsUseCase(1).collect(CoinGoodsApiCallCollector(this@BuyViewModel)) }
    }

    /**
     * Loads the coin goods (secret payment goods with 1), merges them with the store items and
     * hands the script for the charge page to openCoinChargingPageFlow.
     */
    fun openCoinChargePage(context: Context, isSecretPayment: Boolean) {
        viewModelScope.launch {
            getCoinGoodsUseCase(if (isSecretPayment) 1 else null).collect(CoinGoodsWithResultCollector(this@BuyViewModel, context))
        }
    }

    fun openFreeChargeList(context: Context) {
        BFSchemeUtils.openFreeChargeList(context)
    }

    /**
     * Pending store purchases are restored first; outside the splash they are kept for the charge
     * page, on the splash they are posted at once. Then the store items of coinGoods are loaded.
     */
    internal fun restoreNcPaymentItem(context: Context, fromSplash: Boolean, coinGoods: CoinGoods? = null) {
        Log.d(TAG, "restoreNcPaymentItem")
        NcPaymentV2.restore { result ->
            result?.let {
                if (!it.isSucceed) {
                    Log.d(TAG, "NcPaymentV2.restore.Error = ${it.error}")
                    viewModelScope.launch { RestoreNcPaymentError(this@BuyViewModel, it).run() }
                    return@let
                }
                val success: JSONArray = it.data.optJSONArray("success") ?: JSONArray()
                if (success.length() > 0) {
                    if (!fromSplash) {
                        UserPreference.setRestoreCoinGoods(context, success.toString())
                    } else {
                        postCoinResultInApp(context, parseOrderDatumList(success.toString()))
                    }
                }
                if (!fromSplash && coinGoods != null) {
                    getNcPaymentItems(context, coinGoods)
                } else {
                    viewModelScope.launch { RestoreNcPaymentHideLoading(this@BuyViewModel).run() }
                }
            }
        }
    }

    private fun getNcPaymentItems(context: Context, coinGoods: CoinGoods) {
        val itemIds = arrayListOf<String>()
        coinGoods.coinGoods.forEach { itemIds.add(it.goodsKey) }
        coinGoods.promotionCoinGoods.forEach { itemIds.add(it.goodsKey) }
        NcPaymentV2.getItems(itemIds, GOODS_TYPE_COIN) { result ->
            result?.let {
                viewModelScope.launch {
                    if (it.isSucceed) {
                        try {
                            val itemList = it.data.getJSONArray("item_list")
                            val ncCoinGoodsList: List<NcCoinGoods> =
                                Gson().fromJson(itemList.toString(), NcCoinGoodsListTypeToken().type)
                            val ncGoodsTypeMap = HashMap<String, NcCoinGoods>()
                            ncCoinGoodsList.forEach { goods -> ncGoodsTypeMap[goods.details.productId] = goods }
                            val script = BFBuyUtils.integrateBFCoinGoods(context, coinGoods, ncGoodsTypeMap)
                            NcPaymentOpenCoinChargingPage(this@BuyViewModel, script)(this)
                        } catch (e: Exception) {
                            Log.d(TAG, "NcPaymentV2.getItems.Exception = $e")
                            NcPaymentApiErrorReporter(this@BuyViewModel)(this)
                        } finally {
                            NcPaymentLoadingReset(this@BuyViewModel)(this)
                        }
                    } else {
                        val errorCode = it.error.optInt("error").toString()
                        NcPaymentErrorMessageReporter(errorCode, ncPaymentErrorText(errorCode), this@BuyViewModel)(this)
                    }
                }
            }
        }
    }

    /**
     * Entry of the web charge page's purchase button: the server checks the goods first, then the
     * session is verified and the store purchase runs (CheckPurchaseGoodsCollector).
     */
    fun getCheckPurchaseGoods(context: Context, goodsInfo: JsonObject) {
        val goodsKey = goodsInfo.get("goodsKey").asString
        val disablePurchases = goodsInfo.get("disablePurchases")?.asBoolean ?: false
        viewModelScope.launch {
            getCheckPurchaseGoodsUseCase(CheckPurchaseGoodsParameter(goodsKey, disablePurchases))
                .collect(CheckPurchaseGoodsCollector(this@BuyViewModel, context, goodsInfo))
        }
    }

    /**
     * Buys the goods in the store; the order the store returns is posted to the server, which
     * credits the coins (purchaseSuccessFlow). A failure reaches bfApiErrorFlow as [code, text].
     */
    internal fun purchase(context: Context, goodsInfo: JsonObject) {
        val goodsKey = goodsInfo.get("goodsKey").asString
        NcPaymentV2.purchase(context, goodsKey, GOODS_TYPE_COIN, null) { result ->
            result?.let {
                if (it.isSucceed) {
                    Log.d(TAG, "NcPaymentV2.purchase.Success = ${it.data}")
                    val orderDatum = it.data.optJSONObject("order_datum")
                    val orderDatumList = parseOrderDatumList(JSONArray().put(orderDatum).toString())
                    goodsInfo.get("coinConversionLogIdx")?.let { logIdx ->
                        viewModelScope.launch {
                            putCoinLogConversionUseCase(CoinLogConversionParameter(logIdx.asInt, goodsKey))
                                .collect(PutCoinLogCollector(this@BuyViewModel))
                        }
                    }
                    postCoinResultInApp(context, orderDatumList)
                } else {
                    Log.d(TAG, "NcPaymentV2.purchase.Error = ${it.error}")
                    val errorCode = it.error.optInt("error").toString()
                    val message = Ref.ObjectRef<String>()
                    message.element = ncPaymentErrorText(errorCode)
                    viewModelScope.launch { PurchaseErrorAction(errorCode, this@BuyViewModel, message)() }
                }
            }
        }
    }

    private fun postCoinResultInApp(context: Context, orderDatumList: ArrayList<OrderDatumInput>) {
        // An empty list has nothing to credit; the collector reads its last entry.
        if (orderDatumList.isEmpty()) return
        viewModelScope.launch {
            postCoinResultInAppUseCase(BFBuyUtils.conversionOrderDatumListtoString(orderDatumList))
                .collect(PostCoinResultCollector(this@BuyViewModel, context, orderDatumList))
        }
    }

    private fun parseOrderDatumList(json: String): ArrayList<OrderDatumInput> =
        try {
            Gson().fromJson(json, OrderDatumListTypeToken().type) ?: arrayListOf()
        } catch (e: Exception) {
            Log.d(TAG, "parseOrderDatumList Exception = $e")
            arrayListOf()
        }

    // Known codes use their mapped text, others the generic text with the code.
    private fun ncPaymentErrorText(errorCode: String): String =
        BFBuyUtils.ncPaymentErrorMessage[errorCode]
            ?: "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.($errorCode)"

    /**
     * Routes a failed result to the flow its kind is reported on. Any failure clears the shared
     * coin-charge flags first.
     */
    internal suspend fun apiResultErrorFlow(result: BFResult<*>, bfErrorType: BFErrorType? = null) {
        Log.d(TAG, "apiResultErrorFlow: result = $result")
        BFBuyUtils.isCoinChargeOpening = false
        BFBuyUtils.coinChargeEpisodeIdx = -1
        _showLoadingFlow.emit(false)
        when (result) {
            is BFResult.BFApiError -> {
                val resultList = listOf(result.code.toString(), result.message)
                if (bfErrorType == BFErrorType.TICKET_SUBSCRIBE) {
                    _ticketSubscribeErrorFlow.emit(resultList)
                } else {
                    _bfApiErrorFlow.emit(resultList)
                }
            }
            is BFResult.ApiError -> _apiErrorFlow.emit(result.code.toString())
            is BFResult.NetworkError -> _networkErrorFlow.emit(Unit)
            is BFResult.Logout -> _logoutFlow.emit(Unit)
            is BFResult.NotSupportedAppViersion -> _notSupportedAppVersion.emit(Unit)
            is BFResult.ServiceCheck -> _serviceCheckFlow.emit(Unit)
            // Timeouts are reported as API error "-2".
            is BFResult.SocketTimeoutError -> _apiErrorFlow.emit("-2")
            else -> Unit
        }
    }

    /**
     * True only when the episode is wait-free and a wait-free ticket is left.
     */
    internal fun isWaitFreeTicketAvailable(): Boolean =
        buyInfo.episodeData?.isWaitFree == true &&
            (buyInfo.ticketInfo?.waitFree?.userTicket?.usableCount ?: 0) != 0

    /**
     * Bought (order type 1), or rented (order type 2) with the rental still running.
     */
    internal fun checkAlreadyBuy(episodeData: EpisodeData?): Boolean {
        val orderType = episodeData?.orderType?.code ?: -1
        val rentalStatus = episodeData?.rentalStatus?.code ?: -1
        return orderType == 1 || orderType == 2 && rentalStatus == 1
    }
}
