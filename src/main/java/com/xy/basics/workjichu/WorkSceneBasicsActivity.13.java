package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Builds the views for the question at questions[questionIndex]. Each timuNN method handles one
 * question type. Each method clears its own container first, so calling it again for the next
 * question does not stack old views.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener,
        PcmToWavListener {
    private LinearLayout oll45;
    private ImageView qiv42;
    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    private LinearLayout qll43;
    private LinearLayout qll45;
    private TextView qtv45;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_44;
    private ImageButton recordBtn;
    private WorkSceneBasicsActivity activity;
    /**
     * Index into questions. Every timuNN method reads only this entry.
     */
    private int questionIndex;
    private JSONArray questions;
    /**
     * Answer chosen in a single-choice question (timu39, timu42). It is set only by a click, so it
     * keeps the previous value until the user taps an option.
     */
    private String selected;
    private String soundsUrl;
    private int screenWidth;
    private String[] ansOpt;

    //选择题
    /**
     * 单选题：根据选项动态生成选择按钮和选项文字
     */
    public void timu39() {
        try {
            // JSONObject.get throws when a key is absent; it never returns null. A question
            // without "soundTitle" therefore jumps to the catch below before any option views are
            // built.
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);          //取得题目数据
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            // Old option buttons and texts are removed here, so the positions computed below start
            // from an empty container.
            qll39.removeAllViews();

            String[] choiceOption = dt.getString("options").split("☆");
            //根据数据动态生成控件
            int length = choiceOption.length, lines = length > 5 ? length : 5;
            int choiceSize = screenWidth / lines - 20;
            //期权数目就需要动态地添加几个选择控件布局中
            int index = 0;
            int top = 0;    //当前选项的上边距
            for (String content : choiceOption) {
                //创建选择框 设置选择框参数
                RelativeLayout.LayoutParams radioParam =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                radioParam.setMargins(0, top, 0, 0);
                ImageButton choiceBtn = new ImageButton(activity);

                choiceBtn.setLayoutParams(radioParam);

                choiceBtn.setBackgroundColor(Color.TRANSPARENT);
                choiceBtn.setImageResource(R.mipmap.homework_check_basics);
                // ansOpt must have at least as many entries as there are options. Otherwise the
                // index throws, and the catch leaves only the options already added on screen.
                choiceBtn.setTag(ansOpt[index]);//将答案选项设置为控件的标签

                choiceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击控件时判断父控件的字控件下的其余ImageButton都设置为未选中状态
                        ViewGroup group = (ViewGroup)v.getParent();         //取得按钮的父组件
                        int cnt = group.getChildCount();             //取得父组件下的子组件的数目
                        for (int i = 0; i < cnt; i++) {
                            // The exact class is compared, so the option TextViews in the same
                            // container are never touched. Only the check buttons are reset to
                            // unchecked.
                            if (group.getChildAt(i).getClass() == ImageButton.class)
                                ((ImageButton)group.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }

                        ((ImageButton)v).setImageResource(R.mipmap.homework_check1_basics);

                        // The tag holds the ansOpt entry for this position, not the option text.
                        selected = v.getTag().toString();   //这个选项的字符串就是答案了
                    }
                });
                qll39.addView(choiceBtn);
                //创建选项的正文控件，设置选项正文参数
                RelativeLayout.LayoutParams choiceTextParam =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The text sits 50dp to the right of its button and 10dp lower, sharing the
                // button's row offset "top".
                choiceTextParam.setMargins(dip2px(activity, 50), dip2px(activity, 10) + top, 0, 0);

                TextView itemStr = new TextView(activity);
                itemStr.setLayoutParams(choiceTextParam);
                itemStr.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                itemStr.setLines(2);
                itemStr.setText(content);

                itemStr.setTextColor(Color.BLACK);
                itemStr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                itemStr.setTypeface(mtypeface);

                qll39.addView(itemStr);

                // Row pitch is 15dp plus choiceSize, which matches the formula above.
                top += dip2px(activity, 15) + choiceSize;
                index = index + 1;
            }
        } catch (Exception e) {
            // Any failure, such as a missing key or arrays of uneven length, ends up here. Views
            // added before the failure stay in the container.
            e.printStackTrace();
        }
    }

    /**
     * 填序号题：每行一个输入框、一个声音按钮和一段选项文字
     */
    public void timu40() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }

            qll40.removeAllViews();
            // Row height always uses 5 slots, whatever the number of options. For example, 1080 /
            // 5 - 20 = 196 px per row.
            int choiceSize = screenWidth / 5 - 20;
            String[] optArry = dt.getString("options").split("☆"),
                    ansArry = dt.getString("wordAnswer").split("☆");
            int cnt = 0;
            for (String str : optArry) {
                // Each option must be "text★soundUrl". itemArr[1] below throws if ★ is missing.
                String[] itemArr = str.split("★");
                //设置选择控件布局参数
                RelativeLayout.LayoutParams choseViewParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                RelativeLayout chooseView = new RelativeLayout(activity);
                // Rows are placed by margin inside qll40, so row n starts at n * choiceSize.
                choseViewParam.topMargin = cnt * choiceSize;
                chooseView.setLayoutParams(choseViewParam);
                //创建编号标签，设置边距参数然后设置样式然后添加到控件中
                RelativeLayout.LayoutParams tagLabParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                tagLabParam.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView tagLab = new TextView(activity);
                tagLab.setLayoutParams(tagLabParam);
                tagLab.setText("(   )");
                tagLab.setTextColor(Color.BLACK);

                tagLab.setTypeface(mtypeface);
                tagLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                tagLab.setBackgroundColor(Color.TRANSPARENT);
                chooseView.addView(tagLab);

                //创建空答案文本框 设置属性 添加到题目布局中
                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(
                        dip2px(activity, 30), RelativeLayout.LayoutParams.WRAP_CONTENT);

                editTextParam.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);
                editText.setLayoutParams(editTextParam);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                // At most two digits can be typed, which is enough for a one- or two-digit
                // sequence number.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});  //设置最大输入长度
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);                       //设置输入类型
                editText.setGravity(Gravity.CENTER);                                      //设置文本框居中显示文本
                editText.setTypeface(mtypeface);
                // The expected answer is kept as the tag, to be compared with the typed text.
                editText.setTag(ansArry[cnt]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 8));
                editText.setBackgroundColor(Color.TRANSPARENT);
                chooseView.addView(editText);

                RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lineParam.setMargins(0, cnt * choiceSize, 0, 0);
                //创建问题词语的声音按钮
                RelativeLayout.LayoutParams soundButParam = new RelativeLayout.LayoutParams(choiceSize, choiceSize);
                ImageButton soundBut = new ImageButton(activity);
                soundButParam.setMargins(dip2px(activity, 55), 0, 0, 0);
                soundBut.setLayoutParams(soundButParam);
                soundBut.setScaleType(ImageView.ScaleType.CENTER_INSIDE);   //设置图片显示方式
                // The tag carries the sound address that the click handler plays.
                soundBut.setTag(itemArr[1]);
                soundBut.setImageResource(R.mipmap.exercise_listen_basics);
                soundBut.setBackgroundColor(Color.TRANSPARENT);
                soundBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                chooseView.addView(soundBut);

                //添加选项文字
                RelativeLayout.LayoutParams riddleTextParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                TextView riddleText = new TextView(activity);
                // The word text starts 120dp in, to the right of the label, the input box and the
                // sound button.
                riddleTextParam.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                riddleText.setLayoutParams(riddleTextParam);
                riddleText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                riddleText.setSingleLine(true);
                riddleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                riddleText.setText(" " + itemArr[0] + " ");
                riddleText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                riddleText.setTextColor(Color.BLACK);
                riddleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));         //注意 设置字体大小的方法
                riddleText.setTypeface(mtypeface);
                chooseView.addView(riddleText);

                //配置完毕 添加到全局试图中
                qll40.addView(chooseView);
                cnt = cnt + 1;
            } //for each

        } catch (Exception e) {
            e.printStackTrace();
        }
    } //method timu40


    /**
     * 多选题：两列排列的文字选项，点击切换选中状态
     */
    public void timu41() {
        try {
            org.json.JSONObject dt = this.questions.getJSONObject(questionIndex);
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }

            //移除上一题的控件，保留 qib41
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View itemView = question_view_41.getChildAt(i);
                if (itemView.getId() != R.id.qib41)
                    question_view_41.removeView(itemView);
            }
            String optItem = dt.getString("lineOptions");

            //字符串解析处理
            String[] optArry = optItem.split("☆");

            //创建控件 并且添加到题目布局管理器里面
            int ctlWidth = screenWidth / 8, ctlHeigth = (int)(screenWidth / 2.5);
            List<RelativeLayout.LayoutParams> paramList = new ArrayList<>();
            int iniHeight = dip2px(activity, 80);
            int index = 0;
            for (String str : optArry) {
                RelativeLayout.LayoutParams itemParam = new RelativeLayout.LayoutParams(ctlHeigth, ctlWidth);
                // index % 2 picks the column: 20dp for even indexes, 20dp + screenWidth / 2 for
                // odd ones.
                itemParam.setMargins(
                        dip2px(activity, 20) + screenWidth / 2 * (index % 2),
                        (int)(Math.ceil(index / 2) * (dip2px(activity, 7) + ctlWidth)) + iniHeight,
                        0, 0); //设置控件边距
                TextView item = new TextView(activity);
                item.setMinWidth(dip2px(activity, 100));
                item.setLayoutParams(itemParam);
                item.setSelected(false);

                item.setText(str);
                item.setTextColor(Color.BLACK);
                item.setTypeface(mtypeface);
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                index = index + 1;
                // The tag is set after the increment, so tags run from 1, not 0.
                item.setTag(index);

                item.setBackgroundResource(R.drawable.yuanjiaoxiao);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView txtv = (TextView)v;
                        // The view's selected flag is the only record of the choice. Each click
                        // flips it and the colours together.
                        if (txtv.isSelected()) {
                            txtv.setSelected(false);
                            txtv.setTextColor(Color.BLACK);
                            txtv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            txtv.setTextColor(Color.WHITE);
                            txtv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            txtv.setSelected(true);
                        }
                    } //on click
                });  //set on click
                question_view_41.addView(item);
            } //for each
        } catch (Exception e) {
            e.printStackTrace();
        }
    } //method timu41


    /**
     * 单选题：每个选项有选择按钮、声音按钮和图片
     */
    public void timu42() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);          //取得题目数据
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            // As with soundTitle, a missing "photoTitle" key throws instead of skipping the image.
            if (dt.get("photoTitle") != null) {
                String vPath = dt.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(vPath, qiv42, this.options, null);
            }
            qll42.removeAllViews();

            String[] choiceOption = dt.getString("options").split("☆");
            //根据数据动态生成控件
            int length = choiceOption.length, lines = length > 5 ? length : 5;
            int choiceSize = screenWidth / lines - 20;
            //期权数目就需要动态地添加几个选择控件布局中

            int index = 0;
            for (String option : choiceOption) {
                //创建选项的正文控件，设置选项正文参数
                String[] itemArr = option.split("★");

                RelativeLayout.LayoutParams choiceParam1 =
                        new RelativeLayout.LayoutParams(choiceSize, choiceSize);

                choiceParam1.setMargins(0, (choiceSize + dip2px(activity, 10)) * index, 0, 0);
                ImageButton choiceBtn = new ImageButton(activity);
                choiceBtn.setLayoutParams(choiceParam1);
                choiceBtn.setBackgroundColor(Color.TRANSPARENT);
                choiceBtn.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks the check buttons, so the reset loop below skips the sound buttons
                // and images in the same container.
                choiceBtn.setTag("888");

                // The answer is copied into a final local for each option, so each listener keeps
                // its own value.
                final String optInner = ansOpt[index];
                choiceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击控件时判断父控件的字控件下的其余ImageButton都设置为未选中状态
                        ViewGroup group = (ViewGroup)v.getParent();         //取得按钮的父组件
                        int cnt = group.getChildCount();             //取得父组件下的子组件的数目

                        for (int i = 0; i < cnt; i++) {
                            // The tag is checked for null first, because the image views added
                            // below carry no tag.
                            if (group.getChildAt(i).getTag() != null && group.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView)group.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView)v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = optInner;   //这个选项的字符串就是答案了
                    }
                });
                qll42.addView(choiceBtn);

                //创建声音播放按钮并设置 添加到控件中
                RelativeLayout.LayoutParams soundButParam = new RelativeLayout.LayoutParams(choiceSize, choiceSize);
                ImageButton soundBut = new ImageButton(activity);
                // The three views of a row share the vertical offset (choiceSize + 10dp) * index.
                // They are spread out horizontally at 0, 88dp and 180dp.
                soundButParam.setMargins(dip2px(activity, 88), (choiceSize + dip2px(activity, 10)) * index, 0, 0);    //设置边界参数
                soundBut.setLayoutParams(soundButParam);
                soundBut.setScaleType(ImageView.ScaleType.CENTER_INSIDE);           //设置背景图片显示方式
                soundBut.setTag(itemArr[1]);
                soundBut.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundBut.setImageResource(R.mipmap.exercise_listen_basics);         //设置播放声音按钮背景图片
                soundBut.setBackgroundColor(Color.TRANSPARENT);                     //设置透明
                soundBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(soundBut);

                //创建图片
                RelativeLayout.LayoutParams choiceParam = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                choiceParam.setMargins(dip2px(activity, 180), (choiceSize + dip2px(activity, 10)) * index, 0, 0);

                ImageView itemImg = new ImageView(activity);
                itemImg.setLayoutParams(choiceParam);
                ImageLoader.getInstance().displayImage(itemArr[0], itemImg, activity.options, null);
                qll42.addView(itemImg);
                index = index + 1;
            } //for each
        } catch (Exception e) {
            e.printStackTrace();
        } //try catch
    } //method timu42


    /**
     * 填空题：每行一段文字，开头带一个填写序号的输入框
     */
    public void timu43() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);          //取得题目数据
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            if (dt.get("photoTitle") != null) {
                String vPath = dt.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(vPath, qiv43, this.options, null);
            }
            qll43.removeAllViews();

            // wordAnswer needs at least as many ☆ entries as wordTitle, because ansArry[cnt] is
            // read per line.
            String[] wordTitle = dt.getString("wordTitle").split("☆"), ansArry = dt.getString("wordAnswer").split("☆");
            //动态创建控件的准备
            int textSize = dip2px(activity, 10);
            int cnt = 0;

            for (String str : wordTitle) {
                //每一行创建一个相对布局，放入序号标签、正文和输入框
                LinearLayout.LayoutParams panelParam = new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // Each line is its own RelativeLayout inside the LinearLayout qll43, so lines
                // stack without computed margins. This also lets multi-line text push the next
                // line down.
                RelativeLayout panel = new RelativeLayout(activity);
                panel.setLayoutParams(panelParam);
                //创建顺序开头标签，设置边距参数，然后设置样式然后添加到控件中
                RelativeLayout.LayoutParams tagLabParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                TextView tagLab = new TextView(activity);
                tagLab.setLayoutParams(tagLabParam);
                tagLab.setText("(   )");
                tagLab.setTextColor(Color.BLACK);

                tagLab.setTypeface(mtypeface);
                tagLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tagLab.setBackgroundColor(Color.TRANSPARENT);
                panel.addView(tagLab);

                // getTextSize returns the label's text size in pixels, not its measured width.
                // This value is used both for the text indent and for the input width.
                float tagLabWidth = tagLab.getTextSize();

                //向目标控件试图中添加正文
                RelativeLayout.LayoutParams wordTextParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView wordText = new TextView(activity);
                wordText.setLayoutParams(wordTextParam);
                // The text is indented by 1.8 times the text size to clear the "(   )" label drawn
                // at its left.
                wordText.setPadding((int)(tagLabWidth * 1.8), 0, 0, 0);
                wordText.setText(str);
                wordText.setSingleLine(false);
                wordText.setTextColor(Color.BLACK);
                wordText.setTypeface(mtypeface);
                wordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                wordText.setBackgroundColor(Color.TRANSPARENT);
                panel.addView(wordText);

                // 创建空答案文本框 设置属性 添加到题目布局中
                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(
                        (int)tagLabWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                // The input is placed over the gap inside the "(   )" label. Its top margin of -10
                // px raises it to the label's baseline.
                editTextParam.leftMargin = (int)(textSize * 0.75);
                editTextParam.topMargin = -10;
                editText.setLayoutParams(editTextParam);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});    //设置最大输入长度
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);                         //设置输入类型
                editText.setGravity(Gravity.CENTER);                                        //设置文本框居中显示文本
                editText.setTypeface(mtypeface);

                editText.setTag(ansArry[cnt]);        //设定控件的标签属性为答案属性，之后可以再定其为控件关联的答案

                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                editText.setBackgroundColor(Color.TRANSPARENT);
                panel.addView(editText);

                // 配置完毕 添加到全局试图中
                qll43.addView(panel);
                cnt = cnt + 1;
            } //for each
        } catch (Exception e) {
            e.printStackTrace();
        } //try catch
    } //method timu43


    /**
     * 连线题：声音按钮与图片两列排列，在画板上连线。
     */
    public void timu44() {
        try {
            org.json.JSONObject dt = this.questions.getJSONObject(questionIndex);
            // This question type has no title sound, so no sound is played on entry.
            this.question_view_44.removeAllViews();
            String[] choiceOption = dt.getString("lineOptions").split("☆");

            int chRelWidth = dip2px(activity, 110),                     // 图片按钮的边长
                    advWidth = this.screenWidth - dip2px(activity, 50),  // 两列可用的总宽度
                    btnSize = dip2px(activity, 50);

            int index = 0, vHeight = dip2px(activity, 0);
            List<ImageButton> subBtnList = new ArrayList<>();
            List<CGRect> points = new ArrayList<>();

            for (String str : choiceOption) {
                String[] itemArry = str.split("★");
                //创建声音按钮 设置边距与参数并设置背景资源
                RelativeLayout.LayoutParams radioParam =
                        new RelativeLayout.LayoutParams(btnSize, btnSize);

                ImageButton choiceBtn = new ImageButton(activity);
                // The same grid is used as in timu41. For example, with density 3 and screenWidth
                // 1080, advWidth / 2 is 465 px. Index 3 then falls in column 1, row 1, at top 1 *
                // (21 + 330) = 351 px.
                radioParam.setMargins(dip2px(activity, 25) + (advWidth / 2) * (index % 2),
                        (int)(Math.ceil(index / 2) * (dip2px(activity, 7) + chRelWidth) + vHeight),  //计算重叠情况
                        0, 0
                ); //margins

                choiceBtn.setLayoutParams(radioParam);
                choiceBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                choiceBtn.setTag(itemArry[1]);                  //设置声音地址为标签
                choiceBtn.setImageResource(R.mipmap.exercise_listen_basics);
                choiceBtn.setBackgroundColor(Color.TRANSPARENT);
                choiceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });

                subBtnList.add(choiceBtn);
                question_view_44.addView(choiceBtn);

                //创建图片按钮 配置边界与背景属性并且设置tag值为序号
                RelativeLayout.LayoutParams symbolButParam = new RelativeLayout.LayoutParams(chRelWidth, chRelWidth);
                ImageButton symbolBut = new ImageButton(activity);
                // The image starts at 40dp, so it overlaps the right part of the 50dp sound
                // button, which starts at 25dp.
                symbolButParam.setMargins(btnSize - dip2px(activity, 10) + (advWidth / 2) * (index % 2),  //向右移动一个按钮宽度的距离
                        (int)Math.ceil(index / 2) * (dip2px(activity, 7) + chRelWidth) + vHeight, //计算重叠情况
                        0, 0
                ); //设置了按钮的边距参数

                symbolBut.setLayoutParams(symbolButParam);
                symbolBut.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  //设置图片显示样式
                symbolBut.setBackgroundColor(Color.TRANSPARENT);            //设置背景颜色为透明色
                ImageLoader.getInstance().displayImage(itemArry[0], symbolBut, options, null);

                // The 1-based tag identifies the image for the line board.
                symbolBut.setTag(index + 1);
                question_view_44.addView(symbolBut);

                //记录图片按钮的位置，供画板连线使用
                int x = btnSize - dip2px(activity, 10) + (advWidth / 2) * (index % 2);
                int y = (int)(Math.ceil(index / 2) * (dip2px(activity, 7) + chRelWidth) + vHeight);
                float size = chRelWidth;
                // For example, with density 3 and index 3, the rect is x = 150 - 30 + 465 = 585, y
                // = 351, with a side of 330 px.
                CGRect rect = new CGRect(x, y, size, size, symbolBut);
                points.add(rect);
                index = index + 1;
            } //for each
            //创建绘图板
            final LineBoard lineBoard = new LineBoard(this.activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The board receives the image rects after they are all collected. The lines it draws
            // are positioned from these rects.
            lineBoard.setBtnsFrame(points);

            // The board is added after the buttons, so it lies on top of them and receives touches
            // over the images.
            question_view_44.addView(lineBoard);
            //创建橡皮擦按钮
            RelativeLayout.LayoutParams eraseButtonParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            eraseButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ImageButton btnErase = new ImageButton(this.activity);
            btnErase.setBackgroundColor(Color.TRANSPARENT);
            btnErase.setLayoutParams(eraseButtonParam);
            btnErase.setImageResource(R.mipmap.rubber);
            btnErase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // The eraser is added after the board, so it stays above it and can be clicked.
            question_view_44.addView(btnErase);

            //声音按钮放到画板上层，保证可以点击
            for (ImageButton ibtn : subBtnList) {
                // Only the sound buttons are raised above the board. The images stay under it, so
                // touches on them go to the board for drawing lines.
                ibtn.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    } //method timu44


    /**
     * 口语题：显示图片和文字，生成词语选项并显示录音按钮
     */
    public void timu45() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);         //获取数据
            //设置照片
            if (dt.get("photoTitle") != null) {
                // Unlike the other types, this one plays no title sound. It only shows the picture
                // and the word text.
                ImageLoader.getInstance().displayImage(dt.getJSONObject("photoTitle").getString("oss"),
                        qiv45, this.options, null);
            }
            //设置文字
            this.qtv45.setTypeface(mtypeface);
            String wrdTitle = dt.getString("wordTitle");
            this.qtv45.setText(wrdTitle);
            String[] optionArr = dt.getString("options").split("☆");
            addWordOption(qll45, oll45, optionArr);
            // Shown only after the word options are built. If an earlier step throws, the record
            // button keeps its previous visibility.
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 口语题：播放题目声音、显示图片并显示录音按钮
     */
    public void timu46() {
        try {
            org.json.JSONObject dt = this.questions.getJSONObject(questionIndex);     //取得题目数据
            // The whole question JSON is written to the log on every call.
            Log.i("单挑", dt.toString());
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            if (dt.get("photoTitle") != null) {
                String vPath = dt.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(vPath, qiv46, this.options, null);
            }
            // Reached only if the sound and photo steps did not throw. A missing "photoTitle" key
            // leaves the record button hidden.
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//46题
}
