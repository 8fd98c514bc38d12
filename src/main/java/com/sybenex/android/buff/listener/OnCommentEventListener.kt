/*
 * Declares one callback, DeletedComment, taking no arguments and returning nothing.
 */
package com.sybenex.android.buff.listener

interface OnCommentEventListener {

    fun DeletedComment()

}
