/*
 * Collects a student's profile (name, nickname, sex, birthday) plus either a class code or a
 * city-and-branch-school choice, and posts it to the server's "update" endpoint; it also replaces
 * the profile photo. The photo path goes from a bottom dialog to a gallery pick or camera capture,
 * then through the system crop activity into hand.jpg in the app's external files directory. From
 * there the image goes to object storage under a random key, and then to an "uploadFace" post
 * whose returned URL is stored on the user and shown. Saving starts in next: with a code it first
 * resolves the class through "classByComeCode" and asks for confirmation before submit, and
 * without one submit looks up the school id by the name picked in the dialog that showCityView
 * builds. The fields hasComecode, school, allSchoolList and schoolPic are shared between those
 * steps, so the school dialog must have loaded at least once before a code-less save can pass.
 */
package com.xy.zuoyebao.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.UploadUtil;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own bottom photo dialog and as an UploadUtil process
 * listener, of whose callbacks only onUploadDone does anything, by forwarding the result to
 * myhandler.
 */
public class StudentSetActivity extends ParentActivity implements View.OnClickListener, UploadUtil.OnUploadProcessListener {
	
	/**
	 * Created by toUploadFile and dismissed on storage success, on storage failure and in
	 * onUploadDone.
	 */
	private ProgressDialog pd;
	private Dialog mCameraDialog;
	/**
	 * Request codes told apart in onActivityResult: gallery pick, camera capture, then crop.
	 */
	private static final int PHOTO_REQUEST = 1;
	private static final int CAMERA_REQUEST = 2;
	private static final int PHOTO_CLIP = 3;
	/**
	 * file: URI the crop activity writes to; set in photoClip and read back when PHOTO_CLIP
	 * returns, so it must keep its value between those two calls.
	 */
	private Uri uritempFile;
	private File filepath;
	/**
	 * Handler message code; it equals CAMERA_REQUEST, but the two travel on different channels
	 * (handler messages versus activity results) and never meet.
	 */
	protected static final int UPLOAD_FILE_DONE = 2;  
	
	private EditText nameTxt = null;
	private EditText nicknameTxt = null;
	private EditText comecodeTxt = null;
	private Button confirmBtn = null;
	private ImageButton manBtn = null;
	private ImageButton womanBtn = null;
	private ImageButton comecodeBtn1 = null;
	private ImageButton comecodeBtn2 = null;
	private Button cityBtn = null;
	private Button yearBtn = null;
	private Button monthBtn = null;
	private Button dayBtn = null;

	private LinearLayout cityView = null;
	private RelativeLayout dateView = null;
	private CircleImageView faceImg = null;
	
	private NumberPicker cityPic = null;
	private DatePicker datePic = null;
	/**
	 * Starts as true and is flipped only by sex(); submit turns it into "男" or "女".
	 */
	private Boolean isMan = true;
	/**
	 * Both arrays are replaced by every successful citySchool response; submit later maps a picked
	 * school name back to its id through allSchoolList.
	 */
	private JSONArray cityList = new JSONArray();
	private JSONArray allSchoolList = new JSONArray();
	private JSONArray schoolList = new JSONArray();
	private int cityIndex = 0;
	private int schoolIndex  = 0;
	private OSSClient oss;
	/**
	 * Random storage key of the latest upload, read again inside the success callback to build the
	 * image URL.
	 */
	private String objectKey = null;
	private StudentSetActivity activity = this;
	/**
	 * Both stay null until showCityView has loaded data; school holds only the schools of the
	 * currently chosen city and is rebuilt on each city change, and submit checks it for null.
	 */
	private String[] city;
	private String[] school;
	private NumberPicker schoolPic;
	/**
	 * The class-code mode is the starting mode; comecode() switches between the two modes.
	 */
	private boolean hasComecode = true;
	
	private static final int UPLOAD_INIT_PROCESS = 4;  
	private static final int UPLOAD_IN_PROCESS   = 5;
	
