package com.tt.education.pad.activity.exercises;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.stkouyu.SkEgnManager;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.player.PlayerListener;
import com.tt.education.pad.widge.player.SMediaPlayer;
import com.tt.education.pad.widge.player.SPlayer;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Exercise screen that plays the learner's recordings and the system answer audio. Only one
 * recording MediaPlayer is kept, in myAudioMediaPlayer, and every play call replaces it with a
 * fresh instance.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    AnimationDrawable audioAnimation;
    ActivityExercisesBinding binding;
    public SPlayer sPlayer = SPlayer.instance();
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    MediaPlayer myAudioMediaPlayer;
    private int exNum;
    private int audio18CompletionStatus;
    boolean task07start1;
    private Timer countDownTimerplaySoundTaskMp3;
    public Map<Integer, String> map_speech_questions_index;
    Map<Integer, Boolean> loadRoleMap;
    int loadRoleTimeNum;
    /**
     * 第18题播放录音，播放完成后停止动画并恢复图标
     */
    public void myAudioStartTask18(String url, ImageView img) {
        try {
            Log.i("播放录音", url);
            pauseStarAudio();
            myAudioStop();
            // The local copy only decides whether an old player exists. Every path leaves a newly
            // created player in the field.
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                // The old player is released before the field is dropped, so its native resources
                // are freed rather than left to the garbage collector.
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            // A new player is already Idle, and Idle is the state setDataSource requires.
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            // prepare is synchronous, so the calling thread waits until the source, local or
            // network, is ready.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is set outside the try, so it is attached even when loading threw. On completion
        // the player is released and the field set to null, so the next call builds a new one.
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audioAnimation != null) {//停止播放动画
                    audioAnimation.stop();
                    // Frame 0 puts the animation back on its resting image.
                    audioAnimation.selectDrawable(0);
                }
                img.setImageResource(R.mipmap.imghear);
                // With the field null, myAudioStop does nothing and getMyAudioMediaPlayerTime
                // returns "0".
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    /**
     * 播放录音
     */
    public void myAudioStart(String url) {
        try {
            Log.i("播放录音", url);
            pauseStarAudio();
            myAudioStop();
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audioAnimation != null) {//停止播放动画
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    /**
     * 播放录音并开始按钮动画
     */
    public void myAudioStart(String url, ImageView imgAudio) {
        try {

            pauseStarAudio();
            myAudioStop();
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (!myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
            // Set only after start() returned without an exception.
            audio18CompletionStatus = 1;
            // The duration in milliseconds divided by 1000 and taken mod 60 gives the seconds
            // within the minute, so 75000 ms logs 15.
            Log.i("我说的音频时长----系统AI的音频时长", "" + myAudioMediaPlayer.getDuration() / 1000 % 60);
            //开始动画
            startMyBtnAudio_AnimationDrawable(imgAudio);
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    /**
     * 准备录音（不开始播放），start 为 true 时开始按钮动画
     */
    public void myAudioStart(String url, ImageView imgAudio, Boolean start) {
        try {

            pauseStarAudio();
            myAudioStop();
            MediaPlayer mediaPlayer = myAudioMediaPlayer;
            if (mediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            Log.i("我说的音频时长", "" + myAudioMediaPlayer.getDuration() / 1000 % 60);
            if (start) {
                //开始动画
                startMyBtnAudio_AnimationDrawable(imgAudio);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    //第18题关闭录音弹窗
    public void task18CloseAudio() {
        Log.i("走结束18题", "" + dialog_taskAiAnswer);
        if (dialog_taskAiAnswer != null) {
            // The recording engine is stopped and the dialog closed only when the dialog's isBtn
            // flag is set. Otherwise the dialog stays open.
            if (dialog_taskAiAnswer.isBtn) {
                Log.i("走结束18题1", "" + dialog_taskAiAnswer);
                // Recording is stopped before the dialog goes away.
                SkEgnManager.getInstance(this).stopRecord();
                dialog_taskAiAnswer.cancel();
                dialog_taskAiAnswer.dismiss();
            }
        }
    }
    /**
     * 获取录音时长（秒），没有播放器时返回 "0"
     */
    public String getMyAudioMediaPlayerTime() {
        if (myAudioMediaPlayer != null) {
            // The result is whole seconds, truncated, so 65400 ms gives "65".
            return "" + myAudioMediaPlayer.getDuration() / 1000 + "";
        }
        return "0";
    }
    /**
     * 停止并释放正在播放的录音
     */
    public void myAudioStop() {
        try {
            // Only a playing player is stopped and released. A paused or only prepared one stays
            // in the field until the next play call replaces it.
            if (myAudioMediaPlayer != null && myAudioMediaPlayer.isPlaying()) {
                myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops every audio source and returns the progress bar and start time to zero.
     */
    public void stopAudioAll() {
        myAudioStop();
        myAudioStop07();
        pauseStarAudio();
        SPlayer.instance().stop();
        SPlayer.instance().reset();
        binding.seekbarAudio.setProgress(0);
        binding.tvTimeStart.setText("00:00");
    }
    /**
     * 播放系统答题音频
     */
    boolean btnStartAudioBoolean;
    boolean seekbarAudioBoolean;
    public void playSoundTaskMp3(String url) {
        Log.i("系统答题音频播放", url + "------------");
        // With an empty URL the player bar is hidden and nothing is loaded.
        if (url.isEmpty() || url == null || url.equals("") || url.length() == 0) {
            binding.linBofangqi.setVisibility(View.INVISIBLE);
            return;
        } else {
            binding.linBofangqi.setVisibility(View.VISIBLE);
        }
        // For question type "7", its own option audio is paused so the two sounds don't overlap.
        if (getTaskBean().getQuestionTypeId().equals("7")) {
            myAudioPuase07();
        }

        new Thread() {//子线程中异步加载音频
            @Override
            public void run() {
                try {
                    sPlayer.setUseCache(true).playByUrl(url, new PlayerListener() {
                        public void LoadSuccess(SMediaPlayer mediaPlayer) {
                            Log.e("LoadSuccess", "LoadSuccess");
                            mediaPlayer.start();

                            // The speed, seekbar and progress timer are set up only when
                            // btnStartAudioBoolean is true at load time. Otherwise the audio plays
                            // without progress display.
                            if (btnStartAudioBoolean) {
                                //设置倍速
                                setPlaySpeed(mediaPlayer, Float.parseFloat(binding.tvTimeDouble.getText().toString().substring(1)));
                                //音频时长
                                int timeX = mediaPlayer.getDuration();
                                //转为格式： 00:00
                                String secondsStr = TimeUtils.formatDuringExercises(timeX);
                                binding.tvTimeEnd.setText("/" + secondsStr);
                                // The maximum is in milliseconds, so a seekbar progress value can
                                // be passed straight to seekTo.
                                binding.seekbarAudio.setMax(timeX);//设置播放器拖拽进度
                                //拖动seekbar监听
                                binding.seekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        if (fromUser) {
                                            // Dragging to the very end counts as finished. The
                                            // timer is cancelled and the UI reset without seeking.
                                            if (progress == binding.seekbarAudio.getMax()) {
                                                //拖到末尾视为播放完毕
                                                if (countDownTimerplaySoundTaskMp3 != null) {
                                                    countDownTimerplaySoundTaskMp3.cancel();
                                                    countDownTimerplaySoundTaskMp3 = null;
                                                }
                                                binding.tvTimeStart.setText("00:00");
                                                binding.seekbarAudio.setProgress(0);
                                                binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                                //设置当前状态不在播放
                                                btnStartAudioBoolean = false;
                                            } else {
                                                //跳转到拖动位置
                                                mediaPlayer.seekTo(progress);
                                                // Progress in milliseconds becomes whole seconds, so
                                                // 83500 becomes 83.
                                                String secondsStr = TimeUtils.timeConversion(progress / 1000);
                                                binding.tvTimeStart.setText(secondsStr);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }
                                });
                                seekbarAudioBoolean = false;
                                //每500毫秒刷新播放进度
                                if (countDownTimerplaySoundTaskMp3 == null) {
                                    countDownTimerplaySoundTaskMp3 = new Timer();
                                }
                                // The first update runs at once, then every 500 ms.
                                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (sPlayer.getMediaPlayer() != null) {
                                            // TimerTask runs on the timer's own thread, so the
                                            // views are updated on the UI thread.
                                            runOnUiThread(() -> {
                                                //秒转为格式： 00:00
                                                String secondsStr = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                                binding.tvTimeStart.setText(secondsStr);
                                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                            });
                                        }
                                    }
                                }, 0, 500);
                                Log.e("LoadSuccess", "LoadSuccess" + timeX);
                            }
                        }
                        public void onCompletion(SMediaPlayer mediaPlayer) {
                            // The reset and the type "7" follow-up happen only if the progress UI
                            // was active, that is, if btnStartAudioBoolean is still true.
                            if (btnStartAudioBoolean) {
                                Log.e("onCompletion", "播放完成");
                                //当播放完毕，重置时间和播放按钮
                                if (countDownTimerplaySoundTaskMp3 != null) {
                                    countDownTimerplaySoundTaskMp3.cancel();
                                    countDownTimerplaySoundTaskMp3 = null;
                                }
                                binding.tvTimeStart.setText("00:00");
                                binding.seekbarAudio.setProgress(0);
                                //播放进度条改为播放按钮
                                binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                //设置当前状态
                                btnStartAudioBoolean = false;
                                //选择题播放AI 发音
                                try {
                                    if (getTaskBean().getQuestionTypeId().equals("7")) {
                                        JSONArray jsonArray = getQuestionContent().getJSONArray("contentList");
                                        // The map holds a 1-based option number as a string for
                                        // each exercise index. It is turned into a 0-based array
                                        // index below, so "2" reads element 1.
                                        String speech_questions_index = map_speech_questions_index.get(exNum);

                                            try {
                                                String optionSound = jsonArray.getJSONObject(Integer.parseInt(speech_questions_index) - 1).getString("optionSound");
                                                mediaPlayerTask07Start(optionSound);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            //动画样式
                                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                                            // Records that option audio for question type "7" has
                                            // started.
                                            task07start1 = true;


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                        }

                        public void onError(Exception e) {
                            Log.e("onError", "播放异常" + e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        public void Loading(SMediaPlayer mediaPlayer, int progress) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 显示角色加载进度条，3秒后隐藏
     */
    public void loadRole() {
        // Marks that the role loading bar was shown for the current exercise.
        loadRoleMap.put(exNum, true);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bar starts at 0 width over a 600 px background.
        layoutParams1.width= 0;
        binding.imgRoleProgressBar.setLayoutParams(layoutParams1);

        layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.width= 600;
        binding.imgRoleProgressBarBac.setLayoutParams(layoutParams1);
        binding.linRoleLoad.setVisibility(View.VISIBLE);
        //动画时间
         new CountDownTimer(3000,500){
             @Override
             public void onTick(long l) {
                 loadRoleTimeNum = loadRoleTimeNum+200;
                 RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                         LinearLayout.LayoutParams.WRAP_CONTENT);
                 layoutParams1.width= loadRoleTimeNum ;
                 binding.imgRoleProgressBar.setLayoutParams(layoutParams1);
             }

             @Override
             public void onFinish() {
                 //动画执行完毕
                 loadRoleTimeNum = 0;
                 binding.linRoleLoad.setVisibility(View.GONE);
             }
         }.start();
    }
}
