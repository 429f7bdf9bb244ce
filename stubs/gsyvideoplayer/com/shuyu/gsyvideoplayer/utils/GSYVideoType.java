/*
 * Stand-in for GSYVideoPlayer's GSYVideoType (the library is not served): the render view the players draw on.
 * The stand-in's players always draw on a TextureView.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;

    public static int getRenderType() { return TEXTURE; }
}
