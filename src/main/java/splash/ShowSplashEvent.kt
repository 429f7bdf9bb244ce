package splash

/** Asks the home screen to show a cached ad splash when the app comes back to the foreground. */
class ShowSplashEvent
