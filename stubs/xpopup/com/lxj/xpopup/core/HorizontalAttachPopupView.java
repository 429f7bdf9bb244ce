/* Stand-in for XPopup's popup shown beside a view (see BasePopupView); here it is centred. */
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends BasePopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }
}
