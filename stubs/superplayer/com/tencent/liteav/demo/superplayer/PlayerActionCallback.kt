/*
 * Stand-in for Tencent's SuperPlayer kit (the LiteAV demo kit, not served): the player's menu button.
 */
package com.tencent.liteav.demo.superplayer

interface PlayerActionCallback {
    fun showMenuDialog()
}
