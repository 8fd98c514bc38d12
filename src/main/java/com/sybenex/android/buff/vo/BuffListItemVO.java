/*
 * Carries the display data for one list entry (titles, text, image URL, scheme, order, stickers,
 * toon ids and score) and moves it between Android components through Parcel. writeToParcel writes
 * the fields in a fixed order, and readFromParcel, reached through CREATOR and the Parcel
 * constructor, reads them back in the same order, so these two methods must always change
 * together. Stickers travel as a list whose elements are loaded with the BuffStickerVO class
 * loader.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BuffListItemVO implements Parcelable {

    private int index;
    private String imageUrl;
    private String title;
    private String subTitle;
    private String text;
    private String score;
    private String scheme;
    private String toonId;
    private String toonCategoryId;
    private int order;
    private ArrayList<BuffStickerVO> stickers;

    /**
     * Arguments are positional and follow neither the field order nor the parcel order: imgUrl
     * comes after text, and stickers, toonId, toonCategoryId and score come last, so callers have
     * to match this signature exactly.
     */
    public BuffListItemVO(int index, String title, String subTitle, String text, String imgUrl, String scheme, int order, ArrayList<BuffStickerVO> stickers, String toonId, String toonCategoryId, String score) {
        super();

        this.index = index;
        this.title = title;
        this.subTitle = subTitle;
        this.text = text;
        this.imageUrl = imgUrl;
        this.scheme = scheme;
        this.order = order;
        this.stickers = stickers;
        this.toonId = toonId;
        this.toonCategoryId = toonCategoryId;
        this.score = score;
    }

    /**
     * Android uses this creator to rebuild items from a Parcel; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Parcelable.Creator<BuffListItemVO> CREATOR = new Creator<BuffListItemVO>() {
        @Override
        public BuffListItemVO createFromParcel(Parcel source) {
            return new BuffListItemVO(source);
        }

        @Override
        public BuffListItemVO[] newArray(int size) {
            return new BuffListItemVO[size];
        }
    };

    /**
     * Fills every field from the parcel through readFromParcel and does not go through the
     * eleven-argument constructor.
     */
    public BuffListItemVO(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    /**
     * Reads an int, five strings, an int, the sticker list and three strings, which must stay
     * exactly the order writeToParcel writes; a mismatch would shift every later value into the
     * wrong field.
     */
    private void readFromParcel(Parcel _source) {
        index = _source.readInt();
        title = _source.readString();
        subTitle = _source.readString();
        text = _source.readString();
        imageUrl = _source.readString();
        scheme = _source.readString();
        order = _source.readInt();

        // A new list is made before reading, so a restored item never shares its sticker list with
        // the item that was written.
        stickers = new ArrayList<BuffStickerVO>();
        _source.readList(stickers, BuffStickerVO.class.getClassLoader());

        toonId = _source.readString();
        toonCategoryId = _source.readString();
        score = _source.readString();
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        dst.writeInt(index);
        dst.writeString(title);
        dst.writeString(subTitle);
        dst.writeString(text);
        dst.writeString(imageUrl);
        dst.writeString(scheme);
        dst.writeInt(order);
        // writeList writes each sticker element, so each element must be a type Parcel can write.
        dst.writeList(stickers);
        dst.writeString(toonId);
        dst.writeString(toonCategoryId);
        dst.writeString(score);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public int getOrder() {
        return order;
    }

    public String getScheme() {
        return scheme;
    }

    public String getScore() {
        return score;
    }

    public ArrayList<BuffStickerVO> getStickers() {
        return stickers;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getToonCategoryId() {
        return toonCategoryId;
    }

    public String getToonId() {
        return toonId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStickers(ArrayList<BuffStickerVO> stickers) {
        this.stickers = stickers;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToonCategoryId(String toonCategoryId) {
        this.toonCategoryId = toonCategoryId;
    }

    public void setToonId(String toonId) {
        this.toonId = toonId;
    }
}
