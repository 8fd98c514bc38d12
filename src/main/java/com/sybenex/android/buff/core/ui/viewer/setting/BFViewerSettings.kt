/*
 * Holds the reader settings for every viewer type. It chooses which setting rows the settings
 * sheet shows, and its step tables turn a chosen step into text size, line spacing and padding
 * values. Its setter functions save each choice to EpubViewerPreference or ViewerPreference, using
 * viewerType to pick the store. The reverse path runs at object init and in reset(): the saved
 * values are looked up again in the step tables through getKey to recover the current steps in
 * TEXT_SIZE_MIN, LINE_SPACING_MIN and SPACE_MIN. When no row matches, a fixed default step is used
 * instead, and the text-size table also changes with the saved font and with whether the device is
 * a tablet.
 */
package com.sybenex.android.buff.core.ui.viewer.setting

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFFontUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.feature.series.ViewerSettingFragment

/**
 * 뷰어 설정 항목들에 대한 클래스입니다.
 */
object BFViewerSettings {
    /**
     * 뷰어 설정 버튼을 이용하여 열 수 있는 설정 항목
     */
    enum class LayoutType {
        /**
         * The row lists below use every entry here except EMPTY and RESET; of those used,
         * setSwitchPreference handles only AUTO_SCROLL, SAVE_POSITION and VOLUME.
         */
        EMPTY,
        BRIGHT,
        ORIENTATION,
        THEME,
        FONT,
        TEXT_SIZE,
        LINE_SPACING,
        SPACE,
        AUTO_SCROLL,
        VOLUME,
        SAVE_POSITION,
        RESET
    }

    /**
     * 뷰어 타입
     */
    enum class ViewerType {
        /**
         * Declaration order matters because viewerType holds ordinals: WEBTOON 0, COMIX 1,
         * IMAGE_NOVEL 2, AUDIO 3, EPUB_NOVEL 4, so reordering changes what a stored number means.
         */
        WEBTOON,
        COMIX,
        IMAGE_NOVEL,
        AUDIO,
        EPUB_NOVEL
    }

    /**
     * Holds an ordinal, not the enum, and isNovelViewer, getSettingLayouts and the routing in the
     * set*Preference functions all compare against it; AUDIO (3) and any other value outside the
     * handled ordinals are treated as a non-novel viewer.
     */
    var viewerType = ViewerType.WEBTOON.ordinal
        set(value) {
            when(value) {
                0 -> ViewerType.WEBTOON.ordinal
                1 -> ViewerType.COMIX.ordinal
                2 -> ViewerType.IMAGE_NOVEL.ordinal
                4 -> ViewerType.EPUB_NOVEL.ordinal
                else -> ViewerType.WEBTOON.ordinal
            }
            field = value
        }

    // 뷰어 설정값에 대한 상수
    const val ORIENTATION_VERTICAL = 1 // 수직 스크롤
    const val ORIENTATION_HORIZONTAL = 2 // 좌우 스와이프
    /**
     * TEXT_SIZE_MAX matches the eight rows of each type-scale table, and LINE_SPACING_MAX and
     * SPACE_MAX match the five keys of LINE_SPACING and of the padding tables.
     */
    const val TEXT_SIZE_MAX = 8
    const val LINE_SPACING_MAX = 5
    const val SPACE_MAX = 5


    // 테마 색상, 글꼴, 텍스트 크기, 줄 간격, 여백의 기본값
    /** 기본 테마 */
    val defaultTheme: Int = android.R.color.white

    /** 기본 글꼴 */
    val defaultFont: String = BFFontUtils.FONT_SPOQA_HAN_SANS_REGULAR

    /** 기본 글자 크기 */
    val defaultTextSize: Float = if (BFUtils.isTablet(BuffApplication.applicationContext)) {
        // The default equals row 4 of both type-scale tables (phone 18f, tablet 20f), which is
        // also the step getMinTextSize falls back to.
        20f
    } else {
        18f
    }

    /** 기본 줄 간격 */
    val defaultLineSpacing: Float = 0f

    /** 기본 단락 여백 */
    val defaultPadding: Float = when {
        // Tablet 30f is the start/end value of TABLET_PADDING step 2 and phone 20f that of
        // MOBILE_PADDING step 1, matching getMinPadding's fallbacks of 2 and 1.
        BFUtils.isTablet(BuffApplication.applicationContext) -> 30f
        else -> 20f
    }

