/*
 * Shows a word book built from a topic JSON reply as plain text, one header line per knowledge
 * point followed by bulleted entries, with a single close button.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tt.education.pad.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** The word book of a topic: the knowledge points of its topicInfo answer, as text. */
public class Dialog_AiBook extends Dialog {

    private final String json;

    public Dialog_AiBook(Context context, String json) {
        super(context, R.style.no_border_dialog);
        this.json = json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText("单词本");
        StringBuilder text = new StringBuilder();
        try {
            // A missing key or malformed entry jumps to the catch, which appends the placeholder
            // after whatever text was already built.
            JSONArray points = new JSONObject(json).getJSONObject("data").getJSONArray("knowledgePointList");
            for (int i = 0; i < points.length(); i++) {
                JSONObject point = points.getJSONObject(i);
                text.append(point.optString("typeName")).append('\n');
                JSONArray content = point.getJSONArray("content");
                for (int j = 0; j < content.length(); j++) {
                    String item = content.getString(j);
                    // An entry starting with '{' is read as an object: word, else name, else the
                    // raw text, then two spaces and meaning, else translation, else empty. For
                    // example {"word":"cat","meaning":"pet"} becomes "◦ cat  pet".
                    if (item.startsWith("{")) {
                        JSONObject word = new JSONObject(item);
                        item = word.optString("word", word.optString("name", item)) + "  " + word.optString("meaning", word.optString("translation"));
                    }
                    text.append("◦ ").append(item.trim()).append('\n');
                }
            }
        } catch (Exception e) {
            text.append("暂无数据");
        }
        ((TextView) findViewById(R.id.txt_info)).setText(text.toString().trim());
        // The shared two-button layout is reused, so the cancel button is hidden and btn_ok only
        // dismisses.
        findViewById(R.id.btn_no).setVisibility(android.view.View.GONE);
        ((TextView) findViewById(R.id.btn_ok)).setText("关闭");
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
