/*
 * Parcelable code-and-name pair; @Parcelize generates the Parcel writing and reading for both
 * fields.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SaleTypeCode(val code: Int, val name: String) : Parcelable
