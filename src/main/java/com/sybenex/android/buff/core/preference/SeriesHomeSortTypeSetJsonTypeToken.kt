/*
 * Captures a nullable mutable Int-to-Int map type so Gson can deserialize it.
 */
package com.sybenex.android.buff.core.preference

import com.google.gson.reflect.TypeToken

class SeriesHomeSortTypeSetJsonTypeToken : TypeToken<MutableMap<Int, Int>?>()