    /**
     * 줄 간격 상수 값
     * 키 : 줄 간격 설정 단계
     * 값 : px 변환 영향 값
     */
    val LINE_SPACING: Map<Int, Float> = mapOf(
        1 to -8f,           // 1단계
        2 to -4f,            // 2단계
        3 to 0f,           // 3단계
        4 to 4f,           // 4단계
        5 to 8f            // 5단계
    )

    /**
     * 모바일 수평 | 수직 여백 상수 값
     * 키 : 이동된 설정 단계
     * 값 : 수평 여백 | 수직 여백 px 값
     */
    val MOBILE_PADDING: Map<Int, List<Float>> = mapOf(
        1 to listOf(20f, 60f),          // 1단계
        2 to listOf(30f, 65f),          // 2단계
        3 to listOf(40f, 70f),          // 3단계
        4 to listOf(50f, 75f),          // 4단계
        5 to listOf(60f, 80f)            // 5단계
    )

    /**
     * 태블릿 수평 | 수직 여백 상수 값
     * 키 : 이동된 설정 단계
     * 값 : 수평 여백 | 수직 여백 px 값
     */
    val TABLET_PADDING: Map<Int, List<Float>> = mapOf(
        1 to listOf(20f, 75f),          // 1단계
        2 to listOf(30f, 80f),          // 2단계
        3 to listOf(40f, 85f),          // 3단계
        4 to listOf(50f, 90f),          // 4단계
        5 to listOf(60f, 95f)            // 5단계
    )

