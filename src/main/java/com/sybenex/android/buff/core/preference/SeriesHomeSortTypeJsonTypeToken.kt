/*
 * Captures a nullable read-only Int-to-Int map type so Gson can deserialize it.
 */
package com.sybenex.android.buff.core.preference

import com.google.gson.reflect.TypeToken

class SeriesHomeSortTypeJsonTypeToken : TypeToken<Map<Int, Int>?>()
