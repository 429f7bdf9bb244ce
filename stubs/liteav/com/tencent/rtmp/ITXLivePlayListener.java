/* Stand-in for the LiteAV SDK (see TXLivePlayer): what a live player reports. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
