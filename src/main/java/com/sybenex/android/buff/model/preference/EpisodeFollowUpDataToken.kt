/*
 * Subclassing TypeToken keeps Map<String, String> available to Gson at runtime.
 */
package com.sybenex.android.buff.model.preference

import com.google.gson.reflect.TypeToken

internal class EpisodeFollowUpDataToken: TypeToken<Map<String, String>>() { }
