/*
 * Checks that a string names an Android resource of at least one of the registered types. Callers
 * chain setContext and addResourceType or addResourceTypes before validation. Without a context,
 * or with no types registered, isValid returns false. The error message also depends on whether a
 * context was set.
 */
package com.sybenex.android.mop.internal.validate

import android.content.Context
import com.sybenex.android.mop.utils.ResourceUtils

internal class ResourceValidator constructor(
    name: String,
    value: String
) : AbstractValidator<String>(name, value) {

    enum class RESOURCE_TYPE {
        STRING,
        INTEGER,
        DRAWABLE,
        MIPMAP,
        LAYOUT,
        ID,
        DIMEN,
        ARRAY,
    }

    private var context: Context? = null
    /**
     * Lookups run in insertion order, and the same type may appear more than once.
     */
    private val types: MutableList<RESOURCE_TYPE> by lazy {
        mutableListOf()
    }

    fun setContext(context: Context): ResourceValidator {
        this.context = context
        return this
    }

    fun addResourceType(type: RESOURCE_TYPE): ResourceValidator {
        types.add(type)
        return this
    }

    fun addResourceTypes(types: List<RESOURCE_TYPE>): ResourceValidator {
        this.types.addAll(types)
        return this
    }

    override fun isValid(): Boolean {
        val context = this.context ?: return false

        // The first resource type that resolves to a non-zero result wins
        var result = 0
        // INTEGER calls Resources.getIdentifier directly, which returns 0 for an unknown name; the
        // other types go through ResourceUtils, and any 0 result moves on to the next type.
        for (type in types) {
            result = when (type) {
                RESOURCE_TYPE.STRING -> ResourceUtils.getStringResId(context, value)
                RESOURCE_TYPE.INTEGER -> context.resources.getIdentifier(value, "integer", context.packageName)
                RESOURCE_TYPE.DRAWABLE -> ResourceUtils.getDrawableResId(context, value)
                RESOURCE_TYPE.MIPMAP -> ResourceUtils.getMipmapResId(context, value)
                RESOURCE_TYPE.LAYOUT -> ResourceUtils.getLayoutResId(context, value)
                RESOURCE_TYPE.ID -> ResourceUtils.getIdResId(context, value)
                RESOURCE_TYPE.DIMEN -> ResourceUtils.getDimenResId(context, value)
                RESOURCE_TYPE.ARRAY -> ResourceUtils.getArrayResId(context, value)
            }

            if (result != 0) {
                break
            }
        }

        return result != 0
    }

    /**
     * Separates a missing context from a failed lookup, so the message tells which step caused the
     * failure.
     */
    override val displayErrorMessage: String
        get() = if (context != null) {
            "Can not find resource for $name($value). "
        } else {
            "Context is null. Please call 'setContext()' before validate."
        }
}
