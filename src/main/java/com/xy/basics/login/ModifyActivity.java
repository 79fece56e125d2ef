/*
 * Lets the user complete their profile: name, nickname, sex, birthday and avatar. onResume fills
 * the form from the stored user and loads the city and school lists, and next() checks the form
 * and posts it to "update". The avatar path runs setDialog, then gallery or camera through
 * BGAPhotoHelper, then a crop. onActivityResult then uploads the cropped file to OSS under a
 * random objectKey, and the upload callback posts UPLOAD_REVISEFACE to myhandler. reviseFace then
 * sends the object's URL to "uploadFace" and shows the returned head URL. objectKey, time, isMan
 * and user are shared between these steps.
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
import android.text.TextUtils;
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
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.UploadUtil;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 完善资料页 */
public class ModifyActivity extends ParentJichuActivity implements View.OnClickListener, UploadUtil.OnUploadProcessListener {

	/**
	 * Message codes for myhandler's what field; only UPLOAD_FILE_DONE and UPLOAD_REVISEFACE have
	 * cases in handleMessage.
	 */
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
    private static final int UPLOAD_REVISEFACE=6;

	private static final int PHOTO_REQUEST = 1;// 相册
	private static final int CAMERA_REQUEST = 2;// 拍照
	private static final int PHOTO_CLIP = 3;// 裁剪

	/**
	 * These request codes have the same values as PHOTO_REQUEST, CAMERA_REQUEST and PHOTO_CLIP
	 * above, so onActivityResult tells results apart only by the number: a PHOTO_CLIP result lands
	 * in the REQUEST_CODE_CROP branch.
	 */
	private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;//-->选择图片【压缩前】
	private static final int REQUEST_CODE_TAKE_PHOTO = 2;//-->拍照
	private static final int REQUEST_CODE_CROP = 3;//-->截取图片

		private ModifyActivity activity = this;
		EditText nameTxt = null;
		EditText nicknameTxt = null;
		Button confirmBtn=null;//确定
		ImageButton manBtn=null,womanBtn=null;//男女按钮
		Button yearBtn=null,monthBtn=null,dayBtn=null;//年月日
		RelativeLayout dateView=null;//日期界面
		CircleImageView faceImg=null;//头像
		DatePicker datePic=null;//时间选择器

		Boolean isMan=true;//是否是男性
		String[] school;//所有学校列表
		JSONArray cityList = new JSONArray();//城市列表
		JSONArray allSchoolList=new JSONArray();//所有学校
		RelativeLayout rootRl;//根布局文件

		private BGAPhotoHelper mPhotoHelper;// 适应不同手机
		Dialog mCameraDialog;// 底部弹出对话框
		private File filepath;// 文件地址

		Uri uritempFile;// 截图保存地址

		private ProgressDialog pd;// 显示上传文件进度

