/*
 * Fails only when the argument is null; for the API log the value is passed through
 * Utils.getJsonEscapedString instead of being exported as is.
 */
package com.sybenex.android.mop.internal.validate

import com.sybenex.android.mop.Utils

internal class NotNullValidator constructor(
    name: String,
    value: Any?
) : AbstractValidator<Any?>(name, value) {
    override fun isValid(): Boolean {
        return this.value != null;
    }

    override val jsonValue: Any?
        get() = Utils.getJsonEscapedString(value)

    override val displayErrorMessage: String
        get() = "Argument $name cannot be null."
}
