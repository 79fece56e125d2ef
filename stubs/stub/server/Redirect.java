/*
 * Redirect: the setting that points all of the app's server addresses at the stand-in school server
 * (SchoolServer). Not part of the app. The setting is the system property "school.server" (a base URL
 * such as http://127.0.0.1:45678); when it is unset nothing is redirected.
 *
 * install(base) sets the property and, once per JVM:
 *  - a URLStreamHandlerFactory for http and https: any URL whose host is not loopback is opened as
 *    base + same path and query (Volley's HurlStack and every other HttpURLConnection user), with the
 *    original host in the header X-Forwarded-Host;
 *  - a default ProxySelector that sends every other client that asks it (OkHttp and the SDKs built on
 *    it) to the stand-in as an HTTP proxy, so that none reaches a named host; an https CONNECT is
 *    refused by the stand-in.
 * Each call also points the clients with sockets of their own at the base: the modules' loopj clients
 * (TwitterRestClient's public static host, pathHead and httpsHead) and any static OkHttpClient field of
 * CustomerHttpClient (given an interceptor that rewrites the URL, as OkHttp sends https through a proxy
 * only by CONNECT). The handlers read the property at each request, so a later install with a new base
 * (a new stand-in) takes effect at once. Call it inside the test's sandbox (Robolectric), where the
 * app's classes are the ones the app uses.
 */
package stub.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;

public final class Redirect {
    public static final String PROPERTY = "school.server";
    /** URLs made before the factory is set keep the JDK's own handlers; new URLs built on them inherit them. */
    private static final URL HTTP, HTTPS;
    private static final ProxySelector SYSTEM = ProxySelector.getDefault();

    static {
        try {
            HTTP = new URL("http://127.0.0.1/");
            HTTPS = new URL("https://127.0.0.1/");
        } catch (MalformedURLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Redirect() {
    }

    /** Points every server address of the app at {@code baseUrl} (e.g. SchoolServer.start()). */
    public static synchronized void install(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        System.setProperty(PROPERTY, base);
        if (ProxySelector.getDefault() == null || !ProxySelector.getDefault().getClass().getName().equals(Selector.class.getName())) {
            try {
                URL.setURLStreamHandlerFactory(p -> "http".equals(p) || "https".equals(p) ? new Handler(p) : null);
            } catch (Error alreadySet) {
                // set by an earlier install in this JVM (another class loader); it reads the property too
            }
            ProxySelector.setDefault(new Selector());
        }
        pointLoopjClient(base + "/");
        pointOkHttpClients();
    }

    /** Classes whose static OkHttpClient fields get a rewriting interceptor (OkHttp's https can't go through a proxy here). */
    private static final String[] OKHTTP_HOLDERS = {"com.tt.education.pad.utils.CustomerHttpClient"};

    private static void pointOkHttpClients() {
        try {
            ClassLoader l = Redirect.class.getClassLoader();
            Class<?> client = Class.forName("okhttp3.OkHttpClient", false, l), icp = Class.forName("okhttp3.Interceptor", false, l);
            Class<?> chainType = Class.forName("okhttp3.Interceptor$Chain", false, l), requestType = Class.forName("okhttp3.Request", false, l);
            Object rewrite = java.lang.reflect.Proxy.newProxyInstance(l, new Class<?>[]{icp}, (p, m, a) -> {
                if (m.getDeclaringClass() == Object.class) return m.getName().equals("toString") ? Redirect.class.getName() : m.invoke(Redirect.class, a);
                Object request = chainType.getMethod("request").invoke(a[0]);
                URI u = URI.create(requestType.getMethod("url").invoke(request).toString());
                String base = base();
                if (base != null && !local(u.getHost())) {
                    Object b = requestType.getMethod("newBuilder").invoke(request);
                    String file = (u.getRawPath() == null ? "" : u.getRawPath()) + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
                    b.getClass().getMethod("url", String.class).invoke(b, base + file.replaceFirst("^/*", "/"));
                    b.getClass().getMethod("header", String.class, String.class).invoke(b, "X-Forwarded-Host", u.getHost());
                    request = b.getClass().getMethod("build").invoke(b);
                }
                return chainType.getMethod("proceed", requestType).invoke(a[0], request);
            });
            for (String holder : OKHTTP_HOLDERS) {
                Class<?> h;
                try {
                    h = Class.forName(holder, true, l);
                } catch (ClassNotFoundException | LinkageError absent) {
                    continue;
                }
                for (java.lang.reflect.Field f : h.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || !client.isAssignableFrom(f.getType())) continue;
                    f.setAccessible(true);
                    Object c = f.get(null);
                    if (c == null || String.valueOf(client.getMethod("interceptors").invoke(c)).contains(Redirect.class.getName())) continue;
                    Object b = client.getMethod("newBuilder").invoke(c);
                    b.getClass().getMethod("addInterceptor", icp).invoke(b, rewrite);
                    f.set(null, b.getClass().getMethod("build").invoke(b));
                }
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException absent) {
            // no OkHttp, or no holder, here
        }
    }

    /** The modules' loopj clients (Apache sockets, no URL handler or ProxySelector): their public static host fields. */
    private static final String[] LOOPJ_HOLDERS = {"com.xy.basics.annex.TwitterRestClient", "com.xy.zuoyebao.annex.TwitterRestClient"};

    private static void pointLoopjClient(String host) {
        for (String holder : LOOPJ_HOLDERS) {
            Class<?> c;
            try {
                c = Class.forName(holder, true, Redirect.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError | RuntimeException absent) {
                continue;
            }
            String[][] fields = {{"host", host}, {"pathHead", host + "api100/"}, {"httpsHead", host + "api100/"}};
            for (String[] f : fields) {
                try {
                    c.getField(f[0]).set(null, f[1]);
                } catch (ReflectiveOperationException | RuntimeException absent) {
                    // this holder has no such field
                }
            }
        }
    }

    static String base() {
        String b = System.getProperty(PROPERTY);
        return b == null || b.isEmpty() ? null : b;
    }

    static boolean local(String host) {
        return host == null || host.isEmpty() || host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1");
    }

    private static final class Handler extends URLStreamHandler {
        private final String protocol;

        Handler(String protocol) {
            this.protocol = protocol;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            String base = base();
            URL target;
            if (base == null || local(u.getHost())) {
                target = new URL("https".equals(protocol) ? HTTPS : HTTP, u.toExternalForm());
            } else {
                target = new URL(base.startsWith("https") ? HTTPS : HTTP, base + u.getFile().replaceFirst("^/*", "/"));
            }
            URLConnection c = proxy == null ? target.openConnection() : target.openConnection(proxy);
            if (!target.getHost().equals(u.getHost())) {
                c.setRequestProperty("X-Forwarded-Host", u.getHost());
            }
            return c;
        }
    }

    private static final class Selector extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            String base = base();
            if (base == null || local(uri.getHost())) {
                return SYSTEM != null ? SYSTEM.select(uri) : List.of(Proxy.NO_PROXY);
            }
            URI b = URI.create(base);
            return List.of(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(b.getHost(), b.getPort())));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }
}
