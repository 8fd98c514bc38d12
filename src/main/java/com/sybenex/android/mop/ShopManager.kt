/*
 * Provides the SDK's shop features as a singleton: each entry either shows a refund dialog or
 * sends a ShopRequest over HTTP. Every entry first runs checkCommonError, and when that returns
 * true the failure has already been sent to the callback, so the method returns at once. Requests
 * read the stored session, and for some the game account id or NcEnvironment's pgId, at call time.
 * They pass a listener from getHttpRequestListener, which turns the HttpResponse into an NcResult
 * for the caller's callback, with errors tagged by meta.apiDomain.
 */
package com.sybenex.android.mop

import android.content.Context
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.HttpResponse
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.apigate.requests.ShopRequest
import com.sybenex.android.mop.extensions.logd
import com.sybenex.android.mop.internal.CommonRefundAlertDialog
import com.sybenex.android.mop.internal.CommonRefundRestrictionDialog
import com.sybenex.android.mop.utils.NcResultBuilder
import org.json.JSONObject

object ShopManager : BaseManager() {

	/**
	 * Shorthand used by every entry point except getGameGoodsList, so for them a null or empty
	 * session counts as an error.
	 */
	private fun checkCommonErrorWithSession(domain: Int, callback: NcCallback?): Boolean {
		return checkCommonError(domain, true, callback)
	}

	/**
	 * private method 중 callback을 user에게 전달하는 경우(async) return true
	 * error가 존재할 경우 return true
	 */
	private fun checkCommonError(domain: Int, checkSession: Boolean, callback: NcCallback?): Boolean {
		logd("check common error")
		// Initialization is checked before the session, so an uninitialized SDK reports
		// NOT_INITIALIZED even when no session exists either.
		if (!NcPlatformSdk.isInitialized()) {
			sendInitializeError(domain, NcError.Error.NOT_INITIALIZED, callback)
			return true
		}

		// A null or empty stored session runs the internal logout, which is left to report to the
		// callback; with checkSession false this step is skipped.
		if (checkSession && NcPreference.getSession().isNullOrEmpty()) {
			logoutInternalWithCallback(domain, callback)
			return true
		}
		return false
	}

	/**
	 * Builds the shared listener. On success, response.data goes to buildSuccess. On error, the
	 * response first goes through checkSessionError with the same meta, and only when that calls
	 * back is the error result built with meta.apiDomain. With a null callback nothing is
	 * delivered, though checkSessionError still runs.
	 */
	private fun getHttpRequestListener(
			callback: NcCallback?,
			meta: MetaData): BaseHttpRequest.Listener {
		return object : BaseHttpRequest.Listener {
			override fun onResponse(response: HttpResponse) {
				callback?.onCompleted(NcResultBuilder.buildSuccess(response.data))
			}

			override fun onError(response: HttpResponse) {
				checkSessionError(response, object : BaseManager.CheckSessionCallback {
					override fun onCompleted(response: HttpResponse) {
						callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
					}
				}, meta)
			}
		}
	}

