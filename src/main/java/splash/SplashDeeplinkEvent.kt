package splash

/** A tapped ad splash: the home screen routes [link] as a deeplink. */
data class SplashDeeplinkEvent(val link: String)
