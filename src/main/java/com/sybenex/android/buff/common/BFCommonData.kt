package com.sybenex.android.buff.common

object BFCommonData {
    /**
     * Viewer View Type
     */
    var viewType = 2

    var isShowNetworkWarningAlertDialog = false
    // 다운로드 경고창 플래그

    var isPrevOrNextBtnClicked = false
    // 이전, 다음화 이동 플래그

    var isLoginWithSSoCalled = false
    // SSO 로그인 호출 플래그

    var viewerPosition = 0

    /**
     * Inverse of setReverseViewerPosition: with maxCount 10 and viewerPosition 3, this returns 7.
     */
    fun getReverseViewerPosition(maxCount: Int): Int {
        return maxCount - viewerPosition
    }

    fun setReverseViewerPosition(value: Int, maxCount: Int) {
        viewerPosition = maxCount - value
    }

    const val HOME_URL = "comics.example"
}
