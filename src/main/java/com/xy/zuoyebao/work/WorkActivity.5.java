package com.xy.zuoyebao.work;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CGRect;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Each timuN method reads the question at questionIndex from questions and builds the views for
 * one question layout. Every method catches Exception and only prints it, so malformed JSON leaves
 * the screen partly built rather than failing.
 */
public class WorkActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private RelativeLayout qll8;
    private CommonVideoView videoView;
    private RelativeLayout question_view_9;
    private RelativeLayout question_view_26;
    private LinearLayout qll23;
    private LinearLayout qll21, oll21;
    private LinearLayout oll23;
    private ImageView  qiv20;
    private ImageView  qiv21;
    private LinearLayout qll24;
    private RelativeLayout qll25;
    private ImageView  qiv23;
    private ImageButton recordBtn, recordWithoutSpeechBtn;
    private RelativeLayout gestureBoard;
    /**
     * Held so the anonymous click listeners below can reach the activity, where "this" would mean
     * the listener.
     */
    WorkActivity activity = this;
    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();


    private String soundsUrl = "";
    private int tabIndex = 0;
    /**
     * Must be set before any timuN runs. With 0, the thumbnails, cells and columns derived from it
     * come out zero or negative in size.
     */
    private int screenWidth = 0;

    public void timu8() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            // Clears the previous question's thumbnails so that repeated calls do not stack them.
            qll8.removeAllViews();
            tabIndex = 0;
            JSONArray  photos = jo.getJSONArray("photos");
            JSONArray  videos = jo.getJSONArray("videos");
            // Thumbnails are built only when photos and videos pair one to one and are not empty.
            // Otherwise qll8 stays empty and recordBtn is left as it was.
            if (photos.length() == videos.length() && photos.length() > 0) {
                int  thumbWidth = videos.length();
                if (thumbWidth < 3) {
                    thumbWidth = 3;
                }
                // Sized as if there were at least 3 videos, so few thumbnails do not grow huge.
                // With screenWidth 1080: 1 to 3 videos give 1080 / 8 = 135 px, and 5 videos give
                // 1080 / 12 = 90 px.
                thumbWidth = screenWidth / (thumbWidth * 2 + 2);
                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbWidth, thumbWidth);
                    // Thumbnails sit in one row inside a RelativeLayout, placed by left margin.
                    // Each step is one thumbnail width plus 30dp.
                    params.setMargins((thumbWidth + dip2px(activity, 30)) * i, 0, 0, 0);
                    ImageButton thumView = new ImageButton(activity);
                    thumView.setPadding(dip2px(activity,2), dip2px(activity,2), dip2px(activity,2), dip2px(activity,2));
                    thumView.setLayoutParams(params);
                    thumView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (i == 0) {
                        thumView.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        thumView.setBackgroundResource(R.drawable.border_orange1);
                    }
                    // The tag carries "index☆videoUrl" and the click handler splits it on ☆. A
                    // video URL that itself contains ☆ would be cut short.
                    thumView.setTag(i + "☆" + videos.getJSONObject(i).getString("oss"));
                    String url = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(url, thumView, options, null);
                    thumView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] to = v.getTag().toString().split("☆");
                            videoView.start(to[1]);
                            // Every child of qll8 is a thumbnail, so resetting all borders and
                            // then marking the tapped one keeps exactly one highlighted.
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    // The first video starts at once, matching the orange border already given to
                    // thumbnail 0.
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(thumView);
                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void videoViewLayoutParams2() {
        // The cast requires videoView to sit inside a RelativeLayout. Any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = dip2px(activity,300);
        params.height = dip2px(activity,256);
        params.topMargin = dip2px(activity,90);
        videoView.setLayoutParams(params);
        videoView.setVisibility(View.VISIBLE);
    }

    //9选择题
    public void timu9() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            String options = jo.getString("options");
            // Options are separated by ☆, and each option is "text★tag". An option without ★
            // throws at m[1], and the remaining options stay unfilled.
            String[] optionsArr = options.split("☆");
            int j = 1;
            for (String option : optionsArr) {
                String[] m = option.split("★");
                // Answer labels use ids qtv831, qtv832, ... in option order. Options beyond the
                // ids present in the layout are skipped by the null check.
                int  vid = getResources().getIdentifier("qtv" + (j + 830), "id", getPackageName());
                if (question_view_9.findViewById(vid) != null) {
                    TextView answerView = (TextView) question_view_9.findViewById(vid);
                    answerView.setText(m[0]);
                    answerView.setTextColor(Color.BLACK);
                    answerView.setTypeface(mtypeface);
                    answerView.setTag(m[1]);
                }
                // Ids qtv811, qtv812, ... show the same option as "text--tag".
                vid = getResources().getIdentifier("qtv" + (j + 810), "id", getPackageName());
                if (question_view_9.findViewById(vid) != null) {
                    TextView answerView1 = (TextView) question_view_9.findViewById(vid);
                    answerView1.setTextColor(Color.BLACK);
                    answerView1.setTypeface(mtypeface);
                    answerView1.setText(m[0] + "--" + m[1]);
                }
                j++;
            }
            if (jo.get("soundTitle") != null) {
                playSound(jo.getJSONObject("soundTitle").getString("oss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //10看一看录一录
    public void timu10() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            org.json.JSONObject  videoTitle = jo.getJSONObject("videoTitle");
            videoView.start(videoTitle.getString("oss"));
            videoViewLayoutParams1();
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu20() {

        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                // Stored in the field, so the URL outlives this call.
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (jo.get("photoTitle") != null) {
                String photoTitle = jo.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv20, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu21() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (jo.get("photoTitle") != null) {
                String photoTitle = jo.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv21, options, null);
            }
            String photoOptions = jo.getString("options");
            String[] photoOptionsArr = photoOptions.split("☆");
            addPhotoOption(qll21, oll21, photoOptionsArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu22() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu23() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (jo.get("photoTitle") != null) {
                String photoTitle = jo.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv23, options, null);
            }
            String wordOptions = jo.getString("options");
            String[] wordOptoinsArr = wordOptions.split("☆");
            addWordOption(qll23, oll23, wordOptoinsArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu24() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // Clears the rows of the previous question before rebuilding.
            qll24.removeAllViews();
            String wordTitle = jo.getString("wordTitle");
            String wordAnswer = jo.getString("wordAnswer");
            String[] wordTitleArr = wordTitle.split("☆");
            // Titles and answers are matched by position. If there are fewer answers than titles,
            // wordAnswerArr[i++] throws and the remaining rows are not added.
            String[] wordAnswerArr = wordAnswer.split("☆");
            int i = 0;
            int btnWidth = dip2px(activity,11);
            for (String m : wordTitleArr) {
                LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout fillView = new RelativeLayout(activity);
                fillView.setLayoutParams(layoutLp);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(lp);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                textView.setBackgroundColor(0);
                fillView.addView(textView);
                // This is the font size in pixels, read back after setTextSize. It becomes the
                // width of the answer box, so the box scales with the text.
                float size = textView.getTextSize();

                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView fillTextView = new TextView(activity);
                fillTextView.setLayoutParams(lp);
                // All three views overlap inside one RelativeLayout. The 70dp left padding keeps
                // the sentence clear of the "(   )" drawn at its left.
                fillTextView.setPadding(dip2px(activity,70), 0, 0, 0);
                fillTextView.setText(m);
                fillTextView.setSingleLine(false);
                fillTextView.setTextColor(Color.BLACK);
                fillTextView.setTypeface(mtypeface);
                fillTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                fillTextView.setBackgroundColor(0);
                fillView.addView(fillTextView);

                EditText aw = new EditText(activity);
                lp = new RelativeLayout.LayoutParams((int) size, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The answer box is shifted right by three quarters of btnWidth so that it lands
                // between the parentheses.
                lp.leftMargin = (int) (btnWidth * 0.75);
                aw.setLayoutParams(lp);
                aw.setTextColor(Color.BLACK);
                aw.setText("");
                // The answer is limited to at most two digits.
                aw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                aw.setInputType(InputType.TYPE_CLASS_NUMBER);
                aw.setGravity(Gravity.CENTER);
                aw.setTypeface(mtypeface);
                aw.setTag(wordAnswerArr[i++]);
                aw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                aw.setBackgroundColor(0);
                fillView.addView(aw);
                qll24.addView(fillView);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu25() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            qll25.removeAllViews();
            // The word is laid out as one cell per character, each cell screenWidth / 9 wide. At
            // 1080 px and density 3, cells are 120 px and start every 126 px. A ninth cell would
            // end at 1128 px, past the screen.
            int width = screenWidth / 9;
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            String wordTitle = jo.getString("wordTitle");
            int btnWidth = dip2px(activity,14);
            for (int i = 0; i < wordTitle.length(); i++) {
                // Splits by UTF-16 unit, so a character outside the Basic Multilingual Plane would
                // fall into two cells.
                String m = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(i * (width + dip2px(activity,2)), 0, 0, 0);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(i * (width + dip2px(activity,2)), 0, 0, 0);

                // An underscore marks a blank. It gets an underline view plus a full-height
                // tappable view in the same cell.
                if (m.equals("_")) {
                    TextView lineView = new TextView(activity);
                    lineView.setLayoutParams(lp2);
                    lineView.setTypeface(mtypeface);
                    lineView.setText(" ");
                    lineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                    lineView.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(lineView);
                    TextView gestureTextView = new TextView(activity);
                    gestureTextView.setLayoutParams(lp);
                    gestureTextView.setText("");
                    gestureTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    gestureTextView.setAllCaps(false);
                    gestureTextView.setTextColor(Color.BLACK);
                    gestureTextView.setTag("999");
                    gestureTextView.setTypeface(mtypeface);
                    gestureTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                    gestureTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The board's tag holds the blank that was tapped. Each tap overwrites
                            // it, so only the last tapped blank is kept.
                            gestureBoard.setTag(v);
                        }
                    });

                    qll25.addView(gestureTextView);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(lp);
                    textView.setText(m);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTypeface(mtypeface);
                    textView.setBackgroundColor(0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                    textView.setTextColor(Color.BLACK);
                    qll25.addView(textView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //26画线题
    public void  timu26() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            // Clears the previous question before rebuilding.
            question_view_26.removeAllViews();

            String lineOption = jo.getString("lineOptions");
            // Each pair is "left★right" with an optional "★soundUrl", and pairs are separated by
            // ☆. A pair without ★ throws at ms[1], and the board is then never added.
            String[] lineOptionsArr = lineOption.split("☆");
            // At least 4 columns wide. With screenWidth 1080, up to 4 pairs give 1080 / 4 - 20 =
            // 250 px, and 6 pairs give 1080 / 6 - 20 = 160 px.
            int columnCount = 4;
            if (lineOptionsArr.length > 4) {
                columnCount = lineOptionsArr.length;
            }
            int columnWidth = screenWidth / columnCount - 20;

            List<ImageButton> ladderArr = new ArrayList<ImageButton>();
            List<CGRect> rects = new ArrayList<CGRect>();
            // Advances twice per pair. The left item sees 2k and the right item 2k+1, so vivitY /
            // 2 is the row k for both.
            int vivitY = 0;
            for (String m : lineOptionsArr) {
                String[] ms = m.split("★");
                // column spacing and column index of the right-hand item
                float sw = (screenWidth - 20) / 3;
                float column = 1.0F;
                if (ms.length == 3) {
                    sw = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
                    ImageButton listenButton = new ImageButton(activity);
                    lp.setMargins(dip2px(activity,8), vivitY / 2 * (dip2px(activity,7) + columnWidth), 0, 0);
                    listenButton.setLayoutParams(lp);
                    listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    listenButton.setTag(ms[2]);
                    listenButton.setImageResource(R.mipmap.exercise_listen);
                    listenButton.setBackgroundColor(0);
                    listenButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(listenButton);
                    ladderArr.add(listenButton);
                    column = 2.0F;

                }
                if (ms[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
                    lp.setMargins(columnWidth + 20, (int) ((int) (vivitY / 2) * (columnWidth + 20.0)), 0, 0);
                    ImageButton imageButton = new ImageButton(activity);

                    imageButton.setLayoutParams(lp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(0);
                    ImageLoader.getInstance().displayImage(ms[0], imageButton, options, null);
                    // Left items are tagged 2k+1 and right items 2k+2. Because rects receives left
                    // then right for each row, a view's tag minus one is its index in rects.
                    imageButton.setTag(vivitY + 1);
                    question_view_26.addView(imageButton);
                    rects.add(new CGRect(columnWidth + 20, (int) ((int) (vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, imageButton));
                } else {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dip2px(activity,80),dip2px(activity,65));
                    lp.setMargins(dip2px(activity,25) + columnWidth, (vivitY / 2) * columnWidth + dip2px(activity,35), 0, 0);
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(lp);
                    textView.setText(ms[0]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTypeface(mtypeface);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp2px(activity,10));
                    textView.setTag(vivitY + 1);
                    textView.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView);
                    rects.add(new CGRect(columnWidth +  20, (int) ((int) (vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, textView));
                }

                vivitY++;

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
                float sx = (column + 1.0F) * sw;
                // Subtracting half a column centres the right item on sx.
                lp.setMargins( (int)(sx - columnWidth / 2), (int)((vivitY / 2) * (columnWidth + 20.0)),0, 0);

                if (ms[1].contains(".jpg")) {
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(0);
                    imageButton.setLayoutParams(lp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(ms[1], imageButton, options, null);
                    imageButton.setTag(vivitY + 1);
                    question_view_26.addView(imageButton);
                    rects.add(new CGRect(sx - columnWidth / 2, (int)((vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, imageButton));
                } else {
                    TextView textView = new TextView(activity);
                    textView.setText(ms[1]);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(lp);
                    textView.setTextColor(Color.GRAY);
                    textView.setTypeface(mtypeface);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,18));
                    textView.setTag(vivitY + 1);
                    textView.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView);
                    rects.add(new CGRect(sx - columnWidth / 2, (int)((vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, textView));
                }
                vivitY++;
            }
            // Added after all items and matching the parent, so it draws above them and receives
            // touches over the whole area.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            lineBoard.setBtnsFrame(rects);
            question_view_26.addView(lineBoard);

            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // Added after the line board, so it stays above it and remains tappable.
            ImageButton cleanBtn = new ImageButton(activity);
            cleanBtn.setBackgroundColor(0);
            cleanBtn.setLayoutParams(params);
            cleanBtn.setImageResource(R.mipmap.rubber);
            question_view_26.addView(cleanBtn);
            cleanBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // Runs after the line board is added. This lifts the listen buttons back above it so
            // that they still receive taps.
            for (ImageButton listenButton : ladderArr) {
                listenButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
