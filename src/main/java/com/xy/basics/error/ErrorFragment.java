/*
 * Error-book tab: inflates its layout, takes the host MainActivity and its user, and opens
 * ErrorBasicsActivity from the first button, while the second button is disabled and its listener
 * does nothing.
 */
package com.xy.basics.error;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.xy.basics.R;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;

/**
 * 错题本页面
 */
public class ErrorFragment extends ParentFragment {

	private View view;
	ImageButton btn1,btn2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.cuotiben_basics, container, false);
		// The cast requires the host to be MainActivity; any other host throws here.
		activity  = (MainActivity) getActivity();
		user = activity.dataApp.getUser_2();

		btn1 = (ImageButton) view.findViewById(R.id.btn1);
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ErrorBasicsActivity.class);
				startActivity(intent);
			}
		});
		btn2 = (ImageButton) view.findViewById(R.id.btn2);
		// Disabled, so the button shows as unavailable and ignores taps.
		btn2.setEnabled(false);// 用来显示第二按钮为不可用
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return view ;
	}


}
