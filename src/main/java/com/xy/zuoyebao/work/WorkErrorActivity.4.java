package com.xy.zuoyebao.work;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.player.SPlayer;
import com.xy.player.listener.PlayerListener;
import com.xy.player.player.SMediaPlayer;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.BitmapCompare;
import com.xy.zuoyebao.annex.CGRect;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.PaintView;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    WorkErrorActivity activity = this;

    /**
     * Index into questions of the question being shown. The timu and scoring methods all read it.
     */
    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();
    /**
     * Questions that scored 0 stars, holding the same objects as questions.
     */
    private JSONArray errorQuestions = new JSONArray();


    /**
     * Letter of the picked option, A to F, or "0" before any pick.
     */
    private String selected = "0";
    private String soundsUrl = "";

    private PaintView qpv47;
    private PaintView qpv29;

    private ImageView qiv472;

    private int tabIndex = 0;


    private LinearLayout oll6;
    private LinearLayout qll6;

    private LinearLayout oll5;
    private LinearLayout qll5;

    private RelativeLayout qll8;
    private RelativeLayout question_view_7;

    private CommonVideoView videoView;
    private TextView qtv4;

    private int screenWidth = 0;



    private ImageButton recordBtn;

    private ImageView qiv3;
    /**
     * Tags for option positions, which limits choice questions to six options.
     */
    private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};

    private ImageView start_iv;
    private RelativeLayout start_rl;
    private ImageView guli_iv;
    private ImageView lingdang_iv;


    /**
     * Scores a tracing. It renders wordTitle as a gray bitmap, compares it with what was drawn on
     * qpv29, and stores a 0 to 3 star rating on the current question.
     */
    private void miaohong() {
        JSONObject question = null;
        try {
            question = questions.getJSONObject(questionIndex);

            Bitmap bitmap = textAsBitmap(qpv29, question.getString("wordTitle"), Color.GRAY);

            qpv29.setDrawingCacheEnabled(true);
            // The cache is copied into its own bitmap so the result no longer depends on the cache
            // once caching is switched off.
            qpv29.buildDrawingCache();
            //根据指定的位图源来创建一个位图对象
            Bitmap bmWord2 = Bitmap.createBitmap(qpv29.getDrawingCache());
            //关闭图片缓冲区
            qpv29.setDrawingCacheEnabled(false);

            int w = bmWord2.getWidth();
            int h = bmWord2.getHeight();
            Matrix m = new Matrix();
            // The drawing is scaled to bitmapWidth × bitmapHeight before comparison.
            m.postScale(bitmapWidth * 1.0f / (w * 1.0f), bitmapHeight * 1.0f / (h * 1.0f));

            bmWord2 = Bitmap.createBitmap(bmWord2, 0, 0, w, h, m, true);

            double s = BitmapCompare.similarity(bitmap, bmWord2);
            // Thresholds are exclusive. A similarity of exactly 0.65 gives 2 stars, and 0.1 or
            // less gives 0.
            int star = 0;
            if (s > 0.65) {
                star = 3;
            } else if (s > 0.4) {
                star = 2;
            } else if (s > 0.1) {
                star = 1;
            }

            questions.getJSONObject(questionIndex).put("star", star);

            if (star == 0) {//如果错误，追加
                // The question object itself is appended, and nothing checks for duplicates.
                // Scoring the same question twice at 0 stars appends it twice.
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scores the drawing on qpv47 against the image in qiv472, with both scaled to bitmapWidth ×
     * bitmapHeight. It uses the same star thresholds as miaohong.
     */
    private void banmiaohong() {
        JSONObject question = null;
        try {
            question = questions.getJSONObject(questionIndex);

            //保存用户手划图片
            qpv47.setDrawingCacheEnabled(true);
            qpv47.buildDrawingCache();
            //根据指定的位图源来创建一个位图对象
            Bitmap bmWord2 = Bitmap.createBitmap(qpv47.getDrawingCache());
            //关闭图片缓冲区
            qpv47.setDrawingCacheEnabled(false);


            int w = bmWord2.getWidth();
            int h = bmWord2.getHeight();
            Matrix m = new Matrix();
            m.postScale(bitmapWidth * 1.0f / (w * 1.0f), bitmapHeight * 1.0f / (h * 1.0f));
            bmWord2 = Bitmap.createBitmap(bmWord2, 0, 0, w, h, m, true);


            // qiv472 must hold a BitmapDrawable. Any other drawable throws here, and the outer
            // catch then skips scoring.
            Bitmap bitmap = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();
            m = new Matrix();
            m.postScale(bitmapWidth * 1.0f / (bitmap.getWidth() * 1.0f), bitmapHeight * 1.0f / (bitmap.getHeight() * 1.0f));
            Bitmap bmWord = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            //保存图片到SD卡里面
            FileOutputStream fos = null;

            // The unscaled template bitmap is written to the app's external files directory under
            // a millisecond-timestamp name. PNG is lossless, so the quality value 90 has no
            // effect.
            File sdDir = this.getExternalFilesDir(null);
            File file = new File(sdDir.getAbsolutePath(), System.currentTimeMillis() + "b1.png");

            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            double s = BitmapCompare.similarity(bmWord, bmWord2);
            int star = 0;
            if (s > 0.65) {
                star = 3;
            } else if (s > 0.4) {
                star = 2;
            } else if (s > 0.1) {
                star = 1;
            }

            questions.getJSONObject(questionIndex).put("star", star);

            if (star == 0) {//如果错误，追加
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a feedback sound and pops the matching image. answerType must name a mipmap. Except
     * for good, excellent and great, which share guli1, it must also name a raw sound.
     */
    public void guliAnimation(String answerType) {
        pauseAllSounds();

        if (answerType.equals("good") || answerType.equals("excellent") || answerType.equals("great")) {
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        } else {
            playSound(getResources().getIdentifier(answerType, "raw", getPackageName()));
        }


        int imgId = getResources().getIdentifier(answerType, "mipmap", getPackageName());
        guli_iv.setImageResource(imgId);
        guli_iv.setVisibility(View.VISIBLE);
        // The image scales from 30% to full size over 500 ms and is hidden again 1600 ms after the
        // call.
        ObjectAnimator animX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(animX, animY);
        animSet.start();
        // new Handler() binds to the calling thread's looper, so this method must run on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    /**
     * Shows the star banner for s from 0 to 3 using the mipmap star<s>, and hides it after 1500
     * ms. Must be called on the UI thread.
     */
    public void daXing(int s) {

        Log.i("评分标准", s + "---");
        Resources r = getResources();
        int imgId = r.getIdentifier("star" + s, "mipmap", getPackageName());
        start_iv.setImageResource(imgId);

        start_rl.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }


    public void timu1() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void videoViewLayoutParams1() {
        // The video view must sit in a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        param.width = dip2px(activity, 360);
        param.height = dip2px(activity, 307);
        param.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(param);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Works like timu1 but leaves the record button untouched.
     */
    public void timu2() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);


            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu3() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu4() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            // Text of up to ten characters is centred at the large size. Longer text is
            // start-aligned at the smaller size.
            if (word.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            } else {
                int chineseLen = lengthWithoutPunctuation(word);
                if (word.length() > chineseLen) {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                } else {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                }
            }
            qtv4.setText(word);
            qtv4.setTextColor(Color.BLACK);

            // The bell is hidden unless subName contains （字母声）. This method never makes it
            // visible.
            if (question.getString("subName").indexOf("（字母声）") == -1) {
                lingdang_iv.setVisibility(View.GONE);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu5() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            // Options in the question are separated by ☆.
            addWordOption(qll5, oll5, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void playSound(final String url) {
        // Each call starts a new thread. The clip starts as soon as it loads, and a failure only
        // shows a toast.
        new Thread() {
            @Override
            public void run() {
                try {
                    SPlayer.instance()
                            .setUseCache(true)
                            .playByUrl(url, new PlayerListener() {
                                @Override
                                public void LoadSuccess(SMediaPlayer mp) {
                                    Log.e("LoadSuccess", "LoadSuccess");
                                    mp.start();
                                }

                                @Override
                                public void Loading(SMediaPlayer mp, int progress) {
                                    Log.e("Loading", "完成");
                                }

                                @Override
                                public void onCompletion(SMediaPlayer mp) {
                                    Log.e("onCompletion", "播放完成");
                                    //播放完成
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e("onError", "播放异常");
                                    toast("当前网络连接质量不佳，语音播放失败。");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void playSounds(View v) {
        playSound(soundsUrl);
    }

    /**
     * Rebuilds both rows, with one text cell and one check box per option. At most six options
     * fit, since tags come from ansOpt by position.
     */
    public void addWordOption(LinearLayout questionLinearLayout5, LinearLayout optionLinearLayout5, String[] options) {
        questionLinearLayout5.removeAllViews();
        optionLinearLayout5.removeAllViews();

        for (int i = 0; i < options.length; i++) {
            String word = options[i];

            TextView txt = new TextView(activity);
            LinearLayout.LayoutParams txtLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            txt.setLayoutParams(txtLayout);
            txt.setText(word);
            txt.setTextColor(Color.BLACK);
            txt.setGravity(Gravity.CENTER);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
            txt.setTypeface(mtypeface);

            questionLinearLayout5.addView(txt);

            LinearLayout.LayoutParams checkLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView check = new ImageView(activity);
            check.setLayoutParams(checkLayout);
            check.setImageResource(R.mipmap.homework_check);
            check.setTag(ansOpt[i]);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecks every sibling, then checks the tapped one, so only one box stays
                    // checked and selected holds its letter. The cast assumes the row holds only
                    // ImageViews.
                    ViewGroup v = (ViewGroup) view.getParent();
                    for (int i = 0; i < v.getChildCount(); i++) {
                        ((ImageView) v.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                    }

                    ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                    selected = view.getTag().toString();
                }
            });
            optionLinearLayout5.addView(check);
        }

    }

    public void timu6() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            addPhotoOption(qll6, oll6, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like addWordOption, except each option string is loaded as an image URL.
     */
    public void addPhotoOption(LinearLayout questionLinearLayout6, LinearLayout optionLinearLayout6, String[] options) {
        questionLinearLayout6.removeAllViews();
        optionLinearLayout6.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            String word = options[i];

            ImageView img = new ImageView(activity);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            img.setPadding(6, 6, 6, 6);
            img.setLayoutParams(param);
            ImageLoader.getInstance().displayImage(word, img, activity.options, null);
            questionLinearLayout6.addView(img);


            LinearLayout.LayoutParams checkLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView check = new ImageView(activity);
            check.setLayoutParams(checkLayout);
            check.setImageResource(R.mipmap.homework_check);
            check.setTag(ansOpt[i]);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewGroup v = (ViewGroup) view.getParent();
                    for (int i = 0; i < v.getChildCount(); i++) {
                        ((ImageView) v.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                    }

                    ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                    selected = view.getTag().toString();
                }
            });
            optionLinearLayout6.addView(check);
        }
    }

    public void timu7() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);

            question_view_7.removeAllViews();
            // each pair is "left★right", optionally followed by "★soundUrl"
            String[] pairs = question.getString("lineOptions").split("☆");
            // At least four columns of width are reserved, so cards don't grow when there are few
            // pairs. With screenWidth 1080, three pairs give ivw = 1080 / 4 - 20 = 250, and six
            // pairs give 160.
            int size = 4;
            if (pairs.length > 4) {
                size = pairs.length;
            }
            final int ivw = screenWidth / size - 20;

            List<ImageButton> speakImageButton = new ArrayList<>();

            List<CGRect> btnsFrame = new ArrayList<>();
            int c = 0;
            for (int j = 0; j < pairs.length; j++) {
                String[] pair = pairs[j].split("★");
                int cardRealWin = screenWidth - 20;
                // Integer division happens before the float conversion. With screenWidth 1080,
                // cardRealWin is 1060 and cardMergin is 353.
                float cardMergin = cardRealWin / 3;
                float offset;
                if (pair.length == 3) {
                    cardMergin = cardRealWin / 4;
                    offset = 2f;

                    ImageButton ib = new ImageButton(activity);
                    ib.setBackgroundColor(Color.TRANSPARENT);
                    ib.setTag(pair[2]);
                    ib.setImageResource(R.mipmap.exercise_listen);
                    ib.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    RelativeLayout.LayoutParams lf = new RelativeLayout.LayoutParams(ivw, ivw);
                    // The speaker button sits in the left column on this pair's row. c is even
                    // here, so c / 2 is the pair index. For example, the third pair has c = 4 and
                    // lands at 2 * (ivw + 20).
                    lf.setMargins(0, (int) (c / 2 * (ivw + 20.0)), 0, 0);
                    ib.setLayoutParams(lf);
                    question_view_7.addView(ib);
                    speakImageButton.add(ib);
                } else {
                    offset = 1f;
                }

                // one row per pair; c counts the cards placed so far
                double rowHeight = ivw + 20.0;
                // Left cards start one card width plus 20 in, which leaves the first column free
                // for the speaker button.
                int x = 20 + ivw;
                int y = (int) (c / 2 * rowHeight);
                float w = ivw;

                RelativeLayout.LayoutParams lf1 = new RelativeLayout.LayoutParams(ivw, ivw);
                lf1.setMargins(x, y, 0, 0);

                TextView questionText = new TextView(activity);
                questionText.setLayoutParams(lf1);
                questionText.setText(pair[0]);
                questionText.setTextColor(Color.GRAY);
                questionText.setTypeface(mtypeface);
                questionText.setGravity(Gravity.CENTER);
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Pre-increment makes card tags 1-based. Pair j gets 2j + 1 on its left card and
                // 2j + 2 on its right card, so odd tags are always left cards.
                questionText.setTag(++c);
                questionText.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(questionText);

                // btnsFrame receives left and right frames alternately, in pair order, in step
                // with the tag sequence.
                btnsFrame.add(new CGRect(x, y, w, w, questionText));

                // Right cards are centred on this x. Without a sound it is two thirds across
                // (offset 1, 2 × 353 = 706). With a sound it is three quarters across (offset 2, 3
                // × 265 = 795).
                float x1 = (offset + 1f) * cardMergin;
                // c is odd here after the left card's increment, and integer division keeps the
                // same row as the left card. For example, c = 3 still gives row 1.
                int y1 = (int) (c / 2 * rowHeight);

                RelativeLayout.LayoutParams lf2 = new RelativeLayout.LayoutParams(ivw, ivw);
                lf2.setMargins((int) (x1 - ivw / 2), y1, 0, 0);

                TextView questionText1 = new TextView(activity);
                questionText1.setText(pair[1]);
                questionText1.setGravity(Gravity.CENTER);
                questionText1.setLayoutParams(lf2);
                questionText1.setTextColor(Color.GRAY);
                questionText1.setTypeface(mtypeface);
                questionText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                questionText1.setTag(++c);
                questionText1.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(questionText1);

                btnsFrame.add(new CGRect(x1 - ivw / 2, y1, w, w, questionText1));
            }

            // The board is added after the cards, so it is drawn above them and receives touches
            // over the whole area.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_7.addView(lineBoard);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBtn = new ImageButton(activity);
            clearBtn.setBackgroundColor(Color.TRANSPARENT);
            clearBtn.setLayoutParams(layoutParams);
            clearBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(clearBtn);

            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // The board covers the speaker buttons, so bringing them to the front again keeps them
            // clickable. The clear button is already above the board because it is added after it.
            for (ImageButton ib : speakImageButton) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu8() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);

            qll8.removeAllViews();
            tabIndex = 0;
            JSONArray photoArr = question.getJSONArray("photos");


            JSONArray videoArr = question.getJSONArray("videos");

            // Thumbnails are built only when every photo has a video at the same index. Otherwise
            // qll8 stays empty, no video starts and the record button stays as it was.
            if (photoArr.length() == videoArr.length() && photoArr.length() > 0) {


                // At least three slots are assumed, so few thumbnails stay small. With screenWidth
                // 1080 and two videos, ivmw = 1080 / (3 * 2 + 2) = 135.
                int line = videoArr.length();
                if (line < 3) {
                    line = 3;
                }
                int ivmw = screenWidth / (line * 2 + 2);

                for (int j = 0; j < photoArr.length(); j++) {
                    String img = photoArr.getJSONObject(j).getString("oss");

                    RelativeLayout.LayoutParams lf = new RelativeLayout.LayoutParams(ivmw, ivmw);
                    // Thumbnails line up left to right, each one thumbnail width plus 30 dp after
                    // the previous one.
                    lf.setMargins((ivmw + dip2px(activity, 30)) * j, 0, 0, 0);
                    ImageButton ib = new ImageButton(activity);
                    int p = dip2px(activity, 2);
                    ib.setPadding(p, p, p, p);
                    ib.setLayoutParams(lf);
                    ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first thumbnail starts highlighted and its video starts at once,
                    // matching tabIndex 0.
                    if (j == 0) {
                        ib.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        ib.setBackgroundResource(R.drawable.border_orange1);
                    }

                    // The tag joins the index and the video URL with ☆, and the click handler
                    // reads the URL back as the second field.
                    ib.setTag(j + "☆" + videoArr.getJSONObject(j).getString("oss"));
                    ImageLoader.getInstance().displayImage(img, ib, options, null);
                    ib.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] tag = v.getTag().toString().split("☆");

                            videoView.start(tag[1]);
                            // Every child of qll8 is reset to the plain border before the clicked
                            // one is highlighted, so only the clicked thumbnail stays marked.
                            for (int i = 0; i < qll8.getChildCount(); i++) {
                                qll8.getChildAt(i).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    if (j == 0) {

                        videoView.start(videoArr.getJSONObject(j).getString("oss"));
                    }
                    qll8.addView(ib);

                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Smaller player with a 45 dp top margin, used by timu8.
     */
    public void videoViewLayoutParams2() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        param.width = dip2px(activity, 300);
        param.height = dip2px(activity, 256);
        param.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(param);
        videoView.setVisibility(View.VISIBLE);
    }

}
