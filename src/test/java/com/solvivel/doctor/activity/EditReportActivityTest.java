/*
 * Checks the edit page that the survey list's edit button opens: the address it loads, the title
 * it copies from the web page, how its chrome client answers the page's file inputs, and when it
 * closes. open builds a one-row MenopauseSurveyListAdapter for survey 1 and builds the page from
 * the intent that row's edit button started, so no login or server is involved. choose plays the
 * page's file input: it calls onShowFileChooser with a callback that appends to handedBack, then
 * answers the chooser the page started with a given result code and data.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvivel.doctor.R;
import com.solvivel.doctor.adapter.MenopauseSurveyListAdapter;
import com.solvivel.doctor.bean.TbMenopauseSurveyMain;
import com.solvivel.doctor.util.WebChomeClientSolvivel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditReportActivityTest {

    private EditReportActivity page;
    private WebView web;
    /**
     * Each call of the file callback adds one entry, null included, so index n holds the answer to
     * the nth choose.
     */
    private final List<Uri[]> handedBack = new ArrayList<>();

    /** Opens the edit page of survey 1 of patient P1001 with the survey list's edit button. */
    @Before
    public void open() {
        TbMenopauseSurveyMain survey = new TbMenopauseSurveyMain();
        survey.setId(1);
        survey.setPatId("P1001");
        survey.setHosId("1001");
        // getView with a null parent builds the row on its own; its edit button starts the
        // activity on the application context, where the application shadow records it.
        View row = new MenopauseSurveyListAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(survey)).getView(0, null, null);
        row.findViewById(R.id.tv_update_info).performClick();
        page = Robolectric.buildActivity(EditReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        web = page.findViewById(R.id.webview);
    }

    /** The page's file input asks for a file: the chooser it opens, answered with resultCode and data. */
    private IntentForResult choose(int resultCode, Intent data) {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // onShowFileChooser must return true, which tells the WebView that the callback will be
        // called.
        assertTrue(chrome.onShowFileChooser(web, handedBack::add, null));
        IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // receiveResult routes the result into the page's onActivityResult for that chooser
        // intent, so the callback has run before choose returns.
        shadowOf(page).receiveResult(chooser.intent, resultCode, data);
        return chooser;
    }

    private void back() {
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsTheUrlHandsAPickedPictureToThePageAndClosesWhenThePageSaysSo() {
        assertEquals("https://portal.example/MedicalIntelligentPlatform/mobile/doctor/api/goMenopauseSurveyEditPage?patId=P1001&hosId=1001&mainId=1",
                shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "问卷修改");
        // The toolbar takes its title from the title the web page reports.
        assertEquals("问卷修改", page.toolbar.getTitle().toString());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        IntentForResult chooser = choose(Activity.RESULT_OK, new Intent().setData(picture));
        // The chooser carries the gallery pick as EXTRA_INTENT and the camera capture as the first
        // of EXTRA_INITIAL_INTENTS.
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertArrayEquals(new Uri[]{picture}, handedBack.get(0));
        // an older WebView asks through its single-file chooser
        List<Uri> single = new ArrayList<>();
        ((WebChomeClientSolvivel) shadowOf(web).getWebChromeClient()).openFileChooser(single::add, "image/*");
        // The single-file path uses the same chooser and result handling but delivers one Uri to a
        // ValueCallback of Uri.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(List.of(picture), single);

        ((EditReportActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("android")).setResultPageFinish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void cameraHandsBackItsFileCancelHandsBackNothingAndBackGoesBackInThePageFirst() {
        // RESULT_OK with no data means the camera was used, so the Uri handed back is the capture
        // intent's EXTRA_OUTPUT file.
        IntentForResult chooser = choose(Activity.RESULT_OK, null);
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, handedBack.get(0));
        choose(Activity.RESULT_CANCELED, null);
        // A cancelled chooser still calls the callback, with null, so the page's file input is
        // released.
        assertNull(handedBack.get(1));

        // the page links on to its preview; the shadow keeps history only as told
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory("https://portal.example/MedicalIntelligentPlatform/page/menopause/selectSurveyInformation?mainId=1");
        back();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With one step already taken back, the page has no history left, so this back key closes
        // the page.
        back();
        assertTrue(page.isFinishing());
    }
}
