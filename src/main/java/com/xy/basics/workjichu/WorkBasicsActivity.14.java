package com.xy.basics.workjichu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {


    private TextView qtv45,qtv49,qtv50;
    private ImageView qiv45,qiv46,qiv471,qiv48,qiv49,qiv50,qiv472;
    private LinearLayout qll45,oll45,qll48,oll48,qll51sanjiao;
    private FlexboxLayout qtv51,qll51;
    private PaintView qpv47;
    private RelativeLayout question_view_44;
    private String soundsUrl;
    private JSONArray questions;
    private int liaisonNumer;//联读试题个数
    private List<String> liaisontitles,liaisonSoundsUrl,liaisonUploadSrc,liaisonPlaySoundsSrc;
    private List<Integer> liaisonSoundsTimes,liaisonSoundsStar;
    private List<TextView> dianxuanAnswerTextViewList;

    private WorkBasicsActivity activity;
    private ImageButton playMySoundsBtn,recordBtn,recordBtnBasicsLianDu;

    private int questionIndex;
    private int screenWidth;

    //44联连看
    public void timu44(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            // Views from the previous question are removed first, so the new layout does not stack
            // on top of the old one.
            question_view_44.removeAllViews();
            String str44 = question.getString("lineOptions");
            String[] str44sj = str44.split("☆");

            int btnw = dip2px(activity,110);
            // Half of the screen width minus 50dp. For example, a 1080 px screen at density 2
            // gives (1080-100)/2 = 490 px per column.
            int viewwhalf = (screenWidth - dip2px(activity,50)) /2;
            int marginedge = dip2px(activity,50);
            List<ImageButton> imageButtons=new ArrayList<>();
            List<CGRect> btnsframe = new ArrayList<>();

            int top = dip2px(activity,0);
            for (int i=0;i<str44sj.length;i++){
                String[] strs = str44sj[i].split("★");
                ImageButton ib = new ImageButton(activity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginedge, marginedge);
                ib.setLayoutParams(lp);
                // Two columns: i%2 picks the column, and each column is shifted by viewwhalf. i/2
                // is integer division, so the rows run 0,0,1,1,… and each row is btnw plus 7dp
                // lower. For example, i=3 goes in column 1, row 1.
                lp.setMargins(dip2px(activity,25) +viewwhalf *(i%2),
                        (int) (top+Math.ceil( i/2) * (dip2px(activity,7)+btnw)), 0, 0);
                ib.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ib.setTag(strs[1]);
                ib.setImageResource(R.mipmap.exercise_listen_basics);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url =v.getTag().toString();
                        playSound(url);
                    }
                });
                question_view_44.addView(ib);
                imageButtons.add(ib);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(btnw, btnw);
                ImageButton ib2 = new ImageButton(activity);
                lp2.setMargins(marginedge -dip2px(activity,10) +viewwhalf *(i%2),
                        (int) (top+Math.ceil( i/2) * (dip2px(activity,7)+btnw)), 0, 0);
                ib2.setLayoutParams(lp2);
                ib2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ib2.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(strs[0], ib2, options,null);
                // The picture tags are 1-based (1..n), while the sound buttons carry their sound
                // URL as the tag.
                ib2.setTag(i+1);
                question_view_44.addView(ib2);

                // This frame has to match lp2 of the image button exactly. LineBoard uses these
                // rectangles to decide which picture a line starts or ends on.
                btnsframe.add(new CGRect(marginedge -dip2px(activity,10) +viewwhalf *(i%2),
                        (int)(top+Math.ceil( i/2)* (dip2px(activity,7)+btnw)),btnw,btnw,ib2));
            }
            final LineBoard lineBoard =new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsframe);

            // The board is added after every picture so lines are drawn over them. The eraser
            // button is added after the board so it stays above it.
            question_view_44.addView(lineBoard);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton ib2 = new ImageButton(activity);
            ib2.setBackgroundColor(Color.TRANSPARENT);
            ib2.setLayoutParams(lp2);
            ib2.setImageResource(R.mipmap.rubber);
            question_view_44.addView(ib2);
            ib2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // LineBoard fills the whole area and was added after the buttons, so it lies on top of
            // them. Bringing the sound buttons forward lets them receive taps again.
            for (ImageButton ib:imageButtons){
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    //45看图看字看熟词
    public void timu45(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            // JSONObject.get throws when the key is absent. A question without photoTitle
            // therefore ends in the catch before the word and options are set.
            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv45, options,null);
            }
            qtv45.setTypeface(mtypeface);
            String qword45 = question.getString("wordTitle");
            qtv45.setText(qword45);

            String steq = question.getString("options");
            addWordOption(qll45,oll45,steq.split("☆"));
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //46 听音看字(单纯听音，看一张图)
    public void timu46(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            Log.i("单挑",question.toString());
            if (question.get("soundTitle")!=null) {
                org.json.JSONObject soundsjo = question.getJSONObject("soundTitle");

                // soundsUrl has to be set before playSounds is called, because the title sound
                // plays as soon as the question opens.
                soundsUrl = soundsjo.getString("oss");
                playSounds(null);

            }
            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv46, options,null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //47观察字（分解）
    public void timu47(){
        try {

            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);

            qpv47.clear();

            String word = question.getString("wordTitle");

            if (question.get("soundTitle")!=null) {
                org.json.JSONObject soundsjo = question.getJSONObject("soundTitle");

                soundsUrl = soundsjo.getString("oss");
                playSounds(null);
            }
            if (word.length()<=4) {
                qpv47.lineWidth = 30;
            }else {
                // The stroke width goes down by 3 for each character beyond four. For example, 6
                // characters give 24 and 14 characters give 0.
                qpv47.lineWidth = (int) (30-(word.length()-4)*3);
            }

            float fontsize = getMaxtTextsize(word, screenWidth);
            // The font size is capped at this fraction of the screen width.
            if (fontsize / screenWidth> 0.72962963F){
                fontsize = screenWidth * 0.72962963F;
            }

            String answerString = question.getString("wordAnswer");
            List<String> samewords = Arrays.asList(answerString.split("☆"));
            List<Bitmap> bm = new ArrayList<>();
            List<Integer> bmi = new ArrayList<>();
            List<Integer> bmia = new ArrayList<>();
            int imageheight = this.qiv471.getLayoutParams().height;

            // total width of the word, measured character by character
            int wordallwidth = 0;
            // This first pass only adds up the widths, so the second pass can divide the screen
            // between characters. It has to use the same typeface, size and single-line setting as
            // the second pass, or the slices will not add up to the screen width.
            for (int i=0;i<word.length();i++) {
                TextView t = new TextView(activity);
                t.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                t.setTypeface(mtypeface);
                t.setSingleLine();
                t.setTextSize(fontsize);
                t.setText(String.valueOf(word.charAt(i)));
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                t.measure(w, h);
                wordallwidth += t.getMeasuredWidth();
            }

            for (int i=0;i<word.length();i++) {

                TextView t2 = new TextView(activity);
                t2.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                t2.setTypeface(mtypeface);
                t2.setSingleLine();
                t2.setTextSize(fontsize);
                String s =String.valueOf(word.charAt(i));
                t2.setText(s);
                int wd = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int hd = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                t2.measure(wd, hd);
                int ww = t2.getMeasuredWidth();

                // Each character gets a slice of the screen width in proportion to its measured
                // width. For example, with screenWidth 1080, a character 200 px wide and a word
                // 800 px wide in total, the slice is 1080*200/800 = 270 px. All slices together
                // add up to about screenWidth. The height of every slice is the height of qiv471.
                Bitmap bitmapNow = Bitmap.createBitmap(screenWidth*ww/wordallwidth,imageheight, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bitmapNow);
                Paint paint = new Paint();

                paint.setTextSize(fontsize);
                paint.setTypeface(mtypeface);
                String thi =String.valueOf(i+1);
                // Characters whose 1-based position is listed in wordAnswer go to bmia, which is
                // drawn in qiv472. All other characters go to bmi, which is drawn in qiv471. bm
                // holds every slice in word order, and bmi and bmia store indexes into bm.
                if (samewords.indexOf(thi)==-1){
                    bm.add(bitmapNow);
                    bmi.add(i);
                    paint.setColor(Color.BLACK);
                }else{
                    bm.add(bitmapNow);
                    bmia.add(i);
                    paint.setColor(Color.BLACK);
                }
                // The baseline sits at five sixths of the font size. For example, a font size of
                // 120 draws at y = 100.
                mCanvas.drawText(String.valueOf(word.charAt(i)), 0,  fontsize*5/6, paint);
            }

            this.qiv471.setImageBitmap(connectImage(bm,bmi,screenWidth,qiv471.getLayoutParams().height));
            this.qiv472.setImageBitmap(connectImage(bm,bmia,screenWidth,qiv471.getLayoutParams().height));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //48 听音选图
    public void timu48(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);

            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv48, options,null);
            }

            String steq = question.getString("options");

            addWordOption(qll48,oll48,steq.split("☆"));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //49 看图出声（上词——读出音   50 看图出声（下词）——读出音
    public void timu49(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            if (question.get("soundTitle")!=null) {
                org.json.JSONObject soundsjo = question.getJSONObject("soundTitle");

                soundsUrl = soundsjo.getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv49, options,null);
            }

            qtv49.setTypeface(mtypeface);
            String word = question.getString("wordTitle");

            // Words of up to 10 characters are centred in the large size. Longer words are
            // start-aligned in the small size.
            if (word.length()<= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // 设置字号
                qtv49.setTextSize(dip2px(activity,28));
            }else if (word.length()> lengthWithoutPunctuation(word)){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                // 设置字号
                qtv49.setTextSize(dip2px(activity,14));
            }else {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity,14));
            }
            qtv49.setText(word);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu50(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);

            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv50, options,null);
            }

            qtv50.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if (word.length()<= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                 // 设置字号
                qtv50.setTextSize(dip2px(activity,28));
            }else if (word.length()> lengthWithoutPunctuation(word)){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                // 设置字号
                qtv50.setTextSize(dip2px(activity,14));
            }else {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        qtv50.setTextSize(dip2px(activity,14));
    }
            qtv50.setText(word);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //联读试题添加View
    public void genduAllViewAddView(org.json.JSONObject question){

        try {
            // All per-question lists are rebuilt empty, so after the loop they hold exactly one
            // entry per option.
            liaisonNumer=0;
            liaisontitles =new ArrayList<>();
            liaisonSoundsUrl=new ArrayList<>();
            liaisonSoundsTimes=new ArrayList<>();
            liaisonSoundsStar=new ArrayList<>();
            liaisonUploadSrc=new ArrayList<>();
            liaisonPlaySoundsSrc=new ArrayList<>();

            int type_id = question.getJSONObject("questionType").getInt("id");
            // Views are looked up by resource name in the package "com.tt.education.pad". If a
            // name is not found, the id is 0 and the view is null. The resulting exception stops
            // the rest of the method in the catch.
            int id3 = this.getResources().getIdentifier("qtv"+type_id+"scr", "id", "com.tt.education.pad");
            ScrollView qtvscr = findViewById(id3);
            int id4 = this.getResources().getIdentifier("qiv"+type_id+"ll", "id", "com.tt.education.pad");
            ScrollView qiv = findViewById(id4);

            //联读选项
            String liandus = question.getString("options");
            // split always returns at least one element, so a single option without ☆ still counts
            // as one.
            String[] liandussj = liandus.split("☆");
            if (liandussj.length>0) {
                // One row is shown for every started group of four options. For example, 9 options
                // give endno 2, so rows lltno0 to lltno2 are visible and lltno3 is hidden.
                int endno=(liandussj.length-1)/4;

                for (int i=0;i<4;i++){
                    int id = this.getResources().getIdentifier("lltno"+i, "id", "com.tt.education.pad");
                    LinearLayout lltno=qtvscr.findViewById(id);
                    if (i<=endno)
                        lltno.setVisibility(View.VISIBLE);
                    else{
                        lltno.setVisibility(View.GONE);
                    }
                }
            }
            id3 = this.getResources().getIdentifier("qtvduiren0", "id", "com.tt.education.pad");
            TextView qtvduoino_0 = qiv.findViewById(id3);

            double heightall=0;
            qtvduoino_0.setWidth((int) Math.ceil(heightall));

            // Each option has the form title★soundUrl. An option without ★ throws and stops the
            // loop. The six liaison lists are filled in step, so index i refers to the same option
            // in all of them.
            for (int i = 0; i<liandussj.length; i++) {
                String[] yuandis = liandussj[i].split("★");
                liaisonSoundsUrl.add(yuandis[1]);
                liaisontitles.add(yuandis[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                id3 = this.getResources().getIdentifier("rlt_chooseno"+i, "id", "com.tt.education.pad");
                RelativeLayout rlt=qtvscr.findViewById(id3);
                rlt.setVisibility(View.VISIBLE);
                id3 = this.getResources().getIdentifier("chooseno"+i, "id", "com.tt.education.pad");
                TextView chooseno=qtvscr.findViewById(id3);
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);

                id3 = this.getResources().getIdentifier("chooseno"+i+"pen", "id", "com.tt.education.pad");
                ImageView chooseno_pen=qtvscr.findViewById(id3);
                chooseno_pen.setVisibility(View.GONE);
                // The first option starts out selected: red background, pen icon, its title and
                // its sound. lastTextView and lastImageView keep a reference to it.
                if (i==0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);
                    id3 = this.getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
                    TextView qtv=qiv.findViewById(id3);
                    qtv.setTypeface(workmtypeface);

                    if (yuandis[0].indexOf("◎")==-1){
                        qtv.setText(yuandis[0]);
                    }else{
                        // every second "◎"-separated segment is highlighted in red
                        String[] yuandistemp = yuandis[0].split("◎");
                        String yuandistemp3 = "";
                        for (int j= 0; j<yuandistemp.length; j++){
                            // Segments at odd indexes are wrapped in red font tags. For example,
                            // "a◎b◎c" becomes a, red b, c.
                            if (j%2==1){
                                yuandistemp3 = yuandistemp3 + "<font color='#FF0000'>" + yuandistemp[j] + "</font>";
                            }else{
                                yuandistemp3 +=  yuandistemp[j];
                            }
                        }
                        qtv.setText(Html.fromHtml(yuandistemp3));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                    id3 = this.getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad");
                    LinearLayout qtvlltduoino_0=qiv.findViewById(id3);
                    qtvlltduoino_0.setVisibility(View.GONE);
                    lastTextView = chooseno;
                    lastImageView = chooseno_pen;
                    nowPlaySeekBar= qiv.findViewById(this.getResources().getIdentifier("seek", "id", "com.tt.education.pad"));
                    nowPlaySeekBarTime=qiv.findViewById(this.getResources().getIdentifier("seektime", "id", "com.tt.education.pad"));
                    nowPlayqib=qiv.findViewById(this.getResources().getIdentifier("qib", "id", "com.tt.education.pad"));
                    soundsUrl = yuandis[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private TextView lastTextView;
    private ImageView lastImageView;

    /**
     * Type 1 shows the normal record button, type 2 shows the liaison record button. Any other
     * value changes nothing.
     */
    public void luyinBtnAddView( int type){
        if (type==1) {
            recordBtn.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }else if (type==2) {
            recordBtnBasicsLianDu.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }
    }

    public void timu51(){
        try {
            // The answer views of the previous question are cleared before the new options are
            // built.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            String words=question.getString("wordTitle");
            String steq = question.getString("options");

            dianxuanAddViewFunctiontimu(question,words,steq.split("☆"),qtv51,qll51,qll51sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
