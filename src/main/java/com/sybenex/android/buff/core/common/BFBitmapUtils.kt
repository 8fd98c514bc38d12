/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null when an IOException
 * occurs.
 */
package com.sybenex.android.buff.core.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object BFBitmapUtils {


    fun getBitmapFromURL(strURL: String): Bitmap? {

        return try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream

                // use closes the stream after decoding, and the finally block then disconnects.
                // decodeStream itself returns null for data it cannot decode.
                input.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getBitmapFromURLwithCoroutine(strURL: String): Bitmap? {
        return getBitmapFromURL(strURL)
    }
}
