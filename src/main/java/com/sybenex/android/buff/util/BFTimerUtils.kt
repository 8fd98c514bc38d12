/*
 * Runs a background refresh of app info every 30 minutes through one process-wide Timer held in
 * timerTask. startTimer creates and schedules it only when none exists, and cancelTimer stops it
 * and forgets it. reStartTimer chains the two, so the 30-minute countdown starts again from zero.
 */
package com.sybenex.android.buff.util

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Timer
import java.util.TimerTask

object BFTimerUtils {
    /**
     * 1000 ms × 60 × 30 = 1,800,000 ms. It is both the first delay and the period, so the first
     * request fires 30 minutes after the start.
     */
    private const val TIMER_PERIOD = (1000L * 60 * 30)
    private var timerTask: Timer? = null

    fun startTimer(context: Context?) {
        if (timerTask == null) {
            timerTask = Timer(false)
            timerTask?.schedule(object : TimerTask() {
                override fun run() {
                    context?.let {
                        var disposable: Disposable? = null
                        disposable = BFRemoteDataSourceImpl().getInfoApp(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { stringBFResponse ->
                                disposable?.dispose()
                            }
                    }
                }
            }, TIMER_PERIOD, TIMER_PERIOD)
        }
    }

    fun reStartTimer(context: Context?) {
        context?.let {
            if (timerTask == null) {
                startTimer(it)
            } else {
                cancelTimer()
                startTimer(it)
            }
        }
    }

    fun cancelTimer() {
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
    }
}
