/*
 * Fetches the meeting config for the class query on a background thread and reports back through
 * two LiveData values: liveClassConfig carries the pv on success, and serverError becomes true on
 * any failure. Globals is both where the host and query come from and where the parsed fields go,
 * so the launch must have filled it first.
 */
package com.briretix.plasoliveclassandroidsdk;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.briretix.Globals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Asks the class host for the meeting's config (getMeetingConfig with the class query), keeps what the classroom reads
 * from it in Globals, and hands the protocol version (pv) on; a failed request is reported as a server error.
 */
public class UpimeViewModel extends ViewModel {
    /**
     * A single static client, so every instance shares its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final MutableLiveData<LiveClassConfig> liveClassConfig = new MutableLiveData<>();
    private final MutableLiveData<Boolean> serverError = new MutableLiveData<>();

    public static class LiveClassConfig {
        private final int pv;

        LiveClassConfig(int pv) {
            this.pv = pv;
        }

        public int getPv() {
            return pv;
        }
    }

    public MutableLiveData<LiveClassConfig> getLiveClassConfig() {
        return liveClassConfig;
    }

    public MutableLiveData<Boolean> getServerError() {
        return serverError;
    }

    public void getMeetingConfig() {
        Globals globals = Globals.INSTANCE;
        // A null query is sent as an empty string rather than the text "null".
        String query = globals.getQuery() == null ? "" : globals.getQuery();
        // Encoding keeps the signed query's & and = inside the one query parameter; for example
        // a=1&b=2 becomes a%3D1%26b%3D2.
        String url = globals.getHost() + "/getMeetingConfig?query=" + URLEncoder.encode(query, StandardCharsets.UTF_8);
        // execute blocks, so the call runs on its own thread, and results go out through postValue
        // instead of setValue.
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                JSONObject answer = new JSONObject(response.body().string());
                // The code is compared as text, and optString turns a numeric 200 into "200" too;
                // any other code becomes an exception carrying msg.
                if (!"200".equals(answer.optString("code"))) throw new Exception(answer.optString("msg"));
                JSONObject data = answer.getJSONObject("data");
                globals.setMeetingId(data.optString("meetingId"));
                globals.setUserType(data.optInt("userType"));
                // Only a mediaType of exactly "audio" sets audio; a missing or different value
                // means false.
                globals.setAudio("audio".equals(data.optString("mediaType")));
                long endTime = data.optLong("endTime");
                // A missing, zero or negative endTime becomes null.
                globals.setEndTimeInMillis(endTime > 0 ? endTime : null);
                // dimension is written only when present, so a response without it leaves Globals'
                // value untouched.
                if (data.has("dimension")) globals.setDimension(data.getDouble("dimension"));
                // pv is 0 when the field is missing.
                liveClassConfig.postValue(new LiveClassConfig(data.optInt("pv")));
            } catch (Exception e) {
                // Every failure, whether network, parsing or a non-200 code, ends here as one true
                // value with no detail.
                serverError.postValue(true);
            }
        }).start();
    }
}
