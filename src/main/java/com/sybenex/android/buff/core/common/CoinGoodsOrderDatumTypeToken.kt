/*
 * Captures the generic type ArrayList<OrderDatumInput> so Gson can deserialize it despite type
 * erasure.
 */
package com.sybenex.android.buff.core.common

import com.google.gson.reflect.TypeToken
import com.sybenex.android.buff.core.model.OrderDatumInput

internal class CoinGoodsOrderDatumTypeToken: TypeToken<ArrayList<OrderDatumInput>>()
