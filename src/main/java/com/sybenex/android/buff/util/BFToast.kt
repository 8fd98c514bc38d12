/*
 * Shows custom toast views by attaching an inflated layout to the current Activity's decor view
 * and removing it after a timed fade. Every live toast view is tracked in toastList and every
 * pending removal in subscriptions, and both are shared across all activities. clear uses them to
 * tear down one Activity's toasts early. When the custom path throws, show falls back to a
 * platform Toast.
 */
package com.sybenex.android.buff.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

object BFToast {
    private val toastList = ArrayList<View>()
    /**
     * CompositeDisposable.clear disposes the held subscriptions but keeps the container usable, so
     * show still works after clear.
     */
    private val subscriptions by lazy { CompositeDisposable() }

    fun show(context: Context?, msg: String) {
        context?.run {
            val topActivityName = BFUtils.getTopActivityName(this)
            // Returns without showing anything when the topmost activity's name does not end with
            // this context's class name, as when a background Activity asks for a toast. A null
            // name lets it through.
            if (topActivityName != null && !topActivityName.endsWith(this.javaClass.simpleName)) {
                return
            }
            try {
                val view = LayoutInflater.from(this).inflate(R.layout.layout_bf_toast, null)

                // Only the first toast on screen starts transparent and fades in. Toasts added
                // while others are visible appear at full opacity at once.
                if (toastList.size == 0) {
                    view.alpha = 0.0f
                }

                (view.findViewById<AppCompatTextView>(R.id.toastMessageTextView)).text =
                    msg
                // A non-Activity context gets an inflated view, but nothing is attached or
                // scheduled, so no toast appears.
                if (this is Activity) {
                    when (this.javaClass.simpleName) {
                        "BFWebViewActivity" -> {
                            val params =
                                view.findViewById<LinearLayout>(R.id.toastBoxLayout).layoutParams as LinearLayout.LayoutParams
                            // This screen gets a bottom margin from BFLayoutUtils.toDp(80, …) and
                            // the screens in the next branch from 68. Any other screen keeps the
                            // layout's own margin.
                            params.bottomMargin = BFLayoutUtils.toDp(80, this)
                            view.findViewById<LinearLayout>(R.id.toastBoxLayout).layoutParams =
                                params
                        }
                        "SplashActivity", "MoreSettingActivity", "MyViewAllActivity", "MoreCouponActivity" -> {
                            val params =
                                view.findViewById<LinearLayout>(R.id.toastBoxLayout).layoutParams as LinearLayout.LayoutParams
                            params.bottomMargin = BFLayoutUtils.toDp(68, this)
                            view.findViewById<LinearLayout>(R.id.toastBoxLayout).layoutParams =
                                params
                        }
                    }
                    toastList.add(view)
                    (window.decorView as ViewGroup).addView(view)
                    if (view.alpha == 0.0f) {
                        view.animate().alpha(1.0f).setDuration(200L)
                    }

                    var disposable: Disposable? = null
                    // Timeline: visible for 2000 ms, then a 200 ms fade-out, then removal after
                    // another 200 ms, about 2.4 s in all. The fade-out and the removal are observed
                    // on the main thread because they touch the view.
                    disposable = Observable.just(1)
                        .delay(2000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            view.animate().alpha(0.0f).setDuration(200L)
                        }
                        .delay(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { t ->
                            disposable?.run {
                                // The finished subscription removes itself from subscriptions
                                // before the view is detached, so completed toasts do not pile up
                                // there.
                                subscriptions.remove(this)
                            }
                            (window.decorView as ViewGroup).removeView(view)
                            toastList.remove(view)
                        }
                    subscriptions.add(disposable)
                }
            } catch (ex: Exception) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun clear(context: Context?) {
        context?.run {
            subscriptions.clear()
            // Iterates over a copy because toastList.remove inside the loop would otherwise change
            // the list being walked.
            for (view in toastList.toList()) {
                if (this is Activity) {
                    try {
                        // Only toasts attached to this Activity's window are removed. Views
                        // belonging to other activities stay in toastList.
                        if (view.parent === window.decorView) {
                            view.animation?.cancel()
                            view.clearAnimation()
                            (window.decorView as ViewGroup).removeView(view)
                            toastList.remove(view)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
