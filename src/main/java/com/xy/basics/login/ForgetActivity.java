/*
 * Drives a password-reset screen where the user first requests an SMS code for a phone number,
 * then submits that code with a new password typed twice. sendCode posts the encrypted phone and,
 * once the server confirms, starts a countdown on timerHandler that keeps the code button disabled
 * until it runs out. next validates every field locally, then chains two HTTPS posts: forgetCode
 * trades the phone and code for a resetToken, and reset sends that token with the MD5 hash of the
 * new password. The code button and timerIndex are shared between the request callbacks and the
 * countdown handler.
 */
package com.xy.basics.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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

public class ForgetActivity extends ParentJichuActivity
{
	/**
	 * Lets the anonymous response handlers pass the activity itself as the request context, since
	 * inside them this refers to the handler object.
	 */
	private ForgetActivity activity = this;

	EditText phoneTxt = null;
	EditText codeTxt = null;
	String code = "";

	Button codeBtn = null;

	EditText pwdTxt1 = null;
	EditText pwdTxt2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_basics);

		phoneTxt = (EditText) findViewById(R.id.phoneTxt);
		codeTxt = (EditText) findViewById(R.id.codeTxt);

		codeBtn = (Button) findViewById(R.id.codeBtn);

		pwdTxt1 = (EditText) findViewById(R.id.pwdTxt1);
		pwdTxt2 = (EditText) findViewById(R.id.pwdTxt2);
	}

	/**
	 * Seconds left on the resend countdown; sendCode sets it back to 60 before each run and
	 * handleMessage decrements it once per tick, so after the button re-enables it sits at -1.
	 */
	private int timerIndex = 60;
	/**
	 * Each message is one tick of roughly one second: while timerIndex is positive it shows the
	 * remaining seconds and queues the next tick, and at zero it restores the button instead.
	 * Starting from 60, the label counts 60 down to 1, then the 61st tick re-enables the button.
	 */
	private Handler timerHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (timerIndex > 0)
			{
				codeBtn.setText(timerIndex + "秒后获取");
				timerHandler.sendEmptyMessageDelayed(0, 1000);
			} else
			{
				// Drops any tick still queued so the loop stops here until sendCode posts a new
				// first message.
				timerHandler.removeMessages(0);
				codeBtn.setAlpha(1.0f);
				codeBtn.setEnabled(true);
				codeBtn.setText("获取验证码");
			}

			timerIndex--;
		}
	};

	public void sendCode(View view)
	{
		hideKeyboard(view);

		String phoneStr = phoneTxt.getText().toString().trim();

		if (isMobile(phoneStr))
		{
			// Disabled and dimmed before the request so repeated taps cannot ask for another code
			// while this one is pending; each failure callback below restores it.
			codeBtn.setEnabled(false);
			codeBtn.setAlpha(0.5f);

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone", Encrypt.encrypt(phoneStr));
			map.put("type", "2");

			TwitterRestClient.httpsPost(activity, "sendCode", map, new JsonHttpResponseHandler()
			{
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response)
				{
					try
					{
						// Only status 200 in the JSON body starts the countdown; any other status
						// restores the button at once and shows the server's message instead.
						if (response.getInt("status") == 200)
						{
							toast(response.getString("message"));

							// restart the countdown for every new code request
							timerIndex = 60;
							timerHandler.sendEmptyMessage(0);
						} else
						{
							codeBtn.setEnabled(true);
							codeBtn.setAlpha(1.0f);
							codeBtn.setText("获取验证码");

							toast(response.getString("message"));
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				// A failed request of any response shape just restores the button, without a
				// message, so the user can tap again.
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
				{
					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1.0f);
					codeBtn.setText("获取验证码");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
				{
					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1.0f);
					codeBtn.setText("获取验证码");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
				{
					codeBtn.setEnabled(true);
					codeBtn.setAlpha(1.0f);
					codeBtn.setText("获取验证码");
				}
			});
		} else
		{
			toast("请填写正确的手机号");
		}
	}

	public void next(View view)
	{
		String phoneStr = phoneTxt.getText().toString().trim();
		String codeStr = codeTxt.getText().toString().trim();

		// Checks run in the order phone, code, password format, password length, then confirmation
		// match; the first one that fails shows its toast and returns before any request is made.
		if (phoneStr.isEmpty() || !isMobile(phoneStr))
		{
			toast("手机号有误");
			return;
		}

		if (codeStr.isEmpty())
		{
			toast("验证码必填");
			return;
		}

		final String pwdStr1 = pwdTxt1.getText().toString().trim();
		final String pwdStr2 = pwdTxt2.getText().toString().trim();

		if (pwdStr1.isEmpty() || !isLetterDigit(pwdStr1))
		{
			toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
			return;
		}

		// For example, a 5-character password that passes isLetterDigit is still rejected here, as
		// is one of 21 characters.
		if (pwdStr1.isEmpty() || pwdStr1.length() < 6 || pwdStr1.length() > 20)
		{
			toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
			return;
		}

		if (!pwdStr1.equals(pwdStr2))
		{
			toast("两次输入的密码必须一致");
			return;
		}

		beginWait();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phone", Encrypt.encrypt(phoneStr));
		map.put("code", codeStr);

		// First step of the reset: on status 200 the forgetCode response carries the resetToken
		// that the nested reset request below needs.
		TwitterRestClient.httpsPost(activity, "forgetCode", map, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				try
				{
					if (response.getInt("status") == 200)
					{
						try
						{
							beginWait();

							HashMap<String, String> map = new HashMap<String, String>();
							map.put("phone", Encrypt.encrypt(phoneStr));
							map.put("resetToken", response.getString("resetToken"));
							// The new password is sent only as its MD5 hash, and the phone is
							// encrypted the same way as in sendCode.
							map.put("password", MD5.GetMD5Code(pwdStr1));

							TwitterRestClient.httpsPost(activity, "reset", map, new JsonHttpResponseHandler()
							{
								@Override
								public void onSuccess(int statusCode, Header[] headers, JSONObject response)
								{
									try
									{
										if (response.getInt("status") == 200)
										{
											toast("密码已修改, 请重新登录");

											// Blanks the stored phone and pwd preferences so the
											// credentials saved before the change are no longer
											// kept.
											dataApp.setSharedPreferencesValue("phone", "");
											dataApp.setSharedPreferencesValue("pwd", "");

											// 延迟2.8秒结束
											new Handler().postDelayed(new Runnable()
											{
												@Override
												public void run()
												{
													// Runs 2800 ms after the success toast, giving it
													// time to show before the screen closes.
													finish();
												}
											}, 2800);
										} else
										{
											toast(response.getString("message"));
										}
									} catch (Exception e)
									{
										e.printStackTrace();
									}

									endWait();
								}

								@Override
								public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
								{
									toast("保存失败，请稍候再试。");
									endWait();
								}

								@Override
								public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
								{
									toast("保存失败，请稍候再试。");
									endWait();
								}

								@Override
								public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
								{
									toast("保存失败，请稍候再试。");
									endWait();
								}
							});

							// The password fields are emptied as soon as the reset request is
							// dispatched, whatever its later outcome.
							pwdTxt1.setText("");
							pwdTxt2.setText("");
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					} else
					{
						toast(response.getString("message"));
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				toast("保存失败，请稍候再试。");
				endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
			{
				toast("保存失败，请稍候再试。");
				endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				toast("保存失败，请稍候再试。");
				endWait();
			}
		});
	}

	public void goBackImage(View view)
	{
		try
		{
			activity.finish();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
