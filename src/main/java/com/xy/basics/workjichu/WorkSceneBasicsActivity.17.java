package com.xy.basics.workjichu;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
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
 * Fills the views for question types 59 to 66 from questions[questionIndex]. Each timu method
 * reads one question object and catches and prints any failure, leaving views set so far as they
 * are.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements
        GestureViewListener, CircleProgressListener, PcmToWavListener
{
    private RelativeLayout basics_view_last_66;
    private ImageView false63;
    private ImageView qiv60;
    private ImageView qiv62;
    private ImageView qiv63;
    private ImageView qiv64;
    private ImageView qiv65;
    private FlexboxLayout qll59;
    private LinearLayout qll59sanjiao;
    private FlexboxLayout qll61;
    private LinearLayout qll61sanjiao;
    private FlexboxLayout qll62;
    private LinearLayout qll62sanjiao;
    private FlexboxLayout qll65;
    private LinearLayout qll65sanjiao;
    private FlexboxLayout qll66;
    private FlexboxLayout qtv61;
    private FlexboxLayout qtv62;
    private TextView qtv63;
    private RelativeLayout qtv64lltrlt;
    private FlexboxLayout qtv65;
    private FlexboxLayout qtv66;
    private ScrollView qtvll59;
    private ImageView true63;
    private WorkSceneBasicsActivity activity;
    private int questionIndex;
    private JSONArray questions;
    private int screenWidth;
    private List<TextView> dianxuanAnswerTextViewList;

    /**
     * Builds the fill-in question. Each row shows an image, a number and a blank. Tapping a blank
     * clears it and opens a popup listing all options above it. Tapping an option writes it into
     * the blank.
     */
    public void timu59()
    {
        TextView qtvNo;
        try
        {
            dianxuanAnswerTextViewList.clear();
            final JSONObject question = questions.getJSONObject(questionIndex);
            String title = question.getString("wordTitle");
            String[] optionsa = question.getString("options").split("☆");
            int length = optionsa.length;
            int themaxWidth = 0;
            int thewidth = 0;
            for (int i = 0; i < length; i++)
            {
                String option = optionsa[i];
                qtvNo = new TextView(this);
                qtvNo.setTypeface(workmtypeface);
                qtvNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvNo.setText(option);
                // measure(0, 0) uses unspecified specs, so the measured width is the option's
                // natural single-run text width at 18dip.
                qtvNo.measure(0, 0);
                thewidth = qtvNo.getMeasuredWidth();//获取宽度
                if (thewidth > themaxWidth)
                {
                    themaxWidth = thewidth;
                }
            }

            // lineOptions must hold at least as many ☆-separated entries as options. Each entry
            // must have a part at index 1 after splitting on ★, because that part is the image
            // passed to the loader. A shorter entry throws, the outer catch stops setup there, and
            // rows already prepared stay visible.
            String[] lineOptions = question.getString("lineOptions").split("☆");
            for (int i = 0; i < optionsa.length; i++)
            {
                String lineOption = lineOptions[i];
                String[] split = lineOption.split("★");
                // Views are found by name with the row index appended. A name with no matching id
                // gives id 0, findViewById returns null, and the next call throws.
                ImageView qivNo = (ImageView) findViewById(getResources().getIdentifier("qiv59no" + i, "id", "com.tt.education.pad"));
                ImageLoader.getInstance().displayImage(split[1], qivNo, options, null);
                qivNo.setVisibility(View.VISIBLE);
                TextView qttNO = (TextView) findViewById(getResources().getIdentifier("qtt59no" + i, "id", "com.tt.education.pad"));
                qttNO.setVisibility(View.VISIBLE);
                qttNO.setTextColor(Color.BLACK);
                qttNO.setTypeface(workmtypeface);
                TextView qtvKong = (TextView) findViewById(getResources().getIdentifier("qtv59kong" + i, "id", "com.tt.education.pad"));
                qtvKong.setVisibility(View.VISIBLE);
                qtvKong.setTypeface(workmtypeface);
                qtvNo = (TextView) findViewById(getResources().getIdentifier("qtv59no" + i, "id", "com.tt.education.pad"));
                // Every blank gets the width of the widest option, so the blanks line up and any
                // option fits.
                qtvNo.setWidth((int) Math.ceil(themaxWidth));
                qtvNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtvNo.setTextColor(Color.BLACK);
                qtvNo.setTypeface(workmtypeface);

                qtvNo.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        ((TextView) v).setText("");
                        // qll59 is shared by every blank of this question, so options left from
                        // the previous opening are removed before rebuilding.
                        qll59.removeAllViews();
                        // If the options cannot be read, ss stays empty and no option views are
                        // added.
                        String[] ss = new String[0];
                        try
                        {
                            ss = question.getString("options").split("☆");
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        // 根据文字列表，构建 TextView，并 addView
                        final PopupWindow pop = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
                        // The 15dp triangle is dropped below the blank and pulled up by 50dp, so
                        // it sits against the blank's top edge.
                        pop.showAsDropDown(v, 0, -dip2px(activity, 50));

                        final PopupWindow finalPop2 = pop;

                        final PopupWindow popupWindow = new PopupWindow(qll59, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // The option list is as wide as the question's scroll view, not the blank.
                        popupWindow.setWidth(qtvll59.getWidth());
                        popupWindow.setAnimationStyle(R.anim.dianxuan_pop_anim);

                        popupWindow.setTouchable(true);
                        popupWindow.setTouchInterceptor(new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                // Returning false leaves every touch to the popup's normal
                                // handling.
                                return false;
                            }
                        });
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        final int[] vshow = new int[2];
                        v.getLocationOnScreen(vshow);
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        for (int i = 0; i < ss.length; i++)
                        {
                            String s = ss[i];
                            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            //给四周设置距离
                            layoutparams.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
                            TextView textView = new TextView(activity);
                            textView.setTypeface(workmtypeface);
                            textView.setLayoutParams(layoutparams);
                            textView.setLines(1);
                            textView.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
                            textView.setText(s);
                            textView.setTextColor(Color.BLACK);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            textView.setTag(s);
                            textView.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    // Here v is the blank that opened the popup and view is the
                                    // option that was tapped. The blank takes the option's text,
                                    // and its answer tag takes the option's tag.
                                    TextView datianTextView = (TextView) v;
                                    TextView xuanhsangTextView = (TextView) view;
                                    datianTextView.setText(xuanhsangTextView.getText());
                                    datianTextView.setTypeface(workmtypeface);
                                    // The chosen option text is kept on the blank under this key.
                                    // The rubber in timu66 resets the same key.
                                    datianTextView.setTag(R.ViewId.basics_266_answertag2, xuanhsangTextView.getTag());
                                    finalPop2.dismiss();
                                    popupWindow.dismiss();
                                    qll59.removeAllViews();
                                }
                            });
                            //当为最后一个时，开始以下逻辑处理
                            if (i == ss.length - 1)
                            {
                                qll59.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                                        popupWindow.dismiss();
                                        qll59.setVisibility(View.VISIBLE);
                                        int xOff = 0;
                                        // Places the list's bottom 5dp above the blank's top on
                                        // screen. For example, a blank at screen y 800 with a
                                        // 200px list and 5dp = 10px gives yOff 590.
                                        int yOff = vshow[1] - qll59.getHeight() - dip2px(activity, 5);
                                        // Gravity 49 is Gravity.TOP (48) |
                                        // Gravity.CENTER_HORIZONTAL (1). With xOff 0 the list is
                                        // centred horizontally, and yOff is measured from the top.
                                        popupWindow.showAtLocation(v, 49, xOff, yOff);
                                        // The listener is attached only on the second, visible
                                        // show. After that, closing the list by any route also
                                        // closes the small triangle popup.
                                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                                        {
                                            @Override
                                            public void onDismiss()
                                            {
                                                finalPop2.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                            qll59.addView(textView);
                        }

                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                        // The list is first shown INVISIBLE rather than GONE so it still takes
                        // part in layout and gets a measured height. The posted runnable then
                        // dismisses it and shows it again, visible, at the corrected offset.
                        qll59.setVisibility(View.INVISIBLE);
                        popupWindow.showAtLocation(v, 49, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
                    }
                });
                // Only blanks of the current question are in this list, since it is cleared at the
                // start.
                dianxuanAnswerTextViewList.add(qtvNo);
                qtvNo.setVisibility(View.VISIBLE);
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds question type 60: an optional image, the title as plain text or as dialogue rows with
     * speaker pictures, and the text-choice area.
     */
    public void timu60()
    {
        try
        {
            final JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv60);
            RelativeLayout qtv60lltrlt = (RelativeLayout) findViewById(getResources().getIdentifier("qtv60lltrlt", "id", "com.tt.education.pad"));
            TextView qtv = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
            String title = question.getString("wordTitle");
            // A title without any ":" is shown as plain text. A title with one is treated as
            // dialogue, one line per row.
            if (title.indexOf(":") == -1)
            {
                qtvTitleAdd(title, qtv);
                LinearLayout qtvlltduino = null;
                for (int i = 0; i < 6; i++)
                {
                    qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else
            {
                qtv.setVisibility(View.GONE);
                String[] lines = title.split("\n");
                int themaxWidth = 0;
                int thewidth = 0;
                for (int i = 0; i < lines.length; i++)
                {
                    String[] split = new String[0];
                    if (title.contains(": "))
                    {
                        split = lines[i].split(": ");
                    }else {
                        split = lines[i].split(":");
                    }

                    TextView duisay = new TextView(this);
                    duisay.setTypeface(workmtypeface);
                    duisay.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    duisay.setText(split[0] + ":");
                    duisay.measure(0, 0);
                    thewidth = duisay.getMeasuredWidth();//获取宽度
                    if (thewidth > themaxWidth)
                    {
                        themaxWidth = thewidth;
                    }
                }
                TextView qtvduiren = new TextView(this);
                qtvduiren.setTypeface(workmtypeface);
                qtvduiren.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                qtvduiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduiren.setText("Teacher:");
                qtvduiren.measure(0, 0);
                thewidth = qtvduiren.getMeasuredWidth();
                LinearLayout qtvlltduino = null;
                for (int i = 0; i < 6; i++)
                {
                    if (i < lines.length)
                    {
                        String[] split = new String[0];
                        if (title.contains(": "))
                        {
                            split = lines[i].split(": ");
                        }else {
                            split = lines[i].split(":");
                        }
                        qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.VISIBLE);
                        ImageView qtvduiren0 = (ImageView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                        if (split.length>1)
                        {
                            // The speaker name is mapped through ImageTalkFilterUtil.get to a
                            // mipmap name. That resource replaces the row's picture only when the
                            // line has a speaker.
                            int sourse = getResources().getIdentifier(ImageTalkFilterUtil.get(split[0]), "mipmap", "com.tt.education.pad");
                            qtvduiren0.setImageResource(sourse);
                        }
                        TextView qtvduisay0 = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                        qtvduisay0.setTypeface(workmtypeface);
                        qtvduisay0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // Without a speaker, the whole line is the speech text.
                        if (split.length>1)
                        {
                            qtvduisay0.setText(split[1]);
                        }else {
                            qtvduisay0.setText(split[0]);
                        }
                        qtvduisay0.setTextColor(Color.BLACK);
                    } else
                    {
                        qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(question);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void qivImageAddView(JSONObject question,final ImageView qiv)
    {
        try
        {
            // A missing or null photoTitle leaves the image view untouched.
            if (!question.isNull("photoTitle"))
            {
                JSONObject photoTitle = question.getJSONObject("photoTitle");
                final String string = photoTitle.getString("oss");
                // The bitmap is fetched here only to read its pixel width. The view itself is
                // filled by ImageLoader once that width is known.
                Glide.with(this).asBitmap().load(string).into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
                    {
                        int width = resource.getWidth();

                        ImageLoader.getInstance().displayImage(string, qiv, options, null);
                        ViewGroup.LayoutParams layoutParams = qiv.getLayoutParams();
                        // A 400px-wide source gets 35% of the screen width minus 40dp. For
                        // example, a 1200px screen with 40dp = 80px gives 392px. Any other width
                        // gets a fixed 180dp.
                        if (width==400)
                        {
                            layoutParams.height= (int) ((screenWidth - dip2px(activity,40))*0.35);
                        }else
                        {
                            layoutParams.height=dip2px(activity,180);
                        }
                        qiv.setLayoutParams(layoutParams);

                    }
                });
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Single-choice question with optional sound. Options come from the ☆-separated "options"
     * field.
     */
    public void timu61()
    {

        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            // The sound address is updated only when soundTitle is present and not null.
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"), qtv61, qll61,qll61sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Single-choice question with an optional title image instead of sound.
     */
    public void timu62()
    {
        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv62);
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"), qtv62, qll62,qll62sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True/false question with title text and an optional image.
     */
    public void timu63()
    {
        try
        {
            final JSONObject question = questions.getJSONObject(questionIndex);
            qtvTitleAdd(question.getString("wordTitle"), qtv63);
            int lineCount = qtv63.getLineCount();
            qivImageAddView(question, qiv63);
            panduanAddView(true63,false63);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Dialogue question with optional sound and image, followed by a recording control.
     */
    public void timu64()
    {
        try
        {

            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv64);
            duihuaAddViewFunction(question.getString("wordTitle"), qtv64lltrlt);
            luyinBtnAddView(1);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a title either as plain text when it has no ":" or as up to six "speaker: speech" rows
     * inside duihuaView.
     */
    public void duihuaAddViewFunction(String title, View duihuaView)
    {
        TextView qtv = (TextView) duihuaView.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
        if (title.indexOf(":") == -1)
        {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(title, qtv);
            for (int i = 0; i < 6; i++)
            {
                LinearLayout qtvlltduino = (LinearLayout) duihuaView.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                qtvlltduino.setVisibility(View.GONE);
            }
        } else
        {
            qtv.setVisibility(View.GONE);
            String[] lines = title.split("\n");
            int themaxWidth = 0;
            int thewidth = 0;
            for (int i = 0; i < lines.length; i++)
            {
                String[] split = new String[0];
                // When ": " appears anywhere in the title, every line is split on ": ". Otherwise
                // every line is split on ":". A line with no separator yields one part and is
                // shown whole as speech.
                if (title.contains(": "))
                {
                    split = lines[i].split(": ");
                }else {
                    split = lines[i].split(":");
                }
                TextView duisay = new TextView(this);
                duisay.setTypeface(workmtypeface);
                duisay.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                duisay.setText(split[0] + ":");
                duisay.measure(0, 0);
                thewidth = duisay.getMeasuredWidth();//获取宽度
                if (thewidth > themaxWidth)
                {
                    themaxWidth = thewidth;
                }
            }
            TextView duiren = new TextView(this);
            duiren.setTypeface(workmtypeface);
            duiren.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            duiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            duiren.setText("Teacher:");
            duiren.measure(0, 0);
            thewidth = duiren.getMeasuredWidth();
            // The shared speaker-label width is capped at the measured width of "Teacher:". Labels
            // narrower than the widest one still get the capped width, so the speech column starts
            // at the same x on every row.
            if (themaxWidth > thewidth)
            {
                themaxWidth = thewidth;
            }

            // The layout has six dialogue rows. Rows past the number of lines are hidden, and
            // lines past the sixth are not shown.
            for (int i = 0; i < 6; i++)
            {
                if (i < lines.length)
                {
                    String[] split = new String[0];
                    if (title.contains(": "))
                    {
                        split = lines[i].split(": ");
                    }else {
                        split = lines[i].split(":");
                    }
                    LinearLayout qtvlltduino = (LinearLayout) duihuaView.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.VISIBLE);
                    TextView qtvduiren0 = (TextView) duihuaView.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                    qtvduiren0.setTypeface(workmtypeface);
                    qtvduiren0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // The label is set only for lines that have a speaker. A line without one
                    // leaves whatever that row's label held before.
                    if (split.length>1)
                    {
                        qtvduiren0.setWidth((int) Math.ceil(themaxWidth));
                        qtvduiren0.setText(split[0] + ":");
                    }
                    TextView qtvduisay0 = (TextView) duihuaView.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                    qtvduisay0.setTypeface(workmtypeface);
                    qtvduisay0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (split.length>1)
                    {
                        qtvduisay0.setText(split[1]);
                    }else {
                        qtvduisay0.setText(split[0]);
                    }
                    qtvduisay0.setTextColor(Color.BLACK);
                } else
                {
                    LinearLayout qtvlltduino = (LinearLayout) duihuaView.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Single-choice question with optional sound and optional image.
     */
    public void timu65()
    {
        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv65);
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"), qtv65, qll65,qll65sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the word-reordering question with its sound and adds a rubber button that empties all
     * answer blanks.
     */
    public void timu66()
    {
        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv66, qll66);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //靠父容器的右侧
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The rubber is pinned to the right edge, 205dp from the top and 30dp in from the
            // right.
            params.setMargins(0, dip2px(activity, 205), dip2px(activity, 30), 0);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(params);
            rubber.setImageResource(com.xy.basics.R.mipmap.rubber);
            basics_view_last_66.addView(rubber);
            rubber.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clears every registered blank's text and its stored answer together, so the
                    // tag never keeps an answer the blank no longer shows.
                    for (TextView qtc : dianxuanAnswerTextViewList)
                    {
                        qtc.setText("");
                        qtc.setTag(R.ViewId.basics_266_answertag2,"");
                    }
                }
            });


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
