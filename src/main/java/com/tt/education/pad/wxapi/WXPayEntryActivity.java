/*
 * Receives WeChat SDK responses delivered through intents and turns payment results into toasts.
 * Both onCreate and onNewIntent hand the current intent to the IWXAPI, which calls back into
 * onResp. For pay-type responses, onResp posts the errCode to the handler, whose switch maps it to
 * a message. The activity finishes right after posting, so the message is handled on a later
 * looper pass.
 */
package com.tt.education.pad.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.education.pad.activity.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private TextView tip_tv;
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	private static int type;

	public static void setType(int type) {
		WXPayEntryActivity.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() consistent with the intent that was just
		// handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("weixin", "onPayFinish, errCode = " + resp.errCode);
		try {
			// 5 is the pay response type
			if (resp.getType() == 5) {
				// Posting the code defers the reaction to the handler; codes outside the handled
				// cases (0, -1, -2, 800) produce nothing.
				handler.sendEmptyMessage(resp.errCode);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 0:
						toast("支付成功");
						WXPayEntryActivity.this.finish();
						break;
					case -1:
						toast("支付失败-1");
						Log.i("支付失败", msg.toString());
						break;
					case -2:
						toast("取消支付");
						break;
					case 800:
						Log.i("支付", ",商户订单号重复或生成错误");
						toast("支付失败,商户订单号重复或生成错误");
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	});

}
