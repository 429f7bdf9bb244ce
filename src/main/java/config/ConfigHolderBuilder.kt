package config

import android.app.Application

/** Builds the ConfigHolder of an application, as Dagger's component builder with a bound instance would. */
class ConfigHolderBuilder private constructor() {
    private var application: Application? = null

    fun config(application: Application): ConfigHolderBuilder = apply { this.application = application }

    fun build(): ConfigHolder = ConfigHolder(checkNotNull(application) { "config(application) was not called" })

    companion object {
        @JvmStatic
        fun builder() = ConfigHolderBuilder()
    }
}
