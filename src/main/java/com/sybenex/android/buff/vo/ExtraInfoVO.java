/*
 * Holds extra information for a feed item: category and feed ids, a status, a description, an
 * author name, and start and end times kept both as Long values and as separately supplied
 * strings. Instances are created from a JSON object, from all nine values passed directly, or from
 * a Parcel through CREATOR. Parcel reading and writing handle the nine values in one fixed order,
 * with two longs after three strings, so the two sides must change together. Setters let each
 * field be replaced after construction.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

public class ExtraInfoVO implements Parcelable {
    private String mCategoryId;
    private String mFeedId;
    private String mStatus;
    private Long mStartAt;
    private Long mEndAt;
    private String mDescription;
    private String mAuthorName;
    /**
     * The string forms of start and end come from their own JSON keys, startAtStr and endAtStr.
     * This class never derives them from mStartAt or mEndAt, so the two forms can disagree.
     */
    private String mStartAtStr;
    private String mEndAtStr;

    public ExtraInfoVO(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Each value is looked up by its JSON key, and the keys match the field names without the m
     * prefix; for example, "feedId" fills mFeedId.
     */
    public ExtraInfoVO(JSONObject object) {
        mCategoryId = JsonUtils.getString(object, "categoryId");
        mFeedId = JsonUtils.getString(object, "feedId");
        mStatus = JsonUtils.getString(object, "status");
        mStartAt = JsonUtils.getLong(object, "startAt");
        mEndAt = JsonUtils.getLong(object, "endAt");
        mDescription = JsonUtils.getString(object, "description");
        mAuthorName = JsonUtils.getString(object, "authorName");
        mStartAtStr = JsonUtils.getString(object, "startAtStr");
        mEndAtStr = JsonUtils.getString(object, "endAtStr");
    }

    public static final Creator<ExtraInfoVO> CREATOR = new Creator<ExtraInfoVO>() {
        @Override
        public ExtraInfoVO createFromParcel(Parcel in) {
            return new ExtraInfoVO(in);
        }

        @Override
        public ExtraInfoVO[] newArray(int size) {
            return new ExtraInfoVO[size];
        }
    };

    /**
     * Reads three strings, two longs, then four strings, mirroring writeToParcel. The two longs
     * are read as primitives and boxed into mStartAt and mEndAt.
     */
    private void readFromParcel(Parcel in) {
        this.mCategoryId = in.readString();
        this.mFeedId = in.readString();
        this.mStatus = in.readString();
        this.mStartAt = in.readLong();
        this.mEndAt = in.readLong();
        this.mDescription = in.readString();
        this.mAuthorName = in.readString();
        this.mStartAtStr = in.readString();
        this.mEndAtStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes the nine values in the same order as the parcel layout. The parameters share the field
     * names, so each assignment needs the this. prefix to reach the field.
     */
    public ExtraInfoVO(String mCategoryId, String mFeedId, String mStatus, Long mStartAt, Long mEndAt,
                       String mDescription, String mAuthorName, String mStartAtStr, String mEndAtStr) {
        this.mCategoryId = mCategoryId;
        this.mFeedId = mFeedId;
        this.mStatus = mStatus;
        this.mStartAt = mStartAt;
        this.mEndAt = mEndAt;
        this.mDescription = mDescription;
        this.mAuthorName = mAuthorName;
        this.mStartAtStr = mStartAtStr;
        this.mEndAtStr = mEndAtStr;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getDescription() {
        return mDescription;
    }

    public Long getEndAt() {
        return mEndAt;
    }

    public String getEndAtStr() {
        return mEndAtStr;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public Long getStartAt() {
        return mStartAt;
    }

    public String getStartAtStr() {
        return mStartAtStr;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setAuthorName(String mAuthorName) {
        this.mAuthorName = mAuthorName;
    }

    public void setCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setEndAt(Long mEndAt) {
        this.mEndAt = mEndAt;
    }

    public void setEndAtStr(String mEndAtStr) {
        this.mEndAtStr = mEndAtStr;
    }

    public void setFeedId(String mFeedId) {
        this.mFeedId = mFeedId;
    }

    public void setStartAt(Long mStartAt) {
        this.mStartAt = mStartAt;
    }

    public void setStartAtStr(String mStartAtStr) {
        this.mStartAtStr = mStartAtStr;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Quotes the string fields but prints startAt and endAt unquoted through string concatenation,
     * so a null time shows as null instead of throwing.
     */
    @Override
    public String toString() {
        return "ExtraInfoVO{" +
                "categoryId='" + mCategoryId + '\'' +
                ", feedId='" + mFeedId + '\'' +
                ", status='" + mStatus + '\'' +
                ", startAt=" + mStartAt +
                ", endAt=" + mEndAt +
                ", description='" + mDescription + '\'' +
                ", authorName='" + mAuthorName + '\'' +
                ", startAtStr='" + mStartAtStr + '\'' +
                ", endAtStr='" + mEndAtStr + '\'' +
                '}';
    }

    /**
     * Writes categoryId first and endAtStr last, and readFromParcel depends on exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCategoryId);
        dest.writeString(this.mFeedId);
        dest.writeString(this.mStatus);
        dest.writeLong(this.mStartAt);
        dest.writeLong(this.mEndAt);
        dest.writeString(this.mDescription);
        dest.writeString(this.mAuthorName);
        dest.writeString(this.mStartAtStr);
        dest.writeString(this.mEndAtStr);
    }
}
