/*
 * Callbacks for home scroll and swipe events, toggling user input and top-button visibility.
 */
package com.sybenex.android.buff.core.ui.listener

interface HomeScrollCallbackListener {
    fun onHomeScrolled()
    fun onSwipeChange()
    fun setUserInputEnabled(isUserInputEnabled: Boolean)
    fun setVisibleTopButton(isVisible: Boolean)
}
