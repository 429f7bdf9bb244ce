/*
 * Stand-in for GSYVideoPlayer's SystemPlayerManager (the library is not served): the kernel that plays through
 * android.media.MediaPlayer, which is how the stand-in players play.
 */
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
