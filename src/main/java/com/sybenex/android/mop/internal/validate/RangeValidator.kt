/*
 * Checks an Int against optional inclusive bounds set through chained setters, e.g.
 * RangeValidator("count", n).setMin(1).setMax(10); a bound that is never set is not checked.
 */
package com.sybenex.android.mop.internal.validate

import kotlin.ranges.IntRange

internal class RangeValidator constructor(
    name: String,
    value: Int
) : AbstractValidator<Int?>(name, value) {
    private var min: Int? = null
    private var max: Int? = null

    /**
     * Returns this so setMin and setMax can be chained; each call replaces any bound set earlier.
     */
    fun setMin(min: Int): RangeValidator {
        this.min = min
        return this
    }

    fun setMax(max: Int): RangeValidator {
        this.max = max
        return this
    }

    /**
     * Bounds are inclusive: with min 1 and max 10, the values 1 and 10 pass while 0 and 11 fail.
     */
    override fun isValid(): Boolean {
        val intValue = this.value ?: return false
        if (min != null) {
            if (min!! > intValue) {
                return false
            }
        }

        if (max != null) {
            if (max!! < intValue) {
                return false
            }
        }

        if (min != null && max != null) {
            if (!IntRange(min!!, max!!).contains(intValue)) {
                return false
            }
        }

        return true
    }

    override val displayValue: String
        get() = this.value.toString()

    override val displayErrorMessage: String
        get() {
            val intValue = this.value
                ?: return "Argument $name cannot be null."

            if (min != null && max != null) {
                if (!(IntRange(
                        min!!,
                        max!!
                    ).contains(intValue))
                ) {
                    return "Argument $name is $value. Must be between $min and $max."
                }
            }

            if (min != null) {
                if (min!! > intValue) {
                    return "Argument $name is $value. Must be greater than or equal to $min."
                }
            }

            if (max != null) {
                if (max!! < intValue) {
                    return "Argument $name is $value. Must be less than or equal to $max."
                }
            }

            return "Argument $name is $value."
        }
}
