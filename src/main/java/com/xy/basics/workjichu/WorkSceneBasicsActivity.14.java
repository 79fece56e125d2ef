package com.xy.basics.workjichu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener , CircleProgressListener, PcmToWavListener {


    private WorkSceneBasicsActivity activity;
    private int screenWidth;
    private JSONArray questions;
    private int questionIndex;

    private ImageView qiv471;

    private PaintView qpv47;
    private ImageView qiv472;

    private LinearLayout  qll48;
    private LinearLayout  oll48;

    private TextView qtv49;
    private TextView qtv50;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;

    private FlexboxLayout qtv51;
    private FlexboxLayout qll51;
    private LinearLayout qll51sanjiao;

    private String soundsUrl;

    private TextView lastTextView;
    private ImageView lastImageView;

    private int liaisonNumer;
    private List<String> liaisontitles;
    private List<String> liaisonSoundsUrl;
    private List<Integer> liaisonSoundsTimes;
    private List<Integer> liaisonSoundsStar;
    private List<String> liaisonUploadSrc;
    private List<String> liaisonPlaySoundsSrc;

    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private ImageButton playMySoundsBtn;

    private List<TextView> dianxuanAnswerTextViewList;



    public void timu47(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);
            // Clears strokes left over from the previous question before the new title is drawn.
            qpv47.clear();

            String wordTitle = question.getString("wordTitle");
            if(question.get("soundTitle")!= null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(wordTitle.length()<=4) {
                qpv47.lineWidth = 30;
            }else{
                // The stroke width drops by 3 for each character beyond 4. For example, a
                // 6-character title gives 30 - 3 * 2 = 24.
                qpv47.lineWidth = (int) (30 - 3.0f * (wordTitle.length() - 4));
            }

            float titleSize = getMaxtTextsize(wordTitle,screenWidth);
            float fontWidth = titleSize;
            // Caps the text size at 0.72962964 of the screen width. For example, 1080 px gives
            // 1080 * 0.72962964 = 788.
            if (fontWidth / screenWidth > 0.72962964f) {
                fontWidth = screenWidth* 0.72962964f;
            }

            // wordAnswer holds 1-based character positions separated by ☆, so "2☆3" marks the
            // second and third characters. That is why the loop below looks up i+1.
            List<String> juset34nums = Arrays.asList(question.getString("wordAnswer").split("☆"));

            TextView textView1;
            Bitmap newBitmap;
            List<Bitmap> bitmapListAll = new ArrayList<Bitmap>();
            List<Integer> bitmapListAllint = new ArrayList<Integer>();
            List<Integer> bitmapListAllintNow = new ArrayList<Integer>();

            final float scale = qiv471.getLayoutParams().height;
            int textureViewWidth = 0;

            //先加载一遍，测出所有字的总宽度
            for (int i = 0; i < wordTitle.length(); i++) {
                String txt = String.valueOf(wordTitle.charAt(i));
                textView1 = new TextView(activity);
                RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,   //设置文本框的宽度为包裹内容
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView1.setLayoutParams(paramsText);
                textView1.setTypeface(mtypeface);
                textView1.setSingleLine();
                textView1.setTextSize(fontWidth);
                textView1.setText(txt);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView1.measure(w, h);

                textureViewWidth = textureViewWidth + textView1.getMeasuredWidth();
            }

            //合成：每个字按比例画成一张图，分成答案字和非答案字两组
            for (int i = 0; i < wordTitle.length(); i++) {
                String txt = String.valueOf(wordTitle.charAt(i));
                textView1 = new TextView(activity);
                RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,   //设置文本框的宽度为包裹内容
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView1.setLayoutParams(paramsText);
                textView1.setTypeface(mtypeface);
                textView1.setSingleLine();
                textView1.setTextSize(fontWidth);
                textView1.setText(txt);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView1.measure(w, h);

                // Each glyph's bitmap width is scaled so that all widths together fill
                // screenWidth. For example, glyphs measuring 60, 60 and 80 px total 200; on a 1080
                // px screen the first becomes 60 * 1080 / 200 = 324. A glyph measuring 0 px gives
                // a zero-width bitmap, createBitmap throws, and the catch below ends the method.
                int width = (int)(textView1.getMeasuredWidth() * screenWidth / textureViewWidth);
                newBitmap = Bitmap.createBitmap(width, (int)scale , Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                Paint paint = new Paint();
                paint.setTextSize(fontWidth);
                paint.setTypeface(mtypeface);

                // Characters not listed in wordAnswer go to the list shown in qiv471, and listed
                // ones go to the list shown in qiv472. Both images receive the full bitmap list;
                // only the index lists differ.
                if (juset34nums.indexOf(String.valueOf(i+1)) == -1){
                    bitmapListAll.add(newBitmap);
                    bitmapListAllintNow.add(i);
                    paint.setColor(0xFF000000);
                }else {
                    bitmapListAll.add(newBitmap);
                    bitmapListAllint.add(i);
                    paint.setColor(0xFF000000);
                }
                // The baseline sits at 5/6 of the text size, so the glyph is drawn from the top of
                // its bitmap.
                canvas.drawText(txt, 0, fontWidth * 5 / 6, paint);
            }

            qiv471.setImageBitmap(connectImage(bitmapListAll,bitmapListAllintNow,screenWidth,qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bitmapListAll,bitmapListAllint,screenWidth,qiv471.getLayoutParams().height));

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu48(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);
            if(question.get("photoTitle")!= null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv48,options,null);
            }
            //添加选词
            addWordOption(qll48,oll48,question.getString("options").split("☆"));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu49(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);
            if(question.get("soundTitle")!= null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(question.get("photoTitle")!= null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv49,options,null);
            }

            qtv49.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            // Titles of up to 10 characters are centred at the larger size. Longer titles are
            // start-aligned at the smaller size.
            if(wordTitle.length()<=10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity,28));
            }else{
                if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14));
                }else{
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14));
                }
            }
            qtv49.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu50(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);

            if(question.get("photoTitle")!= null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv50,options,null);
            }

            qtv50.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if(wordTitle.length()<=10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity,28));
            }else{
                if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14));
                }else{
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14));
                }
            }
            qtv50.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void genduAllViewAddView(final JSONObject question){
        try {
            // These parallel lists are indexed by option position and must stay the same length.
            // They are rebuilt for every question.
            liaisonNumer=0;
            liaisontitles = new ArrayList<String>();
            liaisonSoundsUrl = new ArrayList<String>();
            liaisonSoundsTimes = new ArrayList<Integer>();
            liaisonSoundsStar = new ArrayList<Integer>();
            liaisonUploadSrc = new ArrayList<String>();
            liaisonPlaySoundsSrc = new ArrayList<String>();

            int questionType = question.getJSONObject("questionType").getInt("id");
            // View ids are built from the question type and resolved by name in package
            // "com.tt.education.pad". For example, type 19 looks up "qtv19scr". If a name is not
            // found, the lookup yields no view and the catch below ends setup.
            ScrollView qtvscr = (ScrollView) findViewById(getResources().getIdentifier("qtv" + questionType +"scr",  "id", "com.tt.education.pad"));
            ScrollView qiv = (ScrollView) findViewById(getResources().getIdentifier("qiv" + questionType +"ll",  "id", "com.tt.education.pad"));

            String[] juset19nums = question.getString("options").split("☆");
            if(juset19nums.length>0){
                //每行4个选项，只显示需要的行
                int maxNumber = (juset19nums.length-1)/4;
                LinearLayout ll;
                for (int i = 0; i < 4; i++) {
                    ll = (LinearLayout) qtvscr.findViewById(getResources().getIdentifier("lltno" + i , "id", "com.tt.education.pad"));
                    if(i<=maxNumber){
                        ll.setVisibility(LinearLayout.VISIBLE);
                    }else{
                        ll.setVisibility(LinearLayout.GONE);
                    }
                }
            }

            TextView zw = (TextView) qiv.findViewById(getResources().getIdentifier("qtvduiren" + 0 , "id", "com.tt.education.pad"));
            zw.setWidth((int) Math.ceil(0));
            for (int i = 0; i < juset19nums.length; i++) {
                // Each option has the form "title★soundUrl". An option without ★ throws here,
                // which leaves the lists filled only up to the previous option.
                String[] juset19num = juset19nums[i].split("★");

                liaisonSoundsUrl.add(juset19num[1]);
                liaisontitles.add(juset19num[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");

                RelativeLayout relativeLayout = (RelativeLayout) qtvscr.findViewById(getResources().getIdentifier("rlt_chooseno"+i, "id", "com.tt.education.pad"));
                relativeLayout.setVisibility(RelativeLayout.VISIBLE);

                TextView tv = (TextView) qtvscr.findViewById(getResources().getIdentifier("chooseno"+i, "id", "com.tt.education.pad"));
                tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tv.setTypeface(workmtypeface);

                ImageView iv = (ImageView) qtvscr.findViewById(getResources().getIdentifier("chooseno"+i+"pen", "id", "com.tt.education.pad"));
                iv.setVisibility(ImageView.GONE);

                // The first option starts selected: it is highlighted, its title is shown, and its
                // sound plays.
                if(i==0){//选中第一个
                    tv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    iv.setVisibility(ImageView.VISIBLE);
                    TextView lqtv = (TextView) qiv.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
                    lqtv.setTypeface(workmtypeface);

                    if(juset19num[0].indexOf("◎")==-1) {
                        lqtv.setText(juset19num[0]);
                    }else{
                        //◎之间的文字标红
                        String[] num2 = juset19num[0].split("◎");
                        String nums ="";
                        for (int j = 0; j < num2.length; j++) {
                            // Text between pairs of ◎ markers lands at odd indexes after the split
                            // and is shown in red. For example, "a◎b◎c" makes only b red.
                            if (j % 2 == 1 ) {
                                nums = nums +"<font color='#FF0000'>"+num2[j]+"</font>" ;
                            }else{
                                nums = nums +num2[j] ;
                            }
                        }
                        lqtv.setText(Html.fromHtml(nums));
                    }

                    lqtv.setVisibility(TextView.VISIBLE);
                    lqtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    lqtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    LinearLayout ll = (LinearLayout) qiv.findViewById(getResources().getIdentifier("qtvlltduino" + 0 , "id", "com.tt.education.pad"));
                    ll.setVisibility(LinearLayout.GONE);
                    // Remembered as the currently highlighted option and its pen icon.
                    lastTextView = tv;
                    lastImageView = iv;

                    nowPlaySeekBar = (SeekBar) qiv.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education.pad"));
                    nowPlaySeekBarTime = (TextView) qiv.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education.pad"));
                    nowPlayqib = (ImageView) qiv.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education.pad"));

                    soundsUrl = juset19num[1];
                    playSounds(null);
                }
            }

            // 2 shows the record button used for these options instead of recordBtn.
            luyinBtnAddView(2);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only 1 and 2 change anything; any other value leaves both buttons as they are.
     */
    public void luyinBtnAddView(int j){
        if (j==1){
            recordBtn.setVisibility(android.view.View.VISIBLE);
            playMySoundsBtn.setVisibility(android.view.View.VISIBLE);
        }else if(j==2){
            recordBtnBasicsLianDu.setVisibility(android.view.View.VISIBLE);
            playMySoundsBtn.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void timu51() {
        try{
            // Cleared first so that views from the previous question do not stay in the answer
            // list.
            dianxuanAnswerTextViewList.clear();
            JSONObject question= questions.getJSONObject(questionIndex);
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"),qtv51,qll51,qll51sanjiao );
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
