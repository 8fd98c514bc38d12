package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ScrollTop
import kotlin.jvm.internal.Ref

/**
 * 스크롤 상단 명령 전파기.
 *
 * 선택된 탭 인덱스와 직전 선택 탭과 같은지 여부를 EventBus로 전송한다.
 */
internal class ScrollTopPublisher(
    private val tabIndex: Ref.IntRef,
    private val activity: MainActivity,
) {
    /**
     * Reads tabIndex.element at call time. When both values are 2, isCurrentTab is true.
     */
    suspend fun publish() {
        EventBus.publish(
            ScrollTop(
                tabIndex = tabIndex.element,
                isCurrentTab = activity.beforeTabIndex == tabIndex.element
            )
        )
    }
}
