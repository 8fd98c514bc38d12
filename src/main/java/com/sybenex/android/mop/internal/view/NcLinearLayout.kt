/*
 * Gives this LinearLayout a background that is built in code from the current LinearLayoutType.
 * The colors come from NcStyle and the sizes from dp constants. init applies the POPUP default,
 * and applyLinearLayoutType replaces the whole background for a new type. Each call starts from
 * one fresh rectangular GradientDrawable and shapes or tints it per type. The two login types wrap
 * it in a StateListDrawable with a separate pressed layer.
 */
package com.sybenex.android.mop.internal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt

import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.extensions.dpToPx

import kotlin.math.roundToInt

@SuppressLint("Recycle")
internal class NcLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * POPUP is the default and is the only value left to the else branch of
     * applyLinearLayoutStyle.
     */
    enum class LinearLayoutType {
        POPUP, FULL_SCREEN, LINE, BOX, LINK_BOX, INNER_BOX, LOGIN_BOX, LOGIN_OVAL
    }

    private var linearLayoutType: LinearLayoutType = LinearLayoutType.POPUP

    init {
        applyLinearLayoutStyle()
    }

    /**
     * Also refreshes colors after a style change, because each call reads NcStyle again and builds
     * a new background.
     */
    fun applyLinearLayoutType(linearLayoutType: LinearLayoutType) {
        this.linearLayoutType = linearLayoutType
        applyLinearLayoutStyle()
    }

    private fun applyLinearLayoutStyle() {
        // This base rectangle is used directly by most branches; LOGIN_OVAL and LOGIN_BOX use it
        // only as their enabled layer.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }
        setBackgroundColor(Color.TRANSPARENT)

        background = when (linearLayoutType) {
            // FULL_SCREEN, LINE and INNER_BOX color the shape only through the tint on the wrapped
            // drawable, and they keep square corners.
            LinearLayoutType.FULL_SCREEN -> {
                DrawableCompat.wrap(drawable).also {
                    DrawableCompat.setTint(it, NcStyle.get().backgroundColor)
                }
            }

            LinearLayoutType.LINE -> DrawableCompat.wrap(drawable).also {
                DrawableCompat.setTint(it, NcStyle.get().scrollLineColor)
            }

            // BOX and LINK_BOX fill with boxColor through setColor. Their border is
            // scrollLineColor only in the LIGHT theme and transparent otherwise. LINK_BOX differs
            // from BOX only in its corner radius.
            LinearLayoutType.BOX -> {
                drawable.setColor(NcStyle.get().boxColor)
                drawable.setStroke(
                    Utils.dpToPx(context, LINE_WIDTH),
                    if (NcStyle.get().themeType == NcStyle.Type.LIGHT) NcStyle.get().scrollLineColor else Color.TRANSPARENT
                )
                DrawableCompat.wrap(drawable)
            }

            LinearLayoutType.LINK_BOX -> {
                drawable.cornerRadius = LINK_BOX_RADIUS.dpToPx(context)
                drawable.setColor(NcStyle.get().boxColor)
                drawable.setStroke(
                    Utils.dpToPx(context, LINE_WIDTH),
                    if (NcStyle.get().themeType == NcStyle.Type.LIGHT) NcStyle.get().scrollLineColor else Color.TRANSPARENT
                )
                DrawableCompat.wrap(drawable)
            }

            LinearLayoutType.INNER_BOX -> {
                DrawableCompat.wrap(drawable).also {
                    DrawableCompat.setTint(it, NcStyle.get().innerBoxColor)
                }
            }

            // Order matters: a pressed view is also enabled and the first matching entry wins, so
            // the pressed layer must come first. This class never makes itself clickable, so the
            // pressed layer shows only if the layout enters the pressed state.
            LinearLayoutType.LOGIN_OVAL -> {
                StateListDrawable().apply {
                    // The pressed layer is a separate oval with a flat fill and no stroke.
                    addState(intArrayOf(android.R.attr.state_pressed), DrawableCompat.wrap(GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(LOGIN_BOX_PRESSED_COLOR.toColorInt())
                    }))
                    // Reuses the base drawable and switches its shape from RECTANGLE to OVAL, with
                    // a white fill and a theme-dependent border.
                    addState(intArrayOf(android.R.attr.state_enabled), DrawableCompat.wrap(drawable.apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.WHITE)
                        setStroke(
                            LOGIN_OVAL_STROKE.dpToPx(context).roundToInt(),
                            if (NcStyle.get().themeType == NcStyle.Type.LIGHT) NcStyle.get().scrollLineColor else Color.TRANSPARENT
                        )
                    }))
                }
            }

            // Pairs layers the same way as LOGIN_OVAL, but as rounded rectangles; the base
            // drawable keeps its RECTANGLE shape and gets the same corner radius as the pressed
            // layer.
            LinearLayoutType.LOGIN_BOX -> {
                StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_pressed), DrawableCompat.wrap(GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(LOGIN_BOX_PRESSED_COLOR.toColorInt())
                        cornerRadius = LOGIN_BOX_RADIUS.dpToPx(context)
                    }))
                    addState(intArrayOf(android.R.attr.state_enabled), DrawableCompat.wrap(drawable.apply {
                        setColor(Color.WHITE)
                        cornerRadius = LOGIN_BOX_RADIUS.dpToPx(context)
                        setStroke(
                            LOGIN_BOX_STROKE.dpToPx(context).roundToInt(),
                            if (NcStyle.get().themeType == NcStyle.Type.LIGHT) NcStyle.get().scrollLineColor else Color.TRANSPARENT
                        )
                    }))
                }
            }

            else -> {
                // Reached only by POPUP, which gets a rounded rectangle tinted with boxColor.
                drawable.cornerRadius = DIALOG_RADIUS.dpToPx(context)
                DrawableCompat.wrap(drawable).also {
                    DrawableCompat.setTint(it, NcStyle.get().boxColor)
                }
            }
        }
    }

    /**
     * Sizes are in dp and converted to pixels where they are used. Float stroke widths go through
     * roundToInt because setStroke takes whole pixels.
     */
    companion object {
        private const val DIALOG_RADIUS = 5f
        private const val LOGIN_BOX_RADIUS = 2f
        private const val LINK_BOX_RADIUS = 2f
        private const val LOGIN_BOX_STROKE = 1f
        private const val LOGIN_OVAL_STROKE = 1f
        private const val LOGIN_BOX_PRESSED_COLOR = "#E5E5E5"
        private const val LINE_WIDTH = 1f
    }
}
