/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns Base64 text, including a
 * helper that encrypts a device ID with keys read from BuffInfo. The key and the IV come straight
 * from the bytes of the given strings, with no derivation step. Every failure is caught and
 * logged, then reported as null or as an empty string.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.util.Base64
import com.sybenex.android.buff.BuffInfo
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object BFCryptoUtils {
    const val ALGORITHM_TYPE_SHA1 = "SHA1"
    const val ALGORITHM_TYPE_AES = "AES"
    const val ALGORITHM_TYPE_AES_CBC = "AES/CBC/PKCS5Padding"

    /**
     * The key is the raw UTF-8 bytes of the password, so it must be 16, 24 or 32 bytes for AES. A
     * wrong length is not caught here; it surfaces as an exception at cipher.init.
     */
    private fun generateKeyAES(passwordKey: String): Key? {
        return try {
            SecretKeySpec(passwordKey.toByteArray(charset("UTF-8")), ALGORITHM_TYPE_AES)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun encryptAESCBC(algorithmKey: String, ivKey: String, data: String): String? {
        return try {
            val cipher = Cipher.getInstance(ALGORITHM_TYPE_AES_CBC)
            val secretKeySpec = generateKeyAES(algorithmKey)
            // The IV uses the platform default charset, and CBC needs exactly 16 bytes, or init
            // throws and the method returns null.
            val ivParameterSpec = IvParameterSpec(ivKey.toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
            // The trim removes leading and trailing characters at or below space, and NO_WRAP
            // already keeps line breaks out.
            Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP).trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null context or device ID, or a null result from encryptAESCBC, throws at the !! and is
     * caught, so callers get an empty string instead of an exception.
     */
    fun encryptHybridDeviceId(context: Context?, deviceId: String?): String {
        return try {
            val algorithmKey = BuffInfo.getInstance().getHybridKey(context!!)
            val ivKey = BuffInfo.getInstance().getIvKey(context)
            encryptAESCBC(algorithmKey, ivKey, deviceId!!)!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
