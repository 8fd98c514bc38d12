package com.sybenex.android.buff.feature.common

import com.google.gson.reflect.TypeToken
import com.sybenex.android.buff.core.model.NcCoinGoods

/** NC 코인 상품 목록 역직렬화용 TypeToken */
class NcCoinGoodsListTypeToken: TypeToken<List<NcCoinGoods>>()
