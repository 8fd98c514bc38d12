/*
 * Describes one category entry with an id, a visibility value and eight strings, and moves it
 * between Android components as a Parcelable. writeToParcel and readFromParcel walk the ten fields
 * in the same order, so the Parcel constructor rebuilds exactly what was written. Instances are
 * filled through setters or from a parcel; there is no JSON parsing here.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public final class UtilCategoryVO implements Parcelable {
    /**
     * Companion has no members and a private constructor, so this static field holds its only
     * instance. Nothing in the class reads it.
     */
    public static final UtilCategoryVO.Companion Companion = new UtilCategoryVO.Companion();

    public static final Parcelable.Creator<UtilCategoryVO> CREATOR = new Parcelable.Creator<UtilCategoryVO>() {
        @Override
        public UtilCategoryVO createFromParcel(Parcel source) {
            return new UtilCategoryVO(source);
        }

        @Override
        public UtilCategoryVO[] newArray(int size) {
            return new UtilCategoryVO[size];
        }
    };

    /**
     * isVisible is an int, not a boolean, and is passed through unchanged. The code gives no
     * meaning to any particular value.
     */
    private int    id,
                   isVisible;

    /**
     * banners is held as one string, not a list, so any structure inside it is left to the caller.
     */
    private String title,
                   imageUrl,
                   data,
                   textColor,
                   footerUrl,
                   displayType,
                   xmlUrl,
                   banners;

    /**
     * The read sequence is id, title, imageUrl, data, textColor, isVisible, footerUrl,
     * displayType, xmlUrl, banners. The two ints sit first and sixth, so adding a field means
     * editing this method and writeToParcel at the same position.
     */
    private final void readFromParcel(Parcel in) {
        this.id          = in.readInt();
        this.title       = in.readString();
        this.imageUrl    = in.readString();
        this.data        = in.readString();
        this.textColor   = in.readString();
        this.isVisible   = in.readInt();
        this.footerUrl   = in.readString();
        this.displayType = in.readString();
        this.xmlUrl      = in.readString();
        this.banners     = in.readString();
    }

    public final int getId() {
        return this.id;
    }

    public final String getData() {
        return this.data;
    }

    public final int isVisible() {
        return this.isVisible;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getFooterUrl() {
        return this.footerUrl;
    }

    public final String getDisplayType() {
        return this.displayType;
    }

    public final String getXmlUrl() {
        return this.xmlUrl;
    }

    public final String getBanners() {
        return this.banners;
    }

    public final void setId(final int value) {
        this.id = value;
    }

    public final void setData(final String value) {
        this.data = value;
    }

    public final void setVisible(final int value) {
        this.isVisible = value;
    }

    public final void setTitle(final String value) {
        this.title = value;
    }

    public final void setImageUrl(final String value) {
        this.imageUrl = value;
    }

    public final void setTextColor(final String value) {
        this.textColor = value;
    }

    public final void setFooterUrl(final String value) {
        this.footerUrl = value;
    }

    public final void setDisplayType(final String value) {
        this.displayType = value;
    }

    public final void setXmlUrl(final String value) {
        this.xmlUrl = value;
    }

    public final void setBanners(final String value) {
        this.banners = value;
    }

    /**
     * Must stay in step with readFromParcel. A mismatch shifts every later field; for instance, a
     * string could be read where isVisible's int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.data);
        dest.writeString(this.textColor);
        dest.writeInt(this.isVisible);
        dest.writeString(this.footerUrl);
        dest.writeString(this.displayType);
        dest.writeString(this.xmlUrl);
        dest.writeString(this.banners);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all eight strings null and both ints at 0.
     */
    public UtilCategoryVO() {
    }

    public UtilCategoryVO(Parcel source) {
        super();
        this.readFromParcel(source);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
