/*
 * Receives push SDK callbacks and turns push payloads into in-app navigation. A new client id is
 * posted on EventBus as PushClientIdEvent when DeviceSettings allows it. For a data message, the
 * payload bytes are parsed as JSON into PushMessage. When no activity or only the splash screen is
 * on top, the location link is dispatched right here through DeeplinkUtils; otherwise it is posted
 * as a PushLocationEvent for the running screens. Data messages and notification clicks are also
 * reported to the analytics tracker, and the remaining callbacks do nothing.
 */
package com.brarotia.club.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.brarotia.club.module.splash.SplashActivity
import com.brarotia.club.push.bean.PushMessage
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.DeviceSettings
import app.holder.PushClientIdEvent
import app.holder.PushLocationEvent
import logging.Logger
import java.io.StringReader
import org.greenrobot.eventbus.EventBus

class GTPushMessageService : GTIntentService() {
    override fun onReceiveServicePid(context: Context?, pid: Int) {}

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        Logger.d("onReceiveClientId-GT_CID:$clientId")
        // The client id is forwarded only when consumeFirstLaunch returns true.
        if (DeviceSettings.consumeFirstLaunch()) {
            EventBus.getDefault().post(PushClientIdEvent(clientId))
        }
    }

    override fun onReceiveMessageData(context: Context?, gtTransmitMessage: GTTransmitMessage?) {
        // This is reported before the payload is looked at, so tracking happens even when the
        // payload later turns out to be empty.
        PushAutoTrackHelper.onGeTuiReceiveMessageData(gtTransmitMessage)

        val topActivity = ActivityUtils.getTopActivity()
        val isSplash = topActivity is SplashActivity

        // With no screen to receive an event, or only the splash screen, the service opens the
        // link itself; otherwise the else branch hands it to the running screens.
        if (isSplash || topActivity == null) {
            // A null message or null payload becomes an empty byte array and so an empty string;
            // the bytes are decoded with the default charset.
            val gtStr = String(gtTransmitMessage?.payload ?: ByteArray(0))
            val pushMessage = GsonUtils.fromJson(StringReader(gtStr), PushMessage::class.java)
            // A payload that parses to nothing leaves pushMessage null, and then nothing is
            // opened.
            if (pushMessage != null) {
                val location = pushMessage.location
                // A null or empty location, or a null context, skips dispatching without any
                // error.
                if (!location.isNullOrEmpty()) {
                    context?.let { ctx ->
                        DeeplinkUtils.dispatchUri(
                            context = ctx,
                            uri = Uri.parse(location),
                            openH5 = {
                                ActivityNavigator.startWebView(ctx, it.toString(), true)
                            },
                            openApp = {
                                startActivity(Intent(Intent.ACTION_VIEW, it).apply {
                                    // The service is not an activity, so the intent needs
                                    // FLAG_ACTIVITY_NEW_TASK to start a screen from here; the
                                    // service's own startActivity is used, not ctx.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                })
                            }
                        )
                    }
                }
            }
        } else {
            val gtStr = String(gtTransmitMessage?.payload ?: ByteArray(0))
            val pushMessage = GsonUtils.fromJson(StringReader(gtStr), PushMessage::class.java)
            // A null message or location becomes "", so a PushLocationEvent is still created and passed on
            // to the screen on top (HomeActivity opens it).
            val location = pushMessage?.location ?: ""
            EventBus.getDefault().post(PushLocationEvent(location))
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {}

    override fun onReceiveCommandResult(context: Context?, gtCmdMessage: GTCmdMessage?) {}

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {}

    /**
     * Only records the click for analytics; no navigation happens on a click here.
     */
    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        PushAutoTrackHelper.onGeTuiNotificationClicked(msg)
    }
}
