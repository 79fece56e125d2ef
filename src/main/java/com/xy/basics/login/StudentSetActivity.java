/*
 * Collects a student's profile (name, nickname, sex, birthday, and either a class join code or a
 * chosen school) and posts it to the server, and lets the user replace their head photo. onResume
 * loads the stored head image and fills the school picker from the "citySchool" response. next()
 * either checks the join code through "classByComeCode" and asks for confirmation before submit(),
 * or calls submit() directly. The photo path runs uploadface, setDialog, onClick, getPhoto or
 * getCamera, onActivityResult, photoClip, onActivityResult again, then toUploadFile, which stores
 * the image in an OSS bucket and reports its URL through "uploadFace". initOSSClient runs in
 * onCreate so the oss field is ready before any upload.
 */
package com.xy.basics.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.UploadUtil;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the three buttons of the bottom photo dialog, and as UploadUtil's
 * progress listener, whose onUploadDone result is handed to myhandler.
 */
public class StudentSetActivity extends ParentJichuActivity implements
		View.OnClickListener, UploadUtil.OnUploadProcessListener {

	/**
	 * Lets the anonymous HTTP handlers and dialogs pass this activity as their context without
	 * writing StudentSetActivity.this.
	 */
	private StudentSetActivity activity = this;

	// 控件
	EditText nameTxt = null;
	EditText nicknameTxt = null;
	EditText comecodeTxt = null;
	Button confirmBtn = null;
	ImageButton manBtn = null;
	ImageButton womanBtn = null;
	ImageButton comecodeBtn1 = null;
	ImageButton comecodeBtn2 = null;
	Button cityBtn = null;
	Button yearBtn = null;
	Button monthBtn = null;
	Button dayBtn = null;
	RelativeLayout cityView = null;
	RelativeLayout dateView = null;

	CircleImageView faceImg = null;
	NumberPicker cityPic = null;
	DatePicker datePic = null;

	// 其他
	Boolean isMan = true;

	JSONArray cityList = new JSONArray();
	/**
	 * Raw school objects from "citySchool", each with "name" and "id"; submit() maps the picked
	 * name back to its id by searching this array.
	 */
	JSONArray allSchoolList = new JSONArray();
	JSONArray schoolList = new JSONArray();
	int cityIndex = 0;
	int schoolIndex = 0;

	/**
	 * School names in the same order as allSchoolList, so a picker value of i is both an index
	 * here and the matching entry there. It stays null until a "citySchool" reply succeeds.
	 */
	String[] school;

	/**
	 * True by default, matching join-code mode; comecode() switches it, and next() and submit()
	 * branch on it.
	 */
	private boolean hasComecode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studentset_basics);

		nameTxt = (EditText) findViewById(R.id.nameTxt);
		nicknameTxt = (EditText) findViewById(R.id.nicknameTxt);
		comecodeTxt = (EditText) findViewById(R.id.comecodeTxt);
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		manBtn = (ImageButton) findViewById(R.id.manBtn);
		womanBtn = (ImageButton) findViewById(R.id.womanBtn);
		comecodeBtn1 = (ImageButton) findViewById(R.id.comecodeBtn1);
		comecodeBtn2 = (ImageButton) findViewById(R.id.comecodeBtn2);
		cityBtn = (Button) findViewById(R.id.cityBtn);
		yearBtn = (Button) findViewById(R.id.yearBtn);
		monthBtn = (Button) findViewById(R.id.monthBtn);
		dayBtn = (Button) findViewById(R.id.dayBtn);
		cityView = (RelativeLayout) findViewById(R.id.cityView);
		dateView = (RelativeLayout) findViewById(R.id.dateView);

		faceImg = (CircleImageView) findViewById(R.id.faceImg);
		cityPic = (NumberPicker) findViewById(R.id.cityPic);
		datePic = (DatePicker) findViewById(R.id.datePic);

		// Builds the OSS client here, once, because toUploadFile uses oss without checking it.
		initOSSClient();
		// 生日
		Calendar calendar = Calendar.getInstance();
		int birthdayYear = calendar.get(Calendar.YEAR);
		int birthdayYear2 = 0;
		// The birthday picker opens three years before today: a current year of N starts it at
		// N-3, with today's month and day.
		birthdayYear2 = birthdayYear - 3;
		int birthdayMonth = calendar.get(Calendar.MONTH);
		int birthdayDay = calendar.get(Calendar.DAY_OF_MONTH);

		// The listener does nothing; the chosen date is read only when confirmDate copies it to
		// the three buttons.
		datePic.init(birthdayYear2, birthdayMonth, birthdayDay,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();
		// 加载
		try {
			if(user.get("ossHead")!=null){
				String headUrl =user.getString("ossHead");
				ImageLoader.getInstance().displayImage(headUrl,
						faceImg, options, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 可见城市和学校
		HashMap<String, String> params = new HashMap<String, String>();
		// Runs on every resume, so the school list and picker are rebuilt each time the activity
		// comes back to the front.
		TwitterRestClient.post(activity, "citySchool", params,
				new JsonHttpResponseHandler2() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject responseString) {
						try {
							if (responseString.getInt("status") == 200) {
								cityList = responseString.getJSONArray("cityList");
								allSchoolList = responseString
										.getJSONArray("schoolList");
								// Copies each school's "name" in response order, keeping school
								// and allSchoolList index-aligned.
								school=new String[allSchoolList.length()];
								for (int indexd = 0; indexd < allSchoolList.length(); indexd++) {
									school[indexd]=allSchoolList.getJSONObject(indexd).getString("name");
									// Leaves the button showing the first school name as the
									// default choice.
									cityBtn.setText(school[0]);
								}
								cityPic.setDisplayedValues(school);
								// A range of 0 to length-1 makes the picker value a direct index
								// into school.
								cityPic.setMinValue(0);
								cityPic.setMaxValue(school.length-1);
							} else {
								toast(responseString.getString("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	// 下一步按钮点击事件
	public void next(View v) {
		// Join-code mode: the code is checked on the server first, and submit() runs only after
		// the user confirms the class shown.
		if (hasComecode) { // 有暗号
			beginWait();

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("comeCode", comecodeTxt.getText().toString());
			TwitterRestClient.post(activity, "classByComeCode", params,
					new JsonHttpResponseHandler2() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject responseString) {
							try {
								if (responseString.getInt("status") == 200) {
									JSONObject clazz = responseString
											.getJSONObject("result");
									// Builds the confirmation text line by line: the class name,
									// then the teacher's name and English name only when "teacher"
									// exists and is not JSON null, then the question.
									String clazzName = "班级名称："
											+ clazz.getString("name");
									if (clazz.has("teacher")
											&& !clazz.isNull("teacher")) {
										String teacherName = clazzName
												+ "\n任课老师："
												+ clazz.getJSONObject("teacher")
												.getString("userName");
										clazzName = teacherName
												+ "\n老师英文名："
												+ clazz.getJSONObject("teacher")
												.getString("englishName");
									}
									String messageh = clazzName
											+ "\n\n您确定要申请加入该班级吗？";

									// 提示信息窗口

									CustomDialogH.Builder builderError = new CustomDialogH.Builder(
											StudentSetActivity.this.activity)
											.setMessage(messageh)
											.setPositiveButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															// Only the positive button submits; the negative
															// button just closes the dialog.
															submit();
														}
													})
											.setNegativeButton("取消");
									CustomDialogH errorDialog = builderError
											.createTwoButtonDialog();
									errorDialog.show();

								} else {
									toast(responseString.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Placed after the try block, so the wait indicator closes even when
							// parsing fails; submit() opens its own wait again.
							endWait();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							// Each of the three failure overloads (JSON object, JSON array and
							// plain-text body) shows the same message and closes the wait.
							toast("保存失败，请稍候再试。");
							endWait();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							toast("保存失败，请稍候再试。");
							endWait();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  String responseString, Throwable throwable) {
							toast("保存失败，请稍候再试。");
							endWait();
						}
					});
		} else { // 无暗号
			// Without a code there is nothing to check, so the profile goes straight to submit().
			submit();
		}
	}

	// 提交数据
	public void submit() {
		// 获取控件值
		String name = nameTxt.getText().toString().trim();
		String nickname = nicknameTxt.getText().toString().trim();

		String birthyear = yearBtn.getText().toString();

		// An empty name ends submission with no message shown to the user.
		if (name.isEmpty()) {
			return;
		}
		// The name must consist only of CJK Unified Ideographs, ASCII letters and digits. For
		// example, "Li Ming" fails because of the space, while "LiMing2" passes.
		if (!Pattern.matches("^[\u4e00-\u9fa5A-Za-z0-9]+", name)) {
			toast("姓名中不能含有标点符号");
			return;
		}
		// The same character rule applies to the nickname. Because "+" needs at least one
		// character, an empty nickname also stops submission, with no message.
		if (!Pattern.matches("^[\u4e00-\u9fa5A-Za-z0-9]+", nickname)) {
			return;
		}
		// The year label is set by confirmDate; if it is empty, nothing is sent.
		if (birthyear.isEmpty()) {
			return;
		}
		try {
			// The picker value indexes school. If "citySchool" never succeeded, school is null and
			// the outer catch only prints the error.
			int cityindex = cityPic.getValue();

			String strCity = school[cityindex];
			int schoolId = 0;
			// Linear search by name: the first matching school wins, and when no name matches,
			// schoolId stays 0.
			for (int i = 0; i < allSchoolList.length(); i++) {
				if (strCity.equals(allSchoolList.getJSONObject(i)
						.getString("name"))) {
					schoolId = allSchoolList.getJSONObject(i).getInt("id");
					break;
				}
			}
			// A missing school (id 0) is rejected only in no-code mode; with a code, whatever id
			// was found is sent anyway.
			if (!hasComecode && schoolId == 0) {
				toast("请选择就读分校");
				return;
			}
			String sex = "男";
			if (isMan == false) {
				sex = "女";
			}

			// Built from the button labels with no zero padding, so year 2010, month 3 and day 7
			// give "2010-3-7 00:00:00".
			final String birthday = yearBtn.getText().toString() + "-"
					+ monthBtn.getText().toString() + "-"
					+ dayBtn.getText().toString() + " 00:00:00";

			// Starts the wait only after every check has passed, so the early returns never leave
			// it showing.
			beginWait();

			// 参数
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("name", name);
			params.put("birthday", birthday);
			params.put("sex", sex);
			params.put("nickName", nickname);
			// comeCode is always sent, even in no-code mode, where it carries whatever the hidden
			// field holds.
			params.put("comeCode", comecodeTxt.getText().toString());
			params.put("schoolId", String.valueOf(schoolId));

			TwitterRestClient.post(activity, "update", params,
					new JsonHttpResponseHandler2() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject responseString) {
							try {
								if (responseString.getInt("status") == 200) {
									final JSONObject newUser = responseString
											.getJSONObject("result");
									// Stores the returned user, flags the return from registration
									// for the caller, and closes this screen.
									dataApp.setUser(newUser);
									dataApp.setBackFromRegist(true);
									finish();
								} else {
									toast(responseString
											.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							endWait();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							toast("保存失败，请稍候再试。");
							endWait();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							toast("保存失败，请稍候再试。");
							endWait();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  String responseString, Throwable throwable) {
							toast("保存失败，请稍候再试。");
							endWait();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 有无暗号切换点击事件
	public void comecode(View v) {
		// A tag of "1" selects join-code mode; any other tag selects school mode and swaps which
		// row is visible.
		if (v.getTag().toString().equals("1")) {
			hasComecode = true;
			findViewById(R.id.comecodell).setVisibility(View.VISIBLE);
			findViewById(R.id.cityll).setVisibility(View.GONE);
		} else {
			hasComecode = false;
			findViewById(R.id.cityll).setVisibility(View.VISIBLE);
			findViewById(R.id.comecodell).setVisibility(View.GONE);
		}

		// The login_check1 image marks the selected option, so the two buttons always show
		// opposite images.
		if (hasComecode) {
			comecodeBtn1.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1_basics));
			comecodeBtn2.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check_basics));
		} else {
			comecodeBtn1.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check_basics));
			comecodeBtn2.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1_basics));
		}
	}

	public void showDateView(View v) {
		hideKeyboard(v);
		dateView.setVisibility(View.VISIBLE);
	}

	public void hideDateView(View v) {
		hideKeyboard(v);
		dateView.setVisibility(View.GONE);
	}

	public void confirmDate(View v) {
		hideKeyboard(v);
		yearBtn.setText(String.valueOf(datePic.getYear()));
		// DatePicker months are 0-based, so picker month 2 shows as "3" and is later sent as the 3
		// in the birthday.
		monthBtn.setText(String.valueOf(datePic.getMonth() + 1));
		dayBtn.setText(String.valueOf((datePic.getDayOfMonth())));
		dateView.setVisibility(View.GONE);
	}

	public void showCityView(View v) {
		hideKeyboard(v);
		cityView.setVisibility(View.VISIBLE);
	}

	public void hideCityView(View v) {
		hideKeyboard(v);
		cityView.setVisibility(View.GONE);
	}

	public void confirmCity(View v) {
		hideKeyboard(v);
		// Uses the same index into school as submit(), so the button text matches what will be
		// sent.
		int index = cityPic.getValue();
		cityBtn.setText(school[index]);
		cityView.setVisibility(View.GONE);
	}

	public void sex(View v) {

		// Any view other than manBtn selects female.
		if (manBtn.equals(v)) {

			isMan = true;
		} else {

			isMan = false;
		}

		if (isMan == true) {

			manBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1_basics));
			womanBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check_basics));
		} else {

			manBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check_basics));
			womanBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1_basics));
		}

	}

	/**
	 * Request codes that onActivityResult switches on; the crop result arrives under 3, which is
	 * PHOTO_CLIP's value.
	 */
	private static final int PHOTO_REQUEST = 1;// 从相册中选择
	private static final int CAMERA_REQUEST = 2;// 从相机拍摄
	private static final int PHOTO_CLIP = 3;// 裁剪结果
	Dialog mCameraDialog;

	/**
	 * File written by the crop step, then handed to toUploadFile.
	 */
	private File filepath;
	/**
	 * Progress dialog created in toUploadFile and dismissed by the upload callbacks and by
	 * onUploadDone.
	 */
	private ProgressDialog pd;

	// 点击上传头像初始化弹出方法
	public void uploadface(View v) {

		setDialog();
	}

	/**
	 * 弹出底部框
	 */
	@SuppressWarnings("deprecation")
	private void setDialog() {
		// Bottom-sheet dialog whose three buttons are routed to this activity's onClick.
		mCameraDialog = new Dialog(this, R.style.BottomDialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.bottom_dialog_basics, null);
		root.findViewById(R.id.btn_choose_img).setOnClickListener(activity);
		root.findViewById(R.id.btn_open_camera).setOnClickListener(
				activity);
		root.findViewById(R.id.btn_cancel).setOnClickListener(activity);
		// dialog相关设置
		mCameraDialog.setContentView(root);
		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		// Makes the window full screen width.
		lp.width = this.getResources().getDisplayMetrics().widthPixels;
		// Measuring with unspecified specs (0, 0) yields the content's natural height, which
		// becomes the window height.
		root.measure(0, 0);
		lp.height = root.getMeasuredHeight();
		lp.alpha = 9f;
		dialogWindow.setAttributes(lp);
		mCameraDialog.show();
	}

	/**
	 * 打开手机中所有照片
	 */
	private void getPhoto() {
		// The picked image comes back under PHOTO_REQUEST, with its URI in the result intent's
		// data.
		Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(openAlbumIntent, PHOTO_REQUEST);
	}

	/**
	 * 打开照相机拍摄照片
	 */
	private void getCamera() {
		// The camera writes to hand.jpg at the external storage root; the crop step later writes
		// its output to the same file.
		File outImage = new File(Environment.getExternalStorageDirectory(),
				"hand.jpg");

		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, outImage));
		startActivityForResult(openCameraIntent, CAMERA_REQUEST);
	}

	public static Uri getUriForFile(Context context, File file) {
		if (context == null || file == null) {
			throw new NullPointerException();
		}
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.xy.basics.fileprovider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	/**
	 * 初始化
	 */
	private void initPhotoView() {
	}

	/**
	 * Set by photoClip to the crop output location and read when the crop result arrives under
	 * PHOTO_CLIP.
	 */
	Uri uritempFile;

	/*
	 * 剪切图片
	 */
	private void photoClip(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Grants the crop app access to a content URI coming from the camera path.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		uritempFile = Uri.parse("file:///"
				+ Environment.getExternalStorageDirectory().getPath()
				+ "/hand.jpg");
		// The crop result is read from this file rather than from the returned intent.
		intent.putExtra("output", uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, PHOTO_CLIP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		 super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {

			case PHOTO_REQUEST:
				// The gallery result checks only that an intent came back, then crops the picked
				// image.
				if (intent != null) {
					Uri mImageCaptureUri=intent.getData();
					photoClip(mImageCaptureUri);
				}

				break;
			case CAMERA_REQUEST:
				// A camera result is cropped only when the capture succeeded and hand.jpg actually
				// exists.
				if (resultCode == RESULT_OK) {
					File tempFile = new File(
							Environment.getExternalStorageDirectory(), "hand.jpg");
					if (tempFile.exists()) {
						Uri uri = getUriForFile(activity, tempFile);
						photoClip(uri);
					}
				}

				break;
			case 3:
				// A cancelled crop ends the flow here, with nothing uploaded.
				if (resultCode != RESULT_OK) {
					break;
				}
				try {
					// Converts the file URI saved by photoClip back into a path for the upload.
					filepath = new File(uritempFile.getPath());
					Log.e("filepath", filepath.toString());
					toUploadFile(filepath.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

		}
	}

	String objectKey = null;
	private OSSClient oss;

	private void initOSSClient() {
		// Authenticates with a plain access key pair from FinalCoder; the client allows 15 s
		// connect and socket timeouts, 8 concurrent requests and 2 retries.
		OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
				FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(15 * 1000); // socket超时
		conf.setMaxConcurrentRequest(8); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数

		oss = new OSSClient(getApplicationContext(),
				"http://face-bucket.oss.example/",
				credentialProvider, conf);
	}

	private void toUploadFile(String uploadFilePath) {

		pd = ProgressDialog.show(activity, "", "正在上传文件...");
		pd.show();

		uploadFilePath.lastIndexOf("/");
		// Uses a random 32-character hex name plus ".jpg". It is kept in a field because the
		// success callback builds the public URL from it.
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".jpg";
		Log.e("Path", uploadFilePath);
		PutObjectRequest put = new PutObjectRequest("face-bucket", objectKey,
				uploadFilePath);

		// 异步上传并设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
								   long totalSize) {
				Log.e("PutObject", "currentSize: " + currentSize + " totalSize: "
						+ totalSize);
			}
		});
		// The completion callbacks wrap their UI work in runOnUiThread, so the server call and
		// image update happen on the main thread.
		oss.asyncPutObject(put,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request,
										  PutObjectResult result) {
						/** 把头像上传到服务器 */
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								// The public URL is the bucket endpoint followed by objectKey.
								String _jpgHttpUrl = "http://face-bucket.oss.example/"
										+ objectKey;
								Log.e("_jpgHttpUrl", _jpgHttpUrl);
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("ossHead", _jpgHttpUrl);

								TwitterRestClient.post(activity, "uploadFace",
										params, new JsonHttpResponseHandler2() {

											@Override
											public void onSuccess(int statusCode,
																  Header[] headers, JSONObject responseString) {
												try {
													if (responseString.getInt("status") == 200) {
														String headUrl = responseString
																.getString("headUrl");
														// Stores the headUrl the server returns, not the
														// locally built URL, into the cached user.
														user.put("ossHead", headUrl);
														dataApp.setUser(user);
														dataApp.setBackFromRegist(true);
														// Re-reads the URL from dataApp; an empty value
														// falls back to the default head image.
														if (dataApp
																.getUserJson()
																.getString("ossHead") != null
																&& !dataApp
																.getUserJson()
																.getString("ossHead")
																.equals("")) {
															ImageLoader
																	.getInstance()
																	.displayImage(
																			dataApp.getUserJson().getString(
																					"ossHead"),
																			faceImg,
																			options,
																			null);
														} else {
															faceImg.setImageResource(R.mipmap.head_basics);
														}
													} else {
														toast(responseString
																.getString("message"));
													}

												} catch (Exception e) {
													e.printStackTrace();
												}
												endWait();
											}

											@Override
											public void onFailure(int statusCode,
																  Header[] headers, String responseString,
																  Throwable throwable) {
												super.onFailure(statusCode, headers,
														responseString, throwable);
												Log.e("失败", "失败");
											}

										});

							}
						});
						// Closes the progress and bottom dialogs as soon as the object is stored,
						// before the server has answered "uploadFace".
						pd.dismiss();
						mCameraDialog.cancel();
						Log.e("PutObject", "UploadSuccess");
						Log.e("ETag", result.getETag());
						Log.e("RequestId3", result.getRequestId());
					}

					@Override
					public void onFailure(PutObjectRequest request,
										  ClientException clientExcepion, ServiceException serviceException) {
						// 请求异常
						if (clientExcepion != null) {
							// 本地异常如网络异常等
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// 服务异常
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId4", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}
						pd.dismiss();
						// The failure toast is posted to the UI thread.
						runOnUiThread(() -> toast("上传失败!"));
					}
				});
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		// Called by UploadUtil; the result goes to myhandler as a message so the UI update runs
		// where the handler was created.
		pd.dismiss();
		android.os.Message msg = android.os.Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		myhandler.sendMessage(msg);
	}

	private Handler myhandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
					case UPLOAD_INIT_PROCESS:
						break;
					case UPLOAD_IN_PROCESS:
						break;
					case UPLOAD_FILE_DONE:
						try {
							// arg1 == 1 marks a successful upload whose obj is a JSON reply
							// carrying "status" and "ossHead".
							if (msg.arg1 == 1) {
								JSONObject responseString = new JSONObject(msg.obj
										.toString());
								if (responseString.getInt("status") == 200) {
									user.put("ossHead", responseString.getString("ossHead"));
									dataApp.setUser(user);
									if (dataApp.getUserJson().getString("ossHead") != null
											&& !dataApp.getUserJson()
											.getString("ossHead")
											.equals("")) {
										ImageLoader.getInstance().displayImage(
												dataApp.getUserJson().getString(
														"ossHead"), faceImg,
												options, null);
									} else {
										faceImg.setImageResource(R.mipmap.head_basics);
									}
								} else {
									toast(responseString.getString("message"));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Only UPLOAD_FILE_DONE is acted on; the other two codes fall through with no effect.
	 */
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	protected static final int UPLOAD_FILE_DONE = 2;

	@Override
	public void initUpload(int fileSize) {
	}

	@Override
	public void onUploadProcess(int uploadSize) {
	}

	@Override
	public void onClick(View v) {
		// Routes the bottom dialog's buttons: gallery, camera, or closing the dialog.
		int id = v.getId();
		if (id == R.id.btn_choose_img) {
			// 直接从相册获取
			getPhoto();
		} else if (id == R.id.btn_open_camera) {
			// 调用照相机
			getCamera();
		} else if (id == R.id.btn_cancel) {
			// 取消
			mCameraDialog.cancel();
		}
	}

}
