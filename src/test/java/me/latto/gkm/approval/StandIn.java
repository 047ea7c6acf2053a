package me.latto.gkm.approval;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

/** Runs the app against the stand-in backend in stubs/, as a user would. */
final class StandIn {
    private static Backend backend;

    private StandIn() {
    }

    /** The stand-in, started once on a free loopback port with fresh records; Server.URL points at it. */
    static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = new Backend(Paths.get("stubs")).start(0);
            System.setProperty("gkm.server", backend.url());
        } else {
            backend.reset();
        }
        return backend;
    }

    /** Runs the main looper until the condition holds, while Volley's threads talk to the stand-in. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen's list (R.id.list), once the stand-in's reply has filled it with this many rows. */
    static ListView list(Activity screen, int rows) {
        ListView list = screen.findViewById(R.id.list);
        until(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    /** Logs in through m_login_new's dialog, with no saved session; returns the screen it opened, or null. */
    static Intent login(String user, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences(m_login_new.XMyPREFERENCES, Context.MODE_PRIVATE)
                .edit().clear().commit();
        ShadowToast.reset();
        m_login_new login = Robolectric.setupActivity(m_login_new.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_user)).setText(user);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.b_submit).performClick();
        until(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and opens the screen that login lands on. */
    static Activity open(String user, String password) {
        Intent next = login(user, password);
        return Robolectric.buildActivity(activity(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
