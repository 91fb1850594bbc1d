/*
 * Checks the feedback page reached from the main page's feedback entry. send types the text, taps
 * the button labelled 保存 and waits for any request to settle; kept is the server's live list of
 * stored feedbacks, so its size shows whether a request reached the server. One test covers a
 * saved message, the other blank text, an unknown doctor id and an unreachable server, none of
 * which adds a record or closes the page.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.solvivel.doctor.R;
import com.solvivel.doctor.host.Screen;
import com.solvivel.sdk.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private FeedBackActivity page;
    private List<Map<String, String>> kept;

    @Before
    public void open() {
        page = Robolectric.buildActivity(FeedBackActivity.class, AboutActivityTest.fromMain(R.id.tv_feed_back)).setup().get();
        kept = Screen.server().feedbacks();
    }

    private void send(String text) {
        ((EditText) page.findViewById(R.id.et_feed_back)).setText(text);
        AboutActivityTest.tap(page.getWindow().getDecorView(), "保存");
        AboutActivityTest.settle();
    }

    @Test
    public void sendsTheTextWithTheDoctorIdThanksAndCloses() {
        int before = kept.size();
        send("  搜索结果希望按就诊时间排序  ");
        assertEquals(before + 1, kept.size());
        // The doctor id comes from the stored login data, and the content arrives trimmed of its
        // surrounding spaces.
        assertEquals("D1001", kept.get(before).get("docId"));
        assertEquals("搜索结果希望按就诊时间排序", kept.get(before).get("content"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyTextSendsNothingRefusalAndFailureToastAndStay() {
        int before = kept.size();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Text that is blank after trimming shows no new dialog, as no request is sent for it.
        send("   ");
        assertSame(shown, ShadowDialog.getLatestDialog());

        // Overwriting the stored id makes the server refuse the feedback, and the server's message
        // is shown as the toast.
        SpUtil.getInstance(page).setData("doctor_id", "D9999");
        send("无法登录");
        assertEquals("医生不存在，请重新登录", ShadowToast.getTextOfLatestToast());

        SpUtil.getInstance(page).setData("doctor_id", "D1001");
        System.setProperty("app.server.url", "http://127.0.0.1:1");
        try {
            send("无法登录");
        } finally {
            // Restored in finally so a failed send cannot leave later tests pointing at the closed
            // port.
            System.setProperty("app.server.url", Screen.server().baseUrl());
        }
        assertEquals(page.getString(R.string.abnormal_operation), ShadowToast.getTextOfLatestToast());
        // None of the three attempts stored a record, and the page stays open after each.
        assertEquals(before, kept.size());
        assertFalse(page.isFinishing());
    }
}
