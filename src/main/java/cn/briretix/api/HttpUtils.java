/*
 * Runs the classroom's file GETs over one shared OkHttpClient, each wrapped in a cold Rx
 * Observable. Nothing is requested until subscription, and the blocking call runs on whatever
 * scheduler the subscriber chooses. Both FileService methods end in get, which turns a non-2xx
 * answer into an IOException error and otherwise emits the body unread.
 */
package cn.briretix.api;

import cn.briretix.Globals;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The classroom's file downloads (inserted images and media, previewed PDFs), over OkHttp as Rx Observables. */
public final class HttpUtils {
    public static final HttpUtils INSTANCE = new HttpUtils();

    private final OkHttpClient client = new OkHttpClient();
    private final FileService fileService = new FileService();

    private HttpUtils() {
    }

    public FileService fileService() {
        return fileService;
    }

    public final class FileService {
        /** GETs a file by its full URL; the body is handed on unread (the caller saves it). */
        public Observable<ResponseBody> downloadWithObservable(String url) {
            return Observable.fromCallable(() -> get(url));
        }

        /** GETs the PDF that the class server made of a file (the path URL-encoded), from the class host. */
        public Observable<ResponseBody> getPdf(String encodedPath) {
            // The host is read at subscription, not when getPdf is called, so Globals.fill must
            // have set it by then. The path is appended exactly as given.
            return Observable.fromCallable(() -> get(Globals.INSTANCE.getHost() + "/getPdf?path=" + encodedPath));
        }
    }

    private ResponseBody get(String url) throws Exception {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // The failed response is closed before throwing. A successful body stays open for the
        // subscriber to read and close.
        if (!response.isSuccessful()) {
            response.close();
            throw new java.io.IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body();
    }
}
