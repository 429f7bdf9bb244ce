/*
 * Stand-in for the served Weibo SDK's IWBAPI implementation (see WBAPIFactory): registration keeps the app's
 * AuthInfo without the native SSO init; authorization asks the Weibo app with an intent for result and reads its
 * answer (access_token, uid, expires_in) into an Oauth2AccessToken; sharing hands the message (its text, web page or
 * pictures, as the served WeiboMultiMessage writes them to a bundle) to the Weibo app and reads its result code.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

class WeiboApi implements IWBAPI {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.action.AUTHORIZE";
    static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
    static final int REQUEST_AUTHORIZE = 32973;
    static final int REQUEST_SHARE = 10001;

    private final Context context;
    private AuthInfo authInfo;
    private WbAuthListener authListener;

    WeiboApi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override public void setLoggerEnable(boolean enable) {}

    @Override public void registerApp(Context context, AuthInfo authInfo) {
        registerApp(context, authInfo, null);
    }

    @Override public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
        this.authInfo = authInfo;
        if (listener != null) listener.onInitSuccess();
    }

    @Override public boolean isWBAppInstalled() {
        return context.getPackageManager().getLaunchIntentForPackage(WEIBO_PACKAGE) != null;
    }

    @Override public boolean isWBAppSupportMultipleImage() {
        return isWBAppInstalled();
    }

    @Override public void authorize(Activity activity, WbAuthListener listener) {
        authListener = listener;
        Intent intent = new Intent(ACTION_AUTHORIZE);
        if (authInfo != null) {
            intent.putExtra("appKey", authInfo.getAppKey());
            intent.putExtra("redirectUri", authInfo.getRedirectUrl());
            intent.putExtra("scope", authInfo.getScope());
        }
        activity.startActivityForResult(intent, REQUEST_AUTHORIZE);
    }

    @Override public void authorizeClient(Activity activity, WbAuthListener listener) {
        authorize(activity, listener);
    }

    @Override public void authorizeWeb(Activity activity, WbAuthListener listener) {
        authorize(activity, listener);
    }

    @Override public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTHORIZE || authListener == null) return;
        WbAuthListener listener = authListener;
        authListener = null;
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode != Activity.RESULT_OK || extras == null) {
            listener.onCancel();
            return;
        }
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(extras);
        if (token == null) listener.onError(new UiError(-1, "no access token", null));
        else listener.onComplete(token);
    }

    @Override public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE);
        if (message != null) intent.putExtras(message.writeToBundle(new Bundle()));
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    /** Reads the Weibo app's answer to a share: 0 done, 1 cancelled, anything else an error. */
    @Override public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null) return;
        int code = intent.getIntExtra("_weibo_resp_errcode", -1);
        if (code == 0) callback.onComplete();
        else if (code == 1) callback.onCancel();
        else callback.onError(new UiError(code, intent.getStringExtra("_weibo_resp_errstr"), null));
    }
}
