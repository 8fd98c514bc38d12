/*
 * Captures the generic type ArrayList<OrderDatumInput> so that Gson can deserialize lists of it.
 */
package com.sybenex.android.buff.feature.common

import com.google.gson.reflect.TypeToken
import com.sybenex.android.buff.core.model.OrderDatumInput

import java.util.ArrayList

class OrderDatumListTypeToken : TypeToken<ArrayList<OrderDatumInput>>()
