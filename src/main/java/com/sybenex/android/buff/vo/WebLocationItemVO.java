/*
 * A title and link pair that travels between Android components as a Parcelable; it is also the
 * element type of WebLocationVO's children list. writeToParcel writes the title and then the link,
 * and readFromParcel reads them back in that order.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebLocationItemVO implements Parcelable {
    /**
     * The Companion type has no members; this field only holds its single instance.
     */
    public static final WebLocationItemVO.Companion Companion = new WebLocationItemVO.Companion();

    private String title;

    private String link;

    public static final Parcelable.Creator<WebLocationItemVO> CREATOR = new Parcelable.Creator<WebLocationItemVO>() {

        @Override
        public WebLocationItemVO createFromParcel(Parcel source) {
            return new WebLocationItemVO(source);
        }

        @Override
        public WebLocationItemVO[] newArray(int size) {
            return new WebLocationItemVO[size];
        }
    };

    public final String getTitle() {
        return this.title;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setTitle(final String value) {
        this.title = value;
    }

    public final void setLink(final String value) {
        this.link = value;
    }

    private final void readFromParcel(final Parcel in) {
        this.title = in.readString();
        this.link  = in.readString();
    }

    public WebLocationItemVO() {
    }

    public WebLocationItemVO(Parcel source) {
        super();
        this.readFromParcel(source);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Also used when WebLocationVO prints its children, since ArrayList's toString calls this for
     * each entry.
     */
    @Override
    public String toString() {
        return "WebLocationItemVO(title=" + this.title + ", link=" + this.link + ")";
    }

    /**
     * When this object sits in WebLocationVO's children, Parcel.writeList writes it as a
     * Parcelable value, which ends up calling this method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
