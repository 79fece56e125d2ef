package com.tt.education.pad.activity.exercises;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.fragment.Task06Fragment;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.CustomViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exercise screen for the picture and audio question types. Most per-exercise state is held in
 * maps keyed by exNum, so each exercise keeps its own pager, index list and current sub-question.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;
    public Map<Integer, String> map_speech_questions_index;
    Map<Drawable, AnimationDrawable> myAudioType;
    Map<Integer, ViewPager> map_task06Viewpage;
    Map<Integer, Integer> map_next06ViewPageIndex;
    Map<Integer, TaskNextIndexBean.Task06Index> map_index_next06;
    Map<Integer, TaskNextIndexBean.Task07Index> map_index_next07;
    Boolean task04Boolean;
    AnimationDrawable audioAnimation;//音频动画
    boolean task07start1;
    MediaPlayer mediaPlayerTask07;
    private Boolean autoNextBoolean;//是否自动下一题标识
    private int exNum;//当前是做第几道题
    private Timer countDownTimerTask07;//音频播放计时器
    boolean seekbarAudioBooleanTask07;

    /**
     * Builds the type 06 page. On each page switch it stops all audio, restores the audio buttons
     * and stores the new sub-question number for this exercise.
     */
    private View task06() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        final JSONObject jsonObject = getQuestionContent();
        JSONObject jsonObject_motherTask_0 = jsonObject.getJSONArray("contentList").getJSONObject(0);
        String answerRule = jsonObject.getString("answerRule");
        jsonObject.getString("answerRule").equals("1");
        //小索引处理
        if (map_speech_questions_index.get(exNum) == null) {//判断有没有数据
            map_speech_questions_index.put(exNum, jsonObject_motherTask_0.getString("num"));
        }
        return baseTask06(taskInfoBean, answerRule, s -> {
        }, s -> {
            Log.i("切换", "切换" + s);
            TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
            // Sub-question numbers are compared as strings against the list size. For example,
            // with 3 sub-questions the flag is set when s is "3".
            if (s.equals("" + task06Index.getList().size())) {//切换到最后一题
                task04Boolean = true;
                Log.i("最后一题了", s + "---" + task06Index.getList().size());
            }
            Log.i("切换", s + "---" + task06Index.getList().size());
            stopAudioAll();
            restorativeAudioState();
            map_speech_questions_index.put(exNum, s);
        });
    }

    /**
     * Parses contentList into one Task04 per sub-question and one index entry each. It registers
     * the pager and the index list under exNum so that next06 can find them later.
     */
    public View baseTask06(TaskInfoBean taskInfoBean, String answerRule,
            ExercisesIndexInterface exercisesIndexInterface1, ExercisesIndexInterface viewpage) throws JSONException {
        View view = View.inflate(this, R.layout.task_06, null);
        CustomViewPager viewPager = view.findViewById(R.id.viewpager);
        RecyclerView recyclerViewIndex = view.findViewById(R.id.recyclerView);
        JSONArray contentList = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");
        List listSliderIndex = new ArrayList<>();
        map_task06Viewpage.put(exNum, viewPager);
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();
        Boolean b = false;
        for (int i = 0; i < contentList.length(); i++) {
            Log.i("循环题", i + "---");
            listTask04.add(gson.fromJson(contentList.getString(i), TaskInfoBean.Task04.class));
            // With answerRule "1" only entry 0 starts open and the rest start locked. Any other
            // rule opens every entry.
            if (answerRule.equals("1")) {//按顺序作答，只开放第一题
                if (i == 0) {
                    listSliderIndex.add(new TaskNextIndexBean("" + i, b, true));
                } else {
                    listSliderIndex.add(new TaskNextIndexBean("" + i, b, b));
                }
            } else {
                listSliderIndex.add(new TaskNextIndexBean("" + i, true, true));
            }
        }
        Map map = new HashMap<>();
        // A single sub-question needs no index strip, so it is hidden.
        if (listSliderIndex.size() == 1) {
            recyclerViewIndex.setVisibility(View.GONE);
        } else {
            recyclerViewIndex.setVisibility(View.VISIBLE);
        }
        BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06 = new BaseExercises.MyAdapterbaseTask06(map, listSliderIndex,
                listTask04, viewPager, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
            }
        }, exercisesIndexInterface1);
        Tools.recLoad(this, recyclerViewIndex, 1);
        recyclerViewIndex.setAdapter(myAdapterbaseTask06);
        viewpage06(viewPager, answerRule, listTask04, map, myAdapterbaseTask06, viewpage);
        map_index_next06.put(exNum, new TaskNextIndexBean.Task06Index(listSliderIndex, myAdapterbaseTask06));
        return view;
    }

    //进行当前进度处理
    public void next06(String num, int max) {
        int current_position = Integer.parseInt(num);
        TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
        List list = task06Index.getList();
        Boolean b = true;
        // Example: num "2", max 3 opens entry 2 and stores 3. The pager then allows pages 0 to 2,
        // and setCurrentItem(3) clamps to page 2. At or past max, only the auto-next flag is set.
        if (current_position < max) {
            autoNextBoolean = false;
            list.set(current_position, new TaskNextIndexBean("" + num, false, b));
            map_next06ViewPageIndex.put(exNum, current_position + 1);
        } else {
            autoNextBoolean = b;
            map_next06ViewPageIndex.put(exNum, current_position);
        }
        task06Index.getMyAdapterbaseTask06().notifyDataSetChanged();
        Log.i("滑动数量", map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        // Forces getCount to be read again, since the count comes from map_next06ViewPageIndex.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    /**
     * One Task06Fragment is made per sub-question up front. getItem returns these same instances.
     */
    public void viewpage06(CustomViewPager viewPager, String answerRule, List<TaskInfoBean.Task04> listImgUrl, Map map,
            BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06, ExercisesIndexInterface exercisesIndexInterface1) {
        Log.i("主题", listImgUrl.toString());
        List<Fragment> myFragment = new ArrayList<>();
        for (int i = 0; i < listImgUrl.size(); i++) {
            String titlePhoto = listImgUrl.get(i).getTitlePhoto();
            myFragment.add(new Task06Fragment(titlePhoto));
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                // Under answerRule "1" the count is the stored unlock count, or 1 before anything
                // has been answered. This keeps swipes from reaching locked pages.
                if (answerRule.equals("1")) {//按顺序作答时只能滑动到已开放的题目
                    Log.i("最大滑动 数量", "" + map_next06ViewPageIndex.get(exNum));
                    if (map_next06ViewPageIndex.get(exNum) != null) {
                        return map_next06ViewPageIndex.get(exNum);
                    }
                    return 1;
                }
                return listImgUrl.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.i("位置", "" + position);
                // Only the selected position is kept in the highlight map, so the index strip
                // marks exactly one entry.
                map.clear();
                map.put(String.valueOf(position), true);
                myAdapterbaseTask06.notifyDataSetChanged();
                exercisesIndexInterface1.taskIndexOnClick(listImgUrl.get(position).getNum());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Builds the type 07 page. The first sub-question number is seeded only when this exercise has
     * none stored.
     */
    private View task07() throws JSONException {
        //取出现在需要做的哪道母题
        final JSONObject jsonObject = getQuestionContent();
        JSONObject jsonObject_motherTask_0 = jsonObject.getJSONArray("contentList").getJSONObject(0);
        //小索引处理
        if (map_speech_questions_index.get(exNum) == null) {//判断有没有数据
            map_speech_questions_index.put(exNum, jsonObject_motherTask_0.getString("num"));
        }
        View view = baseTask07(getTaskBean());
        return view;
    }

    //底部播放按钮
    public void mediaPlayerTask07Start(String audioUrl) {
        try {
            Log.i("播放地址07", audioUrl);
            pauseStarAudio();
            myAudioStop();
            // A new player is built and prepared only when the seek bar is at 0 and no progress
            // timer exists. myAudioStop07 and the completion handler both restore this state.
            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {
                if (mediaPlayerTask07 == null) {
                    mediaPlayerTask07 = new MediaPlayer();
                } else {
                    if (mediaPlayerTask07.isPlaying()) {
                        mediaPlayerTask07.stop();
                    }
                    mediaPlayerTask07.release();
                    mediaPlayerTask07 = null;
                    mediaPlayerTask07 = new MediaPlayer();
                }
                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerTask07.setDataSource(audioUrl);
                mediaPlayerTask07.prepare();
            } else {
                if (countDownTimerTask07 == null) {
                    countDownTimerTask07 = new Timer();
                }
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mediaPlayerTask07 != null) {
                            ((ExercisesActivity) ExercisesActivity.this).runOnUiThread(() -> {
                                // The label shows whole seconds, while the seek bar works in
                                // milliseconds against max = duration. The timer refreshes both
                                // every 500 ms on the UI thread.
                                int currentPosition = mediaPlayerTask07.getCurrentPosition() / 1000;
                                String timeConversion = TimeUtils.timeConversion(currentPosition);
                                binding.tvTimeStartTask07.setText(timeConversion);
                                binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }
            mediaPlayerTask07.setOnPreparedListener(mp -> {
                // The seek bar max is set from the duration in milliseconds. For example, 90500 ms
                // gives a max of 90500.
                int duration = mediaPlayerTask07.getDuration();
                binding.seekbarAudioTask07.setMax(duration);//总时间大小
                String durationStr = TimeUtils.formatDuringExercises(duration);
                binding.tvTimeEndTask07.setText("/" + durationStr);
                mp.start();
                seekbarAudioBooleanTask07 = false;
                if (mediaPlayerTask07 != null) {
                    if (countDownTimerTask07 == null) {
                        countDownTimerTask07 = new Timer();
                    }
                    //播放进度更新
                    countDownTimerTask07.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mediaPlayerTask07 != null) {
                                runOnUiThread(() -> {
                                    int currentPosition = mediaPlayerTask07.getCurrentPosition() / 1000;
                                    String timeConversion = TimeUtils.timeConversion(currentPosition);
                                    binding.tvTimeStartTask07.setText(timeConversion);
                                    binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                });
                            }
                        }
                    }, 0, 500);

                }
            });
            // The speed label drops its first character and parses the rest as a float. For
            // example, "x1.5" gives 1.5. A label that is not a number after its first character
            // makes parseFloat throw.
            setPlaySpeed(mediaPlayerTask07, Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1)));
            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are handled here. The timer's own setProgress calls arrive
                    // with fromUser false.
                    if (fromUser) {
                        // Dragging to the end is treated the same as completion: the timer stops,
                        // the display returns to 00:00 and the button returns to play.
                        if (progress == seekBar.getMax()) {//音频结束位置，和完成监听做的一样的操作
                            if (countDownTimerTask07 != null) {//断掉播放进度条计时器
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }
                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1 = false;
                        } else {
                            // A seek only happens once a player exists, meaning playback has been
                            // started at least once.
                            if (mediaPlayerTask07 != null) {//只有在之前调用了一次播放才有效
                                mediaPlayerTask07.seekTo(progress);
                                String timeConversion = TimeUtils.timeConversion(progress / 1000);
                                binding.tvTimeStartTask07.setText(timeConversion);
                            }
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
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On completion the display returns to the start state. Progress 0 with no timer means the
        // next play builds a fresh player.
        mediaPlayerTask07.setOnCompletionListener(mp -> {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
        });
    }

    /**
     * Pauses playback while keeping the player and its position, and stops the progress timer.
     */
    public void myAudioPuase07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player and resets the display to 0. After this, the next start builds
     * a new player.
     */
    public void myAudioStop07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {

                mediaPlayerTask07.stop();
                mediaPlayerTask07.release();
                mediaPlayerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            seekbarAudioBooleanTask07 = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the type 07 layout. The description and options of sub-question 0 are shown first,
     * and layout "1" selects a 2-column grid.
     */
    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        //左边内容列表
        View view = View.inflate(this, R.layout.task_07, null);//R.layout.task_07
        TextView tv_07_description = view.findViewById(R.id.tv_07_description);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        String layout = jsonObject.getString("layout");//选图布局方式
        RecyclerView recyclerView_item = view.findViewById(R.id.recycleView);//二级选项内容
        if (layout.equals("1")) {//网格布局
            Tools.recLoadGrid(this, recyclerView_item, 2);
        } else {
            Tools.recLoad(this, recyclerView_item, 2);
        }

        //右边索引
        RecyclerView recycleViewIndex = view.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, recycleViewIndex, 1);
        //母题0情况
        List<TaskNextIndexBean> listSliderIndex = new ArrayList<>();//母题0情况
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list = new ArrayList<>();
        JSONArray contentList = jsonObject.getJSONArray("contentList");//小题组内容，如果有多道小题
        for (int i = 0; i < contentList.length(); i++) {
            JSONObject jsonObject_option = contentList.getJSONObject(i);
            // Only the first sub-question fills the option list and starts unlocked. The others
            // are added as locked index entries.
            if (i == 0) {
                if ("".equals(jsonObject_option.getString("optionText"))) {
                    tv_07_description.setVisibility(View.GONE);
                } else {
                    tv_07_description.setVisibility(View.VISIBLE);
                    tv_07_description.setText(jsonObject_option.getString("optionText"));
                }
                //默认
                listSliderIndex.add(new TaskNextIndexBean(jsonObject_option.getString("num"), false, true));
                //添加图片数据
                JSONArray jsonArray = jsonObject_option.getJSONArray("options");
                for (int j = 0; j < jsonArray.length(); j++) {
                    TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = gson.fromJson(jsonArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                    list.add(optionsDTO);
                }
            } else {
                listSliderIndex.add(new TaskNextIndexBean(jsonObject_option.getString("num"), false, false));
            }
        }
        // A fresh option-state map is made for this exercise each time the page is built.
        baseTask07AdapterMap.put(exNum, new HashMap<>());
        //播放按钮播放
        binding.btnStartAudioTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//播放题目本身的语音题干
                stopMyBtnAnimation();
                myAudioStop();
                // The button toggles: while playing it pauses, and otherwise it plays the current
                // sub-question's audio.
                if (task07start1) {
                    myAudioPuase07();
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                    task07start1 = false;
                } else {//第一次或者暂停后继续播放，传入没有录音对应的小题号
                    String speech_question_index = map_speech_questions_index.get(exNum);

                    try {
                        // Sub-question numbers start at 1 and contentList starts at 0. For
                        // example, "2" reads index 1.
                        JSONObject jsonObjectText = contentList.getJSONObject((Integer.parseInt(speech_question_index) - 1));
                        //音频播放地址
                        String expresses = jsonObjectText.getString("optionSound");
                        mediaPlayerTask07Start(expresses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                    task07start1 = true;
                }
            }
        });
        if (listSliderIndex.size() == 1) {
            recycleViewIndex.setVisibility(View.GONE);
        } else {
            recycleViewIndex.setVisibility(View.VISIBLE);
        }
        // Option audio first stops every other animation and player, then starts the animation on
        // the tapped icon.
        baseTask07Adapter taskAdapter = new baseTask07Adapter(list, taskInfoBean.getId(), contentList.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String url, ImageView imageView) {
                stopMyBtnAnimation();
                myAudioStop();
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url);
            }

            @Override
            public void audioOnClick(String url) {
            }

            @Override
            public void indexOnClick(String index) {
            }
        });//内容列表
        recyclerView_item.setAdapter(taskAdapter);
        //右边列表适配器
        baseTask07IndexAdapter adapter = new baseTask07IndexAdapter(listSliderIndex, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String s) {
                // Switching sub-questions stops the question audio first. The shared list is then
                // refilled in place, so taskAdapter sees the new options.
                try {
                    myAudioStop07();
                    stopMyBtnAnimation();
                    list.clear();
                    // s is a 1-based sub-question number, so "3" reads contentList index 2.
                    JSONObject jsonObject_option = contentList.getJSONObject((Integer.parseInt(s) - 1));//取出当前的小题
                    //TextView
                    if ("".equals(jsonObject_option.getString("optionText"))) {
                        tv_07_description.setVisibility(View.GONE);
                    } else {
                        tv_07_description.setVisibility(View.VISIBLE);
                        tv_07_description.setText(jsonObject_option.getString("optionText"));
                    }
                    Log.i("加载数据07 ", jsonObject_option.toString());
                    JSONArray jsonArray = jsonObject_option.getJSONArray("options");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO_07 = gson.fromJson(jsonArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                        list.add(optionsDTO_07);
                    }

                    taskAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recycleViewIndex.setAdapter(adapter);
        map_index_next07.put(exNum, new TaskNextIndexBean.Task07Index(listSliderIndex, adapter));
        return view;
    }

    /**
     * Every running audio icon animation is stopped and reset to its first frame.
     */
    public void stopMyBtnAnimation() {
        for (Map.Entry<Drawable, AnimationDrawable> entry : myAudioType.entrySet()) {
            AnimationDrawable value = entry.getValue();
            Log.i("暂停动画数据size", myAudioType.size() + "");
            Log.i("暂停动画数据", "" + myAudioType.toString());
            if (value != null && value.isRunning()) {
                value.stop();
                value.selectDrawable(0);
            }
        }
    }

    /**
     * The drawable is registered, all animations are stopped, and then this one is started.
     * Starting before the stop would cancel it again.
     */
    public void startMyBtnAudio_AnimationDrawable(ImageView btn) {
        //开始音频动画
        audioAnimation = (AnimationDrawable) btn.getDrawable();
        myAudioType.put(btn.getDrawable(), audioAnimation);
        stopMyBtnAnimation();
        myAudioType.get(btn.getDrawable()).start();
    }

    //进行当前进度处理
    public void next07(String num, int max) {
        int current_position = Integer.parseInt(num);
        TaskNextIndexBean.Task07Index task07Index = map_index_next07.get(exNum);
        List<TaskNextIndexBean> list = task07Index.getList();
        if (current_position < max) {
            //当前进行的做题最大情况
            autoNextBoolean = false;
            // num is the 1-based number just answered, which is also the 0-based index of the next
            // entry. For example, num "1" with max 2 opens entry 1, labelled "2".
            list.set(current_position, new TaskNextIndexBean("" + (current_position + 1), false, true));
            //如果不是隐藏状态添加到已加载状态map，后续直接自动跳转;隐藏状态自动跳转
            map_speech_questions_index.put(exNum, "2");
            // The highlight map is cleared so that only the newly opened entry is marked.
            task07Index.getBaseTask07IndexAdapter().map.clear();
            task07Index.getBaseTask07IndexAdapter().map.put(String.valueOf(current_position + 1), true);
            task07Index.getBaseTask07IndexAdapter().exindex.taskIndexOnClick("2");
        }
        task07Index.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }

}
