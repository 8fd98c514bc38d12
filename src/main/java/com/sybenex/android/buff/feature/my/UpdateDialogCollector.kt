/*
 * Responds to each Unit event by showing an alert dialog saying the feature needs a newer app
 * version, with update and cancel button labels. Its listener centers the title and message on
 * init and sends the user to the market on confirm; cancel keeps the default listener behavior.
 */
package com.sybenex.android.buff.feature.my

import android.content.DialogInterface
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 현재 앱 버전이 기능을 지원하지 않을 때 업데이트 다이얼로그를 표시하는 collector.
 *
 * - "업데이트" 버튼 클릭 시 마켓으로 이동합니다.
 *
 * @param activity 코인 내역 Activity
 */
internal class UpdateDialogCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BFAlertDialogUtils.show(
            activity,
            null,
            activity.getString(R.string.str_common_feature_not_support_app_version),
            activity.getString(R.string.str_common_button_update),
            activity.getString(R.string.str_common_button_cancel),
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    // Runs the default init first so the alignment change is applied on top of it.
                    super.onInit(defaultDialog)
                    defaultDialog.apply {
                        setTitleMessageTextAlignmentCenter()
                    }
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // The market is opened before the default confirm handling, whose result is
                    // returned unchanged.
                    BFUtils.onGoGoogleMarket(activity)
                    return super.onClickOk(dialog, which)
                }
            })

    }
}
