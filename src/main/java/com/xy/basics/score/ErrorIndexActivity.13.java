package com.xy.basics.score;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.xy.basics.workjichu.GestureView;
import com.xy.basics.workjichu.GestureViewListener;

import dollar.pjichu.PointCloudMatchResult;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {
    /**
     * Gives anonymous listeners and helpers the activity as a Context without writing
     * ErrorIndexActivity.this.
     */
    ErrorIndexActivity activity = this;

    private JSONArray questions;
    private int questionIndex;
    private RelativeLayout rootRl;

    private List<TextView> dianxuanAnswerTextViewList;
    //121
    private FlexboxLayout qtv121;

    //124
    private LinearLayout qll124, oll124, olld124;
    private TextView qtv124;

    //125
    private ImageView qiv125;

    //127
    private ImageView qiv127;
    private TextView qtv127;

    //handwriting board
    private GestureView qgv25;
    private LinearLayout buttons_ll;
    private RelativeLayout gestureBoard;

    //126
    private TextView qtv126;

    //128-129
    private ImageView true128, false128, true129, false129;
    private TextView qtv128,qtvll129,qtv129;

    //119-123 & 129
    private RelativeLayout qll120,basics_view_last_123,basics_view_last_119;
    private FlexboxLayout qtv119,qll119, qtv123,qll123;
    private ScrollView sll129;

    private CommonVideoView videoView;
    private RelativeLayout qll118;
    private FlexboxLayout qtv115,qll115, qtv116,qll116, qtv117,qll117,qllqll114;

    private LinearLayout qll115sanjiao,qll116sanjiao,qll117sanjiao;
    private ImageView qiv117, qiv123;
    /**
     * Answer labels, indexed in parallel with the current question's options array.
     */
    private String[] ansOpt;
    /**
     * Tag of the last tapped check image. It is not cleared when the option rows are rebuilt.
     */
    private String selected;

    public void timu114() {
        // A missing key or a bad index throws here or in the builders. The catch only prints the
        // trace, so setup stops partway and the rest of the question is not built; every timu
        // method behaves this way.
        try {
            JSONObject question6 = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question6);
            // Emptied first so that showing the question again does not stack a second set of
            // views.
            qllqll114.removeAllViews();
            // wordTitle is split on ☆, and the parts are passed on in order.
            paixuEditAddView(question6.getString("wordTitle").split("☆"), qllqll114,question6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu115() {
        try {
            // Clearing first keeps the previous question's answer views out of the list that the
            // current question fills.
            dianxuanAnswerTextViewList.clear();
            JSONObject question1 = questions.getJSONObject(questionIndex);
            //播放界面元素
            updatePlayView();

            // isNull is true both for a missing key and for JSON null, so the sound URL is updated
            // only when soundTitle has a value.
            if (question1.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }
            dianxuanAddViewFunctiontimu(question1, question1.getString("wordTitle"), question1.getString("options").split("☆"), qtv115, qll115, qll115sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu116() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question2 = questions.getJSONObject(questionIndex);
            dianxuanAddViewFunctiontimu(question2, question2.getString("wordTitle"), question2.getString("options").split("☆"), qtv116, qll116, qll116sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu117() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question3 = questions.getJSONObject(questionIndex);
            qivImageAddView(question3, qiv117);
            dianxuanAddViewFunctiontimu(question3, question3.getString("wordTitle"), question3.getString("options").split("☆"), qtv117, qll117, qll117sanjiao);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu118() {
        try {
            JSONObject question4 = questions.getJSONObject(questionIndex);
            // Emptied first so that a repeated display does not add a second set of views.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            //播放界面元素
            updatePlayView();

            if (question4.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }

            pinxieAddView(question4, qll118);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question5 = questions.getJSONObject(questionIndex);
            //播放界面元素
            updatePlayView();
            if (question5.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }
            String[] wordOptionsTqetTitle=null;
            String str=question5.getString("wordTitle");
            wordOptionsTqetTitle = str.split("☆");
            chongzujuziAddView(question5, qtv119, qll119);
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//创建布局参数
            rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rll.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton clearSelectedButton = new ImageButton(activity);
            clearSelectedButton.setBackgroundColor(Color.TRANSPARENT);
            clearSelectedButton.setLayoutParams(rll);
            clearSelectedButton.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(clearSelectedButton);
            // The eraser empties both the text and the answertag2 tag of every view in the list as
            // it stands at click time.
            clearSelectedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList){
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu120() {
        try {
            JSONObject question9 = questions.getJSONObject(questionIndex);
            imageChooseShuAddView(question9,qll120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu121() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question10 = questions.getJSONObject(questionIndex);
            //播放界面元素
            updatePlayView();

            if (question10.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }
            shouxieAddView(question10,question10.getString("wordTitle"),question10.getString("wordAnswer").split("☆"),qtv121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu122() {
        try {
            JSONObject question11 = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question12 = questions.getJSONObject(questionIndex);
            qivImageAddView(question12, qiv123);
            chongzujuziAddView(question12, qtv123, qll123);
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//创建布局参数
            rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rll.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton clearSelectedButton = new ImageButton(activity);
            clearSelectedButton.setBackgroundColor(Color.TRANSPARENT);
            clearSelectedButton.setLayoutParams(rll);
            clearSelectedButton.setImageResource(R.mipmap.rubber);
            basics_view_last_123.addView(clearSelectedButton);
            clearSelectedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList){
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu124() {
            try {

                JSONObject question16 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();

                if (question16.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qtvTitleAdd(question16.getString("wordTitle"), qtv124);
                addWordOptionQuestionType53(qll124, oll124, olld124, question16.getString("options").split("☆"));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu125() {
            try {
                JSONObject question17 = questions.getJSONObject(questionIndex);
                qivImageAddView(question17, qiv125);

                //播放界面元素
                updatePlayView();
                if (question17.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                wenziChooseAddViewFunctiontimu(question17);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu126() {
            try {
                JSONObject question19 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();
                if (question19.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qtvTitleAdd(question19.getString("wordTitle"), qtv126);
                wenziChooseAddViewFunctiontimu(question19);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu127() {
            try {
                JSONObject question21 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();
                if (question21.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qivImageAddView(question21, qiv127);
                qtvTitleAdd(question21.getString("wordTitle"), qtv127);
                wenziChooseAddViewFunctiontimu(question21);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu128() {
            try {
                JSONObject question23 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();
                if (question23.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qtvTitleAdd(question23.getString("wordTitle"), qtv128);
                //判断题
                panduanAddView(true128,false128);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    /**
     * When wordTitle contains ☆, the text before the first ☆ goes into the scrolling box and the
     * text after it becomes the statement to judge. Example: "A☆B" shows "A" in qtvll129 and "B"
     * in qtv129. With "A☆B☆C" the "C" is not shown.
     */
    public void timu129() {
            try {
                JSONObject question29 = questions.getJSONObject(questionIndex);
                String wordOptionsTqetTitle2 = question29.getString("wordTitle");
                if(wordOptionsTqetTitle2.indexOf("☆")!=-1){
                    sll129.setVisibility(View.VISIBLE);
                    String[] strarray = wordOptionsTqetTitle2.split("☆");
                    qtvTitleAdd(strarray[0], qtvll129);
                    wordOptionsTqetTitle2=strarray[1];
                }else {
                    // Without ☆ the scroll box is hidden and its text is cleared, so the passage
                    // from the previous question does not remain.
                    sll129.setVisibility(View.GONE);
                    qtvll129.setText("");
                }
                qtvll129.setTypeface(workmtypeface);
                //判断题
                qtvTitleAdd(wordOptionsTqetTitle2, qtv129);
                panduanAddView(true129,false129);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    /**
     * Large video frame: 360 x 307 dp with no top margin. Both frame sizes keep about the same
     * aspect ratio, since 360/307 and 300/256 are both about 1.17.
     */
    public void videoViewLayoutParams1(){
        RelativeLayout.LayoutParams imageVideoQuestionIconLayoutParam1 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        imageVideoQuestionIconLayoutParam1.width = dip2px(activity, 360);
        imageVideoQuestionIconLayoutParam1.height = dip2px(activity, 307);
        imageVideoQuestionIconLayoutParam1.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(imageVideoQuestionIconLayoutParam1);
        videoView.setVisibility(View.VISIBLE);
    }
    /**
     * Smaller video frame: 300 x 256 dp, pushed down by 45 dp. The cast assumes videoView sits in
     * a RelativeLayout.
     */
    public void videoViewLayoutParams2(){
        RelativeLayout.LayoutParams imageVideoQuestionIconLayoutParam1 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        imageVideoQuestionIconLayoutParam1.width = dip2px(activity, 300);
        imageVideoQuestionIconLayoutParam1.height = dip2px(activity, 256);
        imageVideoQuestionIconLayoutParam1.topMargin = dip2px(activity, 45);

        videoView.setLayoutParams(imageVideoQuestionIconLayoutParam1);
        videoView.setVisibility(View.VISIBLE);
    }
    /**
     * Android calls this only for configuration changes the activity declares it handles itself.
     * While the video is visible, it switches to full screen in landscape and back to normal
     * otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(videoView.getVisibility()==View.VISIBLE){
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }
    /**
     * Resets the root layout's top margin, wipes the strokes and hides the board. The candidate
     * buttons in buttons_ll are not removed here.
     */
    public void clearGestureView(View view){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
        params.topMargin=0;
        rootRl.setLayoutParams(params);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }
    /**
     * Removes the last character of the TextView held in the board's tag. Text that is empty or
     * only spaces is left alone. For example, "cat" becomes "ca", and "ab " loses its trailing
     * space.
     */
    public void clearLastEnglishletter(View view){
        try {
            if(gestureBoard.getTag()!=null && gestureBoard.getTag() instanceof TextView) {
                TextView textView = ((TextView) gestureBoard.getTag());
                if(textView.getText()!=null && textView.getText().toString()!=null && textView.getText().toString().trim().length()>0) {
                    textView.setText(textView.getText().toString().substring(0,textView.getText().toString().length() - 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only results from qgv25 are handled. Each recognition replaces the candidate buttons with
     * one button per result, in list order. All buttons have weight 1, so they share the row
     * equally.
     */
    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> results) {
        if(gestureView==qgv25){
            buttons_ll.removeAllViews();
            LinearLayout.LayoutParams linearParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1);
            for(int i = 0;i<results.size();i++){
                Button button = new Button(activity);
                button.setLayoutParams(linearParams);
                button.setBackgroundResource(R.drawable.border_thin);
                button.setPadding(0,0,0,0);
                button.setText(results.get(i).getName());
                button.setAllCaps(false);
                button.setTextColor(Color.BLACK);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,6));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target TextView is whatever the board carries as its tag; without a
                        // TextView tag a tap does nothing.
                        if(gestureBoard.getTag()!=null && gestureBoard.getTag() instanceof TextView){
                            // Restores the root layout's top margin to 0, as clearGestureView
                            // does, before the board is hidden.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
                            params.topMargin=0;
                            rootRl.setLayoutParams(params);
                            TextView textView = (TextView)gestureBoard.getTag();
                            textView.setText(((Button) v).getText());
                            buttons_ll.removeAllViews();
                            qgv25.clear();
                            gestureBoard.setVisibility(View.GONE);
                        }
                    }
                });
                buttons_ll.addView(button);
            }
            // The strokes are wiped right after recognition while the candidate buttons stay, so
            // the next drawing starts on an empty board.
            qgv25.clear();
        }
    }

    /**
     * Shrinks the text one pixel at a time, starting from the view's current size, until it fits
     * the width left after horizontal padding. It then applies that size in pixels to the view and
     * returns it. Example: maxWidth 300 with 10 px padding on each side leaves 280 px, so text
     * measuring 320 px at size 40 keeps stepping down until it measures 280 or less. Empty text
     * measures 0, so the size stays as it is.
     */
    private float maxTextSize(TextView tv, int maxWidth, String text) {
        int maxw = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight();
        // With no room left after padding there is nothing to fit, so the current size is returned
        // and the view is left unchanged.
        if(maxw <= 0)
            return tv.getTextSize();
        // Measuring is done on a copy of the paint, so the view's own paint changes only once,
        // through the final setTextSize.
        TextPaint textPaint = new TextPaint( tv.getPaint() );
        // shrink from the current text size until the text fits
        float maxTextSize = textPaint.getTextSize();
        float testTextSize = maxTextSize;
        while(textPaint.measureText(text) > maxw) {
            testTextSize -= 1;
            textPaint.setTextSize( testTextSize );
        }
        tv.setTextSize( TypedValue.COMPLEX_UNIT_PX, testTextSize );
        return testTextSize;
    }
    /**
     * Builds one label and one check image per option. options[i] is paired with ansOpt[i], so
     * ansOpt needs at least as many entries as options.
     */
    public void addWordOption(LinearLayout olcl, LinearLayout olcl2, String[] options){
        olcl.removeAllViews();
        olcl2.removeAllViews();
        for(int i = 0;i<options.length;i++) {
            String option = options[i];
            TextView textView2 = new TextView(activity);
            textView2.setTypeface(workmtypeface);
            LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textView2.setLayoutParams(sidebarLayoutParams4);
            textView2.setText(option);

            textView2.setTextColor(Color.rgb(0,0,0));
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            olcl.addView(textView2);

            LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView5 = new ImageView(activity);
            imageView5.setLayoutParams(sidebarLayoutParams5);
            imageView5.setImageResource(R.mipmap.homework_check_basics);
            imageView5.setTag(ansOpt[i]);
            imageView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is single choice: every child of the parent row is reset to unchecked
                    // before the tapped one is checked. The cast needs the row to hold only
                    // ImageViews, which holds as long as this row gets nothing but these check
                    // images.
                    ViewGroup viewParent = (ViewGroup)view.getParent();
                    for(int i = 0;i<viewParent.getChildCount();i++) {
                        ImageView iv = ((ImageView)viewParent.getChildAt(i));
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                    // selected stores the ansOpt entry, not the option text.
                    selected = view.getTag().toString();
                }
            });
            olcl2.addView(imageView5);
        }
    }
    /**
     * The options here are image URIs loaded into the top row. The middle row shows the matching
     * ansOpt labels and the bottom row the check images, all indexed in parallel.
     */
    public void addWordOptionQuestionType53(LinearLayout olcl, LinearLayout olcl2,LinearLayout olcl3, String[] options){
        olcl.removeAllViews();
        olcl2.removeAllViews();
        olcl3.removeAllViews();
        for(int i = 0;i<options.length;i++) {
            LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView5 = new ImageView(activity);
            imageView5.setLayoutParams(sidebarLayoutParams5);

            // activity.options is the image loader's display options field, not declared in this
            // class, and is distinct from the options array parameter.
            ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
            olcl.addView(imageView5);

            String option = options[i];
            TextView textView2 = new TextView(activity);
            textView2.setTypeface(workmtypeface);
            LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textView2.setLayoutParams(sidebarLayoutParams4);
            textView2.setText(ansOpt[i]);

            textView2.setTextColor(Color.rgb(0,0,0));
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            olcl2.addView(textView2);

            LinearLayout.LayoutParams sidebarLayoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView6 = new ImageView(activity);
            imageView6.setLayoutParams(sidebarLayoutParams6);
            imageView6.setImageResource(R.mipmap.homework_check_basics);
            imageView6.setTag(ansOpt[i]);
            imageView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewGroup viewParent = (ViewGroup)view.getParent();
                    for(int i = 0;i<viewParent.getChildCount();i++) {
                        ImageView iv = ((ImageView)viewParent.getChildAt(i));
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                    selected = view.getTag().toString();
                }
            });
            olcl3.addView(imageView6);

        }
    }
    /**
     * Lays the options out in up to two rows of images (olcl1, olcl3), each with its ansOpt labels
     * beneath (olcl2, olcl4). Up to 3 options use one row and collapse the second to height 0.
     * Exactly 4 split 2 + 2. With 5 or 6, the first 3 go on top and the rest below; for example, 5
     * gives indices 0-2 and 3-4. With 7 or more, all four rows are emptied and nothing is added.
     * Unlike the other option builders, no check images are created here.
     */
    public void addWordOptionQuestionType71(LinearLayout olcl1, LinearLayout olcl2,LinearLayout olcl3, LinearLayout olcl4, String[] options){
        olcl1.removeAllViews();
        olcl2.removeAllViews();
        olcl3.removeAllViews();
        olcl4.removeAllViews();
        if(options.length<=3) {
            for(int i = 0;i<options.length;i++) {
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl1.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl2.addView(textView2);
            }
            // Height 0 hides the second image row and label row while keeping them in the layout
            // tree.
            olcl3.getLayoutParams().height = 0;
            olcl4.getLayoutParams().height = 0;
        }else if(options.length==4) {
            for(int i = 0;i<options.length;i++) {
                // Stops after index 1; indices 2 and 3 are placed by the next loop.
                if(i>=2){
                    break;
                }
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl1.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl2.addView(textView2);
            }
            for(int i = 2;i<options.length;i++) {
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl3.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl4.addView(textView2);
            }
            // The second row gets its height back (135 dp for images, 56 dp for labels) because an
            // earlier call with 3 or fewer options may have set it to 0.
            olcl3.getLayoutParams().height = dip2px(activity,135);
            olcl4.getLayoutParams().height = dip2px(activity,56);
        }else if(options.length>=5&&options.length<=6) {
            for(int i = 0;i<3;i++) {

                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl1.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl2.addView(textView2);
            }
            for(int i = 3;i<options.length;i++) {
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);
                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl3.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl4.addView(textView2);
            }
            olcl3.getLayoutParams().height = dip2px(activity,135);
            olcl4.getLayoutParams().height = dip2px(activity,56);
        }
    }
}
