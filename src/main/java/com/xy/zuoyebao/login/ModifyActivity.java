/*
 * Lets the current user edit their profile (name, nickname, sex and birthday) and replace their
 * avatar image. onResume fills the form from the user cached in dataApp and fetches the city and
 * school lists, and next validates the form and posts it to "update", storing the returned user
 * and closing the screen on success. The avatar path runs from a bottom dialog to the gallery or
 * camera, then the system crop writing hand.jpg, an asynchronous OSS put under a random key, and a
 * Handler message that makes reviseFace register the new image with the server. The fields
 * uritempFile, objectKey and pd carry state between these steps, so each step depends on the one
 * before it having set them.
 */
package com.xy.zuoyebao.login;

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
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.UploadUtil;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyActivity extends ParentActivity implements View.OnClickListener, UploadUtil.OnUploadProcessListener {
    /**
     * Its value equals the literal 2 that myhandler tests for its JSON-reply branch.
     */
    protected static final int UPLOAD_FILE_DONE = 2; // 上传文件完成
    /**
     * Gives anonymous callbacks a Context for the activity, since inside them this names the
     * callback object.
     */
    private ModifyActivity activity = this;

    EditText nameTxt = null;
    EditText nicknameTxt = null;
    Button confirmBtn = null;
    ImageButton manBtn = null;
    ImageButton womanBtn = null;
    Button yearBtn = null;
    Button monthBtn = null;
    Button dayBtn = null;
    RelativeLayout dateView = null;
    CircleImageView faceImg = null;

    DatePicker datePic = null;
    /**
     * Sex toggle state: set from the cached user in onResume and by sex(), then read by next to
     * send "男" for true and "女" for false.
     */
    Boolean isMan = true;
    /**
     * Filled with each school's "name" from the citySchool reply, so it stays null until that
     * reply arrives.
     */
    String[] school;
    /**
     * Both lists start empty, so reads made before citySchool answers see length zero rather than
     * null.
     */
    JSONArray cityList = new JSONArray();
    JSONArray allSchoolList = new JSONArray();
    RelativeLayout rootRl;
    /**
     * 选择图片
     */
    private static final int PHOTO_REQUEST = 1;
    /**
     * 选择相机
     */
    private static final int CAMERA_REQUEST = 2;
    /**
     * 图片裁切
     */
    private static final int PHOTO_CLIP = 3;
    /**
     * 图片选择提示框
     */
    Dialog mCameraDialog;
    /**
     * The file URI the crop writes to. photoClip sets it and onActivityResult reads it back for
     * PHOTO_CLIP, so the cropped image is found through this field and not through the returned
     * Intent.
     */
    Uri uritempFile;
    private OSSClient oss;
    private File filepath;
    /**
     * Request and message codes; UPLOAD_REVISEFACE is the only one posted, by the OSS success
     * callback.
     */
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    private static final int UPLOAD_REVISEFACE = 6;
    /**
     * Set in toUploadFile before the put starts and read later in reviseFace to build the image
     * URL. A second upload started before reviseFace runs would replace it.
     */
    String objectKey = null;
    private ProgressDialog pd;
    /**
     * Built during construction on the main thread, so this Handler runs messages on the main
     * looper, which lets the upload callback hand work back to the UI thread.
     */
    private Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Code 2 with arg1 == 1 expects msg.obj to hold a JSON reply; on status 200 its
                // "result" becomes ossHead and the avatar is redrawn.
                if(msg.what == 2) {
                    //解析
                    if (msg.arg1 == 1) {
                        try {
                            JSONObject object = new JSONObject(msg.obj.toString());

                            if (object.getInt("status") == 200) {
                                user.put("ossHead",object.getString("result"));
                                dataApp.setUser(user);
                                // The image is read back from the user held by dataApp rather than
                                // the local copy, and an empty ossHead shows the default head
                                // image.
                                if (dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")) {
                                    ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
                                } else {
                                    faceImg.setImageResource(R.mipmap.head);
                                }
                            } else {
                                toast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (msg.what == UPLOAD_REVISEFACE) {
                    reviseFace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.modify);

        rootRl = (RelativeLayout) findViewById(R.id.rootRl);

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

        // oss is created here because every later upload goes through it, and uploads only begin
        // after an activity result.
        initPhotoView();
        initOSSClient();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so the form shows the latest cached user after returning from
        // the crop or any other screen.
        user = dataApp.getUser_2();
        try {
            // org.json's get throws when the key is absent, so a user without ossHead jumps to the
            // catch and the form stays unfilled.
            if (user.get("ossHead") != null) {
                String ossHead = user.getString("ossHead");
                ImageLoader.getInstance().displayImage(ossHead, faceImg, options, null);
                nameTxt.setText(user.getString("userName"));
                nicknameTxt.setText(user.getString("nickName"));

                // Any value other than exactly "男" selects the woman button.
                if (user.getString("sex").equals("男")) {
                    isMan = true;
                    manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
                    womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
                } else {
                    isMan = false;
                    manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
                    womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
                }

                // Expects a string such as "2015-03-08 00:00:00", which gives 2015, 03 and 08. A
                // shorter string throws inside substring, and the catch then leaves the date
                // buttons unset while the fields filled above keep their values.
                String birthday = user.getString("birthday");
                yearBtn.setText(birthday.substring(0, 4));
                monthBtn.setText(birthday.substring(5, 7));
                dayBtn.setText(birthday.substring(8, 10));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //同步城市、学校列表
        HashMap<String, String> map = new HashMap<String, String>();//map为服务器需要的接口参数
        // Runs on every resume with no parameters, and each successful reply replaces all three
        // collections.
        TwitterRestClient.post(activity, "citySchool", map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        cityList = response.getJSONArray("cityList");
                        allSchoolList = response.getJSONArray("schoolList");
                        school = new String[allSchoolList.length()];
                        for (int i = 0; i < allSchoolList.length(); i++) {
                            school[i] = allSchoolList.getJSONObject(i).getString("name");
                        }
                    } else {
                        toast(response.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 下一步
     *
     * @param view
     */
    public void next(View view) {
        final String name = nameTxt.getText().toString().trim();
        final String nickname = nicknameTxt.getText().toString().trim();
        final String birthYear = yearBtn.getText().toString();
        // An empty name returns without any message.
        if (name.isEmpty()) {
            return;
        }else if (!Pattern.matches("^[\u4e00-\u9fa5A-Za-z0-9]+", name)) {
            toast("姓名中不能含有标点符号");
            return;
        } else if (!Pattern.matches("^[\u4e00-\u9fa5A-Za-z0-9]+", nickname)) {
            toast("昵称中不能含有标点符号");
            return;
        } else if (birthYear.isEmpty()) {
            toast("宝贝生日必填");
            return;
        }

        // currentDate is captured before set(), and set(y, m, d) keeps the current time-of-day
        // fields. Picking today therefore compares equal and is accepted, while tomorrow compares
        // greater and is rejected.
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();//当前准确时间
        // Calendar months are zero-based, so a month button reading "3" becomes 2, which is March.
        calendar.set(Integer.parseInt(yearBtn.getText().toString()), Integer.parseInt(monthBtn.getText().toString()) - 1, Integer.parseInt(dayBtn.getText().toString()));
        Date yourDate = calendar.getTime();//所选时间

        if (yourDate.compareTo(currentDate) > 0) {
            toast("宝贝生日选择有误");
            return;
        }

        try {
            String sex = "男";

            if (!isMan) {
                sex = "女";
            }
            // The date parts are joined as displayed: a date picked in the picker gives "2015-3-8
            // 00:00:00" without padding, while one loaded in onResume keeps "03" and "08".
            String birthday = yearBtn.getText().toString() + "-" + monthBtn.getText().toString() + "-" + dayBtn.getText().toString() + " 00:00:00";

            // Every callback of this request calls endWait, so the wait indicator is cleared
            // whether the save succeeds or fails.
            beginWait();
            // 发送页面参数》接口接收
            HashMap<String, String> map = new HashMap<String, String>();//map为服务器需要的接口参数
            map.put("name", name);
            map.put("birthday", birthday);
            map.put("sex", sex);
            map.put("nickName", nickname);

            TwitterRestClient.post(activity, "update", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            // The server's result replaces the cached user wholesale, and the
                            // back-from-regist flag is raised before the screen closes.
                            JSONObject user = response.getJSONObject("result");
                            dataApp.setUser(user);
                            dataApp.setBackFromRegist(true);
                            ModifyActivity.this.finish();
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示日期控件
     *
     * @param view
     */
    public void showDateView(View view) {
        // The keyboard is hidden first so it does not cover the date overlay.
        hideKeyboard(view);
        dateView.setVisibility(View.VISIBLE);
    }

    public void hideDateView(View view) {
        hideKeyboard(view);
        dateView.setVisibility(View.GONE);
    }

    public void confirmDate(View view) {
        hideKeyboard(view);

        yearBtn.setText(String.valueOf(datePic.getYear()));
        // DatePicker months are zero-based, hence the +1. The values are written without zero
        // padding.
        monthBtn.setText(String.valueOf(datePic.getMonth() + 1));
        dayBtn.setText(String.valueOf(datePic.getDayOfMonth()));

        dateView.setVisibility(View.GONE);
    }

    /**
     * 点击选择性别
     */
    public void sex(View view) {
        // Any view other than manBtn counts as choosing woman.
        if (manBtn.equals(view)) {
            isMan = true;
        } else {
            isMan = false;
        }

        if (isMan) {
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
        } else {
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
        }
    }

    /**
     * 上传头像
     */
    public void uploadface(View view) {
        setDialog();
    }

    /**
     * 选择图像布局
     */
    private void setDialog() {
        // A new dialog is built on each tap and replaces the field, so onClick and the upload
        // callback cancel the most recent one.
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        //初始化视图
        root.findViewById(R.id.btn_choose_img).setOnClickListener(this);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(activity);

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.x = 0;  //新位置X坐标
        lp.y = 0; //新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; //宽度
        // measure(0, 0) passes UNSPECIFIED for both axes, so the measured height is the layout's
        // natural height; the window then gets that height and the full screen width.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; //透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * 从相册获取
     */
    private void getPhoto() {
        // The picked image comes back to onActivityResult under PHOTO_REQUEST.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST);
    }

    /**
     * 从相机获取
     */
    private void getCamera() {
        // The camera writes the full photo to hand.jpg in the app's external files directory, the
        // same path photoClip names as its crop output.
        File cameraFile = new File(activity.getExternalFilesDir(null).getAbsolutePath(), "hand.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The extra is given the URI from getUriForFile rather than a raw file path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, cameraFile));
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.xy.zuoyebao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 设置为aliyun访问资源
     */
    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);

        String endpoint = "https://avatar-bucket.oss.example/";// url

        // Each request gets 15 s to connect and 15 s of socket timeout, with up to 8 requests at
        // once and 2 retries after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    private void toUploadFile(String uploadFilePath) {
        // Stays on screen until one of the OSS callbacks below dismisses it.
        pd = ProgressDialog.show(activity, "", "正在上传文件...");
        pd.show();
        uploadFilePath.lastIndexOf("/");
        // A random UUID with its dashes removed gives 32 hex characters, so a key is 32 characters
        // plus ".jpg", 36 in all, which keeps two uploads from sharing a key.
        UUID uuid = UUID.randomUUID();

        String uuidText = uuid.toString().replace("-", "");

        objectKey = uuidText + ".jpg";

        PutObjectRequest put = new PutObjectRequest("avatar-bucket", objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));

        // asyncPutObject returns at once and reports through this callback, which the OSS SDK runs
        // on one of its own threads rather than the UI thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Instead of calling reviseFace here, success posts UPLOAD_REVISEFACE so that
                // reviseFace and its view updates run on the main thread.
                Message msg = Message.obtain();
                msg.what = UPLOAD_REVISEFACE;
                myhandler.sendMessage(msg);

                pd.dismiss();
                mCameraDialog.cancel();
                Log.e("PutObject", "UploadSuccess");

                Log.e("ETag", result.getETag());
                Log.e("RequestId15", result.getRequestId());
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
                    Log.e("RequestId16", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // On failure objectKey stays set, but reviseFace is not triggered, so the server
                // is never told about the key.
                pd.dismiss();
                toast("当前网络连接质量不佳，请稍候再试。");
            }
        });
    }

    /* *
     * 更换头像传图
     * */
    private void reviseFace() {
        // The image URL is the bucket's base address followed by objectKey, the same key the put
        // just stored.
        String _jpgHttpUrl = "https://avatar-bucket.oss.example/" + objectKey;
        Log.e("_jpgHttpUrl", _jpgHttpUrl);

        // 发送页面参数 》接口 接收
        HashMap<String, String> map = new HashMap<String, String>();// map为服务器需要的接口参数
        map.put("ossHead", _jpgHttpUrl);

        TwitterRestClient.post(activity, "uploadFace", map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        // The server's own headUrl is stored, not the URL that was posted.
                        String headUrl = response.getString("headUrl");
                        user.put("ossHead",headUrl);
                        dataApp.setUser(user);
                        dataApp.setBackFromRegist(true);

                        if (dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")) {
                            ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
                        } else {
                            faceImg.setImageResource(R.mipmap.head);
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                toast("当前网络连接质量不佳，请稍候再上传。");
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                toast("当前网络连接质量不佳，请稍候再上传。");
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                toast("当前网络连接质量不佳，请稍候再上传。");
                endWait();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three buttons of the bottom dialog built in setDialog.
        switch (v.getId()) {
            // 选择图片;
            case R.id.btn_choose_img:
                getPhoto();
                break;
            // 拍照
            case R.id.btn_open_camera:
                getCamera();
                break;
            // 取消
            case R.id.btn_cancel:
                mCameraDialog.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * 调用系统裁剪图片
     *
     * @param uri
     */
    private void photoClip(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 300 x 300 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read and write grants let the crop app open a FileProvider content URI coming from
        // the camera path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 输出是X方向的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出X方向的像素
        intent.putExtra("outputY", 300);

        // The output URI is stored in uritempFile within the same expression, so PHOTO_CLIP can
        // later locate the cropped file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile = Uri.parse("file:///" + activity.getExternalFilesDir(null).getAbsolutePath() + "/hand.jpg"));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_CLIP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PHOTO_REQUEST:
                // The gallery branch tests only for returned data; a cancelled pick usually
                // returns no data and so does nothing.
                if (data != null) {
                    Uri uriPic = data.getData();
                    // 调用系统裁剪图片
                    photoClip(uriPic);
                }
                break;
            case CAMERA_REQUEST:
                // With EXTRA_OUTPUT set, the camera writes to the file instead of returning data,
                // so the file's existence is checked instead.
                if (resultCode == RESULT_OK) {
                    File cameraFile = new File(activity.getExternalFilesDir(null).getAbsolutePath(), "hand.jpg");
                    if (cameraFile.exists()) {
                        photoClip(getUriForFile(activity, cameraFile));
                    }
                }
                break;
            case PHOTO_CLIP:
                // A cancelled crop uploads nothing.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    Uri cropImageUri = uritempFile;
                    // The local path comes from uritempFile, and the upload is started with it.
                    filepath = new File(cropImageUri.getPath());
                    Log.e("filepath", filepath.toString());
                    toUploadFile(filepath.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * The UploadUtil progress callbacks have empty bodies; upload progress is logged by the put's
     * own progress callback instead.
     */
    @Override
    public void initUpload(int fileSize) {
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    private void initPhotoView() {

    }

}
