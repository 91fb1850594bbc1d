/*
 * Shows short toasts through one shared, stateless instance, building a new Toast from the given
 * Context on every call.
 */
package com.solvivel.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static ToastUtil toastUtil;

    public static ToastUtil getInstance() {
        if (toastUtil == null)
            toastUtil = new ToastUtil();
        return toastUtil;
    }

    /**
     * 短时提示
     */
    public void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
