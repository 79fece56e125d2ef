package com.xy.basics.workjichu;

import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Renders special-test question types 26–33. Each timuNN reads questions[questionIndex] and fills
 * that type's views. Any JSON or index failure is caught and printed, and views added before the
 * failure stay on screen.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements
        GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkSceneBasicsActivity activity;

    private JSONArray questions;


    private TextView qtv28;//28号题目内容
    private TextView qtv30;//30号题目内容
    private TextView qtv32;//32号题目内容
    private LinearLayout qll30;//30号答案区域容器--点击
    private LinearLayout oll30;//30号选项区域容器
    private ImageView qiv29;//29号题目图片
    private PaintView qpv29;//29号画笔，提供笔迹
    private LinearLayout qll31;//31号题目容器
    private ImageView qiv33;//33号题目图片
    private RelativeLayout qll33;//33号答案区域容器

    /**
     * Index into questions used by every timuNN. If it is out of range, getJSONObject throws
     * before anything is redrawn.
     */
    private int questionIndex;

    private RelativeLayout rootRl;//以此布局为基准
    private int screenWidth;//屏幕宽度
    /**
     * Set from soundTitle.oss just before playSounds(null), so it holds the sound of the most
     * recently rendered question that had one.
     */
    private String soundsUrl;//存放声音题的url地址
    private RelativeLayout gestureBoard;
    private RelativeLayout question_view_26;//放专项测试26号题目
    private RelativeLayout question_view_27;//放专项测试27号题目
    private ImageButton recordBtn;


    /**
     * lineOptions holds rows separated by ☆. Each row is left★right or left★right★soundUrl. Values
     * containing ".jpg" are loaded as images, anything else as text. A row with fewer than two
     * parts throws, and building stops at that row.
     */
    public void timu26() {//画线整体布局
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // Clear first so rendering the question again does not stack a second set of views.
            question_view_26.removeAllViews();
            String lineOptions = questionObj.getString("lineOptions");
            String[] optionsList = lineOptions.split("☆");
            // Use at least 4 divisions so a few rows don't give oversized cells. At 1080px, 3 rows
            // give 1080/4-20 = 250px and 6 rows give 1080/6-20 = 160px.
            int len = optionsList.length > 4 ? optionsList.length : 4;
            final int imageSize = screenWidth / len - 20;
            List<ImageButton> mediaButtons = new ArrayList<>();
            List<CGRect> rectList = new ArrayList<>();//最终作为LineBoard
            // i advances twice per row (left, then right), so i/2 is the row. Tags run 1,2 on row
            // 0 and 3,4 on row 1: left options are odd, right options even.
            int i = 0;
            for (String str : optionsList) {
                String[] item = str.split("★");
                // 右侧选项所在列：有音频按钮时分四列，否则分三列
                float columnWidth = (screenWidth - 20) / 3;
                float columnIndex;
                // A third part adds a play button on the far left and moves the right option from
                // 3 to 4 columns, centred on (columnIndex+1)*columnWidth. At 1080px, three columns
                // give 353px with centre 706; four give 265px with centre 795.
                if (item.length == 3) {
                    columnWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    ImageButton ibTrace = new ImageButton(activity);
                    layoutParams.setMargins(ParentJichuActivity.dip2px(activity, 8),
                            imageSize * (i / 2) + (ParentJichuActivity.dip2px(activity, 7)) * (i / 2),
                            0, 0);
                    ibTrace.setLayoutParams(layoutParams);
                    ibTrace.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The tag carries the sound URL that the click handler passes to playSound.
                    ibTrace.setTag(item[2]);
                    ibTrace.setImageResource(R.mipmap.exercise_listen_basics);
                    ibTrace.setBackgroundColor(0x00000000);
                    ibTrace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(ibTrace);
                    mediaButtons.add(ibTrace);
                    columnIndex = 2.0F;
                } else {
                    columnIndex = 1.0F;
                }

                int elderX = imageSize + 20;//左侧绝对左坐标
                int elderY = (int) ((i / 2) * (imageSize + 20));//左侧绝对上坐标
                if (item[0].contains(".jpg")) {//左侧是图片
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    layoutParams.setMargins(imageSize + 20,
                            (int) ((i / 2) * (imageSize + 20)), 0, 0);
                    ImageButton ibLeft = new ImageButton(activity);
                    ibLeft.setLayoutParams(layoutParams);
                    ibLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ibLeft.setBackgroundColor(0x00000000);
                    ImageLoader.getInstance().displayImage(
                            item[0], ibLeft, options, null);
                    ibLeft.setTag(i + 1);
                    question_view_26.addView(ibLeft);
                    // The left rect is added before the right one, so rectList entry n belongs to
                    // the view tagged n+1.
                    rectList.add(new CGRect(elderX, elderY, imageSize, imageSize, ibLeft));
                    //至此选项1处理完毕
                } else {//左侧是文字 ，使用textView
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ParentJichuActivity.dip2px(activity, 65), ParentJichuActivity.dip2px(activity, 65));
                    layoutParams.setMargins(imageSize + ParentJichuActivity.dip2px(activity, 30), imageSize * (i / 2) + ParentJichuActivity.dip2px(activity, 15), 0, 0);
                    TextView tvContent = new TextView(activity);
                    tvContent.setLayoutParams(layoutParams);
                    tvContent.setText(item[0]);
                    tvContent.setTextColor(0xFF000000);
                    tvContent.setTypeface(mtypeface);
                    tvContent.setGravity(Gravity.CENTER);
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 14));
                    tvContent.setTag(i + 1);//tag
                    tvContent.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tvContent);
                    rectList.add(new CGRect(elderX, elderY, imageSize, imageSize, tvContent));
                    //至此选项1处理完毕
                }
                // Move to the right half of the row. i is now odd, so i/2 is still the same row
                // and the right tag is even.
                ++i;
                // x centre of the right column; subtracting imageSize/2 centres the cell on it.
                float ulX = (columnIndex + 1.0F) * columnWidth;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                int youjixX = (int) ((ulX - imageSize / 2));//右侧绝对左坐标
                int youjiY = (int) ((i / 2) * (imageSize + 20));//右侧绝对上坐标
                layoutParams.setMargins(youjixX, youjiY, 0, 0);

                if (item[1].contains(".jpg")) {//选项2是图片
                    ImageButton ib = new ImageButton(activity);
                    ib.setBackgroundColor(0x00000000);//透明色
                    ib.setLayoutParams(layoutParams);
                    ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(
                            item[1], ib, options, null);
                    ib.setTag(i + 1);
                    question_view_26.addView(ib);
                    rectList.add(new CGRect(ulX - imageSize / 2, youjiY, imageSize, imageSize, ib));
                } else {//选项2是文字
                    TextView optionText = new TextView(activity);
                    optionText.setText(item[1]);// 设置按钮文字
                    optionText.setGravity(Gravity.CENTER);//文字居中
                    optionText.setLayoutParams(layoutParams);
                    optionText.setTextColor(0xFF000000);
                    optionText.setTypeface(mtypeface);
                    optionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 18));
                    optionText.setTag(i + 1);
                    optionText.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(optionText);
                    rectList.add(new CGRect(ulX - imageSize / 2, youjiY, imageSize, imageSize, optionText));
                }
                ++i;
            }//end for 至此,rectList数组绘制完成

            // Added after every option, so the full-size board sits above them and receives the
            // drag gestures. rectList tells it where the endpoints are.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(rectList);
            question_view_26.addView(lineBoard);

            //橡皮擦  删除原画图区
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton ivPencil = new ImageButton(activity);
            ivPencil.setBackgroundColor(0x00000000);//透明色
            ivPencil.setLayoutParams(layoutParam);
            ivPencil.setImageResource(R.mipmap.rubber);
            // Added after the board so the eraser stays above it and clickable.
            question_view_26.addView(ivPencil);
            ivPencil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // The board covers the play buttons, so they are raised above it to keep receiving
            // clicks.
            for (final ImageButton ib : mediaButtons) {//画线阻断
                ib.bringToFront();//bring 提到,放到高位
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same layout as timu26, but only ".jpg" values produce a view. A non-image side gets no view
     * and no rect, while i still advances twice so rows stay aligned. Rect index then equals tag -
     * 1 only when every side is an image.
     */
    public void timu27() {//连线  图片
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String lineOptions = questionObj.getString("lineOptions");
            String[] optionsList = lineOptions.split("☆");
            int len = optionsList.length > 4 ? optionsList.length : 4;
            final int imageSize = screenWidth / len - 20;
            List<ImageButton> mediaButtons = new ArrayList<>();
            List<CGRect> rectList = new ArrayList<>();//最终作为LineBoard
            int i = 0;
            for (String str : optionsList) {
                String[] item = str.split("★");
                // 右侧选项所在列：有音频按钮时分四列，否则分三列
                float columnWidth = (screenWidth - 20) / 3;
                float columnIndex;
                if (item.length == 3) {
                    columnWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    ImageButton ibTrace = new ImageButton(activity);
                    layoutParams.setMargins(ParentJichuActivity.dip2px(activity, 8),
                            imageSize * (i / 2) + (ParentJichuActivity.dip2px(activity, 7)) * (i / 2),
                            0, 0);
                    ibTrace.setLayoutParams(layoutParams);
                    ibTrace.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ibTrace.setTag(item[2]);
                    ibTrace.setImageResource(R.mipmap.exercise_listen_basics);
                    ibTrace.setBackgroundColor(0x00000000);
                    ibTrace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_27.addView(ibTrace);
                    mediaButtons.add(ibTrace);
                    columnIndex = 2.0F;
                } else {
                    columnIndex = 1.0F;
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);

                int elderX = imageSize + 20;
                int elderY = (int) ((i / 2) * (imageSize + 20));
                layoutParams.setMargins(elderX, elderY,
                        0, 0);
                if (item[0].contains(".jpg")) {
                    ImageButton ibLeft = new ImageButton(activity);
                    ibLeft.setLayoutParams(layoutParams);
                    ibLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ibLeft.setBackgroundColor(0x00000000);//透明色
                    ImageLoader.getInstance().displayImage(
                            item[0], ibLeft, options, null);
                    ibLeft.setTag(i + 1);
                    question_view_27.addView(ibLeft);
                    rectList.add(new CGRect(elderX, elderY, imageSize, imageSize, ibLeft));
                    //至此选项1处理完毕
                }


                ++i;
                float ulX = (columnIndex + 1.0F) * columnWidth;
                // New params object for the right cell; the left cell keeps its own.
                layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);

                int youjixX = (int) ((ulX - imageSize / 2));
                int youjiY = (int) ((i / 2) * (imageSize + 20));
                layoutParams.setMargins(youjixX, youjiY, 0, 0);

                if (item[1].contains(".jpg")) {
                    ImageButton ib = new ImageButton(activity);
                    ib.setBackgroundColor(0x00000000);//透明色
                    ib.setLayoutParams(layoutParams);
                    ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(
                            item[1], ib, options, null);
                    ib.setTag(i + 1);
                    question_view_27.addView(ib);
                    rectList.add(new CGRect(ulX - imageSize / 2, youjiY, imageSize, imageSize, ib));
                }
                ++i;
            }//end for 至此,rectList数组绘制完成

            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(rectList);
            question_view_27.addView(lineBoard);

            //橡皮擦  删除原画图区
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton ivPencil = new ImageButton(activity);
            ivPencil.setBackgroundColor(0x00000000);//透明色
            ivPencil.setLayoutParams(layoutParam);
            ivPencil.setImageResource(R.mipmap.rubber);
            question_view_27.addView(ivPencil);
            ivPencil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            for (final ImageButton ib : mediaButtons) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Titles of up to 10 characters are centred at size 28. Longer ones drop to 14, and the start
     * alignment depends on whether the length exceeds lengthWithoutPunctuation.
     */
    public void timu28() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String wordTitle = questionObj.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                } else {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    qtv28.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                }
            }
            qtv28.setText(wordTitle);
            // org.json's get throws on a missing key instead of returning null. A question without
            // soundTitle goes to the catch after the title is set, and recordBtn is not made
            // visible.
            if (questionObj.get("soundTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("soundTitle");
                soundsUrl = soundObj.getString("oss");
                playSounds(null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu29() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // Clear the previous strokes before drawing the new prompt.
            qpv29.clear();

            String wordTitle = questionObj.getString("wordTitle");
            if (questionObj.get("soundTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("soundTitle");
                soundsUrl = soundObj.getString("oss");
                playSounds(null);
            }
            // Reached only when the sound lookup succeeds. Without soundTitle, qiv29 keeps the
            // previous image.
            qiv29.setImageBitmap(textAsBitmap(qpv29, wordTitle, 0xFF000000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu30() {//听音选词
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // Sound is looked up first, so without soundTitle neither the title nor the options
            // are shown.
            if (questionObj.get("soundTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("soundTitle");
                soundsUrl = soundObj.getString("oss");
                playSounds(null);
            }
            qtv30.setTypeface(mtypeface);
            String wordTitle = questionObj.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                } else {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                }
            }
            qtv30.setText(wordTitle);
            // Options are ☆-separated. addWordOption fills the answer container qll30 and the
            // option container oll30 from them.
            String options = questionObj.getString("options");
            String[] optionsList = options.split("☆");
            addWordOption(qll30, oll30, optionsList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One row per ☆-separated part of wordTitle: a "(   )" label, the text, and an EditText whose
     * tag is the matching part of wordAnswer. wordAnswer needs at least as many parts. Otherwise
     * building stops at the first row without an answer, and only the rows before it are added.
     */
    public void timu31() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();//删除所有子视图
            String wordTitle = questionObj.getString("wordTitle");
            String wordAnswer = questionObj.getString("wordAnswer");
            String[] strings = wordTitle.split("☆");
            String[] answers = wordAnswer.split("☆");
            int index = 0;
            int textSize = ParentJichuActivity.dip2px(activity, 11);
            for (String str : strings) {
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout nRowLayout = new RelativeLayout(activity);
                nRowLayout.setLayoutParams(layoutParam);

                RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(layoutParam1);
                textView.setText("(   )");
                textView.setTextColor(0xFF000000);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textView.setBackgroundColor(0x00000000);
                nRowLayout.addView(textView);

                // Pixel size of the label text, read right after setTextSize so no layout pass is
                // needed. It sizes the EditText width and the text indent.
                float labelSize = textView.getTextSize();

                RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView2 = new TextView(activity);
                textView2.setLayoutParams(layoutParam2);
                // Indent the text by 1.4 × the label size to clear the bracket label; a 33px label
                // gives 46px.
                textView2.setPadding((int) (labelSize * 1.4), 0, 0, 0);
                textView2.setText(str);
                textView2.setSingleLine(false);
                textView2.setTextColor(0xFF000000);
                textView2.setTypeface(mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 11));
                textView2.setBackgroundColor(0x00000000);
                nRowLayout.addView(textView2);

                RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams((int) labelSize, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Shift the input right by 0.75 × 11dip and up by 5dip so it sits over the label.
                layoutParam3.leftMargin = (int) (ParentJichuActivity.dip2px(activity, 11) * 0.75D);
                layoutParam3.topMargin = -ParentJichuActivity.dip2px(activity, 5);

                EditText editText = new EditText(activity);
                editText.setLayoutParams(layoutParam3);
                editText.setTextColor(0xFF000000);
                editText.setText("");
                // At most two characters, digits only.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                editText.setTag(answers[index]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 11));
                editText.setBackgroundColor(0x00000000);
                nRowLayout.addView(editText);
                qll31.addView(nRowLayout);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu32() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String wordTitle = questionObj.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                } else {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                }
            }
            qtv32.setText(wordTitle);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One cell per UTF-16 char of wordTitle, and "_" becomes a blank underlined slot. The
     * container is cleared first, so a failed photoTitle lookup leaves it empty.
     */
    public void timu33() {
        try {
            qll33.removeAllViews();
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // get throws when photoTitle is absent, so no cells are built for such a question.
            if (questionObj.get("photoTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("photoTitle");
                String photoUrl = soundObj.getString("oss");
                ImageLoader.getInstance().displayImage(photoUrl, qiv33, options, null);
            }

            String wordTitle = questionObj.getString("wordTitle");
            // Cells are screenWidth/9 wide and step by width + 2dip. At 1080px and density 3, that
            // gives 120px cells at x = 0, 126, 252 and so on.
            int basicWidth = screenWidth / 9;
            int i = 0;
            while (i < wordTitle.length()) {
                String str = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(basicWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((ParentJichuActivity.dip2px(activity,2) + basicWidth) * i, 0, 0, 0);

                // Equal but separate params for the underline view and the click view, one
                // instance per view.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(basicWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins((ParentJichuActivity.dip2px(activity,2) + basicWidth) * i, 0, 0, 0);
                int textSize = ParentJichuActivity.dip2px(activity,14);
                if (str.equals("_")) {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(layoutParams2);
                    textView.setTypeface(mtypeface);
                    textView.setText("");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    textView.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(textView);

                    // Added after the underline at the same spot, so this empty view, tagged
                    // "999", is on top and takes the tap.
                    TextView effectTextView = new TextView(activity);
                    effectTextView.setLayoutParams(layoutParams);
                    effectTextView.setText("");
                    effectTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    effectTextView.setAllCaps(false);
                    effectTextView.setTextColor(0xFF000000);
                    effectTextView.setTag("999");
                    effectTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    effectTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 上移根布局并显示手写板，记录当前点击的格子
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            layoutParams.topMargin = -ParentJichuActivity.dip2px(activity,140);
                            rootRl.setLayoutParams(layoutParams);
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(effectTextView);
                } else {
                    TextView textView2 = new TextView(activity);
                    textView2.setLayoutParams(layoutParams);
                    textView2.setText(str);
                    textView2.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView2.setBackgroundColor(0x00000000);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    textView2.setTextColor(0xFF000000);
                    qll33.addView(textView2);
                }
                ++i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
