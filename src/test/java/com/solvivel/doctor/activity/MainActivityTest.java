/*
 * Checks the main page after a login through MainFragment1Test.loggedIn for hospital 1001. The
 * content area shows one list per tab, told apart by a patient name that appears in only one of
 * them, and the about and feedback entries start their pages. Lists fill from network answers, so
 * every tab switch waits for a name with Screen.waitFor instead of checking at once.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.solvivel.doctor.R;
import com.solvivel.doctor.fragment.MainFragment1Test;
import com.solvivel.doctor.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String nextPage() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainPageHoldsBothListsAndOpensAboutAndFeedback() {
        MainActivity main = MainFragment1Test.loggedIn("1001");
        View content = main.findViewById(R.id.fl_content);
        Screen.waitFor(() -> Screen.texts(content).contains("赵淑珍"));
        assertFalse(Screen.texts(content).contains("郑秀兰"));

        // Switching tabs replaces the list in the content area rather than adding a second one.
        main.findViewById(R.id.tv_tab_special_medical).performClick();
        Screen.waitFor(() -> Screen.texts(content).contains("郑秀兰"));
        assertFalse(Screen.texts(content).contains("赵淑珍"));

        main.findViewById(R.id.tv_tab_menopause).performClick();
        Screen.waitFor(() -> Screen.texts(content).contains("赵淑珍"));

        main.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextPage());
        // Lets requests caused by the about tap settle before the feedback tap; the entries only
        // start other activities, so the main page stays shown.
        Screen.waitFor(() -> true);
        main.findViewById(R.id.tv_feed_back).performClick();
        assertEquals(FeedBackActivity.class.getName(), nextPage());
        assertTrue(main.findViewById(R.id.tv_about).isShown());
    }
}
