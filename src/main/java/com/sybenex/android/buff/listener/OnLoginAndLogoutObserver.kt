package com.sybenex.android.buff.listener

interface OnLoginAndLogoutObserver {

    fun onLogined()

    fun onLoggedOut()

}
