/*
 * Stores the EPUB viewer's reading settings in one private preferences file through
 * BFPreferenceUtil. Most getters treat a read of -1 as unset: they write a default on that read
 * and then read the key again, so the default becomes the saved value. Size and spacing defaults
 * depend on BFUtils.isTablet. The paragraph and default line spacing defaults also depend on the
 * font saved by setFontMode, so the font should be saved before those getters first run. Some
 * methods take a Context, others use BuffApplication's application context, and the float methods
 * pass no context, yet all of them name the same file.
 */
package com.sybenex.android.buff.core.preference

import android.content.Context

import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.common.BFFontUtils
import com.sybenex.android.buff.core.common.BFUtils

object EpubViewerPreference {

    private const val EPUB_VIEWER_PREF_NAME = "com.sybenex.android.buffconfig.EpubViewerPreference"
    /**
     * These key strings are the persisted names, so renaming one would leave values already saved
     * under the old name unread.
     */
    private const val PREF_EPUB_VIEWER_ORIENTAION_MODE = "PREF_EPUB_VIEWER_ORIENTAION_MODE"
    private const val PREF_EPUB_VIEWER_TEXT_COLOR = "PREF_EPUB_VIEWER_TEXT_COLOR"
    private const val PREF_EPUB_VIEWER_THEME_MODE = "PREF_EPUB_VIEWER_THEME_MODE"
    private const val PREF_EPUB_VIEWER_FONT_MODE = "PREF_EPUB_VIEWER_FONT_MODE"
    private const val PREF_EPUB_VIEWER_TEXT_SIZE = "PREF_EPUB_VIEWER_TEXT_SIZE"
    private const val PREF_EPUB_VIEWER_PARAGRAPH = "PREF_EPUB_VIEWER_PARAGRAPH"
    private const val PREF_EPUB_VIEWER_DEFAULT_LINE_SPACING = "PREF_EPUB_VIEWER_DEFAULT_LINE_SPACING"
    private const val PREF_EPUB_VIEWER_LINE_SPACING = "PREF_EPUB_VIEWER_LINE_SPACING"
    private const val PREF_EPUB_VIEWER_START_END_SPACE = "PREF_EPUB_VIEWER_START_END_SPACE"
    private const val PREF_EPUB_VIEWER_TOP_BOTTOM_SPACE = "PREF_EPUB_VIEWER_TOP_BOTTOM_SPACE"
    private const val PREF_EPUB_VIEWER_AUTO_SCROLL_ON_OFF = "PREF_EPUB_VIEWER_AUTO_SCROLL_ON_OFF"
    private const val PREF_EPUB_VIEWER_VOLUME_PAGE_ON_OFF = "PREF_EPUB_VIEWER_VOLUME_PAGE_ON_OFF"
    private const val PREF_EPUB_VIEWER_BRIGHTNESS = "PREF_EPUB_VIEWER_BRIGHTNESS"
    private const val PREF_EPUB_VIEWER_BRIGHTNESS_VALUE = "PREF_EPUB_VIEWER_BRIGHTNESS_VALUE"
    private const val PREF_EPUB_VIEWER_SAVE_POSITION_ON_OFF = "PREF_EPUB_VIEWER_SAVE_POSITION_ON_OFF"
    private const val PREF_EPUB_VIEWER_POSITION = "PREF_EPUB_VIEWER_POSITION"