		/**
		 * BGAPhotoHelper writes camera shots and crop output into this directory on external
		 * storage.
		 */
		private File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "tttximgs");//取照片目录
		/**
		 * Lets showDateView seed the picker from the stored birthday only on its first opening, so
		 * a date the user picked later is not overwritten.
		 */
		private boolean isOne=true;//第一次获取焦点

		private OSSClient oss;//OSS客户端

		/**
		 * Set by toUploadFile before each upload and read later by reviseFace to build the avatar
		 * URL, so it must hold the key of the upload that just finished.
		 */
		String objectKey=null;//阿里上传文件key
		/**
		 * Birthday text from the stored user, expected as "yyyy-MM-dd..." so fixed substrings can
		 * split it.
		 */
		private String time;//年月日

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.modify_basics);

			rootRl = findViewById(R.id.rootRl);
			nameTxt = (EditText) findViewById(R.id.nameTxt);
			nicknameTxt = (EditText) findViewById(R.id.nicknameTxt);
			confirmBtn = (Button) findViewById(R.id.confirmBtn);
			manBtn = (ImageButton) findViewById(R.id.manBtn);
			womanBtn = (ImageButton) findViewById(R.id.womanBtn);
			yearBtn = (Button) findViewById(R.id.yearBtn);
			monthBtn = (Button) findViewById(R.id.monthBtn);
			dayBtn = (Button) findViewById(R.id.dayBtn);
			dateView = (RelativeLayout) findViewById(R.id.dateView);
			faceImg = (CircleImageView) findViewById(R.id.faceImg);
			datePic = (DatePicker) findViewById(R.id.datePic);

			// The helper must exist before any photo intent is built, and it is given the same
			// directory that getPhoto, getCamera and the crop step rely on.
			mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
			initPhotoView();
			initOSSClient();
		}

	@Override
	public void onResume(){
		super.onResume();
		// JSONObject.get throws when a key is absent, so a user without "ossHead" jumps straight
		// to the catch and the form keeps its current values.
		user = dataApp.getUser_2();
		try{
			if(user.get("ossHead")!=null){
				String imgUrl = user.getString("ossHead");
				ImageLoader.getInstance().displayImage(imgUrl, faceImg, options,null);

				nameTxt.setText(user.getString("userName"));
				nicknameTxt.setText(user.getString("nickName"));
				if(user.getString("sex").equals("男")){
					isMan = true;
					manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
					womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
				}else {
					isMan = false;
					manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
					womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
				}

				// An empty birthday becomes "", and the substring(0,4) below then throws inside
				// this try, leaving the date buttons unchanged.
				time = TextUtils.isEmpty(user.getString("birthday"))?"":user.getString("birthday");
				Log.e("ModifyActivity",""+user.toString());
				// For "2001-03-07 00:00:00" the substrings give "2001", "03" and "07".
				yearBtn.setText(time.substring(0,4));
				monthBtn.setText(time.substring(5,7));
				dayBtn.setText(time.substring(8,10));
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		HashMap<String, String> map = new HashMap<>();
		// Fetched again on every resume; school[] is rebuilt to hold only each school's "name", in
		// the same order as allSchoolList.
		TwitterRestClient.post(activity, "citySchool", map, new JsonHttpResponseHandler2() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("status") == 200) {
						cityList = response.getJSONArray("cityList");
						allSchoolList=response.getJSONArray("schoolList");
						school = new String[allSchoolList.length()];
						for (int i = 0; i < allSchoolList.length(); i++) {
							JSONObject jsonObject = allSchoolList.getJSONObject(i);
							school[i]=jsonObject.getString("name");
							}
					}else {
						toast(response.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		}

	/** 完善 */
	public void next(View view) {
		String name = nameTxt.getText().toString().trim();
		String nickname=nicknameTxt.getText().toString().trim();
		String year=yearBtn.getText().toString();
		// Each failed check returns silently, with no message to the user.
		if (name.isEmpty()) {
			return;
		}

		// Accepts only CJK ideographs, Latin letters and digits, with at least one character:
		// "张三A1" passes, while "a b" fails on the space; an empty nickname also fails here.
		if(!Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9]+",name)){
			return;
		}

		if(!Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9]+",nickname)){
			return;
		}

		if(year.isEmpty()) {
			return;
		}

		//判断选择的时间是否大于当前时间 若大于不让跳转
		Calendar calendar = Calendar.getInstance();
		// sDate is captured before set() changes only the year, month and day, so eDate keeps the
		// same time of day; a birthday of today compares equal and passes, while tomorrow compares
		// greater and stops here.
		Date sDate = calendar.getTime();
		// Calendar 的月份从 0 开始
		calendar.set(Integer.parseInt(yearBtn.getText().toString()), Integer.parseInt(monthBtn.getText().toString()) - 1, Integer.parseInt(dayBtn.getText().toString()));
		Date eDate = calendar.getTime();
		if (eDate.compareTo(sDate)>0) {
			return;
		}

		try{
			String sex = isMan == false?"女":"男";
			// Month and day are sent as shown on the buttons, so a date picked in the dialog gives
			// "2001-3-7 00:00:00", while one loaded in onResume keeps "03" and "07".
			String birthday = yearBtn.getText().toString()+"-"+monthBtn.getText().toString()+"-"+dayBtn.getText().toString()+" 00:00:00";

			beginWait();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", name);
			map.put("birthday",birthday);
			map.put("sex",sex);
			map.put("nickName",nickname);

			TwitterRestClient.post(activity,"update",map,new JsonHttpResponseHandler2(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						if (response.getInt("status") == 200) {
							JSONObject result = response.getJSONObject("result");
							// The server's result replaces the stored user before the page closes.
							dataApp.setUser(result);
							dataApp.setBackFromRegist(true);

							finish();
						} else {
							toast(response.getString("message"));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					endWait();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
									  Throwable throwable,
									  JSONObject errorResponse) {
					toast("保存失败，请稍候再试。");
					endWait();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
									  Throwable throwable,
									  JSONArray errorResponse) {
					toast("保存失败，请稍候再试。");
					endWait();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
									  String responseString,
									  Throwable throwable) {
					toast("保存失败，请稍候再试。");
					endWait();
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/** 选择出生年月日 */
	public void showDateView(View view){

		hideKeyboard(view);
		if(isOne){
			if(!TextUtils.isEmpty(time)){
				// DatePicker months are zero-based, so "03" becomes 2.
				datePic.updateDate(Integer.parseInt(time.substring(0,4)), Integer.parseInt(time.substring(5,7))-1, Integer.parseInt(time.substring(8,10)));
			}
			isOne=false;
		}
		dateView.setVisibility(View.VISIBLE);
	}
	public void hideDateView(View view){
		hideKeyboard(view);
		dateView.setVisibility(View.GONE);
	}

	public void confirmDate(View view){
		hideKeyboard(view);
		yearBtn.setText(String.valueOf(datePic.getYear()));
		// getMonth is zero-based, so March (2) is shown as "3", without zero padding.
		monthBtn.setText(String.valueOf(datePic.getMonth()+1));
		dayBtn.setText(String.valueOf(datePic.getDayOfMonth()));
		dateView.setVisibility(View.GONE);
	}

	/** 选择男女 */
	public void sex(View view){
		// Compares view identity, so any view other than manBtn selects female.
		if(manBtn.equals(view))
			isMan=true;
		else
			isMan=false;

		if(isMan){
			manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
			womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
		}else{
			manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
			womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
		}
	}

	/** 获取用户头像 */
	public void uploadface(View view){
		setDialog();
	}

	//重新绘制上传图片框
	private void setDialog() {
		// A new dialog is built on each call; its choose, camera and cancel buttons all route to
		// onClick.
		mCameraDialog = new Dialog(this, R.style.BottomDialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.bottom_dialog_basics, null);
		// 初始化视图
		root.findViewById(R.id.btn_choose_img).setOnClickListener(this);// 本地文件
		root.findViewById(R.id.btn_open_camera).setOnClickListener(this);// 打开相机
		root.findViewById(R.id.btn_cancel).setOnClickListener(activity);// 取消
		mCameraDialog.setContentView(root);
		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		// The dialog spans the full screen width at the bottom.
		lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
		// measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
		// content height.
		root.measure(0, 0);
		lp.height = root.getMeasuredHeight();
		lp.alpha = 9f; // 透明度
		dialogWindow.setAttributes(lp);
		mCameraDialog.show();
	}

	// 重新实现选择图片
	private void getPhoto() {
		// The result comes back to onActivityResult as REQUEST_CODE_CHOOSE_PHOTO and goes on to
		// cropping.
		startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
	}

	// 重新实现相机
	private void getCamera() {
		try {
			// getTakePhotoIntent throws IOException when it cannot create the output file; the
			// user then sees the library's "not supported" message instead.
			startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
		} catch (IOException e) {
			BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
		}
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

	/** 初始化OSSClient */
	private void initOSSClient() {
		/** 明文 AccessKey 凭证 */
		OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
		/** 配置类 */
		ClientConfiguration conf = new ClientConfiguration();
		// Values are in milliseconds: 15 * 1000 = 15000 ms, or 15 seconds.
		conf.setConnectionTimeout(15 * 1000);// 连接超时 15 秒
		conf.setSocketTimeout(15 * 1000);// socket超时 15 秒
		conf.setMaxConcurrentRequest(8);// 最大的并发请求数
		conf.setMaxErrorRetry(2);// 失败时候最大的重试次数
		/** oss 对象，通过它可以进行所有的操作 */
		oss = new OSSClient(getApplicationContext(), "https://face-bucket.oss.example/", credentialProvider, conf);
	}

	/** 上传文件 */
	private void toUploadFile(String picturePath) {
		// The dialog stays up until one of the OSS callbacks below dismisses it.
		pd = ProgressDialog.show(activity, "", "正在上传文件...");
		pd.show();

		/** 生成的文件key */
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".jpg";
		/** putObject 对象 传递相应参数 */
		PutObjectRequest put = new PutObjectRequest("tttxface",objectKey, picturePath);

		// 设置上传状态信息的回掉
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
			}
		});

		//上传状态信息的回掉 成功还是失败
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// The OSS completion is handed to myhandler, so reviseFace runs on the thread that
				// created the activity, where views and toasts may be touched.
				Message msg = Message.obtain();
				msg.what = UPLOAD_REVISEFACE;
				myhandler.sendMessage(msg);
				pd.dismiss();
				// Closes the bottom picker dialog only on success; after a failure it stays open
				// so the user can pick again.
				mCameraDialog.cancel();
				Log.e("PutObject", "UploadSuccess");
				Log.e("ETag", result.getETag());
				Log.e("5", result.getRequestId());
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
				}
				if (serviceException != null) {
				// 服务异常
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId6", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
				}
				pd.dismiss();
				// Toasts must run on the UI thread, so the failure message is posted there.
				runOnUiThread(() -> toast("当前网络连接质量不佳，请稍候再试。"));
			}
		});
	}

	/** 修改头像 */
	private void reviseFace(){
		// The URL is built from the objectKey of the last upload, so it must run after
		// toUploadFile succeeds.
		String _jpgHttpUrl = "http://face-bucket.oss.example/" + objectKey;
		Log.e("_jpgHttpUrl", _jpgHttpUrl);
		HashMap<String, String> map = new HashMap<>();
		map.put("ossHead",_jpgHttpUrl);
		TwitterRestClient.post(activity, "uploadFace", map, new JsonHttpResponseHandler2() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("status") == 200) {
						String headUrl = response.getString("headUrl");

						// Updates the user object loaded in onResume and saves it back, then reads
						// the stored copy again to decide between the new image and the default
						// head.
						user.put("ossHead", headUrl);
						dataApp.setUser(user);
						dataApp.setBackFromRegist(true);

						if(dataApp.getUser_2().getString("ossHead")!=null&&!dataApp.getUser_2().getString("ossHead").equals("")){
							String imgUrl = dataApp.getUser_2().getString("ossHead");
							ImageLoader.getInstance().displayImage(imgUrl, faceImg, options,null);
						}else{
							faceImg.setImageResource(R.mipmap.head_basics);
						}
					} else {
						toast(response.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable,
								  JSONObject errorResponse) {
				toast("当前网络连接质量不佳，请稍候再上传。");
				endWait();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable,
								  JSONArray errorResponse) {
				toast("当前网络连接质量不佳，请稍候再上传。");
				endWait();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString,
								  Throwable throwable) {
				toast("当前网络连接质量不佳，请稍候再上传。");
				endWait();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Handles the three buttons of the dialog built in setDialog.
		int id = v.getId();
		if (id == R.id.btn_choose_img) {
			getPhoto();
		} else if (id == R.id.btn_open_camera) {
			getCamera();
		} else if (id == R.id.btn_cancel) {
			mCameraDialog.cancel();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the helper's state into the bundle so the camera and crop file paths are still
		// known if the activity is recreated while the camera or crop screen is open.
		BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
	}

	/**
	 * Created on the main thread as the activity is built, so its messages are handled there.
	 */
	private Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {

				case UPLOAD_FILE_DONE:
					// Expects arg1 of 1 for success and obj holding JSON text with "status" and
					// "result"; the result is stored as the new "ossHead".
					if (msg.arg1 == 1) {//上传成功
						try {
							JSONObject jsonObject = new JSONObject(msg.obj.toString());
							int status = jsonObject.getInt("status");
							if (status == 200) {
								String str=jsonObject.getString("result");
								user.put("ossHead",str);
								dataApp.setUser(user);

								if(dataApp.getUser_2().getString("ossHead")!=null&&!dataApp.getUser_2().getString("ossHead").equals("")){
									String imgUrl = dataApp.getUser_2().getString("ossHead");
									ImageLoader.getInstance().displayImage(imgUrl, faceImg, options,null);
								}else{
									faceImg.setImageResource(R.mipmap.head_basics);
								}
							} else {
								toast(jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
                // Sent by toUploadFile's success callback once the OSS upload has finished.
                case UPLOAD_REVISEFACE:
                    reviseFace();
                    break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Required by UploadUtil.OnUploadProcessListener; progress for the OSS upload is logged in
	 * toUploadFile instead.
	 */
	@Override
	public void initUpload(int fileSize) {
	}

	@Override
	public void onUploadProcess(int uploadSize) {
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
	}

	private void photoClip(Uri uri) {
		/** 截图 */
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/hand.jpg");
		intent.putExtra("output", uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, PHOTO_CLIP);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A chosen or captured photo is always cropped first, to 150 by 150 pixels, and only a
		// finished crop is uploaded.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
				try {
					// If the gallery returns no data, or the crop intent cannot be built, the
					// catch deletes any partial crop file and shows the library's "crop not
					// supported" message.
					String picturePath = BGAPhotoHelper.getFilePathFromUri(data.getData());
					startActivityForResult(mPhotoHelper.getCropIntent(picturePath, 150, 150), REQUEST_CODE_CROP);
				} catch (Exception e) {
					mPhotoHelper.deleteCropFile();
					BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
					e.printStackTrace();
				}
			} else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
				try {
					startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 150, 150), REQUEST_CODE_CROP);
				} catch (Exception e) {
					mPhotoHelper.deleteCameraFile();
					mPhotoHelper.deleteCropFile();
					BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
					e.printStackTrace();
				}
			} else if (requestCode == REQUEST_CODE_CROP) {
				// The uploaded file is always the helper's crop output, never the original photo.
				toUploadFile(mPhotoHelper.getCropFilePath());
			}
		} else {
			// A cancelled or failed crop removes both temporary files; a cancelled gallery or
			// camera screen leaves nothing to delete.
			if (requestCode == REQUEST_CODE_CROP) {
				mPhotoHelper.deleteCameraFile();
				mPhotoHelper.deleteCropFile();
			}
		}
	}

	private void initPhotoView() {
	}

	/**
	 * Closes the page without saving anything typed into the form.
	 */
	public void goBackImage(View v) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
