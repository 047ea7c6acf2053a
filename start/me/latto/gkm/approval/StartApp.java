package me.latto.gkm.approval;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (pom.xml, exec:exec@start): starts the stand-in backend, opens the launcher
 * m_login_new under Robolectric, logs in with the system properties user and password, and prints
 * the screen it lands on: the activity's class and the texts visible on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in backend at " + StandIn.backend().url());
        Intent next = StandIn.login(System.getProperty("user", ""), System.getProperty("password", ""));
        if (next == null) {
            System.out.println("Screen: m_login_new");
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity screen = Robolectric.buildActivity(StandIn.activity(next), next).setup().get();
        StandIn.until(() -> true);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
