/*
 * Shows a read-only review of a list of questions passed in as a JSON string, one question at a
 * time, with the correct answers already filled in. onCreate parses and numbers the array, then
 * calls chuti, which calls chutiinfo. chutiinfo stamps a start time, fills the header labels,
 * hides every question_view_N container, shows the one matching the question's type id, and calls
 * the public method timu<id> by reflection to build that type's content. questionIndex and the
 * questions array are the shared state: next and previous move the index and rebuild the screen,
 * while redoAll and redoNew pass the whole or filtered array to WorkBasicsActivity. Audio goes
 * through soundsUrl, userWavUrl and rightKeyUrl, which the handlers set and the click methods
 * play.
 */
package com.xy.basics.score;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoardReadOnly;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.xy.basics.workjichu.WorkBasicsActivity;
import com.tt.education.pad.view.GestureView;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers called here but not defined here are inherited: dip2px, toast, pauseAllSounds,
 * playSoundImp, lengthWithoutPunctuation, textAsBitmap, getMaxtTextsize, connectImage, mtypeface,
 * options and dataApp. The view fields are bound in initView. Every timu handler that adds child
 * views first clears its container, so views from the previous question of the same type do not
 * pile up.
 */
public class ErrorInfoActivity extends ParentJichuActivity {

    private ResizableImageView bgImg;
    private TextView lab1;
    private TextView lab2;
    private ImageView lingdang_iv;
    private ImageButton nextBtn;
    private TextView noLab;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private LinearLayout oll5;
    private LinearLayout oll6;
    private GestureView qgv25;
    private ImageButton qib30;
    private ImageButton qib34;
    private ImageButton qib35;
    private ImageButton qib36;
    private ImageButton qib38;
    private ImageButton qib39;
    private ImageButton qib40;
    private ImageButton qib42;
    private ImageView qiv20;
    private ImageView qiv21;
    private ImageView qiv23;
    private ImageView qiv29;
    private ImageView qiv3;
    private ImageView qiv33;
    private ImageView qiv34;
    private ImageView qiv35;
    private ImageView qiv42;
    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;
    private LinearLayout qll21;
    private LinearLayout qll23;
    private LinearLayout qll24;
    private RelativeLayout qll25;
    private LinearLayout qll30;
    private LinearLayout qll31;
    private RelativeLayout qll33;
    private RelativeLayout qll34;
    private RelativeLayout qll35;
    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    private LinearLayout qll43;
    private LinearLayout qll45;
    private LinearLayout qll48;
    private LinearLayout qll5;
    private LinearLayout qll6;
    private RelativeLayout qll8;
    private LinearLayout qrl35;
    private LinearLayout qrl42;
    private TextView qtv28;
    private TextView qtv30;
    private TextView qtv32;
    private TextView qtv4;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_7;
    private RelativeLayout question_view_9;
    private ImageButton rightKeyBtn;
    private TextView subTitleLab;
    private TextView titleLab;
    private TextView totalLab;
    private TextView typeLab;
    private ImageButton userWavBtn;
    private CommonVideoView videoView;

    /**
     * Self reference passed as the Context to every view the handlers create, and used for the
     * resource-name lookups and the reflective handler call in chutiinfo.
     */
    ErrorInfoActivity activity = this;
    //当前题目
    private int questionIndex = 0;

    /**
     * Parsed from the "questions" intent extra in onCreate and changed in place: onCreate adds
     * "no" and chutiinfo adds "beginTime". The arrays that redoAll and redoNew serialize therefore
     * carry those fields. questionIndex is a 0-based index into this array, and next and previous
     * keep it between 0 and length-1.
     */
    private JSONArray questions;

