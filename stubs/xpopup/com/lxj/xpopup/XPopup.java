/* Stand-in for XPopup's builder (see core/BasePopupView): sets how a popup may be dismissed and hands it back. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupOptions;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private Boolean dismissOnBackPressed;
        private Boolean dismissOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            PopupOptions.apply(popupView, dismissOnBackPressed, dismissOnTouchOutside);
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context, title);
            PopupOptions.apply(popup, dismissOnBackPressed, dismissOnTouchOutside);
            return popup;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        /** The list shows in the middle of the screen; the view it belongs to, its offset and the dim colour are kept for the caller's chain only. */
        public Builder atView(android.view.View view) {
            return this;
        }

        public Builder offsetY(int offset) {
            return this;
        }

        public Builder shadowBgColor(int color) {
            return this;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView popup = new AttachListPopupView(context, data, iconIds, listener);
            PopupOptions.apply(popup, dismissOnBackPressed, dismissOnTouchOutside);
            return popup;
        }
    }
}
