/*
 * Produces a per-install device UUID in the constructor and caches it in private shared
 * preferences, so later instances read the stored value instead of computing it again. When
 * nothing is stored, it hashes the ANDROID_ID into a name-based UUID, or draws a random UUID for
 * one specific ID value, and then writes the result back with a synchronous commit.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.provider.Settings
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

class BFDeviceUuidFactory(context: Context) {
    protected var uuid: UUID? = null
    protected val PREFS_FILE =   "device_id.xml"
    protected val PREFS_DEVICE_ID = "device_id"
    val deviceUuid: UUID?
        get() = uuid

    init {
        if (uuid == null) {
            // Locking on the class object serialises first-time creation across instances; because
            // commit is synchronous, a second instance waiting on the lock finds the stored ID
            // instead of writing a different one.
            synchronized(BFDeviceUuidFactory::class.java) {
                if (uuid == null) {
                    val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                    val id = prefs.getString(PREFS_DEVICE_ID, null)
                    if (id != null) {
                        uuid = UUID.fromString(id)
                    } else {
                        val androidId = Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        try {
                            if ("9774d56d682e549c" != androidId) {
                                val charsetName: Charset = Charset.forName("utf8")
                                // nameUUIDFromBytes builds an MD5-based version 3 UUID, so the
                                // same ANDROID_ID always maps to the same UUID.
                                uuid = UUID.nameUUIDFromBytes(androidId.toByteArray(charsetName))
                            } else {
                                uuid = UUID.randomUUID()
                            }
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException(e)
                        }
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit()
                    }
                }
            }
        }
    }


}
