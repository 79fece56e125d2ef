package com.tt.education.pad.activity.exercises;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.SpringScaleInterpolator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exercise screen: builds one view per question type, handles the record button, and shows the
 * star rating. exNum is the index used for both map_Task and listTaskJsonObject, so both must hold
 * an entry for the current question.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener{
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    boolean btnStartAudioBoolean;
    public Map<Integer, TaskInfoBean> map_Task;
    private Boolean autoNextBoolean;
    private int exNum;
    List<TaskInfoBean> listTaskJsonObject;
    Map<Integer, JzvdStd> mapJzvdStd;
    private int audio18CompletionStatus;
    boolean btnRecordingBoolean;

    public void btnRecording() {
        binding.btnRecording.setOnClickListener(v -> {
            // Repeated taps inside the fast-click window are ignored, so a start and a stop cannot
            // fire from one double tap.
            if (Tools.isFastDoubleClicklong()) return;
            // All playback is reset and stopped before anything else, so no earlier audio keeps
            // running once recording or the type 18 dialog starts.
            restorativeAudioState();
            stopAudioAll();
            //题型5需先选择答案才能录音
            if (getTaskBean().getQuestionTypeId().equals("5")) {
                String task05 = answerMap.get(getquestionId());
                // An empty string counts as no answer, the same as a missing entry.
                if (task05 == null || task05.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return;
                }
            }
            // The current video is finished through onCompletion before recording. A player with
            // an empty url is left alone.
            if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                Jzvd.CURRENT_JZVD.onCompletion();
            }
            // Type 18 never records here. It opens the answer dialog only when
            // audio18CompletionStatus is exactly 1, and any other value only shows the loading
            // toast.
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                if (audio18CompletionStatus==1) {
                    stopMyBtnAnimation();
                    dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                    dialog_taskAiAnswer.show();
                }else {
                  toast("正在加载，请等待...");
                }
            } else {
                // The flag is set only after speechStart. While it is true, a tap calls speechStop
                // instead of starting again.
                if (btnRecordingBoolean == false) {
                    speechStart();
                    btnRecordingBoolean =true;
                } else {
                    speechStop();
                }
            }
        });
    }


    /**
     * While this is 0, showStar(int) returns at once: no score is stored and no star is shown.
     */
    public int exitQuizOrCutOut=0;
    /**
     * Converts the raw score with scoreFinal, stores it in scoreMap under exNum along with whether
     * the record button was visible, then plays a sound and shows a star image.
     */
    public void showStar(int sorceTemp) {
        if(exitQuizOrCutOut==0){
            return;
        }
        // Without a paper standard nothing is stored in scoreMap, and only the toast is shown.
        if (exercisesScoreRulesBean.getPaperStandard()==null){
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();
        int sorce = scoreFinal(sorceTemp);
        Log.i("得分",""+sorce);

        boolean btnRecordingVis = (binding.btnRecording.getVisibility() == View.VISIBLE?true:false);
        scoreMap.put(exNum,new TaskScoreBean(btnRecordingVis,sorce));
        Log.i("储存单题评分", scoreMap.toString());

        // Both 0 and -1 play the oops sound. Every other value, including other negatives, plays
        // the good sound.
        if (sorce ==0 || sorce==-1) {
            playSound(R.raw.audiooops);
        }else{
            playSound(R.raw.audiogood);
        }

        // Thresholds are checked from highest to lowest and the first match wins, so they must be
        // in descending order. For example, with fiveStar 90 and halfFourStar 80, a score of 85
        // gets imgstart9. The last branch is always true when reached, so every score gets an
        // image.
        if (sorce >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (sorce >= paperStandard.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (sorce >= paperStandard.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (sorce >= paperStandard.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (sorce >= paperStandard.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (sorce >= paperStandard.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (sorce >= paperStandard.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (sorce >= paperStandard.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (sorce >= paperStandard.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (sorce >= paperStandard.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        }else if(sorce < paperStandard.getHalfStar()){
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }

        binding.guliIv.setVisibility(View.VISIBLE);
        // The image grows from 30% to full size over 500 ms with a spring curve. It is hidden 1600
        // ms after the start, which is about 1.1 s after the animation ends.
        ObjectAnimator itemAnimtorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", new float[]{.3F, 1F});
        ObjectAnimator itemAnimtorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", new float[]{.3F, 1F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(itemAnimtorX, itemAnimtorY);
        animSet.start();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        },1600);
    }
    /**
     * Shows the score as given. Unlike showStar(int), it does not apply scoreFinal, does not write
     * to scoreMap, and does not check exitQuizOrCutOut.
     */
    public void showStar(int sorce, boolean success) {
        if (exercisesScoreRulesBean.getPaperStandard()==null){
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard = exercisesScoreRulesBean.getPaperStandard();
        if (sorce ==0 || sorce==-1) {
            playSound(R.raw.audiooops);
        }else{
            playSound(R.raw.audiogood);
        }
        if (sorce >= paperStandard.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (sorce >= paperStandard.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (sorce >= paperStandard.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (sorce >= paperStandard.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (sorce >= paperStandard.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (sorce >= paperStandard.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (sorce >= paperStandard.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (sorce >= paperStandard.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (sorce >= paperStandard.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (sorce >= paperStandard.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        }else if(sorce < paperStandard.getHalfStar()){
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator itemAnimtorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", new float[]{.3F, 1F});
        ObjectAnimator itemAnimtorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", new float[]{.3F, 1F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(itemAnimtorX, itemAnimtorY);
        animSet.start();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        },1600);
    }

    ActivityExercisesBinding binding;
    /*------------------------*/
    public String getquestionId(){
        // An exNum outside the list throws IndexOutOfBoundsException. A null entry yields "",
        // which then becomes the answerMap key.
        if(listTaskJsonObject.get(exNum)!=null){
            return listTaskJsonObject.get(exNum).getId();
        }else{
            return "";
        }
    }
    public String getquestionTypeId(){
        if(listTaskJsonObject.get(exNum)!=null){
            return listTaskJsonObject.get(exNum).getQuestionTypeId();
        }else{
            return "";
        }
    }
    /*------------------------*/

    /**
     * 获取当前题的题干内容，解析失败返回null
     */
    private JSONObject getQuestionContent() {
        try {
            // Only JSON parse failures are caught and turned into null. A missing map_Task entry
            // throws NullPointerException out of this method.
            String questionContent = map_Task.get(exNum).getQuestionContent();
            Log.i("题干信息", questionContent);
            Log.i("题干信息 题型", getTaskBean().toString());
            return new JSONObject(questionContent);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns null when map_Task has no entry for exNum.
     */
    private TaskInfoBean getTaskBean(){
        try {
            if (map_Task.get(exNum) != null) {
                TaskInfoBean taskInfoBean = map_Task.get(exNum);
                return taskInfoBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /*------------------------*/
    /*
     * main[1]
     * */
    private View task01() throws JSONException {
        JSONObject obj=getQuestionContent();
        Log.i("task01",obj.toString());
        // "2" selects the baseTask1 layout and any other value selects baseTask1arrange1. A
        // missing "arrange" key throws JSONException. Both listeners behave the same.
        if(obj.getString("arrange").equals("2")){
            return baseTask1(obj.getString("layout"), obj, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    // Each choice overwrites the stored answer for this question id, so only the
                    // last tap counts.
                    answerMap.put(getquestionId(),index);
                }
            });
        }else{
            return baseTask1arrange1(obj.getString("layout"), obj, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index);
                }
            });
        }
    }

    /**
     * main[2]
     */
    private View task02() throws JSONException {
        String questionContent = map_Task.get(exNum).getQuestionContent();
        JSONObject obj = new JSONObject(questionContent);
        View view = View.inflate(this, R.layout.task_02, null);
        JzvdStd jcvideoView = view.findViewById(R.id_2.jcvideoView);
        String titleVideo = obj.getString("titleVideo");
        Tools.loadCover01(this,titleVideo,jcvideoView.thumbImageView);
        /*------------------------*/
        ((TextView) view.findViewById(R.id_2.txt_title)).setText(getQuestionContent().getString("stem"));
        // The player is kept per exNum so it can be found again after this view is built. Playback
        // starts immediately.
        mapJzvdStd.put(exNum, jcvideoView);
        jcvideoView.setUp(titleVideo, "");
        jcvideoView.startVideo();
        // Starting or pausing the video stops speech and the button animation, so recording and
        // video do not run together.
        jcvideoView.onVideoStartListener = (String state) -> {
            if ("video_start".equals(state)) {
                speechStop();
                stopMyBtnAnimation();
            } else if ("video_pause".equals(state)) {
                speechStop();
                stopMyBtnAnimation();
            }
        };

        /*------------------------*/
        ((TextView) view.findViewById(R.id_2.txt_title)).setText(getQuestionContent().getString("stem"));
        return view;
    }
    /**
     * main[3]
     */
    private View task03() throws JSONException {
        return baseTask03(listTaskJsonObject.get(exNum));
    }

    /**
     * main[4]
     */
    private View task04() throws JSONException {
        // Type 4 hides the next button; sub-questions advance through next04 instead.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContentObject = getQuestionContent();
        JSONObject o = (JSONObject) questionContentObject.getJSONArray("contentList").get(0);
        // The first item's "num" is stored only if this exNum has no position yet, so rebuilding
        // the view keeps the last position.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, o.getString("num"));
        }
        return baseTask04(taskInfoBean, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
               TaskNextIndexBean.Task04Index task04Index = map_index_next04.get(exNum);
                // The last sub-question is detected when the index string equals the item count,
                // for example "3" with three items.
                if(index.equals(task04Index.getList().size() + "")){
                    task04Boolean=true;
                    Log.i("task04 最后一题了",index+"---"+task04Index.getList().size());
                }
                Log.i("task04切换",  "切换" + index+"---"+task04Index.getList().size());
                try {
                    // With sortDirection "1" a switch only stops playback. Otherwise the new index
                    // is stored and that sub-question's audio plays.
                    if(getQuestionContent().getString("sortDirection").equals("1")){
                        myAudioStop();
                        pauseStarAudio();
                    }else{
                        restorativeAudioState();
                        map_speech_questions_index.put(exNum,  index);
                        stopAudioAll();
                        startPlayerTaskAudio();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public Map<Integer, String> map_speech_questions_index = new HashMap<Integer, String>();
    public View baseTask04(TaskInfoBean taskInfoBean, ExercisesIndexInterface indexInterface) throws JSONException {
        View view = View.inflate(this, R.layout.task_04, null);
        ImageView img = view.findViewById(R.id_2.img);
        TextView tvTitle = view.findViewById(R.id_2.tvTitle);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        JSONArray jsonArray = jsonObject.getJSONArray("contentList");
        List<TaskNextIndexBean> list = new ArrayList<>();
        Boolean color = false;
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();
        // Each contentList item becomes a Task04 plus an index entry whose id is its position as a
        // string ("0", "1", ...). Only the first entry starts selected, and only its photo and
        // stem are shown. An empty contentList leaves the title and image as inflated.
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题",i+"---");
            listTask04.add(gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task04.class));
            if (i==0){
                list.add(new TaskNextIndexBean(i+"",color,true));
            }else{
                list.add(new TaskNextIndexBean(i+"",color,false));
            }
            if (i == 0) {
                if (listTask04.get(i).getTitlePhoto() != null && !listTask04.get(i).getTitlePhoto().isEmpty()) {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this, img);
                    Tools.loadImg(this, listTask04.get(i).getTitlePhoto(), img);
                } else {
                    img.setVisibility(View.GONE);
                }
                tvTitle.setText(listTask04.get(i).getStem());
            }
        }
        RecyclerView recyclerView=view.findViewById(R.id_2.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        BaseExercises.MyAdapterbaseTask04 task = new BaseExercises.MyAdapterbaseTask04(this,
                listTask04,
                img,
                tvTitle,
                R.layout.item_task04,
                list,
                new ExercisesIndexInterface() {
                    @Override
                    public void taskIndexOnClick(String index) {
                        restorativeAudioState();
                        speechStop();
                        stopMyBtnAnimation();
                        // Only an exact empty string hides the image here. A null photo takes the
                        // load path, whereas the initial setup treats null as missing.
                        if ("".equals(listTask04.get(Integer.parseInt(index)).getTitlePhoto())) {
                            img.setVisibility(View.GONE);
                        } else {
                            img.setVisibility(View.VISIBLE);
                            Tools.setImageViewSize(ExercisesActivity.this, img);
                            Tools.loadImg(ExercisesActivity.this, listTask04.get(Integer.parseInt(index)).getTitlePhoto(), img);
                        }
                        tvTitle.setText(listTask04.get(Integer.parseInt(index)).getStem());
                    }
                },
                indexInterface,
                new ExercisesIndexInterface() {
                    @Override
                    public void taskIndexOnClick(String index) {
                        restorativeAudioState();
                        speechStop();
                        stopMyBtnAnimation();
                        map_speech_questions_index.put(exNum,  index);
                        stopAudioAll();
                        startPlayerTaskAudioTask04(index);
                    }
                });
        recyclerView.setAdapter(task);
        // The list and adapter are kept per exNum so next04 and the click handler can reach them.
        // Rebuilding replaces the earlier entry.
        map_index_next04.put(exNum, new TaskNextIndexBean.Task04Index(list, task));
        return view;
    }
    Boolean task04Boolean = false;
    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04 = new HashMap();

    /**
     * s must parse as an int, and position s must exist in the list. For example, with s "1" and i
     * 3, the entry at position 1 is selected, the listeners receive "1", and the stored index
     * becomes "2". When s is not below i, nothing is selected and autoNextBoolean is set instead.
     */
    public void next04(String s, int i) {
        Log.i("task04自动下一小题",s+"---"+i);
        int indexTemp = Integer.parseInt(s);
        TaskNextIndexBean.Task04Index task04Index = map_index_next04.get(exNum);
        List<TaskNextIndexBean> list = task04Index.getList();
        if (indexTemp < i) {
            autoNextBoolean = false;
            indexTemp += 1;
            list.set(indexTemp -1, new TaskNextIndexBean(s + "", false,true));
            BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04 = task04Index.getMyAdapterbaseTask04();
            //先全部取消选中，再选中当前小题
            for (int j = 0; j < list.size(); j++) {
                myAdapterbaseTask04.map.put(list.get(j).getId(),false);
            }
            myAdapterbaseTask04.map.put(list.get(indexTemp -1).getId(),true);
            myAdapterbaseTask04.exercisesIndexInterface.taskIndexOnClick(indexTemp -1 + "");
            myAdapterbaseTask04.shiji.taskIndexOnClick(indexTemp -1 + "");
            myAdapterbaseTask04.exercisesIndexInterface1.taskIndexOnClick(indexTemp -1 + "");
            map_speech_questions_index.put(exNum,  indexTemp + "");

            /*----------*/
            btnStartAudioBoolean =false;
            startPlayerTaskAudio();
            /*----------*/
        } else {
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            autoNextBoolean = true;
        }
        // Runs in both branches, so the list is redrawn even when no entry changed.
        task04Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }
    /**
     * main[5]
     */
    private View task05() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject obj=getQuestionContent();
        Log.i("task05",obj.toString());
        if(obj.getString("arrange").equals("2")){
            return baseTask05(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index);
                }
            });
        }else{
            return baseTask05arrange(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView img) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(img);
                    myAudioStart(url);
                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index);
                }
            });
        }
    }

}
