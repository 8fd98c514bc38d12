/*
 * Orders EnumType values ascending by code, and compareValues puts a null code first.
 */
package com.sybenex.android.buff.adapter

import com.sybenex.android.buff.model.vo.common.EnumType

import java.util.Comparator

class EnumTypeCodeComparator : Comparator<EnumType> {
    override fun compare(o: EnumType, p: EnumType): Int {
        return compareValues(o.code, p.code)
    }
}
