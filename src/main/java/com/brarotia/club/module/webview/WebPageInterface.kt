package com.brarotia.club.module.webview

/** A screen that hears a web page's load results (AACWebViewClient). */
interface WebPageInterface : WebCallbacks
