/*
 * Captures a nullable read-only String-keyed map type with nullable values for Gson.
 */
package com.sybenex.android.buff.core.preference

import com.google.gson.reflect.TypeToken

class EpisodeFollowUpSetTypeToken : TypeToken<Map<String, String?>?>()
