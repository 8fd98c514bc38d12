package com.sybenex.android.mop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Nc style.
 */
public class NcStyle {
    private static final String TAG = "NcStyle";

    private Map<String, Integer> currentColorData;
    private Type themeType;
    private static volatile NcStyle mInstance;

    private static final String DEFAULT_COLOR = "#ffffffff";

    /**
     * The color keys read from custom JSON, stored in currentColorData and written by
     * toJsonString. THEME_TYPE and THEME_COLOR_SET are not color keys and are not in this set.
     */
    private static final Set<String> keySet = new HashSet<>(Arrays.asList(
            Keys.BACKGROUND, Keys.BOX, Keys.INNER_BOX,
            Keys.SCROLL_LINE, Keys.FOCUS_LINE,
            Keys.INPUT_FIELD_BOX,
            Keys.CONFIRM_BUTTON, Keys.CONFIRM_HOVERED_BUTTON, Keys.CONFIRM_PRESSED_BUTTON, Keys.CONFIRM_DISABLED_BUTTON,
            Keys.CANCEL_BUTTON, Keys.CANCEL_HOVERED_BUTTON, Keys.CANCEL_PRESSED_BUTTON, Keys.CANCEL_DISABLED_BUTTON,
            Keys.TITLE_TEXT, Keys.CONTENT_TEXT, Keys.BUTTON_TEXT, Keys.POINT_TEXT, Keys.TEXT_HOVERED, Keys.BUTTON_DISABLED_TEXT, Keys.ERROR_TEXT));

    /**
     * Values are written alpha-last ("#rrggbbaa"); changeStringToARGB moves the alpha to the
     * front. Seven-character values are opaque.
     */
    private static final Map<String, Integer> DARK_COLOR_PRESET = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        // background
        put(Keys.BACKGROUND, changeStringToARGB("#000000e6"));
        // bottom sheet box_sheet + modalPopUp + toastPoup
        put(Keys.BOX, changeStringToARGB("#2e2e2e"));
        // modalPopup internal_modal_box
        put(Keys.INNER_BOX, changeStringToARGB("#ffffff19"));
        // scroll_bar_X
        put(Keys.SCROLL_LINE, changeStringToARGB("#404040"));
        // focus_line (x button + transfer ID + client Key)
        put(Keys.FOCUS_LINE, changeStringToARGB("#8c8c8c"));
        // primary_button + link_button
        put(Keys.CONFIRM_BUTTON, changeStringToARGB("#004c98"));
        // primary_button hover + link_button hover
        put(Keys.CONFIRM_HOVERED_BUTTON, changeStringToARGB("#1a5ea2"));
        // primary_button click + link_button  click
        put(Keys.CONFIRM_PRESSED_BUTTON, changeStringToARGB("#00356a"));
        // secondary_button disable+ bottom sheet cancel_button disable + primary_button disable + link_button disable
        put(Keys.CONFIRM_DISABLED_BUTTON, changeStringToARGB("#00254b"));

