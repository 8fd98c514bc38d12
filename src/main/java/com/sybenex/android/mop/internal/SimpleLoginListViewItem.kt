package com.sybenex.android.mop.internal

/**
 * One saved account in the simple login list. accountType picks the label shown beside the name
 * (0 none; 2 to 5 a service label).
 */
class SimpleLoginListViewItem {
    var userId: String? = null
    var loginType: String? = null
    var displayName: String? = null
    var memo: String? = null
    var accountType: Int = 0
    var isOnline: Boolean = false
}
