/*
 * Describes a game stage: a game id, a stage, a description, start and end times held as Long
 * values, and a game string. Instances come from a JSON object or, through CREATOR, from a Parcel.
 * The Parcel path reads strings and longs in exactly the order writeToParcel writes them. The
 * class also implements Serializable, so it can be put in a Bundle either as Parcelable or as
 * Serializable.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybenex.android.buff.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CommonStageVO implements Parcelable, Serializable {
    private String mGameId;
    private String mStage;
    private String mDesc;
    /**
     * Start and end are kept as boxed Long values for the getters, while the parcel methods
     * convert them to and from primitive long.
     */
    private Long mStartAt;
    private Long mEndAt;
    private String mGame;

    public CommonStageVO(JSONObject object) {
        mGameId = JsonUtils.getString(object, "gameId");
        mStage = JsonUtils.getString(object, "stage");
        mDesc = JsonUtils.getString(object, "desc");
        mStartAt = JsonUtils.getLong(object, "startAt");
        mEndAt = JsonUtils.getLong(object, "endAt");
        mGame = JsonUtils.getString(object, "game");
    }

    public CommonStageVO(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CommonStageVO> CREATOR = new Creator<CommonStageVO>() {
        @Override
        public CommonStageVO createFromParcel(Parcel in) {
            return new CommonStageVO(in);
        }

        @Override
        public CommonStageVO[] newArray(int size) {
            return new CommonStageVO[size];
        }
    };

    /**
     * Reads String, String, String, long, long, String. The two longs sit between the description
     * and the game, matching writeToParcel.
     */
    private void readFromParcel(Parcel in) {
        this.mGameId = in.readString();
        this.mStage = in.readString();
        this.mDesc = in.readString();
        this.mStartAt = in.readLong();
        this.mEndAt = in.readLong();
        this.mGame = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDesc() {
        return mDesc;
    }

    public Long getEndAt() {
        return mEndAt;
    }

    public String getGame() {
        return mGame;
    }

    public String getGameId() {
        return mGameId;
    }

    public String getStage() {
        return mStage;
    }

    public Long getStartAt() {
        return mStartAt;
    }

    public void setDesc(String description) {
        mDesc = description;
    }

    /**
     * Unlike setStartAt, this setter takes a String and parses it with Long.valueOf. A null string
     * gives a null end time, text such as "12345" becomes the value 12345, and non-numeric text
     * throws NumberFormatException.
     */
    public void setEndAt(String endAt) {
        mEndAt = endAt == null ? null : Long.valueOf(endAt);
    }

    public void setGame(String game) {
        mGame = game;
    }

    public void setGameId(String gameId) {
        mGameId = gameId;
    }

    public void setStage(String stage) {
        mStage = stage;
    }

    public void setStartAt(Long startAt) {
        mStartAt = startAt;
    }

    @Override
    public String toString() {
        return "CommonStageVO{" +
                "mGameId='" + mGameId + '\'' +
                ", mStage='" + mStage + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mStartAt='" + mStartAt.toString() + '\'' +
                ", mEndAt='" + mEndAt.toString() + '\'' +
                ", mGame='" + mGame + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mGameId);
        dest.writeString(this.mStage);
        dest.writeString(this.mDesc);
        dest.writeLong(this.mStartAt);
        dest.writeLong(this.mEndAt);
        dest.writeString(this.mGame);
    }
}
