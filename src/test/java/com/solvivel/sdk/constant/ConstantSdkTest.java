/*
 * Checks ConstantSdk.getDeviceToken when the app may not read phone state. The TelephonyManager
 * shadow refuses the permission, and a token file is written at the root of external storage. The
 * token must then be the file's text without its trailing newline.
 */
package com.solvivel.sdk.constant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ConstantSdkTest {

    /** Android 10 and later: no serial property, and the IMEI is refused to the app. */
    @Test
    public void aRefusedImeiFallsBackToTheAndroid10DeviceFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        File root = Environment.getExternalStorageDirectory();
        // The directory is created so that the write below does not fail when it is missing.
        root.mkdirs();
        Files.write(new File(root, ".AndroidQDeviceToken.solvivel").toPath(), "Q-7f3a\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("Q-7f3a", ConstantSdk.getDeviceToken(app));
    }
}
