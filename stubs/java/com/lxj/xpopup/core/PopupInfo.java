// Small stand-in for XPopup's PopupInfo (com.lxj.xpopup), written for this project; not the library.
package com.lxj.xpopup.core;

/** The options a popup was built with. */
public class PopupInfo {
    /** Confirm and cancel buttons close the popup after their listener ran. */
    public boolean autoDismiss = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** onDestroy runs when the popup is dismissed. */
    public boolean isDestroyOnDismiss = false;
}
