// Small stand-in for XPopup's BasePopupView (com.lxj.xpopup), written for this project; not the library.
// The popup is a FrameLayout shown as the content of an android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::dismiss;
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxWidth() {
        // Never read here, so no width or height cap applies; the library limits the popup's size
        // by these.
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, after the popup was first shown; its views can be found from here on. */
    protected void onCreate() {
    }

    /** Runs after dismiss when the popup was built with isDestroyOnDismiss(true). */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (showing) return this;
        if (!created && getImplLayoutId() > 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        dialog.setOnCancelListener(d -> dismiss());
        // No show or dismiss animation here, unlike the library.
        dialog.show();
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (!showing) return;
        showing = false;
        if (dialog.isShowing()) dialog.dismiss();
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    /** Dismisses after delay ms; a further call starts the delay again. */
    public void delayDismiss(long delay) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, delay);
    }
}
