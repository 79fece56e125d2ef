/*
 * Shows the end-of-exercise summary. onCreate sets a waiting text, hides the second button and
 * starts getSummary. getSummary sends a Volley GET to Constants.AISUMMARY for this exerciseId, and
 * its callbacks replace the text with the answer count, stars and score, or with a failure notice.
 * The single remaining button only closes the dialog and does not wait for the request.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.pad.R;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The end of an AI speaking exercise: its summary (answerSummary: answers, stars, score). */
public class Dialog_AiOk extends Dialog {

    private final String exerciseId;
    private TextView info;

    public Dialog_AiOk(Context context, String exerciseId) {
        super(context, R.style.no_border_dialog);
        this.exerciseId = exerciseId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("练习完成");
        // Kept as a field because the response and error callbacks write into it after onCreate
        // has returned.
        info = findViewById(R.id.txt_info);
        info.setText("正在获取点评…");
        findViewById(R.id.btn_no).setVisibility(android.view.View.GONE);
        ((TextView) findViewById(R.id.btn_ok)).setText("好的");
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        getSummary();
    }

    private void getSummary() {
        String url = Constants.AISUMMARY + "?exerciseId=" + exerciseId;
        Tools.logLook("点评", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            Tools.logLook("点评", response);
            // When Tools.getJsonData rejects the response, or data is missing, nothing is written
            // and the waiting text stays. optString gives an empty string for an absent key, so a
            // missing starCount leaves a gap in the sentence instead of failing.
            if (Tools.getJsonData(response)) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    info.setText("共回答" + data.optString("answerCount") + "题，获得" + data.optString("starCount")
                            + "颗星，平均得分" + data.optString("score"));
                }
            }
        }, error -> info.setText("获取点评失败")) {
            // The headers are built each time Volley asks for them, so the student's id and name
            // are read at send time. Tools.sendVolleyMap then turns them into the map that is
            // actually sent.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", BcUtils.getStudentId());
                map.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(getContext()).addToRequestQueue(request);
    }
}
