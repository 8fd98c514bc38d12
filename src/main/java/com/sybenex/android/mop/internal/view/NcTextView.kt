/*
 * Colors a TextView's text from the shared NcStyle palette according to a stored TextType, which
 * is TITLE at construction. A plain call sets one fixed color. The clickable variant installs a
 * pressed/unpressed color list whose unpressed color is the same type color.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import com.sybenex.android.mop.NcStyle

internal class NcTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var textType: TextType = TextType.TITLE

    init {
        this.setTextColor(generateTextColor())
    }

    fun applyTextType(textType: TextType) {
        this.textType = textType
        this.setTextColor(generateTextColor())
    }

    @JvmOverloads
    fun applyTextType(textType: TextType, clickable: Boolean, pressedColor: Int? = null) {
        if (!clickable) {
            applyTextType(textType)
        } else {
            // The type must be stored before the list is built, because the unpressed entry is
            // read from it through generateTextColor.
            this.textType = textType
            this.setTextColor(
                setTextColorStateList(
                    pressedColor ?: NcStyle.get().buttonConfirmColor
                )
            )
        }
    }

    private fun generateTextColor(): Int {
        return when (textType) {
            TextType.POINT -> NcStyle.get().textPointColor
            TextType.CONTENT -> NcStyle.get().textContentColor
            TextType.ERROR -> NcStyle.get().errorTextColor
            else -> NcStyle.get().textTitleColor
        }
    }


    private fun setTextColorStateList(pressedColor: Int): ColorStateList {
        // ColorStateList uses the first state set that matches, so the pressed entry has to come
        // before the not-pressed one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )

        val colors = intArrayOf(
            pressedColor,
            generateTextColor()
        )

        return ColorStateList(states, colors)
    }

    enum class TextType {
        TITLE, CONTENT, POINT, ERROR
    }
}
