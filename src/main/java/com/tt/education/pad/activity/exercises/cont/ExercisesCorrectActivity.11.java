package com.tt.education.pad.activity.exercises.cont;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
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
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;
    private Timer countDownTimerplaySoundTaskMp3;
    boolean btnStartAudioBoolean,seekbarAudioBoolean;
    public SPlayer sPlayer = SPlayer.instance();
    private int exNum;
    public Map<Integer, String> map_speech_questions_index;
    Map<Integer, Boolean> loadRoleMap;
    int loadRoleTimeNum;
    AnimationDrawable audioAnimation;


    boolean task07start1;
    MediaPlayer myAudioMediaPlayer;
    /**
     * Plays a recording and swaps the given image back to the hear icon when playback ends. The
     * animation is also returned to its first frame.
     */
    public void myAudioStartTask18(String url, final ImageView img){
        try {
            Log.i("播放录音",url);

            // Star audio is paused and any playing recording stopped first, so only one recording
            // sounds at a time.
            pauseStarAudio();
            myAudioStop();
            // A fresh MediaPlayer is built on every call; any earlier one is stopped if playing
            // and then released.
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // reset leaves the new player in the Idle state, which setDataSource needs.
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            // prepare() is synchronous and blocks the calling thread until the source at url is
            // ready.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();//开始或恢复播放
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The completion listener releases the player and clears the field, so a later myAudioStop
        // finds null and does nothing.
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if(audioAnimation!=null){
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);
                }
                img.setImageResource(R.mipmap.imghear);
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    public void myAudioStart(String url) {
        try {
            Log.i("播放录音", url);
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();//开始或恢复播放
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if(audioAnimation!=null){
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    private int audio18CompletionStatus=0;
    /**
     * Starts playback and the button animation together; the completion listener stops the
     * animation and releases the player.
     */
    public void myAudioStart(String url,ImageView imgAudio) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (!myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();//开始或恢复播放
            // Set once playback has started.
            audio18CompletionStatus=1;
            // Only the seconds within the current minute are logged: a 125000 ms clip gives
            // 125000/1000 = 125, and 125 % 60 = 5.
            Log.i("我说的音频时长----系统AI的音频时长",myAudioMediaPlayer.getDuration()/1000%60+"");
            startMyBtnAudio_AnimationDrawable(imgAudio);
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    /*准备录音，按需启动图片波动动画（不开始播放）*/
    public void myAudioStart(String url,ImageView imgAudio,Boolean start) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            Log.i("我说的音频时长",myAudioMediaPlayer.getDuration()/1000%60+"");
            if(start){
                startMyBtnAudio_AnimationDrawable(imgAudio);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }
    /*我录音播放的音频时长*/
    public String getMyAudioMediaPlayerTime(){
        // Returns the duration in whole seconds, e.g. 90500 ms gives "90". Returns "0" when no
        // player is held, for example after completion released it.
        if(myAudioMediaPlayer!=null){
            return myAudioMediaPlayer.getDuration()/1000+"";
        }
        return "0";
    }
    public void myAudioStop(){
        try {
            // Only a player that is playing is stopped and released; a paused or
            // prepared-but-not-started player stays in the field.
            if (myAudioMediaPlayer != null && myAudioMediaPlayer.isPlaying()) {
                myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops every audio source in order: own recording, type "7" audio, star audio, then the
     * shared player. The shared seek bar and start time are then reset to zero.
     */
    public void stopAudioAll(){
        myAudioStop();
        myAudioStop07();
        pauseStarAudio();
        SPlayer.instance().stop();
        SPlayer.instance().reset();
        binding.seekbarAudio.setProgress(0);
        binding.tvTimeStart.setText("00:00");
    }



    /****************************播放器 开始*********************************************************/
    public void playSoundTaskMp3(String soundUrl){
        Log.i("系统答题音频播放",soundUrl+"------------");
        // An empty or null url hides the player bar. INVISIBLE keeps its layout space.
        if (soundUrl==null||soundUrl.isEmpty()||soundUrl.equals("")||soundUrl.length()==0){
            binding.linBofangqi.setVisibility(View.INVISIBLE);

        }else {
            binding.linBofangqi.setVisibility(View.VISIBLE);
            // For question type "7", the recording is paused so it does not overlap the question
            // audio.
            if(getTaskBean().getQuestionTypeId().equals("7")){
                //暂停题型7的录音
                myAudioPuase07();
            }
            // Loading runs on a new thread so the activity does not wait on playByUrl.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sPlayer.setUseCache(true).playByUrl(soundUrl, new PlayerListener(){
                            @Override
                            public void LoadSuccess(SMediaPlayer sMediaPlayer) {
                                Log.e("LoadSuccess","LoadSuccess");
                                sMediaPlayer.start();//开始或恢复播放
                                // The speed, duration and seek bar setup runs only while the start
                                // button is in its playing state.
                                if(btnStartAudioBoolean){
                                    // The speed comes from the speed label with its first
                                    // character dropped, so a label like "x1.5" becomes 1.5.
                                    setPlaySpeed(sMediaPlayer,Float.parseFloat(binding.tvTimeDouble.getText().toString().substring(1)));
                                    //获取音频时长
                                    int duration = sMediaPlayer.getDuration();
                                    String AudioTime = TimeUtils.formatDuringExercises(duration);
                                    binding.tvTimeEnd.setText("/"+AudioTime);
                                    //进度条设置时间
                                    binding.seekbarAudio.setMax(duration);

                                    binding.seekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            if (fromUser) {//判断是否手动拖动
                                                // Dragging to the very end counts as completion: the
                                                // timer is cancelled and the bar, time label and
                                                // button reset, and no seek is made.
                                                if(progress==binding.seekbarAudio.getMax()){
                                                    //播放完成
                                                    if(countDownTimerplaySoundTaskMp3!=null){
                                                        countDownTimerplaySoundTaskMp3.cancel();
                                                        countDownTimerplaySoundTaskMp3=null;
                                                    }
                                                    binding.tvTimeStart.setText("00:00");
                                                    binding.seekbarAudio.setProgress(0);
                                                    binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                                    btnStartAudioBoolean=false;
                                                }else {
                                                    //拖动进度条 修改播怖进度
                                                    sMediaPlayer.seekTo(progress);
                                                    //更改时间
                                                    String progressTime=TimeUtils.timeConversion(progress/1000);
                                                    binding.tvTimeStart.setText(progressTime);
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
                                    seekbarAudioBoolean=false;
                                    // A cancelled Timer cannot schedule again, so every cancel
                                    // path also sets this field to null and a new Timer is built
                                    // here.
                                    if (countDownTimerplaySoundTaskMp3 == null) {
                                        countDownTimerplaySoundTaskMp3 = new Timer();
                                    }
                                    // With no delay and a 500 ms period, the time label and seek
                                    // bar refresh twice a second; the view updates are posted to
                                    // the UI thread.
                                    countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            if (sPlayer.getMediaPlayer() != null) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //播放转换时间
                                                        String progressTime=TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition()/1000);
                                                        binding.tvTimeStart.setText(progressTime);
                                                        //不分格式播放时间
                                                        binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                                    }
                                                });
                                            }
                                        }
                                    },0,500);
                                    Log.e("LoadSuccess","LoadSuccess"+duration);
                                }
                            }

                            @Override
                            public void Loading(SMediaPlayer sMediaPlayer, int i) {
                            }

                            @Override
                            public void onCompletion(SMediaPlayer sMediaPlayer) {

                                // The reset and the type "7" follow-up run only when playback was
                                // started from the start button.
                                if(btnStartAudioBoolean){
                                    Log.e("onCompletion","播放完成");
                                    //播放完成
                                    if(countDownTimerplaySoundTaskMp3!=null){
                                        countDownTimerplaySoundTaskMp3.cancel();
                                        countDownTimerplaySoundTaskMp3=null;
                                    }
                                    binding.tvTimeStart.setText("00:00");
                                    binding.seekbarAudio.setProgress(0);
                                    binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                    btnStartAudioBoolean=false;
                                    /*题型七，播放完成音频*/
                                    try {
                                        // For question type "7", the option sound of the current
                                        // item plays once the question audio ends. The stored
                                        // index is 1-based, so "3" reads contentList entry 2.
                                        if(getTaskBean().getQuestionTypeId().equals("7")){
                                            JSONObject json = getQuestionContent();
                                            JSONArray jsonArray = json.getJSONArray("contentList");
                                            String index = map_speech_questions_index.get(exNum);
                                            String optionSound="";
                                            try {
                                                JSONObject jsonObject=jsonArray.getJSONObject(Integer.parseInt(index)-1);
                                                optionSound = jsonObject.getString("optionSound");
                                                mediaPlayerTask07Start(optionSound);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            //换图片
                                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                                            // Marks that type "7" audio has started, matching the
                                            // stop icon set above.
                                            task07start1=true;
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

                            @Override
                            public void onError(Exception e) {
                                Log.e("onError","播放异常"+e.toString());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        });
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
    /****************************播放器 结束*********************************************************/


    /***** 进入答题倒计时---角色处理 更换-------------------------start*/
    public void loadRole(){
        // Records that the role overlay has been shown for the current exercise number.
        loadRoleMap.put(exNum,true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The bar starts at zero width over a 600 wide background that it fills as the countdown
        // ticks.
        params.width=0;
        binding.imgRoleProgressBar.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        params1.width=600;
        binding.imgRoleProgressBarBac.setLayoutParams(params1);
        binding.linRoleLoad.setVisibility(View.VISIBLE);
        // Each tick widens the bar by 200, so after three ticks the bar matches the 600 width of
        // its background; the overlay hides on finish.
        new CountDownTimer(3000,500) {
            @Override
            public void onTick(long millisUntilFinished) {
                loadRoleTimeNum=loadRoleTimeNum+200;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                params.width=loadRoleTimeNum;
                binding.imgRoleProgressBar.setLayoutParams(params);
            }
            @Override
            public void onFinish() {
                // The counter is reset so the next loadRole starts the bar from zero width.
                loadRoleTimeNum=0;
                binding.linRoleLoad.setVisibility(View.GONE);
            }
        }.start();

    }
}
