/*
 * Immutable holder of one read-only string, with no behaviour beyond storage.
 */
package model3

class WechatBindAuthEvent(val text: String)
