/*
 * Media: the question media host of the stand-in school server (not the real media, and not the app). A GET of
 * an audio or picture file that the storage part does not hold is answered with a placeholder of that kind: a
 * short tone (16 kHz mono WAV, its pitch taken from the file name, so that two files sound apart) or a small
 * solid picture (PNG, its colour taken from the file name); a task's paper (its paperURL) is a plain one-page PDF
 * with the file's name as its only text.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    private Media() {
    }

    static boolean handle(HttpExchange x) throws IOException {
        if (!"GET".equals(x.getRequestMethod())) return false;
        String path = x.getRequestURI().getPath().toLowerCase();
        int seed = path.hashCode();
        byte[] body;
        String type;
        // Every audio name (mp3, amr, m4a or wav) is answered with WAV bytes labelled audio/wav,
        // where a real file host sends the file in its own format, so a client that decodes by
        // extension sees a mismatch.
        if (path.matches(".*\\.(mp3|wav|amr|m4a)$")) {
            body = tone(220 + Math.floorMod(seed, 660));
            type = "audio/wav";
        } else if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            // Each picture name (jpg, jpeg or gif too) gets PNG bytes labelled image/png, unlike a
            // real host that returns the stored format.
            body = png(0xff000000 | (seed & 0xffffff));
            type = "image/png";
        } else if (path.endsWith(".pdf") && isPaper(x.getRequestURI().getPath())) {
            body = pdf(x.getRequestURI().getPath().substring(x.getRequestURI().getPath().lastIndexOf('/') + 1));
            type = "application/pdf";
        } else {
            return false;
        }
        x.getResponseHeaders().set("Content-Type", type);
        Oss.reply(x, 200, body, null);
        return true;
    }

    /** Half a second of a sine tone. */
    static byte[] tone(int hz) {
        int rate = 16000, n = rate / 2;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (6000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    /** Whether a seeded task names this path as its paper's address. */
    static boolean isPaper(String path) {
        synchronized (SchoolServer.class) {
            return !SchoolServer.where("tasks", t -> SchoolServer.str(t, "paperURL").endsWith(path)).isEmpty();
        }
    }

    /** A one-page A4 PDF that writes one line of text (ASCII) at its top. */
    static byte[] pdf(String line) {
        String text = "BT /F1 24 Tf 72 760 Td (" + line.replaceAll("[^ -~]|[()\\\\]", "_") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return b.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** A 32×32 picture of one colour. */
    static byte[] png(int argb) throws IOException {
        int w = 32, h = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int xx = 0; xx < w; xx++) {
                raw.write(argb >> 16 & 0xff);
                raw.write(argb >> 8 & 0xff);
                raw.write(argb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes());
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
