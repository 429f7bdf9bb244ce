package app.startup

import com.brarotia.club.application.WaClubApp

/**
 * What a screen needs before it is opened from anywhere in the app: the application started, with its object
 * graph (WaClubApp sets itself up in onCreate). Reading the instance fails fast when it has not.
 */
object Initializer {
    fun ensureInitialized() {
        WaClubApp.instance
    }
}
