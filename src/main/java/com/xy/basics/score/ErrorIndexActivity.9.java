package com.xy.basics.score;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.List;
import org.json.JSONObject;

/**
 * Builds the views for a shown question: dialogue stems as text rows or avatar rows, fill-in text
 * with handwritten blanks, and vertical picture choices.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements  GestureViewListener{

    //ErrorIndexActivity当前对象
    ErrorIndexActivity activity = this;
    //选项
    private String[] ansOpt;
    //点选（选择答案布局）
    private List<TextView> dianxuanAnswerTextViewList;
    //手写画板
    private RelativeLayout gestureBoard;
    /**********设备信息**********/
//屏幕宽度
    private int screenWidth;
    //选中对象
    private String selected;

    //题干-对白
    @SuppressLint("ResourceType")
    public void duihuaAddViewFunction(String tigan , View view) {

        // 题目
        TextView qtv = (TextView) view.findViewById(getResources().getIdentifier("qtv","id", "com.xy.basics"));
        // With no ':' anywhere, the stem is plain text and all dialogue rows are hidden.
        int i = tigan.indexOf(':');
        if (i == -1) {	//文本
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(tigan, qtv);
            for (int j = 0; j < 6; j++) {
                LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", "com.xy.basics"));
                qlltduino_no.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);

            // 1.对话列表
            String[] lines = tigan.split("\n");
            int maxDuiWidth = 0;//对人标题最大宽度
            for (int j = 0; j < lines.length; j++) {
                String[] arr = null;
                // The separator is chosen once for the whole stem. If any line has ": ", every
                // line is split on ": ", and a line written as "A:x" then stays in one piece. Only
                // arr[0] and arr[1] are used, so "A: time: 5" shows speaker "A" and speech "time",
                // and drops "5".
                if(tigan.contains(": ")){
                    arr = lines[j].split(": ");
                }else{
                    arr = lines[j].split(":");
                }
                TextView qtvduiren_left = new TextView(this);
                //设置字体
                qtvduiren_left.setTypeface(workmtypeface);
                qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
                qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduiren_left.setText(arr[0] + ":");
                // measure(0, 0) measures with an unspecified size, which gives the label's natural
                // one-line width with this typeface, text size and padding. The view is never
                // attached.
                qtvduiren_left.measure(0, 0);
                int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
                maxDuiWidth = qtvduirenWidth>maxDuiWidth?qtvduirenWidth:maxDuiWidth;
            }
            /** 对人标题宽度不超过Teacher的宽度  **/
            TextView qtvduiren_left = new TextView(this);
            //设置字体
            qtvduiren_left.setTypeface(workmtypeface);
            qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
            qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qtvduiren_left.setText("Teacher:");
            qtvduiren_left.measure(0, 0);
            int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
            // Keeps the smaller of the two widths, so the speaker column is never wider than
            // "Teacher:". A longer name gets less room than its measured width, and a set of short
            // names makes the column narrower than "Teacher:".
            maxDuiWidth = qtvduirenWidth<maxDuiWidth?qtvduirenWidth:maxDuiWidth;

            // Only six dialogue rows exist in the layout, qtvlltduino0 to qtvlltduino5, so stem
            // lines beyond the sixth are not shown. Unused rows are hidden with GONE so they take
            // no space.
            for (int j = 0; j < 6; j++) {
                if(j < lines.length){
                    String[] arr = null;
                    if(tigan.contains(": ")){
                        arr = lines[j].split(": ");
                    }else{
                        arr = lines[j].split(":");
                    }
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", "com.xy.basics"));
                    qlltduino_no.setVisibility(View.VISIBLE);
                    TextView qtvduiren = (TextView) view.findViewById(getResources().getIdentifier("qtvduiren"+j,"id", "com.xy.basics"));
                    qtvduiren.setTypeface(workmtypeface);
                    qtvduiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // A line with no separator sets no speaker text or width. Its whole text goes
                    // into the speech column.
                    if(arr.length>1){
                        qtvduiren.setWidth((int) java.lang.Math.ceil(maxDuiWidth));
                        qtvduiren.setText(arr[0]+":");
                    }
                    TextView qtvsay = (TextView) view.findViewById(getResources().getIdentifier("qtvduisay"+j,"id", "com.xy.basics"));
                    qtvsay.setTypeface(workmtypeface);
                    qtvsay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if(arr.length>1){
                        qtvsay.setText(arr[1]);
                    }else{
                        qtvsay.setText(arr[0]);
                    }
                    qtvsay.setTextColor(Color.BLACK);
                }else{
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", "com.xy.basics"));
                    qlltduino_no.setVisibility(View.GONE);
                }
            }
        }
    }

    //题干-对白头像
    @SuppressLint("ResourceType")
    public void duihuaAddView52Function(String tigan , View view) {

        // 题目
        TextView qtv = (TextView) view.findViewById(getResources().getIdentifier("qtv","id", "com.xy.basics"));
        int i = tigan.indexOf(':');
        if (i == -1) {	//文本
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(tigan, qtv);
            for (int j = 0; j < 6; j++) {
                LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", "com.xy.basics"));
                qlltduino_no.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);

            // 1.对话列表
            String[] lines = tigan.split("\n");
            int maxDuiWidth = 0;//对人标题最大宽度
            for (int j = 0; j < lines.length; j++) {
                String[] arr = null;
                if(tigan.contains(": ")){
                    arr = lines[j].split(": ");
                }else{
                    arr = lines[j].split(":");
                }
                TextView qtvduiren_left = new TextView(this);
                //设置字体
                qtvduiren_left.setTypeface(workmtypeface);
                qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
                qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduiren_left.setText(arr[0] + ":");
                qtvduiren_left.measure(0, 0);
                int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
                maxDuiWidth = qtvduirenWidth>maxDuiWidth?qtvduirenWidth:maxDuiWidth;
            }
            /** 测量Teacher的宽度  **/
            TextView qtvduiren_left = new TextView(this);
            //设置字体
            qtvduiren_left.setTypeface(workmtypeface);
            qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
            qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qtvduiren_left.setText("Teacher:");
            qtvduiren_left.measure(0, 0);
            int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
            // Here the larger width wins, so the result is at least the width of "Teacher:".
            maxDuiWidth = qtvduirenWidth>maxDuiWidth?qtvduirenWidth:maxDuiWidth;

            for (int j = 0; j < 6; j++) {
                if(j < lines.length){
                    String[] arr = null;
                    if(tigan.contains(": ")){
                        arr = lines[j].split(": ");
                    }else{
                        arr = lines[j].split(":");
                    }
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", "com.xy.basics"));
                    qlltduino_no.setVisibility(View.VISIBLE);
                    ImageView qtviductouiren = (ImageView) view.findViewById(getResources().getIdentifier("qtvduiren"+j,"id", "com.xy.basics"));

                    if(arr.length>1){
                        // The speaker name is turned into a mipmap resource name and looked up in
                        // package com.xy.basics by that name.
                        qtviductouiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(arr[0]),"mipmap", "com.xy.basics"));
                    }else{
                        // INVISIBLE rather than GONE keeps the avatar's space, so speech without a
                        // speaker stays aligned with the other rows.
                        qtviductouiren.setVisibility(View.INVISIBLE);
                    }
                    TextView qtvsay = (TextView) view.findViewById(getResources().getIdentifier("qtvduisay"+j,"id", "com.xy.basics"));
                    qtvsay.setTypeface(workmtypeface);
                    qtvsay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if(arr.length>1){
                        qtvsay.setText(arr[1]);
                    }else{
                        qtvsay.setText(arr[0]);
                    }
                    qtvsay.setTextColor(Color.BLACK);
                }else{
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", "com.xy.basics"));
                    qlltduino_no.setVisibility(View.GONE);
                }
            }
        }
    }

    // 2.普通汉字填空文
    /** 答案-普通填空文 **/
    @SuppressLint("ResourceType")
    public void shouxieAddView(JSONObject questObject,String jiexi , String[] answers, FlexboxLayout point_highlight) {
        try {
            // The list is rebuilt on every call. Its order is the blank order, and index below
            // starts at 0 to match it.
            dianxuanAnswerTextViewList.clear(); //清空答案显示框数组，防止重复
            //获取题型序号
            int typeId = questObject.getJSONObject("questionType").getInt("id");
            //以下代码用于获取最长的选项的长度，来生成点选框的宽度，使各个点选框一样
            int maxLength = 0;
                // All blanks get one width: the widest answer text or "(n)" label, plus 20dp. With
                // a widest answer of 120px, a label of 40px and 20dp equal to 40px, every blank is
                // 160px wide.
                for(String str : answers){
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(str);
                tv.measure(0, 0);
                int l = tv.getMeasuredWidth();
                if(l>maxLength){
                    maxLength = l;
                }
            }
            for (int i=0;i<answers.length;i++) {
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText("(" + (i + 1) + ")");
                tv.measure(0, 0);
                int l = tv.getMeasuredWidth();
                maxLength = l>maxLength?l:maxLength;
            }
            maxLength = maxLength + dip2px(activity, 20);
            point_highlight.setVisibility(View.VISIBLE);
            // Clearing first lets the method be called again without stacking a second set of text
            // and blanks.
            point_highlight.removeAllViews();
            String str = jiexi;
            // The explanation text is split on single spaces. A token containing ☆ becomes an
            // empty tappable blank, and any other token is shown as plain text.
            String[] splits = str.split(" ");
            int index = 0;	//答案序号
            for (String string : splits) {
                if(string.indexOf("\n")!=-1){	//文本荧光笔
                    // Only the first two parts of a token with a line break are used. A trailing
                    // break gives one part after split, as with "abc\n", and then the whole token
                    // adds nothing. A third part is dropped.
                    String[] ss = string.split("\n");
                    if(ss.length>=2){
                        TextView qtv009 = new TextView(this);
                        qtv009.setTypeface(workmtypeface);
                        qtv009.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qtv009.setHeight(dip2px(activity, 30));
                        qtv009.setTextColor(Color.BLACK);
                        if(ss[0].indexOf("☆")!=-1){//html,挖孔
                            StringPunctuationModel model = StringPunctuationUtil
                                    .checkStringHavingPunctuationUtil(ss[0]);
                            // Status 1 or 3 puts a punctuation view before the blank, and status 2
                            // or 3 puts one after it, so 3 gets both.
                            if (model.getStatus()==1||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getLeftPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                            qtv009.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            qtv009.setWidth((int) Math.ceil(maxLength));
                            qtv009.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            qtv009.setText("");
                            // The plain tag and the keyed tag are separate slots, so the empty
                            // plain tag does not replace the order id "qtv266no"+index.
                            qtv009.setTag("");
                            qtv009.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    // The tapped blank is stored as the board's tag, which records
                                    // which blank the handwriting board is writing for.
                                    gestureBoard.setTag(v);
                                }
                            });
                            //给视图添加tag
                            qtv009.setTag(R.id.basics_266_answertag1, "qtv266no"+index);

                            dianxuanAnswerTextViewList.add(qtv009);
                            index++;
                            point_highlight.addView(qtv009);
                            if (model.getStatus()==2||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getRightPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                        }else{//默认文本
                            qtv009.setText(ss[0]);
                            point_highlight.addView(qtv009);
                        }
                        qtv009 = new TextView(this);
                        qtv009.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams l = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // setWrapBefore forces the part after the line break to start a new flex
                        // line.
                        l.setWrapBefore(true);
                        qtv009.setLayoutParams(l);
                        qtv009.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qtv009.setHeight(dip2px(activity, 30));
                        qtv009.setTextColor(Color.BLACK);
                        if(ss[1].indexOf("☆")!=-1){//html,挖孔
                            StringPunctuationModel model = StringPunctuationUtil
                                    .checkStringHavingPunctuationUtil(ss[1]);
                            if (model.getStatus()==1||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getRightPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                            qtv009.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            qtv009.setWidth((int) Math.ceil(maxLength));
                            qtv009.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            qtv009.setText("");
                            qtv009.setTag("");
                            qtv009.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(v);
                                }
                            });
                            //给视图添加tag
                            qtv009.setTag(R.id.basics_266_answertag1, "qtv266no"+index);

                            dianxuanAnswerTextViewList.add(qtv009);
                            /***********对于换行的标点，给最后一个点选框设置右边标点***********/
                            index++;
                            point_highlight.addView(qtv009);
                            if (model.getStatus()==2||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getRightPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                            /*********************************************************/
                        }else{//默认文本
                            qtv009.setText(ss[1]);
                            point_highlight.addView(qtv009);
                        }
                    }
                }else{
                    TextView qtv009 = new TextView(this);
                    qtv009.setTypeface(workmtypeface);
                    qtv009.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtv009.setHeight(dip2px(activity, 30));
                    qtv009.setTextColor(Color.BLACK);
                    if(string.indexOf("☆")!=-1){//html,挖孔
                        StringPunctuationModel model = StringPunctuationUtil
                                .checkStringHavingPunctuationUtil(string);
                        if (model.getStatus()==1||model.getStatus()==3) {
                            TextView qtv = new TextView(this);
                            qtv.setTypeface(workmtypeface);
                            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            qtv.setHeight(dip2px(activity, 30));
                            qtv.setTextColor(Color.BLACK);
                            qtv.setText(model.getLeftPunctuationStr());
                            point_highlight.addView(qtv);
                        }
                        qtv009.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                        qtv009.setWidth((int) Math.ceil(maxLength));
                        qtv009.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        qtv009.setText("");
                        qtv009.setTag("");
                        qtv009.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gestureBoard.setVisibility(View.VISIBLE);
                                gestureBoard.setTag(v);
                            }
                        });
                        //给视图添加tag
                        qtv009.setTag(R.id.basics_266_answertag1, "qtv266no"+index);

                        dianxuanAnswerTextViewList.add(qtv009);
                        index++;
                        point_highlight.addView(qtv009);
                        if (model.getStatus()==2||model.getStatus()==3) {
                            TextView qtv = new TextView(this);
                            qtv.setTypeface(workmtypeface);
                            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            qtv.setHeight(dip2px(activity, 30));
                            qtv.setTextColor(Color.BLACK);
                            qtv.setText(model.getRightPunctuationStr());
                            point_highlight.addView(qtv);
                        }
                    }else{//默认文本
                        qtv009.setText(string);
                        point_highlight.addView(qtv009);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the build part way. Views and blanks added before the failure
            // stay in point_highlight and in the list.
            e.printStackTrace();
        }

    }

    /** 填图竖 **/
    public void imageChooseShuAddView(JSONObject questObject, RelativeLayout layout) {
        try {
            //如果有数据，先清除原有视图
            layout.removeAllViews();
            /** 根据选项个数来调整选项距离顶部距离 **/
            String[] optArr = questObject.getString("options").split("☆");
            // At least 5 slots are used, so a few options do not give oversized pictures. With
            // screenWidth 1080, 3 options give 1080/5-20 = 196px, and 8 options give 1080/8-20 =
            // 115px.
            int optLength = optArr.length > 5 ? optArr.length : 5;

            /** 动态添加控件即(图片(网络)，ans) **/
            int picSize = screenWidth / optLength - 20;
            //第 N 项
            int index = 0 ;
            for (String arr : optArr) {
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(picSize
                        , picSize);
                TextView ansOptView = new TextView(activity);
                ansOptView.setTypeface(workmtypeface);
                // Rows are spaced 30dp + picSize apart. The label is offset by (75dp - picSize)/2
                // to center it on the 75dp-tall picture. With 30dp = 90px, 75dp = 225px and
                // picSize 196, rows are 286px apart and the label sits 14px down.
                l.setMargins((int)(picSize * 0.5)
                        , (dip2px(activity,30) + picSize) * index + (dip2px(activity, 75) - picSize) / 2
                        , 0, 0);
                ansOptView.setLayoutParams(l);
                ansOptView.setGravity(Gravity.CENTER);
                ansOptView.setTextColor(Color.BLACK);
                ansOptView.setBackgroundColor(0x00000000);
                // ansOpt needs at least as many entries as there are options. Otherwise the
                // exception ends the loop and only the earlier options are shown.
                ansOptView.setText(ansOpt[index]);
                /** 在RelativeLayout添加第N个选项选项标识 **/
                layout.addView(ansOptView);

                //插图
                l = new RelativeLayout.LayoutParams(picSize * 2, dip2px(activity, 75));
                // The label spans picSize*0.5 to picSize*1.5, so starting the picture at
                // picSize*1.5 + 30dp leaves a 30dp gap. The picture is twice picSize wide.
                l.setMargins((int) (picSize * 1.5 + dip2px(activity,30)), (dip2px(activity, 30) + picSize) * index, 0, 0);

                ImageView img = new ImageView(activity);
                img.setLayoutParams(l);
                // The tag holds the option label, which becomes the selected value on tap.
                img.setTag(ansOpt[index]);
                ImageLoader.getInstance().displayImage(arr,img, options,null);
                img.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击后需要把其父视图的所有子视图遍历一次，将有保存过状态的背景取消
                        ViewParent pp = v.getParent();
                        // Every sibling is reset before the tapped picture is highlighted, so at
                        // most one picture shows the orange border.
                        ViewGroup p = (ViewGroup) pp;
                        for (int i=0;i<p.getChildCount();i++) {
                            // Only views whose class is exactly ImageView are reset. The option
                            // labels are TextViews and keep their look, and ImageView subclasses
                            // are skipped too.
                            if(p.getChildAt(i).getClass() == ImageView.class){
                                ((ImageView)p.getChildAt(i)).setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                            }
                        }
                        /** 给选中的图片设置高亮边框 **/
                        ((ImageView)v).setBackgroundResource(R.drawable.round_basics_work_orange_border);

                        selected = v.getTag().toString();
                    }
                });
                /** 在RelativeLayout添加第N个选项图片 **/
                layout.addView(img);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
