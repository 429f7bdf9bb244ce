/* Stand-in for the LiteAV SDK (see com.tencent.rtmp.TXLivePlayer): the view a player or pusher renders into; here a
 * plain frame that shows nothing, as no stream is decoded. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the view's rendering; the view stays, empty. */
    public void onDestroy() {
        removeAllViews();
    }
}
