/*
 * Turns Base64 image text into a downscaled PNG file and uploads image files, reporting each
 * failure through an optional NcCallback built from the given MetaData. convertImageToFile reads
 * the image bounds first and uses calculateInSampleSize to pick a shrink factor before the full
 * decode. sendImage runs the upload helper's pre-checks and then sends the file; in both outcomes
 * of the request it deletes the local file. The caller's sendSuccessListener receives the raw
 * response only when the server's JSON carries a non-empty fileId.
 */
package com.sybenex.android.mop.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import com.sybenex.android.mop.MetaData
import com.sybenex.android.mop.NcCallback
import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.apigate.MimeTypeClient
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.internal.ImageFileUploadHelper
import com.android.volley.VolleyError
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object ImageUtils {
    /**
     * Tag passed to every LogUtils call in this object.
     */
    private val TAG = ImageUtils::class.java?.simpleName.toString()
    /**
     * Below this maxSize, calculateInSampleSize skips scaling and returns 1.
     */
    private const val IMAGE_SIZE_MIN = 8
    /**
     * Target longest edge, in pixels, used by convertImageToFile.
     */
    private const val IMAGE_SIZE_MAX = 1024

    @JvmStatic
    fun calculateInSampleSize(
        options: BitmapFactory.Options, maxSize: Int
    ): Int {
        var inSampleSize = 1
        // A tiny or negative maxSize would give huge or invalid ratios, so no scaling is done.
        if (maxSize < IMAGE_SIZE_MIN) {
            return inSampleSize
        }
        // These bounds are only filled in if the options were first used in a bounds-only decode.
        val height = options.outHeight
        val width = options.outWidth

        LogUtils.d(
            TAG, "image width=" + width + ", height=" + height
        )

        // calculate inSampleSize
        if (height >= maxSize || width > maxSize) {
            // Ratios are rounded, not floored, so an image only slightly over the limit may stay
            // at 1: 1100/1024 rounds to 1.
            val heightRatio =
                (height.toFloat() / maxSize.toFloat()).roundToInt()
            val widthRatio =
                (width.toFloat() / maxSize.toFloat()).roundToInt()
            // The larger ratio wins: for 2000x3000 and maxSize 1024, width gives round(1.95)=2,
            // height gives round(2.93)=3, so 3 is used.
            inSampleSize = if (heightRatio < widthRatio) widthRatio else heightRatio
        }

        // inSampleSize log
        LogUtils.d(
            TAG, "calculateInSampleSize: $inSampleSize"
        )
        return inSampleSize
    }

    fun convertImageToFile(
        image: String,
        file: File,
        callback: NcCallback?,
        meta: MetaData
    ): Boolean {
        try {
            // A flag of 0 is Base64.DEFAULT decoding.
            val bytes: ByteArray = Base64.decode(image, 0)
            val options = BitmapFactory.Options()
            // The first pass reads only width and height so calculateInSampleSize can work before
            // any pixels are allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(
                bytes, 0, bytes.size, options
            )
            options.inSampleSize = calculateInSampleSize(options, IMAGE_SIZE_MAX)
            options.inJustDecodeBounds = false
            val bitmap =
                BitmapFactory.decodeByteArray(
                    bytes, 0, bytes.size, options
                )
            // Any existing file is replaced rather than appended to.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // PNG is lossless, so the quality argument of 100 has no effect on its output.
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            return true
        } catch (e: Exception) {
            LogUtils.e(
                TAG, "Exception in photoCallback: %s", e
            )
            // Any failure in decoding or writing is reported once to the callback, and the method
            // then returns false.
            callback?.onCompleted(
                NcResultBuilder.buildError(
                    meta.apiDomain,
                    NcError.Error.PROFILE_IMAGE_CHECK_IMAGE_ERROR
                )
            )
        }
        return false
    }

    fun sendImage(upLoadUrl: String?,
                  imageFile: File,
                  extensions: String,
                  callback: NcCallback?,
                  meta: MetaData,
                  sendSuccessListener : (String?) -> Unit
    ) {
        // The helper takes the byte length as text.
        val fileSize : String = imageFile.length().toString()
        val helper = ImageFileUploadHelper(imageFile, fileSize, extensions, upLoadUrl)
        val helperHandleCode = helper.checkBeforeImageFileUpload()
        var isError = false
        var errorMessage = ""

        // Only a code of 0 sets the flag to true; every other code, including ones not listed,
        // leads to the error branch, and an unlisted code leaves the message empty.
        when (helperHandleCode.toInt()) {
            // file too large
            -6 -> {
                // Integer division turns bytes into whole megabytes: 15,728,640 bytes shows as 15.
                errorMessage =
                    String.format("error over file size %d", helper.getFileSize() / (1024 * 1024))
            }

            // unsupported extension
            -5 -> {
                errorMessage = String.format("error invalid extension %s", helper.extensions)
            }

            // missing file information
            -4, -3, -2 -> {
                errorMessage = "error file is null"
            }

            // missing upload url
            -1 -> {
                errorMessage = "error uri is null"
            }

            // no error
            0 -> isError = true
        }
        // fail handler
        if (!isError) {
            LogUtils.e(
                TAG,
                errorMessage
            )
            callback?.onCompleted(
                NcResultBuilder.buildError(
                    meta.apiDomain,
                    NcError.Error.PROFILE_IMAGE_CHECK_IMAGE_ERROR,
                    errorMessage
                )
            )
            return
        }

        // send image
        helper.sendMimeTypeImageFile(
            object : MimeTypeClient.IResponseHandler {
                override fun onResponse(response: String?) {
                    // 캐쉬 이미지 파일 삭제
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                    LogUtils.d(
                        TAG,
                        "file upload : $response"
                    )
                    // A null response is parsed as empty text.
                    val json = NcJSONObject(response ?: "")
                    val uploadFileId = json.optString("fileId", "")
                    // A response without a non-empty fileId counts as invalid data, even when the
                    // request itself succeeded.
                    if (!TextUtils.isEmpty(uploadFileId)) {
                        sendSuccessListener(response)
                    } else {
                        callback?.onCompleted(
                            NcResultBuilder.buildError(
                                meta.apiDomain,
                                NcError.Error.INVALID_RESPONSE_DATA
                            )
                        )
                    }
                }

                override fun onErrorResponse(volleyError: VolleyError?) {
                    // 캐쉬 이미지 파일 삭제
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                    LogUtils.e(
                        TAG,
                        "Volley Error : " + volleyError?.message
                    )
                    callback?.onCompleted(
                        NcResultBuilder.buildError(
                            meta.apiDomain,
                            NcError.Error.NETWORK_ERROR, volleyError?.message
                        )
                    )
                }
            }, meta
        )
    }
}
