package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements  GestureViewListener, CircleProgressListener, PcmToWavListener {
    private WorkSceneBasicsActivity activity;
    private JSONArray questions;
    private int questionIndex, screenWidth;
    private String soundsUrl;

    private TextView lastTextView, qtv80, lable76;
    private ImageView lastImageView, true76, false76, true80, false80, qiv72, qiv73, qiv74, qiv75, qiv76;


    private FlexboxLayout qtv72, qll72;
    private RelativeLayout basics_view_last_72, basics_view_last_77;
    private int liaisonNumer;
    private List<String> liaisontitles,liaisonSoundsUrl, liaisonUploadSrc, liaisonPlaySoundsSrc;
    private List<Integer> liaisonSoundsTimes, liaisonSoundsStar;

    private String[] ansOpt;
    private List<TextView> paixuAnswerEditTextList,dianxuanAnswerTextViewList,dianxuanChooseTextViewList;

    /**
     * Rebuilds the ordering answer area: one numbered slot per sentence in qllqll, and one choice
     * button per entry of ansOpt in the "qcs"+type-id container. ansOpt must hold at least
     * sentences.length entries, or the loop throws partway and leaves a half-built choice row.
     */
    public void paixuEditAddView(String[] sentences, FlexboxLayout qllqll, org.json.JSONObject item) {
        //排序--作答
        try {
            // All three view lists are cleared so that slot indexes and click lookups only see
            // views built in this call.
            qllqll.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            paixuAnswerEditTextList.clear();
            int xuhao=0;
            for (String string : sentences) {
                //显示在试题中的编辑框
                xuhao++;
                TextView qtv266 = new TextView(activity);
                qtv266.setTypeface(workmtypeface);
                qtv266.setTextColor(Color.BLACK);
                qtv266.setText(xuhao+".");
                qtv266.setPadding(dip2px(activity,16),0,dip2px(activity,8),0);
                qtv266.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                qtv266.setBackgroundColor(Color.TRANSPARENT);
                qllqll.addView(qtv266);
                TextView qet266 = new TextView(activity);
                qet266.setTypeface(workmtypeface);
                qet266.setTextColor(Color.BLACK);
                qet266.setGravity(Gravity.CENTER);
                qet266.setWidth(dip2px(activity,30));
                qet266.setText("");
                qet266.setGravity(Gravity.CENTER_HORIZONTAL);
                qet266.setAllCaps(false);
                qet266.setTextColor(Color.BLACK);
                // The plain tag starts as "", so clicking a filled slot restores it to empty text.
                qet266.setTag("");
                qet266.setBackgroundResource(R.drawable.border_bottom_work_black);
                qet266.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qet266.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A slot click re-enables every choice button whose text matches the slot.
                        // It then drops the slot's answer tag so the slot counts as free again.
                        TextView textView=(TextView)view;
                        for(int i=0;i<dianxuanChooseTextViewList.size();i++){
                            TextView dianxuanchoosetextview=dianxuanChooseTextViewList.get(i);
                            if(dianxuanchoosetextview.getText().equals(textView.getText())){
                                dianxuanchoosetextview.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                dianxuanchoosetextview.setEnabled(true);
                            }
                        }
                        textView.setTag(R.id.basics_266_answertag2,null);
                        textView.setText(textView.getTag().toString());
                    }
                });
                // Slot position tag, zero-based: the third slot gets "qtv266no2". The choice click
                // only fills slots tagged qtv266no0 to qtv266no9.
                qet266.setTag(R.id.basics_266_answertag1,"qtv266no"+(xuhao-1));
                qllqll.addView(qet266);
                paixuAnswerEditTextList.add(qet266);
                dianxuanAnswerTextViewList.add(qet266);
            }
            int typeid = item.getJSONObject("questionType").getInt("id");
            FlexboxLayout qcs = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs" + typeid, "id", "com.tt.education.pad"));
            qcs.removeAllViews();
            //显示在试题中的选择框
            for (int i = 0; i < sentences.length; i++) {
                // The plain tag equals the shown text; a filled slot's answer tag copies it.
                String string = ansOpt[i];
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                TextView textView = new TextView(activity);
                textView.setLayoutParams(layoutParams);
                textView.setLines(1);
                textView.setPadding(dip2px(activity,20),dip2px(activity,5),dip2px(activity,20),dip2px(activity,5));
                textView.setText(string);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTag(string);
                textView.setTypeface(workmtypeface);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {



                        // Fills the first slot, in list order, whose answer tag is null or blank.
                        // Filling stops at that one slot.
                        for(int i=0;i<dianxuanAnswerTextViewList.size();i++){
                            TextView dianxuananswertextview=dianxuanAnswerTextViewList.get(i);
                            if(dianxuananswertextview.getTag(R.id.basics_266_answertag1)!=null&&(dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))&&(dianxuananswertextview.getTag(R.id.basics_266_answertag2)==null||dianxuananswertextview.getTag(R.id.basics_266_answertag2).equals("")||dianxuananswertextview.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))){
                                TextView textView=(TextView)view;
                                dianxuananswertextview.setText(textView.getText());
                                dianxuananswertextview.setTag(R.id.basics_266_answertag2,textView.getTag());
                                break;
                            }
                        }
                        // The pressed choice turns gray and is disabled until a slot holding the
                        // same text is clicked.
                        view.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        view.setEnabled(false);
                    }
                });
                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                qcs.addView(textView);
                dianxuanChooseTextViewList.add(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   public void timu72(){
        try {//重组试题
            // Cleared before the word views are rebuilt, so the eraser only acts on this
            // question's slots.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
            qivImageAddView(quetion,qiv72);
            chongzudanciAddView(quetion, qtv72, qll72);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton btnClear = new ImageButton(activity);
            btnClear.setBackgroundColor(Color.TRANSPARENT);
            btnClear.setLayoutParams(rp);
            btnClear.setImageResource(R.mipmap.rubber);
            basics_view_last_72.addView(btnClear);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blanking answertag2 as well as the text lets the choice click loop treat
                    // every slot as free again.
                    for(TextView answerbj:dianxuanAnswerTextViewList){
                        answerbj.setText("");
                        answerbj.setTag(R.id.basics_266_answertag2,"");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
   }
   public void timu73(){//文字选择
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           qivImageAddView(quetion, qiv73);
           wenziChooseAddViewFunctiontimu(quetion);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu74(){//听音选图
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           qivImageAddView(quetion, qiv74);
           updatePlayView();
           // Audio is only updated when the question has a soundTitle; playback views are
           // refreshed either way.
           if (!quetion.isNull("soundTitle")) {
               updataSoundsUrl(questionIndex);
           }
           wenziChooseAddViewFunctiontimu(quetion);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu75(){//听音跟读
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           qivImageAddView(quetion, qiv75);
           updatePlayView();
           if (!quetion.isNull("soundTitle")) {
               updataSoundsUrl(questionIndex);
           }
           luyinBtnAddView(1);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu76(){//判断对错
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           updatePlayView();
           if (!quetion.isNull("soundTitle")) {
               updataSoundsUrl(questionIndex);
           }
           qivImageAddView(quetion, qiv76);
           String wordTitle = quetion.getString("wordTitle");
           lable76.setText(wordTitle);
           panduanAddView(true76, false76);

       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu77(){//连线
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           lianxianAddView(quetion, basics_view_last_77,1);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
    /**
     * Builds a matching board. lineOptions is "☆"-separated pairs, each pair "★"-separated. side
     * (0 or 1) picks which half goes in the left column; the other half goes right.
     */
    public void lianxianAddView(org.json.JSONObject quetion, RelativeLayout view,int side) {
        //连线
        try {
            view.removeAllViews();
            String[] contents=quetion.getString("lineOptions").split("☆");
            // At least 3 columns' worth of width is reserved. Example: screenWidth 1200 with 2 or
            // 3 pairs gives w = 1200/3-20 = 380. With 5 pairs, w = 1200/5-20 = 220.
            int line=3;
            if(contents.length>3){
                line=contents.length;
            }
            int px20=dip2px(activity,20);
            int w=screenWidth/line-20;
            int margin=20;//两个图片的间隔
            List<ImageButton> arr=new ArrayList<>();
            List<CGRect> size = new ArrayList<CGRect>();
            int oc=dip2px(activity,30);
            int qiv=0;
            for(String content:contents){
                String[] nrs=content.split("★");
                // Integer division happens before the float conversion: screenWidth 1200 gives fw
                // = 393.0. The right column then starts at fw*2 - w/2, which is 786 - 190 = 596
                // for w = 380.
                float fw=(screenWidth-20)/3;
                RelativeLayout.LayoutParams rllp = null;
                rllp = new RelativeLayout.LayoutParams(w,w);
                // qiv grows by 2 per pair, so qiv/2 is the row index. With w = 380 and margin 20,
                // row 1 starts 400 px lower than row 0, plus oc and 12 dp.
                rllp.setMargins(px20,(int)((qiv/2)*(w+margin))+oc+dip2px(activity,12),0,0);
                if(nrs[side].contains(".jpg")||nrs[side].contains(".png")){
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setLayoutParams(rllp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(nrs[side], imageButton, options, null);
                    if(side==1){
                        // Left items carry tag 2*row+1 and right items 2*row+2, so a pair in row k
                        // is tagged 2k+1 / 2k+2.
                        imageButton.setTag(qiv+1);
                    }
                    view.addView(imageButton);
                    size.add(new CGRect(px20,(int)((qiv/2)*(w+margin))+oc+oc+dip2px(activity,12),w,w,imageButton));
                }else{
                    rllp = new RelativeLayout.LayoutParams(w,w);
                    // Text items wrap their height and are pushed down by (w-px20)/2, placing them
                    // roughly mid-row instead of at the row's top.
                    rllp.setMargins(px20,(int)((qiv/2)*(w+margin)+(w-px20)/2)+oc,0,0);
                    rllp.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView tv=new TextView(activity);
                    tv.setPadding(0,dip2px(activity,8),0,dip2px(activity,8));
                    tv.setTypeface(workmtypeface);
                    tv.setLayoutParams(rllp);
                    tv.setText(nrs[side]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    if(side==0){
                        tv.setTag(qiv+1);
                    }
                    tv.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                    view.addView(tv);
                    size.add(new CGRect(px20,(int)((qiv/2)*(w+margin))+oc,w,w,tv));
                }
                rllp = new RelativeLayout.LayoutParams(w+dip2px(this,22),w);
                rllp.setMargins((int)(fw*2-w/2),(int)((qiv/2)*(w+margin))+oc,0,0);
                if(nrs[1-side].contains(".jpg")){
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    imageButton.setLayoutParams(rllp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(nrs[1-side], imageButton, options, null);
                    imageButton.setTag(qiv+1+1);
                    view.addView(imageButton);
                    size.add(new CGRect(fw*2-w/2,(int)((qiv/2)*(w+margin))+oc,w,w,imageButton));
                }else{
                    rllp.setMargins((int)(fw*2),(int)((qiv/2)*(w+margin)+(w-px20)/2)+oc,0,0);
                    rllp.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView tv=new TextView(activity);
                    tv.setPadding(0,dip2px(activity,8),0,dip2px(activity,8));
                    tv.setTypeface(workmtypeface);
                    tv.setText(nrs[1-side]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(rllp);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    if(side==0){
                        tv.setTag(qiv+1+1);
                    }
                    else{
                        tv.setTag(qiv+1+1);
                    }
                    size.add(new CGRect(fw*2,(int)((qiv/2)*(w+margin))+oc,w,w,tv));
                    view.addView(tv);
                    tv.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                }
                qiv+=2;
            }
            // Frames are added left then right for each row, so index 2k is row k's left item and
            // 2k+1 its right one. The board is added after the items, so it lies over them at full
            // size.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(layoutParams);
            lineBoard.setBtnsFrame(size);
            view.addView(lineBoard);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllp.setMargins(0,0,dip2px(activity,10),dip2px(activity,5));
            ImageButton btnClear = new ImageButton(activity);
            btnClear.setBackgroundColor(Color.TRANSPARENT);
            btnClear.setPadding(dip2px(activity,-5),dip2px(activity,-5),dip2px(activity,-5),dip2px(activity,-5));;
            btnClear.setLayoutParams(rllp);
            btnClear.setImageResource(R.mipmap.rubber);
            // Added after the board so the eraser sits on top and gets the click.
            view.addView(btnClear);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lineBoard.clear();
                }
            });
            for(ImageButton imageButton:arr){
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu79(){//朗读
        try {
            org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
            genduAllView89AddView(quetion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up free read-along. options is "☆"-separated entries, each "title★soundUrl"; an entry
     * without "★" throws and stops setup.
     */
    public void genduAllView89AddView(org.json.JSONObject quetion) {
        //自由跟读组件
        try {
            // The six liaison lists are recreated together and stay parallel: index i holds option
            // i's title, sound, time, star and two paths.
            liaisonNumer=0;
            liaisontitles=new ArrayList<>();
            liaisonSoundsUrl=new ArrayList<>();
            liaisonSoundsTimes=new ArrayList<>();
            liaisonSoundsStar=new ArrayList<>();
            liaisonUploadSrc=new ArrayList<>();
            liaisonPlaySoundsSrc=new ArrayList<>();
            int typeid = quetion.getJSONObject("questionType").getInt("id");
            ScrollView qtvscr = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education.pad"));
            ScrollView qivll = (ScrollView) findViewById(getResources().getIdentifier("qiv" + typeid + "ll", "id", "com.tt.education.pad"));
            ScrollView qivyll = (ScrollView) findViewById(getResources().getIdentifier("qivy" + typeid + "ll", "id", "com.tt.education.pad"));
            String contentstr=quetion.getString("options");
            String[] content=contentstr.split("☆");
            if(content.length>0) {
                // Options are shown four per row across at most four rows (lltno0 to lltno3).
                // Example: 5 options give od = 1, so rows 0 and 1 are shown and rows 2 and 3
                // hidden.
                int od = (content.length - 1) / 4;
                for (int i = 0; i < 4; i++) {
                    LinearLayout lltno = (LinearLayout) qtvscr.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
                    if (i <= od) {
                        lltno.setVisibility(View.VISIBLE);
                    } else {
                        lltno.setVisibility(View.GONE);
                    }
                }
            }
            TextView qtvduiren=(TextView)qivll.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.tt.education.pad"));
            // Math.ceil(0) is 0, so this sets the view's width to zero.
            qtvduiren.setWidth((int)Math.ceil(0));
            for(int i = 0; i < content.length; i++) {
                String[] tpmStrs=content[i].split("★");
                liaisonSoundsUrl.add(tpmStrs[1]);
                liaisontitles.add(tpmStrs[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                // Option slots are found by index; this needs a rlt_chooseno/chooseno/chooseno…pen
                // view for each i.
                RelativeLayout rlt_choose = (RelativeLayout) qtvscr.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
                rlt_choose.setVisibility(View.VISIBLE);
                TextView chooseno = (TextView) qtvscr.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                ImageView chooseno_pen = (ImageView) qtvscr.findViewById(getResources().getIdentifier("chooseno" + i+"pen", "id", "com.tt.education.pad"));
                chooseno_pen.setVisibility(View.GONE);
                // The first option starts selected: red background, pen shown, its title displayed
                // and its sound played.
                if(i==0){
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);
                    TextView qtv=(TextView)qivll.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
                    qtv.setTypeface(workmtypeface);
                    if(tpmStrs[0].indexOf("◎")==-1) {
                        qtv.setText(tpmStrs[0]);
                    }else{
                        // Text between "◎" markers turns red: odd split pieces are wrapped in font
                        // tags. Example: "a◎b◎c" becomes "a<font color='#FF0000'>b</font>c".
                        String[] tmpso=tpmStrs[0].split("◎");
                        String strqtv="";
                        for(int di=0;di<tmpso.length;di++){
                            if(di%2==1){
                                strqtv+="<font color='#FF0000'>"+tmpso[di]+"</font>";
                            }
                            else{
                                strqtv+=tmpso[di];
                            }
                        }
                        qtv.setText(Html.fromHtml(strqtv));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    LinearLayout lltduino0 = (LinearLayout) qivll.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad"));
                    lltduino0.setVisibility(View.GONE);

                    // Remembers the selected option's views so the next selection can reset them.
                    lastTextView = chooseno;
                    lastImageView=chooseno_pen;

                    // The playback views are bound before playSounds so that progress and the play
                    // icon update on this question's layout.
                    nowPlaySeekBar=(SeekBar)qivyll.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education.pad"));;
                    nowPlaySeekBarTime=(TextView)qivyll.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education.pad"));;
                    nowPlayqib = (ImageView) qivyll.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education.pad"));
                    // soundsUrl must be set before playSounds(null), which is called with no
                    // explicit source.
                    soundsUrl=tpmStrs[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu80(){//判断对错
        try {
            org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!quetion.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String wordTitle = quetion.getString("wordTitle");
            qtvTitleAdd(wordTitle, qtv80);
            panduanAddView(true80, false80);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