    /** 세로 웹툰 뷰어 설정 항목 */
    val WEBTOON_VERTICAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL),
        SettingLayout(R.string.str_viewer_setting_save_position, LayoutType.SAVE_POSITION, false),
    )
    /** 가로 웹툰 뷰어 설정 항목 */
    val WEBTOON_HORIZONTAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_save_position, LayoutType.SAVE_POSITION),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL, false),
    )
    /** 세로 코믹스 뷰어 설정 항목 */
    val COMIX_VERTICAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_orientation, LayoutType.ORIENTATION),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL),
        SettingLayout(R.string.str_viewer_setting_volume, LayoutType.VOLUME),
        SettingLayout(R.string.str_viewer_setting_save_position, LayoutType.SAVE_POSITION, false),
    )
    /** 가로 코믹스 뷰어 설정 항목 */
    val COMIX_HORIZONTAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL),
        SettingLayout(R.string.str_viewer_setting_orientation, LayoutType.ORIENTATION),
        SettingLayout(R.string.str_viewer_setting_save_position, LayoutType.SAVE_POSITION),
        SettingLayout(R.string.str_viewer_setting_volume, LayoutType.VOLUME, false),
    )
    /** 세로 이미지 소설 뷰어 설정 항목 */
    val NOVEL_JPG_VERTICAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_orientation, LayoutType.ORIENTATION),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL),
        SettingLayout(R.string.str_viewer_setting_volume, LayoutType.VOLUME, false),
    )
    /** 가로 이미지 소설 뷰어 설정 항목 */
    val NOVEL_JPG_HORIZONTAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL),
        SettingLayout(R.string.str_viewer_setting_orientation, LayoutType.ORIENTATION, false),
        SettingLayout(R.string.str_viewer_setting_volume, LayoutType.VOLUME, false),
    )
    /** 세로 텍스트 소설 뷰어 설정 항목 */
    val NOVEL_EPUB_VERTICAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_orientation, LayoutType.ORIENTATION),
        SettingLayout(R.string.str_viewer_setting_theme, LayoutType.THEME),
        SettingLayout(R.string.str_viewer_setting_font, LayoutType.FONT),
        SettingLayout(R.string.str_viewer_setting_text_size, LayoutType.TEXT_SIZE),
        SettingLayout(R.string.str_viewer_setting_line_spacing, LayoutType.LINE_SPACING),
        SettingLayout(R.string.str_viewer_setting_space, LayoutType.SPACE),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL),
        SettingLayout(R.string.str_viewer_setting_volume, LayoutType.VOLUME, false),
    )
    /** 수평모드 텍스트 소설 뷰어 설정 항목 */
    val NOVEL_EPUB_HORIZONTAL_SETTINGS: List<SettingLayout> = listOf(
        SettingLayout(R.string.str_viewer_setting_bright, LayoutType.BRIGHT),
        SettingLayout(R.string.str_viewer_setting_line_spacing, LayoutType.LINE_SPACING),
        SettingLayout(R.string.str_viewer_setting_orientation, LayoutType.ORIENTATION),
        SettingLayout(R.string.str_viewer_setting_space, LayoutType.SPACE),
        SettingLayout(R.string.str_viewer_setting_theme, LayoutType.THEME),
        SettingLayout(R.string.str_viewer_setting_auto_scroll, LayoutType.AUTO_SCROLL),
        SettingLayout(R.string.str_viewer_setting_font, LayoutType.FONT),
        SettingLayout(R.string.str_viewer_setting_volume, LayoutType.VOLUME),
        SettingLayout(R.string.str_viewer_setting_text_size, LayoutType.TEXT_SIZE, false),
    )
    /**
     * These hold the step found by looking up the saved preferences in the step tables. They must
     * stay below LINE_SPACING, MOBILE_PADDING and TABLET_PADDING: object properties initialise
     * top-down, and reading a table not yet assigned would throw inside the try and silently give
     * the fallback step.
     */
    var TEXT_SIZE_MIN = getMinTextSize()
    /**
     * LINE_SPACING has 0f at step 3, the same as defaultLineSpacing and the fallback, so a saved
     * 0f and an unmatched value both give 3, while a saved 4f gives 4.
     */
    var LINE_SPACING_MIN = getMinLineSpacing()
    /**
     * For example, a tablet with saved start/end 40f and top/bottom 85f gives step 3; a pair found
     * in no row gives 2 on tablets and 1 on phones.
     */
    var SPACE_MIN = getMinPadding()


    /** Read as a property by the settings sheet and the viewers, as a call elsewhere. */
    val isNovelViewer: Boolean
        /**
         * A Boolean property named isNovelViewer compiles to a JVM getter isNovelViewer(), the
         * same signature as the function below; the JvmName renames the getter so both can exist.
         */
        @JvmName("isNovelViewerValue")
        get() = isNovelViewer()

    /** 텍스트 뷰어 여부 */
    fun isNovelViewer():Boolean{
        return when(BFViewerSettings.viewerType) {
            // Image novels count as novel viewers here, so their orientation, auto-scroll and
            // volume choices go to EpubViewerPreference; AUDIO does not count.
            ViewerType.EPUB_NOVEL.ordinal, ViewerType.IMAGE_NOVEL.ordinal -> true
            else -> false
        }
    }

    /**
     * Picks the row list for the current viewer type and orientation; a type with no tables of its
     * own, AUDIO included, gets the webtoon rows.
     */
    fun getSettingLayouts(isLandScape: Boolean): List<SettingLayout> {
        return when (BFViewerSettings.viewerType) {
            ViewerType.WEBTOON.ordinal ->  if (isLandScape) WEBTOON_HORIZONTAL_SETTINGS else WEBTOON_VERTICAL_SETTINGS
            ViewerType.COMIX.ordinal ->  if (isLandScape) COMIX_HORIZONTAL_SETTINGS else COMIX_VERTICAL_SETTINGS
            ViewerType.IMAGE_NOVEL.ordinal ->  if (isLandScape) NOVEL_JPG_HORIZONTAL_SETTINGS else NOVEL_JPG_VERTICAL_SETTINGS
            ViewerType.EPUB_NOVEL.ordinal ->  if (isLandScape) NOVEL_EPUB_HORIZONTAL_SETTINGS else NOVEL_EPUB_VERTICAL_SETTINGS
            else -> if (isLandScape) WEBTOON_HORIZONTAL_SETTINGS else WEBTOON_VERTICAL_SETTINGS
        }
    }

    /** 뷰어 설정 레이아웃에서 사용할 글자 크기 설정 단계별 상수값
     * @return 키:설정값 단계, 값:글자 크기, 기본 줄 간격, 문단 간격 값
     */
    val MOBILE_TYPE_SCALE: Map<Int, List<Float>>
        get() {
            // The getter rebuilds the table on every read from the saved font, so its rows change
            // when the font changes. Each row is text size, default line spacing and paragraph.
            // Only the second and third values differ between fonts: step 4 is (18, 13, 42) for
            // ridi batang, (18, 7, 30) for noto serif and (18, 5, 30) otherwise, so a triple saved
            // under one font need not match any row of another font's table.
            return if (EpubViewerPreference.getFontMode(BuffApplication.applicationContext) == BFFontUtils.FONT_RIDI_BATANG) {
                Log.d("BFViewerSettings", "MOBILE_TYPE_SCALE: ridi")
                mapOf(
                    1 to listOf(12f, 13.5f, 40f),           // 1단계
                    2 to listOf(14f, 13f, 41f),            // 2단계
                    3 to listOf(16f, 15f, 44f),           // 3단계
                    4 to listOf(18f, 13f, 42f),           // 4단계
                    5 to listOf(20f, 13.5f, 47f),             // 5단계
                    6 to listOf(22f, 15f, 48f),            // 6단계
                    7 to listOf(24f, 17f, 52f),           // 7단계
                    8 to listOf(26f, 17.7f, 52.5f),           // 8단계
                )
            } else if (EpubViewerPreference.getFontMode(BuffApplication.applicationContext) == BFFontUtils.FONT_NOTO_SERIF) {
                Log.d("BFViewerSettings", "MOBILE_TYPE_SCALE: noto")
                mapOf(
                    1 to listOf(12f, 7.5f, 28f),           // 1단계
                    2 to listOf(14f, 7f, 29f),            // 2단계
                    3 to listOf(16f, 9f, 32f),           // 3단계
                    4 to listOf(18f, 7f, 30f),           // 4단계
                    5 to listOf(20f, 7.5f, 35f),             // 5단계
                    6 to listOf(22f, 7f, 36f),              // 6단계
                    7 to listOf(24f, 9f, 40f),           // 7단계
                    8 to listOf(26f, 7.7f, 40.5f),           // 8단계
                )
            } else {
                Log.d("BFViewerSettings", "MOBILE_TYPE_SCALE: sopqa")
                mapOf(
                    1 to listOf(12f, 5.5f, 28f),           // 1단계
                    2 to listOf(14f, 5f, 29f),            // 2단계
                    3 to listOf(16f, 7f, 32f),           // 3단계
                    4 to listOf(18f, 5f, 30f),           // 4단계
                    5 to listOf(20f, 5.5f, 35f),             // 5단계
                    6 to listOf(22f, 5f, 36f),              // 6단계
                    7 to listOf(24f, 7f, 40f),           // 7단계
                    8 to listOf(26f, 5.7f, 40.5f),           // 8단계
                )
            }
        }

    /** 태블릿에서 뷰어 설정 레이아웃에서 사용할 글자 크기 설정 단계별 상수값
     * @return 키:설정값 단계, 값:글자 크기, 기본 줄 간격, 문단 간격 값
     */
    val TABLET_TYPE_SCALE: Map<Int, List<Float>>
        get() {
            // Tablet row n equals phone row n+1 of the same font for n from 1 to 7, e.g. tablet
            // step 1 (14, 5, 29) is phone step 2 in the default font, and step 8 adds a 28f size.
            return if (EpubViewerPreference.getFontMode(BuffApplication.applicationContext) == BFFontUtils.FONT_RIDI_BATANG) {
                Log.d("BFViewerSettings", "TABLET_TYPE_SCALE: ridi")
                mapOf(
                    1 to listOf(14f, 13f, 41f),            // 1단계
                    2 to listOf(16f, 15f, 44f),           // 2단계
                    3 to listOf(18f, 13f, 42f),           // 3단계
                    4 to listOf(20f, 13.5f, 47f),           // 4단계
                    5 to listOf(22f, 15f, 48f),             // 5단계
                    6 to listOf(24f, 17f, 52f),              // 6단계
                    7 to listOf(26f, 17.7f, 52.5f),            // 7단계
                    8 to listOf(28f, 19.8f, 53.5f),           // 8단계
                )
            } else if (EpubViewerPreference.getFontMode(BuffApplication.applicationContext) == BFFontUtils.FONT_NOTO_SERIF) {
                Log.d("BFViewerSettings", "TABLET_TYPE_SCALE: noto")
                mapOf(
                    1 to listOf(14f, 7f, 29f),            // 1단계
                    2 to listOf(16f, 9f, 32f),           // 2단계
                    3 to listOf(18f, 7f, 30f),           // 3단계
                    4 to listOf(20f, 7.5f, 35f),           // 4단계
                    5 to listOf(22f, 7f, 36f),             // 5단계
                    6 to listOf(24f, 9f, 40f),              // 6단계
                    7 to listOf(26f, 7.7f, 40.5f),            // 7단계
                    8 to listOf(28f, 6.8f, 43.5f),           // 8단계
                )
            } else {
                Log.d("BFViewerSettings", "TABLET_TYPE_SCALE: sopqa")
                mapOf(
                    1 to listOf(14f, 5f, 29f),            // 1단계
                    2 to listOf(16f, 7f, 32f),           // 2단계
                    3 to listOf(18f, 5f, 30f),           // 3단계
                    4 to listOf(20f, 5.5f, 35f),           // 4단계
                    5 to listOf(22f, 5f, 36f),             // 5단계
                    6 to listOf(24f, 7f, 40f),              // 6단계
                    7 to listOf(26f, 5.7f, 40.5f),            // 7단계
                    8 to listOf(28f, 4.8f, 43.5f),           // 8단계
                )
            }
        }


    /** 뷰어 설정 창 보여주는 함수 */
    fun showViewerSettingFragment(context: Context) {

        // Only an AppCompatActivity has a support fragment manager; any other context opens
        // nothing.
        if (context is AppCompatActivity) {
            val fragmentManager = context.supportFragmentManager
            val viewerSettingFragment = ViewerSettingFragment()
            viewerSettingFragment.show(fragmentManager, viewerSettingFragment.tag)
        }
    }

    /**
     * Novel viewers, image and text, save orientation in EpubViewerPreference; all other types
     * save it as the scroll system in ViewerPreference.
     */
    fun setOrientationPreference(value:Int, data: SettingData) {
        if (isNovelViewer()) {
            EpubViewerPreference.setOrientationMode(BuffApplication.applicationContext, value)
        } else {
            ViewerPreference.setScrollSystem(BuffApplication.applicationContext, value)
        }
    }

    fun setSwitchPreference(value:Boolean, data: SettingData) {

        // Only AUTO_SCROLL, SAVE_POSITION and VOLUME are saved, and any other layout type is
        // ignored; save position always goes to ViewerPreference whatever the viewer type.
        when(data.layoutType) {
            LayoutType.AUTO_SCROLL -> {
                if (isNovelViewer()) {
                    EpubViewerPreference.setAutoScrollStatus(BuffApplication.applicationContext, value)
                } else {
                    ViewerPreference.setAutoScrollOnOff(BuffApplication.applicationContext, value)
                }
            }
            LayoutType.SAVE_POSITION -> ViewerPreference.setPositionSwitchOnOff(BuffApplication.applicationContext, value)
            LayoutType.VOLUME -> {
                if (isNovelViewer()) {
                    // Volume paging is saved as the string "true" or "false", not as a Boolean.
                    EpubViewerPreference.setVolumePageStatus(BuffApplication.applicationContext, if (!value) "false" else "true")
                } else {
                    ViewerPreference.setVolumePageStatus(BuffApplication.applicationContext, if (!value) "false" else "true")
                }
            }
            else -> {}
        }
    }

    fun setEpubThemeColorPreference(value:Int, data: SettingData) {
        // The text colour follows the background: black and gray_400 get gray_100 text, while
        // white, ivory and gray_100 get black text. Any other colour leaves the saved text colour
        // unchanged, but the theme colour below is still saved.
        when(value) {
            /*  Dark theme 일때  */
            android.R.color.black, R.color.gray_400->{
                EpubViewerPreference.setTextColor(R.color.gray_100)
            }
            /*  Light theme 일때  */
            android.R.color.white, R.color.epub_ivory_theme, R.color.gray_100 -> {
                EpubViewerPreference.setTextColor(android.R.color.black)
            }
        }
        EpubViewerPreference.setThemeColor(BuffApplication.applicationContext, value)
    }

    fun setEpubFontFamilyPreference(data: SettingData) {
        // A null fontFamily saves defaultFont. The font decides which type-scale table applies,
        // and within this object TEXT_SIZE_MIN is recomputed only at init and in reset().
        EpubViewerPreference.setFontMode(BuffApplication.applicationContext, data.fontFamily ?: defaultFont)
    }

    fun setEpubTextPreference(data: SettingData) {
        // The three values are written as one row so that getMinTextSize can match them together;
        // a set that matches no row for the current font and device gives step 4.
        EpubViewerPreference.setTextSize(data.textSize)
        EpubViewerPreference.setDefaultLineSpacing(data.defaultLineSpacing)
        EpubViewerPreference.setParagraph(data.paragraph)
    }
    fun setEpubLineSpacingPreference(data: SettingData) {
        // getMinLineSpacing matches this single value against LINE_SPACING; for example, -8f maps
        // to step 1.
        EpubViewerPreference.setLineSpacing(data.lineSpacing)
    }

    fun setPaddingPreference(data: SettingData) {
        // Written as a start/end, top/bottom pair, the same order as the padding table entries
        // that getMinPadding compares against.
        EpubViewerPreference.setStartEndPadding(data.startEndPadding)
        EpubViewerPreference.setTopBottomPadding(data.topBottomPadding)
    }

    fun reset() {
        // Theme and font go back to white and the default font. The six numeric settings are
        // written as -1f, and the step fields are then taken from whatever the getters now return,
        // falling back to their default steps when no row matches.
        EpubViewerPreference.setThemeColor(BuffApplication.applicationContext, android.R.color.white)
        EpubViewerPreference.setFontMode(BuffApplication.applicationContext, BFFontUtils.FONT_SPOQA_HAN_SANS_REGULAR)
        EpubViewerPreference.setTextSize(-1f)
        EpubViewerPreference.setDefaultLineSpacing(-1f)
        EpubViewerPreference.setParagraph(-1f)
        EpubViewerPreference.setLineSpacing(-1f)
        EpubViewerPreference.setStartEndPadding(-1f)
        EpubViewerPreference.setTopBottomPadding(-1f)
        // This must come after the writes above, because getMinTextSize reads the font that was
        // just reset to choose its table.
        TEXT_SIZE_MIN = getMinTextSize()
        LINE_SPACING_MIN = getMinLineSpacing()
        SPACE_MIN = getMinPadding()
    }


    /** 초기화 후 검사 */
    fun isCheckedSetting():Boolean {
        // The result is true only if theme, font, text size, line spacing and start/end padding
        // all equal the defaults, with Floats compared exactly; top/bottom padding, default line
        // spacing and paragraph are not checked.
        var isChecked = (defaultTheme == EpubViewerPreference.getThemeColor(BuffApplication.applicationContext))
        if (defaultFont != EpubViewerPreference.getFontMode(BuffApplication.applicationContext)) {
            isChecked = false
        }
        if (defaultTextSize != EpubViewerPreference.getTextSize()) {
            isChecked = false
        }
        if (defaultLineSpacing != EpubViewerPreference.getLineSpacing()) {
            isChecked = false
        }
        if (defaultPadding != EpubViewerPreference.getStartEndPadding()) {
            isChecked = false
        }
        return isChecked
    }

    /** 최소 줄간격 값 가져오기 */
    private fun getMinLineSpacing() = try {
        // getKey throws NoSuchElementException when no entry matches, and the catch then returns
        // step 3.
        getKey(LINE_SPACING, EpubViewerPreference.getLineSpacing()) as Int
    } catch (e:Exception) {
        3
    }

    /** 최소 여백 설정 가져오기 */
    private fun getMinPadding() = try {
        if (BFUtils.isTablet(BuffApplication.applicationContext)) {
            // List equality compares element by element, so both saved paddings must match one row
            // exactly.
            getKey(TABLET_PADDING, listOf(EpubViewerPreference.getStartEndPadding(), EpubViewerPreference.getTopBottomPadding())) as Int
        } else {
            getKey(MOBILE_PADDING, listOf(EpubViewerPreference.getStartEndPadding(), EpubViewerPreference.getTopBottomPadding())) as Int
        }
    } catch (e:Exception) {
        if (BFUtils.isTablet(BuffApplication.applicationContext)) {
            2
        } else {
            1
        }
    }

    /** 현재 글자 크기 설정 단계 가져오기 */
    private fun getMinTextSize() = try {
        if (BFUtils.isTablet(BuffApplication.applicationContext)) {
            // The same saved triple gives different steps per device: (20, 5.5, 35) in the default
            // font is step 5 on a phone but step 4 on a tablet.
            getKey(TABLET_TYPE_SCALE, listOf(EpubViewerPreference.getTextSize(), EpubViewerPreference.getDefaultLineSpacing(), EpubViewerPreference.getParagraph())) as Int
        } else {
            getKey(MOBILE_TYPE_SCALE, listOf(EpubViewerPreference.getTextSize(), EpubViewerPreference.getDefaultLineSpacing(), EpubViewerPreference.getParagraph())) as Int
        }
    } catch (e:Exception) {
        4
    }

    /** 값이 target 과 같은 첫 번째 키, 없으면 예외 */
    private fun <K, V>getKey(hashMap: Map<K, V>, target: V): K {
        // mapOf keeps insertion order, so when values repeat the first declared key wins. With no
        // match, first() throws NoSuchElementException, which each getMin* caller catches; for
        // example, getKey(LINE_SPACING, -4f) returns 2.
        return hashMap.filter { target == it.value }.keys.first()
    }
}
