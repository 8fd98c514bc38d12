/*
 * Launches one system activity for an image when first started, turns its result into a Base64
 * string, and reports once through InternalCallbackHelper before finishing. onStart picks the
 * intent from the type argument, onActivityResult reads and encodes the image, and onDestroy
 * covers any exit without a result. Two flags keep both the launch and the report to a single time
 * each, whatever order the lifecycle calls come in.
 */
package com.sybenex.android.mop.internal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import com.sybenex.android.mop.BaseNcFragment
import com.sybenex.android.mop.NcError
import java.io.ByteArrayOutputStream

/**
 * Headless fragment (no layout) behind NcUtil.getDeviceResource: picks an image from the gallery
 * (type 1000) or takes one with the camera (type 1001), and reports it Base64-encoded through the
 * GET_DEVICE_RESOURCE callback as (true, resource), or (false, errorCode, message).
 */
class DeviceResourceFragment : BaseNcFragment() {
    /**
     * onStart runs again when the picker or camera returns, so without this flag the activity
     * would be launched a second time.
     */
    private var requested = false
    /**
     * Only the first report counts; onDestroy always reports a cancel, and this flag turns that
     * into a no-op after a real result or error.
     */
    private var reported = false

    override fun getLayoutResId(): Int = -1

    override fun onStart() {
        super.onStart()
        if (requested) {
            return
        }
        requested = true
        // Missing arguments or a missing type end in the else branch: a null bundle gives null,
        // and getInt gives 0 for an absent key.
        val intent = when (arguments?.getInt(EXTRA_TYPE)) {
            TYPE_GALLERY -> Intent(Intent.ACTION_PICK).setType("image/*")
            TYPE_CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            else -> null
        }
        if (intent == null) {
            report(false, NcError.Error.INVALID_PARAMETER.errorCode, "unknown resource type")
            return
        }
        try {
            startActivityForResult(intent, REQUEST_DEVICE_RESOURCE)
        } catch (e: Exception) {
            // Thrown when no app can handle the intent, for example on a device without a camera
            // app; that is reported as an unsupported feature.
            report(false, NcError.Error.NOT_SUPPORTED_FEATURE.errorCode, e.message)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_DEVICE_RESOURCE) {
            return
        }
        // A cancelled picker and a result with no data both count as a user cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            report(false, NcError.Error.USER_CANCELED.errorCode, "canceled")
            return
        }
        val bitmap = readBitmap(data)
        if (bitmap == null) {
            report(false, NcError.Error.UNKNOWN.errorCode, "cannot read the image")
            return
        }
        report(true, encode(bitmap))
    }

    private fun readBitmap(data: Intent): Bitmap? = try {
        // A camera result without an output URI carries a small Bitmap in the data extra, while a
        // gallery pick brings a content URI that is decoded through the content resolver. Any
        // exception yields null.
        @Suppress("DEPRECATION")
        data.extras?.get("data") as? Bitmap
            ?: data.data?.let { uri -> requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
    } catch (e: Exception) {
        null
    }

    /**
     * The longest side is scaled down to image_size when one is given; the format is PNG when
     * image_format says so, JPEG otherwise.
     */
    private fun encode(source: Bitmap): String {
        val imageSize = arguments?.getInt(EXTRA_IMAGE_SIZE) ?: 0
        val longest = maxOf(source.width, source.height)
        // Scales only when image_size is positive and smaller than the longest side, keeping the
        // aspect ratio: 4000x3000 with image_size 1000 becomes 4000*1000/4000 by 3000*1000/4000,
        // so 1000x750. Multiplying before dividing keeps the integer ratio from rounding to 0.
        val bitmap = if (imageSize in 1 until longest) {
            Bitmap.createScaledBitmap(source, source.width * imageSize / longest, source.height * imageSize / longest, true)
        } else {
            source
        }
        // A null or any other format string compares false and selects JPEG.
        val png = arguments?.getString(EXTRA_IMAGE_FORMAT).equals("png", ignoreCase = true)
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality value only affects JPEG output.
        bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
        // NO_WRAP keeps the Base64 text on one line, without line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun report(vararg params: Any?) {
        if (reported) {
            return
        }
        reported = true
        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GET_DEVICE_RESOURCE, *params)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // leaving without a result is a cancel
        report(false, NcError.Error.USER_CANCELED.errorCode, "canceled")
    }

    companion object {
        private const val REQUEST_DEVICE_RESOURCE = 7301
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_IMAGE_SIZE = "image_size"
        private const val EXTRA_IMAGE_FORMAT = "image_format"
        private const val TYPE_GALLERY = 1000
        private const val TYPE_CAMERA = 1001
        private const val JPEG_QUALITY = 90
    }
}
