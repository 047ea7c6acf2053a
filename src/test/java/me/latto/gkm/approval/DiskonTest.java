/*
 * Robolectric tests of the discount-approval flow against the backend that StandIn.backend
 * returns; the tests both read and edit its tables directly. Helpers open a row's form by long
 * press, fill fields, click buttons and answer the confirmation. They then poll the pengajuan
 * record until csta_pengajuan reaches the expected state. Covered are the pending list at each
 * approval level, approval, forwarding, revision and rejection, and the form's validation
 * messages. Also covered are the HPP calculator, history filtering and cancellation, a locale that
 * groups thousands with dots, and rows whose amounts are empty.
 */
package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.latto.gkm.approval.data.DataPengajuan;
import stub.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiskonTest {
    /**
     * Set before each test, so tests can read rows and change them behind the app.
     */
    private Backend backend;

    @Before
    public void standIn() throws Exception {
        backend = StandIn.backend();
    }

    /**
     * Collects each row's SPK number in adapter order, so comparing with List.of checks both
     * content and order.
     */
    private static List<String> spk(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((DataPengajuan) list.getAdapter().getItem(i)).getnmr_spk());
        return out;
    }

    /**
     * Calls the long-click listener directly with a freshly inflated row; the position also serves
     * as the id argument.
     */
    private static Dialog longPress(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        StandIn.until(() -> true);
        // The latest dialog after the wait is taken to be the one this press opened; if none
        // opened, an older dialog comes back.
        return ShadowDialog.getLatestDialog();
    }

    /** Long-presses the row and waits until the form holds the submission's detail. */
    private static Dialog form(ListView list, int position) {
        Dialog form = longPress(list, position);
        TextView spk = form.findViewById(R.id.et_nmr_spk);
        // Both the SPK number and the BBN field must be non-empty before the form is returned, so
        // a partly filled form is not read.
        StandIn.until(() -> spk.getText().length() > 0 && text(form, R.id.et_bbn_real).length() > 0);
        return form;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void set(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Each click is followed by one wait step before callers read toasts or dialogs.
        StandIn.until(() -> true);
    }

    /** Answers "Ya" on the confirmation that the last click opened. */
    private static void ya() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the backend's own row map, so put on it changes what later requests see; the result
     * is null once no row matches.
     */
    private Map<String, String> record(String opp) {
        return backend.row("pengajuan", "cnmr_opp", opp);
    }

    private void untilState(String opp, String state) {
        // Looks the record up afresh on each poll, so a row that is removed and later written
        // again is still seen; the state is compared as text.
        StandIn.until(() -> record(opp) != null && state.equals(record(opp).get("csta_pengajuan")));
    }

    @Test
    public void bmSeesBranchPendingListAndRefreshReloadsIt() throws Exception {
        Activity screen = StandIn.open("bm1", "bm123");
        // The branch manager's pending list starts with two rows.
        ListView list = StandIn.list(screen, 2);
        assertEquals(List.of("SPK0001", "SPK0002"), spk(list));
        // Setting OPP0003 back to state 0 makes it pending at this level, so a reload must show a
        // third row.
        record("OPP0003").put("csta_pengajuan", "0");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        // The layout is put into the refreshing state, as a pull gesture would, before the
        // fragment's onRefresh is called directly.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen.getFragmentManager().findFragmentById(R.id.container)).onRefresh();
        // Waiting for three rows proves the refresh went back to the backend instead of reusing
        // the old list.
        StandIn.list(screen, 3);
    }

    @Test
    public void lihatHistoryShowsEarlierRounds() throws Exception {
        ListView list = StandIn.list(StandIn.open("bm1", "bm123"), 2);
        View row = list.getAdapter().getView(0, null, list);
        TextView lihat = row.findViewById(R.id.tvLihatHistory);
        // Only the first row has earlier rounds, so only its history link is visible.
        assertEquals(View.VISIBLE, lihat.getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tvLihatHistory).getVisibility());
        lihat.performClick();
        ListView history = ShadowDialog.getLatestDialog().findViewById(R.id.lvHistoryFollowUp);
        // The history list fills asynchronously, so its single round is awaited before it is read.
        StandIn.until(() -> history.getAdapter().getCount() == 1);
        View old = history.getAdapter().getView(0, null, history);
        assertEquals("harga berubah", ((TextView) old.findViewById(R.id.alasan_ulang)).getText().toString());
        // Commas are stripped so the check holds whatever thousands grouping the row uses.
        assertEquals("10000000", ((TextView) old.findViewById(R.id.nil_pengajuan)).getText().toString().replace(",", ""));
    }

    @Test
    public void bmApprovesWithinAuthority() throws Exception {
        Dialog form = form(StandIn.list(StandIn.open("bm1", "bm123"), 2), 0);
        // The form's model field joins the type code and the model name with a hyphen.
        assertEquals("XP01-XPANDER", text(form, R.id.et_model));
        set(form, R.id.et_nil_setuju, "4,000,000");
        set(form, R.id.et_note, "ok BM");
        // The agreed value was typed as 4,000,000 but is stored as 4000000, so the form strips
        // grouping commas before posting.
        click(form, R.id.b_setuju);
        ya();
        // Posting is asynchronous, so the state is polled until it reaches 3; csta_oleh 2 then
        // records the deciding level.
        untilState("OPP0001", "3");
        assertEquals("4000000", record("OPP0001").get("nnil_discount"));
        assertEquals("ok BM", record("OPP0001").get("cnote_kacab"));
        assertEquals("2", record("OPP0001").get("csta_oleh"));
        // The toast is awaited separately, since it may appear after the record changes.
        StandIn.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Persetujuan diskon tersimpan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teruskanMovesUpAndShowsInTheNextLevelsList() throws Exception {
        Dialog form = form(StandIn.list(StandIn.open("bm1", "bm123"), 2), 1);
        set(form, R.id.et_nil_setuju, "9000000");
        // Teruskan forwards the row to the next level with the value typed, 9000000, saved as its
        // discount.
        click(form, R.id.b_teruskan);
        ya();
        untilState("OPP0002", "1");
        assertEquals("9000000", record("OPP0002").get("nnil_discount"));
        // The next level's login now lists SPK0002 beside its own SPK0003, so forwarding moves the
        // row from one queue to the next.
        assertEquals(List.of("SPK0002", "SPK0003"), spk(StandIn.list(StandIn.open("noh1", "noh123"), 2)));
    }

    @Test
    public void nohRevisiSendsBackToSalesAndReloads() throws Exception {
        Activity screen = StandIn.open("noh1", "noh123");
        Dialog form = form(StandIn.list(screen, 1), 0);
        // Revisi sends the row back to sales.
        click(form, R.id.b_revisi);
        ya();
        // Revisi deletes the pengajuan row outright, so the wait is for record to return null.
        StandIn.until(() -> record("OPP0003") == null);
        // One pengajuan_history round is left for OPP0003.
        assertEquals(1, backend.rows("pengajuan_history", r -> r.get("cnmr_opp").equals("OPP0003")).size());
        // Once the row is gone, this level's list reloads with no rows.
        StandIn.list(screen, 0);
    }

    @Test
    public void ceoCalculatorTakesTheRequestAsIsAndTolakNeedsZero() throws Exception {
        Activity screen = StandIn.open("ceo1", "ceo123");
        Dialog form = form(StandIn.list(screen, 1), 0);
        click(form, R.id.b_hpp);
        Dialog hpp = ShadowDialog.getLatestDialog();
        StandIn.until(() -> text(hpp, R.id.et_tot_hpp).length() > 0);
        // The calculator shows the requested dealer discount unchanged, 40,000,000; commas and
        // dots are both stripped, so the check holds under either grouping.
        assertEquals("40000000", text(hpp, R.id.et_diskon_dealer).replaceAll("[,.]", ""));
        hpp.dismiss();
        set(form, R.id.et_nil_setuju, "1000000");
        click(form, R.id.b_tolak);
        // Tolak is refused on the device while the agreed value is anything but 0.
        assertEquals("Harga yang disetujui harus nol", ShadowToast.getTextOfLatestToast());
        set(form, R.id.et_nil_setuju, "0");
        click(form, R.id.b_tolak);
        // With 0 entered, Tolak sets state 5, and csta_oleh 5 marks the level that decided.
        untilState("OPP0005", "5");
        assertEquals("5", record("OPP0005").get("csta_oleh"));
    }

    @Test
    public void formChecksBeforePosting() throws Exception {
        // BM: empty value, cash back above the information, marketing cost, BBN on On The Road,
        // above the sales request, above my authority, Teruskan with zero.
        Dialog form = form(StandIn.list(StandIn.open("bm1", "bm123"), 2), 0);
        // Each case gives the agreed value, cash back, marketing cost, BBN and the expected toast.
        // Fields keep their values between cases, so every case sets all four. A lone "." counts
        // as empty.
        String[][] cases = {
            {".", "0", "0", "15000000", "Harga yang disetujui tidak boleh kosong"},
            {"1000000", "5000000", "0", "15000000", "Nilai Cash back melebihi informasi cash back"},
            {"1000000", "0", "500000", "15000000", "Biaya pemasaran harus diteruskan ke COO/CEO"},
            {"1000000", "0", "0", "0", "Nilai BBN harus diisi"},
        };
        for (String[] c : cases) {
            set(form, R.id.et_nil_setuju, c[0]);
            set(form, R.id.et_nil_setuju_cb, c[1]);
            set(form, R.id.et_nil_by_pemasaran, c[2]);
            set(form, R.id.et_bbn_real, c[3]);
            click(form, R.id.b_setuju);
            // These checks run on the device before any confirmation appears, so no ya() call is
            // needed inside the loop.
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        set(form, R.id.et_bbn_real, "15000000");
        set(form, R.id.et_nil_setuju, "9000000");
        // For this row 9,000,000 exceeds the sales request, while 6,000,000 fits the request but
        // exceeds the branch manager's authority; the 4,000,000 approved in another test passes
        // both.
        click(form, R.id.b_setuju);
        ya();
        // Over-request and over-authority are reported only after Ya, so these toasts are awaited
        // by polling rather than read at once.
        StandIn.until(() -> "Nilai yang disetujui melebihi nilai pengajuan sales".equals(ShadowToast.getTextOfLatestToast()));
        set(form, R.id.et_nil_setuju, "6000000");
        click(form, R.id.b_setuju);
        ya();
        StandIn.until(() -> "Nilai yang disetujui melebihi otorisasi anda".equals(ShadowToast.getTextOfLatestToast()));
        set(form, R.id.et_nil_setuju, "0");
        click(form, R.id.b_teruskan);
        // Teruskan with 0 is refused on the device with a request to enter the value again.
        assertEquals("Nilai yang diajukan harus diisi kembali...", ShadowToast.getTextOfLatestToast());
        // State 0 shows that none of the refused attempts reached the record.
        assertEquals("0", record("OPP0001").get("csta_pengajuan"));
    }

    @Test
    public void hppCalculatorComputesAndPasangCopies() throws Exception {
        Dialog form = form(StandIn.list(StandIn.open("noh1", "noh123"), 1), 0);
        click(form, R.id.b_hpp);
        Dialog hpp = ShadowDialog.getLatestDialog();
        // The calculator fills its fields after opening, so the total HPP is awaited before any
        // value is read.
        StandIn.until(() -> text(hpp, R.id.et_tot_hpp).length() > 0);
        // 250,000,000 - 5,000,000 + 2,000,000 + 1,500,000 + 3,000,000 + 0 + 500,000 + 2,500,000
        // + 500,000 + 15,000,000 + 1,000,000
        assertEquals("271000000", text(hpp, R.id.et_tot_hpp).replaceAll("[,.]", ""));
        // Profit = price list 300,000,000 - HPP - discount 12,000,000 - cash back 1,000,000
        assertEquals(List.of("16000000", "5.9%"), profit(hpp));
        set(hpp, R.id.et_by_karoseri, "1000000");
        // Adding 1,000,000 of karoseri raises HPP to 272,000,000 as soon as the text changes,
        // without a button press.
        assertEquals("272000000", text(hpp, R.id.et_tot_hpp).replaceAll("[,.]", ""));
        // Margin is profit over HPP: 16,000,000 / 271,000,000 gives 5.9%, and 15,000,000 /
        // 272,000,000 gives 5.5%.
        assertEquals(List.of("15000000", "5.5%"), profit(hpp));
        set(hpp, R.id.et_cash_back, "3000000");
        // Cash back of 3,000,000 instead of 1,000,000 takes 2,000,000 off the profit, leaving
        // 13,000,000, and 13 / 272 gives 4.8%.
        assertEquals(List.of("13000000", "4.8%"), profit(hpp));
        int[] labels = {R.id.txt_jtebus, R.id.txt_jdiskonapm, R.id.txt_jEkspedisi, R.id.txt_jKaroseri, R.id.txt_jAsuransi,
            R.id.txt_jMutasi, R.id.txt_jAksesoris, R.id.txt_jPemeliharaan, R.id.txt_jBunga, R.id.txt_jInsentif, R.id.txt_jbbn,
            R.id.txt_jtambahan, R.id.txt_jpl, R.id.txt_jhpp, R.id.txt_jpermintaandisc, R.id.txt_jpermintaancb, R.id.txt_jprofit,
            R.id.txt_jgpmargin};
        // Each label click must add exactly one window, its tooltip, so counting root views before
        // and after proves that the tooltip opened.
        for (int label : labels) {
            int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
            hpp.findViewById(label).performClick();
            assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
        }
        // The first label's tooltip text must be visible among the open windows.
        assertTrue(tooltipShows("Harga Tebus (Inc PPN dan PPH)"));
        // Pasang copies the calculator's latest HPP and profit, 272,000,000 and 13,000,000, back
        // into the approval form.
        click(hpp, R.id.b_pasang);
        assertEquals("272000000", text(form, R.id.et_hpp).replaceAll("[,.]", ""));
        assertEquals("13000000", text(form, R.id.et_nil_profit).replaceAll("[,.]", ""));
    }

    private static List<String> profit(Dialog hpp) {
        // Decimal commas become dots, so the margin compares the same under either separator.
        return List.of(text(hpp, R.id.et_profit).replaceAll("[,.]", ""), text(hpp, R.id.et_gpmargin).replace(',', '.'));
    }

    /**
     * Scans each shown window root and its direct children only, so text nested deeper is not
     * found, and returns false when nothing matches.
     */
    private static boolean tooltipShows(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
            if (root.isShown() && root instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the history screen from the main button and waits for the rincian switch, which shows
     * the screen is ready.
     */
    private static Activity history(String user, String password) throws Exception {
        Activity screen = StandIn.open(user, password);
        screen.findViewById(R.id.b_history).performClick();
        StandIn.until(() -> screen.findViewById(R.id.Switch_rincian_bm) != null);
        return screen;
    }

    @Test
    public void historyFiltersBySwitchAndSearch() throws Exception {
        Activity screen = history("bm1", "bm123");
        ListView list = StandIn.list(screen, 3);
        assertEquals(List.of("SPK0006", "SPK0007", "SPK0008"), spk(list));
        ((Switch) screen.findViewById(R.id.Switch_rincian_bm)).setChecked(true);
        // Switching rincian on narrows the list to one row; switching it off brings all three
        // back.
        assertEquals(List.of("SPK0006"), spk(StandIn.list(screen, 1)));
        ((Switch) screen.findViewById(R.id.Switch_rincian_bm)).setChecked(false);
        StandIn.list(screen, 3);
        // searchTwice gets two queries, and the list that follows must hold only the SPK matching
        // the second one.
        StandIn.searchTwice(screen.findViewById(R.id.search), "K0008", "0008");
        assertEquals(List.of("SPK0008"), spk(StandIn.list(screen, 1)));
    }

    @Test
    public void ceoPicksAnotherBranch() throws Exception {
        Activity screen = history("ceo1", "ceo123");
        StandIn.list(screen, 3);
        screen.findViewById(R.id.b_cab).performClick();
        ListView cabang = ShadowDialog.getLatestDialog().findViewById(R.id.list_tipe);
        // Three branches are offered. Picking position 1 reloads the history for that branch and
        // writes the branch name into et_cabang.
        StandIn.until(() -> cabang.getAdapter().getCount() == 3);
        cabang.performItemClick(cabang.getAdapter().getView(1, null, cabang), 1, 1);
        assertEquals(List.of("SPK0010"), spk(StandIn.list(screen, 1)));
        assertEquals("CABANG BOGOR", ((TextView) screen.findViewById(R.id.et_cabang)).getText().toString());
    }

    @Test
    public void cancelMyApprovalUnlessComplete() throws Exception {
        ListView noh = StandIn.list(history("noh1", "noh123"), 3);
        // Row 2 has a Complete SPK, so a long press shows the refusal toast instead of the cancel
        // dialog.
        longPress(noh, 2);
        assertEquals("Pengajuan diskon tidak dapat diubah, SPK sudah Complete", ShadowToast.getTextOfLatestToast());
        ListView bm = StandIn.list(history("bm1", "bm123"), 3);
        Dialog cancel = longPress(bm, 0);
        // The cancel dialog names the SPK whose approval would be withdrawn.
        assertEquals("Persetujuan harga SPK Nomor : SPK0006, \nYakin akan dibatalkan..?", text(cancel, R.id.txt_ket));
        click(cancel, R.id.b_ya);
        // Cancelling the branch manager's approval returns the row to state 0, so it reappears in
        // that level's pending list.
        untilState("OPP0006", "0");
        assertEquals(List.of("SPK0001", "SPK0002", "SPK0006"), spk(StandIn.list(StandIn.open("bm1", "bm123"), 3)));
        // The COO's own approvals: OPP0004 approved and OPP0008 (Complete SPK) decided by coo1.
        record("OPP0004").put("csta_pengajuan", "3");
        // These puts make OPP0004 an approval by the level of the coo1 login, and mark OPP0008, a
        // Complete SPK, as decided by the same level.
        record("OPP0004").put("csta_oleh", "4");
        record("OPP0008").put("csta_oleh", "4");
        ListView coo = StandIn.list(history("coo1", "coo123"), 3);
        longPress(coo, 2);
        assertEquals("Pengajuan diskon tidak dapat diubah, SPK sudah Complete", ShadowToast.getTextOfLatestToast());
        click(longPress(coo, 0), R.id.b_ya);
        // The COO's cancel drops the row to state 2 rather than 0, so it returns to the COO's own
        // pending list.
        untilState("OPP0004", "2");
        assertEquals(List.of("SPK0004"), spk(StandIn.list(StandIn.open("coo1", "coo123"), 1)));
    }

    @Test
    public void dotGroupingLocaleKeepsTheTotalAndOpensTheCalculator() throws Exception {
        Locale before = Locale.getDefault();
        // id-ID groups thousands with dots, so the form and the calculator must parse amounts they
        // formatted themselves.
        Locale.setDefault(Locale.forLanguageTag("id-ID"));
        try {
            record("OPP0001").put("nnil_discount", "4000000");
            record("OPP0001").put("nnil_by_pemasaran", "1000000");
            Dialog form = form(StandIn.list(StandIn.open("bm1", "bm123"), 2), 0);
            // A discount of 4,000,000 plus a marketing cost of 1,000,000 gives a total of
            // 5,000,000 under dot grouping as well.
            assertEquals("5000000", text(form, R.id.et_nil_total).replaceAll("[,.]", ""));
            Dialog ceo = form(StandIn.list(StandIn.open("ceo1", "ceo123"), 1), 0);
            click(ceo, R.id.b_hpp);
            Dialog hpp = ShadowDialog.getLatestDialog();
            // Under this locale the calculator must still fill its total.
            StandIn.until(() -> text(hpp, R.id.et_tot_hpp).length() > 0);
        } finally {
            // The default locale is shared by the whole process, so it is restored even when the
            // test fails; otherwise later tests would run under dot grouping.
            Locale.setDefault(before);
        }
    }

    @Test
    public void anEmptyAmountSkipsOnlyItsRecord() throws Exception {
        // An empty nnil_total on OPP0002 removes only that row, and the pending list shows one row
        // instead of two.
        record("OPP0002").put("nnil_total", "");
        ListView list = StandIn.list(StandIn.open("bm1", "bm123"), 1);
        // A copy of a real OPP0001 round is inserted with an empty cash-back amount; the history
        // still shows one round, so only that copy is skipped.
        Map<String, String> round = new HashMap<>(backend.rows("pengajuan_history", r -> r.get("cnmr_opp").equals("OPP0001")).get(0));
        round.put("nnil_pengajuan_cb", "");
        backend.insert("pengajuan_history", round);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvLihatHistory).performClick();
        ListView rounds = ShadowDialog.getLatestDialog().findViewById(R.id.lvHistoryFollowUp);
        StandIn.until(() -> rounds.getAdapter().getCount() == 1);
        // An empty BBN does not stop the form from loading the SPK number.
        record("OPP0001").put("nnil_bbn", "");
        Dialog form = longPress(list, 0);
        StandIn.until(() -> text(form, R.id.et_nmr_spk).equals("SPK0001"));
        record("OPP0007").put("nnil_total", "");
        // In the history list, OPP0007's empty total hides SPK0007 and leaves the other two.
        assertEquals(List.of("SPK0006", "SPK0008"), spk(StandIn.list(history("bm1", "bm123"), 2)));
    }
}
