package com.xy.basics.score;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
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
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {
    ErrorIndexActivity activity = ErrorIndexActivity.this;

    private TextView qtv54;
    private TextView qtv57;
    private TextView qtv58;
    private FlexboxLayout qtv51;
    private RelativeLayout qtv53lltrlt;
    private RelativeLayout qtv52lltrlt;
    private ScrollView sll54;
    private TextView qtvll54;
    private ScrollView qtvll52srv;
    private LinearLayout oll53;
    private LinearLayout olld53;
    private FlexboxLayout qll51;
    private FlexboxLayout qll59;
    private ScrollView qtvll59;
    private LinearLayout qll51sanjiao;
    private LinearLayout qll59sanjiao;
    private LinearLayout qll53;
    private JSONArray questions;
    private int questionIndex;
    /**
     * This is the index of the current option, starting at 0.
     */
    private int liaisonNumer;
    private String soundsUrl;
    private String pcmPath;
    /**
     * These are parallel lists with one entry per option. Index i matches the "chooseno" + i view,
     * and they are rebuilt on every load.
     */
    private List<String> liaisontitles;
    private List<String> liaisonSoundsUrl;
    private List<String> liaisonUploadSrc;
    private List<String> liaisonPlaySoundsSrc;
    private List<Integer> liaisonSoundsTimes;
    private List<Integer> liaisonSoundsStar;
    private List<TextView> dianxuanAnswerTextViewList;
    private TextView lastTextView;
    private ImageView lastImageView;
    private ImageButton playMySoundsBtn;
    private ImageView true54;
    private ImageView false54;

    public void genduAllViewAddView(JSONObject questiontype) {
        try {
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int questionType = questiontype.getJSONObject("questionType").getInt("id");
            // Layout ids are built from the question type id, for example type 55 gives "qtv55scr"
            // and "qiv55ll". Every type routed here needs these ids, plus
            // "rlt_chooseno"/"chooseno"/"choosenoNpen" for each option index. A missing id ends
            // the method in the catch block.
            ScrollView qtv = findViewById(getResources().getIdentifier("qtv" + questionType + "scr", "id", "com.xy.basics"));
            ScrollView qiv52 = findViewById(getResources().getIdentifier("qiv" + questionType + "ll", "id", "com.xy.basics"));

            String optiions = questiontype.getString("options");
            String[] opt = optiions.split("☆");
            if (opt.length > 0) {
                // Option rows hold four each, and only rows 0 to 3 exist. For example, 5 options
                // give (5 - 1) / 4 = 1, so rows 0 and 1 are shown. 1 option gives 0, so only row 0
                // is shown. split always returns at least one element, so this block always runs.
                int chianxianjishu = (opt.length - 1) / 4;
                for (int r = 0; r < 4; r++) {
                    LinearLayout qltnor = qtv.findViewById(getResources().getIdentifier("lltno" + r, "id", "com.xy.basics"));
                    if (r <= chianxianjishu) {
                        qltnor.setVisibility(View.VISIBLE);
                    } else {
                        qltnor.setVisibility(View.GONE);
                    }
                }
            }

            TextView qtvduiren0 = qiv52.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.xy.basics"));
            qtvduiren0.setWidth((int) Math.ceil(0));
            for (int i = 0; i < opt.length; i++) {
                // Each option is "title★soundUrl". An option without ★ throws at dx[1], and the
                // outer catch then skips the rest, including luyinBtnAddView.
                String[] dx = opt[i].split("★");
                liaisonSoundsUrl.add(dx[1]);
                liaisontitles.add(dx[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                RelativeLayout qtvlltduino = qtv.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.xy.basics"));
                qtvlltduino.setVisibility(View.VISIBLE);

                TextView chooseno = qtv.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.xy.basics"));
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                ImageView chooseno_pen = qtv.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.xy.basics"));
                chooseno_pen.setVisibility(View.GONE);
                // Only the first option is preselected. It fills the title, player views and
                // answer state, while the other options just get their button shown.
                if (i == 0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);

                    TextView titleView = qiv52.findViewById(getResources().getIdentifier("qtv", "id", "com.xy.basics"));
                    titleView.setTypeface(workmtypeface);
                    if (dx[0].indexOf("◎") == -1) {
                        titleView.setText(dx[0]);
                    } else {
                        // Text between ◎ pairs is shown in red. For example "a◎b◎c" splits to [a,
                        // b, c] and only b, the odd index, is red.
                        String[] wzs = dx[0].split("◎");
                        String qvtwz = "";
                        for (int w = 0; w < wzs.length; w++) {
                            if (w % 2 == 1) {
                                qvtwz += "<font color='#FF0000'>" + wzs[w] + "</font>";
                            } else {
                                qvtwz += "" + wzs[w];
                            }
                        }
                        titleView.setText(Html.fromHtml(qvtwz));
                    }
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    LinearLayout qtvlltduino0 = qiv52.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.xy.basics"));
                    qtvlltduino0.setVisibility(View.GONE);
                    // These hold the highlighted option so it can later be reset when another
                    // option is chosen.
                    lastTextView = chooseno;
                    lastImageView = chooseno_pen;
                    nowPlaySeekBar = qiv52.findViewById(getResources().getIdentifier("seek", "id", "com.xy.basics"));
                    nowPlaySeekBarTime = qiv52.findViewById(getResources().getIdentifier("seektime", "id", "com.xy.basics"));
                    nowPlayqib = qiv52.findViewById(getResources().getIdentifier("qib", "id", "com.xy.basics"));
                    soundsUrl = dx[1];
                    // The player views and soundsUrl are assigned before this call.
                    playSounds(null);
                    // wajd keeps the raw answer list. pcmPath is cleared next and set only when an
                    // entry for the current option is found.
                    String wajd = pcmPath = questiontype.getString("answerWavName");
                    // answerWavName is a ☆-separated list of "number★src" entries. An entry
                    // without ★ throws in the inner catch, so luyinBtnAddView still runs.
                    String[] ansxuanze = wajd.split("☆");
                    try {
                        pcmPath = null;
                        playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile2);
                        for (String a : ansxuanze) {
                            String[] an_r = a.split("★");//0序号;1答案src
                            if (an_r[0] != null && !an_r[0].equals("")) {
                                // Answer numbers are 1-based and liaisonNumer is 0-based, so
                                // option 0 matches entry "1". If several entries match, the last
                                // one wins. If none match, pcmPath stays null and the error_smile2
                                // background remains.
                                if (an_r[0].equals("" + (liaisonNumer + 1))) {
                                    playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile_basics);
                                    pcmPath = an_r[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            luyinBtnAddView(2);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same as genduAllViewAddView, except the player views come from the "qivy"
     * container and no recorded answer is looked up.
     */
    public void genduAllView89AddView(JSONObject questiontype) {
        try {
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int questionType = questiontype.getJSONObject("questionType").getInt("id");
            ScrollView qtv = findViewById(getResources().getIdentifier("qtv" + questionType + "scr", "id", "com.xy.basics"));
            ScrollView qiv52 = findViewById(getResources().getIdentifier("qiv" + questionType + "ll", "id", "com.xy.basics"));
            ScrollView qiv52y = findViewById(getResources().getIdentifier("qivy" + questionType + "ll", "id", "com.xy.basics"));

            String optiions = questiontype.getString("options");
            String[] opt = optiions.split("☆");
            if (opt.length > 0) {
                int chianxianjishu = (opt.length - 1) / 4;
                for (int r = 0; r < 4; r++) {
                    LinearLayout qltnor = qtv.findViewById(getResources().getIdentifier("lltno" + r, "id", "com.xy.basics"));
                    if (r <= chianxianjishu) {
                        qltnor.setVisibility(View.VISIBLE);
                    } else {
                        qltnor.setVisibility(View.GONE);
                    }
                }
            }

            TextView qtvduiren0 = qiv52.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.xy.basics"));
            qtvduiren0.setWidth((int) Math.ceil(0));
            for (int i = 0; i < opt.length; i++) {
                String[] dx = opt[i].split("★");
                liaisonSoundsUrl.add(dx[1]);
                liaisontitles.add(dx[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                RelativeLayout qtvlltduino = qtv.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.xy.basics"));
                qtvlltduino.setVisibility(View.VISIBLE);

                TextView chooseno = qtv.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.xy.basics"));
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                ImageView chooseno_pen = qtv.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.xy.basics"));
                chooseno_pen.setVisibility(View.GONE);
                if (i == 0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);

                    TextView titleView = qiv52.findViewById(getResources().getIdentifier("qtv", "id", "com.xy.basics"));
                    titleView.setTypeface(workmtypeface);
                    if (dx[0].indexOf("◎") == -1) {
                        titleView.setText(dx[0]);
                    } else {
                        String[] wzs = dx[0].split("◎");
                        String qvtwz = "";
                        for (int w = 0; w < wzs.length; w++) {
                            if (w % 2 == 1) {
                                qvtwz += "<font color='#FF0000'>" + wzs[w] + "</font>";
                            } else {
                                qvtwz += "" + wzs[w];
                            }
                        }
                        titleView.setText(Html.fromHtml(qvtwz));
                    }
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    LinearLayout qtvlltduino0 = qiv52.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.xy.basics"));
                    qtvlltduino0.setVisibility(View.GONE);
                    lastTextView = chooseno;
                    lastImageView = chooseno_pen;
                    // The player controls are taken from qiv52y, not qiv52.
                    nowPlaySeekBar = qiv52y.findViewById(getResources().getIdentifier("seek", "id", "com.xy.basics"));
                    nowPlaySeekBarTime = qiv52y.findViewById(getResources().getIdentifier("seektime", "id", "com.xy.basics"));
                    nowPlayqib = qiv52y.findViewById(getResources().getIdentifier("qib", "id", "com.xy.basics"));
                    soundsUrl = dx[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // = 5 1
    public void timu51() {
        try {
            // The list is cleared so blanks from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text = questiontype.getString("wordTitle");
            String op = questiontype.getString("options");
            String[] dx = op.split("☆");
            dianxuanAddViewFunctiontimu(questiontype, text, dx, qtv51, qll51, qll51sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // = 5 2
    public void timu52() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text2 = questiontype.getString("wordTitle");
            // "lead☆main" puts lead in the scrolling box and main in the dialogue area. Parts
            // after a second ☆ are ignored.
            if (text2.indexOf("☆") != -1) {
                String[] dww = text2.split("☆");
                String sl = dww[0];
                qtvll52srv.setVisibility(View.VISIBLE);
                duihuaAddView52Function(sl, qtvll52srv);
                text2 = dww[1];
            } else {
                qtvll52srv.setVisibility(View.GONE);
            }
            duihuaAddView52Function(text2, qtv52lltrlt);
            wenziChooseAddViewFunctiontimu(questiontype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // = 5 3
    public void timu53() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text2 = questiontype.getString("wordTitle");
            duihuaAddView52Function(text2, qtv53lltrlt);
            String op = questiontype.getString("options");
            String[] dx = op.split("☆");
            addWordOptionQuestionType53(qll53, oll53, olld53, dx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断 4
    public void timu54() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String jsontext = questiontype.getString("wordTitle");
            String mytext = jsontext;
            // "lead☆main" shows lead in qtvll54 and main in qtv54. Parts after a second ☆ are
            // ignored.
            if (jsontext.indexOf("☆") != -1) {
                sll54.setVisibility(View.VISIBLE);
                String[] jt = jsontext.split("☆");
                qtvTitleAdd(jt[0], qtvll54);
                mytext = jt[1];
            } else {
                sll54.setVisibility(View.GONE);
                // This is cleared so the previous question's lead text does not stay visible.
                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(mytext, qtv54);
            panduanAddView(true54, false54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // = 5 7
    public void timu57() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            updatePlayView();
            // isNull is true for both a missing key and JSON null, and in either case the sound
            // URL is left unchanged.
            if (!questiontype.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String text = questiontype.getString("wordTitle");
            qtvTitleAdd(text, qtv57);
            wenziChooseAddViewFunctiontimu(questiontype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // = 5 8
    public void timu58() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text = questiontype.getString("wordTitle");
            qtvTitleAdd(text, qtv58);
            updatePlayView();
            // isNull is true for both a missing key and JSON null, and in either case the sound
            // URL is left unchanged.
            if (!questiontype.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // = 5 9
    public void timu59() {
        try {
            // The list is cleared so blanks from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            question.getString("wordTitle");
            String options = question.getString("options");
            String[] answerNameS = options.split("☆");
            // Every blank gets the width of the widest option at 18sp. For example, with
            // "cat☆giraffe" every blank is as wide as "giraffe", so a filled answer does not
            // resize its blank.
            int maxwidth = 0;
            for (String s : answerNameS) {
                TextView textView = new TextView(this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setText(s);
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int measuredWidth = textView.getMeasuredWidth();
                if (measuredWidth > maxwidth) {
                    maxwidth = measuredWidth;
                }
            }
            String lineOptions = question.getString("lineOptions");
            String[] lineOp = lineOptions.split("☆");
            // lineOptions needs at least as many entries as options, each "x★imageUrl". A shorter
            // list throws, and the remaining blanks are left hidden.
            for (int i = 0; i < answerNameS.length; i++) {
                String[] imgPath = lineOp[i].split("★");
                ImageView qiv59no = findViewById(getResources().getIdentifier("qiv59no" + i, "id", "com.xy.basics"));
                ImageLoader.getInstance().displayImage(imgPath[1], qiv59no, this.options, null);
                qiv59no.setVisibility(View.VISIBLE);

                TextView qtt59no = findViewById(getResources().getIdentifier("qtt59no" + i, "id", "com.xy.basics"));
                qtt59no.setVisibility(View.VISIBLE);
                qtt59no.setTextColor(Color.BLACK);
                qtt59no.setTypeface(workmtypeface);

                TextView qtv59kong = findViewById(getResources().getIdentifier("qtv59kong" + i, "id", "com.xy.basics"));
                qtv59kong.setVisibility(View.VISIBLE);
                qtv59kong.setTypeface(workmtypeface);

                TextView qtv59no = findViewById(getResources().getIdentifier("qtv59no" + i, "id", "com.xy.basics"));
                qtv59no.setWidth((int) Math.ceil(maxwidth));
                qtv59no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                qtv59no.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv59no.setTextColor(Color.BLACK);
                qtv59no.setTypeface(workmtypeface);
                qtv59no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ((TextView) v).setText("");
                        qll59.removeAllViews();
                        String[] strings = new String[0];
                        try {
                            strings = question.getString("options").split("☆");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final String[] stringsfinal = strings;
                        final PopupWindow popsanjiao = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
                        // The negative offset lifts the 15dp triangle 50dp up from the blank's
                        // lower edge.
                        popsanjiao.showAsDropDown(v, 0, -dip2px(activity, 50));

                        final PopupWindow windows = new PopupWindow(qll59, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // The popup is made as wide as qtvll59.
                        windows.setWidth(qtvll59.getWidth());
                        windows.setAnimationStyle(R.anim.dianxuan_pop_anim);
                        windows.setTouchable(true);
                        windows.setTouchInterceptor(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning false lets touches reach the option views inside the
                                // popup.
                                return false;// 这里如果返回true的话，touch事件将被拦截
                            }
                        });
                        // A transparent background is used so only the option list is visible.
                        windows.setBackgroundDrawable(new ColorDrawable(0));

                        int[] location = new int[2];
                        v.getLocationOnScreen(location);

                        int[] location1 = new int[2];
                        v.getLocationInWindow(location1);

                        for (int hx=0;hx<stringsfinal.length;hx++) {
                            String s = stringsfinal[hx];
                            RelativeLayout.LayoutParams lp45 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp45.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
                            TextView textView = new TextView(activity);
                            textView.setTypeface(workmtypeface);
                            textView.setLayoutParams(lp45);
                            textView.setLines(1);
                            textView.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
                            textView.setText(s);
                            textView.setTextColor(Color.BLACK);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            textView.setTag(s);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vzi) {
                                    ViewGroup parent = (ViewGroup) vzi.getParent();
                                    TextView qno = (TextView) v;
                                    TextView qno2 = (TextView) vzi;
                                    qno.setText(qno2.getText());
                                    qno.setTypeface(workmtypeface);
                                    // The chosen option's tag is stored on the blank under
                                    // basics_266_answertag2.
                                    qno.setTag(R.ViewId.basics_266_answertag2, qno2.getTag());
                                    popsanjiao.dismiss();
                                    windows.dismiss();
                                    // Views are removed so qll59 can be added to the next popup.
                                    qll59.removeAllViews();
                                }
                            });
                            // Posting once, on the last option, queues the runnable after all
                            // options are added and after the first show below.
                            if (hx == stringsfinal.length - 1) {
                                qll59.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("TAG", "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                                        // Dismissing here does not close the triangle. The dismiss
                                        // listener that closes it is attached only after this
                                        // re-show.
                                        windows.dismiss();
                                        qll59.setVisibility(View.VISIBLE);
                                        // This second show is the real one. It runs on the posted
                                        // pass after qll59 has been laid out with every option, so
                                        // getHeight is now the full list height. The popup's
                                        // bottom edge then sits 5dp above the blank. For example,
                                        // a blank at screen y 800px with a 200px list at density 2
                                        // gives y 800 - 200 - 10 = 590.
                                        windows.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] - qll59.getHeight() - dip2px(activity, 5));

                                        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                popsanjiao.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                            qll59.addView(textView);
                        }
                        Log.d("TAG", "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                        qll59.setVisibility(View.INVISIBLE);
                        // This first show keeps qll59 INVISIBLE. The list has just been refilled
                        // and getHeight is still the old value, so this position is provisional
                        // and only lets the popup lay out its content.
                        windows.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] - qll59.getHeight() - dip2px(activity, 5));
                    }
                });
                // Blanks are added in option order, so list index i is blank i.
                dianxuanAnswerTextViewList.add(qtv59no);
                qtv59no.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
