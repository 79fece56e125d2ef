/*
 * Shows a list of graded homework questions one at a time in read-only form, with each correct
 * answer already marked, and lets the user replay prompt audio and reference answers or start the
 * homework again. onCreate parses the question array from the launching Intent, initView binds the
 * layout views, and chuti with chutiinfo renders the question at questionIndex. To render it,
 * chutiinfo hides every question_view_N panel, shows the one for the question's type id and calls
 * the matching public timuN method by reflection. The timuN methods share the questions array,
 * questionIndex, screenWidth and soundsUrl, and playSound plays a URL from a background thread.
 * redoAll and redoNew hand a question list to toWork, which downloads the prompt audio first and
 * then opens WorkActivity through the main-thread handler.
 */
package com.xy.zuoyebao.score;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tt.education.pad.widge.player.SPlayer;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.tt.education.pad.widge.player.PlayerListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;
import com.tt.education.pad.widge.player.SMediaPlayer;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.work.WorkActivity;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoardReadOnly;
import com.xy.basics.annex.ResizableImageView;
import com.xy.zuoyebao.main.ParentActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.tt.education.pad.view.GestureView;

import java.io.File;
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
 * Screen for reviewing answered questions. Image options, the typeface, toasts, the wait state and
 * the unit helpers come from ParentActivity. questionIndex moves only through next and previous,
 * and each move re-renders through chuti.
 */
public class ErrorInfoActivity extends ParentActivity {
    /**
     * Refers to the activity from inside anonymous listeners and the Handler, where "this" would
     * mean the inner object.
     */
    ErrorInfoActivity activity = this;
    private ResizableImageView bgImg;
    private ImageView lingdang_iv;
    /**
     * Header labels and per-type text views, bound in initView. A qtvN view shows the title text
     * of question type N and is filled by timuN, for example qtv30 by timu30.
     */
    private TextView noLab,totalLab,titleLab,subTitleLab,qtv4,qtv30,qtv28,qtv32,qtv45,qtv49,qtv50;
    /**
     * Image views bound in initView. qivN shows the prompt image of question type N, and qiv471
     * with qiv472 receive the two bitmaps that timu47 assembles.
     */
    private ImageView qiv20, qiv21, qiv23, qiv42, qiv43, qiv50, qiv48, qiv49, qiv45, qiv46, qiv3, qiv33, qiv29, qiv34, qiv35, qiv471, qiv472;
    private CommonVideoView videoView;
    private GestureView qgv25;
    private ImageButton qib30, userWavBtn, qib35, rightKeyBtn, qib36, qib38, qib39, qib40, qib42, qib34, nextBtn;
    /**
     * Option containers that are cleared and refilled for each question. For types 5, 6, 21, 23,
     * 30, 45 and 48, qllN holds the options and ollN the matching row of check marks that
     * addWordOption or addPhotoOption builds. qll24, qll31 and qll43 hold stacked answer rows.
     */
    private LinearLayout oll5, oll21, oll23, qll5, qll6, oll6, qll21, qll23, qll24, qll30, qll31,
            oll30, qrl35, qll45, qll48, oll48, oll45, qll43, qrl42;
    /**
     * RelativeLayouts that timu methods empty and fill with children placed by margins. A
     * question_view_N view doubles as the panel that chutiinfo shows or hides by resource name.
     */
    private RelativeLayout qll33, qll34, qll35, qll36, qll37, qll38, qll39, qll40, qll42, qll25,question_view_26,
            question_view_7, qll8, question_view_9 , question_view_27 ,question_view_41, question_view_44;
    private TextView lab1, lab2, typeLab;
    /**
     * Parsed once in onCreate and then changed in place. onCreate adds "no" and chutiinfo stamps
     * "beginTime", so redoAll and redoNew pass those fields on to WorkActivity.
     */
    private JSONArray questions;
    /**
     * Zero-based index of the question on screen. next and previous keep it between 0 and
     * questions.length() - 1.
     */
    private int questionIndex = 0;
    /**
     * Prompt audio URL of the current question. chutiinfo resets it to empty and timu methods with
     * a soundTitle set it, so playSounds replays whatever the current question set.
     */
    private String soundsUrl = "";

    /**
     * Display width in pixels, set in onCreate. Every timu layout derives its cell sizes from it,
     * so it must be set before chuti runs.
     */
    int screenWidth = 0;
    private boolean isDownloadFlag = true;
    /**
     * Pattern of the "beginTime" stamp that chutiinfo writes into each question it shows.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the question's answerWavName once showRecord has run.
     */
    String userWavUrl = "";
    /**
     * Reference answer URL, set by showRightKey and played by playRightKeyAnswer.
     */
    String rightKeyUrl = "";

