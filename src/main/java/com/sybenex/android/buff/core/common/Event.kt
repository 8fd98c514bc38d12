package com.sybenex.android.buff.core.common

/**
 * One-shot wrapper for values the view models emit: a collector that resumes after a
 * configuration change reads the content only once.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content and marks it handled; null once it has been handled.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
