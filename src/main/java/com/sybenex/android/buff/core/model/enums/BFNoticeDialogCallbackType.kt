/*
 * Names which kind of notice dialog a callback answers for.
 */
package com.sybenex.android.buff.core.model.enums

enum class BFNoticeDialogCallbackType {
    PINCRUX,
    SUPERTICKET
}