    //题干音频
    private String soundsUrl = "";
    //屏幕宽度
    int screenWidth = 0;
    /**
     * Formats the time written to a question's "beginTime" each time chutiinfo shows it.
     */
    SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Recording URL set by showRecord and played by playUserAnswer. It keeps its old value when a
     * later question has no recording, but chutiinfo hides the button in that case, so the old
     * value cannot be played.
     */
    String userWavUrl = "";
    /**
     * Answer-audio URL set by showRightKey, already changed to .mp3 when the isMI6 rule applies,
     * and played by playRightKeyAnswer.
     */
    String rightKeyUrl = "";
    /**
     * Maps an option's 0-based position to its answer letter: position 0 is "A" and position 2 is
     * "C". The option builders compare wordAnswer with these letters. They therefore handle at
     * most six options, because a seventh would index past this array and throw.
     */
    private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_info_basics);
        // Screen width in pixels is read before any handler runs, because the line, letter-fill
        // and choice layouts size their cells from screenWidth. A 1080-pixel width with four line
        // columns, for example, gives 250-pixel cells.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated. It must also run before chuti, which uses the bound fields.
        initView();
        try {
            Intent intent = getIntent();
            // A missing or malformed extra makes the JSONArray constructor throw. The catch only
            // logs the error, so the screen stays on the unfilled layout with no question shown.
            questions = new JSONArray(intent.getStringExtra("questions"));
            totalLab.setText(questions.length()+"");
            for (int i = 0; i < questions.length(); i++) {
                // A question without a "no" field gets its 1-based position, so the third question
                // gets 3. Existing numbers are kept as they are, and duplicates are not checked.
                if(!((JSONObject) questions.get(i)).has("no") || (((JSONObject) questions.get(i)).get("no")==null))
                    ((JSONObject) questions.get(i)).put("no", i + 1);
            }
            // Shows the first question, since questionIndex starts at 0.
            chuti();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Guard around chutiinfo: it shows the question at questionIndex when the index is in range,
     * and otherwise only stops audio. With an empty array nothing is shown and totalLab reads 0.
     */
    private void chuti() {
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
            return;
        }
    }

    /**
     * Renders the question at questionIndex. The steps run in a fixed order. First audio and video
     * are stopped and the shared buttons hidden. Then every type container is hidden and only the
     * matching one is shown and filled by its handler. Only after that are the recording and
     * answer buttons shown again. As a result, nothing from the previous question stays visible
     * unless the current question brings it back.
     */
    private void chutiinfo() {
        //停止声音
        soundsUrl = "";
        pauseAllSounds();
        videoView.pause();
        JSONObject question = null;

        try {
            //记录答题开始时间
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));

            question = questions.getJSONObject(questionIndex);

            // getJSONObject throws when "busywork" is absent or is not an object. The
            // JSONException catch then ends this method before any label or container is changed.
            JSONObject busywork = question.getJSONObject("busywork");

            //类型：1为看一看，2为玩一玩，3为练一练
            int courseType = busywork.getInt("type");
            // Type values other than 1, 2 and 3 leave typeLab unchanged from the previous
            // question.
            if (courseType == 1) {
                typeLab.setText("看一看");
            } else if (courseType == 2) {
                typeLab.setText("玩一玩");
            } else if (courseType == 3) {
                typeLab.setText("练一练");
            }
            // The has plus isNull pair treats both a missing key and an explicit JSON null as
            // absent, leaving lab2 as it was.
            if (busywork.has("schedule") && !busywork.isNull("schedule")) {
                JSONObject schedule = busywork.getJSONObject("schedule");
                lab2.setText(schedule.getString("name"));
            }

            if (busywork.has("beginTime") && !busywork.isNull("beginTime")) {
                String beginTime = busywork.getString("beginTime");
                // For a string longer than 10 characters, lab1 shows the four characters at
                // indexes 6 through 9 (positions 7 to 10). A value of 10 characters or fewer
                // clears lab1.
                lab1.setText(beginTime.length() > 10 ? beginTime.substring(6, 10) : "");
            }

            // noLab shows the position in this list, not the question's "no" field; index 0 shows
            // 1.
            noLab.setText("" + (questionIndex + 1));
            titleLab.setText(question.getString("name"));
            subTitleLab.setText(question.getString("subName"));


            // Video and both audio buttons start hidden for every question. timu1, timu2, timu8
            // and timu10 show the video again, and the checks further down show the buttons only
            // when the question has the matching audio.
            videoView.setVisibility(View.GONE);
            userWavBtn.setVisibility(View.GONE);
            rightKeyBtn.setVisibility(View.GONE);

            // Looks up containers question_view_1 through question_view_59 by resource name, so
            // the container left visible by the previous question's type is hidden. The null check
            // skips numbers that have no such view.
            for (int i = 1; i < 60; i++) {
                int id = activity.getResources().getIdentifier("question_view_" + i, "id", activity.getPackageName());
                if (findViewById(id) != null) {
                    findViewById(id).setVisibility(View.GONE);
                }
            }
            // The type id selects both the container to show and the handler to call. For id 21
            // these are the view named question_view_21 and the method timu21.
            int questionTypeId = question.getJSONObject("questionType").getInt("id");
            int id = activity.getResources().getIdentifier("question_view_" + questionTypeId, "id", activity.getPackageName());
            if (findViewById(id) != null) {
                findViewById(id).setVisibility(View.VISIBLE);
            }
            Log.e("***", "timu" + questionTypeId);
            // getMethod finds only public methods, so each handler must stay public and take no
            // arguments. An id with no handler throws NoSuchMethodException, and an exception that
            // escapes a handler arrives wrapped in InvocationTargetException. Both are caught
            // below, which skips the recording and answer buttons and leaves nextBtn unchanged.
            activity.getClass().getMethod("timu" + questionTypeId).invoke(activity);
            // An empty answerWavName means there is no recording, so the recording button stays
            // hidden.
            if (question.has("answerWavName") && !question.getString("answerWavName").isEmpty())
                showRecord(question.getString("answerWavName"));
            // For a JSON null, org.json's getString returns the text "null", so this test treats a
            // null soundAnswer like a missing one and falls through to the sounds array. A
            // soundAnswer that is present but not an object makes getJSONObject throw, and the
            // JSONException catch ends the method.
            if (question.has("soundAnswer") && !question.getString("soundAnswer").equals("null")) {
                JSONObject sounds = question.getJSONObject("soundAnswer");
                if (sounds.has("oss") && !sounds.getString("oss").isEmpty()) {
                    showRightKey(sounds.getString("oss"));
                }
            } else if (question.has("sounds")) {
                JSONArray soundsArray = question.getJSONArray("sounds");
                if (soundsArray.length() > 0) {
                    JSONObject sounds = soundsArray.getJSONObject(0);
                    if (sounds.has("oss") && !sounds.getString("oss").isEmpty()) {
                        showRightKey(sounds.getString("oss"));
                    }
                }

            }
            // Reached only when the handler call and every JSON read above succeeded.
            nextBtn.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    //控制录音显示
    public void showRecord(String wavUrl) {
        // bringToFront moves the button to the end of its parent's child order, so it draws over
        // its siblings and gets touches before them.
        userWavBtn.setVisibility(View.VISIBLE);
        userWavBtn.bringToFront();
        userWavUrl = wavUrl;
    }
    //控制标准答案显示

    public void showRightKey(String wavUrl) {
        rightKeyBtn.setVisibility(View.VISIBLE);
        rightKeyBtn.bringToFront();
        // On devices flagged by dataApp.isMI6, URLs that start with "http" are switched from .wav
        // to .mp3, so a remote file a.wav is played as a.mp3. Local paths, and all paths on other
        // devices, are kept as given. String.replace changes every ".wav" in the string, not only
        // the extension.
        if (wavUrl.indexOf("http") == 0 && dataApp.isMI6) {
            rightKeyUrl = wavUrl.replace(".wav", ".mp3");
        } else {
            rightKeyUrl = wavUrl;
        }
    }

    public void playRightKeyAnswer(View view) {
        // Other audio and the video are stopped first so only one source plays. playSound applies
        // the same .wav to .mp3 rule, which leaves an already converted rightKeyUrl unchanged.
        pauseAllSounds();
        videoView.pause();
        try {
            playSound(rightKeyUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playUserAnswer(View view) {
        pauseAllSounds();
        videoView.pause();
        try {
            // For a remote recording on an isMI6 device this returns without playing anything,
            // whereas the answer audio is converted instead. Every other recording URL goes
            // straight to playSoundImp without conversion.
            if(userWavUrl.indexOf("http") == 0 && dataApp.isMI6)
                return;
            playSoundImp(userWavUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playSound(String url) {
        // All playback in this class except the user's recording passes through here, so title
        // audio, option audio and answer audio all follow the same isMI6 rule.
        if (url.indexOf("http") == 0 && dataApp.isMI6) {
            url = url.replace(".wav", ".mp3");
        }
        playSoundImp(url);
    }

    /**
     * 跳到下一题 *
     */
    public void next(View view) {
        // Audio is stopped and the video cleared before the index moves. On the last question the
        // index stays where it is and only a toast appears.
        pauseAllSounds();
        videoView.clear();
        // The length()-1 bound keeps questionIndex at or below the last index. With an empty array
        // the bound is -1, so the index never moves.
        if (questionIndex < questions.length() - 1) {
            questionIndex++;
            chuti();
        } else {
            toast("已经是最后一题了");
        }
    }

    /**
     * 跳到上一题 *
     */
    public void previous(View view) {
        // Mirror of next: stops audio and clears the video, then steps back unless the current
        // question is the first one.
        pauseAllSounds();
        videoView.clear();
        if (questionIndex > 0) {
            questionIndex--;
            chuti();
        } else {
            toast("已经是第一题了");
        }
    }

    /**
     * 全部重做 *
     */
    public void redoAll(View view) {
        // Sends the whole list, including the "no" and "beginTime" fields added in this activity,
        // with showScore set to true.
        toWork(questions, true);
    }

    /**
     * 只做新错题 *
     */
    public void redoNew(View view) {
        try {
            // Collects only questions whose isNew is true, and a missing isNew counts as not new.
            // getBoolean throws for a value that is neither a boolean nor a "true" or "false"
            // string; the catch then logs it and no redo starts.
            JSONArray newQuestions = new JSONArray();
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                if (question.has("isNew") && question.getBoolean("isNew")) {
                    newQuestions.put(question);
                }
            }
            // With no new questions, a toast is shown and no activity is started.
            if (newQuestions.length() == 0) {
                toast("本月无错题");
                return;
            }
            toWork(newQuestions, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重做题目 *
     */
    public void toWork(JSONArray newQuestions, boolean showScore) {
        // The array is serialized back to a string, so WorkBasicsActivity parses its own copy and
        // changes made there do not reach this activity's questions. workTypeStatus is always 3
        // from this screen, and showScore comes from the caller.
        Intent intent = new Intent(activity, WorkBasicsActivity.class);
        intent.putExtra("questions", newQuestions.toString());
        intent.putExtra("showScore", showScore);
        intent.putExtra("workTypeStatus", 3);
        startActivity(intent);
    }
    /**
     * Video-only question: plays videoTitle.oss and applies the larger player size. A missing
     * videoTitle throws before start, so the player stays hidden as chutiinfo left it.
     */
    public void timu1() {//视频
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as timu1, with the same larger player size.
     */
    public void timu2() {//视频-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads photoTitle.oss into qiv3 through the shared ImageLoader, using the inherited display
     * options.
     */
    public void timu3() {//图片
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Titles of ten characters or fewer are centered at size 28, converted by dip2px and then
     * passed to setTextSize. Every longer title is start-aligned at size 16, on both sides of the
     * punctuation test.
     */
    public void timu4() {//单词题干-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            } else if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            } else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            }
            qtv4.setText(wordTitle);
            qtv4.setTextColor(Color.BLACK);
            // INVISIBLE hides the bell but keeps its space in the layout, while GONE also removes
            // the space. Which one applies depends on whether subName contains the marker text
            // quoted in the test.
            if (question.getString("subName").indexOf("（字母声）") != -1) {
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                lingdang_iv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isNull is true for both a missing and a JSON-null soundTitle, so title audio is stored and
     * auto-played only when present. options is a ☆-separated list of words, and wordAnswer is the
     * letter of the correct one, as addWordOption expects.
     */
    public void timu5() {//单词题干+选项(单词选项)-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");

                playSounds(null);
            }
            String[] wordOptions = question.getString("options").split("☆");
            String wordAnswer = question.getString("wordAnswer");
            addWordOption(qll5, oll5, wordOptions, wordAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as timu5, except that each ☆-separated option is an image URL, laid out by
     * addPhotoOption.
     */
    public void timu6() {//图片题干+选项（胶片）-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            String[] wordOptions = question.getString("options").split("☆");
            String wordAnswer = question.getString("wordAnswer");
            addPhotoOption(qll6, oll6, wordOptions, wordAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-only line-matching question. lineOptions holds pairs separated by ☆, each written as
     * "left★right" or "left★right★audio". Every left and right box gets a 1-based number tag, 1
     * and 2 for the first pair and 3 and 4 for the second. answerBtns lists "tag★tag" pairs, and
     * each pair is drawn as a line between the two boxes' centers.
     */
    public void timu7() { //连线1 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_7.removeAllViews();
            String[] lineQuestions = question.getString("lineOptions").split("☆");
            // At least four columns are assumed when sizing cells. On a 1080-pixel screen with
            // three pairs, column is 4 and playBtnWidth is 1080/4-20 = 250. With six pairs it is
            // 1080/6-20 = 160.
            int column = lineQuestions.length > 4 ? lineQuestions.length : 4;
            int playBtnWidth = screenWidth / column - 20;
            List<ImageButton> imageButtons = new ArrayList<>();
            List<TextView> textViews = new ArrayList<>();
            List<CGRect> cgRects = new ArrayList<>();

            int j = 0;
            for (int i = 0; i < lineQuestions.length; i++) {
                String lineQuestion = lineQuestions[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                float xpianyiliang = 1F;
                // (screenWidth-20)/3 is integer division done before the float conversion, so
                // 1060/3 gives 353. A pair with an audio field switches to quarters and an offset
                // of 2. The right box's left margin is (xpianyiliang+1)*dengfeng - playBtnWidth/2.
                // With 250-pixel cells that is 2*353-125 = 581 without audio and 3*265-125 = 670
                // with audio.
                float dengfeng = (screenWidth - 20) / 3;
                if (lineQuestionOps.length == 3) {
                    xpianyiliang = 2F;
                    dengfeng = (screenWidth - 20) / 4;
                    //添加播放出题音按钮
                    ImageButton playBtn = new ImageButton(activity);
                    // The audio URL is stored as the button's tag, so the click listener reads the
                    // URL from the tapped view and passes it to playSound.
                    playBtn.setTag(lineQuestionOps[2]);
                    playBtn.setImageResource(R.mipmap.exercise_listen_basics);
                    playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString()); //播放播放器对象的音频
                        }
                    });
                    RelativeLayout.LayoutParams paramsImgB = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                    // j counts the boxes placed so far, and j/2 is the row. Before a pair's left
                    // box j is even, so with 250-pixel cells row 0 has top 0 and row 1 has top
                    // (250+20)*1 = 270.
                    paramsImgB.setMargins(0, (int) ((playBtnWidth + 20.0) * (j / 2)), 0, 0);
                    playBtn.setLayoutParams(paramsImgB);
                    question_view_7.addView(playBtn);
                    imageButtons.add(playBtn);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params.setMargins((playBtnWidth + 20), (int) ((playBtnWidth + 20.0) * (j / 2)), 0, 0);
                TextView textView1 = new TextView(activity);
                textView1.setLayoutParams(params);
                textView1.setText(lineQuestionOps[0]);
                textView1.setTextColor(Color.GRAY);
                textView1.setTypeface(mtypeface);
                textView1.setGravity(Gravity.CENTER);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // This ++j gives left boxes tags 1, 3, 5 and so on, and the second ++j further
                // down gives right boxes 2, 4, 6. answerBtns refers to boxes by these numbers.
                textView1.setTag(++j);
                textView1.setBackgroundResource(R.drawable.yuanjiao);
                textViews.add(textView1);
                question_view_7.addView(textView1);
                cgRects.add(new CGRect(playBtnWidth + 20, (int) ((playBtnWidth + 20.0) * ((j - 1) / 2)), playBtnWidth, playBtnWidth, textView1));

                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params4.setMargins((int) ((xpianyiliang + 1) * dengfeng - playBtnWidth / 2), (int) ((playBtnWidth + 20.0) * (j / 2)), 0, 0);
                TextView textView2 = new TextView(activity);
                textView2.setText(lineQuestionOps[1]);
                textView2.setGravity(Gravity.CENTER);
                textView2.setLayoutParams(params4);
                textView2.setTextColor(Color.GRAY);
                textView2.setTypeface(mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                textView2.setTag(++j);
                textViews.add(textView2);
                textView2.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(textView2);
                cgRects.add(new CGRect((xpianyiliang + 1) * dengfeng - playBtnWidth / 2, (int) ((playBtnWidth + 20.0) * ((j - 1) / 2)), playBtnWidth, playBtnWidth, textView2));
            }
            ArrayList<Point[]> lines = new ArrayList<>();
            String[] answerBtn = question.getString("answerBtns").split("☆");
            for (int i = 0; i < answerBtn.length; i++) {
                String lineQuestion = answerBtn[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                View textView1 = null, textView2 = null;
                // Tags are Integers, so they are compared as strings with the answer text. An
                // answer pair whose tag matches no box is skipped without drawing.
                for (TextView rect : textViews) {
                    if (rect.getTag().toString().equals(lineQuestionOps[0]))
                        textView1 = rect;
                    if (rect.getTag().toString().equals(lineQuestionOps[1]))
                        textView2 = rect;
                }

                if (textView1 != null && textView2 != null) {
                    Point[] point = new Point[2];
                    RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) textView1.getLayoutParams();
                    // Line endpoints are box centers computed from the layout params rather than
                    // measured positions, so they are valid before layout runs. For example, the
                    // left box of the second pair sits at margins 270,270 with a 250-pixel size
                    // and is centered at 395,395.
                    point[0] = new Point(
                            p1.leftMargin + p1.width / 2,
                            p1.topMargin + p1.height / 2);
                    RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
                    point[1] = new Point(
                            p2.leftMargin + p2.width / 2,
                            p2.topMargin + p2.height / 2);

                    lines.add(point);
                }

            }
            // The overlay fills the container and is added after the boxes, so the lines draw over
            // them. The play buttons are then brought to front so they stay above the overlay and
            // keep receiving taps.
            LineBoardReadOnly lineBoardReadOnly = new LineBoardReadOnly(activity);
            lineBoardReadOnly.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            question_view_7.addView(lineBoardReadOnly);
            lineBoardReadOnly.drawWrrorLine(lines);
            for (ImageButton iv : imageButtons) {
                iv.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thumbnail strip for a question whose photos and videos arrays run in parallel: thumbnail i
     * shows photos[i] and plays videos[i]. Nothing is built unless both arrays have the same
     * length and it is greater than zero.
     */
    public void timu8() {//图片+视频+有声
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            JSONArray photos = question.getJSONArray("photos");
            JSONArray videos = question.getJSONArray("videos");
            if (photos.length() == videos.length() && photos.length() > 0) {
                // Thumbnail size splits the width into column*2+2 parts, with at least three
                // columns. Two videos on 1080 pixels give 1080/8 = 135 pixels, and five give
                // 1080/12 = 90.
                int column = videos.length() < 3 ? 3 : videos.length();
                int width = screenWidth / (column * 2 + 2);
                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                    layoutParams.setMargins((width + dip2px(activity, 30)) * i, 0, 0, 0);
                    ImageButton ib = new ImageButton(activity);
                    ib.setPadding(dip2px(activity, 2), dip2px(activity, 2), dip2px(activity, 2), dip2px(activity, 2));
                    ib.setLayoutParams(layoutParams);
                    ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first thumbnail starts highlighted because its video is started further
                    // down in the same loop.
                    if (i == 0)
                        ib.setBackgroundResource(R.drawable.border_orange);
                    else
                        ib.setBackgroundResource(R.drawable.border_orange1);
                    // The tag packs the index and the video URL as "i☆url", and the listener
                    // splits it and plays part 1. A video URL that itself contained ☆ would be cut
                    // at that character.
                    ib.setTag(i + "☆" + videos.getJSONObject(i).getString("oss"));
                    String photo = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(photo, ib, options, null);
                    // tabIndex captures i for the listener, which uses it to pick the matching
                    // entry of sounds for the answer button. Tapping a thumbnail with no matching
                    // entry keeps the previous answer audio.
                    final int tabIndex = i;
                    ib.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] tab = v.getTag().toString().split("☆");
                            videoView.start(tab[1]);
                            // Resetting every child's border before highlighting the tapped one
                            // leaves exactly one thumbnail highlighted.
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                View child = qll8.getChildAt(j);
                                child.setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                            //获取播放视频对应的音频
                            try {
                                JSONArray sounds = question.getJSONArray("sounds");
                                if (sounds.length() > tabIndex) {
                                    JSONObject tmp = sounds.getJSONObject(tabIndex);
                                    if (tmp.has("oss") && !tmp.getString("oss").isEmpty()) {
                                        showRightKey(tmp.getString("oss"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(ib);
                }
                // Uses the smaller, lower player so the thumbnail strip has room above it.
                videoViewLayoutParams2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills fixed layout slots by resource name. Option k (1-based) writes its text and tag into
     * qtv(830+k) and the "text--tag" pair into qtv(810+k), so the second option goes to qtv832 and
     * qtv812. Each option is written as "text★tag", and slots beyond the last option keep whatever
     * the layout gave them.
     */
    public void timu9() { //图片+人读2个 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String options = question.getString("options");
            String wordAnswer = question.getString("wordAnswer");
            int index = 1;
            String[] optins = options.split("☆");
            for (int i = 0, j = optins.length; i < j; i++) {
                String optin = optins[i];
                String[] Option = optin.split("★");
                int k = index + 830;
                int id = getResources().getIdentifier("qtv" + k, "id", getPackageName());
                if (question_view_9.findViewById(id) != null) {
                    TextView textView = (TextView) question_view_9.findViewById(id);
                    textView.setText(Option[0]);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(mtypeface);
                    textView.setTag(Option[1]);
                }
                int idd = getResources().getIdentifier("qtv" + (index + 810), "id", getPackageName());
                if (question_view_9.findViewById(idd) != null) {
                    TextView textView1 = (TextView) question_view_9.findViewById(idd);
                    textView1.setTextColor(Color.BLACK);
                    textView1.setTypeface(mtypeface);
                    textView1.setText(Option[0] + "--" + Option[1]);
                }
                index++;
            }
            int first = 1;

            // Checks all five slots, qig801 to qig805, against the tags of qtv831 to qtv835. The
            // slot whose tag equals wordAnswer shows the mipmap named "book" plus that answer, for
            // example bookgreen when the answer is green. Every other slot shows the plain book
            // image. selectColor repeats the same check for a tapped color.
            for (int i = first; i <= 5; i++) {
                int ig = i + 800;
                int id = getResources().getIdentifier("qig" + ig, "id", getPackageName());
                int idStr = getResources().getIdentifier("qtv" + (i + 830), "id", getPackageName());
                ImageView imageView = (ImageView) findViewById(id);
                TextView textView = (TextView) findViewById(idStr);
                if (textView.getTag().toString().equals(wordAnswer)) {
                    imageView.setImageResource(getResources().getIdentifier("book" + wordAnswer, "mipmap", getPackageName()));
                } else {
                    imageView.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
                }
            }
            // Auto-plays the title audio once the slots are filled.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as timu1: plays the title video at the larger player size.
     */
    public void timu10() {//人听
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title audio plus an optional picture in qiv20, with no options.
     */
    public void timu20() {//音频+无选项
        try {
            final JSONObject question = questions.getJSONObject(questionIndex);
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title audio and picture, then a row of image options with the correct one marked.
     */
    public void timu21() {//音频+图片选项-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }
            String[] photoOptions = question.getString("options").split("☆");
            String wordAnswer = question.getString("wordAnswer");
            addPhotoOption(qll21, oll21, photoOptions, wordAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores and plays the title audio; the layout container holds the rest.
     */
    public void timu22() { //音频 无选项-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title audio and picture, then a row of word options with the correct one marked.
     */
    public void timu23() {//音频+单词选项-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }
            String[] wordOptions = question.getString("options").split("☆");
            String wordAnswer = question.getString("wordAnswer");
            addWordOption(qll23, oll23, wordOptions, wordAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * wordTitle and wordAnswer are parallel ☆ lists. Line n shows answer n in green over a "(   )"
     * bracket, followed by the title text indented 50 dip. An answer list shorter than the title
     * list throws at the missing index, and the catch ends the build with only the lines added so
     * far.
     */
    public void timu24() {//单词题头 分词打印 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll24.removeAllViews();
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            String[] wordTitles = wordTitle.split("☆");
            String[] wordAnswers = wordAnswer.split("☆");
            int indexAnswer = 0;
            int tz = dip2px(activity, 11);
            LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (String aWordTitle : wordTitles) {
                RelativeLayout layoutTitle = new RelativeLayout(activity);
                layoutTitle.setLayoutParams(LLParams);
                RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //("添加答案");
                TextView top = new TextView(activity);
                RLParams.topMargin = dip2px(activity, 8);
                top.setLayoutParams(RLParams);
                // The answer and the bracket are both placed at the row's top left. The answer is
                // shifted by two leading spaces and an 8 dip top margin, so it sits over the
                // bracket.
                top.setText("  " + wordAnswers[indexAnswer]);
                top.setTextColor(Color.GREEN);
                top.setTypeface(mtypeface);
                top.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                top.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(top);
                //添加小括号
                RelativeLayout.LayoutParams RLParams2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView topInKuohao = new TextView(activity);
                topInKuohao.setLayoutParams(RLParams2);
                topInKuohao.setText("(" + "   " + ")");
                topInKuohao.setTextColor(Color.BLACK);
                topInKuohao.setTypeface(mtypeface);
                topInKuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                topInKuohao.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(topInKuohao);
                RelativeLayout.LayoutParams RLParams3 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //添加题头
                TextView wordTitleText = new TextView(activity);
                wordTitleText.setLayoutParams(RLParams3);
                // The 50 dip left padding makes the title start after the bracket rather than
                // under it.
                wordTitleText.setPadding(dip2px(activity, 50), 0, 0, 0);
                wordTitleText.setText(aWordTitle);
                wordTitleText.setSingleLine(false);
                wordTitleText.setTextColor(Color.BLACK);
                wordTitleText.setTypeface(mtypeface);
                wordTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                wordTitleText.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(wordTitleText);
                qll24.addView(layoutTitle);
                indexAnswer++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one cell per character of wordTitle, each screenWidth/9 wide and placed (width+2
     * dip)*i from the left, so cells are 120 pixels on a 1080 screen. Each underscore is a blank
     * that takes the next character of wordAnswer through zt: "c_t" with answer "a" shows c, an
     * underlined a, then t. Blanks beyond the answer's length stay empty.
     */
    public void timu25() {//字母填空 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qll25.removeAllViews();
            int width = screenWidth / 9;
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            int zt = 0;
            int padding = dip2px(activity, 14);
            for (int i = 0; i < wordTitle.length(); i++) {
                String temp = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((width + dip2px(activity, 2)) * i, 0, 0, 0);
                if (temp.equals("_")) {
                    TextView button = new TextView(activity);
                    button.setLayoutParams(params);
                    button.setBackgroundResource(R.drawable.border_bottom_black);
                    if (wordAnswer.length() > zt) {
                        button.setText(String.valueOf(wordAnswer.charAt(zt)));
                    }
                    zt++;
                    button.setGravity(Gravity.CENTER);
                    button.setAllCaps(false);
                    button.setTextColor(Color.BLACK);
                    // The "999" tag marks blank cells so they can be told apart from fixed
                    // letters.
                    button.setTag("999");
                    button.setTypeface(mtypeface);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, padding);
                    qll25.addView(button);
                } else {
                    TextView button = new TextView(activity);
                    button.setLayoutParams(params);
                    button.setText(temp);
                    button.setGravity(Gravity.CENTER);
                    button.setTypeface(mtypeface);
                    button.setBackgroundColor(Color.TRANSPARENT);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, padding);
                    button.setTextColor(Color.BLACK);
                    qll25.addView(button);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like timu7, but either box may be an image. A side whose text contains ".jpg" becomes an
     * ImageButton loaded from that URL, and any other side becomes a TextView. Tags still run 1
     * and 2 for the first pair and 3 and 4 for the second, so answerBtns means the same as in
     * timu7.
     */
    public void timu26() { //连线2 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();
            String[] lineQuestions = question.getString("lineOptions").split("☆");
            int column = lineQuestions.length > 4 ? lineQuestions.length : 4;
            int playBtnWidth = screenWidth / column - 20;
            List<ImageButton> imageButtons = new ArrayList<>();
            List<View> textViews = new ArrayList<>();
            List<CGRect> cgRects = new ArrayList<>();

            int j = 0;
            for (int i = 0; i < lineQuestions.length; i++) {
                String lineQuestion = lineQuestions[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                float xpianyiliang = 1F;
                float dengfeng = (screenWidth - 20) / 3;
                if (lineQuestionOps.length == 3) {
                    xpianyiliang = 2F;
                    dengfeng = (screenWidth - 20) / 4;
                    //添加播放出题音按钮
                    RelativeLayout.LayoutParams paramsImgB = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                    ImageButton playBtn = new ImageButton(activity);
                    // Play buttons here sit 8 dip from the left, and their rows are spaced by 7
                    // dip plus the cell width instead of the 20 pixels used for the boxes.
                    paramsImgB.setMargins(dip2px(activity, 8), (dip2px(activity, 7) + playBtnWidth) * (j / 2), 0, 0);
                    playBtn.setLayoutParams(paramsImgB);
                    playBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    playBtn.setTag(lineQuestionOps[2]);
                    playBtn.setImageResource(R.mipmap.exercise_listen_basics);
                    playBtn.setBackgroundColor(Color.TRANSPARENT);
                    playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(playBtn);
                    imageButtons.add(playBtn);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params.setMargins((playBtnWidth + 20), (int) ((playBtnWidth + 20.0) * (j / 2)), 0, 0);
                if (lineQuestionOps[0].contains(".jpg")) {
                    ImageButton iv = new ImageButton(activity);
                    iv.setLayoutParams(params);
                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iv.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(lineQuestionOps[0], iv, options, null);
                    iv.setTag(++j);
                    textViews.add(iv);
                    question_view_26.addView(iv);
                    cgRects.add(new CGRect(playBtnWidth + 20, (int) ((playBtnWidth + 20.0) * ((j - 1) / 2)), playBtnWidth, playBtnWidth, iv));
                } else {
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2px(activity, 65), dip2px(activity, 65));
                    // A text left box is a fixed 65 dip square, offset 30 dip right of the cell
                    // and 15 dip down, and its rows are spaced by playBtnWidth without the
                    // 20-pixel gap. Line endpoints are read from these params, so lines meet the
                    // center of this smaller box.
                    params1.setMargins(dip2px(activity, 30) + playBtnWidth, (j / 2) * playBtnWidth + dip2px(activity, 15), 0, 0);
                    TextView textView1 = new TextView(activity);
                    textView1.setLayoutParams(params1);
                    textView1.setText(lineQuestionOps[0]);
                    textView1.setTextColor(Color.GRAY);
                    textView1.setTypeface(mtypeface);
                    textView1.setGravity(Gravity.CENTER);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 13));
                    textView1.setTag(++j);
                    textViews.add(textView1);
                    textView1.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView1);
                    cgRects.add(new CGRect(playBtnWidth + 20, (int) ((playBtnWidth + 20.0) * ((j - 1) / 2)), playBtnWidth, playBtnWidth, textView1));
                }


                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params4.setMargins((int) ((xpianyiliang + 1) * dengfeng - playBtnWidth / 2), (int) ((playBtnWidth + 20.0) * (j / 2)), 0, 0);
                if (lineQuestionOps[1].contains(".jpg")) {
                    ImageButton iv = new ImageButton(activity);
                    iv.setBackgroundColor(Color.TRANSPARENT);
                    iv.setLayoutParams(params4);
                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(lineQuestionOps[1], iv, options, null);
                    iv.setTag(++j);
                    textViews.add(iv);
                    question_view_26.addView(iv);
                    cgRects.add(new CGRect((xpianyiliang + 1) * dengfeng - playBtnWidth / 2, (int) ((playBtnWidth + 20.0) * ((j - 1) / 2)), playBtnWidth, playBtnWidth, iv));
                } else {
                    TextView textView2 = new TextView(activity);
                    textView2.setText(lineQuestionOps[1]);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setLayoutParams(params4);
                    textView2.setTextColor(Color.GRAY);
                    textView2.setTypeface(mtypeface);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                    textView2.setTag(++j);
                    textViews.add(textView2);
                    textView2.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView2);
                    cgRects.add(new CGRect((xpianyiliang + 1) * dengfeng - playBtnWidth / 2, (int) ((playBtnWidth + 20.0) * ((j - 1) / 2)), playBtnWidth, playBtnWidth, textView2));
                }
            }
            ArrayList<Point[]> lines = new ArrayList<>();
            String[] answerBtn = question.getString("answerBtns").split("☆");
            for (int i = 0; i < answerBtn.length; i++) {
                String lineQuestion = answerBtn[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                View textView1 = null, textView2 = null;
                for (View rect : textViews) {
                    if (rect.getTag().toString().equals(lineQuestionOps[0]))
                        textView1 = rect;
                    if (rect.getTag().toString().equals(lineQuestionOps[1]))
                        textView2 = rect;
                }

                if (textView1 != null && textView2 != null) {
                    Point[] point = new Point[2];
                    RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) textView1.getLayoutParams();
                    point[0] = new Point(
                            p1.leftMargin + p1.width / 2,
                            p1.topMargin + p1.height / 2);
                    RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
                    point[1] = new Point(
                            p2.leftMargin + p2.width / 2,
                            p2.topMargin + p2.height / 2);

                    lines.add(point);
                }
            }
            LineBoardReadOnly lineBoardReadOnly = new LineBoardReadOnly(activity);
            lineBoardReadOnly.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            question_view_26.addView(lineBoardReadOnly);
            lineBoardReadOnly.drawWrrorLine(lines);
            for (ImageButton iv : imageButtons) {
                iv.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image-only matching. A box is created only for a side whose text contains ".jpg"; a side
     * without it adds no view, but the numbering still advances. The right box of pair n therefore
     * always has tag 2n, and an answer that refers to a skipped side draws no line.
     */
    public void timu27() { //连线3 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String[] lineQuestions = question.getString("lineOptions").split("☆");
            int column = lineQuestions.length > 4 ? lineQuestions.length : 4;
            int playBtnWidth = screenWidth / column - 20;
            List<ImageButton> imageButtons = new ArrayList<>();
            List<View> textViews = new ArrayList<>();
            List<CGRect> cgRects = new ArrayList<>();

            int j = 0;
            for (int i = 0; i < lineQuestions.length; i++) {
                String lineQuestion = lineQuestions[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                float xpianyiliang = 1F;
                float dengfeng = (screenWidth - 20) / 3;
                if (lineQuestionOps.length == 3) {
                    xpianyiliang = 2F;
                    dengfeng = (screenWidth - 20) / 4;
                    //添加播放出题音按钮
                    RelativeLayout.LayoutParams paramsImgB = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                    ImageButton playBtn = new ImageButton(activity);
                    paramsImgB.setMargins(dip2px(activity, 8), (dip2px(activity, 7) + playBtnWidth) * (j / 2), 0, 0);
                    playBtn.setLayoutParams(paramsImgB);
                    playBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    playBtn.setTag(lineQuestionOps[2]);
                    playBtn.setImageResource(R.mipmap.exercise_listen_basics);
                    playBtn.setBackgroundColor(Color.TRANSPARENT);
                    playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_27.addView(playBtn);
                    imageButtons.add(playBtn);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params.setMargins((playBtnWidth + 20), (int) ((playBtnWidth + 20.0) * (j / 2)), 0, 0);
                if (lineQuestionOps[0].contains(".jpg")) {
                    ImageButton iv = new ImageButton(activity);
                    iv.setLayoutParams(params);
                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iv.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(lineQuestionOps[0], iv, options, null);
                    // Tag j+1 here and the ++j in the right box's margin give the same numbering
                    // as timu7. With j at 0 the left box gets 1, j becomes 1 and the right box
                    // gets 2, and the j++ at the end of the loop makes the next left box 3.
                    iv.setTag(j + 1);

                    textViews.add(iv);
                    question_view_27.addView(iv);
                    cgRects.add(new CGRect(playBtnWidth + 20, (int) ((playBtnWidth + 20.0) * (j / 2)), playBtnWidth, playBtnWidth, iv));
                }


                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                // ++j/2 means (++j)/2, so the right box stays on its left box's row: j goes from 0
                // to 1, and 1/2 is 0.
                params4.setMargins((int) ((xpianyiliang + 1) * dengfeng - playBtnWidth / 2), (int) ((playBtnWidth + 20.0) * (++j / 2)), 0, 0);
                if (lineQuestionOps[1].contains(".jpg")) {
                    ImageButton iv = new ImageButton(activity);
                    iv.setBackgroundColor(Color.TRANSPARENT);
                    iv.setLayoutParams(params4);
                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(lineQuestionOps[1], iv, options, null);
                    iv.setTag(j + 1);

                    textViews.add(iv);
                    question_view_27.addView(iv);
                    cgRects.add(new CGRect((xpianyiliang + 1) * dengfeng - playBtnWidth / 2, (int) ((playBtnWidth + 20.0) * (j / 2)), playBtnWidth, playBtnWidth, iv));
                }
                j++;
            }
            ArrayList<Point[]> lines = new ArrayList<>();
            String[] answerBtn = question.getString("answerBtns").split("☆");
            for (int i = 0; i < answerBtn.length; i++) {
                String lineQuestion = answerBtn[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                View textView1 = null, textView2 = null;
                for (View rect : textViews) {
                    if (rect.getTag().toString().equals(lineQuestionOps[0]))
                        textView1 = rect;
                    if (rect.getTag().toString().equals(lineQuestionOps[1]))
                        textView2 = rect;
                }

                if (textView1 != null && textView2 != null) {
                    Point[] point = new Point[2];
                    RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) textView1.getLayoutParams();
                    point[0] = new Point(
                            p1.leftMargin + p1.width / 2,
                            p1.topMargin + p1.height / 2);
                    RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
                    point[1] = new Point(
                            p2.leftMargin + p2.width / 2,
                            p2.topMargin + p2.height / 2);

                    lines.add(point);
                }
            }
            LineBoardReadOnly lineBoardReadOnly = new LineBoardReadOnly(activity);
            lineBoardReadOnly.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            question_view_27.addView(lineBoardReadOnly);
            lineBoardReadOnly.drawWrrorLine(lines);
            for (ImageButton iv : imageButtons) {
                iv.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text-only question. Titles of ten characters or fewer are centered at size 28, and every
     * longer title is start-aligned at size 14. Title audio plays after the text is set.
     */
    public void timu28() {//文本

        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            } else if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv28.setTextSize(dip2px(activity, 14));
            } else {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv28.setTextSize(dip2px(activity, 14));
            }
            qtv28.setText(wordTitle);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the title as a green bitmap with the inherited textAsBitmap and shows it in qiv29
     * rather than in a TextView.
     */
    public void timu29() {//文本--图片形式--kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String qtv = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qiv29.setImageBitmap(textAsBitmap(null, qtv, Color.GREEN));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title audio first, then the sized title text, then a row of word options with the correct
     * letter marked.
     */
    public void timu30() { //文本+单词-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qtv30.setTypeface(mtypeface);
            String qtv = question.getString("wordTitle");
            if (qtv.length() <= 10) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(dip2px(activity, 28));
            } else if (qtv.length() > lengthWithoutPunctuation(qtv)) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 16));
            } else {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 16));
            }
            qtv30.setText(qtv);
            String[] wordOptions = question.getString("options").split("☆");
            String wordAnswer = question.getString("wordAnswer");
            addWordOption(qll30, oll30, wordOptions, wordAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same line builder as timu24, but the title indent follows the bracket's actual text size.
     * getTextSize returns pixels, so a 40-pixel bracket text gives a 56-pixel indent (40*1.4).
     */
    public void timu31() {//文本-字母填空-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");
            int indexAnswer = 0;
            int tz = dip2px(activity, 11);
            LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (String aWordTitle : wordTitles) {
                RelativeLayout layoutTitle = new RelativeLayout(activity);
                layoutTitle.setLayoutParams(LLParams);
                RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //("添加答案");
                RLParams.topMargin = dip2px(activity, 8);
                TextView top = new TextView(activity);
                top.setLayoutParams(RLParams);
                top.setText("  " + wordAnswers[indexAnswer]);
                top.setTextColor(Color.GREEN);
                top.setTypeface(mtypeface);
                top.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                top.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(top);
                //添加小括号
                RelativeLayout.LayoutParams RLParams2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView topInKuohao = new TextView(activity);
                topInKuohao.setLayoutParams(RLParams2);
                topInKuohao.setText("(" + "   " + ")");
                topInKuohao.setTextColor(Color.BLACK);
                topInKuohao.setTypeface(mtypeface);
                topInKuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                topInKuohao.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(topInKuohao);
                float textSize = topInKuohao.getTextSize();
                RelativeLayout.LayoutParams RLParams3 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //添加题头
                TextView wordTitleText = new TextView(activity);
                wordTitleText.setLayoutParams(RLParams3);
                wordTitleText.setPadding((int) (textSize * 1.4), 0, 0, 0);
                wordTitleText.setText(aWordTitle);
                wordTitleText.setSingleLine(false);
                wordTitleText.setTextColor(Color.BLACK);
                wordTitleText.setTypeface(mtypeface);
                wordTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                wordTitleText.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(wordTitleText);
                qll31.addView(layoutTitle);
                indexAnswer++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title text only, using the same ten-character rule as timu4, with no audio.
     */
    public void timu32() {//文本line-break自动换行 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String qtv = question.getString("wordTitle");
            if (qtv.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            } else if (qtv.length() > lengthWithoutPunctuation(qtv)) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 16));
            } else {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 16));
            }
            qtv32.setText(qtv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Letter-fill as in timu25, with a title picture and no audio. The cells here keep the default
     * typeface, unlike timu25 and timu34.
     */
    public void timu33() {//图片+单词填空-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv33, options, null);
            }
            qll33.removeAllViews();
            int width = screenWidth / 9;
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            int zt = 0;
            for (int i = 0; i < wordTitle.length(); i++) {
                String temp = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Cells are laid out in one row with no wrapping, so the tenth cell starts
                // 9*(width+2 dip) from the left, which is past the screen width.
                params.setMargins((width + dip2px(activity, 2)) * i, 0, 0, 0);
                int padding = dip2px(activity, 13);
                if (temp.equals("_")) {
                    TextView button = new TextView(activity);
                    button.setLayoutParams(params);
                    button.setBackgroundResource(R.drawable.border_bottom_black);
                    if (wordAnswer.length() > zt) {
                        button.setText(String.valueOf(wordAnswer.charAt(zt)));
                    }
                    zt++;
                    button.setGravity(Gravity.CENTER);
                    button.setAllCaps(false);
                    button.setTextColor(Color.BLACK);
                    button.setTag("999");
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, padding);
                    qll33.addView(button);
                } else {
                    TextView button = new TextView(activity);
                    button.setLayoutParams(params);
                    button.setText(temp);
                    button.setGravity(Gravity.CENTER);
                    button.setBackgroundColor(Color.TRANSPARENT);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, padding);
                    button.setTextColor(Color.BLACK);
                    qll33.addView(button);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Letter-fill as in timu25, plus a title picture, with the inherited typeface on every cell.
     */
    public void timu34() {//图片+单词填空+音频-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv34, options, null);
            }
            qll34.removeAllViews();
            int width = screenWidth / 9;
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            int zt = 0;
            for (int i = 0; i < wordTitle.length(); i++) {
                String temp = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((width + dip2px(activity, 2)) * i, 0, 0, 0);
                int padding = dip2px(activity, 13);
                if (temp.equals("_")) {
                    TextView button = new TextView(activity);
                    button.setLayoutParams(params);
                    button.setBackgroundResource(R.drawable.border_bottom_black);
                    if (wordAnswer.length() > zt) {
                        button.setText(String.valueOf(wordAnswer.charAt(zt)));
                    }
                    zt++;
                    button.setGravity(Gravity.CENTER);
                    button.setAllCaps(false);
                    button.setTextColor(Color.BLACK);
                    button.setTypeface(mtypeface);
                    button.setTag("999");
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, padding);
                    qll34.addView(button);
                } else {
                    TextView button = new TextView(activity);
                    button.setLayoutParams(params);
                    button.setText(temp);
                    button.setTypeface(mtypeface);
                    button.setGravity(Gravity.CENTER);
                    button.setBackgroundColor(Color.TRANSPARENT);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, padding);
                    button.setTextColor(Color.BLACK);
                    qll34.addView(button);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vertical list of options, each written as "text★audio". Each row has an answer mark at the
     * left, a play button 88 dip in and a text box 180 dip in. Rows are 10 dip plus playBtnWidth
     * apart; with five or fewer options on 1080 pixels, playBtnWidth is 1080/5-20 = 196.
     */
    public void timu35() { //描述选择-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv35, options, null);
            }
            qll35.removeAllViews();
            String[] questions2 = question.getString("options").split("☆");
            int column = questions2.length > 5 ? questions2.length : 5;
            int playBtnWidth = screenWidth / column - 20;
            for (int i = 0, j = questions2.length; i < j; i++) {
                String optin = questions2[i];
                String[] Option = optin.split("★");
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params_button.setMargins(0, (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                ImageButton answerIcon = new ImageButton(activity);
                answerIcon.setLayoutParams(params_button);
                answerIcon.setBackgroundColor(Color.TRANSPARENT);
                // wordAnswer is compared with the row's letter, so "B" checks the second row only.
                // getString runs again for every row but always returns the same value.
                if (question.getString("wordAnswer").equals(ansOpt[i])) {
                    answerIcon.setImageResource(R.mipmap.homework_check1_basics);
                } else {
                    answerIcon.setImageResource(R.mipmap.homework_check_basics);
                }
                qll35.addView(answerIcon);
                ImageButton bu = new ImageButton(activity);
                params3.setMargins(dip2px(activity, 88), (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                bu.setLayoutParams(params3);
                bu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                bu.setTag(Option[1]);
                // CENTER_CROP is set after CENTER_INSIDE, so CENTER_CROP is the scale type in
                // effect.
                bu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bu.setImageResource(R.mipmap.exercise_listen_basics);
                bu.setBackgroundColor(Color.TRANSPARENT);
                bu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(bu);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // The text box uses a 6 dip row gap plus a 15 dip offset while its button uses 10
                // dip. The text therefore sits 15 dip below its button on row 0, and 4 dip less on
                // each later row.
                params2.setMargins(dip2px(activity, 180), (dip2px(activity, 6) + playBtnWidth) * i + dip2px(activity, 15), 0, 0);
                TextView textContent = new TextView(activity);
                textContent.setMinWidth(dip2px(activity, 100));
                textContent.setLayoutParams(params2);
                textContent.setText(Option[0]);
                textContent.setTextColor(Color.GRAY);
                textContent.setTypeface(mtypeface);
                textContent.setGravity(Gravity.CENTER);
                textContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 13));
                textContent.setTag(i + 1);
                textContent.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(textContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rows as timu35 (answer mark, play button, text) but without the title picture.
     */
    public void timu36() { //描述选择-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll36.removeAllViews();
            String[] questions2 = question.getString("options").split("☆");
            int column = questions2.length > 5 ? questions2.length : 5;
            int playBtnWidth = screenWidth / column - 20;
            for (int i = 0, j = questions2.length; i < j; i++) {
                String optin = questions2[i];
                String[] Option = optin.split("★");
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params_button.setMargins(0, (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                ImageButton answerIcon = new ImageButton(activity);
                answerIcon.setLayoutParams(params_button);
                answerIcon.setBackgroundColor(Color.TRANSPARENT);
                if (question.getString("wordAnswer").equals(ansOpt[i])) {
                    answerIcon.setImageResource(R.mipmap.homework_check1_basics);
                } else {
                    answerIcon.setImageResource(R.mipmap.homework_check_basics);
                }
                qll36.addView(answerIcon);
                ImageButton bu = new ImageButton(activity);
                params3.setMargins(dip2px(activity, 88), (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                bu.setLayoutParams(params3);
                bu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                bu.setTag(Option[1]);
                bu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bu.setImageResource(R.mipmap.exercise_listen_basics);
                bu.setBackgroundColor(Color.TRANSPARENT);
                bu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(bu);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                params2.setMargins(dip2px(activity, 180), (dip2px(activity, 6) + playBtnWidth) * i + dip2px(activity, 15), 0, 0);
                TextView textContent = new TextView(activity);
                textContent.setMinWidth(dip2px(activity, 100));
                textContent.setLayoutParams(params2);
                textContent.setText(Option[0]);
                textContent.setTextColor(Color.GRAY);
                textContent.setTypeface(mtypeface);
                textContent.setGravity(Gravity.CENTER);
                textContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 13));
                textContent.setTag(i + 1);
                textContent.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(textContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rows as timu35, but each option's first field is an image URL shown 180 dip in, and
     * there is no title audio.
     */
    public void timu37() { //图片描述选择-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            String[] questions2 = question.getString("options").split("☆");
            int column = questions2.length > 5 ? questions2.length : 5;
            int playBtnWidth = screenWidth / column - 20;
            for (int i = 0, j = questions2.length; i < j; i++) {
                String optin = questions2[i];
                String[] Option = optin.split("★");
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params_button.setMargins(0, (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                ImageButton answerIcon = new ImageButton(activity);
                answerIcon.setLayoutParams(params_button);
                answerIcon.setBackgroundColor(Color.TRANSPARENT);
                if (question.getString("wordAnswer").equals(ansOpt[i])) {
                    answerIcon.setImageResource(R.mipmap.homework_check1_basics);
                } else {
                    answerIcon.setImageResource(R.mipmap.homework_check_basics);
                }
                qll37.addView(answerIcon);
                ImageButton bu = new ImageButton(activity);
                params3.setMargins(dip2px(activity, 88), (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                bu.setLayoutParams(params3);
                bu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                bu.setTag(Option[1]);
                bu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bu.setImageResource(R.mipmap.exercise_listen_basics);
                bu.setBackgroundColor(Color.TRANSPARENT);
                bu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(bu);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                params2.setMargins(dip2px(activity, 180), (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                ImageView image = new ImageView(activity);
                image.setLayoutParams(params2);
                ImageLoader.getInstance().displayImage(Option[0], image, options, null);
                qll37.addView(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * wordTitle is a ☆ list of image URLs, and wordAnswer a parallel ☆ list of answers. Row i sits
     * i*(screenWidth/5-20) from the top, 196 pixels per row on a 1080 screen. Each row shows its
     * answer in green, the bracket, and the image 120 dip in.
     */
    public void timu38() { //描述判断图片,-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll38.removeAllViews();
            int w = screenWidth / 5 - 20;
            String wordTitle = question.getString("wordTitle");
            String answer = question.getString("wordAnswer");
            String[] strArray = wordTitle.split("☆");
            String[] answerArray = answer.split("☆");
            int i = 0;
            for (String str : strArray) {
                //添加题头
                RelativeLayout.LayoutParams RLParams2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout layoutTitle = new RelativeLayout(activity);

                // Rows are placed by top margin alone because qll38 is a RelativeLayout, which
                // does not stack its children.
                RLParams2.topMargin = i * w;
                layoutTitle.setLayoutParams(RLParams2);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins(0, dip2px(activity, 14), 0, 0);
                TextView top = new TextView(activity);
                top.setLayoutParams(params2);
                top.setText("  " + answerArray[i]);
                top.setTextColor(Color.GREEN);
                top.setTypeface(mtypeface);
                top.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                top.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(top);
                //添加小括号
                RelativeLayout.LayoutParams paramsKuoHao = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsKuoHao.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView topInKuohao = new TextView(activity);
                topInKuohao.setLayoutParams(paramsKuoHao);
                topInKuohao.setText("(" + "   " + ")");
                topInKuohao.setTextColor(Color.BLACK);
                topInKuohao.setTypeface(mtypeface);
                topInKuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                topInKuohao.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(topInKuohao);
                //添加图片
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                params3.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                ImageView image = new ImageView(activity);
                image.setLayoutParams(params3);
                ImageLoader.getInstance().displayImage(str, image, options, null);
                layoutTitle.addView(image);
                qll38.addView(layoutTitle);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each ☆-separated option becomes a statement row with an answer mark and a two-line title
     * that ends in an ellipsis. The mark is checked when wordAnswer equals the row's letter.
     */
    public void timu39() { //描述判断题--kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll39.removeAllViews();
            String[] strArray = question.getString("options").split("☆");
            int column = strArray.length > 5 ? strArray.length : 5;
            int width = screenWidth / column - 20;
            int tb = dip2px(activity, 50);
            int tzi = dip2px(activity, 11);
            String answer = question.getString("wordAnswer");
            int top = 0;
            for (int i = 0; i < strArray.length; i++) {
                String aStrArray = strArray[i];
                RelativeLayout.LayoutParams RLParams2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                RLParams2.setMargins(0, top, 0, 0);
                ImageButton button = new ImageButton(activity);
                button.setLayoutParams(RLParams2);
                button.setBackgroundColor(Color.TRANSPARENT);
                if (answer.equals(ansOpt[i])) {
                    button.setImageResource(R.mipmap.homework_check1_basics);
                } else {
                    button.setImageResource(R.mipmap.homework_check_basics);
                }
                qll39.addView(button);
                //添加题头
                TextView title = new TextView(activity);
                RelativeLayout.LayoutParams RLParams3 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                RLParams3.setMargins(tb, dip2px(activity, 10) + top, 0, 0);
                title.setLayoutParams(RLParams3);
                // valueOf("END") gives the same constant as TruncateAt.END.
                title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                title.setLines(2);
                title.setText(aStrArray);
                title.setTextColor(Color.BLACK);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tzi);
                title.setTypeface(mtypeface);
                qll39.addView(title);
                // top grows by 15 dip plus the cell width after each row. With 196-pixel cells the
                // rows are 196 pixels plus 15 dip apart, starting at 0.
                top += dip2px(activity, 15) + width;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows for options written as "text★audio". Each row shows the ☆-parallel answer in green
     * inside a bracket, a play button 55 dip in and the option text 120 dip in. Rows are
     * screenWidth/5-20 apart, and an answer list shorter than the options throws at the missing
     * index.
     */
    public void timu40() {//单词选择图片 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll40.removeAllViews();
            int w = screenWidth / 5 - 20;
            String[] strArray = question.getString("options").split("☆");
            String[] answerArray = question.getString("wordAnswer").split("☆");
            int i = 0;
            for (String aStrArray : strArray) {
                String[] Option = aStrArray.split("★");
                //添加题头
                RelativeLayout.LayoutParams RLParams2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout layoutTitle = new RelativeLayout(activity);
                RLParams2.topMargin = i * w;
                layoutTitle.setLayoutParams(RLParams2);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins(0, dip2px(activity, 14), 0, 0);
                TextView top = new TextView(activity);
                top.setLayoutParams(params2);
                top.setText("  " + answerArray[i]);
                top.setTextColor(Color.GREEN);
                top.setTypeface(mtypeface);
                top.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                top.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(top);
                //添加小括号
                RelativeLayout.LayoutParams paramsKuoHao = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsKuoHao.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView topInKuohao = new TextView(activity);
                topInKuohao.setLayoutParams(paramsKuoHao);
                topInKuohao.setText("(" + "   " + ")");
                topInKuohao.setTextColor(Color.BLACK);
                topInKuohao.setTypeface(mtypeface);
                topInKuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                topInKuohao.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(topInKuohao);
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params4.setMargins(0, RLParams2.topMargin, 0, 0);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(w, w);
                ImageButton bu = new ImageButton(activity);
                params3.setMargins(dip2px(activity, 55), 0, 0, 0);
                bu.setLayoutParams(params3);
                bu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                bu.setTag(Option[1]);
                bu.setImageResource(R.mipmap.exercise_listen_basics);
                bu.setBackgroundColor(Color.TRANSPARENT);
                bu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                layoutTitle.addView(bu);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView image = new TextView(activity);
                params6.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                image.setLayoutParams(params6);
                image.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                image.setSingleLine(true);
                image.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                image.setText(" " + Option[0] + " ");
                // The single-line option text ends in an ellipsis when it is too long and is
                // centered inside the rounded background.
                image.setBackgroundResource(R.drawable.yuanjiaoxiao);
                image.setTextColor(Color.GRAY);
                image.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                image.setTypeface(mtypeface);
                layoutTitle.addView(image);
                qll40.addView(layoutTitle);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiple-choice display where every correct option is highlighted. Unlike the other
     * handlers, this one keeps the layout's own view with id qib41 and removes only the views
     * added earlier.
     */
    public void timu41() {//单词选择 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            // Walks the children backwards so that removing one does not shift the index of those
            // not yet visited.
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View view = question_view_41.getChildAt(i);
                if (view.getId() != R.id.qib41) {
                    question_view_41.removeView(view);
                }
            }

            // lineOptions holds the choices, and wordAnswer lists the correct ones as 1-based
            // numbers separated by ★, so "1★3" highlights the first and third choices.
            String[] strArray = question.getString("lineOptions").split("☆");
            String rightAnswer = question.getString("wordAnswer");
            String[] rightAnswerArray = rightAnswer.split("★");
            List<String> rightAnswerList = Arrays.asList(rightAnswerArray);
            int playBtnWidth = screenWidth / 8;
            int topMargin = dip2px(activity, 80);
            int i = 0;
            for (String aStrArray : strArray) {
                RelativeLayout.LayoutParams RLParams2 = new RelativeLayout.LayoutParams(
                        (int) (screenWidth / 2.5),
                        playBtnWidth);
                // Two columns: even i sits at 20 dip and odd i half a screen further right. i/2 is
                // integer division, so Math.ceil receives a whole number. Options 0 and 1 share
                // row 0, options 2 and 3 row 1, and each row sits playBtnWidth+7 dip below the
                // last, starting 80 dip down.
                RLParams2.setMargins(dip2px(activity, 20) + (screenWidth / 2) * (i % 2),
                        (int) (topMargin + Math.ceil(i / 2) * (playBtnWidth + dip2px(activity, 7))), 0, 0);
                TextView title = new TextView(activity);
                title.setMinWidth(dip2px(activity, 100));
                title.setLayoutParams(RLParams2);
                title.setText(aStrArray);
                title.setTextColor(Color.GRAY);
                title.setTypeface(mtypeface);
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 13));
                title.setTag(i + 1);
                title.setBackgroundResource(R.drawable.yuanjiaoxiao);
                //如果标准答案包含这个选项，添加特殊样式
                if (rightAnswerList.indexOf(i + 1 + "") != -1) {
                    title.setSelected(true);
                    title.setTextColor(Color.WHITE);
                    title.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                } else {
                    title.setSelected(false);
                    title.setTextColor(Color.GRAY);
                    title.setBackgroundResource(R.drawable.yuanjiaoxiao);
                }
                question_view_41.addView(title);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rows as timu37 (answer mark, play button, option image), plus title audio and a title
     * picture in qiv42.
     */
    public void timu42() {//图片描述选择 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }
            qll42.removeAllViews();
            String[] questions2 = question.getString("options").split("☆");
            int column = questions2.length > 5 ? questions2.length : 5;
            int playBtnWidth = screenWidth / column - 20;
            for (int i = 0, j = questions2.length; i < j; i++) {
                String optin = questions2[i];
                String[] Option = optin.split("★");
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                params_button.setMargins(0, (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                ImageButton answerIcon = new ImageButton(activity);
                answerIcon.setLayoutParams(params_button);
                answerIcon.setBackgroundColor(Color.TRANSPARENT);
                if (question.getString("wordAnswer").equals(ansOpt[i])) {
                    answerIcon.setImageResource(R.mipmap.homework_check1_basics);
                } else {
                    answerIcon.setImageResource(R.mipmap.homework_check_basics);
                }
                qll42.addView(answerIcon);
                ImageButton bu = new ImageButton(activity);
                params3.setMargins(dip2px(activity, 88), (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                bu.setLayoutParams(params3);
                bu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                bu.setTag(Option[1]);
                bu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bu.setImageResource(R.mipmap.exercise_listen_basics);
                bu.setBackgroundColor(Color.TRANSPARENT);
                bu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(bu);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                params2.setMargins(dip2px(activity, 180), (dip2px(activity, 10) + playBtnWidth) * i, 0, 0);
                ImageView image = new ImageView(activity);
                image.setLayoutParams(params2);
                ImageLoader.getInstance().displayImage(Option[0], image, options, null);
                qll42.addView(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same line builder as timu31, plus title audio and picture. The title indent is 1.8 times the
     * bracket's pixel text size, so a 40-pixel size gives 72 pixels.
     */
    public void timu43() {//单词选择题--kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
            }
            qll43.removeAllViews();
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");
            int indexAnswer = 0;
            int tz = dip2px(activity, 11);
            LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (String aWordTitle : wordTitles) {
                RelativeLayout layoutTitle = new RelativeLayout(activity);
                layoutTitle.setLayoutParams(LLParams);
                RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //("添加答案");
                RLParams.topMargin = dip2px(activity, 8);
                TextView top = new TextView(activity);
                top.setLayoutParams(RLParams);
                top.setText("  " + wordAnswers[indexAnswer]);
                top.setTextColor(Color.GREEN);
                top.setTypeface(mtypeface);
                top.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                top.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(top);
                //添加小括号
                RelativeLayout.LayoutParams RLParams2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView topInKuohao = new TextView(activity);
                topInKuohao.setLayoutParams(RLParams2);
                topInKuohao.setText("(" + "   " + ")");
                topInKuohao.setTextColor(Color.BLACK);
                topInKuohao.setTypeface(mtypeface);
                topInKuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                topInKuohao.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(topInKuohao);
                float textSize = topInKuohao.getTextSize();
                RelativeLayout.LayoutParams RLParams3 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //添加题头
                TextView wordTitleText = new TextView(activity);
                wordTitleText.setLayoutParams(RLParams3);
                wordTitleText.setPadding((int) (textSize * 1.8), 0, 0, 0);
                wordTitleText.setText(aWordTitle);
                wordTitleText.setSingleLine(false);
                wordTitleText.setTextColor(Color.BLACK);
                wordTitleText.setTypeface(mtypeface);
                wordTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tz);
                wordTitleText.setBackgroundColor(Color.TRANSPARENT);
                layoutTitle.addView(wordTitleText);
                qll43.addView(layoutTitle);
                indexAnswer++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grouped matching with image boxes in two columns. Each option, written as "image★audio",
     * adds a play button and a 110 dip image box tagged j+1, so tags run 1, 2, 3 in option order,
     * and answerBtns pairs refer to them. Even options go in the left column, and odd ones half of
     * (screenWidth - 50 dip) further right.
     */
    public void timu44() {//分组连线 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            String[] lineQuestions = question.getString("lineOptions").split("☆");

            int playBtnWidth = dip2px(activity, 110);
            int wid = screenWidth - dip2px(activity, 50);
            int w = dip2px(activity, 50);
            List<ImageButton> imageButtons = new ArrayList<>();
            List<View> textViews = new ArrayList<>();
            int padingL = dip2px(activity, 0);
            List<CGRect> cgRects = new ArrayList<>();
            int j = 0;
            for (int i = 0, length = lineQuestions.length; i < length; i++) {
                String lineQuestion = lineQuestions[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(w, w);
                ImageButton imageButton = new ImageButton(activity);
                // j/2 is integer division before Math.ceil, so options 0 and 1 share row 0 at top
                // 0. Options 2 and 3 sit one row lower: 7 dip gap plus the 110 dip box, 117 dip in
                // all.
                params3.setMargins(dip2px(activity, 25) + (wid / 2) * (j % 2), (int) (padingL + Math.ceil(j / 2) * (dip2px(activity, 7) + playBtnWidth)), 0, 0);

                imageButton.setLayoutParams(params3);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageButton.setTag(lineQuestionOps[1]);
                imageButton.setImageResource(R.mipmap.exercise_listen_basics);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(imageButton);
                imageButtons.add(imageButton);

                RelativeLayout.LayoutParams paramsTextView1 = new RelativeLayout.LayoutParams(playBtnWidth, playBtnWidth);
                ImageButton imageView = new ImageButton(activity);
                // The image box starts at 40 dip (w - 10 dip), so it overlaps the 50 dip play
                // button that starts at 25 dip. The buttons are brought to front at the end so
                // they stay visible and tappable.
                paramsTextView1.setMargins(w - dip2px(activity, 10) + (wid / 2) * (j % 2), (int) (padingL + Math.ceil(j / 2) * (dip2px(activity, 7) + playBtnWidth)), 0, 0);
                imageView.setLayoutParams(paramsTextView1);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(lineQuestionOps[0], imageView, options, null);
                imageView.setTag(j + 1);
                textViews.add(imageView);
                question_view_44.addView(imageView);
                cgRects.add(new CGRect(w - dip2px(activity, 10) + (wid / 2) * (j % 2), (int) (padingL + Math.ceil(j / 2) * (dip2px(activity, 7) + playBtnWidth)), playBtnWidth, playBtnWidth, imageView));
                ++j;
            }
            ArrayList<Point[]> lines = new ArrayList<>();
            String[] answerBtn = question.getString("answerBtns").split("☆");
            for (int i = 0; i < answerBtn.length; i++) {
                String lineQuestion = answerBtn[i];
                String[] lineQuestionOps = lineQuestion.split("★");
                View textView1 = null, textView2 = null;
                for (View rect : textViews) {
                    if (rect.getTag().toString().equals(lineQuestionOps[0]))
                        textView1 = rect;
                    if (rect.getTag().toString().equals(lineQuestionOps[1]))
                        textView2 = rect;
                }

                if (textView1 != null && textView2 != null) {
                    Point[] point = new Point[2];
                    RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) textView1.getLayoutParams();
                    point[0] = new Point(
                            p1.leftMargin + p1.width / 2,
                            p1.topMargin + p1.height / 2);
                    RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
                    point[1] = new Point(
                            p2.leftMargin + p2.width / 2,
                            p2.topMargin + p2.height / 2);

                    lines.add(point);
                }
            }

            LineBoardReadOnly lineBoardReadOnly = new LineBoardReadOnly(activity);
            lineBoardReadOnly.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            question_view_44.addView(lineBoardReadOnly);
            lineBoardReadOnly.drawWrrorLine(lines);

            for (ImageButton iv : imageButtons) {
                iv.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picture, title word and a row of word options, with no audio.
     */
    public void timu45() {//根据图片和单词选择对应的含义--kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv45, options, null);
            }
            qtv45.setTypeface(mtypeface);
            String qtv = question.getString("wordTitle");
            qtv45.setText(qtv);
            String[] wordOptions = question.getString("options").split("☆");
            String wordAnswer = question.getString("wordAnswer");
            addWordOption(qll45, oll45, wordOptions, wordAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title audio and picture only; nothing to answer is built.
     */
    public void timu46() {//根据图片和音频选择单词--kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv46, options, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws each character of wordTitle into its own bitmap, green if its 1-based position is
     * listed in wordAnswer and black otherwise. The black characters are joined into qiv471 and
     * the green ones into qiv472.
     */
    public void timu47() {//填字母变色 根据答案来决定是否变色 -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String qtv = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // The fitted size from getMaxtTextsize is capped at 0.72962964 of the screen width,
            // and the division is done in floats. On a 1080-pixel screen any size above 788
            // becomes 788.
            float maxtTextsize = getMaxtTextsize(qtv, screenWidth);
            maxtTextsize = maxtTextsize / screenWidth > 0.72962964f ? screenWidth * 0.72962964f
                    : maxtTextsize;
            // wordAnswer lists 1-based character positions separated by ☆. A list of "1☆3" on
            // "cat" colors c and t green.
            String[] optionArrays = question.getString("wordAnswer").split("☆");
            List<String> answers = Arrays.asList(optionArrays);
            Paint paint = null;
            List<Bitmap> bitmaps = new ArrayList<>();
            List<Integer> t1 = new ArrayList<>();
            List<Integer> t2 = new ArrayList<>();
            int bitwidth = 0;
            int bitheight = qiv471.getLayoutParams().height;
            int textwidths = 0;
            // The first pass measures every character as a single-line TextView at the chosen size
            // and sums the widths. The second pass then gives each character a share of the screen
            // width in proportion to its own width.
            for (int i = 0; i < qtv.length(); i++) {
                String temp = String.valueOf(qtv.charAt(i));
                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(textViewParams);
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(maxtTextsize);
                textView.setText(temp);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                textView.measure(h, h);
                textwidths += textView.getMeasuredWidth();
            }
            for (int i = 0; i < qtv.length(); i++) {
                String temp = String.valueOf(qtv.charAt(i));
                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(textViewParams);
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(maxtTextsize);
                textView.setText(temp);

                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                textView.measure(h, h);
                int textwidth = textView.getMeasuredWidth();
                // Each bitmap gets screenWidth times its character's share of the total: widths
                // 30, 20 and 30 on 1080 pixels give 405, 270 and 405. Integer division rounds each
                // share down. A character that measures 0 gives width 0, which createBitmap
                // rejects; the catch then ends the method without setting either image.
                bitwidth = screenWidth * textwidth / textwidths;
                Bitmap newb = Bitmap.createBitmap(bitwidth, bitheight, Bitmap.Config.ARGB_8888); //创建位图
                Canvas canvas = new Canvas(newb);
                paint = new Paint();
                paint.setTextSize(maxtTextsize);
                paint.setTypeface(mtypeface);
                // Every bitmap goes into bitmaps in character order. t1 and t2 record which
                // indexes are black and which are green, and connectImage receives the full list
                // together with one of the index lists.
                if (answers.indexOf(String.valueOf(i + 1)) == -1) {
                    bitmaps.add(newb);
                    t1.add(i);
                    paint.setColor(Color.BLACK);
                } else {
                    bitmaps.add(newb);
                    t2.add(i);
                    paint.setColor(Color.GREEN);
                }
                // Text is drawn at x 0 with its baseline 5/6 of the text size down, so a 60-pixel
                // size puts the baseline at 50.
                canvas.drawText(temp, 0, 5.0f * maxtTextsize / 6, paint);
            }
            // Both images are built at full screen width and at qiv471's height, so the two layers
            // line up.
            qiv471.setImageBitmap(connectImage(bitmaps, t1, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bitmaps, t2, screenWidth, qiv471.getLayoutParams().height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title picture and a row of word options with the correct letter marked, with no title audio.
     */
    public void timu48() {//图片+音频,根据音频选择图片-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv48, options, null);
            }
            String[] wordOptions = question.getString("options").split("☆");
            String wordAnswer = question.getString("wordAnswer");
            addWordOption(qll48, oll48, wordOptions, wordAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title audio, picture and sized title text. Titles of ten characters or fewer are centered at
     * size 28, and longer ones start-aligned at 16.
     */
    public void timu49() {//图文combine-combine-kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv49, options, null);
            }
            qtv49.setTypeface(mtypeface);
            String qtv = question.getString("wordTitle");
            if (qtv.length() <= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28));
            } else if (qtv.length() > lengthWithoutPunctuation(qtv)) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity, 16));
            } else {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity, 16));
            }
            qtv49.setText(qtv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picture and sized title text with no audio. Titles of ten characters or fewer are centered
     * at size 28, and longer ones start-aligned at 14.
     */
    public void timu50() {//图文combine-combine -kapai
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv50, options, null);
            }
            qtv50.setTypeface(mtypeface);
            String qtv = question.getString("wordTitle");
            if (qtv.length() <= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28));
            } else if (qtv.length() > lengthWithoutPunctuation(qtv)) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity, 14));
            } else {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity, 14));
            }
            qtv50.setText(qtv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Larger player, 360 by 307 dip at the top, used by timu1, timu2 and timu10. It edits the
     * existing params object, so the player must sit in a RelativeLayout, or the cast throws.
     */
    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams lr = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lr.width = dip2px(activity, 360);
        lr.height = dip2px(activity, 307);
        lr.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(lr);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Smaller player, 300 by 256 dip and pushed 45 dip down, used by timu8 together with the
     * thumbnail strip.
     */
    public void videoViewLayoutParams2() {
        RelativeLayout.LayoutParams lr = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lr.width = dip2px(activity, 300);
        lr.height = dip2px(activity, 256);
        lr.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(lr);
        videoView.setVisibility(View.VISIBLE);
    }

    //视频播放判断横竖屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a visible player reacts: landscape switches it to full screen, and any other
        // orientation switches it back to normal size.
        super.onConfigurationChanged(newConfig);
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    public void clearGestureView(View view) {
        qgv25.clear();
    }

    /**
     * Builds a row of option texts in ll and a matching row of answer marks in ol. Each option
     * adds one view to each row with equal weight, so the two rows line up column by column. Both
     * views share one LayoutParams object, so its 5-pixel margins apply to both. The mark is
     * checked when wordAnswer equals the option's letter, and each mark is tagged with that
     * letter.
     */
    public void addWordOption(LinearLayout ll, LinearLayout ol, String[] wordOptions, String wordAnswer) {
        ll.removeAllViews();
        ol.removeAllViews();
        //动态添加选项
        for (int i = 0; i < wordOptions.length; i++) {
            String text = wordOptions[i];
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f);
            textViewParams.setMargins(5, 5, 5, 5);
            tv.setLayoutParams(textViewParams);
            tv.setText(text);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
            tv.setTypeface(mtypeface);
            ll.addView(tv);
            //添加选项答案
            ImageView icon = new ImageView(activity);
            icon.setLayoutParams(textViewParams);
            if (wordAnswer.equals(ansOpt[i])) {
                icon.setImageResource(R.mipmap.homework_check1_basics);
            } else {
                icon.setImageResource(R.mipmap.homework_check_basics);
            }
            icon.setTag(ansOpt[i]);
            ol.addView(icon);
        }
    }

    /**
     * Same two-row layout as addWordOption, with images loaded from each option's URL. setMargins
     * runs after the image already holds the params, but because it is the same object the image
     * gets the margins too.
     */
    public void addPhotoOption(LinearLayout ll, LinearLayout ol, String[] photoOptions, String wordAnswer) {
        ll.removeAllViews();
        ol.removeAllViews();
        int padding = dip2px(activity, 18);
        //动态添加选项
        for (int i = 0; i < photoOptions.length; i++) {
            String text = photoOptions[i];
            ImageView tv = new ImageView(activity);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f);
            tv.setLayoutParams(textViewParams);
            ImageLoader.getInstance().displayImage(text, tv, options, null);
            ll.addView(tv);
            //添加选项答案，与图片共用同一布局参数
            ImageView icon = new ImageView(activity);
            textViewParams.setMargins(5, 5, 5, 5);
            icon.setLayoutParams(textViewParams);
            if (wordAnswer.equals(ansOpt[i])) {
                icon.setImageResource(R.mipmap.homework_check1_basics);
            } else {
                icon.setImageResource(R.mipmap.homework_check_basics);
            }
            icon.setTag(ansOpt[i]);
            ol.addView(icon);
        }
    }

    /**
     * Tap handler for the color buttons: tags "2" to "5" map to blue, yellow, green and purple,
     * and any other tag, "1" included, keeps orange. It then marks, among slots qig801 to qig805,
     * the one whose text tag equals that color name, as timu9 does for the answer. A view that is
     * not a Button makes the cast throw, and the catch only logs it.
     */
    public void selectColor(View view) {
        try {
            Button tv = (Button) view;
            String str = "orange";
            switch (tv.getTag().toString()) {
                case "2":
                    str = "blue";
                    break;
                case "3":
                    str = "yellow";
                    break;
                case "4":
                    str = "green";
                    break;
                case "5":
                    str = "purple";
                    break;
            }
            for (int i = 1; i <= 5; i++) {
                int ig = i + 800;
                int id = getResources().getIdentifier("qig" + ig, "id", getPackageName());
                int idStr = getResources().getIdentifier("qtv" + (i + 830), "id", getPackageName());
                ImageView imageView = (ImageView) findViewById(id);
                TextView textView = (TextView) findViewById(idStr);
                if (textView.getTag().toString().equals(str)) {
                    imageView.setImageResource(getResources().getIdentifier("book" + str, "mipmap", getPackageName()));
                } else {
                    imageView.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放音频
    public void playSounds(View view) {
        try {
            // Plays whatever soundsUrl holds at the moment of the call. It is used as a click
            // handler and is also called with null by the handlers right after they set the title
            // audio. chutiinfo clears soundsUrl for each question, so a replay never reaches back
            // to the previous question.
            playSound(soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the fields by id and must run after setContentView. An id missing from the layout
     * leaves its field null, and the handler that uses it then fails inside its own catch.
     */
    public void initView() {
        lingdang_iv = (ImageView) findViewById(R.id.lingdang_iv);
        noLab = (TextView) findViewById(R.id.noLab);
        totalLab = (TextView) findViewById(R.id.totalLab);
        titleLab = (TextView) findViewById(R.id.titleLab);
        subTitleLab = (TextView) findViewById(R.id.subTitleLab);
        videoView = (CommonVideoView) findViewById(R.id.videoView);
        qiv3 = (ImageView) findViewById(R.id.qiv3);
        qtv4 = (TextView) findViewById(R.id.qtv4);
        qll5 = (LinearLayout) findViewById(R.id.qll5);
        oll5 = (LinearLayout) findViewById(R.id.oll5);
        qll6 = (LinearLayout) findViewById(R.id.qll6);
        oll6 = (LinearLayout) findViewById(R.id.oll6);
        question_view_7 = (RelativeLayout) findViewById(R.id.question_view_7);
        qll8 = (RelativeLayout) findViewById(R.id.qll8);
        question_view_9 = (RelativeLayout) findViewById(R.id.question_view_9);
        qiv20 = (ImageView) findViewById(R.id.qiv20);
        qiv21 = (ImageView) findViewById(R.id.qiv21);
        qll21 = (LinearLayout) findViewById(R.id.qll21);
        oll21 = (LinearLayout) findViewById(R.id.oll21);

        qll23 = (LinearLayout) findViewById(R.id.qll23);
        oll23 = (LinearLayout) findViewById(R.id.oll23);
        qll24 = (LinearLayout) findViewById(R.id.qll24);
        question_view_26 = (RelativeLayout) findViewById(R.id.question_view_26);
        question_view_27 = (RelativeLayout) findViewById(R.id.question_view_27);
        qtv28 = (TextView) findViewById(R.id.qtv28);
        qll25 = (RelativeLayout) findViewById(R.id.qll25);
        qiv29 = (ImageView) findViewById(R.id.qiv29);
        nextBtn = (ImageButton) findViewById(R.id.nextBtn);
        qiv23 = (ImageView) findViewById(R.id.qiv23);
        typeLab = (TextView) findViewById(R.id.typeLab);
        lab1 = (TextView) findViewById(R.id.lab1);
        lab2 = (TextView) findViewById(R.id.lab2);
        userWavBtn = (ImageButton) findViewById(R.id.userWavBtn);
        rightKeyBtn = (ImageButton) findViewById(R.id.rightKeyBtn);

        qib30 = (ImageButton) findViewById(R.id.qib30);
        qtv30 = (TextView) findViewById(R.id.qtv30);
        qll30 = (LinearLayout) findViewById(R.id.qll30);
        oll30 = (LinearLayout) findViewById(R.id.oll30);
        qll31 = (LinearLayout) findViewById(R.id.qll31);

        qiv33 = (ImageView) findViewById(R.id.qiv33);
        qll33 = (RelativeLayout) findViewById(R.id.qll33);

        qib34 = (ImageButton) findViewById(R.id.qib34);
        qiv34 = (ImageView) findViewById(R.id.qiv34);
        qll34 = (RelativeLayout) findViewById(R.id.qll34);
        qrl35 = (LinearLayout) findViewById(R.id.qrl35);
        qiv35 = (ImageView) findViewById(R.id.qiv35);
        qib35 = (ImageButton) findViewById(R.id.qib35);
        qll35 = (RelativeLayout) findViewById(R.id.qll35);

        qib36 = (ImageButton) findViewById(R.id.qib36);
        qll36 = (RelativeLayout) findViewById(R.id.qll36);

        qll37 = (RelativeLayout) findViewById(R.id.qll37);

        qib38 = (ImageButton) findViewById(R.id.qib38);
        qll38 = (RelativeLayout) findViewById(R.id.qll38);

        qib39 = (ImageButton) findViewById(R.id.qib39);
        qll39 = (RelativeLayout) findViewById(R.id.qll39);

        qib40 = (ImageButton) findViewById(R.id.qib40);
        qll40 = (RelativeLayout) findViewById(R.id.qll40);
        question_view_41 = (RelativeLayout) findViewById(R.id.question_view_41);

        qtv32 = (TextView) findViewById(R.id.qtv32);
        qrl42 = (LinearLayout) findViewById(R.id.qrl42);
        qiv42 = (ImageView) findViewById(R.id.qiv42);
        qib42 = (ImageButton) findViewById(R.id.qib42);
        qll42 = (RelativeLayout) findViewById(R.id.qll42);
        qiv43 = (ImageView) findViewById(R.id.qiv43);
        qll43 = (LinearLayout) findViewById(R.id.qll43);
        question_view_44 = (RelativeLayout) findViewById(R.id.question_view_44);
        qiv45 = (ImageView) findViewById(R.id.qiv45);
        qtv45 = (TextView) findViewById(R.id.qtv45);
        qll45 = (LinearLayout) findViewById(R.id.qll45);
        oll45 = (LinearLayout) findViewById(R.id.oll45);
        qiv46 = (ImageView) findViewById(R.id.qiv46);
        qiv471 = (ImageView) findViewById(R.id.qiv471);
        qiv472 = (ImageView) findViewById(R.id.qiv472);
        qiv48 = (ImageView) findViewById(R.id.qiv48);
        qll48 = (LinearLayout) findViewById(R.id.qll48);
        oll48 = (LinearLayout) findViewById(R.id.oll48);
        qiv49 = (ImageView) findViewById(R.id.qiv49);
        qtv49 = (TextView) findViewById(R.id.qtv49);
        qtv50 = (TextView) findViewById(R.id.qtv50);
        qiv50 = (ImageView) findViewById(R.id.qiv50);

    }
}
