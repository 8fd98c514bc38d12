package com.sybenex.android.buff.activity

import android.animation.Animator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * 자동 스크롤 애니메이션이 끝나면 200ms 후 아래 동작을 수행한다.
 * - 자동 스크롤 시작(관찰 가능한 스트림 구독을 통한다)
 * - 애니메이션 리셋
 */
class AutoScrollAnimationListener(
    private val activity: ViewerActivity
) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) = Unit

    override fun onAnimationEnd(animation: Animator?) {
        // The 200 ms delay runs on a computation thread. Results switch back to the main thread
        // before the activity calls, restarting the scroll and then resetting the animation.
        Observable.just(1)
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                activity.startAutoScroll()
                activity.resetAutoScrollAnimation()
            }
    }

    override fun onAnimationCancel(animation: Animator?) = Unit

    override fun onAnimationStart(animation: Animator?) = Unit
}
