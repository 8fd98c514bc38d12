/*
 * Exposes the shop calls as static entry points and runs each through the same steps before
 * handing it to ShopManager. Every method stamps the caller's MetaData with this object's tag, its
 * own name and an NcDomain value, and wraps the callback with ApiLogHelper under that metadata. It
 * then runs a Validate block over its arguments. If that block reports invalid input, the method
 * returns; otherwise the arguments, the wrapped callback and the metadata go on to ShopManager.
 * The two calls that take a Context also check a per-domain busy status through Utils first.
 */
package com.sybenex.android.mop

import android.content.Context
import com.sybenex.android.mop.internal.validate.NotEmptyValidator
import com.sybenex.android.mop.internal.validate.NotNullValidator
import com.sybenex.android.mop.internal.validate.RangeValidator
import com.sybenex.android.mop.internal.validate.Validate
import org.json.JSONObject

object NcShop {
    private const val TAG = "NcShop"

    @JvmOverloads
    @JvmStatic
    fun showAbnormalRefundAlert(context: Context?, displayType: Int, callback: NcCallback?, metaData: MetaData? = null ) {

        // The domain set here is read back from meta.apiDomain below, so this constant decides
        // which busy status Utils checks and wraps.
        val meta = MetaData.get(metaData).setApiInfo(TAG, "showAbnormalRefundAlert", NcDomain.NcShop_ShowAbnormalRefundAlert)
        // The cast uses as, so a wrap result that is not an NcCallback throws ClassCastException.
        // The wrapped callback, not the caller's, is what Validate and ShopManager receive.
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        // with is inline, so the return inside it leaves showAbnormalRefundAlert itself, not just
        // the block, and ShopManager is never reached on invalid input.
        with(Validate(apiCallback, meta)) {

            addValidator(NotNullValidator("context", context))
            if (!isValid) return
        }

        // Turns the domain name stored by setApiInfo back into an NcDomain for the two Utils
        // calls.
        val apiDomain = NcDomain.valueOf(meta.apiDomain)
        // When Utils reports this domain busy, the method returns here without reaching
        // ShopManager.
        if (Utils.checkApiStatusBusy(apiDomain, apiCallback)) return
        // context!! cannot throw, because a null context failed the NotNullValidator and returned
        // above. The busy check and the callback wrap both use the same apiDomain value, so they
        // stay paired.
        ShopManager.showAbnormalRefundAlert(context!!, displayType, Utils.wrapForReleaseApiStatusBusy(apiDomain, apiCallback), meta)
    }

    @JvmOverloads
    @JvmStatic
    fun showAbnormalRefundRestriction(context: Context?, callback: NcCallback?, metaData: MetaData? = null ) {

        // Same steps as showAbnormalRefundAlert without displayType: validate the context, check
        // the busy status, then delegate with the busy-wrapped callback.
        val meta = MetaData.get(metaData).setApiInfo(TAG, "showAbnormalRefundRestriction", NcDomain.NcShop_ShowAbnormalRefundRestriction)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with(Validate(apiCallback, meta)) {

            addValidator(NotNullValidator("context", context))
            if (!isValid) return
        }

        val apiDomain = NcDomain.valueOf(meta.apiDomain)
        if (Utils.checkApiStatusBusy(apiDomain, apiCallback)) return
        ShopManager.showAbnormalRefundRestriction(
            context!!,
            Utils.wrapForReleaseApiStatusBusy(apiDomain, apiCallback),
            meta
        )
    }

