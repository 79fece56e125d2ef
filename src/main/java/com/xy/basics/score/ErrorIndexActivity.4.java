package com.xy.basics.score;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each timuNN method rebuilds one container from the question at questionIndex in questions. The
 * check buttons write the chosen option into selected. All parsing errors are only logged, so a
 * failing question leaves whatever views were added before the failure.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {
    private RelativeLayout gestureBoard;
    private ImageView qiv34;
    private RelativeLayout qll34;
    private RelativeLayout qll35;
    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private ImageView qiv35;
    private RelativeLayout rootRl;
    private JSONArray questions;
    private String soundsUrl;
    private int screenWidth;
    private String[] ansOpt;
    private String selected;
    private int questionIndex;
    /**
     * Kept as a field so the anonymous listeners can pass the activity to dip2px.
     */
    ErrorIndexActivity activity = this;

    public void timu34(){
        try{
            // Cleared first so that rendering another question does not stack on the previous
            // views.
            qll34.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){

                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);

            }
            if (question.get("photoTitle")!=null){
                JSONObject photoTitle = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"),qiv34,options,null);

            }
            // The title is laid out one character per cell. At 1080px, len is 120, and character i
            // starts at i*(120+2dp).
            int len = screenWidth/9;
            String wordTitle = question.getString("wordTitle");
            for (int i = 0;i<wordTitle.length();i++){
                // Splits by UTF-16 unit, so a character outside the Basic Multilingual Plane would
                // take two cells.
                String substring = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins((len+dip2px(activity,2))*i,0,0,0);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(len, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The underline and the tappable blank use identical params, so they overlap in
                // the same cell.
                params1.setMargins((len+dip2px(activity,2))*i,0,0,0);
                int size = dip2px(activity,14);
                if (substring.equals("_")){
                    // underline placeholder plus a tappable blank that opens the gesture board
                    TextView view = new TextView(activity);
                    view.setLayoutParams(params1);
                    view.setTypeface(mtypeface);
                    view.setText(" ");
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    view.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(view);

                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(params);
                    tv.setText("");
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setAllCaps(false);
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(mtypeface);
                    // "999" marks this view as a fill-in blank, as distinct from the fixed
                    // letters, which have no tag.
                    tv.setTag("999");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl's parent to be a FrameLayout. It runs
                            // inside the click listener, outside the surrounding try, so a
                            // ClassCastException here is not caught by the method's catch.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            // Lifts the whole page 190dp so the gesture board can be shown. Every
                            // blank's click sets the same margin, so tapping a blank again does
                            // not move the page further.
                            params.topMargin=-dip2px(activity,190);
                            rootRl.setLayoutParams(params);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped blank is stored as the board's tag, which ties the open
                            // gesture board to this particular blank.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(tv);
                }else{
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(params);
                    textView.setText(substring);
                    textView.setTypeface(mtypeface);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    textView.setTextColor(Color.BLACK);
                    qll34.addView(textView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu35(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle")!=null){
                JSONObject photoTitle = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"),qiv35,options,null);
            }
            // Cleared after the sound and photo are handled. An exception in those steps leaves
            // the previous question's options in place.
            qll35.removeAllViews();
            String options2 = question.getString("options");
            // Options are separated by ☆ (U+2606). Inside each option, fields are separated by ★
            // (U+2605).
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            // At least 5 slots are used, so few options never get wider than a fifth of the
            // screen. For example, at 1080px, 4 options give len 1080/5-20=196, and 6 options give
            // 1080/6-20=160.
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];
                // Each option is "label★sound". Without a ★, split[1] throws, and rendering stops
                // at that row with the earlier rows already added.
                String[] split = option.split("\u2605");

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(len, len);//调图片大小使用的
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);//对勾
                // Rows stack vertically. Row j starts at j*(len+10dp), so the checkbox, listen
                // button and label of one row share a top offset.
                params.setMargins(0,(len+dip2px(activity,10))*j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                imageButton.setTag("888");
                // The option letter is taken by row. ansOpt needs at least as many entries as
                // there are options, or the loop throws and the rows built so far stay on screen.
                final String s0 = ansOpt[j];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            // Tags mark the views. Checkboxes carry "888", the listen button
                            // carries its sound URL, and the text carries an Integer row number.
                            // Untagged views are skipped, which matters for the untagged ImageView
                            // in timu37.
                            if (parent.getChildAt(l).getTag()==null)continue;
                            if (parent.getChildAt(l).getTag().toString().equals("888")){
                                ImageView view = (ImageView) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView view1 = (ImageView) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = s0;
                    }
                });
                qll35.addView(imageButton);
                ImageButton imageBu = new ImageButton(activity);
                params2.setMargins(dip2px(activity,88),(len+dip2px(activity,10))*j,0,0);
                imageBu.setLayoutParams(params2);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageBu.setTag(split[1]);
                // This second call overrides CENTER_INSIDE from the line above, so only
                // CENTER_CROP takes effect.
                imageBu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageBu.setImageResource(R.mipmap.exercise_listen_basics);
                imageBu.setBackgroundColor(Color.TRANSPARENT);
                imageBu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(imageBu);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2px(activity,130),dip2px(activity,50));
                // The label rows use a 6dp step plus a 15dp offset instead of the 10dp step, so
                // they sit slightly lower within each row.
                params1.setMargins(dip2px(activity,180),(len+dip2px(activity,6))*j+dip2px(activity,15),0,0);
                TextView colorCtext = new TextView(activity);
                colorCtext.setMinWidth(dip2px(activity,100));
                colorCtext.setLayoutParams(params1);
                colorCtext.setText(split[0]);
                colorCtext.setTextColor(Color.BLACK);
                colorCtext.setTypeface(mtypeface);
                colorCtext.setGravity(Gravity.CENTER);
                colorCtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,14));
                // Incremented before tagging, so the label's tag is the 1-based row number, while
                // ansOpt and the margins use the 0-based j.
                j++;
                colorCtext.setTag(j);
                colorCtext.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(colorCtext);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu36(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }

            qll36.removeAllViews();
            String options2 = question.getString("options");
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];
                String[] split = option.split("\u2605");

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(len, len);//调图片大小使用的
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);//对勾
                params.setMargins(0,(len+dip2px(activity,10))*j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                imageButton.setTag("888");
                final String s0 = ansOpt[j];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            if (parent.getChildAt(l).getTag()==null)continue;
                            if (parent.getChildAt(l).getTag().toString().equals("888")){
                                ImageView view = (ImageView) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView view1 = (ImageView) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = s0;
                    }
                });
                qll36.addView(imageButton);
                ImageButton imageBu = new ImageButton(activity);
                params2.setMargins(dip2px(activity,88),(len+dip2px(activity,10))*j,0,0);
                imageBu.setLayoutParams(params2);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageBu.setTag(split[1]);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageBu.setImageResource(R.mipmap.exercise_listen_basics);
                imageBu.setBackgroundColor(Color.TRANSPARENT);
                imageBu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(imageBu);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2px(activity,130),dip2px(activity,50));
                params1.setMargins(dip2px(activity,180),(len+dip2px(activity,6))*j+dip2px(activity,15),0,0);
                TextView colorCtext = new TextView(activity);
                colorCtext.setMinWidth(dip2px(activity,100));
                colorCtext.setLayoutParams(params1);
                colorCtext.setText(split[0]);
                colorCtext.setTextColor(Color.BLACK);
                colorCtext.setTypeface(mtypeface);
                colorCtext.setGravity(Gravity.CENTER);
                colorCtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,14));
                j++;
                colorCtext.setTag(j);
                colorCtext.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(colorCtext);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu37(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            qll37.removeAllViews();
            String options2 = question.getString("options");
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];
                String[] split = option.split("\u2605");

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(len, len);//调图片大小使用的
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);//对勾
                params.setMargins(0,(len+dip2px(activity,10))*j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                imageButton.setTag("888");
                final String s0 = ansOpt[j];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            if (parent.getChildAt(l).getTag()==null)continue;
                            if (parent.getChildAt(l).getTag().toString().equals("888")){
                                ImageView view = (ImageView) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView view1 = (ImageView) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = s0;
                    }
                });
                qll37.addView(imageButton);
                ImageButton imageBu = new ImageButton(activity);
                params2.setMargins(dip2px(activity,88),(len+dip2px(activity,10))*j,0,0);
                imageBu.setLayoutParams(params2);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageBu.setTag(split[1]);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageBu.setImageResource(R.mipmap.exercise_listen_basics);
                imageBu.setBackgroundColor(Color.TRANSPARENT);
                imageBu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(imageBu);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2px(activity,62),dip2px(activity,62));
                params1.setMargins(dip2px(activity,180),(len+dip2px(activity,10))*j,0,0);
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(params1);
                // In this layout the first field of each option is an image URL rather than a
                // label.
                ImageLoader.getInstance().displayImage(split[0],iv,activity.options,null);
                qll37.addView(iv);
                j++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu38(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }
            qll38.removeAllViews();
            int j = 0;
            int len = screenWidth/5-20;
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            // wordTitle holds ☆-separated image URLs, and wordAnswer holds the matching
            // ☆-separated answers in the same order.
            String[] split = wordTitle.split("\u2606");
            String[] split1 = wordAnswer.split("\u2606");
            for (int i = 0;i<split.length;i++){
                String s = split[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                // Rows are spaced len apart, where len is a fifth of the screen minus 20px,
                // regardless of how many rows there are.
                params.topMargin=j*len;
                relativeLayout.setLayoutParams(params);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(0,dip2px(activity,6),0,0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(params1);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,12));
                textView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView);


                EditText m1 = new EditText(activity);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dip2px(activity,30),ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins(dip2px(activity,9),dip2px(activity,4),0,0);
                m1.setLayoutParams(params2);
                m1.setTextColor(Color.BLACK);
                m1.setText("");
                // At most two characters are allowed, and only number input is offered.
                m1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});//限定输入最大长度
                m1.setInputType(InputType.TYPE_CLASS_NUMBER); //数字 文本 等等
                m1.setGravity(Gravity.CENTER); //文本位置
                m1.setTypeface(mtypeface);
                // Each input carries its expected answer as a tag. wordAnswer must have at least
                // as many entries as wordTitle, or the row throws.
                m1.setTag(split1[j]);
                m1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,12));
                m1.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(m1);

                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dip2px(activity,62),dip2px(activity,62));
                params3.setMargins(dip2px(activity,120),dip2px(activity,10),0,0);
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(params3);
                ImageLoader.getInstance().displayImage(s,iv,options,null);
                relativeLayout.addView(iv);

                qll38.addView(relativeLayout);
                j++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu39(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }

            qll39.removeAllViews();
            String options2 = question.getString("options");
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//对勾
                // The first checkbox is at top 0. Later ones move down by the accumulated offset
                // in j.
                params.setMargins(0,j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                // The answer letter lives in the checkbox's own tag and is read back on click.
                // This requires ansOpt to have at least as many entries as options.
                imageButton.setTag(ansOpt[i]);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            // Matches the exact class only, so the option TextViews are skipped. A
                            // subclass of ImageButton would not be reset.
                            if (parent.getChildAt(l).getClass()==ImageButton.class){
                                ImageButton view = (ImageButton) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageButton view1 = (ImageButton) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = v.getTag().toString();
                    }
                });
                qll39.addView(imageButton);

                TextView tv = new TextView(activity);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(dip2px(activity,50),dip2px(activity,10)+j,0,0);
                tv.setLayoutParams(params1);
                // valueOf("END") resolves to TruncateAt.END. Together with two lines, this cuts
                // long options with an ellipsis.
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setLines(2);
                tv.setText(option);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,12));
                tv.setTypeface(mtypeface);
                qll39.addView(tv);

                // j here is a pixel offset, not a row index. Each row adds 15dp plus len. For
                // example, 1080px with 4 options gives len 196, so each row adds 196px plus 15dp.
                j = j + dip2px(activity,15)+len;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
