/*
 * Pairs a route type with an optional target Class, a regex string and string parameters.
 */
package com.sybenex.android.buff.core.model

import com.sybenex.android.buff.core.model.enums.BFSchemeRoute

/**
 * The params default is evaluated per construction, so instances never share one map.
 */
data class SchemeModel (
        var routeType: BFSchemeRoute,
        var viewClass: Class<*>? = null,
        var regexValue: String,
        var params: MutableMap<String, String> = mutableMapOf()
)
