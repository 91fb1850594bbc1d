// Small stand-in for XPopup's OnConfirmListener (com.lxj.xpopup), written for this project; not the library.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