	@SuppressLint({ "HandlerLeak", "InflateParams" })
	private Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg){
			try {
				// Only arg1 == 1 counts as success; the message body is then a JSON string
				// carrying status and either ossHead or message.
				if (msg.what == UPLOAD_FILE_DONE) {  
					if (msg.arg1 == 1) {
						try {
							JSONObject obj = new JSONObject(msg.obj.toString());
							if(obj.getInt("status") == 200){
								user.put("ossHead", obj.getString("ossHead"));
					    		dataApp.setUser(user);
					    		// Falls back to the bundled head image when the stored ossHead is
					    		// empty.
					    		if(dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")){
					    			ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
					    		}else{
					    			faceImg.setImageResource(R.mipmap.head);
					    		}
							}else{
								toast(obj.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studentset);
		nameTxt = (EditText)findViewById(R.id.nameTxt);
		nicknameTxt = (EditText)findViewById(R.id.nicknameTxt);
		comecodeTxt = (EditText)findViewById(R.id.comecodeTxt);
		confirmBtn = (Button)findViewById(R.id.confirmBtn);
		manBtn = (ImageButton)findViewById(R.id.manBtn);
		womanBtn = (ImageButton)findViewById(R.id.womanBtn);
		comecodeBtn1 = (ImageButton)findViewById(R.id.comecodeBtn1);
		comecodeBtn2 = (ImageButton)findViewById(R.id.comecodeBtn2);
		cityBtn = (Button)findViewById(R.id.cityBtn);
		yearBtn = (Button)findViewById(R.id.yearBtn);
		monthBtn = (Button)findViewById(R.id.monthBtn);
		dayBtn = (Button)findViewById(R.id.dayBtn);
		cityView = (LinearLayout)findViewById(R.id.cityView);
		dateView = (RelativeLayout)findViewById(R.id.dateView);
		faceImg = (CircleImageView)findViewById(R.id.faceImg);
		cityPic = (NumberPicker)findViewById(R.id.cityPic);
		datePic = (DatePicker)findViewById(R.id.datePic);
		
		// The storage client must exist before any upload; it is built once per activity creation.
		this.initOSSClient();
		
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		// The picker opens three years before today with today's month and day; the change
		// listener does nothing, because the values are only read in confirmDate.
		mYear = mYear - 3;
        datePic.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });
	}
	
	private void initPhotoView() {
	}
	
	private void initOSSClient() {
        // Credentials come from FinalCoder constants.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most 8 concurrent requests and 2 retries after
        // an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "http://faces.oss.example/", credentialProvider, conf);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PHOTO_REQUEST:
				// A cancelled gallery pick returns null data, so nothing is cropped; resultCode is
				// not checked in this branch.
				if(data != null){
					photoClip(data.getData());
				}
				break;
				
			case CAMERA_REQUEST:
				if(resultCode == RESULT_OK){
					// The camera returns no data because it wrote to the path given in getCamera,
					// so that same hand.jpg path is rebuilt here and cropped only if the file
					// exists.
					File picture = new File(activity.getExternalFilesDir(null).getAbsolutePath(), "hand.jpg");
					if(picture.exists()){
						photoClip(getUriForFile(activity, picture));
					}
				}
				break;
				
			case PHOTO_CLIP:
				if(resultCode != RESULT_OK) break;
				try {
					// The crop output was written to uritempFile, so its path is the local file
					// that gets uploaded.
					filepath = new File(uritempFile.getPath());
					Log.e("filepath", filepath.toString());
					toUploadFile(filepath.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	@Override
	public void initUpload(int fileSize) {}

	@Override
	public void onUploadDone(int responseCode, String message) {
		// Forwards the result through myhandler so that the UI work it triggers runs on the main
		// thread.
		pd.dismiss();
		Message msg = Message.obtain();  
		msg.what = UPLOAD_FILE_DONE;  
		msg.arg1 = responseCode;  
		msg.obj = message;  
		myhandler.sendMessage(msg);
	}

	@Override  
	public void onUploadProcess(int uploadSize) {}

	@Override  
	public void onResume() {
		super.onResume();
		try {
			// Shows the stored head URL on every resume, including the return from the crop
			// screen.
			if(user.get("ossHead") != null){
				String imgHttpUrl = user.getString("ossHead");
				ImageLoader.getInstance().displayImage(imgHttpUrl, faceImg, options, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// These ids belong to the bottom dialog built by setDialog, which registers this
			// activity as their listener.
			case R.id.btn_choose_img:
				getPhoto();
				break;
			case R.id.btn_open_camera:
				getCamera();
				break;
			case R.id.btn_cancel:
				// Reachable only after setDialog has created mCameraDialog, because the button
				// exists only in that dialog.
				mCameraDialog.cancel();
				break;
			default:
				break;
		}
	}
	
	private void getPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK,
		MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		"image/*");
		startActivityForResult(intent, PHOTO_REQUEST);
	}

	private void getCamera() {

		// The capture goes to the fixed hand.jpg that the crop step also writes, so each new photo
		// overwrites the previous one.
		File picture = new File(activity.getExternalFilesDir(null).getAbsolutePath(), "hand.jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, picture));
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	/**
	 * Throws NullPointerException on a null argument rather than returning null.
	 */
	public static Uri getUriForFile(Context context, File file) {
		if (context == null || file == null) {
			throw new NullPointerException();
		}
		// content:// URIs are required from Android 7.0 (API 24) on
		if (Build.VERSION.SDK_INT >= 24) {
			// The authority must match a FileProvider declared with
			// "com.xy.zuoyebao.fileprovider", or FileProvider.getUriForFile throws
			// IllegalArgumentException.
			return FileProvider.getUriForFile(context.getApplicationContext(), "com.xy.zuoyebao.fileprovider", file);
		}
		return Uri.fromFile(file);
	}

	private void photoClip(Uri uri) {
		// Asks the crop activity for a 1:1 square scaled to 300 by 300 pixels and saved as JPEG;
		// the read and write grants let it open a FileProvider content URI.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		uritempFile = Uri.parse("file:///" + activity.getExternalFilesDir(null).getAbsolutePath() + "/" + "hand.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, PHOTO_CLIP);
	}

	/**
	 * Runs the two-stage upload: the file goes to storage first, and only on success is the
	 * resulting URL posted to the server, whose reply updates the user's head image.
	 */
	private void toUploadFile(String filePath) {
		pd = ProgressDialog.show(activity, "", "正在上传文件...");
		pd.show();
		final int pos = filePath.lastIndexOf('/');
		// A UUID string is 36 characters with 4 dashes, so the key is 32 hex characters plus
		// ".jpg", which keeps uploads from overwriting each other.
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".jpg";
		Log.e("Path", filePath);
		PutObjectRequest put = new PutObjectRequest("tttxface", objectKey,filePath);
		put.setProgressCallback((request, currentSize, totalSize) -> Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));
		// The storage SDK reports completion on a background thread, so the server call and view
		// updates below are posted with runOnUiThread.
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The public image URL is the storage base address followed by the object
						// key.
						String _jpgHttpUrl = "http://faces.oss.example/"+objectKey;
						Log.e("_jpgHttpUrl", _jpgHttpUrl);
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("ossHead", _jpgHttpUrl);
						TwitterRestClient.post(activity, "uploadFace", params, new JsonHttpResponseHandler(){  
					    	@Override  
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					    		try {
									if (response.getInt("status")==200) {
										String faceurl = response.getString("headUrl");
										// The server's headUrl, not the URL that was sent, becomes
										// the user's ossHead.
										user.put("ossHead",faceurl);
										dataApp.setUser(user);
										dataApp.setBackFromRegist(true);
										if(dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")){
							    			ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
							    		}else{
							    			faceImg.setImageResource(R.mipmap.head);
							    		}
									} else {
										toast(response.getString("message"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
					    		// Runs after either branch of the status check; the failure
					    		// handler below only logs.
					    		endWait();
							}
					    	@Override  
				    		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					    		super.onFailure(statusCode, headers, responseString, throwable);
					    		Log.e("失败", "失败");
				    		}
						});
					}
				});
				pd.dismiss();
				mCameraDialog.cancel();
				Log.e("PutObject", "UploadSuccess");
				Log.e("ETag", result.getETag());
				Log.e("RequestId17", result.getRequestId());
			}

			@Override
			public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientExcepion, ServiceException serviceException) {
				// clientExcepion covers local errors such as network failures and serviceException
				// covers errors the storage service reports; either may be null.
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
				}
				if (serviceException != null) {
					// 服务异常
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId18", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
				}
				// Dismissed here as well, so the progress dialog does not stay on screen after a
				// failed put.
				pd.dismiss();
				toast("上传失败!");
			}
		});
	}

	public void next(View v) {
		// In code mode the class is resolved first, and submit runs only when the user confirms,
		// with the class's schoolId; otherwise -1 tells submit to look the school up by the picked
		// name.
		if(hasComecode){
			beginWait();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("comeCode", comecodeTxt.getText().toString());
			TwitterRestClient.post(activity, "classByComeCode", params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					Log.e("classByComeCode", "" + response.toString());
					try {
						if (response.getInt("status") == 200) {
							final JSONObject result = response.getJSONObject("result");
							String showTxt = "班级名称：" + result.getString("name");
							// Teacher lines are added only when the field exists and is not JSON
							// null.
							if(result.has("teacher") && !result.isNull("teacher")){
								showTxt = showTxt + "\n任课老师：" + result.getJSONObject("teacher").getString("userName");
								showTxt = showTxt + "\n老师英文名：" + result.getJSONObject("teacher").getString("englishName");
							}
							showTxt = showTxt + "\n\n您确定要申请加入该班级吗？";
							CustomDialogH.Builder customBuilder = new CustomDialogH.Builder(activity);
							customBuilder.setMessage(showTxt).setPositiveButton("确定", v1 -> {
								try {
									submit(result.getInt("schoolId"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}).setNegativeButton("取消").createTwoButtonDialog().show();
						} else {
							toast(response.getString("message"));
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// Runs once whichever branch was taken; the confirmation dialog stays open
					// independently.
					endWait();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					toast("保存失败，请稍候再试。");
					endWait();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					toast("保存失败，请稍候再试。");
					endWait();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					toast("保存失败，请稍候再试。");
					endWait();
				}
			});
		}else{
			submit(-1);
		}
	}
	
	public void submit(final int schoolId) {
		String name = nameTxt.getText().toString().trim();
		String nickname = nicknameTxt.getText().toString().trim();
		String birthday = yearBtn.getText().toString();
		int schoolid = schoolId;
		
		// An empty name returns silently, with no toast.
		if(name.isEmpty()){
			return;
		}
		
        // matches() requires the whole string to consist of CJK ideographs from 一 to 龥, Latin
        // letters or digits, so "Tom Li" fails on its space.
        Pattern name_p = Pattern.compile("^[一-龥A-Za-z0-9]+");
        Matcher name_m = name_p.matcher(name);
        if (!name_m.matches()) {
            toast("姓名中不能含有标点符号");
            return;
        }
        
		// Because of the + quantifier an empty nickname fails too, so a nickname is required.
		Pattern nick_p = Pattern.compile("^[一-龥A-Za-z0-9]+");
		Matcher nick_m = nick_p.matcher(nickname);
		if (!nick_m.matches()) {
			toast("昵称中不能含有标点符号");
			return;
		}
		
		// Only the year button is checked; confirmDate fills all three buttons together.
		if(birthday.isEmpty()){
			toast("宝贝生日必填");
			return;
		}
		
		// In no-code mode the selection comes from the school dialog: the name shown at
		// schoolPic's index is compared to each allSchoolList entry and the first match's id wins.
		if(schoolid == -1){
			if(school == null){
				toast("请选择就读分校");
				return;
			}
			String selectedSchool = school[schoolPic.getValue()];
			// stays 0 when no school of that name is found
			int foundId = 0;
			for (int i = 0; i < allSchoolList.length(); i++) {
				try {
					if(selectedSchool.equals(allSchoolList.getJSONObject(i).getString("name"))) {
						foundId = allSchoolList.getJSONObject(i).getInt("id");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			schoolid = foundId;
		}
		// If no name matched, foundId stayed 0 and the save stops here.
		if(!hasComecode && schoolid == 0){
			toast("请选择就读分校");
			return;
		}
		
		String sex = "男";
		if(!isMan)
			sex = "女";
		// Month and day are not zero-padded: confirmDate turns month index 3 into "4", giving the
		// form year-4-7 00:00:00.
		birthday = yearBtn.getText().toString() + "-" + monthBtn.getText().toString() + "-" + dayBtn.getText().toString() + " 00:00:00";
		beginWait();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name",name);
		params.put("birthday",birthday);
		params.put("sex",sex);
		params.put("nickName",nickname);
		// The code field is sent in both modes, even when empty in school mode.
		params.put("comeCode", comecodeTxt.getText().toString());
		params.put("schoolId", String.valueOf(schoolid));
		TwitterRestClient.post(activity, "update", params, new JsonHttpResponseHandler() {
	    	@Override  
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	    		try {
					// On success the server's returned user replaces the stored one and the screen
					// closes.
					if (response.getInt("status")==200) {
						JSONObject userNew = response.getJSONObject("result");
						dataApp.setUser(userNew);
						dataApp.setBackFromRegist(true);
						finish();
					} else {
						toast(response.getString("message"));
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
	    		endWait();
			}
	    	@Override  
    		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    			toast("保存失败，请稍候再试。");
    			endWait();
    		}
    		@Override
    		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
    			toast("保存失败，请稍候再试。");
    			endWait();
    		}
    		@Override
    		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    			toast("保存失败，请稍候再试。");
    			endWait();
    		}
		});
	}
	
	public void comecode(View v) {
		String ct = v.getTag().toString();
		// Tag "1" selects code mode and any other tag selects school mode; the chosen row becomes
		// visible, and login_check1 marks the active option.
		if (ct.equals("1")) {
			hasComecode = true;
			findViewById(R.id.comecodell).setVisibility(View.VISIBLE);
			findViewById(R.id.cityll).setVisibility(View.GONE);
		}else{
			hasComecode = false;
			findViewById(R.id.cityll).setVisibility(View.VISIBLE);
			findViewById(R.id.comecodell).setVisibility(View.GONE);
		}
		if (hasComecode) {
			comecodeBtn1.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1));
			comecodeBtn2.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check));
		} else {
			comecodeBtn1.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check));
			comecodeBtn2.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1));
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
		// DatePicker months are 0-based, hence the + 1.
		monthBtn.setText(String.valueOf(datePic.getMonth() + 1));
		dayBtn.setText(String.valueOf(datePic.getDayOfMonth()));
		dateView.setVisibility(View.GONE);
	}
	
	/**
	 * Fetches cities and schools anew on every call and builds the bottom selection dialog from
	 * the reply.
	 */
	public void showCityView(View v) {
		hideKeyboard(v);
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			TwitterRestClient.post(activity, "citySchool", params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						if (response.getInt("status") == 200) {
							Dialog dialog = new Dialog(activity, R.style.studentSet_dialog);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							View layout = LayoutInflater.from(activity).inflate(R.layout.studentset_schoolselect, null);
							
							cityList = response.getJSONArray("cityList");
							allSchoolList = response.getJSONArray("schoolList");
							
							city = new String[cityList.length()];
							String old = "";
							// old ends up holding the first city's name, so the schools of the
							// first city are listed at first; with an empty city list old stays ""
							// and no school matches.
							for (int i = 0; i < cityList.length(); i++) {
								city[i] = cityList.getJSONObject(i).getString("name");
								old = city[0];
							}
							
							List<String> list = new ArrayList<String>();  
							
							for (int i = 0; i < allSchoolList.length(); i++) {
								if(!allSchoolList.getJSONObject(i).isNull("city")){
									if(!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")){
										if(allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(old)){
											list.add(allSchoolList.getJSONObject(i).getString("name"));
											// The button is set to the first school of the
											// matching city, so it shows a default before anything
											// is picked.
											cityBtn.setText(list.get(0));
										}
									}
								}
							}
							school = new String[list.size()];
							list.toArray(school);
							
							Button cancelCityBtn = (Button) layout.findViewById(R.id.studentset_schoolselect_cancel);
							Button confirmCityBtn = (Button) layout.findViewById(R.id.studentset_schoolselect_choose);
							cityPic = (NumberPicker) layout.findViewById(R.id.cityPic);
							schoolPic = (NumberPicker) layout.findViewById(R.id.schoolPic);
							
							// Blocking descendant focus stops the pickers' text fields from
							// opening the keyboard.
							cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
							schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
							
							cityPic.setDisplayedValues(null);// 先将pickerView的内容数组设置为空
							cityPic.setMinValue(0);// 再将pickerView的最小值改变.
							cityPic.setMaxValue(city.length-1);// 再将pickerView的最大值改变.
							cityPic.setDisplayedValues(city);// 最后将pickerView的内容数组进行改变.
							
							schoolPic.setDisplayedValues(null);// 先将pickerView的内容数组设置为空
							schoolPic.setMinValue(0);// 再将pickerView的最小值改变.
							schoolPic.setMaxValue(school.length - 1);// 再将pickerView的最大值改变.
							schoolPic.setDisplayedValues(school);// 最后将pickerView的内容数组进行改变.
							
							cityPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
								@Override
								public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
									try {
										// Looks up the new city name by index in the displayed
										// values, rebuilds school from the schools of that city
										// and refreshes schoolPic in the same clear, resize, set
										// order.
										String city = cityPic.getDisplayedValues()[newVal];
										List<String> list = new ArrayList<String>();  
										for (int i = 0; i < allSchoolList.length(); i++) {
											if(!allSchoolList.getJSONObject(i).isNull("city")){
												if(!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")){
													if(allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(city)){
														list.add(allSchoolList.getJSONObject(i).getString("name"));
														cityBtn.setText(list.get(0));
													}
												}
											}
										}
										school = new String[list.size()];
										list.toArray(school);
										schoolPic.setDisplayedValues(null);
										schoolPic.setMinValue(0);
										schoolPic.setMaxValue(school.length - 1);
										schoolPic.setDisplayedValues(school);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						
							cancelCityBtn.setOnClickListener((v1) -> dialog.dismiss());
							confirmCityBtn.setOnClickListener((v1) -> {
								// Skips the update when the chosen city has no schools; submit
								// reads schoolPic again rather than this button text.
								if (school.length > 0) {
									cityBtn.setText(school[schoolPic.getValue()]);
								}
								dialog.dismiss();
							});
							dialog.setContentView(layout);
							Window dialogWindow = dialog.getWindow();
							dialogWindow.setGravity(Gravity.BOTTOM);
							dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
							WindowManager.LayoutParams lp = dialogWindow.getAttributes();
							lp.width = WindowManager.LayoutParams.MATCH_PARENT;
							lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
							dialogWindow.setAttributes(lp);
							dialog.show();
							dialog.setCancelable(true);
						} else {
							toast(response.getString("message"));
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the inline cityView found in onCreate, which is separate from the selection dialog.
	 */
	public void hideCityView(View v) {
		hideKeyboard(v);
		cityView.setVisibility(View.GONE);
	}
	
	public void confirmCity(View v) {
		hideKeyboard(v);
		cityBtn.setText(school[cityPic.getValue()]);
		cityView.setVisibility(View.GONE);
	}

	public void sex(View v) {
		// Any view other than manBtn counts as the woman option.
		if (manBtn.equals(v)) {
			isMan = true;
		} else {
			isMan = false;
		}
		if (isMan) {
			manBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1));
			womanBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check));
		} else {
			manBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check));
			womanBtn.setImageDrawable(getResources().getDrawable(
					R.mipmap.login_check1));
		}
	}
	
	public void uploadface(View view) {
		setDialog();
	}
	
	private void setDialog() {
		// A new dialog is built on every call, filling the screen width and pinned to the bottom.
		mCameraDialog = new Dialog(this, R.style.BottomDialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
		root.findViewById(R.id.btn_choose_img).setOnClickListener(activity);
		root.findViewById(R.id.btn_open_camera).setOnClickListener(activity);
		root.findViewById(R.id.btn_cancel).setOnClickListener(activity);
		mCameraDialog.setContentView(root);
		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = getResources().getDisplayMetrics().widthPixels;
		// measure(0, 0) passes an UNSPECIFIED spec of size 0, so the layout reports its natural
		// height, which is used as the dialog height.
		root.measure(0, 0);
		lp.height = root.getMeasuredHeight();
		lp.alpha = 9f;
		dialogWindow.setAttributes(lp);
		mCameraDialog.show();
	}
}
