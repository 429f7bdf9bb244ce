/*
 * Same two-string shape as QqBindAuthEvent: read-only first and second values.
 */
package model3

class WeiboBindAuthEvent(val first: String, val second: String)
