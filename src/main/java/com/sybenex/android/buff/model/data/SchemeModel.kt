/*
 * Bundles a route type, optional view class, regex text and string parameters as one record.
 */
package com.sybenex.android.buff.model.data

import com.sybenex.android.buff.util.BFSchemeUtils

data class SchemeModel(
    var routeType: BFSchemeUtils.Route,
    var viewClass: Class<*>? = null,
    var regexValue: String,
    var params: Map<String, String>
)
