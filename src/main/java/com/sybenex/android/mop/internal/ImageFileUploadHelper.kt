/*
 * Validates a local image and uploads it, either as multipart form data or as a typed request. A
 * helper is built from either a content Uri or a File. checkBeforeImageFileUpload must run first:
 * it resolves whichever of the Uri and File is missing, fills in filename and records success.
 * sendImageFile refuses to run until that check has returned OK, while sendMimeTypeImageFile reads
 * the resolved file directly.
 */
package com.sybenex.android.mop.internal

import android.net.Uri
import android.text.TextUtils
import com.sybenex.android.mop.MetaData
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.apigate.MimeTypeClient
import com.sybenex.android.mop.apigate.MultiPartClient
import com.sybenex.android.mop.utils.LogUtils

import java.io.File
import java.util.Locale

class ImageFileUploadHelper private constructor(
    private val size: String,
    val extensions: String,
    uploadUrl: String?) {

    /**
     * Tells the check which secondary constructor was used, and so whether the Uri must be derived
     * from the File or the File from the Uri.
     */
    private var isFileInstance = false

    private var filename: String? = null
    private var fileUri: Uri? = null
    private var file: File? = null
    private var uploadUrl = ""
    /**
     * Set only to OK, and only by a check that passes.
     */
    private var resultBeforeFileUpload = ERR_NOT_CHECK_BEFORE_FILE_UPLOAD

    constructor (fileUri: Uri?, size: String, extensions: String, uploadUrl: String?) : this (size, extensions, uploadUrl) {
        this.fileUri = fileUri
        this.isFileInstance = false
    }

    constructor(file: File, size: String, extensions: String, uploadUrl: String?) : this (size, extensions, uploadUrl) {
        this.file = file
        this.isFileInstance = true
    }

    init {
        // A null upload URL leaves the empty string in place.
        if (uploadUrl != null) {
            this.uploadUrl = uploadUrl
        }
    }

    /**
     * Returns OK (0) or the first failing negative code, checking in this order: Uri or path, file
     * existence, extension, size.
     */
    fun checkBeforeImageFileUpload(): Short {
        if (isFileInstance) {
            fileUri = Uri.fromFile(file)
            if (fileUri == null) {
                LogUtils.w(TAG, "Uri is null")
                return ERR_URI_IS_NULL
            }
        } else if (fileUri == null) {
            LogUtils.w(TAG, "Uri is null")
            return ERR_URI_IS_NULL
        } else {
            val path = Utils.getRealPathFromUri(NcPlatformSdk.getApplicationContext(), fileUri)
            if (TextUtils.isEmpty(path)) {
                LogUtils.w(TAG, "File path is null or empty")
                return ERR_FILE_PATH_IS_NULL
            }
            file = File(path)
        }

        file ?: run {
            LogUtils.w(TAG, "File is null")
            return ERR_FILE_IS_NULL
        }
        file?.let {
            if (!it.exists()) {
                LogUtils.w(TAG, "File is not exist")
                return ERR_FILE_NOT_EXIST
            }

            filename = it.name

            LogUtils.d(TAG, "File Info[name=${it.name}, size=${it.length()}byte, mime_type=${Utils.getMimeType(it.name)}]")
        }
        // check extension
        val extensionArray = if (!TextUtils.isEmpty(extensions)) {
            extensions.split(",").toTypedArray()
        } else {
            arrayOf()
        }

        var isExtensionDefined = false
        for (ext in extensionArray) {
            val res = file?.name?.lowercase(Locale.getDefault())?.endsWith(ext.lowercase(Locale.getDefault()))
            if (res == true) {
                isExtensionDefined = true
                break
            }
        }

        if (!isExtensionDefined) {
            return ERR_INVALID_EXTENSION
        }

        // The limit is inclusive: with size "1048576", a 1048576-byte file passes and a
        // 1048577-byte file returns ERR_OVER_FILE_SIZE.
        if ((file?.length() ?: 0L) > getFileSize()) {
            return ERR_OVER_FILE_SIZE
        }

        resultBeforeFileUpload = OK
        return OK
    }

    fun getFileSize(): Long {
        // toLong throws NumberFormatException when size is not a whole number.
        return size.toLong()
    }

    @Throws(Exception::class)
    fun sendImageFile(responseHandler: MultiPartClient.IResponseHandler) {
        if (resultBeforeFileUpload != OK) {
            throw Exception("Make sure to perform a check before sending the file. ($resultBeforeFileUpload)")
        }

        // The file goes under the "attachment" part. The same args map is passed both to
        // Utils.addParameterToUrl for the URL and as form fields.
        val fileArgs = LinkedHashMap<String, Uri?>()
        fileArgs["attachment"] = fileUri

        val args = LinkedHashMap<String, String?>()
        args["json"] = "true"
        args["attachment_filename"] = filename

        MultiPartClient.executeMultiPartRequest(
            Utils.addParameterToUrl(uploadUrl, args),
            null,
            args,
            fileArgs,
            responseHandler
        )
    }

    /**
     * Unlike sendImageFile, this does not check resultBeforeFileUpload. file is set only if the
     * File constructor was used or the check has resolved it from the Uri.
     */
    fun sendMimeTypeImageFile(responseHandler: MimeTypeClient.IResponseHandler, metaData: MetaData?) {
        MimeTypeClient.executeMimeTypeRequest(
            uploadUrl,
            size,
            Utils.getMimeType(file?.name),
            file,
            responseHandler,
            metaData
        )
    }

    companion object {
        private const val TAG = "ImageFileUploadHelper"
        const val OK: Short = 0
        const val ERR_URI_IS_NULL: Short = -1
        const val ERR_FILE_PATH_IS_NULL: Short = -2
        const val ERR_FILE_IS_NULL: Short = -3
        const val ERR_FILE_NOT_EXIST: Short = -4
        const val ERR_INVALID_EXTENSION: Short = -5
        const val ERR_OVER_FILE_SIZE: Short = -6
        const val ERR_NOT_CHECK_BEFORE_FILE_UPLOAD: Short = -7

    }

}
