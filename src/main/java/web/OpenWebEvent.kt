package web

/** Asks the home screen to open [url] in the in-app web view. */
data class OpenWebEvent(val url: String)
