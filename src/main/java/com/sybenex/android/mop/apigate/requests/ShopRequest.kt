/*
 * Builds NcHttpRequest objects for the shop endpoints: warehouse items, purchase quotas, purchase
 * limits, rebilling count, subscriptions and goods lists. Each method wraps the session string in
 * a SESSION NcAccessToken and builds an NcJSONObject from the caller's data plus its own fixed
 * keys. It then hands a method code, path, body and listener to NcHttpRequest and returns the
 * request without sending it. Code 1 (Volley's POST value) sends the object as the body. Code 0
 * (GET) either sends a body, moves the object into the URL query through Utils.addParameterToUrl,
 * or sends nothing. No state is shared between calls except the TAG used for logging.
 */
package com.sybenex.android.mop.apigate.requests

import android.text.TextUtils
import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcEnvironment
import com.sybenex.android.mop.NcHttpRequest
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.extensions.loge
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ShopRequest {
    private val TAG: String = ShopRequest::class.java.simpleName

    /**
     * Pages through the caller's warehouse items by sending the caller's filter params together
     * with the page position as a POST body.
     */
    internal fun getMyWareHouseItems(
        params: JSONObject?, pageIndex: Int, pageSize: Int, session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        var param: NcJSONObject
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        // A null params or one that NcJSONObject cannot take falls back to an empty object, so the
        // paging keys below are still sent.
        if (params != null) {
            try {
                param = NcJSONObject(params)
            } catch (e: JSONException) {
                loge(TAG, "JSONException", e)
                param = NcJSONObject()
            }
        } else {
            param = NcJSONObject()
        }
        // These keys are written after the caller's params, so they are the last values set for
        // page_index and page_size.
        param.put("page_index", pageIndex)
        param.put("page_size", pageSize)
        return NcHttpRequest(
            1, "/mobile_warehouse/v1.0/my/items", param,
            session, listener
        )
    }

    /**
     * Asks for purchase quotas of store goods, named by keys within the current pg_id. It posts to
     * the same path as getGameGoodsQuota, but that method names goods by goods_ids and a currency
     * group instead.
     */
    internal fun getPaymentGoodsQuota(
        goodsKeys: List<String>?,
        extraData: Map<String, Any?>?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val token = NcAccessToken(NcAccessToken.Type.SESSION, session)

        var post: NcJSONObject
        // The caller's extraData is the base of the body. If converting it throws JSONException,
        // the body starts empty and only the fixed keys below go out. The same pattern is used in
        // the methods that follow.
        try {
            post = NcJSONObject(Utils.mapToJson(extraData))
        } catch (e: JSONException) {
            loge(TAG, "JSONException", e)
            post = NcJSONObject()
        }

        val environment: NcEnvironment = NcEnvironment.get()

        // pg_id comes from the global NcEnvironment, not from the caller, and is written after
        // extraData.
        post.put("pg_id", environment.pgId)
        post.put("pg_goods_keys", JSONArray(goodsKeys))


        return NcHttpRequest(
            1,
            "/mobile_limit/v1.0/me/purchase_quota",
            post,
            token,
            listener
        )
    }

    /**
     * Game-side quota query: the body is extraData plus goods_ids as a JSON array and
     * currency_group_id, posted to the shared purchase_quota path.
     */
    internal fun getGameGoodsQuota(
        goodsIds: List<String>?, currencyGroupId: String?, extraData: Map<String, Any?>?,
        session: String?, listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        var post: NcJSONObject
        try {
            post = NcJSONObject(Utils.mapToJson(extraData))
        } catch (e: JSONException) {
            loge(TAG, "JSONException", e)
            post = NcJSONObject()
        }

        post.put("goods_ids", JSONArray(goodsIds))
        post.put("currency_group_id", currencyGroupId)
        return NcHttpRequest(
            1,
            "/mobile_limit/v1.0/me/purchase_quota",
            post, session, listener
        )
    }

    /**
     * Reads the caller's limits for one game account with code 0, while still passing the built
     * object as the body. registerMyLimit uses the same path with code 1.
     */
    internal fun getMyLimit(
        gameAccountId: String?,
        extraData: Map<String, Any?>?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        var post: NcJSONObject
        try {
            post = NcJSONObject(Utils.mapToJson(extraData))
        } catch (e: JSONException) {
            loge(TAG, "JSONException", e)
            post = NcJSONObject()
        }

        post.put("game_account_id", gameAccountId)
        return NcHttpRequest(
            0, "/mobile_limit/v1.0/me/limits", post,
            session, listener
        )
    }

    /**
     * Registers limitId for gameAccountId by posting both keys on top of extraData.
     */
    internal fun registerMyLimit(
        gameAccountId: String?,
        limitId: String?,
        extraData: Map<String, Any?>?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        var post: NcJSONObject
        try {
            post = NcJSONObject(Utils.mapToJson(extraData))
        } catch (e: JSONException) {
            loge(TAG, "JSONException", e)
            post = NcJSONObject()
        }

        post.put("limit_id", limitId)
        post.put("game_account_id", gameAccountId)
        return NcHttpRequest(
            1, "/mobile_limit/v1.0/me/limits", post,
            session, listener
        )
    }

    /**
     * Lists all limits; the body is an empty NcJSONObject rather than null.
     */
    internal fun getLimits(session: String?, listener: BaseHttpRequest.Listener): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        val post = NcJSONObject()

        return NcHttpRequest(
            0, "/mobile_limit/v1.0/limits", post,
            session, listener
        )
    }

    /**
     * Takes no parameters, so the body is null.
     */
    internal fun getRebillingCount(session: String?, listener: BaseHttpRequest.Listener): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        return NcHttpRequest(
            0,
            "/mpay/v1.0/payments/rebilling/count", null, session, listener
        )
    }

    /**
     * The object built here is both encoded into the URL query and passed as the body argument, so
     * display_key and currency_group_id appear in both.
     */
    internal fun getGoodsListForDisplay(
        displayKey: String?, currencyGroupId: String?,
        extraData: Map<String, Any?>?, session: String?, listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        var post: NcJSONObject
        try {
            post = NcJSONObject(Utils.mapToJson(extraData))
        } catch (e: JSONException) {
            loge(TAG, "JSONException", e)
            post = NcJSONObject()
        }

        post.put("display_key", displayKey)
        post.put("currency_group_id", currencyGroupId)
        val url =
            Utils.addParameterToUrl("/mobile_goods/v1.0/display_policies/goods", post)

        return NcHttpRequest(
            0, url, post, session, listener
        )
    }

    internal fun getMySubscriptions(session: String?, listener: BaseHttpRequest.Listener): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        return NcHttpRequest(
            0,
            "/mpay/v1.0/subscription/me/subscriptions", null, session, listener
        )
    }

    /**
     * pg_id is sent only as a query parameter, for example pgId 5 gives
     * /mpay/v1.0/subscription/policies with pg_id=5 added by Utils.addParameterToUrl.
     */
    internal fun getSubscriptions(pgId: Int, session: String?, listener: BaseHttpRequest.Listener): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        val params = NcJSONObject()
        params.put("pg_id", pgId)

        val url =
            Utils.addParameterToUrl("/mpay/v1.0/subscription/policies", params)
        return NcHttpRequest(
            0, url, null, session, listener
        )
    }

    internal fun getMarketGoods(
        pgId: Int, session: String?, goodsKeys: List<String>?,
        options: Map<String, Any?>?, listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        // Starting from an empty object means a JSONException from options leaves post empty
        // instead of unset.
        var post = NcJSONObject()
        try {
            post = NcJSONObject(Utils.mapToJson(options))
        } catch (e: JSONException) {
            loge(TAG, "JSONException", e)
        }

        // goodsKeys must be non-null, since !! throws NullPointerException otherwise. The keys are
        // comma-joined, for example ["A","B"] becomes "A,B".
        post.put("pg_goods_keys", TextUtils.join(",", goodsKeys!!))

        // pgId becomes a path segment, for example 12 gives /mobile_goods/v1.0/stores/12/goods,
        // and post is then appended as the query.
        val url = String.format("/mobile_goods/v1.0/stores/%s/goods", pgId)
        val urlWithParams = Utils.addParameterToUrl(url, post)

        return NcHttpRequest(
            0, urlWithParams, null, session, listener
        )
    }

    /**
     * Shares getGameGoodsParams with getMyGameGoodsPolicy; the two differ only in path. All
     * parameters go in the URL and the body is null.
     */
    internal fun getGameGoodsList(
        pgId: Int,
        session: String?,
        goodsKeys: List<String>?,
        extraData: Map<String, Any?>?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val token = NcAccessToken(NcAccessToken.Type.SESSION, session)
        val url = Utils.addParameterToUrl(
            "/goods/v2.0/goods", getGameGoodsParams(pgId, goodsKeys, extraData?.toMutableMap())
        )

            return NcHttpRequest(
                0, url, null, token, listener)
    }

    internal fun getMyGameGoodsPolicy(
        pgId: Int,
        session: String?,
        goodsKeys: List<String>?,
        extraData: Map<String, Any?>?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val token = NcAccessToken(NcAccessToken.Type.SESSION, session)
        val url = Utils.addParameterToUrl(
            "/goods/v2.0/me/goods/policy", getGameGoodsParams(pgId, goodsKeys, extraData?.toMutableMap())
        )

        return NcHttpRequest(
            0, url, null, token, listener
        )
    }


    /**
     * Builds the query object for the goods v2.0 calls. For example, pgId 7, keys ["a","b"] and
     * extra data {pg_id: 9, lang: "en"} yield pg_goods_keys "a,b", pg_id 7 and lang "en".
     */
    private fun getGameGoodsParams(
        pgId: Int,
        goodsKeys: List<String>?,
        params: Map<String, Any?>?
    ): NcJSONObject {
        val urlParams = NcJSONObject()

        // A null or empty key list adds neither pg_goods_keys nor pg_id, so pgId is then not sent
        // at all.
        if (goodsKeys?.isNotEmpty() == true) {
            var keys = goodsKeys.joinToString(",")
            urlParams.put("pg_goods_keys", keys)
            urlParams.put("pg_id", pgId)
        }

        // copy the extra data, except pg_id, into the url parameters
        params?.let {
            urlParams.apply {
                // Only pg_id is filtered out of the extra data. Any other key, including
                // pg_goods_keys, is put after the joined keys and so is written last.
                it.filter { it.key != "pg_id" }.apply {
                    forEach {
                        put(it.key, it.value)
                    }
                }
            }
        }
        return urlParams
    }
}
