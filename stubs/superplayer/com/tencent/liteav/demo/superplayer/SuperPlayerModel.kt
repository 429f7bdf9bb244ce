/*
 * Stand-in for Tencent's SuperPlayer kit (the LiteAV demo kit, not served): what to play.
 */
package com.tencent.liteav.demo.superplayer

class SuperPlayerModel {
    var appId: Int = 0
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
}
