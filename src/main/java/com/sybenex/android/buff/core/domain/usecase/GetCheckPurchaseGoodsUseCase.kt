/*
 * Checks a goods purchase through BuyRepository, passing the goodsKey and disablePurchases values
 * from CheckPurchaseGoodsParameter by name. The flow runs on the IO dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.BuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCheckPurchaseGoodsUseCase @Inject constructor(
  val repository: BuyRepository
) : FlowUseCase<CheckPurchaseGoodsParameter, BFResult<BFResponse<JsonObject>>>() {

  override fun execute(parameters: CheckPurchaseGoodsParameter): Flow<BFResult<BFResponse<JsonObject>>> {
    // The response body is a Gson JsonObject that this use case returns unparsed, so callers have
    // to read its fields themselves.
    return repository.getCheckPurchaseGoodsCoroutine(
      goodsKey = parameters.goodsKey,
      disablePurchases = parameters.disablePurchases
    )
  }

}
