/*
 * Screen where a student enters a class code to join a second classroom. onCreate shows the user's
 * avatar if an ossHead URL is saved, and onClick either closes the screen or sends the trimmed
 * code. goToSecondClass posts the code with the student ID, closes the screen when the response
 * body reports status 200, and otherwise shows the server's message. It relies on dataApp, user,
 * options, toast, beginWait and endWait from ParentActivity.
 */
package com.xy.zuoyebao.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.TwitterRestClient;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//进第二课堂
public class GoSecondClassActivity extends ParentActivity implements View.OnClickListener {
    private ImageView mGoClassLeftBack;
    private CircleImageView mFaceImg;
    private EditText mGoClassCode;
    private Button mGoClassBtn;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_second_class);
        initView();
        try {
            // getUser_2 can return null when no user is saved; only a JSONException is caught
            // here.
            if (dataApp.getUser_2().get("ossHead")!=null) {
                String ossHead=user.getString("ossHead");
                ImageLoader.getInstance().displayImage(ossHead, mFaceImg, options, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void initView() {
        mGoClassLeftBack = findViewById(R.id.goClass_leftBack);
        mGoClassLeftBack.setOnClickListener(this);
        mFaceImg = findViewById(R.id.faceImg);
        mGoClassCode = findViewById(R.id.goClassCode);
        mGoClassBtn = findViewById(R.id.goClassBtn);
        mGoClassBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goClass_leftBack) {
            finish();
        } else if (id == R.id.goClassBtn) {
            // Trimming means a code made only of spaces counts as empty and gets the prompt
            // instead of a request.
            String goClassCode=mGoClassCode.getText().toString().trim();
            if (TextUtils.isEmpty(goClassCode)) {
                toast("请填写进班码");
                return;
            } else {
                goToSecondClass(goClassCode);
            }
        }
    }
    /**
     * 成为第二课堂的学生
     */
    private void goToSecondClass(String goClassCode) {
        // The wait indicator shown here is closed in every callback, both success and each
        // onFailure variant.
        beginWait();

        HashMap<String, String> paramers = new HashMap<String, String>();
        paramers.put("classCode",""+goClassCode);
        try {
            // If the user object has no integer "id", the error is logged and the request is still
            // sent, without studentId.
            paramers.put("studentId",""+user.getInt("id"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        TwitterRestClient.post(this,"classCode", paramers, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("classCode",""+response.toString());
                try {
                    // Success depends on the "status" field in the JSON body being 200, not on the
                    // HTTP code; any other value shows the server's "message" and keeps the screen
                    // open.
                    if (response.getInt("status") == 200) {
                        toast("进班成功");
                        finish();
                    } else {
                        toast(""+response.getString("message"));
                    }
                    endWait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                endWait();
            }
        });
    }
}
