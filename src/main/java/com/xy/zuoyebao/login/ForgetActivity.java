/*
 * Runs the first step of password recovery: the user requests a verification code for a phone
 * number, then submits the phone and the code. sendCode posts the encrypted phone to "sendCode"
 * and, on status 200, starts a 60-second countdown on codeBtn driven by timerHandler messages.
 * next posts the encrypted phone and the code to "forgetCode" and, on status 200, opens
 * ResetpwdActivity with the returned resettoken and the plain phone, then finishes. codeBtn and
 * timerIndex are shared between the request callbacks and the handler.
 */
package com.xy.zuoyebao.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgetActivity extends ParentActivity {

	/**
	 * Kept so the anonymous response handlers can pass the activity as a context, since inside
	 * them this would mean the handler.
	 */
	private ForgetActivity activity = this;

	EditText phoneTxt = null;
	EditText codeTxt = null;

	String code = "";

	Button codeBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.forget);

		phoneTxt = (EditText) this.findViewById(R.id.phoneTxt);
		codeTxt = (EditText) this.findViewById(R.id.codeTxt);
		codeBtn = (Button) this.findViewById(R.id.codeBtn);
	}

	public void sendCode(View view) {
		hideKeyboard(view);

		final String phone = phoneTxt.getText().toString().trim();
		// The button is disabled and dimmed before the request, so further taps cannot send
		// duplicates while it is pending; every non-success path below restores it.
		if (isMobile(phone)) {
			codeBtn.setEnabled(false);
			codeBtn.setAlpha(0.5f);

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", Encrypt.encrypt(phone));
			params.put("type", "2");
			TwitterRestClient.httpsPost(activity, "sendCode", params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						int status = response.getInt("status");
						if (status == 200) {
							toast(response.getString("message"));

							// restart the countdown for each new code
							timerHandler.removeMessages(0);
							timerIndex = 60;
							timerHandler.sendEmptyMessage(0);
						} else {
							codeBtn.setEnabled(true);
							codeBtn.setAlpha(1f);
							codeBtn.setText("获取验证码");
							toast(response.getString("message"));
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					toast("发送失败，请稍候再试。");

					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1f);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					toast("发送失败，请稍候再试。");

					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1f);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					toast("发送失败，请稍候再试。");

					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1f);
				}
			});
		} else {
			toast("请填写正确的手机号");
		}
	}

	public void next(View view) {
		final String phoneStr = phoneTxt.getText().toString().trim();
		final String code = codeTxt.getText().toString().trim();
		// The checks run in order, phone format first and then a non-empty code, and the wait
		// state begins and the request is sent only when both pass.
		if (phoneStr.isEmpty() || !isMobile(phoneStr)) {
			toast("手机号有误");
		} else {
			if (code.isEmpty()) {
				toast("验证码必填");
			} else {
				beginWait();

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phone", Encrypt.encrypt(phoneStr));
				params.put("code", code);
				TwitterRestClient.httpsPost(activity, "forgetCode", params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							int status = response.getInt("status");
							if (status == 200) {
								Intent intent = new Intent(activity, ResetpwdActivity.class);
								intent.putExtra("resettoken", response.getString("resettoken"));
								intent.putExtra("phone", phoneStr);
								startActivity(intent);
								finish();
							} else {
								toast(response.getString("message"));
							}
						} catch(Exception e) {
							e.printStackTrace();
						}

						// endWait runs after the try block, so it pairs with beginWait whether the
						// status was 200, another status, or parsing threw.
						activity.endWait();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						toast("提交失败，请稍候再试。");

						activity.endWait();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
						toast("提交失败，请稍候再试。");

						activity.endWait();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						toast("提交失败，请稍候再试。");

						activity.endWait();
					}
				});
			}
		}
	}


	private int timerIndex = 60;
	/**
	 * With no explicit Looper the handler binds to the looper of the thread that constructs the
	 * activity. Each message shows the remaining seconds and posts the next tick 1000 ms later.
	 * Starting at 60, the text counts from 60 down to 1, then the 61st message, at 0, restores the
	 * button. timerIndex is left at -1 until the next successful send resets it.
	 */
	private Handler timerHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if(timerIndex > 0) {
				codeBtn.setText(timerIndex + "秒后获取");

				timerHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				timerHandler.removeMessages(0);

				codeBtn.setAlpha(1f);
				codeBtn.setEnabled(true);
				codeBtn.setText("获取验证码");
			}
			timerIndex--;
		}
	};
}
