/*
 * Replays a finished homework record one question at a time and lets the learner restart it in
 * WorkActivity. onCreate parses the questions array and busywork object from the launching Intent,
 * fills the header labels and calls chuti. chutiinfo hides every container from question_view_1 to
 * question_view_59, shows the one whose number equals the question's questionType id, and calls
 * the public timuN method with that number through reflection. next and previous move
 * questionIndex and re-render, and the renderers share soundsUrl and screenWidth. redoAll and
 * redoError prefetch each distinct prompt audio, then the Handler launches WorkActivity.
 */
package com.xy.zuoyebao.history;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.ResizableImageView;
import com.xy.zuoyebao.main.ParentActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.tt.education.pad.view.GestureView;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryInfoActivity extends ParentActivity {
    /**
     * Alias for this, used as the Context inside anonymous listeners, download callbacks and the
     * Handler, where a bare this would refer to the inner object instead of the Activity.
     */
    HistoryInfoActivity activity = this;
    private CommonVideoView videoView;
    private TextView lab1, lab2, titleLab, subTitleLab, noLab, totalLab, typeLab;
    /**
     * The digits in these view names match the question type whose timuN method fills them, for
     * example qiv3 in timu3, qiv23 in timu23 and qiv471 and qiv472 in timu47. All of them are
     * bound in initView and stay null until it has run.
     */
    private ImageView qiv3, qiv20, qiv21, qiv23, qiv33, qiv34, qiv35, qiv42, qiv43, qiv46, qiv471, qiv472, qiv48, qiv29, qiv45, qiv49, qiv50, lingdang_iv;
    private TextView qtv4, qtv28, qtv30, qtv32, qtv45, qtv49, qtv50;
    private ImageButton nextBtn, qib30, qib34, qib35, qib36, qib38, qib39, qib40, qib42;
    /**
     * Zero-based position of the shown question in questions. next and previous keep it between 0
     * and length - 1, noLab shows it plus one, and every timuN renderer reads the question at this
     * index.
     */
    private int questionIndex = 0;
    private LinearLayout qll5, oll5, qll6, oll6, qll21, oll21, qll23, oll23, qll24, qrl42, qrl35, oll45, qll45, oll48, qll48, qll43, qll30, oll30, qll31;
    private RelativeLayout question_view_9, question_view_26, question_view_27, qll25, qll33, qll34, qll35, qll36, qll37, qll38, qll39, qll40, qll42, question_view_41, question_view_7, question_view_44, qll8;
    /**
     * Question list parsed from the questions Intent extra. onCreate may add a no key to its
     * elements and chutiinfo writes a beginTime string into the shown one, so the array is changed
     * in place, and redoAll later passes it on with those keys.
     */
    private JSONArray questions;
    /**
     * Homework record from the busywork extra. Its type picks the header label, and its id names
     * the per-homework folder and is sent to WorkActivity as busyworkId.
     */
    private JSONObject busywork;
    /**
     * Prompt audio URL of the current question. chutiinfo clears it before each render, the
     * renderers that read soundTitle set it, and playSounds replays it when asked.
     */
    private String soundsUrl = "";
    private GestureView qgv25;

    /**
     * Display width in pixels, read in onCreate before the first render. Most renderers divide it
     * to size cells and buttons, so it must be set before chuti runs.
     */
    int screenWidth = 0;

    /**
     * Pattern for the beginTime stamp that chutiinfo writes into each question when it is shown.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created as a field initialiser while the Activity is built on the main thread, so it is
     * bound to the main looper. Messages posted from download callbacks on other threads are
     * therefore handled where startActivity and Toast may be called. what 1 launches WorkActivity
     * and what 0 reports a failed download.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each extra is copied from the Bundle that toWork attached, so the keys read
                    // here must match the ones written there.
                    Intent i = new Intent(activity, WorkActivity.class);
                    i.putExtra("questions", msg.getData().getString("questions"));
                    i.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
                    i.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    i.putExtra("showScore", msg.getData().getBoolean("showScore"));
                    startActivity(i);
                    // Closes the wait that toWork opened with beginWait, once WorkActivity has
                    // been started.
                    endWait();
                    break;
                case 0:
                    // A failure message arrives for each failed download, but it acts only while
                    // isWait() returns true. Otherwise the message is dropped without a toast.
                    if (isWait()) {
                        Toast.makeText(activity, "\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u8d28\u91cf\u4e0d\u4f73\uff0c\u8bf7\u68c0\u67e5\u540e\u5c1d\u8bd5\u3002", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
            }
        }
    };
    private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};

    private ResizableImageView bgImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_info);
        // The screen width is captured before initView and chuti because the renderers divide it.
        // getMetrics fills the DisplayMetrics in pixels, not dp.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenWidth = metric.widthPixels;

        // initView runs outside the try below. A view whose type does not match its cast throws
        // out of onCreate instead of being caught, while an id missing from the layout only leaves
        // its field null.
        initView();
        try {
            Intent intent = this.getIntent();
            // A missing or malformed extra, or a missing required key, jumps to the catch at the
            // bottom and skips chuti, so no question is rendered and noLab keeps its layout text.
            questions = new JSONArray(intent.getStringExtra("questions"));
            // The total label shows how many questions were received, for example 12 for an array
            // of twelve.
            totalLab.setText(questions.length() + "");
            busywork = new JSONObject(intent.getStringExtra("busywork"));
            // getInt throws when type is missing, which also skips the rest of setup. The values
            // 1, 2 and 3 each pick a header label, and any other value leaves typeLab as the
            // layout defines it.
            int type = busywork.getInt("type");

            bgImg = (ResizableImageView) activity.findViewById(R.id.bgImg);

            if (type == 1) {
                typeLab.setText("\u770b\u4e00\u770b");
            } else if (type == 2) {
                typeLab.setText("\u73a9\u4e00\u73a9");
            } else if (type == 3) {
                typeLab.setText("\u7ec3\u4e00\u7ec3");
            }
            // Gives each question that lacks a no key its one-based position, so a third element
            // without one gets no = 3. Questions that already carry the key keep their value.
            for (int i = 0; i < questions.length(); i++) {
                if (!questions.getJSONObject(i).has("no") || questions.getJSONObject(i).get("no") == null) {
                    questions.getJSONObject(i).put("no", i + 1);
                }
            }

            // The schedule name goes into lab2 only when the key exists and is not JSON null.
            // getString on the inner name key throws if that key is absent, which again ends setup
            // in the catch.
            if (busywork.has("schedule") && !busywork.isNull("schedule")) {
                JSONObject schedules = busywork.getJSONObject("schedule");
                lab2.setText(schedules.getString("name"));
            }
            // Shows characters 5 to 9 of beginTime, which for a value shaped like yyyy-MM-dd
            // HH:mm:ss is the MM-dd part. Any value shorter than 10 characters clears the label
            // instead of throwing from substring.
            if (busywork.has("beginTime") && busywork.getString("beginTime") != null) {
                String beginTime = busywork.getString("beginTime");
                if (beginTime.length() >= 10) {
                    beginTime = beginTime.substring(5, 10);
                } else {
                    beginTime = "";
                }
                lab1.setText(beginTime);
            }

            // Renders the question at index 0.
            chuti();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Checks the index before rendering. When questionIndex is past the last question, it only
     * stops audio. next and previous never leave the range, so from them the first branch always
     * runs; with an empty questions array, the call from onCreate takes the second branch.
     */
    private void chuti() {
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
        }
    }

    private void chutiinfo() {
        // Cleared first so that playSounds cannot replay the previous question's audio when the
        // new question sets no soundTitle.
        soundsUrl = "";
        // Audio and video from the question being left are stopped before its container is hidden.
        pauseAllSounds();
        videoView.pause();
        try {
            // Every display overwrites beginTime on the question with the current time, so going
            // back to a question with previous or next stamps it again.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));
            JSONObject object = questions.getJSONObject(questionIndex);
            // noLab counts from one, while questionIndex counts from zero.
            noLab.setText((questionIndex + 1) + "");

            titleLab.setText(object.getString("name"));
            subTitleLab.setText(object.getString("subName"));
            // The video view is hidden here and shown again only by renderers that call
            // videoViewLayoutParams1 or videoViewLayoutParams2.
            videoView.setVisibility(View.GONE);
            // Hides every container named question_view_1 to question_view_59 by looking up the
            // name at run time. getIdentifier returns 0 for a name with no resource, and the null
            // check skips any number that has no view in this layout.
            for (int i = 1; i < 60; i++) {
                int qi = activity.getResources().getIdentifier("question_view_" + i, "id", activity.getPackageName());
                if (this.findViewById(qi) != null) {
                    this.findViewById(qi).setVisibility(View.GONE);
                }

            }

            // The question type id picks both the container and the renderer: id 26 shows
            // question_view_26 and calls timu26. A missing questionType or id throws
            // JSONException, which is caught below and leaves every container hidden and nextBtn
            // unchanged.
            int questioTypeId = object.getJSONObject("questionType").getInt("id");
            int qi = activity.getResources().getIdentifier("question_view_" + questioTypeId, "id", activity.getPackageName());
            if (this.findViewById(qi) != null) {
                this.findViewById(qi).setVisibility(View.VISIBLE);
            }
            Log.d("***", "timu" + questioTypeId);
            // getMethod finds only public methods, so each timuN must stay public and take no
            // arguments. An id with no matching method raises NoSuchMethodException, which is only
            // printed: the container stays visible but unfilled, and nextBtn is not shown for that
            // question.
            Method method = activity.getClass().getMethod("timu" + questioTypeId);
            method.invoke(activity);

            // Reached only when the renderer was found and invoked. Renderers catch their own
            // exceptions, so an error inside one still gets here.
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
     * Click handler that stops audio, resets the video view and moves forward one question. On the
     * last question it shows a toast and leaves questionIndex unchanged, so chuti's bounds check
     * always passes when called from here.
     */
    public void next(View v) {
        pauseAllSounds();
        videoView.start("");
        videoView.clear();
        if (questionIndex < questions.length() - 1) {
            questionIndex++;
            chuti();
        } else {
            toast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9898\u4e86");
        }
    }

    /**
     * Counterpart of next that moves back one question, or on the first question shows a toast and
     * leaves questionIndex at 0. It clears the video view but, unlike next, does not call start on
     * it first.
     */
    public void previous(View v) {
        pauseAllSounds();
        videoView.clear();
        if (questionIndex > 0) {
            questionIndex--;
            chuti();
        } else {
            toast("\u5df2\u7ecf\u662f\u7b2c\u4e00\u9898\u4e86");
        }
    }

    /**
     * Sends every question back to WorkActivity with showScore set to true. The array passed on
     * carries the no and beginTime keys that this screen added.
     */
    public void redoAll(View v) {
        toWork(questions, true);
    }

    /**
     * Collects the questions whose errorRecord flag is true and redoes only those, with showScore
     * false. getBoolean throws when a question lacks errorRecord, and the catch then abandons the
     * whole redo with nothing launched. With no flagged questions, a toast is shown instead.
     */
    public void redoError(View v) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < questions.length(); i++) {
                JSONObject object = questions.getJSONObject(i);
                if (object.getBoolean("errorRecord")) {
                    array.put(object);
                }
            }
            if (array.length() == 0) {
                toast("\u6ca1\u6709\u9519\u9898");
            } else {
                toWork(array, false);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Starts a wait, gathers the distinct soundTitle URLs of the given questions and asks
     * VoiceDownloadUtil to fetch each one. Only when every one has reported 100 percent does it
     * send message 1, so the Handler opens WorkActivity. With no audio to fetch, the message goes
     * out at once. The parameter shadows the questions field, so everything here works on the list
     * passed in.
     */
    public void toWork(JSONArray questions, boolean showScore) {
        try {
            // beginWait comes first so that the busy state covers the downloads. The endWait calls
            // in the Handler close it.
            beginWait();
            int type = busywork.getInt("type");
            // The list is serialised once. The string travels to WorkActivity in the Bundle, and a
            // fresh parse of the same string is scanned for audio URLs.
            String questionsStr = questions.toString();
            final Message msg = new Message();
            msg.what = 1;
            Bundle data = new Bundle();
            data.putString("questions", questionsStr);
            // The Bundle is attached now but filled further down. Because the Message holds this
            // same Bundle object, the later putInt and putBoolean calls still reach WorkActivity.
            msg.setData(data);
            JSONArray questionsArr = new JSONArray(questionsStr);
            final ArrayList<String> reserveArr = new ArrayList<String>();
            int busyWorkId = busywork.getInt("id");
            // Per-homework folder under the app's external files directory, such as
            // .../zuoyebao/busyworkId42/ for id 42. mkdirs also creates any missing parent
            // folders.
            String dir = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao" + "/busyworkId" + busyWorkId + "/";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();//递归生成文件夹
            }
            // Collects each distinct soundTitle.oss URL once, so two questions sharing one
            // recording add a single entry and a single download. A question with no soundTitle
            // key makes get throw into the inner catch, and one whose value is JSON null is
            // skipped by isNull.
            for (int i = 0; i < questionsArr.length(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object = questionsArr.getJSONObject(i);
                    if (object.get("soundTitle") != null && !object.isNull("soundTitle")) {
                        if (reserveArr.indexOf(object.getJSONObject("soundTitle").getString("oss")) == -1) {
                            reserveArr.add(object.getJSONObject("soundTitle").getString("oss"));//保存要下载的音频地址
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    endWait();//关闭忙碌中
                }
            }
            // These extras are added after setData on purpose: they land in the same Bundle that
            // the Message already carries.
            data.putInt("busyworkId", busywork.getInt("id"));
            data.putInt("busyworkType", type);
            data.putBoolean("showScore", showScore);
            // Each listener removes its own URL when its progress reaches 100, and the listener
            // that empties reserveArr sends the launch message. With three distinct URLs, the
            // message goes out after the third one finishes, in whatever order they finish.
            if (reserveArr.size() > 0) {
                for (final String url : reserveArr) {
                    VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                        }

                        @Override
                        public void onDownloading(int progress, String durl) {
                            // Completion is taken from progress 100 rather than from
                            // onDownloadSuccess, whose body is empty. durl must equal the
                            // requested string for remove to find it; otherwise reserveArr never
                            // empties and the launch message is never sent.
                            if (progress == 100) {
                                Log.e("onDownloading", durl + "   " + progress + "%");
                                reserveArr.remove(durl);
                                if (reserveArr.size() == 0) {
                                    try {
                                        handler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                            Log.e("onDownloadFailed", url + "\u52a0\u8f7d\u5931\u8d25");
                        }
                    });
                }
            } else {
                // There is no audio to fetch, so WorkActivity is launched right away.
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the question's videoTitle.oss video and gives the video view its large layout below
     * lab2. A question without videoTitle or its oss key throws before the layout call, so the
     * video view stays hidden as chutiinfo left it.
     */
    public void timu1() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            videoView.start(object.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rendering as timu1, used for question type 2: the video from videoTitle.oss in the
     * large video layout.
     */
    public void timu2() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            videoView.start(object.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads photoTitle.oss into qiv3 through the shared ImageLoader with the options display
     * settings. get throws JSONException when photoTitle is missing, so that case ends in the
     * catch with qiv3 unchanged.
     */
    public void timu3() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows wordTitle in qtv4 with the custom typeface. Titles of up to 10 characters are centred
     * and longer ones are aligned to the start, and every branch passes dip2px(activity, 14) as
     * the size.
     */
    public void timu4() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);

            String title = object.getString("wordTitle");
            if (title.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 14));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 14));
                } else {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 14));
                }
            }

            qtv4.setText(title);
            qtv4.setTextColor(Color.BLACK);
            // lingdang_iv is made INVISIBLE, keeping its space in the layout, when subName
            // contains the marker text in the literal, and GONE otherwise.
            if (object.getString("subName").indexOf("\uff08\u5b57\u6bcd\u58f0\uff09") != -1) {
                this.lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                this.lingdang_iv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu5() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            addWordOption(qll5, oll5, object.getString("options").split("\u2606"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu6() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            addPhotoOption(qll6, oll6, object.getString("options").split("\u2606"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu7() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            question_view_7.removeAllViews();
            String options = object.getString("lineOptions");
            String[] list = options.split("\u2606");
            int count = 4;
            if (list.length > 4) {
                count = list.length;
            }
            // The button size assumes at least four columns. On a 1080-pixel screen with 3 items,
            // count stays 4 and buttonSize is 1080/4 - 20 = 250; with 6 items it is 1080/6 - 20 =
            // 160.
            int buttonSize = screenWidth / count - 20;
            List<ImageButton> listenButtons = new ArrayList<>();
            List<CGRect> rects = new ArrayList<>();
            int i = 0;
            for (String item : list) {
                String[] block = item.split("\u2605");
                // cellSize and cellRate1 set the centre of the right cell: 2 × (screenWidth -
                // 20)/3 without audio and 3 × (screenWidth - 20)/4 with audio. With 1080 pixels
                // and buttonSize 250, the left edge is 2 × 353 - 125 = 581 without audio and 3 ×
                // 265 - 125 = 670 with it; both divisions are integer.
                float cellSize = (screenWidth - 20) / 3;
                float cellRate1 = 1;
                if (block.length == 3) {
                    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    cellSize = (screenWidth - 20) / 4;
                    cellRate1 = 2;
                    // The row top is (i / 2) × (buttonSize + 20) with integer division. Since i is
                    // even here, item k sits at k × (buttonSize + 20).
                    buttonParams.setMargins(0, i / 2 * (buttonSize + 20), 0, 0);
                    final ImageButton listenButton;
                    listenButton = new ImageButton(activity);
                    listenButton.setLayoutParams(buttonParams);
                    // The audio URL is stored in the tag, so the shared click handler can play it
                    // from the view without holding on to block.
                    listenButton.setTag(block[2]);
                    listenButton.setImageResource(R.mipmap.exercise_listen);
                    listenButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_7.addView(listenButton);
                    listenButtons.add(listenButton);
                }


                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                // The left text cell starts one button width plus 20 pixels from the edge, to the
                // right of the listen button's slot.
                buttonParams.setMargins(20 + buttonSize, i / 2 * (buttonSize + 20), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(buttonParams);
                textView.setText(block[0]);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(this.mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // index is 2k+1 for item k. The right cell below reuses index / 2 = k for its row
                // and takes index + 1 as its tag.
                int index = i + 1;
                textView.setTag(index);
                textView.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(textView);
                CGRect rect = new CGRect(20 + buttonSize, i / 2 * (buttonSize + 20), buttonSize, buttonSize, textView);
                rects.add(rect);
                buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                buttonParams.setMargins((int) ((1.0F + cellRate1) * cellSize - buttonSize / 2), index / 2 * (buttonSize + 20), 0, 0);
                textView = new TextView(activity);
                textView.setText(block[1]);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(buttonParams);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(this.mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // i becomes index + 1 = 2k+2. That is both the right cell's tag and the starting
                // value for the next item, whose row is then k+1.
                i = index + 1;
                textView.setTag(i);
                textView.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(textView);
                rect = new CGRect((1.0F + cellRate1) * cellSize - buttonSize / 2, index / 2 * (buttonSize + 20), buttonSize, buttonSize, textView);
                rects.add(rect);
            }
            // The listen buttons were added before their text cells, so bringing them to the front
            // keeps them above any cell that overlaps them in the RelativeLayout.
            for (ImageButton button : listenButtons) {
                button.bringToFront();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one thumbnail per video in qll8, plays the first video and lets a tap switch videos.
     * photos and videos pair up by index and must have equal, non-zero length; otherwise nothing
     * is drawn and the video view stays hidden.
     */
    public void timu8() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            JSONArray photos = object.getJSONArray("photos");
            final JSONArray videos = object.getJSONArray("videos");
            if (photos.length() == videos.length()) {
                if (photos.length() > 0) {
                    int max = videos.length();
                    if (max < 3) {
                        max = 3;
                    }
                    // The thumbnail size leaves room for at least three. With 1080 pixels and 2
                    // videos, max becomes 3 and buttonSize is 1080/8 = 135; with 5 videos it is
                    // 1080/12 = 90. Each thumbnail is offset from the previous one by buttonSize
                    // plus 30dp.
                    int buttonSize = screenWidth / (max * 2 + 2);
                    for (int i = 0; i < photos.length(); i++) {
                        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                        buttonParams.setMargins((buttonSize + dip2px(activity, 30)) * i, 0, 0, 0);
                        ImageButton imageButton = new ImageButton(activity);
                        int padding = dip2px(activity, 2);
                        imageButton.setPadding(padding, padding, padding, padding);
                        imageButton.setLayoutParams(buttonParams);
                        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // The first thumbnail starts highlighted, matching the video that is
                        // started for i == 0 below.
                        if (i == 0) {
                            imageButton.setBackgroundResource(R.drawable.border_orange);
                        } else {
                            imageButton.setBackgroundResource(R.drawable.border_orange1);
                        }
                        imageButton.setTag(i + "\u2606" + videos.getJSONObject(i).getString("oss"));
                        String src = photos.getJSONObject(i).getString("oss");
                        ImageLoader.getInstance().displayImage(src, imageButton, options, null);
                        imageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String[] block = view.getTag().toString().split("\u2606");
                                videoView.start(block[1]);
                                // Every thumbnail is reset to the plain border before the tapped
                                // one is highlighted. Since qll8 was cleared and holds only these
                                // buttons, exactly one stays highlighted.
                                for (int i = 0; i < qll8.getChildCount(); i++) {
                                    qll8.getChildAt(i).setBackgroundResource(R.drawable.border_orange1);
                                }
                                view.setBackgroundResource(R.drawable.border_orange);
                            }
                        });
                        if (i == 0) {
                            videoView.start(videos.getJSONObject(i).getString("oss"));
                        }
                        qll8.addView(imageButton);
                    }
                    // The smaller video layout with a top margin is applied once, after all
                    // thumbnails have been added.
                    videoViewLayoutParams2();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 连连看
    public void timu9() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            String option = object.getString("options");
            String[] options = option.split("\u2606");
            for (int i = 0, max_i = 1; i < options.length; i++) {
                String[] keyValue = options[i].split("\u2605");
                int qt = activity.getResources().getIdentifier("qtv" + (i + 830 + max_i), "id", activity.getPackageName());
                if (this.question_view_9.findViewById(qt) != null) {
                    TextView viewText = (TextView) this.question_view_9.findViewById(qt);
                    viewText.setText(keyValue[0]);
                    viewText.setTextColor(Color.BLACK);
                    viewText.setTypeface(mtypeface);
                    viewText.setTag(keyValue[1]);
                }

                qt = activity.getResources().getIdentifier("qtv" + (i + 810 + max_i), "id", activity.getPackageName());
                if (this.question_view_9.findViewById(qt) != null) {
                    TextView viewText = (TextView) this.question_view_9.findViewById(qt);
                    viewText.setTextColor(Color.BLACK);
                    viewText.setTypeface(mtypeface);
                    viewText.setText(keyValue[0] + "--" + keyValue[1]);
                }
            }

            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu10() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            videoView.start(object.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the prompt audio and shows photoTitle in qiv20. The photo loads only if the soundTitle
     * lookup did not throw first.
     */
    public void timu20() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt audio, then the title photo in qiv21, then a row of image options. The steps run in
     * that order, and a missing key stops every step after it.
     */
    public void timu21() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }

            addPhotoOption(qll21, oll21, object.getString("options").split("\u2606"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only plays and records the prompt audio. The rest of the container's content comes from the
     * layout.
     */
    public void timu22() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt audio, the title photo in qiv23, and a row of word options above their check marks.
     */
    public void timu23() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }
            addWordOption(qll23, oll23, object.getString("options").split("\u2606"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu24() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll24.removeAllViews();
            String title = object.getString("wordTitle");
            String answer = object.getString("wordAnswer");

            String[] list = title.split("\u2606");
            String[] alist = answer.split("\u2606");
            int fontSize = dip2px(activity, 14);
            for (String str : list) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(param);

                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(textViewparam1);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(this.mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                textView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView);

                // getTextSize returns pixels as soon as setTextSize has run, so the padding can be
                // computed before any layout pass. A text size of 40 pixels gives a padding of 72.
                float w = textView.getTextSize();

                RelativeLayout.LayoutParams textViewparam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView2 = new TextView(activity);
                textView2.setLayoutParams(textViewparam2);
                textView2.setPadding((int) (w * 1.8), 0, 0, 0);
                textView2.setText(str);
                textView2.setSingleLine(false);
                textView2.setTextColor(Color.BLACK);
                textView2.setTypeface(this.mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                textView2.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView2);
                qll24.addView(relativeLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spells wordTitle one character per cell across qll25. Each cell is screenWidth/9 wide, which
     * is 120 on a 1080-pixel screen, and cell i starts at i × (120 pixels + 2dp). An underscore
     * becomes an empty underlined cell tagged 999, and any other character is shown as it is.
     */
    public void timu25() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            qll25.removeAllViews();

            int maxCount = 9;
            int fontSize = dip2px(activity, 14);
            int w = screenWidth / maxCount;
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            String title = object.getString("wordTitle");
            for (int i = 0; i < title.length(); i++) {
                String temp = title.substring(i, i + 1);
                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);
                textViewparam1.setMargins((w + dip2px(activity, 2)) * i, 0, 0, 0);
                if (temp.equals("_")) {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(textViewparam1);
                    qtv.setBackgroundResource(R.drawable.border_bottom_black);
                    qtv.setText("");
                    qtv.setGravity(Gravity.CENTER);
                    qtv.setAllCaps(false);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTag("999");
                    qtv.setTypeface(mtypeface);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    this.qll25.addView(qtv);

                } else {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(textViewparam1);
                    qtv.setText(temp);
                    qtv.setGravity(Gravity.CENTER);
                    qtv.setTypeface(mtypeface);
                    qtv.setBackgroundColor(Color.TRANSPARENT);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    qtv.setTextColor(Color.BLACK);
                    this.qll25.addView(qtv);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching exercise like timu7, except that either side may be an image. A side whose text
     * contains .jpg is loaded into an image button, and any other side becomes a rounded text
     * cell. Listen buttons sit 8dp from the left with rows 7dp apart, and i advances twice per
     * item, so item k is on row k with tags 2k+1 and 2k+2.
     */
    public void timu26() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();
            String options = object.getString("lineOptions");
            String[] list = options.split("\u2606");
            int count = 4;
            if (list.length > 4) {
                count = list.length;
            }
            int buttonSize = screenWidth / count - 20;
            List<ImageButton> listenButtons = new ArrayList<>();
            List<CGRect> rects = new ArrayList<>();
            int i = 0;
            for (String item : list) {
                RelativeLayout.LayoutParams buttonParams;
                String[] block = item.split("\u2605");
                float cellSize = (screenWidth - 20) / 3;
                float cellRate1 = 1;
                ImageButton listenButton;
                if (block.length == 3) {
                    cellSize = (screenWidth - 20) / 4;
                    cellRate1 = 2;
                    buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    listenButton = new ImageButton(activity);
                    buttonParams.setMargins(dip2px(activity, 8), i / 2 * (buttonSize + dip2px(activity, 7)), 0, 0);
                    listenButton.setLayoutParams(buttonParams);
                    listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    listenButton.setTag(block[2]);
                    listenButton.setImageResource(R.mipmap.exercise_listen);
                    listenButton.setBackgroundColor(Color.TRANSPARENT);
                    listenButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(listenButton);
                    listenButtons.add(listenButton);
                }

                if (block[0].contains(".jpg")) {
                    buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    buttonParams.setMargins(buttonSize + 20, i / 2 * (buttonSize + 20), 0, 0);
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setLayoutParams(buttonParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(block[0], imageButton, activity.options, null);
                    imageButton.setTag(i + 1);
                    question_view_26.addView(imageButton);
                    CGRect rect = new CGRect(20 + buttonSize, i / 2 * (buttonSize + 20), buttonSize, buttonSize, imageButton);
                    rects.add(rect);
                } else {
                    // A text left cell is a fixed 65dp square placed 30dp past buttonSize. Its row
                    // top is 15dp plus (i / 2) × buttonSize, without the 20-pixel gap that the
                    // image cells add.
                    buttonParams = new RelativeLayout.LayoutParams(dip2px(activity, 65), dip2px(activity, 65));
                    buttonParams.setMargins(dip2px(activity, 30) + buttonSize, dip2px(activity, 15) + i / 2 * buttonSize, 0, 0);
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(buttonParams);
                    textView.setText(block[0]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTypeface(this.mtypeface);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp2px(activity, 12));
                    int index = i + 1;
                    textView.setTag(index);
                    textView.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView);
                    CGRect rect = new CGRect(20 + buttonSize, i / 2 * (buttonSize + 20), buttonSize, buttonSize, textView);
                    rects.add(rect);
                }

                // After this increment i is 2k+1, so i / 2 still gives row k for the right cell
                // and i + 1 gives tag 2k+2.
                i++;
                buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                buttonParams.setMargins((int) ((1.0F + cellRate1) * cellSize - buttonSize / 2), i / 2 * (buttonSize + 20), 0, 0);
                if (block[1].contains(".jpg")) {
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    imageButton.setLayoutParams(buttonParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(block[1], imageButton, activity.options, null);
                    imageButton.setTag(i + 1);
                    question_view_26.addView(imageButton);
                    CGRect rect = new CGRect((1.0F + cellRate1) * cellSize - buttonSize / 2, i / 2 * (buttonSize + 20), buttonSize, buttonSize, imageButton);
                    rects.add(rect);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setText(block[1]);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(buttonParams);
                    textView.setTextColor(Color.GRAY);
                    textView.setTypeface(this.mtypeface);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                    int index = i + 1;
                    textView.setTag(index);
                    textView.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView);
                    CGRect rect = new CGRect((1.0F + cellRate1) * cellSize - buttonSize / 2, i / 2 * (buttonSize + 20), buttonSize, buttonSize, textView);
                    rects.add(rect);
                }
                // The second increment brings i to 2k+2, the starting value for the next item.
                i++;
            }
            for (ImageButton button : listenButtons) {
                button.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image-only form of timu26. A side is drawn only when its text contains .jpg; a side without
     * it leaves its slot empty, but i still advances, so rows and tags stay in step with the item
     * order.
     */
    public void timu27() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String options = object.getString("lineOptions");
            String[] list = options.split("\u2606");
            int count = 4;
            if (list.length > 4) {
                count = list.length;
            }
            int buttonSize = screenWidth / count - 20;
            List<ImageButton> listenButtons = new ArrayList<>();
            List<CGRect> rects = new ArrayList<>();
            int i = 0;
            for (String item : list) {
                RelativeLayout.LayoutParams buttonParams;
                String[] block = item.split("\u2605");
                float cellSize = (screenWidth - 20) / 3;
                float cellRate1 = 1;
                ImageButton listenButton;
                if (block.length == 3) {
                    cellSize = (screenWidth - 20) / 4;
                    cellRate1 = 2;
                    buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    listenButton = new ImageButton(activity);
                    buttonParams.setMargins(dip2px(activity, 8), i / 2 * (buttonSize + dip2px(activity, 7)), 0, 0);
                    listenButton.setLayoutParams(buttonParams);
                    listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    listenButton.setTag(block[2]);
                    listenButton.setImageResource(R.mipmap.exercise_listen);
                    listenButton.setBackgroundColor(Color.TRANSPARENT);
                    listenButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_27.addView(listenButton);
                    listenButtons.add(listenButton);
                }

                buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                buttonParams.setMargins(buttonSize + 20, i / 2 * (buttonSize + 20), 0, 0);
                if (block[0].contains(".jpg")) {
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setLayoutParams(buttonParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(block[0], imageButton, activity.options, null);
                    imageButton.setTag(i + 1);
                    question_view_27.addView(imageButton);
                    CGRect rect = new CGRect(20 + buttonSize, i / 2 * (buttonSize + 20), buttonSize, buttonSize, imageButton);
                    rects.add(rect);
                }

                i++;
                buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                buttonParams.setMargins((int) ((1.0F + cellRate1) * cellSize - buttonSize / 2), i / 2 * (buttonSize + 20), 0, 0);
                if (block[1].contains(".jpg")) {
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    imageButton.setLayoutParams(buttonParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(block[1], imageButton, activity.options, null);
                    imageButton.setTag(i + 1);
                    question_view_27.addView(imageButton);
                    CGRect rect = new CGRect((1.0F + cellRate1) * cellSize - buttonSize / 2, i / 2 * (buttonSize + 20), buttonSize, buttonSize, imageButton);
                    rects.add(rect);
                }
                i++;
            }
            for (ImageButton button : listenButtons) {
                button.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the title in qtv28, centred at dip2px(activity, 28) for 10 characters or fewer and
     * start-aligned at dip2px(activity, 14) beyond that. The prompt audio is read after the text
     * is set, so a missing soundTitle still leaves the title on screen.
     */
    public void timu28() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);

            String title = object.getString("wordTitle");
            if (title.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                } else {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                }
            }

            qtv28.setText(title);

            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads wordTitle, plays the prompt audio, then shows the text drawn in gray by textAsBitmap
     * in qiv29. A missing soundTitle key throws before the bitmap is made, so qiv29 keeps its
     * previous image.
     */
    public void timu29() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            String zhi = object.getString("wordTitle");
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            Bitmap bitmap = textAsBitmap(null, zhi, Color.GRAY);
            qiv29.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio first, then the title in qtv30 (size 28 for up to 10 characters and 16 beyond), then a
     * row of word options above check marks.
     */
    public void timu30() {
        try {

            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qtv30.setTypeface(mtypeface);

            String title = object.getString("wordTitle");
            if (title.length() <= 10) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(dip2px(activity, 16));
                } else {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(dip2px(activity, 16));
                }
            }

            qtv30.setText(title);

            String options = object.getString("options");
            addWordOption(qll30, oll30, options.split("\u2606"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same row layout as timu24 but in qll31, with an 11dp-based font and left padding of 1.4
     * times the blank's text size. No audio is played.
     */
    public void timu31() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();
            String title = object.getString("wordTitle");
            String answer = object.getString("wordAnswer");

            String[] list = title.split("\u2606");
            String[] alist = answer.split("\u2606");
            int fontSize = dip2px(activity, 11);
            for (String str : list) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(param);

                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(textViewparam1);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(this.mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                textView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView);

                float w = textView.getTextSize();

                RelativeLayout.LayoutParams textViewparam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView2 = new TextView(activity);
                textView2.setLayoutParams(textViewparam2);
                textView2.setPadding((int) (w * 1.4), 0, 0, 0);
                textView2.setText(str);
                textView2.setSingleLine(false);
                textView2.setTextColor(Color.BLACK);
                textView2.setTypeface(this.mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                textView2.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView2);
                qll31.addView(relativeLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the title in qtv32, sized 28 for up to 10 characters and 16 beyond.
     */
    public void timu32() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);

            String title = object.getString("wordTitle");
            if (title.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 16));
                } else {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 16));
                }
            }

            qtv32.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title photo in qiv33 and the character cells of timu25 in qll33 at a 13dp-based size. No
     * audio is played, and the cells keep the default typeface because none is set on them.
     */
    public void timu33() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv33, options, null);
            }

            int maxCount = 9;
            int fontSize = dip2px(activity, 13);
            int w = screenWidth / maxCount;

            qll33.removeAllViews();
            String title = object.getString("wordTitle");
            for (int i = 0; i < title.length(); i++) {
                String temp = title.substring(i, i + 1);
                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);
                textViewparam1.setMargins((w + dip2px(activity, 2)) * i, 0, 0, 0);
                if (temp.equals("_")) {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(textViewparam1);
                    qtv.setBackgroundResource(R.drawable.border_bottom_black);
                    qtv.setText("");
                    qtv.setGravity(Gravity.CENTER);
                    qtv.setAllCaps(false);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTag("999");
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    this.qll33.addView(qtv);

                } else {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(textViewparam1);
                    qtv.setText(temp);
                    qtv.setGravity(Gravity.CENTER);
                    qtv.setBackgroundColor(Color.TRANSPARENT);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    qtv.setTextColor(Color.BLACK);
                    this.qll33.addView(qtv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio, the title photo in qiv34, and character cells in qll34 with the custom typeface.
     * Underscores again become blank underlined cells tagged 999.
     */
    public void timu34() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv34, options, null);
            }
            qll34.removeAllViews();

            int maxCount = 9;
            int fontSize = dip2px(activity, 13);
            int w = screenWidth / maxCount;

            String title = object.getString("wordTitle");
            for (int i = 0; i < title.length(); i++) {
                String temp = title.substring(i, i + 1);
                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);
                textViewparam1.setMargins((w + dip2px(activity, 2)) * i, 0, 0, 0);
                if (temp.equals("_")) {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(textViewparam1);
                    qtv.setBackgroundResource(R.drawable.border_bottom_black);
                    qtv.setText("");
                    qtv.setGravity(Gravity.CENTER);
                    qtv.setAllCaps(false);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTag("999");
                    qtv.setTypeface(mtypeface);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    this.qll34.addView(qtv);

                } else {
                    TextView qtv = new TextView(activity);
                    qtv.setLayoutParams(textViewparam1);
                    qtv.setText(temp);
                    qtv.setTypeface(mtypeface);
                    qtv.setGravity(Gravity.CENTER);
                    qtv.setBackgroundColor(Color.TRANSPARENT);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    qtv.setTextColor(Color.BLACK);
                    this.qll34.addView(qtv);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu35() {

        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv35, options, null);
            }

            qll35.removeAllViews();
            String options = object.getString("options");
            int count = 5;
            String[] lists = options.split("\u2606");

            if (lists.length > 5) {
                count = lists.length;
            }
            int size = screenWidth / count - 20;

            for (int i = 0; i < lists.length; i++) {
                String[] block = lists[i].split("\u2605");
                RelativeLayout.LayoutParams ibgSelParams2 = new RelativeLayout.LayoutParams(size, size);
                ibgSelParams2.setMargins(0, (size + dip2px(activity, 10)) * i, 0, 0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(ibgSelParams2);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                qll35.addView(imageButton);

                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
                buttonParams.setMargins(dip2px(activity, 88), (size + dip2px(activity, 10)) * i, 0, 0);
                final ImageButton listenButton = new ImageButton(activity);
                listenButton.setLayoutParams(buttonParams);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                listenButton.setTag(block[1]);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                listenButton.setImageResource(R.mipmap.exercise_listen);
                listenButton.setBackgroundColor(Color.TRANSPARENT);
                listenButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(listenButton);

                RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // On row 0 the text box sits 15dp below its icons. Later rows step by size + 6dp,
                // while the icons step by size + 10dp.
                buttonParams2.setMargins(dip2px(activity, 180), dip2px(activity, 15) + (size + dip2px(activity, 6)) * i, 0, 0);
                TextView textView = new TextView(activity);
                textView.setMinWidth(dip2px(activity, 100));
                textView.setLayoutParams(buttonParams2);
                textView.setText(block[0]);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(this.mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                textView.setTag(i + 1);
                textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(textView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rows as timu35, built in qll36 after the prompt audio and without a title photo.
     */
    public void timu36() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);

            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qll36.removeAllViews();
            String options = object.getString("options");
            int count = 5;
            String[] lists = options.split("\u2606");

            if (lists.length > 5) {
                count = lists.length;
            }
            int size = screenWidth / count - 20;

            for (int i = 0; i < lists.length; i++) {
                String[] block = lists[i].split("\u2605");
                RelativeLayout.LayoutParams ibgSelParams2 = new RelativeLayout.LayoutParams(size, size);
                ibgSelParams2.setMargins(0, (size + dip2px(activity, 10)) * i, 0, 0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(ibgSelParams2);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                qll36.addView(imageButton);

                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
                buttonParams.setMargins(dip2px(activity, 88), (size + dip2px(activity, 10)) * i, 0, 0);
                final ImageButton listenButton = new ImageButton(activity);
                listenButton.setLayoutParams(buttonParams);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                listenButton.setTag(block[1]);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                listenButton.setImageResource(R.mipmap.exercise_listen);
                listenButton.setBackgroundColor(Color.TRANSPARENT);
                listenButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(listenButton);

                RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                buttonParams2.setMargins(dip2px(activity, 180), dip2px(activity, 15) + (size + dip2px(activity, 6)) * i, 0, 0);
                TextView textView = new TextView(activity);
                textView.setMinWidth(dip2px(activity, 100));
                textView.setLayoutParams(buttonParams2);
                textView.setText(block[0]);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(this.mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                textView.setTag(i + 1);
                textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows like timu35 in qll37, but the first part of each option is an image URL shown as a 62dp
     * picture instead of text. No prompt audio is played.
     */
    public void timu37() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            String options = object.getString("options");
            int count = 5;
            String[] lists = options.split("\u2606");

            if (lists.length > 5) {
                count = lists.length;
            }
            int size = screenWidth / count - 20;

            for (int i = 0; i < lists.length; i++) {
                String[] block = lists[i].split("\u2605");
                RelativeLayout.LayoutParams ibgSelParams2 = new RelativeLayout.LayoutParams(size, size);
                ibgSelParams2.setMargins(0, (size + dip2px(activity, 10)) * i, 0, 0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(ibgSelParams2);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                qll37.addView(imageButton);

                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
                buttonParams.setMargins(dip2px(activity, 88), (size + dip2px(activity, 10)) * i, 0, 0);
                final ImageButton listenButton = new ImageButton(activity);
                listenButton.setLayoutParams(buttonParams);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                listenButton.setTag(block[1]);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                listenButton.setImageResource(R.mipmap.exercise_listen);
                listenButton.setBackgroundColor(Color.TRANSPARENT);
                listenButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(listenButton);

                RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                buttonParams2.setMargins(dip2px(activity, 180), (size + dip2px(activity, 10)) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(buttonParams2);
                ImageLoader.getInstance().displayImage(block[0], imageView, activity.options, null);
                qll37.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu38() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll38.removeAllViews();
            int w = screenWidth / 5 - 20;
            String title = object.getString("wordTitle");
            String answer = object.getString("wordAnswer");
            String[] list = title.split("\u2606");
            String[] alist = answer.split("\u2606");
            for (int i = 0; i < list.length; i++) {
                String str = list[i];
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                param.topMargin = w * i;
                relativeLayout.setLayoutParams(param);

                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewparam1.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(textViewparam1);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(this.mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                textView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView);

                RelativeLayout.LayoutParams iparam1 = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                iparam1.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(iparam1);
                ImageLoader.getInstance().displayImage(str, imageView, options, null);
                relativeLayout.addView(imageView);

                this.qll38.addView(relativeLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stacks the plain-text options down qll39, each with a check mark and a two-line text that
     * ends in an ellipsis when cut. top grows after each row by (screenWidth / max(5, count) - 20)
     * + 15dp.
     */
    public void timu39() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll39.removeAllViews();
            String options = object.getString("options");
            String[] list = options.split("\u2606");
            int count = 5;
            if (list.length > 5) {
                count = list.length;
            }
            int w = screenWidth / count - 20;

            int top = 0;
            for (int i = 0; i < list.length; i++) {

                String str = list[i];

                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textViewparam1.setMargins(0, top, 0, 0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(textViewparam1);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                qll39.addView(imageButton);


                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams iparam1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iparam1.setMargins(dip2px(activity, 50), dip2px(activity, 10) + top, 0, 0);
                textView.setLayoutParams(iparam1);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setLines(2);
                textView.setText(str);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                textView.setTypeface(mtypeface);
                qll39.addView(textView);
                top += (w + dip2px(activity, 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu40() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qll40.removeAllViews();
            int w = screenWidth / 5 - 20;

            String options = object.getString("options");
            String answer = object.getString("wordAnswer");

            String[] list = options.split("\u2606");
            String[] alist = answer.split("\u2606");

            for (int i = 0; i < list.length; i++) {
                String[] keyValue = list[i].split("\u2605");
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                param.topMargin = w * i;
                relativeLayout.setLayoutParams(param);

                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewparam1.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(textViewparam1);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(this.mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                textView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView);


                RelativeLayout.LayoutParams lb1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lb1.setMargins(0, w * i, 0, 0);

                ImageButton listenButton = new ImageButton(activity);
                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(w, w);
                buttonParams.setMargins(dip2px(activity, 55), 0, 0, 0);
                listenButton.setLayoutParams(buttonParams);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                listenButton.setTag(keyValue[1]);
                listenButton.setImageResource(R.mipmap.exercise_listen);
                listenButton.setBackgroundColor(Color.TRANSPARENT);
                listenButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                relativeLayout.addView(listenButton);

                RelativeLayout.LayoutParams iparam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                iparam1.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                TextView qtv = new TextView(activity);
                qtv.setLayoutParams(iparam1);
                qtv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                qtv.setSingleLine(true);
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv.setText(" " + keyValue[0] + " ");
                qtv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qtv.setTextColor(Color.GRAY);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                qtv.setTypeface(mtypeface);
                relativeLayout.addView(qtv);

                this.qll40.addView(relativeLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only qib41 in question_view_41 and lays out the lineOptions texts in two columns below
     * an 80dp top offset. Item i goes to column i % 2 and row i / 2, so item 3 lands in column 1,
     * row 1.
     */
    public void timu41() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // iterate backwards so that removing a child does not skip the next one
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View v = question_view_41.getChildAt(i);
                if (v.getId() != R.id.qib41) {
                    question_view_41.removeView(v);
                }
            }
            String options = object.getString("lineOptions");
            String[] list = options.split("\u2606");
            int w = screenWidth / 8;
            List<CGRect> listRects = new ArrayList<CGRect>();

            int top = dip2px(activity, 80);
            for (int i = 0; i < list.length; i++) {
                String str = list[i];
                // Each cell is screenWidth/2.5 wide and screenWidth/8 tall. Columns start 20dp in
                // and are half the screen apart, and rows are one cell height plus 7dp apart.
                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), w);
                textViewparam1.setMargins(dip2px(activity, 20) + screenWidth / 2 * (i % 2), (int) (Math.ceil(i / 2) * (dip2px(activity, 7) + w) + top), 0, 0);
                TextView textView = new TextView(activity);
                textView.setMinWidth(dip2px(activity, 100));
                textView.setLayoutParams(textViewparam1);
                textView.setSelected(false);
                textView.setText(str);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                textView.setTag(i + 1);
                textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                question_view_41.addView(textView);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows like timu37 in qll42, preceded by the prompt audio and the title photo in qiv42.
     */
    public void timu42() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }

            qll42.removeAllViews();
            String options = object.getString("options");
            int count = 5;
            String[] lists = options.split("\u2606");

            if (lists.length > 5) {
                count = lists.length;
            }
            int size = screenWidth / count - 20;

            for (int i = 0; i < lists.length; i++) {
                String[] block = lists[i].split("\u2605");
                RelativeLayout.LayoutParams ibgSelParams2 = new RelativeLayout.LayoutParams(size, size);
                ibgSelParams2.setMargins(0, (size + dip2px(activity, 10)) * i, 0, 0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(ibgSelParams2);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                qll42.addView(imageButton);

                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
                buttonParams.setMargins(dip2px(activity, 88), (size + dip2px(activity, 10)) * i, 0, 0);
                final ImageButton listenButton = new ImageButton(activity);
                listenButton.setLayoutParams(buttonParams);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                listenButton.setTag(block[1]);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                listenButton.setImageResource(R.mipmap.exercise_listen);
                listenButton.setBackgroundColor(Color.TRANSPARENT);
                listenButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(listenButton);

                RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                buttonParams2.setMargins(dip2px(activity, 180), (size + dip2px(activity, 10)) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(buttonParams2);
                ImageLoader.getInstance().displayImage(block[0], imageView, activity.options, null);
                qll42.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio and the title photo in qiv43, then the blank-and-text rows of timu24 in qll43, with an
     * 11dp-based font and padding of 1.8 times the text size.
     */
    public void timu43() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
            }

            qll43.removeAllViews();
            String title = object.getString("wordTitle");
            String answer = object.getString("wordAnswer");

            String[] list = title.split("\u2606");
            String[] alist = answer.split("\u2606");
            int fontSize = dip2px(activity, 11);
            for (String str : list) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(param);

                RelativeLayout.LayoutParams textViewparam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(textViewparam1);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(this.mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                textView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView);

                float w = textView.getTextSize();

                RelativeLayout.LayoutParams textViewparam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView2 = new TextView(activity);
                textView2.setLayoutParams(textViewparam2);
                textView2.setPadding((int) (w * 1.8), 0, 0, 0);
                textView2.setText(str);
                textView2.setSingleLine(false);
                textView2.setTextColor(Color.BLACK);
                textView2.setTypeface(this.mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                textView2.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView2);
                qll43.addView(relativeLayout);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-column grid of picture options, each with a listen button. The column offset is gap/2 ×
     * (i % 2) with gap = screenWidth - 50dp, and the row top is (i / 2) × (110dp + 7dp). The 110dp
     * image starts at btnSize - 10dp, inside the span of the 50dp listen button, so the buttons
     * are brought to the front afterwards to stay on top.
     */
    public void timu44() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            String options = object.getString("lineOptions");
            String[] list = options.split("\u2606");
            int w = dip2px(activity, 110);
            int gap = screenWidth - dip2px(activity, 50);
            int btnSize = dip2px(activity, 50);

            List<ImageButton> listenButtons = new ArrayList<>();
            List<CGRect> rects = new ArrayList<>();

            int top = dip2px(activity, 0);
            for (int i = 0; i < list.length; i++) {
                String[] block = list[i].split("\u2605");
                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(btnSize, btnSize);

                ImageButton listenButton = new ImageButton(activity);
                buttonParams.setMargins(dip2px(activity, 25) + gap / 2 * (i % 2), (int) (Math.ceil(i / 2) * (dip2px(activity, 7) + w) + top), 0, 0);
                listenButton.setLayoutParams(buttonParams);
                listenButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                listenButton.setTag(block[1]);
                listenButton.setImageResource(R.mipmap.exercise_listen);
                listenButton.setBackgroundColor(Color.TRANSPARENT);
                listenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(listenButton);
                listenButtons.add(listenButton);

                ImageButton imageButton = new ImageButton(activity);
                RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(w, w);
                buttonParams2.setMargins(btnSize - dip2px(activity, 10) + gap / 2 * (i % 2), (int) (Math.ceil(i / 2) * (dip2px(activity, 7) + w) + top), 0, 0);
                imageButton.setLayoutParams(buttonParams2);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(block[0], imageButton, activity.options, null);
                imageButton.setTag(i + 1);
                question_view_44.addView(imageButton);
                CGRect rect = new CGRect(btnSize - dip2px(activity, 10) + gap / 2 * (i % 2), (int) (Math.ceil(i / 2) * (dip2px(activity, 7) + w) + top), w, w, imageButton);
                rects.add(rect);
            }
            for (ImageButton button : listenButtons) {
                button.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title photo in qiv45, wordTitle as plain text in qtv45, and a row of word options. No audio
     * is played.
     */
    public void timu45() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv45, options, null);
            }

            qtv45.setTypeface(mtypeface);
            String title = object.getString("wordTitle");
            qtv45.setText(title);
            String options = object.getString("options");
            addWordOption(qll45, oll45, options.split("\u2606"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the prompt audio and shows the title photo in qiv46. Nothing else is built, because
     * the container comes from the layout.
     */
    public void timu46() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv46, options, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws wordTitle as bitmap slices, one per character. Characters whose one-based position
     * appears in wordAnswer are painted gray and listed for qiv472, and the rest are painted black
     * and listed for qiv471. A first pass measures each character in a TextView to get the total
     * width w; a second pass makes character i a bitmap screenWidth × width / w wide, so the
     * slices together span about the screen width.
     */
    public void timu47() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            String title = object.getString("wordTitle");
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // The size from getMaxtTextsize for screenWidth - 100 pixels is used both to measure
            // the characters and to paint them.
            float textSize = getMaxtTextsize(title, screenWidth - 100);
            Log.e("***textSize,screenWidth", textSize + "," + screenWidth);
            String answer = object.getString("wordAnswer");
            List<String> anArr = Arrays.asList(answer.split("\u2606"));
            List<Bitmap> bs = new ArrayList<Bitmap>();
            List<Integer> index1 = new ArrayList<Integer>();
            List<Integer> index2 = new ArrayList<Integer>();
            // The bitmap height comes from qiv471's layout params, so that height must be a
            // positive pixel value. MATCH_PARENT or WRAP_CONTENT is negative and makes
            // createBitmap throw into the catch.
            int h = this.qiv471.getLayoutParams().height;
            int w = 0;

            for (int i = 0; i < title.length(); i++) {
                String str = String.valueOf(title.charAt(i));
                TextView tv = new TextView(activity);
                tv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                tv.setTypeface(mtypeface);
                tv.setSingleLine();
                tv.setTextSize(textSize);
                tv.setText(str);
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                w += tv.getMeasuredWidth();
            }

            for (int i = 0; i < title.length(); i++) {
                String str = String.valueOf(title.charAt(i));
                TextView tv = new TextView(activity);
                tv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                tv.setTypeface(mtypeface);
                tv.setSingleLine();
                tv.setTextSize(textSize);
                tv.setText(str);
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = tv.getMeasuredWidth();

                // For example, on a 1080-pixel screen, three characters measuring 40, 60 and 50
                // pixels (w = 150) get bitmaps 288, 432 and 360 pixels wide. Integer division can
                // leave the total a few pixels short of the screen width.
                Bitmap b = Bitmap.createBitmap(screenWidth * width / w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                Paint p = new Paint();
                p.setTextSize(textSize);
                p.setTypeface(mtypeface);
                int mi = i + 1;
                // Every bitmap goes into bs in title order. index1 and index2 record which
                // positions each image view should draw.
                if (anArr.indexOf(String.valueOf(mi)) == -1) {
                    bs.add(b);
                    index1.add(i);
                    p.setColor(Color.BLACK);
                } else {
                    bs.add(b);
                    index2.add(i);
                    p.setColor(Color.GRAY);
                }
                // drawText takes the baseline y, which is set at five sixths of the text size; a
                // size of 60 gives a baseline of 50.
                float textH = 5.0F * textSize / 6.0F;
                canvas.drawText(str, 0, textH, p);
            }

            // connectImage receives all slices, one index list and the target size of screenWidth
            // by qiv471's height. Both image views use qiv471's height.
            qiv471.setImageBitmap(connectImage(bs, index1, screenWidth, this.qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bs, index2, screenWidth, this.qiv471.getLayoutParams().height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title photo in qiv48 and a row of word options above check marks. No audio is played.
     */
    public void timu48() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv48, options, null);
            }

            String options = object.getString("options");
            addWordOption(qll48, oll48, options.split("\u2606"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt audio, the title photo in qiv49, and the title in qtv49, sized 28 for up to 10
     * characters and 16 beyond.
     */
    public void timu49() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("soundTitle") != null) {
                soundsUrl = object.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv49, options, null);
            }

            qtv49.setTypeface(mtypeface);
            String title = object.getString("wordTitle");
            if (title.length() <= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 16));
                } else {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 16));
                }
            }

            qtv49.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title photo in qiv50 and the title in qtv50, sized 28 for up to 10 characters and 14 beyond.
     * No audio is played.
     */
    public void timu50() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);

            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv50, options, null);
            }

            qtv50.setTypeface(mtypeface);
            String title = object.getString("wordTitle");
            if (title.length() <= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                } else {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                }
            }

            qtv50.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call starts a new thread that hands url to the shared SPlayer instance with caching on.
     * Playback begins in LoadSuccess, and onError shows a toast. If reading the current question
     * throws, for example when the index is past the end, the catch prints it and nothing plays.
     */
    @Override
    public void playSound(final String url) {
        new Thread() {
            public void run() {
                try {
                    JSONObject object = questions.getJSONObject(questionIndex);

                    SPlayer.instance().setUseCache(true).playByUrl(url, new PlayerListener() {
                        @Override
                        public void LoadSuccess(SMediaPlayer smp) {
                            Log.e("LoadSuccess", "LoadSuccess");
                            smp.start();
                        }

                        @Override
                        public void Loading(SMediaPlayer smp, int bufferingProgress) {
                            Log.e("Loading", "完成");
                        }

                        @Override
                        public void onCompletion(SMediaPlayer smp) {
                            Log.e("onCompletion", "播放完成");
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("onError", "播放异常");
                            toast("当前网络连接质量不佳，语音播放失败。");
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Large video layout: 360 × 307dp, no top margin, placed below lab2. The rule is added to the
     * view's existing params object, so it stays in place for later questions.
     */
    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) this.findViewById(R.id.views_rl).getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.findViewById(R.id.rl1).getLayoutParams();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = dip2px(activity, 360);
        params.height = dip2px(activity, 307);
        params.topMargin = 0;
        params.addRule(RelativeLayout.BELOW, R.id.lab2);
        videoView.setLayoutParams(params);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Smaller layout of 300 × 256dp with a 45dp top margin. It changes only the size and the
     * margin on the shared params, so a BELOW rule added earlier by videoViewLayoutParams1 still
     * applies.
     */
    public void videoViewLayoutParams2() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = dip2px(activity, 300);
        params.height = dip2px(activity, 256);
        params.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(params);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while a video is visible: landscape switches the video view to full screen and any
     * other orientation returns it to normal. Android delivers this callback, instead of
     * recreating the activity, only for changes the manifest declares as handled.
     */
    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newconfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    public void selectColor(View v) {

    }

    public void clearGestureView(View v) {
        this.qgv25.clear();
    }

    /**
     * Rebuilds two parallel rows. For each option it adds a weight-1 text cell to qlayout and a
     * weight-1 check mark to olayout, so with four options each column takes a quarter of the row
     * and each mark sits under its word. Both rows are cleared first, so showing a question again
     * does not add duplicates.
     */
    public void addWordOption(LinearLayout qlayout, LinearLayout olayout, String[] list) {
        qlayout.removeAllViews();
        olayout.removeAllViews();
        for (int i = 0; i < list.length; i++) {
            String str = list[i];
            LinearLayout.LayoutParams qtvp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            TextView qtv = new TextView(activity);
            qtv.setLayoutParams(qtvp1);
            qtv.setText(str);
            qtv.setTextColor(Color.BLACK);
            qtv.setGravity(Gravity.CENTER);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
            qtv.setTypeface(mtypeface);
            qlayout.addView(qtv);


            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(params2);
            iv.setImageResource(R.mipmap.homework_check);
            olayout.addView(iv);
        }
    }

    /**
     * Same two-row structure as addWordOption, except each option string is loaded as an image URL
     * into a cell with 6 pixels of padding on every side.
     */
    public void addPhotoOption(LinearLayout qlayout, LinearLayout olayout, String[] list) {
        qlayout.removeAllViews();
        olayout.removeAllViews();
        for (int i = 0; i < list.length; i++) {

            String str = list[i];
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams qtvp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            imageView.setPadding(6, 6, 6, 6);
            imageView.setLayoutParams(qtvp1);
            ImageLoader.getInstance().displayImage(str, imageView, options, null);
            qlayout.addView(imageView);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView2 = new ImageView(activity);
            imageView2.setLayoutParams(param2);
            imageView2.setImageResource(R.mipmap.homework_check);
            olayout.addView(imageView2);
        }
    }

    /**
     * Click handler that replays the current question's prompt audio from soundsUrl.
     */
    public void playSounds(View v) {
        try {
            playSound(soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field from history_info. It is called in onCreate after setContentView and
     * before anything reads the fields. Each cast must match the view type declared in the layout:
     * for example, qll8 and qll25 are RelativeLayouts while qll5 is a LinearLayout.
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
