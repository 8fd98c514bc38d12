package com.sybenex.android.buff.feature.series

// No-op callback used by showPopup
internal object ShowPopupFirstCallback : ((Int, Int) -> Unit) {
    
    /**
     * Both arguments are ignored, so every call does nothing.
     */
    override fun invoke(position: Int, type: Int) {
    
    }
}
