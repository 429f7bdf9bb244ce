package app.pair

/**
 * Holds an access token and a user id. Equality compares references, not contents.
 */
class WeiboLoginAuthEvent(val token: String, val uid: String)
