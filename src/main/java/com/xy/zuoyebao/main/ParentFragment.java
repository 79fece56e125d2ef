/*
 * Base fragment that, on every resume, refreshes a profile header (avatar, nickname, points,
 * school) from the user JSON held by DataApplication, and offers a helper that starts a frame
 * animation on an ImageView. IndexFragment calls super.onResume first, so the header refresh runs
 * before its polling starts. Each header view is optional: a layout lacking one of the ids simply
 * skips that field.
 */
package com.xy.zuoyebao.main;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.CircleImageView;

import org.json.JSONObject;

public class ParentFragment extends Fragment {

	/**
	 * Reassigned from DataApplication on each resume, replacing any value a subclass set in
	 * onCreateView.
	 */
	public JSONObject user;

	// 界面控件
	private TextView nameLab;// 姓名Lab
	private TextView pointrecordLab;// 分数Lab
	private TextView schoolLab;// 学校Lab
	public MainActivity activity;

	/**
	 * Display options for ImageLoader: memory and disk caching, with EXIF orientation applied.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.build();
	private CircleImageView faceImage;

	@Override
	public void onResume() {
		super.onResume();
		// Any exception, such as a null user or view, or a school entry without a name, is logged
		// and stops the header updates that follow it.
		try {
			user = DataApplication.getInstance().getUser_2();
			View view = getView();
			faceImage = (CircleImageView) view.findViewById(R.id.faceImg);
			nameLab = (TextView) view.findViewById(R.id.nameLab);
			pointrecordLab = (TextView) view.findViewById(R.id.pointrecordLab);
			schoolLab = (TextView) view.findViewById(R.id.schoolLab);
			if (faceImage != null) {
				if (user.has("ossHead") && user.getString("ossHead") != null) {
					String ossHead = user.getString("ossHead");
					ImageLoader.getInstance().displayImage(ossHead, faceImage,
							options, null);
				} else {
					faceImage.setImageResource(R.mipmap.head);
				}
			}
			if (nameLab != null) {
				if (user.has("nickName") && user.getString("nickName") != null) {
					nameLab.setText(user.getString("nickName"));
				} else {
					nameLab.setText("");
				}
			}
			if (pointrecordLab != null) {
				if (user.has("pointrecord")) {
					pointrecordLab.setText(String.valueOf(user
							.getInt("pointrecord")));
				} else {
					pointrecordLab.setText("");
				}
			}
			if (schoolLab != null) {
				if (user.has("school")) {

					// school is read as a nested JSON object, and its name field is what gets
					// shown.
					schoolLab.setText(user.getJSONObject("school").getString(
							"name"));
				} else {
					schoolLab.setText("");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void imageAnimation(ImageView imgView, int animationListId){

		// The resource must be an animation-list, because the drawable is cast to
		// AnimationDrawable; any other drawable type throws ClassCastException.
		imgView.setImageResource(animationListId);
		AnimationDrawable animationDrawable =(AnimationDrawable)imgView.getDrawable();
		animationDrawable.start();
	}
}
