/*
 * Shows a modal, untitled dialog on a transparent background holding a ProgressBar above an
 * optional text label, with setters for the label, the spinner and the layout direction. The
 * content is built once from the constructor through initialize, and show decides whether the
 * label is visible from its text at that moment. When the dialog was created from an Activity,
 * show registers lifecycle callbacks on the Application. These dismiss the dialog when an activity
 * whose class name matches the owner's is destroyed, and detaching from the window unregisters
 * them.
 */
package com.sybenex.android.mop.internal

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.sybenex.android.mop.NcEnvironment
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.utils.LogUtils

/**
 * style is a theme attribute such as those in Style, passed to the ProgressBar as its
 * defStyleAttr; the one-argument constructor uses progressBarStyle.
 */
public class ProgressSpinnerDialog constructor(context: Context, style: Int) : Dialog(context) {

    private lateinit var progress: ProgressBar
    private lateinit var textView: TextView
    private lateinit var layout: LinearLayout

    /**
     * One shared instance, so the unregister calls in onDetachedFromWindow and onActivityDestroyed
     * remove exactly what show registered.
     */
    private val activityLifecycleCallbacks by lazy { ActivityLifecycleCallbacks() }

    public constructor(context: Context) : this(context, android.R.attr.progressBarStyle)

    init {
        // Dialog keeps a theme wrapper as its context, so the activity is kept as the owner.
        if (context is Activity) setOwnerActivity(context)
        initialize(style)
    }

    /**
     * Each time the dialog gains focus, the window and the global immersive-mode flag from
     * NcEnvironment are handed to Utils.setSystemUI again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            Utils.setSystemUI(window, NcEnvironment.get().isImmersiveModeEnabled)
        }
    }

    /**
     * The window is set up before any content is added, because requestWindowFeature has to come
     * before addContentView; the transparent background leaves only the spinner and text over the
     * dimmed screen.
     */
    private fun initialize(style: Int) {
        // window 설정
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setDimBehind(true)

        // A single WRAP_CONTENT params object is shared by the bar, the label and the root layout.
        val layoutParam = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progress = ProgressBar(context, null, style).apply {
            this.layoutParams = layoutParam
        }
        textView = TextView(context).apply {
            // Stays hidden until show finds text set on it.
            visibility = View.GONE
            this.layoutParams = layoutParam
            setTextColor(Color.WHITE)
            // The default vertical layout puts the DEFAULT_PADDING gap above the text;
            // setOrientation moves it to the left side for HORIZONTAL.
            setPadding(0, Companion.DEFAULT_PADDING, 0, 0)
        }
        layout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(textView)
        }
        addContentView(layout, layoutParam)
    }

    /**
     * Toggles the window's dim flag; an IllegalArgumentException raised by the window is logged
     * and swallowed.
     */
    public fun setDimBehind(isDimBehind: Boolean) {
        try {
            if (isDimBehind) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        } catch (e: IllegalArgumentException) {
            LogUtils.w(TAG, "IllegalArgumentException: ", e)
        }
    }

    /**
     * Any value other than LinearLayout.HORIZONTAL gets the vertical padding; for example
     * HORIZONTAL puts 10 px to the left of the text so it sits beside the spinner.
     */
    public fun setOrientation(orientation: Int) {
        if (orientation == LinearLayout.HORIZONTAL) {
            textView.setPadding(Companion.DEFAULT_PADDING, 0, 0, 0)
        } else {
            textView.setPadding(0, Companion.DEFAULT_PADDING, 0, 0)
        }
        this.layout.orientation = orientation
    }

    public fun setProgressVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the text does not
        // move.
        progress.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    public override fun show() {
        // Visibility is decided here only, so changing the text while the dialog is showing does
        // not show or hide the label until show runs again.
        textView.visibility = if (TextUtils.isEmpty(textView.text)) View.GONE else View.VISIBLE
        try {
            // Any exception from showing the window or registering the callbacks is logged instead
            // of propagating to the caller.
            super.show()
            if (ownerActivity != null) {
                val application = ownerActivity!!.application
                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "Exception: ", e)
        }
    }

    /**
     * With no owner activity nothing was registered by show, so there is nothing to remove.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (ownerActivity != null) {
            val application = ownerActivity!!.application
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }
    }

    public fun setText(resId: Int) {
        textView.setText(resId)
    }

    public fun setText(text: String) {
        textView.text = text
    }

    public fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    public fun setTextColor(colors: ColorStateList) {
        textView.setTextColor(colors)
    }

    public fun setTextSize(size: Float) {
        textView.textSize = size
    }

    public fun setTextSize(unit: Int, size: Float) {
        textView.setTextSize(unit, size)
    }

    public class Style {
        companion object {
            public const val SMALL: Int = android.R.attr.progressBarStyleSmall
            public const val INVERSE: Int = android.R.attr.progressBarStyleInverse
            public const val SMALL_INVERSE: Int = android.R.attr.progressBarStyleSmallInverse
            public const val LARGE: Int = android.R.attr.progressBarStyleLarge
            public const val LARGE_INVERSE: Int = android.R.attr.progressBarStyleLargeInverse
            public const val NORMAL: Int = android.R.attr.progressBarStyle
        }
    }

    public fun setProgressDrawable(d: Drawable) {
        progress.apply { progressDrawable = d }
    }

    public fun setProgressDrawable(resId: Int) {
        progress.apply {
            progressDrawable = context.resources.getDrawable(resId)
        }
    }

    /**
     * Only onActivityDestroyed acts; the other overrides exist because the interface requires
     * them.
     */
    private inner class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (ownerActivity != null) {
                LogUtils.d(TAG, "onActivityDestroyed " +
                        "(Activity)mContext: ${ownerActivity!!.localClassName}, " +
                        "paramActivity: ${activity.localClassName}")
                // The check compares localClassName, so any destroyed activity of the owner's
                // class, not just the owner instance itself, dismisses the dialog.
                if (ownerActivity!!.localClassName != activity.localClassName) { //현재띄워져있는 activity 와 종료되는 activity 가 다르면 return
                    return
                }
            }
            // Dismisses the dialog and removes these callbacks from the Application so they stop
            // receiving further activity events.
            this@ProgressSpinnerDialog.dismiss()
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    companion object {
        private val TAG: String = ProgressSpinnerDialog::class.java.simpleName
        private const val DEFAULT_PADDING = 10
    }
}
