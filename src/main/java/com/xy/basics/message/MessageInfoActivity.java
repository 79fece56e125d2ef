/*
 * Displays one notice passed as JSON text in the "dic" extra and reports it as read. The message
 * list serializes the tapped item with toString, and onCreate parses it back. It then fills the
 * time and content labels and posts "readNotice" with the notice id.
 */
package com.xy.basics.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

// 消息详情
public class MessageInfoActivity extends ParentJichuActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_info_basics);

        try {
            TextView timeLab ,contentLab ;
            Intent intent= getIntent();
            if (intent!=null){
                final String jsonStr = intent.getStringExtra("dic");
                // If parsing or a field lookup fails, the outer catch prints the error and no read
                // request is sent.
                JSONObject object = new JSONObject(jsonStr);
                timeLab = (TextView) findViewById(R.id.timeLab1);
                contentLab = (TextView) findViewById(R.id.contentLab);
                timeLab.setText(object.getString("createTime"));
                contentLab.setText(object.getString("content"));
                //已读
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("id", object.getString("id"));
                    // The response is ignored, so the content is shown whether or not marking as
                    // read succeeds.
                    TwitterRestClient.post(this,"readNotice",params,new JsonHttpResponseHandler2() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
