/* Stand-in for the PDF viewer library's PDFView (not served by a registry; a renderer, so not rebuilt). It takes the
 * file, checks that it is a PDF, counts its pages and shows a plain page with the file's name and page count, or
 * "load failed" when the file is missing or not a PDF. Only the members this app calls. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String shown = "";
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        paint.setTextSize(32);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(File file, int defaultPage) {
        pageCount = 0;
        try {
            // Reads the whole file on the calling thread and counts pages by a text match, where
            // the library decodes and renders pages in the background.
            byte[] bytes = Files.readAllBytes(file.toPath());
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) throw new IllegalArgumentException("not a PDF");
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            while (m.find()) pageCount++;
            shown = file.getName() + "  " + Math.min(defaultPage + 1, Math.max(pageCount, 1)) + "/" + pageCount;
        } catch (Exception e) {
            shown = "load failed: " + file.getName();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        paint.setColor(Color.WHITE);
        canvas.drawRect(getWidth() * 0.1f, getHeight() * 0.05f, getWidth() * 0.9f, getHeight() * 0.95f, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(shown, getWidth() * 0.15f, getHeight() * 0.12f, paint);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        Configurator(File file) {
            this.file = file;
        }

        /**
         * Swipe, horizontal and double-tap settings are ignored here, unlike the library, which
         * applies them.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage);
        }
    }
}
