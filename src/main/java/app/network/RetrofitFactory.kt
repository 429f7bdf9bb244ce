/*
 * Builds the OkHttp client and Retrofit instance described by a NetworkConfig and creates API
 * service implementations from them. Construction runs initRetrofit, which builds the main client
 * with a disk cache, 30-second timeouts, retry on connection failure, the configured interceptors
 * and the cookie jar, stores it, then wraps it in Retrofit. createService reuses that Retrofit.
 * createProgressService builds a new client on each call that shares the main client's cache,
 * connection pool and dispatcher and adds a body-wrapping network interceptor. With a null config
 * no client or Retrofit exists, and both create methods throw.
 */
package app.network

import android.app.Application

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit

import download.DownloadManager

class RetrofitFactory(
    private val application: Application?,
    private val config: NetworkConfig?
) {

    private var progressRetrofit: Retrofit? = null

    private var retrofit: Retrofit? = null

    /**
     * Set once in initRetrofit; buildProgressOkHttpClient reads it to share the cache, pool and
     * dispatcher.
     */
    private var okHttpClient: OkHttpClient? = null

    private var gson: Gson

    init {
        // Field names map to lower-case underscore keys; for example, a field liveId matches the
        // JSON key live_id.
        gson = GsonBuilder().setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setExclusionStrategies().create()
        initRetrofit()
    }

    private fun buildOkHttpClient(config: NetworkConfig?): OkHttpClient? {
        if (config == null) {
            return null
        }

        val builder = OkHttpClient.Builder()

        // A null or empty cacheDir falls back to an "http" folder under the application's cache
        // directory.
        val cacheDir = if (config.cacheDir.isNullOrEmpty()) {
            File(application?.cacheDir, "http")
        } else {
            File(config.cacheDir!!)
        }
        val cacheSize = config.cacheSize

        // OkHttp treats cacheSize as the maximum bytes kept on disk, 50 MiB with the Builder
        // default.
        val cache = Cache(cacheDir, cacheSize)
        builder.cache(cache)


        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)

        config.getInterceptors?.let {
            for (interceptor in it) {
                // Added as application interceptors in list order, so the first configured one
                // sees each request first.
                builder.addInterceptor(interceptor)
            }
        }

        config.getCookieJar?.let {
            builder.cookieJar(it)
        }

        return builder.build()
    }

    /**
     * @param callback 进度监听接口
     */
    private fun buildProgressOkHttpClient(
        config: NetworkConfig?,
        callback: DownloadManager.ProgressCallback
    ): OkHttpClient? {
        if (config == null) {
            return null
        }
        val builder = OkHttpClient.Builder()
        val cacheDir = if (config.cacheDir.isNullOrEmpty()) {
            File(application?.cacheDir, "http")
        } else {
            val cacheDir = File(config.cacheDir!!)
            cacheDir
        }

        val cacheSize = config.cacheSize
        val shared = okHttpClient
        // Reuses the main client's Cache object when there is one, so both clients write through
        // one cache. The cacheDir computed above is used only when no main client exists.
        val cache = shared?.cache ?: Cache(cacheDir, cacheSize)
        builder.cache(cache)
        shared?.let {
            builder.connectionPool(it.connectionPool)
            // Sharing the pool and dispatcher lets progress requests reuse open connections and
            // count toward the same concurrency limits as normal requests.
            builder.dispatcher(it.dispatcher)
        }
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        config.getInterceptors?.let {
            for (interceptor in it) {
                builder.addInterceptor(interceptor)
            }
        }
        // As a network interceptor it sees only responses fetched over the network, not ones
        // served from cache. Each body is replaced by a DownloadManager built from the original
        // body and the callback.
        builder.addNetworkInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val response = chain.proceed(chain.request())
                val newBuilder = response.newBuilder()
                newBuilder.body(DownloadManager(response.body, callback))
                return newBuilder.build()
            }

        })
        config.getCookieJar?.let {
            builder.cookieJar(it)
        }
        return builder.build()
    }

    private fun buildRetrofit(config: NetworkConfig?, client: OkHttpClient?): Retrofit? {
        if (config == null) {
            return null
        }

        if (client == null) {
            return null
        }

        val builder = Retrofit.Builder()
        builder.client(client)

        config.getConverterFactories?.let {
            for (factory in it) {
                builder.addConverterFactory(factory)
            }
        }

        config.getCallAdapterFactories?.let {
            for (factory in it) {
                builder.addCallAdapterFactory(factory)
            }
        }
        // The base URL is set only when it is non-empty. Retrofit.Builder.build() throws
        // IllegalStateException if no base URL was set, so a null or empty baseUrl fails here.
        if (!config.baseUrl.isNullOrEmpty()) {
            builder.baseUrl(config.baseUrl!!)
        }
        return builder.build()
    }

    private fun initRetrofit() {
        val client = buildOkHttpClient(config)
        okHttpClient = client
        retrofit = buildRetrofit(config, client)
    }

    /**
     * 构建带网络进度上报服务
     */
    fun <T> createProgressService(
        callback: DownloadManager.ProgressCallback,
        serviceClass: Class<T>
    ): T {
        // Each call builds a fresh client and Retrofit bound to this callback and replaces the
        // previous ones. The cache, connection pool and dispatcher are shared with the main client.
        progressRetrofit = null
        val client: OkHttpClient? = buildProgressOkHttpClient(config, callback)
        progressRetrofit = buildRetrofit(config, client)
        return progressRetrofit!!.create(serviceClass)
    }

    /**
     * 构建通用服务
     */
    fun <T> createService(serviceClass: Class<T>): T {
        // Throws NullPointerException when the config was null, since no Retrofit was ever built.
        return retrofit!!.create(serviceClass)
    }
}
