package com.xy.basics.workjichu;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each timu method fills the views for one question type from questions[questionIndex]. Every one
 * catches Exception and only prints it, so bad data leaves the page partly filled.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener ,PcmToWavListener {
    ///66个题型每个题型的页面
    private RelativeLayout basics_view_last_66;
    /**
     * Each entry is one question read at questionIndex. The keys read are "wordTitle", "options",
     * "lineOptions", "photoTitle" and "soundTitle".
     */
    private JSONArray questions;
    ///当前题目序号
    private int questionIndex;
    private ImageView true63;
    private ImageView false63;
    private WorkBasicsActivity activity;
    private ImageView qiv63;
    private ScrollView qtvll59;
    private FlexboxLayout qll59;
    private LinearLayout qll59sanjiao;
    private FlexboxLayout qll61;
    private FlexboxLayout qtv61;
    private LinearLayout qll61sanjiao;
    private FlexboxLayout qtv62;
    private ImageView qiv62;
    private ImageView qiv60;
    private FlexboxLayout qll62;
    private LinearLayout qll62sanjiao;
    private FlexboxLayout qtv65;
    private FlexboxLayout qll65;
    private LinearLayout qll65sanjiao;
    private ImageView qiv65;
    private RelativeLayout qtv64lltrlt;
    private FlexboxLayout qll66;
    private FlexboxLayout qtv66;
    private TextView qtv63;
    private ImageView qiv64;

    /**
     * The screen width in pixels, used when sizing question images.
     */
    private int screenWidth;
    /**
     * These are the answer views of the current question. timu59, timu61, timu62, timu65 and
     * timu66 clear the list before filling it.
     */
    private List<TextView> dianxuanAnswerTextViewList;

    //文本的连线。
    public void timu59() {
        try {
            // The list is cleared first, so blanks from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();
            final JSONObject question = questions.getJSONObject(questionIndex);
            // The value is unused, but getString throws when "wordTitle" is absent, so such a
            // question stops here and none of its views are filled.
            question.getString("wordTitle");
            String optionsstr = question.getString("options");
            // Options are separated by ☆. An empty string still yields one empty option.
            String[] optionItems = optionsstr.split("☆");
            int wordwidth = 0;
            for (String s : optionItems) {
                TextView tv = new TextView(WorkBasicsActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(s);
                // measure(0, 0) passes an UNSPECIFIED spec, so the measured width is the text's
                // natural width. The widest option sets wordwidth, and every blank gets that width
                // so any option fits.
                tv.measure(0, 0);
                int width = tv.getMeasuredWidth();
                if (width > wordwidth) {
                    wordwidth = width;
                }
            }
            String lineoptionsstr = question.getString("lineOptions");
            String[] lineoptions = lineoptionsstr.split("☆");
            // Both option strings are indexed by i from the "options" count. "lineOptions" needs
            // at least as many ☆ entries, and each needs a ★ part so that s[1] exists. Otherwise
            // the outer catch stops the loop and the remaining rows keep their previous state.
            for (int i = 0; i < optionItems.length; i++) {
                String[] s = lineoptions[i].split("★");
                // Every view is found by name plus index in the "com.tt.education.pad" package.
                // The layout must define an id for each index that is used.
                ImageView qiv = (ImageView) findViewById(getResources().getIdentifier("qiv59no" + i, "id", "com.tt.education.pad"));
                ImageLoader.getInstance().displayImage(s[1], qiv, options, null);
                qiv.setVisibility(View.VISIBLE);
                TextView qtt = (TextView) findViewById(getResources().getIdentifier("qtt59no" + i, "id", "com.tt.education.pad"));
                qtt.setVisibility(View.VISIBLE);
                qtt.setTextColor(Color.BLACK);
                qtt.setTypeface(workmtypeface);
                TextView qtvkong = (TextView) findViewById(getResources().getIdentifier("qtv59kong" + i, "id", "com.tt.education.pad"));
                qtvkong.setVisibility(View.VISIBLE);
                qtvkong.setTypeface(workmtypeface);
                final TextView qtv = (TextView) findViewById(getResources().getIdentifier("qtv59no" + i, "id", "com.tt.education.pad"));
                qtv.setWidth((int) Math.ceil(wordwidth));
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv.setTextColor(Color.BLACK);
                qtv.setTypeface(workmtypeface);
                qtv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v).setText("");
                        // The option views are rebuilt on every tap, so the list is emptied first
                        // to avoid duplicates.
                        qll59.removeAllViews();
                        //存放数据
                        String[] strings = new String[0];
                        try {
                            strings = question.getString("options").split("☆");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //创建一个popupwindow用来展示底部的三角形
                        final PopupWindow popWindow1 = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
                        popWindow1.showAsDropDown(v, 0, -dip2px(activity, 50));
                        final PopupWindow popWindow = new PopupWindow(qll59, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // The list is as wide as the scroll view qtvll59, not the tapped blank.
                        popWindow.setWidth(qtvll59.getWidth());
                        popWindow.setAnimationStyle(R.anim.dianxuan_pop_anim);
                        popWindow.setTouchable(true);
                        // Returning false passes every touch on to the popup's own views.
                        popWindow.setTouchInterceptor(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        // A transparent background is set on this focusable popup so that taps
                        // outside it dismiss it.
                        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        int[] vshow = new int[2];
                        v.getLocationOnScreen(vshow);

                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        for (int i = 0; i < strings.length; i++) {
                            String str = strings[i];
                            RelativeLayout.LayoutParams trlp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            trlp1.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
                            TextView pop_tv = new TextView(activity);
                            pop_tv.setTypeface(workmtypeface);
                            pop_tv.setLayoutParams(trlp1);
                            pop_tv.setLines(1);
                            pop_tv.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
                            pop_tv.setText(str);
                            pop_tv.setTextColor(Color.BLACK);
                            pop_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            pop_tv.setTag(str);
                            pop_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vNei) {
                                    ViewGroup father = (ViewGroup) vNei.getParent();//这个是线性布局
                                    TextView tv = (TextView) v;//这个是选择框的tv
                                    TextView textView = (TextView) vNei;//这个是选择里面的tvxuanzhong

                                    tv.setText(textView.getText());
                                    tv.setTypeface(workmtypeface);
                                    // The chosen option string is stored on the blank under
                                    // basics_266_answertag2. The eraser in timu66 resets it to "".
                                    tv.setTag(R.ViewId.basics_266_answertag2, textView.getTag());
                                    popWindow1.dismiss();
                                    popWindow.dismiss();

                                    // The option views are removed after a choice, so the next tap
                                    // starts from an empty list.
                                    qll59.removeAllViews();
                                }
                            });
                            // The list is shown twice. The first show at the bottom of this method
                            // uses the stale height of qll59, which is 0 on the first tap. The
                            // runnable posted here on the last option runs after the layout pass.
                            // By then getHeight() counts every option, so the runnable dismisses
                            // the popup and shows it again at the right place.
                            if (i == strings.length - 1) {
                                Runnable runnable;
                                qll59.post(runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                                        popWindow.dismiss();

                                        qll59.setVisibility(View.VISIBLE);

                                        // The y offset puts the list's bottom 5dp above the top of
                                        // the tapped blank. For example, with the blank top at
                                        // 800px, a list 120px tall and 5dp = 10px, y = 670.
                                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));

                                        // The listener is set only after the runnable's own
                                        // dismiss(). If it were set earlier, that intermediate
                                        // dismiss would also close the triangle popup.
                                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                popWindow1.dismiss();
                                            }
                                        });
                                    }

                                });
                            }
                            qll59.addView(pop_tv);
                        }

                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                        // The list is INVISIBLE rather than GONE, so it is still laid out and
                        // measured. The posted runnable can then read its real height before
                        // making it visible.
                        qll59.setVisibility(View.INVISIBLE);
                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
                    }
                });
                // The blanks are kept in option order. This is the list that the timu66 eraser
                // walks.
                dianxuanAnswerTextViewList.add(qtv);
                qtv.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片文本选择
    public void timu60() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv60);
            RelativeLayout qtv60lltrlt = (RelativeLayout) findViewById(getResources().getIdentifier("qtv60lltrlt", "id", "com.tt.education.pad"));
            TextView qtv = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
            String wordtitle = question.getString("wordTitle");
            // A title with no ':' is treated as plain text, and all dialogue rows are hidden.
            if (wordtitle.indexOf(':') == -1) {
                qtvTitleAdd(wordtitle, qtv);
                // The layout has exactly six dialogue rows, qtvlltduino0 to qtvlltduino5. Lines
                // after the sixth are not shown, and unused rows are hidden.
                for (int i = 0; i < 6; i++) {
                    LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else {
                qtv.setVisibility(View.GONE);
                int wordwidth = 0;
                String[] strings = wordtitle.split("\n");
                for (int i = 0; i < strings.length; i++) {
                    String[] split;
                    // The separator is chosen once for the whole title. If any line contains ": ",
                    // every line is split on ": ". A line written "Amy:Hi" then stays in one piece
                    // and is shown whole, with no speaker.
                    if (wordtitle.contains(": ")) {
                        split = strings[i].split(": ");
                    } else {
                        split = strings[i].split(":");
                    }
                    TextView textView1 = new TextView(WorkBasicsActivity.this);
                    textView1.setTypeface(workmtypeface);
                    textView1.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    textView1.setText(split[0] + ":");
                    textView1.measure(0, 0);
                    int width = textView1.getMeasuredWidth();
                    if (width > wordwidth) {
                        wordwidth = width;
                    }
                }
                TextView textView = new TextView(WorkBasicsActivity.this);
                textView.setTypeface(workmtypeface);
                textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText("Teacher:");
                textView.measure(0, 0);
                textView.getMeasuredWidth();

                for (int i = 0; i < 6; i++) {
                    if (i < strings.length) {
                        String[] split;
                        if (wordtitle.contains(": ")) {
                            split = strings[i].split(": ");
                        } else {
                            split = strings[i].split(":");
                        }
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.VISIBLE);
                        ImageView qtvduiren = (ImageView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                        // The speaker image is set only when the line has a speaker. Its mipmap
                        // name comes from ImageTalkFilterUtil.get of the text before the
                        // separator.
                        if (split.length > 1) {
                            qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(split[0]), "mipmap", "com.tt.education.pad"));
                        }
                        TextView qtvduisay = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                        qtvduisay.setTypeface(workmtypeface);
                        qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        if (split.length > 1) {
                            // Only the first part after the speaker is shown. For "A: b: c" the
                            // row shows "b".
                            qtvduisay.setText(split[1]);
                        } else {
                            qtvduisay.setText(split[0]);
                        }
                        qtvduisay.setTextColor(Color.BLACK);
                    } else {
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void qivImageAddView(final JSONObject question, final ImageView qiv) {
        try {
            // "photoTitle" is optional. When it is missing or null, the image view is left
            // unchanged.
            if (!question.isNull("photoTitle")) {
                JSONObject imageTitle1 = question.getJSONObject("photoTitle");
                final String string = imageTitle1.getString("oss");
                // Glide loads the bitmap only to read its width. The image itself is displayed by
                // ImageLoader from the same URL. The height is set asynchronously, after the load
                // completes.
                Glide.with(this).asBitmap()
                        .load(string)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                ImageLoader.getInstance().displayImage(string, qiv, options, null);
                                ViewGroup.LayoutParams layoutParams = qiv.getLayoutParams();
                                // A bitmap exactly 400px wide gets 35% of (screenWidth - 40dp).
                                // Any other width gets 180dp. For example, with screenWidth 1200px
                                // and density 2, (1200 - 80) * 0.35 = 392px.
                                if (width == 400) {
                                    layoutParams.height = (int) ((screenWidth - dip2px(activity, 40)) * 0.35);
                                } else {
                                    layoutParams.height = dip2px(activity, 180);
                                }
                                qiv.setLayoutParams(layoutParams);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sound is loaded only when "soundTitle" is present. Options are split on ☆ and handed to the
     * shared tap-to-fill builder together with this type's views.
     */
    public void timu61() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String wordtitle = question.getString("wordTitle");
            String optionsstr = question.getString("options");
            String[] options = optionsstr.split("☆");
            dianxuanAddViewFunctiontimu(question, wordtitle, options, qtv61, qll61, qll61sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///文字点选根据图片选择
    public void timu62() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv62);
            String wordtitle = question.getString("wordTitle");
            String optionsstr = question.getString("options");
            String[] options = optionsstr.split("☆");
            dianxuanAddViewFunctiontimu(question, wordtitle, options, qtv62, qll62, qll62sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //判断
    public void timu63() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            String wordtitle = question.getString("wordTitle");

            qtvTitleAdd(wordtitle, qtv63);

            qtv63.getLineCount();
            qivImageAddView(question, qiv63);
            panduanAddView(true63, false63);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点读短对话
    public void timu64() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv64);
            String wordtitle = question.getString("wordTitle");
            duihuaAddViewFunction(wordtitle, qtv64lltrlt);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A title with ':' is read as newline-separated "speaker: text" lines and shown in up to six
     * rows.
     */
    public void duihuaAddViewFunction(String wordtitle, View view64lltrlt) {
        TextView qtv = (TextView) view64lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
        int wordwidth = 0;
        if (wordtitle.indexOf(':') == -1) {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(wordtitle, qtv);
            for (int i = 0; i < 6; i++) {
                LinearLayout qtvlltduino = (LinearLayout) view64lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                qtvlltduino.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);
            String[] strings = wordtitle.split("\n");
            for (int i = 0; i < strings.length; i++) {
                String[] split;
                if (wordtitle.contains(": ")) {
                    split = strings[i].split(": ");
                } else {
                    split = strings[i].split(":");
                }
                TextView textView1 = new TextView(WorkBasicsActivity.this);
                textView1.setTypeface(workmtypeface);
                textView1.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView1.setText(split[0] + ":");
                textView1.measure(0, 0);
                int width = textView1.getMeasuredWidth();
                if (width > wordwidth) {
                    wordwidth = width;
                }
            }
            TextView textView = new TextView(WorkBasicsActivity.this);
            textView.setTypeface(workmtypeface);
            textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setText("Teacher:");
            textView.measure(0, 0);
            int width = textView.getMeasuredWidth();
            // This caps the speaker column at the width of "Teacher:" measured with the same size
            // and padding. For example, a widest name of 160px against 140px for "Teacher:" gives
            // 140px. If every name is shorter, the widest name is used.
            if (wordwidth > width) {
                wordwidth = width;
            }

            for (int i = 0; i < 6; i++) {
                if (i < strings.length) {
                    String[] split;
                    if (wordtitle.contains(": ")) {
                        split = strings[i].split(": ");
                    } else {
                        split = strings[i].split(":");
                    }
                    LinearLayout qtvlltduino = (LinearLayout) view64lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.VISIBLE);
                    TextView qtvduiren = (TextView) view64lltrlt.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                    qtvduiren.setTypeface(workmtypeface);
                    qtvduiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // Rows without a speaker do not touch the label, so it keeps whatever text it
                    // had before.
                    if (split.length > 1) {
                        qtvduiren.setWidth((int) Math.ceil(wordwidth));
                        qtvduiren.setText(split[0] + ":");
                    }
                    TextView qtvduisay = (TextView) view64lltrlt.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                    qtvduisay.setTypeface(workmtypeface);
                    qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (split.length > 1) {
                        qtvduisay.setText(split[1]);
                    } else {
                        qtvduisay.setText(split[0]);
                    }
                    qtvduisay.setTextColor(Color.BLACK);
                } else {
                    LinearLayout qtvlltduino = (LinearLayout) view64lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }

    public void timu65() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv65);
            String wordtitle = question.getString("wordTitle");
            String optionsstr = question.getString("options");
            String[] options = optionsstr.split("☆");
            dianxuanAddViewFunctiontimu(question, wordtitle, options, qtv65, qll65, qll65sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void timu66() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv66, qll66);
            RelativeLayout.LayoutParams PointParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            PointParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The eraser button is right-aligned, 205dp from the top and 30dp from the right edge.
            PointParams2.setMargins(0, dip2px(activity, 205), dip2px(activity, 30), 0);
            ImageButton imageView = new ImageButton(activity);
            imageView.setBackgroundColor(0);
            imageView.setLayoutParams(PointParams2);
            imageView.setImageResource(R.mipmap.rubber);
            // A new button is added to the page on every call.
            basics_view_last_66.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View x) {
                    // The eraser clears the text and the answer tag of every view in the list at
                    // click time. The list was cleared at the start of timu66, so it holds only
                    // views added after that.
                    for (TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
