package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements
        GestureViewListener, CircleProgressListener, PcmToWavListener {

	private TextView lastTextView;
	private ImageView lastImageView;
	private List<String> mostTextTexts;
	private List<String> mostTextAnswerChoose;
	private List<String> mostTextAnswer;
	private int questionIndex;
	private int liaisonNumer;
	private String selected;

	private String[] ansOpt;
	private JSONArray questions;

	private ImageView qiv104, qiv105, qiv101, qiv102, qiv131, qiv132;
	private TextView qtv100, qtv102, qtv105, qtv131, qtv132;
	private TextView qtvll107;
	private TextView qtvll99;
	private LinearLayout qtvll103srv;
	private LinearLayout qtvll133srv;
	private LinearLayout qll100, oll100, olld100;

	private ImageView false106, false104, false105, false107;
	private ImageView true106, true104, true105, true107;
	private RelativeLayout basics_view_last_108, basics_view_last_109;

	public void timu99() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			mostTextTexts = new ArrayList<String>();
			mostTextAnswerChoose = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			if (json != null && !json.isNull("wordTitle")) {

				qtvll99.setText(json.getString("wordTitle"));
				qtvll99.setTextColor(Color.BLACK);
				qtvll99.setTypeface(workmtypeface);
				qtvll99.setVisibility(View.VISIBLE);
			}else{
				qtvll99.setText("");
				qtvll99.setVisibility(View.GONE);
			}

			int typeId = json.getJSONObject("questionType").getInt("id");
			// Views are looked up by resource name in the "com.tt.education.pad" package, keyed by
			// the question type id. For example, id 99 gives "qtv99scr". An unknown name yields id
			// 0, findViewById then gives null, and the outer catch ends the method.
			ScrollView choose_ll = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));
			if (json != null && !json.isNull("options")) {
				String ss = json.getString("options");
				String[] ssarr = ss.split("☆");
				if (ssarr.length > 0) {
					// Options are laid out four to a row in rows lltno0..lltno3, and this is the
					// index of the last row needed. For example, 5 options give (5-1)/4 = 1, so
					// rows 0 and 1 show; 9 options give 2. Anything past 16 options has no row to
					// show in.
					int length1 = (ssarr.length - 1) / 4;
					for (int i = 0; i < 4; i++) {
						LinearLayout lln = (LinearLayout) choose_ll.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
						if (i <= length1) {
							lln.setVisibility(View.VISIBLE);
						} else {
							lln.setVisibility(View.GONE);
						}
					}
				}
				for (int i = 0; i < ssarr.length; i++) {
					String choose = ssarr[i];
					// Only an entry with a "★" that is not its last character adds to the three
					// lists. An entry without one still gets its view shown below, so list
					// positions can fall behind view positions.
					if (choose != null && choose.length() > 0 && choose.indexOf("★") != -1 && choose.indexOf("★") < choose.length() - 1) {
						mostTextTexts.add(choose.substring(0, choose.indexOf("★")));
						mostTextAnswerChoose.add(choose.substring(choose.indexOf("★") + 1));
						mostTextAnswer.add("");
					}
					RelativeLayout rlt_choose = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
					rlt_choose.setVisibility(View.VISIBLE);
					final TextView qtv = (TextView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
					qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					qtv.setTypeface(workmtypeface);
					final ImageView qiv = (ImageView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
					qiv.setVisibility(View.GONE);
					// The first entry starts selected, with a red background and the pen visible,
					// and is remembered as lastTextView/lastImageView.
					if (i == 0) {
						qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
						qiv.setVisibility(View.VISIBLE);


						TextView mainqtv = (TextView) findViewById(getResources().getIdentifier("qtv" + typeId, "id", "com.tt.education.pad"));
						mainqtv.setTypeface(workmtypeface);
						mainqtv.setText(mostTextTexts.get(i));
						mainqtv.setVisibility(View.VISIBLE);
						mainqtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
						mainqtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

						lastTextView = qtv;
						lastImageView = qiv;
						// In the first entry, the text after its first "★" holds the answer
						// choices, themselves separated by "★". Only six slots exist
						// (qtv_0..qtv_5), so choices past the sixth are dropped and unused slots
						// are hidden.
						String[] opt = mostTextAnswerChoose.get(i).split("★");
						final int finallyLength = opt.length;
						for (int j = 0; j < 6; j++) {
							if (j < opt.length) {
								String choose99 = opt[j];
								final RelativeLayout rltt = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j, "id", "com.tt.education.pad"));
								rltt.setVisibility(View.VISIBLE);
								rltt.setBackgroundResource(R.drawable.round_basics_work_grey);
								// The tag holds the choice label from ansOpt at the same position,
								// and that label is what gets stored as the answer.
								rltt.setTag(ansOpt[j]);
								TextView chooseinfo = (TextView) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j + "_info", "id", "com.tt.education.pad"));
								String textinfo = choose99;
								chooseinfo.setText(textinfo);
								chooseinfo.setTextColor(Color.BLACK);
								chooseinfo.setTypeface(workmtypeface);
								TextView choosetag = (TextView) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.tt.education.pad"));
								choosetag.setTextColor(Color.BLACK);
								choosetag.setTypeface(workmtypeface);
								rltt.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// This resets only the slots shown for this question
										// (finallyLength), then marks the tapped one orange.
										for (int t = 0; t < finallyLength; t++) {
											int id = getResources().getIdentifier("qtv_" + t, "id", "com.tt.education.pad");
											RelativeLayout rlttt = (RelativeLayout) choose_ll.findViewById(id);
											rlttt.setBackgroundResource(R.drawable.round_basics_work_grey);

											int id0 = getResources().getIdentifier("qtv_" + t + "_info", "id", "com.tt.education.pad");
											TextView qtv0 = (TextView) choose_ll.findViewById(id0);
											qtv0.setTextColor(Color.BLACK);
											qtv0.setTypeface(workmtypeface);

											int id1 = getResources().getIdentifier("qtv_" + t + "_tag", "id", "com.tt.education.pad");
											TextView qtv1 = (TextView) choose_ll.findViewById(id1);
											qtv1.setTextColor(Color.BLACK);
											qtv1.setTypeface(workmtypeface);
										}
										RelativeLayout rltv = (RelativeLayout) view;
										rltv.setBackgroundResource(R.drawable.round_basics_work_orange);
										// Choices are wired only for entry 0, so only answer slot
										// 0 is ever written here.
										mostTextAnswer.set(0, view.getTag().toString());
									}
								});
							} else {
								RelativeLayout rltt = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j, "id", "com.tt.education.pad"));
								rltt.setVisibility(View.GONE);
							}
						}
					}
				}

			}
		} catch (Exception e) {
			// Any failure, such as a missing key, a missing view or a bad split, is printed and
			// swallowed. Views filled before the failure keep their new state.
			e.printStackTrace();
		}
    }

    public void timu100() {
        try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qtvTitleAdd(json.getString("wordTitle"), qtv100);
			String[] ssarr = json.getString("options").split("☆");
			addWordOptionQuestionType53(qll100, oll100, olld100, ssarr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu101() {
        try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv101);
			wenziChooseAddViewFunctiontimu(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	public void timu102() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv102);
			qtvTitleAdd(json.getString("wordTitle"), qtv102);
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu131() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv131);
			qtvTitleAdd(json.getString("wordTitle"), qtv131);
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu132() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv132);
			qtvTitleAdd(json.getString("wordTitle"), qtv132);
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu103() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			wenziChooseText103(json.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu133() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			wenziChooseText133(json.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void wenziChooseText103(String strques) {
		int tvtitleid = getResources().getIdentifier("qtv","id","com.tt.education.pad");
		TextView qtv0 = (TextView)qtvll103srv.findViewById(tvtitleid);


		String titlestr = strques;
		// A title of the form "heading☆body" shows the heading in qtv0 and carries on with the
		// body. Without "☆" the heading is cleared and the whole string is the body.
		if(strques.indexOf("☆")!=-1){
			String[] words = strques.split("☆");
			titlestr = words[0];
			qtvll103srv.setVisibility(View.VISIBLE);
			qtv0.setText(titlestr);
			qtv0.setTextColor(Color.BLACK);
			titlestr = words[1];
		}else{
			qtvll103srv.setBackgroundColor(Color.WHITE);
			qtv0.setText("");
		}

		// A body with no ':' is plain text, so all six dialogue rows are hidden.
		if(titlestr.indexOf(':')==-1){
			qtvTitleAdd(titlestr,qtv0);
			for (int i = 0; i < 6; i++) {
				int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
				final LinearLayout qtvlltduin = (LinearLayout) qtvll103srv.findViewById(ltid);
				qtvlltduin.setVisibility(View.GONE);
			}
		}else{

			// Each line of the body is one "speaker: text" row, up to six rows. If ": " appears
			// anywhere in the body, every line is split on ": ", otherwise on ":". For example,
			// "A: Hi\nB: Bye" fills rows 0 and 1.
			String[] eas = titlestr.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i<eas.length){
					String[] sss;
					if(titlestr.contains(": ")){
						sss = eas[i].split(": ");
					}else{
						sss = eas[i].split(":");
					}
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll103srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.VISIBLE);


					int ivid = getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education.pad");
					ImageView qtvduiren = qtvll103srv.findViewById(ivid);
					if(sss.length>1){
						// The speaker part is mapped through ImageTalkFilterUtil.get to a mipmap
						// name for the avatar.
						qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(sss[0]), "mipmap", "com.tt.education.pad"));
					}

					int tvid = getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education.pad");
					TextView qtvduisay = qtvll103srv.findViewById(tvid);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);

					if(sss.length>1){
						if(sss[1].indexOf("◎")==-1){
							qtvduisay.setText(sss[1]);
						}else{
							// "◎" markers are removed before the line is shown.
							qtvduisay.setText(sss[1].replaceAll("◎",""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else{
						// A line with no separator is shown whole.
						qtvduisay.setText(sss[0]);
					}


				}else{
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll103srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * This does the same work as wenziChooseText103, but inside qtvll133srv. The row ids repeat
	 * across both containers, so each lookup must stay scoped to its own container.
	 */
	private void wenziChooseText133(String strques) {
		int tvtitleid = getResources().getIdentifier("qtv","id","com.tt.education.pad");
		TextView qtv0 = (TextView)qtvll133srv.findViewById(tvtitleid);


		String titlestr = strques;
		if(strques.indexOf("☆")!=-1){
			String[] words = strques.split("☆");
			titlestr = words[0];
			qtvll133srv.setVisibility(View.VISIBLE);
			qtv0.setText(titlestr);
			qtv0.setTextColor(Color.BLACK);
			titlestr = words[1];
		}else{
			qtvll133srv.setBackgroundColor(Color.WHITE);
			qtv0.setText("");
		}

		if(titlestr.indexOf(':')==-1){
			qtvTitleAdd(titlestr,qtv0);
			for (int i = 0; i < 6; i++) {
				int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
				final LinearLayout qtvlltduin = (LinearLayout) qtvll133srv.findViewById(ltid);
				qtvlltduin.setVisibility(View.GONE);
			}
		}else{

			String[] eas = titlestr.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i<eas.length){
					String[] sss;
					if(titlestr.contains(": ")){
						sss = eas[i].split(": ");
					}else{
						sss = eas[i].split(":");
					}
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll133srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.VISIBLE);


					int ivid = getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education.pad");
					ImageView qtvduiren = qtvll133srv.findViewById(ivid);
					if(sss.length>1){
						qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(sss[0]), "mipmap", "com.tt.education.pad"));
					}

					int tvid = getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education.pad");
					TextView qtvduisay = qtvll133srv.findViewById(tvid);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);

					if(sss.length>1){
						if(sss[1].indexOf("◎")==-1){
							qtvduisay.setText(sss[1]);
						}else{
							qtvduisay.setText(sss[1].replaceAll("◎",""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else{
						qtvduisay.setText(sss[0]);
					}


				}else{
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll133srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.GONE);
				}
			}
		}
	}

    public void timu104() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!json.isNull("soundTitle")) {
				// The sound source is updated only when the question has a soundTitle.
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(json, qiv104);
			panduanAddView(true104, false104);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void timu105() {
        try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qtvTitleAdd(json.getString("wordTitle"), qtv105);
            qtv105.getLineCount();
			qivImageAddView(json, qiv105);
            panduanAddView(true105, false105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	public void timu106() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			// A fresh answer list and liaisonNumer = 0 make sure nothing from the previous
			// question is reused. The judgement buttons write into slot liaisonNumer.
			liaisonNumer = 0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			updatePlayView();
			if (!json.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			mostTextpanduanAddView(json, true106, false106);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void mostTextpanduanAddView(org.json.JSONObject json, final ImageView t1, final ImageView t2) {
		try {
			String ss = json.getString("options");
			int typeId = json.getJSONObject("questionType").getInt("id");
			ScrollView choose_ll = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));
			String[] split = ss.split("☆");
			if (split.length > 0) {
				int length1 = (split.length - 1) / 4;
				for (int i = 0; i < 4; i++) {
					LinearLayout lln = (LinearLayout) choose_ll.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
					if (i <= length1) {
						lln.setVisibility(View.VISIBLE);
					} else {
						lln.setVisibility(View.GONE);
					}
				}
			}
			for (int i = 0; i < split.length; i++) {
				// Every "☆" entry counts as one statement and gets an empty answer slot, so there
				// is one slot per entry.
				mostTextTexts.add(split[i]);
				mostTextAnswer.add("");
				RelativeLayout rlt_choose = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
				rlt_choose.setVisibility(View.VISIBLE);
				final TextView qtv = (TextView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
				qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				qtv.setTypeface(workmtypeface);
				final ImageView qiv = (ImageView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
				qiv.setVisibility(View.GONE);
				if (i == 0) {
					qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					qiv.setVisibility(View.VISIBLE);

					TextView mainqtv = (TextView) findViewById(getResources().getIdentifier("qtv" + typeId, "id", "com.tt.education.pad"));
					mainqtv.setTypeface(workmtypeface);
					mainqtv.setText(mostTextTexts.get(i));
					mainqtv.setVisibility(View.VISIBLE);
					mainqtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					mainqtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

					lastTextView = qtv;
					lastImageView = qiv;
					// Both buttons start unchosen on each load. The listeners are attached once,
					// on entry 0.
					t1.setImageResource(R.mipmap.rightunchoose);
					t2.setImageResource(R.mipmap.wrongunchoose);
					t1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// "A" means the right button and "B" the wrong button. The slot is
							// taken from liaisonNumer at click time, not at setup.
							selected = "A";
							t1.setImageResource(R.mipmap.rightchoose);
							t2.setImageResource(R.mipmap.wrongunchoose);
							mostTextAnswer.set(liaisonNumer, "A");
						}
					});
					t2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							selected = "B";
							t1.setImageResource(R.mipmap.rightunchoose);
							t2.setImageResource(R.mipmap.wrongchoose);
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
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			liaisonNumer = 0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			String wordTitle = json.getString("wordTitle");
			// org.json returns the text "null" for a JSON null, so that text is handled as an
			// empty title.
			if (wordTitle != null && wordTitle.length() > 0 && !wordTitle.equals("null")) {
				qtvTitleAdd(wordTitle, qtvll107);
			} else {
				qtvll107.setText("");
			}
            qtvll107.setTypeface(workmtypeface);
			mostTextpanduanAddView(json, true107, false107);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu108() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			// timu108 and timu109 differ only in the container and in the last argument (1 here, 0
			// in timu109).
			lianxianAddView(json, basics_view_last_108, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu109() {

		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			lianxianAddView(json, basics_view_last_109, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
