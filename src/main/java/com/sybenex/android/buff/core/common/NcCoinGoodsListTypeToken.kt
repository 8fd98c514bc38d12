/*
 * Captures the generic type List<NcCoinGoods> so Gson can deserialize it despite type erasure.
 */
package com.sybenex.android.buff.core.common

import com.google.gson.reflect.TypeToken
import com.sybenex.android.buff.core.model.NcCoinGoods

internal class NcCoinGoodsListTypeToken : TypeToken<List<NcCoinGoods>>()
