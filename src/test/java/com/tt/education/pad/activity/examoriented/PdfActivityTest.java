/*
 * Checks PdfActivity with two URLs. The first serves the bytes of a PDF from an in-process
 * HttpServer on a free loopback port, and the second asks the test server for a path it does not
 * serve. setUp signs the pupil in through ExamSheet.signedIn, and open passes the id and pdfUrl
 * extras. open then waits beyond the start's own wait, so the download and rendering are done
 * before anything is asserted.
 */
package com.tt.education.pad.activity.examoriented;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.sun.net.httpserver.HttpServer;
import com.tt.education.pad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import host.Host;

/** X19: the paper's PDF is downloaded into the app's files and shown; a failed download says so. */
@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ExamSheet.signedIn();
    }

    private PdfActivity open(String id, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pdfUrl", url);
        PdfActivity a = ExamSheet.start(PdfActivity.class, intent);
        // This 1500 ms comes on top of the 1200 ms in ExamSheet.start; it gives the download and
        // the viewer time to finish.
        Host.waitIdle(1500);
        return a;
    }

    @Test
    public void paperIsDownloadedAndShown() throws Exception {
        byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n"
                .getBytes(StandardCharsets.ISO_8859_1);
        // Port 0 picks any free port, and the URL below is built from the port actually bound.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/papers/E1.pdf", x -> {
            // Sending the exact length lets the client read the whole body and stop, so the saved
            // size can be compared byte for byte.
            x.sendResponseHeaders(200, pdf.length);
            try (OutputStream os = x.getResponseBody()) {
                os.write(pdf);
            }
        });
        files.start();
        try {
            PdfActivity a = open("5002", "http://127.0.0.1:" + files.getAddress().getPort() + "/papers/E1.pdf");
            assertEquals("试卷预览", ((TextView) a.findViewById(R.id.tv_titlebar_title)).getText().toString());
            // The file is named after the id extra, so "5002" lands at pdfFile/5002.pdf under the
            // app's external files dir.
            File saved = new File(a.getExternalFilesDir(null), "pdfFile/5002.pdf");
            assertTrue(saved.isFile());
            assertEquals(pdf.length, saved.length());
            assertEquals(1, ((PDFView) a.findViewById(R.id.pdfView)).getPageCount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            files.stop(0);
        }
    }

    @Test
    public void failedDownloadSaysSo() {
        // The server has no such path, so the download fails and only the toast can be checked.
        open("5003", base + "/papers/none.pdf");
        assertEquals("预览失败，请重新操作", ShadowToast.getTextOfLatestToast());
    }
}
