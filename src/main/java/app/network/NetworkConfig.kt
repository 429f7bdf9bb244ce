/*
 * Holds the settings used to assemble an HTTP client and a Retrofit instance: converter and
 * call-adapter factories, interceptors, an optional cookie jar, base URL, cache directory and
 * cache size. Instances come from the nested Builder, whose add methods append in call order and
 * whose methods all return the builder so calls chain before build().
 */
package app.network

import okhttp3.CookieJar
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

class NetworkConfig(
    private val callAdapterFactories: List<CallAdapter.Factory>,
    private val converterFactories: List<Converter.Factory>,
    private val interceptors: List<Interceptor>,
    private val cookieJar: CookieJar?,
    val baseUrl: String?,
    val cacheDir: String?,
    val cacheSize: Long
) {


    /**
     * The get-prefixed properties hand out the same list objects given to the constructor, not
     * copies.
     */
    val getConverterFactories get() = converterFactories

    val getCallAdapterFactories get() = callAdapterFactories

    val getCookieJar get() = cookieJar

    val getInterceptors get() = interceptors

    class Builder {
        private var cookieJar: CookieJar? = null
        private val converterFactories: MutableList<Converter.Factory> = ArrayList<Converter.Factory>()
        private val callAdapterFactories: MutableList<CallAdapter.Factory> = ArrayList<CallAdapter.Factory>()
        private val interceptors: MutableList<Interceptor> = ArrayList<Interceptor>()
        private var baseUrl: String? = null
        /**
         * Default cache size in bytes: 52428800 = 50 × 1024 × 1024, i.e. 50 MiB.
         */
        private var cacheSize: Long = 52428800
        private var cacheDir: String? = null

        /**
         * The builder's own lists are passed in without copying, so anything added to this builder
         * after build() also shows up in the built config.
         */
        fun build(): NetworkConfig {
            return NetworkConfig(
                callAdapterFactories,
                converterFactories,
                interceptors,
                cookieJar,
                baseUrl,
                cacheDir,
                cacheSize
            )
        }

        /**
         * Factories keep insertion order; Retrofit asks converter factories in that order and uses
         * the first one that handles a type, so add more specific converters first.
         */
        fun addConverterFactory(factory: Converter.Factory): Builder {
            converterFactories.add(factory)
            return this
        }

        fun addCallAdapterFactory(factory: CallAdapter.Factory): Builder {
            callAdapterFactories.add(factory)
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun setBaseUrl(baseUrl: String?): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun setCacheDir(dir: String?): Builder {
            this.cacheDir = dir
            return this
        }
    }
}
