package com.sybenex.android.buff.eventbus

/**
 * Marker class with no fields; instances differ only by identity.
 */
class BuffUserStatusUpdate
