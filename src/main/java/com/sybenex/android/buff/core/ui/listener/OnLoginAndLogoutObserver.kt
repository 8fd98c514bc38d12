/*
 * Observer called with no arguments after a login and after a logout, one method each.
 */
package com.sybenex.android.buff.core.ui.listener

interface OnLoginAndLogoutObserver {

    fun onLogined()

    fun onLoggedOut()

}
