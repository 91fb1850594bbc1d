/*
 * Drives the special medical records tab of MainActivity. open() stores login values, switches
 * tabs by a click, finds MainFragment2 by its "main2" tag and waits through Screen.waitFor until
 * the fragment's list field is filled from the ClinicServer. The tests read the fragment's own
 * fields (list, etSearch, spSearchQ, xListView, tbFragment) instead of the adapter. They cover the
 * doctor's records and the debounced, spinner-chosen search, paging by 100 with a retry after a
 * failed load-more and a pull-down back to page one, and the runtime permission request that
 * guards add and edit, answered by hand through Robolectric's activity-result mechanism.
 */
package com.solvivel.doctor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solvivel.doctor.R;
import com.solvivel.doctor.activity.MainActivity;
import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.solvivel.doctor.host.Screen;
import com.solvivel.sdk.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainFragment2Test {
    /**
     * This is the order in which the fragment must ask; answer() compares the joined names, and
     * the results passed to it follow the same order, so it is the rule for a change in either.
     */
    static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private Application app;
    private ActivityController<MainActivity> main;
    private MainFragment2 fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starting the server here sets app.server.url before any activity sends a request.
        Screen.server();
    }

    /** Logged in as LoginActivity leaves it, main page on the special medical tab, first page loaded. */
    private void open(String doctorId, String hosId) {
        SpUtil sp = SpUtil.getInstance(app);
        sp.setData("doctor_id", doctorId);
        sp.setData("doctor_name", "医生");
        sp.setData("doctor_mobile", "13800000001");
        sp.setData("doctor_password", "123456");
        sp.setData("hos_id", hosId);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The click adds the fragment; the lookup below depends on it being tagged "main2".
        main.get().findViewById(R.id.tv_tab_special_medical).performClick();
        fragment = (MainFragment2) main.get().getSupportFragmentManager().findFragmentByTag("main2");
        // The wait ends only when at least one record arrives, so the server's data must hold a
        // record for this doctor and hospital.
        Screen.waitFor(() -> fragment.list.size() > 0);
    }

    private String names() {
        return fragment.list.stream().map(TbSzSpecialMedicalRecords::getPatName).collect(Collectors.joining(","));
    }

    /**
     * A depth-first search for the first TextView whose text equals text exactly; it returns null
     * when there is none, so a caller that clicks the result then throws NullPointerException.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void listsTheDoctorsRecordsAndSearchesTheChosenFieldAfterTheDebounce() throws InterruptedException {
        open("D1001", "1001");
        assertTrue(names(), names().contains("黄淑华") && names().contains("吴红梅") && names().contains("郑秀兰"));
        assertFalse(names(), names().contains("冯雪梅"));
        assertTrue(Screen.texts(fragment.xListView).contains(fragment.list.get(0).getPatName()));

        // name (first entry): typing restarts the 500 ms wait, so only the last text is sent
        fragment.etSearch.setText("吴");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        fragment.etSearch.setText("黄");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        // Wall-clock time does not move the debounce, which runs on the looper's virtual clock, so
        // after 300 ms of real sleep the list still shows every record.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names(), fragment.list.size() > 1);
        // The last virtual millisecond makes 500 ms since the second text, so only that text is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Screen.waitFor(() -> fragment.list.size() == 1);
        assertEquals("黄淑华", names());

        // mobile (second entry): choosing it reloads with the text as mobile
        fragment.etSearch.setText("13600002345");
        fragment.spSearchQ.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号", fragment.etSearch.getHint().toString());
        Screen.waitFor(() -> "吴红梅".equals(names()));

        // medical card number (third entry), searched with the search key
        fragment.spSearchQ.setSelection(2, false);
        // The phone number typed earlier matches no card number, so the list empties before the
        // new text is typed.
        Screen.waitFor(() -> fragment.list.isEmpty());
        fragment.etSearch.setText("BL2024003");
        // The search key runs the search at once, without the debounce.
        fragment.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screen.waitFor(() -> "郑秀兰".equals(names()));

        // leaving the page with a search in flight drops its answer (held back under the stand-in's lock)
        synchronized (Screen.server()) {
            // The request goes out while the server's monitor is held and stays unanswered until
            // the activity is destroyed.
            fragment.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            main.pause().stop().destroy();
        }
        Screen.waitFor(() -> true);
    }

    @Test
    public void pagesByAHundredAndPullRefreshesToTheFirstPage() {
        JSONArray rows = Screen.server().data().getJSONArray("specialRecords");
        // The server's data lives across tests, so the 130 rows are added only if this doctor has
        // none yet, and no test removes them.
        if (rows.stream().noneMatch(r -> "D1009".equals(((JSONObject) r).getString("doctorId")))) {
            for (int i = 0; i < 130; i++) {
                rows.add(new JSONObject().fluentPut("id", 1000 + i).fluentPut("doctorId", "D1009").fluentPut("hosId", "1009")
                        .fluentPut("patName", "患者" + i).fluentPut("gmtCreate", String.valueOf(1700000000000L - i * 1000L)));
            }
        }
        open("D1009", "1009");
        assertEquals(100, fragment.list.size());
        // A ListView only has views for rows on screen, so scrolling next to the end brings the
        // footer into view for findText.
        fragment.xListView.setSelection(fragment.xListView.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        // a load-more that fails is asked for again by the next one
        String server = System.getProperty("app.server.url");
        System.setProperty("app.server.url", "http://127.0.0.1:1");
        try {
            // With the address pointing where no server answers, this load-more fails.
            findText(fragment.xListView, "查看更多").performClick();
            Screen.waitFor(() -> true);
        } finally {
            System.setProperty("app.server.url", server);
        }
        // The failure leaves the first 100 rows in place.
        assertEquals(100, fragment.list.size());
        findText(fragment.xListView, "查看更多").performClick();
        // The retry fetches the remaining 30 rows as page two: 100 + 30 = 130.
        Screen.waitFor(() -> fragment.list.size() == 130);
        assertEquals("患者129", fragment.list.get(129).getPatName());

        fragment.xListView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        fragment.xListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move comes in 20 px steps from y 30 to 400, so the header follows the finger before
        // the release.
        for (int y = 30; y <= 400; y += 20) {
            fragment.xListView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        fragment.xListView.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
        // The refresh replaces the list instead of appending to it, so it drops from 130 to the
        // first 100.
        Screen.waitFor(() -> fragment.list.size() == 100);
        assertEquals("患者0", fragment.list.get(0).getPatName());
    }

    /** Answers the permission request the activity handed to the system, as the system's dialog would. */
    private void answer(int... results) {
        // Lets the fragment's request reach the activity before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity passes a permission request on as a started-for-result intent with
        // ACTION_REQUEST_PERMISSIONS, which Robolectric records here.
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(String.join(",", PERMISSIONS), String.join(",", names));
        // A result of 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; for example, answer(0,
        // -1, -1, 0) grants audio and camera and refuses both storage permissions.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drains the started activities (the permission request is one of them). */
    private boolean editPageOpened() {
        boolean opened = false;
        // Reading until null empties the application's queue, so a later call starts from nothing.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // The permission request's intent may carry no component, so it is skipped here rather
            // than matched.
            opened |= next.getComponent() != null && next.getComponent().getClassName().endsWith("SpecialMedicalEditActivity");
        }
        return opened;
    }

    @Test
    public void addAndEditAskPermissionsAndARefusalShowsTheNoticeAndOpensNothing() {
        open("D1001", "1001");
        findText(fragment.tbFragment, "添加").performClick();
        answer(0, -1, -1, 0);
        assertTrue(Screen.dialogTexts().contains("您没有赋予该程序所需要的权限"));
        assertFalse(editPageOpened());
        // Dismissing the notice with its confirm button leaves no dialog showing for the check
        // that follows.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the row's request waits for its own answer, and only its refusal shows the notice again
        fragment.xListView.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Until its own answer comes, the row's request shows no notice.
        assertEquals("", Screen.dialogTexts());
        // Only audio is refused here, yet one refusal is enough to show the notice.
        answer(-1, 0, 0, 0);
        assertTrue(Screen.dialogTexts().contains("您没有赋予该程序所需要的权限"));
        assertFalse(editPageOpened());
    }
}
