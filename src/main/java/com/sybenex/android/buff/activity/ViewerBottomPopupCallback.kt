/*
 * Implements (Int, Int) -> Unit, so the viewer can use it as a plain function for bottom popup
 * events.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import com.sybenex.android.buff.util.BFMapLog

class ViewerBottomPopupCallback(
    private val activity: ViewerActivity
) : (Int, Int) -> Unit {

    // content 0: 팝업 클릭 로그 전송, 2: 선택된 시리즈 번호를 결과로 돌려주고 종료
    override fun invoke(content: Int, idx: Int) {
        when (content) {
            // When there is no popup item, an empty link is logged.
            0 -> BFMapLog.sendMapLog(activity, "click_viewer_popup", "curation", activity.mPopUpItem?.linkUrl ?: "")
            2 -> {
                // An idx of -1 is ignored and the activity stays open. Otherwise idx is returned
                // under "seriesIdx" with result code 300.
                if (idx != -1) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("seriesIdx", idx)
                    activity.setResult(300, returnIntent)
                    activity.finish()
                }
            }
            else -> null
        }
    }
}
