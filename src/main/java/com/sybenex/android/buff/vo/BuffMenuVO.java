/*
 * Holds one menu entry (a sequence number, a title, a sort order, a scheme string and an image
 * URL) and makes it Parcelable so Android components can pass it along. The public constructor
 * fills the fields directly. The Parcel constructor is reached through CREATOR and calls
 * readFromParcel, which must read the five values in the same order and types that writeToParcel
 * writes them. Setters let each field change after construction.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class BuffMenuVO implements Parcelable {
    private int seq;
    private String title;
    private int order;
    private String scheme;
    private String imageUrl;

    public BuffMenuVO(int seq, String title, int order, String scheme, String imageUrl) {
        this.seq = seq;
        this.title = title;
        this.order = order;
        this.scheme = scheme;
        this.imageUrl = imageUrl;
    }

    public BuffMenuVO(Parcel in) {
        readFromParcel(in);
    }


    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays, so the Parcelable contract requires its name and its public static final form.
     */
    public static final Creator<BuffMenuVO> CREATOR = new Creator<BuffMenuVO>() {
        @Override
        public BuffMenuVO createFromParcel(Parcel in) {
            return new BuffMenuVO(in);
        }
        @Override
        public BuffMenuVO[] newArray(int size) {
            return new BuffMenuVO[size];
        }
    };

    /**
     * Reads int, String, int, String, String. Reordering this method or writeToParcel without the
     * other would shift every later value into the wrong field.
     */
    private void readFromParcel(Parcel in) {
        this.seq = in.readInt();
        this.title = in.readString();
        this.order = in.readInt();
        this.scheme = in.readString();
        this.imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seq);
        dest.writeString(this.title);
        dest.writeInt(this.order);
        dest.writeString(this.scheme);
        dest.writeString(this.imageUrl);
    }

    public int getOrder() {
        return this.order;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }


}