    @JvmOverloads
    @JvmStatic
    fun getAbnormalRefundPolicyInfo(
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        // There are no arguments to check, yet Validate still runs, so its own isValid result
        // gates the call. There is no busy check for this domain.
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getAbnormalRefundPolicyInfo", NcDomain.NcShop_GetAbnormalRefundPolicyInfo)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            if (!isValid) return
        }
        ShopManager.getAbnormalRefundPolicyInfo(apiCallback, meta)
    }

    @JvmOverloads
    @JvmStatic
    fun getPaymentGoodsQuotas(
        goodsKeys: List<String>?,
        extraData: Map<String, Any>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getPaymentGoodsQuotas", NcDomain.NcShop_GetPaymentGoodsQuotas)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            setLog("extraData=%s", extraData)
            // A null goodsKeys fails here and returns before goodsKeys!! below. extraData is only
            // logged and may be null.
            addValidator(NotEmptyValidator("goodsKeys", goodsKeys))
            if (!isValid) return
        }
        ShopManager.getPaymentGoodsQuotas(goodsKeys!!, extraData, apiCallback, meta)
    }


    /**
     * Deprecated with NcShop.getMyGameGoodsPolicy as the replacement; the body still validates and
     * delegates in full.
     */
    @Deprecated(message = "유사한 역할을 담당하는 API로 통합 대체되었습니다.",
                ReplaceWith("NcShop.getMyGameGoodsPolicy"))
    @JvmOverloads
    @JvmStatic
    fun getGameGoodsQuotas(
        goodsIds: List<String>?,
        currencyGroupId: String?,
        extraData: Map<String, Any>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getGameGoodsQuotas", NcDomain.NcShop_GetGameGoodsQuotas)

        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            setLog("extraData=%s", extraData)
            // Both currencyGroupId and goodsIds must pass before ShopManager is called, and both
            // are force-unwrapped below on that basis.
            addValidator(NotEmptyValidator("currencyGroupId", currencyGroupId))
            addValidator(NotEmptyValidator("goodsIds", goodsIds))
            if (!isValid) return
        }
        ShopManager.getGameGoodsQuotas(
            goodsIds!!,
            currencyGroupId!!,
            extraData,
            apiCallback,
            meta
        )
    }

    @JvmOverloads
    @JvmStatic
    fun getMyWareHouseItems(
        params: JSONObject?,
        pageIndex: Int,
        pageSize: Int,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getMyWareHouseItems", NcDomain.NcShop_GetMyWarehouseItems)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            // A missing params is logged as the text "null", but the nullable params itself is
            // forwarded.
            setLog("params=%s", params ?: "null")
            // setMin(1) makes paging one-based. For example, pageIndex 0 or pageSize 0 fails and
            // returns, while pageIndex 1 with pageSize 20 passes through unchanged. No upper bound
            // is set.
            addValidator(RangeValidator("pageIndex", pageIndex).setMin(1))
            addValidator(RangeValidator("pageSize", pageSize).setMin(1))
            if (!isValid) return
        }
        ShopManager.getMyWareHouseItems(params, pageIndex, pageSize, apiCallback, meta)
    }

    @JvmOverloads
    @JvmStatic
    fun getMyLimit(
        extraData: Map<String, Any>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getMyLimit", NcDomain.NcShop_GetMyLimit)

        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            // extraData is only logged. With no validators added, only Validate's own checks stand
            // between the caller and ShopManager.
            setLog("extraData=%s", extraData)
            if (!isValid) return
        }
        ShopManager.getMyLimit(extraData, apiCallback, meta)
    }

    @JvmOverloads
    @JvmStatic
    fun registerMyLimit(
        limitId: String?,
        extraData: Map<String, Any>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "registerMyLimit", NcDomain.NcShop_RegisterMyLimit)

        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            setLog("extraData=%s", extraData)
            // limitId!! below depends on this validator ending the call when limitId is null.
            addValidator(NotEmptyValidator("limitId", limitId))
            if (!isValid) return
        }
        ShopManager.registerMyLimit(
            limitId!!,
            extraData,
            apiCallback,
            meta
        )
    }

    @JvmOverloads
    @JvmStatic
    fun getLimits(callback: NcCallback?, metaData: MetaData? = null) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getLimits", NcDomain.NcShop_GetLimits)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            if (!isValid) return
        }
        ShopManager.getLimits(apiCallback, meta)
    }

    /**
     * Deprecated toward NcShop.getGameGoodsList. displayKey and currencyGroupId must both pass
     * before the force-unwraps on the delegate line.
     */
    @Deprecated(message = "유사한 역할을 하는 API로 통합 대체되었습니다.",
        ReplaceWith("NcShop.getGameGoodsList"))
    @JvmOverloads
    @JvmStatic
    fun getGameGoodsListForDisplay(
        displayKey: String?,
        currencyGroupId: String?,
        extraData: Map<String, Any>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getGameGoodsListForDisplay", NcDomain.NcShop_GetGameGoodsListForDisplay)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            setLog("extraData=%s", extraData)
            addValidator(NotEmptyValidator("displayKey", displayKey))
            addValidator(NotEmptyValidator("currencyGroupId", currencyGroupId))
            if (!isValid) return
        }

        ShopManager.getGameGoodsListForDisplay(displayKey!!, currencyGroupId!!, extraData, apiCallback, meta)
    }


    @JvmOverloads
    @JvmStatic
    fun getMySubscriptions(callback: NcCallback?, metaData: MetaData? = null) {

        val meta = MetaData.get(metaData).setApiInfo(TAG, "getMySubscriptions", NcDomain.NcShop_GetMySubscriptions)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            if (!isValid) return
        }
        ShopManager.getMySubscriptions(apiCallback, meta )

    }

    @JvmOverloads
    @JvmStatic
    fun getSubscriptions(callback: NcCallback?, metaData: MetaData? = null) {

        val meta = MetaData.get(metaData).setApiInfo(TAG, "getSubscriptions", NcDomain.NcShop_GetSubscriptions)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            if (!isValid) return
        }
        ShopManager.getSubscriptions(apiCallback, meta)

    }


    /**
     * Also deprecated toward NcShop.getGameGoodsList. options is only logged, and goodsKeys must
     * pass its validator before goodsKeys!! below.
     */
    @Deprecated(message = "유사한 역할을 하는 API로 통합 대체되었습니다.",
                ReplaceWith("NcShop.getGameGoodsList"))
    @JvmOverloads
    @JvmStatic
    fun getMarketGoods(
        goodsKeys: List<String>?,
        options: Map<String, Any?>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {

        val meta = MetaData.get(metaData).setApiInfo(TAG, "getMarketGoods", NcDomain.NcShop_GetMarketGoods)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            setLog("options=%s", options)
            addValidator(NotEmptyValidator("goodsKeys", goodsKeys))
            if (!isValid) return
        }
        ShopManager.getMarketGoods(goodsKeys!!, options, apiCallback, meta)

    }

    @JvmOverloads
    @JvmStatic
    fun getGameGoodsList(
        goodsKeys: List<String>?,
        extraData: Map<String, Any?>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {

        val meta = MetaData.get(metaData).setApiInfo(TAG, "getGameGoodsList", NcDomain.NcShop_GetGameGoodsList)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            // goodsKeys is logged but not validated, so null or empty keys reach ShopManager
            // unchanged as a nullable argument.
            setLog("goodsKeys=%s, extraData=%s", goodsKeys, extraData)
            if (!isValid) return
        }
        ShopManager.getGameGoodsList(goodsKeys, extraData, apiCallback, meta)

    }

    @JvmOverloads
    @JvmStatic
    fun getMyGameGoodsPolicy(
        goodsKeys: List<String>?,
        extraData: Map<String, Any?>?,
        callback: NcCallback?,
        metaData: MetaData? = null
    ) {
        val meta = MetaData.get(metaData).setApiInfo(TAG, "getMyGameGoodsPolicy", NcDomain.NcShop_GetMyGameGoodsPolicy)
        val apiCallback = ApiLogHelper.wrap(callback, meta) as NcCallback

        with (Validate(apiCallback, meta)) {
            // Same shape as getGameGoodsList: the inputs are logged and forwarded as nullable, and
            // apiCallback goes straight to ShopManager without a busy check.
            setLog("goodsKeys=%s, extraData=%s", goodsKeys, extraData)
            if (!isValid) return
        }
        ShopManager.getMyGameGoodsPolicy(goodsKeys, extraData, apiCallback, meta)

    }

}
