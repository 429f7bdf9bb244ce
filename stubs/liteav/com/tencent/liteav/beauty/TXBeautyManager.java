/* Stand-in for the LiteAV SDK (see com.tencent.live2.impl.V2TXLivePusherImpl): the pusher's beauty levels, kept (no
 * picture is processed here). */
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private float beautyLevel;
    private float whitenessLevel;
    private float ruddyLevel;

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        ruddyLevel = level;
    }
}
