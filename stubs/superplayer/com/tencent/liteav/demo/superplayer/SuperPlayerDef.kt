/*
 * Stand-in for Tencent's SuperPlayer kit (the LiteAV demo kit, not served): see SuperPlayerView.
 */
package com.tencent.liteav.demo.superplayer

object SuperPlayerDef {
    enum class PlayerMode { WINDOW, FULLSCREEN, FLOAT }

    enum class PlayerState { INIT, PLAYING, PAUSE, LOADING, END }
}
