/*
 * Holds the four strings sent with ad info; usrKey and adv_id may be null.
 */
package com.sybenex.android.buff.core.domain.usecase

data class PostAdInfoParameter(
    val pubKey: String,
    val usrKey: String?,
    val os_flag: String,
    val adv_id: String?
)
