package com.xy.basics.score;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one question at a time from questions at questionIndex, and each timuN fills the views of
 * one question type. Option and dialogue strings use '☆' between items. Views are looked up by
 * name through getIdentifier in package com.xy.basics, so layouts must keep ids such as
 * qtvlltduino0..5 and qtv_0..qtv_5. Each method catches every exception and only prints it, so a
 * malformed question stops setup midway with the screen partly filled.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {
    ErrorIndexActivity activity = this;
    private ImageView qiv96, qiv101, qiv102, qiv104, qiv105, qiv111;
    private ImageView lastImageView;
    private TextView clock95;
    private LinearLayout qll100, oll100, olld100, qll112no1, qll112no2, oll112no1, oll112no2;
    private RelativeLayout qll97;
    private FlexboxLayout qll110, qll111, qllqll112, qllqll113;
    private List<TextView> paixuAnswerEditTextList = new ArrayList<TextView>();
    private JSONArray questions;
    private int questionIndex;
    private FlexboxLayout qtv110, qtv111;
    private TextView qtv102, qtv100, qtvll99, qtvll107, qtv105;
    private TextView lastTextView;
    private RelativeLayout basics_view_last_111, basics_view_last_110, basics_view_last_109, basics_view_last_108;
    private ImageView true104, false104, true105, false105, true106, false106, true107, false107;
    LinearLayout qtvll103srv;
    private int liaisonNumer;//连线个数
    private List<String> mostTextTexts, mostTextAnswerChoose, mostTextAnswer;
    private List<TextView> dianxuanAnswerTextViewList;
    private Integer clockTime60S;
    /**
     * Holds the answer tags for the choice slots in timu99, read by slot position 0 to 5.
     */
    private String[] ansOpt;

    public void timu96() {
        try {
            JSONObject question96 = questions.getJSONObject(questionIndex);
            // The countdown value and its label are set together, so the clock starts out showing
            // 60.
            clockTime60S = 60;
            clock95.setText("60");
            updatePlayView();
            // The sound URL is refreshed only when the question carries a soundTitle.
            if (!question96.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question96, qiv96);
            RelativeLayout baview96 = (RelativeLayout) findViewById(getResources().getIdentifier(
                    "basics_view_last_96", "id", "com.xy.basics"));
            luyinBtnAddView(1);
            ScrollView qtv96lltrlt = (ScrollView) findViewById(getResources().getIdentifier(
                    "qtv96lltrlt", "id", "com.xy.basics"));
            int qtvlltduinoID, duirenID, duisayID;
            TextView qtv96 = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier(
                    "qtv", "id", "com.xy.basics"));
            String title96 = question96.getString("wordTitle");
            // A title with no ':' is plain text shown in qtv, and all six dialogue rows are
            // hidden.
            if (title96.indexOf(':') == -1) {
                qtvTitleAdd(title96, qtv96);
                for (int i = 0; i < 6; i++) {
                    qtvlltduinoID = getResources().getIdentifier(
                            "qtvlltduino" + i, "id", "com.xy.basics");
                    LinearLayout qtvlltduino = (LinearLayout) qtv96lltrlt.findViewById(qtvlltduinoID);
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else {
                qtv96.setVisibility(View.GONE);
                // Turns are separated by '☆', so "A: Hi☆B: Hello" gives two rows. Only the first
                // six turns get a row, since the layout has only qtvlltduino0..5.
                String[] texts = title96.split("☆");
                int tvwidthmax = 0;
                for (int i = 0; i < texts.length; i++) {
                    String[] texttemp;
                    // The separator is chosen once for the whole title. If any turn contains ": ",
                    // every turn is split on ": ", so a turn written "B:Hi" stays whole and is
                    // shown without an avatar.
                    if (title96.contains(": ")) {
                        texttemp = texts[i].split(": ");
                    } else {
                        texttemp = texts[i].split(":");
                    }
                    TextView qtvduisay_name = new TextView(this);
                    qtvduisay_name.setTypeface(workmtypeface);
                    qtvduisay_name.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    qtvduisay_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtvduisay_name.setText(texttemp[0] + ":");
                    qtvduisay_name.measure(0, 0);
                    int x = qtvduisay_name.getMeasuredWidth();
                    if (x > tvwidthmax) {
                        tvwidthmax = x;
                    }
                }
                TextView qtvduisay_name = new TextView(this);
                qtvduisay_name.setTypeface(workmtypeface);
                qtvduisay_name.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                qtvduisay_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduisay_name.setText("Teacher:");
                qtvduisay_name.measure(0, 0);
                int x = qtvduisay_name.getMeasuredWidth();
                // Rows past the last turn are hidden, so a shorter dialogue leaves no rows from
                // the previous question showing.
                for (int i = 0; i < 6; i++) {
                    if (i < texts.length) {
                        String[] texttemp;
                        if (title96.contains(": ")) {
                            texttemp = texts[i].split(": ");
                        } else {
                            texttemp = texts[i].split(":");
                        }
                        qtvlltduinoID = getResources().getIdentifier(
                                "qtvlltduino" + i, "id", "com.xy.basics");
                        LinearLayout qtvlltduino = (LinearLayout) qtv96lltrlt.findViewById(qtvlltduinoID);
                        qtvlltduino.setVisibility(View.VISIBLE);
                        duirenID = getResources().getIdentifier(
                                "qtvduiren" + i, "id", "com.xy.basics");
                        ImageView qtvduiren = (ImageView) qtv96lltrlt.findViewById(duirenID);
                        // Only a turn with a speaker part sets the avatar. A turn without one
                        // leaves the image view as it was.
                        if (texttemp.length > 1)
                            qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(texttemp[0]), "mipmap", "com.xy.basics"));
                        duisayID = getResources().getIdentifier(
                                "qtvduisay" + i, "id", "com.xy.basics");
                        TextView qtvduisay = (TextView) qtv96lltrlt.findViewById(duisayID);
                        qtvduisay.setTypeface(workmtypeface);
                        qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qtvduisay.setTextColor(Color.BLACK);
                        // Only the piece after the first separator is shown. In "A: x: y" the text
                        // "y" is dropped.
                        if (texttemp.length > 1) {
                            // A '◎' anywhere in the spoken part is stripped, and the line is drawn
                            // grey.
                            if (texttemp[1].indexOf("◎") == -1) {
                                qtvduisay.setText(texttemp[1]);
                            } else {
                                qtvduisay.setText(texttemp[1].replaceAll("◎", ""));
                                qtvduisay.setTextColor(Color.GRAY);
                            }
                        } else {
                            // A turn with no separator shows its whole text with no speaker.
                            qtvduisay.setText(texttemp[0]);
                        }
                    } else {
                        qtvlltduinoID = getResources().getIdentifier(
                                "qtvlltduino" + i, "id", "com.xy.basics");
                        LinearLayout qtvlltduino = (LinearLayout) qtv96lltrlt.findViewById(qtvlltduinoID);
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu97() {
        try {
            JSONObject question97 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question97.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(question97, qll97);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu98() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!dd.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu99() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            // These lists are rebuilt on every call, and their positions follow the valid options,
            // not j.
            mostTextTexts = new ArrayList<>();
            mostTextAnswerChoose = new ArrayList<>();
            mostTextAnswer = new ArrayList<>();
            int id;
            if (dd == null || dd.isNull("wordTitle")) {
                qtvll99.setText("");
                qtvll99.setVisibility(View.GONE);
            } else {
                qtvll99.setText(dd.getString("wordTitle"));
                qtvll99.setTextColor(Color.BLACK);
                qtvll99.setTypeface(workmtypeface);
                qtvll99.setVisibility(View.VISIBLE);
            }
            // The question type id picks the views by name. For example, id 99 looks up the scroll
            // view "qtv99scr" and the title "qtv99".
            int id3 = dd.getJSONObject("questionType").getInt("id");
            ScrollView ff = (ScrollView) findViewById(getResources().getIdentifier(
                    "qtv" + id3 + "scr", "id", "com.xy.basics"));
            // Without options, the option rows keep whatever state an earlier question left.
            if (dd == null || dd.isNull("options")) {
            } else {
                String options = dd.getString("options");
                String[] option = options.split("☆");
                if (option.length > 0) {
                    // Rows lltno0..lltno3 are filled in fours, so (count - 1) / 4 is the last row
                    // needed. For example, 1 to 4 options show row 0 only, 5 options give 1 and
                    // show rows 0 and 1, and 13 or more show all four rows.
                    int cc = (option.length - 1) / 4;
                    for (int x = 0; x < 4; x++) {
                        id = getResources().getIdentifier("lltno" + x, "id", "com.xy.basics");
                        LinearLayout llt = (LinearLayout) ff.findViewById(id);
                        if (x <= cc) {
                            llt.setVisibility(View.VISIBLE);
                        } else {
                            llt.setVisibility(View.GONE);
                        }
                    }
                }
                for (int j = 0; j < option.length; j++) {
                    String eachChoose = option[j];
                    if (eachChoose != null && eachChoose.length() > 0) {
                        // An option counts only when it has a '★' that is not its last character.
                        // "text★a★b" yields the text "text" and the choice string "a★b", while
                        // "text" or "text★" adds nothing to the three lists, so list positions can
                        // fall behind j.
                        if (eachChoose.indexOf('★') != -1 && eachChoose.indexOf('★') < eachChoose.length() - 1) {
                            mostTextTexts.add(eachChoose.substring(0, eachChoose.indexOf('★')));
                            mostTextAnswerChoose.add(eachChoose.substring(eachChoose.indexOf('★') + 1));
                            mostTextAnswer.add("");
                        }
                    }
                    id = getResources().getIdentifier("rlt_chooseno" + j, "id", "com.xy.basics");
                    RelativeLayout chooseno = (RelativeLayout) ff.findViewById(id);
                    chooseno.setVisibility(View.VISIBLE);
                    id = getResources().getIdentifier("chooseno" + j, "id", "com.xy.basics");
                    TextView chooseno1 = (TextView) ff.findViewById(id);
                    chooseno1.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    chooseno1.setTypeface(workmtypeface);
                    id = getResources().getIdentifier("chooseno" + j + "pen", "id", "com.xy.basics");
                    ImageView renjuico = (ImageView) ff.findViewById(id);
                    renjuico.setVisibility(View.GONE);
                    // Only the first option is wired up: it gets the red highlight and pen icon,
                    // fills the title and provides the answer choices. Later options are only made
                    // visible with the plain background.
                    if (j == 0) {
                        chooseno1.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        renjuico.setVisibility(View.VISIBLE);
                        TextView wordtitle = (TextView) findViewById(getResources().getIdentifier(
                                "qtv" + id3, "id", "com.xy.basics"));
                        wordtitle.setTypeface(workmtypeface);
                        // This reads list position 0, which holds the first option only if that
                        // option carried a valid '★' part. With no valid option at all this
                        // throws, and the catch below ends the setup.
                        wordtitle.setText(mostTextTexts.get(j));
                        wordtitle.setVisibility(View.VISIBLE);
                        wordtitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        wordtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        lastTextView = chooseno1;
                        lastImageView = renjuico;
                        // The choices after the first '★' are split again. Only slots qtv_0..qtv_5
                        // exist, so a seventh choice onward is never shown, and ansOpt needs an
                        // entry for each shown slot.
                        String[] opts = mostTextAnswerChoose.get(j).split("★");
                        final int finallyLength = opts.length;
                        for (int i = 0; i < 6; i++) {
                            if (i < opts.length) {
                                String textInfo = opts[i];
                                RelativeLayout qtv_i = (RelativeLayout) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i, "id", "com.xy.basics"));
                                qtv_i.setVisibility(View.VISIBLE);
                                qtv_i.setBackgroundResource(R.drawable.round_basics_work_grey);
                                // The click records this tag, not the visible text, as the answer.
                                qtv_i.setTag(ansOpt[i]);
                                TextView qtv_i_info = (TextView) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i + "_info", "id", "com.xy.basics"));
                                qtv_i_info.setText(textInfo);
                                qtv_i_info.setTextColor(Color.BLACK);
                                qtv_i_info.setTypeface(workmtypeface);
                                qtv_i_info = (TextView) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i + "_tag", "id", "com.xy.basics"));
                                qtv_i_info.setTextColor(Color.BLACK);
                                qtv_i_info.setTypeface(workmtypeface);
                                qtv_i.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // reset every option to the unselected look, then highlight the clicked one
                                        for (int i = 0; i < finallyLength; i++) {
                                            // Only the finallyLength visible slots are reset;
                                            // hidden slots are left alone.
                                            RelativeLayout qtvItem = (RelativeLayout) ff.findViewById(getResources().getIdentifier(
                                                    "qtv_" + i, "id", "com.xy.basics"));
                                            qtvItem.setBackgroundResource(R.drawable.round_basics_work_grey);
                                            TextView qtvItemInfo = (TextView) ff.findViewById(getResources().getIdentifier(
                                                    "qtv_" + i + "_info", "id", "com.xy.basics"));
                                            qtvItemInfo.setTextColor(Color.BLACK);
                                            qtvItemInfo.setTypeface(workmtypeface);
                                            TextView qtvItemTag = (TextView) ff.findViewById(getResources().getIdentifier(
                                                    "qtv_" + i + "_tag", "id", "com.xy.basics"));
                                            qtvItemTag.setTextColor(Color.BLACK);
                                            qtvItemTag.setTypeface(workmtypeface);
                                        }
                                        v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                        // The pick always goes into slot 0, matching the single
                                        // wired option. mostTextAnswer holds one "" per valid
                                        // option, so this needs at least one.
                                        mostTextAnswer.set(0, v.getTag().toString());
                                    }
                                });
                            } else {
                                RelativeLayout qtv_i_info;
                                qtv_i_info = (RelativeLayout) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i, "id", "com.xy.basics"));
                                qtv_i_info.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu100() {
        try {
            JSONObject jsuono100 = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsuono100.getString("wordTitle"), qtv100);
            String[] options = jsuono100.getString("options").split("☆");
            addWordOptionQuestionType53(qll100, oll100, olld100, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu101() {
        try {
            JSONObject jsuono102 = questions.getJSONObject(questionIndex);
            qivImageAddView(jsuono102, qiv101);
            wenziChooseAddViewFunctiontimu(jsuono102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu102() {
        try {
            JSONObject jsuono102 = questions.getJSONObject(questionIndex);
            qivImageAddView(jsuono102, qiv102);
            qtvTitleAdd(jsuono102.getString("wordTitle"), qtv102);
            wenziChooseAddViewFunctiontimu(jsuono102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu103() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            wenziChooseText103(dd.getString("wordTitle"));
            wenziChooseAddViewFunctiontimu(dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wenziChooseText103(String strques) {
        int qtvID = getResources().getIdentifier(
                "qtv", "id", "com.xy.basics");
        TextView qtv = (TextView) qtvll103srv.findViewById(qtvID);
        // A '☆' splits off a header shown in qtv, and only the text between the first and second
        // '☆' becomes the question. For example, "Cat☆A: hi" gives the header "Cat" and the
        // question "A: hi". A title ending in its only '☆' has no second part, so the exception
        // goes to the caller's catch before the choices are added.
        if (strques.indexOf('☆') != -1) {
            String[] parts = strques.split("☆");
            String catAndKey = parts[0];
            qtvll103srv.setVisibility(View.VISIBLE);
            qtv.setText(catAndKey);
            qtv.setTextColor(Color.BLACK);
            strques = parts[1];
        } else {
            // Without a header, the area is whitened and qtv cleared. A title with no ':' fills
            // qtv again just below.
            qtvll103srv.setBackgroundColor(Color.WHITE);
            qtv.setText("");
        }
        if (strques.indexOf(':') == -1) {
            qtvTitleAdd(strques, qtv);
            for (int i = 0; i < 6; i++) {
                qtvID = getResources().getIdentifier(
                        "qtvlltduino" + i, "id", "com.xy.basics");
                LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(qtvID);
                qtvlltduino.setVisibility(View.GONE);
            }
        } else {
            // Here turns are separated by line breaks, not by '☆' as in timu96. The ": " versus
            // ":" choice is again made once for the whole text.
            String[] texts = strques.split("\n");
            for (int i = 0; i < 6; i++) {
                if (i < texts.length) {
                    String[] texttemp;
                    if (strques.contains(": ")) {
                        texttemp = texts[i].split(": ");
                    } else {
                        texttemp = texts[i].split(":");
                    }
                    qtvID = getResources().getIdentifier(
                            "qtvlltduino" + i, "id", "com.xy.basics");
                    LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(qtvID);
                    qtvlltduino.setVisibility(View.VISIBLE);
                    qtvID = getResources().getIdentifier(
                            "qtvduiren" + i, "id", "com.xy.basics");
                    ImageView qtvduiren = (ImageView) qtvll103srv.findViewById(qtvID);
                    if (texttemp.length > 1)
                        qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(texttemp[0]), "mipmap", "com.xy.basics"));
                    qtvID = getResources().getIdentifier(
                            "qtvduisay" + i, "id", "com.xy.basics");
                    TextView qtvduisay = (TextView) qtvll103srv.findViewById(qtvID);
                    qtvduisay.setTypeface(workmtypeface);
                    qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtvduisay.setTextColor(Color.BLACK);
                    if (texttemp.length > 1) {
                        if (texttemp[1].indexOf("◎") == -1) {
                            qtvduisay.setText(texttemp[1]);
                        } else {
                            // Unlike timu96, a '◎' line keeps the black colour here; only the
                            // marker is removed.
                            qtvduisay.setText(texttemp[1].replaceAll("◎", ""));
                            qtvduisay.setTextColor(Color.BLACK);
                        }
                    } else {
                        qtvduisay.setText(texttemp[0]);
                    }
                } else {
                    qtvID = getResources().getIdentifier(
                            "qtvlltduino" + i, "id", "com.xy.basics");
                    LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(qtvID);
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }


    public void timu104() {
        try {
            JSONObject jsuono104 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!jsuono104.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(jsuono104, qiv104);
            panduanAddView(true104, false104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu105() {
        try {
            JSONObject jsuono105 = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsuono105.getString("wordTitle"), qtv105);
            qtv105.getLineCount();
            qivImageAddView(jsuono105, qiv105);
            panduanAddView(true105, false105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu106() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            // The connection count and both lists are reset, so nothing from the previous question
            // carries into this one.
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<>();
            mostTextAnswer = new ArrayList<>();
            updatePlayView();
            if (!dd.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            mostTextpanduanAddView(dd, true106, false106);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu107() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<>();
            mostTextAnswer = new ArrayList<>();
            String strqtv107 = dd.getString("wordTitle");
            // On Android, getString returns the text "null" for a JSON null, so that literal is
            // treated like a missing title.
            if (strqtv107 == null || strqtv107.length() <= 0 || strqtv107.equals("null")) {
                qtvll107.setText("");
            } else {
                qtvTitleAdd(strqtv107, qtvll107);

            }
            qtvll107.setTypeface(workmtypeface);
            mostTextpanduanAddView(dd, true107, false107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu108() {
        try {
            JSONObject jsuono108 = questions.getJSONObject(questionIndex);
            lianxianAddView(jsuono108, basics_view_last_108, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu109() {
        try {
            JSONObject jsuono109 = questions.getJSONObject(questionIndex);
            lianxianAddView(jsuono109, basics_view_last_109, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu110() {
        //橡皮擦
        try {
            // The list is emptied first, so the rubber button never clears answer boxes left from
            // an earlier question.
            dianxuanAnswerTextViewList.clear();
            JSONObject jsuono110 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!jsuono110.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(jsuono110, qtv110, qll110);
            RelativeLayout.LayoutParams rlp110 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp110.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp110.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ctv_111 = new ImageButton(activity);
            ctv_111.setBackgroundColor(Color.TRANSPARENT);
            ctv_111.setLayoutParams(rlp110);
            ctv_111.setImageResource(R.mipmap.rubber);
            basics_view_last_110.addView(ctv_111);
            ctv_111.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so this clears whatever boxes the list
                    // holds then, both their text and the basics_266_answertag2 tag.
                    for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu111() {
        try {
            // The list is emptied before chongzudanciAddView for the same reason as in timu110.
            dianxuanAnswerTextViewList.clear();
            JSONObject jsuono111 = questions.getJSONObject(questionIndex);
            qivImageAddView(jsuono111, qiv111);
            chongzudanciAddView(jsuono111, qtv111, qll111);
            RelativeLayout.LayoutParams rlp110 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp110.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp110.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ctv_111 = new ImageButton(activity);
            ctv_111.setBackgroundColor(Color.TRANSPARENT);
            ctv_111.setLayoutParams(rlp110);
            ctv_111.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(ctv_111);
            ctv_111.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu112() {
        try {
            JSONObject jsuono112 = questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();//清空排序题空缺答案输入框集合数据
            qllqll112.removeAllViews();//移除容器中的view
            updatePlayView();
            if (!jsuono112.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();//清空排序题空缺答案输入框集合数据
            String[] strTitle112 = jsuono112.getString("wordTitle").split("☆");
            jsuono112.getString("wordAnswer").split("☆");
            addWordOptionQuestionType71(qll112no1, oll112no1, qll112no2, oll112no2, strTitle112);
            paixuEditAddView(strTitle112, qllqll112, jsuono112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu113() {
        try {
            JSONObject jsuono113 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!jsuono113.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qllqll113.removeAllViews();//移除容器中的view
            wenziChooseAddViewFunctiontimu(jsuono113);
            String[] strTitle113 = jsuono113.getString("wordTitle").split("☆");
            paixuEditAddView(strTitle113, qllqll113, jsuono113);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
