/*
 * Base for validators that hold a named value, judge it and supply its error text, JSON form and
 * display text.
 */
package com.sybenex.android.mop.internal.validate

internal abstract class AbstractValidator<T>(
    val name: String,
    protected val value: T
) {

    abstract fun isValid(): Boolean

    open val jsonValue: Any?
        get() = value

    open val displayValue: String
        get() = value?.toString() ?: "null"

    abstract val displayErrorMessage: String
}
