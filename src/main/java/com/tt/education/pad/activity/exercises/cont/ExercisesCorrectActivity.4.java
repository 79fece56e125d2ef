package com.tt.education.pad.activity.exercises.cont;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.activity.exercises.TaskScoreBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.dialog.Dialog_CorrectTask;
import com.tt.education.pad.view.GestureViewListener;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    ActivityExercisesCorrectBinding binding;
    private Dialog_CorrectTask dialogCorrectTask;
    ExercisesIndexAdapter exercisesIndexAdapter;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_RecordingAudio;
    public Map<Integer, String> map_speech_questions_index;
    private Boolean autoNextBoolean;
    public int audioWrong;
    public int otherWrong;
    private int exNum;
    private int exNumFixed;
    List<TaskInfoBean> listTaskJsonObject;
    Map<Integer, View> mapTaskView;
    int task18NumNew;
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    Map<Integer, Map<Integer, String>> task18MapAudio;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;
    int task18Num;
    private Map<String, String> task18OneStart;
    private Map<String, String> audioTimeMap;
    Map<Integer, Boolean> loadRoleMap;
    private int dingzhengNum;

    // 按题型决定是否显示播放器 / 录音按钮
    private void sendViewTopTask(TaskInfoBean tbean) {
        // The type 7 label and row are hidden first so that only case "7" leaves them visible.
        try {
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            // titleSound and layout are read from getQuestionContent(), while isNeedAnswer comes
            // from the bean passed in.
            JSONObject questionContent = getQuestionContent();
            JSONObject object = new JSONObject(tbean.getQuestionContent());
            switch (tbean.getQuestionTypeId()) {
                case "1":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "2":
                    // A type 2 question that needs no answer sets the auto-advance flag, so
                    // nextTask moves on without scoring it.
                    if (object.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(tbean, false, true);
                        break;
                    }
                    sendMainUiMap(tbean, false, false);
                    autoNextBoolean = true;
                    break;
                case "3":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "4":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "5":
                    if (!questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, true);
                        break;
                    }
                    sendMainUiMap(tbean, false, true);
                    break;
                case "6":
                    sendMainUiMap(tbean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    binding.linTask07.setVisibility(View.VISIBLE);
                    sendMainUiMap(tbean, true, false);
                    break;
                case "8":
                    if (!questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, false);
                        break;
                    }
                    sendMainUiMap(tbean, false, false);
                    break;
                case "9":
                    if (questionContent.getString("layout").equals("1")) {
                        sendMainUiMap(tbean, true, false);
                        break;
                    }
                    sendMainUiMap(tbean, false, false);
                    break;
                case "10":
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false);
                        break;
                    }
                    sendMainUiMap(tbean, true, false);
                    break;
                case "11":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "12":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "13":
                    sendMainUiMap(tbean, true, false, true);
                    break;
                case "14":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "15":
                    if (questionContent.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false, true);
                        break;
                    }
                    sendMainUiMap(tbean, true, false, true);
                    break;
                case "16":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "17":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "18":
                    // Type 18 clears the flag so nextTask scores it.
                    autoNextBoolean = false;
                    sendMainUiMap(tbean, false, true);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables every playback, recording and navigation control together.
     */
    private void enabledBtn(boolean b) {
        binding.btnNext.setEnabled(b);
        binding.btnRecording.setEnabled(b);
        binding.btnStartMyAudio.setEnabled(b);
        binding.btnAnswer.setEnabled(b);
        binding.btnStartAudio.setEnabled(b);
        binding.tvTimeDouble.setEnabled(b);
        binding.seekbarAudio.setEnabled(b);
        binding.seekbarAudioTask07.setEnabled(b);
        binding.btnStartAudioTask07.setEnabled(b);
        binding.tvTimeDoubleTask07.setEnabled(b);
    }

    public void nextTask() throws JSONException {
        int nextAnimaTime=0;
        // Buttons stay disabled until the delayed switch has run, so a second tap cannot start
        // another move during the delay.
        enabledBtn(false);
        binding.gestureBoard.setVisibility(View.GONE);
        stopAudioAll();
        Log.i("答案", "" + answerMap.get(listTaskJsonObject.get(exNum).getId()));
        Boolean scoreNextBoolean = false;

        Boolean scoreNextWrong;
        Log.i("语音题自动下一题的不需要评分", "" + autoNextBoolean);
        // A question flagged for auto-advance skips scoring and switches with no delay. The flag
        // is cleared here so it applies to one move only.
        if (autoNextBoolean) {
            scoreNextWrong = true;
            autoNextBoolean = false;
        } else {
            scoreNextWrong = scoreNext();
            // Gives the scoring animation 1600 ms before the view moves on.
            nextAnimaTime = 1600;
        }
        // The posted Runnable can only capture an effectively final local, so the result is copied
        // here.
        Boolean finalScoreNextBoolean = scoreNextWrong;
        //切换下一题
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalScoreNextBoolean) {
                    stopMyBtnAnimation();
                    if (exNum == listTaskJsonObject.size() - 1) {
                        TaskScoreBean taskS = scoreMap.get(exNum);
                        Boolean speechCan = taskS.isSpeechCan();
                        int wrongNum;
                        if (speechCan) {
                            wrongNum = audioWrong;
                        } else {
                            wrongNum = otherWrong;
                        }
                        // A score below the threshold opens the confirm dialog, and an image
                        // animation is shown otherwise. Speech-capable questions use audioWrong as
                        // the threshold, others use otherWrong.
                        if (taskS.getScore() < wrongNum) {
                            dialogCorrectTask = new Dialog_CorrectTask(ExercisesCorrectActivity.this, new Dialog_CorrectTask.OnSignOut() {
                                @Override
                                public void onClick(String str) {
                                    if (str.equals("ok")) {
                                        //完成订正
                                        if(dingzhengNum == 0) {
                                        	setResult(RESULT_OK);
                                            finish();
                                        }else {
                                        	Log.i("完成订正",""+dingzhengNum);
                                        	
                                            Intent intent = new Intent(ExercisesCorrectActivity.this, ExercisesCorrectOverActivity.class);
                                            intent.putExtra("taskNum", dingzhengNum);
                                            startActivity(intent);
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                }
                            });
                            dialogCorrectTask.show();
                        } else {
                            showImageWithAnimation(2);
                        }
                    } else {
                        TaskScoreBean taskS = scoreMap.get(exNum);
                        Boolean speechCan = taskS.isSpeechCan();
                        int wrongNum;
                        if (speechCan) {
                            wrongNum = audioWrong;
                        } else {
                            wrongNum = otherWrong;
                        }
                        if (taskS.getScore() < wrongNum) {
                            dialogCorrectTask = new Dialog_CorrectTask(ExercisesCorrectActivity.this, new Dialog_CorrectTask.OnSignOut() {
                                @Override
                                public void onClick(String str) {
                                    if (str.equals("ok")) {
                                        // exNumFixed marks the furthest question reached. It only
                                        // advances when the user is standing on it, so revisiting
                                        // earlier questions leaves it unchanged.
                                        if (exNum == exNumFixed) {
                                            exNumFixed++;
                                        }
                                        exNum++;
                                        Log.i("真实位置", "" + exNumFixed);
                                        Log.i("记录位置", "" + exNum);
                                        // A question's view is built only when the furthest
                                        // position reaches it and map_Task has no entry for it.
                                        // Positions behind the furthest one are only scrolled to,
                                        // not rebuilt.
                                        if (exNum == exNumFixed) {
                                            Log.i("位置", exNum + "加载布局");
                                            Jzvd.releaseAllVideos();
                                            TaskInfoBean taskInfoBean = listTaskJsonObject.get(exNum);
                                            if (map_Task.get(exNum) == null) {
                                                sendView(taskInfoBean);
                                            }
                                        }

                                        binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                                        getMainUi();

                                        // 跳过已订正完成的题
                                        if (getquestionId().equals("DINGZHENGOK")) {
                                            exNum++;
                                            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                                        }
                                    }
                                    // The dialog is closed whatever the choice. On anything but
                                    // "ok" the user stays on the current question.
                                    dialogCorrectTask.cancel();
                                    dialogCorrectTask.dismiss();
                                }
                            });


                            dialogCorrectTask.show();
                        } else {
                            // 显示图像，然后显示下一道题
                            showImageWithAnimation(1);
                            if (exNum == exNumFixed) {
                                exNumFixed++;
                            }
                            exNum++;
                            // exNum already points at the next question here, so this tests the
                            // type of the question being moved to.
                            if (!getquestionTypeId().isEmpty() && getquestionTypeId().equals("18")) {
                                try {

                                    // A type 18 question is rebuilt on each visit. Its per-index
                                    // caches are dropped, a fresh view from task18() replaces the
                                    // cached one, and the shared timing and start maps are
                                    // emptied.
                                    task18NumNew = 0;
                                    task18Num = 0;
                                    loadRoleMap.remove(exNum);
                                    map_speech_questions_index.remove(exNum);
                                    listInfoTask18Map.remove(exNum);
                                    task18ListMap.remove(exNum);
                                    task18MapAudio.remove(exNum);
                                    task18Adapter.remove(exNum);
                                    task18RecyclerView.remove(exNum);


                                    mapTaskView.remove(exNum);
                                    mapTaskView.put(exNum, task18());

                                    audioTimeMap.clear();
                                    task18OneStart.clear();

                                    // Change animations are turned off so notifyItemChanged swaps
                                    // in the rebuilt view without a cross-fade.
                                    binding.recycleView.setItemAnimator(new DefaultItemAnimator() {
                                        @Override
                                        public boolean getSupportsChangeAnimations() {
                                            return false;
                                        }
                                    });
                                    exercisesIndexAdapter.notifyItemChanged(exNum);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The type 7 label and row are set to match the question now shown,
                            // since they may still be visible from the previous one.
                            if (getTaskBean() != null) {
                                if ("7".equals(getTaskBean().getQuestionTypeId())) {
                                    binding.task07lable.setVisibility(View.VISIBLE);
                                    binding.linTask07.setVisibility(View.VISIBLE);
                                } else {
                                    binding.task07lable.setVisibility(View.GONE);
                                    binding.linTask07.setVisibility(View.GONE);
                                }
                            }

                            Log.i("真实位置", "" + exNumFixed);
                            Log.i("记录位置", "" + exNum);
                            if (exNum == exNumFixed) {
                                Log.i("位置", exNum + "加载布局");
                                Jzvd.releaseAllVideos();
                                TaskInfoBean taskInfoBean = listTaskJsonObject.get(exNum);
                                if (map_Task.get(exNum) == null) {
                                    sendView(taskInfoBean);
                                }
                            }

                            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                            getMainUi();
                        }
                    }
                }
                enabledBtn(true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalScoreNextBoolean) {
                        }
                    }
                });
            }
        }, nextAnimaTime);

        // 跳过已订正完成的题
        if (getquestionId().equals("DINGZHENGOK")) {
            exNum++;
            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
        }
    }




    public String getquestionTypeId() {
        // List.get throws for an index outside the list. Only a null entry yields the empty
        // string.
        if (listTaskJsonObject.get(exNum)!=null) {
            return listTaskJsonObject.get(exNum).getQuestionTypeId();
        }
        return "";
    }


    public void topTask() {
        // Nothing happens on the first question. This guard also ends the recursive skip below at
        // index 0.
        if (exNum > 0) {
            stopMyBtnAnimation();
            binding.btnNext.setVisibility(View.VISIBLE);

            stopAudioAll();
            Jzvd.releaseAllVideos();
            exNum--;
            Log.i("题号", getTaskBean().getQuestionTypeId());
            // Stepping back onto a type 18 question rebuilds it the same way as moving forward
            // does.
            if (getTaskBean().getQuestionTypeId().equals("18")){
                try {

                    task18NumNew=0;
                    task18Num = 0;
                    loadRoleMap.remove(exNum);
                    map_speech_questions_index.remove(exNum);
                    listInfoTask18Map.remove(exNum);
                    task18ListMap.remove(exNum);
                    task18MapAudio.remove(exNum);
                    task18Adapter.remove(exNum);
                    task18RecyclerView.remove(exNum);

                    audioTimeMap.clear();
                    task18OneStart.clear();
                    mapTaskView.remove(exNum);
                    mapTaskView.put(exNum, task18());

                    exercisesIndexAdapter.notifyItemChanged(exNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                binding.task07lable.setVisibility(View.VISIBLE);
                binding.linTask07.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            Log.i("真实位置", "" + exNumFixed);
            Log.i("记录位置", "" + exNum);

            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

            getMainUi();
            // Keeps stepping back until it reaches a question not marked DINGZHENGOK or hits the
            // first one.
            if (getquestionId().equals("DINGZHENGOK")) {
                topTask();
            }
        }
    }

    public void taskTypeState(int num) {
        // 1 selects the recording layout. Any other value hides recording and shows the next
        // button.
        if (num == 1) {
            binding.btnRecording.setVisibility(View.VISIBLE);
            // Next stays hidden until a recording exists for this question. For type 18 it stays
            // hidden even then.
            if (map_RecordingAudio.get(exNum) == null) {
                binding.btnNext.setVisibility(View.GONE);
            } else {
                if(getquestionTypeId().equals("18")) {
                    binding.btnNext.setVisibility(View.GONE);
                }
            }
            // Type 18 never shows the next row.
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                binding.linearLayoutTaskNext.setVisibility(View.GONE);
            } else {
                binding.linearLayoutTaskNext.setVisibility(View.VISIBLE);
            }
        } else {
            binding.btnRecording.setVisibility(View.INVISIBLE);
            binding.linearLayoutTaskNext.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.VISIBLE);
        }
    }
}
