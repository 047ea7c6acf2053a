/*
 * Exercises the supervisor screens, each list reached from spv1's main screen: SPKs whose customer
 * number needs checking, SPKs ready for DO, and SPKs with a PKT. A long press opens a form dialog
 * that fills from a later reply, and the tests walk its checks in order through the toasts. Saved
 * values are read back from the Backend's spk rows keyed by cnmr_opp. Refreshing calls the list
 * fragment's OnRefreshListener, after which verified rows drop out.
 */
package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

@RunWith(RobolectricTestRunner.class)
public class SpvTest {
    private Backend backend;

    @Before
    public void standIn() throws Exception {
        backend = StandIn.backend();
    }

    /**
     * Logs in as spv1 and presses a main-screen button to switch to that list.
     */
    private static Activity screen(int button) throws Exception {
        Activity screen = StandIn.open("spv1", "spv123");
        screen.findViewById(button).performClick();
        StandIn.until(() -> true);
        return screen;
    }

    /**
     * Calls the list's long-click listener with a newly built row, then waits until the field
     * loaded has text, the sign that the form's data has arrived.
     */
    private static Dialog longPress(ListView list, int position, int loaded) {
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        Dialog form = ShadowDialog.getLatestDialog();
        TextView field = form.findViewById(loaded);
        StandIn.until(() -> field.getText().length() > 0);
        return form;
    }

    private static void refresh(Activity screen) {
        ((SwipeRefreshLayout.OnRefreshListener) screen.getFragmentManager().findFragmentById(R.id.container)).onRefresh();
    }

    private Map<String, String> spk(String opp) {
        // Looks up the SPK row whose cnmr_opp equals opp.
        return backend.row("spk", "cnmr_opp", opp);
    }

    @Test
    public void supervisorChecksTheCustomerNumber() throws Exception {
        Activity screen = StandIn.open("spv1", "spv123");
        ListView list = StandIn.list(screen, 2);
        StandIn.searchTwice(screen.findViewById(R.id.search), "K0102", "0102");
        StandIn.list(screen, 1);
        // After the refresh both rows show again although a search was made.
        refresh(screen);
        StandIn.list(screen, 2);
        Dialog form = longPress(list, 0, R.id.et_nmr_spk);
        assertEquals("SPK0101", ((TextView) form.findViewById(R.id.et_nmr_spk)).getText().toString());
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        form.findViewById(R.id.b_call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0812000101", dial.getData().toString());
        // The checks run in this order: the verified box first, then a phone number that is not
        // blank, where a single space counts as blank.
        form.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Centang Nomor HP Terverifikasi terlebih dahulu.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_verfikasi)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_nmr_hp)).setText(" ");
        form.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Nomor HP tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_nmr_hp)).setText("0899111");
        ((EditText) form.findViewById(R.id.et_noteSPV)).setText("sudah ditelepon");
        form.findViewById(R.id.b_verifikasi).performClick();
        // The save sets cjapp_adh to 1 and stores the typed phone number in cnmr_sosmed.
        StandIn.until(() -> spk("OPP0101").get("cjapp_adh").equals("1"));
        assertEquals("0899111", spk("OPP0101").get("cnmr_sosmed"));
        assertEquals("sudah ditelepon", spk("OPP0101").get("cnote_spv_cj"));
        refresh(screen);
        // The verified SPK drops out of the list, leaving one row.
        StandIn.list(screen, 1);
    }

    @Test
    public void siapDoVerificationChecksThenSaves() throws Exception {
        Activity screen = screen(R.id.b_spk_siap_do);
        ListView list = StandIn.list(screen, 2);
        // Verifying before the SPK's data has come asks for the invoice data first.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        Dialog early = ShadowDialog.getLatestDialog();
        ((CheckBox) early.findViewById(R.id.cb_verfikasi)).setChecked(true);
        early.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Data pengajuan faktur belum diisi", ShadowToast.getTextOfLatestToast());
        early.dismiss();
        // Row 1 reports the same message even after its data has loaded, so the check depends on
        // that SPK's own invoice data and not only on timing.
        Dialog faktur = longPress(list, 1, R.id.et_nmr_spk);
        ((CheckBox) faktur.findViewById(R.id.cb_verfikasi)).setChecked(true);
        faktur.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Data pengajuan faktur belum diisi", ShadowToast.getTextOfLatestToast());
        faktur.dismiss();

        Dialog form = longPress(list, 0, R.id.et_nmr_spk);
        CheckBox verifikasi = form.findViewById(R.id.cb_verfikasi);
        verifikasi.setChecked(true);
        ((EditText) form.findViewById(R.id.et_nmr_hp)).setText("");
        // The order after the box is phone number, process status, stock status, then note.
        form.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Nomor HP tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_nmr_hp)).setText("0813777");
        form.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Status proses harus diisi", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spin_sta_proses)).setSelection(1);
        form.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Status stok harus diisi", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spin_sta_stok)).setSelection(2);
        form.findViewById(R.id.b_verifikasi).performClick();
        assertEquals("Keterangan tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_keterangan)).setText("unit DPJ");
        form.findViewById(R.id.b_verifikasi).performClick();
        StandIn.until(() -> spk("OPP0101").get("capp_spv").equals("1"));
        // The spinner positions are stored as numbers: position 1 gives csta_proses "1" and
        // position 2 gives csta_stok "2".
        assertEquals("1", spk("OPP0101").get("csta_proses"));
        assertEquals("2", spk("OPP0101").get("csta_stok"));
        // The phone number of this form is stored in ctelp_stnk.
        assertEquals("0813777", spk("OPP0101").get("ctelp_stnk"));
        refresh(screen);
        list = StandIn.list(screen, 2);
        StandIn.until(() -> true);
        View row = list.getAdapter().getView(0, null, list);
        // After the refresh the SPK is still listed and shows the saved note.
        assertEquals("unit DPJ", ((TextView) row.findViewById(R.id.note_spv)).getText().toString());
        StandIn.searchTwice(screen.findViewById(R.id.search), "K0101", "0101");
        StandIn.list(screen, 1);
    }

    @Test
    public void pktImagesAndValidation() throws Exception {
        Activity screen = screen(R.id.b_spk_sudah_pkt);
        StandIn.list(screen, 2);
        StandIn.searchTwice(screen.findViewById(R.id.search), "K0104", "0104");
        StandIn.list(screen, 1);
        refresh(screen);
        ListView list = StandIn.list(screen, 2);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.show_pkt).performClick();
        Intent show = shadowOf(screen).getNextStartedActivity();
        // The image name is the opportunity number followed by PKT.
        assertEquals("OPP0104PKT.png", show.getStringExtra("nama_poto"));
        ImageView image = Robolectric.buildActivity(m_show_image.class, show).setup().get().findViewById(R.id.image);
        StandIn.until(() -> image.getDrawable() != null);
        row.findViewById(R.id.btn_verifikasi).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Yakin proses PKT SPK Nomor : SPK0104, Sudah benar..?",
                ((TextView) confirm.findViewById(R.id.txt_ket)).getText().toString().replace("\n", ""));
        confirm.findViewById(R.id.b_ya).performClick();
        // Confirming with b_ya stores cpkt 2.
        StandIn.until(() -> spk("OPP0104").get("cpkt").equals("2"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_verifikasi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b_tolak).performClick();
        // Rejecting with b_tolak stores cpkt 3.
        StandIn.until(() -> spk("OPP0105").get("cpkt").equals("3"));
        refresh(screen);
        // Both SPKs have been handled, so the list is empty after the refresh.
        StandIn.list(screen, 0);
        assertNotNull(screen);
    }
}