    fun setOrientationMode(context: Context,orientation: Int) {
        BFPreferenceUtil.putIntValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_ORIENTAION_MODE, orientation)
    }

    /**
     * The context argument is not used; both the read and the write go through the application
     * context.
     */
    fun getOrientationMode(context: Context? = null): Int {
        // If the read gives -1, orientation 2 is saved and the second read returns 2.
        if(BFPreferenceUtil.getIntValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_ORIENTAION_MODE) == -1) {
            setOrientationMode(BuffApplication.getApplicationContext(), 2)
        }

        return BFPreferenceUtil.getIntValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_ORIENTAION_MODE)
    }

    fun setTextColor(color: Int) {
        BFPreferenceUtil.putIntValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TEXT_COLOR, color)
    }

    fun getTextColor(): Int {
        if(BFPreferenceUtil.getIntValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TEXT_COLOR) == -1) {
            // The default saved here is the resource id android.R.color.black, not a resolved
            // color value.
            setTextColor(android.R.color.black)
        }

        return BFPreferenceUtil.getIntValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TEXT_COLOR)
    }

    fun setThemeColor(context: Context, color: Int) {
        BFPreferenceUtil.putIntValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_THEME_MODE, color)
    }

    fun getThemeColor(context: Context): Int {
        if (BFPreferenceUtil.getIntValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_THEME_MODE) == -1) {
            // As with text color, the default is the resource id android.R.color.white rather than
            // a resolved color.
            setThemeColor(context, android.R.color.white)
        }

        return BFPreferenceUtil.getIntValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_THEME_MODE)
    }

    fun setFontMode(context: Context,font: String) {
        BFPreferenceUtil.putStringValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_FONT_MODE, font)
    }

    /**
     * No default is written here, so an unset font comes back as whatever BFPreferenceUtil returns
     * for a missing key.
     */
    fun getFontMode(context: Context): String? {
        return BFPreferenceUtil.getStringValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_FONT_MODE)
    }

    fun setTextSize(textSize: Float) {
        // Float values use the BFPreferenceUtil overload that takes no Context.
        BFPreferenceUtil.putFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TEXT_SIZE, textSize)
    }

    fun getTextSize(): Float {
        if (BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TEXT_SIZE) == -1f) {
            // Example: on the first unset read a tablet gets 20f and a phone gets 18f.
            setTextSize(if (BFUtils.isTablet(BuffApplication.getApplicationContext())) 20f else 18f)
        }

        return BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TEXT_SIZE)
    }

    fun setParagraph(paragraph: Float) {
        BFPreferenceUtil.putFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_PARAGRAPH, paragraph)
    }

    fun getParagraph(): Float {
        if (BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_PARAGRAPH) == -1f) {
            // The default is fixed when it is first written: Ridi Batang gives 47f on a tablet or
            // 42f on a phone, and any other font gives 35f or 30f. Changing the font later does
            // not touch a paragraph value that is already saved.
            setParagraph(
                    when {
                        getFontMode(BuffApplication.getApplicationContext()) == BFFontUtils.FONT_RIDI_BATANG -> if (BFUtils.isTablet(BuffApplication.getApplicationContext())) 47f else 42f
                        else -> if (BFUtils.isTablet(BuffApplication.getApplicationContext())) 35f else 30f
                    })
        }

        return BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_PARAGRAPH)
    }

    fun setDefaultLineSpacing(defaultLineSpacing: Float) {
        BFPreferenceUtil.putFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_DEFAULT_LINE_SPACING, defaultLineSpacing)
    }

    fun getDefaultLineSpacing(): Float {
        if (BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_DEFAULT_LINE_SPACING) == -1f) {
            // Branches are checked in order: Ridi Batang gives 10.5f or 10f, Noto Serif gives 4.5f
            // or 4f, and any other font gives 2.5f or 2f (tablet or phone). Like the paragraph
            // default, this stays once saved.
            setDefaultLineSpacing(
                    when {
                        getFontMode(BuffApplication.getApplicationContext()) == BFFontUtils.FONT_RIDI_BATANG -> if (BFUtils.isTablet(BuffApplication.getApplicationContext())) 10.5f else 10f
                        getFontMode(BuffApplication.getApplicationContext()) == BFFontUtils.FONT_NOTO_SERIF -> if (BFUtils.isTablet(BuffApplication.getApplicationContext())) 4.5f else 4f
                        else -> if (BFUtils.isTablet(BuffApplication.getApplicationContext())) 2.5f else 2f
                    })
        }

        return BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_DEFAULT_LINE_SPACING)
    }

    fun setLineSpacing(lineSpacing: Float) {
        BFPreferenceUtil.putFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_LINE_SPACING, lineSpacing)
    }

    fun getLineSpacing(): Float {
        if(BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_LINE_SPACING) == -1f) {
            // The user line spacing starts at 0f and is kept under a separate key from the
            // font-based default line spacing.
            setLineSpacing(0f)
        }

        return BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_LINE_SPACING)
    }

    fun setStartEndPadding(space: Float) {
        BFPreferenceUtil.putFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_START_END_SPACE, space)
    }

    fun getStartEndPadding(): Float {
        if(BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_START_END_SPACE) == -1f) {
            // The default is 30f on a tablet and 20f on a phone.
            setStartEndPadding(if(BFUtils.isTablet(BuffApplication.getApplicationContext())) 30f else 20f)
        }

        return BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_START_END_SPACE)
    }

    fun setTopBottomPadding(space: Float) {
        BFPreferenceUtil.putFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TOP_BOTTOM_SPACE, space)
    }

    fun getTopBottomPadding(): Float {
        if(BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TOP_BOTTOM_SPACE) == -1f) {
            // The default is 80f on a tablet and 60f on a phone.
            setTopBottomPadding(if(BFUtils.isTablet(BuffApplication.getApplicationContext())) 80f else 60f)
        }

        return BFPreferenceUtil.getFloatValue(EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_TOP_BOTTOM_SPACE)
    }

    fun setAutoScrollStatus(context: Context, state: Boolean) {
        BFPreferenceUtil.putBooleanValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_AUTO_SCROLL_ON_OFF, state)
    }

    /**
     * No default is written, so an unset auto-scroll flag is whatever BFPreferenceUtil returns for
     * a missing boolean.
     */
    fun getAutoScrollStatus(context: Context): Boolean {
        return BFPreferenceUtil.getBooleanValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_AUTO_SCROLL_ON_OFF)
    }

    fun setVolumePageStatus(context: Context, state: String) {
        // The volume-key paging state is stored as a string, unlike the boolean auto-scroll flag.
        BFPreferenceUtil.putStringValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_VOLUME_PAGE_ON_OFF, state)
    }

    fun getVolumePageStatus(context: Context): String? {
        return BFPreferenceUtil.getStringValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_VOLUME_PAGE_ON_OFF)
    }

    /**
     * The auto-brightness flag is a string, and the brightness level is kept separately as an int
     * under its own key; neither getter writes a default.
     */
    fun setAutoBrightness(isAuto: String) {
        BFPreferenceUtil.putStringValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_BRIGHTNESS, isAuto)
    }

    fun getAutoBrightness(): String? {
        return BFPreferenceUtil.getStringValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_BRIGHTNESS)
    }

    fun setBrightnessValue(value: Int) {
        BFPreferenceUtil.putIntValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_BRIGHTNESS_VALUE, value)
    }

    fun getBrightnessValue(): Int {
        return BFPreferenceUtil.getIntValue(BuffApplication.getApplicationContext(), EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_BRIGHTNESS_VALUE)
    }

    /**
     *  true 만 있기때문에 분기처리 하지 않음.
     */
    fun setSavePositionStatus(context: Context, isChecked: Boolean) {
        // The string "true" is the value that getSavePositionStatus compares against.
        BFPreferenceUtil.putStringValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_SAVE_POSITION_ON_OFF, "true")
    }

    fun getSavePositionStatus(context: Context): Boolean {
        val string = BFPreferenceUtil.getStringValue(context, EPUB_VIEWER_PREF_NAME, PREF_EPUB_VIEWER_SAVE_POSITION_ON_OFF)

        // An unset value also counts as on, so this returns false only when some other string is
        // stored.
        return if(string != null) string == "true" else {
            true
        }
    }
}
