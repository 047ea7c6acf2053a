/*
 * Robolectric tests of the brochure screens, run against the backend that StandIn.backend prepares
 * before each test. The brosur helper logs in, taps the brochure button and builds m_main_brosur
 * from the intent that tap started. One test taps the first of three rows, checks the title and
 * URL extras sent to m_show_pdf, and waits for that screen to show one page. It also lists the
 * single row for type code PJ01. The other test checks the two-press back exit.
 */
package me.latto.gkm.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrosurTest {

    @Before
    public void standIn() throws Exception {
        StandIn.backend();
    }

    private static m_main_brosur brosur() throws Exception {
        Activity main = StandIn.open("mkt1", "mkt123");
        main.findViewById(R.id.b_brosur).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup drives the activity through create, start and resume with the intent captured from
        // the main screen's tap.
        return Robolectric.buildActivity(m_main_brosur.class, intent).setup().get();
    }

    @Test
    public void tapOpensTheBrochurePdf() throws Exception {
        m_main_brosur screen = brosur();
        ListView list = StandIn.list(screen, 3);
        // performItemClick calls the list's item-click listener with a freshly inflated first row
        // at position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals("Brosur Xpander", pdf.getStringExtra("nama_brosur"));
        assertTrue(pdf.getStringExtra("int_url_brosur").endsWith("/files/BROSUR_XPANDER.pdf"));
        // The PDF screen is built from the captured intent, so it receives exactly the extras
        // asserted above.
        LinearLayout pages = Robolectric.buildActivity(m_show_pdf.class, pdf).setup().get().findViewById(R.id.layoutHalaman);
        // until polls the container, so the background download and rendering finish before the
        // single page is counted.
        StandIn.until(() -> pages.getChildCount() == 1);

        Intent tipe = new Intent().putExtra("int_tipe", "PJ01");
        StandIn.list(Robolectric.buildActivity(m_main_brosur.class, tipe).setup().get(), 1);
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        m_main_brosur screen = brosur();
        // The first back press only shows a toast and leaves the screen open; a second one, with
        // no delay in between, finishes it.
        screen.onBackPressed();
        assertEquals("Tekan sekali lagi untuk keluar!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
