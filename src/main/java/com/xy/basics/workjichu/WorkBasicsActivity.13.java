package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Builds the answer views for question types 37 to 43 from the current entry of questions. Each
 * timuNN method clears its own container and rebuilds it, so calling one twice does not stack
 * rows.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private ImageView qiv42, qiv43;
    private RelativeLayout qll37, qll38, qll39, qll40, qll42;
    private LinearLayout qll43;
    private RelativeLayout question_view_41;

    private WorkBasicsActivity activity;
    /**
     * Index into questions of the entry every timuNN method reads; it must be in range or the
     * catch swallows the failure and nothing is rebuilt.
     */
    private int questionIndex;
    private JSONArray questions;
    /**
     * Answer label of the option last checked in timu37, timu39 or timu42; it stays null until a
     * check button is tapped.
     */
    private String selected;
    private String soundsUrl;
    private int screenWidth;
    /**
     * Labels handed out by option position, so it must hold at least as many entries as the
     * longest options list. A shorter array throws inside the loop, and the rows already added
     * stay on screen.
     */
    private String[] ansOpt;

    public void timu37() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            ImageView imageView;
            ImageButton imb;
            // Options are "☆"-separated; each splits on "★" into an image URL at [0] and a sound
            // tag at [1]. An option without "★" throws at op1[1].
            String op[] = json.getString("options").split("☆");
            // Sizes every row for at least five options. With 3 options on a 1080 px screen,
            // length is 5 and F = 1080 / 5 - 20 = 196 px. With 8 options, F = 115.
            int length = op.length > 5 ? op.length : 5;
            int F = screenWidth / length - 20;
            int m = 0;
            for (String turn : op) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(F, F);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(F, F);
                // Each row sits one button height plus 10dp below the previous one. For F = 196
                // and 10dp = 30 px, row 2 starts at 452 px.
                p.setMargins(0, (F + dip2px(activity, 10)) * m, 0, 0);

                ImageButton imgb = new ImageButton(activity);
                String[] op1 = turn.split("★");
                imgb.setLayoutParams(p);
                imgb.setBackgroundColor(Color.TRANSPARENT);
                imgb.setImageResource(R.mipmap.homework_check_basics);
                // tag marks the check buttons so the click handler can reset them
                imgb.setTag("888");
                // Captured per row, because m changes after the listener is created.
                final String turn1 = ansOpt[m];
                imgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        // Resets every marked button in the same container, so exactly one shows
                        // checked after a tap.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (parent.getChildAt(i).getTag() != null && parent.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) parent.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = turn1;
                    }
                });
                qll37.addView(imgb);
                imb = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), (F + dip2px(activity, 10)) * m, 0, 0);
                imb.setLayoutParams(params);
                imb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imb.setTag(op1[1]);
                imb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imb.setImageResource(R.mipmap.exercise_listen_basics);
                imb.setBackgroundColor(Color.TRANSPARENT);
                imb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(imb);

                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(dip2px(activity, 62),
                        dip2px(activity, 62));
                p2.setMargins(dip2px(activity, 180), (F + dip2px(activity, 10)) * m, 0, 0);
                imageView = new ImageView(activity);
                imageView.setLayoutParams(p2);
                ImageLoader.getInstance().displayImage(op1[0], imageView, activity.options, null);
                qll37.addView(imageView);

                m++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu38() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            // JSONObject.get throws on a missing key instead of returning null, so an entry
            // without soundTitle jumps to the catch before any row is built.
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll38.removeAllViews();
            int m = 0;
            ImageView imageView;
            // Fixed row pitch for five rows: 1080 / 5 - 20 = 196 px per row, whatever the word
            // count.
            int Ja = (screenWidth) / 5 - 20;
            // wordTitle holds one image URL per row; wordAnswer must have at least as many parts,
            // or the row at the first missing index throws.
            String word[] = json.getString("wordTitle").split("☆");
            String wordAn[] = json.getString("wordAnswer").split("☆");
            for (String turn : word) {
                RelativeLayout rlf = new RelativeLayout(activity);
                RelativeLayout.LayoutParams paramsf = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                paramsf.topMargin = m * Ja;
                rlf.setLayoutParams(paramsf);


                LayoutParams op = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                op.setMargins(0, dip2px(activity, 6), 0, 0);// 设置 TextView布局参数
                TextView tvA = new TextView(activity);
                tvA.setLayoutParams(op);// 设置 TextView对象布局
                tvA.setText("(   )");
                tvA.setTextColor(Color.BLACK);
                tvA.setTypeface(mtypeface);
                tvA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                tvA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvA);

                EditText etA = new EditText(activity);
                LayoutParams ip = new LayoutParams((dip2px(activity, 30)), LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                ip.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);// 设置 TextView布局参数
                etA.setLayoutParams(ip);// 设置 TextView对象布局
                etA.setTextColor(Color.BLACK);
                etA.setText("");
                // Accepts at most two digits; the expected answer is kept in the tag for later
                // comparison.
                etA.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                etA.setInputType(InputType.TYPE_CLASS_NUMBER);
                etA.setGravity(Gravity.CENTER);
                etA.setTypeface(mtypeface);
                etA.setTag(wordAn[m]);
                etA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                etA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(etA);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dip2px(activity, 62),
                        dip2px(activity, 62));
                p.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                imageView = new ImageView(activity);
                imageView.setLayoutParams(p);
                ImageLoader.getInstance().displayImage(turn, imageView, activity.options, null);
                rlf.addView(imageView);
                qll38.addView(rlf);


                m++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu39() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll39.removeAllViews();
            int m = 0;
            int L;
            ImageButton imgb;

            String op[] = json.getString("options").split("☆");
            // F is only used as the vertical step here; the button and label keep their natural
            // size.
            L = op.length > 5 ? op.length : 5;
            int F = screenWidth / L - 20;
            for (int index = 0; index < op.length; index++) {
                String turn = op[index];
                LayoutParams col = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                col.setMargins(0, m, 0, 0);


                imgb = new ImageButton(activity);
                imgb.setLayoutParams(col);
                imgb.setBackgroundColor(Color.TRANSPARENT);
                imgb.setImageResource(R.mipmap.homework_check_basics);
                // The tag carries the answer label, read back in onClick rather than captured.
                imgb.setTag(ansOpt[index]);
                imgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            // Exact class match: the labels are skipped, and an ImageButton
                            // subclass would not be reset.
                            if (parent.getChildAt(i).getClass() == ImageButton.class) {
                                ((ImageButton) parent.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);

                            }
                        }
                        ((ImageButton) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = v.getTag().toString();
                    }
                });
                qll39.addView(imgb);
                TextView tv = new TextView(activity);
                LayoutParams tvc = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The label sits 10dp lower than its button and 50dp to the right.
                tvc.setMargins(dip2px(activity, 50), (dip2px(activity, 10) + m), 0, 0);
                tv.setLayoutParams(tvc);
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setLines(2);
                tv.setText(turn);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                tv.setTypeface(mtypeface);
                qll39.addView(tv);
                // m is a running pixel offset, not a counter: each option adds F plus 15dp.
                m = m + F + dip2px(activity, 15);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu40() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll40.removeAllViews();
            int m = 0;
            int Ja = (screenWidth) / 5 - 20;
            String word[] = json.getString("options").split("☆");
            String wordAn[] = json.getString("wordAnswer").split("☆");
            for (String turn : word) {
                // [0] is the word shown in the pill and [1] the sound played by the listen button.
                String op1[] = turn.split("★");

                RelativeLayout rlf = new RelativeLayout(activity);
                RelativeLayout.LayoutParams paramsf = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Rows are spaced Ja apart; the listen button is Ja square, so it fills the row
                // height.
                paramsf.topMargin = m * Ja;
                rlf.setLayoutParams(paramsf);

                LayoutParams op = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                op.setMargins(0, dip2px(activity, 6), 0, 0);// 设置 TextView布局参数
                TextView tvA = new TextView(activity);
                tvA.setLayoutParams(op);// 设置 TextView对象布局
                tvA.setText("(   )");
                tvA.setTextColor(Color.BLACK);
                tvA.setTypeface(mtypeface);
                tvA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                tvA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvA);

                EditText etA = new EditText(activity);
                LayoutParams ip = new LayoutParams((dip2px(activity, 30)), LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                ip.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);// 设置 TextView布局参数
                etA.setLayoutParams(ip);// 设置 TextView对象布局
                etA.setTextColor(Color.BLACK);
                etA.setText("");
                etA.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                etA.setInputType(InputType.TYPE_CLASS_NUMBER);
                etA.setGravity(Gravity.CENTER);
                etA.setTypeface(mtypeface);
                // wordAnswer must have at least as many parts as options.
                etA.setTag(wordAn[m]);
                etA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                etA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(etA);


                RelativeLayout.LayoutParams playC = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                playC.setMargins(0, paramsf.topMargin, 0, 0);


                RelativeLayout.LayoutParams playi = new RelativeLayout.LayoutParams(Ja, Ja);
                ImageButton playIm = new ImageButton(activity);
                playi.setMargins(dip2px(activity, 55), 0, 0, 0);
                playIm.setLayoutParams(playi);
                playIm.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playIm.setTag(op1[1]);
                playIm.setImageResource(R.mipmap.exercise_listen_basics);
                playIm.setBackgroundColor(Color.TRANSPARENT);
                playIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                rlf.addView(playIm);


                RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(activity);
                tvp.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                tv.setLayoutParams(tvp);
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setSingleLine(true);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tv.setText(" " + op1[0] + " ");
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                tv.setTypeface(mtypeface);
                rlf.addView(tv);
                qll40.addView(rlf);


                m++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu41() {
        try {
            final org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // walk backwards so removing a child does not skip the next one
            for (int j = question_view_41.getChildCount() - 1; j >= 0; j--) {
                View view = question_view_41.getChildAt(j);
                if (view.getId() != R.id.qib41) {
                    question_view_41.removeView(view);
                }
            }
            String option = jsonObject.getString("lineOptions");
            String o[] = option.split("☆");
            // Each option box is an eighth of the screen tall and screenWidth / 2.5 wide.
            int F = screenWidth / 8;
            new ArrayList<Integer>();
            RelativeLayout.LayoutParams params;
            int i = 0;
            int h = dip2px(activity, 80);
            for (String turn : o) {
                params = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), F);
                // Two columns: i % 2 picks left or right, i / 2 (integer division) picks the row.
                // With F = 135 for a 1080 px screen, i = 3 goes right at 20dp + 540 px, one row
                // down at 80dp + 7dp + 135 px.
                params.setMargins(dip2px(activity, 20) + screenWidth / 2 * (i % 2), (int) (h + Math.ceil(i / 2) * (dip2px(activity, 7) + F)), 0, 0);
                TextView tv = new TextView(activity);
                i++;
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(params);
                tv.setSelected(false);
                tv.setText(turn);
                tv.setTextColor(Color.BLACK);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // The tag is set after i++, so tags run from 1, not 0.
                tv.setTag(i);
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = (TextView) v;
                        // Each option toggles independently, so several can be on at once; the
                        // view's selected flag is the only record of the choice.
                        if (tv.isSelected()) {
                            tv.setSelected(false);
                            tv.setTextColor(Color.BLACK);
                            tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            tv.setTextColor(Color.WHITE);
                            tv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            tv.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(tv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu42() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // Same rule as soundTitle: an entry without photoTitle throws and skips the options
            // below.
            if (json.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(json.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }

            qll42.removeAllViews();
            ImageView imageView;
            ImageButton imb;
            // Same layout and tagging as timu37, with the title picture shown in qiv42 first.
            String op[] = json.getString("options").split("☆");
            int length = op.length > 5 ? op.length : 5;
            int F = screenWidth / length - 20;
            int m = 0;
            for (String turn : op) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(F, F);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(F, F);
                p.setMargins(0, (F + dip2px(activity, 10)) * m, 0, 0);

                ImageButton imgb = new ImageButton(activity);
                String[] op1 = turn.split("★");
                imgb.setLayoutParams(p);
                imgb.setBackgroundColor(Color.TRANSPARENT);
                imgb.setImageResource(R.mipmap.homework_check_basics);
                // tag marks the check buttons so the click handler can reset them
                imgb.setTag("888");
                // ansOpt needs an entry for each option row.
                final String turn1 = ansOpt[m];
                imgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (parent.getChildAt(i).getTag() != null && parent.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) parent.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = turn1;
                    }
                });
                qll42.addView(imgb);
                imb = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), (F + dip2px(activity, 10)) * m, 0, 0);
                imb.setLayoutParams(params);
                imb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imb.setTag(op1[1]);
                imb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imb.setImageResource(R.mipmap.exercise_listen_basics);
                imb.setBackgroundColor(Color.TRANSPARENT);
                imb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(imb);
                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(dip2px(activity, 62),
                        dip2px(activity, 62));
                p2.setMargins(dip2px(activity, 180), (F + dip2px(activity, 10)) * m, 0, 0);
                imageView = new ImageView(activity);
                imageView.setLayoutParams(p2);
                ImageLoader.getInstance().displayImage(op1[0], imageView, activity.options, null);
                qll42.addView(imageView);

                m++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu43() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            // photoTitle must be present, or the word rows below are never built.
            if (json.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(json.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
            }
            qll43.removeAllViews();
            // One value drives the text size, the entry field offset and, via textS, the indent.
            int Ja = dip2px(activity, 10);
            String word[] = json.getString("wordTitle").split("☆");
            String wordAn[] = json.getString("wordAnswer").split("☆");
            TextView tvA;
            LinearLayout.LayoutParams paramsf;
            LayoutParams p1;
            RelativeLayout rlf;
            TextView tvB;
            float textS;
            EditText etB;
            int i = 0;
            for (String s : word) {
                // One row per "☆" part of wordTitle, stacked by the LinearLayout container rather
                // than by margins.
                paramsf = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rlf = new RelativeLayout(activity);
                rlf.setLayoutParams(paramsf);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tvA = new TextView(activity);
                tvA.setLayoutParams(p);
                tvA.setText("(   )");
                tvA.setTextColor(Color.BLACK);
                tvA.setTypeface(mtypeface);
                tvA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Ja);
                tvA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvA);
                // getTextSize returns pixels after the setTextSize above, so this call must stay
                // after it. The padding and the field width below both scale with the bracket
                // text.
                textS = tvA.getTextSize();
                p1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tvB = new TextView(activity);
                tvB.setLayoutParams(p1);
                // Indents the sentence by 1.8 text sizes so it starts after the "(   )" drawn at
                // the same position.
                tvB.setPadding((int) (textS * 1.8), 0, 0, 0);
                tvB.setText(s);
                tvB.setSingleLine(false);
                tvB.setTextColor(Color.BLACK);
                tvB.setTypeface(mtypeface);
                tvB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Ja);
                tvB.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvB);
                etB = new EditText(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (textS), LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) (Ja * 0.75);
                // The negative top margin and the left margin of 0.75 × Ja pull the entry field up
                // into the gap of the parentheses.
                params.topMargin = -10;
                etB.setLayoutParams(params);
                etB.setTextColor(Color.BLACK);
                etB.setText("");
                etB.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                etB.setInputType(InputType.TYPE_CLASS_NUMBER);
                etB.setGravity(Gravity.CENTER);
                etB.setTypeface(mtypeface);
                // i counts rows here, so wordAnswer needs at least as many "☆" parts as wordTitle.
                etB.setTag(wordAn[i++]);
                etB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Ja);
                etB.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(etB);
                qll43.addView(rlf);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
