/*
 * Login methods, each mapped to the string value it carries.
 */
package com.sybenex.android.buff.core.model.enums

enum class LoginType(val value: String) {
    PlayNc("plaync"),
    NpEmail("np_email"),
    NpPhone("np_phone")
}
