/*
 * Shows custom toast messages by inflating a layout and attaching it straight to an activity
 * window's decor view, then removing it after a timed fade. show records each attached view in the
 * shared toastList, which both its removal coroutine and clear update. clear detaches at once the
 * toasts belonging to one activity. If show throws, the message falls back to a platform Toast.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.sybenex.android.buff.R
import com.sybenex.android.buff.databinding.LayoutBfToastBinding
import com.sybenex.android.buff.isActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BFToast {

    /**
     * Holds every toast view currently attached by show; its size decides whether a new toast
     * starts transparent and fades in.
     */
    val toastList = mutableListOf<View>()

    fun show(context: Context?, msg: String) {
        try {
            context?.let {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_bf_toast, null)
                val binding = LayoutBfToastBinding.bind(view)

                // Only the first toast fades in; stacked toasts appear immediately
                if (toastList.size == 0) {
                    view.alpha = 0f
                }
                binding.toastMessageTextView.text = msg
                context.isActivity {
                    // Matches on the runtime class simple name: these screens get a larger bottom
                    // margin (68 or 80 passed to BFLayoutUtils.toDp), while any other activity
                    // keeps the layout's own margin.
                    when (context.javaClass.simpleName) {
                        "SplashActivity",
                        "MoreSettingActivity",
                        "MyViewAllActivity",
                        "MoreCouponActivity" -> {
                            val layoutParams =
                                binding.toastBoxLayout.layoutParams as LinearLayout.LayoutParams
                            layoutParams.bottomMargin = BFLayoutUtils.toDp(68, context)
                            binding.toastBoxLayout.layoutParams = layoutParams
                        }
                        "BFWebViewActivity" -> {
                            val layoutParams =
                                binding.toastBoxLayout.layoutParams as LinearLayout.LayoutParams
                            layoutParams.bottomMargin = BFLayoutUtils.toDp(80, context)
                            binding.toastBoxLayout.layoutParams = layoutParams
                        }
                    }

                    toastList.add(view)
                    val rootView = it.window.decorView as ViewGroup
                    rootView.addView(view)

                    // Runs on the main thread because it touches views; a first toast fades in
                    // over 200 ms, holds 2000 ms and fades out over 200 ms, about 2.4 s in all.
                    CoroutineScope(Dispatchers.Main).launch {
                        if (view.alpha == 0f) {
                            view.animate()
                                .alpha(1f)
                                .setDuration(200)
                        }
                        delay(2000)
                        view.animate()
                            .alpha(0f)
                            .setDuration(200)
                        // Waits for the fade-out to finish before detaching the view.
                        delay(200)
                        val decorView = it.window.decorView as ViewGroup
                        decorView.removeView(view)
                        // List removal simply returns false when clear has already taken the view
                        // out.
                        toastList.remove(view)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from inflation, binding or the layout-param cast end here.
            Log.e("devUser", "show: exception = $e")
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Detaches, without fading, the toasts whose parent is this activity's decor view, iterating a
     * copy of toastList because entries are removed during the loop.
     */
    fun clear(context: Context?) {
        context?.let {
            context.isActivity { activity ->
                toastList.toList().forEach { toast ->
                    try {
                        if (toast.parent === activity.window.decorView) {
                            toast.animation?.cancel()
                            toast.clearAnimation()
                            val rootView = activity.window.decorView as ViewGroup
                            rootView.removeView(toast)
                            toastList.remove(toast)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
