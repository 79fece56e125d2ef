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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the views for question types 40–46 from questions at questionIndex. Each timu method
 * clears its container and rebuilds it. Any exception is only printed, which can leave a partly
 * built question.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {
    //视图对象
    private ImageView qiv42;
    private ImageView qiv43;
    private RelativeLayout qll42;
    //视图对象
    private RelativeLayout question_view_41;
    //视图对象
    private LinearLayout qll43;

    //视图对象
    private ImageView qiv45;
    private TextView qtv45;
    private LinearLayout qll45;
    private LinearLayout oll45;

    //视图对象
    private ImageButton playMySoundsBtn;
    private ImageButton playTrueSounds;
    private ImageButton analysisBtn;

    //视图对象
    private ImageView qiv46;
    //视图对象
    private RelativeLayout question_view_44;
    //视图对象
    private RelativeLayout qll40;

    ErrorIndexActivity activity = this;
    private JSONArray questions;
    private int questionIndex;//当前题目号
    private String[] ansOpt;//选项答案
    private String selected;//选择
    private int screenWidth;//屏幕宽度
    private String soundsUrl;//音频url

    /**
     * 题型40：每行一个序号输入框、音频按钮和释义
     */
    public void timu40(){
        try{
            // questionIndex must be a valid index into questions. Otherwise getJSONObject throws,
            // and nothing below runs.
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle")!=null){
                JSONObject soundTitle=jsonObject.getJSONObject("soundTitle");
                soundsUrl=soundTitle.getString("oss");
                this.playSounds(null);
            }
            //移除所有子元素
            this.qll40.removeAllViews();
            //边长
            int size=screenWidth/5-20;
            //取单词解释
            String[] wordOptions=jsonObject.getString("options").split("☆");
            //取单词答案
            String[] wAnswers=jsonObject.getString("wordAnswer").split("☆"); //单词答案
            int i=0;
            for (String wordOption:wordOptions) {
                //取单个单词解释及音频
                String[] worOp=wordOption.split("★");

                //行元素
                RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout barLayout=new RelativeLayout(activity);
                // Rows are stacked by top margin inside the RelativeLayout. Each row is one size
                // tall, the same as the sound button's side, e.g. 196 px apart on a 1080 px
                // screen.
                barLayoutParams.topMargin=i*size;
                barLayout.setLayoutParams(barLayoutParams);
                //参数
                RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //判断的题目
                margin.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView txtView=new TextView(activity);
                txtView.setLayoutParams(margin);
                txtView.setText("(   )");
                txtView.setTextColor(Color.BLACK);
                txtView.setTypeface(mtypeface);
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9f));
                txtView.setBackgroundColor(Color.TRANSPARENT);
                barLayout.addView(txtView);
                //判断的输入框
                EditText editText=new EditText(activity);
                RelativeLayout.LayoutParams edLp=new RelativeLayout.LayoutParams(dip2px(activity, 30f), RadioGroup.LayoutParams.WRAP_CONTENT);
                edLp.setMargins(dip2px(activity, 9f), dip2px(activity, 4f), 0, 0);
                editText.setLayoutParams(edLp);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                // Input is limited to at most two digits.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // The tag holds the expected answer for this row. wordAnswer must split into at
                // least as many parts as options, or this index throws.
                editText.setTag(wAnswers[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 8f));
                editText.setBackgroundColor(Color.TRANSPARENT);
                barLayout.addView(editText);

                //选项按钮布局器
                RelativeLayout.LayoutParams parmas=new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                parmas.setMargins(0, i*(size), 0, 0);
                RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(size, size);
                 /* 单独选项按钮 */
                ImageButton soundBtn = new ImageButton(activity);
                layoutParmas.setMargins(dip2px(activity, 55), 0, 0, 0);
                soundBtn.setLayoutParams(layoutParmas);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Each option must have the form "meaning★url". A missing second part throws here,
                // and the remaining rows are not built.
                soundBtn.setTag(worOp[1]);
                soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundBtn.setBackgroundColor(Color.TRANSPARENT);
                soundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //播放
                        playSound(view.getTag().toString());
                    }
                });
                barLayout.addView(soundBtn);
                 /* 释义文本 */
                RelativeLayout.LayoutParams wPa=new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                TextView vie=new TextView(activity);
                wPa.setMargins(dip2px(activity, 120f), dip2px(activity, 10f), 0, 0);
                vie.setLayoutParams(wPa);
                // Together with single-line mode, long meanings are cut with an ellipsis at the
                // end.
                vie.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                vie.setSingleLine(true);
                vie.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                vie.setText(" " + worOp[0] + " ");
                vie.setBackgroundResource(R.drawable.yuanjiaoxiao);
                vie.setTextColor(Color.BLACK);
                vie.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9f));
                vie.setTypeface(mtypeface);
                barLayout.addView(vie);

                //向布局中添加行元素
                this.qll40.addView(barLayout);
                i++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题型41：可多选的文字选项
     */
    public void timu41(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle")!=null){
                JSONObject soundTitle=jsonObject.getJSONObject("soundTitle");
                soundsUrl=soundTitle.getString("oss");
                this.playSounds(null);
            }
            //倒序移除，避免跳过子元素
            for (int i=question_view_41.getChildCount()-1;i>=0;i--){
                View views = question_view_41.getChildAt(i);
                if (views.getId()!= R.id.qib41){
                    question_view_41.removeView(views);
                }
            }
            String[] options=jsonObject.getString("lineOptions").split("☆");
            //声明边长
            int btnWidth=screenWidth/8;
            List<LinearLayout>  linearLayouts = new ArrayList<>();
            int y=dip2px(activity, 80f);
            int count=0;
            for (String optionAll :options) {
                RelativeLayout.LayoutParams linearLayout = new RelativeLayout.LayoutParams((int)(screenWidth/2.5), btnWidth);
                // count/2 is integer division, so Math.ceil has nothing to round and the row is
                // simply count/2 while count%2 picks the column. Options 0 and 1 share row 0, and
                // 2 and 3 share row 1. On a 1080 px screen btnWidth is 135, and the second column
                // starts half the width (540 px) to the right of the first.
                linearLayout.setMargins(dip2px(activity, 20f)+(screenWidth/2)*(count%2), (int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+btnWidth)+y), 0, 0);
                TextView linearLay=new TextView(activity);
                linearLay.setMinWidth(dip2px(activity, 100f));
                linearLay.setLayoutParams(linearLayout);
                linearLay.setSelected(false);
                linearLay.setText(optionAll);
                linearLay.setTextColor(Color.BLACK);
                linearLay.setTypeface(mtypeface);
                linearLay.setGravity(Gravity.CENTER);
                linearLay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                // The pre-increment gives tags 1, 2, 3… in option order. The margins above were
                // already computed from the old count, so the first option is still placed at slot
                // 0.
                linearLay.setTag(++count);
                linearLay.setBackgroundResource(R.drawable.yuanjiaoxiao);
                linearLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selected state is both the visual toggle and the record of the
                        // choice. Any number of options can be selected at once.
                        TextView vvv=(TextView)view;
                        if (vvv.isSelected()){
                            vvv.setSelected(false);
                            vvv.setTextColor(Color.BLACK);
                            vvv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        }else {
                            vvv.setTextColor(Color.WHITE);
                            vvv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            vvv.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(linearLay);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型42：单选，每个选项带音频和图片
     */
    public void timu42(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle")!=null) {
                JSONObject soundTitle = jsonObject.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                this.playSounds(null);
            }
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv42, options, null);
            }
            this.qll42.removeAllViews();
            String[] wordOpt=jsonObject.getString("options").split("☆");
            // The divisor is at least 5, so few options do not produce oversized buttons. On a
            // 1080 px screen, 3 options give 1080/5-20 = 196 px and 6 options give 1080/6-20 = 160
            // px.
            int count=wordOpt.length>5?wordOpt.length:5;
            int btWidth=screenWidth/count-20;
            int i=0;

            for (String op:wordOpt) {
                //取单个选项的图片及音频
                String[] opt=op.split("★");
                // Each view gets its own LayoutParams. Sharing one object would give the check
                // button and the sound button the same margins.
                RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(btWidth, btWidth);
                RelativeLayout.LayoutParams layoutParas=new RelativeLayout.LayoutParams(btWidth, btWidth);
                layoutParas.setMargins(0, (btWidth+dip2px(activity, 10f))*i, 0, 0);
                ImageButton imgBtn=new ImageButton(activity);
                imgBtn.setLayoutParams(layoutParas);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setImageResource(R.mipmap.homework_check_basics);
                // ansOpt needs at least as many entries as there are options. A shorter array
                // throws here, and the catch leaves the rows built so far on screen.
                final String answer=ansOpt[i];
                // The "888" tag marks check buttons only. The click handler resets every sibling
                // carrying it, while sound buttons (URL tags) and images (no tag) are left alone.
                imgBtn.setTag("888");
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Because all check buttons share qll42, resetting every tagged sibling
                        // and then marking this one keeps exactly one option checked.
                        ViewGroup parent = (ViewGroup) view.getParent();
                        for (int j=0;j<parent.getChildCount();j++){
                            if (parent.getChildAt(j).getTag()!=null&& parent.getChildAt(j).getTag().toString().equals("888")){
                                ((ImageView)parent.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView)view).setImageResource(R.mipmap.homework_check1_basics);
                        // selected keeps the answer value of the last tapped option until another
                        // is tapped.
                        selected=answer;
                    }
                });
                qll42.addView(imgBtn);
                /* 单独选项按钮 */
                ImageButton soundBtn = new ImageButton(activity);
                layoutParmas.setMargins(dip2px(activity, 88), (btWidth+dip2px(activity, 10f))*i, 0, 0);
                soundBtn.setLayoutParams(layoutParmas);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                soundBtn.setTag(opt[1]);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundBtn.setBackgroundColor(Color.TRANSPARENT);
                soundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //播放
                        playSound(view.getTag().toString());
                    }
                });
                qll42.addView(soundBtn);

                 /* 图片容器 */
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                lp.setMargins(dip2px(activity, 180f), (btWidth+dip2px(activity, 10f))*i, 0, 0);
                ImageView image=new ImageView(activity);
                image.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(opt[0], image, ErrorIndexActivity.this.options, null);
                qll42.addView(image);
                i++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型43：句子前填写序号
     */
    public void timu43(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle") != null) {
                JSONObject soundTitle = jsonObject.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                this.playSounds(null);
            }
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv43, options, null);
            }
            //移除所有子元素
            this.qll43.removeAllViews();
            int fSize=dip2px(activity, 10f);
            String wordStr=jsonObject.getString("wordTitle");//题目句子
            String wordAnswer=jsonObject.getString("wordAnswer"); //单词答案
            String[] wordTotal=wordStr.split("☆");// 题目句子
            String[] wordAns=wordAnswer.split("☆"); //单词答案
            int i=0;
            for (String wordsTol:wordTotal) {
                //声明行的组件
                LinearLayout.LayoutParams barLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // qll43 is a LinearLayout, so rows stack by themselves and need no computed
                // offsets.
                RelativeLayout tv_ll = new RelativeLayout(activity);
                tv_ll.setLayoutParams(barLayParam);
                //参数
                RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //判断的题目
                TextView txtView = new TextView(activity);
                txtView.setLayoutParams(margin);
                txtView.setText("(   )");
                txtView.setTextColor(Color.BLACK);
                txtView.setTypeface(mtypeface);
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fSize);
                txtView.setBackgroundColor(Color.TRANSPARENT);
                tv_ll.addView(txtView);
                // leq is the resolved text size in pixels, read after setTextSize. The sentence is
                // padded 1.8× that so it starts after "(   )", and the input box is one text size
                // wide. With leq = 40 px, the sentence starts 72 px in and the box is 40 px wide.
                float leq=txtView.getTextSize();

                //参数
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //题目句子
                TextView txtView2 = new TextView(activity);
                txtView2.setLayoutParams(params);
                txtView2.setPadding((int)(leq*1.8), 0, 0, 0);
                txtView2.setText(wordsTol);
                txtView2.setSingleLine(false);
                txtView2.setTextColor(Color.BLACK);
                txtView2.setTypeface(mtypeface);
                txtView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fSize);
                txtView2.setBackgroundColor(Color.TRANSPARENT);
                tv_ll.addView(txtView2);
                //判断的输入框
                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams edLp = new RelativeLayout.LayoutParams((int)leq, RadioGroup.LayoutParams.WRAP_CONTENT);
                // The left margin and the negative top margin pull the input box over the space
                // inside the bracket text.
                edLp.leftMargin = (int)(fSize*0.75);
                edLp.topMargin=-10;
                editText.setLayoutParams(edLp);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // wordAnswer must split into at least as many parts as wordTitle, or this index
                // throws.
                editText.setTag(wordAns[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fSize);
                editText.setBackgroundColor(Color.TRANSPARENT);
                tv_ll.addView(editText);
                //向布局中添加行元素
                this.qll43.addView(tv_ll);
                i++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型44：音频与图片连线
     */
    public void timu44(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            String[] lineOptions=jsonObject.getString("lineOptions").split("☆");
            //声明边长
            int fSize=dip2px(activity, 110f);
            int fWidth=screenWidth-dip2px(activity, 50f);
            int btWidth=dip2px(activity, 50f);
            int count=0;
            List<ImageButton> buttons = new ArrayList<>();
            int  y=dip2px(activity, 0f);
            List<CGRect> cgRectList = new ArrayList<CGRect>();
            for (String optionAll :lineOptions) {
                String[] singleOp=optionAll.split("★");
                RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(btWidth, btWidth);
                ImageButton soundBtn = new ImageButton(activity);
                // Sound buttons go in the left part of each cell. Column 1 is shifted by half of
                // fWidth, and rows are fSize plus 7dp apart, with the same integer row math as in
                // timu41.
                layoutParmas.setMargins(dip2px(activity, 25f)+(fWidth/2)*(count%2), (int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+fSize)+y), 0, 0);
                soundBtn.setLayoutParams(layoutParmas);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundBtn.setTag(singleOp[1]);
                soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundBtn.setBackgroundColor(Color.TRANSPARENT);
                soundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //播放
                        playSound(view.getTag().toString());
                    }
                });
                question_view_44.addView(soundBtn);
                buttons.add(soundBtn);
                /* 图片容器 */
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(fSize, fSize);
                ImageButton btn=new ImageButton(activity);
                // The image sits just right of the sound button, overlapping it by 10dp.
                lp.setMargins(btWidth-dip2px(activity, 10f)+(fWidth/2)*(count%2),(int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+fSize)+y), 0, 0);
                btn.setLayoutParams(lp);
                btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                btn.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(singleOp[0], btn, options, null);
                // Image tags are 1-based option numbers in lineOptions order.
                btn.setTag(count + 1);
                question_view_44.addView(btn);


                // These rectangles must match the image buttons' margins and size at 425 exactly,
                // or the board's hit areas will not line up with the pictures drawn under it.
                CGRect cg = new CGRect(btWidth-dip2px(activity, 10f)+(fWidth/2)*(count%2),(int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+fSize)+y),fSize,fSize,btn);
                cgRectList.add(cg);
                count++;

            }

            LineBoard view1 = new LineBoard(activity);
            RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view1.setLayoutParams(layoutParmas);
            view1.setBtnsFrame(cgRectList);
            // The board is added after the images so it draws above them. It fills the whole
            // container so lines can cross between columns.
            question_view_44.addView(view1);
            //添加清空按钮
            RelativeLayout.LayoutParams imgParam =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBoardBtn=new ImageButton(activity);
            clearBoardBtn.setBackgroundColor(0);
            clearBoardBtn.setLayoutParams(imgParam);
            clearBoardBtn.setImageResource(R.mipmap.rubber);
            // The rubber button is added after the board, so it sits on top and stays tappable. It
            // is pinned to the right edge.
            question_view_44.addView(clearBoardBtn);
            clearBoardBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The board is captured by the listener, so clear acts on the board built for
                    // this question.
                    view1.clear();
                }
            });
            // Sound buttons are raised above the board so they still take taps once the board
            // covers the layout.
            for (ImageButton btn :buttons) {
                btn.bringToFront();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型45：看图选词作答
     */
    public void timu45(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv45, options, null);
            }
            qtv45.setTypeface(mtypeface);
            String exts=jsonObject.getString("wordTitle");
            qtv45.setText(exts);
            // This local array hides the inherited image options field for the rest of the method.
            // The displayImage call above still uses the field.
            String[] options=jsonObject.getString("options").split("☆");
            this.addWordOption(qll45, oll45, options);
            // These visibilities are set on every call, so the button state from the previous
            // question type does not carry over.
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型46：看图听音频作答
     */
    public void timu46(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle")!=null) {
                JSONObject soundTitle = jsonObject.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                this.playSounds(null);
            }
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv46, options, null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