	/**
	 * Shows the refund alert set to displayType. The callback fires only when the dialog is
	 * dismissed, not when it appears, and gets a success object whose status field holds
	 * dialog.getResult() as read at that moment.
	 */
	internal fun showAbnormalRefundAlert(context: Context, displayType: Int, callback: NcCallback?, meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}
		val dialog = CommonRefundAlertDialog.build(context)
		dialog.setDisplayType(displayType)
		dialog.setOnDismissListener {
			callback?.onCompleted(NcResultBuilder.buildSuccess(NcJSONObject().apply {
				put("status", dialog.getResult())
			}))
		}
		dialog.show()
	}

	/**
	 * Like showAbnormalRefundAlert but with no display type; dismissal completes with
	 * buildSuccess() and no payload.
	 */
	internal fun showAbnormalRefundRestriction(context: Context, callback: NcCallback?, meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}
		val dialog = CommonRefundRestrictionDialog.build(context)
		dialog.setOnDismissListener { callback?.onCompleted(NcResultBuilder.buildSuccess()) }
		dialog.show()
	}

	internal fun getPaymentGoodsQuotas(
			goodsKeys: List<String>,
			extraData: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		// The session is read here, just after the check above confirmed it is non-empty, and is
		// sent with the request.
		val request = ShopRequest.getPaymentGoodsQuota(
				goodsKeys,
				extraData,
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getGameGoodsQuotas(
			goodsIds: List<String>,
			currencyGroupId: String,
			extraData: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		val request = ShopRequest.getGameGoodsQuota(
				goodsIds,
				currencyGroupId,
				extraData,
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getAbnormalRefundPolicyInfo(callback: NcCallback?, meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		// Policy info comes from the getRebillingCount request, and the listener hands its
		// response data through unchanged.
		val request = ShopRequest.getRebillingCount(
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getMyWareHouseItems(
			params: JSONObject?,
			pageIndex: Int,
			pageSize: Int,
			callback: NcCallback?,
			meta: MetaData) {

		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		// pageIndex and pageSize are forwarded as given, with no range check here, so any value,
		// including 0 or a negative one, reaches the request builder.
		val request = ShopRequest.getMyWareHouseItems(
				params,
				pageIndex,
				pageSize,
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getMyLimit(
			extraData: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {

		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}
		// Besides the session, limit requests send the stored game account id as it stands;
		// registerMyLimit adds limitId after it.
		val request = ShopRequest.getMyLimit(
				NcPreference.getGameAccountId(),
				extraData,
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun registerMyLimit(
			limitId: String,
			extraData: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {

		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}
		val request = ShopRequest.registerMyLimit(
				NcPreference.getGameAccountId(),
				limitId,
				extraData,
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta)
		)
		request.execute(meta)
	}

	internal fun getLimits(callback: NcCallback?, meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		val request = ShopRequest.getLimits(
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getGameGoodsListForDisplay(
			displayKey: String,
			currencyGroupId: String,
			extraData: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		val request = ShopRequest.getGoodsListForDisplay(
				displayKey,
				currencyGroupId,
				extraData,
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getMySubscriptions(callback: NcCallback?, meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		val request = ShopRequest.getMySubscriptions(
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getSubscriptions(callback: NcCallback?, meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		// The subscription catalog, market goods, game goods and goods policy requests also send
		// pgId from NcEnvironment, while getMySubscriptions sends only the session.
		val request = ShopRequest.getSubscriptions(
				NcEnvironment.get().pgId,
				NcPreference.getSession(),
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getMarketGoods(
			goodsKeys: List<String>,
			options: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		val request = ShopRequest.getMarketGoods(
				NcEnvironment.get().pgId,
				NcPreference.getSession(),
				goodsKeys,
				options,
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getGameGoodsList(
			goodsKeys: List<String>?,
			extraData: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {
		// The only entry that passes checkSession false. An uninitialized SDK still fails, but a
		// missing session neither triggers logout nor stops the call, and the request goes out
		// with whatever getSession returns, which may be null or empty.
		if (checkCommonError(meta.apiDomain, false, callback)) {
			return
		}

		val request = ShopRequest.getGameGoodsList(
				NcEnvironment.get().pgId,
				NcPreference.getSession(),
				goodsKeys,
				extraData,
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}

	internal fun getMyGameGoodsPolicy(
			goodsKeys: List<String>?,
			extraData: Map<String, Any?>?,
			callback: NcCallback?,
			meta: MetaData) {
		if (checkCommonErrorWithSession(meta.apiDomain, callback)) {
			return
		}

		val request = ShopRequest.getMyGameGoodsPolicy(
				NcEnvironment.get().pgId,
				NcPreference.getSession(),
				goodsKeys,
				extraData,
				getHttpRequestListener(callback, meta))
		request.execute(meta)
	}
}
