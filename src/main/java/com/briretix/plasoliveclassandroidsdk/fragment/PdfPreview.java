/*
 * Shows a local PDF as a scrolling column of page check boxes under insert and close buttons, then
 * renders the ticked pages to image files and reports them. The path travels in the fragment's
 * arguments, so the fragment must be made through newInstance, and every method rereads it through
 * path(). onCreateView opens the document once to count pages and builds one box per page into
 * pages; insertSelected reopens it and walks the boxes and the document's pages by the same index.
 * The host sets the callback; without one, the buttons report nothing.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briretix.plasoliveclassandroidsdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Preview of a local PDF before it goes onto the board: one row per page to tick, then insert renders the ticked
 * pages to PNG files (beside the app's cache) and hands them to the callback; close leaves without inserting.
 */
public class PdfPreview extends Fragment {
    /**
     * Bundle key under which newInstance stores the document path and path() reads it back.
     */
    private static final String ARG_PATH = "path";

    /** A rendered page: its image file and size in pixels. */
    public static class PdfItem {
        /**
         * Absolute path of the PNG written for this page in the cache directory.
         */
        public String path;
        /**
         * Pixel size of the rendered bitmap, which equals the page size the renderer reports.
         */
        public int width;
        public int height;
    }

    /**
     * Receives the two outcomes; every call to it is guarded by a null check, so the host may
     * leave it unset.
     */
    public interface Callback {
        void onPageSelected(List<PdfItem> data);

        void onClose();
    }

    private Callback callback;
    /**
     * One box per page in page order, so index i here is page i of the document; it is rebuilt
     * each time the view is created.
     */
    private final List<CheckBox> pages = new ArrayList<>();

    /**
     * Keeps the path in the arguments bundle, which survives the fragment being recreated, unlike
     * a constructor field would.
     */
    public static PdfPreview newInstance(String path) {
        PdfPreview fragment = new PdfPreview();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * requireArguments throws if the fragment was not made through newInstance; a missing key
     * gives null, and File(null) throws a RuntimeException that both readers catch as a document
     * with no pages.
     */
    private String path() {
        return requireArguments().getString(ARG_PATH);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.live1609_panel);
        LinearLayout buttons = new LinearLayout(getContext());
        Button insert = new Button(getContext());
        insert.setId(R.id.btn_pdf_insert_1609);
        insert.setText(R.string.pdf_insert);
        insert.setOnClickListener(v -> insertSelected());
        Button close = new Button(getContext());
        close.setId(R.id.btn_pdf_close_1609);
        close.setText(R.string.close);
        close.setOnClickListener(v -> {
            if (callback != null) callback.onClose();
        });
        buttons.addView(insert);
        buttons.addView(close);
        root.addView(buttons);
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Cleared before refilling so a recreated view does not keep boxes from the old view,
        // which would shift the index-to-page mapping.
        pages.clear();
        // Zero when the file can't be opened, which leaves only the two buttons.
        int count = pageCount();
        for (int i = 0; i < count; i++) {
            CheckBox page = new CheckBox(getContext());
            // Labels are one-based: the box at index 0 reads as page 1.
            page.setText(getString(R.string.pdf_page, i + 1));
            pages.add(page);
            list.addView(page);
        }
        scroll.addView(list);
        root.addView(scroll);
        return root;
    }

    /**
     * Opens the file read-only only to read the page count; try-with-resources closes the
     * renderer, then the descriptor. Any I/O or runtime failure counts as zero pages.
     */
    private int pageCount() {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path()), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private void insertSelected() {
        List<PdfItem> items = new ArrayList<>();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path()), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            // Bounded by both counts, so a document that has fewer pages than boxes never gets an
            // openPage call with an index past its end.
            for (int i = 0; i < pages.size() && i < renderer.getPageCount(); i++) {
                if (!pages.get(i).isChecked()) continue;
                // PdfRenderer allows one open page at a time, so the inner try closes each page
                // before the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // One pixel per PDF point of the page: an A4 page gives a 595 by 842 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    // Filled white first because render draws only the page content, and the
                    // transparent background would otherwise stay transparent in the PNG.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // Named after the PDF's file name and the one-based page: index 2 of
                    // lesson.pdf becomes lesson.pdf.3.png, and inserting the same page again
                    // overwrites that file.
                    File out = new File(requireContext().getCacheDir(), new File(path()).getName() + "." + (i + 1) + ".png");
                    try (FileOutputStream os = new FileOutputStream(out)) {
                        // PNG is lossless, so the quality value 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    PdfItem item = new PdfItem();
                    item.path = out.getAbsolutePath();
                    item.width = bitmap.getWidth();
                    item.height = bitmap.getHeight();
                    items.add(item);
                }
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable file gives no pages
        }
        // Runs after a failure too, so the callback gets the pages rendered before the error, or
        // an empty list; it fires once per press of insert.
        if (callback != null) {
            callback.onPageSelected(items);
        }
    }
}
