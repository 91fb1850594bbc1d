/*
 * Checks the login page against the server from Screen.server(). A good login stores the doctor's
 * data through SpUtil and opens MainActivity, and the next start fills the fields and the
 * agreement box from that store. Other tests cover a refused password, the checks made before any
 * request, the show-password and clear buttons, the clause links and usage popup, and an
 * unreachable server. click idles the main looper after the tap so posted work runs, while answers
 * from the network need Screen.waitFor instead.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solvivel.doctor.R;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.host.Screen;
import com.solvivel.sdk.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Called before any page is built, so the server is reached before the first login
        // request.
        Screen.server();
    }

    private LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs work the page posted while starting, such as filling the fields from stored data,
        // before the test looks at them.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static EditText field(LoginActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void login(LoginActivity activity, String account, String password) {
        field(activity, R.id.et_number).setText(account);
        field(activity, R.id.et_password).setText(password);
        click(activity, R.id.btn_login);
    }

    private Object stored(String key) {
        // An empty default lets an absent key read as "", which the tests use to prove nothing was
        // stored.
        return SpUtil.getInstance(app).getData(key, "");
    }

    @Test
    public void goodLoginStoresTheDoctorOpensMainAndIsFilledInOnTheNextStart() {
        LoginActivity activity = start();
        click(activity, R.id.cb_agree);
        // the stand-in accepts only the MD5 of the password
        login(activity, "13800000001", "123456");
        // The answer comes back from the network, so the test waits until the page finishes itself
        // after a successful login.
        Screen.waitFor(activity::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1001", stored(Constant.DOCTOR_ID));
        assertEquals("王丽华", stored(Constant.DOCTOR_NAME));
        assertEquals(Screen.server().baseUrl() + "/upload/pictures/portrait_d1001.png", stored(Constant.DOCTOR_PORTRAIT));
        assertEquals("13800000001", stored(Constant.DOCTOR_MOBILE));
        // The password typed, not its hash, is what is kept, and the next start puts it back into
        // the field.
        assertEquals("123456", stored(Constant.DOCTOR_PASSWORD));
        assertEquals("1001", stored(Constant.HOS_ID));

        // A second page in the same test reads the store the first login wrote.
        LoginActivity again = start();
        assertEquals("13800000001", field(again, R.id.et_number).getText().toString());
        assertEquals("123456", field(again, R.id.et_password).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_agree)).isChecked());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = start();
        click(activity, R.id.cb_agree);
        login(activity, "13800000002", "123456");
        // The button is disabled while the request runs, so its becoming enabled again shows the
        // answer was handled.
        Screen.waitFor(() -> activity.findViewById(R.id.btn_login).isEnabled());

        // The toast shows the server's own message, the page stays open and no doctor data is
        // stored.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", stored(Constant.DOCTOR_ID));
    }

    @Test
    public void untickedAgreementEmptyAccountAndEmptyPasswordEachToastAndSendNothing() {
        LoginActivity activity = start();
        // With the agreement unticked, the page stops at a toast before checking the fields.
        login(activity, "13800000001", "123456");
        assertEquals("登录前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.cb_agree);
        // An account of spaces only counts as empty.
        login(activity, "  ", "123456");
        assertEquals(activity.getString(R.string.please_enter_your_account_number), ShadowToast.getTextOfLatestToast());

        login(activity, "13800000001", "");
        assertEquals(activity.getString(R.string.please_enter_your_password), ShadowToast.getTextOfLatestToast());

        // no request: the loading popup never showed and the button stayed enabled
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        // None of the refusals reached the server, so no doctor id was stored.
        assertEquals("", stored(Constant.DOCTOR_ID));
    }

    @Test
    public void showHidePasswordAndClearButtonActOnTheFields() {
        LoginActivity activity = start();
        EditText password = field(activity, R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The show box swaps the password field between hidden and plain text on each click.
        click(activity, R.id.cb_show);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(activity, R.id.cb_show);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        field(activity, R.id.et_number).setText("13800000001");
        assertTrue(password.hasFocus());
        // The clear button empties the account field.
        click(activity, R.id.iv_del_number);
        assertEquals("", field(activity, R.id.et_number).getText().toString());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndUsageLinkShowsThePopup() {
        LoginActivity activity = start();
        // Each clause link starts WebViewActivity and passes its address under the extra key url.
        click(activity, R.id.tv_user_agreement);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://clinic.example/clause/doctor_user_agreement.html", next.getStringExtra("url"));

        click(activity, R.id.tv_privacy_policy);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://clinic.example/clause/doctor_privacy_policy.html", next.getStringExtra("url"));

        click(activity, R.id.tv_use_information);
        // The usage link shows a popup rather than starting a page.
        assertTrue(Screen.dialogTexts().contains("1. 登录：使用医院为您分配的账号和密码登录"));
    }

    @Test
    public void serverDownShowsAbnormalOperationAndEnablesTheButtonAgain() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket at once leaves that
        // port with nothing listening, so the login request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Saved so the finally block can point the app back at the server for later tests.
        String serverUrl = System.getProperty("app.server.url");
        System.setProperty("app.server.url", "http://127.0.0.1:" + closedPort);
        try {
            LoginActivity activity = start();
            click(activity, R.id.cb_agree);
            field(activity, R.id.et_number).setText("13800000001");
            field(activity, R.id.et_password).setText("123456");
            // Clicked without idling, so the next assertion sees the button disabled while the
            // request runs.
            activity.findViewById(R.id.btn_login).performClick();
            assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
            Screen.waitFor(() -> activity.findViewById(R.id.btn_login).isEnabled());

            assertEquals(activity.getString(R.string.abnormal_operation), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            System.setProperty("app.server.url", serverUrl);
        }
    }
}
