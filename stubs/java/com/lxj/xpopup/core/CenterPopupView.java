// Small stand-in for XPopup's CenterPopupView (com.lxj.xpopup), written for this project; not the library.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup in the middle of the screen, its content inflated from getImplLayoutId(). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