    /**
     * Maps a zero-based option index to its answer letter, so index 2 is "C". The option builders
     * compare wordAnswer with these letters, which limits a question to six options: a seventh
     * index is out of bounds and throws.
     */
    private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};

    /**
     * Order matters here: the screen width and the bound views must both exist before chuti
     * renders the first question.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_info);
        // Read before initView and chuti because the timu layouts split this width into cells.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Binds every field that the timu methods use; chuti below would fail on unbound views
        // without it.
        initView();
        try {
            Intent intent = getIntent();
            // The "questions" extra is a JSON array in string form. If it is missing or malformed,
            // the catch below logs the error and no question is rendered.
            questions = new JSONArray(intent.getStringExtra("questions"));
            // Set once here; the total does not change while the user navigates.
            totalLab.setText("" + questions.length());
            for (int i = 0; i < questions.length(); i++) {
                // Gives each question without a "no" key its one-based position, so the third
                // entry gets no = 3. A question that already has "no" keeps its value.
                if (!questions.getJSONObject(i).has("no") || (questions.getJSONObject(i).get("no") == null))
                    questions.getJSONObject(i).put("no", (i + 1));
            }
            // questionIndex is still 0 here, so the first question is shown.
            chuti();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the question at questionIndex when the index is in range and otherwise only stops
     * audio. next and previous keep the index in range, so the else branch is reached with an
     * empty array.
     */
    private void chuti() {
        if (questionIndex < questions.length())
            chutiinfo();
        else
            pauseAllSounds();

    }

    /**
     * Renders one question. It clears the shared audio state, stamps a start time, fills the
     * header labels, hides every type panel, then shows the panel for questionType.id and calls
     * timuN by reflection. Every timuN must stay public with no parameters, because getMethod
     * finds public methods only. If a type id has no method, NoSuchMethodException is logged, and
     * the answer buttons and nextBtn below are skipped for that question.
     */
    private void chutiinfo() {
        // Cleared first so that a question without a prompt sound does not replay the previous
        // question's audio through playSounds.
        soundsUrl = "";
        pauseAllSounds();
        videoView.pause();
        try {
            // Written into the shared array each time the question is shown, so coming back to a
            // question overwrites its earlier stamp.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));
            final JSONObject question = questions.getJSONObject(questionIndex);
            JSONObject busywork = question.getJSONObject("busywork");
            int type = busywork.getInt("type");
            // Types 1, 2 and 3 pick one of three category labels. Any other value leaves whatever
            // label the previous question set.
            if (type == 1)
                this.typeLab.setText("看一看");
            else if (type == 2)
                this.typeLab.setText("玩一玩");
            else if (type == 3)
                this.typeLab.setText("练一练");
            // Both has and isNull are checked because getJSONObject on a JSON null throws and
            // would abort the rest of the rendering.
            if (busywork.has("schedule") && !busywork.isNull("schedule")) {
                JSONObject plan = busywork.getJSONObject("schedule");
                lab2.setText(plan.getString("name"));
            }
            if (busywork.has("beginTime") && !busywork.isNull("beginTime")) {
                String beginTime = busywork.getString("beginTime");
                String monthDay = "";
                // Keeps the four characters at indexes 6 to 9 when the string is longer than 10
                // characters. A string of 10 characters or fewer sets the label to empty.
                if (beginTime.length() > 10)
                    monthDay = beginTime.substring(6, 10);
                lab1.setText(monthDay);
            }
            // The displayed number is questionIndex + 1, independent of the question's "no" value.
            noLab.setText("" + (questionIndex + 1));
            titleLab.setText(question.getString("name"));
            subTitleLab.setText(question.getString("subName"));
            // The video and both answer buttons start hidden. The timu call and the answer checks
            // below show them again only when the question uses them.
            videoView.setVisibility(View.GONE);
            userWavBtn.setVisibility(View.GONE);
            rightKeyBtn.setVisibility(View.GONE);
            // Hides every panel named question_view_1 to question_view_59. getIdentifier returns 0
            // for a name the layout lacks, and findViewById(0) returns null, so those names are
            // skipped.
            for (int i = 1;i<60;i++){
                int resId = activity.getResources().getIdentifier("question_view_"+i, "id", activity.getPackageName());
                if (this.findViewById(resId)!=null){
                    this.findViewById(resId).setVisibility(View.GONE);
                }
            }
            // The type id selects both the panel and the method: id 26 shows question_view_26 and
            // calls timu26.
            int questionTypeId = question.getJSONObject("questionType").getInt("id");
            int resId = activity.getResources().getIdentifier("question_view_"+questionTypeId, "id", activity.getPackageName());
            if (this.findViewById(resId)!=null){
                this.findViewById(resId).setVisibility(View.VISIBLE);
            }
            Log.e("***","timu"+questionTypeId);
            // The method is looked up by name each time, so adding a question type needs a public
            // no-argument timuN and a matching question_view_N id.
            java.lang.reflect.Method methodName1 = activity.getClass().getMethod("timu"+questionTypeId);
            methodName1.invoke(activity);

            // Shows the user-recording button only for a non-empty answerWavName.
            if (question.has("answerWavName") && !question.getString("answerWavName").isEmpty()) {
                showRecord(question.getString("answerWavName"));
            }
            // getString turns a JSON null into the text "null", so a null soundAnswer falls
            // through to the else branch. Otherwise the soundAnswer's oss URL becomes the
            // reference audio.
            if ( question.has("soundAnswer") && !question.getString("soundAnswer").equals("null")) {
                JSONObject soundAnswer = question.getJSONObject("soundAnswer");
                if (soundAnswer.has("oss") && !soundAnswer.getString("oss").isEmpty()) {
                    showRightKey(soundAnswer.getString("oss"));
                }
            }
            else if (question.has("sounds")){
                // With no soundAnswer, the first entry of "sounds" supplies the reference audio;
                // an empty array shows no reference button.
                JSONArray sounds = question.getJSONArray("sounds");
                if (sounds.length()>0){
                    JSONObject sound = sounds.getJSONObject(0);
                    if (sound.has("oss") && !sound.getString("oss").isEmpty()) {
                        showRightKey(sound.getString("oss"));
                    }
                }
            }
            // Reached only when every step above succeeded, because each caught exception leaves
            // the method before this line.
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
    /**
     * Stores the recording name and shows its button. bringToFront moves the button to the end of
     * its parent's child list, so it draws over siblings added earlier.
     */
    public void showRecord(String wavName){
        userWavBtn.setVisibility(View.VISIBLE);
        userWavBtn.bringToFront();
        userWavUrl = wavName;
    }
    /**
     * Shows the reference-answer button and stores its URL. timu8 calls this again on each
     * thumbnail tap, so the latest call decides which audio playRightKeyAnswer plays.
     */
    public void showRightKey(String wavName){
        rightKeyBtn.setVisibility(View.VISIBLE);
        rightKeyBtn.bringToFront();
        // String.replace changes every occurrence, so "a.wav" becomes "a.mp3".
        rightKeyUrl = wavName.replace(".wav",".mp3");
    }

    /**播放标答
     * */
    public void playRightKeyAnswer(View v){
        pauseAllSounds();
        videoView.pause();
        try {
            // The prompt audio and the video are stopped first so that only the reference answer
            // is heard.
            playSound(rightKeyUrl);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**播放用户录音
     * */
    public void playUserAnswer(View v){
        pauseAllSounds();
        videoView.pause();
    }

    /**
     * Stops audio and clears the video before moving. On the last question the index stays where
     * it is and a toast is shown instead.
     */
    public void next(View v) {
        pauseAllSounds();
        videoView.clear();
        // The bound is length - 1, so questionIndex never passes the last valid index.
        if (questionIndex < questions.length() - 1) {
            questionIndex++;
            chuti();
        } else {
            toast("已经是最后一题了");
        }
    }

    /**
     * The mirror of next: at index 0 only a toast is shown and nothing is re-rendered.
     */
    public void previous(View v) {
        pauseAllSounds();
        videoView.clear();
        if (questionIndex > 0) {
            questionIndex--;
            chuti();
        } else {
            toast("已经是第一题了");
        }
    }

    /*重做作业
    * */
    public void redoAll(View v){
        // Passes the whole array, with the "no" and "beginTime" fields added on this screen, and
        // showScore set to true.
        toWork(questions,true);
    }
    /*重做作业(仅重做错题)
    * */
    public void redoNew(View v){
        // Collects the questions whose isNew is true, in their original order, and passes them
        // with showScore set to false. If none qualify, a toast is shown and WorkActivity is not
        // opened.
        try {
            JSONArray questionsNew = new JSONArray();
            for (int i=0;i<questions.length();i++){
               JSONObject question = questions.getJSONObject(i);
                // A missing isNew key counts as false; a non-boolean value makes getBoolean throw,
                // and the catch below ends the method.
                if (question.has("isNew") && question.getBoolean("isNew")){
                    // JSONArray.put stores the same JSONObject, so both arrays hold one shared
                    // object per question.
                    questionsNew.put(question);
                }
            }
            // With an empty result toWork is never called, so no wait state is started.
            if (questionsNew.length()==0){
                toast("本月无错题");
            }
            else{
                toWork(questionsNew,false);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor while the activity's fields are set up, so it is
     * bound to the main thread's looper. what 0 reports a failed download: the toast and endWait
     * run only while isWait() is true. what 1 opens the questions in WorkActivity once every download has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (isWait()) {
                        Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
                case 1:
                    // WorkActivity receives the questions as the JSON text that toWork placed in
                    // the Bundle, together with the showScore flag.
                    Intent i = new Intent(activity, WorkActivity.class);
                    i.putExtra("questions", msg.getData().getString("questions"));
                    i.putExtra("showScore", msg.getData().getBoolean("showScore"));
                    startActivity(i);
                    // The wait state ends only after WorkActivity has been started.
                    endWait();
                    break;
            }
        }
    };

    /**
     * Starts a wait state, gathers the distinct soundTitle URLs of qs, and downloads each one
     * through VoiceDownloadUtil. The prepared what-1 message is posted once every URL has reported
     * 100 percent, or at once when there are no URLs. A failed download posts a separate what-0
     * message, and the Handler handles both on the main thread.
     */
    public void toWork(final JSONArray qs, final boolean showScore){
        try {
            // The wait state opened here is closed by the Handler in both outcomes, or by the
            // per-question catch below.
            beginWait();
            isDownloadFlag = true;
            // The success message and its Bundle are built before any download starts, so the
            // callback that finishes the last URL can send it as it is. A Message may be sent only
            // once, and only the callback that empties the list sends it.
            final android.os.Message msg = new android.os.Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("questions", qs.toString());
            bundle.putBoolean("showScore", showScore);
            msg.setData(bundle);

            // Shared by all download callbacks as the list of URLs that have not finished yet.
            final ArrayList<String> urls = new ArrayList<>();
            for(int i = 0;i<qs.length();i++){
                try {
                    // A question without a soundTitle key makes get throw. That catch logs the
                    // error and calls endWait, and the loop continues with the next question. A
                    // JSON null soundTitle is skipped by the isNull test.
                    final JSONObject question = qs.getJSONObject(i);
                    //题目语音
                    if (question.get("soundTitle") != null && !question.isNull("soundTitle")) {
                        final String soundUrl = question.getJSONObject("soundTitle").getString("oss");
                        // Each URL is kept once, so two questions with the same prompt lead to one
                        // download and one entry in the list.
                        if (urls.indexOf(soundUrl) == -1) {
                            urls.add(soundUrl);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    endWait();
                }
            }
            // With no URL to fetch, the else branch posts the success message immediately.
            if (urls.size()>0){
                for(final String url : urls){
                    // Every URL starts its own download, and the callbacks may arrive in any
                    // order.
                    VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                        }
                        @Override
                        public void onDownloading(int progress,String durl) {
                            // Only the report of 100 percent counts. remove(durl) takes out the
                            // entry equal to the reported URL, and the callback that leaves the
                            // list empty sends the message. For URLs a and b: after a finishes one
                            // entry remains; after b the list is empty and the message is sent.
                            if(progress==100){
                                Log.e("onDownloading",durl+"   "+progress+"%");
                                urls.remove(durl);
                                if(urls.size()==0){
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                        @Override
                        public void onDownloadFailed(Exception e) {
                            // A new Message is used because the shared success message may still
                            // be needed. The Handler shows its toast only while the wait state is
                            // active.
                            android.os.Message msg = new android.os.Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                            Log.e("onDownloadFailed",url+"加载失败");
                        }
                    });
                }
            }
            else{
                // No audio to fetch, so WorkActivity opens straight away.
                handler.sendMessage(msg);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Plays the question's videoTitle URL and applies the larger video size. timu2 and timu10 run
     * the same steps.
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
     * Same steps as timu1.
     */
    public void timu2() {//视频
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu3() {//题干图片
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            // A missing photoTitle key makes get throw, and the catch leaves qiv3 showing whatever
            // it showed before.
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows wordTitle in qtv4. Up to 10 characters are centered at the size dip2px returns for 28,
     * and longer text is start-aligned at the size for 16. For example "apple" is centered, while
     * an 11-character sentence is start-aligned.
     */
    public void timu4() {//题干word
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            // setTextSize with a single argument takes scaled-pixel units, so the number from
            // dip2px is used as an sp size.
            if (word.length()<=10){
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            }
            else if ( word.length() > lengthWithoutPunctuation(word)) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            }
            else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            }
            qtv4.setText(word);
            qtv4.setTextColor(Color.BLACK);

            // INVISIBLE keeps the bell icon's space in the layout and GONE removes it. Which one
            // applies depends on whether subName contains the marked phrase.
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
     * Plays soundTitle unless it is JSON null, then lists the "☆"-separated options as text with
     * check marks. The option whose letter equals wordAnswer gets the filled check, so wordAnswer
     * "B" marks the second option.
     */
    public void timu5() {// 题干声音 选项 文字
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            // isNull also returns true for a missing key, so unlike the get-based checks
            // elsewhere, a question with no soundTitle still gets its options.
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            addWordOption(qll5, oll5, question.getString("options").split("☆"), question.getString("wordAnswer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as timu5, but each option is an image URL shown through addPhotoOption.
     */
    public void timu6() {// 题干声音 选项 图片
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            addPhotoOption(qll6, oll6, question.getString("options").split("☆"), question.getString("wordAnswer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a matching exercise with its answer lines already drawn. Each "☆" entry of lineOptions
     * is "left★right" or "left★right★soundUrl". The left text sits in a column at x = qw + 20 and
     * the right text further across, and option i gets the tags 2i+1 and 2i+2. Each "tag★tag" pair
     * in answerBtns joins two view centres on a read-only board placed over the panel.
     */
    public void timu7() {// 题干声音，选项图片，答案描线
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_7.removeAllViews();

            String[] lineOptions = question.getString("lineOptions").split("☆");
            // Uses at least four columns: qw = screenWidth / max(n, 4) - 20. With 1200 px and 3
            // options, qw is 1200 / 4 - 20 = 280.
            int qwidth = lineOptions.length > 4 ? lineOptions.length : 4;
            int qw = screenWidth / qwidth - 20;
            List<CGRect> clickRects = new ArrayList<>();
            List<View> clickViews = new ArrayList<>();
            List<CGRect> quesRects = new ArrayList<>();
            List<ImageButton> listensBtns = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < lineOptions.length; i++) {
                String[] lineOption = lineOptions[i].split("★");
                // w is a third of the usable width for two-part options and a quarter for
                // three-part options, which also get a listen button.
                int w = (screenWidth - 20) / 3;
                float rate = 1;
                // The third part is an audio URL kept in the listen button's tag. rate 2 pushes
                // the right item one w further across.
                if (lineOption.length == 3) {
                    w = (screenWidth - 20) / 4;
                    ImageButton qib = new ImageButton(activity);
                    qib.setTag(lineOption[2]);
                    qib.setImageResource(R.mipmap.exercise_listen);
                    qib.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                    // position grows by 2 for each option, so position / 2 is the option's row.
                    // Row i starts at i * (qw + 20): 0, 300, 600 when qw is 280.
                    params.setMargins(0, (position / 2) * (qw + 20), 0, 0);
                    qib.setLayoutParams(params);
                    question_view_7.addView(qib);
                    listensBtns.add(qib);
                    rate = 2;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                params.setMargins(qw + 20, (position / 2) * (qw + 20), 0, 0);
                TextView tv = new TextView(activity);
                tv.setLayoutParams(params);
                tv.setText(lineOption[0]);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Tags are Integers, and the answer matching below compares their string form.
                tv.setTag(position + 1);
                clickViews.add(tv);
                tv.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(tv);
                clickRects.add(new CGRect(qw + 20, (position / 2) * (qw + 20), qw, qw,tv));

                params = new RelativeLayout.LayoutParams(qw, qw);
                // The right item's x is (rate + 1) * w - qw / 2. With 1200 px and qw 280, a
                // two-part option gives w 393 and x 786 - 140 = 646; a three-part option gives w
                // 295, rate 2 and x 885 - 140 = 745.
                params.setMargins((int)(rate * w + w) - qw / 2, (position / 2) * (qw + 20), 0, 0);
                tv = new TextView(activity);
                tv.setText(lineOption[1]);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(params);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                tv.setTag(position + 2);
                clickViews.add(tv);
                tv.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(tv);
                quesRects.add(new CGRect((int)(rate * w + w) - qw / 2, (position / 2) * (qw + 20), qw, qw, tv));
                position += 2;
            }
            List<Point[]> answers = new ArrayList<>();
            // Each pair names two tags as decimal text, such as "1★2" for the first option's left
            // and right items.
            String[] answerBtns = question.getString("answerBtns").split("☆");
            for (String answerBtn : answerBtns) {
                String[] points = answerBtn.split("★");
                View gObj1 = null, gObj2 = null;
                for (View clickView : clickViews) {
                    // The last view with a matching tag wins. Tags are unique here, so at most one
                    // view matches each side.
                    if (clickView.getTag().toString().equals(points[0])) {
                        gObj1 = clickView;
                    }
                    if (clickView.getTag().toString().equals(points[1])) {
                        gObj2 = clickView;
                    }
                }
                // A pair naming a tag that no view carries is skipped without drawing anything.
                if (gObj1 != null && gObj2 != null) {
                   Point[] pp = new Point[2];
                    RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) gObj1.getLayoutParams();
                    // The centre is the margin plus half the size, taken from layout params rather
                    // than the measured layout. The left item of row 0 with qw 280 gives (300 +
                    // 140, 0 + 140) = (440, 140).
                    pp[0] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    tvParams = (RelativeLayout.LayoutParams) gObj2.getLayoutParams();
                    pp[1] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    answers.add(pp);
                }
            }
            // The board is added after every item so that it draws over them, and it fills the
            // whole panel.
            LineBoardReadOnly answerBoard = new LineBoardReadOnly(activity);
            RelativeLayout.LayoutParams paramsBoard = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            answerBoard.setLayoutParams(paramsBoard);
            question_view_7.addView(answerBoard);
            answerBoard.drawWrrorLine(answers);
            // The listen buttons are raised above the board so they draw on top and are the first
            // children offered a touch.
            for (ImageButton imageButton : listensBtns) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out one thumbnail button per entry of "photos" in a row, pairing photo i with video i.
     * The first video starts at once with a highlighted border. Tapping a thumbnail plays its
     * video, moves the highlight to it, and switches the reference audio to sounds[i] when that
     * entry exists.
     */
    public void timu8() {// 视频集合
        try {
            final JSONObject question = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            JSONArray photos = question.getJSONArray("photos");
            JSONArray videos = question.getJSONArray("videos");
            // The two arrays must be non-empty and the same length; otherwise the panel stays
            // empty and no video starts.
            if (photos.length() == videos.length() && photos.length() > 0) {
                // Uses at least three slots: qw = screenWidth / (btnCount * 2 + 2). With 1200 px
                // and 2 videos, btnCount is 3 and qw is 1200 / 8 = 150.
                int btnCount = videos.length() < 3 ? 3 : videos.length();
                int qw = screenWidth / (btnCount * 2 + 2);
                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                    // Thumbnail i is placed i * (qw + dip2px(30)) from the left, all in one row.
                    params.setMargins(i * (qw + dip2px(activity, 30)), 0, 0, 0);
                    ImageButton qib = new ImageButton(activity);
                    int pw = dip2px(activity, 2);
                    qib.setPadding(pw, pw, pw, pw);
                    qib.setLayoutParams(params);
                    qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first thumbnail gets the highlight border to match the video that starts
                    // automatically below.
                    if (i == 0)
                        qib.setBackgroundResource(R.drawable.border_orange);
                    else
                        qib.setBackgroundResource(R.drawable.border_orange1);
                    final int tabIndex = i;
                    // The tag packs the index and the video URL as "index☆url"; the tap handler
                    // splits it and plays part 1.
                    qib.setTag(i + "☆" + videos.getJSONObject(i).getString("oss"));
                    final String photoUrl = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(photoUrl, qib, options, null);
                    qib.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Every child of qll8 is reset to the plain border before the tapped
                            // one is highlighted, so exactly one thumbnail stays marked.
                            String[] tags = v.getTag().toString().split("☆");
                            videoView.start(tags[1]);
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                            try {
                                JSONArray sounds = question.getJSONArray("sounds");
                                // When sounds has no entry for this index, the reference URL from
                                // the previous call stays in place.
                                if (sounds.length() > tabIndex) {
                                    JSONObject sound = sounds.getJSONObject(tabIndex);
                                    if (sound.has("oss") && !sound.getString("oss").isEmpty()) {
                                        showRightKey(sound.getString("oss"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Only index 0 starts playing during the build.
                    if (i == 0)
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    qll8.addView(qib);
                }
                // Applies the smaller video size with a top margin of 45 (in dip2px units).
                videoViewLayoutParams2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fixed rows of question_view_9. For i from 1, each "text★tag" option sets the text
     * and tag of qtv(830+i) and the text "text--tag" of qtv(810+i), so the first option fills
     * qtv831 and qtv811. Then each of the five qig801 to qig805 images shows the "book"+answer
     * mipmap when its row's tag equals wordAnswer, and the plain "book" mipmap otherwise.
     */
    public void timu9() {// 展示图片和音标并配线
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String[] options = question.getString("options").split("☆");
            String answer = question.getString("wordAnswer");
            int i = 1;
            for (String option : options) {
                String[] list = option.split("★");

                // getIdentifier builds the view id from its name, so the numbers only select names
                // such as qtv831.
                int tvId = getResources().getIdentifier("qtv" + (i + 830), "id", getPackageName());
                if (question_view_9.findViewById(tvId) != null) {
                    TextView qtv = question_view_9.findViewById(tvId);
                    qtv.setText(list[0]);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTypeface(mtypeface);
                    qtv.setTag(list[1]);
                }

                int qtv2Id = getResources().getIdentifier("qtv" + (i + 810), "id", getPackageName());
                if (question_view_9.findViewById(qtv2Id) != null) {
                    TextView qtv2 = question_view_9.findViewById(qtv2Id);
                    qtv2.setTextColor(Color.BLACK);
                    qtv2.setTypeface(mtypeface);
                    qtv2.setText(list[0] + "--" + list[1]);
                }
                i++;
            }
            // Reads all five rows whatever the option count. A row without a tag makes toString
            // throw, and the catch then skips the prompt sound below.
            for (i = 1; i <= 5; i++) {
                int imgId = getResources().getIdentifier("qig" + (i + 800), "id", getPackageName());
                int tvId = getResources().getIdentifier("qtv" + (i + 830), "id", getPackageName());
                ImageView img = findViewById(imgId);
                TextView tv = findViewById(tvId);
                // For example, wordAnswer "red" with a row tagged "red" gives that row the mipmap
                // named "bookred".
                if (tv.getTag().toString().equals(answer))
                    img.setImageResource(getResources().getIdentifier("book" + answer, "mipmap", getPackageName()));
                else
                    img.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
            }
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu10() {// 视频
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays soundTitle unless it is JSON null, then loads photoTitle into qiv20.
     */
    public void timu20() {// 题干图片 题干声音
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt sound and image, then the image options with their check marks in qll21 and oll21.
     */
    public void timu21() {// 题干图片 题干声音 选项图片
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (!question.isNull("soundTitle")) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            addPhotoOption(qll21, oll21, question.getString("options").split("☆"), question.getString("wordAnswer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays soundTitle only.
     */
    public void timu22() {// 题干声音
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            // get never returns null: a missing key throws, and a JSON null passes the test but
            // makes getJSONObject throw. In both cases the catch ends the method.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt sound and image, then text options in qll23 with check marks in oll23.
     */
    public void timu23() {// 题干图片 题干声音 选项文字
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            addWordOption(qll23, oll23, question.getString("options").split("☆"), question.getString("wordAnswer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per "☆" part of wordTitle. Each row holds the answer from the same index of
     * wordAnswer in green, a "(   )" bracket, and the sentence indented by dip2px(50), and the
     * rows stack in qll24. wordAnswer must have at least as many parts as wordTitle; a shorter one
     * throws at the first missing index, and the rows built so far stay.
     */
    public void timu24() {// 根据声音选择句子
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll24.removeAllViews();
            String[] wordTitle = question.getString("wordTitle").split("☆");
            String[] wordAnswer = question.getString("wordAnswer").split("☆");

            // The size is passed in DIP units after dip2px, so it is scaled twice.
            int fontsize = dip2px(activity, 11);
            int position = 0;
            for (String word : wordTitle) {
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout ll = new RelativeLayout(activity);
                ll.setLayoutParams(lParams);


                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView e = new TextView(activity);
                rlParams.topMargin = dip2px(activity, 8);
                e.setLayoutParams(rlParams);
                // Two leading spaces shift the answer text right within the row.
                e.setText("  " + wordAnswer[position]);
                e.setTextColor(Color.GREEN);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);

                rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("(   )");
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);

                // The sentence view spans the row and is padded on the left, so its wrapped lines
                // stay clear of the bracket.
                rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setPadding(dip2px(activity, 50), 0, 0, 0);
                e.setText(word);
                e.setSingleLine(false);
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);
                qll24.addView(ll);
                position++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a word with gaps: each character of wordTitle gets a cell screenWidth / 9 wide, and
     * each "_" cell shows the next unused wordAnswer character over an underline. Title "c_t_"
     * with answer "ae" gives cells c, a, t, e. If the answer is shorter than the number of gaps,
     * the later gaps stay empty; extra answer characters are ignored.
     */
    public void timu25() {// 根据图片拼写
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qll25.removeAllViews();
            int qw = screenWidth / 9;
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            String wordtitle = question.getString("wordTitle");
            String wordanswer = question.getString("wordAnswer");
            int fontsize = dip2px(activity, 14);
            int index = 0;
            for (int i = 0; i < wordtitle.length(); i++) {
                String word = wordtitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Cell i sits at i * (qw + dip2px(2)) in a single row. With 900 px, qw is 100, so
                // ten characters already reach past 1000 px.
                params.setMargins(i * (qw + dip2px(activity, 2)), 0, 0, 0);
                if (word.equals("_")) {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(params);
                    qtv.setBackgroundResource(R.drawable.border_bottom_black);

                    // index counts only "_" cells, so it always points at the next answer
                    // character.
                    if (wordanswer.length() > index) {
                        qtv.setText(String.valueOf(wordanswer.charAt(index)));
                    }
                    index++;

                    qtv.setGravity(Gravity.CENTER);
                    qtv.setAllCaps(false);
                    qtv.setTextColor(Color.BLACK);
                    // Marks the gap cells with the tag "999".
                    qtv.setTag("999");
                    qtv.setTypeface(mtypeface);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                    qll25.addView(qtv);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(params);
                    tv.setText(word);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTypeface(mtypeface);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                    tv.setTextColor(Color.BLACK);
                    qll25.addView(tv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching exercise where either side may be an image or text. A part containing ".jpg" is
     * loaded as an image button, and any other part becomes a rounded text box. Option i again
     * gets the tags 2i+1 and 2i+2, and answerBtns pairs are joined on a read-only board as in
     * timu7.
     */
    public void timu26() {// 配图描线
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();

            String[] lineOptions = question.getString("lineOptions").split("☆");
            int qwidth = lineOptions.length > 4 ? lineOptions.length : 4;
            int qw = screenWidth / qwidth - 20;
            List<CGRect> clickRects = new ArrayList<>();
            List<View> clickViews = new ArrayList<>();
            List<CGRect> quesRects = new ArrayList<>();
            List<ImageButton> qibList = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < lineOptions.length; i++) {
                String[] lineOption = lineOptions[i].split("★");
                int w = (screenWidth - 20) / 3;
                float rate = 1;
                if (lineOption.length == 3) {
                    w = (screenWidth - 20) / 4;
                    ImageButton qib = new ImageButton(activity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                    // The listen button's vertical step is qw + dip2px(7), unlike the qw + 20 step
                    // of the items.
                    params.setMargins(dip2px(activity, 8), position / 2 * (qw + dip2px(activity, 7)), 0, 0);
                    qib.setLayoutParams(params);
                    qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qib.setTag(lineOption[2]);
                    qib.setImageResource(R.mipmap.exercise_listen);
                    qib.setBackgroundColor(Color.TRANSPARENT);
                    qib.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(qib);
                    qibList.add(qib);
                    rate = 2;
                }
                // The left image sits at x = qw + 20, and position / 2 with position = 2i gives
                // row i.
                if (lineOption[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                    params.setMargins(qw + 20, position / 2 * (qw + 20), 0, 0);
                    ImageButton qib = new ImageButton(activity);
                    qib.setLayoutParams(params);
                    qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qib.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(lineOption[0], qib, options, null);
                    qib.setTag(position + 1);
                    clickViews.add(qib);
                    question_view_26.addView(qib);
                    clickRects.add(new CGRect(qw + 20, position / 2 * (qw + 20), qw, qw, qib));
                } else {
                    // A left text item uses a fixed dip2px(65) box at its own offset. The answer
                    // line uses this view's own layout params, so the line ends at the box that is
                    // actually drawn.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(activity, 65), dip2px(activity, 65));
                    params.setMargins(dip2px(activity, 30) + qw, position / 2 * qw + dip2px(activity, 15), 0, 0);
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(params);
                    tv.setText(lineOption[0]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTypeface(mtypeface);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp2px(activity, 12));
                    tv.setTag(position + 1);
                    clickViews.add(tv);
                    tv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tv);
                    clickRects.add(new CGRect(qw + 20, position / 2 * (qw + 20), qw, qw,tv));
                }
                // After this increment position is 2i + 1, and (2i + 1) / 2 is still i, so the
                // right item shares the left item's row.
                position++;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                params.setMargins((int)(rate * w + w) - qw / 2, position / 2 * (qw + 20), 0, 0);
                if (lineOption[1].contains(".jpg")) {
                    ImageButton qib = new ImageButton(activity);
                    qib.setBackgroundColor(Color.TRANSPARENT);
                    qib.setLayoutParams(params);
                    qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(lineOption[1], qib, options, null);
                    qib.setTag(position + 1);
                    clickViews.add(qib);
                    question_view_26.addView(qib);
                    quesRects.add(new CGRect((int)(rate * w + w) - qw / 2, position / 2 * (qw + 20), qw, qw, qib));
                } else {
                    TextView tv = new TextView(activity);
                    tv.setText(lineOption[1]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(params);
                    tv.setTextColor(Color.GRAY);
                    tv.setTypeface(mtypeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                    tv.setTag(position + 1);
                    clickViews.add(tv);
                    tv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tv);
                    quesRects.add(new CGRect((int)(rate * w + w) - qw / 2, position / 2 * (qw + 20), qw, qw, tv));
                }
                position++;
            }
            List<Point[]> answers = new ArrayList<>();
            String[] answerBtns = question.getString("answerBtns").split("☆");
            for (String answerBtn : answerBtns) {
                String[] points = answerBtn.split("★");
                View gObj1 = null, gObj2 = null;
                for (View clickView : clickViews) {
                    if (clickView.getTag().toString().equals(points[0])) {
                        gObj1 = clickView;
                    }
                    if (clickView.getTag().toString().equals(points[1])) {
                        gObj2 = clickView;
                    }
                }
                if (gObj1 != null && gObj2 != null) {
                    Point[] pp = new Point[2];
                    RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) gObj1.getLayoutParams();
                    pp[0] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    tvParams = (RelativeLayout.LayoutParams) gObj2.getLayoutParams();
                    pp[1] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    answers.add(pp);
                }
            }
            // Added after the items so the lines draw over them; the listen buttons are raised
            // afterwards.
            LineBoardReadOnly answerBoard = new LineBoardReadOnly(activity);
            RelativeLayout.LayoutParams paramsBoard = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            answerBoard.setLayoutParams(paramsBoard);
            question_view_26.addView(answerBoard);
            answerBoard.drawWrrorLine(answers);
            for (ImageButton imageButton : qibList) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image-only variant of timu26. A part without ".jpg" creates no view, so its tag is missing
     * and any answer pair that names it draws no line.
     */
    public void timu27() {// 配图描线
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();

            String[] lineOptions = question.getString("lineOptions").split("☆");
            int qwidth = lineOptions.length > 4 ? lineOptions.length : 4;
            int qw = screenWidth / qwidth - 20;
            List<CGRect> clickRects = new ArrayList<>();
            List<View> clickViews = new ArrayList<>();
            List<CGRect> quesRects = new ArrayList<>();
            List<ImageButton> qibList = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < lineOptions.length; i++) {
                String[] lineOption = lineOptions[i].split("★");
                int w = (screenWidth - 20) / 3;
                float rate = 1;
                if (lineOption.length == 3) {
                    w = (screenWidth - 20) / 4;
                    ImageButton qib = new ImageButton(activity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                    params.setMargins(dip2px(activity, 8), position / 2 * (qw + dip2px(activity, 7)), 0, 0);
                    qib.setLayoutParams(params);
                    qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qib.setTag(lineOption[2]);
                    qib.setImageResource(R.mipmap.exercise_listen);
                    qib.setBackgroundColor(Color.TRANSPARENT);
                    qib.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_27.addView(qib);
                    qibList.add(qib);
                    rate = 2;
                }
                if (lineOption[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                    params.setMargins(qw + 20, position / 2 * (qw + 20), 0, 0);
                    ImageButton qib = new ImageButton(activity);
                    qib.setLayoutParams(params);
                    qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qib.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(lineOption[0], qib, options, null);
                    qib.setTag(position + 1);
                    clickViews.add(qib);
                    question_view_27.addView(qib);
                    clickRects.add(new CGRect(qw + 20, position / 2 * (qw + 20), qw, qw, qib));
                }
                // position moves to 2i + 1 even when no left view was made, which keeps the right
                // tag at 2i + 2.
                position++;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, qw);
                params.setMargins((int)(rate * w + w) - qw / 2, position / 2 * (qw + 20), 0, 0);
                if (lineOption[1].contains(".jpg")) {
                    ImageButton qib = new ImageButton(activity);
                    qib.setBackgroundColor(Color.TRANSPARENT);
                    qib.setLayoutParams(params);
                    qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(lineOption[1], qib, options, null);
                    qib.setTag(position + 1);
                    clickViews.add(qib);
                    question_view_27.addView(qib);
                    quesRects.add(new CGRect((int)(rate * w + w) - qw / 2, position / 2 * (qw + 20), qw, qw, qib));
                }
                position++;
            }
            List<Point[]> answers = new ArrayList<>();
            String[] answerBtns = question.getString("answerBtns").split("☆");
            for (String answerBtn : answerBtns) {
                String[] points = answerBtn.split("★");
                View gObj1 = null, gObj2 = null;
                for (View clickView : clickViews) {
                    if (clickView.getTag().toString().equals(points[0])) {
                        gObj1 = clickView;
                    }
                    if (clickView.getTag().toString().equals(points[1])) {
                        gObj2 = clickView;
                    }
                }
                // Both ends need an image view, so pairs that involve a text part are dropped.
                if (gObj1 != null && gObj2 != null) {
                    Point[] pp = new Point[2];
                    RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) gObj1.getLayoutParams();
                    pp[0] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    tvParams = (RelativeLayout.LayoutParams) gObj2.getLayoutParams();
                    pp[1] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    answers.add(pp);
                }
            }
            LineBoardReadOnly answerBoard = new LineBoardReadOnly(activity);
            RelativeLayout.LayoutParams paramsBoard = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            answerBoard.setLayoutParams(paramsBoard);
            question_view_27.addView(answerBoard);
            answerBoard.drawWrrorLine(answers);
            for (ImageButton imageButton : qibList) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows wordTitle in qtv28 with the same length rule as timu4, but with the size for 14 for
     * long text, then plays soundTitle.
     */
    public void timu28() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            // Ten characters or fewer count as short and are centered.
            if (word.length()<=10){
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            }
            else if ( word.length() > lengthWithoutPunctuation(word)) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv28.setTextSize(dip2px(activity, 14));
            }
            else {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv28.setTextSize(dip2px(activity, 14));
            }
            qtv28.setText(word);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays soundTitle, then shows wordTitle as a green bitmap made by textAsBitmap.
     */
    public void timu29() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String wordTitle = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // The sound step runs first, so a missing soundTitle key throws before this line and
            // the image is not updated.
            qiv29.setImageBitmap(textAsBitmap(null,wordTitle, Color.GREEN));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays soundTitle, shows wordTitle in qtv30 with the timu4 size rule, then builds the text
     * options.
     */
    public void timu30() {// 题干word
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qtv30.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if (word.length()<=10){
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(dip2px(activity, 28));
            }
            else if ( word.length() > lengthWithoutPunctuation(word)) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 16));
            }
            else {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 16));
            }
            qtv30.setText(word);
            // The options come last, so any failure above leaves the previous options in qll30.
            addWordOption(qll30, oll30, question.getString("options").split("☆"), question.getString("wordAnswer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same answer rows as timu24 without a prompt sound. The sentence indent comes from the
     * bracket's text size.
     */
    public void timu31() {// 根据声音选择句子
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();
            String[] wordTitle = question.getString("wordTitle").split("☆");
            String[] wordAnswer = question.getString("wordAnswer").split("☆");

            int fontsize = dip2px(activity, 11);
            int position = 0;
            for (String word : wordTitle) {
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout ll = new RelativeLayout(activity);
                ll.setLayoutParams(lParams);

                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rlParams.topMargin = dip2px(activity, 8);
                TextView e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("  " + wordAnswer[position]);
                e.setTextColor(Color.GREEN);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);

                rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("(   )");
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);

                float padding = e.getTextSize();//padding(去掉题目左侧缩进(括号宽度之和))

                rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                // The indent is 1.4 times the bracket's text size: a 30 px size gives 42 px.
                e.setPadding((int)(1.4*padding), 0, 0, 0);
                e.setText(word);
                e.setSingleLine(false);
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);
                qll31.addView(ll);
                position++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows wordTitle in qtv32 with the timu4 size rule; it has no sound or options.
     */
    public void timu32() {// 题干word
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if (word.length()<=10){
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            }
            else if ( word.length() > lengthWithoutPunctuation(word)) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 16));
            }
            else {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 16));
            }
            qtv32.setText(word);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gap-filling like timu25 under the photoTitle image, with the size for 13 and no custom
     * typeface.
     */
    public void timu33() {// 根据图片拼写（不带声音）
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv33, options, null);
            qll33.removeAllViews();
            int qw = screenWidth / 9;
            String wordtitle = question.getString("wordTitle");
            String wordanswer = question.getString("wordAnswer");
            int index = 0;
            for (int i = 0; i < wordtitle.length(); i++) {
                String word = wordtitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(i * (qw + dip2px(activity, 2)), 0, 0, 0);
                // Recomputed for every character; the value is the same each time.
                int fontsize = dip2px(activity, 13);
                if (word.equals("_")) {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(params);
                    qtv.setBackgroundResource(R.drawable.border_bottom_black);

                    if (wordanswer.length() > index) {
                        qtv.setText(String.valueOf(wordanswer.charAt(index)));
                    }
                    index++;

                    qtv.setGravity(Gravity.CENTER);
                    qtv.setAllCaps(false);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTag("999");
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                    qll33.addView(qtv);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(params);
                    tv.setText(word);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                    tv.setTextColor(Color.BLACK);
                    qll33.addView(tv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as timu33 with a prompt sound and the custom typeface.
     */
    public void timu34() {// 根据图片拼写（带声音）
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv34, options, null);
            }
            qll34.removeAllViews();
            int qw = screenWidth / 9;
            String wordtitle = question.getString("wordTitle");
            String wordanswer = question.getString("wordAnswer");
            int index = 0;
            for (int i = 0; i < wordtitle.length(); i++) {
                String word = wordtitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qw, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(i * (qw + dip2px(activity, 2)), 0, 0, 0);
                int fontsize = dip2px(activity, 13);
                if (word.equals("_")) {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(params);
                    qtv.setBackgroundResource(R.drawable.border_bottom_black);

                    if (wordanswer.length() > index) {
                        qtv.setText(String.valueOf(wordanswer.charAt(index)));
                    }
                    index++;

                    qtv.setGravity(Gravity.CENTER);
                    qtv.setAllCaps(false);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTypeface(mtypeface);
                    qtv.setTag("999");
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                    qll34.addView(qtv);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(params);
                    tv.setText(word);
                    tv.setTypeface(mtypeface);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                    tv.setTextColor(Color.BLACK);
                    qll34.addView(tv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per "text★soundUrl" option: a check mark at x 0, a listen button at dip2px(88) and a
     * text box at dip2px(180). buttonwidth is screenWidth / max(n, 5) - 20, so 1200 px with 4
     * options gives 220. The check is filled where wordAnswer equals the row's letter.
     */
    public void timu35() {// ABCD型 图片
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv35, options, null);
            }
            qll35.removeAllViews();
            String[] options = question.getString("options").split("☆");
            // Uses at least five slots so that short lists do not get oversized buttons.
            int otheroptncount = options.length > 5 ? options.length : 5;
            int buttonwidth = (screenWidth / otheroptncount - 20);
            int position = 0;
            for (String opt : options) {
                String[] o = opt.split("★");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                // Row tops step by buttonwidth + dip2px(10), starting at 0.
                params2.setMargins(0, position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                ImageButton qib2 = new ImageButton(activity);
                qib2.setLayoutParams(params2);
                qib2.setBackgroundColor(Color.TRANSPARENT);
                String ans = question.getString("wordAnswer");
                // Compares the whole wordAnswer with one letter, so only a single-letter answer
                // marks a row.
                if (ans.equals(ansOpt[position])) {
                    qib2.setImageResource(R.mipmap.homework_check1);
                } else {
                    qib2.setImageResource(R.mipmap.homework_check);
                }
                qll35.addView(qib2);

                ImageButton qib = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                qib.setLayoutParams(params);
                qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                qib.setTag(o[1]);
                qib.setScaleType(ImageView.ScaleType.CENTER_CROP);
                qib.setImageResource(R.mipmap.exercise_listen);
                qib.setBackgroundColor(Color.TRANSPARENT);
                qib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(qib);

                RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // The text box steps by buttonwidth + dip2px(6) and adds dip2px(15), so its offset
                // from its row's check mark changes from row to row.
                tvparams.setMargins(dip2px(activity, 180), position * (buttonwidth + dip2px(activity, 6)) + dip2px(activity, 15), 0, 0);
                TextView tv = new TextView(activity);
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(tvparams);
                tv.setText(o[0]);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 13));
                // Tags the text box with its one-based index before position advances.
                tv.setTag(position + 1);
                position++;
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rows as timu35 without a prompt image.
     */
    public void timu36() {// ABCD型 无图片
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll36.removeAllViews();
            String[] options = question.getString("options").split("☆");
            int otheroptncount = options.length > 5 ? options.length : 5;
            int buttonwidth = (screenWidth / otheroptncount - 20);
            int position = 0;
            for (String opt : options) {
                String[] o = opt.split("★");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                params2.setMargins(0, position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                ImageButton qib2 = new ImageButton(activity);
                qib2.setLayoutParams(params2);
                qib2.setBackgroundColor(Color.TRANSPARENT);
                String ans = question.getString("wordAnswer");
                if (ans.equals(ansOpt[position])) {
                    qib2.setImageResource(R.mipmap.homework_check1);
                } else {
                    qib2.setImageResource(R.mipmap.homework_check);
                }
                qll36.addView(qib2);

                ImageButton qib = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                qib.setLayoutParams(params);
                qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                qib.setTag(o[1]);
                qib.setScaleType(ImageView.ScaleType.CENTER_CROP);
                qib.setImageResource(R.mipmap.exercise_listen);
                qib.setBackgroundColor(Color.TRANSPARENT);
                qib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(qib);

                RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                tvparams.setMargins(dip2px(activity, 180), position * (buttonwidth + dip2px(activity, 6)) + dip2px(activity, 15), 0, 0);
                TextView tv = new TextView(activity);
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(tvparams);
                tv.setText(o[0]);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 13));
                tv.setTag(position + 1);
                position++;
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like timu35, but each option's first part is an image URL shown at dip2px(180) instead of a
     * text box, and no prompt sound plays.
     */
    public void timu37() {// ABCD型 图片 选项单个选中
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            String[] options = question.getString("options").split("☆");
            int otheroptncount = options.length > 5 ? options.length : 5;
            int buttonwidth = (screenWidth / otheroptncount - 20);
            int position = 0;
            for (String opt : options) {
                String[] o = opt.split("★");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                params2.setMargins(0, position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                ImageButton qib2 = new ImageButton(activity);
                qib2.setLayoutParams(params2);
                qib2.setBackgroundColor(Color.TRANSPARENT);
                String ans = question.getString("wordAnswer");
                if (ans.equals(ansOpt[position])) {
                    qib2.setImageResource(R.mipmap.homework_check1);
                } else {
                    qib2.setImageResource(R.mipmap.homework_check);
                }
                qll37.addView(qib2);

                ImageButton qib = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                qib.setLayoutParams(params);
                qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                qib.setTag(o[1]);
                qib.setScaleType(ImageView.ScaleType.CENTER_CROP);
                qib.setImageResource(R.mipmap.exercise_listen);
                qib.setBackgroundColor(Color.TRANSPARENT);
                qib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(qib);

                // The image is dip2px(62) square and uses the same row step as the check mark.
                RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                imgparams.setMargins(dip2px(activity, 180), position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                ImageView qimg = new ImageView(activity);
                qimg.setLayoutParams(imgparams);
                ImageLoader.getInstance().displayImage(o[0], qimg, activity.options, null);
                qll37.addView(qimg);
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per "☆" part of wordTitle: the answer from the same index of wordAnswer in green, a
     * bracket, and the wordTitle part loaded as an image. Each row is its own RelativeLayout
     * placed by top margin.
     */
    public void timu38() {// 看图写英文
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll38.removeAllViews();
            // Row height is screenWidth / 5 - 20, so 1200 px gives rows 220 px apart.
            int wordLineHeight = screenWidth / 5 - 20;
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");
            int position = 0;
            for (String wordTitle : wordTitles) {
                RelativeLayout.LayoutParams lineLlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout lineRl = new RelativeLayout(activity);
                // Row i starts at i * wordLineHeight, so rows never overlap if their content fits
                // that height.
                lineLlParams.topMargin = position * wordLineHeight;
                lineRl.setLayoutParams(lineLlParams);

                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlParams.setMargins(0, dip2px(activity, 14), 0, 0);
                TextView e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("  " + wordAnswers[position]);
                e.setTextColor(Color.GREEN);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                e.setBackgroundColor(Color.TRANSPARENT);
                lineRl.addView(e);

                rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlParams.setMargins(0, dip2px(activity, 6), 0, 0);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("(   )");
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                e.setBackgroundColor(Color.TRANSPARENT);
                lineRl.addView(e);

                // The image sits dip2px(120) from the left, beside the answer and bracket.
                rlParams = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                rlParams.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                ImageView img = new ImageView(activity);
                img.setLayoutParams(rlParams);
                ImageLoader.getInstance().displayImage(wordTitle, img, activity.options, null);
                lineRl.addView(img);
                qll38.addView(lineRl);
                position++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists each full option text, up to two lines, beside its check mark. Rows are spaced by an
     * accumulated pixel offset instead of an index.
     */
    public void timu39() {// 听力原文 - 1
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll39.removeAllViews();
            String[] options = question.getString("options").split("☆");
            int otheroptncount = options.length > 5 ? options.length : 5;
            int buttonwidth = (screenWidth / otheroptncount - 20);
            int position = 0;
            for (int i = 0; i < options.length; i++) {
                String opt = options[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // position holds pixels here: it starts at 0 and grows by dip2px(15) + buttonwidth
                // per option.
                params.setMargins(0, position, 0, 0);
                ImageButton qib2 = new ImageButton(activity);
                qib2.setLayoutParams(params);
                qib2.setBackgroundColor(Color.TRANSPARENT);
                String ans = question.getString("wordAnswer");
                // Uses the loop index i, so the first option is "A".
                if (ans.equals(ansOpt[i])) {
                    qib2.setImageResource(R.mipmap.homework_check1);
                } else {
                    qib2.setImageResource(R.mipmap.homework_check);
                }
                qll39.addView(qib2);

                TextView tx = new TextView(activity);
                RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tvparams.setMargins(dip2px(activity, 50), dip2px(activity, 10) + position, 0, 0);
                tx.setLayoutParams(tvparams);
                // valueOf("END") is TruncateAt.END, so overflowing text ends with an ellipsis
                // after two lines.
                tx.setEllipsize((TextUtils.TruncateAt.valueOf("END")));
                tx.setLines(2);
                tx.setText(opt);
                tx.setTextColor(Color.BLACK);
                tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                tx.setTypeface(mtypeface);
                qll39.addView(tx);
                // With buttonwidth 220, the rows start at 0, 220 + dip2px(15), and so on.
                position += dip2px(activity, 15) + buttonwidth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per "text★soundUrl" option: the answer from the same index of wordAnswer in green, a
     * bracket, a listen button, and the sentence in a single ellipsized line. Rows are screenWidth
     * / 5 - 20 apart.
     */
    public void timu40() {// 句子排列
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll40.removeAllViews();
            int wordLineHeight = screenWidth / 5 - 20;
            String[] soptions = question.getString("options").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");
            int position = 0;
            for (String soption : soptions) {
                // Part 0 is the shown sentence and part 1 the audio played by the row's listen
                // button.
                String[] pWord = soption.split("★");
                RelativeLayout.LayoutParams lineLlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout lineRl = new RelativeLayout(activity);
                lineLlParams.topMargin = position * wordLineHeight;
                lineRl.setLayoutParams(lineLlParams);

                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlParams.setMargins(0, dip2px(activity, 14), 0, 0);
                TextView e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("  " + wordAnswers[position]);
                e.setTextColor(Color.GREEN);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                e.setBackgroundColor(Color.TRANSPARENT);
                lineRl.addView(e);

                rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlParams.setMargins(0, dip2px(activity, 6), 0, 0);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("(   )");
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                e.setBackgroundColor(Color.TRANSPARENT);
                lineRl.addView(e);

                rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlParams.setMargins(0, lineLlParams.topMargin, 0, 0);

                // The listen button is one row height square, placed dip2px(55) from the left.
                RelativeLayout.LayoutParams imgllParams = new RelativeLayout.LayoutParams(wordLineHeight, wordLineHeight);
                ImageButton pBtn = new ImageButton(activity);
                imgllParams.setMargins(dip2px(activity, 55), 0, 0, 0);
                pBtn.setLayoutParams(imgllParams);
                pBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                pBtn.setTag(pWord[1]);
                pBtn.setImageResource(R.mipmap.exercise_listen);
                pBtn.setBackgroundColor(Color.TRANSPARENT);
                pBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                lineRl.addView(pBtn);

                RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tx = new TextView(activity);
                tvparams.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                tx.setLayoutParams(tvparams);
                // Single-line with an END ellipsis, so a long sentence is cut off at the row
                // width.
                tx.setEllipsize((TextUtils.TruncateAt.valueOf("END")));
                tx.setSingleLine(true);
                tx.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx.setText(" " + pWord[0] + " ");
                tx.setBackgroundResource(R.drawable.yuanjiaoxiao);
                tx.setTextColor(Color.GRAY);
                tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                tx.setTypeface(mtypeface);
                lineRl.addView(tx);
                qll40.addView(lineRl);
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-select grid: each lineOptions entry becomes a text box in two columns. wordAnswer is a
     * "★"-separated list of one-based indexes to show as chosen, so "1★3" highlights the first and
     * third boxes. Everything in question_view_41 except qib41 is removed first, so the panel does
     * not accumulate boxes.
     */
    public void timu41() {// 七彩课编号
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // iterate backwards so removing a child does not skip the next one
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--){
                View view = question_view_41.getChildAt(i);
                if (view.getId()!=R.id.qib41){
                    question_view_41.removeView(view);
                }
            }
            // Splits on "☆" for options but on "★" for the answer indexes.
            String[] options = question.getString("lineOptions").split("☆");
            // Arrays.asList keeps the answer strings as they are, so the indexOf test below needs
            // entries like "3" with no spaces.
            List<String> wordAnswerList = Arrays.asList(question.getString("wordAnswer").split("★"));

            int buttonwidth = screenWidth / 8;
            int b1_Margins_top = dip2px(activity, 80);
            int position = 0;
            for (String opt : options) {
                // Each box is screenWidth / 2.5 wide and screenWidth / 8 tall.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), buttonwidth);
                // position % 2 gives the column, at x 0 or screenWidth / 2 plus dip2px(20).
                // position / 2 in integer division gives the row, since Math.ceil receives an
                // already truncated int. Position 3 lands in column 1, row 1.
                params.setMargins(((position % 2) * screenWidth/2) + dip2px(activity, 20), b1_Margins_top + (int)(Math.ceil(position/2))*(buttonwidth+ dip2px(activity, 7)), 0, 0);

                TextView qtv = new TextView(activity);
                qtv.setMinWidth(dip2px(activity, 100));
                qtv.setLayoutParams(params);
                qtv.setText(opt);
                qtv.setTextColor(Color.GRAY);
                qtv.setTypeface(mtypeface);
                qtv.setGravity(Gravity.CENTER);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 13));
                qtv.setTag(position + 1);
                qtv.setBackgroundResource(R.drawable.yuanjiaoxiao);

                // position + 1 turns the zero-based slot into the one-based form used by
                // wordAnswer.
                if (wordAnswerList.indexOf((position + 1)+"") != -1) {
                    qtv.setSelected(true);
                    qtv.setTextColor(Color.WHITE);
                    qtv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                } else {
                    qtv.setSelected(false);
                    qtv.setTextColor(Color.GRAY);
                    qtv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                }
                position++;
                question_view_41.addView(qtv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like timu37 with a prompt sound and image: each "imageUrl★soundUrl" option gets a check
     * mark, a listen button and an image.
     */
    public void timu42() {// 图片排列
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            qll42.removeAllViews();
            String[] options = question.getString("options").split("☆");
            int otheroptncount = options.length > 5 ? options.length : 5;
            int buttonwidth = (screenWidth / otheroptncount - 20);
            int position = 0;
            for (String opt : options) {
                String[] po = opt.split("★");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonwidth, buttonwidth);
                params2.setMargins(0, position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                ImageButton qib2 = new ImageButton(activity);
                qib2.setLayoutParams(params2);
                qib2.setBackgroundColor(Color.TRANSPARENT);
                String ans = question.getString("wordAnswer");
                if (ans.equals(ansOpt[position])) {
                    qib2.setImageResource(R.mipmap.homework_check1);
                } else {
                    qib2.setImageResource(R.mipmap.homework_check);
                }
                qll42.addView(qib2);

                ImageButton qib = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                qib.setLayoutParams(params);
                qib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                qib.setTag(po[1]);
                qib.setScaleType(ImageView.ScaleType.CENTER_CROP);
                qib.setImageResource(R.mipmap.exercise_listen);
                qib.setBackgroundColor(Color.TRANSPARENT);
                qib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(qib);

                RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                imgparams.setMargins(dip2px(activity, 180), position * (buttonwidth + dip2px(activity, 10)), 0, 0);
                ImageView qimg = new ImageView(activity);
                qimg.setLayoutParams(imgparams);
                ImageLoader.getInstance().displayImage(po[0], qimg, activity.options, null);
                qll42.addView(qimg);
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same answer rows as timu31 under a prompt image and sound, with a wider indent.
     */
    public void timu43() {// 看图汉英翻译
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
            qll43.removeAllViews();
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");
            int fontsize = dip2px(activity, 11);
            int position = 0;
            for (String wordTitle : wordTitles) {
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout ll = new RelativeLayout(activity);
                ll.setLayoutParams(lParams);

                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rlParams.topMargin = dip2px(activity, 8);
                TextView e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("  " + wordAnswers[position]);
                e.setTextColor(Color.GREEN);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);

                rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                e.setText("(   )");
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);


                float padding = e.getTextSize();//padding(去掉题目左侧缩进(括号宽度之和))
                rlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                e = new TextView(activity);
                e.setLayoutParams(rlParams);
                // 1.8 times the bracket's text size: a 30 px size gives 54 px.
                e.setPadding((int)(1.8*padding), 0, 0, 0);
                e.setText(wordTitle);
                e.setSingleLine(false);
                e.setTextColor(Color.BLACK);
                e.setTypeface(mtypeface);
                e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
                e.setBackgroundColor(Color.TRANSPARENT);
                ll.addView(e);

                qll43.addView(ll);
                position++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-column grid of image options, each with a listen button at its left. The images get the
     * tags 1 to n, and each "tag★tag" pair of answerBtns is joined by a line between image centres
     * on a read-only board.
     */
    public void timu44() {// 七彩课选字母
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();

            String[] lineOptions = question.getString("lineOptions").split("☆");
            // Images are dip2px(110) square and the listen buttons dip2px(50) square; the area
            // width leaves dip2px(50) of margin.
            int itemSize = dip2px(activity, 110);
            int areaWidth = screenWidth - dip2px(activity,50);
            int itemWidth = dip2px(activity,50);
            List<CGRect> clickRects = new ArrayList<>();
            List<View> clickViews = new ArrayList<>();

            int position1 = dip2px(activity, 0);

            List<ImageButton> qibList2 = new ArrayList<>();
            int position = 0;
            for (String lineOption1 : lineOptions) {
                String[] lineOption = lineOption1.split("★");

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
                ImageButton qib = new ImageButton(activity);
                // The column comes from position % 2, offset by half the area width, and the row
                // from position / 2, stepping by itemSize + dip2px(7).
                params.setMargins(dip2px(activity, 25) + (areaWidth/2) * (position % 2), position1 + (int) (Math.ceil(position / 2)) * (itemSize + dip2px(activity, 7)), 0, 0);
                qib.setLayoutParams(params);
                qib.setScaleType(ImageView.ScaleType.CENTER_CROP);
                qib.setTag(lineOption[1]);
                qib.setImageResource(R.mipmap.exercise_listen);
                qib.setBackgroundColor(Color.TRANSPARENT);
                qib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(qib);
                qibList2.add(qib);

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(itemSize, itemSize);
                ImageButton qib2 = new ImageButton(activity);
                // The image sits to the right of its listen button, in the same row as the button.
                params2.setMargins(itemWidth - dip2px(activity, 10) + (areaWidth/2) * (position % 2), (int) (position1+(itemSize+dip2px(activity,7))*(Math.ceil((position)/2))), 0, 0);
                qib2.setLayoutParams(params2);
                qib2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                qib2.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(lineOption[0], qib2, options, null);
                qib2.setTag(position + 1);
                clickViews.add(qib2);
                question_view_44.addView(qib2);
                clickRects.add(new CGRect(itemWidth - dip2px(activity, 10) + (areaWidth/2) * (position % 2), (int) (position1+(itemSize+dip2px(activity,7))*(Math.ceil((position)/2))), itemSize, itemSize,qib2));

                position++;
            }

            List<Point[]> answers = new ArrayList<>();
            String[] answerBtns = question.getString("answerBtns").split("☆");
            for (String answerBtn : answerBtns) {
                String[] points = answerBtn.split("★");
                View gObj1 = null, gObj2 = null;
                for (View clickView : clickViews) {
                    if (clickView.getTag().toString().equals(points[0])) {
                        gObj1 = clickView;
                    }
                    if (clickView.getTag().toString().equals(points[1])) {
                        gObj2 = clickView;
                    }
                }
                if (gObj1 != null && gObj2 != null) {
                    Point[] pp = new Point[2];
                    RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) gObj1.getLayoutParams();
                    pp[0] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    tvParams = (RelativeLayout.LayoutParams) gObj2.getLayoutParams();
                    pp[1] = new Point(tvParams.leftMargin + tvParams.width / 2, tvParams.topMargin + tvParams.height / 2);
                    answers.add(pp);
                }
            }
            // As in timu7, the board draws over the images and the listen buttons are raised above
            // it afterwards.
            LineBoardReadOnly answerBoard = new LineBoardReadOnly(activity);
            RelativeLayout.LayoutParams paramsBoard = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            answerBoard.setLayoutParams(paramsBoard);
            question_view_44.addView(answerBoard);
            answerBoard.drawWrrorLine(answers);
            for (ImageButton imageButton : qibList2) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu45() {// 题干图片 题干word 选项文字
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv45, options, null);
            qtv45.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            qtv45.setText(word);
            addWordOption(qll45, oll45, question.getString("options").split("☆"), question.getString("wordAnswer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu46() {// 题干图片 题干声音
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv46, options, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each character of wordTitle into its own bitmap, scaled so that together they span
     * screenWidth. Characters whose one-based position is listed in wordAnswer are green and the
     * rest black. Two position lists then go to connectImage for qiv471 and qiv472.
     */
    public void timu47() {// 看图连词
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String word = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // getMaxtTextsize gives the starting size, which the next lines cap as a fraction of
            // screenWidth.
            float Textsize = getMaxtTextsize(word,screenWidth);

            int Width = screenWidth;
            // Caps the text size at 0.72962964 times screenWidth.
            if (Textsize/screenWidth>0.72962964f){
                Textsize = 0.72962964f*screenWidth;
            }
            // wordAnswer is a "☆"-separated list of one-based positions, such as "2☆4".
            List<String> answerWorkds = Arrays.asList(question.getString("wordAnswer").split("☆"));
            List<Bitmap> images = new ArrayList<>();//图片拼接
            List<Integer> NotBlackPositions = new ArrayList<>();//非答案位置
            List<Integer> BlackPositions = new ArrayList<>();//答案位置
            // Every character bitmap uses this height, so qiv471 needs a positive fixed height in
            // the layout: createBitmap rejects a height of 0 or less.
            int H = qiv471.getLayoutParams().height;
            int TextViewW = 0;
            // The first pass only measures, to get the total width of all characters at this size.
            for (int i = 0; i < word.length(); i++){
                String w = String.valueOf(word.charAt(i));
                TextView textView  = new TextView(activity);
                textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(Textsize);
                textView.setText(w);
                int measureW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int measureH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView.measure(measureW, measureH);
                TextViewW += textView.getMeasuredWidth();
            }


            // The second pass measures each character again and draws it.
            for (int i = 0; i < word.length(); i++) {
                String w = String.valueOf(word.charAt(i));
                TextView textView  = new TextView(activity);
                textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(Textsize);
                textView.setText(w);
                int measureW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int measureH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView.measure(measureW, measureH);
                // Scales each width by screenWidth / total. Widths 30, 50 and 20 (total 100) on a
                // 1000 px screen become 300, 500 and 200.
                int textWidth = textView.getMeasuredWidth() * Width / TextViewW;
                Bitmap bitmap = Bitmap.createBitmap(textWidth, H, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setTextSize(Textsize);
                paint.setTypeface(mtypeface);
                // Every bitmap is added to images in character order; the two position lists only
                // record which indexes are answers.
                if ( answerWorkds.indexOf( (i+1) + "") == -1) {
                    images.add(bitmap);
                    NotBlackPositions.add(i);
                    paint.setColor(Color.BLACK);
                } else {
                    images.add(bitmap);
                    BlackPositions.add(i);
                    paint.setColor(Color.GREEN);
                }

                // Draws at x 0 with the baseline at five sixths of the text size.
                canvas.drawText(w, 0, 5 * Textsize / 6, paint);
            }
            // Both calls get the full bitmap list, each with one position list, and both use
            // qiv471's height.
            qiv471.setImageBitmap(connectImage(images, NotBlackPositions, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(images, BlackPositions, screenWidth, qiv471.getLayoutParams().height));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the photoTitle image and the text options with their check marks.
     */
    public void timu48() {// 根据图片选择单词正确拼写
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv48, options, null);
            addWordOption(qll48, oll48, question.getString("options").split("☆"), question.getString("wordAnswer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays soundTitle, shows photoTitle, then wordTitle in qtv49 with the timu4 size rule.
     */
    public void timu49() {// 看题选择
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv49, options, null);
            qtv49.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if (word.length()<=10){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28));
            }
            else if ( word.length() > lengthWithoutPunctuation(word)) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity, 16));
            }
            else {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity, 16));
            }
            qtv49.setText(word);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows photoTitle and wordTitle in qtv50 with the timu28 size rule; it has no sound.
     */
    public void timu50() {// 看图中文
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv50, options, null);
            qtv50.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if (word.length()<=10){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28));
            }
            else if ( word.length() > lengthWithoutPunctuation(word)) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity, 14));
            }
            else {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity, 14));
            }
            qtv50.setText(word);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new thread for each call and asks SPlayer, with caching on, to load the URL;
     * playback begins in LoadSuccess. A failure is logged and reported with a toast. Every prompt
     * and listen button goes through here, so rapid taps each start their own thread and request.
     */
    @Override
    public void playSound(final String url) {
        new Thread(){
            public void run(){
                try {
                    JSONObject x = questions.getJSONObject(questionIndex);
                    // setUseCache(true) is set on every call, before playByUrl.
                    SPlayer.instance().setUseCache(true).playByUrl(url, new PlayerListener() {
                        @Override
                        public void Loading(SMediaPlayer se, int percent) {
                            Log.e("Loading","完成");
                        }

                        @Override
                        public void LoadSuccess(SMediaPlayer mediaPlayer) {
                            Log.e("LoadSuccess","LoadSuccess");
                            // Playback starts only once loading reports success.
                            mediaPlayer.start();
                        }

                        @Override
                        public void onCompletion(SMediaPlayer arg0) {
                            Log.e("onCompletion","播放完成");

                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("onError","播放异常");
                            // Shows a network-quality toast for any playback error.
                            toast("当前网络连接质量不佳，语音播放失败。");

                        }

                    });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Larger video size with no top margin, used by timu1, timu2 and timu10. The cast needs
     * videoView's parent to be a RelativeLayout, or ClassCastException is thrown.
     */
    public void videoViewLayoutParams1(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
        params.width = dip2px(activity, 360);
        params.height = dip2px(activity, 307);
        params.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(params);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Smaller video size with a top margin of 45 (in dip2px units), used by timu8.
     */
    public void videoViewLayoutParams2(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
        params.width = dip2px(activity, 300);
        params.height = dip2px(activity, 256);
        params.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(params);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the video to full screen in landscape and back to normal otherwise, but only while
     * the video is visible; a hidden video keeps its mode.
     */
    @Override
    //监听Activity横竖屏切换
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView.getVisibility()==View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    public void clearGestureView(View view){
        // 将画布清除
        qgv25.clear();
    }

    /**
     * Rebuilds both rows: one text cell per option in ll, and one check image per option in ol,
     * tagged with its letter. The image whose letter equals answer gets the filled check. A
     * seventh option throws at ansOpt[6].
     */
    public void addWordOption(LinearLayout ll, LinearLayout ol, String[] options, String answer){
        ll.removeAllViews();
        ol.removeAllViews();

        for (int i=0;i<options.length;i++){
            String s = options[i];
            TextView tv = new TextView(activity);
            // Weight 1 on every cell splits the row width equally among the options.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
            params.setMargins(5,5,5,5);
            tv.setLayoutParams(params);
            tv.setText(s);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,14));
            tv.setTypeface(mtypeface);
            ll.addView(tv);

            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(params);
            // answer must be a single letter such as "A" to mark a cell.
            if (answer.equals(ansOpt[i])) {
                iv.setImageResource(R.mipmap.homework_check1);
            } else {
                iv.setImageResource(R.mipmap.homework_check);
            }
            iv.setTag(ansOpt[i]);
            ol.addView(iv);
        }
    }

    /**
     * Same as addWordOption with images loaded from URLs in place of text.
     */
    public void addPhotoOption(LinearLayout ll, LinearLayout ol, String[] options, String answer){
        ll.removeAllViews();
        ol.removeAllViews();

        int imageparams = dip2px(activity, 18);
        for (int i=0;i<options.length;i++){
            String imgUrl = options[i];

            ImageView qiv = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
            qiv.setLayoutParams(params);

            ImageLoader.getInstance().displayImage(imgUrl, qiv, activity.options, null);
            ll.addView(qiv);

            ImageView iv = new ImageView(activity);
            // The params object is shared with qiv, so these 5 px margins also apply to the option
            // image added above.
            params.setMargins(5, 5, 5, 5);
            iv.setLayoutParams(params);
            if (answer.equals(ansOpt[i])) {
                iv.setImageResource(R.mipmap.homework_check1);
            } else {
                iv.setImageResource(R.mipmap.homework_check);
            }
            iv.setTag(ansOpt[i]);
            ol.addView(iv);
        }
    }

    /**
     * Maps a Button's tag to a colour name: "2" blue, "3" yellow, "4" green, "5" purple, and
     * anything else orange. It then updates the five qig801 to qig805 images the same way timu9
     * does. Tag "3" gives "yellow", and the row tagged "yellow" shows the mipmap "bookyellow".
     */
    public void selectColor(View v){
        try {
            Button qib = (Button) v;
            String colorName = "orange";
            String tag = qib.getTag().toString();
            switch (tag) {
                case "2":
                    colorName = "blue";
                    break;
                case "3":
                    colorName = "yellow";
                    break;
                case "4":
                    colorName = "green";
                    break;
                case "5":
                    colorName = "purple";
                    break;
                default:
                    break;
            }
            // Reads all five qtv831 to qtv835 tags, so each of those rows must already carry a
            // tag.
            for (int i = 1; i <= 5; i++) {
                int imgId = getResources().getIdentifier("qig" + (i + 800), "id", getPackageName());
                int tvId = getResources().getIdentifier("qtv" + (i + 830), "id", getPackageName());
                ImageView img = findViewById(imgId);
                TextView tv = findViewById(tvId);
                if (tv.getTag().toString().equals(colorName))
                    img.setImageResource(getResources().getIdentifier("book" + colorName, "mipmap", getPackageName()));
                else
                    img.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the current prompt URL. The View argument is ignored, so updataSoundsUrl can pass
     * null.
     */
    public void playSounds(View view) {
        try {
            playSound(soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the prompt of the question at the given index, which may differ from the question on
     * screen, since the parameter shadows the field.
     */
    public void updataSoundsUrl(int questionIndex) {
        try {
            // First tries a local file in the app's external files directory, such as
            // .../zuoyebao/questionsounds/q2.wav for index 2.
            soundsUrl = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/questionsounds/q" + questionIndex + ".wav";
            // Without that file, falls back to the question's soundTitle oss URL; a missing
            // soundTitle throws and nothing is played.
            if (!new File(soundsUrl).exists()) {
                JSONObject question = questions.getJSONObject(questionIndex);
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
            }
            // Plays the soundsUrl field as set just above.
            playSounds(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views used by the timu methods and the header. It must run after setContentView,
     * because findViewById searches the layout that was set.
     */
    public void initView() {
        // The bell icon whose visibility timu4 toggles.
        lingdang_iv = findViewById(R.id.lingdang_iv);

        noLab = findViewById(R.id.noLab);
        totalLab = findViewById(R.id.totalLab);
        titleLab = findViewById(R.id.titleLab);
        subTitleLab = findViewById(R.id.subTitleLab);
        // 初始化界面视频对象
        videoView = findViewById(R.id.videoView);

        qiv3 = findViewById(R.id.qiv3);
        qtv4 = findViewById(R.id.qtv4);
        qll5 = findViewById(R.id.qll5);
        oll5 = findViewById(R.id.oll5);

        qll6 = findViewById(R.id.qll6);
        oll6 = findViewById(R.id.oll6);

        question_view_7 = findViewById(R.id.question_view_7);
        qll8 = findViewById(R.id.qll8);

        question_view_9 = findViewById(R.id.question_view_9);

        qiv20 = findViewById(R.id.qiv20);
        qiv21 = findViewById(R.id.qiv21);
        qll21 = findViewById(R.id.qll21);
        oll21 = findViewById(R.id.oll21);

        qll23 = findViewById(R.id.qll23);
        oll23 = findViewById(R.id.oll23);

        qll24 = findViewById(R.id.qll24);
        question_view_26 = findViewById(R.id.question_view_26);
        question_view_27 = findViewById(R.id.question_view_27);

        qtv28 = findViewById(R.id.qtv28);
        qll25 = findViewById(R.id.qll25);

        qiv29 = findViewById(R.id.qiv29);

        nextBtn = findViewById(R.id.nextBtn);

        qiv23 = findViewById(R.id.qiv23);
        typeLab = findViewById(R.id.typeLab);
        lab1 = findViewById(R.id.lab1);
        lab2 = findViewById(R.id.lab2);
        userWavBtn = findViewById(R.id.userWavBtn);
        rightKeyBtn = findViewById(R.id.rightKeyBtn);

        qib30 = findViewById(R.id.qib30);
        qtv30 = findViewById(R.id.qtv30);

        qll30 = findViewById(R.id.qll30);
        oll30 = findViewById(R.id.oll30);

        qll31 = findViewById(R.id.qll31);

        qiv34 = findViewById(R.id.qiv34);
        qiv33 = findViewById(R.id.qiv33);

        qll33 = findViewById(R.id.qll33);
        qib34 = findViewById(R.id.qib34);

        qll34 = findViewById(R.id.qll34);
        qrl35 = findViewById(R.id.qrl35);

        qiv35 = findViewById(R.id.qiv35);
        qib35 = findViewById(R.id.qib35);
        qll35 = findViewById(R.id.qll35);
        qib36 = findViewById(R.id.qib36);
        qll36 = findViewById(R.id.qll36);

        qll37 = findViewById(R.id.qll37);

        qib38 = findViewById(R.id.qib38);
        qll38 = findViewById(R.id.qll38);

        qib39 = findViewById(R.id.qib39);
        qll39 = findViewById(R.id.qll39);

        qib40 = findViewById(R.id.qib40);
        qll40 = findViewById(R.id.qll40);

        question_view_41 = findViewById(R.id.question_view_41);

        qtv32 = findViewById(R.id.qtv32);
        qrl42 = findViewById(R.id.qrl42);
        qiv42 = findViewById(R.id.qiv42);
        qib42 = findViewById(R.id.qib42);

        qll42 = findViewById(R.id.qll42);

        qiv43 = findViewById(R.id.qiv43);
        qll43 = findViewById(R.id.qll43);

        question_view_44 = findViewById(R.id.question_view_44);

        qiv45 = findViewById(R.id.qiv45);
        qtv45 = findViewById(R.id.qtv45);
        qll45 = findViewById(R.id.qll45);
        oll45 = findViewById(R.id.oll45);
        qiv46 = findViewById(R.id.qiv46);

        qiv471 = findViewById(R.id.qiv471);
        qiv472 = findViewById(R.id.qiv472);

        qiv48 = findViewById(R.id.qiv48);
        qll48 = findViewById(R.id.qll48);
        oll48 = findViewById(R.id.oll48);
        qiv49 = findViewById(R.id.qiv49);
        qtv49 = findViewById(R.id.qtv49);

        qtv50 = findViewById(R.id.qtv50);
        qiv50 = findViewById(R.id.qiv50);
    }
}
