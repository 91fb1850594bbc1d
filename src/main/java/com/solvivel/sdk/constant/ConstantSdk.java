/*
 * Collects shared constants for the SDK: handler message codes, Bluetooth serial service and
 * characteristic UUIDs, broadcast action strings and SharedPreferences key names, plus helpers
 * that store and read string values through SpUtil. getDeviceToken returns the identifier cached
 * under a private key. Only when that cache is empty does it probe the device through
 * getLocalDeviceToken and getAndroidQDeviceToken, and it then saves the result so later calls skip
 * the probing. The screen size fields are mutable statics that hold 0 until something assigns
 * them.
 */
package com.solvivel.sdk.constant;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solvivel.sdk.utils.SpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.UUID;

public class ConstantSdk {

    //责任医生和患者的关系id 默认绑定id 默认字段
    public static final String DEFAULT_DUTY_ID = "08011dc4-9742-11eb-b1ab-0242ac120002";

    public static final int HANDLER_MSG_WHAT_1 = 1;
    public static final int HANDLER_MSG_WHAT_2 = 2;
    public static final int HANDLER_MSG_WHAT_3 = 3;
    public static final int HANDLER_MSG_WHAT_4 = 4;
    public static final int HANDLER_MSG_WHAT_5 = 5;
    public static final int HANDLER_MSG_WHAT_6 = 6;
    public static final int HANDLER_MSG_WHAT_7 = 7;
    public static final int HANDLER_MSG_WHAT_8 = 8;
    public static final int HANDLER_MSG_WHAT_9 = 9;
    public static final int HANDLER_MSG_WHAT_10 = 10;

    //蓝牙模块 串口UUID
    public static final UUID TX_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /**
     * The RX and TX services carry the same UUID value, as do the RX and TX characteristics below.
     */
    public static final UUID RX_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    // Characteristic UUID
    public static final UUID RX_CHAR_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID TX_CHAR_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    //当前设备的蓝牙mac
    public static final String BLUETOOTH_DEVICE_MAC = "bluetooth_device_mac";

    public static final String BROADCAST_ACTION_PHYSIOMETRY = "broadcast_action_physiometry";

    public final static String BROADCAST_CUSTOM_PHYSIOMETRY_LOGIN_SUCCESS = "broadcast_custom_physiometry_login_succe";
    public final static String BROADCAST_CUSTOM_GET_UMENG_TOKEN_SUCCESS = "broadcast_custom_get_umeng_token_success";

    /**
     * These fields are not final and start at 0, so any reader sees 0 until a value has been
     * written.
     */
    public static int SCREEN_HEIGHT = 0;
    public static int SCREEN_WIDTH = 0;


    /**
     * 用户数据
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_TOKEN = "user_token";

    /**
     * 保存设备唯一码
     */
    private static final String DEVICE_TOKEN = "device_token";

    /**
     * 友盟设备ID
     */
    public static String LOGIN_TOKEN  = "";
    /**
     * Unlike LOGIN_TOKEN above, this holds a preferences key name rather than a token value, and
     * it is not final.
     */
    public static String UMENG_DEVICE_TOKEN  = "umeng_device_token";

    /**
     * 患者数据
     */
    public static final String SP_PAT_ID = "pat_id";
    public static final String SP_PAT_NAME = "pat_name";
    public static final String SP_PAT_MOBILE = "pat_mobile";
    public static final String SP_PAT_SEX = "pat_sex";
    public static final String SP_PAT_AGE = "pat_age";


    /**
     * 保存sp值
     *
     * @param context
     * @param key     键
     * @param value   值
     */
    public static void setSpData(Context context, String key, String value) {
        SpUtil.getInstance(context).setData(key, value);
    }

    /**
     * 获取sp值
     *
     * @param context
     * @param key     键
     * @return
     */
    public static String getSpData(Context context, String key) {
        // A missing key gives the empty-string default. The cast assumes the value stored under
        // the key is a String; any other stored type throws ClassCastException here.
        return (String) SpUtil.getInstance(context).getData(key, "");
    }


    /**
     * 获取老人机唯一识别码
     *
     * @param context
     * @return
     */
    public static String getDeviceToken(Context context) {
        String deviceToken = getSpData(context, DEVICE_TOKEN);
        // Both null and "" count as not cached. If the lookup itself returns "", that empty value
        // is saved, and the next call probes the device again.
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = getLocalDeviceToken(context);
            setSpData(context, DEVICE_TOKEN, deviceToken);
        }
        return deviceToken;
    }

    /**
     * Sources are tried in order: the ro.boot.serialno property, then the IMEI, then a fallback
     * chosen by SDK level. A refused IMEI goes on to the fallback; any other exception is
     * swallowed, and the value found so far, possibly empty, is returned.
     */
    protected static String getLocalDeviceToken(Context context) {
        // Starting from "" means an exception thrown before any assignment, such as a failed
        // reflection lookup, leads to an empty result.
        String deviceToken = "";
        try {
            // 反射获取设备唯一ID
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getPropertyMethod = clazz.getMethod("get", String.class);
            /**
             * Android 10(Q)版本之前，有些老机器还是存储在BUILD_SERIAL,所以我们还是可以用下这个判断下
             */
            deviceToken = (String) getPropertyMethod.invoke(null, "ro.boot.serialno");
            if (TextUtils.isEmpty(deviceToken)) {
                // 获取IMEI
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    deviceToken = manager.getDeviceId();
                } catch (SecurityException e) {
                    // Android 10 and later refuse the IMEI to apps; the fallback below takes over.
                    deviceToken = "";
                }

                // A device ID equal to the literal 11223344 is treated the same as a missing one
                // and goes to the SDK-level fallback.
                if (TextUtils.isEmpty(deviceToken) || TextUtils.equals("11223344", deviceToken)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deviceToken = getAndroidQDeviceToken();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            deviceToken = Build.getSerial();
                        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            deviceToken = Build.SERIAL;
                        } else {
                            // This message is non-empty, so getDeviceToken caches it and never
                            // probes again on that device.
                            deviceToken = "系统版本" + Build.VERSION.SDK_INT + "   --获取唯一码失败";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceToken;
    }

    /**
     * 获取 Android 10.0 设备唯一值
     *
     * @return 设备唯一值
     */
    private static String getAndroidQDeviceToken() {
        // The file is looked up at the root of external storage. This method only reads it, and a
        // missing file gives "".
        File androidQDeviceTokenFile = new File(Environment.getExternalStorageDirectory()
                + File.separator, ".AndroidQDeviceToken.solvivel");
        if (!androidQDeviceTokenFile.exists()) {
            return "";
        }
        String value = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(androidQDeviceTokenFile));
            // Only the first line is used. readLine returns null for an empty file, so this method
            // can return null.
            value = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // If close throws after a successful read, the value already read is discarded here as
            // well.
            value = "";
        }
        return value;
    }

}
