/*
 * Sends the typed feedback text and an optional contact to the feedback address for the current
 * parent, student and school. The send button first checks the trimmed text. When that check
 * passes, send() shows a loading dialog and posts the form. The dialog is closed on both outcomes,
 * and the screen closes only after the server accepts the feedback.
 */
package com.tt.education.pad.activity.my;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.databinding.ActivityMyfeedbackBinding;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

/** Feedback and complaints: the text and a contact are sent to student/parent/saveOpinion. */
public class MyFeedbackActivity extends BaseActivity {

    private ActivityMyfeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMyfeedbackBinding) getDataBinding(R.layout.activity_myfeedback);
        setContentView(binding);
        Tools.title_init(this, "意见反馈");
        binding.btnRes.setOnClickListener(v -> {
            // When Tools.isEmpeyNull returns false for the trimmed text, nothing is sent and the
            // user is asked to enter content. A text of only spaces is trimmed to "" before this
            // check.
            if (!Tools.isEmpeyNull(binding.editInfo.getText().toString().trim())) {
                toast("请输入反馈内容");
                return;
            }
            send();
        });
    }

    private void send() {
        // The loading dialog stays up from here until one of the two callbacks closes it. Every
        // path out of the request must call dismisProgressDialog.
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("parentId", BcUtils.getPid());
        map.put("studentId", BcUtils.getStudentId());
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("content", binding.editInfo.getText().toString().trim());
        // The contact field is sent even when it is empty, trimmed the same way as the content.
        map.put("contact", binding.editLianxi.getText().toString().trim());
        Tools.logLook("意见反馈", map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.SAVEOPINION, Tools.getReqJson(map),
                response -> {
                    Tools.logLook("意见反馈", response);
                    dismisProgressDialog();
                    // An answer that Tools.getJsonData rejects closes only the dialog; the screen
                    // and the typed text stay, so the user can send again.
                    if (Tools.getJsonData(response)) {
                        toast("提交成功，感谢您的反馈");
                        finish();
                    }
                }, error -> {
            // Network or server errors close the dialog first, then are passed to the shared
            // checkError handling.
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return Tools.sendVolleyMap(new HashMap<>());
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }
}
