/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 without line wraps. The key bytes are the UTF-8 encoding of the key string
 * and the IV bytes use the default charset, so both directions need the same two strings. Failures
 * are printed and give a null result, or an empty string for the device-id helper.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.util.Base64

import com.sybenex.android.buff.BuffInfo

import java.nio.charset.Charset
import java.security.Key

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object BFCryptoUtils {
    const val ALGORITHM_TYPE_AES_CBC = "AES/CBC/PKCS5Padding"
    const val ALGORITHM_TYPE_AES = "AES"
    const val ALGORITHM_TYPE_SHA1 = "SHA1"

    /**
     * AES needs 16, 24 or 32 key bytes; a key of another length is not rejected here but when the
     * cipher is initialised, where the exception is caught by the caller.
     */
    private fun generateKeyAES(passwordKey: String): Key? {
        var keySpecification: Key? = null
        try {
            val charset = Charset.forName("UTF-8")
            val keyBytes = passwordKey.toByteArray(charset)
            keySpecification = SecretKeySpec(keyBytes, ALGORITHM_TYPE_AES)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return keySpecification
    }

    fun encryptAESCBC(algorithmKey: String, ivKey: String, data: String): String? {
        var encryptedData: String? = null
        try {
            val cipher = Cipher.getInstance(ALGORITHM_TYPE_AES_CBC)
            val key = generateKeyAES(algorithmKey)
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ivKey.toByteArray()))
            val pwdBytes = data.toByteArray()
            val encryptedBytes = cipher.doFinal(pwdBytes)
            encryptedData = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encryptedData
    }

    /**
     * Both strings come from BuffInfo for the given context; a null context, a null device id or a
     * failed encryption leaves the empty string.
     */
    fun encryptHybridDeviceId(context: Context?, deviceId: String?): String {
        var unique = ""
        try {
            unique = encryptAESCBC(BuffInfo.getInstance().getHybridKey(context!!), BuffInfo.getInstance().getIvKey(context), deviceId!!)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return unique
    }

    fun decryptAESCBC(algorithmKey: String, ivKey: String, data: String?): String? {
        var decryptedData: String? = null
        try {
            // Null or empty input gives an empty string, not null.
            if (data != null && !data.isEmpty()) {
                val decodedBytes = Base64.decode(data, Base64.NO_WRAP)
                val cipher = Cipher.getInstance(ALGORITHM_TYPE_AES_CBC)
                val key = generateKeyAES(algorithmKey)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ivKey.toByteArray()))
                val decrypt = cipher.doFinal(decodedBytes)
                decryptedData = String(decrypt, Charset.forName("UTF-8"))
            } else {
                decryptedData = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return decryptedData
    }
}
