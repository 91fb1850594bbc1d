/*
 * Drives the main page's menopause record list under Robolectric against the ClinicServer that
 * Screen starts. Each test stores login values in SpUtil, builds MainActivity and waits through
 * Screen.waitFor until the XListView holds the server's first page. The tests cover loading a page
 * and opening a row, the debounced search field and the spinner that picks which field is
 * searched, searches that run at once from the search key, the icon and a pull-down, paging by 100
 * with a failed load-more, and the difference between a server refusal and a network failure.
 */
package com.solvivel.doctor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solvivel.doctor.R;
import com.solvivel.doctor.activity.MainActivity;
import com.solvivel.doctor.activity.MenopauseDetailsActivity;
import com.solvivel.doctor.host.Screen;
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The menopause record list on the main page, after login as doctor D1001 of hospital 1001. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment1Test {

    /**
     * The controller is kept so that a test can drive the activity through pause, stop and
     * destroy; main and list are its activity and its record list.
     */
    private ActivityController<MainActivity> page;
    private MainActivity main;
    private XListView list;

    /** The values LoginActivity stores for 13800000001 / 123456, then the main page. */
    public static MainActivity loggedIn(String hosId) {
        // The controller is dropped here, so a caller of this helper gets the resumed page but
        // cannot drive its lifecycle.
        return loggedInPage(hosId).get();
    }

    private static ActivityController<MainActivity> loggedInPage(String hosId) {
        // Called first because it sets app.server.url to the ClinicServer before the activity
        // sends its first request.
        Screen.server();
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.setData("doctor_id", "D1001");
        sp.setData("doctor_name", "王丽华");
        sp.setData("doctor_mobile", "13800000001");
        sp.setData("doctor_password", "123456");
        // The hospital is a parameter so that a test can seed records for a hospital of its own,
        // such as 1099 in the paging test, without disturbing the others.
        sp.setData("hos_id", hosId);
        // setup() runs the activity through create, start and resume, so the first-page request is
        // already sent when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void start(String hosId) {
        page = loggedInPage(hosId);
        main = page.get();
        list = main.findViewById(R.id.xListView);
        // The header and the footer count as two items, so a count above two means at least one
        // record from the first page has arrived.
        Screen.waitFor(() -> list.getAdapter().getCount() > 2);
    }

    /** Record names shown, in order (the header and the footer left out). */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Index 0 is the header and count-1 is the footer; with three records the count is 5, so i
        // runs from 1 to 3.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            out.add(((TbMenopauseMain) adapter.getItem(i)).getName());
        }
        return out;
    }

    /** Waits until the list shows the expected names. */
    private void expect(String... shown) {
        // This waits rather than asserts, so a list that never matches fails as the 10 s timeout
        // in Screen.waitFor.
        Screen.waitFor(() -> names().equals(List.of(shown)));
    }

    private void idle(long millis) {
        // This advances the paused main looper's clock and runs the delayed tasks that fall due,
        // such as the search debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstPageLoadsAndRowOpensDetailsWithTheRecord() {
        start("1001");
        expect("赵淑珍", "张桂芳", "李秀英");
        String rows = Screen.texts(list);
        assertTrue(rows, rows.contains("电话:13900003333") && rows.contains("出生年月:1970-11-20") && !rows.contains("null"));

        // Position 3 is the third record because position 0 is the header; it is the row whose
        // record is checked below.
        list.performItemClick(null, 3, 3);
        // getNextStartedActivity removes the intent from the application's queue as it returns it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenopauseDetailsActivity.class.getName(), next.getComponent().getClassName());
        TbMenopauseMain record = (TbMenopauseMain) next.getSerializableExtra("menopauseMain");
        assertEquals("P1001", record.getPatId());
        assertEquals("李秀英", record.getName());
    }

    @Test
    public void spinnerPicksTheSearchFieldAndTypingSearchesAfter500ms() {
        start("1001");
        Spinner spinner = main.findViewById(R.id.sp_search_q);
        EditText search = main.findViewById(R.id.et_search);

        // name (first entry): typing waits 500 ms after the last key
        search.setText("张");
        idle(300);
        search.setText("张桂");
        // The timer restarts with each change: 300 ms after the first text the second one replaces
        // it, and 499 ms later nothing has run yet.
        idle(499);
        MainFragment1 fragment = (MainFragment1) main.getSupportFragmentManager().findFragmentByTag("main1");
        // isRefresh turns true only once the delayed search runs, so its value shows whether the
        // debounce has fired.
        assertFalse(fragment.isRefresh);
        idle(1);
        assertTrue(fragment.isRefresh);
        expect("张桂芳");

        // mobile: choosing the field searches the text already typed, now as a mobile number
        search.setText("13900003333");
        // Index 1 is the mobile field; the text typed beforehand is searched as a mobile number
        // once this is chosen, and the hint changes with it.
        spinner.setSelection(1, false);
        expect("赵淑珍");
        assertEquals("请输入手机号", search.getHint().toString());

        // attending doctor
        search.setText("王丽华");
        // Index 2 is the attending doctor field; the same text now matches the records by doctor,
        // so two rows come back.
        spinner.setSelection(2, false);
        expect("张桂芳", "李秀英");
        search.setText("刘芳");
        // A full 500 ms of idle after the new text fires the debounced search in the field still
        // chosen.
        idle(500);
        expect("赵淑珍");

        // leaving the page with a search in flight drops its answer (held back under the stand-in's lock)
        synchronized (Screen.server()) {
            // The request goes out while this thread holds the server's monitor; the activity is
            // destroyed before the lock is released.
            main.findViewById(R.id.iv_search).performClick();
            page.pause().stop().destroy();
        }
        // The condition is always true, so this only drains the pending call; an exception while
        // its answer is delivered to the destroyed page would fail the test.
        Screen.waitFor(() -> true);
    }

    @Test
    public void searchKeyIconAndPullToRefreshSearchAtOnce() {
        start("1001");
        EditText search = main.findViewById(R.id.et_search);
        search.setText("李秀英");
        // The editor action runs the search without the 500 ms wait.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect("李秀英");

        search.setText("赵");
        main.findViewById(R.id.iv_search).performClick();
        expect("赵淑珍");

        search.setText("");
        // Runs the tasks that clearing the text posted before the touch sequence starts.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A drag from y 0 to 400 with the list at its top pulls the header down, and the release
        // refreshes the list with the cleared text, so all three records come back.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        expect("赵淑珍", "张桂芳", "李秀英");
    }

    @Test
    public void fullPagesEnableLoadMoreAndTheNextPageAppends() {
        // The rows are added to the server's shared data, which lives for the whole JVM, so the
        // finally block below removes them for the other tests.
        JSONArray patients = Screen.server().data().getJSONArray("patients");
        List<Object> added = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            added.add(new JSONObject(true).fluentPut("patId", "PG" + i).fluentPut("hosId", "1099").fluentPut("name", "P" + i).fluentPut("birthday", "1970-01-01")
                    .fluentPut("gmtCreate", String.valueOf(1700000000000L - i)));
        }
        patients.addAll(added);
        try {
            start("1099");
            // Only 100 of the 150 rows arrive on the first page.
            Screen.waitFor(() -> names().size() == 100);
            assertEquals("P0", names().get(0));
            // Position 101 is the footer: the header is at 0 and the records fill 1 to 100.
            View footer = list.getAdapter().getView(101, null, list);
            assertTrue(Screen.texts(footer).contains("查看更多"));

            // a load-more that fails is asked for again by the next one
            String server = System.getProperty("app.server.url");
            // While the property names an address where no server answers, the load-more click
            // fails and the list stays at 100.
            System.setProperty("app.server.url", "http://127.0.0.1:1");
            try {
                ((android.view.ViewGroup) footer).getChildAt(0).performClick();
                Screen.waitFor(() -> true);
            } finally {
                // Restored in finally so that a failed assertion does not leave later tests
                // sending requests to the dead address.
                System.setProperty("app.server.url", server);
            }
            assertEquals(100, names().size());
            ((android.view.ViewGroup) footer).getChildAt(0).performClick();
            Screen.waitFor(() -> names().size() == 150);
            assertEquals("P100", names().get(100));
            assertEquals("P149", names().get(149));
            // A page of 50 is short of 100, so the footer no longer offers to load more.
            assertFalse(Screen.texts(footer).contains("查看更多"));
        } finally {
            patients.removeAll(added);
        }
    }

    @Test
    public void refusalEmptiesTheListAndNetworkFailureToasts() {
        start("1001");
        // An empty hospital id makes the server refuse with its missing-parameter message; the
        // fragment then empties the list and toasts that message.
        SpUtil.getInstance(main).setData("hos_id", "");
        main.findViewById(R.id.iv_search).performClick();
        Screen.waitFor(() -> names().isEmpty());
        assertEquals("缺少参数: hosId", ShadowToast.getTextOfLatestToast());

        SpUtil.getInstance(main).setData("hos_id", "1001");
        String server = System.getProperty("app.server.url");
        System.setProperty("app.server.url", "http://127.0.0.1:1");
        try {
            // Clearing the earlier toasts lets the count below see only the toast from this
            // failure.
            ShadowToast.reset();
            main.findViewById(R.id.iv_search).performClick();
            Screen.waitFor(() -> ShadowToast.shownToastCount() > 0);
            // A network failure shows the app's own abnormal_operation string rather than a
            // message from the server.
            assertEquals(main.getString(R.string.abnormal_operation), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("app.server.url", server);
        }
    }
}
