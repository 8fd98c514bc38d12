/*
 * Reacts to the result of a series pin toggle. The paired callback gets the new pin state first,
 * then a toast matching that state is shown. Pinning also offers a push-setting guide, logs the
 * action and asks for an in-app review. In both states, a SeriesPin event is published and the
 * cached episode's pin score is written. Loading is ignored, and other results go to the shared
 * error handler.
 */
package com.sybenex.android.buff.feature.series

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesPin
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PostPinPairCollector(
    private val activity: ViewerActivity
): FlowCollector<Pair<((Boolean) -> Unit), BFResult<BFResponse<SeriesVO.Series.PostPin>>>> {
    override suspend fun emit(value: Pair<((Boolean) -> Unit), BFResult<BFResponse<SeriesVO.Series.PostPin>>>) {
        val (block, result) = value
        when (result) {
            is BFResult.Loading -> {

            }

            is BFResult.Success -> {
                result.data.result?.let {
                    block.invoke(it.isPin)
                    if (it.isPin) {
                        BFToast.show(activity, activity.getString(R.string.str_series_home_toast_like_series_complete))

                        // 푸시 설정 안내 팝업
                        BFPushUtils.showPushSettingGuidePopup(activity, seriesIdx = activity.seriesIdx) { deviceToken, active, type ->
                            val data = BFUtils.getBFEncryptAESCBC(activity, deviceToken)
                            // The device token is encrypted before posting. When encryption
                            // returns null, the push-device update is skipped without any message.
                            if (data != null) {
                                activity.viewerViewModel.postUpdatePushDevice(data, active, type)
                            }
                        }

                        // 뷰어 찜하기 action 데이터 전송
                        BFMapLog.sendMapLog(activity, "찜하기", "뷰어", "${activity.seriesIdx}_${activity.currentEpisodeIdx}")
                        activity.requestInAppReview()
                    } else {
                        BFToast.show(activity, activity.getString(R.string.str_series_home_toast_like_series_cancel))
                    }

                    // 찜 상태 변경 이벤트 전송
                    activity.lifecycleScope.launch {
                        // publish runs in a coroutine on the activity's lifecycleScope, so it is
                        // cancelled together with the activity instead of being tied to this
                        // collector.
                        EventBus.publish(SeriesPin(activity.seriesIdx, it.isPin))
                    }

                    // 현재 콘텐츠의 찜 상태 반영
                    activity.viewerViewModel.contents?.episode?.pin?.score = if (it.isPin) 1 else 0
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(result)
            }
        }
    }
}
