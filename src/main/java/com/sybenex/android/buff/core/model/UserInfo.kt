/*
 * Carries a user's login state, identity, consent and verification flags and related page URLs,
 * filled by Gson through the @SerializedName keys, which must match the incoming JSON names. Every
 * property is a var, so holders can update it in place.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("isLogin") var isLogin: Boolean,

    @SerializedName("joinUrl") var joinUrl: String?,

    @SerializedName("userIdx") var userIdx: String?,

    @SerializedName("userId") var userId: String?,

    // 현재 UI표시되는 사용자 닉네임.
    @SerializedName("userName") var userName: String?,

    @SerializedName("loginName") var loginName: String?,

    @SerializedName("isAgreement") var isAgreement: Boolean,

    @SerializedName("profileImg") var profileImg: String?,

    @SerializedName("isSelfCert") var isSelfCert: Boolean,

    // 개인정보 본인확인 페이지 URL.
    @SerializedName("selfCertUrl") var selfCertUrl: String?,

    @SerializedName("myInfoUrl") var myInfoUrl: String?,

    @SerializedName("guardianUrl") var guardianUrl: String?,

    @SerializedName("buffUserStatus") var buffUserStatus: BuffUserStatus?,
    ) {
    /**
     * Nested status object; the date string is kept exactly as received and is not parsed into a
     * date type.
     */
    data class BuffUserStatus(
        @SerializedName("code") var code: Int,
        // 탈퇴한 경우의 탈퇴 날짜.
        @SerializedName("secessionDt") var secessionDt: String?,
    )
}
