/*
 * Stand-in for the Getui push SDK's PushService (not served): the app's service class extends it; the push
 * connection itself is an outside service that is not rebuilt, so this service binds nothing.
 */
package com.igexin.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
