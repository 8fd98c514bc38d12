/*
 * A location with a title, a link and a list of child WebLocationItemVO entries, passed between
 * Android components as a Parcelable. writeToParcel writes the title, the link and then the list.
 * readFromParcel reads them in the same order and rebuilds the children into a new ArrayList.
 * getChildren returns the stored list itself, so changes a caller makes to it show in this object.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class WebLocationVO implements Parcelable {
    public static final Companion Companion = new Companion();

    private String title;

    private String link;

    /**
     * Null on a no-arg instance until setChildren is called; after unparceling it is always a
     * list, possibly empty.
     */
    private ArrayList<WebLocationItemVO> children;

    public static final Creator<WebLocationVO> CREATOR = new Creator<WebLocationVO>() {
        @Override
        public WebLocationVO createFromParcel(Parcel source) {
            return new WebLocationVO(source);
        }

        @Override
        public WebLocationVO[] newArray(int size) {
            return new WebLocationVO[size];
        }
    };

    public final String getTitle() {
        return this.title;
    }

    public final String getLink() {
        return this.link;
    }

    public final ArrayList<WebLocationItemVO> getChildren() {
        return this.children;
    }

    public final void setTitle(final String value) {
        this.title = value;
    }

    public final void setLink(final String value) {
        this.link = value;
    }

    public final void setChildren(final ArrayList<WebLocationItemVO> value) {
        this.children = value;
    }

    private final void readFromParcel(final Parcel in) {
        this.title    = in.readString();
        this.link     = in.readString();
        // A fresh list is needed because readList adds into the list it is given. The class loader
        // lets the parcel create the WebLocationItemVO entries.
        this.children = new ArrayList<>();
        in.readList(this.children, WebLocationItemVO.class.getClassLoader());
    }

    public WebLocationVO() {
    }

    public WebLocationVO(Parcel source) {
        super();
        this.readFromParcel(source);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public String toString() {
        // Children print through ArrayList.toString, which calls WebLocationItemVO.toString for
        // each entry, or as "null" when no list was set.
        return "WebLocationVO(title=" + this.title + ", link=" + this.link + ", children=" + this.children + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
        // writeList writes each child as a parcel value.
        dest.writeList(this.children);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
