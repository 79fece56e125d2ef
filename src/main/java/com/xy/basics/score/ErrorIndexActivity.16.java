package com.xy.basics.score;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.xy.basics.R;
import com.xy.basics.annex.LineBoardReadOnly;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import com.xy.basics.workjichu.WorkBasicsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {

	List<View> btns = new ArrayList<View>();

	ErrorIndexActivity activity = ErrorIndexActivity.this;

	private RelativeLayout basics_view_last_77;
	private RelativeLayout basics_view_last_108;
	private RelativeLayout basics_view_last_109;

	private JSONArray questions;
	String questionStr;
	private int questionIndex;

	private Dialog mDialog;

	public void initAnalysisModal(View btn) {
		try {
			// An out-of-range questionIndex or a missing questionType throws and is caught, so no
			// dialog opens.
			final JSONObject question = questions.getJSONObject(questionIndex);

			final int questionTypeType = question.getJSONObject("questionType").getInt("id");
			if (questionTypeType != 77 && questionTypeType != 108
					&& questionTypeType != 109) {
				mDialog = new Dialog(ErrorIndexActivity.this, R.style.error_dialog);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater factory = LayoutInflater.from(ErrorIndexActivity.this);
				View dialogView = factory.inflate(R.layout.analysis_modal_errorpage_basics, null);
				TextView listeningOriginalTxt = (TextView) dialogView.findViewById(R.ViewId.listeningOriginalTxt);
				TextView myAnswerTxt = (TextView) dialogView.findViewById(R.ViewId.myAnswerTxt);
				TextView trueAnswerTxt = (TextView) dialogView.findViewById(R.ViewId.trueAnswerTxt);
				if (!question.isNull("subName")) {
					listeningOriginalTxt.setText("听力原文：" + question.getString("subName"));
				} else {
					listeningOriginalTxt.setText("");
				}
				if (!question.isNull("answer")) {
					String answer = question.getString("answer");
					if (!TextUtils.isEmpty(answer)) {
						// "a☆b" becomes "1.a 2.b ". Empty trailing parts after a final ☆ are
						// dropped by split.
						String[] rightAnswerArray = answer.split("☆");
						answer = "";
						for (int i = 0; i < rightAnswerArray.length; i++) {
							answer += (i + 1) + "." + rightAnswerArray[i] + " ";
						}
						myAnswerTxt.setText("我的答案：" + answer);
					} else {
						myAnswerTxt.setText("我的答案：" + question.getString("answer"));
					}
				} else {
					myAnswerTxt.setText("我的答案：");
				}
				if (!question.isNull("wordAnswer")) {
					String answer = question.getString("wordAnswer");
					String rightAnswer;
					if (!TextUtils.isEmpty(answer)) {
						String[] rightAnswerArray = answer.split("☆");
						rightAnswer = "";
						for (int i = 0; i < rightAnswerArray.length; i++) {
							rightAnswer += (i + 1) + "." + rightAnswerArray[i] + " ";
						}
						trueAnswerTxt.setText("正确答案：" + rightAnswer);
					} else {
						trueAnswerTxt.setText("正确答案：" + question.getString("wordAnswer"));
					}
				} else {
					trueAnswerTxt.setText("正确答案：");
				}
				mDialog.setContentView(dialogView);
				mDialog.show();
				mDialog.setCancelable(true);
			} else {
				ArrayList<Point[]> data = new ArrayList<Point[]>();
				String answer = question.getString("answerBtns");
				String[] answers = answer.split("☆");
				for (String optionStr : answers) {
					// Each entry must be two button tags joined by ★. An entry without ★ throws,
					// and the outer catch then ends the whole call with no dialog.
					String[] options = optionStr.split("★");
					View optionA = null;
					View optionB = null;
					for (View btn2 : btns) {
						if (btn2.getTag().toString().equals(options[0])) {
							optionA = btn2;
						}
						if (btn2.getTag().toString().equals(options[1])) {
							optionB = btn2;
						}
					}
					// A pair is drawn only when both tags match a view in btns. Unmatched pairs
					// are skipped without notice.
					if (optionA != null && optionB != null) {
						Point[] point = new Point[2];
						LayoutParams layoutParamsA = (LayoutParams) optionA.getLayoutParams();
						// The centre comes from the margins and the fixed size in the layout
						// params, e.g. leftMargin 100 and width 60 give x 130. MATCH_PARENT or
						// WRAP_CONTENT sizes are negative constants and would shift the point.
						point[0] = new Point(layoutParamsA.leftMargin + layoutParamsA.width / 2, layoutParamsA.topMargin + layoutParamsA.height / 2);
						LayoutParams layoutParamsB = (LayoutParams) optionB.getLayoutParams();
						point[1] = new Point(layoutParamsB.leftMargin + layoutParamsB.width / 2, layoutParamsB.topMargin + layoutParamsB.height / 2);
						data.add(point);
					}
				}
				final LineBoardReadOnly lineBoard = new LineBoardReadOnly(activity);
				lineBoard.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				// Each opening adds one board to the container for its type. The dismiss listener
				// removes that same board.
				if (questionTypeType == 77) {
					basics_view_last_77.addView(lineBoard);
				} else if (questionTypeType == 108) {
					basics_view_last_108.addView(lineBoard);
				} else if (questionTypeType == 109) {
					basics_view_last_109.addView(lineBoard);
				}
				lineBoard.drawWrrorLine(data);
				mDialog = new Dialog(ErrorIndexActivity.this, R.style.error_dialog);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(ErrorIndexActivity.this).inflate(R.layout.analysis_modal_lianxian_basics, null);
				dialogView.removeAllViews();
				mDialog.setContentView(dialogView);
				mDialog.show();
				mDialog.setCancelable(true);
				mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mDialog.dismiss();
						if (questionTypeType == 77) {
							basics_view_last_77.removeView(lineBoard);
						} else if (questionTypeType == 108) {
							basics_view_last_108.removeView(lineBoard);
						} else if (questionTypeType == 109) {
							basics_view_last_109.removeView(lineBoard);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is static, so the throttle is shared by every instance of the activity.
	 */
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only an accepted click moves lastClickTime, so a burst of taps is timed from its first
		// accepted tap. Accepted at 5000 ms: 5600 is blocked, 6000 passes because the gap is not
		// under 1000. A zero or negative gap, as after a clock change, also passes.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 再练一遍
	 */
	public void toErrorBasicsActivity(View view) {
		if (!isFastDoubleClick()) {
			gotoErrorBasicsActivity(view);
		}
	}

	private void gotoErrorBasicsActivity(View view) {
		try {
			String rootPath = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + dataApp.getMainStuid() + "/";
			File dir = new File(rootPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String path = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + dataApp.getMainStuid() + "/" + "busyworkId0" + "/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			Intent intent = new Intent(activity, WorkBasicsActivity.class);
			intent.putExtra("questions", questionStr);
			intent.putExtra("workTypeStatus", 3);
			startActivity(intent);
			// This activity is closed after the start, so Back from the practice screen does not
			// come back here.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void progressComplete() {

	}

}
