/*
 * Stores JSON log records as lines in numbered files under an app-private folder and hands them
 * back file by file. Writers call checkPolicy with the record size before inputLog, which appends
 * to the highest-indexed file and moves to a new index once that file reaches logMaxCount lines.
 * Readers walk the files in index order with getSavedFileName and load each one with readLog. They
 * then delete the file or raise the error count stored in its name with increaseFileErrorCount,
 * and checkDeleteFileByErrorCount and checkDeleteFileByDate tell them when to drop it. File names
 * have the form map_<index>.log_<errorCount>, and all ordering and counts are parsed from them.
 */
package com.sybenex.android.mop.internal

import android.text.TextUtils
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.utils.LogUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.FilenameFilter
import java.io.LineNumberReader
import java.util.Collections
import java.util.regex.Pattern

class LogSaveHandler private constructor() {
    private val folder: File
    /**
     * Total byte budget for the folder; 0, the default, switches the size check in checkPolicy
     * off.
     */
    private var logLimitSize: Long = 0
    /**
     * Number of records a file may hold before the next record goes to a new index; it is compared
     * against the file's line count.
     */
    var logMaxCount = 100
    /**
     * OVERFLOW_POLICY_BEFORE (0) drops the oldest file when the budget is reached and
     * OVERFLOW_POLICY_AFTER (1) refuses the new record; any other value does neither.
     */
    var logOverflowPolicy = 0

    /**
     * The SDK's application context must be set before the first get(), since a null context
     * throws here; mkdir creates only the last folder level and does nothing when the folder
     * exists.
     */
    init {
        val context = NcPlatformSdk.getApplicationContext()
        folder = File(context!!.filesDir.absolutePath + MAP_LOG_FOLDER)
        folder.mkdir()
    }

    fun setLogLimitSize(logLimitSizeMB: Int) {
        // For example 5 gives 5 * 1024 * 1024 = 5,242,880 bytes; the Long literals keep large
        // values from overflowing Int.
        logLimitSize = logLimitSizeMB * 1024L * 1024L
    }

    fun checkPolicy(logSize: Int): Boolean {
        var result = true
        LogUtils.d(TAG, ">>>>>>>>>>folder : ${folderMemoryCheck()}")
        LogUtils.d(TAG, "logLimitSize : $logLimitSize, logOverflowPolicy : $logOverflowPolicy, logMaxCount : $logMaxCount")

        val list = fileNameList
        // The incoming record is counted, so with a 1,000,000-byte limit, 999,900 bytes stored and
        // a 200-byte record the policy applies; under BEFORE only the single lowest-index file is
        // deleted and true is still returned, even if the folder stays over the limit.
        if (logLimitSize != 0L && folderMemoryCheck() + logSize >= logLimitSize) {
            when (logOverflowPolicy) {
                OVERFLOW_POLICY_BEFORE -> deleteSavedFile(list?.removeAt(0))
                OVERFLOW_POLICY_AFTER -> result = false
            }
        }

        return result
    }

    fun inputLog(logJson: NcJSONObject): Boolean {
        // Returns true only when the line was written and flushed; if file named a new index, the
        // append-mode writer creates it.
        val logFile: File = file ?: return false
        var fw: FileWriter? = null
        var bw: BufferedWriter? = null
        try {
            fw = FileWriter(logFile, true)
            bw = BufferedWriter(fw)
            bw.write(logJson.toString())
            // One JSON object per line; readLog and countLineNumber both rely on this newline.
            bw.newLine()
            bw.flush()
            return true
        } catch (e: Exception) {
            LogUtils.d(TAG, "InputLog Exception: ${e.message}")
        } finally {
            try {
                fw?.close()
            } catch (e: Exception) {
                LogUtils.d(TAG, "fw Exception: ${e.message}")
            }
            try {
                bw?.close()
            } catch (e: Exception) {
                LogUtils.d(TAG, "fw Exception: ${e.message}")
            }
        }
        return false
    }

