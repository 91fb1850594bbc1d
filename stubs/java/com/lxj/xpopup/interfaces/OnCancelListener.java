// Small stand-in for XPopup's OnCancelListener (com.lxj.xpopup), written for this project; not the library.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
