/*
 * Groups the runtime permissions the app asks for into arrays and checks them through
 * EasyPermissions or NotificationManagerCompat. Storage permissions depend on the API level at
 * startup. Media and notification arrays are marked for API 33 and later.
 */
package app.util

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import pub.devrel.easypermissions.EasyPermissions

object PermissionUtils {
    /**
     * Chosen once when the object is initialised: API 28 (P) and below ask for write and read,
     * later levels only read.
     */
    val storagePermissions =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    private val locationPermissions =
        arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val audioMediaPermissions = arrayOf(
        android.Manifest.permission.READ_MEDIA_AUDIO,
    )

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val imageMediaPermissions = arrayOf(
        android.Manifest.permission.READ_MEDIA_IMAGES,
    )

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val videoMediaPermissions = arrayOf(
        android.Manifest.permission.READ_MEDIA_VIDEO,
    )

    /**
     * Spreads the three single-permission arrays into one, in audio, image, video order.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val mediaPermissions = arrayOf(*audioMediaPermissions, *imageMediaPermissions, *videoMediaPermissions)

    val cameraPermissions = arrayOf(android.Manifest.permission.CAMERA)

    private val audioRecordPermissions = arrayOf(android.Manifest.permission.RECORD_AUDIO)

    val imagePermissions: Array<String>
        get() = imageMediaPermissions

    /**
     * This is the microphone permission RECORD_AUDIO, not the READ_MEDIA_AUDIO array above.
     */
    val audioPermissions: Array<String>
        get() = audioRecordPermissions

    val calendarPermissions = arrayOf(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR)

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val notificationPermissions = arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Each has check passes only when every permission in its array is granted.
     */
    fun hasCameraPermissions(context: Context): Boolean = EasyPermissions.hasPermissions(context, *cameraPermissions)

    fun hasStoragePermissions(context: Context): Boolean = EasyPermissions.hasPermissions(context, *storagePermissions)

    // 通知是否已开启
    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Unlike isNotificationEnabled, which reads the app's notification switch, this checks the
     * POST_NOTIFICATIONS runtime grant.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun hasNotificationPermissions(context: Context): Boolean = EasyPermissions.hasPermissions(context, *notificationPermissions)

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun hasImagePermissions(context: Context): Boolean = EasyPermissions.hasPermissions(context, *imageMediaPermissions)

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun hasMediaPermissions(context: Context): Boolean = EasyPermissions.hasPermissions(context, *mediaPermissions)

    /**
     * Checks the microphone permission, despite the name sitting beside the media checks.
     */
    fun hasAudioPermissions(context: Context): Boolean = EasyPermissions.hasPermissions(context, *audioRecordPermissions)

    /**
     * 日历权限
     */
    fun hasCalendarPermissions(context: Context): Boolean = EasyPermissions.hasPermissions(context, *calendarPermissions)
}
