/*
 * Stand-in for the Getui push SDK's PushManager, which is not served here and whose push service is an outside
 * service that is not rebuilt: initialize gives this install a client id and hands it to the app's
 * GTIntentService, getClientid returns it, and the vendor-channel click feedback is recorded instead of being sent.
 */
package com.igexin.sdk

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.util.UUID

class PushManager private constructor() {
    private var clientId = ""

    /** Feedback sent so far, as "taskId/messageId/actionId". */
    val sentFeedback = mutableListOf<String>()

    fun initialize(context: Context) {
        if (clientId.isEmpty()) clientId = UUID.randomUUID().toString().replace("-", "")
        val services = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SERVICES).services
        services.orEmpty().mapNotNull { runCatching { Class.forName(it.name) }.getOrNull() }
            .filter { GTIntentService::class.java.isAssignableFrom(it) }
            .forEach { context.startService(Intent(context, it).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId)) }
    }

    /** The client id, or "" before initialize. */
    fun getClientid(context: Context): String = clientId

    fun sendFeedbackMessage(context: Context, taskId: String?, messageId: String, actionId: Int): Boolean {
        if (clientId.isEmpty()) return false
        sentFeedback += "$taskId/$messageId/$actionId"
        return true
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
