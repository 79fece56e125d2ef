package com.tt.education.pad.activity.exercises.cont;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.player.SPlayer;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;

    //播放器内容
    public SPlayer sPlayer = SPlayer.instance();
    //开始播放音频
    boolean btnStartAudioBoolean;
    //播放器进度条是否可以拖动
    boolean seekbarAudioBoolean;
    boolean seekbarAudioBooleanTask07;

    public Map<Integer, TaskInfoBean> map_Task;//题目列表

    public Map<Integer, String> map_speech_questions_index;//当前题号的key值

    private int exNum;
    MediaPlayer mediaPlayerTask07;

    boolean task07start1;

    private Timer countDownTimerplaySoundTaskMp3;//播放器定时器


    /**
     * 音频对应的点击事件
     */
    public void audioOperation() {
        //播放倍数的设置
        binding.tvTimeDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showWindow1(v, ExercisesCorrectActivity.this, new Tools.AudioOperation() {
                    @Override
                    public void getlable(String lable) {
                        binding.tvTimeDouble.setText("x" + lable);
                        if (btnStartAudioBoolean) {
                            if (sPlayer.getMediaPlayer() != null) {
                                // The chosen label, such as "1.5", is shown as "x1.5". It changes
                                // the speed only while audio is playing; otherwise only the text
                                // changes.
                                setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(lable));
                            }
                        }
                    }
                });
            }
        });


        //听力课后播放倍数设置
        binding.tvTimeDoubleTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showWindow1(v, ExercisesCorrectActivity.this, new Tools.AudioOperation() {
                    @Override
                    public void getlable(String lable) {
                        binding.tvTimeDoubleTask07.setText("x" + lable);
                        if (task07start1) {
                            if (mediaPlayerTask07 != null) {
                                setPlaySpeed(mediaPlayerTask07, Float.parseFloat(lable));
                            }
                        }
                    }
                });
            }
        });

        //播放器进度条的拖动控制
        binding.seekbarAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //true：禁止拖动    false：允许拖动
                return seekbarAudioBoolean;
            }
        });
        binding.seekbarAudioTask07.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return seekbarAudioBooleanTask07;
            }
        });


        //开始播放音频（课后练习音频）
        binding.btnStartAudio.setOnClickListener(new View.OnClickListener() {
            // Other sounds and animations are stopped before the play/pause toggle, so that only
            // the exercise audio is heard.
            @Override
            public void onClick(View view) {
                //听力课后音频的停止
                if ("7".equals(getquestionTypeId())) {
                    //停止播放之前播放的声音
                    myAudioStop07();
                }
                //停止结束语播放
                speechStop();

                //停止所有的动画
                stopMyBtnAnimation();

                //开始或暂停播放音频
                startPlayerTaskAudio();

                //恢复播放音频的状态
                restorativeAudioState();
            }
        });
    }


    /**
     * 开始播放音频和暂停播放音频
     */
    public void startPlayerTaskAudio() {
        //如果没开始播放就开始播放音频
        if (!btnStartAudioBoolean) {
            //先停止其他音频
            myAudioStop();

            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;

            //如果没开始播放就执行（暂停后恢复播不执行）
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
                    //题型4且sortDirection为2时，按当前题号从contentList中取音频
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject questionContent = getQuestionContent();
                        if (questionContent.getString("sortDirection").equals("2")) {
                            JSONArray jsonArray = questionContent.getJSONArray("contentList");
                            String s = map_speech_questions_index.get(exNum);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Every contentList entry whose num equals the current question's
                                // key is played. If none matches, nothing plays.
                                if (s.equals(jsonObject.getString("num"))) {
                                    //拿出当前题号，进行音频播放
                                    playSoundTaskMp3(jsonObject.getString("titleSound"));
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
                //播放器开始播放音频
                sPlayer.start();
                Log.i("恢复进度", "恢复");

                //没有定时器时新建一个，用来刷新播放进度
                if (countDownTimerplaySoundTaskMp3 == null) {
                    countDownTimerplaySoundTaskMp3 = new Timer();
                }
                // The timer refreshes the display every 500 ms, starting at once. The seekbar
                // takes milliseconds, while the time label gets whole seconds: 65300 ms shows as
                // 65 s.
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            // TimerTask runs on the timer's own thread, so views are only touched
                            // on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                    binding.tvTimeStart.setText(s);
                                    binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                }
                            });
                        }
                    }
                }, 0, 500);
            }
        } else {
            //只有在已经开始播放了，才可以点击暂停
            pauseStarAudio();
        }
    }

    /**
     * 点击暂停播放
     */
    public void pauseStarAudio() {
        //只有定时器不为空的时候才可以取消
        if (countDownTimerplaySoundTaskMp3 != null) {
            //暂停时把定时器删除
            countDownTimerplaySoundTaskMp3.cancel();
            // A cancelled java.util.Timer cannot be scheduled again. Clearing it makes the resume
            // branch build a new one, and lets the check above tell the states apart.
            countDownTimerplaySoundTaskMp3 = null;
        }
        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
        btnStartAudioBoolean = false;
        //播放器暂停播放
        sPlayer.pause();
    }
}
