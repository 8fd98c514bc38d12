/*
 * Subclassing TypeToken exposes Map<Int, out Int> to Gson as a runtime type.
 */
package com.sybenex.android.buff.model.preference

import com.google.gson.reflect.TypeToken

internal class SeriesHomeSortTypeJsonToken: TypeToken<Map<Int, out Int>>() { }
