package com.tt.education.pad.activity.exercises.cont;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.dialog.Dialog_CloseTask;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the correction exercises; the AI follow-read dialog here reads exNum, task18Num,
 * task18ListMap and loadRoleMap from this activity.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    ActivityExercisesCorrectBinding binding;
    private int exNum;
    private int audio18CompletionStatus;
    private int soundRecordingStatus;
    private int listenAndHearStatus;
    public int exitQuizOrCutOut;
    int task18Num;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    Map<Integer, Boolean> loadRoleMap;
    private Dialog_CloseTask dialogCloseTask;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    /**
     * Builds the list to request. A permission is included when it is not granted, or when it is
     * granted but the system still reports a rationale should be shown. Below API 23 or target 23
     * the list is always empty; any reflection error returns whatever was collected so far.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissionList;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches super here; leaving goes only through the confirm dialog.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Cancels a confirm dialog that is still showing before creating a new one, so repeated back
     * presses never stack dialogs. Only "ok" sets RESULT_OK and finishes; any other answer leaves
     * the activity open.
     */
    public void exit() {
        if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
            dialogCloseTask.cancel();
        }

        dialogCloseTask = new Dialog_CloseTask(this, new Dialog_CloseTask.OnSignOut() {
            @Override
            public void onClick(String str) {
                if (str.equals("ok")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        dialogCloseTask.show();
    }
    /**
     * An empty result array counts as all granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    // Request code 0 is the one onRequestPermissionsResult checks.
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }
    public void task18CloseAudio() {
        Log.i("走结束18题",""+dialog_taskAiAnswer);
        // Only acts while the dialog is recording; an idle dialog is left open.
        if (dialog_taskAiAnswer != null && dialog_taskAiAnswer.isBtn) {
            Log.i("走结束18题1",""+dialog_taskAiAnswer);
            SkEgnManager.getInstance(this).stopRecord();
            dialog_taskAiAnswer.cancel();
            dialog_taskAiAnswer.dismiss();
        }
    }
    /**
     * Puts both audio buttons back to their idle icons and states, 0 meaning idle.
     */
    public void restorativeAudioState() {
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        soundRecordingStatus = 0;
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        listenAndHearStatus = 0;

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                Tools.toast("未开权限会导致部分功能异常！");
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        exitQuizOrCutOut = 1;
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopMyBtnAnimation();
        stopAudioAll();
    }
    /**
     * Clamps to 0..100 and lifts 99 to full marks: 99 gives 100, 120 gives 100, -5 gives 0, 98
     * stays 98.
     */
    private int scoreFinal(int score) {
        if (score == 99 || score > 100)
            score = 100;
        if (score < 0) score = 0;
        return score;
    }
    int scoreFinal;
    public void initScore() {
    }
    OnRecorderListener mOnRecorderListener;
    /**
     * Bottom follow-read dialog. isBtn is true while a recording runs; listening and closing are
     * refused until it ends.
     */
    public class Dialog_TaskAiAnswer extends Dialog {
        private TextView tvGendu;
        boolean isBtn = false;
        public Dialog_TaskAiAnswer() {
            super(ExercisesCorrectActivity.this, R.style.bottomdialog);
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // requestFeature has to come before setContentView, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_taskaianswer);
            window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
            setCanceledOnTouchOutside(false);  //点击边界外不关闭
            // Back and outside taps cannot dismiss it, so a running recording is only ended
            // through the buttons.
            setCancelable(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attributes);
            init();
        }
        private void init() {
            RecordSetting recordSetting = new RecordSetting();
            // word.eval is the default; both branches below replace it with the type of the
            // sentence shown.
            recordSetting.setCoreProvideType("cloud");
            recordSetting.setCoreType("word.eval");
            WindowManager.LayoutParams attributes = ExercisesCorrectActivity.this.getWindow().getAttributes();
            //弹窗显示时页面背景变为半透明
            attributes.alpha = (float) 0.8;
            ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ExercisesCorrectActivity.this.getWindow().setAttributes(attributes);
            // 弹窗关闭时恢复页面背景
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WindowManager.LayoutParams attributes = ExercisesCorrectActivity.this.getWindow().getAttributes();
                    attributes.alpha = 1;
                    ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ExercisesCorrectActivity.this.getWindow().setAttributes(attributes);
                }
            });
            tvGendu = findViewById(R.id.tvGendu);
            try {
                JSONObject object = getQuestionContent();
                JSONArray jsonArray = object.getJSONArray("contentList");
                //判断是否已经切换角色
                if (loadRoleMap.get(exNum) != null && loadRoleMap.get(exNum)) {
                    // Converts the running count into an index in the swapped-role list: task18Num
                    // 5 with 4 entries in contentList gives index 2.
                    int taskIndex = task18Num - jsonArray.length() + 1;//切换角色的时候获取题目数
                    Log.i("角色已经互换",""+taskIndex);
                    List<TaskInfoBean.Task18> list = task18ListMap.get(exNum);
                    // A missing list throws NullPointerException, which the JSONException handler
                    // below does not catch.
                    Objects.requireNonNull(list);
                    TaskInfoBean.Task18 task18 = list.get(taskIndex);
                    tvGendu.setText(task18.getQuestionText());
                    recordSetting.setCoreType(answerSoundTypeLable(task18.getQuestionSoundType()));
                    recordSetting.setRefText(task18.getQuestionText());
                    ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isBtn) {
                                BaseActivity.toast("录音结束后在进行播放");
                                return;
                            }
                            imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                            myAudioStartTask18(task18.getQuestionSound(), imageView);
                        }
                    });
                } else {
                    // An index past the end throws JSONException; the dialog then opens with no
                    // text, no listen handler and the default reference text.
                    JSONObject jsonObject = jsonArray.getJSONObject(task18Num);
                    String answerText = jsonObject.getString("answerText");
                    String answerSound = jsonObject.getString("answerSound");
                    String answerSoundType = jsonObject.getString("answerSoundType");
                    recordSetting.setCoreType(answerSoundTypeLable(answerSoundType));
                    tvGendu.setText(answerText);
                    recordSetting.setRefText(answerText);
                    ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isBtn) {
                                BaseActivity.toast("录音结束后在进行播放");
                                return;
                            }
                            imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                            myAudioStartTask18(answerSound, imageView);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBtn) {
                        BaseActivity.toast("录音结束后在进行关闭");
                        return;
                    }
                    cancel();
                    dismiss();
                }
            });
            ImageView dialogBtnRecording = findViewById(R.id.dialogBtnRecording);
            dialogBtnRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // First tap starts the animation and recording, second tap stops recording,
                    // resets the completion state and closes the dialog.
                    if (!isBtn) {
                        AnimationDrawable background = (AnimationDrawable) dialogBtnRecording.getBackground();
                        background.start();
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).startRecord(recordSetting, mOnRecorderListener);
                        isBtn = true;
                    }else{
                        isBtn = false;
                        audio18CompletionStatus = 0;
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
                        cancel();
                        dismiss();
                    }
                }
            });
        }
    }

    public class ExercisesIndexAdapter extends RecyclerView.Adapter<ExercisesIndexAdapter.ViewHolder> {

        private Map<Integer, View> list;
        private BaseActivity context;

        public ExercisesIndexAdapter(Map<Integer, View> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_exercises, parent, false);
                return new ViewHolder(v, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Items come from a map keyed by position, so its keys must run 0 to size minus 1.
            View exView = list.get(position);
            // A recycled holder may still hold another position's view, so it is emptied first;
            // the added view must have no other parent, or addView throws.
            holder.body.removeAllViews();
            holder.body.addView(exView);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.body)
            RelativeLayout body;

            ViewHolder(View itemView, final Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
