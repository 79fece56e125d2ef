/*
 * Shows a downloaded exam-paper PDF inside the app. initUI reads the "id" and "pdfUrl" extras and
 * starts a DownloadFileTask for the URL under the name id + ".pdf". The task's callback then
 * either renders that file in the PDFView or shows a failure toast. A helper can also hand a PDF
 * path to an external viewer through an ACTION_VIEW intent. The back button in the title bar
 * finishes the activity with RESULT_OK.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.DownloadFileTask;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.widge.AsyncTaskCallback;

import java.io.File;

public class PdfActivity extends BaseActivity implements View.OnClickListener {
    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((R.layout.activity_pdf));
        initUI();
    }

    public void initUI() {
        TextView tv_titlebar_back = (TextView) findViewById(R.id.tv_titlebar_back);
        tv_titlebar_back.setVisibility(View.VISIBLE);
        tv_titlebar_back.setOnClickListener(this);
        TextView tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("试卷预览");
        // Both extras must be present, since getExtras() and the lookups are used without null
        // checks; an id of null would give the file name "null.pdf".
        String id = getIntent().getExtras().getString("id");
        String pdfUrl = getIntent().getExtras().getString("pdfUrl");
        String fileName = id + ".pdf";
        DownloadFileTask downloadFileTask = new DownloadFileTask(PdfActivity.this, fileName, new AsyncTaskCallback() {
            @Override
            public void onTaskCompleted(String result) {
                if ("0".equals(result)) {
                    pdfView = (PDFView) findViewById(R.id.pdfView);
                    // Result "0" counts as success, and the file is then read from the pdfFile
                    // folder under the app's external files directory, using the same name given
                    // to the task. Any result other than "0" or "1" does nothing.
                    File file = new File(getExternalFilesDir(null), "/" + "pdfFile" + "/" + fileName);
                    pdfView.fromFile(file)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .load();
                } else if("1".equals(result)) {
                    toast("预览失败，请重新操作");
                }
            }
        });
        downloadFileTask.execute(pdfUrl);
    }

    public void openPDFWithSystemViewer(Context context, String pdfFilePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + pdfFilePath), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果从非Activity上下文启动Activity，这行代码是必要的

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 处理异常，例如用户没有安装PDF阅读器应用
            toast("请确保安装了可以处理PDF文件的应用。");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_titlebar_back) {
            // Repeated taps within the window that isFastDoubleClick checks are ignored, so finish
            // runs once for a burst of taps.
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            setResult(RESULT_OK);
            finish();
        }
    }
}
