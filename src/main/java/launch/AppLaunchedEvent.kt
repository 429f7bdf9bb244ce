package launch

/** Posted, sticky, each time the app comes to the foreground. */
class AppLaunchedEvent
