package com.tt.education.pad.activity.exercises;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.player.SPlayer;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    //    音频相关
    public SPlayer sPlayer = SPlayer.instance();
    /**
     * Keyed by question index exNum.
     */
    public Map<Integer, String> map_RecordingAudio;//录音音频地址集合
    /**
     * Values are sub-question numbers compared with the "num" field of contentList.
     */
    public Map<Integer, String> map_speech_questions_index;//语音评测题号
    private Boolean autoNextBoolean;//是否允许自动跳转
    private Map<String, String> audioTimeMap;


    ActivityExercisesBinding binding;
    private Timer countDownTimerplaySoundTaskMp3;

    private int exNum;//做题计数
    private int exNumFixed;//题目的真实位置

    public Map<Integer, TaskInfoBean> map_Task;
    Map<Integer, View> mapTaskView;

    ExercisesIndexAdapter exercisesIndexAdapter;

    int task18NumNew;
    int task18Num;
    Map<Integer, Boolean> loadRoleMap;

    private Map<String, String> task18OneStart;

    //    上一题
    public void topTask() {
        // On the first question this does nothing.
        if (exNum > 0) {
            stopMyBtnAnimation();
            binding.btnNext.setVisibility(View.VISIBLE);
            stopAudioAll();
            Jzvd.releaseAllVideos();
            exNum--;
            // Going back to the first question hides the previous button.
            if (exNum == 0) binding.btnUpper.setVisibility(View.INVISIBLE);
            Log.i("题号", getTaskBean().getQuestionTypeId());
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                try {
                    // Type 18 state for this question is dropped and the view rebuilt by task18();
                    // audioTimeMap and task18OneStart are cleared for all questions, not just this
                    // one.
                    task18NumNew = 0;
                    task18Num = 0;
                    // 清除该题已记录的信息后重新生成题18视图
                    loadRoleMap.remove(exNum);
                    map_speech_questions_index.remove(exNum);

                    listInfoTask18Map.remove(exNum);
                    task18List.remove(exNum);
                    task18ListMap.remove(exNum);
                    task18MapAudio.remove(exNum);
                    task18Adapter.remove(exNum);
                    task18RecyclerView.remove(exNum);
                    audioTimeMap.clear();
                    task18OneStart.clear();

                    mapTaskView.remove(exNum);
                    mapTaskView.put(exNum, task18());
                    exercisesIndexAdapter.notifyItemChanged(exNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            //           题目为7时显示题7音频控件，否则隐藏
            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                binding.task07lable.setVisibility(View.VISIBLE);
                binding.linTask07.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            Log.i("真实位置", exNumFixed + "");
            Log.i("记录位置", exNum + "");
            binding.recycleView.getLayoutManager().scrollToPosition(exNum);//滑动到某个位置
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The counter is shown 1-based, so exNum 0 displays "1".
                    binding.txtTaskNum.setText(String.valueOf(exNum + 1));
                }
            });

            getMainUi();
        }
    }

    //    录音播放操作状态
    public void taskTypeState(int questionTypeId_num) {
        // Only type 1 allows recording; any other value hides recording and the type 18 next row
        // and shows Next.
        if (questionTypeId_num == 1) {//允许录音
            binding.btnRecording.setVisibility(View.VISIBLE);
            // Next stays hidden until this question has a recording.
            if (map_RecordingAudio.get(exNum) == null) {
                binding.btnNext.setVisibility(View.GONE);
            } else {
                // Once a recording exists auto-advance is allowed, but type 18 still keeps Next
                // hidden.
                autoNextBoolean = true;
                if (getquestionTypeId().equals("18")) {
                    binding.btnNext.setVisibility(View.GONE);
                }

            }
            if (getTaskBean() != null) {
                if (getTaskBean().getQuestionTypeId().equals("18")) {
                    binding.linearLayoutTaskNext.setVisibility(View.GONE);
                } else {
                    binding.linearLayoutTaskNext.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.btnRecording.setVisibility(View.INVISIBLE);
            binding.linearLayoutTaskNext.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.VISIBLE);
        }

    }

    boolean btnStartAudioBoolean;
    boolean seekbarAudioBoolean;//为true时拦截进度条的触摸
    boolean seekbarAudioBooleanTask07;//为true时拦截进度条的触摸

    //    音频按键事件
    public void audioOperation() {
        // The label always changes; the chosen speed, e.g. "1.5" as 1.5f, is applied only while
        // question audio is playing.
        binding.tvTimeDouble.setOnClickListener(v -> Tools.showWindow1(v, ExercisesActivity.this, s -> {
            binding.tvTimeDouble.setText("x" + s);
            if (btnStartAudioBoolean) {
                if (sPlayer.getMediaPlayer() != null) {
                    setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(s));
                }
            }
        }));
        binding.tvTimeDoubleTask07.setOnClickListener(v -> {
            Tools.showWindow1(v, ExercisesActivity.this, s -> {
                binding.tvTimeDoubleTask07.setText("x" + s);
                if (mediaPlayer != null) {
                    setPlaySpeed(mediaPlayer, Float.parseFloat(s));
                }
            });
        });


        // Returning the flag from the touch listener consumes the touch while it is true, so the
        // user cannot drag the seek bar.
        binding.seekbarAudio.setOnTouchListener((v, event) -> seekbarAudioBoolean);
        binding.seekbarAudioTask07.setOnTouchListener((v, event) -> seekbarAudioBooleanTask07);

        // Type 7 audio, speech evaluation and the button animation are stopped first so only the
        // question audio plays.
        binding.btnStartAudio.setOnClickListener(v -> {//播放音频
            if ("7".equals(getquestionTypeId())) {
                myAudioStop07();
            }
            speechStop();
            stopMyBtnAnimation();
            startPlayerTaskAudio();
            restorativeAudioState();
        });
    }

    //开始播放题目音频
    public void startPlayerTaskAudio() {
        // The same button toggles: a second press while playing pauses.
        if (!btnStartAudioBoolean) {
            myAudioStop();
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;
//            恢复和重新播放操作
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
//                    type4 区分是小题音频
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject jsonObject = getQuestionContent();
//                        按小题播放音频
                        if (jsonObject.getString("sortDirection").equals("2")) {
                            JSONArray contentList = jsonObject.getJSONArray("contentList");
                            String s = map_speech_questions_index.get(exNum);
                            Log.i("播放音频题号", s);
                            for (int i = 0; i < contentList.length(); i++) {
                                JSONObject jsonObject1 = contentList.getJSONObject(i);
                                if (s.equals(jsonObject1.getString("num"))) {
                                    playSoundTaskMp3(jsonObject1.getString("titleSound"));
                                }
                            }
                        } else {
                            playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                        }
                    } else {
                        playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                // A timer is reused only while it is live; pauseStarAudio cancels it and sets it
                // to null, because a cancelled Timer throws IllegalStateException if scheduled
                // again.
                if (countDownTimerplaySoundTaskMp3 == null)
                    countDownTimerplaySoundTaskMp3 = new Timer();
                // Every 500 ms, on the timer thread, the position is pushed to the UI thread;
                // 65000 ms shows as timeConversion(65) and sets progress to 65000.
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(() -> {
                                String time = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                binding.tvTimeStart.setText(time);
                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }

        } else {
            pauseStarAudio();
        }
    }

    //    按指定的小题下标播放音频
    public void startPlayerTaskAudioTask04(String index) {
        if (!btnStartAudioBoolean) {
            myAudioStop();
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;
//            恢复和重新播放操作
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
//                    type4 区分是小题音频
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject jsonObject = getQuestionContent();

//                        按小题播放音频
                        if (jsonObject.getString("sortDirection").equals("2")) {
                            JSONArray contentList = jsonObject.getJSONArray("contentList");
                            Log.i("播放音频题号", index);
                            // Here index is a position in contentList, not a "num" value; it must
                            // be a decimal within range, and a non-number throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            playSoundTaskMp3(contentList.getJSONObject(Integer.parseInt(index)).getString("titleSound"));
                        } else {
                            playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                        }
                    } else {
                        playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                if (countDownTimerplaySoundTaskMp3 == null)
                    countDownTimerplaySoundTaskMp3 = new Timer();
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(() -> {
                                String time = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                binding.tvTimeStart.setText(time);
                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }

        } else {
            pauseStarAudio();
        }
    }


    public void pauseStarAudio() {
        // Cancel and clear the timer so the next start builds a fresh one instead of scheduling on
        // a cancelled Timer.
        if (countDownTimerplaySoundTaskMp3 != null) {
            countDownTimerplaySoundTaskMp3.cancel();
            countDownTimerplaySoundTaskMp3 = null;
        }
        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
        btnStartAudioBoolean = false;
        sPlayer.pause();
    }


    /**
     * These type 18 maps are keyed by question index and cleared per question in topTask.
     */
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;

    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;

    Map<Integer, Map<Integer, String>> task18MapAudio;
    List<TaskInfoBean.Task18> task18List;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;


}
