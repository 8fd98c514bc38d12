/*
 * Subclassing TypeToken preserves the generic type Map<String, String> for Gson at runtime.
 */
package com.sybenex.android.buff.model.preference

import com.google.gson.reflect.TypeToken

internal class EpisodeFollowUpTypeToken: TypeToken<Map<String, String>>() { }
