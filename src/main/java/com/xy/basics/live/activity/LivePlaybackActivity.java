/*
 * Shows a review of a recorded lesson. onCreate reads a JSON report, the teacher name and the
 * attendance from the launching Intent, parses the report with fastjson into LivePlaybackBean, and
 * hands it to initData. initData fills the header text, five behaviour rows with face icons, the
 * highlight video, two horizontal lists and the teacher feedback. initView must run first, because
 * initData writes to its views and notifies the adapters it creates. Buttons in the vocabulary
 * list play a word through MediaManager, and onDestroy clears the video and releases that player.
 */
package com.xy.basics.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xy.basics.R;
import com.xy.basics.annex.ScreenUtils;
import com.xy.basics.annex.util.MediaManager;
import com.xy.basics.live.adapter.Sentences2Adapter;
import com.xy.basics.live.adapter.SentencesAdapter;
import com.xy.basics.live.bean.LivePlaybackBean;
import com.xy.basics.workjichu.CommonVideoView;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackActivity extends AppCompatActivity {

    private TextView mPalybackInformation;
    private TextView mPalybackClassname;
    private TextView mPalybackTime;
    private TextView mPbHeadphone;
    private TextView mPbPosture;
    private TextView mPbDisturbingTheClass;
    private TextView mPbDistracted;
    private TextView mPbParticipation;
    private TextView mPbVideoname;
    private TextView mFbFeedBack;
    private TextView mFbFeedBacknull;
    private RecyclerView mSentencerv;
    private RecyclerView mSentencerv2;
    private CommonVideoView mPlaybackVideo;
    /**
     * Covers the video area; it is hidden only when the report has a video URL, otherwise it stays
     * while the video view itself is hidden.
     */
    private TextView mVideoShelter;//视频遮罩
    private SentencesAdapter sentencesAdapter;
    private Sentences2Adapter sentences2Adapter;
    /**
     * Passed in by the caller rather than read from the report, and shown only in the header line.
     */
    private String teacherName;//老师姓名
    private String attendance;//考勤
    private LinearLayout mFeedbackbg;
    /**
     * 词汇与发音
     */
    private List<String> sentencesList = new ArrayList<>();
    /**
     * 句型
     */
    List<LivePlaybackBean.ResultBean.SentencesBean> sentencesBeanList = new ArrayList<>();

    private Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback_basics);
        initView();
        // Three string extras are read: playbackResponse holds the report JSON, while teacherName
        // and attendance go straight into the header.
        Intent intent = getIntent();
        String webviewUrl = intent.getStringExtra("playbackResponse");
        teacherName = intent.getStringExtra("teacherName");
        attendance = intent.getStringExtra("attendance");
        // The report text is first parsed into a JSONObject and then bound to LivePlaybackBean;
        // only its result part is used afterwards.
        LivePlaybackBean livePlaybackBean = JSON.toJavaObject(JSONObject.parseObject(webviewUrl.toString()), LivePlaybackBean.class);
        initData(livePlaybackBean);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mPalybackInformation = findViewById(R.id.palyback_information);
        mPalybackClassname = findViewById(R.id.palyback_classname);
        mPalybackTime = findViewById(R.id.palyback_time);
        mPbHeadphone = findViewById(R.id.pb_headphone);
        mPbPosture = findViewById(R.id.pb_posture);
        mPbDisturbingTheClass = findViewById(R.id.pb_disturbingTheClass);
        mPbDistracted = findViewById(R.id.pb_distracted);
        mPbParticipation = findViewById(R.id.pb_participation);
        mPbVideoname = findViewById(R.id.pb_videoname);
        mFbFeedBack = findViewById(R.id.fb_feedBack);
        mSentencerv = findViewById(R.id.sentencerv);
        mSentencerv2 = findViewById(R.id.sentencerv2);
        mPlaybackVideo = findViewById(R.id.playback_video);
        mVideoShelter = findViewById(R.id.video_Shelter);
        mFbFeedBacknull = findViewById(R.id.fb_feedBacknull);
        mFeedbackbg = findViewById(R.id.feedbackbg);
        /**
         * 词汇与发音
         */
        sentencesAdapter = new SentencesAdapter(R.layout.sentencesitem_basics, sentencesList);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(this);
        // Horizontal orientation lays the vocabulary items out in one sideways-scrolling row.
        linearLayoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSentencerv.setLayoutManager(linearLayoutManager0);
        //设置适配器
        mSentencerv.setAdapter(sentencesAdapter);
        // For child-view clicks in a vocabulary item, the British-style button passes type 1 and
        // the American-style button passes type 0 to playVocabularyPronunciations. Empty words and
        // other child views do nothing.
        sentencesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(sentencesList.get(position))) {
                    if (view.getId() == R.id.vocabularyPronunciations_Britishstyle) {//英音
                        playVocabularyPronunciations(sentencesList.get(position),1);
                    }else if(view.getId()==R.id.vocabularyPronunciations_Americanstyle){//美音
                        playVocabularyPronunciations(sentencesList.get(position),0);
                    }
                }
            }
        });
        /**
         * 句型
         */
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Both adapters are built on the activity's own list fields, so initData clears and
        // refills those same lists in place and then calls notifyDataSetChanged, instead of giving
        // the adapters new lists.
        sentences2Adapter = new Sentences2Adapter(R.layout.sentencesitem2, sentencesBeanList);
        mSentencerv2.setLayoutManager(linearLayoutManager2);
        mSentencerv2.setAdapter(sentences2Adapter);

    }

    /**
     * 初始化数据
     */
    private void initData(LivePlaybackBean livePlaybackBean) {
        // A missing result closes the screen at once, so none of the views or lists get filled.
        LivePlaybackBean.ResultBean resultBean = livePlaybackBean.getResult();
        if (resultBean == null) {
            finish();
            return;
        }

        // With student A, teacher B and attendance C, the line reads 学生：A     老师：B     考勤：C, with
        // five spaces before each label after the first.
        mPalybackInformation.setText("学生：" + resultBean.getStudentName() + "     老师：" + teacherName + "     考勤：" + attendance);
        mPalybackClassname.setText("课程：" + resultBean.getCourseName());
        mPalybackTime.setText("课程时间：" + resultBean.getCourseTime());
        // drawable1 marks good results and drawable2 marks poor ones. drawable3 and drawable5 mark
        // the middle and low participation grades, and drawable5 also marks eating in class.
        Drawable drawable1 = getResources().getDrawable(R.drawable.face_01_basics);
        Drawable drawable2 = getResources().getDrawable(R.drawable.face_02_basics);
        Drawable drawable3 = getResources().getDrawable(R.drawable.face_03_basics);
        Drawable drawable4 = getResources().getDrawable(R.drawable.face_04_basics);
        Drawable drawable5 = getResources().getDrawable(R.drawable.face_05_basics);
        //setBounds() 方法，该方法有四个参数，前两个是左上角点坐标，后两个是宽和高。
        setDrawbleBounds(drawable1);
        setDrawbleBounds(drawable2);
        setDrawbleBounds(drawable3);
        setDrawbleBounds(drawable4);
        setDrawbleBounds(drawable5);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        // Each yes/no flag picks one of two texts and the matching good or poor icon.
        if (resultBean.isHeadphone()) {
            mPbHeadphone.setText("正常佩戴");
            setHomeMenuTextDrawableLeft(mPbHeadphone, drawable1);
        } else {
            mPbHeadphone.setText("没有佩戴");
            setHomeMenuTextDrawableLeft(mPbHeadphone, drawable2);
        }
        // Posture counts as upright only when it equals 1; any other value, including 0, shows the
        // leaning-forward text.
        if (resultBean.getPosture() == 1) {
            mPbPosture.setText("坐姿端正");
            setHomeMenuTextDrawableLeft(mPbPosture, drawable1);
        } else {
            mPbPosture.setText("坐姿前倾");
            setHomeMenuTextDrawableLeft(mPbPosture, drawable2);
        }
        if (resultBean.isDisturbingTheClass()) {
            mPbDisturbingTheClass.setText("纪律良好");
            setHomeMenuTextDrawableLeft(mPbDisturbingTheClass, drawable1);
        } else {
            mPbDisturbingTheClass.setText("打扰课堂");
            setHomeMenuTextDrawableLeft(mPbDisturbingTheClass, drawable2);
        }
        // Distracted codes 0 to 3 map to focused, eating, playing and running off. Any other value
        // has no case, so the row keeps whatever text and icon the layout gave it.
        switch (resultBean.getDistracted()) {
            case 0:
                mPbDistracted.setText("注意力集中");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawable1);
                break;
            case 1:
                mPbDistracted.setText("课堂中进食");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawable5);
                break;
            case 2:
                mPbDistracted.setText("课堂中玩耍");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawable2);
                break;
            case 3:
                mPbDistracted.setText("经常跑开");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawable2);
                break;
        }
        // Participation codes 1 to 3 map to active, keep it up and needs work. Code 0 or any other
        // value leaves the row as the layout set it.
        switch (resultBean.getParticipation()) {
            case 1:
                mPbParticipation.setText("积极互动");
                setHomeMenuTextDrawableLeft(mPbParticipation, drawable1);
                break;
            case 2:
                mPbParticipation.setText("继续保持");
                setHomeMenuTextDrawableLeft(mPbParticipation, drawable3);
                break;
            case 3:
                mPbParticipation.setText("需要加强");
                setHomeMenuTextDrawableLeft(mPbParticipation, drawable5);
                break;
        }
        mPbVideoname.setText(resultBean.getStudentName() + "的课堂表现精华版");
        // With a URL, the mask is hidden and playback starts immediately. Without one, the video
        // view is hidden and the mask stays visible.
        if (!TextUtils.isEmpty(resultBean.getVideoUrl())) {
            mVideoShelter.setVisibility(View.GONE);
            mPlaybackVideo.start(resultBean.getVideoUrl());
        } else {
            mPlaybackVideo.setVisibility(View.GONE);
        }
        //词汇与发音
        sentencesList.clear();
        // The list is cleared first so that repeated calls don't stack items. An empty vocabulary
        // result becomes a single placeholder entry praising no pronunciation errors, so the row
        // is never blank.
        if (resultBean.getVocabularyPronunciations().size()==0){
            sentencesList.add("很棒，本次没有词汇发音错误");
        }else {
            sentencesList.addAll(resultBean.getVocabularyPronunciations());
        }
        sentencesAdapter.notifyDataSetChanged();
        //句型
        List<LivePlaybackBean.ResultBean.SentencesBean> sentences = resultBean.getSentences();
        sentencesBeanList.clear();
        // The same rule applies to sentence patterns: when the result list is empty, one
        // SentencesBean whose content is a placeholder stands in for it.
        if (sentences.size()==0){
            LivePlaybackBean.ResultBean.SentencesBean sentencesBean = new LivePlaybackBean.ResultBean.SentencesBean();
            sentencesBean.setContent("很棒，本次没有句型语法错误");
            sentencesBeanList.add(sentencesBean);
        }else {
            sentencesBeanList.addAll(sentences);
        }
        sentences2Adapter.notifyDataSetChanged();
        //最后老师评语
        // Empty feedback shows placeholder text and shrinks the feedback background to 300 by 32
        // dp.
        if (TextUtils.isEmpty(resultBean.getFeedBack())) {
            mFbFeedBacknull.setVisibility(View.VISIBLE);
            mFbFeedBacknull.setText("很棒，本次没有老师评语");
            ViewGroup.LayoutParams layoutParams = mFeedbackbg.getLayoutParams();
            // The dpToPx results are cast to int before being stored as the layout's height and
            // width.
            layoutParams.height = (int) ScreenUtils.dpToPx(this, 32);
            layoutParams.width = (int) ScreenUtils.dpToPx(this, 300);
            mFeedbackbg.setLayoutParams(layoutParams);
        } else {
            // On API 24 and later, the fromHtml overload that takes flags is used with compact
            // mode; older devices only offer the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mFbFeedBack.setText(Html.fromHtml(resultBean.getFeedBack() + "", Html.FROM_HTML_MODE_COMPACT));
            } else {
                mFbFeedBack.setText(Html.fromHtml(resultBean.getFeedBack() + ""));
            }
        }

    }

    /**
     * 词汇与发音
     */
    private void playVocabularyPronunciations(String word,int type) {
        // type selects the accent (1 British, 0 American, as passed by the click handler), and
        // audio carries the word exactly as it appears in the list.
        String  url="http://dict.youdao.com/dictvoice?type="+type+"&audio="+word;
        // MediaManager plays the built URL. The completion callback is empty, so nothing on screen
        // changes when playback ends.
        MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }

    /**
     * 设置Drawable的边界
     */
    private void setDrawbleBounds(Drawable drawableLeft) {
        //setBounds() 方法，该方法有四个参数，前两个是左上角点坐标，后两个是宽和高。
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
    }

    /**
     * 图片设置TextView
     */
    private void setHomeMenuTextDrawableLeft(TextView target, Drawable left) {
        // Null views or icons are skipped. Otherwise the icon is placed on the left at its
        // intrinsic size, and the top, right and bottom icons are cleared.
        if (target != null && left != null) {
            target.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            target.invalidate();
        }
    }


    @Override
    protected void onDestroy() {
        // Both the video and the sound player are released before super.onDestroy, so neither
        // keeps playing after the screen closes.
        mPlaybackVideo.clear();
        MediaManager.release();
        super.onDestroy();
    }

    /**
     * 点击返回按钮
     */
    public void playbackback(View view) {
        // Public with a single View parameter, which is the signature a layout click attribute
        // requires; it only closes the screen.
        finish();
    }

}
