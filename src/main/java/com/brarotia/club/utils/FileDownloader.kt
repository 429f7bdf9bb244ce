/*
 * Copies a Retrofit response body into a file and reports progress through a DownloadListener.
 * download hands the body stream and its content length to writeStream. writeStream creates the
 * file and its parent directories if needed, copies in 8192-byte chunks and closes both streams at
 * the end. Callbacks run on the calling thread, and lastProgress is a single value shared by every
 * download.
 */
package com.brarotia.club.utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.Response

object FileDownloader {
    private var lastProgress: Int = 0

    private fun writeStream(
        file: File,
        inputStream: InputStream,
        totalSize: Long,
        listener: DownloadListener,
        isDoubleWrite: Boolean) {
        // onStart comes before the file is created, so a listener can get onStart followed
        // directly by onError.
        listener.onStart()

        if (!file.exists()) {
            if (!file.parentFile.exists()){
                // mkdirs creates every missing parent directory.
                file.parentFile.mkdirs()
            }
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                listener.onError("createNewFile IOException")
                inputStream.close()
                return
            }
        }
        var bufferStream: BufferedOutputStream? = null
        try {
            // Opening the file this way replaces any existing content, except in double-write mode.
            bufferStream = BufferedOutputStream(FileOutputStream(file, isDoubleWrite))
            val buffer = ByteArray(8192)
            var total: Long = 0
            // read 长度
            var len: Int = -1
            while (inputStream.read(buffer, 0, 8192).also { len = it } != -1) {
                // In double-write mode the input is only drained: nothing is written, no progress
                // is reported and onSuccess is skipped.
                if (isDoubleWrite) continue
                total += len
                bufferStream.write(buffer, 0, len)
                // Percent of totalSize, reported only when it is positive. For example, 4096 of 8192 bytes
                // gives 50.
                if (totalSize > 0) {
                    lastProgress = (100 * total / totalSize).toInt()
                    listener.onProgress(lastProgress)
                }
            }
            if (!isDoubleWrite)
                listener.onSuccess(file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            listener.onError("IOException")
        } finally {
            // Each close has its own try, so a failure while closing the input still lets the
            // output close.
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bufferStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun download(
        fullPath: String,
        response: Response<ResponseBody>,
        listener: DownloadListener,
        isDoubleWrite: Boolean,
    ) {
        // A null body returns without any callback, not even onStart.
        response.body()?.let {
            val followFile = File(fullPath)
            // contentLength() is -1 when the length is unknown, which turns off progress reports.
            writeStream(
                followFile,
                it.byteStream(),
                it.contentLength(),
                listener,
                isDoubleWrite
            )
        }
    }

    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onError(error: String)
        fun onSuccess(absolutePath: String)
    }
}
