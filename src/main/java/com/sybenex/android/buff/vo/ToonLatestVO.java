/*
 * Pairs a feed id with a long time value and carries them between Android components as a
 * Parcelable. writeToParcel writes the id and then the time. The Parcel constructor reads them
 * back in the same order through readFromParcel. CREATOR is what the framework calls to rebuild
 * single instances and arrays.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ToonLatestVO implements Parcelable {
    public static final Creator<ToonLatestVO> CREATOR = new Creator<ToonLatestVO>() {

        @Override
        public ToonLatestVO createFromParcel(final Parcel source) {
            return new ToonLatestVO(source);
        }

        @Override
        public ToonLatestVO[] newArray(final int size) {
            return new ToonLatestVO[size];
        }
    };

    private String feedId;

    /**
     * Kept as a raw long; the setter takes it under the name feedUpdatedDateTime.
     */
    private long   date;

    public ToonLatestVO(final Parcel source) {
        readFromParcel(source);
    }

    public ToonLatestVO(final String feedId,
                        final long   date) {
        super();

        this.feedId = feedId;
        this.date = date;
    }

    private void readFromParcel(final Parcel in) {
        this.feedId = in.readString();
        this.date = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDate() {
        return this.date;
    }

    public String getFeedId() {
        return this.feedId;
    }

    public void setDate(final long feedUpdatedDateTime) {
        this.date = feedUpdatedDateTime;
    }

    public void setFeedId(final String feedId) {
        this.feedId = feedId;
    }

    /**
     * The write order must match readFromParcel: a String, then a long. Swapping either side
     * misreads the data.
     */
    @Override
    public void writeToParcel(final Parcel dest,
                              final int    flags) {
        dest.writeString(this.feedId);
        dest.writeLong(this.date);
    }
}
