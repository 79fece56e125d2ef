package com.xy.basics.workjichu;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Shows each question type of a basics exercise and grades the line-matching ones. questionIndex
 * selects the current entry of questions, and wrong answers are appended to errorQuestions.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener  {

    private WorkBasicsActivity activity;

    private JSONArray questions, errorQuestions;
    private int questionIndex, continuousCorrect, tabIndex,  screenWidth;

    private CommonVideoView videoView;
    private ImageButton recordBtn, recordWithoutSpeechBtn;

    private RelativeLayout basics_view_last_77,  basics_view_last_108, basics_view_last_109,
            question_view_7, question_view_9, qll8;
    private TextView qtv4;
    private LinearLayout qll5, qll6, qll21,  oll5, oll6, oll21;
    private ImageView lingdang_iv, qiv3, qiv20, qiv21;

    private String selected, soundsUrl;
    private String[] ansOpt;

    /**
     *连连翻
     */
    private void lianxianfan() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int questionTypeId = question.getJSONObject("questionType").getInt("id");
            RelativeLayout view_last = basics_view_last_77;

            if(questionTypeId==109){
                view_last = basics_view_last_109;
            }else if(questionTypeId==108){
                view_last = basics_view_last_108;
            }

            // The pair count is the number of ☆-separated entries. For example, "a★b☆c★d" gives 2.
            int pairsCount = question.getString("lineOptions").split("☆").length;

            //获取连线面板
            LineBoard lineBoard = null;
            for(int i=0; i< view_last.getChildCount(); i++){
                if(view_last.getChildAt(i) instanceof LineBoard){
                    lineBoard = (LineBoard) view_last.getChildAt(i);
                    break;
                }
            }

            // A board with fewer lines than answer pairs counts as wrong, and nothing else is
            // checked.
            if(lineBoard.getLine().size()<pairsCount){//判断没有完成属于错误
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));//未进行题目
                return;
            }

            //替换题目指定答案
            List<Point[]> errorLine = new ArrayList<>();
            String wordAnswer = question.getString("wordAnswer");
            List<String[]> wordOptions = new ArrayList<>();
            for(Point[] ps : lineBoard.getLine()){

                List<CGRect>  btnsFrame = lineBoard.getBtnsFrame();

                View view1 = null, view2 = null;

                // Because of the else-if, a frame holding both endpoints only sets view1. A line
                // with an endpoint outside every frame leaves a view null, so it is left out of
                // both errorLine and wordOptions.
                for(int i=0;i<btnsFrame.size();i++){
                    CGRect rect = btnsFrame.get(i);
                    if(rect.has(ps[0])){
                        view1 = rect.view;
                    }else if(rect.has(ps[1])){
                        view2 = rect.view;
                    }
                }

                if(view1!=null&&view2!=null){
                    String tag1 = view1.getTag().toString();
                    String tag2 = view2.getTag().toString();

                    // A pair counts as correct when tag1+tag2 or tag2+tag1 appears anywhere in
                    // wordAnswer.
                    if(!wordAnswer.contains(tag1+tag2)&&!wordAnswer.contains(tag2+tag1)){
                        errorLine.add(ps);
                    }
                    wordOptions.add(new String[]{tag1, tag2});
                }
            }

            if(wordAnswer.split("☆").length>0){
                wordAnswer += "☆";
                for(String[] w : wordOptions){
                    wordAnswer = wordAnswer.replace(w[0]+w[1]+"☆","").replace(w[1]+w[0]+"☆","");
                }

                // An empty remainder means every answer pair was drawn. Any leftover text means at
                // least one pair is missing, so the question goes to errorQuestions.
                if(wordAnswer.equals("")){
                    questions.getJSONObject(questionIndex).put("star",3);
                }else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            //多单词连线或错误情况
            List<View> views = new ArrayList<>();
            // This second pass runs after the star or error marking above. A view that is touched
            // by two different lines means a word was linked twice, so the answer is wrong and
            // grading stops here.
            for(Point[] ps : lineBoard.getLine()){

                List<CGRect>  btnsFrame = lineBoard.getBtnsFrame();

                for(int i=0;i<btnsFrame.size();i++){
                    CGRect rect = btnsFrame.get(i);
                    if(rect.has(ps[0])||rect.has(ps[1])){
                        int index = views.indexOf(rect.view);
                        if(index!=-1){

                            continuousCorrect=0;
                            lineBoard.drawWrrorLine(errorLine);
                            // The 500 ms delay lets the error lines drawn just before show on
                            // screen before the oops animation.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);

                            //错题停止作答
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        views.add(rect.view);
                    }
                }
            }

            if(errorLine.size()>0){
                lineBoard.drawWrrorLine(errorLine);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }else {
                guliAnimation("good");
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu1() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            // The layout is set after playback starts. Only this type and the picture-based
            // recording types show recordBtn.
            videoViewLayoutParams1();
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This is the larger video frame, flush with the top. At 360×307 it keeps the same aspect
     * ratio as the 300×256 frame.
     */
    public void videoViewLayoutParams1() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = dip2px(activity, 360);
        layoutParams.height = dip2px(activity, 307);

        layoutParams.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(layoutParams);
        videoView.setVisibility(View.VISIBLE);
    }

    public void timu2() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu3() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("photoTitle")!=null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv3, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu4() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);

            String text = question.getString("wordTitle");

            if(text.length()<=10){
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 14));
            }else if(text.length()>lengthWithoutPunctuation(text)){
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 14));
            }else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 14));
            }

            qtv4.setText(text);
            qtv4.setTextColor(Color.BLACK);

            if(question.getString("subName").indexOf("（字母声）")!=-1){
                // INVISIBLE keeps the bell's space in the layout for subjects marked （字母声）, while
                // GONE removes that space.
                lingdang_iv.setVisibility(View.INVISIBLE);
            }else {
                lingdang_iv.setVisibility(View.GONE);
            }

            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu5() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            String[] options = question.getString("options").split("☆");
            addWordOption(qll5, oll5, options);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This takes a View so it has the shape of a click handler. The calls in this class pass null
     * and rely on soundsUrl being set first.
     */
    public void playSounds(View view) {
        try{
            playSound(soundsUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both rows: one text cell per option above, and one check image below. Both rows are
     * cleared first, so earlier options never remain.
     */
    public void addWordOption(LinearLayout optionBox, LinearLayout optionBoxAns, String[] options) {
        optionBox.removeAllViews();
        optionBoxAns.removeAllViews();

        for (int i=0;i<options.length;i++){

            String optionTxt = options[i];

            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            textView.setTypeface(workmtypeface);
            textView.setLayoutParams(layoutParams);
            textView.setText(optionTxt);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

            optionBox.addView(textView);

            LinearLayout.LayoutParams layoutParamsAns = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(layoutParamsAns);
            imageView.setImageResource(R.mipmap.homework_check_basics);
            // Option i takes its answer value from ansOpt[i]. ansOpt therefore needs at least as
            // many entries as options, or the loop stops with an exception that the caller
            // catches.
            imageView.setTag(ansOpt[i]);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This gives single selection: every sibling is cast to ImageView and
                    // unchecked, so optionBoxAns must hold only these ImageViews.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for(int j=0; j<parent.getChildCount();j++){
                        ImageView button = (ImageView)parent.getChildAt(j);
                        button.setImageResource(R.mipmap.homework_check_basics);
                    }

                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    // selected holds the ansOpt value of the last tapped option, not the option
                    // text.
                    selected = v.getTag().toString();
                }
            });

            optionBoxAns.addView(imageView);
        }
    }

    public void timu6() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if(question.get("photoTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            String[] options = question.getString("options").split("☆");
            addPhotoOption(qll6, oll6, options);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addPhotoOption(LinearLayout optionBox, LinearLayout optionBoxAns, String[] options) {
        optionBox.removeAllViews();
        optionBoxAns.removeAllViews();

        for (int i=0;i<options.length;i++){

            String optionVolText = options[i];

            ImageView  imageView = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            imageView.setPadding(6,6,6,6);
            imageView.setLayoutParams(layoutParams);

            ImageLoader.getInstance().displayImage(optionVolText,imageView, activity.options, null);
            optionBox.addView(imageView);

            LinearLayout.LayoutParams layoutParamsAns = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            ImageView imageView2 = new ImageView(activity);
            imageView2.setLayoutParams(layoutParamsAns);
            imageView2.setImageResource(R.mipmap.homework_check_basics);
            // This uses the same answer indexing and single-selection rule as in addWordOption.
            imageView2.setTag(ansOpt[i]);

            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for(int j=0; j<parent.getChildCount();j++){
                        ImageView button = (ImageView)parent.getChildAt(j);
                        button.setImageResource(R.mipmap.homework_check_basics);
                    }

                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });

            optionBoxAns.addView(imageView2);
        }
    }

    public void timu7() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            question_view_7.removeAllViews();

            String[] imageOptions = question.getString("lineOptions").split("☆");

            //列数
            int columns = imageOptions.length>4? imageOptions.length : 4;
            // There are at least 4 columns. For example, with screenWidth 1080 and 3 options,
            // imageW = 1080/4 - 20 = 250.
            int imageW = screenWidth /columns - 20;
            List<CGRect>  btnsFrame = new ArrayList<>();

            int tag2=0;
            final List<ImageButton> imageButtons = new ArrayList<>();
            for (int j=0; j<imageOptions.length;j++){

                String imageSoundTxt = imageOptions[j];
                String[] imageSound = imageSoundTxt.split("★");
                float btnI2=1;
                // Integer division happens before the float conversion. With two items per row,
                // the picture circle is centred at 2/3 of the width: 1060/3 = 353, so the centre
                // is at 706. With a sound button it uses quarters instead: 1060/4 = 265, so the
                // centre is at 795.
                float j_2 = (screenWidth -20)/3;
                if(imageSound.length==3){
                    btnI2=2;
                    j_2 = (screenWidth -20)/4;
                    //声音按钮
                    final ImageButton button = new ImageButton(activity);

                    button.setBackgroundColor(0);
                    button.setTag(imageSound[2]);
                    button.setImageResource(R.mipmap.exercise_listen_basics);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });

                    RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(imageW,imageW);
                    layoutParams.setMargins(0, (int) ((imageW+20)*(tag2/2)), 0,0);
                    question_view_7.addView(button);
                    imageButtons.add(button);
                }
                //单词
                RelativeLayout.LayoutParams btnWordParams=new RelativeLayout.LayoutParams(imageW,imageW);
                btnWordParams.setMargins(imageW+20, (int) ((imageW+20)*(tag2/2)), 0,0);
                TextView btnWordCircle = new TextView(activity);
                btnWordCircle.setLayoutParams(btnWordParams);
                btnWordCircle.setText(imageSound[0]);
                btnWordCircle.setTextColor(Color.BLACK);
                btnWordCircle.setTypeface(mtypeface);
                btnWordCircle.setGravity(Gravity.CENTER);
                btnWordCircle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,18));
                // tag2 goes up twice per option, so word circles get odd tags (1, 3, 5…) and
                // picture circles get even ones. Before the first increment, tag2/2 equals the row
                // index j.
                btnWordCircle.setTag(++tag2);
                btnWordCircle.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(btnWordCircle);
                // The frame has to match the view's margins, because LineBoard hit-tests the
                // stored frames and not the views.
                CGRect btnWordFrame = new CGRect(imageW+20, (int) (((tag2-1)/2)*(imageW+20.0)),imageW, imageW,btnWordCircle);
                btnsFrame.add(btnWordFrame);

                RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(imageW,imageW);

                layoutParams.setMargins((int) (btnI2*j_2+j_2-imageW/2), (int) ((tag2/2)*(imageW+20.0)), 0,0);
                TextView btnImageCircle = new TextView(activity);
                btnImageCircle.setText(imageSound[1]);
                btnImageCircle.setGravity(Gravity.CENTER);
                btnImageCircle.setLayoutParams(layoutParams);
                btnImageCircle.setTextColor(Color.BLACK);
                btnImageCircle.setTypeface(mtypeface);
                btnImageCircle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,18));
                btnImageCircle.setTag(++tag2);
                btnImageCircle.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(btnImageCircle);

                CGRect btnImageFrame = new CGRect((btnI2*j_2+j_2)-imageW/2, (int) ((tag2/2)*(imageW+20.0)),imageW, imageW,btnImageCircle);
                btnsFrame.add(btnImageFrame);
            }

            //连线面板
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_7.addView(lineBoard);
            //清除按钮

            RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            final ImageButton button = new ImageButton(activity);
            button.setBackgroundColor(0);
            button.setLayoutParams(rightLayoutParams);
            button.setImageResource(R.mipmap.rubber);
            question_view_7.addView(button);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            //前置声音按钮
            for(ImageButton imageButton:imageButtons){
                imageButton.bringToFront();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu8() {

        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            qll8.removeAllViews();

            tabIndex = 0;

            JSONArray photos = question.getJSONArray("photos");
            JSONArray videos = question.getJSONArray("videos");

            // Photos and videos are parallel arrays. Nothing is built unless they have the same,
            // non-zero length.
            if(photos.length()==videos.length()&&photos.length()>0){

                int questionsLength = videos.length()<3? 3 : videos.length();

                // At least 3 slots are used. For example, with 2 videos and screenWidth 1080,
                // imageW = 1080/(3*2+2) = 135.
                int imageW  = screenWidth/(questionsLength*2+2);
                //画图片
                for(int i=0; i<photos.length(); i++){

                    RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(imageW,imageW);
                    layoutParams.setMargins((imageW+dip2px(activity,30))*i, 0, 0,0);

                    final ImageButton imageView = new ImageButton(activity);
                    int padding = dip2px(activity,2);
                    imageView.setPadding(padding,padding,padding,padding);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    if(i==0){
                        imageView.setBackgroundResource(R.drawable.border_orange);
                    }else {
                        imageView.setBackgroundResource(R.drawable.border_orange1);
                    }

                    // The tag is "index☆url". The click handler plays only the part after the
                    // first ☆.
                    imageView.setTag(i+"☆"+videos.getJSONObject(i).getString("oss"));

                    final String image = photos.getJSONObject(i).getString("oss");

                    ImageLoader.getInstance().displayImage(image,imageView, options, null);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] tag= v.getTag().toString().split("☆");
                            videoView.start(tag[1]);

                            // Every child of qll8 is reset to the unselected border before the
                            // tapped one is highlighted. This keeps exactly one item marked.
                            for(int j=0; j<qll8.getChildCount();j++){
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });

                    // The first item starts out highlighted, and its video plays straight away.
                    if(i==0){
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(imageView);
                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This is the smaller video frame, pushed down 45dp, and is used with the thumbnail row in
     * timu8.
     */
    public void videoViewLayoutParams2() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = dip2px(activity, 300);
        layoutParams.height = dip2px(activity, 256);

        layoutParams.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(layoutParams);
        videoView.setVisibility(View.VISIBLE);
    }

    public void timu9() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            String[] options = question.getString("options").split("☆");

            int q=0;
            for (String optionTxt:options){
                // Each option must be "text★value". With fewer than two parts, the rest of the
                // setup is abandoned.
                String[] option = optionTxt.split("★");

                //答案
                int qtvId = getResources().getIdentifier("qtv"+(830+q+1),"id", getPackageName());

                if(question_view_9.findViewById(qtvId)!=null){
                    TextView qtv = question_view_9.findViewById(qtvId);

                    qtv.setText(option[0]);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTypeface(mtypeface);
                    qtv.setTag(option[1]);
                }

                int qtvId2 = getResources().getIdentifier("qtv"+(810+q+1),"id", getPackageName());

                if(question_view_9.findViewById(qtvId2)!=null){
                    TextView qtv2 = question_view_9.findViewById(qtvId2);
                    qtv2.setTextColor(Color.BLACK);
                    qtv2.setTypeface(mtypeface);
                    qtv2.setText(option[0]+"--"+option[1]);
                }

                q++;
            }

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu10() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();
            // This type shows the recording button that skips speech input, and not recordBtn.
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu20() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(question.get("photoTitle")!=null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv20, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu21() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(question.get("photoTitle")!=null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv21, options, null);
            }

            String[] options = question.getString("options").split("☆");
            addPhotoOption(qll21, oll21, options);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu22() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
