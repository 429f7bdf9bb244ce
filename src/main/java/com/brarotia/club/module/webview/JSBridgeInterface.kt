package com.brarotia.club.module.webview

/** A screen that answers the web bridges' calls (WebJsBridge, AccountJsBridge). */
interface JSBridgeInterface : WebViewHost
