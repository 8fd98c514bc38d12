/*
 * Holds mutable app-wide state shared by every caller: a view type, a viewer position and several
 * UI flags.
 */
package com.sybenex.android.buff.core.common

/**
 *  공통적으로 사용되는 글로벌 사용되는 멤버변수를 관리하는 클래스
 */

object BFCommonData {
    var viewType = 2
    var viewerPosition = 0

    const val HOME_URL = "service.example"

    var isPrevOrNextBtnClicked = false
    var isLoginWithSSoCalled = false
    var isShowNetworkWarningAlertDialog = false

    /**
     * Counts the position from the end, so maxCount 10 and position 3 give 7; the setter below
     * reverses the same mapping.
     */
    fun getReverseViewerPosition(maxCount: Int): Int {
        return maxCount - viewerPosition
    }

    fun setReverseViewerPosition(value: Int, maxCount: Int) {
        viewerPosition = maxCount - value
    }
}
