package com.xy.zuoyebao.work;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Builds the view for the question at questionIndex. Each timuNN method fills its own container
 * for one question type.
 */
public class WorkActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    WorkActivity activity = this;

    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout question_view_41;
    private RelativeLayout qll42;
    private ImageView qiv42;

    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();
    /**
     * Set to a letter from ansOpt when a check box is clicked in timu36, timu37, timu39 or timu42.
     */
    private String selected = "0";
    private String soundsUrl = "";
    /**
     * Must be set before any timu method runs. At 0, every optionHeight comes out as -20.
     */
    private int screenWidth = 0;
    private List<View> text41 = new ArrayList<View>();

    /**
     * Answer letters in display order. Their count limits how many options can be chosen by
     * letter.
     */
    private String[] ansOpt = new String[]{"A", "B", "C", "D", "E", "F"};

    //文字选择题-36
    public void timu36() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            // org.json's get throws JSONException when a key is absent, so a question without
            // soundTitle goes straight to the catch. That happens before qll36 is cleared or
            // rebuilt.
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            // The container is cleared first so the views of the previous question do not stay
            // under the new ones.
            qll36.removeAllViews();
            String optionStr = json.getString("options");

            // Each option takes one row. The divisor is the option count but never less than 5, so
            // up to five options get the same row height. With screenWidth 1080, three options
            // give 1080/5 - 20 = 196 px and eight give 1080/8 - 20 = 115 px.
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;
            int position = 0;
            for (final String option : optionStr.split("☆")) {
                // An option is "field0★field1". Field 0 is the label and field 1 is the option's
                // sound URL. An option without ★ makes options[1] throw.
                final String[] options = option.split("★");
                final RelativeLayout.LayoutParams lpImageButton = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                final RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(dip2px(activity, 130f), dip2px(activity, 50f));

                // Row n starts (10dp + optionHeight) * n from the top, the same step used for the
                // speaker and the image beside it.
                lpImage.setMargins(0, (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                //当前的view
                final ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                imageButton.setTag("888");
                // The letter is picked by row position. ansOpt holds only six letters, so a
                // seventh option throws here. The catch then ends the loop and leaves the first
                // six rows on screen.
                final String answer = ansOpt[position];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            // Only check boxes carry the tag "888". Speakers carry a URL, text
                            // views carry an Integer and plain images carry no tag, so this loop
                            // clears every check box and nothing else.
                            if (cases.getChildAt(i).getTag() != null && cases.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                        selected = answer;
                    }
                });
                qll36.addView(imageButton);//添加复选框

                final ImageButton mImageView = new ImageButton(activity);
                lpImageButton.setMargins(dip2px(activity, 88f), (int) (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                mImageView.setLayoutParams(lpImageButton);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageView.setTag(options[1]);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setImageResource(R.mipmap.exercise_listen);
                mImageView.setBackgroundColor(Color.TRANSPARENT);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each speaker's tag holds its own option's sound URL, so one shared
                        // listener body plays the right clip.
                        playSound(view.getTag().toString());
                    }
                });
                qll36.addView(mImageView);//添加喇叭

                // The text label uses a 6dp step plus a 20dp offset, unlike the 10dp step of the
                // check box and speaker.
                lpTextView.setMargins(dip2px(activity, 220f), (int) (dip2px(activity, 6f) + optionHeight) * position + dip2px(activity, 20f), 0, 0);
                TextView textView = new TextView(activity);
                textView.setMinWidth(dip2px(activity, 100f));
                textView.setLayoutParams(lpTextView);
                textView.setText(options[0]);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                position++;
                // position has already been incremented, so text tags are 1-based: 1 for the first
                // option.
                textView.setTag(position);
                textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(textView);//添加文字
            }
        } catch (Exception e) {
            // Any JSON or index error ends the build here. Views already added stay in the
            // container.
            e.printStackTrace();
        }
    }

    //图片选择题37
    public void timu37() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);

            qll37.removeAllViews();
            String optionStr = json.getString("options");
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;
            int position = 0;
            for (final String option : optionStr.split("☆")) {
                final String[] options = option.split("★");
                final RelativeLayout.LayoutParams lpImageButton = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                final RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                RelativeLayout.LayoutParams lpImage1 = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));

                lpImage.setMargins(0, (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                //当前的view
                final ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                imageButton.setTag("888");
                // Each option captures its own final letter, so a listener reports the row it
                // belongs to.
                final String answer = ansOpt[position];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            if (cases.getChildAt(i).getTag() != null && cases.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                        selected = answer;
                    }
                });
                qll37.addView(imageButton);//添加复选框

                final ImageButton mImageView = new ImageButton(activity);
                lpImageButton.setMargins(dip2px(activity, 88f), (int) (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                mImageView.setLayoutParams(lpImageButton);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageView.setTag(options[1]);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setImageResource(R.mipmap.exercise_listen);
                mImageView.setBackgroundColor(Color.TRANSPARENT);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll37.addView(mImageView);//添加喇叭

                //加载图片
                lpImage1.setMargins(dip2px(activity, 180f), (int) (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(lpImage1);
                // The local String[] named options shadows the field of the same name inside this
                // loop, so the field has to be reached through WorkActivity.this.
                ImageLoader.getInstance().displayImage(options[0], imageView, (WorkActivity.this).options, null);
                qll37.addView(imageView);//添加图片
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图填入空格里38
    public void timu38() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            //播放音频
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll38.removeAllViews();
            int length = 5;
            int optionHeight = (screenWidth / length) - 20;
            // wordTitle and wordAnswer are parallel lists split on ☆. wordAnswer must have at
            // least as many entries as wordTitle, or wordAnswer[i] throws and the remaining rows
            // are not built.
            String[] wordTitles = json.getString("wordTitle").split("☆");
            String[] wordAnswer = json.getString("wordAnswer").split("☆");
            for (int i = 0; i < wordTitles.length; i++) {
                String wordTitle = wordTitles[i];
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout row = new RelativeLayout(activity);
                final RelativeLayout.LayoutParams layoutParams = lpTextView;
                // Rows are one optionHeight apart, with the height fixed at screenWidth/5 - 20
                // whatever the number of rows.
                layoutParams.topMargin = optionHeight * i;
                row.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams lpTextView_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpTextView_.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(lpTextView_);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12f));
                textView.setBackgroundColor(Color.TRANSPARENT);
                row.addView(textView);

                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(dip2px(activity, 30f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                llParams.setMargins(dip2px(activity, 9f), dip2px(activity, 4f), 0, 0);
                editText.setLayoutParams(llParams);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                // Input is limited to two numeric characters.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // The tag keeps the expected answer for this row beside the field.
                editText.setTag(wordAnswer[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12f));
                editText.setBackgroundColor(Color.TRANSPARENT);
                row.addView(editText);

                RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                lpImage.setMargins(dip2px(activity, 120f), dip2px(activity, 10f), 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(lpImage);
                ImageLoader.getInstance().displayImage(wordTitle, imageView, (WorkActivity.this).options, null);
                row.addView(imageView);

                qll38.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu39() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qll39.removeAllViews();

            String optionStr = json.getString("options");
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;

            int position = 0;
            for (int i = 0; i < optionStr.split("☆").length; i++) {
                String option = optionStr.split("☆")[i];
                RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Here position is a running pixel offset, not a row index. It grows by 15dp +
                // optionHeight after each option.
                lpImage.setMargins(0, position, 0, 0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                imageButton.setTag(ansOpt[i]);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            // This matches the exact class rather than a tag. It works because
                            // every ImageButton added to qll39 is a check box; a speaker
                            // ImageButton added here would also be reset.
                            if (cases.getChildAt(i).getClass() == ImageButton.class) {
                                ((ImageButton) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageButton) view).setImageResource(R.mipmap.homework_check1);
                        // Check boxes here carry their letter as the tag, so the letter is read
                        // back from the view instead of being captured.
                        selected = view.getTag().toString();
                    }
                });
                qll39.addView(imageButton);//添加复选框

                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpTextView.setMargins(dip2px(activity, 50f), dip2px(activity, 10f) + position, 0, 0);
                textView.setLayoutParams(lpTextView);
                // Equivalent to TruncateAt.END. Together with setLines(2), longer text is cut at
                // the end of the second line.
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setLines(2);
                textView.setText(option);
                textView.setTextColor(Color.BLACK);
                // The one-argument setTextSize is in sp.
                textView.setTextSize(30);
                textView.setTypeface(mtypeface);
                qll39.addView(textView);
                // With screenWidth 1080 and four options, optionHeight is 196. If dip2px(15f)
                // returns 45, each option starts 241 px below the previous one.
                position = position + dip2px(activity, 15f) + optionHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu40() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qll40.removeAllViews();

            int length = 5;
            int optionHeight = (screenWidth / length) - 20;
            // options and wordAnswer are parallel lists split on ☆. Each option is
            // "label★soundURL", and a missing ★ makes wordOptions[1] throw.
            String[] wordOption = json.getString("options").split("☆");
            String[] wordAnswer = json.getString("wordAnswer").split("☆");
            int position = 0;
            for (int i = 0; i < wordOption.length; i++) {
                String[] wordOptions = wordOption[i].split("★");

                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout row = new RelativeLayout(activity);
                final RelativeLayout.LayoutParams layoutParams = lpTextView;
                // position equals i here, so rows are one optionHeight apart.
                layoutParams.topMargin = optionHeight * position;
                row.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams lpTextView_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpTextView_.setMargins(0, dip2px(activity, 25f), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(lpTextView_);
                textView.setText("(" + "   " + ")");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                textView.setBackgroundColor(Color.TRANSPARENT);
                row.addView(textView);

                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(dip2px(activity, 30f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                llParams.setMargins(dip2px(activity, 9f), dip2px(activity, 4f), 0, 0);
                editText.setLayoutParams(llParams);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                editText.setTag(wordAnswer[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10f));
                editText.setBackgroundColor(Color.TRANSPARENT);
                row.addView(editText);

                RelativeLayout.LayoutParams llParams_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                llParams_.setMargins(0, optionHeight * position, 0, 0);
                RelativeLayout.LayoutParams lpImage1 = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                ImageButton imageButton = new ImageButton(activity);
                lpImage1.setMargins(dip2px(activity, 55f), 0, 0, 0);
                imageButton.setLayoutParams(lpImage1);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageButton.setTag(wordOptions[1]);
                imageButton.setImageResource(R.mipmap.exercise_listen);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                row.addView(imageButton);//添加喇叭

                //添加文字选项
                RelativeLayout.LayoutParams lpTextView1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView1 = new TextView(activity);
                lpTextView1.setMargins(dip2px(activity, 220f), dip2px(activity, 20f), 0, 0);
                textView1.setLayoutParams(lpTextView1);
                textView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView1.setSingleLine(true);
                textView1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // The spaces keep the label off the edges of its rounded background.
                textView1.setText(" " + wordOptions[0] + " ");
                textView1.setBackgroundResource(R.drawable.yuanjiaoxiao);
                textView1.setTextColor(Color.GRAY);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                textView1.setTypeface(mtypeface);
                row.addView(textView1);

                qll40.addView(row);
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu41() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);

            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            // This loop runs backwards because removeView shifts the later children down. Counting
            // up would skip the child that follows each removed view.
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View view = question_view_41.getChildAt(i);
                if (view.getId() != R.id.qib41) {//防止将imageButton移除
                    question_view_41.removeView(view);
                }
            }

            // A new list replaces the old one, so a list taken before this call keeps the previous
            // question's views.
            text41 = new ArrayList<>();
            String[] optionStr = json.getString("lineOptions").split("☆");
            int optionHeight = (screenWidth / 8);
            new ArrayList<>();
            int topOffset = dip2px(activity, 80f);
            int position = 0;

            //布局设置
            for (final String option : optionStr) {
                // Each cell is screenWidth/2.5 wide and screenWidth/8 high; for 1080 that is 432
                // by 135 px.
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), optionHeight);
                // two columns; each pair of options shares a row
                lpTextView.setMargins((dip2px(activity, 20f) + (screenWidth / 2) * (position % 2)), topOffset + ((int) Math.ceil((position) / 2)) * (optionHeight + dip2px(activity, 7f)), 0, 0);
                final TextView textView = new TextView(activity);
                textView.setMinWidth(dip2px(activity, 100f));
                textView.setLayoutParams(lpTextView);
                textView.setSelected(false);
                textView.setText(option);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10f));
                position++;
                // The tag is the 1-based option number.
                textView.setTag(position);
                textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textV = (TextView) view;
                        // Selection is kept in the view's own selected state and toggles on each
                        // click, so several options can be selected at once.
                        if (textV.isSelected()) {
                            textV.setSelected(false);
                            textV.setTextColor(Color.GRAY);
                            textV.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            textV.setTextColor(Color.WHITE);
                            textV.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            textV.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(textView);//添加文字
                // text41 keeps the option views in display order.
                text41.add(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片选择题42
    public void timu42() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            //播放音频
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            //立即显示本题大图
            if (json.get("photoTitle") != null) {
                // photoTitle is required in the same way as soundTitle. The main image is loaded
                // before the option rows are cleared.
                ImageLoader.getInstance().displayImage(json.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }

            qll42.removeAllViews();
            String optionStr = json.getString("options");
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;
            int position = 0;
            for (final String option : optionStr.split("☆")) {
                final String[] options = option.split("★");
                final RelativeLayout.LayoutParams lpImageButton = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                final RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                RelativeLayout.LayoutParams lpImage1 = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));

                lpImage.setMargins(0, (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                //当前的view
                final ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                imageButton.setTag("888");
                // Each option captures its own final letter, so a listener reports the row it
                // belongs to.
                final String answer = ansOpt[position];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            if (cases.getChildAt(i).getTag() != null && cases.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                        selected = answer;
                    }
                });
                qll42.addView(imageButton);//添加复选框

                final ImageButton mImageView = new ImageButton(activity);
                lpImageButton.setMargins(dip2px(activity, 88f), (int) (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                mImageView.setLayoutParams(lpImageButton);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageView.setTag(options[1]);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setImageResource(R.mipmap.exercise_listen);
                mImageView.setBackgroundColor(Color.TRANSPARENT);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll42.addView(mImageView);//添加喇叭

                //加载图片
                lpImage1.setMargins(dip2px(activity, 180f), (int) (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(lpImage1);
                // options[0] is the option's image URL here; the display settings come from the
                // field, not the local array.
                ImageLoader.getInstance().displayImage(options[0], imageView, (WorkActivity.this).options, null);
                qll42.addView(imageView);//添加图片
                position++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
