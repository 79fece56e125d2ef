package com.tt.education.pad.activity.exercises.cont;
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
import com.tt.education.pad.activity.exercises.ExercisesIndexInterface;
import com.tt.education.pad.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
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
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows the exercise kinds handled by baseTask06 and baseTask07. Per-exercise state
 * is kept in maps keyed by exNum, so each exercise keeps its own pager, index list and selected
 * num.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;
    /**
     * Selected item num per exercise. task06 and task07 set it to the first content item's num on
     * first build, and the task07 audio button reads it back.
     */
    public Map<Integer, String> map_speech_questions_index;
    Boolean task04Boolean;
    Map<Integer, ViewPager> map_task06Viewpage;
    /**
     * Page count per exercise for the pager built under answerRule "1". It only grows through
     * next06, and getCount falls back to 1 when no entry exists.
     */
    Map<Integer, Integer> map_next06ViewPageIndex;
    public Map<Integer, TaskInfoBean> map_Task;
    private Boolean autoNextBoolean;
    private int exNum;
    boolean task07start1;
    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06;
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07;
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;


    /**
     * Builds the view for the current exercise and records which item is selected whenever the
     * pager changes page.
     */
    private View task06() throws JSONException {
        TaskInfoBean taskBean = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        Objects.requireNonNull(questionContent);
        JSONObject contentA = (JSONObject) questionContent.getJSONArray("contentList").get(0);
        String answerRule = questionContent.getString("answerRule");
        if (questionContent.getString("answerRule").equals("1")){

        }
        // Only set when absent, so rebuilding the view keeps the num chosen earlier instead of
        // going back to the first item.
        if(map_speech_questions_index.get(exNum)==null){
            map_speech_questions_index.put(exNum,contentA.getString("num"));
        }
        return baseTask06(taskBean,answerRule, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {

            }
        },new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                Log.i("切换", "切换" + index);
                TaskNextIndexCorrectBean.Task06Index task06Index = map_index_next06.get(exNum);
                // Compares the num with the item count, so with 3 items only num "3" sets
                // task04Boolean.
                if (index.equals(task06Index.getList().size() + "")) {
                    task04Boolean = true;

                    Log.i("最后一题了", "" + index + "---" + task06Index.getList().size());
                }

                Log.i("切换", index + "---" + task06Index.getList().size());
                // Audio is stopped and reset before the new num is stored, so nothing keeps
                // playing for the item being left.
                stopAudioAll();
                restorativeAudioState();
                map_speech_questions_index.put(exNum, index);
            }
        });
    }
    /**
     * Inflates the layout and registers the pager and the index list for exNum. Index items are
     * named "0" to n-1 by position, not by the content's num.
     */
    public View baseTask06(TaskInfoBean taskInfoBean, String answerRule, ExercisesIndexInterface pageListener,ExercisesIndexInterface exercisesIndexInterface1) throws JSONException {
        View view = View.inflate(this, R.layout.task_06, null);
        CustomViewPager viewpager = view.findViewById(R.id.viewpager);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        JSONArray contentList_showImg = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");
        List<TaskNextIndexCorrectBean> indexItems = new ArrayList<>();
        map_task06Viewpage.put(exNum, viewpager);
        List<TaskInfoBean.Task04> listImgUrl = new ArrayList<>();

        for (int i = 0; i < contentList_showImg.length(); i++) {
            Log.i("循环题", i + "---");
            listImgUrl.add(gson.fromJson(contentList_showImg.getString(i), TaskInfoBean.Task04.class));
            // Under answerRule "1" only item 0 is created with its last flag true. Every other
            // rule creates all items with both flags true.
            if (answerRule.equals("1")) {
                if (i == 0) {
                    indexItems.add(new TaskNextIndexCorrectBean(i + "", false, true));
                } else {
                    indexItems.add(new TaskNextIndexCorrectBean(i + "", false, false));

                }
            } else {
                indexItems.add(new TaskNextIndexCorrectBean(i + "", true, true));

            }
        }
        // Shared with viewpage06, which keeps exactly one entry: the selected page position.
        Map<String, Boolean> booleanMap = new HashMap<String, Boolean>();

        // With a single item the index list is hidden.
        if (indexItems.size() == 1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        MyAdapterbaseTask06 profileEditAdapter = new MyAdapterbaseTask06(booleanMap, indexItems, listImgUrl, viewpager, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {

            }
        }, pageListener);
        Tools.recLoad(this, recyclerView, 1);
        recyclerView.setAdapter(profileEditAdapter);
        viewpage06(viewpager, answerRule, listImgUrl, booleanMap, profileEditAdapter,exercisesIndexInterface1);
        // Stored after viewpage06 so next06 can find the list and adapter for this exercise.
        map_index_next06.put(exNum, new TaskNextIndexCorrectBean.Task06Index(indexItems, profileEditAdapter));
        return view;
    }

    /**
     * Opens the next page under answerRule "1". With nummax 3, index "1" sets item 1 and raises
     * the page count to 2. An index of 3 or more keeps the count at index and sets
     * autoNextBoolean.
     */
    public void next06(String indexString, int nummax) {
        int index = Integer.parseInt(indexString);
        TaskNextIndexCorrectBean.Task06Index task06Index = map_index_next06.get(exNum);
        List<TaskNextIndexCorrectBean> list = task06Index.getList();
        if (index < nummax) {
            autoNextBoolean = false;
            list.set(index, new TaskNextIndexCorrectBean(indexString + "", false, true));
            map_next06ViewPageIndex.put(exNum, index + 1);
        } else {
            autoNextBoolean = true;
            map_next06ViewPageIndex.put(exNum, index);
        }
        // The count is written to the map before the pager is told its data changed, because
        // getCount reads it from there.
        task06Index.getMyAdapterbaseTask06().notifyDataSetChanged();
        Log.i("滑动数量", map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    /**
     * Builds one Task06Fragment per image. reviewResult is the answerRule string.
     */
    public void viewpage06(CustomViewPager viewpager,
                           String reviewResult,
                           List<TaskInfoBean.Task04> listImgUrl,
                           Map mapA,
                           MyAdapterbaseTask06 profileEditAdapter,
                           ExercisesIndexInterface exercisesIndexInterface1
    ) {
        Log.i("主题", listImgUrl.toString());
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < listImgUrl.size(); i++) {
            String paymentPath = listImgUrl.get(i).getTitlePhoto();
            Task06Fragment fragment = new Task06Fragment(paymentPath);
            fragmentList.add(fragment);
        }

        //设置ViewPager的适配器
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Under rule "1" only the pages opened so far can be swiped to. Other rules expose
                // every page.
                if (reviewResult.equals("1")) {
                    Log.i("最大滑动 数量", "" + map_next06ViewPageIndex.get(exNum));
                    if (map_next06ViewPageIndex.get(exNum) != null) {
                        return map_next06ViewPageIndex.get(exNum);
                    } else {
                        return 1;
                    }
                } else {
                    return listImgUrl.size();
                }


            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        };
        viewpager.setAdapter(fragmentStatePagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", position + "");
                // Cleared first so only the newly selected position is marked in the index list.
                mapA.clear();
                mapA.put(String.valueOf(position), true);
                profileEditAdapter.notifyDataSetChanged();
                // Passes the page's own num, not its position, to the caller's listener.
                exercisesIndexInterface1.taskIndexOnClick(listImgUrl.get(position).getNum());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Same first-num setup as task06. getTaskBean must not return null here.
     */
    private View task07() throws JSONException {
        JSONObject questionContent = getQuestionContent();
        Objects.requireNonNull(questionContent);
        JSONObject contentA = (JSONObject) questionContent.getJSONArray("contentList").get(0);
        if(map_speech_questions_index.get(exNum)==null){
            map_speech_questions_index.put(exNum,contentA.getString("num"));
        }
        TaskInfoBean taskBean = getTaskBean();
        Objects.requireNonNull(taskBean);
        return baseTask07(taskBean);
    }

    MediaPlayer mediaPlayerTask07;
    boolean seekbarAudioBooleanTask07;


    private Timer countDownTimerTask07;

    /**
     * Starts or resumes task07 audio. A fresh player is built only when the seek bar is at 0 and
     * no timer exists. Otherwise only the 500 ms progress polling is scheduled again on the
     * existing player.
     */
    public void mediaPlayerTask07Start(String audioUrl) {
        try {
            Log.i("播放地址07", audioUrl);
            pauseStarAudio();
            myAudioStop();
            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {
                // Any previous player is stopped and released before a new one is made, so two
                // players never hold the source at once.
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
                // prepare() runs synchronously and blocks until the source is ready.
                mediaPlayerTask07.prepare();
            } else {
                if (countDownTimerTask07 == null) {
                    countDownTimerTask07 = new Timer();
                }
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mediaPlayerTask07 != null) {
                            // TimerTask runs on the timer's own thread, so view updates are posted
                            // to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int currentPosition = mediaPlayerTask07.getCurrentPosition();
                                    String formatDuringExercises = TimeUtils.timeConversion(currentPosition / 1000);
                                    binding.tvTimeStartTask07.setText(formatDuringExercises);
                                    binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                }
                            });
                        }
                    }
                }, 0, 500);
            }

            mediaPlayerTask07.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The duration is in milliseconds and becomes the seek bar max, so progress
                    // values are positions in milliseconds.
                    int duration = mediaPlayerTask07.getDuration();
                    binding.seekbarAudioTask07.setMax(duration);
                    String formatDuringExercises = TimeUtils.formatDuringExercises(duration);
                    binding.tvTimeEndTask07.setText("/" + formatDuringExercises);
                    mp.start();
                    seekbarAudioBooleanTask07 = false;
                    if (mediaPlayerTask07 != null) {
                        if (countDownTimerTask07 == null) {
                            countDownTimerTask07 = new Timer();
                        }
                        countDownTimerTask07.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayerTask07 != null) {
                                            int currentPosition = mediaPlayerTask07.getCurrentPosition();
                                            String formatDuringExercises = TimeUtils.timeConversion(currentPosition / 1000);
                                            binding.tvTimeStartTask07.setText(formatDuringExercises);
                                            binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                        }
                                    }
                                });
                            }
                        }, 0, 500);
                    }
                }
            });
            // Drops the first character of the speed label and parses the rest. A one-character
            // prefix followed by "1.5" gives 1.5.
            setPlaySpeed(mediaPlayerTask07, Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1)));
            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Dragging to the very end does not seek. It cancels polling and resets
                        // the display and button to the start state.
                        if (progress == seekBar.getMax()) {

                            if (countDownTimerTask07 != null) {
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }
                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1 = false;
                        } else if (mediaPlayerTask07 != null) {
                            mediaPlayerTask07.seekTo(progress);
                            // Progress is in milliseconds. 65000 is passed on as 65 seconds.
                            String formatDuringExercises = TimeUtils.timeConversion(progress / 1000);
                            binding.tvTimeStartTask07.setText(formatDuringExercises);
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

        // On completion the bar goes back to 0 and the timer to null, so the next start takes the
        // fresh-player branch.
        mediaPlayerTask07.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (countDownTimerTask07 != null) {
                    countDownTimerTask07.cancel();
                    countDownTimerTask07 = null;
                }
                binding.tvTimeStartTask07.setText("00:00");
                binding.seekbarAudioTask07.setProgress(0);
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                task07start1 = false;
            }
        });
    }

    /**
     * Pauses and keeps the player and the bar position, so the next start takes the resume branch.
     */
    public void myAudioPuase07() {
        try {
            if (countDownTimerTask07 != null) {
                // A cancelled Timer cannot be scheduled again, so it is set to null and a new one
                // is created on the next start.
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null)
                mediaPlayerTask07.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike pause, this releases the player and resets the bar to 0, so the next start builds and
     * prepares a new player.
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

    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        View view = View.inflate(this, R.layout.task_07, null);
        TextView tv_07_description = view.findViewById(R.id.tv_07_description);
        JSONObject contentObject = new JSONObject(taskInfoBean.getQuestionContent());
        String layout = contentObject.getString("layout");
        RecyclerView recyclerView_index_item = view.findViewById(R.id.recycleView);
        // Layout "1" uses a grid. Any other value uses recLoad.
        if (layout.equals("1")) {
            Tools.recLoadGrid(this, recyclerView_index_item, 2);
        } else {
            Tools.recLoad(this, recyclerView_index_item, 2);
        }

        RecyclerView recyclerView_index = view.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, recyclerView_index, 1);
        List<TaskNextIndexCorrectBean> indexItems = new ArrayList<>();
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> optionItems = new ArrayList<>();
        JSONArray contentList = contentObject.getJSONArray("contentList");
        for (int i = 0; i < contentList.length(); i++) {
            JSONObject o = contentList.getJSONObject(i);
            if (i == 0) {
                String optionText = o.getString("optionText");
                // An empty optionText hides the description.
                if ("".equals(optionText)) {
                    tv_07_description.setVisibility(View.GONE);
                } else {
                    tv_07_description.setVisibility(View.VISIBLE);
                    tv_07_description.setText(o.getString("optionText"));
                }

                indexItems.add(new TaskNextIndexCorrectBean(o.getString("num"), false, true));
                JSONArray options = o.getJSONArray("options");
                for (int a = 0; a < options.length(); a++) {
                    TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task01Bean = gson.fromJson(options.getString(a), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                    optionItems.add(task01Bean);
                }

            } else {
                indexItems.add(new TaskNextIndexCorrectBean(o.getString("num"), false, false));
            }
        }

        // Replaced with an empty map every time the view is built, so entries from an earlier
        // build of this exercise are dropped.
        baseTask07AdapterMap.put(exNum,new HashMap<>());
        binding.btnStartAudioTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other audio is stopped first, so only the task07 player sounds.
                stopMyBtnAnimation();
                myAudioStop();
                if (task07start1) {
                    myAudioPuase07();
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                    task07start1 = false;
                } else {
                    String index = map_speech_questions_index.get(exNum);
                    try {
                        // Assumes nums are 1-based positions in contentList: num "2" reads
                        // contentList[1].
                        JSONObject jsonObjectAudio = contentList.getJSONObject(Integer.parseInt(index) - 1);
                        String optionSound = jsonObjectAudio.getString("optionSound");
                        mediaPlayerTask07Start(optionSound);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                    task07start1 = true;
                }
            }
        });

        if (indexItems.size() == 1) {
            recyclerView_index.setVisibility(View.GONE);
        } else {
            recyclerView_index.setVisibility(View.VISIBLE);
        }
        // optionItems is passed by reference and refilled in place by the index listener, followed
        // by notifyDataSetChanged.
        baseTask07Adapter baseTask07Adapter = new baseTask07Adapter(optionItems, taskInfoBean.getId(), contentList.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String path, ImageView imgAudio) {
                stopMyBtnAnimation();
                myAudioStop();
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imgAudio);
                myAudioStart(path);
            }

            @Override
            public void indexOnClick(String version) {

            }

            @Override
            public void audioOnClick(String audioUrl) {
                restorativeAudioState();
                myAudioStart(audioUrl);
            }
        });

        recyclerView_index_item.setAdapter(baseTask07Adapter);

        baseTask07IndexAdapter baseTask07IndexAdapter = new baseTask07IndexAdapter(indexItems,new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String num) {
                try {
                    // The current item's audio is stopped and released before switching, so the
                    // next start prepares the new item's optionSound.
                    myAudioStop07();
                    stopMyBtnAnimation();
                    optionItems.clear();


                    // Same 1-based mapping as the audio button. Any exception here is only logged
                    // and leaves the list as it was at that point.
                    JSONObject o = contentList.getJSONObject(Integer.parseInt(num) - 1);
                    String optionText = o.getString("optionText");
                    if ("".equals(optionText)) {
                        tv_07_description.setVisibility(View.GONE);
                    } else {
                        tv_07_description.setVisibility(View.VISIBLE);
                        tv_07_description.setText(o.getString("optionText"));
                    }
                    Log.i("加载数据07 ", o.toString());
                    JSONArray options = o.getJSONArray("options");
                    for (int a = 0; a < options.length(); a++) {
                        TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task01Bean = gson.fromJson(options.getString(a), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                        optionItems.add(task01Bean);
                    }
                    baseTask07Adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView_index.setAdapter(baseTask07IndexAdapter);

        // Stored so other code can reach this exercise's index list and adapter by exNum.
        map_index_next07.put(exNum, new TaskNextIndexCorrectBean.Task07Index(indexItems, baseTask07IndexAdapter));

        return view;
    }

}
