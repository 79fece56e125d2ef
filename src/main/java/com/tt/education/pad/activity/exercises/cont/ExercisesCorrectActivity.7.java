package com.tt.education.pad.activity.exercises.cont;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.jzvd.JzvdStd;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.ExercisesIndexInterface;
import com.tt.education.pad.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.activity.exercises.TaskScoreBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.SpringScaleInterpolator;
import com.tt.education.pad.widge.player.SPlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业练习纠错
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;
    /**
     * Keyed by the question index exNum.
     */
    public Map<Integer, TaskInfoBean> map_Task;//存储所有试题json
    List<TaskInfoBean> listTaskJsonObject;
    private int exNum;
    public SPlayer sPlayer = SPlayer.instance();
    /**
     * One entry per type-4 question, holding its item list and adapter.
     */
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04;
    private Timer countDownTimerplaySoundTaskMp3;
    Map<Integer, JzvdStd> mapJzvdStd;
    public Map<Integer, String> map_speech_questions_index;//题型4每题当前小题序号
    public int exitQuizOrCutOut;//0时不展示评分
    boolean btnStartAudioBoolean;
    private Boolean autoNextBoolean;
    Boolean task04Boolean;
    private ExercisesScoreRulesBean exercisesScoreRulesBean;

    //显示分数
    public void showStar(int score) {
        // When this is 0 nothing is corrected or stored, so scoreMap gets no entry for this
        // question.
        if (exitQuizOrCutOut == 0) //exitQuizOrCutOut==0 不需要展示
            return;
        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();
        //分数矫正
        score = scoreFinal(score);
        Log.i("得分", score + "");
        // Whether the recording button is visible is saved together with the score.
        boolean hasRecording = binding.btnRecording.getVisibility() == View.VISIBLE;
        // Keyed by exNum, so a second score for the same question replaces the first.
        scoreMap.put(exNum, new TaskScoreBean(hasRecording, score));
        Log.i("储存单题评分", scoreMap.toString());
        //-1和0分播放答错音效
        if (score == 0 || score == -1)
            playSound(R.raw.audiooops);
        else
            playSound(R.raw.audiogood);
        // Thresholds are tested from five stars downward and the first match wins, so they must
        // not increase going down for every level to be reachable. A score below halfStar shows
        // imgstart0.
        if (score >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else {
            if (score >= paperStandard.getHalfFourStar()) {
                binding.guliIv.setImageResource(R.mipmap.imgstart9);
            } else {
                if (score >= paperStandard.getFourStar()) {
                    binding.guliIv.setImageResource(R.mipmap.imgstart8);
                } else {
                    if (score >= paperStandard.getHalfThreeStar()) {
                        binding.guliIv.setImageResource(R.mipmap.imgstart7);
                    } else {
                        if (score >= paperStandard.getThreeStar()) {
                            binding.guliIv.setImageResource(R.mipmap.imgstart6);
                        } else {
                            if (score >= paperStandard.getHalfTwoStar()) {
                                binding.guliIv.setImageResource(R.mipmap.imgstart5);
                            } else {
                                if (score >= paperStandard.getTwoStar()) {
                                    binding.guliIv.setImageResource(R.mipmap.imgstart4);
                                } else {
                                    if (score >= paperStandard.getHalfOneStar()) {
                                        binding.guliIv.setImageResource(R.mipmap.imgstart3);
                                    } else {
                                        if (score >= paperStandard.getOneStar()) {
                                            binding.guliIv.setImageResource(R.mipmap.imgstart2);
                                        } else {
                                            if (score >= paperStandard.getHalfStar()) {
                                                binding.guliIv.setImageResource(R.mipmap.imgstart1);
                                            } else {
                                                if (score < paperStandard.getHalfStar()) {
                                                    binding.guliIv.setImageResource(R.mipmap.imgstart0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        // The image grows from 30% to full size over 500 ms and is hidden 1600 ms after this
        // point.
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet mAnimatorSets = new AnimatorSet();
        mAnimatorSets.setDuration(500L);
        mAnimatorSets.setInterpolator(new SpringScaleInterpolator(0.4f));
        mAnimatorSets.playTogether(scaleX1, scaleY1);
        mAnimatorSets.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        }, 1600);
    }


    /**
     * Shows the same star image and sound, but the score is neither corrected nor stored in
     * scoreMap.
     */
    public void showStar(int score, boolean baudio) {
        if (exitQuizOrCutOut == 0) //exitQuizOrCutOut==0 不需要展示
            return;

        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();

        // 0 and -1 both count as wrong and play the oops sound; every other value plays the good
        // sound.
        if (score == 0 || score == -1)
            playSound(R.raw.audiooops);
        else
            playSound(R.raw.audiogood);
        if (score >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else {
            if (score >= paperStandard.getHalfFourStar()) {
                binding.guliIv.setImageResource(R.mipmap.imgstart9);
            } else {
                if (score >= paperStandard.getFourStar()) {
                    binding.guliIv.setImageResource(R.mipmap.imgstart8);
                } else {
                    if (score >= paperStandard.getHalfThreeStar()) {
                        binding.guliIv.setImageResource(R.mipmap.imgstart7);
                    } else {
                        if (score >= paperStandard.getThreeStar()) {
                            binding.guliIv.setImageResource(R.mipmap.imgstart6);
                        } else {
                            if (score >= paperStandard.getHalfTwoStar()) {
                                binding.guliIv.setImageResource(R.mipmap.imgstart5);
                            } else {
                                if (score >= paperStandard.getTwoStar()) {
                                    binding.guliIv.setImageResource(R.mipmap.imgstart4);
                                } else {
                                    if (score >= paperStandard.getHalfOneStar()) {
                                        binding.guliIv.setImageResource(R.mipmap.imgstart3);
                                    } else {
                                        if (score >= paperStandard.getOneStar()) {
                                            binding.guliIv.setImageResource(R.mipmap.imgstart2);
                                        } else {
                                            if (score >= paperStandard.getHalfStar()) {
                                                binding.guliIv.setImageResource(R.mipmap.imgstart1);
                                            } else {
                                                if (score < paperStandard.getHalfStar()) {
                                                    binding.guliIv.setImageResource(R.mipmap.imgstart0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet mAnimatorSets = new AnimatorSet();
        mAnimatorSets.setDuration(500L);
        mAnimatorSets.setInterpolator(new SpringScaleInterpolator(0.4f));
        mAnimatorSets.playTogether(scaleX1, scaleY1);
        mAnimatorSets.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        }, 1600);
    }


    //当前题目id
    public String getquestionId() {
        String questionId = "";
        // Returns an empty string when the entry at exNum is null; get still throws if exNum is
        // out of range.
        if (listTaskJsonObject.get(exNum) != null) {
            questionId = listTaskJsonObject.get(exNum).getId();
        }
        return questionId;
    }


    //得到当前题目的questionContent json
    private JSONObject getQuestionContent() {
        // Stays null when questionContent is not valid JSON.
        JSONObject jsonObject = null;
        try {
            TaskInfoBean taskBean = map_Task.get(exNum);
            String questionSort = taskBean.getQuestionContent();
            Log.i("题干信息", questionSort);
            Log.i("题干信息 题型", getTaskBean().toString());
            jsonObject = new JSONObject(questionSort);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //得到当前题目的TaskInfoBean
    private TaskInfoBean getTaskBean() {
        // Returns null when there is no entry for exNum or the lookup throws.
        try {
            if ((map_Task.get(exNum)) != null) {
                return map_Task.get(exNum);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private View task01() throws JSONException {
        JSONObject questionSort = getQuestionContent();
        Log.i("task01", questionSort.toString());
        // arrange "2" selects baseTask1; any other value uses the arrange1 layout.
        if (questionSort.getString("arrange").equals("2")) {
            return baseTask1(questionSort.getString("layout"), questionSort, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String audioText) {
                    // The previous audio state is reset before the new clip starts.
                    restorativeAudioState();
                    myAudioStart(audioText);
                }

                @Override
                public void audioOnClick(String audioText, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(audioText);
                }

                @Override
                public void indexOnClick(String answer) {
                    // Each tap overwrites the stored answer for the current question id.
                    answerMap.put(getquestionId(), answer);
                }
            });
        } else {
            return baseTask1arrange1(questionSort.getString("layout"), questionSort, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String audioText) {
                    restorativeAudioState();
                    myAudioStart(audioText);
                }

                @Override
                public void audioOnClick(String audioText, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(audioText);
                }

                @Override
                public void indexOnClick(String answer) {
                    answerMap.put(getquestionId(), answer);
                }
            });
        }
    }

    //视频题
    private View task02() throws JSONException {
        View view22 = View.inflate(ExercisesCorrectActivity.this, R.layout.task_02, null);
        String titleVideo = new JSONObject(map_Task.get(exNum).getQuestionContent()).getString("titleVideo");
        JzvdStd jcVideoPlayerStandard = view22.findViewById(R.id_2.jcvideoView);
        ((TextView) view22.findViewById(R.id_2.txt_title)).setText(getQuestionContent().getString("stem"));
        // Registered under exNum so the player for this question can be found later.
        mapJzvdStd.put(exNum, jcVideoPlayerStandard);
        jcVideoPlayerStandard.setUp(titleVideo, "");
        jcVideoPlayerStandard.startVideo();
        jcVideoPlayerStandard.onVideoStartListener = state -> {
            // Both start and pause silence speech and the button animation so they do not play
            // over the video.
            if ("video_start".equals(state)) {//播放视频就停止动画所有音频
                speechStop();
                stopMyBtnAnimation();
            } else if ("video_pause".equals(state)) {
                speechStop();
                stopMyBtnAnimation();
            }
        };
        ((TextView) view22.findViewById(R.id_2.txt_title)).setText(getQuestionContent().getString("stem"));
        return view22;
    }

    private View task03() throws JSONException {
        // Reads listTaskJsonObject while the other builders read map_Task; both are indexed by
        // exNum.
        TaskInfoBean task = listTaskJsonObject.get(exNum);
        View view33 = baseTask03(task);
        return view33;
    }

    //题型4：多小题切换
    private View task04() throws JSONException {
        // The next button stays hidden while this question's sub-questions are shown.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean task = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        // contentList must hold at least one entry, because org.json throws JSONException on an
        // empty array here.
        JSONObject jsonObject = (JSONObject) ((JSONObject) questionContent).getJSONArray("contentList").get(0);
        // Seeded only when absent, so coming back to this question keeps the sub-question chosen
        // earlier.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("num"));
        }
        View view44 = baseTask04(task, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String num) {
                TaskNextIndexCorrectBean.Task04Index task04Index = map_index_next04.get(exNum);
                // num is compared as a string against the list size; a match sets task04Boolean.
                if (num.equals(task04Index.getList().size() + "")) {//最后一小题
                    task04Boolean = true;
                    Log.i("task04 最后一题了", num + "---" + task04Index.getList().size());
                }
                Log.i("task04切换", "切换" + num + "---" + task04Index.getList().size());
                try {
                    // sortDirection "1" only stops playback. Any other value records num as the
                    // current sub-question and restarts the task audio.
                    if (getQuestionContent().getString("sortDirection").equals("1")) {
                        myAudioStop();
                        pauseStarAudio();
                    } else {
                        restorativeAudioState();
                        map_speech_questions_index.put(exNum, num);
                        stopAudioAll();
                        startPlayerTaskAudio();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view44;
    }

    public View baseTask04(TaskInfoBean task04, ExercisesIndexInterface shiji2) throws JSONException {
        View viewbaseTask04 = View.inflate(ExercisesCorrectActivity.this, R.layout.task_04, null);
        ImageView img = viewbaseTask04.findViewById(R.id_2.img);
        TextView tvTitle = viewbaseTask04.findViewById(R.id_2.tvTitle);
        //最外层的questionContent对象
        JSONObject questionContent = new JSONObject(task04.getQuestionContent());
        JSONArray jsonArray = questionContent.getJSONArray("contentList");//保存小题信息的json
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();//保存item信息
        List<TaskNextIndexCorrectBean> list = new ArrayList<>();
        Boolean b = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            listTask04.add(gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task04.class));
            if (i == 0) {
                // Only the first entry starts with its third flag true. Ids are the 0-based
                // positions as strings, which next04 relies on when it reselects items.
                list.add(new TaskNextIndexCorrectBean(i + "", b, true));
            } else {
                list.add(new TaskNextIndexCorrectBean(i + "", b, b));
            }
            // The image and title start from the first sub-question; a null or empty titlePhoto
            // hides the image.
            if (i == 0) {//对img和title的初始
                if (!(listTask04.get(i).getTitlePhoto() == null || listTask04.get(i).getTitlePhoto().isEmpty())) {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(i).getTitlePhoto(), img);
                } else {
                    img.setVisibility(View.GONE);
                }
                tvTitle.setText(listTask04.get(i).getStem());
            }
        }
        RecyclerView recyclerView = viewbaseTask04.findViewById(R.id_2.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        // The three callbacks are, in order: an item tap that updates the image and title, the
        // caller's handler passed through unchanged, and audio playback for a sub-question.
        MyAdapterbaseTask04 MyAdapterbaseTask04 = new MyAdapterbaseTask04(ExercisesCorrectActivity.this, listTask04, img, tvTitle, R.layout.item_task04,
                list, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String num) {
                restorativeAudioState();
                speechStop();//点击停止停止对讲音频
                stopMyBtnAnimation();
                if (("").equals(listTask04.get(Integer.parseInt(num)).getTitlePhoto())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(Integer.parseInt(num)).getTitlePhoto(), img);
                }
                tvTitle.setText(listTask04.get(Integer.parseInt(num)).getStem());
            }
        }, (ExercisesIndexInterface) shiji2, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String audioText) {
                restorativeAudioState();
                speechStop();//点击停止停止对讲音频
                stopMyBtnAnimation();
                // Everything else is stopped first so only this sub-question's audio plays.
                stopAudioAll();//停止所有音频
                startPlayerTaskAudioTask04(audioText);//开启音频播放
            }
        });
        recyclerView.setAdapter(MyAdapterbaseTask04);
        // Kept per question so next04 can move the selection later without a tap.
        map_index_next04.put(exNum, new TaskNextIndexCorrectBean.Task04Index(list, MyAdapterbaseTask04));//存下来适配器和list集合（纠错）
        return viewbaseTask04;
    }


    /**
     * 播放下一首
     */
    public void next04(String id, int num) {
        Log.i("task04自动下一小题", id + "---" + num);
        // Treats id as the 1-based number of the sub-question just finished, which is also the
        // 0-based list position of the next one. With id "2" and num 4, currentindex becomes 3,
        // list position 2 is selected, the callbacks receive "2", and "3" is stored as the current
        // number.
        int currentindex = Integer.parseInt(id);
        TaskNextIndexCorrectBean.Task04Index task04Index = map_index_next04.get(exNum);
        List<TaskNextIndexCorrectBean> list = task04Index.getList();
        if (currentindex < num) {
            autoNextBoolean = false;
            currentindex++;// 下一首
            list.set(currentindex - 1, new TaskNextIndexCorrectBean(id + "", false, true));
            MyAdapterbaseTask04 myAdapterTask04 = task04Index.getMyAdapterbaseTask04();
            // Clears every item's flag before setting the next one, so exactly one item ends up
            // marked.
            for (int i = 0; i < list.size(); i++) {
                myAdapterTask04.map.put(list.get(i).getId(), false);
            }
            myAdapterTask04.map.put(list.get(currentindex - 1).getId(), true);
            // Drives the same three callbacks a tap would, so the image, title, outer handler and
            // audio all follow the automatic step.
            myAdapterTask04.exercisesIndexInterface.taskIndexOnClick(currentindex - 1 + "");
            myAdapterTask04.shiji.taskIndexOnClick(currentindex - 1 + "");
            myAdapterTask04.exercisesIndexInterface1.taskIndexOnClick(currentindex - 1 + "");
            // Stored as a 1-based number; startPlayerTaskAudioTask04 subtracts 1 from it to pick
            // the contentList entry.
            map_speech_questions_index.put(exNum, (currentindex + "")); //存音频信息
            // Reset to the not-playing state before the next sub-question's audio starts.
            btnStartAudioBoolean = false;
            startPlayerTaskAudio();
        } else {
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            // At or past the last sub-question nothing is reselected; only autoNextBoolean is set
            // and the selection stays as it is.
            autoNextBoolean = true;
        }
        // Refreshes the list in both branches so the item highlights match the adapter map.
        task04Index.getMyAdapterbaseTask04().notifyDataSetChanged();

    }

    public void startPlayerTaskAudioTask04(String audioText) {
        // btnStartAudioBoolean true means audio is playing, so a tap while it is true pauses
        // instead of playing.
        if (!btnStartAudioBoolean) {//播放
            myAudioStop();//停止音频动画
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;
            // A fresh start happens only when the seek bar is at 0 and no progress timer exists.
            // Otherwise playback resumes from the current position.
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        // For question type "4", the stored sub-question number minus 1 picks the
                        // entry. For example, a stored "3" plays the answerSound of
                        // contentList[2].
                        myAudioStart(getQuestionContent().getJSONArray("contentList").getJSONObject(Integer.parseInt(map_speech_questions_index.get(exNum)) - 1).getString("answerSound"));
                    } else {
                        playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                // The timer is created once and reused, so each resume adds another 500 ms task to
                // the same timer.
                if (countDownTimerplaySoundTaskMp3==null){
                    countDownTimerplaySoundTaskMp3 = new Timer();
                }
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Updates are posted to the UI thread because a TimerTask runs on the
                        // timer's own thread.
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The position is in milliseconds. Dividing by 1000 gives
                                    // whole seconds for the text, while the seek bar takes the raw
                                    // milliseconds.
                                    String playTime = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                    binding.tvTimeStart.setText(playTime);
                                    binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                }
                            });
                        }
                    }
                }, 0L, (long) (500 ));
            }
        } else {//停止播放
            pauseStarAudio();
        }
    }


    private View task05() throws JSONException {
        TaskInfoBean task = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        Log.i("task05", questionContent.toString());
        // The same arrange rule as in task01: "2" uses baseTask05, anything else uses
        // baseTask05arrange.
        if (questionContent.getString("arrange").equals("2")) {
            return baseTask05(task,
                    new ExercisesStartAudioInterface() {
                        @Override
                        public void audioOnClick(String audioText) {
                            restorativeAudioState();
                            myAudioStart(audioText);
                        }

                        @Override
                        public void audioOnClick(String audioText, ImageView imageView) {
                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(imageView);
                            myAudioStart(audioText);
                        }

                        @Override
                        public void indexOnClick(String answerText) {
                            answerMap.put(getquestionId(), answerText);
                        }
                    });
        } else {
            return baseTask05arrange(task,
                    new ExercisesStartAudioInterface() {
                        @Override
                        public void audioOnClick(String audioText) {
                            restorativeAudioState();
                            myAudioStart(audioText);
                        }

                        @Override
                        public void audioOnClick(String audioText, ImageView imageView) {
                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(imageView);
                            myAudioStart(audioText);
                        }

                        @Override
                        public void indexOnClick(String answerText) {
                            answerMap.put(getquestionId(), answerText);
                        }
                    });
        }

    }


}
