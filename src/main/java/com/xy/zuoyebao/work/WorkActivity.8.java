package com.xy.zuoyebao.work;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Shows one entry of questions at a time. Each timuNN method fills the views of question type NN
 * for the entry at questionIndex.
 */
public class WorkActivity extends ParentActivity implements GestureViewListener,CircleProgressListener ,PcmToWavListener{

    private RelativeLayout rootRl;

    //题型43.连词成句
    private LinearLayout qll43;

    //题型45.单符号游戏
    private LinearLayout qll45;
    private LinearLayout oll45;

    //题型48.笔算5，6,7
    private LinearLayout qll48;
    private LinearLayout oll48;


    //题型29.趣味拼音（看图写拼音）
    private PaintView qpv29;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;

    //题型44.趣味拼音（看图连线）
    private RelativeLayout question_view_44;

    //题型46，49，50题的录音播放
    private ImageButton recordBtn;

    private RelativeLayout gestureBoard;
    private GestureView qgv25;
    private LinearLayout buttons_ll;

    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;
    private PaintView qpv47;
    private CommonVideoView videoView;

    /**
     * Alias of this, used inside the anonymous listeners.
     */
    WorkActivity activity  = this;

    /**
     * questionIndex当前展示第几题
     */

    private int questionIndex = 0;
    private JSONArray questions = new JSONArray ();

    private String selected = "0";
    private String soundsUrl = "";

    /** 手机的宽度.像素*/
    private int screenWidth = 0;

    /**
     * 题目43.连词成句
     */
    public void timu43(){
        try{
            // getJSONObject throws if questionIndex is past the end, and JSONObject.get throws for
            // an absent key instead of returning null. Either way the catch below only prints the
            // trace, and views already set up stay as they are.
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv43, options, null);
            }

            //题目和答案 没有参考答案 没有选项
            qll43.removeAllViews();
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");
            int textsize = dip2px(activity,10);
            int index = 0;
            for(String word :wordTitles) {
                LinearLayout.LayoutParams nowlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout linearLayout = new RelativeLayout(activity);
                linearLayout.setLayoutParams(nowlp);

                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView leftBracket = new TextView(activity);
                leftBracket.setLayoutParams(llp);
                leftBracket.setText("(   )");
                leftBracket.setTextColor(Color.BLACK);
                leftBracket.setTypeface(mtypeface);
                leftBracket.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize);
                leftBracket.setBackgroundColor(Color.TRANSPARENT);
                linearLayout.addView(leftBracket);

                // The text size in pixels serves as the bracket width. The input box is this wide,
                // and the word text is padded by 1.8 times it so the word starts after "(   )".
                float bracketWidth = leftBracket.getTextSize();

                llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView wordTextView = new TextView(activity);
                wordTextView.setLayoutParams(llp);
                wordTextView.setPadding((int)(bracketWidth*1.8),0,0,0);
                wordTextView.setText(word);
                wordTextView.setSingleLine(false);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setTypeface(mtypeface);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize);
                wordTextView.setBackgroundColor(Color.TRANSPARENT);
                linearLayout.addView(wordTextView);

                EditText endit = new EditText(activity);
                RelativeLayout.LayoutParams alllp = new RelativeLayout.LayoutParams((int)(bracketWidth),LinearLayout.LayoutParams.WRAP_CONTENT);
                alllp.leftMargin = (int)(textsize*0.75);
                alllp.topMargin = -10;
                endit.setLayoutParams(alllp);
                endit.setTextColor(Color.BLACK);
                endit.setText("");
                // Accepts at most two characters, entered on a numeric keyboard.
                endit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                endit.setInputType( InputType.TYPE_CLASS_NUMBER );
                endit.setGravity(Gravity.CENTER);
                endit.setTypeface(mtypeface);
                // The tag keeps the expected answer for this row, matched by position. If
                // wordAnswer has fewer ☆ parts than wordTitle, this throws and later rows are not
                // added.
                endit.setTag(wordAnswers[index]);
                endit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize);
                endit.setBackgroundColor(Color.TRANSPARENT);
                linearLayout.addView(endit);

                qll43.addView(linearLayout);
                index =index+1;
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目44.看图连线
     */
    public void timu44(){
        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            String[] word = question.getString("lineOptions").split("☆");

            int questionWidth = dip2px(activity, 110);
            int padding = dip2px(activity, 50);
            // Relies on screenWidth already holding the screen width in pixels. Half of width is
            // the column offset.
            int width = screenWidth - padding;
            //左右两个小图的宽高
            int btnLenth = dip2px(activity, 50);
            //同意模块 控件间的间隔
            int marginTop = dip2px(activity, 0);

            int index = 0;

            List<ImageButton> voiceBtns = new ArrayList<>();
            List<CGRect> frames = new ArrayList<>();
            for(String words:word){
                // Each lineOptions entry is "image★sound": [0] is loaded into the picture and [1]
                // becomes the button tag that is played on click. An entry without ★ throws at
                // [1], and the rest of the board is not built.
                String[] picArray = words.split("★");

                RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(btnLenth, btnLenth);
                ImageButton audio = new ImageButton(activity);
                //每行两组，按行号计算纵向位置
                bp.setMargins(dip2px(activity, 25)+(width/2) * (index % 2),(int)(Math.ceil(index / 2)*(dip2px(activity, 7)+questionWidth)+marginTop),0,0);
                audio.setLayoutParams(bp);
                audio.setScaleType(ImageView.ScaleType.CENTER_CROP);
                audio.setTag(picArray[1]);
                audio.setImageResource(R.mipmap.exercise_listen);
                audio.setBackgroundColor(Color.TRANSPARENT);
                audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(audio);
                voiceBtns.add(audio);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(questionWidth, questionWidth);
                ImageButton leftImg = new ImageButton(activity);
                lp.setMargins(btnLenth - dip2px(activity, 10) +(width/2) * (index % 2),(int)(Math.ceil(index / 2)*(dip2px(activity, 7)+questionWidth)+marginTop),0,0);
                leftImg.setLayoutParams(lp);
                leftImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                leftImg.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(picArray[0], leftImg, options, null);
                // The tag is 1-based and follows entry order.
                leftImg.setTag(index+1);
                question_view_44.addView(leftImg);

                // These coordinates must equal the margins given to leftImg just above, so each
                // rectangle handed to LineBoard covers its image.
                frames.add(new CGRect(btnLenth - dip2px(activity, 10)+(width/2) * (index % 2),(int)(Math.ceil(index / 2)*(dip2px(activity, 7)+questionWidth)+marginTop), (float) questionWidth, (float) questionWidth,leftImg));

                index = index + 1;

            }
            // Final so the rubber's click listener can clear it.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            );
            lineBoard.setLayoutParams(lp);
            lineBoard.setBtnsFrame(frames);
            question_view_44.addView(lineBoard);

            RelativeLayout.LayoutParams rubberlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rubberlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(rubberlp);
            rubber.setImageResource(R.mipmap.rubber);
            question_view_44.addView(rubber);
            rubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // The LineBoard is added after the images and covers the whole area. Raising the sound
            // buttons keeps them above it in both drawing and touch order, so they can still be
            // tapped.
            for(ImageButton imgb:voiceBtns){
                imgb.bringToFront();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目45.单符号游戏
     */
    public void timu45(){

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv45, options, null);
            }

            //题目
            qtv45.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            qtv45.setText(word);

            //选项和参考答案
            addWordOption(qll45,oll45, question.getString("options").split("☆"));

            //录音
            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 题目46.说拼音
     */
    public void timu46(){

        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv46, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    //题目47.看图写拼音（看图描字）
    public void timu47(){

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qpv47.clear();

            String answer = question.getString("wordTitle");

            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            int length = answer.length() ;
            // Stroke width is 30 for up to four characters and drops by 3 per extra character, so
            // six characters give 24.
            if(length <= 4) {
                qpv47.lineWidth = 30;
            } else {
                qpv47.lineWidth = (int)(30 - (length - 4) * 3);
            }

            float fontsize = getMaxtTextsize(answer,screenWidth);

            //一个字宽度如果大于设定值,那么应该缩小
            if(fontsize/screenWidth >0.72962962962962962962962962962963f) {
                fontsize = (float)(screenWidth*0.72962962962962962962962962962963f);
            }

            //如果为“能不能”，用户答案1,3，则highLightIndex = 0 和 2
            List<String> wordAnswers = Arrays.asList(question.getString("wordAnswer").split("☆"));

            List<Bitmap> bitmapList = new ArrayList<>();
            List<Integer> normalIndexs = new ArrayList<>();
            List<Integer> highLightIndexs = new ArrayList<>();

            int images_width = 0 ;
            int images_height = qiv471.getLayoutParams().height ;

            // The first pass only sums the measured width of every character at fontsize. The
            // second pass needs this total before it can size any bitmap.
            for (int i = 0; i < answer.length(); i++) {
                String word = String.valueOf(answer.charAt( i ));
                //定义textView
                TextView textView = new TextView( activity );
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams( params );
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(fontsize);
                textView.setText(word);
                //根据新字符串计算宽度
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                images_width += textView.getMeasuredWidth();
            }

            for (int i = 0; i < answer.length(); i++) {
                String word = String.valueOf(answer.charAt( i ));
                //定义textView
                TextView textView = new TextView( activity );
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams( params );
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(fontsize);
                textView.setText(word);
                //根据新字符串计算宽度
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = textView.getMeasuredWidth();


                // Each character bitmap is screenWidth * itsWidth / images_width pixels wide, so
                // together the strips span about the screen. For example, widths 100 and 200
                // (total 300) on a 1080 px screen give 360 and 720. The height comes from qiv471's
                // layout height, which must be a positive pixel value: WRAP_CONTENT and
                // MATCH_PARENT are negative and make createBitmap throw.
                Bitmap result = Bitmap.createBitmap(screenWidth*width/images_width , images_height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint p = new Paint();
                p.setTextSize(fontsize);
                p.setTypeface(mtypeface);
                // wordAnswer holds 1-based character positions, hence i + 1. Both branches add to
                // bitmapList, so its indexes stay equal to character positions, which normalIndexs
                // and highLightIndexs point into.
                if (wordAnswers.indexOf(String.valueOf(i + 1)) == -1) {
                    bitmapList.add(result);
                    normalIndexs.add(i);
                    p.setColor(Color.BLACK);
                } else {
                    bitmapList.add(result);
                    highLightIndexs.add(i);
                    p.setColor(Color.GRAY);
                }
                // Putting the baseline at five sixths of the text size keeps most of each glyph
                // inside the bitmap. With fontsize 60 the baseline is at y = 50.
                canvas.drawText(word,0f, fontsize*5/6, p);

            }


            // qiv471 gets the black characters and qiv472 the gray ones. Both use qiv471's height
            // so the two images line up.
            qiv471.setImageBitmap(connectImage(bitmapList, normalIndexs, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bitmapList, highLightIndexs, screenWidth, qiv471.getLayoutParams().height));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目48.笔算5，6，7的加减法
     */
    public void timu48() {

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv48, options, null);
            }

            //选项和参考答案
            addWordOption(qll48,oll48, question.getString("options").split("☆"));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目49.听图说句子
     */
    public void timu49() {

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv49, options, null);
            }

            qtv49.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            // Text of up to ten characters is centred and larger. Longer text starts at the
            // leading edge in the smaller size.
            if(word.length() <= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity,28));
            } else if(word.length() > lengthWithoutPunctuation(word)) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity,14));
            } else {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity,14));
            }
            qtv49.setText(word);

            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目50.听图说句子
     */
    public void timu50() {

        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv50, options, null);
            }

            qtv50.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if(word.length() <= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity,28));
            } else if(word.length() > lengthWithoutPunctuation(word)) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity,14));
            } else {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity,14));
            }
            qtv50.setText(word);

            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only reacts while the video is shown: landscape switches it to full screen, portrait
        // back to normal.
        super.onConfigurationChanged(newConfig);
        /*视频Player控件可见时，根据屏幕方向切换显示模式*/
        if (videoView.getVisibility() == View.VISIBLE) {
            /*横屏设为全屏，竖屏设为正常*/
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    /**
     * 退出监听回掉
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first press opens the dialog; repeats and the key release do not. Returning
        // true keeps the press from reaching default back handling, so the activity closes only
        // through "是".
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            new CustomDialog.Builder(activity)
                    .setMessage("确定要退出吗？")
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).setNegativeButton("否").createTwoButtonDialog().show();

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void clearGestureView(View view) {

        // rootRl must sit in a FrameLayout or this cast throws. The top margin goes back to 0
        // before the board is hidden.
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
        rootParams.topMargin = 0;
        rootRl.setLayoutParams(rootParams);

        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    public void clearGestureCloseView(View view) {
        // Expects gestureBoard's tag to be the answer TextView. A null tag or any other type
        // throws here, because this path has no check like the one in the result buttons.
        TextView answer = (TextView)gestureBoard.getTag();
        answer.setText("");
    }

    /**
     * 识别
     * @param gestureView
     * @param gestureNames
     */
    @Override
    public void recognitionResults(GestureView gestureView, final List<PointCloudMatchResult> gestureNames) {
        if(gestureView == qgv25) {
            buttons_ll.removeAllViews();
            // One LayoutParams with weight 1 is shared by every button, so the candidates split
            // the row equally. An empty result leaves the row empty.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0;i < gestureNames.size(); i ++){
                Button btn = new Button(activity);
                btn.setLayoutParams(lp);
                btn.setBackgroundResource(R.drawable.border_thin);
                btn.setPadding(0, 0, 0, 0);
                btn.setText(gestureNames.get(i).getName());
                btn.setAllCaps(false);
                btn.setTextColor(Color.GRAY);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity, 6));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when the board's tag is a TextView. The chosen name goes into
                        // it, then the board is reset and hidden.
                        if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
                            rootParams.topMargin = 0;
                            rootRl.setLayoutParams(rootParams);

                            TextView answer = (TextView)gestureBoard.getTag();
                            answer.setText(((Button)v).getText());

                            buttons_ll.removeAllViews();
                            qgv25.clear();
                            gestureBoard.setVisibility(View.GONE);
                        }
                    }
                });
                buttons_ll.addView(btn);
            }
            // Strokes are cleared after each recognition so the next gesture starts on an empty
            // board. The candidate buttons stay until one is picked.
            qgv25.clear();
        }
    }

    /**
     * 根据TextView里面的字符串和TextView的宽度来刷新TextView字体的大小
     * @return 新的字体大小
     */
    private float maxTextSize(TextView tv, int maxWidth, String text) {
        // If no width is left after padding, the current size is returned and nothing is changed.
        int width = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width <= 0)
            return tv.getTextSize();
        TextPaint textPaint = new TextPaint(tv.getPaint());
        float targetTextSize = textPaint.getTextSize();
        // Shrinks one pixel at a time until the text fits. For example, 40 px text measuring 300
        // px in a 250 px width stops at the first size where it measures 250 or less.
        while(textPaint.measureText(text) > width){
            targetTextSize--;
            textPaint.setTextSize(targetTextSize);
        }
        // The size is applied in pixels because targetTextSize comes from the paint, which works
        // in pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX , targetTextSize);
        return targetTextSize;
    }

    /**
     * 选择颜色 - 修改背景
     * @param view
     */
    public void selectColor(View view){
        try{
            Button btn = (Button)view;
            String color = "";
            String index = btn.getTag().toString();
            // Tags "2" to "5" pick a colour. Any other tag, "1" included, means orange.
            switch (index){
                case "2":
                    color = "blue";
                    break;
                case "3":
                    color = "yellow";
                    break;
                case "4":
                    color = "green";
                    break;
                case "5":
                    color = "purple";
                    break;
                default:
                    color = "orange";
                    break;
            }
            // Views qig801–805 and qtv831–835 are looked up by name. Each qtv tag holds a colour
            // name; only the matching cover gets "book" plus that colour, and the rest get the
            // plain book image. A missing id gives a null view, which throws and leaves selected
            // unchanged.
            for(int i = 1 ; i <=5; i ++){
                int imgId = getResources().getIdentifier("qig" + (800+i), "id", getPackageName());
                int tvId = getResources().getIdentifier("qtv" + (830+i), "id", getPackageName());
                ImageView img = (ImageView)findViewById(imgId);
                TextView tv = (TextView)findViewById(tvId);
                if(tv.getTag().toString().equals(color)) {
                    img.setImageResource(getResources().getIdentifier("book" + color, "mipmap", getPackageName()));
                }else{
                    img.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
                }
            }
            // Set only after every cover has been updated.
            selected = color;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //清空题型29和47的画板
    public void clearPaintView(View view){
        // Clears both boards no matter which question is shown.
        qpv29.clear();
        qpv47.clear();
    }
}
