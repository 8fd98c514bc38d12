/*
 * Checks that a string, JSON array or object, list or map argument is present and holds at least
 * one character or element.
 */
package com.sybenex.android.mop.internal.validate

import com.sybenex.android.mop.Utils
import org.json.JSONArray
import org.json.JSONObject

/**
 * The overloaded constructors limit callers to these five types, while the stored value is typed
 * Any?, so isValid has to branch on the runtime type.
 */
internal class NotEmptyValidator : AbstractValidator<Any?> {
    constructor(
        name: String,
        value: String?
    ) : super(name, value)

    constructor(
        name: String,
        value: JSONArray?
    ) : super(name, value)

    constructor(
        name: String,
        value: JSONObject?
    ) : super(name, value)

    constructor(
        name: String,
        value: List<Any>?
    ) : super(name, value)

    constructor(
        name: String,
        value: MutableMap<String, Any>
    ) : super(name, value)

    override fun isValid(): Boolean {
        // A null value or a type outside the matched branches fails, and so does an empty string,
        // map, list or JSON container; for example "" or JSONArray() is invalid while "a" passes.
        return when (value) {
            null -> false
            is String -> !value.isEmpty()
            is MutableMap<*, *> -> (value as MutableMap<*, *>?)?.isNotEmpty() ?: false
            is JSONObject -> value.length() > 0
            is MutableList<*> -> (value as MutableList<*>?)?.isNotEmpty() ?: false
            is JSONArray -> value.length() > 0
            else -> false
        }
    }

    override val displayErrorMessage: String
        get() = "Argument $name cannot be null or empty."

    override val jsonValue: Any?
        get() = Utils.getJsonEscapedString(value)

    override val displayValue: String
        get() = value?.toString() ?: "null"
}
