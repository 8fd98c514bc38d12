/*
 * Gson-mapped list of blocked users, where each entry's JSON keys come from its SerializedName
 * annotations.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class BlockUsers(
    @SerializedName("list")
    val blockUserList: List<BlockUser>
) {
    /**
     * isUnBlockedUser has no SerializedName, so Gson fills it only if the JSON carries that exact
     * field name; otherwise it stays false.
     */
    data class BlockUser(
        @SerializedName("blockUserIdx")
        val blockUserIdx: Int,
        @SerializedName("blockNickname")
        val blockNickname: String,
        @SerializedName("updatedDt")
        var updatedDt: String,
        var isUnBlockedUser: Boolean = false
    )
}
