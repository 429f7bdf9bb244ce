package util

/**
 * App-wide constants. [imSdkAppId] is the app id that the live screens give the IM SDK; it is a setting (the
 * system property `club.im.sdkAppId`), 0 when unset.
 */
object AppConstants {
    val imSdkAppId: Int
        get() = System.getProperty("club.im.sdkAppId")?.toIntOrNull() ?: 0
}
