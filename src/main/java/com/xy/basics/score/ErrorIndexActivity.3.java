package com.xy.basics.score;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows review questions of types 25 to 33; each timuNN method builds the view for
 * questions[questionIndex]. Every method catches and prints its own exceptions, so a malformed
 * question leaves whatever views were added before the failure.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener{

    /**
     * Used as the Context for views and listeners created inside the anonymous click handlers.
     */
    ErrorIndexActivity activity = this;
    /**
     * Every timu method reads questions at this index. It must be in range, or getJSONObject
     * throws and the method builds nothing.
     */
    private int questionIndex ;
    private int screenWidth ;
    private JSONArray questions ;
    /**
     * Set from a question's soundTitle.oss just before playSounds(null) is called, so it holds the
     * sound of the latest question that had one.
     */
    private String soundsUrl ;

    // 25
    private RelativeLayout qll25;

    //26、27
    private RelativeLayout question_view_26 ;
    private RelativeLayout question_view_27 ;

    //28
    private TextView qtv28 ;
    private ImageButton playMySoundsBtn ;
    private ImageButton playTrueSounds ;
    private ImageButton analysisBtn ;

    //29
    private ImageView qiv33 ;
    private RelativeLayout gestureBoard ;
    private PaintView qpv29 ;
    private ImageView qiv29 ;
    // 30
    private TextView qtv30 ;
    private LinearLayout qll30,oll30 ;

    //31
    private LinearLayout qll31 ;

    //32
    private TextView qtv32 ;


    // 33
    private RelativeLayout qll33 ;
    private RelativeLayout rootRl ;

    public void timu25(){ //题支式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            // Cleared first so a repeated call for another question does not stack new letters on
            // top of the old ones.
            qll25.removeAllViews(); // 先清空view
            // Nine cells fit across the screen, and cell i starts at (width + 2dp) * i. For
            // example, 1080 px at density 3 gives 120 px cells starting at 0, 126 and 252.
            int width = screenWidth/9; // 一个字母的框
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            final String word = question.getString("wordTitle") ;
            final int textSize = dip2px(activity, 14) ;
            for (int i = 0; i <word.length(); i++) {
                final String letter = word.substring(i, i + 1);
                RelativeLayout.LayoutParams fLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.MATCH_PARENT);
                fLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.WRAP_CONTENT);
                buttonLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                if(letter.equals("_")){
                    final TextView jiantet = new TextView(activity);
                    jiantet.setLayoutParams(buttonLayout);
                    jiantet.setTypeface(mtypeface);
                    jiantet.setText(" ");
                    jiantet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    jiantet.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(jiantet);

                    // Added after the underline view at the same position, so this empty cell lies
                    // above it and receives the taps. Tag "999" marks a blank that has not been
                    // filled.
                    final TextView buttonTet = new TextView(activity);
                    buttonTet.setLayoutParams(fLayout);
                    buttonTet.setText("");
                    buttonTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    buttonTet.setAllCaps(false);
                    buttonTet.setTextColor(Color.BLACK);
                    // The same "999" marker is used by the blanks in timu33.
                    buttonTet.setTag("999");//999表示是默认的
                    buttonTet.setTypeface(mtypeface);
                    buttonTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    buttonTet.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The board carries the tapped blank as its tag; only the most
                            // recently tapped blank is kept.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll25.addView(buttonTet);
                }else{
                    //不带括号的
                    final TextView letterTet = new TextView(activity);
                    letterTet.setLayoutParams(fLayout);
                    letterTet.setText(letter);
                    letterTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    letterTet.setTypeface(mtypeface);
                    letterTet.setBackgroundColor(Color.TRANSPARENT);
                    letterTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    letterTet.setTextColor(Color.BLACK);
                    qll25.addView(letterTet);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu26(){ //连线式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews(); // 先清空view
            final String[] questionOptions = question.getString("lineOptions").split("☆"); // 多个大题小短文内分离每个短文/每个连线
            // Same slot rule as timu26, so both layouts size their boxes identically for the same
            // option count.
            int number = 4;
            if (questionOptions.length>4){
                number = questionOptions.length;
            }
            // At least four slots are assumed, so up to four options keep the same box size. A
            // 1080 px screen gives 1080/4 - 20 = 250; with six options the box shrinks to 160.
            int btnLength = screenWidth/number - 20; // 每个连线左右文字框或者英语文字框的宽高
            final List<ImageButton> modelsnds = new ArrayList<>();
            final List<CGRect> leftButtons = new ArrayList<>() ;
            // key rises by 2 per option, so key/2 is the row index. Option i gets tag 2i+1 on its
            // left view and 2i+2 on its right view, and matching tags is how a pair is recognised.
            // For example, the third option (i = 2) gets tags 5 and 6.
            int key = 0;
            for (int i = 0; i<questionOptions.length; i++){
                // Each option is "left★right" or "left★right★soundUrl", and options are separated
                // by ☆. An option with fewer than two parts throws at childOption[1]. The catch
                // then leaves the views added so far without the line board or the eraser.
                String[] childOption = questionOptions[i].split("★"); // 但主题中多个小题之间的分离，即多个连线之间
                int ww = (screenWidth-20)/3 ; //textview间隔布局
                int column; // 右侧框中心所在的间隔数

                // The three-part listening variant splits the width into four and puts the right
                // box on the third mark. It also adds a sound button at the far left, spaced 7dp
                // per row instead of 20.
                if (childOption.length == 3){ // 3：英语听力类型的（整体连线高度变矮，配图变小，一侧显示文字，一侧为可点击的显示高清图与再次查看发音）
                    ww = (screenWidth-20)/4 ;
                    //左侧英语启动播放发音图
                    RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(btnLength, btnLength);
                    ImageButton playSounds = new ImageButton(activity);
                    TvLayout2.setMargins(dip2px(activity, 8), (btnLength+dip2px(activity, 7))*(key/2), 0, 0);
                    playSounds.setLayoutParams(TvLayout2);
                    playSounds.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    playSounds.setTag(childOption[2]);
                    playSounds.setImageResource(R.mipmap.exercise_listen_basics) ;
                    playSounds.setBackgroundColor(Color.TRANSPARENT);
                    playSounds.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString()); // 标准发音
                        }
                    });
                    question_view_26.addView(playSounds);
                    // Collected so these buttons can be raised above the line board once it has
                    // been added.
                    modelsnds.add(playSounds) ;
                    column = 3 ;
                }else{
                    column = 2;
                }
                // 组装左侧小题
                // 1、若左边是图片
                if (childOption[0].contains(".jpg")){
                    RelativeLayout.LayoutParams TvLayout1 = new  RelativeLayout.LayoutParams(btnLength, btnLength);
                    TvLayout1.setMargins(btnLength + 20, (btnLength+20)*(key/2), 0, 0);
                    ImageButton leftBtn = new ImageButton(activity);
                    leftBtn.setLayoutParams(TvLayout1);
                    leftBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    leftBtn.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(childOption[0], leftBtn, options, null);
                    leftBtn.setTag(key + 1);
                    question_view_26.addView(leftBtn);
                    leftButtons.add(new CGRect(btnLength + 20 , (btnLength+20)*(key/2), btnLength, btnLength, leftBtn));
                }else{
                    // 非图片是字符串，即英语连接中文；
                    RelativeLayout.LayoutParams TvLayout1 = new  RelativeLayout.LayoutParams(dip2px(activity, 65),dip2px(activity, 65));
                    TvLayout1.setMargins(btnLength+dip2px(activity, 30), btnLength*(key/2)+dip2px(activity, 15), 0, 0);
                    TextView leftTv = new TextView(activity);
                    leftTv.setLayoutParams(TvLayout1);
                    leftTv.setText(childOption[0]);
                    leftTv.setTextColor(Color.BLACK);
                    leftTv.setTypeface(mtypeface);
                    leftTv.setGravity(Gravity.CENTER);
                    leftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity, 14)); // 英语
                    // 因为多个背景文字大小一样，所以只要设置tag即可
                    leftTv.setTag(key + 1);
                    leftTv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(leftTv);
                    leftButtons.add(new CGRect(btnLength + 20 , (btnLength+20)*(key/2), btnLength, btnLength, leftTv));
                }

                // 2、右侧
                key += 1;
                final RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(btnLength, btnLength); // 右边的图形的位置
                // The right box is centred on the column-th multiple of ww. With screenWidth 1080
                // and a two-part option, ww = 353 and column 2 put the centre at 706; with
                // btnLength 250 the left margin is 581. key is odd here, so key/2 is still the row
                // of the left view.
                TvLayout2.setMargins(ww*column-btnLength/2,(btnLength+20)*(key/2), 0, 0);
                // textview height 和 btnLength的关系不会影响连线的正常显示，但是图片类型接近线段两段ε=[y-5，y+5]区间，所以 btnLength 应尽可能大于（略大于）
                if(childOption[1].contains(".jpg")){
                    final ImageButton img = new ImageButton(activity);
                    img.setBackgroundColor(Color.TRANSPARENT);
                    img.setLayoutParams(TvLayout2); /* 控件大小 */
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE); /* 保持图像完整居中 */
                    ImageLoader.getInstance().displayImage(childOption[1], img, options, null);
                    img.setTag(key + 1);
                    question_view_26.addView(img);
                    leftButtons.add(new CGRect(ww*column-btnLength/2,(btnLength+20)*(key/2), btnLength, btnLength, img));
                }else{
                    final TextView rightTv = new TextView(activity);
                    rightTv.setText(childOption[1]);
                    rightTv.setGravity(Gravity.CENTER);
                    rightTv.setLayoutParams(TvLayout2); /* 控件大小 */
                    rightTv.setTextColor(Color.BLACK);
                    rightTv.setTypeface(mtypeface);// 英文
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18)); // 英语
                    rightTv.setTag(key + 1);
                    // 单选和连线并无关联，目的就是为了通过tag找到一对连接关系
                    rightTv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(rightTv);
                    leftButtons.add(new CGRect(ww*column-btnLength/2,(btnLength+20)*(key/2), btnLength, btnLength, rightTv));
                }
                key += 1;
            }

            // The line board is added after every option view and fills the parent, so it sits on
            // top and draws across them. It uses the rectangles in leftButtons, which alternate
            // left, right for each option.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardLayout = new  RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardLayout);
            lineBoard.setBtnsFrame(leftButtons);
            question_view_26.addView(lineBoard);

            RelativeLayout.LayoutParams removeBtnLayout = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            removeBtnLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
            final ImageButton removeBtn = new ImageButton(activity);
            removeBtn.setBackgroundColor(Color.TRANSPARENT);
            removeBtn.setLayoutParams(removeBtnLayout);
            removeBtn.setImageResource(R.mipmap.rubber);
            // Added after the line board so the eraser stays above it and can clear the drawn
            // lines.
            question_view_26.addView(removeBtn);
            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lineBoard.clear();
                }
            });
            // The sound buttons were added before the line board, which would cover them. Bringing
            // them to the front keeps them tappable.
            for (ImageButton btn : modelsnds){
                btn.bringToFront();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu27(){ //翻转式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews(); // 替换内容先清空view
            final String[] questionOptions = question.getString("lineOptions").split("☆");
            int number = 4;
            if (questionOptions.length>4){
                number = questionOptions.length;
            }
            int l = screenWidth/number - 20; // 仍然是除4

            final List<ImageButton> modelSounds = new ArrayList<>();
            final List<CGRect> leftButtons = new ArrayList<>() ;
            int key = 0;
            for (int i = 0; i<questionOptions.length; i++){
                String[] childOption = questionOptions[i].split("★");
                int ww = (screenWidth-20)/3 ; //textview间隔布局
                int column; // 右侧框中心所在的间隔数

                if (childOption.length == 3){ // 3：英语听力类型的（整体连线高度变矮，配图变小，一侧显示文字，一侧为可点击的显示高清图与再次查看发音）
                    ww = (screenWidth-20)/4;
                    //左侧英语启动播放发音图
                    RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(l, l);
                    ImageButton playSoundsImg = new ImageButton(activity);
                    TvLayout2.setMargins(dip2px(activity, 8), (l + dip2px(activity, 7))*(key/2), 0, 0);
                    playSoundsImg.setLayoutParams(TvLayout2);
                    playSoundsImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    playSoundsImg.setTag(childOption[2]);
                    playSoundsImg.setImageResource(R.mipmap.exercise_listen_basics) ;
                    playSoundsImg.setBackgroundColor(Color.TRANSPARENT);
                    playSoundsImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString()); //播放服务器的音频
                        }
                    });
                    question_view_27.addView(playSoundsImg);
                    modelSounds.add(playSoundsImg) ;
                    column = 3 ;
                }else{
                    column = 2;
                }

                if (childOption[0].contains(".jpg")){
                    RelativeLayout.LayoutParams TvLayout1 = new  RelativeLayout.LayoutParams(l, l);
                    TvLayout1.setMargins(l + 20, (l+20)*(key/2), 0, 0);
                    ImageButton trueImgBtn = new ImageButton(activity);
                    trueImgBtn.setLayoutParams(TvLayout1);
                    trueImgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    trueImgBtn.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(childOption[0], trueImgBtn, options, null);
                    trueImgBtn.setTag(key + 1);
                    question_view_27.addView(trueImgBtn);
                    // Left and right rectangles are appended in the same order as in timu26, so
                    // the line board sees the same left, right sequence when both images exist.
                    leftButtons.add(new CGRect(l + 20 , (l+20)*(key/2), l, l, trueImgBtn));
                }

                // 右侧 无文字
                key += 1;
                final RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(l, l);
                TvLayout2.setMargins(ww*column-l/2,(l+20)*(key/2), 0, 0);
                if(childOption[1].contains(".jpg")){
                    final ImageButton img = new ImageButton(activity);
                    img.setLayoutParams(TvLayout2); /* 控件大小 */
                    img.setBackgroundColor(Color.TRANSPARENT);
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE); /* 保持图像完整居中 */
                    ImageLoader.getInstance().displayImage(childOption[1], img, options, null);
                    img.setTag(key + 1);
                    question_view_27.addView(img);
                    leftButtons.add(new CGRect(ww*column-l/2,(l+20)*(key/2), l, l, img));
                }
                key += 1;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardLayout1 = new  RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardLayout1);
            lineBoard.setBtnsFrame(leftButtons);
            question_view_27.addView(lineBoard);

            RelativeLayout.LayoutParams removeBtnLayout = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            removeBtnLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
            final ImageButton removeBtn1 = new ImageButton(activity);
            removeBtn1.setBackgroundColor(Color.TRANSPARENT);
            removeBtn1.setLayoutParams(removeBtnLayout);
            removeBtn1.setImageResource(R.mipmap.rubber);
            question_view_27.addView(removeBtn1);
            removeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lineBoard.clear();
                }
            });
            for (ImageButton btn : modelSounds){
                btn.bringToFront();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu28(){ //听力式（复制b）
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle") ;
            // Titles of up to 10 characters are centred in large type. Longer titles for which
            // lengthWithoutPunctuation returns less than the full length are start-aligned at the
            // smaller size.
            if (wordTitle.length() <=10){ //诗歌or英文
                qtv28.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            }else  if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){//短文
                qtv28.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv28.setTextSize(dip2px(activity, 14));
            }else{
                qtv28.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                qtv28.setTextSize(dip2px(activity, 14));
            }
            qtv28.setText(wordTitle);
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            // For this type both playback buttons are shown and the analysis button is hidden.
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu29(){ //写字式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            // Cleared first so strokes from the previous question do not remain on the board.
            qpv29.clear();
            String editWord = question.getString("wordTitle") ;
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            Bitmap bitmap = textAsBitmap(qpv29, editWord, Color.BLACK); // 填写英语单词
            qiv29.setImageBitmap(bitmap);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu30(){ //听音式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            qtv30.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle") ;
            if (wordTitle.length() <=10){ //诗歌or英文
                qtv30.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(dip2px(activity, 28));
            }else  if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){//短文
                qtv30.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 14));
            }else{
                qtv30.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 14));
            }
            qtv30.setText(wordTitle);
            // 选一选
            final String[] optionsList = question.getString("options").split("☆");
            // The options, split on ☆ like the other lists, are handed to addWordOption together
            // with both containers.
            addWordOption(qll30, oll30, optionsList);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu31(){ //选词填空式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            qll31.removeAllViews(); // 先清空view
            final String[] questionOptions = question.getString("wordTitle").split("☆");
            final String[] answerOptions = question.getString("wordAnswer").split("☆");
            int textvieSize = dip2px(activity, 11);
            // j always equals i; it indexes the answers in step with the sentences.
            for (int i = 0,j=0; i<questionOptions.length; i++,j++){
                final String word = questionOptions[i];
                LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout oneLayout = new RelativeLayout(activity);
                oneLayout.setLayoutParams(lLayout);

                RelativeLayout.LayoutParams mLayout = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView br =  new TextView(activity);
                br.setLayoutParams(mLayout);
                br.setText("(   )");
                br.setTextColor(Color.BLACK);
                br.setTypeface(mtypeface);
                br.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textvieSize);
                br.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行

                oneLayout.addView(br);
                // The sentence is padded by 1.4 times the bracket's text size so it starts after
                // "(   )". For example, a 99 px text size gives 138 px of padding.
                int ems = (int)(br.getTextSize() * 1.4);

                RelativeLayout.LayoutParams RLayout = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                TextView sentence =  new TextView(activity);
                sentence.setLayoutParams(RLayout);
                sentence.setPadding(ems, 0, 0, 0);
                sentence.setText(word);
                sentence.setSingleLine(false);
                sentence.setTextColor(Color.BLACK);
                sentence.setTypeface(mtypeface);
                sentence.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textvieSize);
                sentence.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行
                oneLayout.addView(sentence);

                // The input field is one text-size wide and is shifted 0.75 × textvieSize right
                // and 5dp up so it sits inside the bracket.
                RelativeLayout.LayoutParams eLayout = new RelativeLayout.LayoutParams((int)br.getTextSize(),RelativeLayout.LayoutParams.WRAP_CONTENT);
                eLayout.leftMargin = (int)(textvieSize*0.75);
                eLayout.topMargin = -dip2px(activity, 5);
                final EditText editText =  new EditText(activity);
                editText.setLayoutParams(eLayout);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                // Input is limited to two numeric characters.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // The expected answer is kept on the tag so the field's text holds only what the
                // user types. wordAnswer needs at least as many ☆ parts as wordTitle. Otherwise
                // the index runs past the end, and rows from that point on are not added.
                editText.setTag(answerOptions[j]);  // editText.setTag(answer);避免影响用户输入的文字本身
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textvieSize);
                editText.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行
                oneLayout.addView(editText);

                qll31.addView(oneLayout);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu32(){ //单选式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle") ;
            if (wordTitle.length() <=10){ //诗歌or英文
                qtv32.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            }else  if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){//短文
                qtv32.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 14));
            }else{
                qtv32.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 14));
            }
            qtv32.setText(wordTitle);
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu33(){ //看图写单词，单词 自带空格
        try{
            // Cleared before the question is read, so the old letters are gone even if reading the
            // question fails.
            qll33.removeAllViews(); // 先清空view
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv33, options, null);
            }
            int width = screenWidth/9; // 一个字母的框
            String word = question.getString("wordTitle") ;
            for (int i = 0; i <word.length(); i++) {
                final String letter = word.substring(i, i + 1);
                RelativeLayout.LayoutParams fLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.WRAP_CONTENT);
                fLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.WRAP_CONTENT);
                buttonLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                // Recomputed for every letter; the value is the same on each pass.
                final int textSize = dip2px(activity, 14) ;
                if(letter.equals("_")){
                    final TextView jiantet = new TextView(activity);
                    jiantet.setLayoutParams(buttonLayout);
                    jiantet.setTypeface(mtypeface);
                    jiantet.setText("");
                    jiantet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    jiantet.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(jiantet);

                    final TextView buttonTet = new TextView(activity);
                    buttonTet.setLayoutParams(fLayout);
                    buttonTet.setText("");
                    buttonTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    buttonTet.setAllCaps(false);
                    buttonTet.setTextColor(Color.BLACK);
                    buttonTet.setTag("999");//999表示是默认的

                    buttonTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    buttonTet.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl's layout params to be FrameLayout params.
                            // This runs in the click handler, outside the try, so a mismatch
                            // throws uncaught. The 140dp upward shift is not undone in this class.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            layoutParams.topMargin = -dip2px(activity,140);
                            rootRl.setLayoutParams(layoutParams);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // As in timu25, the tapped blank is stored as the board's tag.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(buttonTet);
                }else{
                    final  TextView letterTet = new TextView(activity);
                    letterTet.setText(letter);
                    letterTet.setLayoutParams(fLayout);
                    letterTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    letterTet.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行
                    letterTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    letterTet.setTextColor(Color.BLACK);
                    qll33.addView(letterTet);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
