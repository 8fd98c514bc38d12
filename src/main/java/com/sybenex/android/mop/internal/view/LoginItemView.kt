/*
 * Builds a provider login button inside a LoginItemView that already exists in a layout. Builder
 * finds that view by id name and collects the shape, label and guest options. build then runs
 * createUI, which inflates a square or oval layout, adds it, styles its background and sets the
 * provider icon. For guests, createUI also swaps the background for a pressed/enabled selector.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.utils.ResourceUtils
import java.util.Locale

class LoginItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    enum class Shape {
        SQUARE,
        OVAL
    }

    init {
        ResourceUtils.setResource(context)
    }

    private fun createUI(
        providerName: String,
        shape: Shape?,
        displayText: String?,
        guestEnabled: Boolean
    ) {
        // Nothing is built when the inflater service is null; the service object itself is unused,
        // since inflation goes through ResourceUtils.
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)?.let {
            // A null shape falls through to the square layout, the same as SQUARE.
            val v = when (shape) {
                Shape.OVAL -> ResourceUtils.getLayoutInflater(context, "ncmop_view_login_item_oval", null)
                else -> ResourceUtils.getLayoutInflater(context, "ncmop_view_login_item", null)
            }

            addView(v)

            val textView = v.findViewById<TextView>(ResourceUtils.getIdResId(context, "login_item_button_icon_text"))
            val imageView = v.findViewById<ImageView>(ResourceUtils.getIdResId(context, "login_item_button_icon_image"))
            val bgView = v.findViewById<NcLinearLayout>(ResourceUtils.getIdResId(context, "login_item_background"))

            when (shape) {
                Shape.OVAL -> {
                    // Read after addView, so the child holds this RelativeLayout's params;
                    // widening them to MATCH_PARENT stretches the oval across the parent.
                    val lp = v.layoutParams as LayoutParams
                    lp.width = LayoutParams.MATCH_PARENT
                    v.layoutParams = lp
                    bgView.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.LOGIN_OVAL)
                }
                else -> {
                    // Only the square layout gets displayText; on the oval it is ignored.
                    textView.text = displayText
                    bgView.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.LOGIN_BOX)
                }
            }

            // The drawable name comes from the lowercased provider name, so "Mail" looks up
            // ncmop_btn_login_mail; lowercasing uses the default locale.
            val providerRes = "ncmop_btn_login_${providerName.lowercase(Locale.getDefault())}"
            imageView.visibility = VISIBLE
            imageView.setImageResource(ResourceUtils.getDrawableResId(context, providerRes))

            if (guestEnabled) {
                when (shape) {
                    Shape.OVAL -> {
                        // Guest ovals show no icon, only the selector background.
                        imageView.visibility = GONE
                        // background selector
                        val bgSelector = StateListDrawable().apply {
                            // State sets are matched in insertion order, so pressed must come
                            // before enabled, or the enabled drawable would also cover presses.
                            addState(intArrayOf(android.R.attr.state_pressed), context.resources.getDrawable(
                                ResourceUtils.getDrawableResId(context, "ncmop_btn_bg_guest_pressed")))
                            addState(intArrayOf(android.R.attr.state_enabled), context.resources.getDrawable(
                                ResourceUtils.getDrawableResId(context, "ncmop_btn_bg_guest_enabled")))
                        }
                        bgView.background = bgSelector
                    }
                    else -> {
                        // Square guest buttons draw their own 2 dp rounded rectangles, darker when
                        // pressed, added in the same pressed-then-enabled order.
                        val bgSelector = StateListDrawable().apply {
                            addState(intArrayOf(android.R.attr.state_pressed), DrawableCompat.wrap(GradientDrawable().apply {
                                    setShape(GradientDrawable.RECTANGLE)
                                    setColor(Color.parseColor("#939393"))
                                    cornerRadius = Utils.dpToPx(context, 2f).toFloat()
                            }))
                            addState(intArrayOf(android.R.attr.state_enabled), DrawableCompat.wrap(GradientDrawable().apply {
                                    setShape(GradientDrawable.RECTANGLE)
                                    setColor(Color.parseColor("#b8b8b8"))
                                    cornerRadius = Utils.dpToPx(context, 2f).toFloat()
                            }))
                        }
                        bgView.background = bgSelector
                    }
                }
            }
        }
    }

    data class Builder(val view: View,
                       val id: String,
                       val providerName: String,
                       var guestEnabled: Boolean = false,
                       var displayText: String? = null,
                       var shape: Shape? = null) {

        /**
         * Looked up once when the Builder is created, so view must already contain a LoginItemView
         * under that id name.
         */
        val loginItemView: LoginItemView = view.findViewById(ResourceUtils.getIdResId(view.context, id))

        /**
         * Each call inflates and adds another child, so build once per view, after setting the var
         * options.
         */
        fun build(): LoginItemView {
            loginItemView.createUI(providerName, shape, displayText, guestEnabled)
            return loginItemView
        }
    }
}
