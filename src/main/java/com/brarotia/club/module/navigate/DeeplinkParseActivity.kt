/*
 * Takes a launch intent from a push message or link, reports the push click, routes the target URI
 * and closes. onCreate prefers the "payload" extra over the intent data; either one marks an
 * external launch on the app object before navigateTo hands the URI to DeeplinkUtils.dispatchUri.
 * handlePushFeedback runs from both onCreate and onNewIntent. The activity shows no UI and ends
 * with finish.
 */
package com.brarotia.club.module.navigate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.igexin.sdk.PushManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeeplinkUtils
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import logging.Logger

class DeeplinkParseActivity : Activity() {

    /**
     * dispatchUri picks the route; its first callback opens the target in the in-app web view with
     * a fixed title, and its second starts a system ACTION_VIEW.
     */
    private fun navigateTo(uri: Uri) {
 
        Logger.e("DeeplinkParseActivity-navigationTo:$uri")
        DeeplinkUtils.dispatchUri(
            this,
            uri,
            { target ->
                ActivityNavigator.startWebView(this, target.toString(), false, "艺人主页")
            },
            { target ->
                startActivity(Intent(Intent.ACTION_VIEW, target))
            }
        )
    }

    // Sends the push click feedback on vendor channels
    fun handlePushFeedback(intent: Intent): Boolean {
        val isHuawei = AppHelper.isInstallChannel("huawei", this)
        val isHonor = AppHelper.isInstallChannel("honor", this)
        val isOppo = AppHelper.isInstallChannel("oppo", this)
        val isVivo = AppHelper.isInstallChannel("vivo", this)

        // Other install channels return false before any extra is read.
        if (!isHuawei && !isHonor && !isOppo && !isVivo) {
            return false
        }

        return try {
            val action = intent.getStringExtra("gttask")
            val messageId = intent.getStringExtra("gtaction")
            val clientId = PushManager.getInstance().getClientid(this)
            // The feedback id is the MD5 of action, client id and a random dashless UUID, printed
            // in base 16, so every call yields a new id.
            val uuid = UUID.randomUUID().toString().replace("-", "")
            val str = action + clientId + uuid
            val md5 = MessageDigest.getInstance("MD5")
            val hash = md5.digest(str.toByteArray(StandardCharsets.UTF_8))
            val md5Str = BigInteger(1, hash).toString(16)
            // A missing gtaction gives false; a non-numeric one throws in toInt and the catch
            // returns false.
            if (messageId != null) {
                val actionId = messageId.toInt()
                Logger.logf("%s, %s, %s, %s", action, md5Str, actionId, messageId)
                PushManager.getInstance().sendFeedbackMessage(this, action, md5Str, actionId)
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.let {
            val payload = it.getStringExtra("payload")
            val uriFromIntent: Uri? = it.data
            handlePushFeedback(it)
            // Payload wins when both the payload extra and the intent data are present.
            if (payload != null) {
                WaClubApp.get().onExternalLaunch()
                navigateTo(Uri.parse(payload))
            } else if (uriFromIntent != null) {
                WaClubApp.get().onExternalLaunch()
                navigateTo(uriFromIntent)
            } else {
                finish()
            }
        }
        finish()
    }

    /**
     * A repeated intent only triggers tracking and feedback, with no navigation.
     */
    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // Handle new intent when the activity is already running
        intent?.let {
            handlePushFeedback(it)
        }
    }
}
