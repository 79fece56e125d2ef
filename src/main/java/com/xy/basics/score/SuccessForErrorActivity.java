/*
 * Shows a result screen for a finished set of questions, picking one of three background, image
 * and label layouts from how many wrong answers were passed in compared with the question count.
 * onCreate binds the views, reads the intent extras, then branches once on the wrong-answer count.
 * Any failure while reading or parsing is printed and leaves the views as the layout defines them.
 * redoError only closes the screen.
 */
package com.xy.basics.score;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;
import org.json.JSONObject;

//成功订正错题比例页面
public class SuccessForErrorActivity extends ParentJichuActivity {

    SuccessForErrorActivity activity = this;

    private ImageView bgImg;
    private TextView lab1;
    private TextView lab2;
    private TextView lab3;
    private ImageView correctionImg;

    private int busyworkType;
    private int busyworkId;
    private int questionCount;
    private int score;
    private JSONArray errorQuestions;
    private JSONObject record = new JSONObject();

    private boolean isHistory = false;

    //是否获得积分
    private boolean getPoints = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_for_error_basics);
        bgImg = (ImageView) findViewById(R.id.bgImg);
        lab1 = (TextView) findViewById(R.id.lab1);
        lab2 = (TextView) findViewById(R.id.lab2);
        lab3 = (TextView) findViewById(R.id.lab3);
        correctionImg = (ImageView) findViewById(R.id.correctionImg);

        try {
            Intent intent = getIntent();
            busyworkType = intent.getIntExtra("busyworkType", -1);
            busyworkId = intent.getIntExtra("busyworkId", 0);
            questionCount = intent.getIntExtra("questionCount", 0);
            score = intent.getIntExtra("score_basics", 0);
            getPoints = intent.getBooleanExtra("getPoints", false);
            // A missing or malformed errorQuestions extra throws here, so no branch below runs.
            errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
            int id=0;
            // No wrong answers: the all-correct layout is shown and the now button is hidden.
            if (errorQuestions.length() ==0) {
                // Resources are looked up by name at runtime, and getIdentifier returns 0 when no
                // mipmap has that name.
                id = getResources().getIdentifier("correctionbg1", "mipmap", getPackageName());
                bgImg.setImageResource(id);
                correctionImg.setImageResource(getResources().getIdentifier("correction1", "mipmap", getPackageName()));
                lab1.setText("0");
                findViewById(R.id.nowBtn).setVisibility(View.GONE);
            }else if (errorQuestions.length() > 0 && errorQuestions.length()<questionCount) {
                id = getResources().getIdentifier("correctionbg2_basics", "mipmap", getPackageName());
                bgImg.setImageResource(id);
                lab2.setText(""+errorQuestions.length());
                lab3.setText(""+(questionCount - errorQuestions.length()));
                correctionImg.setImageResource(getResources().getIdentifier("correction2", "mipmap", getPackageName()));
                Log.d("***questionCount",""+questionCount);
            }else{
                id = getResources().getIdentifier("correctionbg3_basics", "mipmap", getPackageName());
                bgImg.setImageResource(id);
                lab2.setText(""+errorQuestions.length());
                lab3.setText(""+0);
                correctionImg.setImageResource(getResources().getIdentifier("correction2", "mipmap", getPackageName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上错重做
    public void redoError(View view){
        // Only finishes this activity, returning to the screen below it on the back stack.
        finish();
    }
}
