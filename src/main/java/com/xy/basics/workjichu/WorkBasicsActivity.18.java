package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;

/**
 * Screen for several work question types, numbered 67 to 71. Each timuNN method draws the question
 * at questionIndex in questions into its own containers.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements
/* 让处理时显示动画 */CircleProgressListener,
/* 录音转换完毕的监听 */PcmToWavListener,
/* 手势识别 */GestureViewListener
{
    // --------------载体---------------//
    private RelativeLayout qll69, qll70, gestureBoard;

    private LinearLayout qll68, qll71no1, qll71no2;

    private LinearLayout oll68, oll71no1, oll71no2;

    private FlexboxLayout qllqll71;

    // --------------其他---------------//
    private int screenWidth;

    private WorkBasicsActivity activity;


 
    /**
     * Label of the image last tapped in a type 70 question. It keeps its old value until another
     * image is tapped, because redrawing does not reset it.
     */
    private String selected;

    /**
     * Answer cells the user fills in. Methods that add to these lists do not clear them, so the
     * caller must clear them before a new question is drawn.
     */
    private List<TextView> dianxuanAnswerTextViewList,  paixuAnswerEditTextList;



    /**
     * Option labels. Every builder indexes this by option position, so it must be at least as long
     * as the option list.
     */
    private String[] ansOpt;


	private JSONArray questions;

    private int questionIndex;

    /**
     * Builds a word-reorder question. Words from wordTitle that occur in wordAnswer become blanks
     * in qtv, each with a tappable word chip in qll. All other words are shown as fixed text. Any
     * exception is printed and swallowed, so a failure can leave the views half built.
     */
    public void chongzudanciAddView(org.json.JSONObject questionItem, final FlexboxLayout qtv, final FlexboxLayout qll) {

		try {
			final String wordTitle = questionItem.getString("wordTitle");
			final String wordAnswer = questionItem.getString("wordAnswer");

			qtv.removeAllViews();
			qll.removeAllViews();

			// Widest natural word width, shared by every blank so none of them gives away the
			// length of its word.
			int width = 0;

			final String[] wordTitleList = wordTitle.split("☆");
			// measure the widest word so every blank gets the same width
			for (String wordTitleItem : wordTitleList) {
				final TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				tv.setText(wordTitleItem);
				// measure(0, 0) measures with UNSPECIFIED specs, which gives the text's natural
				// width.
				tv.measure(0, 0);
				final int newWidth = tv.getMeasuredWidth();
				if (newWidth > width) width = newWidth;
			}

			int indexa = 0;

			for (final String wordTitleItem : wordTitleList) {

				// This is a substring test, not a whole-item match, so a word counts as a blank if
				// it appears anywhere inside wordAnswer. An empty piece from split always matches,
				// because indexOf("") is 0.
				if (wordAnswer.indexOf(wordTitleItem) != -1) {
					final TextView ti66tv = new TextView(this);
					ti66tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					ti66tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
					ti66tv.setText("");
					ti66tv.setWidth((int) Math.ceil(width));
					ti66tv.setGravity(Gravity.CENTER);
					ti66tv.setTextColor(Color.BLACK);
					ti66tv.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
					// Tapping a blank only empties its text. The answertag2 set when it was filled
					// stays as it was.
					ti66tv.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View v) {
							((TextView) v).setText("");
						}
					});
					// The blank's position among the blanks. It uses its own counter, so fixed
					// words do not advance it.
					ti66tv.setTag(R.ViewId.basics_266_answertag1, "qtv266no" + indexa);
					ti66tv.setTypeface(workmtypeface);

					// This list is not cleared here. Blanks from earlier calls stay in it unless
					// the caller clears the list first.
					dianxuanAnswerTextViewList.add(ti66tv);
					indexa++;
					qtv.addView(ti66tv);
					final TextView tv = new TextView(activity);
					tv.setTypeface(workmtypeface);
					tv.setLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					tv.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
					tv.setText(wordTitleItem);
					tv.setTextColor(Color.BLACK);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					// The chip's word. It is copied into answertag2 of the blank it fills.
					tv.setTag(wordTitleItem);
					tv.setBackgroundResource(R.drawable.round_basics_work_grey_little);
					tv.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View v) {
							final TextView textView = (TextView) v;
							final ViewGroup parent = (ViewGroup) textView.getParent();
							final int count = qtv.getChildCount();
							// put the word into the first empty blank
							for (int i = 0; i < count; i++) {
								final TextView tv = (TextView) qtv.getChildAt(i);
								// Only views whose answertag1 is qtv266no0 through qtv266no9 are
								// accepted, and fixed word views carry no such tag. The first of
								// these that is blank, or holds only whitespace, receives the
								// word.
								if (tv.getTag(R.ViewId.basics_266_answertag1) != null && (tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no0") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no1") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no2") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no3") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no4") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no5") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no6") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no7") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no8") || tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no9")) && (tv.getText() == null || tv.getText().equals("") || tv.getText().toString().trim().equals(""))) {
									tv.setText(textView.getText());
									tv.setTag(R.ViewId.basics_266_answertag2, textView.getTag());
									break;
								}

							}
						}
					});

					qll.addView(tv);

				} else {
					final TextView tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					tv.setText(wordTitleItem);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(Color.BLACK);
					qtv.addView(tv);
				}

			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void timu67() {
        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

            updatePlayView();
            // isNull is true both for a missing key and for a JSON null, so the sound URL is only
            // updated when soundTitle has a value.
            if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			wenziChooseAddViewFunctiontimu(questionItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void timu68() {
        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

			updatePlayView();
			if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			addWordOption(qll68, oll68, questionItem.getString("options").split("☆"));

        } catch (Exception e) {
            e.printStackTrace();
        }

   }









	public void timu69() {

        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);
			qll69.removeAllViews();
			// Must be cleared before pinxieAddView, which appends one entry for each "_" in the
			// word.
			dianxuanAnswerTextViewList.clear();

			updatePlayView();
			if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			pinxieAddView(questionItem, qll69);

        } catch (Exception e) {
            e.printStackTrace();
        }

   }

	/**
	 * Lays out a spelling question as a row of equal cells, one for each character, positioned by
	 * left margin. Each "_" becomes a blank cell that the user fills through the gesture board.
	 */
	public void pinxieAddView(org.json.JSONObject questionItem, RelativeLayout qll) {

		try {
			final String wordTitle = questionItem.getString("wordTitle");

        // There are at least 9 cell widths. For example, with screenWidth 1080 a word of up to 9
        // characters gets 120 px cells, and a 12-character word gets 90 px cells. Each cell is
        // followed by a 2 dp gap.
        int width = screenWidth / 9;
        if (wordTitle.length() > 9) width = screenWidth / wordTitle.length();



        // one cell per character; "_" marks a letter the user writes in
        for (int i = 0; i < wordTitle.length(); i++) {
            final String ans = wordTitle.substring(i, i + 1);
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.FILL_PARENT);
            lp.setMargins(i * (width + dip2px(activity, 2)), 0, 0, 0);

            final RelativeLayout.LayoutParams lpaa = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpaa.setMargins(i * (width + dip2px(activity, 2)), 0, 0, 0);

            if (ans.equals("_")) {
                // Underline drawn behind the answer cell, at the same left margin.
                final TextView aTextView5 = new TextView(activity);
                aTextView5.setLayoutParams(lpaa);
                aTextView5.setTypeface(workmtypeface);
                aTextView5.setText(" ");
                aTextView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                aTextView5.setTextColor(Color.BLACK);
                aTextView5.setBackgroundResource(R.drawable.border_bottom_gray);
                qll.addView(aTextView5);
                final TextView aTextView6 = new TextView(activity);
                aTextView6.setLayoutParams(lp);
                aTextView6.setTypeface(workmtypeface);
                aTextView6.setText("");
                aTextView6.setGravity(Gravity.CENTER_HORIZONTAL);
                aTextView6.setAllCaps(false);
                aTextView6.setTextColor(Color.BLACK);
                // Marks this cell as a blank, as distinct from the fixed-letter cells, which have
                // no tag.
                aTextView6.setTag("999");
                aTextView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                aTextView6.setOnClickListener(new View.OnClickListener()
                {
                    @Override
					public void onClick(final View v) {
                        gestureBoard.setVisibility(View.VISIBLE);
                        // The tapped cell is kept on the board's tag so the cell can be found
                        // again after the board is used.
                        gestureBoard.setTag(v);
                    }
                });
                dianxuanAnswerTextViewList.add(aTextView6);
                qll.addView(aTextView6);

            } else {
                final TextView aTextView6 = new TextView(activity);
                aTextView6.setTypeface(workmtypeface);
                aTextView6.setLayoutParams(lp);
                aTextView6.setText(ans);
                aTextView6.setGravity(Gravity.CENTER_HORIZONTAL);
                aTextView6.setBackgroundColor(0);
                aTextView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                aTextView6.setTextColor(Color.BLACK);
                qll.addView(aTextView6);

            }
        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void timu70() {

        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

            updatePlayView();
            if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			imageChooseShuAddView(questionItem, qll70);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Draws a vertical list of image options, each with its label from ansOpt to its left. Tapping
     * an image highlights it and stores its label in selected.
     */
    public void imageChooseShuAddView(final org.json.JSONObject questionItem, final RelativeLayout qll) {
		try {
        qll.removeAllViews();
			final String[] optionText = questionItem.getString("options").split("☆");
        int len = optionText.length;
        // The width is split as if there were at least 5 options. With screenWidth 1080 and 3
        // options, lpWidth is 1080 / 5 - 20 = 196 px.
        if (optionText.length <= 5) len = 5;



        final int lpWidth = screenWidth / len - 20;
        int indexVar = 0;

			for (final String optionItem : optionText) {
                final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lpWidth, lpWidth);
                final TextView intview = new TextView(activity);

                intview.setTypeface(workmtypeface);
                // Rows are lpWidth + 30 dp apart. The label is centred vertically against the 75
                // dp-high image by offsetting it by half the height difference.
                lp.setMargins((int) (lpWidth * 0.5), (lpWidth + dip2px(activity, 30)) * indexVar + (dip2px(activity, 75) - lpWidth) / 2, 0, 0);
                intview.setLayoutParams(lp);
                intview.setGravity(Gravity.CENTER);
                intview.setTextColor(Color.BLACK);
                intview.setBackgroundColor(0);
                intview.setText(ansOpt[indexVar]);
                qll.addView(intview);
                final RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(lpWidth * 2, dip2px(activity, 75));
                // The image is 2 * lpWidth wide and starts 30 dp to the right of the label's right
                // edge, which is at 1.5 * lpWidth.
                lpp.setMargins((int) (lpWidth * 1.5 + dip2px(activity, 30)), (lpWidth + dip2px(activity, 30)) * indexVar, 0, 0);
                final ImageView imgView = new ImageView(activity);
                imgView.setLayoutParams(lpp);
                imgView.setTag(ansOpt[indexVar]);
                ImageLoader.getInstance().displayImage(optionItem, imgView, options, null);
                imgView.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                imgView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
					public void onClick(final View v) {
                        final ViewGroup g = (ViewGroup) v.getParent();
                        // The exact class is compared, so only plain ImageView children are reset,
                        // not subclasses. This clears the previous highlight before the new one is
                        // set.
                        for (int y = 0; y < g.getChildCount(); y++)
                            if (g.getChildAt(y).getClass() == ImageView.class)
                                ((ImageView) g.getChildAt(y)).setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                        ((ImageView) v).setBackgroundResource(R.drawable.round_basics_work_orange_border);
                        selected = v.getTag().toString();
                    }
                });
                qll.addView(imgView);

                indexVar++;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void timu71() {

        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

        paixuAnswerEditTextList.clear();
        qllqll71.removeAllViews();
            updatePlayView();
            if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);

			final String optionTitles = questionItem.getString("wordTitle");
			paixuAnswerEditTextList.clear();
            final String[] xx = optionTitles.split("☆");
            final String questionItemWordAnswer = questionItem.getString("wordAnswer");
            final String[] optionT = questionItemWordAnswer.split("☆");
            addWordOptionQuestionType71(qll71no1, oll71no1, qll71no2, oll71no2, xx);
            paixuEditAddView(xx, qllqll71, questionItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    /**
     * Lays out the type 71 image options in two rows. Up to 3 go in row 1, 4 are split 2 + 2, and
     * 5 or 6 are split 3 + the rest. More than 6 options adds nothing, and the row heights are
     * left as they were.
     */
    public void addWordOptionQuestionType71(final LinearLayout q1, final LinearLayout o1, final LinearLayout q2, final LinearLayout o2, final String[] options) {
		q1.removeAllViews();
		o1.removeAllViews();
		q2.removeAllViews();
		o2.removeAllViews();
		LinearLayout.LayoutParams lp;
		ImageView iamges;

        // up to 3 options in one row, 4 as 2+2, 5-6 as 3+rest
        if (options.length <= 3) {

            for (int i = 0; i < options.length; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q1.addView(iamges);
                final String option = options[i];

                final TextView wordTextView = new TextView(activity);
                wordTextView.setTypeface(workmtypeface);
                wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                wordTextView.setText(ansOpt[i]);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setGravity(Gravity.CENTER);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                o1.addView(wordTextView);
            }
			// Collapses row 2 for short lists. The other branches restore its height, because a
			// previous question may have set it to 0.
			q2.getLayoutParams().height = 0;
			o2.getLayoutParams().height = 0;
		} else if (options.length == 4) {
            for (int i = 0; i < 2; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q1.addView(iamges);
                final String option = options[i];

                final TextView wordTextView = new TextView(activity);
                wordTextView.setTypeface(workmtypeface);
                wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                wordTextView.setText(ansOpt[i]);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setGravity(Gravity.CENTER);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                o1.addView(wordTextView);
            }
            for (int i = 2; i < options.length; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q2.addView(iamges);
                final String option = options[i];

				final TextView wordTextView = new TextView(activity);
				wordTextView.setTypeface(workmtypeface);
				wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				wordTextView.setText(ansOpt[i]);
				wordTextView.setTextColor(Color.BLACK);
				wordTextView.setGravity(Gravity.CENTER);
				wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				o2.addView(wordTextView);
			}
			// q2 and o2 must already have layout params, which means they must be attached to a
			// parent, or these lines throw.
			q2.getLayoutParams().height = dip2px(activity, 135);
			o2.getLayoutParams().height = dip2px(activity, 56);
        } else if (options.length >= 5 && options.length <= 6) {
            for (int i = 0; i < 3; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q1.addView(iamges);
                final String option = options[i];

                final TextView wordTextView = new TextView(activity);
                wordTextView.setTypeface(workmtypeface);
                wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                wordTextView.setText(ansOpt[i]);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setGravity(Gravity.CENTER);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                o1.addView(wordTextView);
            }
            for (int i = 3; i < options.length; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q2.addView(iamges);
                final String option = options[i];

				final TextView wordTextView = new TextView(activity);
				wordTextView.setTypeface(workmtypeface);
				wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				wordTextView.setText(ansOpt[i]);
				wordTextView.setTextColor(Color.BLACK);
				wordTextView.setGravity(Gravity.CENTER);
				wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				o2.addView(wordTextView);
			}
			q2.getLayoutParams().height = dip2px(activity, 135);
			o2.getLayoutParams().height = dip2px(activity, 56);
		}
	}
}
