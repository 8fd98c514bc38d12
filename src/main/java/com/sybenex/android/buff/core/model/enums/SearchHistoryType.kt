/*
 * Operations on search history: insert, update, remove one, remove all.
 */
package com.sybenex.android.buff.core.model.enums

enum class SearchHistoryType {
    INSERT,
    UPDATE,
    REMOVE,
    REMOVE_ALL
}
