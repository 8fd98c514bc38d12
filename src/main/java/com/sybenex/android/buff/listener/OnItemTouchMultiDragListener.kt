/*
 * Declares a class with no constructor parameters, members or supertype.
 */
package com.sybenex.android.buff.listener

class OnItemTouchMultiDragListener
