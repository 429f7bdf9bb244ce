/* Part of the XPopup stand-in: lets the builder set a popup's dismiss options. */
package com.lxj.xpopup.core;

public final class PopupOptions {
    private PopupOptions() {
    }

    public static void apply(BasePopupView popup, Boolean onBackPressed, Boolean onTouchOutside) {
        if (onBackPressed != null) popup.dismissOnBackPressed = onBackPressed;
        if (onTouchOutside != null) popup.dismissOnTouchOutside = onTouchOutside;
    }
}
