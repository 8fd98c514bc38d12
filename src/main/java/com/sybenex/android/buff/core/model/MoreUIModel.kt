/*
 * Pairs an integer view type with an optional item type and title, both defaulting to null.
 */
package com.sybenex.android.buff.core.model

data class MoreUIModel(
    var viewType: Int,
    var itemType: String? = null,
    var title: String? = null
)
