/*
 * Builds the icon shown by this ImageView from the current IconType and the style colors, and
 * rebuilds it whenever setIconDesign changes the type. Each type maps to one when branch in
 * setIcon. DROP_DOWN and LINK load a single tinted drawable. Every other type goes through
 * getStateDrawable, which makes a StateListDrawable with a normal and a pressed tint. Colors are
 * read from NcStyle only when an icon is built, so the image does not follow later style changes
 * on its own.
 */
package com.sybenex.android.mop.internal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt

import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.utils.ResourceUtils

@SuppressLint("AppCompatCustomView")
internal class NcIconImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Selects which resource and tint rule setIcon uses; each value is handled by exactly one when
     * branch.
     */
    enum class IconType {
        DELETE,
        DROP_DOWN,
        EDIT,
        SIMPLE_LOGIN_EDIT,
        CLOSE,
        COUNTRY,
        LINK,
        RIGHT,
        LEFT
    }

    /**
     * Defaults to EDIT, so a view inflated from XML shows the edit icon until setIconDesign is
     * called.
     */
    private var iconType: IconType = IconType.EDIT

    init {
        // Clickable and focusable so a touch puts the view in the pressed state that the
        // StateListDrawable icons react to.
        isClickable = true
        isFocusable = true

        setIcon()
    }

    /**
     * Call this again after a style or theme change to rebuild the icon with the current NcStyle
     * colors.
     */
    fun setIconDesign(iconType: IconType) {
        this.iconType = iconType
        setIcon()
    }

    private fun setIcon() {
        // The when is an expression; its result is a Drawable that may be null for DROP_DOWN or
        // LINK, and it goes to setImageDrawable, where null clears the image.
        when (iconType) {
            // The light constant is chosen only when themeType is LIGHT; any other theme gets the
            // dark constant. This icon has no pressed variant.
            IconType.DROP_DOWN -> {
                val drawable = ResourceUtils.getDrawableFromResource(context, "ncmop_ic_dropdown")
                drawable?.let {
                    DrawableCompat.setTint(
                        it,
                        (if (NcStyle.get().themeType == NcStyle.Type.LIGHT) DROP_DOWN_COLOR else DROP_DOWN_COLOR_DARK).toColorInt()
                    )
                }

                drawable
            }

            IconType.LINK -> {
                val drawable = ResourceUtils.getDrawableFromResource(context, "ncmop_ic_link")
                drawable?.let {
                    DrawableCompat.setTint(it, LINK_COLOR.toColorInt())
                }
                drawable

            }

            IconType.EDIT -> {
                getEditDrawable()
            }

            // Reuses the edit resource with fixed colors that ignore the theme.
            IconType.SIMPLE_LOGIN_EDIT -> {
                getSimpleLoginEditDrawable()
            }

            IconType.DELETE -> {
                getDeleteDrawable()
            }

            IconType.CLOSE -> {
                getCloseDrawable()
            }

            IconType.COUNTRY -> {
                getCountryDrawable()

            }

            IconType.RIGHT -> {
                getRightDrawable()

            }

            IconType.LEFT -> {
                getLeftDrawable()
            }
        }.also {
            setImageDrawable(it)
        }
    }

    /**
     * Argument order matters: the DISABLE constants become the normal tint and the ENABLE
     * constants become the pressed tint.
     */
    private fun getDeleteDrawable(): StateListDrawable {
        return getStateDrawable(
            "ncmop_ic_delete",
            (if (NcStyle.get().themeType == NcStyle.Type.LIGHT) DELETE_DISABLE_COLOR else DELETE_DISABLE_COLOR_DARK).toColorInt(),
            (if (NcStyle.get().themeType == NcStyle.Type.LIGHT) DELETE_ENABLE_COLOR else DELETE_ENABLE_COLOR_DARK).toColorInt()
        )
    }

    private fun getEditDrawable(): StateListDrawable {
        return getStateDrawable(
            "ncmop_ic_edit",
            (if (NcStyle.get().themeType == NcStyle.Type.LIGHT) EDIT_DISABLE_COLOR else EDIT_DISABLE_COLOR_DARK).toColorInt(),
            (if (NcStyle.get().themeType == NcStyle.Type.LIGHT) EDIT_ENABLE_COLOR else EDIT_ENABLE_COLOR_DARK).toColorInt()
        )
    }

    /**
     * Left, right and country take both tints directly from NcStyle, so they follow whatever
     * colors the style currently holds.
     */
    private fun getLeftDrawable(): StateListDrawable {
        return getStateDrawable(
            "ncmop_ic_left", NcStyle.get().textTitleColor, NcStyle.get().textPointColor
        )
    }

    private fun getRightDrawable(): StateListDrawable {
        return getStateDrawable(
            "ncmop_ic_right", NcStyle.get().textTitleColor, NcStyle.get().textPointColor
        )
    }

    private fun getCountryDrawable(): StateListDrawable {
        return getStateDrawable(
            "ncmop_ic_country", NcStyle.get().textContentColor, NcStyle.get().textPointColor
        )
    }


    private fun getSimpleLoginEditDrawable(): StateListDrawable {
        return getStateDrawable(
            "ncmop_ic_edit",
            SIMPLE_LOGIN_EDIT_COLOR.toColorInt(),
            SIMPLE_LOGIN_EDIT_PRESS_COLOR.toColorInt()
        )
    }

    private fun getCloseDrawable(): StateListDrawable {
        return getStateDrawable(
            "ncmop_ic_campaign_close",
            NcStyle.get().textTitleColor,
            NcStyle.get().buttonConfirmColor
        )
    }

    /**
     * Decodes the named resource once and wraps the same bitmap in two BitmapDrawables, so each
     * layer carries its own tint. If decoding fails, decodeResource returns null and both layers
     * draw nothing.
     */
    private fun getStateDrawable(
        xmlName: String, normalColor: Int, pressedColor: Int
    ): StateListDrawable {
        val bitmap = BitmapFactory.decodeResource(
            ResourceUtils.getResource(context), ResourceUtils.getDrawableResId(context, xmlName)
        )

        val normalDrawable = BitmapDrawable(ResourceUtils.getResource(context), bitmap).apply {
            DrawableCompat.setTint(this, normalColor)
        }

        val pressedDrawable = BitmapDrawable(ResourceUtils.getResource(context), bitmap).apply {
            DrawableCompat.setTint(this, pressedColor)
        }

        // The pressed state is added first so it takes precedence over the enabled state.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            // A view that is neither pressed nor enabled matches no entry, so nothing is drawn
            // while the view is disabled.
            addState(intArrayOf(android.R.attr.state_enabled), normalDrawable)
        }
    }

    /**
     * Hex strings are parsed with toColorInt each time an icon is built. A malformed string would
     * throw IllegalArgumentException at that point, not at load time.
     */
    companion object {
        private const val SIMPLE_LOGIN_EDIT_COLOR = "#CCB3B3B3"
        private const val SIMPLE_LOGIN_EDIT_PRESS_COLOR = "#8F000000"
        private const val LINK_COLOR = "#868686"
        private const val DROP_DOWN_COLOR = "#B3000000"
        private const val DROP_DOWN_COLOR_DARK = "#B3FFFFFF"
        private const val DELETE_DISABLE_COLOR = "#805A5B5D"
        private const val DELETE_DISABLE_COLOR_DARK = "#80FFFFFF"
        private const val DELETE_ENABLE_COLOR = "#B3000000"
        private const val DELETE_ENABLE_COLOR_DARK = "#FFFFFF"
        private const val EDIT_DISABLE_COLOR = "#805A5B5D"
        private const val EDIT_DISABLE_COLOR_DARK = "#80FFFFFF"
        private const val EDIT_ENABLE_COLOR = "#B3000000"
        private const val EDIT_ENABLE_COLOR_DARK = "#FFFFFF"
    }
}
