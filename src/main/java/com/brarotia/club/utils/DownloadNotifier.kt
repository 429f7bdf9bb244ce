/*
 * Shows a high-priority download notification. On API 26 and up it first creates the
 * DOWNLOAD_CHANNEL channel, because notifications posted to a missing channel are not shown there;
 * it then builds the notification and posts it through NotificationManagerCompat.
 */
package com.brarotia.club.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brarotia.club.R

object DownloadNotifier {
    @JvmField
    val DOWNLOAD_CHANNEL_NAME: CharSequence = "Download Task Notifications"

    fun showDownloadNotification(title: String, content: String, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Calling this again for an existing id does not duplicate the channel; only its name
            // and description can change.
            val mChannel = NotificationChannel("DOWNLOAD_CHANNEL", DOWNLOAD_CHANNEL_NAME, importance)
            mChannel.description = "Shows notifications whenever download starts and ends"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(mChannel)
        }
        val intent = Intent()
        // FLAG_IMMUTABLE is required for PendingIntents in apps targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, "DOWNLOAD_CHANNEL")
            .setSmallIcon(R.drawable.push_small)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(LongArray(0))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notificationManager = NotificationManagerCompat.from(context)
        // The fixed id 1 means each new call replaces the previous download notification instead
        // of adding another.
        notificationManager.notify(1, builder.build())
    }
}
