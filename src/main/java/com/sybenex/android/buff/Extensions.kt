package com.sybenex.android.buff

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Outline
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Runs block on the main dispatcher while the view is attached: a detach cancels it and the next
// attach starts it again, so a holder's listener neither outlives its screen nor stops for good.
fun View.launchWhileAttached(block: suspend CoroutineScope.() -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        private var job: Job? = null

        override fun onViewAttachedToWindow(v: View) {
            job?.cancel()
            job = CoroutineScope(Dispatchers.Main).launch(block = block)
        }

        override fun onViewDetachedFromWindow(v: View) {
            job?.cancel()
            job = null
        }
    })
}

// Taps closer together than this count as one (a double tap must not open a screen twice).
private const val SINGLE_CLICK_INTERVAL = 500L

fun View.setOnSingleClickListener(context: Context, onClick: (View) -> Unit) {
    // Starts one interval back so that the very first tap always passes.
    var lastClickTime = SystemClock.elapsedRealtime() - SINGLE_CLICK_INTERVAL
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SINGLE_CLICK_INTERVAL) {
            lastClickTime = now
            onClick(view)
        }
    }
}

fun View.roundAll(radius: Float) = clipRounded(radius, 0f, 0f)

// The outline reaches past the bottom edge by the radius, so only the top corners show rounded.
fun View.roundTop(radius: Float) = clipRounded(radius, 0f, radius)

fun View.roundBottom(radius: Float) = clipRounded(radius, radius, 0f)

private fun View.clipRounded(radius: Float, overTop: Float, overBottom: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, -overTop.toInt(), view.width, view.height + overBottom.toInt(), radius)
        }
    }
    clipToOutline = true
}

/**
 * Runs success with the activity behind this context (unwrapping themed/wrapped contexts), or fail
 * when there is none.
 */
fun Context?.isActivity(success: (Activity) -> Unit, fail: () -> Unit) {
    var context = this
    while (context !is Activity && context is ContextWrapper) {
        context = context.baseContext
    }
    if (context is Activity) success(context) else fail()
}

fun Context?.isActivity(success: (Activity) -> Unit) = isActivity(success, {})

// The same calls written with the context as first argument; on the JVM they would clash with the
// extension forms, hence their own names there.
@JvmName("isActivityOf")
fun isActivity(context: Context?, success: (Activity) -> Unit, fail: () -> Unit) = context.isActivity(success, fail)

@JvmName("isActivityOf")
fun isActivity(context: Context?, success: (Activity) -> Unit) = context.isActivity(success, {})

/**
 * Moves to item like setCurrentItem(item, true), but the page slides over duration ms (a fake drag
 * of the page size times the item distance).
 */
fun ViewPager2.setCurrentItem(item: Int, duration: Long) {
    val pageSize = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) width else height
    val distance = pageSize * (item - currentItem)
    // A drag in progress (the user's or an earlier slide) keeps the pager; this move is skipped.
    if (distance == 0 || !beginFakeDrag()) return
    var dragged = 0
    ValueAnimator.ofInt(0, distance).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Int
            // In a left-to-right pager, a negative drag offset moves forward.
            fakeDragBy(-(value - dragged).toFloat())
            dragged = value
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }
        })
        start()
    }
}

/**
 * Calls onClicked when a tap ends on the field's right (end) compound drawable, such as a clear
 * icon; other taps reach the field as usual.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    setOnTouchListener { view, event ->
        val icon = compoundDrawables[2] ?: compoundDrawablesRelative[2]
        if (event.action == MotionEvent.ACTION_UP && icon != null &&
            event.x >= view.width - view.paddingRight - icon.bounds.width()
        ) {
            onClicked(this)
            true
        } else {
            false
        }
    }
}
