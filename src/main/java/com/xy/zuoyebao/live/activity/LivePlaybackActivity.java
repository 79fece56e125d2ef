/*
 * Shows a replay report for one live lesson: student, teacher, attendance and course details, five
 * behaviour indicators with face icons, a highlight video, and two horizontal lists of
 * mispronounced words and sentence feedback. It also shows the teacher's remarks. onCreate binds
 * the views and creates both list adapters, then reads the playbackResponse, teacherName and
 * attendance intent extras, and initData renders the LivePlaybackBean that fastjson parses from
 * them. Tapping a word's British or American button streams its pronunciation from the Youdao
 * dictionary voice service through MediaManager, which onDestroy releases along with the video
 * view.
 */
package com.xy.zuoyebao.live.activity;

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
import com.xy.zuoyebao.R;
import com.xy.basics.annex.ScreenUtils;
import com.xy.basics.annex.util.MediaManager;
import com.xy.zuoyebao.live.adapter.Sentences2Adapter;
import com.xy.zuoyebao.live.adapter.SentencesAdapter;
import com.xy.basics.live.bean.LivePlaybackBean;
import com.xy.basics.workjichu.CommonVideoView;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackActivity extends AppCompatActivity {
    private CommonVideoView mPlaybackVideo;
    private TextView mPbVideoname;

    private TextView mPalybackInformation;
    private TextView mPalybackClassname;
    private TextView mPalybackTime;
    private TextView mPbHeadphone;
    private TextView mPbPosture;
    private TextView mPbDisturbingTheClass;
    private TextView mPbDistracted;
    private TextView mPbParticipation;
    private TextView mFbFeedBack;
    private TextView mVideoShelter;
    private TextView mFbFeedBacknull;
    private LinearLayout mFeedbackbg;
    private RecyclerView mSentencerv;
    private RecyclerView mSentencerv2;

    private String teacherName;
    private String attendance;
    private SentencesAdapter sentencesAdapter;
    private Sentences2Adapter sentences2Adapter;
    /**
     * Rows for the second list. Sentences2Adapter was given this same list object, so initData
     * changes it in place and never reassigns it.
     */
    List<LivePlaybackBean.ResultBean.SentencesBean> sentencesBeanList = new ArrayList<>();
    private Context context = this;
    /**
     * Words for the first list, shared with sentencesAdapter in the same way. An empty string here
     * makes that row's play buttons do nothing.
     */
    private List<String> sentencesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        initView();

        Intent intent = getIntent();
        String playbackResponse = intent.getStringExtra("playbackResponse");
        teacherName = intent.getStringExtra("teacherName");
        // teacherName and attendance are used only in the information line, and they print as null
        // when the extra is absent.
        attendance = intent.getStringExtra("attendance");
        // playbackResponse must be present and must contain a JSON object before anything can be
        // shown.
        LivePlaybackBean liveCommentBean = JSON.toJavaObject(JSONObject.parseObject(playbackResponse.toString()), LivePlaybackBean.class);
        initData(liveCommentBean);
    }

    private void initView() {
        mPalybackInformation = (TextView) findViewById(R.id.palyback_information);
        mPalybackClassname = (TextView) findViewById(R.id.palyback_classname);
        mPalybackTime = (TextView) findViewById(R.id.palyback_time);
        mPbHeadphone = (TextView) findViewById(R.id.pb_headphone);
        mPbPosture = (TextView) findViewById(R.id.pb_posture);
        mPbDisturbingTheClass = (TextView) findViewById(R.id.pb_disturbingTheClass);
        mPbDistracted = (TextView) findViewById(R.id.pb_distracted);
        mPbParticipation = (TextView) findViewById(R.id.pb_participation);
        mPbVideoname = (TextView) findViewById(R.id.pb_videoname);
        mFbFeedBack = (TextView) findViewById(R.id.fb_feedBack);

        mSentencerv = (RecyclerView) findViewById(R.id.sentencerv);
        mSentencerv2 = (RecyclerView) findViewById(R.id.sentencerv2);

        mPlaybackVideo = (CommonVideoView) findViewById(R.id.playback_video);
        mVideoShelter = (TextView) findViewById(R.id.video_Shelter);
        mFbFeedBacknull = (TextView) findViewById(R.id.fb_feedBacknull);
        mFeedbackbg = (LinearLayout) findViewById(R.id.feedbackbg);

        // The adapter starts with the empty field list, which initData fills later.
        sentencesAdapter = new SentencesAdapter(R.layout.sentencesitem, sentencesList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mSentencerv.setLayoutManager(linearLayoutManager);
        mSentencerv.setAdapter(sentencesAdapter);

        // Child clicks carry the row position, and that position indexes sentencesList directly
        // because this adapter was built over that list.
        sentencesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(sentencesList.get(position))) {
                    // The British button sends type 1 and the American button sends type 0
                    // straight into the voice request's type parameter.
                    if (view.getId() == R.id.vocabularyPronunciations_Britishstyle) {        //英式
                        playVocabularyPronunciations(sentencesList.get(position), 1);
                    } else if (view.getId() == R.id.vocabularyPronunciations_Americanstyle) {  //美式
                        playVocabularyPronunciations(sentencesList.get(position), 0);
                    }
                }
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        sentences2Adapter = new Sentences2Adapter(R.layout.sentencesitem2, sentencesBeanList);
        mSentencerv2.setLayoutManager(linearLayoutManager2);
        mSentencerv2.setAdapter(sentences2Adapter);


    }

    /**
     * Reads the vocabulary and sentence lists with size() without checking them, so the result and
     * both lists must be non-null.
     */
    private void initData(LivePlaybackBean liveCommentBean) {
        LivePlaybackBean.ResultBean resultBean = liveCommentBean.getResult();
        // The student name comes from the response, while the teacher and attendance come from the
        // intent extras; all three go on one line.
        mPalybackInformation.setText("学生：" + resultBean.getStudentName() + "     老师：" + teacherName + "     考勤：" + attendance);
        mPalybackClassname.setText("课程：" + resultBean.getCourseName());
        mPalybackTime.setText("课程时间：" + resultBean.getCourseTime());

        // face_01 marks the good outcome of every indicator and face_02 the bad outcome of most of
        // them. face_03 is used only for participation level 2, and face_05 for eating in class
        // and participation level 3.
        Drawable drawbleZhengchang = getResources().getDrawable(R.drawable.face_01);
        Drawable drawbleBizui = getResources().getDrawable(R.drawable.face_02);
        Drawable drawbleDcc = getResources().getDrawable(R.drawable.face_03);
        Drawable drawbleZcc = getResources().getDrawable(R.drawable.face_04);
        Drawable drawbleJqDua = getResources().getDrawable(R.drawable.face_05);

        // Gives each drawable bounds from its minimum size before it is attached to a TextView.
        setDrawbleBounds(drawbleZhengchang);
        setDrawbleBounds(drawbleBizui);
        setDrawbleBounds(drawbleDcc);
        setDrawbleBounds(drawbleZcc);
        setDrawbleBounds(drawbleJqDua);

        drawbleZhengchang.setBounds(0, 0, drawbleZhengchang.getMinimumWidth(), drawbleZhengchang.getMinimumHeight());
        // true shows the headphones worn properly; false shows them not worn.
        if (resultBean.isHeadphone()) {
            mPbHeadphone.setText("正常佩戴");
            setHomeMenuTextDrawableLeft(mPbHeadphone, drawbleZhengchang);
        } else {
            mPbHeadphone.setText("没有佩戴");
            setHomeMenuTextDrawableLeft(mPbHeadphone, drawbleBizui);
        }
        // Only 1 counts as sitting upright; any other value shows leaning forward.
        if (resultBean.getPosture() == 1) {
            mPbPosture.setText("坐姿端正");
            setHomeMenuTextDrawableLeft(mPbPosture, drawbleZhengchang);
        } else {
            mPbPosture.setText("坐姿前倾");
            setHomeMenuTextDrawableLeft(mPbPosture, drawbleBizui);
        }
        // true shows good discipline with the good face; false shows disturbing the class.
        if (resultBean.isDisturbingTheClass()) {
            mPbDisturbingTheClass.setText("纪律良好");
            setHomeMenuTextDrawableLeft(mPbDisturbingTheClass, drawbleZhengchang);
        } else {
            mPbDisturbingTheClass.setText("打扰课堂");
            setHomeMenuTextDrawableLeft(mPbDisturbingTheClass, drawbleBizui);
        }

        // 0 is focused, 1 eating, 2 playing and 3 often running off. Any other value leaves the
        // text and icon from the layout.
        switch (resultBean.getDistracted()) {
            case 0:
                mPbDistracted.setText("注意力集中");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawbleZhengchang);
                break;
            case 1:
                mPbDistracted.setText("课堂中进食");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawbleJqDua);
                break;
            case 2:
                mPbDistracted.setText("课堂中玩耍");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawbleBizui);
                break;
            case 3:
                mPbDistracted.setText("经常跑开");
                setHomeMenuTextDrawableLeft(mPbDistracted, drawbleBizui);
                break;
            default:
                break;
        }
        // 1 is active interaction, 2 keep it up and 3 needs strengthening. 0 or any other value
        // leaves the view as laid out.
        switch (resultBean.getParticipation()) {
            case 1:
                mPbParticipation.setText("积极互动");
                setHomeMenuTextDrawableLeft(mPbParticipation, drawbleZhengchang);
                break;
            case 2:
                mPbParticipation.setText("继续保持");
                setHomeMenuTextDrawableLeft(mPbParticipation, drawbleDcc);
                break;
            case 3:
                mPbParticipation.setText("需要加强");
                setHomeMenuTextDrawableLeft(mPbParticipation, drawbleJqDua);
                break;

            default:
                break;
        }
        mPbVideoname.setText(resultBean.getStudentName() + "的课堂表现精华版");
        // With a URL, the cover text is hidden and playback starts. Without one, the player is
        // hidden and the cover stays visible.
        if (!TextUtils.isEmpty(resultBean.getVideoUrl())) {
            mVideoShelter.setVisibility(View.GONE);
            mPlaybackVideo.start(resultBean.getVideoUrl());
        } else {
            mPlaybackVideo.setVisibility(View.GONE);
        }

        sentencesList.clear();
        // An empty word list gets a single row saying there were no pronunciation errors this
        // time, so the horizontal list is never blank.
        if (resultBean.getVocabularyPronunciations().size() == 0) {
            sentencesList.add("很棒，本次没有词汇发音错误");
        } else {
            sentencesList.addAll(resultBean.getVocabularyPronunciations());
        }
        // The adapter keeps the same list object, so calling notify after the in-place change is
        // what makes the new rows appear.
        sentencesAdapter.notifyDataSetChanged();

        List<LivePlaybackBean.ResultBean.SentencesBean> sentencesList2 = resultBean.getSentences();
        sentencesBeanList.clear();
        // Same fallback for sentences: one bean with only its content set, saying there were no
        // sentence or grammar errors.
        if (sentencesList2.size() == 0) {
            LivePlaybackBean.ResultBean.SentencesBean sentencesBean = new LivePlaybackBean.ResultBean.SentencesBean();
            sentencesBean.setContent("很棒，本次没有句型语法错误");
            sentencesBeanList.add(sentencesBean);
        } else {
            sentencesBeanList.addAll(sentencesList2);
        }
        sentences2Adapter.notifyDataSetChanged();

        // With no remarks, the placeholder text is shown and the remarks box is resized to 300 by
        // 32 dp.
        if (TextUtils.isEmpty(resultBean.getFeedBack())) {
            mFbFeedBacknull.setVisibility(View.VISIBLE);
            mFbFeedBacknull.setText("很棒，本次没有老师评语");

            ViewGroup.LayoutParams linearParams = mFeedbackbg.getLayoutParams();
            linearParams.height = (int) ScreenUtils.dpToPx(this,32);
            linearParams.width = (int) ScreenUtils.dpToPx(this,300);
            // The changed height and width only take effect once the params are set back on the
            // view, which triggers a new layout.
            mFeedbackbg.setLayoutParams(linearParams);

        } else {
            // Remarks are rendered as HTML. API 24 and up use the compact-mode flag, and older
            // versions use the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mFbFeedBack.setText(Html.fromHtml("" + resultBean.getFeedBack(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                mFbFeedBack.setText(Html.fromHtml("" + resultBean.getFeedBack()));
            }
        }

    }

    //词汇发音
    private void playVocabularyPronunciations(final String content, int type) {
        // Builds a Youdao dictionary voice request in which type selects the accent and audio
        // carries the word, then hands it to MediaManager; the completion callback does nothing.
        MediaManager.playSound("http://dict.youdao.com/dictvoice?type=" + type + "&audio=" + content, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
            }
        });
    }

    private void setDrawbleBounds(Drawable drawble) {
        // The bounds run from the origin to the drawable's minimum width and height.
        drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
    }

    private void setHomeMenuTextDrawableLeft(TextView tv, Drawable drawable) {
        // Null views or drawables are ignored. The call places the icon to the left of the text,
        // and invalidate requests a redraw.
        if (tv != null && drawable != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the video view and releases MediaManager before the activity is torn down by
        // super.onDestroy.
        mPlaybackVideo.clear();
        MediaManager.release();
        super.onDestroy();
    }

    /**
     * Click handler that closes the replay report.
     */
    public void playbackback(View v) {
        finish();
    }
}
