/*
 * Builds a Button whose background, text color and corner shape come from the shared NcStyle
 * colors. The constructor styles it as a rounded confirm button. applyButtonType stores a new type
 * and corner layout, then rebuilds the style through applyButtonStyle, which asks generateDrawable
 * for one shape per state and tints each. The corner helpers choose the physical corner from
 * ResourceUtils.isRtl, and setEnabled keeps the text color matched to the enabled state.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import androidx.core.graphics.drawable.DrawableCompat
import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.utils.ResourceUtils

class NcButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Button(context, attrs, defStyleAttr) {
    private var buttonType = ButtonType.CONFIRM
    private var radiusType = RadiusType.FULL

    /**
     * The fields above are declared first, so they already hold CONFIRM and FULL when this first
     * styling runs.
     */
    init {
        applyButtonStyle()
    }

    private fun applyButtonStyle() {
        // Each call returns a fresh shape, so each state keeps its own tint.
        val buttonNormalDrawable = generateDrawable()
        val buttonPressedDrawable = generateDrawable()
        val buttonDisableDrawable = generateDrawable()

        // Every type except CANCEL, which leaves only CONFIRM, takes the confirm colors.
        when (buttonType) {
            ButtonType.CANCEL -> {
                DrawableCompat.setTint(buttonNormalDrawable, NcStyle.get().buttonCancelColor)
                DrawableCompat.setTint(buttonPressedDrawable, NcStyle.get().buttonCancelPressedColor)
                DrawableCompat.setTint(buttonDisableDrawable, NcStyle.get().buttonCancelDisabledColor)
            }
            else -> {
                DrawableCompat.setTint(buttonNormalDrawable, NcStyle.get().buttonConfirmColor)
                DrawableCompat.setTint(buttonPressedDrawable, NcStyle.get().buttonConfirmPressedColor)
                DrawableCompat.setTint(buttonDisableDrawable, NcStyle.get().buttonConfirmDisabledColor)
            }
        }

        @Suppress("DEPRECATION")
        val states = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), buttonPressedDrawable)
            addState(intArrayOf(android.R.attr.state_enabled), buttonNormalDrawable)
            addState(intArrayOf(-android.R.attr.state_enabled), buttonDisableDrawable)
        }
        background = states
        // Chosen once from the current enabled state; later changes go through setEnabled.
        setTextColor(if (isEnabled) NcStyle.get().textButtonColor else NcStyle.get().buttonDisabledTextColor)
        gravity = Gravity.CENTER
        isAllCaps = false
    }

    /**
     * Radii pass through Utils.dpToPx, so FULL rounds every corner by BUTTON_RADIUS of 2 dp and
     * the bottom layouts use DIALOG_RADIUS of 5 dp.
     */
    private fun generateDrawable(): Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        val buttonCornerRadius = Utils.dpToPx(context, BUTTON_RADIUS).toFloat()
        val dialogCornerRadius = Utils.dpToPx(context, DIALOG_RADIUS).toFloat()

        // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // BOTTOM fills only the last four values.
        when (radiusType) {
            RadiusType.BOTTOM -> {
                shape.cornerRadii =
                    floatArrayOf(0f, 0f, 0f, 0f, dialogCornerRadius, dialogCornerRadius, dialogCornerRadius, dialogCornerRadius)
            }
            RadiusType.BOTTOM_LEFT -> {
                setBottomLeftCornerRadii(shape, dialogCornerRadius)
            }
            RadiusType.BOTTOM_RIGHT -> {
                setBottomRightCornerRadii(shape, dialogCornerRadius)
            }
            // No radius is set, so all corners stay square.
            RadiusType.SQUARE -> {
            }
            else -> shape.cornerRadius = buttonCornerRadius
        }
        // Wrapped so DrawableCompat can tint it on older API levels too.
        return DrawableCompat.wrap(shape)
    }

    /**
     * Left-to-right rounds indices 4 and 5 (bottom-right); RTL rounds 6 and 7 (physical
     * bottom-left), keeping the corner on the trailing side.
     */
    private fun setBottomRightCornerRadii(shape: GradientDrawable, dialogCornerRadius: Float) {
        shape.cornerRadii = if (ResourceUtils.isRtl()) {
            floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                0f,
                0f,
                dialogCornerRadius,
                dialogCornerRadius
            )
        } else {
            floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                dialogCornerRadius,
                dialogCornerRadius,
                0f,
                0f
            )
        }
    }

    /**
     * Mirror of setBottomRightCornerRadii, keeping the rounded corner on the leading side.
     */
    private fun setBottomLeftCornerRadii(shape: GradientDrawable, dialogCornerRadius: Float) {
        shape.cornerRadii = if (ResourceUtils.isRtl()) {
            floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                dialogCornerRadius,
                dialogCornerRadius,
                0f,
                0f
            )
        } else {
            floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                0f,
                0f,
                dialogCornerRadius,
                dialogCornerRadius
            )
        }
    }

    /**
     * Both fields are set before the rebuild, and the rebuild also resets the text color from the
     * current enabled state.
     */
    fun applyButtonType(buttonType: ButtonType, radiusType: RadiusType) {
        this.buttonType = buttonType
        this.radiusType = radiusType
        applyButtonStyle()
    }

    /**
     * The state list background follows the new state on its own, so only the text color is set by
     * hand.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            setTextColor(NcStyle.get().textButtonColor)
        } else {
            setTextColor(NcStyle.get().buttonDisabledTextColor)
        }
    }

    companion object {
        private const val BUTTON_RADIUS = 2f
        private const val DIALOG_RADIUS = 5f
    }

    enum class ButtonType {
        CONFIRM, CANCEL
    }

    enum class RadiusType {
        FULL,
        BOTTOM,
        BOTTOM_LEFT, // RTL 언어를 대응할때는 항상 좌우를 맞춰서 처리해주세요.
        BOTTOM_RIGHT,
        SQUARE
    }
}
