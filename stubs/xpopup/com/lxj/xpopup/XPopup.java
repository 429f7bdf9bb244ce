/*
 * Stand-in for XPopup's builder (see core/BasePopupView): sets how a popup may be dismissed and whether it dims
 * what lies under it, and hands it back. The layout options (drag, corners, anchor and offsets, the soft
 * keyboard) are accepted; this stand-in lays every popup over the content.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupOptions;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    /** How long, in milliseconds, popups and the changes inside them animate. */
    public static int getAnimationDuration() {
        return 300;
    }

    public static class Builder {
        private final Context context;
        private Boolean dismissOnBackPressed;
        private Boolean dismissOnTouchOutside;
        private Boolean hasShadowBg;
        private boolean touchThrough;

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

        public Builder hasShadowBg(Boolean value) {
            hasShadowBg = value;
            return this;
        }

        /**
         * The value is ignored here; the library, given true, releases the popup's resources when
         * it is dismissed.
         */
        public Builder isDestroyOnDismiss(boolean value) {
            return this;
        }

        /** Touches outside the content reach the views under the popup. */
        public Builder isTouchThrough(boolean value) {
            touchThrough = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            return this;
        }

        /**
         * Ignored here; the library centres an attach popup horizontally on its anchor view.
         */
        public Builder isCenterHorizontal(boolean value) {
            return this;
        }

        public Builder autoOpenSoftInput(Boolean value) {
            return this;
        }

        public Builder moveUpToKeyboard(Boolean value) {
            return this;
        }

        public Builder borderRadius(float radius) {
            return this;
        }

        public Builder atView(View view) {
            return this;
        }

        public Builder offsetX(int offset) {
            return this;
        }

        public Builder offsetY(int offset) {
            return this;
        }

        private <T extends BasePopupView> T apply(T popup) {
            PopupOptions.apply(popup, dismissOnBackPressed, dismissOnTouchOutside);
            if (Boolean.FALSE.equals(hasShadowBg)) popup.setBackgroundColor(0);
            if (touchThrough) {
                popup.setOnClickListener(null);
                popup.setClickable(false);
            }
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return apply(popupView);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            return apply(new ConfirmPopupView(context, bindLayoutId, title, content, cancelBtnText, confirmBtnText,
                    confirmListener, cancelListener, isHideCancel));
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return apply(new CenterListPopupView(context, title, data, selectListener));
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return apply(new LoadingPopupView(context, title));
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        /** The popup's dim colour is not kept: this stand-in dims with its own. */
        public Builder shadowBgColor(int color) {
            return this;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return apply(new AttachListPopupView(context, data, iconIds, listener));
        }
    }
}
