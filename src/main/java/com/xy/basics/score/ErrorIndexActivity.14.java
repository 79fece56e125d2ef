package com.xy.basics.score;

import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.xy.basics.workjichu.GestureViewListener;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the questions held in the questions array, and handles taps on item numbers, choices,
 * colours, sounds and exit. The questionType id of each question decides which views are used.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener{
    private PaintView qpv29;
    private PaintView qpv47;
    //当前匹配到的第几个声音
    private int liaisonNumer;
    //题目类型间的连单词句子的标题
    private List<String> liaisontitles;
    //题目的连单词的声音
    private List<String> liaisonSoundsUrl;
    //连单词句子后面跟着的回答的声音
    private List<String> liaisonPlaySoundsSrc;
    //记录鼠标点中的是第几个连单词句子的数字的控件
    private TextView lastTextView;

    private ImageView lastImageView;
    //存储判断题对错选项的控件
    private ImageView true106;
    private ImageView true107;
    private ImageView false106;
    private ImageView false107;

    //存储多选键,五选一,选词,A,B,C,D,E,F的供选择的选项的多个字符串,表示多个选项
    private List<String> mostTextAnswerChoose;
    //存储一个多选键,或者五选一,选词里面的文字,比如5选一,4选一,3选一的值
    private List<String> mostTextAnswer;
    //五选一等的长文的 文字
    private List<String> mostTextTexts;

    //播放视频的控件
    private CommonVideoView videoView;
    //用于答案录音的文件
    private File recordFile;
    //进行录音的mediaRecorder
    private MediaRecorder mediaRecorder;
    //播放自己录音的按钮
    private ImageButton playMySoundsBtn;
    //播放题目声音的按钮
    private ImageButton playTrueSounds;

    //选择题的选项
    private String[] ansOpt;
    //选择题的选择的选项
    private String selected;
    private int questionIndex;
    //存储所有的题目
    private JSONArray questions;
    //当前题目声音的地址
    private String soundsUrl;
    //自己录音的文件地址
    private String pcmPath;

    /**
     * Kept so the click listeners can reach the activity.
     */
    ErrorIndexActivity activity = this;

    //非填空题里面的一个题设置照片选项
    public void addPhotoOption(LinearLayout ll,LinearLayout ol,String[] options){
        //先清空layout,然后再添加
        ll.removeAllViews();
        ol.removeAllViews();
        for (int j = 0; j < options.length; j++) {
            String content = options[j];
            ImageView imageView = new ImageView(activity);
            // Weight 1 gives each picture an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            imageView.setPadding(6,6,6,6);
            imageView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(content,imageView,activity.options,null);
            ll.addView(imageView);

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(llp);
            iv.setImageResource(R.mipmap.homework_check_basics);
            // Each check image is tagged with the option letter at the same index. ansOpt needs at
            // least options.length entries.
            iv.setTag(ansOpt[j]);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is ol, which holds only these check images, so all of them are
                    // reset before the tapped one is checked.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for(int j=0;j<parent.getChildCount();j++){
                        ((ImageView)parent.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView)v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            ol.addView(iv);
        }
    }

    public void selectColor(View v){
    	try{
    	    String color = "orange";
    	    Button btn = (Button)v;
    	    // Button tags "2" to "5" pick a colour, and any other tag falls back to orange.
    	    switch(btn.getTag().toString()){
    	    case "5":
    	        color = "purple";
    	        break;
    	    case "4":
    	        color = "green";
    	        break;
    	    case "3":
    	        color = "yellow";
    	        break;
    	    case "2":
    	        color = "blue";
    	        break;
    	    default:
    	        color = "orange";
    	    }
			// The five colour slots use ids qig801 to qig805 and qtv831 to qtv835. Each TextView
			// tag holds a colour name, and the matching slot gets the "book"+colour image.
			for(int i=1;i<=5;i++){
				int igId= getResources().getIdentifier("qig"+(800+i),"id", getPackageName());
				int tagId = getResources().getIdentifier("qtv"+(830+i),"id", getPackageName());
				ImageView igv = (ImageView) findViewById(igId);
				TextView tv = (TextView) findViewById(tagId);
				if(tv.getTag().toString().equals(color)){
					igv.setImageResource(getResources().getIdentifier("book"+color,"mipmap", getPackageName()));
				}else{
					igv.setImageResource(getResources().getIdentifier("book","mipmap", getPackageName()));
				}
			}
			// The colour name itself becomes the chosen answer.
			selected = color;
    	}catch(Exception e){
		    e.printStackTrace();
	    }
    }

    public void playMySoundsFunction(View v) {
        try{
            // A null or blank recording path plays nothing.
            if(pcmPath != null && !pcmPath.trim().equals("")){
                playSound(pcmPath);
            }
        }catch (Exception e) {
                Log.e("tttx", e.getMessage());
        }
    }
	
	public void playSounds(View v) {
	    try{
	        playSound(soundsUrl);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	}

    public void playTrueSounds(View v){
        try{
            playSound(soundsUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

	/**
	 * qIndex must be a valid index into questions. Any failure is only printed.
	 */
	public void updataSoundsUrl(int qIndex){
	    try{
	        //从本地和网络获取可以播放的题目声音的链接地址
            JSONObject Jobj = questions.getJSONObject(qIndex);
	        String st = Jobj.getJSONObject("soundTitle").getString("oss");
            String[] sts = st.split("/");
            // The local copy is named "q" + qIndex + the last path segment of oss. For example,
            // qIndex 3 with oss "a/b/x.mp3" gives ".../zuoyebao/questionsounds/q3x.mp3".
            soundsUrl = Environment.getExternalStorageDirectory() + "/zuoyebao/questionsounds/q" + qIndex + (sts[sts.length-1] == null?qIndex:sts[sts.length-1]);

            File file = new File(soundsUrl);
            // If there is no local copy, the remote oss address is played instead.
            if(!file.exists()){
                soundsUrl = Jobj.getJSONObject("soundTitle").getString("oss");
            }
            // Type 96 does not autoplay its sound when the question changes.
            if(Jobj.getJSONObject("questionType").getInt("id") != 96){
                playSounds(null);
            }
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	}
	
	public void playSoundsByIndex(View obj) {
	    try{
	        // The button tag is the 0-based index into the liaison and mostText lists, and every
	        // list lookup below uses it.
	        liaisonNumer = Integer.parseInt(((TextView)obj).getTag().toString());
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            int qtType = jsonObject.getJSONObject("questionType").getInt("id");
            ScrollView sv;
            switch(qtType){
                case 79:
                case 85:
                case 89:
                case 90:
                    // Views are found by resource name, so the layout must define ids such as
                    // "qiv<type>ll" and "qtv<type>scr" for each type handled here.
                    sv =  (ScrollView) findViewById(getResources().getIdentifier("qiv"+qtType+"ll","id", "com.xy.basics"));
                    // The button tapped before is put back to blue if its item already has an
                    // answer sound, or plain if not. The new button is marked red further down.
                    if(lastTextView != null){
                        int k = Integer.parseInt(lastTextView.getTag().toString());
                        if(liaisonPlaySoundsSrc.get(k) != null && !liaisonPlaySoundsSrc.get(k).trim().equals("")){
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }else{
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        }
                    }
                    lastTextView = (TextView)obj;
                    if(qtType != 0){
                        ScrollView lsv =  (ScrollView) findViewById(getResources().getIdentifier("qtv"+qtType+"scr","id", "com.xy.basics"));
                        TextView qTv = (TextView) sv.findViewById(getResources().getIdentifier("qtv","id", "com.xy.basics"));
                        //标题中没有◎时直接显示,否则把◎之间的文字标红
                        if(liaisontitles.get(liaisonNumer).indexOf("◎") == -1){
                            qTv.setText(liaisontitles.get(liaisonNumer));
                        }else{
                            // Text between ◎ marks lands at the odd indexes after the split. For
                            // example, "I ◎like◎ it" gives ["I ", "like", " it"], and only "like"
                            // turns red.
                            String[] as = liaisontitles.get(liaisonNumer).split("◎");
                            String s = "";
                            for(int i=0;i<as.length;i++){
                                if (i % 2 == 1) {
                                    s += "<font color='#FF0000'>"+as[i]+"</font>";
                                }else{
                                    s += as[i];
                                }
                            }
                            qTv.setText(Html.fromHtml(s));
                        }
                        qTv.setTypeface(workmtypeface);
                        qTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qTv.setVisibility(View.VISIBLE);
                        LinearLayout inlineKb = (LinearLayout) sv.findViewById(getResources().getIdentifier("qtvlltduino0","id", "com.xy.basics"));
                        inlineKb.setVisibility(View.GONE);

                        // lastImageView must already hold a pen marker before the first tap here,
                        // since it is hidden without a check.
                        lastImageView.setVisibility(View.GONE);
                        // The pen marker id is built from the button tag, so the layout needs
                        // "chooseno<n>pen" for every item number.
                        ImageView ig = (ImageView)lsv.findViewById(getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen","id", "com.xy.basics"));
                        ig.setVisibility(View.VISIBLE);
                        lastImageView = ig;
                    }
                    obj.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    try{
                        String wtag = jsonObject.getString("answerWavName");
                        // answerWavName holds entries split by ☆, each "number★path" with a
                        // 1-based item number. For example, "1★a.pcm☆2★b.pcm" with liaisonNumer 1
                        // gives pcmPath "b.pcm". If several entries match, the last one wins.
                        String[] questionTitleId = wtag.split("☆");
                        // Reset before the loop so an item with no entry keeps no path or smile
                        // icon from the previous item.
                        pcmPath = null;
                        playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile2);
                        for(String str:questionTitleId){
                            String[] strings = str.split("★");
                            if(strings[0]!=null && strings[0].equals((liaisonNumer+1)+"")){
                                playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile_basics);
                                pcmPath = strings[1];
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // soundsUrl is kept so that playSounds and playTrueSounds replay this item's
                    // sound later.
                    soundsUrl = liaisonSoundsUrl.get(liaisonNumer);

                    playSound(soundsUrl);
                    break;
                case 99:
                    if(lastTextView != null){
                        int k = Integer.parseInt(lastTextView.getTag().toString());
                        if(mostTextAnswer.get(k)!=null && !mostTextAnswer.get(k).trim().equals("")){
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }else{
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        }
                    }
                    lastTextView = (TextView)obj;

                    final ScrollView scrollview = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtType + "scr", "id", "com.xy.basics"));
                    TextView text = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv" + qtType, "id", "com.xy.basics"));
                    text.setText(mostTextTexts.get(liaisonNumer));
                    text.setTypeface(workmtypeface);
                    text.setVisibility(View.VISIBLE);
                    text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

                    // Choices are split by ★ and shown in the fixed slots qtv_0 to qtv_5. Slots
                    // past the choice count are hidden, and choices after the sixth are never
                    // shown.
                    String[] chooses = mostTextAnswerChoose.get(liaisonNumer).split("★");
                    final int finallyLength = chooses.length;
                    for(int i=0;i<6;i++){
                        if(i < chooses.length){
                            String choo = chooses[i];
                            RelativeLayout relativeLayout = (RelativeLayout) scrollview.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.xy.basics"));
                            relativeLayout.setVisibility(View.VISIBLE);
                            // A slot is orange when the stored answer equals its option letter
                            // ansOpt[i]. ansOpt needs at least as many entries as there are shown
                            // choices.
                            if(mostTextAnswer.get(liaisonNumer)!=null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i])){
                                relativeLayout.setBackgroundResource(R.drawable.round_basics_work_orange);
                            }else{
                                relativeLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
                            }
                            relativeLayout.setTag(ansOpt[i]);

                            TextView textInfo = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.xy.basics"));
                            textInfo.setText(choo);
                            textInfo.setTextColor(Color.BLACK);
                            textInfo.setTypeface(workmtypeface);

                            TextView textInfoTag = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.xy.basics"));
                            textInfoTag.setTextColor(Color.BLACK);
                            textInfoTag.setTypeface(workmtypeface);
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the slots in use for this item are reset to grey, then
                                    // the tapped one turns orange.
                                    for(int j=0;j<finallyLength;j++){
                                        RelativeLayout relativeLayout = (RelativeLayout) scrollview.findViewById(getResources().getIdentifier("qtv_" + j, "id", "com.xy.basics"));
                                        relativeLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
                                        TextView textInfo = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + j + "_info", "id", "com.xy.basics"));
                                        textInfo.setTextColor(Color.BLACK);
                                        textInfo.setTypeface(workmtypeface);
                                        TextView textInfoTag = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.xy.basics"));
                                        textInfoTag.setTextColor(Color.BLACK);
                                        textInfoTag.setTypeface(workmtypeface);
                                    }
                                    RelativeLayout relati = (RelativeLayout) v;
                                    relati.setBackgroundResource(R.drawable.round_basics_work_orange);
                                    // liaisonNumer is read when the tap happens, so the answer is
                                    // stored for whichever item is current at that moment.
                                    mostTextAnswer.set(liaisonNumer,v.getTag().toString());
                                }
                            });
                        }else{
                            RelativeLayout relativeLayout = (RelativeLayout) scrollview.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.xy.basics"));
                            relativeLayout.setVisibility(View.GONE);
                        }
                        // This runs once per slot, and the tapped number button ends up red.
                        obj.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    }
                    break;
                case 107:
                case 106:
                    if(lastTextView != null){
                        int k = Integer.parseInt(lastTextView.getTag().toString());
                        if(mostTextAnswer.get(k)!=null && !mostTextAnswer.get(k).trim().equals("")){
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }else{
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        }
                    }
                    lastTextView = (TextView)obj;

                    if(qtType == 107){
                        TextView textInfo = (TextView) findViewById(getResources().getIdentifier("qtv" + 107, "id", "com.xy.basics"));
                        textInfo.setText(mostTextTexts.get(liaisonNumer));
                        ScrollView sp = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtType + "scr", "id", "com.xy.basics"));
                        lastImageView.setVisibility(View.GONE);
                        ImageView ig = (ImageView) sp.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.xy.basics"));
                        ig.setVisibility(View.VISIBLE);
                        lastImageView = ig;
                        true107.setImageResource(R.mipmap.rightunchoose);
                        false107.setImageResource(R.mipmap.wrongunchoose);
                        // For judgement items, "A" marks the true image and "B" the false one. Any
                        // other stored value leaves both unchosen.
                        if(mostTextAnswer.get(liaisonNumer)!=null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                            if(mostTextAnswer.get(liaisonNumer).equals("A")){
                                true107.setImageResource(R.mipmap.rightchoose);
                                false107.setImageResource(R.mipmap.wrongunchoose);
                            }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                                true107.setImageResource(R.mipmap.rightunchoose);
                                false107.setImageResource(R.mipmap.wrongchoose);
                            }
                        }
                    }else if(qtType == 106){
                        TextView textInfo = (TextView) findViewById(getResources().getIdentifier("qtv" + 106, "id", "com.xy.basics"));
                        textInfo.setText(mostTextTexts.get(liaisonNumer));
                        ScrollView sp = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtType + "scr", "id", "com.xy.basics"));
                        lastImageView.setVisibility(View.GONE);
                        ImageView ig = (ImageView) sp.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.xy.basics"));
                        ig.setVisibility(View.VISIBLE);
                        lastImageView = ig;
                        true106.setImageResource(R.mipmap.rightunchoose);
                        false106.setImageResource(R.mipmap.wrongunchoose);
                        if(mostTextAnswer.get(liaisonNumer)!=null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                            if(mostTextAnswer.get(liaisonNumer).equals("A")){
                                true106.setImageResource(R.mipmap.rightchoose);
                                false106.setImageResource(R.mipmap.wrongunchoose);
                            }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                                true106.setImageResource(R.mipmap.rightunchoose);
                                false106.setImageResource(R.mipmap.wrongchoose);
                            }
                        }
                    }
                    obj.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    break;
            }
	    }catch(Exception e){
		    e.printStackTrace();
	    }
	}
	
	
	public void clearPaintView(View v){
	    qpv29.clear();
	    qpv47.clear();
	}
	
	public String arrange(String cn) {
		// Lowercases the text and turns each listed ASCII or full-width punctuation character into
		// a space.
		cn = cn.toLowerCase().replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", " ");
		// Each pair of spaces becomes one in a single pass, so a run of four spaces ends up as
		// two.
		cn = cn.replaceAll("  ", " ");
		return cn;
	}

    private Dialog mDialog;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first press is handled, so holding the key does not open more than one dialog.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView textViewTrue = (TextView) view.findViewById(R.id.true_work_exit);
                TextView textViewFalse = (TextView) view.findViewById(R.id.false_work_exit);
                textViewTrue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        activity.finish();
                    }
                });
                textViewFalse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.setContentView(view);
                mDialog.show();
                // The dialog can also be closed by the back key or by touching outside it, which
                // has the same effect as choosing not to exit.
                mDialog.setCancelable(true);
            } catch (Exception ef) {
                ef.printStackTrace();
            }
            //拦截返回键,改为弹出退出确认框
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View views = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView textViewTrue = (TextView) views.findViewById(R.id.true_work_exit);
            TextView textViewFalse = (TextView) views.findViewById(R.id.false_work_exit);
            textViewTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    activity.finish();
                }
            });
            textViewFalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(views);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception ef) {
            ef.printStackTrace();
        }
    }
    //停止录音
        private void stopRecording() {
            try{
                if (mediaRecorder != null) {
                    // stop comes before release, and the field is cleared afterwards, so a second
                    // call skips this block.
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    if (recordFile.exists()) {
                        // The recording is played from the .amr file that sits next to pcmPath.
                        // pcmPath must be set whenever recordFile exists.
                        playSound(pcmPath.replace(".pcm", ".amr"));
                    }
                }
                // The video is paused even when no recording was running.
                videoView.pause();
            }catch(Exception e){
                e.printStackTrace();
            }

        }
}
