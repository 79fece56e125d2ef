package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Screen for the basic work question types. Each timuNNN method fills the views for question type
 * NNN from the question at questionIndex. All of them print and swallow any exception, so a
 * malformed question leaves its views partly filled.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private JSONArray questions;
    //走字的view
    private TextView qtvll99;
    private TextView qtv100;
    private TextView qtv102;
    private TextView qtvll107;
    private TextView qtv105;
    private TextView qtv131;
    private TextView qtv132;


    private LinearLayout qtvll103srv;
    private LinearLayout qtvll133srv;

    private LinearLayout oll100;
    private LinearLayout qll100;

    //选择选项问题的LIneLaout
    private LinearLayout olld100;

    private ImageView qiv101;
    private ImageView qiv102;
    private ImageView qiv104;
    private ImageView qiv105;
    private ImageView qiv131;
    private ImageView qiv132;

    //判断的View
    private ImageView true104, false104;
    private ImageView true105, false105;
    private ImageView true106, false106;
    private ImageView true107, false107;

    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;

    private String selected;
    private ImageView lastImageView;
    private TextView lastTextView;
    private int questionIndex;
    /**
     * Letters tagged onto the up to six choice slots; a slot's index picks its letter.
     */
    private String[] ansOpt = new String[]{"A", "B", "C", "D", "E", "F"};

    /**
     * mostTextTexts and mostTextAnswer are parallel: entry i of each belongs to the same option or
     * statement.
     */
    private List<String> mostTextTexts;
    private List<String> mostTextAnswerChoose;
    private List<String> mostTextAnswer;

    /**
     * Index into mostTextAnswer of the statement the true/false buttons currently answer.
     */
    private int liaisonNumer;

    //走字的问题----------------------------------------------------------------------------------------------
    public void timu99() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // Fresh lists for each question, so answers never carry over from the previous one.
            mostTextTexts = new ArrayList<String>();
            mostTextAnswerChoose = new ArrayList<String>();
            mostTextAnswer = new ArrayList<String>();
            // A missing or JSON-null wordTitle hides the title view instead of showing empty text.
            if (jsonObject == null || jsonObject.isNull("wordTitle")) {
                qtvll99.setText("");
                qtvll99.setVisibility(View.GONE);
            } else {
                qtvll99.setText(jsonObject.getString("wordTitle"));
                qtvll99.setTextColor(Color.BLACK);
                qtvll99.setTypeface(workmtypeface);
                qtvll99.setVisibility(View.VISIBLE);
            }
            int id = jsonObject.getJSONObject("questionType").getInt("id");
            // Views are found by name in the com.tt.education.pad package. The layout must define
            // qtv<id>scr for the question type id, and inside it lltno0 to lltno3, rlt_choosenoN,
            // choosenoN, choosenoNpen and qtv_0 to qtv_5 with their _info and _tag children.
            ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + id + "scr", "id", "com.tt.education.pad"));
            //动态加载选项
            if (jsonObject != null && !jsonObject.isNull("options")) {
                String options = jsonObject.getString("options");
                String[] optionStrings = options.split("☆");
                //显示控件的个数
                if (optionStrings.length > 0) {
                    //要显示的行数
                    int rows = (optionStrings.length - 1) / 4;
                    for (int i = 0; i < 4; i++) {
                        LinearLayout lltDown31 = (LinearLayout) scrollView.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
                        if (i <= rows) {
                            lltDown31.setVisibility(View.VISIBLE);
                        } else {
                            lltDown31.setVisibility(View.GONE);
                        }
                    }
                }
                for (int i = 0; i < optionStrings.length; i++) {
                    String optionString = optionStrings[i];
                    // Each ☆-separated option has the form text★choice★choice. It is kept only
                    // when a ★ appears before its last character, so the three lists line up with
                    // the kept options rather than with optionStrings.
                    if (optionString != null && optionString.length() > 0 && optionString.indexOf("★") != -1 && optionString.indexOf("★") < optionString.length() - 1) {
                        mostTextTexts.add(optionString.substring(0, optionString.indexOf("★")));
                        mostTextAnswerChoose.add(optionString.substring(optionString.indexOf("★") + 1));
                        mostTextAnswer.add("");
                    }
                    RelativeLayout accView = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
                    accView.setVisibility(View.VISIBLE);
                    TextView tv_choosea = (TextView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
                    tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    tv_choosea.setTypeface(workmtypeface);
                    final ImageView minusIV = (ImageView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
                    minusIV.setVisibility(View.GONE);
                    // Only the first option is opened: its marker turns red, its pen icon shows,
                    // its text fills the question view and its choices are laid out. The other
                    // markers stay grey.
                    if (i == 0) {
                        tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        minusIV.setVisibility(View.VISIBLE);
                        TextView qtvl = (TextView) findViewById(getResources().getIdentifier("qtv" + id, "id", "com.tt.education.pad"));
                        qtvl.setTypeface(workmtypeface);
                        // This reads entry 0 of the kept options, so the first option must carry a
                        // ★ with text after it. Otherwise the exception is caught below and the
                        // choice slots are not filled.
                        qtvl.setText(mostTextTexts.get(i));
                        qtvl.setVisibility(View.VISIBLE);
                        qtvl.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        qtvl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        lastTextView = tv_choosea;
                        lastImageView = minusIV;
                        //动态加载选项
                        String chooses[] = mostTextAnswerChoose.get(i).split("★");
                        final int finallyLength = chooses.length;
                        for (int m = 0; m < 6; m++) {
                            if (m < chooses.length) {
                                String oop = chooses[m];
                                final RelativeLayout just = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + m, "id", "com.tt.education.pad"));
                                just.setVisibility(View.VISIBLE);
                                just.setBackgroundResource(R.drawable.round_basics_work_grey);
                                just.setTag(ansOpt[m]);
                                TextView qtv_n = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + m + "_info", "id", "com.tt.education.pad"));
                                qtv_n.setText(oop);
                                qtv_n.setTextColor(Color.BLACK);
                                qtv_n.setTypeface(workmtypeface);
                                TextView qtv_t = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + m + "_tag", "id", "com.tt.education.pad"));
                                qtv_t.setTextColor(Color.BLACK);
                                qtv_t.setTypeface(workmtypeface);
                                just.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the first finallyLength slots are reset to grey,
                                        // which are the ones made visible for this option.
                                        for (int n = 0; n < finallyLength; n++) {
                                            RelativeLayout qtv_layout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + n, "id", "com.tt.education.pad"));
                                            qtv_layout.setBackgroundResource(R.drawable.round_basics_work_grey);
                                            TextView qtv_info = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + n + "_info", "id", "com.tt.education.pad"));
                                            qtv_info.setTextColor(Color.BLACK);
                                            qtv_info.setTypeface(workmtypeface);
                                            TextView qtv_tag = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + n + "_tag", "id", "com.tt.education.pad"));
                                            qtv_tag.setTextColor(Color.BLACK);
                                            qtv_tag.setTypeface(workmtypeface);
                                        }
                                        ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                                        // The chosen letter is always stored at index 0, the only
                                        // option whose choices are laid out.
                                        mostTextAnswer.set(0, v.getTag().toString());
                                    }
                                });
                            } else {
                                RelativeLayout just = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + m, "id", "com.tt.education.pad"));
                                just.setVisibility(View.GONE);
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
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv100);
            String options = jsonObject.getString("options");
            String optionStrings[] = options.split("☆");
            // The title goes to qtv100, and the ☆-split options are handed on with the three
            // option containers.
            addWordOptionQuestionType53(qll100, oll100, olld100, optionStrings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu101() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // Picture questions 101, 102, 131 and 132 differ only in their image and title views.
            // The choice part is filled by wenziChooseAddViewFunctiontimu.
            qivImageAddView(jsonObject, qiv101);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu102() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qivImageAddView(jsonObject, qiv102);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv102);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu131() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qivImageAddView(jsonObject, qiv131);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv131);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu132() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qivImageAddView(jsonObject, qiv132);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv132);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu103() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String strques = jsonObject.getString("wordTitle");
            // Questions 103 and 133 render the title as heading plus dialogue before the shared
            // choice part.
            wenziChooseText103(strques);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu133() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String strques = jsonObject.getString("wordTitle");
            wenziChooseText133(strques);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wenziChooseText103(String strques) {
        int qtvId = getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
        TextView textView = (TextView) qtvll103srv.findViewById(qtvId);
        // The title may be heading☆body. The heading goes into the qtv view and only the part
        // after the first ☆ is parsed below. Without ☆ the whole string is the body and the
        // heading text is cleared.
        if (strques.indexOf("☆") != -1) {
            String[] strs = strques.split("☆");
            strques = strs[0];
            qtvll103srv.setVisibility(View.VISIBLE);
            textView.setText(strques);
            textView.setTextColor(Color.BLACK);
            strques = strs[1];
        } else {
            qtvll103srv.setBackgroundColor(Color.WHITE);
            textView.setText("");
        }
        // A body with no colon is plain text, and all six dialogue rows are hidden. Otherwise each
        // line becomes one speaker row, up to six.
        if (strques.indexOf(':') == -1) {
            qtvTitleAdd(strques, textView);
            for (int i = 0; i < 6; i++) {
                int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                LinearLayout qltll = (LinearLayout) qtvll103srv.findViewById(qltId);
                qltll.setVisibility(View.GONE);
            }
        } else {
            String[] chat = strques.split("\n");
            for (int i = 0; i < 6; i++) {
                if (i < chat.length) {
                    String contentStirng = chat[i];
                    String[] duito;
                    // The separator is chosen once for the whole body. If any line has ": ", every
                    // line is split on ": ", so a line with a bare ":" stays whole. For example,
                    // "Tom: Hi\nAmy:Hello" gives Tom/Hi and the single piece "Amy:Hello".
                    if (strques.contains(": ")) {
                        duito = contentStirng.split(": ");
                    } else {
                        duito = contentStirng.split(":");
                    }
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll103srv.findViewById(qltId);
                    qltll.setVisibility(View.VISIBLE);
                    int imvID = getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad");
                    ImageView ivcHeadImv = (ImageView) qtvll103srv.findViewById(imvID);
                    // The avatar is set only when a speaker was found. ImageTalkFilterUtil maps
                    // the speaker name to a mipmap name, and a row without a speaker keeps
                    // whatever image it had.
                    if (duito.length > 1) {
                        ivcHeadImv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(duito[0]), "mipmap", "com.tt.education.pad"));
                    }
                    int tvId = getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad");
                    TextView sayResult = (TextView) qtvll103srv.findViewById(tvId);
                    sayResult.setTypeface(workmtypeface);
                    sayResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    sayResult.setTextColor(Color.BLACK);
                    if (duito.length > 1) {
                        if (duito[1].indexOf("◎") == -1) {
                            sayResult.setText(duito[1]);
                        } else {
                            // ◎ markers are removed from the spoken text before display.
                            sayResult.setText(duito[1].replaceAll("◎", ""));
                            sayResult.setTextColor(Color.BLACK);
                        }
                    } else {
                        // With no separator, the whole line is shown as the spoken text.
                        sayResult.setText(duito[0]);
                    }
                } else {
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll103srv.findViewById(qltId);
                    qltll.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same parsing as wenziChooseText103, applied to the qtvll133srv container.
     */
    private void wenziChooseText133(String strques) {
        int qtvId = getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
        TextView textView = (TextView) qtvll133srv.findViewById(qtvId);
        if (strques.indexOf("☆") != -1) {
            String[] strs = strques.split("☆");
            strques = strs[0];
            qtvll133srv.setVisibility(View.VISIBLE);
            textView.setText(strques);
            textView.setTextColor(Color.BLACK);
            strques = strs[1];
        } else {
            qtvll133srv.setBackgroundColor(Color.WHITE);
            textView.setText("");
        }
        if (strques.indexOf(':') == -1) {
            qtvTitleAdd(strques, textView);
            for (int i = 0; i < 6; i++) {
                int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                LinearLayout qltll = (LinearLayout) qtvll133srv.findViewById(qltId);
                qltll.setVisibility(View.GONE);
            }
        } else {
            String[] chat = strques.split("\n");
            for (int i = 0; i < 6; i++) {
                if (i < chat.length) {
                    String contentStirng = chat[i];
                    String[] duito;
                    if (strques.contains(": ")) {
                        duito = contentStirng.split(": ");
                    } else {
                        duito = contentStirng.split(":");
                    }
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll133srv.findViewById(qltId);
                    qltll.setVisibility(View.VISIBLE);
                    int imvID = getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad");
                    ImageView ivcHeadImv = (ImageView) qtvll133srv.findViewById(imvID);
                    if (duito.length > 1) {
                        ivcHeadImv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(duito[0]), "mipmap", "com.tt.education.pad"));
                    }
                    int tvId = getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad");
                    TextView sayResult = (TextView) qtvll133srv.findViewById(tvId);
                    sayResult.setTypeface(workmtypeface);
                    sayResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    sayResult.setTextColor(Color.BLACK);
                    if (duito.length > 1) {
                        if (duito[1].indexOf("◎") == -1) {
                            sayResult.setText(duito[1]);
                        } else {
                            sayResult.setText(duito[1].replaceAll("◎", ""));
                            sayResult.setTextColor(Color.BLACK);
                        }
                    } else {
                        sayResult.setText(duito[0]);
                    }
                } else {
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll133srv.findViewById(qltId);
                    qltll.setVisibility(View.GONE);
                }
            }
        }
    }

    //判断问题---------------------------------------------------------------------------------
    public void timu104() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //更新语音
            updatePlayView();
            // soundTitle is optional. The play view is refreshed first, and the sound URL is only
            // loaded when the question has one.
            if (!jsonObject.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            qivImageAddView(jsonObject, qiv104);
            panduanAddView(true104, false104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu105() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv105);
            int lineCount105 = qtv105.getLineCount();
            qivImageAddView(jsonObject, qiv105);
            panduanAddView(true105, false105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu106() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // liaisonNumer and both lists are reset here because mostTextpanduanAddView appends to
            // them. Without the reset, statements from the previous question would remain and
            // every index would shift.
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<String>();
            mostTextAnswer = new ArrayList<String>();
            //更新语音
            updatePlayView();
            if (!jsonObject.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            mostTextpanduanAddView(jsonObject, true106, false106);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out a true/false question over several statements. Each ☆-separated option is one
     * statement, and its answer is stored as "A" for true or "B" for false. The caller must supply
     * fresh mostTextTexts and mostTextAnswer lists.
     */
    public void mostTextpanduanAddView(org.json.JSONObject jsonObject, final ImageView trueView, final ImageView falseView) {
        try {
            String options = jsonObject.getString("options");
            int id = jsonObject.getJSONObject("questionType").getInt("id");
            ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + id + "scr", "id", "com.tt.education.pad"));
            //动态加载选项
            String optionStrings[] = options.split("☆");
            //显示控件的个数
            if (optionStrings.length > 0) {
                //要显示的行数
                int rows = (optionStrings.length - 1) / 4;
                for (int i = 0; i < 4; i++) {
                    LinearLayout lltDown31 = (LinearLayout) scrollView.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
                    if (i <= rows) {
                        lltDown31.setVisibility(View.VISIBLE);
                    } else {
                        lltDown31.setVisibility(View.GONE);
                    }
                }
            }
            // Unlike timu99, every entry is kept whole, so both lists match optionStrings one to
            // one, with each answer starting as "".
            for (int i = 0; i < optionStrings.length; i++) {
                mostTextTexts.add(optionStrings[i]);
                mostTextAnswer.add("");
                RelativeLayout accView = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
                accView.setVisibility(View.VISIBLE);
                TextView tv_choosea = (TextView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
                tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tv_choosea.setTypeface(workmtypeface);
                final ImageView minusIV = (ImageView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
                minusIV.setVisibility(View.GONE);
                if (i == 0) {
                    tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    minusIV.setVisibility(View.VISIBLE);
                    TextView qtvl = (TextView) findViewById(getResources().getIdentifier("qtv" + id, "id", "com.tt.education.pad"));
                    qtvl.setTypeface(workmtypeface);
                    qtvl.setText(mostTextTexts.get(i));
                    qtvl.setVisibility(View.VISIBLE);
                    qtvl.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtvl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    lastTextView = tv_choosea;
                    lastImageView = minusIV;
                    // The true/false listeners are attached once, while the first statement is
                    // handled. They read liaisonNumer when clicked, not when attached.
                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                    trueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // selected also keeps the latest choice, alongside the per-statement
                            // list.
                            selected = "A";
                            trueView.setImageResource(R.mipmap.rightchoose);
                            falseView.setImageResource(R.mipmap.wrongunchoose);
                            mostTextAnswer.set(liaisonNumer, "A");
                        }
                    });
                    falseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = "B";
                            trueView.setImageResource(R.mipmap.rightunchoose);
                            falseView.setImageResource(R.mipmap.wrongchoose);
                            mostTextAnswer.set(liaisonNumer, "B");
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu107() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<String>();
            mostTextAnswer = new ArrayList<String>();
            String wordTitle = jsonObject.getString("wordTitle");
            // An empty title, or the text "null" that a JSON null gives when read as a string,
            // leaves the view blank.
            if (wordTitle == null || wordTitle.length() <= 0 || wordTitle.equals("null")) {
                qtvll107.setText("");
            } else {
                qtvTitleAdd(wordTitle, qtvll107);
            }
            qtvll107.setTypeface(workmtypeface);
            mostTextpanduanAddView(jsonObject, true107, false107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连线------------------------------------------------------------------------------------------
    public void timu108() {
        try {
            org.json.JSONObject jsonObject108 = questions.getJSONObject(questionIndex);
            // timu108 and timu109 share lianxianAddView and differ only in the container and the
            // last argument.
            lianxianAddView(jsonObject108, basics_view_last_108, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu109() {
        try {
            org.json.JSONObject jsonObject109 = questions.getJSONObject(questionIndex);
            lianxianAddView(jsonObject109, basics_view_last_109, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
