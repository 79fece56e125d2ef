/*
 * Installs the X5 web core from a bundled asset and then opens the exam web page. onCreate starts
 * a spinner and moveTbsFile, which copies the asset into internal storage on a worker thread and
 * then posts initX5 to the main thread. initX5 goes straight to startPage when a core version is
 * already reported. Otherwise it registers a listener and installs the local core; a successful
 * install calls loadX5, whose view-init callback opens the page or shows an install failure
 * message.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tt.education.pad.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public class InitActivity extends AppCompatActivity {
    /**
     * Created during activity construction on the main thread, so runnables posted from the copy
     * thread run on the UI thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        tvAnzhuang = findViewById(R.id.tvAnzhuang);
        imgload = findViewById(R.id.imgload);
        //旋转动画
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.xuanzhuan);
        loadAnimation.start();
        imgload.setAnimation(loadAnimation);
        // Target path in internal storage; it must be set before moveTbsFile, because the worker
        // thread writes to it.
        tbsFile = new File(getFilesDir(),"x15.tbs.apk");
        // The copy runs on every launch, before initX5 checks whether a core is already installed.
        moveTbsFile(this::initX5);
    }

    private void loadX5(){
        // Called only after a successful install; the page opens only if the view init reports
        // true.
        QbSdk.preInit(this,true, new QbSdk.PreInitCallback(){

            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "onCoreInitFinished: ");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d(TAG, "onViewInitFinished: "+b);
                // On false the user stays on this screen with the failure text, and nothing
                // retries.
                if (b){
                    startPage(QbSdk.getTbsVersion(InitActivity.this));
                }else {
                    tvAnzhuang.setText("内核安装失败了，请退出项目进程重新进入再试");
                    Toast.makeText(InitActivity.this,"X5初始化失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private final static String TAG = "安装x5内核";

    /**
     * 从assets文件中读入到系统文件中
     * */
    private void moveTbsFile(Runnable callBack){
        // The copy happens off the main thread so the spinner keeps turning while the asset is
        // read.
        new Thread(() -> {
            try {
                if (!tbsFile.exists()){
                    tbsFile.createNewFile();
                }
                InputStream open = getAssets().open("tbs_core_046247_20230317115214_nolog_fs_obfs_arm64-v8a_release.apk");
                FileOutputStream fileOutputStream = new FileOutputStream(tbsFile);
                byte[] bytes = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns -1; the file is overwritten from the
                // start each time.
                while ((len=open.read(bytes))!=-1){
                    fileOutputStream.write(bytes,0,len);
                }
                open.close();
                fileOutputStream.close();
                // initX5 runs only after both streams are closed, so the installer sees the
                // complete file.
                mHandler.post(callBack);
            } catch (Exception e) {
                // Toast 需在主线程显示
                mHandler.post(() -> Toast.makeText(InitActivity.this,"写入X5tbs文件失败",Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     *初始化
     * */
    private void initX5() {
        // A version above 0 means a core is already available, so installing is skipped.
        int tbsVersion = QbSdk.getTbsVersion(this);
        if (tbsVersion > 0) {
            startPage(tbsVersion);
            return;
        }
        //开启speedy classloader与dexloader service
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings and listener are registered before installLocalTbsCore so that install
        // callbacks reach the listener.
        QbSdk.initTbsSettings(map);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d(TAG, "onDownloadFinish: ");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d(TAG, "onInstallFinish: "+i);

                // Only result code 200 continues to loadX5; any other code is only logged, and the
                // screen keeps waiting.
                if (i == 200) {
                    // The label is updated via runOnUiThread, so the TextView is changed on the UI
                    // thread whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAnzhuang.setText("下载完成，正在安装");
                        }
                    });
                    loadX5();
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAnzhuang.setText("下载内核中");
                    }
                });
                Log.d(TAG, "onDownloadProgress: ");
            }
        });
        QbSdk.installLocalTbsCore(this,46247,tbsFile.getAbsolutePath());
    }

    private void startPage(int versionName){
        // Requires the launching intent to carry extras with examUrl; getExtras() returns null
        // when there are none.
        String examUrl = getIntent().getExtras().getString("examUrl");
        Intent intent = new Intent(this, AikebaoWebViewActivity.class);
        intent.putExtra("examUrl",examUrl);
        intent.putExtra("examName","AI课包");
        startActivity(intent);
        // Disables the transition animation, and finish removes this screen from the back stack,
        // so Back does not return to the installer.
        overridePendingTransition(0, 0);
        finish();
    }
    private ImageView imgload;
    private TextView tvAnzhuang;
    private File tbsFile;
}
