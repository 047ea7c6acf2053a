package me.latto.gkm.approval;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.RequestQueue;

import me.latto.gkm.approval.App.AppController;
import stub.Backend;

/** Runs the app against the stand-in backend in stubs/, as a user would. */
final class StandIn {
    private static Backend backend;
    private static final List<String> REFUSALS = Arrays.asList("Kombinasi user dan password tidak sesuai..!",
            "User Anda tidak memiliki akses", "User anda sudah terpakai..!");

    private StandIn() {
    }

    /** The stand-in, started once on a free loopback port with fresh records; Server.URL points at it. */
    static synchronized Backend backend() throws Exception {
        if (backend == null) {
            // As on a device, where Retrofit then answers on the main thread as the screens expect.
            System.setProperty("java.vm.name", "Dalvik");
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

    /** Types two searches back to back, as a quick typist does, and runs the looper until both replies are in. */
    static void searchTwice(SearchView search, String first, String second) {
        AtomicInteger open = new AtomicInteger();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) open.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open.decrementAndGet();
        });
        search.setQuery(first, false);
        search.setQuery(second, false);
        until(() -> open.get() == 0);
    }

    /** The screen's list (R.id.list), once the stand-in's reply has filled it with this many rows. */
    static ListView list(Activity screen, int rows) {
        ListView list = screen.findViewById(R.id.list);
        until(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    /** Item i of a RecyclerView, once it has laid its rows out. */
    static View item(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(i);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
        // A toast of an earlier screen's late reply may still come: only login's own refusals count.
        until(() -> login.isFinishing() || REFUSALS.contains(ShadowToast.getTextOfLatestToast()));
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and opens the screen that login lands on. */
    static Activity open(String user, String password) {
        Intent next = login(user, password);
        if (next == null) throw new AssertionError("login refused: " + ShadowToast.getTextOfLatestToast());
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
