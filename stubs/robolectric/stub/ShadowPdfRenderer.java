package stub;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * STAND-IN for the platform's PDF renderer (native pdfium), which the host, Robolectric, cannot run.
 * Registered in robolectric.properties. It reads the page objects and their MediaBox sizes from the
 * file; render() leaves the bitmap as it is, so each page shows blank.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)[^>]*?/MediaBox\\s*\\[\\s*([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)");

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String pdf;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        if (!pdf.startsWith("%PDF-")) throw new IOException("not a PDF");
        Matcher m = PAGE.matcher(pdf);
        while (m.find()) {
            sizes.add(new int[] {
                (int) (Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1))),
                (int) (Double.parseDouble(m.group(4)) - Double.parseDouble(m.group(2)))});
        }
    }

    @Implementation
    protected int getPageCount() {
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The platform renderer refuses a bad index or a second open page; this stub checks
        // neither, and a bad index fails only in the page constructor with
        // IndexOutOfBoundsException.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    /**
     * Empty: later calls still work here, whereas the platform renderer throws
     * IllegalStateException once closed.
     */
    @Implementation
    protected void close() {
    }

    /** A page of the stand-in renderer: its size from the MediaBox. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            ShadowPdfRenderer shadow = org.robolectric.shadow.api.Shadow.extract(renderer);
            size = shadow.sizes.get(index);
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
