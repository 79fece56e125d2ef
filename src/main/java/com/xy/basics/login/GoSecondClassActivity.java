/*
 * Lets a signed-in user join a class by entering its class code. onCreate shows the user's avatar
 * from the ossHead URL in the user JSON. onClick sends the back image to finish and the join
 * button to goToSecondClass once the code is known to be non-empty. goToSecondClass posts the code
 * behind the wait indicator and closes the screen when the server answers with status 200.
 */
package com.xy.basics.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入班级
 */
public class GoSecondClassActivity extends ParentJichuActivity implements View.OnClickListener {

    private ImageView mGoClassLeftBack;
    private CircleImageView mFaceImg;
    private EditText mGoClassCode;
    private Button mGoClassBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_second_class_basics);
        initView();
        try {
            // With org.json a missing ossHead key throws rather than returning null, and the catch
            // below only logs it, so the default image stays and the screen still opens.
            if (dataApp.getUserJson().get("ossHead")!=null){
                String headUrl = user.getString("ossHead");
                ImageLoader.getInstance().displayImage(headUrl,mFaceImg,options,null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mGoClassLeftBack = (ImageView) findViewById(R.id.goClass_leftBack);
        mGoClassLeftBack.setOnClickListener(this);
        mFaceImg = (CircleImageView) findViewById(R.id.faceImg);
        mGoClassCode = (EditText) findViewById(R.id.goClassCode);
        mGoClassBtn = (Button) findViewById(R.id.goClassBtn);
        mGoClassBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener, so the view id picks the action; any other id
        // does nothing.
        int resId = v.getId();
        if (resId==R.id.goClass_leftBack){//返回
            finish();
        }else if (resId==R.id.goClassBtn){//加入班级
            String classCode = mGoClassCode.getText().toString().trim();
            // The input is trimmed first, so whitespace-only text gets the prompt instead of a
            // request.
            if (TextUtils.isEmpty(classCode)){
                toast("请填写进班码");
            }else {
                goToSecondClass(classCode);
            }
        }
    }

    private void goToSecondClass(String classCode){
        beginWait();
        HashMap<String,String> map = new HashMap<>();
        map.put("classCode",""+classCode);
        // Sends the single classCode form field through the plain post helper with
        // JsonHttpResponseHandler2 as the callback type.
        TwitterRestClient.post(this, "classCode", map, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("classCode",""+response.toString());
                try {
                    // Status 200 in the body means the join succeeded and the screen closes;
                    // otherwise the server's message is shown and the user can edit the code and
                    // retry.
                    if (response.getInt("status") == 200){
                        toast("进班成功");
                        finish();
                    }else {
                        toast(""+response.getString("message"));
                    }
                    endWait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endWait();
            }

            // Transport failures only hide the wait indicator, with no message, leaving the
            // entered code in place for another attempt.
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
