/*
 * Same ordering as EnumTypeCodeComparator: ascending by code, with null codes first.
 */
package com.sybenex.android.buff.adapter

import com.sybenex.android.buff.model.vo.common.EnumType

class EnumTypeCodeComparator2 : java.util.Comparator<EnumType> {
    override fun compare(o: EnumType, p: EnumType): Int {
        return compareValues(o.code, p.code)
    }
}
