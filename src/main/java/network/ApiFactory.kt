/*
 * Builds the app's Retrofit setup once, at construction, and hands out service interfaces made
 * from it. The init block assembles a NetworkConfig with the base URL, an HTTP cache directory, a
 * LiveData call adapter, a Gson converter and five interceptors. It then passes that config to
 * RetrofitFactory, which both service methods call. getService keeps one instance per interface
 * class. getServiceWithOption calls createProgressService with the given callback every time and
 * stores nothing.
 */
package network

import android.app.Application
import download.DownloadManager
import app.network.NetworkConfig
import app.network.RetrofitFactory
import app.network.gson.LiveDataCallAdapterFactory
import app.network.sign.AuthInterceptor
import app.network.sign.CookieStore
import app.network.sign.ErrorInterceptor
import app.network.sign.LocalStorage
import app.util.AppConfig
import logging.Logger
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import app.network.gson.GsonConverterFactory

class ApiFactory(
    application: Application,
    private val networkConfig: SkManager,
    private val commonParams: AccessTokenManager,
    private val interceptorConfig: AppConfig
) {
    /**
     * Keyed by interface class; getService adds entries and nothing removes them, so later calls
     * for a class return the stored instance.
     */
    private val serviceCache = HashMap<Class<*>, Any>()
    /**
     * The one Gson instance handed to the converter factory, so every service parses JSON with the
     * same settings.
     */
    private val gson: Gson = GsonBuilder().setExclusionStrategies().create()
    private val storage = LocalStorage(application)
    private val authInterceptor = AuthInterceptor(networkConfig, commonParams)
    private val cookieStore = CookieStore()
    private val errorInterceptor = ErrorInterceptor()
    private val retrofitManager: RetrofitFactory

    init {
        Logger.tag("okHttp").e("ApiFactory init")
        // The HTTP cache goes in an http subfolder of the app cache directory. Interceptors are
        // added in the order listed: Chucker first, then storage, auth, cookie store and error
        // handling.
        val builder = NetworkConfig.Builder()
            .setBaseUrl(getBaseUrl())
            .setCacheDir(application.cacheDir.path + "/http")
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addInterceptor(
                ChuckerInterceptor.Builder(application)
                    .collector(ChuckerCollector(application))
                    .maxContentLength(250000L)
                    .redactHeaders(emptySet())
                    .createShortcut(false)
                    .build()
            )
            .addInterceptor(storage)
            .addInterceptor(authInterceptor)
            .addInterceptor(cookieStore)
           .addInterceptor(errorInterceptor)
        // retrofitManager is assigned only here, which meets Kotlin's rule that a val declared
        // without an initializer must be set in init.
        retrofitManager = RetrofitFactory(application, builder.build())
    }

    fun getBaseUrl(): String {
        // Retrofit resolves the relative "api/app/..." paths against this base, which needs its
        // trailing slash.
        // The system property club.api.baseUrl points the app at another server, such as the local
        // stand-in.
        return System.getProperty("club.api.baseUrl") ?: "https://app.sampleclub.example/"
    }

    fun <T> getService(clazz: Class<T>): T {
        // On a cache miss, the service is created and stored; the !! throws NullPointerException
        // if createService returns null, and nothing is cached in that case.
        if (serviceCache.containsKey(clazz)) {
            return serviceCache[clazz] as T
        }
        val service = retrofitManager.createService(clazz)!!
        serviceCache[clazz] = service
        return service as T
    }


    /**
     * The result is never put in serviceCache, so getService cannot return it, and each call goes
     * back to createProgressService.
     */
    fun <T> getServiceWithOption(
            option: DownloadManager.ProgressCallback,
            clazz: Class<T>
    ): T {
        return retrofitManager.createProgressService(option, clazz)
    }
}
