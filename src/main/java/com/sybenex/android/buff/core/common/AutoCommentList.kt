/*
 * Factory that returns a new, empty mutable string list on each call.
 */
package com.sybenex.android.buff.core.common

object AutoCommentList : () -> MutableList<String> {
    override fun invoke(): MutableList<String> = mutableListOf()

}
