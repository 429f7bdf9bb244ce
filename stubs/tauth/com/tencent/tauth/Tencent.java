/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves; a sign-in service is not rebuilt.
 * login() asks the QQ app for authorization with an intent for result (request code 11101); the answer comes back
 * through handleResultData, which hands the token and open id that QQ returned to the listener as a JSONObject.
 * shareToQQ() hands the share to QQ with an intent for result (request code 10103), carrying the share bundle.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final String ACTION_SHARE = "com.tencent.tauth.action.SHARE";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No session is kept here: each login asks QQ again. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("appid", appId);
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /** Asks QQ to share [params]; without QQ on the device the listener hears of the error. */
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra("appid", appId);
        intent.putExtras(params);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) listener.onError(new UiError(-6, "QQ is not installed", null));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /** Reads QQ's answer: access_token and openid when authorized, nothing when cancelled. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) return false;
        String token = data == null ? null : data.getStringExtra("access_token");
        String openId = data == null ? null : data.getStringExtra("openid");
        if (token == null || openId == null) {
            listener.onCancel();
            return true;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("access_token", token);
            json.put("openid", openId);
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return true;
    }
}
