/*
 * Holds app-wide constants: string names for doctor profile fields and flags, server result codes,
 * page-source markers, a list page size, and the screen size in pixels, which initApp fills from
 * an Activity's default display.
 */
package com.solvivel.doctor.constant;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Constant {

    public static final String DOCTOR_ID = "doctor_id";
    public static final String DOCTOR_NAME = "doctor_name";
    public static final String DOCTOR_MOBILE = "doctor_mobile";
    public static final String DOCTOR_PASSWORD = "doctor_password";
    public static final String DOCTOR_PORTRAIT = "doctor_portrait";
    public static final String AGREE_CLAUSE = "agree_clause";
    public static final String FIRST_LOGIN = "first_login";
    public static final String HOS_ID = "hos_id";

    /**
     * Result codes are Strings, not ints, so checks against them need equals(); == on strings
     * compares references.
     */
    public static final String RESULT_CODE_OK = "1";
    public static final String RESULT_CODE_NO_DATA = "2";

    public static final String PAGE_SOURCE_INSERT = "page_source_insert";
    public static final String PAGE_SOURCE_UPDATE = "page_source_update";

    public static final String SOURCE_IDENTIFICATION = "sourceIdentification";

    public static final String SERVICE_MOBILE = "010-55550100";

    public static final int LOAD_DATA_PAGESIZE = 100;//每次加载数据的条数

    /**
     * Both stay 0 until initApp has run, since static int fields start at zero.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Overwrites both fields on every call, using the metrics of the given activity's default
     * display.
     */
    public static void initApp(Activity activity){
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
