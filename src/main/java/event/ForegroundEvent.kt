package event

/** Posted when an activity resumes and every 60 seconds while the app is in the foreground. */
class ForegroundEvent
