package com.xy.basics.score;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.List;
import org.json.JSONObject;

public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {

	ErrorIndexActivity activity = this;

	// 点选的空的TextView的List
	private List<TextView> dianxuanAnswerTextViewList;
	// 点选的可供选择的TextView的List
	private List<TextView> dianxuanChooseTextViewList;

    /**
     * Builds a tap-to-fill exercise. The answer text marks each blank with ☆ and is turned into
     * views with numbered blanks, and each entry of str_choices becomes a tappable button. Tapping
     * a choice fills the next empty blank; tapping a filled blank empties it and re-enables the
     * choice with the same text. jsonobjectTimu must hold questionType with an int id, which
     * selects the resource ids used below.
     */
    public void dianxuanAddViewFunctiontimu(JSONObject jsonobjectTimu, String strAnswer, String str_choices [],FlexboxLayout lltAnswer, FlexboxLayout lltChoice,LinearLayout lltAnswerDuting) {
        try {
            // Both lists are rebuilt on every call. Answer blanks are appended in reading order,
            // which is the order the choice handler fills them in.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            int int_type = jsonobjectTimu.getJSONObject("questionType").getInt("id");
            // 为了得到最大值，要循环所有的选项，并且得到每一个选项的长度，然后判断大小
            int maxContentWidth = 0;
            for (String itemchoice : str_choices) {
                TextView view = new TextView(this);
                view.setTypeface(workmtypeface);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        18);
                view.setText(itemchoice);
                // 获得msg的宽度
                view.measure(MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED);
                int contentWidth = view.getMeasuredWidth();

                if (contentWidth > maxContentWidth) {
                    maxContentWidth = contentWidth;
                }
            }

            // 序号"(n)"的最大宽度，比选项还宽时用序号的宽度
            int maxLabelWidth = 0;
            for (int itemindex = 0; itemindex < str_choices.length; itemindex++) {
                TextView view = new TextView(this);
                view.setTypeface(workmtypeface);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        18);
                view.setText("(" + (itemindex + 1) + ")");
                // 获得msg的宽度
                view.measure(MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED);
                int contentWidth = view.getMeasuredWidth();

                if (contentWidth > maxLabelWidth) {
                    maxLabelWidth = contentWidth;
                }
            }
            if (maxLabelWidth > maxContentWidth) {
                maxContentWidth = maxLabelWidth;
            }

            // 先把所有对话行隐藏，出错时照样继续
            try {
                // Hides all ten possible rows first so rows left visible by an earlier call do not
                // linger. Ids that do not resolve to a view are skipped. Any failure here is
                // logged and rendering goes on.
                for (int index = 0; index < 10; index++) {
                    int indentifier = getResources()
                            .getIdentifier("qtv" + int_type + "lltduino"
                                            + index, "id",
                                    "com.xy.basics");
                    LinearLayout lltqtvxlltduino = (LinearLayout) findViewById(indentifier);
                    if (lltqtvxlltduino == null) {
                        continue;
                    }
                    lltqtvxlltduino.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView textview = null;
            TextView textview1 = null;
            // Dialogue layout is used only for question types 61 and 51, and only when the answer
            // contains a colon. Each line "Name: text" goes into its own predefined row. Otherwise
            // the answer is laid out word by word in lltAnswer.
            if ((int_type == 61 || int_type == 51) && strAnswer.indexOf(":") != -1) {
                lltAnswer.setVisibility(View.GONE);

                // 先我分换行
                if (strAnswer.indexOf("\n") != -1) {

                    String[] string_array = null;
                    // A line break followed by ten spaces is the separator when present. Plain
                    // line breaks inside a line then stay part of that line's text.
                    if (strAnswer.contains("\n          ")) {
                        string_array = strAnswer.split("\n          ");
                    } else {
                        string_array = strAnswer.split("\n");
                    }

                    int maxWidth = 0;
                    for (int i = 0; i < string_array.length;
                         i++) {
                        String string_item = string_array[i];
                        String[] string_array_item = string_item
                                .split(":");
                        textview1 = new TextView(this);
                        textview1.setTypeface(workmtypeface);
                        textview1.setPadding(dip2px(activity,
                                5), dip2px(activity, 5),
                                dip2px(activity, 5), dip2px(activity, 5));
                        textview1.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 18);
                        String string_name = string_array_item[0]
                                + ":";
                        textview1.setText(string_name);
                        textview1.measure(
                                MeasureSpec.UNSPECIFIED,
                                MeasureSpec.UNSPECIFIED);
                        int int_width = textview1.getMeasuredWidth();
                        if (int_width > maxWidth) {
                            maxWidth = int_width;
                        }

                    }

                    textview1 = new TextView(this);
                    textview1.setTypeface(workmtypeface);
                    textview1.setPadding(dip2px(activity,
                            5), dip2px(activity, 5),
                            dip2px(activity, 5), dip2px(activity, 5));
                    textview1.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP, 18);
                    String string_name = "Teacher:";
                    textview1.setText(string_name);

                    textview1.measure(
                            MeasureSpec.UNSPECIFIED,
                            MeasureSpec.UNSPECIFIED);
                    textview1.getMeasuredWidth();

                    int itemno = 0;
                    // Rows exist for indices 0 to 9, so at most ten dialogue lines are shown and
                    // further lines are dropped. Rows past the last line are hidden.
                    for (int index = 0; index < 10; index++) {
                        if (index < string_array.length) {
                            String string_item = string_array[index];
                            String[] string_array_item = string_item
                                    .split(":");
                            int indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "lltduino"
                                                    + index,
                                            "id",
                                            "com.xy.basics");
                            // Row, image and say views must exist for every index below the line
                            // count. A missing one throws, and the outer catch ends the method
                            // with the choices unbuilt.
                            LinearLayout lltqtvxlltduino = (LinearLayout) findViewById(indentifier);
                            lltqtvxlltduino
                                    .setVisibility(View.VISIBLE);

                            indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "duiren"
                                                    + index,
                                            "id",
                                            "com.xy.basics");
                            ImageView img = (ImageView) findViewById(indentifier);
                            // With a speaker name, ImageTalkFilterUtil maps it to a mipmap name
                            // for the avatar. A line without a colon keeps its row space, hides
                            // the image and shows the whole line as speech.
                            if (string_array_item.length > 1) {
                                indentifier = getResources()
                                        .getIdentifier(
                                                ImageTalkFilterUtil.get(string_array_item[0]),
                                                "mipmap",
                                                "com.xy.basics");
                                img.setImageResource(indentifier);

                            } else {
                                img.setVisibility(View.INVISIBLE);
                            }

                            indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "duisay"
                                                    + index,
                                            "id",
                                            "com.xy.basics");
                            final FlexboxLayout fllawnser = (FlexboxLayout) findViewById(indentifier);

                            // Only the text between the first and second colon is used; anything
                            // after a second colon is dropped.
                            String string = string_array_item[0];
                            if (string_array_item.length > 1) {
                                string = string_array_item[1];
                            }
                            // Cleared first so a repeated call does not append to the previous
                            // speech.
                            fllawnser.removeAllViews();
                            // One TextView per space-separated word lets the FlexboxLayout wrap
                            // between words. A word containing ☆ is never shown itself; it becomes
                            // a numbered blank, with any punctuation found around it shown beside
                            // it.
                            String[] string_item_array = string.split(" ");
                            for (String string_item_item : string_item_array) {
                                textview = new TextView(this);
                                textview.setTypeface(workmtypeface);

                                textview.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview.setHeight(dip2px(activity,
                                        30));
                                textview.setTextColor(Color.BLACK);
                                // 带☆的是要填空的位置
                                if (string_item_item.indexOf("☆") != -1) {

                                    // Status 1 or 3 puts the left punctuation before the blank,
                                    // and 2 or 3 puts the right punctuation after it, so 3 yields
                                    // both.
                                    StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_item_item);
                                    if (model.getStatus() == 1 || model.getStatus() == 3) {
                                        textview1 = new TextView(this);
                                        textview1.setTypeface(workmtypeface);
                                        textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        textview1.setHeight(dip2px(activity, 30));
                                        textview1.setTextColor(Color.BLACK);
                                        textview1.setText(model.getLeftPunctuationStr());

                                        fllawnser.addView(textview1);

                                    }

                                    textview.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    textview.setWidth((int) Math.ceil(maxContentWidth));
                                    textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    //设置默认显示的内容
                                    itemno++;
                                    textview.setText("(" + itemno + ")");
                                    //设置tag的内容
                                    textview.setTag("(" + itemno + ")");
                                    //设置点击后恢复内容
                                    textview.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            TextView tv = (TextView) v;
                                            for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                                TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                                if (tvchoice.getText().equals(tv.getText())) {
                                                    tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tvchoice.setEnabled(true);
                                                }
                                            }
                                            tv.setTag(R.id.basics_266_answertag2, null);
                                            tv.setText(tv.getTag().toString());
                                        }

                                    });
                                    textview.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                                    // 加入到点选列表
                                    dianxuanAnswerTextViewList.add(textview);

                                    fllawnser.addView(textview);

                                    //后面有可能还有标点
                                    if (model.getStatus() == 2 || model.getStatus() == 3) {
                                        textview1 = new TextView(this);
                                        textview1.setTypeface(workmtypeface);
                                        textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        textview1.setHeight(dip2px(activity, 30));
                                        textview1.setTextColor(Color.BLACK);
                                        textview1.setText(model.getRightPunctuationStr());

                                        fllawnser.addView(textview1);
                                    }
                                } else {
                                    textview.setText(string_item_item);
                                    fllawnser.addView(textview);
                                }
                            }
                        } else {
                            int indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "lltduino"
                                                    + index,
                                            "id",
                                            "com.xy.basics");
                            LinearLayout lltqtvxlltduino = (LinearLayout) findViewById(indentifier);
                            lltqtvxlltduino
                                    .setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                // 只有不是有冒号的情况下才显示
                lltAnswer.setVisibility(View.VISIBLE);
                lltAnswer.removeAllViews();
                // 再用空格来拆分
                String[] string_item_array = strAnswer.split(" ");
                int itemno = 0;
                for (String string_item_item : string_item_array) {
                    // A word containing a line break is split into two parts. The part before the
                    // break stays on the current line; the part after it starts a new flex line
                    // through setWrapBefore.
                    if (string_item_item.indexOf("\n") != -1) {
                        // 有换行的，换行前后分开显示
                        String[] string_line_array = string_item_item.split("\n");
                        // split drops trailing empty strings, so a word ending in the break, e.g.
                        // "end\n", yields one part and is skipped entirely. "\nstart" yields an
                        // empty first part and is still shown.
                        if (string_line_array.length < 2) {
                            continue;
                        }
                        textview = new TextView(this);
                        textview.setTypeface(workmtypeface);
                        textview.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 18);
                        textview.setHeight(dip2px(activity, 30));
                        textview.setTextColor(Color.BLACK);
                        if (string_line_array[0].indexOf("☆") != -1) {

                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_line_array[0]);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getLeftPunctuationStr());

                                lltAnswer.addView(textview1);
                            }

                            textview.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            textview.setWidth((int) Math.ceil(maxContentWidth));
                            textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            //设置默认显示的内容
                            itemno++;
                            textview.setText("(" + itemno + ")");
                            //设置tag的内容
                            textview.setTag("(" + itemno + ")");
                            //设置点击后恢复内容
                            textview.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    TextView tv = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                        if (tvchoice.getText().equals(tv.getText())) {
                                            tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            tvchoice.setEnabled(true);
                                        }
                                    }
                                    tv.setTag(R.id.basics_266_answertag2, null);
                                    tv.setText(tv.getTag().toString());
                                }

                            });
                            textview.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                            // 加入到点选列表
                            dianxuanAnswerTextViewList.add(textview);

                            lltAnswer.addView(textview);

                            //后面有可能还有标点
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getRightPunctuationStr());

                                lltAnswer.addView(textview1);
                            }
                        } else {
                            textview.setText(string_line_array[0]);
                            lltAnswer.addView(textview);
                        }

                        // 换行后的部分另起一行
                        textview1 = new TextView(this);
                        textview1.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams wrapParams = new FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        wrapParams.setWrapBefore(true);
                        textview1.setLayoutParams(wrapParams);
                        textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        textview1.setHeight(dip2px(activity, 30));
                        textview1.setTextColor(Color.BLACK);
                        // A second part without ☆ is plain text, still placed on its new line.
                        if (string_line_array[1].indexOf("☆") == -1) {
                            textview1.setText(string_line_array[1]);
                            lltAnswer.addView(textview1);
                            continue;
                        }

                        StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_line_array[1]);
                        if (model.getStatus() == 1 || model.getStatus() == 3) {
                            TextView tvpunctuation = new TextView(this);
                            tvpunctuation.setTypeface(workmtypeface);
                            tvpunctuation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tvpunctuation.setHeight(dip2px(activity, 30));
                            tvpunctuation.setTextColor(Color.BLACK);
                            tvpunctuation.setText(model.getLeftPunctuationStr());

                            lltAnswer.addView(tvpunctuation);
                        }

                        textview1.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                        textview1.setWidth((int) Math.ceil(maxContentWidth));
                        textview1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        //设置默认显示的内容
                        itemno++;
                        // A blank after a line break takes the next number as well, so numbering
                        // and answertag1 stay in reading order.
                        textview1.setText("(" + itemno + ")");
                        //设置tag的内容
                        textview1.setTag("(" + itemno + ")");
                        //设置点击后恢复内容
                        textview1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                TextView tv = (TextView) v;
                                for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                    TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                    if (tvchoice.getText().equals(tv.getText())) {
                                        tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                        tvchoice.setEnabled(true);
                                    }
                                }
                                tv.setTag(R.id.basics_266_answertag2, null);
                                tv.setText(tv.getTag().toString());
                            }

                        });
                        textview1.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                        // 加入到点选列表
                        dianxuanAnswerTextViewList.add(textview1);

                        lltAnswer.addView(textview1);

                        //后面有可能还有标点
                        if (model.getStatus() == 2 || model.getStatus() == 3) {
                            TextView tvpunctuation = new TextView(this);
                            tvpunctuation.setTypeface(workmtypeface);
                            tvpunctuation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tvpunctuation.setHeight(dip2px(activity, 30));
                            tvpunctuation.setTextColor(Color.BLACK);
                            tvpunctuation.setText(model.getRightPunctuationStr());

                            lltAnswer.addView(tvpunctuation);
                        }
                    } else {
                        textview = new TextView(this);
                        textview.setTypeface(workmtypeface);

                        textview.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 18);
                        textview.setHeight(dip2px(activity, 30));
                        textview.setTextColor(Color.BLACK);
                        // 带☆的是要填空的位置
                        if (string_item_item.indexOf("☆") != -1) {

                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_item_item);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getLeftPunctuationStr());

                                lltAnswer.addView(textview1);
                            }

                            textview.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            textview.setWidth((int) Math.ceil(maxContentWidth));
                            textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            //设置默认显示的内容
                            itemno++;
                            textview.setText("(" + itemno + ")");
                            //设置tag的内容
                            textview.setTag("(" + itemno + ")");
                            //设置点击后恢复内容
                            textview.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    TextView tv = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                        if (tvchoice.getText().equals(tv.getText())) {
                                            tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            tvchoice.setEnabled(true);
                                        }
                                    }
                                    tv.setTag(R.id.basics_266_answertag2, null);
                                    tv.setText(tv.getTag().toString());
                                }

                            });
                            textview.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                            // 加入到点选列表
                            dianxuanAnswerTextViewList.add(textview);

                            lltAnswer.addView(textview);

                            //后面有可能还有标点
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getRightPunctuationStr());

                                lltAnswer.addView(textview1);
                            }
                        } else {
                            textview.setText(string_item_item);
                            lltAnswer.addView(textview);
                        }
                    }
                }

            }

            // Choices go into the container whose id is "qcs" followed by the question type, e.g.
            // qcs61.
            final FlexboxLayout fllchoices = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs"
                    + int_type, "id", "com.xy.basics"));

            RelativeLayout.LayoutParams layoutParams;

            // Cleared first so choices from an earlier call are not kept.
            fllchoices.removeAllViews();

            for (int index = 0; index < str_choices.length; index++) {
                String str_choice = str_choices[index];
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(
                        dip2px(activity, 5),
                        dip2px(activity, 5),
                        dip2px(activity, 5),
                        dip2px(activity, 5));
                // 显示的文字
                TextView tvchoice = new TextView(activity);
                tvchoice.setLayoutParams(layoutParams);
                // Choices are drawn on one line at 16dip, while blank widths were measured from
                // the same strings at 18dip.
                tvchoice.setLines(1);
                tvchoice.setPadding(dip2px(activity, 10),
                        dip2px(activity, 5), dip2px(activity, 10),
                        dip2px(activity, 5));
                tvchoice.setText(str_choice);
                tvchoice.setTextColor(Color.BLACK);
                tvchoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        16);
                // The tag holds the choice text. It is copied into a blank's answertag2 when the
                // choice fills that blank, which marks the blank as answered.
                tvchoice.setTag(str_choice);
                tvchoice.setTypeface(workmtypeface);
                //点击后设置后面的空白处
                tvchoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View vNei) {
                        // Fills the first blank, in creation order, whose answertag2 is still
                        // empty. Only blanks tagged qtv266no0 to qtv266no9 in answertag1 are
                        // considered, so a blank numbered (11) or higher is never filled from
                        // here.
                        for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                            TextView tvanswer = dianxuanAnswerTextViewList.get(i);
                            // 如果该对象的tag不为空，先把没有填写的找出来
                            if (tvanswer.getTag(R.id.basics_266_answertag1) != null
                                    && (tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))) {
                                // A blank counts as empty when answertag2 is null, "" or only
                                // whitespace. The blank click handler resets it to null.
                                if (tvanswer.getTag(R.id.basics_266_answertag2) == null
                                        || tvanswer.getTag(R.id.basics_266_answertag2).equals("")
                                        || tvanswer.getTag(R.id.basics_266_answertag2).toString().trim().equals("")) {
                                    TextView tvmid = (TextView) vNei;
                                    tvanswer.setText(tvmid.getText());
                                    tvanswer.setTag(R.id.basics_266_answertag2, tvmid.getTag());
                                    break;
                                }
                            }
                        }
                        // The choice is greyed and disabled even when no empty blank was found.
                        // Nothing in this method re-enables it except a blank's click handler.
                        vNei.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        vNei.setEnabled(false);
                    }

                });
                tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                fllchoices.addView(tvchoice);
                dianxuanChooseTextViewList.add(tvchoice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
