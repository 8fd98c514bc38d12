/*
 * Carries the result of a check API response: the inherited error code and message, plus check and
 * checkMessage strings. When built from JSON, parseFromObject first lets the base class read its
 * part, then reads the two check fields. When rebuilt from a Parcel, readFromParcel restores all
 * four strings, including the inherited ones, in the order writeToParcel writes them.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybenex.android.buff.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CommonGameCheckVO extends APIBaseVO implements Parcelable, Serializable {
    private String mCheck;
    private String mCheckMessage;

    public CommonGameCheckVO() {
    }

    public CommonGameCheckVO(JSONObject object) {
        super(object);
    }

    public CommonGameCheckVO(Parcel in) {
        readFromParcel(in);
    }


    public static final Creator<CommonGameCheckVO> CREATOR = new Creator<CommonGameCheckVO>() {
        @Override
        public CommonGameCheckVO createFromParcel(Parcel in) {
            return new CommonGameCheckVO(in);
        }

        @Override
        public CommonGameCheckVO[] newArray(int size) {
            return new CommonGameCheckVO[size];
        }
    };

    /**
     * errorCode and errorMessage are inherited from APIBaseVO but are parcelled here as well, so a
     * restored object keeps the base error state. Their place ahead of the check fields must match
     * writeToParcel.
     */
    private void readFromParcel(Parcel in) {
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
        this.mCheck = in.readString();
        this.mCheckMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCheck() {
        return mCheck;
    }

    public String getCheckMessage() {
        return mCheckMessage;
    }

    @Override
    protected void parseFromObject(JSONObject object) {
        super.parseFromObject(object);

        mCheck = JsonUtils.getString(object, "check");
        mCheckMessage = JsonUtils.getString(object, "checkMessage");
    }

    @Override
    public String toString() {
        return "CommonGameCheckVO{" +
                "mCheck=" + mCheck +
                ", mCheck=" + mCheckMessage +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeString(this.mCheck);
        dest.writeString(this.mCheckMessage);
    }
}
