package com.sybenex.android.mop.external

import android.app.Activity
import android.os.Bundle

import com.sybenex.android.mop.Utils

/**
 * Subclasses provide login and logout; clearCookies is a shared helper for provider sessions.
 */
abstract class BaseProviderBridge {

    protected abstract fun login(activity: Activity, params: Bundle)

    protected abstract fun logout()

    /**
     * 기존 웹뷰에 생성된 해당 provider의 Cookie를 삭제한다.
     *
     * "$domain", ".$domain" 각각에 대해 scheme 없는 형태와 https 형태를 모두 지운다.
     */
    protected fun clearCookies(domain: String) {
        // All four variants are needed because a stored cookie may be keyed by any of them.
        Utils.clearCookiesForDomain(domain)
        Utils.clearCookiesForDomain(".$domain")
        Utils.clearCookiesForDomain("https://$domain")
        Utils.clearCookiesForDomain("https://.$domain")
    }

    /**
     * Reports only whether the operation succeeded.
     */
    interface Callback {
        fun onCompleted(result: Boolean)
    }
}
