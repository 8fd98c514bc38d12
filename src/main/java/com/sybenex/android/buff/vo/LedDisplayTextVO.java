/*
 * Holds a line of text with its display settings (size, alignment, colours, LED type, animation
 * and duration) and moves it between Android components as a Parcelable. The data is one string
 * followed by seven ints. writeToParcel and readFromParcel must handle them in the same order, and
 * CREATOR rebuilds instances through the Parcel constructor. Apart from that, the class only
 * stores and returns values.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class LedDisplayTextVO implements Parcelable {
    /**
     * The int fields hold codes and values whose meanings are fixed outside this class. Nothing
     * here checks their ranges.
     */
    private String text;
    private int textSize;
    private int textAlgin;
    private int textColor;
    private int backgroundColor;
    private int ledType;
    private int textAnimation;
    private int animationDuration;

    public LedDisplayTextVO(Parcel src) {
        readFromParcel(src);
    }

    /**
     * Seven ints follow text in a fixed order, so swapping two of them still compiles and assigns
     * values to the wrong settings.
     */
    public LedDisplayTextVO(String text, int textSize, int textAlgin, int textColor,
                            int backgroundColor, int ledType, int textAnimation, int animationDuration) {
        this.text = text;
        this.textSize = textSize;
        this.textAlgin = textAlgin;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.ledType = ledType;
        this.textAnimation = textAnimation;
        this.animationDuration = animationDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This reads the string first and then the seven ints, matching writeToParcel. Changing the
     * order on one side only would shift every later value.
     */
    private void readFromParcel(Parcel in) {
        this.text = in.readString();
        this.textSize = in.readInt();
        this.textAlgin = in.readInt();
        this.textColor = in.readInt();
        this.backgroundColor = in.readInt();
        this.ledType = in.readInt();
        this.textAnimation = in.readInt();
        this.animationDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null text round-trips, because writeString and readString both handle null.
        dest.writeString(text);
        dest.writeInt(this.textSize);
        dest.writeInt(this.textAlgin);
        dest.writeInt(this.textColor);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.ledType);
        dest.writeInt(this.textAnimation);
        dest.writeInt(this.animationDuration);
    }

    /**
     * The Parcel framework uses this CREATOR to unparcel single instances and to allocate arrays
     * of them.
     */
    public static final Creator<LedDisplayTextVO> CREATOR = new Creator<LedDisplayTextVO>() {
        @Override
        public LedDisplayTextVO createFromParcel(Parcel source) {
            return new LedDisplayTextVO(source);
        }

        @Override
        public LedDisplayTextVO[] newArray(int size) {
            return new LedDisplayTextVO[size];
        }
    };

    public int getAnimationDuration() {
        return animationDuration;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLedType() {
        return ledType;
    }

    public String getText() {
        return text;
    }

    public int getTextAlgin() {
        return textAlgin;
    }

    public int getTextAnimation() {
        return textAnimation;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setLedType(int ledType) {
        this.ledType = ledType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlgin(int textAlgin) {
        this.textAlgin = textAlgin;
    }

    public void setTextAnimation(int textAnimation) {
        this.textAnimation = textAnimation;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
