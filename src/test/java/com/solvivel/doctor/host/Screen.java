/*
 * Shared helpers for the Robolectric tests. server() keeps one ClinicServer for the whole JVM and,
 * on its first call, sets the app.server.url system property. waitFor alternates idling the paused
 * main looper with checks on OkGo's OkHttp dispatcher. texts and dialogTexts flatten visible text
 * into an indented string for assertions and printing. Callers must call server() before the app
 * sends a request, and tests lock the returned object to hold its answers back.
 */
package com.solvivel.doctor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import standin.ClinicServer;

/**
 * The host's side of a run: starts the clinic server stand-in once, points the app's requests at
 * it, and reads what the screen shows.
 */
public final class Screen {

    /**
     * The field is static, so one server and its data live through all tests in the JVM.
     */
    private static ClinicServer server;

    private Screen() {
    }

    /**
     * synchronized so that two first calls cannot start two servers; tests lock the returned
     * server, which is a different monitor from this class.
     */
    public static synchronized ClinicServer server() {
        if (server == null) {
            // Port 0 takes any free port unless the standin.port property names one.
            server = ClinicServer.start(Integer.getInteger("standin.port", 0));
            System.setProperty("app.server.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Idles the main looper until the app's HTTP client has no call queued or running, idles once
     * more to deliver the answers, and then until the condition holds; at most 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Only calls made through OkGo's shared client are counted, so requests made through
        // another client are not waited on.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.queuedCallsCount() + calls.runningCallsCount() == 0) {
                // The second idle delivers callbacks posted after the calls finished; the count is
                // read again because such a callback may start a new request.
                shadowOf(Looper.getMainLooper()).idle();
                if (calls.queuedCallsCount() + calls.runningCallsCount() == 0 && condition.getAsBoolean()) {
                    return;
                }
            }
            // The 10 s limit is wall-clock time, not the looper's virtual time.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                // The pause gives OkHttp's threads time to make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of every shown view under root, one line each, indented by depth. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, 0, out);
        return out.toString();
    }

    /** The latest dialog's texts when one is showing, else "". */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private static void collect(View view, int depth, StringBuilder out) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint instead; any other TextView with empty text adds no
            // line.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                // Each level adds two spaces, and the root sits at depth 0.
                out.append("  ".repeat(depth)).append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
