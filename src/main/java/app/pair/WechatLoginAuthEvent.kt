/*
 * Carries one immutable text string as a single event object.
 */
package app.pair

class WechatLoginAuthEvent(val text: String)
