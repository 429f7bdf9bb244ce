/*
 * Declares one streaming GET aimed at the absolute @Url. A non-null range is sent as the RANGE
 * header, so a request can start at an offset.
 */
package com.brarotia.club.module.download.core

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {
    @GET
    @Streaming
    suspend fun downloadFile(
        @Header("RANGE") range: String?,
        @Url fileUrl: String
    ): Response<ResponseBody>?
}
