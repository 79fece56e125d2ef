package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

/**
 * This activity builds each numbered question type for questions[questionIndex]. Every builder
 * catches and prints its own exceptions, so a malformed question leaves the screen only partly
 * built instead of closing the activity.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener ,CircleProgressListener,PcmToWavListener {


    private RelativeLayout basics_view_last_72,
            basics_view_last_77;
    private FlexboxLayout qtv72, qll72;
    private ImageView true76, false76, true80, false80, lastImageView,
            qiv72, qiv73, qiv74, qiv75, qiv76;
    private TextView lable76, qtv80, lastTextView;
    private int liaisonNumer, questionIndex, screenWidth;
    private JSONArray questions;
    private WorkBasicsActivity activity;

    private String soundsUrl;
    private List<TextView> paixuAnswerEditTextList;
    private List<String> liaisontitles, liaisonUploadSrc, liaisonPlaySoundsSrc;
    private List<Integer> liaisonSoundsTimes, liaisonSoundsStar;
    private List<String> liaisonSoundsUrl;
    private List<TextView> dianxuanAnswerTextViewList;
    private List<TextView> dianxuanChooseTextViewList;
    private String[] ansOpt;

    /**
     * 排序填空：点选下方选项，依次填入答案格
     */
    public void paixuEditAddView(String[] str, FlexboxLayout qllqll, org.json.JSONObject question_object) {
        // Any exception stops building at that point, and the views already added stay on screen.
        try {
            qllqll.removeAllViews();
            // These lists are shared with the click listeners built below. Clearing them first
            // keeps both handlers working only on the current question's cells and buttons.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            paixuAnswerEditTextList.clear();
            int ono = 0;
            for (String key : str) {
                TextView qtvii = new TextView(activity);
                qtvii.setTypeface(workmtypeface);
                qtvii.setTextColor(Color.BLACK);
                qtvii.setText((ono + 1) + ".");
                qtvii.setPadding(dip2px(activity, 16), 0,
                        dip2px(activity, 8), 0);
                qtvii.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvii.setBackgroundColor(Color.TRANSPARENT);
                qllqll.addView(qtvii);
                TextView qtv = new TextView(activity);
                qtv.setTypeface(workmtypeface);
                qtv.setTextColor(Color.BLACK);
                qtv.setGravity(Gravity.CENTER);
                qtv.setWidth(dip2px(activity,30));
                qtv.setText("");
                qtv.setGravity(Gravity.CENTER_HORIZONTAL);
                qtv.setAllCaps(false);
                qtv.setTextColor(Color.BLACK);
                qtv.setTag("");
                qtv.setBackgroundResource(R.drawable.border_bottom_work_black);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView qtv = (TextView) v;
                        for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                            TextView qtv2 = dianxuanChooseTextViewList.get(i);
                            // Options are matched by text, so if two options share the same text,
                            // clearing one cell re-enables every button with that text.
                            if (qtv2.getText().equals(qtv.getText())) {
                                qtv2.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                qtv2.setEnabled(true);
                            }
                        }
                        qtv.setTag(R.ViewId.basics_266_answertag2, null);
                        // Only the keyed tag is cleared here. The plain tag was set to "" when the
                        // cell was built, so the cell's text goes back to empty and the option
                        // button whose text matched is re-enabled above.
                        qtv.setText(qtv.getTag().toString());
                    }
                });
                qtv.setTag(R.ViewId.basics_266_answertag1, "qtv266no" + ono);
                qllqll.addView(qtv);
                paixuAnswerEditTextList.add(qtv);
                dianxuanAnswerTextViewList.add(qtv);
                ono++;
            }


            int questionId = question_object.getJSONObject("questionType").getInt("id");
            // The view is found by resource name at run time. A layout must define qcs<questionId>
            // in that package's ids, and renaming it only fails when this code runs.
            int qcs_id = getResources().getIdentifier("qcs"+questionId, "id", "com.tt.education.pad");
            FlexboxLayout qcs = (FlexboxLayout) findViewById(qcs_id);
            qcs.removeAllViews();
            for (int i = 0; i < str.length; i++) {
                // ansOpt must hold at least str.length entries. If it runs short, the index
                // throws, the catch below ends the loop, and the remaining option buttons are
                // never added.
                String ansOp = ansOpt[i];
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(dip2px(activity, 5), dip2px(activity, 5),
                        dip2px(activity, 5), dip2px(activity, 5));
                TextView qtv_button = new TextView(activity);
                qtv_button.setLayoutParams(lp);
                qtv_button.setLines(1);
                qtv_button.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
                qtv_button.setText(ansOp);
                qtv_button.setTextColor(Color.BLACK);
                qtv_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                qtv_button.setTag(ansOp);
                qtv_button.setTypeface(workmtypeface);
                qtv_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int n = 0; n < dianxuanAnswerTextViewList.size(); n++) {
                            TextView song_qtv = dianxuanAnswerTextViewList.get(n);
                            // Only cells tagged qtv266no0 to qtv266no9 can receive a choice, so at
                            // most the first ten answer cells are filled by clicking.
                            if ((song_qtv.getTag(R.ViewId.basics_266_answertag1) != null) && (song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no0")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no1")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no2")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no3")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no4")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no5")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no6")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no7")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no8")
                                    || song_qtv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no9"))) {
                                // A cell counts as empty when its answer tag is null, "", or only
                                // whitespace. The eraser writes "" and the cell's own click
                                // handler writes null, and both pass this test. Only the first
                                // empty cell in list order is filled.
                                if (song_qtv.getTag(R.ViewId.basics_266_answertag2) == null
                                        || song_qtv.getTag(R.ViewId.basics_266_answertag2)
                                        .equals("")
                                        || song_qtv.getTag(R.ViewId.basics_266_answertag2).toString().trim()
                                        .equals("")) {
                                    TextView qtv = (TextView) v;
                                    song_qtv.setText(qtv.getText());
                                    song_qtv.setTag(R.ViewId.basics_266_answertag2,
                                            qtv.getTag());
                                    break;
                                }
                            }
                        }
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });
                qtv_button
                        .setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                qcs.addView(qtv_button);
                dianxuanChooseTextViewList.add(qtv_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 72 拼写填空
     */
    public void timu72() {
        try {
            // The eraser below walks this list, so it must hold only the current question's answer
            // cells before they are rebuilt.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv72);
            chongzudanciAddView(question_object, qtv72, qll72);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(Color.TRANSPARENT);
            ib.setLayoutParams(lp);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_72.addView(ib);
            ib.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView qtv : dianxuanAnswerTextViewList) {
                        qtv.setText("");
                        // Writing "" instead of clearing the tag keeps the cell counted as empty
                        // by the option click handler.
                        qtv.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 73 写中文意思
     */
    public void timu73() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv73);
            wenziChooseAddViewFunctiontimu(question_object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 74 听音辨词 写字
     */
    public void timu74() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv74);
            updatePlayView();
            // isNull is true both for a missing soundTitle and for a JSON null. In either case the
            // sound URL is left unchanged after the play view is reset.
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(question_object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 75 看图 跟读
     */
    public void timu75() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv75);
            updatePlayView();
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 76 看图辨词
     */
    public void timu76() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question_object, qiv76);
            String key = question_object.getString("wordTitle");
            // The word title is shown as plain text, so no ◎ highlighting is applied here.
            lable76.setText(key);
            panduanAddView(true76, false76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 77 看图 连线
     */
    public void timu77() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            // position 1 puts the second item of each pair on the left. Left images are tagged
            // only under this setting.
            lianxianAddView(question_object, basics_view_last_77, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连线：左右两列选项，文字或图片
     */
    public void lianxianAddView(org.json.JSONObject question_object, RelativeLayout
            basics_view_last_view, int position) {
        try {
            // Old options, the board and the eraser are removed first, so repeated calls do not
            // stack a second board.
            basics_view_last_view.removeAllViews();
            String optionInfo = question_object.getString("lineOptions");
            // Pairs are separated by ☆, and each pair's two items by ★. position picks which item
            // goes in the left column, and the right column gets the other item (1 - position).
            String[] optionInfos = optionInfo.split("☆");
            // At least three columns are used for sizing, so a few pairs do not produce huge
            // cells. With screenWidth 1200, two pairs give 1200 / 3 - 20 = 380, and five pairs
            // give 1200 / 5 - 20 = 220.
            int viewCount = 3;
            if (optionInfos.length > 3) {
                viewCount = optionInfos.length;
            }
            int width = (screenWidth / viewCount - 20);
            final List<ImageButton> imageButtonList = new ArrayList<ImageButton>();
            int lineBoard_y = 0;
            List<CGRect> lineBoard_frames = new ArrayList<CGRect>();
            lineBoard_y = dip2px(activity, 30);
            double lineBoard_width_space = 20;
            // 每组占两个序号：左侧为偶数，右侧为奇数
            int index = 0;
            for (int i = 0; i < optionInfos.length; i++) {
                String items_array = optionInfos[i];
                String[] items_arrays = items_array.split("★");
                // The division is done in int before conversion to float. With screenWidth 1200
                // this gives 393, and the right column starts near 2 × 393 = 786.
                float bk_width_space = (screenWidth - 20) / 3;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        width, width);
                // The row is index / 2, and rows are spaced width + 20 apart. With width 380, the
                // third pair (index 4, row 2) sits 800 below lineBoard_y, plus 12dp.
                lp.setMargins(dip2px(activity, 20), lineBoard_y + dip2px(activity, 12) + (int) ((index / 2) * (width + lineBoard_width_space)), 0, 0);
                if (!items_arrays[position].contains(".jpg") && !items_arrays[position].contains(".png")) {
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            width, width);
                    // A text label is roughly centred in its row by offsetting its top by (width -
                    // 20dp) / 2. Its height wraps the text instead of filling the square.
                    lp2.setMargins(dip2px(activity, 20), (width - dip2px(activity, 20)) / 2 + lineBoard_y + (int) ((index / 2) * (width + lineBoard_width_space)), 0, 0);
                    lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView text_lable = new TextView(activity);
                    text_lable.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    text_lable.setTypeface(workmtypeface);
                    text_lable.setLayoutParams(lp2);
                    text_lable.setText(items_arrays[position]);
                    text_lable.setGravity(Gravity.CENTER);
                    text_lable.setTextColor(Color.BLACK);
                    text_lable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (position == 0) {
                        // Tags are 1-based: left items get odd numbers (1, 3, 5) and right items
                        // get even numbers (2, 4, 6). A left text item is tagged only when
                        // position is 0, and a left image only when position is 1.
                        text_lable.setTag(index + 1);
                    }
                    text_lable.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                    basics_view_last_view.addView(text_lable);
                    // Frames are added in left, right order for each pair, so lineBoard_frames
                    // alternates columns. This matches the order of the views.
                    lineBoard_frames.add(new CGRect(dip2px(activity, 20), lineBoard_y + (int) ((index / 2) * (width + lineBoard_width_space)),
                            width, width, text_lable));
                } else {
                    ImageButton imageView = new ImageButton(activity);
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance()
                            .displayImage(items_arrays[position], imageView, options, null);
                    if (position == 1) {
                        imageView.setTag(index + 1);
                    }
                    basics_view_last_view.addView(imageView);
                    lineBoard_frames
                            .add(new CGRect(dip2px(activity, 20),
                                    lineBoard_y + dip2px(activity, 12) + lineBoard_y + (int) ((index / 2) * (width + lineBoard_width_space)), width, width,
                                    imageView));
                }
                int rightIndex = index + 1;
                RelativeLayout.LayoutParams right_lp = new RelativeLayout.LayoutParams(
                        width + dip2px(this, 22),
                        width);
                right_lp.setMargins((int) (2 * bk_width_space - width / 2),
                        lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)), 0, 0);
                // right_num is 1 when position is 0 and 0 when position is 1, so the two columns
                // always show opposite items of the same pair.
                int right_num = 1 - position;
                if (items_arrays[right_num].contains(".jpg")) {
                    ImageButton right_imageView = new ImageButton(activity);
                    right_imageView.setBackgroundColor(Color.TRANSPARENT);
                    right_imageView.setLayoutParams(right_lp);
                    right_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance()
                            .displayImage(items_arrays[right_num], right_imageView, options, null);
                    right_imageView.setTag(rightIndex + 1);
                    basics_view_last_view.addView(right_imageView);
                    lineBoard_frames.add(new CGRect(2 * bk_width_space - width / 2,
                            lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)), width,
                            width, right_imageView));
                } else {
                    right_lp.setMargins((int) (2 * bk_width_space), lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)) + (width - dip2px(activity, 20)) / 2, 0, 0);
                    right_lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView right_text_lable = new TextView(activity);
                    right_text_lable.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    right_text_lable.setTypeface(workmtypeface);
                    right_text_lable.setText(items_arrays[right_num]);
                    right_text_lable.setGravity(Gravity.CENTER);
                    right_text_lable.setLayoutParams(right_lp);
                    right_text_lable.setTextColor(Color.BLACK);
                    right_text_lable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (position == 0) {
                        right_text_lable.setTag(rightIndex + 1);
                    } else {
                        right_text_lable.setTag(rightIndex + 1);
                    }
                    lineBoard_frames.add(new CGRect(2 * bk_width_space,
                            lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)), width,
                            width, right_text_lable));
                    basics_view_last_view.addView(right_text_lable);
                    right_text_lable.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                }
                index = rightIndex + 1;
            }
            // The board is added after all option views, so it is drawn above them and covers the
            // whole container.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard
                    .setLayoutParams(new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(lineBoard_frames);
            basics_view_last_view.addView(lineBoard);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, 0, dip2px(activity, 10), dip2px(activity, 5));
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(Color.TRANSPARENT);
            ib.setPadding(dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5));
            ib.setLayoutParams(lp);
            ib.setImageResource(R.mipmap.rubber);
            // The eraser is added after the board, so it sits above the board and receives its own
            // clicks.
            basics_view_last_view.addView(ib);
            ib.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            for (ImageButton ib2 : imageButtonList) {
                ib2.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 79 跟读辨音 复习
     */
    public void timu79() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            genduAllView89AddView(question_object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 79 跟读辨音 复习
     * 89 跟读
     */
    public void genduAllView89AddView(org.json.JSONObject question_object) {
        try {
            // These parallel lists are rebuilt per question. Every option appends exactly one
            // entry to each list, so index i refers to the same option in all of them.
            liaisonNumer = 0;
            liaisontitles = new ArrayList<String>();
            liaisonSoundsUrl = new ArrayList<String>();
            liaisonSoundsTimes = new ArrayList<Integer>();
            liaisonSoundsStar = new ArrayList<Integer>();
            liaisonUploadSrc = new ArrayList<String>();
            liaisonPlaySoundsSrc = new ArrayList<String>();
            // Layout ids are built from the question type id, for example qtv89scr, qiv89ll and
            // qivy89ll. The same layout serves types 79 and 89 only if both id sets exist.
            int questionId = question_object.getJSONObject("questionType").getInt("id");
            int qtv_scr_id = getResources().getIdentifier("qtv" + questionId + "scr", "id", "com.tt.education.pad");
            ScrollView qtv_scr = (ScrollView) findViewById(qtv_scr_id);
            int qiv_id = getResources().getIdentifier("qiv" + questionId + "ll", "id", "com.tt.education.pad");
            ScrollView qiv_ll = (ScrollView) findViewById(qiv_id);
            int qivy_id = getResources().getIdentifier("qivy" + questionId + "ll", "id", "com.tt.education.pad");
            ScrollView qivy_ll = (ScrollView) findViewById(qivy_id);
            String o_b_object = question_object.getString("options");
            // Options are separated by ☆, and each option must read "title★soundUrl". An option
            // with no ★ makes index 1 throw further down.
            String[] o_b_objects = o_b_object.split("☆");
            if (o_b_objects.length > 0) {
                // With a single option, the division gives 0, so only row lltno0 stays visible.
                int itemNumber = o_b_objects.length - 1;
                // Four options go in each row, and row r is visible when r <= (n - 1) / 4. For
                // example, 5 options give 4 / 4 = 1, so lltno0 and lltno1 show and lltno2 and
                // lltno3 are hidden. The loop only covers four rows.
                int viewpager_no = itemNumber / 4;
                for (int i = 0; i < 4; i++) {
                    int lltno_id = getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad");
                    LinearLayout lltno = (LinearLayout) qtv_scr.findViewById(lltno_id);
                    if (i <= viewpager_no) {
                        lltno.setVisibility(View.VISIBLE);
                    } else {
                        lltno.setVisibility(View.GONE);
                    }
                }
            }
            int qtv_duiren0_id = getResources().getIdentifier("qtvduiren0", "id", "com.tt.education.pad");
            TextView qtvduino0 = (TextView) qiv_ll.findViewById(qtv_duiren0_id);
            qtvduino0.setWidth((int) Math.ceil(0));
            for (int i = 0; i < o_b_objects.length; i++) {
                String o_b_object_no = o_b_objects[i];
                String[] o_b_object_nos = o_b_object_no.split("★");
                liaisonSoundsUrl.add(o_b_object_nos[1]);
                liaisontitles.add(o_b_object_nos[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                // Each option index i needs rlt_choosenoI, choosenoI and choosenoIpen inside the
                // scroll view. If one is missing, the catch stops setup before luyinBtnAddView(2)
                // runs.
                int rlt_chooseno_id = getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad");
                RelativeLayout scrollno = (RelativeLayout) qtv_scr.findViewById(rlt_chooseno_id);
                scrollno.setVisibility(View.VISIBLE);
                int chooseno_id = getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad");
                TextView chooseno = (TextView) qtv_scr.findViewById(chooseno_id);
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                int choosenopen_id = getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad");
                ImageView choosenopen = (ImageView) qtv_scr.findViewById(choosenopen_id);
                choosenopen.setVisibility(View.GONE);
                // The first option starts selected. It gets the red background and the visible
                // pen, its title is shown, the play controls are bound, and its sound starts.
                if (i == 0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    choosenopen.setVisibility(View.VISIBLE);
                    int qtv_id = getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
                    TextView qtv = (TextView) qiv_ll.findViewById(qtv_id);
                    qtv.setTypeface(workmtypeface);
                    if (o_b_object_nos[0].indexOf("◎") == -1) {
                        qtv.setText(o_b_object_nos[0]);
                    } else {
                        // Text between ◎ marks is shown in red, because every odd segment after
                        // the split is highlighted. For example, "a◎b◎c" becomes a, then b in red,
                        // then c.
                        String titles[] = o_b_object_nos[0].split("◎");
                        String titles_txt = "";
                        for (int j = 0; j < titles.length; j++) {
                            if (j % 2 == 1) {
                                titles_txt += "<font color='#FF0000'>" + titles[j] + "</font>";
                            } else {
                                titles_txt += titles[j];
                            }
                        }
                        qtv.setText(Html.fromHtml(titles_txt));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    int qtvlltduino0_id = getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad");
                    LinearLayout qtvlltduino0 = (LinearLayout) qiv_ll.findViewById(qtvlltduino0_id);
                    qtvlltduino0.setVisibility(View.GONE);
                    lastTextView = chooseno;
                    lastImageView = choosenopen;
                    int seek_id = getResources().getIdentifier("seek", "id", "com.tt.education.pad");
                    nowPlaySeekBar = (SeekBar) qivy_ll.findViewById(seek_id);
                    int seektime_id = getResources().getIdentifier("seektime", "id", "com.tt.education.pad");
                    nowPlaySeekBarTime = (TextView) qivy_ll.findViewById(seektime_id);
                    int qib_id = getResources().getIdentifier("qib", "id", "com.tt.education.pad");
                    nowPlayqib = (ImageView) qivy_ll.findViewById(qib_id);
                    // The URL and the nowPlay views are assigned before playSounds so that the
                    // first option's sound and controls are in place when playback starts.
                    soundsUrl = o_b_object_nos[1];
                    playSounds(null);  //播放语音
                }
            }
            luyinBtnAddView(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 80 听音意思判断
     */
    public void timu80() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String key = question_object.getString("wordTitle");
            // The word title is handed to qtvTitleAdd for display, and the true/false buttons are
            // set up after it.
            qtvTitleAdd(key, qtv80);
            panduanAddView(true80, false80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
