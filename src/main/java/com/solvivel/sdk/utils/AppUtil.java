/*
 * Reads the package name, version name and label of the app behind a Context; one lazily created
 * instance is shared and keeps no state between calls.
 */
package com.solvivel.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息：包名、版本名、应用名
 */
public class AppUtil {
    private static AppUtil appUtil;

    public static AppUtil getInstance() {
        if (appUtil == null)
            appUtil = new AppUtil();
        return appUtil;
    }

    /**
     * 包名，也是服务器查询更新信息时的 type
     */
    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * manifest 中的 versionName，例如 "1.0.0"；取不到时返回 ""
     */
    public String getVersionName(Context context) {
        try {
            // Flag 0 requests the basic package info, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * manifest 中 application 的 label
     */
    public String getAppName(Context context) {
        // loadLabel resolves a label resource to its text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
