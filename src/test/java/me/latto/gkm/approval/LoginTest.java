package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AlertDialog openLogin() {
        Robolectric.setupActivity(m_login_new.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void dialogChecksUserThenPassword() {
        AlertDialog dialog = openLogin();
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
}
