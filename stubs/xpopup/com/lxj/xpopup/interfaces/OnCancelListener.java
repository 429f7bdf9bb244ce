/* Part of the XPopup stand-in: told when a confirm popup's cancel button is pressed. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
