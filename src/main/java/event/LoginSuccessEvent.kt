package event

/**
 * Posted when a login started from another page (a web page) succeeds, instead of opening home.
 */
class LoginSuccessEvent
