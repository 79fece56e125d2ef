/*
 * Runs the profile tab screen. It binds its views, keeps a checkbox in step with whether the
 * eye-care overlay service is running, and sends each menu row to another screen. A log upload
 * starts from a click: the app's external logs folder is zipped, then sent through the OSS client
 * built in onCreate. A loading dialog is shown before zipping and is dismissed on failure or when
 * the upload finishes. Overlay permission and barcode scan results come back through
 * onActivityResult, and the back key uses a two-press exit whose flag a handler clears two seconds
 * after the first press.
 */
package com.tt.education.pad.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.activity.home.WebviewActivity;
import com.tt.education.pad.service.EyeCareService;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.StatusBarUtils;
import com.tt.education.pad.utils.Tools;
import com.xy.basics.annex.finalNumber.FinalCoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MyActivity extends BaseActivity {


    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.btn_fuwu)
    LinearLayout btnFuwu;
    @BindView(R.id.btn_yinsi)
    LinearLayout btnYinsi;
    @BindView(R.id.btn_guanyuwomen)
    LinearLayout btnGuanyuwomen;
    @BindView(R.id.btn_yijian)
    LinearLayout btnYijian;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_zhuanban)
    LinearLayout btnZhuanban;
    @BindView(R.id.btn_zhuanxiao)
    LinearLayout btnZhuanxiao;
    @BindView(R.id.btn_tingke)
    LinearLayout btnTingke;
    @BindView(R.id.checkbox_message)
    CheckBox checkboxMessage;
    @BindView(R.id.img_cd1)
    ImageView imgCd1;
    @BindView(R.id.cd_txt1)
    TextView cdTxt1;
    @BindView(R.id.cd_btn1)
    LinearLayout cdBtn1;
    @BindView(R.id.img_cd2)
    ImageView imgCd2;
    @BindView(R.id.cd_txt2)
    TextView cdTxt2;
    @BindView(R.id.cd_btn2)
    LinearLayout cdBtn2;
    @BindView(R.id.img_cd3)
    ImageView imgCd3;
    @BindView(R.id.cd_txt3)
    TextView cdTxt3;
    @BindView(R.id.cd_btn3)
    LinearLayout cdBtn3;
    @BindView(R.id.img_cd4)
    ImageView imgCd4;
    @BindView(R.id.cd_txt4)
    TextView cdTxt4;
    @BindView(R.id.cd_btn4)
    LinearLayout cdBtn4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
        Tools.startIntentBottm(this, 4);

        // The checkbox is set from the service's running state before its listener is attached, so
        // this first setChecked neither starts nor stops the service.
        if (Tools.isServiceRunning(this, "com.tt.education.pad.service.EyeCareService")) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }

        // Checking the box asks for the overlay permission when needed and starts the service;
        // unchecking stops it. The listener also fires when onActivityResult unchecks the box
        // after a refused permission, which then calls stopService.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    openEyeCareMode();
                } else {
                    Intent myIntent = new Intent(MyActivity.this, EyeCareService.class);
                    MyActivity.this.stopService(myIntent);
                }
            }
        });

        txt_name.setText(BcUtils.getStudentInfo().getStName());

        // The oss field is rebuilt on each creation, and upLogs relies on it being set before any
        // upload.
        initOSSClient();
    }

    /**
     * 压缩资源文件夹
     *
     * @param srcFileString 要压缩的文件夹（文件夹路径）
     * @param ZipFileString 压缩包路径（不含.zip后缀）
     */
    public void ZipFolder(String srcFileString, String ZipFileString) {
        //创建Zip包
        try {
            // The archive path is ZipFileString plus ".zip". For example, a source of /a/logs and
            // a target of /a/StudentId7 give /a/StudentId7.zip, and ZipFiles is called with parent
            // "/a/" and name "logs", so the walk starts at the folder itself.
            ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(new File(ZipFileString + ".zip")));
            //创建文件
            File file = new File(srcFileString);
            //压缩文件
            ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
            //完成和关闭
            outZip.finish();
            outZip.close();
            Log.i("压缩", "完成");
            // The upload starts only after the stream is finished and closed, so the file sent is
            // complete.
            upLogs(ZipFileString + ".zip");
        } catch (Exception e) {
            e.printStackTrace();
            // When zipping throws, upLogs is never reached, so the loading dialog opened by the
            // click is dismissed here.
            dismisProgressDialog();
        }

    }

    /**
     * 递归压缩文件夹
     */
    private void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) {
        // Walks folderString + fileString. A file becomes one entry named only by its bare file
        // name, and a folder recurses into each child with its path extended by "/". Entry names
        // carry no folder path, so /a/logs/x/b.log is stored as b.log. An exception is caught
        // inside the call that raised it, so the remaining siblings are still zipped.
        Log.i("压缩", "开始");
        try {
            if (zipOutputSteam == null) {
                BaseActivity.toast("未找到日志");
                return;
            }
            File file = new File(folderString + fileString);
            if (file.isFile()) {
                // If another file already produced this name, putNextEntry throws a
                // duplicate-entry ZipException. It is caught below, so that file is left out of
                // the archive.
                ZipEntry zipEntry = new ZipEntry(fileString);
                FileInputStream inputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                // Copies in 4096-byte chunks until read returns -1, writing only the len bytes
                // actually read.
                byte[] buffer = new byte[4096];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                inputStream.close();
                // The entry is closed after each file so that the next putNextEntry starts a fresh
                // entry.
                zipOutputSteam.closeEntry();
            } else {
                String fileList[] = file.list();
                //若文件夹为空
                if (fileList.length <= 0) {
                    // An empty folder is stored as a directory entry whose name ends in the
                    // separator, so it still appears in the archive. The top logs folder gets such
                    // an entry only when it is empty.
                    ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                }
                //若文件夹不为空
                for (int i = 0; i < fileList.length; i++) {
                    ZipFiles(folderString + fileString + "/", fileList[i], zipOutputSteam);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Built in initOSSClient and used by upLogs for both the blocking and the asynchronous put.
     */
    private OSSClient oss;

    //阿里云上传日志
    private void initOSSClient() {
        // The setting "school.server" (a base URL) points the upload at the server of a test machine.
        String ossUrhEndpoint = System.getProperty("school.server", "https://oss-cn-zhangjiakou.aliyuncs.com");
        Log.i("初始化oss", ossUrhEndpoint);

        // The credential provider is kept in a shared static on Tools and replaced each time this
        // screen is created.
        Tools.credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // The client is given the application context rather than this activity.
        oss = new OSSClient(getApplicationContext(), ossUrhEndpoint, Tools.credentialProvider, conf);

    }

    //上传日志
    private void upLogs(String ZipFileString) {
        Log.i("上传路径", ZipFileString);
        // The object key depends only on the student id, so a later upload for the same student
        // writes to the same key in bucket tttxlogs. For example, id 42 gives
        // Android/APP/StudentId-42.zip.
        final PutObjectRequest put = new PutObjectRequest("tttxlogs", "Android/APP/" + "StudentId-" + BcUtils.getStudentId() + ".zip", ZipFileString);
        try {
            // putObject blocks until the request ends. Its result or exception is only logged, and
            // the dialog stays open here.
            PutObjectResult putObjectResult = oss.putObject(put);
            Log.e("putObjectResult", putObjectResult.toString());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }


        // The callback is set after the blocking put has returned, so it reports progress only for
        // the asynchronous upload started next.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Both outcomes end by dismissing the dialog opened in onViewClicked, and their UI work is
        // posted through runOnUiThread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {

                MyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.toast("上传成功");
                        Log.e("上传日志UploadSuccess", "UploadSuccess");
                        Log.e("上传日志getETag", result.getETag());
                        Log.e("上传日志getRequestId", result.getRequestId());

                        dismisProgressDialog();

                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, final ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    MyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismisProgressDialog();
                            BaseActivity.toast("当前网络连接质量不佳，请稍候再试。");
                        }
                    });
                }
                if (serviceException != null) {
                    // 服务异常
                    MyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("上传日志ErrorCode", serviceException.getErrorCode());
                            Log.e("上传日志RequestId6", serviceException.getRequestId());
                            Log.e("上传日志HostId", serviceException.getHostId());
                            Log.e("上传日志RawMessage", serviceException.getRawMessage());

                            dismisProgressDialog();
                            BaseActivity.toast("当前网络连接质量不佳，请稍候再试。");
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("头像", BcUtils.getHeadImg());
        // The head image is reloaded only while Tools.headRead is set. Clearing the flag makes
        // later resumes skip the reload until it is set again.
        if (Tools.headRead == true) {
            Tools.loadImgHead(this, BcUtils.getHeadImg(), img_head, true);
            // Updates the head image held by the main screen through its static reference as well.
            MainActivity.mainActivity.upHead(BcUtils.getHeadImg());
            Tools.headRead = false;
        }
    }

    @OnClick({R.id.btn_setup, R.id.btn_fuwu, R.id.btn_yinsi, R.id.btn_guanyuwomen, R.id.btn_quanxian, R.id.btn_yijian, R.id.btn_tousu,
            R.id.btn_zhuanban, R.id.btn_zhuanxiao, R.id.btn_tingke, R.id.btn_uplogs, R.id.btnsdkList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setup:
                startAction(MySetUpActivity.class);
                break;
            case R.id.btn_fuwu:
                Intent i_fuwuxiey = new Intent(this, MyWebViewInfoActivity.class);
                // Both this row and the next one open the same screen; only the "type" extra
                // differs, "1" here and "2" below.
                i_fuwuxiey.putExtra("type", "1");
                startActivity(i_fuwuxiey);
                break;
            case R.id.btn_yinsi:
                Intent i_yinsizhengc = new Intent(this, MyWebViewInfoActivity.class);
                i_yinsizhengc.putExtra("type", "2");
                startActivity(i_yinsizhengc);
                break;
            case R.id.btn_guanyuwomen:
                startAction(MyAboutActivity.class);
                break;
            case R.id.btn_quanxian:
                startAction(MyPerMissonActivity.class);
                break;
            case R.id.btn_yijian:
                startAction(MyFeedbackActivity.class);
                break;
            // The complaint row opens the same feedback screen as the suggestion row.
            case R.id.btn_tousu:
                startAction(MyFeedbackActivity.class);
                break;
            case R.id.btn_tingke:
                toast("停课");
                break;
            case R.id.btn_uplogs:
                try {
                    // Logs are read from the logs folder under the app's external files directory.
                    // If getExternalFilesDir returns null, the resulting exception is caught below
                    // before any dialog is shown.
                    String ZipFolder = getExternalFilesDir(null).getAbsolutePath() + "/logs";
                    File fileOut = new File(ZipFolder);
                    if (fileOut.exists() == false) {
                        toast("未找到可上传的日志");
                        return;
                    }
                    // The dialog is closed either by upLogs' callbacks or by the catch in
                    // ZipFolder.
                    createLoadingDialog(MyActivity.this, "上传日志中", true);

                    String ZipFileString = getExternalFilesDir(null).getAbsolutePath() + "/StudentId" + BcUtils.getStudentId();
                    // Zipping and the blocking put both run inside this click handler.
                    ZipFolder(ZipFolder, ZipFileString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnsdkList:
                startAction(MySdkListActivity.class);
                break;
        }
    }

    public void openEyeCareMode() {
        // From API 23 on, the overlay permission must be granted at runtime before the service is
        // started. Below that level, the service starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                startService(new Intent(this, EyeCareService.class));
            } else {
                try {
                    toast("护眼模式请开启悬浮窗权限");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The settings screen is opened with request code 1234, which onActivityResult
                    // checks for.
                    startActivityForResult(intent, 1234);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            startService(new Intent(this, EyeCareService.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the overlay settings screen on API 23 or later, a grant starts the
        // service, while a refusal unchecks the box and returns. Below API 23 the service is
        // started without a check.
        if (requestCode == 1234) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    toast("授权成功");
                } else {
                    toast("授权失败");
                    checkbox.setChecked(false);
                    return;
                }
            }
            startService(new Intent(this, EyeCareService.class));
        } else if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                toast("not granted");
            }
        }

        //扫描结果
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                toast("取消扫描");
            } else {
                // The whole scanned text is passed on as the "sign" extra, but only when it
                // contains the tianTong=audioLibrary marker.
                if (scanningResult.getContents().contains("tianTong=audioLibrary")) {
                    Intent i_wxh5 = new Intent(this, WebviewActivity.class);
                    i_wxh5.putExtra("sign", scanningResult.getContents());
                    startActivity(i_wxh5);
                } else {
                    toast("未识别的二维码");
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                exit();
                // The back key never reaches super, so the activity is not finished by default;
                // exit decides what happens.
                return false;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set by the first back press and cleared by closeHandler after two seconds.
     */
    private boolean isExit;

    /**
     * Created on the main thread, so the delayed message is handled there. Any message clears the
     * exit flag.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    public void exit() {
        // For example, a press at 0 s shows the hint and sets the flag. A second press before 2 s
        // takes the else branch, while a press after 2 s shows the hint again.
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");

            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
            HomeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(HomeIntent);
            // The home screen is brought up first, then the whole process is terminated.
            System.exit(0);

        }
    }

}
