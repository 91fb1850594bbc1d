/*
 * Drives the about page under Robolectric and reaches it the way a user would. fromMain logs in
 * through LoginActivity against Screen.server(), builds MainActivity from the intent the login
 * started, then taps a main-page entry and returns the intent that tap started. The static helpers
 * fromMain, settle and tap are shared with the other activity tests in this package. The tests
 * cover the version label, the usage popup, the clause links, the update check with its dialog and
 * download, the outcomes of the update check that show no dialog, and the hotline call, which
 * needs the call permission and a confirmation.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solvivel.doctor.R;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * The shadow of this application records started activities in order, and
     * getNextStartedActivity pops them one at a time, so each test must read intents in the order
     * the page started them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AboutActivity about;
    private View upgrade;

    /** Logs in on the stand-in as doctor D1001, lets the main page settle and taps one of its entries. */
    static Intent fromMain(int entry) {
        // Called before the login page is built, as LoginActivityTest.setUp also does, so the
        // server is reached before any request goes out; its return value is not needed here.
        Screen.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        // The login answer comes back from the network, so a single looper idle is not enough; the
        // helper waits until the login page finishes itself, which is when MainActivity has been
        // started.
        Screen.waitFor(login::isFinishing);
        // MainActivity is built from the exact intent the login started, so any extras the login
        // put on it reach the main page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Lets the main page's startup requests finish before the tap, so their answers do not
        // arrive while the next page is being built.
        settle();
        tap(main.findViewById(entry));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Idles until no request is open and every answer was handled. */
    static void settle() {
        // The condition always holds, so waitFor returns as soon as its own idle check is met;
        // callers use this as a barrier after actions that send requests.
        Screen.waitFor(() -> true);
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    static void tap(View view) {
        view.performClick();
        // performClick only runs the click listener, and anything it posted to the main looper,
        // such as showing a dialog or starting an activity, runs during this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view under root that shows exactly text. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT also matches views that only contain the text, so the filter keeps
        // the first view whose text is exactly equal; if none matches, get() throws and the test
        // fails there, and every match is cast to TextView.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().get());
    }

    @Before
    public void open() {
        // Every test starts on an about page reached through the real login and main-page taps, so
        // the doctor's stored login data is in place.
        about = Robolectric.buildActivity(AboutActivity.class, fromMain(R.id.tv_about)).setup().get();
        upgrade = about.findViewById(R.id.rl_software_upgrade);
    }

    private String page(int entry) {
        tap(about.findViewById(entry));
        // The clause rows start a page and pass its address under the extra key url; this returns
        // that address.
        return shadowOf(app).getNextStartedActivity().getStringExtra("url");
    }

    private void checkUpdate() {
        // Clicks without idling, so the first assertion sees the row disabled while the update
        // request runs; after settle the row must be enabled again whatever the outcome.
        upgrade.performClick();
        assertFalse(upgrade.isEnabled());
        settle();
        assertTrue(upgrade.isEnabled());
    }

    @Test
    public void showsVersionUsagePagesAndOffersAnotherVersion() {
        assertEquals("医生端1.0.0", ((TextView) about.findViewById(R.id.tv_version_number)).getText().toString());
        tap(about.findViewById(R.id.rl_use_information));
        assertTrue(Screen.dialogTexts().contains("使用说明"));
        // The usage row shows a popup rather than starting a page, and dismissing it keeps it from
        // being taken for the update dialog later.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("https://docs.example/upload/clause/solvivel_sz_doctorprivacy_policy.html", page(R.id.rl_privacy_policy));
        assertEquals("https://docs.example/upload/clause/solvivel_doc_user_argeement.html", page(R.id.rl_user_agreement));

        checkUpdate();
        // The server's version for this package is not 1.0.0, so the check shows an AlertDialog
        // listing the changes, and its positive button starts a view of the apk under the server's
        // base url.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screen.dialogTexts().contains("1. 特殊病历支持语音录入"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Screen.server().baseUrl() + "/upload/apk/doctor-1.0.1.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionRefusalAndFailureGiveNoDialog() {
        // These JSON objects are the server's live data, changed in place; the finally block puts
        // back the version and the entry so later tests see the original data.
        JSONObject updates = Screen.server().data().getJSONObject("appUpdates");
        JSONObject entry = updates.getJSONObject("com.solvivel.doctor");
        String version = entry.getString("androidVersion");
        // Kept so the final assertion can prove that none of the three checks showed a new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        try {
            // A server version equal to the app's gives a no-update toast instead of a dialog.
            entry.put("androidVersion", "1.0.0");
            checkUpdate();
            assertEquals("无更新", ShadowToast.getTextOfLatestToast());
            // With the package's entry removed, the server answers with a no-version-info message,
            // which is shown as the toast.
            updates.remove("com.solvivel.doctor");
            checkUpdate();
            assertEquals("暂无该应用的版本信息", ShadowToast.getTextOfLatestToast());
            // Cleared so that a null toast afterwards proves the failed request showed no toast at
            // all.
            ShadowToast.reset();
            // Nothing listens on port 1 of the loopback address, so the connection is refused; the
            // restore below shows this property normally holds the server's base url.
            System.setProperty("app.server.url", "http://127.0.0.1:1");
            checkUpdate();
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("app.server.url", Screen.server().baseUrl());
            entry.put("androidVersion", version);
            updates.put("com.solvivel.doctor", entry);
        }
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void hotlineCallsTheServiceNumberAfterConfirmOnlyWithCallPermission() {
        View hotline = about.findViewById(R.id.rl_customer_service_hotline);
        // The hotline row's second child shows the service number the call will dial.
        assertEquals(Constant.SERVICE_MOBILE, ((TextView) ((ViewGroup) hotline).getChildAt(1)).getText().toString());
        Dialog shown = ShadowDialog.getLatestDialog();
        // Without the call permission, the tap asks for CALL_PHONE instead of showing the
        // confirmation.
        tap(hotline);
        PermissionsRequest request = shadowOf(about).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity; popping it here lets
        // the later assertNull check only for a call intent.
        shadowOf(app).getNextStartedActivity(); // the system's permission screen
        // Answering with a denial must neither show the confirmation dialog nor start a call.
        about.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the permission already granted, the tap shows the confirmation dialog directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(hotline);
        assertTrue(Screen.dialogTexts().contains("您确定要拨打客服热线"));
        // The confirm button is found by its exact text inside the dialog's decor view.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent call = shadowOf(app).getNextStartedActivity();
        // ACTION_CALL dials straight away, which is why the page asks for CALL_PHONE first.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + Constant.SERVICE_MOBILE, call.getDataString());
    }
}
