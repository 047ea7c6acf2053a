/*
 * Drives the event approval flow through Robolectric: each test logs in as a role, opens an event
 * from the main screen's list and works the detail screen's header fields, cost lines and confirm
 * buttons. The results are checked on screen as texts, toasts and dialog messages, and in the rows
 * the Backend holds once a request has been handled. Those rows are polled with StandIn.until
 * because the server replies come back later than the click. Each test takes its Backend from
 * StandIn.backend() before it runs, and the assertions rely on the data behind EV001, EV002 and
 * EV003 as the tests read it.
 */
package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.RequestQueue;

import me.latto.gkm.approval.Adapter.AdapterListRincianEvent;
import me.latto.gkm.approval.App.AppController;
import stub.Backend;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    /**
     * Read through event() and rows() so a test can check what a request wrote, not only what the
     * screen shows.
     */
    private Backend backend;

    @Before
    public void standIn() throws Exception {
        backend = StandIn.backend();
    }

    /** Logs in, opens the event list and "Lihat Detail" of that row. */
    private static ActivityPengajuanEvent opened(String user, String password, int event) throws Exception {
        // StandIn.open logs in and returns the main activity for the user's role.
        Activity main = StandIn.open(user, password);
        // Guarded because findViewById returns null when the main layout has no b_event button.
        if (main.findViewById(R.id.b_event) != null) main.findViewById(R.id.b_event).performClick();
        StandIn.until(() -> true);
        ListView list = StandIn.list(main, 1);
        // Passing a null convertView makes the adapter inflate a new row, whose detail button then
        // starts the detail activity.
        list.getAdapter().getView(event, null, list).findViewById(R.id.btnLihatDetail).performClick();
        // Robolectric records the started intent but does not launch it, so the detail activity is
        // built from that intent, and visible() lays the screen out so the RecyclerView can bind
        // its rows.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityPengajuanEvent.class, intent).setup().visible().get();
    }

    /** As opened, then waits for the cost lines. */
    private static ActivityPengajuanEvent detail(String user, String password, int event, int lines) throws Exception {
        ActivityPengajuanEvent screen = opened(user, password, event);
        RecyclerView rincian = screen.findViewById(R.id.rvRincian);
        // Both the adapter and its count are checked because right after opening the adapter can
        // still be null; lines is the number of cost lines the event is expected to have.
        StandIn.until(() -> rincian.getAdapter() != null && rincian.getAdapter().getItemCount() == lines);
        return screen;
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The row view of cost line i. */
    private static View line(Activity screen, int i) {
        // StandIn.item returns the bound row view at position i of the cost line list.
        return StandIn.item(screen.findViewById(R.id.rvRincian), i);
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given text.
     * EditText is a TextView, so a field holding that text also matches. The tests use it to find
     * messages shown in the screen's own window.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            // Recurses into every child, so a match at any depth returns true.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Clicks the button, then the positive button of the latest dialog. The cast means the button
     * must open a support AlertDialog, or the test fails with a ClassCastException.
     */
    private static void confirm(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Map<String, String> event(String no) {
        // Looks up the event row whose cnmr_event equals no.
        return backend.row("event", "cnmr_event", no);
    }

    @Test
    public void detailShowsHeaderTotalsAndAttachments() throws Exception {
        // User bm1 opens the first event in the list and waits for its 3 cost lines.
        ActivityPengajuanEvent screen = detail("bm1", "bm123", 0, 3);
        assertEquals("EV001", StandIn.text(screen, R.id.tvNmrEvent));
        assertEquals("CABANG - BEKASI", StandIn.text(screen, R.id.tvNamaCabang));
        assertEquals("pameran akhir pekan", StandIn.text(screen, R.id.tvNoteSPV));
        assertEquals("2", StandIn.text(screen, R.id.tvTargetSpkTotal));
        // 2 x 500,000 + 1 x 1,000,000 ticked; the banner line is not.
        assertEquals("2,000,000", StandIn.text(screen, R.id.tvNilaiTotal));
        assertEquals("Rp. 20,000", StandIn.text(screen, R.id.tvCostPerDatabase));
        assertEquals("Rp. 50,000", StandIn.text(screen, R.id.tvCostPerProspect));
        // Rp. 1,000,000 per SPK matches the 2,000,000 total spread over the SPK target of 2 shown
        // above.
        assertEquals("Rp. 1,000,000", StandIn.text(screen, R.id.tvCostPerSPK));
        ImageView area = screen.findViewById(R.id.imgAreaDisplay1);
        // The area image is loaded after the screen opens, so the test waits for a drawable.
        StandIn.until(() -> area.getDrawable() != null);
        screen.findViewById(R.id.btnLinkLampiranSurat).performClick();
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals("EV001-Surat-Penawaran", pdf.getStringExtra("nama_brosur"));
        // Only the end of the URL is checked, so the assertion does not depend on the server base
        // address.
        assertTrue(pdf.getStringExtra("int_url_brosur").endsWith("/files/EV001_surat.pdf"));
        m_show_pdf shown = Robolectric.buildActivity(m_show_pdf.class, pdf).setup().get();
        LinearLayout pages = shown.findViewById(R.id.layoutHalaman);
        // The PDF viewer builds one view per page; this letter is expected to have one page.
        StandIn.until(() -> pages.getChildCount() == 1);
        // Scrolling binds line 0's holder to the unticked banner line: line 0 stays ticked.
        RecyclerView rincian = screen.findViewById(R.id.rvRincian);
        // Makes sure position 0 has a bound holder so findViewHolderForAdapterPosition below does
        // not return null.
        StandIn.item(rincian, 0);
        AdapterListRincianEvent adapter = (AdapterListRincianEvent) rincian.getAdapter();
        adapter.onBindViewHolder((AdapterListRincianEvent.ViewHolder) rincian.findViewHolderForAdapterPosition(0), 2);
        assertEquals("1", adapter.getBackData().get(0).getCstatus());
        assertEquals("2,000,000", StandIn.text(screen, R.id.tvNilaiTotal));
    }

    @Test
    public void bmAddsTicksRemovesAndForwards() throws Exception {
        ActivityPengajuanEvent screen = detail("bm1", "bm123", 0, 3);
        // The add link shows the card for a new cost line.
        screen.findViewById(R.id.tvTambahRincian).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvLayoutTambahRincian).getVisibility());
        // Each pass fills one more field, so the messages trace the check order: Uraian, then
        // Jumlah, then Nilai, then Keterangan.
        String[][] missing = {{"", "Uraian harus diisi."}, {"Konsumsi", "Jumlah harus diisi."}};
        for (String[] c : missing) {
            type(screen, R.id.etUraian, c[0]);
            screen.findViewById(R.id.btnSimpanRincian).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        type(screen, R.id.etJumlah, "50");
        screen.findViewById(R.id.btnSimpanRincian).performClick();
        assertEquals("Nilai harus diisi.", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etNilai, "20000");
        screen.findViewById(R.id.btnSimpanRincian).performClick();
        assertEquals("Keterangan harus diisi.", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etKeterangan, "snack");
        screen.findViewById(R.id.btnSimpanRincian).performClick();
        // The new line is counted as ticked: 2,000,000 + 50 x 20,000 = 3,000,000.
        assertEquals("3,000,000", StandIn.text(screen, R.id.tvNilaiTotal));
        ((CheckBox) line(screen, 2).findViewById(R.id.cbApprove)).setChecked(true);
        // Ticking the banner line adds 600,000: 3,000,000 + 600,000 = 3,600,000.
        assertEquals("3,600,000", StandIn.text(screen, R.id.tvNilaiTotal));
        ((CheckBox) line(screen, 0).findViewById(R.id.cbApprove)).setChecked(false);
        assertEquals("2,600,000", StandIn.text(screen, R.id.tvNilaiTotal));
        type(screen, R.id.etJumlah, "1");
        type(screen, R.id.etUraian, "Air");
        type(screen, R.id.etNilai, "5000");
        type(screen, R.id.etKeterangan, "-");
        // The fields are filled before the card is opened again, and the save still adds a fifth
        // line, so opening the card leaves them as they are.
        screen.findViewById(R.id.tvTambahRincian).performClick();
        screen.findViewById(R.id.btnSimpanRincian).performClick();
        line(screen, 4).findViewById(R.id.tvHapus).performClick();
        // Deleting the added Air line brings the count back from 5 to 4.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.rvRincian)).getAdapter().getItemCount());
        type(screen, R.id.tvTargetDatabase, "130");
        type(screen, R.id.etNote, "lanjut marketing");
        confirm(screen, R.id.btnTeruskan);
        // The request is sent only after the dialog is confirmed, so the test waits for the new
        // status.
        StandIn.until(() -> event("EV001").get("csta_pengajuan").equals("1"));
        assertEquals("130", event("EV001").get("ntarget_db"));
        assertEquals("lanjut marketing", event("EV001").get("cnote_kacab"));
        // The three original lines plus Konsumsi are stored; the deleted Air line is not.
        assertEquals(4, backend.rows("rincian", r -> r.get("cnmr_event").equals("EV001")).size());
        assertEquals("0", backend.row("rincian", "id", "1").get("cstatus"));
        assertEquals("Konsumsi", backend.rows("rincian", r -> r.get("id").equals("6")).get(0).get("cnm_biaya"));
        // The screen closes once the event has been forwarded.
        StandIn.until(screen::isFinishing);
    }

    @Test
    public void forwardChecksTargetsAndApprovedLines() throws Exception {
        // The cost lines' reply is lost: forwarding then finds no approved line.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // The listener cancels the cost line request whenever the queue reports an event for it,
        // so that list never arrives.
        RequestQueue.RequestEventListener lost = (request, event) -> {
            if (request.getUrl().endsWith("select_data_rincian_event.php")) request.cancel();
        };
        queue.addRequestEventListener(lost);
        ActivityPengajuanEvent early = opened("bm1", "bm123", 0);
        // The target field only fills in when the header reply has arrived, so this waits for the
        // header while the cost lines stay missing.
        StandIn.until(() -> StandIn.text(early, R.id.tvTargetDatabase).length() > 0);
        early.findViewById(R.id.btnTeruskan).performClick();
        StandIn.until(() -> shows(early.getWindow().getDecorView(), "Tidak ada Rincian Biaya yang disetujui."));
        // The queue comes from the AppController singleton, so the listener is removed before the
        // second screen opens or its cost lines would be lost too.
        queue.removeRequestEventListener(lost);

        ActivityPengajuanEvent screen = detail("bm1", "bm123", 0, 3);
        // Each entry is a field id name, a blank or zero value, and the message expected for it;
        // both "0" and "" are tried across the four targets.
        String[][] targets = {{"tvTargetDatabase", "0", "Target Database tidak boleh 0 atau kosong."},
            {"tvTargetProspect", "", "Target Prospect tidak boleh 0 atau kosong."},
            {"tvTargetSpkFu", "0", "Target SPK Follow Up tidak boleh 0 atau kosong."},
            {"tvTargetSpkOts", "", "Target SPK On The Spot tidak boleh 0 atau kosong."}};
        for (String[] t : targets) {
            // Turns the id name into the R.id value at run time.
            int id = screen.getResources().getIdentifier(t[0], "id", screen.getPackageName());
            String before = StandIn.text(screen, id);
            type(screen, id, t[1]);
            screen.findViewById(R.id.btnTeruskan).performClick();
            StandIn.until(() -> shows(screen.getWindow().getDecorView(), t[2]));
            // The old value is put back so the next pass fails only on its own field.
            type(screen, id, before);
        }
        for (int i = 0; i < 2; i++) ((CheckBox) line(screen, i).findViewById(R.id.cbApprove)).setChecked(false);
        screen.findViewById(R.id.btnTeruskan).performClick();
        StandIn.until(() -> shows(screen.getWindow().getDecorView(), "Tidak ada Rincian Biaya yang disetujui."));
        // Nothing was forwarded, so the stored status is still 0.
        assertEquals("0", event("EV001").get("csta_pengajuan"));
    }

    @Test
    public void eachRoleMovesTheEventItsWay() throws Exception {
        // For mkt1 the first listed event has a single cost line and the screen offers the save
        // button.
        ActivityPengajuanEvent marketing = detail("mkt1", "mkt123", 0, 1);
        assertEquals(View.VISIBLE, marketing.findViewById(R.id.btnSimpan).getVisibility());
        type(marketing, R.id.tvTglMulai, "2027-01-16");
        confirm(marketing, R.id.btnSimpan);
        // A marketing save sets csta_edited to 1 and moves csta_pengajuan to 1.
        StandIn.until(() -> event("EV002").get("csta_edited").equals("1"));
        assertEquals("2027-01-16", event("EV002").get("dtgl_start"));
        assertEquals("1", event("EV002").get("csta_pengajuan"));

        ActivityPengajuanEvent noh = detail("noh1", "noh123", 0, 1);
        confirm(noh, R.id.btnRevisi);
        StandIn.until(() -> event("EV003").get("csta_pengajuan").equals("9"));
        // A revision stores the role name of whoever sent it back.
        assertEquals("National Operation Head", event("EV003").get("csta_oleh"));

        ActivityPengajuanEvent bm = detail("bm1", "bm123", 0, 3);
        confirm(bm, R.id.btnBatal);
        // Cancelling by the branch user sets status 4.
        StandIn.until(() -> event("EV001").get("csta_pengajuan").equals("4"));

        Activity coo = StandIn.open("coo1", "coo123");
        coo.findViewById(R.id.b_event).performClick();
        StandIn.until(() -> true);
        // User coo1 sees two events after switching to the event list.
        ListView events = StandIn.list(coo, 2);
        // EV002, edited by marketing, is tinted; its view reused for the other event is not.
        View edited = events.getAdapter().getView(0, null, events);
        assertNotNull(edited.findViewById(R.id.rlParent).getBackgroundTintList());
        // The view from position 0 is passed back as convertView, so the adapter must clear the
        // tint it set before.
        assertNull(events.getAdapter().getView(1, edited, events).findViewById(R.id.rlParent).getBackgroundTintList());
    }
}
