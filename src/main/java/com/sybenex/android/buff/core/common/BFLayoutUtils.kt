/*
 * Converts between pixel and density-independent sizes using the display metrics of the Context
 * passed in. It also measures the screen, hides the soft keyboard, builds bulleted help lists and
 * clears RecyclerView decorations. No method keeps state between calls. getScreenDp and
 * isSmallDisplayWidth chain through px2dip, while createHelpContents and getScreenWidthPx take
 * their sizes from dpToPx. Each extension has a plain companion under its own JVM name that just
 * delegates to it.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.os.Build
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.databinding.LayoutHelpTextItemBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BFLayoutUtils {

    /**
     * Divides px by the display density after scaling some densities: 1.0 becomes 4.0, 1.5 and 2.0
     * are doubled, and any other density is used as is. For example, 30px at density 1.5 gives 30
     * / 3 = 10.
     */
    fun pxToDp(context: Context, px: Float): Float{
        var density = context.resources.displayMetrics.density
        if(density == 1.0f){
            density *= 4.0f
        }else if(density == 1.5f){
            density *= 2
        }else if(density == 2.0f){
            density *= 2.0f
        }
        return px / density
    }

    /**
     * Converts this dp count to pixels through TypedValue, and toInt truncates. For example, 10dp
     * at density 2.625 is 26.25 and returns 26.
     */
    fun Int.toDp(context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    // Most callers use the plain form toDp(dp, context); the JVM name keeps it apart from the extension.
    @JvmName("toDpValue")
    fun toDp(dp: Int, context: Context): Int = dp.toDp(context)

    /**
     * Returns the unrounded pixel value as a float, unlike dip2px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Replaces every child of viewGroup with one hidden vertical LinearLayout holding one inflated
     * row per string, then makes it visible about 100 ms later on the main thread. An empty list
     * still adds the empty container.
     */
    fun createHelpContents(
        context: Context,
        viewGroup: ViewGroup,
        list: List<String>,
        isColorChange: Boolean = false
    ) {
        viewGroup.removeAllViews()
        val linearLayout = LinearLayout(context)
        linearLayout.visibility = View.GONE
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = layoutParams

        list.forEach { text ->
            var helpText = text
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_help_text_item, null)
            val itemBinding = LayoutHelpTextItemBinding.bind(itemView)
            // A string starting with a dash loses its first dash, shows it as the marker and is
            // indented 10dp. Any other string gets a middle-dot marker with no indent.
            if (helpText.startsWith("-")) {
                helpText = helpText.replaceFirst("-", "")
                itemBinding.startPointTextView.text = "-"
                (itemBinding.startPointTextView.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                    dpToPx(context, 10f).toInt()
            } else {
                itemBinding.startPointTextView.text = "·"
                (itemBinding.startPointTextView.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                    0
            }
            // With isColorChange set, the text is parsed as HTML, and the mode-taking overload is
            // used from API 24 on.
            if (isColorChange) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    itemBinding.helpDescriptionTextView.text = Html.fromHtml(helpText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    itemBinding.helpDescriptionTextView.text = Html.fromHtml(helpText)
                }
            } else {
                if (isColorChange.not()) {
                    itemBinding.helpDescriptionTextView.text = helpText
                }
            }
            linearLayout.addView(itemView)
        }
        viewGroup.addView(linearLayout)
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            linearLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the default display's pixel metrics and converts width and height to rounded dp
     * through px2dip.
     */
    fun getScreenDp(context: Context): PointF {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return PointF(px2dip(context, outMetrics.widthPixels.toFloat()).toFloat(), px2dip(context, outMetrics.heightPixels.toFloat()).toFloat())
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest dp. For example, 1080px at density
        // 2.625 is 411.43 and returns 411.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Takes the real display width in pixels, halves it, treats that half as dp, converts it back
     * to pixels and then applies percent. For example, 1080px at density 3 gives 540dp, then
     * 1620px, and 50 percent returns 810. A percent of 0 returns 0.
     */
    fun getScreenWidthPx(context: Context, percent: Float): Float {
        var windowWidth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A context without a display of its own (as the host's activities are) falls back to
            // the window manager's display.
            val windowContext = runCatching { context.display }.getOrNull()
                ?: (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val windowSize = Point()
            // If no display is found, the point stays at 0,0 and the width is 0.
            windowContext?.getRealSize(windowSize)
            windowWidth = windowSize.x
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val windowSize = Point()
            display?.getRealSize(windowSize)
            windowWidth = windowSize.x
        }
        val widthPx = dpToPx(context, windowWidth / 2F)
        return if (percent != 0f) {
            widthPx * (percent / 100)
        } else 0f
    }

    fun RecyclerView.clearDecorations() {
        if (itemDecorationCount > 0) {
            // Removing from the last index downward keeps the indices still to be visited valid
            // while decorations are removed.
            for (i in itemDecorationCount - 1 downTo 0) {
                removeItemDecorationAt(i)
            }
        }
    }

    // Callers use the plain form clearDecorations(recyclerView); the JVM name keeps it apart from the extension.
    @JvmName("clearDecorationsOf")
    fun clearDecorations(recyclerView: RecyclerView) = recyclerView.clearDecorations()

    fun isSmallDisplayWidth(context: Context): Boolean {
        val screen = getScreenDp(context)
        // A screen width of 320dp or less counts as small.
        return  screen.x <= 320f
    }
}
