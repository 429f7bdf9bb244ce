/*
 * Stand-in for Tencent's SuperPlayer kit (the LiteAV demo kit, not served): the player's events.
 */
package com.tencent.liteav.demo.superplayer.model

import android.os.Bundle
import com.tencent.rtmp.TXVodPlayer

interface ISuperPlayerListener {
    fun onVodPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?)
    fun onVodNetStatus(player: TXVodPlayer?, bundle: Bundle?)
    fun onLivePlayEvent(event: Int, param: Bundle?)
    fun onLiveNetStatus(bundle: Bundle?)
}
