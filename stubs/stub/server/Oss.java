/*
 * Oss: the object storage part of the stand-in school server (not the real storage, and not the app). It keeps
 * what the app uploads (PUT) in memory, by bucket and key, and hands it back (GET); a bucket comes first in
 * the path ("/bucket/key", as the storage SDK writes it for an address given as an IP) or in the host name.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Oss {
    /** "bucket/key" -> the bytes stored. */
    public static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    private Oss() {
    }

    /** Serves a PUT or a GET of a stored object; false for anything else. */
    static boolean handle(HttpExchange x) throws IOException {
        String method = x.getRequestMethod();
        if (!"PUT".equals(method) && !"GET".equals(method)) return false;
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = x.getRequestHeaders().getFirst("X-Forwarded-Host");
        if (host == null) host = x.getRequestHeaders().getFirst("Host");
        String name = host != null && host.contains(".aliyuncs.com") && !host.startsWith("oss-") ? host.substring(0, host.indexOf('.')) + "/" + path : path;
        if ("GET".equals(method)) {
            byte[] b = OBJECTS.get(name);
            // A key never uploaded is not answered here, where OSS replies 404 with a NoSuchKey
            // error body.
            if (b == null) return false;
            // The GET reply has no Content-Type from the upload, though OSS hands back the type
            // the object was stored with.
            reply(x, 200, b, null);
            return true;
        }
        byte[] body = readAll(x.getRequestBody());
        OBJECTS.put(name, body);
        reply(x, 200, new byte[0], etag(body));
        return true;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String etag(byte[] b) {
        try {
            StringBuilder s = new StringBuilder("\"");
            for (byte d : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02X", d & 0xff));
            return s.append('"').toString();
        } catch (Exception e) {
            return "\"0\"";
        }
    }

    static void reply(HttpExchange x, int code, byte[] body, String etag) throws IOException {
        x.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        if (etag != null) x.getResponseHeaders().set("ETag", etag);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = x.getResponseBody()) {
                os.write(body);
            }
        }
        x.close();
    }
}
