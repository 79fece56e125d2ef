package com.xy.zuoyebao.work;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CGRect;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.PaintView;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;

import dollar.p.PointCloudMatchResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {


    /**
     * Lets anonymous listeners refer to the activity.
     */
    WorkErrorActivity activity = this;
    // 是否合成完所有的wav文件
    boolean showStar = false;

    String wavPath = "";

    private int questionIndex = 0;//第一题
    private JSONArray questions = new JSONArray();
    private boolean submit = false;
    private int busyworkId = 1;
    private String soundsUrl = "";
    private int screenWidth = 0;

    /**
     * 勾连题放音和画图
     */
    public void timu44() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            // Options are separated by ☆. Each option is "image★sound": index 0 is the image URL
            // and index 1 is the sound URL. An option without ★ throws here and ends the build
            // through the catch, leaving the views added so far.
            String[] arraySource = question.getString("lineOptions").split("☆");
            int height_image = dip2px(activity, 110);
            int width_choice_image = screenWidth - dip2px(activity, 50);
            int height_choice_bottom = dip2px(activity, 50);
            final List<CGRect> btnsFrame = new ArrayList<CGRect>();
            List<ImageButton> ibes = new ArrayList<>();

            int row = 0;
            int padding = dip2px(activity, 0);
            for (int i = 0; i < arraySource.length; i++) {
                String[] itemlinarray = arraySource[i].split("★");
                RelativeLayout.LayoutParams bigimageparamsbtn = new RelativeLayout.LayoutParams(height_choice_bottom, height_choice_bottom);
                final ImageButton btnstart = new ImageButton(activity);
                // Items go two per row. The column is i % 2, with the right column shifted by half
                // of width_choice_image. Rows step by the image height plus 7dp. For example, i=3
                // lands in column 1, row 1.
                bigimageparamsbtn.setMargins(dip2px(activity, 25) + width_choice_image / 2 * (i % 2), (int) (padding + row * (height_image + dip2px(activity, 7))), 0, 0);
                btnstart.setLayoutParams(bigimageparamsbtn);
                btnstart.setScaleType(ImageButton.ScaleType.CENTER_CROP);
                btnstart.setTag(itemlinarray[1]);
                btnstart.setImageResource(R.mipmap.exercise_listen);//设置图片
                btnstart.setBackgroundColor(Color.TRANSPARENT);//设置背景色  
                btnstart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(btnstart);
                ibes.add(btnstart);

                RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(height_image, height_image);
                ImageButton imagebtn = new ImageButton(activity);
                imageparams.setMargins(height_choice_bottom - dip2px(activity, 10) + width_choice_image / 2 * (i % 2), (int) (padding + row * (height_image + dip2px(activity, 7))), 0, 0);
                imagebtn.setLayoutParams(imageparams);
                imagebtn.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
                imagebtn.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(itemlinarray[0], imagebtn, options, null);
                // Image tags are 1-based and follow option order.
                imagebtn.setTag(i + 1);
                question_view_44.addView(imagebtn);
                // The frame must repeat the exact x, y and size given to imageparams. LineBoard
                // uses these frames to match line ends to images.
                btnsFrame.add(new CGRect(height_choice_bottom - dip2px(activity, 10) + width_choice_image / 2 * (i % 2), (int) (padding + row * (height_image + dip2px(activity, 7))), height_image, height_image, imagebtn));
                // The row advances only after the right-hand (odd) item.
                if (i % 2 == 1) row += 1;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            // LineBoard fills the whole parent and is added after the images, so it draws over
            // them and receives touches first.
            question_view_44.addView(lineBoard);

            RelativeLayout.LayoutParams imageparamsgom = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageparamsgom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            final ImageButton imagebtngom = new ImageButton(activity);
            imagebtngom.setBackgroundColor(Color.TRANSPARENT);
            imagebtngom.setLayoutParams(imageparamsgom);

            imagebtngom.setImageResource(R.mipmap.rubber);

            question_view_44.addView(imagebtngom);

            imagebtngom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // Listen buttons are raised above the full-size LineBoard, or it would swallow their
            // clicks.
            for (ImageButton ib : ibes) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示单词题的图片、单词和选项
     */
    public void timu45() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv45, options, null);
            }
            qtv45.setTypeface(mtypeface);

            String wordTitle = question.getString("wordTitle");
            qtv45.setText(wordTitle);

            String[] optionsArr = question.getString("options").split("☆");

            addWordOption(qll45, oll45, optionsArr);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片说单词题播放录音
     */
    public void timu46() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                String sound_url = question.getJSONObject("soundTitle").getString("oss");
                // The last title sound URL is kept in soundsUrl.
                soundsUrl = sound_url;
                playSound(sound_url);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv46, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单词放音
     */
    public void timu47() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            // Strokes from the previous word are cleared before the new one is set up.
            qpv47.clear();
            String wordTitle = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                String sound_url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = sound_url;
                playSound(sound_url);
            }

            int wordTextSize = 0;
            if (wordTitle.length() <= 4) {
                wordTextSize = 30;
                qpv47.lineWidth = wordTextSize;
            } else {
                // Each character beyond four shrinks the stroke width by 3 from 30. For example, a
                // 6-letter word gets 24.
                wordTextSize = (int) (30 - (wordTitle.length() - 4) * 3);
                qpv47.lineWidth = wordTextSize;
            }
            float wordSize = getMaxtTextsize(wordTitle, (int) ((float) screenWidth));

            // Caps the text size at this fraction of screenWidth. For example, a 1080-pixel screen
            // limits it to about 788.
            if (wordSize / screenWidth > 0.72962964f) {
                wordSize = 0.72962964f * screenWidth;
            }
            List<String> wordAnswerArr = Arrays.asList(question.getString("wordAnswer").split("☆"));
            List<Bitmap> bmps = new ArrayList<>();
            List<Integer> blankBmpsArr = new ArrayList<>();
            List<Integer> markBmpsArr = new ArrayList<>();

            // The bitmap height comes from qiv471's layout height. That value must be a fixed
            // positive size, because createBitmap throws for a height of 0 or less.
            int textViewHeight = (int) qiv471.getLayoutParams().height;

            // 先测量所有字符的总宽度
            int textViewWidth = 0;
            // The first pass only sums the measured widths of all characters. The second pass
            // needs that total to scale each one, so both passes must set the same typeface, size
            // and single-line mode.
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = String.valueOf(wordTitle.charAt(i));
                TextView mchar = new TextView(activity);
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                mchar.setLayoutParams(textViewParams);
                mchar.setTypeface(mtypeface);
                mchar.setSingleLine();
                mchar.setTextSize(wordSize);
                mchar.setText(word);
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mchar.measure(spec, spec);
                textViewWidth += mchar.getMeasuredWidth();
            }
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = String.valueOf(wordTitle.charAt(i));
                TextView mchar = new TextView(activity);
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                mchar.setLayoutParams(textViewParams);
                mchar.setTypeface(mtypeface);
                mchar.setSingleLine();
                mchar.setTextSize(wordSize);
                mchar.setText(word);
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mchar.measure(spec, spec);

                // Each glyph bitmap gets a share of screenWidth in proportion to its measured
                // width, so the pieces together span the screen. For example, 1080 * 60 / 240
                // gives 270. The multiply comes first so integer division does not drop the
                // fraction early. createBitmap needs the result to be at least 1.
                int elementWidth = screenWidth * mchar.getMeasuredWidth() / textViewWidth;
                Bitmap _bitmap = Bitmap.createBitmap(elementWidth, textViewHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(_bitmap);
                Paint paint = new Paint();
                paint.setTextSize(wordSize);
                paint.setTypeface(mtypeface);
                // wordAnswer holds 1-based character positions. A listed position goes to the gray
                // mark layer and any other goes to the black blank layer. Every bitmap is still
                // added to bmps, so a bmps index always equals the character index that the two
                // index lists refer to.
                int _markIdx = wordAnswerArr.indexOf(String.valueOf(i + 1));
                if (_markIdx == -1) {//空白层
                    bmps.add(_bitmap);
                    blankBmpsArr.add(i);
                    paint.setColor(Color.BLACK);
                } else {//标记层
                    bmps.add(_bitmap);
                    markBmpsArr.add(i);
                    paint.setColor(Color.GRAY);
                }
                // The baseline sits at five sixths of wordSize so the glyph is drawn inside the
                // bitmap's top area. For example, a size of 60 puts the baseline at y=50.
                bitmapCanvas.drawText(word, 0, wordSize * 5 / 6, paint);
            }

            // 空白层和标记层
            qiv471.setImageBitmap(connectImage(bmps, blankBmpsArr, screenWidth, qiv471.getLayoutParams().height));
            // Both layers are built at the same width and height so qiv472 lies exactly over
            // qiv471.
            qiv472.setImageBitmap(connectImage(bmps, markBmpsArr, screenWidth, qiv471.getLayoutParams().height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读单词点图
     */
    public void timu48() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv48, options, null);
            }

            String optionsArrString = question.getString("options");
            String[] optionsArr = optionsArrString.split("☆");
            addWordOption(qll48, oll48, optionsArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 看录音根据录音说出画面内容
     */
    public void timu49() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                String sound_url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = sound_url;
                playSound(sound_url);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv49, options, null);
            }
            qtv49.setTypeface(mtypeface);

            String wordTitle = question.getString("wordTitle");
            // Titles of up to 10 characters are centred at the larger size. Longer ones
            // start-align at the smaller size.
            if (wordTitle.length() <= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                } else {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                }
            }
            qtv49.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 看图说词
     */
    public void timu50() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv50, options, null);
            }
            qtv50.setTypeface(mtypeface);

            String wordTitle = question.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                } else {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                }
            }
            qtv50.setText(wordTitle);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-down of BACK opens the dialog. Returning true consumes it so the
        // activity is not closed directly.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            new CustomDialog.Builder(activity)
                    .setMessage("确定要退出吗？")
                    .setPositiveButton("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records are submitted only after at least one question, when submit
                            // is set, and for busyworkId 10, 20 or 30. Any other case just
                            // finishes. Sounds stop before sending.
                            if (questionIndex > 0 && submit && (busyworkId == 10 || busyworkId == 20 || busyworkId == 30)) {
                                pauseAllSounds();
                                sendRecord();
                            } else {
                                activity.finish();
                            }
                        }
                    })
                    .setNegativeButton("否")
                    .createTwoButtonDialog()
                    .show();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /*******************
     * 手势画板模块
     * **********/
    public void clearGestureView(View view) {
        // Restores rootRl to a top margin of 0 before the board is hidden.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        layoutParams.topMargin = 0;
        rootRl.setLayoutParams(layoutParams);

        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    /**
     * Assumes gestureBoard's tag is a TextView. Any other tag makes the cast throw.
     */
    public void clearGestureCloseView(View view) {
        ((TextView) gestureBoard.getTag()).setText("");
    }

    @Override
    public void recognitionResults(GestureView view, List<PointCloudMatchResult> result) {
        if (view == qgv25) {
            // Drops the previous candidate buttons before listing the new results.
            buttons_ll.removeAllViews();
            //创建一个LayoutParams
            LinearLayout.LayoutParams buttonParas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            for (int i = 0; i < result.size(); i++) {
                Button button = new Button(activity);
                button.setLayoutParams(buttonParas);
                button.setBackgroundResource(R.drawable.border_thin);
                button.setPadding(0, 0, 0, 0);
                button.setText(result.get(i).getName());
                button.setAllCaps(false);
                button.setTextColor(Color.GRAY);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 6));
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // gestureBoard's tag must be the TextView that receives the chosen word.
                        // Without it, a click does nothing.
                        if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            layoutParams.topMargin = 0;
                            rootRl.setLayoutParams(layoutParams);

                            ((TextView) gestureBoard.getTag()).setText(((Button) v).getText());

                            buttons_ll.removeAllViews();
                            qgv25.clear();
                            gestureBoard.setVisibility(View.GONE);
                        }
                    }
                });
                buttons_ll.addView(button);
            }
            // Strokes are cleared after each recognition so the next gesture starts blank. The
            // candidate buttons stay until one is picked.
            qgv25.clear();
        }
    }

    private LinearLayout buttons_ll;
    private RelativeLayout gestureBoard;
    private GestureView qgv25;

    private RelativeLayout rootRl;
    private CommonVideoView videoView;

    private ImageView qiv45;
    private TextView qtv45;
    private LinearLayout qll45;
    private LinearLayout oll45;
    private ImageView qiv46;

    private LinearLayout qll48;
    private LinearLayout oll48;
    private ImageView qiv48;
    private ImageView qiv49;
    private TextView qtv49;
    private ImageView qiv50;
    private TextView qtv50;


    private ImageView qiv471;
    private ImageView qiv472;

    private RelativeLayout question_view_44;


    private PaintView qpv29;
    private PaintView qpv47;
    private ImageButton recordBtn;


    /**
     * Shrinks from the view's current text size in 1-pixel steps until the text fits, so the size
     * never grows. With no room left after padding, it returns the current size unchanged. The
     * result is also applied to tv, in pixels.
     */
    private float maxTextSize(TextView tv, int maxWidth, String text) {
        int availWidth = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight();

        if (availWidth <= 0) {
            return tv.getTextSize();
        }

        TextPaint textPaint = new TextPaint(tv.getPaint());
        float trySize = textPaint.getTextSize();
        // 测量文字的宽度
        while (textPaint.measureText(text) > availWidth) {
            trySize -= 1;
            textPaint.setTextSize(trySize);
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        return trySize;
    }

    private String selected = "0";

    /**
     * 指读题切换颜色
     *
     * @param view
     */
    public void selectColor(View view) {
        try {
            Button btn = (Button) view;
            String tag = btn.getTag().toString();//获取点击按钮的tag值
            String mcolor = "orange";

            // Tag "1" or any unlisted tag keeps the default orange.
            switch (tag) {
                case "2":
                    mcolor = "blue";
                    break;
                case "3":
                    mcolor = "yellow";
                    break;
                case "4":
                    mcolor = "green";
                    break;
                case "5":
                    mcolor = "purple";
                    break;
            }
            // Views qig801–qig805 and qtv831–qtv835 are looked up by name. A text view whose tag
            // equals the chosen colour name gets "book" plus that colour; the rest get the plain
            // "book" image.
            for (int i = 1; i <= 5; i++) {
                int imgId = getResources().getIdentifier("qig" + (i + 800), "id", this.getPackageName());
                int tvId = getResources().getIdentifier("qtv" + (i + 830), "id", this.getPackageName());
                ImageView mimg = (ImageView) findViewById(imgId);
                TextView mtv = (TextView) findViewById(tvId);
                if (mtv.getTag().toString().equals(mcolor)) {
                    int bid = getResources().getIdentifier("book" + mcolor, "mipmap", this.getPackageName());
                    mimg.setImageResource(bid);
                } else {
                    int bid = getResources().getIdentifier("book", "mipmap", this.getPackageName());
                    mimg.setImageResource(bid);
                }
            }
            // The chosen colour name is kept in selected even though the lookups above may fail
            // through the catch.
            selected = mcolor;//赋值全局变量
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPaintView(View view) {
        qpv29.clear();
        qpv47.clear();
    }

    /**************
     * 本地语音录制模块
     ********************/

    private String _wavPublicFilePath;

    /**
     * pcm转wav文件完成，同时评分
     */
    @Override
    public void convertFinished(String _wavPath) {
        // Playback stops before scoring. wavPath and showStar are set before pingfen runs.
        // _wavPublicFilePath is assigned only after pingfen returns or throws JSONException.
        pauseAllSounds();
        wavPath = _wavPath;
        Log.e("声音结果：", _wavPath);
        showStar = true;
        try {
            pingfen();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        _wavPublicFilePath = this.wavPath;
    }
}
