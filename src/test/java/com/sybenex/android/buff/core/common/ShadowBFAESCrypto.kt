package com.sybenex.android.buff.core.common

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host stand-in for the native key library (libbuffkey) that BFAESCrypto loads on a device; the
 * tree doesn't hold it and Robolectric has none. Each getter returns placeholder bytes of the
 * length its caller needs (16 for an AES key or CBC IV; 12 for the epub pair, whose Base64 text of
 * 16 characters is the key). They are fixed filler derived from nothing, not the app's keys, and
 * open nothing the real server encrypted; the local API stand-in doesn't check the header built
 * with them. Registered for every Robolectric run in robolectric.properties.
 */
@Implements(BFAESCrypto::class)
class ShadowBFAESCrypto {

    private fun placeholder(length: Int) = ByteArray(length) { ('a' + it).code.toByte() }

    @Implementation
    fun getAlgorithmKey(context: Context): ByteArray = placeholder(16)

    @Implementation
    fun getIvKey(context: Context): ByteArray = placeholder(16)

    @Implementation
    fun getAlgorithmDebugKey(context: Context): ByteArray = placeholder(16)

    @Implementation
    fun getIvDebugKey(context: Context): ByteArray = placeholder(16)

    @Implementation
    fun getHybridAlgorithmKey(context: Context): ByteArray = placeholder(16)

    @Implementation
    fun getHybridAlgorithmDebugKey(context: Context): ByteArray = placeholder(16)

    @Implementation
    fun getEpubIvKey(context: Context): ByteArray = placeholder(12)

    @Implementation
    fun getEpubAlgorithmKey(context: Context): ByteArray = placeholder(12)

    companion object {
        // No native library to load on the host.
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }
    }
}
