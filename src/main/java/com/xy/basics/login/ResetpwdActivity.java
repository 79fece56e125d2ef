/*
 * Lets a user choose a new password, using a reset token and phone number handed over in the
 * launching Intent. onCreate reads those extras; submit checks the two fields locally, then posts
 * the encrypted phone, the token and an MD5 digest of the password to the reset endpoint. A status
 * of 200 blanks the saved phone and pwd preferences and closes the screen after a pause, while any
 * other status or a network failure shows a message. Each response callback ends the wait state
 * that submit begins.
 */
package com.xy.basics.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.basics.R;
import com.xy.basics.annex.Encrypt;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.util.MD5;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResetpwdActivity extends ParentJichuActivity {

	private ResetpwdActivity activity = this;

	EditText pwdTxt1 = null;

	EditText pwdTxt2 = null;

	String phone = "";

	String resettoken = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpwd_basics);

		pwdTxt1 = (EditText) findViewById(R.id.pwdTxt1);

		pwdTxt2 = (EditText) findViewById(R.id.pwdTxt2);

		Intent intent = getIntent();

		if (intent != null) {
			// getStringExtra gives null for an absent extra, so the empty-string defaults hold
			// only when there is no Intent at all.
			resettoken = intent.getStringExtra("resettoken");

			phone = intent.getStringExtra("phone");
		}
	}

	/**
	 * 重置
	 */
	public void submit(View v) {

		String pwd = pwdTxt1.getText().toString().trim();

		String pwdCopy = pwdTxt2.getText().toString().trim();

		// The trimmed length must be 6 to 12 and isLetterDigit must accept the text, so "abc12" (5
		// characters) is rejected before the two fields are even compared.
		if (pwd.isEmpty() || !isLetterDigit(pwd) || pwd.isEmpty() || pwd.length() < 6 || pwd.length() > 12) {

			toast("密码长度为6-12个字符,并且至少包含大小写字母及数字中的两种");

			return;
		}

		if (!pwd.equals(pwdCopy)) {

			toast("两次输入的密码必须一致");

			return;
		}

		try {

			beginWait();

			HashMap<String, String> m = new HashMap<String, String>();

			m.put("phone", Encrypt.encrypt(phone));

			m.put("resettoken", resettoken);

			m.put("pwd", MD5.GetMD5Code(pwd));

			TwitterRestClient.httpsPost(activity, "reset", m, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
					try {
						int status = result.getInt("status");

						if (status == 200) {
							toast("密码已修改, 请重新登录");

							dataApp.setSharedPreferencesValue("phone", "");

							dataApp.setSharedPreferencesValue("pwd", "");

							// The 2800 ms pause lets the success toast be read before finish
							// closes the screen.
							new Handler().postDelayed(new Runnable() {

								public void run() {

									ResetpwdActivity.this.finish();
								}
							}, 2800);
						} else {
							toast(result.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					endWait();
				}

				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

					toast("保存失败，请稍候再试。");

					endWait();
				}

				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

					toast("保存失败，请稍候再试。");

					endWait();
				}

				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

					toast("保存失败，请稍候再试。");

					endWait();
				}
			});

			// The request is asynchronous, so both fields are cleared right after it is queued and
			// before any response arrives; after a failed reset both must be typed again.
			pwdTxt1.setText("");

			pwdTxt2.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
