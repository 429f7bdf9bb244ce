/* Part of the XPopup stand-in: told when a confirm popup's confirm button is pressed. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
