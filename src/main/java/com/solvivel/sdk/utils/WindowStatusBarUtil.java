/*
 * Makes an activity's status bar transparent and lets its content lay out beneath it.
 */
package com.solvivel.sdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class WindowStatusBarUtil {
    private static WindowStatusBarUtil windowStatusBarUtil;

    public static WindowStatusBarUtil getInstance() {
        if (windowStatusBarUtil == null)
            windowStatusBarUtil = new WindowStatusBarUtil();
        return windowStatusBarUtil;
    }

    /**
     * 透明状态栏，页面内容延伸到状态栏下面（启动页用，可在 super.onCreate 之前调用）
     */
    public void setWindowStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent flag cleared and the system bar
        // backgrounds drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN places content under the status bar, and LAYOUT_STABLE keeps the
        // reported insets fixed as bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
