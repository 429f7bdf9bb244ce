/*
 * Stand-in for XPopup's centred popup (see BasePopupView): u is the container its content goes in, v the layout id
 * a caller gives for that content (0 for none), J() puts the content in before the popup first shows.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected final FrameLayout u;
    protected int v;

    public CenterPopupView(Context context) {
        super(context);
        u = (FrameLayout) getChildAt(0);
        u.getLayoutParams().width = LayoutParams.WRAP_CONTENT;  // as wide as its content, centred
    }

    @Override
    protected int getImplLayoutId() {
        return v;
    }

    protected void J() {
        if (getImplLayoutId() != 0 && u.getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), u, true);
        }
    }
}
