/*
 * RSA-encrypts text with a public key and returns the result as Base64. getPublicKey turns a
 * Base64 X.509 key string into a PublicKey, and encrypt consumes that key, so callers normally
 * parse the key first and then encrypt.
 */
package com.sybenex.android.mop.utils

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import kotlin.text.Charsets

object EncUtils {

    @JvmStatic
    @Throws(
        IllegalArgumentException::class,
        BadPaddingException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        UnsupportedEncodingException::class,
        IllegalBlockSizeException::class
    )
    fun encrypt(input: String, publicKey: PublicKey): String {
        val inputBytes = input.toByteArray(Charsets.UTF_8)
        // With NoPadding, the UTF-8 input must fit within the key's modulus length, or doFinal
        // throws.
        val cipher = Cipher.getInstance("RSA/None/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes = cipher.doFinal(inputBytes)
        // NO_PADDING drops trailing '=' characters, but without NO_WRAP the output still contains
        // line breaks.
        return Base64.encodeToString(encryptedBytes, Base64.NO_PADDING)
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getPublicKey(publicKey: String): PublicKey {
        val b64Data = publicKey.toByteArray()
        // Malformed Base64 makes decode throw IllegalArgumentException.
        val decodedData = Base64.decode(b64Data, Base64.DEFAULT)
        // The decoded bytes must be a DER SubjectPublicKeyInfo structure, or generatePublic throws
        // InvalidKeySpecException.
        val pubKeySpec = X509EncodedKeySpec(decodedData)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(pubKeySpec)
    }
}
