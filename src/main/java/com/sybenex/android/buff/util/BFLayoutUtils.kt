/*
 * Converts between pixels and density-independent units using the density from the given context's
 * display metrics, and adds small view helpers: hiding the soft keyboard, filling a container with
 * a vertical list of bulleted help rows, and measuring the default display in dp. The methods keep
 * no state. createHelpContents is the only one that schedules later work: it reveals its list
 * after a short delay on the main thread.
 */
package com.sybenex.android.buff.util

import android.content.Context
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

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.sybenex.android.buff.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

object BFLayoutUtils {

    /**
     * Divides by an adjusted density, not the raw one. Density 1 becomes 4, 1.5 becomes 3 and 2
     * becomes 4, while any other density is used as is, so 40 px at density 2 gives 40 / 4 = 10.
     */
    fun pxToDp(context: Context, px: Float): Float {
        var multiwithDp = context.resources.displayMetrics.density
        multiwithDp =
            when (multiwithDp) {
                1f -> multiwithDp * 4f
                1.5f -> multiwithDp * 2f
                2f -> multiwithDp * 2f
                else -> multiwithDp
            }

        return px / multiwithDp

    }


    /**
     * Treats the receiver as dp and returns pixels, truncated toward zero: 10 at density 2.625
     * gives 26.25, so 26.
     */
    fun Int.toDp(context: Context): Int =
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
          context.resources.displayMetrics
        ).toInt()

    fun dpToPx(context: Context,  dp: Float): Float {

        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

        return px

    }

    /**
     * Does nothing when the input method service is unavailable; the flag value 0 adds no extra
     * hide conditions.
     */
    fun hideKeyboard(context: Context, view: View) {
        val inputManager: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun createHelpContents(
        context: Context,
        viewGroup: ViewGroup,
        list: List<String>,
        isColorChange: Boolean = false
    ) {
        // Replaces whatever the container held, so repeated calls do not stack lists.
        viewGroup.removeAllViews()
        val contentsLayout = LinearLayout(context)
        // The list starts hidden and is made visible 100 ms after being attached, by the delayed
        // subscription at the end.
        contentsLayout.visibility = View.GONE
        val contentsLayoutParams =
            LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
            )
        contentsLayout.orientation = LinearLayout.VERTICAL
        contentsLayout.layoutParams = contentsLayoutParams

        list.forEach {
            var contents = it
            val helpText = LayoutInflater.from(context).inflate(R.layout.layout_help_text_item, null)
            // A leading dash marks a sub-item. Only the first dash is stripped, so "-a-b" shows
            // "a-b", the marker becomes a dash and the row is indented by 10 dp. Other rows get a
            // middle-dot marker with no indent.
            if (contents.startsWith("-")) {
                contents = contents.replaceFirst("-", "")
                helpText.findViewById<AppCompatTextView>(R.id.startPointTextView).text = "-"
                (helpText.findViewById<AppCompatTextView>(R.id.startPointTextView).layoutParams as ConstraintLayout.LayoutParams).marginStart =
                    dpToPx(context, 10f).toInt()
            } else {
                helpText.findViewById<AppCompatTextView>(R.id.startPointTextView).text = "\u00b7"
                (helpText.findViewById<AppCompatTextView>(R.id.startPointTextView).layoutParams as ConstraintLayout.LayoutParams).marginStart =
                    0
            }
            // When set, each string is parsed as HTML so markup such as color tags takes effect;
            // otherwise it is shown as plain text.
            if (isColorChange) {
                // The overload with flags exists from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helpText.findViewById<AppCompatTextView>(R.id.helpDescriptionTextView).text =
                        Html.fromHtml(contents, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    helpText.findViewById<AppCompatTextView>(R.id.helpDescriptionTextView).text =
                        Html.fromHtml(contents)
                }
            } else {
                if (!isColorChange) helpText.findViewById<AppCompatTextView>(R.id.helpDescriptionTextView).text =
                    contents
            }
            contentsLayout.addView(helpText)
        }
        viewGroup.addView(contentsLayout)
        // The reveal is observed on the main thread because it changes a view's visibility.
        Observable.just(1)
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                contentsLayout.visibility = View.VISIBLE
            }

    }

    /**
     * Reads the default display's size in pixels and converts width and height through px2dip, so
     * each axis is rounded to a whole dp.
     */
    fun getScreenDp(context: Context): PointF {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)


        val dp = PointF()
        dp.x = px2dip(context, outMetrics.widthPixels.toFloat()).toFloat()
        dp.y = px2dip(context, outMetrics.heightPixels.toFloat()).toFloat()
        return dp
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest whole number: 1080 px at
     * density 2.625 is 411.43, plus 0.5 is 411.93, giving 411.
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()

    }

    /**
     * Uses the same rounding as px2dip in the opposite direction: 10 dp at density 2.625 is 26.25,
     * plus 0.5 truncates to 26.
     */
    fun dip2px(ctx: Context, dipValue: Float): Int {
        var scale: Float? = ctx.resources.displayMetrics.density
        return (dipValue * scale!! + 0.5f).toInt()

    }

}
