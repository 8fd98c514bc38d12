/*
 * Holds one sticker entry with a category number, an id and an image URL, and makes it Parcelable
 * so it can travel in Bundles or Intents. The Parcel constructor delegates to readFromParcel,
 * which reads int, int, String in exactly the order writeToParcel writes them.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class BuffStickerVO implements Parcelable {
    private int category;
    private int id;
    private String imageUrl;

    public BuffStickerVO(int category, int id, String imageUrl) {
        this.category = category;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public BuffStickerVO(Parcel in) {
        readFromParcel(in);
    }


    public static final Creator<BuffStickerVO> CREATOR = new Creator<BuffStickerVO>() {
        @Override
        public BuffStickerVO createFromParcel(Parcel in) {
            return new BuffStickerVO(in);
        }

        @Override
        public BuffStickerVO[] newArray(int size) {
            return new BuffStickerVO[size];
        }
    };

    /**
     * Category and id are both ints. Swapping them here without swapping them in writeToParcel
     * would not fail; it would silently exchange the two values.
     */
    private void readFromParcel(Parcel in) {
        this.category = in.readInt();
        this.id = in.readInt();
        this.imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category);
        dest.writeInt(this.id);
        dest.writeString(this.imageUrl);
    }

    public int getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
