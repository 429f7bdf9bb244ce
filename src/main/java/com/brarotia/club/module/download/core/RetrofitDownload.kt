/*
 * Builds one DownloadService on first use from a default OkHttpClient, and the synchronized lazy
 * gives concurrent first callers the same instance. Retrofit.Builder demands a base URL, but
 * requests with an absolute @Url go straight to that URL.
 */
package com.brarotia.club.module.download.core

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitDownload {
    private val downloadService: Lazy<DownloadService> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val builder = createClient()
            val retrofit = createRetrofit(builder)
            retrofit.create(DownloadService::class.java)
        }

    private fun createRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl("http://download")
            .client(client)
            .build()
    }

    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    fun getDownloadService(): DownloadService {
        return downloadService.value
    }
}