    /**
     * Every line becomes one NcJSONObject; an empty file gives null, and any exception while
     * opening, reading or building an object discards what was gathered and also gives null.
     */
    fun readLog(fileName: String?): Array<NcJSONObject>? {
        if (TextUtils.isEmpty(fileName)) {
            return null
        }

        val file = getFileByFileName(fileName) ?: return null
        LogUtils.d(TAG, "readLog file: ${file.name}")

        var fw: FileReader? = null
        var bw: BufferedReader? = null
        try {
            fw = FileReader(file)
            bw = BufferedReader(fw)
            val list = mutableListOf<NcJSONObject>()

            // readLine returns null at end of file, and also adds each non-null line before the
            // test, so the loop needs no body.
            while (bw.readLine()?.also {
                    list.add(NcJSONObject(it))
                } != null) {
            }

            return if (list.size > 0) {
                list.toTypedArray()
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "ReadLog Exception: ${e.message}")
        } finally {
            try {
                fw?.close()
            } catch (e: Exception) {
                LogUtils.d(TAG, "fw Exception: ${e.message}")
            }
            try {
                bw?.close()
            } catch (e: Exception) {
                LogUtils.d(TAG, "fw Exception: ${e.message}")
            }
        }
        return null
    }

    fun deleteSavedFile(fileName: String?) {
        if (TextUtils.isEmpty(fileName)) {
            return
        }
        getFileByFileName(fileName)!!.delete()
    }

    /**
     * True once the error count in the name reaches 5, e.g. map_2.log_5.
     */
    fun checkDeleteFileByErrorCount(fileName: String?): Boolean {
        return if (TextUtils.isEmpty(fileName)) {
            false
        } else getFileErrorCount(fileName) >= DELETE_FILE_ERROR_COUNT
    }

    fun checkDeleteFileByDate(fileName: String?): Boolean {
        if (TextUtils.isEmpty(fileName)) {
            return false
        }
        val file = getFileByFileName(fileName)
        // Age is measured from the last-modified time; 30 days is 2,592,000,000 ms, so a file last
        // written 31 days ago qualifies.
        val now = System.currentTimeMillis() - file!!.lastModified()
        LogUtils.d(TAG, "now: $now, mdate: $DELETE_FILE_MDATE")
        return System.currentTimeMillis() - file.lastModified() >= DELETE_FILE_MDATE
    }

    fun increaseFileErrorCount(fileName: String?): String? {
        if (TextUtils.isEmpty(fileName)) {
            return null
        }
        val oldFile = File(folder, fileName!!)
        val cnt = getFileErrorCount(fileName) + 1
        // Keeps everything up to and including the 5-character .log_ and appends the new count,
        // e.g. map_4.log_2 becomes map_4.log_3; the index, and so the sort position, stays the
        // same.
        val newFileName = fileName.substring(0, fileName.indexOf(FILE_NAME_POSTFIX) + 5) + cnt
        val newFile = File(folder, newFileName)
        // The new name is returned whether or not the rename succeeded.
        if (oldFile.renameTo(newFile)) {
            oldFile.delete()
        }
        return newFile.name
    }

    /**
     * Works as a cursor over the sorted files: a null or empty name gives the first file, a name
     * not in the list also restarts at the first, and the last file gives null to end the walk.
     */
    fun getSavedFileName(beforeFileName: String?): String? {
        var savedFileName: String? = null
        val fileList = fileNameList
        if (fileList != null && !fileList.isEmpty()) {
            if (TextUtils.isEmpty(beforeFileName)) {
                savedFileName = fileList[0]
            } else {
                val beforeIndex = fileList.indexOf(beforeFileName)
                LogUtils.d(TAG, "beforeIndex: $beforeIndex")
                if (beforeIndex == -1) {
                    savedFileName = fileList[0]
                } else if (fileList.size > beforeIndex + 1) {
                    savedFileName = fileList[beforeIndex + 1]
                }
            }
        }
        return savedFileName
    }

    /**
     * The highest-index file is used while it has fewer than logMaxCount lines, otherwise the next
     * index; with logMaxCount 100 and map_7.log_0 holding 100 lines, map_8.log_0 is chosen;
     * nothing is created here.
     */
    private val file: File?
        get() {
            var fileName: String? = null
            val fileList = fileNameList
            if (fileList != null && !fileList.isEmpty()) {
                fileName = fileList[fileList.size - 1]
                val lineCount = countLineNumber(fileName)
                LogUtils.d(TAG, "lineCount: $lineCount, logMaxCount: $logMaxCount")
                if (lineCount >= logMaxCount) {
                    fileName = getNewFileName(fileName)
                }
            } else {
                fileName = getNewFileName(null)
            }
            return getFileByFileName(fileName)
        }

