/* Part of the XPopup stand-in: hears which entry of a list popup was chosen. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
