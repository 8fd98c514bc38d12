/*
 * Styles an EditText from NcStyle. Hint and text colors are set once at construction. The
 * background is a StateListDrawable that generateDrawable rebuilds each time applyEditTextType
 * changes the type. A focused field shows a box stroked with the focus line color, and an enabled
 * field that is not focused shows either a transparent background or the input box from
 * getEditTextBackground.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.graphics.drawable.DrawableCompat
import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.Utils

class NcEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditText(context, attrs) {
    private var editTextType = EditTextType.NORMAL

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        initEditTextStyle()
    }

    /**
     * Only the background is rebuilt, so text and hint colors keep the values from
     * initEditTextStyle, and NcStyle is read again at this point.
     */
    fun applyEditTextType(editTextType: EditTextType) {
        this.editTextType = editTextType
        background = generateDrawable()
    }

    private fun initEditTextStyle() {
        setHintTextColor(NcStyle.get().textContentColor)
        setTextColor(NcStyle.get().textTitleColor)
        background = generateDrawable()
    }

    private fun getEditTextBackground(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(NcStyle.get().inputFieldBoxColor)

        // The border is added only for the LIGHT theme; other themes get the fill alone.
        if (NcStyle.get().themeType == NcStyle.Type.LIGHT) {
            setStroke(Utils.dpToPx(context, LINE_WIDTH.toFloat()), NcStyle.get().scrollLineColor)
        }
    }.let {
        DrawableCompat.wrap(it)
    }

    private fun generateDrawable(): Drawable {
        val shape = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(NcStyle.get().inputFieldBoxColor)
            setStroke(Utils.dpToPx(context, LINE_WIDTH.toFloat()), NcStyle.get().focusLineColor)
        }

        // The focused entry comes first, so it beats enabled; a disabled field that is not focused
        // matches neither entry.
        return when (editTextType) {
            EditTextType.TRANSPARENT -> {
                StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_focused), DrawableCompat.wrap(shape))
                    addState(intArrayOf(android.R.attr.state_enabled), ColorDrawable(Color.TRANSPARENT))
                }
            }
            else -> {
                StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_focused), DrawableCompat.wrap(shape))
                    addState(intArrayOf(android.R.attr.state_enabled), getEditTextBackground())
                }
            }
        }
    }

    enum class EditTextType {
        TRANSPARENT, NORMAL
    }

    companion object {
        /**
         * A width in dp; Utils.dpToPx turns it into the pixel stroke for both borders.
         */
        private const val LINE_WIDTH = 1
    }
}
