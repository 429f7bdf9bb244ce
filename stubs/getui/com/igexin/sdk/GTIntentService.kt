/*
 * Stand-in for the Getui push SDK's GTIntentService (not served): the service through which the push channel
 * hands the app its client id and its pass-through messages. An intent carrying EXTRA_CLIENT_ID or EXTRA_PAYLOAD
 * reaches the matching callback; the other callbacks are the SDK's hooks and do nothing here.
 */
package com.igexin.sdk

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

abstract class GTIntentService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(EXTRA_CLIENT_ID)?.let { onReceiveClientId(this, it) }
        intent?.getByteArrayExtra(EXTRA_PAYLOAD)?.let { onReceiveMessageData(this, GTTransmitMessage(it)) }
        return START_NOT_STICKY
    }

    open fun onReceiveServicePid(context: Context?, pid: Int) {}
    open fun onReceiveClientId(context: Context?, clientId: String?) {}
    open fun onReceiveMessageData(context: Context?, gtTransmitMessage: GTTransmitMessage?) {}
    open fun onReceiveOnlineState(context: Context?, online: Boolean) {}
    open fun onReceiveCommandResult(context: Context?, gtCmdMessage: GTCmdMessage?) {}
    open fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {}
    open fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {}

    companion object {
        const val EXTRA_CLIENT_ID = "com.igexin.sdk.client_id"
        const val EXTRA_PAYLOAD = "com.igexin.sdk.payload"
    }
}