        // secondary_button + bottom sheet cancel_button
        put(Keys.CANCEL_BUTTON, changeStringToARGB("#5c5c5c"));
        // secondary_button hover + bottom sheet cancel_button hover
        put(Keys.CANCEL_HOVERED_BUTTON, changeStringToARGB("#6c6c6c"));
        // secondary_button click + bottom sheet cancel_button click
        put(Keys.CANCEL_PRESSED_BUTTON, changeStringToARGB("#373737"));
        // secondary_button disable+ bottom sheet cancel_button disable
        put(Keys.CANCEL_DISABLED_BUTTON, changeStringToARGB("#2d2d2d"));
        // title
        put(Keys.TITLE_TEXT, changeStringToARGB("#ffffffcc"));
        // content
        put(Keys.CONTENT_TEXT, changeStringToARGB("#ffffff66"));
        // button label
        put(Keys.BUTTON_TEXT, changeStringToARGB("#ffffffe5"));
        // point_text
        put(Keys.POINT_TEXT, changeStringToARGB("#007eff"));
        // input textbox
        put(Keys.INPUT_FIELD_BOX, changeStringToARGB("#434343ff"));
        // text_hovered
        put(Keys.TEXT_HOVERED, changeStringToARGB("#ffffffff"));
        // button_text_disabled
        put(Keys.BUTTON_DISABLED_TEXT, changeStringToARGB("#ffffff7f"));
        // error text
        put(Keys.ERROR_TEXT, changeStringToARGB("#da3f34"));
    }});
    private static final Map<String, Integer> LIGHT_COLOR_PRESET = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        // background
        put(Keys.BACKGROUND, changeStringToARGB("#f7f7f7"));
        // bottom sheet box_sheet + modalPopUp + toastPoup
        put(Keys.BOX, changeStringToARGB("#ffffff"));
        // modalPopup internal_modal_box
        put(Keys.INNER_BOX, changeStringToARGB("#f7f7f7"));
        // scroll_bar_X
        put(Keys.SCROLL_LINE, changeStringToARGB("#e5e5e5"));
        // focus_line (x button + transfer ID + client Key)
        put(Keys.FOCUS_LINE, changeStringToARGB("#b2b2b2"));
        // primary_button + link_button
        put(Keys.CONFIRM_BUTTON, changeStringToARGB("#004c98"));
        // primary_button hover + link_button hover
        put(Keys.CONFIRM_HOVERED_BUTTON, changeStringToARGB("#1a5ea2"));
        // primary_button click + link_button  click
        put(Keys.CONFIRM_PRESSED_BUTTON, changeStringToARGB("#00356a"));
        // secondary_button disable+ bottom sheet cancel_button disable + primary_button disable + link_button disable
        put(Keys.CONFIRM_DISABLED_BUTTON, changeStringToARGB("#003c79"));

        // secondary_button + bottom sheet cancel_button
        put(Keys.CANCEL_BUTTON, changeStringToARGB("#b2b2b2"));
        // secondary_button hover + bottom sheet cancel_button hover
        put(Keys.CANCEL_HOVERED_BUTTON, changeStringToARGB("#c1c1c1"));
        // secondary_button click + bottom sheet cancel_button click
        put(Keys.CANCEL_PRESSED_BUTTON, changeStringToARGB("#7c7c7c"));
        // secondary_button disable+ bottom sheet cancel_button disable
        put(Keys.CANCEL_DISABLED_BUTTON, changeStringToARGB("#8e8e8e"));
        // title
        put(Keys.TITLE_TEXT, changeStringToARGB("#000000cc"));
        // content
        put(Keys.CONTENT_TEXT, changeStringToARGB("#00000066"));
        // button label
        put(Keys.BUTTON_TEXT, changeStringToARGB("#ffffffe5"));
        // point_text
        put(Keys.POINT_TEXT, changeStringToARGB("#007eff"));
        // input textbox
        put(Keys.INPUT_FIELD_BOX, changeStringToARGB("#ffffffff"));
        // text_hovered
        put(Keys.TEXT_HOVERED, changeStringToARGB("#000000ff"));
        // button_text_disabled
        put(Keys.BUTTON_DISABLED_TEXT, changeStringToARGB("#ffffff7f"));
        // error text
        put(Keys.ERROR_TEXT, changeStringToARGB("#da3f34"));
    }});

    /**
     * Starts in the dark theme with a copy of its preset, so every getter returns a real color
     * even before setColor is called.
     */
    private NcStyle() {
        currentColorData=new HashMap<>();
        themeType = Type.DARK;
        initialize();
    }

    /**
     * Get nc style.
     *
     * @return the nc style
     */
    public static NcStyle get() {
        // The second null check inside the lock keeps a thread that waited on the lock from
        // building a second instance.
        if (mInstance == null) {
            synchronized (NcStyle.class) {
                if (mInstance == null) {
                    mInstance =new NcStyle();
                }
            }
        }
        return mInstance;
    }

    /**
     * Gets the current theme type.
     *
     * @return the theme type
     */
    public Type getThemeType() {
        return this.themeType;
    }

    /**
     * @param themeTypeVal - 0:DARK, 1:LIGHT
     * @param colorDataJson - custom color value jsonObject
     */
    void setColor(int themeTypeVal, JSONObject colorDataJson) {
        // Only 0 (DARK) and 1 (LIGHT) are acted on; any other value leaves both the theme type and
        // the current colors unchanged.
        if(themeTypeVal == Type.DARK.getTypeValue()) {
            themeType = Type.DARK;
            // Every key is rewritten from the custom JSON or the preset, so custom colors from an
            // earlier call do not carry over.
            setColorValues(colorDataJson, DARK_COLOR_PRESET);
        } else if (themeTypeVal == Type.LIGHT.getTypeValue()) {
            themeType = Type.LIGHT;
            setColorValues(colorDataJson, LIGHT_COLOR_PRESET);
        }
    }

    /**
     * Reports the theme name and every color in keySet as "#rrggbb" or "#rrggbbaa", the same form
     * setColor accepts. Keys in theme_color_set follow HashSet order, which is unspecified.
     */
    void toJsonString(NcCallback callback, MetaData metaData) {
        JSONObject resultData = new JSONObject();
        try {
            resultData.put(Keys.THEME_TYPE, themeType.getTypeName());

            JSONObject theme_color_set = new JSONObject();
            for (String keyStr : keySet) {
                int intIndex = getKeyValue(keyStr);
                String hexString = changeIntToRGBA(intIndex);
                theme_color_set.put(keyStr, hexString);
            }
            resultData.put(Keys.THEME_COLOR_SET, theme_color_set);
            callback.onCompleted(NcResultBuilder.buildSuccess(resultData));
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
        }
    }

    public int getBackgroundColor() {
        return getKeyValue(Keys.BACKGROUND);
    }

    public int getBoxColor() {
        return getKeyValue(Keys.BOX);
    }

    public int getInnerBoxColor() {
        return getKeyValue(Keys.INNER_BOX);
    }

    public int getScrollLineColor() {
        return getKeyValue(Keys.SCROLL_LINE);
    }

    public int getFocusLineColor() {
        return getKeyValue(Keys.FOCUS_LINE);
    }

    public int getButtonConfirmColor() {
        return getKeyValue(Keys.CONFIRM_BUTTON);
    }

    public int getButtonConfirmHoverColor() {
        return getKeyValue(Keys.CONFIRM_HOVERED_BUTTON);
    }

    public int getButtonConfirmPressedColor() {
        return getKeyValue(Keys.CONFIRM_PRESSED_BUTTON);
    }

    public int getButtonConfirmDisabledColor() {
        return getKeyValue(Keys.CONFIRM_DISABLED_BUTTON);
    }

    public int getButtonCancelColor() {
        return getKeyValue(Keys.CANCEL_BUTTON);
    }

    public int getButtonCancelHoverColor() {
        return getKeyValue(Keys.CANCEL_HOVERED_BUTTON);
    }

    public int getButtonCancelPressedColor() {
        return getKeyValue(Keys.CANCEL_PRESSED_BUTTON);
    }

    public int getButtonCancelDisabledColor() {
        return getKeyValue(Keys.CANCEL_DISABLED_BUTTON);
    }

    public int getTextTitleColor() {
        return getKeyValue(Keys.TITLE_TEXT);
    }

    public int getTextContentColor() {
        return getKeyValue(Keys.CONTENT_TEXT);
    }

    public int getTextButtonColor() {
        return getKeyValue(Keys.BUTTON_TEXT);
    }

    public int getTextPointColor() {
        return getKeyValue(Keys.POINT_TEXT);
    }

    public int getInputFieldBoxColor() {
        return getKeyValue(Keys.INPUT_FIELD_BOX);
    }

    public int getTextHoveredColor() {
        return getKeyValue(Keys.TEXT_HOVERED);
    }

    public int getButtonDisabledTextColor() {
        return getKeyValue(Keys.BUTTON_DISABLED_TEXT);
    }

    public int getErrorTextColor() {
        return getKeyValue(Keys.ERROR_TEXT);
    }

    /**
     * Set initialize color preset
     */
    private void initialize() {
        if(themeType == Type.DARK) {
            currentColorData = new HashMap<>(DARK_COLOR_PRESET);
        } else if (themeType == Type.LIGHT){
            currentColorData = new HashMap<>(LIGHT_COLOR_PRESET);
        }
    }

    /**
     * Set color values to color data
     *
     * @param customColorJsonData - custom color value jsonObject
     * @param colorPreset - basic theme preset - dark or light
     */
    private void setColorValues(JSONObject customColorJsonData, Map<String, Integer> colorPreset) {
        LogUtils.d(TAG, "CustomColorJsonData : "+ customColorJsonData);
        for (String keyStr : keySet) {
            putKeyValue(keyStr, customColorJsonData, colorPreset);
        }
    }

    /**
     * Int color to hex color.
     *
     * @param data color int data
     * @return lower-case "#rrggbb" string, with the alpha appended as "#rrggbbaa" unless it is opaque
     */
    private String changeIntToRGBA(int data){
        // %X prints the int as 8 unsigned hex digits with the alpha first, e.g. 0x80102030 gives
        // "#80102030".
        String colorString = String.format("#%08X", data);
        String alphaData = colorString.substring(1, 3);
        alphaData = (alphaData.equals("FF") ? "" : alphaData.toLowerCase());
        // Moves the alpha to the end: "#80102030" becomes "#10203080", and opaque 0xFF2E2E2E
        // becomes "#2e2e2e".
        String replaceColor = colorString.charAt(0) + colorString.substring(3) + alphaData;
        return replaceColor.toLowerCase();
    }

    /**
     * Hex color to ARGB
     *
     * @param color String color data
     * @return the parsed color int
     */
    private static int changeStringToARGB(String color){
        String returnColor;
        if(color != null) {
            // Anything longer than 7 characters is read as "#rrggbbaa" and its last two characters
            // are moved to the front for Color.parseColor, e.g. "#000000e6" becomes "#e6000000".
            // Shorter strings such as "#2e2e2e" are passed through as they are and parse as
            // opaque.
            if(color.length() > 7) {
                //color to argb
                String alphaData = color.charAt(0) + color.substring(color.length()-2);
                String rgb = color.substring(1, color.length() - 2);
                returnColor = alphaData + rgb;
            } else {
                returnColor = color;
            }
        } else {
            returnColor = DEFAULT_COLOR;
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
        // putKeyValue catches this for custom values.
        return Color.parseColor(returnColor);
    }

    /**
     * Put color Data to color data
     *
     * @param key - theme item key
     * @param customColorJsonData - custom color value jsonObject
     * @param colorPreset - basic theme preset - dark or light
     */
    private void putKeyValue(String key, JSONObject customColorJsonData, Map<String, Integer> colorPreset) {
        try {
            // optString returns "" for a missing key, so absent or empty custom values fall
            // through to the preset.
            if(customColorJsonData != null && !TextUtils.isEmpty(customColorJsonData.optString(key))) {
                currentColorData.put(key, changeStringToARGB(customColorJsonData.optString(key)));
                return;
            }
        } catch (Exception e) {
            // A custom value that fails to parse is logged and the preset color is used instead.
            LogUtils.e(TAG, "Custom Color JSON Exception : ", e);
        }

        // Both presets hold every key in keySet, so the white default is only reached by a key
        // that is missing from the preset.
        if(colorPreset.get(key) != null) {
            currentColorData.put(key, colorPreset.get(key));
        } else {
            currentColorData.put(key, Color.parseColor(DEFAULT_COLOR));
        }
    }

    /**
     * Get key value from color data
     *
     * @param key theme item key
     * @return the color for the key, or the default color if it is not set
     */
    private Integer getKeyValue(String key){
        // After construction or setColor, every key in keySet is present; any other key yields
        // opaque white.
        if (currentColorData.containsKey(key)) {
            return currentColorData.get(key);
        }
        return Color.parseColor(DEFAULT_COLOR);
    }

    /**
     * Theme key data definition
     */
    private static class Keys {
        /**
         * These strings are the JSON names used both for custom input and for toJsonString output,
         * so renaming one changes both formats.
         */
        private static final String THEME_TYPE = "theme_type";
        private static final String THEME_COLOR_SET = "theme_color_set";
        private static final String BACKGROUND = "background";
        private static final String BOX = "box";
        private static final String INNER_BOX = "inner_box";
        private static final String SCROLL_LINE = "line1";
        private static final String FOCUS_LINE = "line2";
        private static final String INPUT_FIELD_BOX = "inputfield_box";
        private static final String CONFIRM_BUTTON = "button1";
        private static final String CONFIRM_HOVERED_BUTTON = "button1_hovered";
        private static final String CONFIRM_PRESSED_BUTTON = "button1_pressed";
        private static final String CONFIRM_DISABLED_BUTTON = "button1_disabled";
        private static final String CANCEL_BUTTON = "button2";
        private static final String CANCEL_HOVERED_BUTTON = "button2_hovered";
        private static final String CANCEL_PRESSED_BUTTON = "button2_pressed";
        private static final String CANCEL_DISABLED_BUTTON = "button2_disabled";
        private static final String TITLE_TEXT = "text1";
        private static final String CONTENT_TEXT = "text2";
        private static final String BUTTON_TEXT = "button_text1";
        private static final String BUTTON_DISABLED_TEXT = "button_text2";
        private static final String POINT_TEXT = "point_text";
        private static final String TEXT_HOVERED = "text_hovered";
        private static final String ERROR_TEXT = "error_text";
    }

    /**
     * The type Scroll bar utils.
     */
    public static class Utils {
        /**
         * Apply scroll bar style.
         *
         * @param context the context
         * @param view    the view
         */
        public static void applyScrollBarStyle(Context context, View view) {
            // setVerticalScrollbarThumbDrawable exists only from API 29, so older devices get only
            // the scroll bar style below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(com.sybenex.android.mop.Utils.dpToPx(context, 2));
                // The color is read when this is called, so views styled before a later setColor
                // keep the old thumb color.
                shape.setColor(NcStyle.get().getScrollLineColor());

                Drawable drawablescrollbar = DrawableCompat.wrap(shape);
                view.setVerticalScrollbarThumbDrawable(drawablescrollbar);
            }
            // Applied on every API level, including those that skip the thumb drawable.
            view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
    }

    /**
     * The enum Theme type enum.
     */
    public enum Type {  /** Type. */
    /**
     * typeValue is the int that setColor compares against, and typeName is the string toJsonString
     * writes.
     */
    DARK(0,"Dark"),
        LIGHT(1, "Light");

        private final int typeValue;
        private final String typeName;

        /**
         * Instantiates a new Type enum.
         *
         * @param value the value
         * @param typeNameValue the type name
         */
        Type(int value, String typeNameValue) {
            typeValue = value;
            typeName = typeNameValue;
        }
        /**
         * Gets type value.
         *
         * @return the type value
         */
        public int getTypeValue(){return typeValue;}

        /**
         * Gets type name.
         *
         * @return the type name
         */
        public String getTypeName(){return typeName;}
    }
}
