/*
 * Subclassing TypeToken keeps Map<Int, Int> available to Gson at runtime.
 */
package com.sybenex.android.buff.model.preference

import com.google.gson.reflect.TypeToken

internal class SeriesHomeSortJsonToken: TypeToken<Map<Int, Int>>() { }
