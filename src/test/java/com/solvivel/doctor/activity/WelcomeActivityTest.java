/*
 * Checks the welcome page's consent dialog, shown on start. Agreeing stores first_login as true,
 * asks for the two storage permissions, and a second later opens the login page and finishes.
 * Declining finishes without storing anything, so the dialog returns on the next start. The links
 * inside the dialog open pages or a popup. click taps a view in the topmost dialog and then idles
 * the looper, so each step's effects are visible to the next assertion.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solvivel.doctor.R;
import com.solvivel.doctor.host.Screen;
import com.solvivel.sdk.utils.FileUtil;
import com.solvivel.sdk.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screen.server();
    }

    private WelcomeActivity start() {
        // Idling after setup lets the consent dialog show before the test reads it.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void click(int id) {
        // Uses the most recent dialog, so after a popup opens, ids are looked up in the popup and
        // not in the consent dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptingThePromptStoresFirstLoginAndOpensLoginAfterOneSecond() {
        WelcomeActivity activity = start();
        assertTrue(Screen.dialogTexts().contains("《隐私政策》"));

        // Granting beforehand means agreeing needs no permission answer.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(R.id.tv_agree);
        assertEquals(true, SpUtil.getInstance(app).getData("first_login", false));

        // Advancing the main looper clock by one second runs the delayed start of the login page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedStoragePermissionsStillClearTheImageFolderAndOpenLogin() throws Exception {
        // A file in the saved-image folder for medical records; it must be deleted even though
        // storage access is refused.
        File picture = new File(FileUtil.getInstance(app).getSdcardSaveFilePath(FileUtil.BASE_SAVE_PATH + "medicalRecordsImageUrl/"), "old.jpg");
        assertTrue(picture.createNewFile());
        WelcomeActivity activity = start();
        click(R.id.tv_agree);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                Arrays.asList(request.requestedPermissions));
        // Both storage permissions are denied, yet the folder is still cleared and login still
        // opens.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningFinishesAndThePromptShowsAgainOnTheNextStart() {
        WelcomeActivity activity = start();
        click(R.id.tv_dont_agree);
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, SpUtil.getInstance(app).getData("first_login", false));
        // Two seconds is past the one-second delay, so a missing intent proves declining never
        // schedules the login page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());

        // first_login is still false, so a new start shows the prompt again.
        start();
        assertTrue(Screen.dialogTexts().contains("《隐私政策》"));
    }

    @Test
    public void promptLinksOpenTheAgreementAndPrivacyPagesAndTheUsagePopup() {
        start();
        click(R.id.tv_user_agreement);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Each link passes its page through the "url" extra to the web page activity.
        assertEquals("https://clinic.example/upload/clause/doc_user_agreement.html", next.getStringExtra("url"));

        click(R.id.tv_privacy_policy);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://clinic.example/upload/clause/doctor_privacy_policy.html", next.getStringExtra("url"));

        click(R.id.tv_use_information);
        assertTrue(Screen.dialogTexts().contains("1. 登录：使用医院为您分配的账号和密码登录"));
        // This taps agree inside the usage popup, which only closes it; the consent is not given,
        // so first_login stays false.
        click(R.id.tv_agree);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, SpUtil.getInstance(app).getData("first_login", false));
    }
}
