/*
 * Opens MenopauseDetailsActivity by tapping a row of the main list after login, then works its
 * fragments through fragmentList: survey, inspection, medication and three scale tabs. Each tab
 * loads its rows from the server on its own, so rows rebuilds a tab's row texts on every call and
 * waitRows polls until the expected count and first row appear. open with a tab clicks a button
 * inside a row built by the tab's adapter, checks which activity it started and returns that
 * intent's url extra. A last test destroys the page while the server's answers are held back.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.solvivel.doctor.R;
import com.solvivel.doctor.constant.URLProtocal;
import com.solvivel.doctor.fragment.MainFragment1Test;
import com.solvivel.doctor.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The details page of a record opened from the main list, one tab per fragment. */
@RunWith(RobolectricTestRunner.class)
public class MenopauseDetailsActivityTest {

    private MenopauseDetailsActivity details;

    /** Logs in, opens the main list and taps its row (1 赵淑珍 P1003, 3 李秀英 P1001); the details page it asks for. */
    private static Intent tapRow(int row) {
        MainActivity main = MainFragment1Test.loggedIn("1001");
        ListView list = main.findViewById(R.id.xListView);
        // The list fills from the network, so the row is tapped only once all five records are
        // shown.
        Screen.waitFor(() -> list.getAdapter().getCount() == 5);
        // performItemClick with a null view passes the row as both position and id to the list's
        // item listener.
        list.performItemClick(null, row, row);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void open(int row) {
        details = Robolectric.buildActivity(MenopauseDetailsActivity.class, tapRow(row)).setup().get();
    }

    private View tab(int index) {
        // Tab indexes follow fragmentList order, which matches the titles checked in the first
        // test.
        return details.fragmentList.get(index).getView();
    }

    /** The rows of a tab's list (header and footer left out) as their texts. */
    private List<String> rows(int tab) {
        ListView list = tab(tab).findViewById(R.id.xListView);
        List<String> out = new ArrayList<>();
        // getCount counts header and footer views, and a list with headers hands out a wrapping
        // adapter whose positions count them too, so the loop runs only over the data rows.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            // getView with a null convertView builds a fresh row, so each call reflects the
            // adapter's current data.
            out.add(Screen.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private void waitRows(int tab, int count, String first) {
        // A count of 0 skips the first-row check, so first may be null then.
        Screen.waitFor(() -> rows(tab).size() == count && (count == 0 || rows(tab).get(0).contains(first)));
    }

    /** Clicks a view of a tab's list row and answers the page it opened with its url. */
    private String open(int tab, int row, int view, Class<?> page) {
        ListView list = tab(tab).findViewById(R.id.xListView);
        // row counts from the first data row, so the header count is added for the wrapping
        // adapter.
        list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(view).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void surveyTabListsSearchesAndOpensSurveyAndEditPages() {
        open(3);
        TabLayout tabs = details.findViewById(R.id.tl_menu);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        assertEquals("问卷 检查 用药 Kupperman SAS SDS ", titles.toString());

        waitRows(0, 3, "档案号:LS20240715002");
        String api = "https://portal.example/MedicalIntelligentPlatform/mobile/doctor/api/";
        // Both survey pages carry the patient, the hospital and the row's own id as mainId, here
        // 3.
        assertEquals(api + "goMenopauseSurveyPage?patId=P1001&hosId=1001&mainId=3", open(0, 0, R.id.tv_select_info, WebViewActivity.class));
        assertEquals(api + "goMenopauseSurveyEditPage?patId=P1001&hosId=1001&mainId=3", open(0, 0, R.id.tv_update_info, EditReportActivity.class));

        // search by serial number (first entry), then by outpatient number
        EditText search = tab(0).findViewById(R.id.et_search);
        // In the default search mode a part of the serial number is enough to match.
        search.setText("0412");
        tab(0).findViewById(R.id.iv_search).performClick();
        waitRows(0, 1, "档案号:LS20240412003");
        ((Spinner) tab(0).findViewById(R.id.sp_search_q)).setSelection(1, false);
        search.setText("MZ100231");
        // Lets any request started by the selection or the typing finish first, so the search's
        // answer is the last to arrive.
        Screen.waitFor(() -> true);
        tab(0).findViewById(R.id.iv_search).performClick();
        waitRows(0, 3, "就诊卡号:MZ100231");
        search.setText("MZ9");
        Screen.waitFor(() -> true);
        tab(0).findViewById(R.id.iv_search).performClick();
        // A number that no record has leaves the list empty.
        waitRows(0, 0, null);
    }

    @Test
    public void inspectionTabFollowsTheChosenSupervisionNumber() {
        open(3);
        Spinner numbers = tab(1).findViewById(R.id.sp_search_q);
        // The spinner lists one number per visit, and the tab starts on the first.
        Screen.waitFor(() -> numbers.getCount() == 3 && rows(1).size() == 1);
        assertEquals("1 2 3", numbers.getItemAtPosition(0) + " " + numbers.getItemAtPosition(1) + " " + numbers.getItemAtPosition(2));
        assertTrue(rows(1).get(0).contains("访视编号:1"));

        // Choosing another visit number reloads the tab with that visit's inspection.
        numbers.setSelection(1, false);
        waitRows(1, 1, "访视编号:2");
        assertTrue(rows(1).get(0).contains("档案号:LS20240412003"));
        numbers.setSelection(2, false);
        // The third visit has no inspection, so the list empties.
        waitRows(1, 0, null);
    }

    @Test
    public void inspectionPagesOpenTheRowsVisitAsMainId() {
        open(2);
        Spinner numbers = tab(1).findViewById(R.id.sp_search_q);
        Screen.waitFor(() -> numbers.getCount() == 2 && rows(1).size() == 1);
        // visit 2 of 张桂芳 is survey 5, its inspection is row 4
        numbers.setSelection(1, false);
        waitRows(1, 1, "访视编号:2");
        // Both pages take the visit's survey id 5 as mainId, not the inspection row's own id.
        assertEquals(URLProtocal.HLM_API_PAGE_SELECT_MENOPAUSE_INSPECTION_INFORMATION + "5", open(1, 0, R.id.tv_select_info, WebViewActivity.class));
        assertEquals(URLProtocal.HLM_API_PAGE_UPDATE_MENOPAUSE_INSPECTION + "P1002&hosId=1001&mainId=5", open(1, 0, R.id.tv_update_info, EditReportActivity.class));
    }

    @Test
    public void medicationSearchSendsTheTickedNamesJoinedWithHash() {
        open(3);
        AdapterView<?> grid = tab(2).findViewById(R.id.gv_medication);
        // The grid holds seven medicines with a free-text entry last, and the tab first shows two
        // medication rows.
        Screen.waitFor(() -> grid.getCount() == 7 && rows(2).size() == 2);
        assertEquals("其他:", Screen.texts(grid.getAdapter().getView(6, null, grid)).trim());
        EditText other = tab(2).findViewById(R.id.et_med_name);
        View searchButton = tab(2).findViewById(R.id.tv_search);

        grid.performItemClick(null, 1, 1);             // 地屈孕酮片
        searchButton.performClick();
        waitRows(2, 1, "地屈孕酮片");
        // Ticking the last entry shows the free-text field, whose text is sent together with the
        // ticked names.
        grid.performItemClick(null, 6, 6);             // 其他:
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("钙尔奇");
        searchButton.performClick();
        waitRows(2, 2, "钙尔奇D");

        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 6, 6);
        // Unticking both leaves the field INVISIBLE, which hides it but keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, other.getVisibility());
        grid.performItemClick(null, 5, 5);             // 坤泰胶囊, which no record names
        // Cleared so the assertion below can only see a toast from this search.
        ShadowToast.reset();
        searchButton.performClick();
        waitRows(2, 0, null);
        assertEquals("暂无用药数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersArrivingAfterThePageIsLeftAreDropped() {
        Intent next = tapRow(2);
        // the stand-in answers under its own lock: holding it keeps every tab's answer back until the page is gone
        synchronized (Screen.server()) {
            // The page goes through pause, stop and destroy while the lock is held, so every tab's
            // answer reaches it only after it is destroyed.
            Robolectric.buildActivity(MenopauseDetailsActivity.class, next).setup().pause().stop().destroy();
        }
        // Once the lock is released the held answers come in and are handled during this wait, so
        // an error in handling them fails this test.
        Screen.waitFor(() -> true);
    }

    @Test
    public void scaleTabsChartResultsInDateOrderHideWithoutResultsAndRowsOpenReports() {
        open(2);
        waitRows(3, 2, "结果:20分");
        waitRows(4, 1, "结果:45分");
        // Formats each point's x through the chart's own axis formatter, keeps the first ten
        // characters, the date, and appends the score as a whole number.
        Function<Integer, String> chart = tab -> {
            LineChart lc = tab(tab).findViewById(R.id.lc_score_value);
            StringBuilder out = new StringBuilder();
            for (Entry e : lc.getData().getDataSetByIndex(0).getValues()) {
                out.append(lc.getXAxis().getValueFormatter().getFormattedValue(e.getX()).substring(0, 10))
                        .append('=').append((int) e.getY()).append(' ');
            }
            return out.toString();
        };
        // Points run in date order, earliest first, and each tab with results shows its chart
        // area.
        assertEquals("2024-02-20=28 2024-05-22=20 ", chart.apply(3));
        assertEquals("2024-02-20=45 ", chart.apply(4));
        assertEquals(View.VISIBLE, tab(3).findViewById(R.id.ll_charts).getVisibility());
        assertEquals(View.VISIBLE, tab(4).findViewById(R.id.ll_charts).getVisibility());

        String report = Screen.server().baseUrl() + "/MedicalIntelligentPlatform/page/menopause/scaleReport?id=";
        // Row 1 of the first scale tab opens report 8 and row 0 of the second opens report 10,
        // each under the server's base url.
        assertEquals(report + "8", open(3, 1, R.id.tv_select_info, WebViewActivity.class));
        assertEquals(report + "10", open(4, 0, R.id.tv_select_info, WebViewActivity.class));

        // no SDS results: the stand-in answers code 2
        long end = System.currentTimeMillis() + 500;
        // Nothing visible changes when the empty answer arrives, so the test waits a fixed half
        // second instead of a condition.
        Screen.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, rows(5).size());
        // A tab without results hides its chart area with GONE, so it takes no space.
        assertEquals(View.GONE, tab(5).findViewById(R.id.ll_charts).getVisibility());
    }
}
