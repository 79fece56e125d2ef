/*
 * Shows a teacher's evaluation of a live lesson: five skill scores with comments, an overall
 * rating, strengths, points to improve and a progress plan. onCreate binds the views and fills the
 * header from DataApplication's user JSON. It then parses the commentResponse intent extra with
 * fastjson into a LiveCommentBean and hands it to initData. initView must run before initData,
 * because initData writes into the fields that initView sets.
 */
package com.xy.zuoyebao.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.live.bean.LiveCommentBean;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONException;

public class LiveCommentActivity extends AppCompatActivity {
    private TextView mComprehensionScore;
    private TextView mComprehensionMsg;
    private TextView mPronunciationScore;
    private TextView mPronunciationMsg;
    private TextView mVocabularyScore;
    private TextView mVocabularyMsg;
    private TextView mGrammarScore;
    private TextView mGrammarMsg;
    private TextView mFluencyScore;
    private TextView mFluencyMsg;
    private TextView mAverageScore;
    private TextView mGoodPointsMsg;
    private TextView mNeedToImproveMsg;
    private TextView mProgressPlanMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_comment);
        initView();
        initHeader(DataApplication.getInstance().getUser_2());

        Intent intent = getIntent();
        // The extra must be present and must hold a JSON object; fastjson maps that object field
        // by field onto LiveCommentBean.
        LiveCommentBean liveCommentBean = JSON.toJavaObject(JSONObject.parseObject(intent.getStringExtra("commentResponse").toString()),LiveCommentBean.class);
        initData(liveCommentBean);
    }

    private void initView() {
        mComprehensionScore = (TextView) findViewById(R.id.comprehension_score);
        mComprehensionMsg = (TextView) findViewById(R.id.comprehension_msg);
        mPronunciationScore = (TextView) findViewById(R.id.pronunciation_score);
        mPronunciationMsg = (TextView) findViewById(R.id.pronunciation_msg);
        mVocabularyScore = (TextView) findViewById(R.id.vocabulary_score);
        mVocabularyMsg = (TextView) findViewById(R.id.vocabulary_msg);
        mGrammarScore = (TextView) findViewById(R.id.grammar_score);
        mGrammarMsg = (TextView) findViewById(R.id.grammar_msg);
        mFluencyScore = (TextView) findViewById(R.id.fluency_score);
        mFluencyMsg = (TextView) findViewById(R.id.fluency_msg);
        mAverageScore = (TextView) findViewById(R.id.average_score);
        mGoodPointsMsg = (TextView) findViewById(R.id.good_points_msg);
        mNeedToImproveMsg = (TextView) findViewById(R.id.need_to_improve_msg);
        mProgressPlanMsg = (TextView) findViewById(R.id.progress_plan_msg);
    }

    /**
     * Writes each ResultBean value into its view. When the response has no result part, it returns
     * at once and every view keeps its layout text.
     */
    private void initData(LiveCommentBean liveCommentBean) {
        LiveCommentBean.ResultBean resultBean = liveCommentBean.getResult();
        if (resultBean==null){
            return;
        }
        // The labels are listening, pronunciation, vocabulary, grammar and fluency, padded with
        // spaces so the scores line up. A comprehension of 85 gives 听力： followed by the spaces and
        // then 85分.
        mComprehensionScore.setText("听力：            "+resultBean.getComprehension()+"分");
        // Appending an empty string turns any value into text, so a null description is shown as
        // the word null instead of causing an exception.
        mComprehensionMsg.setText(resultBean.getComprehensionDesc()+"");

        mPronunciationScore.setText("发音：            "+resultBean.getPronunciation()+"分");
        mPronunciationMsg.setText(resultBean.getPronunciationDesc()+"");

        mVocabularyScore.setText("词汇：            "+resultBean.getVocabulary()+"分");
        mVocabularyMsg.setText(resultBean.getVocabularyDesc()+"");

        mGrammarScore.setText("语法：            "+resultBean.getGrammar()+"分");
        mGrammarMsg.setText(resultBean.getGrammarDesc()+"");

        // The fluency label is one character longer than the others, so it gets fewer padding
        // spaces to keep its score aligned with the rest.
        mFluencyScore.setText("流利度：        "+resultBean.getFluency()+"分");
        mFluencyMsg.setText(resultBean.getFluencyDesc()+"");

        mAverageScore.setText(resultBean.getOverallRating()+"");
        mGoodPointsMsg.setText(resultBean.getGoodPoints()+"");
        mNeedToImproveMsg.setText(resultBean.getNeedToImprove()+"");
        mProgressPlanMsg.setText(resultBean.getProgressPlan()+"");

    }

    /**
     * This version reads user without a null check, so it needs a non-null user. A missing ossHead
     * or nickName falls back to the default head image or empty text, and a JSONException is
     * logged and skips the remaining fields.
     */
    public void initHeader(org.json.JSONObject user) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        CircleImageView faceImg = (CircleImageView) findViewById(R.id.faceImg);
        TextView nameLab = (TextView) findViewById(R.id.nameLab);
        try {
            if (faceImg != null) {
                if (user.has("ossHead") && user.getString("ossHead") != null) {
                    String imageUri = user.getString("ossHead");
                    ImageLoader.getInstance().displayImage(imageUri, faceImg, options, null);
                } else {
                    faceImg.setImageResource(R.mipmap.head);
                }
            }
            if (nameLab != null) {
                if (user.has("nickName") && user.getString("nickName") != null) {
                    nameLab.setText(user.getString("nickName"));
                } else {
                    nameLab.setText("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler that closes the evaluation screen.
     */
    public void commentback(View v) {
        finish();
    }

}
