/*
 * Represents one leaderboard row with ten values (sequence, game id, login name, device id, point,
 * reserved, register date, rank, nickname and stage), all held as Strings, including the
 * numeric-looking ones. An instance is built either from a JSON object, by reading ten keys, or
 * from a Parcel through CREATOR and readFromParcel. writeToParcel and readFromParcel handle the
 * same ten strings in the same order, so both must change together whenever a field is added or
 * moved.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

/**
 * Declared final, so no subclass can add state that this parcel layout would not carry.
 */
public final class CommonRankVO implements Parcelable {
    public static final Companion Companion = new Companion();
    private String seq;
    private String gameId;
    private String loginName;
    private String deviceId;
    private String point;
    private String reserved;
    private String registerDate;
    private String rank;
    private String nickName;
    private String stage;

    /**
     * Every value is read as a string. The JSON key is the lowercase "nickname" while the field is
     * nickName, so renaming the key on either side would stop the nickname from being read.
     */
    public CommonRankVO(JSONObject jObject) {
        this.seq = JsonUtils.getString(jObject, "seq");
        this.gameId = JsonUtils.getString(jObject, "gameId");
        this.loginName = JsonUtils.getString(jObject, "loginName");
        this.deviceId = JsonUtils.getString(jObject, "deviceId");
        this.point = JsonUtils.getString(jObject, "point");
        this.reserved = JsonUtils.getString(jObject, "reserved");
        this.registerDate = JsonUtils.getString(jObject, "registerDate");
        this.rank = JsonUtils.getString(jObject, "rank");
        this.nickName = JsonUtils.getString(jObject, "nickname");
        this.stage = JsonUtils.getString(jObject, "stage");
    }

    /**
     * Reads ten strings in the order writeToParcel wrote them. Because every field has the same
     * type, a mismatched order would not throw; it would put values into the wrong fields.
     */
    private void readFromParcel(final Parcel parcel) {
        this.seq = parcel.readString();
        this.gameId = parcel.readString();
        this.loginName = parcel.readString();
        this.deviceId = parcel.readString();
        this.point = parcel.readString();
        this.reserved = parcel.readString();
        this.registerDate = parcel.readString();
        this.rank = parcel.readString();
        this.nickName = parcel.readString();
        this.stage = parcel.readString();
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getPoint() {
        return this.point;
    }

    public final String getRank() {
        return this.rank;
    }

    public final String getRegisterDate() {
        return this.registerDate;
    }

    public final String getReserved() {
        return this.reserved;
    }

    public final String getSeq() {
        return this.seq;
    }

    public final String getStage() {
        return this.stage;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setGameId(String str) {
        this.gameId = str;
    }

    public void setLoginName(String str) {
        this.loginName = str;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setPoint(String str) {
        this.point = str;
    }

    public void setRank(String str) {
        this.rank = str;
    }

    public void setRegisterDate(String str) {
        this.registerDate = str;
    }

    public void setReserved(String str) {
        this.reserved = str;
    }

    public void setSeq(String str) {
        this.seq = str;
    }

    public void setStage(String str) {
        this.stage = str;
    }

    /**
     * Android looks up this CREATOR to rebuild rank entries from a Parcel, for example when a list
     * of them is passed through a Bundle.
     */
    public static final Creator<CommonRankVO> CREATOR = new Creator<CommonRankVO>() {
        @Override
        public CommonRankVO createFromParcel(Parcel source) {
            return new CommonRankVO(source);
        }

        @Override
        public CommonRankVO[] newArray(int size) {
            return new CommonRankVO[size];
        }
    };

    public CommonRankVO(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout, with seq first and stage last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seq);
        dest.writeString(this.gameId);
        dest.writeString(this.loginName);
        dest.writeString(this.deviceId);
        dest.writeString(this.point);
        dest.writeString(this.reserved);
        dest.writeString(this.registerDate);
        dest.writeString(this.rank);
        dest.writeString(this.nickName);
        dest.writeString(this.stage);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
