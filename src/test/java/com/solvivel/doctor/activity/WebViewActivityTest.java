/*
 * Opens the web page activity the way the login page's agreement link does, then calls its
 * WebChromeClient directly to check the progress bar and the toolbar title. Robolectric does not
 * render pages, so the test fetches the page's title from the server and reports it to the client
 * itself.
 */
package com.solvivel.doctor.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvivel.doctor.R;
import com.solvivel.doctor.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity page;
    /** The system WebView the X5 view falls back to; Robolectric keeps its URL and chrome client. */
    private WebView web;
    private WebChromeClient chrome;

    /** Opens the user agreement from the login page's link, as a doctor does before logging in. */
    @Before
    public void open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AboutActivityTest.tap(login.findViewById(R.id.tv_user_agreement));
        page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The page's webview wraps an android WebView, and getView returns it so Robolectric's
        // shadow can be read.
        web = (WebView) page.webview.getView();
        chrome = shadowOf(web).getWebChromeClient();
    }

    @Test
    public void loadsTheGivenUrlShowsThePageTitleAndHidesTheProgressWhenLoaded() throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://clinic.example/clause/doctor_user_agreement.html", url);
        // the stand-in serves that page; its <title> is what the WebView reports while loading
        String html = new String(new URL(Screen.server().baseUrl() + Uri.parse(url).getPath()).openStream().readAllBytes(), UTF_8);

        // Progress below 100 shows the bar with that value.
        chrome.onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, page.pbSpeed.getVisibility());
        assertEquals(30, page.pbSpeed.getProgress());
        // The regex keeps only the text between <title> and </title>.
        chrome.onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        chrome.onProgressChanged(web, 100);

        assertEquals("用户协议", page.toolbar.getTitle().toString());
        assertEquals(View.GONE, page.pbSpeed.getVisibility());
    }

    @Test
    public void aTitleThatIsPartOfTheUrlOrEmptyIsNotShown() {
        // The first real title stays: one that is part of the URL, or an empty one, does not
        // replace it.
        chrome.onReceivedTitle(web, "用户协议");
        chrome.onReceivedTitle(web, "clinic.example/clause/doctor_user_agreement.html");
        chrome.onReceivedTitle(web, "");
        assertEquals("用户协议", page.toolbar.getTitle().toString());
    }
}
