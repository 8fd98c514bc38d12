/*
 * Holds a web login state: three flags, several URLs, a CDN domain and basic user data, carried
 * between Android components as a Parcelable. writeToParcel writes the three booleans as ints
 * first and the ten strings after them. readFromParcel reads the same thirteen values in the same
 * order, so the two methods must change together. Values come only from setters or from a parcel,
 * and toString prints all of them.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebLoginInfoVO implements Parcelable {
    public static final WebLoginInfoVO.Companion Companion = new WebLoginInfoVO.Companion();

    /**
     * Each flag is false on a no-arg instance. Nothing in this class ties the flags to other
     * fields; for example, isSelfCert and selfCertUrl are set independently.
     */
    private boolean isLogin,
                    isAgreement,
                    isSelfCert;

    /**
     * Any of these strings may be null. Parcel writes and reads null strings, so nulls survive a
     * round trip.
     */
    private String cdnDomain,
                   paymentWebUrl,
                   loginUrl,
                   joinUrl,
                   logoutUrl,
                   myInfoUrl,
                   userName,
                   userId,
                   profileImg,
                   selfCertUrl;

    public static final Parcelable.Creator<WebLoginInfoVO> CREATOR = new Parcelable.Creator<WebLoginInfoVO>() {
        @Override
        public WebLoginInfoVO createFromParcel(Parcel source) {
            return new WebLoginInfoVO(source);
        }

        @Override
        public WebLoginInfoVO[] newArray(int size) {
            return new WebLoginInfoVO[size];
        }
    };

    public final boolean isLogin() {
        return this.isLogin;
    }

    public final boolean isAgreement() {
        return this.isAgreement;
    }

    public final boolean isSelfCert() {
        return this.isSelfCert;
    }

    public final String getCdnDomain() {
        return this.cdnDomain;
    }

    public final String getPaymentWebUrl() {
        return this.paymentWebUrl;
    }

    public final String getLoginUrl() {
        return this.loginUrl;
    }

    public final String getJoinUrl() {
        return this.joinUrl;
    }

    public final String getLogoutUrl() {
        return this.logoutUrl;
    }

    public final String getMyInfoUrl() {
        return this.myInfoUrl;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getProfileImg() {
        return this.profileImg;
    }

    public final String getSelfCertUrl() {
        return this.selfCertUrl;
    }

    public final void setLogin(final boolean value) {
        this.isLogin = value;
    }

    public final void setAgreement(final boolean value) {
        this.isAgreement = value;
    }

    public final void setSelfCert(final boolean value) {
        this.isSelfCert = value;
    }

    public final void setCdnDomain(final String value) {
        this.cdnDomain = value;
    }

    public final void setPaymentWebUrl(final String value) {
        this.paymentWebUrl = value;
    }

    public final void setLoginUrl(final String value) {
        this.loginUrl = value;
    }

    public final void setJoinUrl(final String value) {
        this.joinUrl = value;
    }

    public final void setLogoutUrl(final String value) {
        this.logoutUrl = value;
    }

    public final void setMyInfoUrl(final String value) {
        this.myInfoUrl = value;
    }

    public final void setUserName(final String value) {
        this.userName = value;
    }

    public final void setUserId(final String value) {
        this.userId = value;
    }

    public final void setProfileImg(final String value) {
        this.profileImg = value;
    }

    public final void setSelfCertUrl(final String value) {
        this.selfCertUrl = value;
    }

    private final void readFromParcel(final Parcel in) {
        // Any int other than 1 reads as false, so only the 1 written for true restores true; a
        // value of 2 would become false.
        this.isLogin       = in.readInt() == 1;
        this.isAgreement   = in.readInt() == 1;
        this.isSelfCert    = in.readInt() == 1;
        // The strings follow the flags in the order cdnDomain, paymentWebUrl, loginUrl, joinUrl,
        // logoutUrl, myInfoUrl, userName, userId, profileImg, selfCertUrl, matching writeToParcel.
        this.cdnDomain     = in.readString();
        this.paymentWebUrl = in.readString();
        this.loginUrl      = in.readString();
        this.joinUrl       = in.readString();
        this.logoutUrl     = in.readString();
        this.myInfoUrl     = in.readString();
        this.userName      = in.readString();
        this.userId        = in.readString();
        this.profileImg    = in.readString();
        this.selfCertUrl   = in.readString();
    }

    /**
     * Leaves all flags false and all strings null.
     */
    public WebLoginInfoVO() {
    }

    public WebLoginInfoVO(Parcel source) {
        super();
        this.readFromParcel(source);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public String toString() {
        // Lists the flags first, then the strings in parcel order, including userName and userId.
        return "WebLoginInfoVO(isLogin=" + this.isLogin + ", isAgreement=" + this.isAgreement + ", isSelfCert=" + this.isSelfCert + ", cdnDomain=" + this.cdnDomain + ", paymentWebUrl=" + this.paymentWebUrl + ", loginUrl=" + this.loginUrl + ", joinUrl=" + this.joinUrl + ", logoutUrl=" + this.logoutUrl + ", myInfoUrl=" + this.myInfoUrl + ", userName=" + this.userName + ", userId=" + this.userId + ", profileImg=" + this.profileImg + ", selfCertUrl=" + this.selfCertUrl + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag goes out as int 1 for true and 0 for false. The three ints come before the
        // first string, as readFromParcel expects.
        dest.writeInt(this.isLogin ? 1 : 0);
        dest.writeInt(this.isAgreement ? 1 : 0);
        dest.writeInt(this.isSelfCert ? 1 : 0);
        dest.writeString(this.cdnDomain);
        dest.writeString(this.paymentWebUrl);
        dest.writeString(this.loginUrl);
        dest.writeString(this.joinUrl);
        dest.writeString(this.logoutUrl);
        dest.writeString(this.myInfoUrl);
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        dest.writeString(this.profileImg);
        dest.writeString(this.selfCertUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
