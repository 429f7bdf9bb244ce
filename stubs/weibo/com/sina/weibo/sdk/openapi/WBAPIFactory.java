/*
 * Stand-in for the Weibo SDK's entry point (com.sina.weibo.sdk.openapi.WBAPIFactory): the served SDK's
 * registerApp loads native code (WeiboSsoSdk) that can't load on a JVM, and a sign-in service is not rebuilt.
 * It hands out WeiboApi, which keeps the rest of the served SDK's classes (AuthInfo, Oauth2AccessToken, UiError).
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new WeiboApi(context);
    }
}
