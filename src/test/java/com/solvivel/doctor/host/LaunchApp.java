/*
 * A single test used as an entry point: it starts the ClinicServer through Screen, builds the
 * launcher activity with setup(), idles the main looper and prints the visible texts of the
 * activity and of any dialog that is showing. It asserts nothing.
 */
package com.solvivel.doctor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solvivel.doctor.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app from its launcher activity under Robolectric,
 * against the clinic server stand-in, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        System.out.println("clinic server stand-in at " + Screen.server().baseUrl());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // This runs only the tasks due now; delayed tasks stay pending because the looper's clock
        // is not moved forward.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        System.out.print(Screen.texts(activity.getWindow().getDecorView()));
        System.out.println("=== dialog ===");
        System.out.print(Screen.dialogTexts());
    }
}
