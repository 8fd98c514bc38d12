package com.sybenex.android.buff.core.common

import android.content.Context
import android.provider.Settings

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

/**
 * Yields one UUID per app install: the first construction derives it and stores it in
 * "device_id.xml", and later constructions read it back.
 */
class BFDeviceUuidFactory(context: Context) {
    protected val PREFS_FILE = "device_id.xml"
    protected val PREFS_DEVICE_ID = "device_id"
    protected var uuid: UUID? = null

    val deviceUuid: UUID?
        get() = uuid

    init {
        if (uuid == null) {
            // Locking on the class object serializes constructions across instances, so two
            // threads cannot both find no stored id and write different random UUIDs.
            synchronized(BFDeviceUuidFactory::class.java) {
                if (uuid == null) {
                    val prefs = context.getSharedPreferences(PREFS_FILE, 0)
                    val id = prefs.getString(PREFS_DEVICE_ID, null)

                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        uuid = UUID.fromString(id)

                    } else {
                        val androidId = Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )

                        // Use the Android ID unless it's the known broken value, in which case
                        // fall back on a random UUID which we store to a prefs file
                        try {
                            if ("9774d56d682e549c" != androidId) {
                                // nameUUIDFromBytes hashes the bytes into a name-based UUID, so
                                // the same Android ID always gives the same UUID.
                                uuid = UUID.nameUUIDFromBytes(androidId.toByteArray(charset("utf8")))
                            } else {
                                uuid = UUID.randomUUID()
                            }
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException(e)
                        }

                        // Write the value out to the prefs file
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit()
                    }
                }
            }
        }
    }
}
