package com.xy.basics.score;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.xy.basics.workjichu.GestureViewListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one question at a time from questions, each type built by a matching timuN method.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {

    ErrorIndexActivity activity = this;

    private String pcmPath;
    private String wavName, selected;//录音名、选择结果
    private String soundsUrl, videoUrl;
    private JSONArray questions;
    private boolean recorded, rwed;
    /**
     * 0-based position in questions, kept between 0 and questions.length() - 1 by next and last.
     */
    private int questionIndex = 0;
    private int recordTimes = 0;
    private int rwtimes;
    private boolean recordIsWorkingFlag;
    private String _wavPublicFilePath;

    private ImageButton playTrueSounds, analysisBtn, playMySoundsBtn;
    private SeekBar seek_work_index;
    private LinearLayout qll5, qll6, qll21, qll23, qll24, oll5, oll6, oll21, oll23;
    private RelativeLayout qll8, question_view_7, question_view_9;
    private ImageView qiv3, qiv20, qiv21, qiv23, lingdang_iv;
    private TextView qtv4, titleLab, subTitleLab, noLab;
    private CommonVideoView videoView;
    private int tabIndex, screenWidth;

    SimpleDateFormat format;

    private void chutiinfo(){
        playMySoundsBtn.setVisibility(View.GONE);
        playTrueSounds.setVisibility(View.GONE);
        analysisBtn.setVisibility(View.VISIBLE);
        // Per-question state is cleared before anything is loaded, so a timuN method that sets
        // nothing never inherits the previous question's sound, video or answer. The play buttons
        // start hidden and the analysis button visible; only some timuN methods swap them.
        pcmPath = null;
        //音频置空
        nowPlaySeekBar = null;
        nowPlaySeekBarTime = null;
        soundsUrl = "";
        videoUrl = "";
        wavName = "";
        recordTimes = 0;
        recorded = false;
        selected = "";
        rwed = false;
        _wavPublicFilePath = "";
        pauseAllSounds();
        videoView.pause();
        try {

            // The bar is 1-based while questionIndex is 0-based. With 10 questions, the first one
            // shows progress 1 of 10.
            seek_work_index.setMax(questions.length());
            seek_work_index.setProgress(questionIndex + 1);

            //记录出题时间
            JSONObject questionObj = questions.getJSONObject(questionIndex);
            // beginTime is written into the shared questions array itself, so each visit to a
            // question overwrites the time of the previous visit.
            questionObj.put("beginTime", format.format(new Date()));
            rwtimes = 0;
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            noLab.setText(questionIndex + 1 + "");
            titleLab.setText(jsonObject.getString("name").replace("。", ""));
            subTitleLab.setText(jsonObject.getString("subName"));
            videoView.setVisibility(View.GONE);
            viewsHidden();
            int viewType = jsonObject.getJSONObject("questionType").getInt("id");
            int viewId = 0;
            // Type ids above 50 map to "basics_view_last_<id>" and the rest to
            // "question_view_<id>". For example, 7 shows question_view_7 and 55 shows
            // basics_view_last_55.
            if (viewType > 50) {
                viewId = activity.getResources().getIdentifier("basics_view_last_" + viewType, "id", activity.getPackageName());
            } else {
                viewId = activity.getResources().getIdentifier("question_view_" + viewType, "id", activity.getPackageName());
            }
            // getIdentifier returns 0 when no view has that name, and findViewById(0) finds
            // nothing, so an unknown type shows no view instead of failing.
            if (findViewById(viewId) != null) {
                findViewById(viewId).setVisibility(View.VISIBLE);
            }

            Log.e("***", "timu" + viewType);
            Log.e("出题内容", jsonObject.toString());
            // JSONException from answerWavName or from a timuN lookup is not caught here. It goes
            // to the outer catch, which skips the dispatch and leaves recordIsWorkingFlag
            // unchanged.
            try {

                //标记 状态回显
                pcmPath = jsonObject.getString("answerWavName");
                // A blank or whitespace-only answerWavName counts as no recording. pcmPath becomes
                // null and the button gets the other icon.
                if (pcmPath == null || pcmPath.trim().equals("")) {
                    pcmPath = null;
                    playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile2);
                } else {
                    playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile_basics);
                }

                // 按题型反射调用对应的 timuN 方法
                Method method = activity.getClass().getMethod("timu" + viewType);
                method.invoke(activity);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            recordIsWorkingFlag = false;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void next(View view) {
        pauseAllSounds();
        videoView.start("");
        videoView.clear();
        // On the last question this only shows a toast, so questionIndex never passes
        // questions.length() - 1.
        if (questionIndex >= questions.length() - 1) {
            try {
                toast("已经是最后一题了");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (questionIndex < questions.length() - 1) {
                    questionIndex = questionIndex + 1;
                }
                chuti();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void last(View view) {
        pauseAllSounds();
        videoView.clear();
        // On the first question this only shows a toast, so questionIndex never goes below 0.
        if (questionIndex == 0) {
            try {
                toast("已经是第一题了！");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (questionIndex > 0) {
                    questionIndex = questionIndex - 1;
                }
                chuti();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //看视频出题
    public void timu1() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //看视频出题
    public void timu2() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //看图出题
    public void timu3() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词卡出题
    public void timu4() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String wordTitle = jsonObject.getString("wordTitle");
            // Titles of up to 10 characters are centred at 28; longer ones are start-aligned at
            // 16, whatever their punctuation.
            if (wordTitle.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                } else {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                }
            }
            qtv4.setText(wordTitle);
            qtv4.setTextColor(Color.BLACK);
            if (jsonObject.getString("subName").indexOf("（字母声）") != -1) {
                // INVISIBLE keeps the bell's space in the layout for this variant, while GONE
                // removes it.
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                lingdang_iv.setVisibility(View.GONE);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声选词
    public void timu5() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //播放小铃铛
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            //内容
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addWordOption(qll5, oll5, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图
    public void timu6() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //播放小铃铛
            if (jsonObject.get("photoTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            //内容
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addPhotoOption(qll6, oll6, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连线
    public void timu7() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            question_view_7.removeAllViews();
            String options = jsonObject.getString("lineOptions");
            String[] optionsArray = options.split("☆");
            int space = 20;
            int num = 4;
            if (optionsArray.length > 4) {
                num = optionsArray.length;
            }
            // There are at least four column units, so few options do not make cells huge. With
            // screenWidth 1080 and 3 options, width is 1080/4 - 20 = 250, and the left texts sit
            // at x = 270.
            int width = (int) (screenWidth / num - space);
            // 左列文字按钮的左边距
            int leftValue = width + space;
            List<ImageButton> imgBtn = new ArrayList<>();//存放音乐按钮
            List<CGRect> list = new ArrayList<>();//存放文字按钮的坐标和文本
            int index = 0;
            for (int i = 0, ilen = optionsArray.length; i < ilen; i++) {
                String classifyOptions = optionsArray[i];
                // Each option is "left★right" or "left★right★sound". A part with fewer than two
                // pieces throws, and the outer catch leaves the rows built so far on screen.
                String[] classifyOptions2 = classifyOptions.split("★");
                int viewWidth = (int) ((screenWidth - space) / 3);
                // With a sound part the right column moves to the third quarter. At 1080 wide that
                // is 265 * 3 - 125 = 670, against 353 * 2 - 125 = 581 without one.
                int num2 = 1;
                if (classifyOptions2.length == 3) {
                    viewWidth = (int) ((screenWidth - space) / 4);
                    num2 = 2;
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    imageButton.setTag(classifyOptions2[2]);
                    imageButton.setImageResource(R.mipmap.exercise_listen_basics);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    RelativeLayout.LayoutParams guaturegParams = new RelativeLayout.LayoutParams(width, width);
                    // index grows by 2 per option, so index / 2 is the row. Since index is even,
                    // (index + 1) / 2 gives the same row for the right text.
                    guaturegParams.setMargins(0, (int) (index / 2 * (width + space)), 0, 0);
                    question_view_7.addView(imageButton);
                    imgBtn.add(imageButton);
                }
                RelativeLayout.LayoutParams guaturegParams = new RelativeLayout.LayoutParams(width, width);
                guaturegParams.setMargins(leftValue, (int) (index / 2 * (width + space)), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(guaturegParams);
                textView.setText(classifyOptions2[0]);
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Left texts get odd tags (1, 3, 5…) and right texts the following even ones (2,
                // 4, 6…). CGRects are added to the list in the same left-right pair order.
                textView.setTag(index + 1);
                textView.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(textView);

                list.add(new CGRect(leftValue, (int) (index / 2 * (width + space)), width, width, textView));

                RelativeLayout.LayoutParams guaturegParams2 = new RelativeLayout.LayoutParams(width, width);
                guaturegParams2.setMargins((int) (viewWidth * (num2 + 1) - width / 2), (int) ((index + 1) / 2 * (width + space)), 0, 0);
                TextView textView2 = new TextView(activity);
                textView2.setText(classifyOptions2[1]);
                textView2.setGravity(Gravity.CENTER);

                textView2.setLayoutParams(guaturegParams2);
                textView2.setTextColor(Color.BLACK);
                textView2.setTypeface(mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                textView2.setTag(index + 2);
                textView2.setBackgroundResource(R.drawable.yuanjiao);

                question_view_7.addView(textView2);
                list.add(new CGRect((int) (viewWidth * (num2 + 1) - width / 2), (int) ((index + 1) / 2 * (width + space)), width, width, textView2));
                index = index + 2;
            }
            // The line board fills the whole container and is added after the texts, so it sits
            // above them and receives the touches.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(list);
            question_view_7.addView(lineBoard);

            RelativeLayout.LayoutParams zoomLayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            zoomLayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBtn = new ImageButton(activity);
            clearBtn.setBackgroundColor(Color.TRANSPARENT);
            clearBtn.setLayoutParams(zoomLayoutparams);
            clearBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(clearBtn);
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // The sound buttons are raised above the full-size line board, since it would
            // otherwise cover them and take their clicks.
            for (ImageButton imageButton : imgBtn) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //看预览图切换视频
    public void timu8() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            tabIndex = 0;
            JSONArray photos = jsonObject.getJSONArray("photos");
            JSONArray videos = jsonObject.getJSONArray("videos");
            // The thumbnails are built only when photos and videos have the same, non-zero length.
            // Otherwise the play buttons stay hidden from chutiinfo.
            if (photos.length() == videos.length()) {
                if (photos.length() <= 0) {
                    return;
                }
                // Thumbnails are sized as if there were at least three. With screenWidth 1080 and
                // 2 videos, photoWidth is 1080 / (3 * 2 + 2) = 135.
                int total = videos.length() < 3 ? 3 : videos.length();

                int photoWidth = (int) (screenWidth / (total * 2 + 2));
                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(photoWidth, photoWidth);
                    layoutParams.setMargins(i * (photoWidth + dip2px(activity, 30)), 0, 0, 0);
                    ImageButton imageButton = new ImageButton(activity);
                    int imagePadding = dip2px(activity, 2);
                    imageButton.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
                    imageButton.setLayoutParams(layoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first thumbnail starts highlighted and its video is started below,
                    // matching the initial selection.
                    if (i == 0) {
                        imageButton.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        imageButton.setBackgroundResource(R.drawable.border_orange1);
                    }
                    String photo = videos.getJSONObject(i).getString("oss");
                    // The tag carries "index☆videoUrl" so the click handler can read the video URL
                    // from part 1 of the split.
                    imageButton.setTag(i + "☆" + photo);
                    photo = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(photo, imageButton, options, null);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String photo = v.getTag().toString();
                            String[] optionsArray = photo.split("☆");
                            videoView.start(optionsArray[1]);
                            // Every thumbnail is un-highlighted first and then only the tapped one
                            // is marked, so exactly one stays highlighted.
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(imageButton);
                }

                videoViewLayoutParams2();
                playMySoundsBtn.setVisibility(View.VISIBLE);
                playTrueSounds.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填充词语选项并播放题目声音
    public void timu9() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");

            // Option i fills the layout views qtv(831+i) and qtv(811+i). Options beyond the ids in
            // the layout are skipped without error. Each option must be "text★tag".
            int id = 831;
            int pid = 811;
            for (int i = 0, ilen = optionsArray.length; i < ilen; i++) {
                String ttv = optionsArray[i];
                String[] ttvArray = ttv.split("★");

                int ttvId = 0;
                int ttvPid = 0;
                ttvId = getResources().getIdentifier("qtv" + (id + i), "id", getPackageName());
                if (question_view_9.findViewById(ttvId) != null) {
                    TextView textView = (TextView) question_view_9.findViewById(ttvId);
                    textView.setText(ttvArray[0]);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(mtypeface);
                    textView.setTag(ttvArray[1]);
                }
                ttvPid = getResources().getIdentifier("qtv" + (pid + i), "id", getPackageName());
                if (question_view_9.findViewById(ttvPid) != null) {
                    TextView textView = (TextView) question_view_9.findViewById(ttvPid);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(mtypeface);
                    textView.setText(ttvArray[0] + "--" + ttvArray[1]);
                }
            }
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //看视频出题
    public void timu10() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图
    public void timu20() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图选图
    public void timu21() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addPhotoOption(qll21, oll21, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声出题
    public void timu22() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图选词
    public void timu23() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //播放小铃铛
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }
            //内容
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addWordOption(qll23, oll23, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听句子填字
    public void timu24() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll24.removeAllViews();
            String wordTitle = jsonObject.getString("wordTitle");
            String[] wordTitleArray = wordTitle.split("☆");
            String wordAnswer = jsonObject.getString("wordAnswer");
            // The answers are matched to the sentences by position. If there are fewer answers
            // than sentences, the loop stops at the first sentence without one, keeping the rows
            // already added.
            String[] wordAnswerArray = wordAnswer.split("☆");
            int textSize = dip2px(activity, 11);
            float textBannerH = 0;

            int i = 0;
            for (int ilen = wordTitleArray.length; i < ilen; i++) {
                String s = wordTitleArray[i];

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(params);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView txt1 = new TextView(activity);
                txt1.setLayoutParams(params1);
                txt1.setText("(   )");
                txt1.setTextColor(Color.BLACK);
                txt1.setTypeface(mtypeface);
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt1.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(txt1);
                textBannerH = txt1.getTextSize();

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView txt2 = new TextView(activity);
                txt2.setLayoutParams(params2);
                txt2.setPadding(dip2px(activity, 50), 0, 0, 0);
                txt2.setText(s);
                txt2.setSingleLine(false);
                txt2.setTextColor(Color.BLACK);
                txt2.setTypeface(mtypeface);
                txt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt2.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(txt2);

                EditText editTextView = new EditText(activity);
                // The input is as wide as the bracket text size in pixels, and its margin is 0.75
                // of the text size, so it sits inside the "(   )" drawn beneath it.
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) textBannerH, ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.leftMargin = (int) (textSize * 0.75);
                editTextView.setLayoutParams(params3);
                editTextView.setTextColor(Color.BLACK);
                editTextView.setText("");
                // At most two digits can be typed. The expected answer for the row is kept in the
                // tag for later comparison.
                editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                editTextView.setGravity(Gravity.CENTER);
                editTextView.setTypeface(mtypeface);
                editTextView.setTag(wordAnswerArray[i]);
                editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                editTextView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(editTextView);
                qll24.addView(relativeLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
