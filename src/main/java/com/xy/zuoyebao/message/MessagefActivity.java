package com.xy.zuoyebao.message;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONObject;

/*
 *消息中心
 */
public class MessagefActivity extends AppCompatActivity {

	/**
	 * Stays -1 when the launching intent has no MessageType extra.
	 */
	public int MessageType = -1;

	public JSONObject user;

	Toast mToast = null;
	private RelativeLayout waitView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagef);
		MessageType = getIntent().getIntExtra("MessageType",-1);
		waitView = (RelativeLayout) findViewById(R.id.waitView);
		user = DataApplication.getInstance().getUser_2();
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Fades the wait overlay in over 200 ms. Does nothing if the layout has no waitView.
	 */
	public void beginWait(){
		if (waitView!=null) {
			AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f,1.0f);
			mAlphaAnimation.setDuration(200);
			waitView.startAnimation(mAlphaAnimation);
			waitView.setVisibility(View.VISIBLE);
		}
	}
	public void endWait(){
		if (waitView!=null) {
			AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f,0.0f);
			mAlphaAnimation.setDuration(200);
			waitView.startAnimation(mAlphaAnimation);
			waitView.setVisibility(View.GONE);
		}
	}

	/**
	 * The previous toast is cancelled first, so repeated calls replace it instead of queueing
	 * behind it.
	 */
	public void toast(String msg) {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
		mToast =  Toast.makeText(this, msg,Toast.LENGTH_LONG);
		mToast.show();
	}

	/**
	 * Takes a View so a layout can bind it as a click handler that closes the screen.
	 */
	public void finish(View v) {
		finish();
	}

	public void donothing(View v) {
	}

	public void showMenu(View v) {
	}
}
