package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Intent

//viewer 하단 추천에서 다른 뷰어 선택한 경우 activity 닫고 result 처리
internal class CloseWithResult(
    private val data: Intent
) : (Activity) -> Unit {
    /**
     * The result has to be set before finish so it reaches the caller.
     */
    override fun invoke(activity: Activity) {
        activity.setResult(300, data)
        activity.finish()
    }
}
