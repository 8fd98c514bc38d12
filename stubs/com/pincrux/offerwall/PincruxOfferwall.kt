/*
 * Stand-in for the Pincrux offerwall SDK (an ad service no registry serves). It keeps the settings
 * the free-charge screen gives it and hands back a view that says no offers are available; it
 * loads no ads and reaches no server.
 */
package com.pincrux.offerwall

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class PincruxOfferwall private constructor() {

    private var pubKey: String? = null
    private var userId: String? = null
    private var offerwallType = 0
    private var disableTermsPopup = false
    private var enableScrollTopButton = false
    private var offerwallView: TextView? = null

    fun init(context: Context, pubKey: String, userId: String) {
        this.pubKey = pubKey
        this.userId = userId
    }

    fun setOfferwallType(type: Int) {
        offerwallType = type
    }

    fun setDisableTermsPopup(disable: Boolean) {
        disableTermsPopup = disable
    }

    fun setEnableScrollTopButton(enable: Boolean) {
        enableScrollTopButton = enable
    }

    /**
     * The view lists no offers; [onClose] would be called if the user closed the list from inside,
     * which this view has no control for.
     */
    fun getPincruxOfferwallView(activity: Activity, onClose: () -> Unit): View {
        val view = TextView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
        }
        offerwallView = view
        refreshOfferwall()
        return view
    }

    /** Reloads the offer list, which here is always empty. */
    fun refreshOfferwall() {
        val view = offerwallView ?: return
        view.text = if (userId == null) NOT_INITIALIZED else NO_OFFERS
    }

    fun destroyView() {
        offerwallView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        offerwallView = null
    }

    companion object {
        private const val NO_OFFERS = "참여할 수 있는 광고가 없습니다."
        private const val NOT_INITIALIZED = "오퍼월이 초기화되지 않았습니다."

        private val shared by lazy { PincruxOfferwall() }

        @JvmStatic
        fun getInstance(): PincruxOfferwall = shared
    }
}
