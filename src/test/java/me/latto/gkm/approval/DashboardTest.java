/*
 * Robolectric tests of the supervisor and salesperson dashboards and of the team list, each run
 * against the backend that StandIn.backend sets up. The november helper waits for the first load,
 * changes the period through the period dialog, and waits for the new sales-process score, so
 * every later assertion reads the chosen period's figures. The expected values are the screens'
 * formatted output: percentages, ratios, counts and star ratings. Any change in rounding or
 * formatting therefore shows up here.
 */
package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void standIn() throws Exception {
        StandIn.backend();
    }

    /**
     * Returns the stars shown as a float, so fractional ratings can also be compared.
     */
    private static float rating(Activity screen, int id) {
        return ((RatingBar) screen.findViewById(id)).getRating();
    }

    /** Waits for the current month's figures, then picks November 2026 and waits for its score. */
    private static void november(Activity screen, String score) {
        // Both the percentage text and the monthly adapter must be present before the period
        // changes, so the first load is finished before the second one starts.
        StandIn.until(() -> StandIn.text(screen, R.id.tvPrsnSalesProcess).endsWith("%")
                && ((RecyclerView) screen.findViewById(R.id.rvMonthly)).getAdapter() != null);
        // Tapping the period label opens the picker dialog, which is then taken as the latest
        // dialog.
        screen.findViewById(R.id.tvPeriode).performClick();
        // The spinners are set by position, 10 for the month and 8 for the year, so reordering
        // either list changes which period is picked.
        android.support.v7.app.AlertDialog periode = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) periode.findViewById(R.id.spinnerBulan)).setSelection(10);
        ((Spinner) periode.findViewById(R.id.spinnerTahun)).setSelection(8);
        // The positive button applies the choice and should start a reload for the new period.
        periode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An until whose condition is already true serves only as a wait step before the title is
        // read.
        StandIn.until(() -> true);
        assertEquals("November, 2026", StandIn.text(screen, R.id.tvPeriode));
        // The wait matches the exact score, because the first period's text also ends in %; a
        // looser check could pass on stale figures.
        StandIn.until(() -> StandIn.text(screen, R.id.tvPrsnSalesProcess).equals(score));
    }

    @Test
    public void supervisorDashboardSumsTheTeam() throws Exception {
        // Logs in through the main screen and then builds the dashboard from the intent started by
        // its dashboard button.
        Activity main = StandIn.open("spv1", "spv123");
        main.findViewById(R.id.b_dashboard).performClick();
        Activity screen = Robolectric.buildActivity(SPVOperationNewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The header name shows that the profile request has returned and filled the screen.
        StandIn.until(() -> StandIn.text(screen, R.id.tvNamaSales).equals("ANDI SUPERVISOR"));
        assertEquals("CABANG BEKASI", StandIn.text(screen, R.id.tvNamaCab));
        // 77.6% is the team score for the chosen period; the checks below assume that period's
        // rows.
        november(screen, "77.6%");
        assertEquals("25", StandIn.text(screen, R.id.tvHariBerjalan));
        assertEquals("3", StandIn.text(screen, R.id.tvTotalSalesMMKSI));
        assertEquals("1", StandIn.text(screen, R.id.tvSalesBaruMMKSI));
        assertEquals("1", StandIn.text(screen, R.id.tvSalesResignMMKSI));
        // 33.3 is consistent with 1 resignation out of 3 sales: 1 / 3 × 100, rounded to one
        // decimal.
        assertEquals("33.3", StandIn.text(screen, R.id.tvTurnOver));
        assertEquals("21", StandIn.text(screen, R.id.tvTotDatabaseMMKSI));
        assertEquals("22", StandIn.text(screen, R.id.tvNilGTSuspectMMKSI));
        // Team percentages keep one decimal, while the NPS and SSI figures further down are whole
        // percentages.
        assertEquals("91.7%", StandIn.text(screen, R.id.tvPersenSuspectMMKSI));
        assertEquals("33.3%", StandIn.text(screen, R.id.tvPersenDoMMKSI));
        assertEquals("0.21", StandIn.text(screen, R.id.tvNilDBPDMmksi));
        assertEquals("0.24", StandIn.text(screen, R.id.tvNilSPDMmksi));
        // NPS count is shown as respondents over population, here 10/12, while its percentage is a
        // separate figure.
        assertEquals("10/12", StandIn.text(screen, R.id.tvJmlNPS));
        assertEquals("60%", StandIn.text(screen, R.id.tvPrsnNPS));
        // Star ratings are compared with zero tolerance, so the screen must set whole values: 1
        // for an NPS of 60% and 4 for an SSI of 85%.
        assertEquals(1f, rating(screen, R.id.ratingBarNPS), 0);
        assertEquals("85%", StandIn.text(screen, R.id.tvPrsnSSI));
        assertEquals(4f, rating(screen, R.id.ratingBarSSI), 0);
        assertEquals(3f, rating(screen, R.id.ratingBarSalesProcess), 0);
        RecyclerView monthly = screen.findViewById(R.id.rvMonthly);
        // The first monthly card is polled until its SPK total reads 3, because the card's content
        // can arrive after the adapter is set.
        StandIn.until(() -> "3".equals(((TextView) StandIn.item(monthly, 0).findViewById(R.id.tvTotSpkMMKSI)).getText().toString()));
        assertEquals("0.7", ((TextView) StandIn.item(monthly, 0).findViewById(R.id.tvAvg3Bulan)).getText().toString());
        ImageView foto = screen.findViewById(R.id.imgFotoSales);
        // The photo loads after the text, so the test only polls until some drawable is set.
        StandIn.until(() -> foto.getDrawable() != null);
    }

    @Test
    public void teamListCallsAfterAskingAndOpensOnlySalesExecutives() throws Exception {
        // The team list opens inside the main activity, so its RecyclerView is looked up on main
        // rather than on a newly started screen.
        Activity main = StandIn.open("spv1", "spv123");
        main.findViewById(R.id.b_sales).performClick();
        StandIn.until(() -> main.findViewById(R.id.rvSales) != null);
        RecyclerView team = main.findViewById(R.id.rvSales);
        // Three members are expected; position 2 holds the one whose role is not a sales
        // executive.
        StandIn.until(() -> team.getAdapter() != null && team.getAdapter().getItemCount() == 3);
        View counter = StandIn.item(team, 2);
        assertEquals("Sales Counter", ((TextView) counter.findViewById(R.id.tvJabatan)).getText().toString());
        // An unclickable dashboard button is how the list keeps that role from opening a
        // dashboard.
        assertFalse(counter.findViewById(R.id.btnDash).isClickable());
        View joko = StandIn.item(team, 0);
        // Tapping the phone number first asks for confirmation, so no activity may have started
        // yet.
        joko.findViewById(R.id.tvNmrTelp).performClick();
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.until(() -> true);
        // Only after the positive answer is an ACTION_DIAL intent started; it shows the number in
        // the dialer without placing a call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081200001", dial.getData().toString());
        // A sales executive's row keeps its dashboard button clickable.
        assertTrue(joko.findViewById(R.id.btnDash).isClickable());
        joko.findViewById(R.id.btnDash).performClick();
        Intent dashboard = shadowOf(main).getNextStartedActivity();
        assertEquals(SalesOperationNewActivity.class.getName(), dashboard.getComponent().getClassName());
        // The dashboard learns whose figures to load only from the kodeSales extra.
        assertEquals("SL01", dashboard.getStringExtra("kodeSales"));
    }

    @Test
    public void salesDashboardForOneSalesperson() throws Exception {
        // The login still runs first, even though the dashboard below is built directly with the
        // extras the team list would send.
        StandIn.open("spv1", "spv123");
        Intent intent = new Intent().putExtra("kodeSales", "SL01").putExtra("namaCab", "CABANG BEKASI");
        Activity screen = Robolectric.buildActivity(SalesOperationNewActivity.class, intent).setup().get();
        // The salesperson's own name in the header marks the end of the profile load.
        StandIn.until(() -> StandIn.text(screen, R.id.tvNamaSales).equals("JOKO SALES"));
        // One salesperson's score for the same period differs from the team's 77.6%, so each
        // screen reads its own rows.
        november(screen, "94%");
        assertEquals("15", StandIn.text(screen, R.id.tvTotDatabaseMMKSI));
        // A full share is shown as 100.0%, which keeps one decimal as other funnel percentages do.
        assertEquals("100.0%", StandIn.text(screen, R.id.tvPersenSuspectMMKSI));
        assertEquals("55.6%", StandIn.text(screen, R.id.tvPersenProspectMMKSI));
        // Ratios drop trailing zeros: 0.4 here, but 0.56 when two decimals are needed.
        assertEquals("0.4", StandIn.text(screen, R.id.tvNilDBPDMmksi));
        assertEquals("0.56", StandIn.text(screen, R.id.tvNilSPDMmksi));
        assertEquals("80%", StandIn.text(screen, R.id.tvPrsnNPS));
        // Three stars for an NPS of 80%, against one star for 60% on the team screen.
        assertEquals(3f, rating(screen, R.id.ratingBarNPS), 0);
        assertEquals("90%", StandIn.text(screen, R.id.tvPrsnSSI));
        assertEquals(5f, rating(screen, R.id.ratingBarSalesProcess), 0);
    }
}
