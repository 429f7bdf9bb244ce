/* Part of the XPopup stand-in (see BasePopupView): a popup's options, under the names the app reads. */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** The corner radius, in pixels, of the popup's background. */
    public float n;
}
