package com.xy.basics.score;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.R.ViewId;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Builds the answer views for true/false, multi-item true/false, matching, ordering and spelling
 * questions, plus the recording buttons and the question picture. The fields hold the state of the
 * question being answered.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {

    List<View> btns = new ArrayList<>();
    /**
     * Kept as a Context for the anonymous listeners and the dip2px calls.
     */
    ErrorIndexActivity activity = this;

    private List<TextView> paixuAnswerEditTextList = new ArrayList<>(); //排序题提交答案框的集合
    private List<TextView> dianxuanAnswerTextViewList; //点选填空题提交答案框的集合

    private List<TextView> dianxuanChooseTextViewList; //点选填空题可选择框的集合
    private String[] ansOpt;//点选填空答案选项

    private String selected; //判断选项
    private ImageButton analysisBtn;//分析按钮
    private ImageButton playMySoundsBtn; //播放我的录音按钮
    private ImageButton playTrueSounds; //播放真实录音按钮
    private ImageView lastImageView; //最近选中的小铅笔图片
    private TextView lastTextView; //最近选中的题号文字
    private RelativeLayout gestureBoard;//拼写手写板
    private int screenWidth;

    private List<String> mostTextTexts; //判断题-多文本-各小题文字
    private List<String> mostTextAnswer; //判断题-多文本-各小题答案
    /**
     * Index into mostTextAnswer used by the tick and cross listeners; it must stay below the
     * number of stems.
     */
    private int liaisonNumer; //当前作答的小题号

    /**
     * 判断题选项控制
     *
     * @param trueView  正确的勾勾
     * @param falseView 错误的叉叉
     */
    public void panduanAddView(ImageView trueView, ImageView falseView) {
        try {
            //判断题内容
            trueView.setImageResource(R.mipmap.rightunchoose);
            falseView.setImageResource(R.mipmap.wrongunchoose);
            trueView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // selected is not reset when the views are set up, so it keeps an earlier
                    // value until one of the two is tapped.
                    selected = "A";
                    trueView.setImageResource(R.mipmap.rightchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                }
            });
            falseView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selected = "B";
                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongchoose);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断题（多文本）选项控制
     *
     * @param obj       题目属性
     * @param trueView  正确的勾勾
     * @param falseView 错误的叉叉
     */
    public void mostTextpanduanAddView(final JSONObject obj, final ImageView trueView, final ImageView falseView) {
        try {
            String options = obj.getString("options");
            int qid = obj.getJSONObject("questionType").getInt("id");
            // Views are found by resource name in the com.xy.basics package, so layout ids must
            // follow the qtv<id>scr, lltno<n>, rlt_chooseno<n>, chooseno<n> and chooseno<n>pen
            // patterns.
            ScrollView sv = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qid + "scr", "id", "com.xy.basics"));
            String[] questionStems = options.split("☆");
            //有多少个选项，就显示即可
            if (questionStems.length > 0) {
                for (int j = 0; j < 4; j++) {
                    final LinearLayout llt = (LinearLayout) sv.findViewById(getResources().getIdentifier("lltno" + j, "id", "com.xy.basics"));
                    // Each row holds four numbered items, and row j shows when j <= (n - 1) / 4,
                    // so 6 stems show rows 0 and 1. Only rows lltno0 to lltno3 are looked up,
                    // which covers 16 items.
                    if (j <= (questionStems.length - 1) / 4) {
                        llt.setVisibility(View.VISIBLE);
                    } else {
                        llt.setVisibility(View.GONE);
                    }
                }
            }
            // mostTextTexts and mostTextAnswer get one entry per stem, with answers starting
            // empty.
            for (int i = 0; i < questionStems.length; i++) {
                this.mostTextTexts.add(questionStems[i]);
                this.mostTextAnswer.add("");
                RelativeLayout v = (RelativeLayout) sv.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.xy.basics"));
                v.setVisibility(View.VISIBLE);
                final TextView customTextView = (TextView) sv.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.xy.basics"));
                customTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                customTextView.setTypeface(workmtypeface);
                final ImageView imageView = (ImageView) sv.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.xy.basics"));
                imageView.setVisibility(View.GONE);

                // Only item 0 starts highlighted, and the tick and cross get their listeners once,
                // here. Every later click saves into whichever item liaisonNumer names at that
                // moment.
                if (i == 0) {
                    customTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_red); //当前题号标红
                    imageView.setVisibility(View.VISIBLE);
                    //显示试题文本
                    TextView qtv = (TextView) findViewById(getResources().getIdentifier("qtv" + qid, "id", "com.xy.basics"));
                    qtv.setTypeface(workmtypeface);
                    qtv.setText(mostTextTexts.get(i));
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置题目文字大小
                    lastTextView = customTextView;
                    lastImageView = imageView;

                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                    trueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = "A";
                            trueView.setImageResource(R.mipmap.rightchoose);
                            falseView.setImageResource(R.mipmap.wrongunchoose);
                            mostTextAnswer.set(liaisonNumer, "A"); //保存答案
                        }
                    });
                    falseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = "B";
                            trueView.setImageResource(R.mipmap.rightunchoose);
                            falseView.setImageResource(R.mipmap.wrongchoose);
                            mostTextAnswer.set(liaisonNumer, "B"); //保存答案
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception is only printed, and views set up before it stay as they are.
            e.printStackTrace();
        }
    }

    /**
     * 连线题题目加载
     *
     * @param obj        题目对象
     * @param qll        题目父容器窗口
     * @param questionId 左侧显示的选项下标（0 或 1），右侧显示另一项
     */
    @SuppressLint("ResourceType")
    public void lianxianAddView(final JSONObject obj, RelativeLayout qll, int questionId) {
        try {
            // btns and qll are reset so a repeated call rebuilds the question from scratch.
            btns = new ArrayList<>();
            qll.removeAllViews();
            String[] answers = obj.getString("lineOptions").split("☆");
            // There are at least three columns, so a short list still gets cells no wider than a
            // third of the screen.
            int column = answers.length > 3 ? answers.length : 3; //计算列数
            // With screenWidth 1080 and 4 pairs, column is 4 and imageWidth is 250. With 2 pairs,
            // column stays 3 and imageWidth is 340.
            int imageWidth = (screenWidth / column - 20); //计算图片宽度
            List<ImageButton> imageButtons = new ArrayList<>();
            final List<CGRect> btnFrame = new ArrayList<>();
            int answersHeight = dip2px(activity, 30f); // 选项区域顶部偏移
            int k = 0;

            // k rises twice per pair, so k / 2 equals j for both items and a pair shares one row.
            // The row top is j * (imageWidth + 20) + answersHeight.
            for (int j = 0; j < answers.length; j++) {
                String[] aStems = answers[j].split("★");

                // The right column is anchored at 2 * width. At 1080 px, width is 353, so a right
                // text starts at 706 and a 250 px image at 581.
                int width = (screenWidth - 20) / 3;
                //左边答案--图片--每一个图片判断
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                mLayoutParams.setMargins(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + answersHeight, 0, 0);
                if (aStems[questionId].contains(".jpg") || aStems[questionId].contains(".png")) { //图片
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setLayoutParams(mLayoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(0x00000000); //透明
                    ImageLoader.getInstance().displayImage(aStems[questionId], imageButton, options, null);
                    if (questionId == 1) {
                        // Each pair j uses tags 2j+1 and 2j+2. With questionId 0, pair 0 tags the
                        // left text 1 and the right item 2. With questionId 1, the left image gets
                        // 2 and the right text 1. A left item of the other kind gets no tag.
                        imageButton.setTag(k + 2); //设置图片的tag--用来设置画线
                    }
                    qll.addView(imageButton);
                    btns.add(imageButton);
                    // Frames are added in view order, left then right for each pair. They always
                    // record the unshifted square cell rather than a text's own bounds.
                    btnFrame.add(new CGRect(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, imageButton));
                } else {
                    mLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                    // Shifting the top by (imageWidth - 20dp) / 2 places the wrap-content text
                    // near the middle of its square cell. At imageWidth 250 and 20dp = 60 px, that
                    // is 95 px lower.
                    mLayoutParams.setMargins(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + (imageWidth - dip2px(activity, 20f)) / 2 + answersHeight, 0, 0);
                    mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView textView = new TextView(activity);
                    textView.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 5));
                    textView.setTypeface(workmtypeface);
                    textView.setLayoutParams(mLayoutParams);
                    textView.setText(aStems[questionId]);
                    textView.setGravity(Gravity.CENTER); //水平和垂直居中
                    textView.setTextColor(Color.BLACK);//设置字体颜色
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置题目文字大小
                    if (questionId == 0) {
                        textView.setTag(k + 1);//设置文字的tag--用来设置画线
                    }
                    textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77); //设置背景色
                    qll.addView(textView);
                    btns.add(textView);
                    btnFrame.add(new CGRect(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, textView));
                }
                k++;
                //右边答案--图片--每一个图片判断
                mLayoutParams = new RelativeLayout.LayoutParams(imageWidth + dip2px(this, 22f), imageWidth);
                mLayoutParams.setMargins(2 * width - imageWidth / 2, (k / 2) * (imageWidth + 20) + answersHeight, 0, 0);
                int index = 1 - questionId;
                if (aStems[index].contains(".jpg")) { //图片
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(0x00000000);
                    imageButton.setLayoutParams(mLayoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(aStems[index], imageButton, options, null);
                    imageButton.setTag(k + 1); //设置图片的tag--用来设置画线
                    qll.addView(imageButton);
                    btns.add(imageButton);
                    btnFrame.add(new CGRect(2 * width - imageWidth / 2, (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, imageButton));
                } else {
                    mLayoutParams.setMargins(2 * width, (k / 2) * (imageWidth + 20) + (imageWidth - dip2px(activity, 20f)) / 2 + answersHeight, 0, 0);
                    mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView textView = new TextView(activity);
                    textView.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 5));
                    textView.setTypeface(workmtypeface);
                    textView.setText(aStems[index]);
                    textView.setGravity(Gravity.CENTER); //水平和垂直居中
                    textView.setLayoutParams(mLayoutParams);
                    textView.setTextColor(Color.BLACK);//设置字体颜色
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置题目文字大小

                    if (questionId == 0) {
                        textView.setTag(k + 1); //设置文字的tag--用来设置画线
                    } else {
                        textView.setTag(k); //设置文字的tag--用来设置画线
                    }
                    btnFrame.add(new CGRect(2 * width, (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, textView));
                    qll.addView(textView);
                    btns.add(textView);
                    textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77); //设置背景色
                }
                k++;
            }
            //添加画布
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnFrame);
            qll.addView(lineBoard);
            //橡皮檫
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setBackgroundColor(0x00000000); //设置imgview透明
            imageButton.setLayoutParams(mLayoutParams);
            imageButton.setImageResource(R.mipmap.rubber);
            // The eraser is added after the board so it is drawn above it and gets taps first.
            qll.addView(imageButton);

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();//清除所有连线
                }
            });

            for (ImageButton ib : imageButtons) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排序题答案框加载
     *
     * @param strings          排序的数组
     * @param flexboxLayout    答案框父布局
     * @param mquestioncobject 题目对象
     */
    @SuppressLint("ResourceType")
    public void paixuEditAddView(final String[] strings, FlexboxLayout flexboxLayout, JSONObject mquestioncobject) {
        try {
            flexboxLayout.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            int b = 0;
            for (String tmp : strings) {
                b++;
                //排序题号码前缀
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setTextColor(Color.BLACK);
                textView.setText(b+".");
                textView.setPadding(dip2px(activity, 16f), 0, dip2px(activity,8f), 0); //设置布局预留空白
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置文字大小
                textView.setBackgroundColor(0x00000000); //透明
                flexboxLayout.addView(textView);

                //排序题答案框-输入框
                TextView questionStem = new TextView(activity);
                questionStem.setTypeface(workmtypeface);
                questionStem.setTextColor(Color.BLACK);
                questionStem.setGravity(Gravity.CENTER); //水平和垂直居中
                questionStem.setWidth(dip2px(activity, 30f));
                questionStem.setText("");
                questionStem.setGravity(Gravity.CENTER_HORIZONTAL);
                questionStem.setAllCaps(false);//不强制显示为大写
                questionStem.setTextColor(Color.BLACK);
                // The plain tag holds the empty text that clearing a box restores through
                // setText(t.getTag().toString()). It must stay non-null, because that call runs in
                // a click handler outside the try.
                questionStem.setTag("");
                questionStem.setBackgroundResource(R.drawable.border_bottom_work_black);
                questionStem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置文字大小
                questionStem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = (TextView) v;
                        // Every choice whose text equals the box text is re-enabled, so duplicate
                        // options all turn orange again together.
                        for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                            final TextView textView = dianxuanChooseTextViewList.get(i);
                            if (textView.getText().equals(t.getText())) {
                                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                textView.setEnabled(true);
                            }
                        }
                        t.setTag(ViewId.basics_266_answertag2, null);
                        t.setText(t.getTag().toString());
                    }
                });
                // answertag1 names the box by its zero-based position, and a choice tap matches on
                // this name.
                questionStem.setTag(ViewId.basics_266_answertag1, "qtv266no" + (b - 1));
                flexboxLayout.addView(questionStem);
                //保存答案框的集合
                paixuAnswerEditTextList.add(questionStem);
                dianxuanAnswerTextViewList.add(questionStem);
            }
            //加载提供的选项
            final int qid = (int) mquestioncobject.getJSONObject("questionType").getInt("id");
            // Choices go into the FlexboxLayout named qcs<id> for this question type, which is
            // cleared first.
            FlexboxLayout flexboxLayout1 = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs" + qid, "id", "com.xy.basics"));
            flexboxLayout1.removeAllViews();
            for (int a = 0; a < strings.length; a++) {
                // The choices come from ansOpt, not from strings, so ansOpt needs at least
                // strings.length entries.
                String str = ansOpt[a];
                int left_right_margin = 5; //上下左右边距
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dip2px(activity, left_right_margin), dip2px(activity, left_right_margin), dip2px(activity, left_right_margin), dip2px(activity, left_right_margin)); //设置button外边距

                TextView textView = new TextView(activity);
                textView.setLayoutParams(layoutParams);
                textView.setLines(1); //文本显示行数
                textView.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
                textView.setText(str);
                textView.setTextColor(Color.BLACK);//设置字体颜色
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); //设置题目文字大小
                textView.setTag(str);
                textView.setTypeface(workmtypeface);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < dianxuanAnswerTextViewList.size(); j++) {
                            final TextView t = dianxuanAnswerTextViewList.get(j);
                            // Only boxes whose answertag1 is qtv266no0 through qtv266no9 can be
                            // filled, so with more than ten answer boxes the later ones never
                            // receive a choice. The first matching box with an empty answertag2
                            // takes the tapped text.
                            if (t.getTag(ViewId.basics_266_answertag1) != null && (t.getTag(ViewId.basics_266_answertag1).equals("qtv266no0") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no1") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no2") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no3") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no4") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no5") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no6") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no7") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no8") ||
                                    t.getTag(ViewId.basics_266_answertag1).equals("qtv266no9")) &&
                                    (t.getTag(ViewId.basics_266_answertag2) == null || t.getTag(ViewId.basics_266_answertag2).equals("") || t.getTag(ViewId.basics_266_answertag2).toString().trim().equals(""))) {
                                TextView tt = (TextView) v;
                                t.setText(tt.getText());
                                t.setTag(ViewId.basics_266_answertag2, tt.getTag()); //填充数据赋值
                                break;
                            }
                        }
                        // The choice is greyed and disabled on every tap, even when no empty box
                        // was found.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });

                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                flexboxLayout1.addView(textView);
                dianxuanChooseTextViewList.add(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼写功能添加可见字
     *
     * @param obj 题目的对象
     * @param qll 题目父容器窗口
     */
    public void pinxieAddView(JSONObject obj, RelativeLayout qll) {
        try {
            String wordTitle = obj.getString("wordTitle");  //获取当中的英文单词
            // Letter i starts at (width + 2dp) * i. At screenWidth 1080, a 12-letter word gives
            // width 90, and with 2dp = 6 px, letter 3 starts at 288.
            int width = screenWidth / 9; //每个字母的宽度
            if (wordTitle.length() > 9) {
                width = screenWidth / wordTitle.length(); //字母较多时按字母数平分
            }
            for (int i = 0; i < wordTitle.length(); i++) {
                String s = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                mLayoutParams.setMargins((width + dip2px(activity, 2)) * i, 0, 0, 0);
                //拼写题下划线
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((width + dip2px(activity, 2)) * i, 0, 0, 0);

                // Each blank stacks two views at the same spot: an underline of wrap-content
                // height and a full-height cell that takes taps. The "999" tag marks that cell.
                if (s.equals("_")) { //下划线
                    TextView line = new TextView(activity);
                    line.setLayoutParams(layoutParams);
                    line.setTypeface(workmtypeface);
                    line.setText(" ");
                    line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    line.setTextColor(Color.BLACK);//设置字体颜色
                    line.setBackgroundResource(R.drawable.border_bottom_gray);    //设置背景，这里应该是下划线
                    qll.addView(line);

                    final TextView ed = new TextView(activity);
                    ed.setLayoutParams(mLayoutParams);
                    ed.setTypeface(workmtypeface);
                    ed.setText(""); //填数据的
                    ed.setGravity(Gravity.CENTER_HORIZONTAL);
                    ed.setAllCaps(false);//不强制显示为大写
                    ed.setTextColor(Color.BLACK);
                    ed.setTag("999"); //设置标记号

                    ed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);//显示手写板
                            // The board's tag holds the last tapped cell, replacing any earlier
                            // one.
                            gestureBoard.setTag(v);
                        }
                    });
                    // Neither this list nor qll is cleared here, so a repeated call adds a second
                    // set of cells.
                    dianxuanAnswerTextViewList.add(ed);
                    qll.addView(ed);
                } else { //可见字
                    TextView ed = new TextView(activity);
                    ed.setTypeface(workmtypeface);
                    ed.setLayoutParams(mLayoutParams);
                    ed.setText(s);
                    ed.setGravity(Gravity.CENTER_HORIZONTAL); //水平居中
                    ed.setBackgroundColor(0x00000000); //透明
                    ed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ed.setTextColor(Color.BLACK);//设置字体颜色
                    qll.addView(ed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否有录音按钮
     *
     * @param hasEvaluation 类型为 1 或 2 时显示录音播放按钮并隐藏分析按钮
     */
    public void luyinBtnAddView(int hasEvaluation) {
        // Values 1 and 2 have the same effect; any other value leaves all three buttons as they
        // were.
        if (hasEvaluation == 1) {
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);

        } else if (hasEvaluation == 2) {
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 题目中的图片
     *
     * @param obj 题目json文件
     * @param qiv 题目图片控件
     */
    public void qivImageAddView(JSONObject obj, final ImageView qiv) {
        try {
            // isNull is true both when the key is absent and when it holds JSON null, and either
            // case leaves qiv as it was.
            if (!obj.isNull("photoTitle")) {
                final String photoUrl = obj.getJSONObject("photoTitle").getString("oss"); //获取图片
                // The bitmap is loaded through Glide only to read its width; the visible image is
                // loaded again by ImageLoader inside the callback. That callback runs after this
                // method returns, so the surrounding try does not catch its exceptions.
                Glide.with(this)
                        .asBitmap()
                        .load(photoUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                ImageLoader.getInstance().displayImage(photoUrl, qiv, options, null);
                                ViewGroup.LayoutParams params = qiv.getLayoutParams(); //取图片控件当前的布局参数
                                // Only a bitmap exactly 400 px wide gets the proportional height.
                                // At screenWidth 1080 and 40dp = 120 px, that is (1080 - 120) *
                                // 0.35 = 336 px. Any other width gets 180dp.
                                if (width == 400) {
                                    params.height = (int) ((screenWidth - dip2px(activity, 40f)) * 0.35);
                                } else
                                    params.height = dip2px(activity, 180f);
                                // The params are edited in place; setting them again makes the
                                // view lay out with the new height.
                                qiv.setLayoutParams(params);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