    // Log file names sorted by their index, or null when the folder holds none
    private val fileNameList: MutableList<String?>?
        get() {
            val listFiles: Array<File>? = folder.listFiles(FilenameFilter { _, name -> Pattern.matches(FILE_REGEX, name) })

            var fileList: MutableList<String?>? = null
            if (listFiles != null && listFiles.isNotEmpty()) {
                fileList = ArrayList()
                for (file in listFiles) {
                    fileList.add(file.name)
                }
            }

            if (fileList != null && fileList.size > 1) {
                // Sorts by the numeric index rather than the text, so map_2 comes before map_10.
                Collections.sort(fileList, Comparator<String?> { s1, s2 ->
                    val idx1 = getFileIndex(s1)
                    val idx2 = getFileIndex(s2)
                    idx1.compareTo(idx2)
                })
            }
            return fileList
        }

    /**
     * Names the file after the given one with error count 0, e.g. map_3.log_2 gives map_4.log_0; a
     * null or empty name gives map_0.log_0.
     */
    private fun getNewFileName(fileName: String?): String {
        var index = 0
        if (!TextUtils.isEmpty(fileName)) {
            index = getFileIndex(fileName) + 1
        }

        val fileNameBuf = StringBuffer(FILE_NAME_PREFIX)
        fileNameBuf.append(index).append(FILE_NAME_POSTFIX)
            .append(0)
        return fileNameBuf.toString()
    }

    private fun getFileIndex(fileName: String?): Int {
        if (TextUtils.isEmpty(fileName)) {
            return 0
        }
        val postfixIdx = fileName!!.indexOf(FILE_NAME_POSTFIX)
        // Reads the digits between map_ and .log_, e.g. 12 from map_12.log_0.
        return fileName.substring(FILE_NAME_PREFIX.length, postfixIdx).toInt()
    }

    private fun getFileErrorCount(fileName: String?): Int {
        if (TextUtils.isEmpty(fileName)) {
            return 0
        }
        val postfixIdx = fileName!!.indexOf(FILE_NAME_POSTFIX)
        // Reads the digits after the 5-character .log_, which hold the error count.
        return fileName.substring(postfixIdx + 5).toInt()
    }

    private fun countLineNumber(fileName: String?): Int {
        if (TextUtils.isEmpty(fileName)) {
            return 0
        }
        val file = getFileByFileName(fileName)
        var reader: LineNumberReader? = null
        try {
            reader = LineNumberReader(FileReader(file))
            var cnt = 0
            // Skipping to the end lets LineNumberReader count line terminators without keeping
            // text; as each record ends with a newline, this equals the record count, and a
            // missing or unreadable file gives 0.
            reader.skip(Long.MAX_VALUE)
            cnt = reader.lineNumber
            return cnt
        } catch (e: FileNotFoundException) {
            LogUtils.e(TAG, "FileNotFoundException Occurred: ${e.message}")
        } catch (e: Exception) {
            LogUtils.e(TAG, "Exception Occurred: ${e.message}")
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
                LogUtils.e(TAG, "Exception Occurred: ${e.message}")
            }
        }
        return 0
    }

    private fun folderMemoryCheck(): Long {
        var folderSize = 0L
        // Sums every entry directly in the folder, not only log files, and does not descend into
        // subfolders.
        val files = folder.listFiles()
        if (files != null) {
            for (file in files) {
                folderSize += file.length()
            }
        }
        return folderSize
    }

    private fun getFileByFileName(fileName: String?): File? {
        return if (TextUtils.isEmpty(fileName)) {
            null
        } else File(folder, fileName!!)
    }

    companion object {
        private val TAG: String = LogSaveHandler::class.java.simpleName
        private const val DELETE_FILE_ERROR_COUNT = 5
        private const val DELETE_FILE_DATE = 30
        private const val DELETE_FILE_MDATE = DELETE_FILE_DATE * 24 * 60 * 60 * 1000L
        private const val OVERFLOW_POLICY_BEFORE = 0
        private const val OVERFLOW_POLICY_AFTER = 1
        private const val FILE_NAME_PREFIX = "map_"
        private const val FILE_NAME_POSTFIX = ".log_"
        private const val FILE_REGEX = "^map_\\d+.log_\\d+$"
        private const val MAP_LOG_FOLDER = "/ncmaplog"

        @Volatile
        private var instance: LogSaveHandler? = null

        @JvmStatic
        fun get(): LogSaveHandler {
            // Double-checked locking: the volatile field lets the unlocked read see a fully built
            // instance, and the second check inside the lock stops two threads from both
            // constructing one.
            return instance ?: synchronized(this) {
                instance ?: LogSaveHandler().also { instance = it }
            }
        }

        @JvmStatic
        fun checkInstance(): Boolean {
            return instance != null
        }
    }
}
