/*
 * Exercises the login screen m_login_new: validation inside the login dialog, the exit button, the
 * main activity each job code is sent to, the rejection of wrong passwords and unknown roles, and
 * reopening from a saved session. StandIn.login returns the intent that login starts, and in the
 * rejected cases here it returns null. A log row is written for every successful login, and the
 * saved preferences let a later launch skip the dialog.
 */
package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;

    @Before
    public void standIn() throws Exception {
        backend = StandIn.backend();
    }

    @Test
    public void dialogChecksUserThenPassword() {
        // The dialog opens as soon as the activity is created.
        Robolectric.setupActivity(m_login_new.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With both fields empty the user name is checked first.
        dialog.findViewById(R.id.b_submit).performClick();
        assertEquals("Nama user harus diisi", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_user)).setText("budi");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("  ");
        dialog.findViewById(R.id.b_submit).performClick();
        assertEquals("Password user harus diisi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keluarClosesTheScreen() {
        m_login_new login = Robolectric.setupActivity(m_login_new.class);
        login.findViewById(R.id.b_keluar).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachJobCodeLandsOnItsMainScreen() {
        String[][] cases = {
            {"spv1", "spv123", "m_MainActivity_Spv"}, {"bm1", "bm123", "m_MainActivity"},
            {"noh1", "noh123", "m_MainActivity"}, {"coo1", "coo123", "m_MainActivity"},
            {"ceo1", "ceo123", "m_MainActivity"}, {"admin1", "admin123", "m_MainActivity"},
            {"part1", "part123", "m_MainActivity_Part"}, {"part2", "part223", "m_MainActivity_Part"},
            {"mkt1", "mkt123", "m_MainActivity_Marketing"},
        };
        for (String[] c : cases) {
            Intent next = StandIn.login(c[0], c[1]);
            // The user name is the assertion message, so a failure names the case.
            assertEquals(c[0], "me.latto.gkm.approval." + c[2], next.getComponent().getClassName());
            // Each login leaves its user in global_var.userID.
            assertEquals(c[0], global_var.userID);
        }
        // One log row per successful login; the rows are written after the screen moves on, so the
        // count is polled.
        StandIn.until(() -> backend.rows("log", r -> true).size() == cases.length);
        assertEquals("1", backend.row("log", "namauser", "spv1").get("stalog"));
    }

    @Test
    public void wrongPasswordAndUnknownCodeStayOnLogin() {
        assertNull(StandIn.login("bm1", "salah"));
        assertEquals("Kombinasi user dan password tidak sesuai..!", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes sure the next message comes from the second login.
        ShadowToast.reset();
        assertNull(StandIn.login("sales1", "sales123"));
        assertEquals("User Anda tidak memiliki akses", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedSessionReopensTheMainScreenWithoutTheDialog() {
        StandIn.login("part1", "part123");
        // Forgets the dialog shown by the first login, so the null check below sees only what the
        // second launch opens.
        ShadowDialog.reset();
        // Cleared so the value checked at the end must come from the saved session.
        global_var.f_kode_jab = null;
        m_login_new again = Robolectric.setupActivity(m_login_new.class);
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences(m_login_new.XMyPREFERENCES, Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(m_MainActivity_Part.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The job code is restored from the saved session.
        assertEquals("6", global_var.f_kode_jab);
    }
}
