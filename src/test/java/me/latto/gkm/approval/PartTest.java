/*
 * Exercises the two screens of the part role: the work order list with its body document previews,
 * its search and its approval, and the DO part list. Rows are built straight from the ListView's
 * adapter, and row reuse is tested by passing an earlier row back as convertView. Approval goes
 * through a confirm dialog and is checked in the Backend's wo row.
 */
package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

@RunWith(RobolectricTestRunner.class)
public class PartTest {
    private Backend backend;

    @Before
    public void standIn() throws Exception {
        backend = StandIn.backend();
    }

    /**
     * Text of the TextView with that id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void woBodyDocumentsSearchAndApproval() throws Exception {
        Activity screen = StandIn.open("part1", "part123");
        ListView list = StandIn.list(screen, 2);
        // Row 0 is the work order with every document uploaded.
        View lengkap = list.getAdapter().getView(0, null, list);
        assertEquals("WO0001", text(lengkap, R.id.nmr_wo));
        lengkap.findViewById(R.id.show_dok_3).performClick();
        Intent show = shadowOf(screen).getNextStartedActivity();
        // The image name joins the work order number and the document number.
        assertEquals("WO0001_3.jpg", show.getStringExtra("nama_poto"));
        ImageView image = Robolectric.buildActivity(m_show_image_wo.class, show).setup().get().findViewById(R.id.image);
        StandIn.until(() -> image.getDrawable() != null);

        View kurang = list.getAdapter().getView(1, null, list);
        // Row 1 lacks document 4, so that link reads as not uploaded and verification is disabled.
        assertEquals("Belum di Upload", text(kurang, R.id.show_dok_4));
        Button verifikasi = kurang.findViewById(R.id.btn_verifikasi);
        assertEquals("Upload File Kurang", verifikasi.getText().toString());
        assertFalse(verifikasi.isEnabled());
        // The list reuses that row's view for the complete work order: its buttons work again.
        View reused = list.getAdapter().getView(0, kurang, list);
        assertEquals("Dokumen 4", text(reused, R.id.show_dok_4));
        assertTrue(reused.findViewById(R.id.show_dok_4).isEnabled());
        assertEquals("Verifikasi", text(reused, R.id.btn_verifikasi));
        assertTrue(reused.findViewById(R.id.btn_verifikasi).isEnabled());

        // searchTwice enters both texts; each should leave only WO0002.
        StandIn.searchTwice(screen.findViewById(R.id.search), "O0002", "0002");
        StandIn.list(screen, 1);
        ((SearchView) screen.findViewById(R.id.search)).setQuery("", false);
        list = StandIn.list(screen, 2);

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_verifikasi).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.b_ya).performClick();
        // Confirming with b_ya sends the approval, so the test waits for capproved to become 1.
        StandIn.until(() -> backend.row("wo", "cnmr_wo", "WO0001").get("capproved").equals("1"));
        list = StandIn.list(screen, 1);
        assertEquals("WO WO0001 disetujui", ShadowToast.getTextOfLatestToast());
        // The approved work order leaves the list and WO0002 remains.
        assertEquals("WO0002", text(list.getAdapter().getView(0, null, list), R.id.nmr_wo));
    }

    @Test
    public void doPartListForBranchAndCode() throws Exception {
        // part2 logs in with part223 and first sees a one-row list.
        Activity screen = StandIn.open("part2", "part223");
        StandIn.list(screen, 1);
        // The DO part button swaps the list for DO rows of this user's branch.
        screen.findViewById(R.id.b_do_part).performClick();
        StandIn.until(() -> true);
        ListView list = StandIn.list(screen, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("DO0002", text(row, R.id.nmr_do));
        assertEquals("TOKO SPARE", text(row, R.id.t_nama_cust));
        // The total is shown as the raw number, without thousands separators.
        assertEquals("2500000", text(row, R.id.t_total));
    }
}
