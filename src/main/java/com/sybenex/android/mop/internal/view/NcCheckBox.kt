/*
 * Draws the checkbox mark from NcStyle colors over a transparent background. A StateListDrawable
 * shows a confirm-colored circle with a check mark when the box is pressed or checked. Otherwise,
 * while enabled, it shows the base icon tinted with the cancel color.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.core.graphics.drawable.DrawableCompat
import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.utils.ResourceUtils

class NcCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CheckBox(context, attrs) {
    init {
        background = ColorDrawable(Color.TRANSPARENT)
        setButtonDrawable(generateStateListDrawable())
    }

    private fun generateCheckOffDrawable(): Drawable =
        ResourceUtils.getDrawableFromResource(context, "ncmop_ic_check_base").apply {
            DrawableCompat.setTint(this, NcStyle.get().buttonCancelColor)
        }


    /**
     * The oval is the first layer, so the check mark icon is drawn on top of it.
     */
    private fun generateCheckOnDrawable(): Drawable {
        val shape = GradientDrawable().apply {
            setShape(GradientDrawable.OVAL)
            setColor(NcStyle.get().buttonConfirmColor)
        }
        val oriDrawable = ResourceUtils.getDrawableFromResource(context, "ncmop_ic_check_mark")

        return LayerDrawable(arrayOf(shape, oriDrawable))
    }

    /**
     * Entries match in order, so pressed and checked win over plain enabled; a disabled, unchecked
     * box matches none of the three.
     */
    private fun generateStateListDrawable(): StateListDrawable {
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), generateCheckOnDrawable())
            addState(intArrayOf(android.R.attr.state_checked), generateCheckOnDrawable())
            addState(intArrayOf(android.R.attr.state_enabled), generateCheckOffDrawable())
        }
    }
}
