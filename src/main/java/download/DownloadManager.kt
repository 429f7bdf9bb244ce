/*
 * Wraps a response body so that reading it reports progress; source() returns one lazily built
 * source, so its byte total carries across calls.
 */
package download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * A response body that reports to [callback] how many bytes have been read as it is consumed.
 */
class DownloadManager(
    private val body: ResponseBody?,
    private val callback: ProgressCallback
) : ResponseBody() {

    fun interface ProgressCallback {
        fun onProgress(bytesRead: Long, contentLength: Long, isDone: Boolean)
    }

    private val source: BufferedSource by lazy {
        object : ForwardingSource(body!!.source()) {
            private var total = 0L
            /**
             * Fires on every read: reads of 8192 then 1808 bytes of a 10000-byte body report 8192,
             * then 10000, then 10000 with isDone true once read returns -1.
             */
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read != -1L) total += read
                callback.onProgress(total, contentLength(), read == -1L)
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body?.contentType()

    /**
     * Gives -1 when there is no body or its length is unknown.
     */
    override fun contentLength(): Long = body?.contentLength() ?: -1L

    override fun source(): BufferedSource = source
}
