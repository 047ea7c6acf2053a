/*
 * Downloads the PDF whose URL comes in the launching intent and stacks its pages, as images, in a
 * vertical container. onCreate sets the title and starts DownloadPdfTask. Its doInBackground
 * writes the bytes to a single fixed cache file and then draws each page onto a white bitmap.
 * onPostExecute runs on the main thread and appends one ImageView per bitmap to layoutHalaman. A
 * failure at either stage yields a shorter or empty list, and the user gets a toast only when
 * nothing at all was drawn.
 */
package me.latto.gkm.approval;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a PDF (extra int_url_brosur: its URL; nama_brosur: its title): downloads it off the main
 * thread, then shows each page, drawn by the platform's PdfRenderer, one under another.
 */
public class m_show_pdf extends AppCompatActivity {
    /**
     * Looked up in onCreate before the task is started, so onPostExecute always finds it set.
     */
    LinearLayout layoutHalaman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pdf);
        layoutHalaman = (LinearLayout) findViewById(R.id.layoutHalaman);
        setTitle(getIntent().getStringExtra("nama_brosur"));
        new DownloadPdfTask().execute(getIntent().getStringExtra("int_url_brosur"));
    }

    /** Downloads urls[0] into the cache and draws its pages; an empty list means it failed. */
    public class DownloadPdfTask extends AsyncTask<String, Void, List<Bitmap>> {
        @Override
        protected List<Bitmap> doInBackground(String... urls) {
            List<Bitmap> halaman = new ArrayList<>();
            // The same cache name is used on every open, so each download overwrites the previous
            // file.
            File file = new File(getCacheDir(), "brosur.pdf");
            try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read blocks until it has at least one byte or returns -1 at end of stream, so
                // the loop ends only when the download is complete.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                Log.e("m_show_pdf", "download: " + e.getMessage());
                // Returns before rendering, so PdfRenderer never sees a file whose download
                // failed.
                return halaman;
            }
            // PdfRenderer takes ownership of the descriptor, so closing the renderer at the end of
            // the try also closes the file.
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    // The renderer allows only one open page at a time, so each page is closed by
                    // its own try before the next one opens.
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        // The bitmap is sized to the page's width and height in points, so one
                        // point becomes one pixel.
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        // A new bitmap starts transparent and render paints only the page content,
                        // so white is filled first to give pages a paper background.
                        bitmap.eraseColor(Color.WHITE);
                        // With null clip and transform, the page is scaled to fill the whole
                        // bitmap.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        halaman.add(bitmap);
                    }
                }
            } catch (Exception e) {
                // Pages drawn before the error stay in the list and are still shown.
                Log.e("m_show_pdf", "render: " + e.getMessage());
            }
            return halaman;
        }

        @Override
        protected void onPostExecute(List<Bitmap> halaman) {
            // Empty covers both a failed download and a document that yielded no pages; the loop
            // below then adds nothing.
            if (halaman.isEmpty()) {
                Toast.makeText(m_show_pdf.this, "PDF tidak dapat dibuka", Toast.LENGTH_LONG).show();
            }
            for (Bitmap bitmap : halaman) {
                ImageView page = new ImageView(m_show_pdf.this);
                // Lets the view fit its bounds to the bitmap's aspect ratio, so no blank band
                // appears around each page.
                page.setAdjustViewBounds(true);
                page.setImageBitmap(bitmap);
                layoutHalaman.addView(page);
            }
        }
    }
}
