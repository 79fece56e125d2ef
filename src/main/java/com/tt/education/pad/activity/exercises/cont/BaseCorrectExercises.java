/*
 * Builds the answering view for each exercise type and collects the learner's input. Each baseTask
 * method parses the question with Gson or org.json, inflates a layout, fills the title and
 * picture, and attaches RecyclerView adapters. The adapters are inner classes, so their tap and
 * drag handlers write answers straight into the activity's maps under the task id. Drag sources
 * tag their ClipData with a label, and each drop target acts only on the label it checks, so chips
 * and slots pair up through that label alone. Sound goes through overridable hooks, and short
 * effects go through playSound.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.setting.EngineSetting;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.*;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each question type's JSON into a view with its adapters, and keeps the answers in the
 * public maps below, keyed by task id.
 */
public class BaseCorrectExercises extends BaseActivity {
    /**
     * Single answers keyed by task id. Task 17 writes the matched option name here and removes it
     * after a later wrong drop.
     */
    public Map<String, String> answerMap = new HashMap<>();
    public Map<String, String> answerAudioMap = new HashMap<>();
    /**
     * List answers keyed by task id, written by the task 03, 08, 11 and 14 adapters. Each write
     * puts the same List object into answerListMap03_11_10_08_14 too.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();
    /**
     * Both maps receive the same List instance on every write, so changing that list through
     * either map changes the other. Removal is not shared: the task 11 slot tap calls remove on
     * each map separately, and any new writer has to do the same to keep the two maps in step.
     */
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();
    public Map<Integer, TaskScoreBean> scoreMap = new HashMap<>();
    private EngineSetting setting;
    /**
     * Both values are pixels and default to 0 before onCreate. bitmapWidth also serves as the wrap
     * width and the font-size budget in textAsBitmap, so this one number governs the bitmap's
     * size, the line wrapping and the stroke width.
     */
    public int bitmapWidth;
    public int bitmapHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // widthPixels reflects the display orientation at the moment onCreate runs. Nothing here
        // reads it again, so the bitmap width follows whatever orientation the screen had when it
        // was created.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // bitmapWidth is the full display width in pixels, and bitmapHeight is 260dp, which is
        // 520px at density 2.0. textAsBitmap sizes its bitmap from both, so it must not run before
        // onCreate.
        bitmapWidth = dm.widthPixels;
        // bitmapHeight does not depend on orientation, so a landscape screen gets a wider bitmap
        // of the same height; at density 1.5 the height is 390px.
        bitmapHeight = dip2px(this, 260);
        setting = EngineSetting.getInstance(this);
        // The three callbacks only write to the log. A failed init does not stop the screen from
        // being built, and this class makes no retry; the next attempt happens only when onCreate
        // runs again while no engine type is set.
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {
                Log.i("初始化声通引擎", "开始初始化");
            }

            @Override
            public void onInitEngineSuccess() {
                Log.i("初始化声通引擎", "成功");
            }

            @Override
            public void onInitEngineFailed(String s) {
                Log.i("初始化声通引擎", "失败" + s);
            }
        });
        // The cloud engine is started only when the shared SkEgnManager has no engine type yet, so
        // reopening the screen reuses it. The listener is set on the setting first, so the result
        // of this init is logged.
        if (SkEgnManager.getInstance(this).getCurrentEngineType() == null) {
            // 初始化云端引擎
            SkEgnManager.getInstance(this).initCloudEngine("YOUR_APP_KEY", "YOUR_SECRET_KEY", "userId", setting);
        }
    }

    /**
     * One Gson instance serves every parse and serialise in this class, including the JSON
     * payloads that drag sources put on ClipData and drop targets read back, so both ends map
     * fields by the same names.
     */
    public Gson gson = new Gson();

    /*
     * The sound controls of the answering screen that shows these questions (ExercisesActivity or
     * ExercisesCorrectActivity, which override them); the adapters below call them on their own screen.
     */
    public void restorativeAudioState() {
    }

    public void startMyBtnAudio_AnimationDrawable(ImageView btn) {
    }

    public void myAudioStart(String url) {
    }

    /**
     * baseTask1Adapter calls speechStop and then stopMyBtnAnimation before every option sound, so
     * an override has to cope with being called when nothing is playing or animating.
     */
    public void speechStop() {
    }

    public void stopMyBtnAnimation() {
    }

    /**
     * 设置播放速度<p/>
     * 支持API 23的设备使用
     */
    public boolean setPlaySpeed(MediaPlayer mediaPlayer, float speed) {
        // PlaybackParams exists from API 23. On older devices the speed stays unchanged, and false
        // tells the caller so.
        if (Build.VERSION.SDK_INT >= 23) {
            // Only the speed is changed; the other parameters read from the player are written
            // back as they were. With speed 1.5 the player then runs at one and a half times the
            // normal rate.
            PlaybackParams pp = mediaPlayer.getPlaybackParams();
            pp.setSpeed(speed);
            mediaPlayer.setPlaybackParams(pp);
            return true;
        }
        return false;
    }


    //    播放本地音效
    SoundPool soundPool = null;

    /**
     * Plays one short effect from a raw resource. Each call builds a new pool and loads the sample
     * again.
     */
    public void playSound(int soundID) {
        try {
            // The previous pool is released first, so only one effect is ever loaded and a new
            // call ends the earlier one.
            if (soundPool != null) {
                // The field is nulled right after release, so if building the new pool throws, the
                // field does not point at a released pool.
                soundPool.release();
                soundPool = null;
            }
            // On API 21 and above the pool uses the music stream; the older constructor uses the
            // system stream. The effect therefore follows a different volume control on older
            // devices. Either way only one stream plays at a time.
            if (Build.VERSION.SDK_INT >= 21) {   //SDK版本21
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                //第一个参数：int maxStreams：SoundPool对象的最大并发流数
                //第二个参数：int streamType：AudioManager中描述的音频流类型
                //第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            //第一个参数Context
            //第二个参数为raw资源id
            //第三个参数int类型，表示的优先级
            soundPool.load(this, soundID, 1);
            // Playback starts from the completion callback, not from load, so the effect begins
            // once decoding has finished. Each call builds a fresh pool holding a single sample,
            // so the callback fires at most once per call.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    //第一个参数soundID
                    //第二个参数leftVolume为左侧音量值（范围= 0.0到1.0）
                    //第三个参数rightVolume为右侧的音量值（范围= 0.0到1.0）
                    //第四个参数priority 为流的优先级，值越大优先级高，影响当同时播放数量超出了最大支持数时SoundPool对该流的处理
                    //第五个参数loop 为音频重复播放次数，0为值播放一次，-1为无限循环，其他值为播放loop+1次
                    //第六个参数 rate为播放的速率，范围0.5-2.0(0.5为一半速率，1.0为正常速率，2.0为两倍速率)
                    soundPool.play(1, 1, 1, 0, 0, 1);
                }
            });

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; any other exception reaches the
            // caller.
            e.printStackTrace();
        }

    }

    /*
     * 上下滑动控件
     */
    public void coverInit(View view) {
        // Gesture state sits in one-element arrays because the anonymous listener can only capture
        // effectively final locals, yet it must update values between events.
        boolean[] bIsDown = {true};
        // The view must contain R.id.body. The listener below gives that view
        // RelativeLayout.LayoutParams, so its parent has to be a RelativeLayout for the top margin
        // to take effect.
        RelativeLayout body = view.findViewById(R.id.body);
        int[] lastX = new int[1];
        int[] lastY = new int[1];

        // rectTop is the panel's top within its parent at the first press, and every new top
        // margin is rectTop plus dy.
        int[] rectTop = new int[1];
        float[] downY = new float[1];
        float[] currentY = new float[1];

        body.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // Only DOWN and MOVE are handled. UP and CANCEL fall through with no change, so
                // the panel stays where the last MOVE left it and nothing snaps back.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 只记录第一次按下的位置
                        if (bIsDown[0]) {
                            // The anchor is taken on the first press only: the raw touch point and
                            // the panel's top at that moment. Every later drag is measured from
                            // it, so the margin is always computed from the original top.
                            lastX[0] = x;
                            lastY[0] = y;

                            // downY comes from getY, which is relative to the panel, while the
                            // distance uses raw screen coordinates. The direction is therefore
                            // decided by where the finger sits inside the panel, and the distance
                            // by how far the finger has travelled on screen.
                            downY[0] = event.getY();
                            rectTop[0] = body.getTop();

                            bIsDown[0] = false;
                        }
                        Log.i("手势", body.getHeight() + "");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are screen-based, so dy does not change when the panel
                        // moves under a still finger; getY would change.
                        int dx = x - lastX[0];
                        int dy = y - lastY[0];

                        currentY[0] = event.getY();

                        if (currentY[0] > downY[0]) {  // 向下滑动
                            Log.d("滑动", "下滑" + (rectTop[0] + dy) + "必须大于" + rectTop[0]);
                            // Together with the inner test, this branch moves the panel only while
                            // dy is negative, that is, while the finger is above its first raw
                            // press point. The branch itself was chosen because getY reads lower
                            // inside the panel than it did at the press.
                            if (dy < rectTop[0]) {
                                if (rectTop[0] + dy < rectTop[0]) {
                                    // Each move replaces the body's layout params with a new
                                    // WRAP_CONTENT set that carries only the top margin. Any other
                                    // rules from the layout XML stop applying once the panel has
                                    // moved.
                                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lParams.setMargins(0, rectTop[0] + dy, 0, 0);
                                    body.setLayoutParams(lParams);
                                }
                            }

                        } else { // 向上滑动
                            Log.d("滑动", "上滑" + (rectTop[0] + dy));
                            // With the inner test, this keeps the new top margin strictly above
                            // zero, so the panel can never reach or pass the top of its parent. A
                            // result of exactly 0 is rejected, and the previous margin stays.
                            if (dy < rectTop[0]) {
                                if (rectTop[0] + dy > 0) { // 不能滑出边界
                                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // Example: the panel's top was 400 at the first press and the
                                    // finger is now 150px higher on screen, so dy is −150. −150 is
                                    // below 400 and 400 − 150 = 250 is above zero, so the top
                                    // margin becomes 250.
                                    lParams.setMargins(0, rectTop[0] + dy, 0, 0);
                                    body.setLayoutParams(lParams);
                                }
                            }
                        }
                        break;
                }
                // Returning true for ACTION_DOWN is what makes the MOVE events of the gesture
                // arrive here.
                return true;
            }
        });
    }

    //  开始的判断对错的选择题
    public View baseTask1(String style, JSONObject obj, ExercisesStartAudioInterface start) throws JSONException {
        // main and titlePhoto must be non-null, or equals throws NullPointerException. An empty
        // main hides the title, and an empty photo hides the image.
        TaskInfoBean.Task01Bean gton = gson.fromJson(String.valueOf(obj), TaskInfoBean.Task01Bean.class);
        // The task_01 layout must provide tvTitle, img, recycleView and the body view that
        // coverInit looks up, or the later calls on them throw NullPointerException.
        View view = View.inflate(this, R.layout.task_01, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // getOptionDetail() must also be non-null, because getMain here and getOptions below are
        // both called on it.
        if (!gton.getOptionDetail().getMain().equals("")) {
            tvTitle.setText(gton.getOptionDetail().getMain());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        String photo01 = gton.getTitlePhoto();
        if (!photo01.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, photo01, img);
        } else {
            img.setVisibility(View.GONE);
        }


        // Makes the question panel draggable up and down; the arrange variants leave it out.
        coverInit(view);

        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        // The answer is not stored here. The adapter reports the chosen option name through
        // start.indexOnClick and option sounds through start.audioOnClick, and the caller decides
        // what to keep. baseTask05 and the arrange variants route answers the same way.
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(gton.getOptionDetail().getOptions(), style,start);
        // Style "1" gives a two-column grid and "2" a list. Any other style leaves recycleView
        // without an adapter, so no options appear.
        if (style.equals("1")) {
            Tools.recLoadGrid(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        } else if (style.equals("2")) {
            Tools.recLoad(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        }
        baseTask1Adapter.notifyDataSetChanged();
        return view;
    }


    //  开始的判断对错的选择题 1.底部布局为网格  2.底部布局为水平
    public View baseTask1arrange1(String style, JSONObject obj, ExercisesStartAudioInterface start) throws JSONException {
        // Same as baseTask1 on the task_01arrange layout, without the draggable panel.
        TaskInfoBean.Task01Bean gton = gson.fromJson(String.valueOf(obj), TaskInfoBean.Task01Bean.class);
        View view = View.inflate(this, R.layout.task_01arrange, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        if (!gton.getOptionDetail().getMain().equals("")) {
            tvTitle.setText(gton.getOptionDetail().getMain());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        String photo01 = gton.getTitlePhoto();
        if (!photo01.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, photo01, img);
        } else {
            img.setVisibility(View.GONE);
        }

        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(gton.getOptionDetail().getOptions(), style, start);
        // style picks both the layout manager here and the item layout inside baseTask1Adapter:
        // "1" gives item_task01 cells in a grid, and "2" gives item_task01vertical rows in a list,
        // so the two choices always agree.
        if (style.equals("1")) {
            Tools.recLoadGrid(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        } else if (style.equals("2")) {
            Tools.recLoad(this, recycleView, 2);
            recycleView.setAdapter(baseTask1Adapter);
        }
        baseTask1Adapter.notifyDataSetChanged();
        return view;
    }


    //  开始的判断对错的选择题
    public View baseTask05(TaskInfoBean task, ExercisesStartAudioInterface start) throws JSONException {
        // This is read with org.json, so a missing titlePhoto, optionDetail, main or options
        // throws JSONException before any view is returned.
        JSONObject questionContent = new JSONObject(task.getQuestionContent());
        // This path parses the question string from TaskInfoBean itself, while baseTask1 is handed
        // a JSONObject that is already parsed.
        String titlePhoto = questionContent.getString("titlePhoto");
        JSONObject optionDetail = questionContent.getJSONObject("optionDetail");
        String main = optionDetail.getString("main");
        View view = View.inflate(this, R.layout.task_05, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        tvTitle.setText(main);

        // The literal-first comparison means this test never throws, and titlePhoto is already
        // non-null because getString throws for a missing key before reaching here.
        if ("".equals(titlePhoto)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        }

        coverInit(view);

        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list = new ArrayList<>();
        JSONArray optionsArray = optionDetail.getJSONArray("options");
        // Each option is turned back into a JSON string and parsed by Gson into the same
        // OptionsDTO type that baseTask1 uses, so one adapter class serves both the Gson path and
        // the org.json path.
        for (int j = 0; j < optionsArray.length(); j++) {
            list.add(gson.fromJson(optionsArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
        }
        // Always uses the grid item layout, whatever the data contains.
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(list, "1", start);  // 底部布局为网格
        Tools.recLoadGrid(this, recycleView, 2);
        recycleView.setAdapter(baseTask1Adapter);
        baseTask1Adapter.notifyDataSetChanged();
        return view;
    }



    //  开始的判断对错的选择题    网格
    public View baseTask05arrange(TaskInfoBean task, ExercisesStartAudioInterface start) throws JSONException {
        // Same as baseTask05 on the task_05arrange layout, without the draggable panel.
        JSONObject questionContent = new JSONObject(task.getQuestionContent());
        String titlePhoto = questionContent.getString("titlePhoto");
        JSONObject optionDetail = questionContent.getJSONObject("optionDetail");
        String main = optionDetail.getString("main");
        View view = View.inflate(this, R.layout.task_05arrange, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        tvTitle.setText(main);

        if ("".equals(titlePhoto)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        }

        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list = new ArrayList<>();
        JSONArray optionsArray = optionDetail.getJSONArray("options");
        for (int j = 0; j < optionsArray.length(); j++) {
            list.add(gson.fromJson(optionsArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
        }
        baseTask1Adapter baseTask1Adapter = new baseTask1Adapter(list, "1", start);
        Tools.recLoadGrid(this, recycleView, 2);
        recycleView.setAdapter(baseTask1Adapter);
        baseTask1Adapter.notifyDataSetChanged();
        return view;
    }


    /**
     * 视听说类型7
     */
    public View baseTask07(TaskInfoBean taskBean) throws JSONException {
        View view = View.inflate(this, R.layout.task_07, null);
        ImageButton btnStartAudio = view.findViewById(R.id.btnStartAudio);
        SeekBar seekbarAudio = view.findViewById(R.id.seekbarAudio);
        TextView tvTimeStart = view.findViewById(R.id.tvTimeStart);
        TextView tvTimeEnd = view.findViewById(R.id.tvTimeEnd);
        TextView tvTimeDouble = view.findViewById(R.id.tvTimeDouble);

        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        RecyclerView recycleViewIndex = view.findViewById(R.id.recycleViewIndex);

        Tools.recLoad(this, recycleView, 2);
        Tools.recLoad(this, recycleViewIndex, 1);
        return view;
    }


    // 听音看图选择
    public View baseTask08(JSONObject questionContent, String taskid, ExercisesStartAudioInterface exercisesStartAudinterface) throws JSONException {
        View view = View.inflate(this, R.layout.task_08, null);
        RecyclerView recycleView = view.findViewById(R.id.recyclerView);
        RecyclerView recycleViewIndex = view.findViewById(R.id.indexRecyclerView);
        ImageView img = view.findViewById(R.id.img);

        // list and listIndex are filled together below. After construction, the slot adapter and
        // the index row talk only through the drag label, and BaseTask08Adapter writes the answer
        // under taskid.
        List<TaskInfoBean.Task08> list = new ArrayList<>();
        List<String> listIndex = new ArrayList<>();
        int number = 1;

        String titlePhoto = questionContent.getString("titlePhoto");
        if (titlePhoto == null || "".equals(titlePhoto)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        }

        JSONArray optionsArray = questionContent.getJSONArray("contentList");
        for (int j = 0; j < optionsArray.length(); j++) {
            Log.i("task8数据", gson.fromJson(optionsArray.getString(j), TaskInfoBean.Task08.class).toString());
            // Index labels run from 1 upward, one per content item, in the same order as list.
            listIndex.add(String.valueOf(number));
            number++;
            list.add(gson.fromJson(optionsArray.getString(j), TaskInfoBean.Task08.class));
        }

        String layout = questionContent.getString("layout");
        // A layout other than "1" or "2" leaves recycleView without an adapter, so no items show,
        // though the index row is still built.
        if (layout.equals("1")) {  //横向
            int layoutNum = questionContent.getInt("layoutNum");
            BaseTask08Adapter task08Adapter = new BaseTask08Adapter(list, layout, taskid, exercisesStartAudinterface);
            // The grid has layoutNum + 1 columns; layoutNum 2 gives a three-column grid. layoutNum
            // is read only for layout "1" and must exist there, or getInt throws JSONException.
            Tools.recLoadGrid(this, recycleView, layoutNum + 1);
            recycleView.setAdapter(task08Adapter);
        } else if (layout.equals("2")) {
            // Layout "2" gets the vertical item layout, because BaseTask08Adapter inflates
            // item_task08 only for "1" and its vertical layout for any other value.
            BaseTask08Adapter task08Adapter = new BaseTask08Adapter(list, layout, taskid, exercisesStartAudinterface);
            Tools.recLoad(this, recycleView, 2);
            recycleView.setAdapter(task08Adapter);
        }
        // listIndex and list grow in the same loop, so the index adapter can read both at the same
        // position.
        BaseTask08IndexAdapter baseTask08IndexAdapter = new BaseTask08IndexAdapter(listIndex, list);
        Tools.recLineBreakLoad(recycleViewIndex);

        recycleViewIndex.setAdapter(baseTask08IndexAdapter);

        return view;
    }

    //1.听音分辨正误（纵向)
    public View baseTask09Ver(TaskInfoBean task, ExercisesMapInterface mapInt) throws JSONException {
        View view = View.inflate(this, R.layout.task_09ver, null);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        // Each content item becomes one yes/no row. Answers come back through mapInt as a map from
        // position string to true or false.
        JSONObject obj = new JSONObject(task.getQuestionContent());
        List<TaskInfoBean.Task09> list = new ArrayList<>();
        JSONArray contentList = obj.getJSONArray("contentList");
        for (int i = 0; i < contentList.length(); i++) {
            list.add(gson.fromJson(contentList.getString(i), TaskInfoBean.Task09.class));
        }
        // The adapter starts with an empty map, so every row is unanswered and mapInt hears
        // nothing until the first tap. After that, mapInt receives the same map object on each
        // tap.
        baseTask09Adapter baseTask09Adapter = new baseTask09Adapter(list, mapInt);
        Tools.recLoad(this, recyclerview, 2);
        recyclerview.setAdapter(baseTask09Adapter);
        return view;
    }



    //  听音辩词型  03
    public View baseTask03(TaskInfoBean task) throws JSONException {
        // Gson maps the whole question string in one step, so getContent() must be non-null for
        // the loops below. A null titlePhoto fails the "".equals test and takes the image branch.
        TaskInfoBean.Task03 bean = gson.fromJson(task.getQuestionContent(), TaskInfoBean.Task03.class);
        View view = View.inflate(this, R.layout.task_03arrange, null);
        ImageView img = view.findViewById(R.id.img);
        if ("".equals(bean.getTitlePhoto())) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, bean.getTitlePhoto(), img);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView = view.findViewById(R.id.indexRecyclerView);
        List<String> list = new ArrayList<>();
        int num = 0;
        // There is one drop slot per answer entry, labelled from 1; three answers give "1", "2",
        // "3". The labels are the keys of baseTask03Adapter's maps, so they must stay unique.
        for (int i = 0; i < bean.getContent().getAnswer().size(); i++) {
            num++;
            list.add("" + num);  //index的排序从1开始
        }
        // Slots and chips are built here and not referenced again. They connect only through the
        // drag label, and only the slot adapter writes the answer for task.getId().
        baseTask03Adapter baseTask03Adapter = new baseTask03Adapter(list, task.getId());
        Tools.recLoadGrid(this, recyclerView, 2);
        recyclerView.setAdapter(baseTask03Adapter);

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> listIndex = new ArrayList<>();
        // The chips are copied into a new list, so the chip adapter does not share bean's list. No
        // code removes a chip after a drop, so the row keeps showing every option from answerDis.
        listIndex.addAll(bean.getContent().getAnswerDis());

        baseTask03IndexAdapter baseTask03IndexAdapter = new baseTask03IndexAdapter(listIndex);
        Tools.recLineBreakLoad(indexRecyclerView);
        indexRecyclerView.setAdapter(baseTask03IndexAdapter);


        return view;
    }


    // 11 小练习
    public View baseTask11(TaskInfoBean task) throws JSONException {
        View view = View.inflate(this, R.layout.task_11, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView = view.findViewById(R.id.indexRecyclerView);
        Tools.recLineBreakLoad(recyclerView);
        Tools.recLineBreakLoad(indexRecyclerView);
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> listTask11 = new ArrayList<>();

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> answerList = new ArrayList<>();

        JSONObject object = new JSONObject(task.getQuestionContent());
        JSONObject content = object.getJSONObject("content");
        JSONArray answer = content.getJSONArray("answer");
        // Both arrays must exist under content, or JSONException is thrown before any adapter is
        // created.
        JSONArray answerDis = content.getJSONArray("answerDis");

        // answer fixes the number of drop slots, one per entry. answerDis supplies the draggable
        // chips. The two arrays may differ in length.
        for (int i = 0; i < answer.length(); i++) {
            // Slots and chips are both read as AnswerDisDTO, so they share one type and are
            // matched by the same sort field.
            answerList.add(gson.fromJson(answer.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }

        for (int i = 0; i < answerDis.length(); i++) {
            listTask11.add(gson.fromJson(answerDis.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }

        // listTask11 is shared by the option adapter and the two callbacks below. The slot adapter
        // never touches it directly, so every change to the visible options passes through those
        // callbacks, followed by notifyDataSetChanged.
        MyAdapterbaseTask11 baseTask11Adapter = new MyAdapterbaseTask11(listTask11);
        recyclerView.setAdapter(baseTask11Adapter);

        // The first callback becomes the slot adapter's exercisesObjInterface and is called on a
        // drop to take the chip out. The second becomes saveData and is called to put one back.
        // Swapping them would add chips on a drop and remove them on a clear.
        MyAdapterbaseTaskIndex11 baseTaskIndexAdapter = new MyAdapterbaseTaskIndex11(answerList, task.getId(), new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String el1) {    ///删除数据
                // The chip to take out is found by sort, and only the first match is removed.
                // Every chip needs a non-null sort, or equals throws NullPointerException.
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO index = gson.fromJson(el1, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                for (int i = 0; i < listTask11.size(); i++) {
                    if (listTask11.get(i).getSort().equals(index.getSort())) {
                        listTask11.remove(i);
                        break;
                    }
                }
                baseTask11Adapter.notifyDataSetChanged();
            }
        }, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String el) {     //添加数据
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO index = gson.fromJson(el, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                // Gson parses the string "null" to null. This check is what lets a tap on an empty
                // slot do nothing.
                if (index != null) {
                    // A returned chip is appended, so it reappears at the end of the option row
                    // rather than at its first position.
                    listTask11.add(index);
                    baseTask11Adapter.notifyDataSetChanged();
                }
            }
        });

        indexRecyclerView.setAdapter(baseTaskIndexAdapter);
        return view;
    }


    //14 小练习
    public View baseTask14(JSONObject questionContent, String taskid) throws JSONException {
        // Each entry of answerDisStr becomes a selectable word. A missing array throws
        // JSONException.
        List<String> list = new ArrayList<>();
        JSONArray answerDisStr = questionContent.getJSONArray("answerDisStr");
        for (int i = 0; i < answerDisStr.length(); i++) {
            list.add(answerDisStr.getString(i));
        }
        // No answer exists for taskid until a word is tapped. MyAdapterbaseTask13 then writes the
        // selection into both answer maps on every tap.
        View view = View.inflate(this, R.layout.task_14, null);
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        Tools.recLoadGrid(this, recycleView, 2);
        MyAdapterbaseTask13 baseTask03Adapter = new MyAdapterbaseTask13(list, taskid);
        recycleView.setAdapter(baseTask03Adapter);
        return view;
    }


    //小练习 16

    public View baseTask16(JSONObject questionContent) throws JSONException {
        // The view is for display only: no adapter or listener is attached, and nothing is written
        // to the answer maps.
        View view = View.inflate(this, R.layout.task_16, null);
        String titlePhoto = questionContent.getString("titlePhoto");
        String stem = questionContent.getString("stem");
        ImageView img = view.findViewById(R.id.img);
        TextView tvName = view.findViewById(R.id.tvName);
        // An empty titlePhoto or stem hides its view; a missing key throws JSONException.
        if (titlePhoto.equals("")) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        }
        if (stem.equals("")) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(stem);
        }
        return view;
    }


    //小练习 17  拖动选项到图片上
    public View baseTask17(TaskInfoBean task) throws JSONException {
        JSONObject questionContent = new JSONObject(task.getQuestionContent());
        View view = View.inflate(this, R.layout.task_17, null);
        TextView tvName = view.findViewById(R.id.tvName);
        LinearLayout linBody = view.findViewById(R.id.linbody);
        JSONObject optionDetail = questionContent.getJSONObject("optionDetail");
        // main is shown as it is, so an empty string leaves a blank title instead of hiding it as
        // baseTask1 does.
        tvName.setText(optionDetail.getString("main"));
        JSONArray options = optionDetail.getJSONArray("options");
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        ImageView img = view.findViewById(R.id.img);
        // The picture loaded here is the only drop target of this task. A missing dragPhoto key
        // throws JSONException before the options are read.
        Tools.loadImgYuanjiao(this, questionContent.getString("dragPhoto"), img);
        Tools.recLoadGrid(this, recycleView, 2);
        // The drag listener below closes over list, options and option, so drops work on the same
        // list object as baseTask17Adapter for as long as the view exists.
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list = new ArrayList<>();
        for (int i = 0; i < options.length(); i++) {
            list.add(gson.fromJson(options.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
        }
        MyAdapterbaseTask17 baseTask17Adapter = new MyAdapterbaseTask17(list, task.getId(), new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String url, ImageView imageView) {
                // Any earlier audio state is restored first, then the tapped button's animation
                // starts, and only then does the url play.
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
        });
        recycleView.setAdapter(baseTask17Adapter);
        // The expected answer is the option name under answerContent.answer.option. A drop counts
        // as correct only when the dragged name equals it exactly (String.equals, case-sensitive).
        // A missing key throws JSONException before any view is returned.
        String option = new JSONObject(task.getAnswerContent()).getJSONObject("answer").getString("option");

        img.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // ENTERED turns linBody blue and EXITED turns it grey. A drop restores grey
                    // only in the wrong-answer path, so after a correct drop the blue frame
                    // remains until the next EXITED.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        System.out.println("进入区域");
                        linBody.setBackgroundResource(R.drawable.exercises_blue);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("离开目标", event.getResult() + "");
                        linBody.setBackgroundResource(R.drawable.line_oval_grey3);
                        break;
                    case DragEvent.ACTION_DROP: //释放拖动后做的事
                        ClipData clipData = event.getClipData();
                        // Drags started by other adapters also reach this listener. Only drags
                        // labelled by MyAdapterbaseTask17 are judged; everything else is ignored.
                        // The payload is the option name.
                        if (clipData != null && clipData.getDescription().getLabel().toString().equals("mybaseTask17")) {
                            // Only the first item is read. An option that an earlier correct drop
                            // has blanked sends an empty name, and that name is judged like any
                            // other.
                            String name = clipData.getItemAt(0).getText().toString();
                            Log.i("判断是否正确17题", name);
                            if (name.equals(option)) {   // 答对，清空被拖动的选项
                                playSound(R.raw.audiogood);
                                // A correct drop stores just the name and overwrites any earlier
                                // answer for the task.
                                answerMap.put(task.getId(), name);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getName().equals(name)) {
                                        // On a correct drop the matched option is blanked in place
                                        // rather than removed. MyAdapterbaseTask17 makes a cell
                                        // whose name, photo, sound and text are all empty
                                        // INVISIBLE, so it keeps its grid slot and the other
                                        // options do not move. Only the first option with that
                                        // name is blanked.
                                        list.get(i).setName("");
                                        list.get(i).setPhoto("");
                                        list.get(i).setSound("");
                                        list.get(i).setText("");
                                        baseTask17Adapter.notifyDataSetChanged();
                                        return true;
                                    }
                                }
                                // Reached when no entry in list carries that name. The answer has
                                // been stored, but nothing is blanked and the grid stays as it
                                // was.
                                return true;
                            }
                            // 答错，移除之前的答案并还原选项
                            linBody.setBackgroundResource(R.drawable.line_oval_grey3);
                            playSound(R.raw.audiooops);
                            // A wrong drop only undoes state when a correct answer was stored
                            // before. With no stored answer the options are still intact, so
                            // nothing is rebuilt.
                            if (answerMap.get(task.getId()) != null) {
                                answerMap.remove(task.getId());
                                try {
                                    // The list is cleared and refilled in place because
                                    // baseTask17Adapter holds this same List object; assigning a
                                    // new list here would leave the adapter on the old one.
                                    // Rebuilding from the options JSON restores every field that
                                    // the earlier correct drop cleared.
                                    list.clear();
                                    for (int i = 0; i < options.length(); i++) {
                                        list.add(gson.fromJson(options.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                                    }
                                    baseTask17Adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // onDrag cannot throw a checked exception, so a parse failure
                                    // has to leave as an unchecked RuntimeException. The same
                                    // options array was already parsed once when the view was
                                    // built.
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                        break;
                }
                // Returning true for ACTION_DRAG_STARTED is what makes the platform keep sending
                // ENTERED, EXITED and DROP for this drag to the image. For DROP it also reports
                // the drop as handled, whichever branch ran.
                return true;
            }
        });
        return view;
    }


    /**
     * Index dots that also switch the ViewPager page. The selection map comes from the caller and
     * is shared with it.
     */
    public class MyAdapterbaseTask06 extends RecyclerView.Adapter<MyAdapterbaseTask06.ViewHolder> {
        /**
         * The map is raw and shared with the caller. Bind tests it with Boolean.TRUE.equals, so
         * any value other than Boolean.TRUE, and a missing entry, both read as not selected.
         */
        Map map;                            //集合
        List<? extends TaskNextIndexBean> list;
        List<TaskInfoBean.Task04> listTask06;
        ExercisesIndexInterface exercisesIndexInterface;    // index点击事件一
        ExercisesIndexInterface exercisesIndexInterface1;   // index点击事件二
        /**
         * Assigned from the CustomViewPager constructor parameter. setCurrentItem is the only call
         * made on it, with the adapter position as the page index.
         */
        ViewPager viewpage;

        public MyAdapterbaseTask06(Map map, List<? extends TaskNextIndexBean> list, List<TaskInfoBean.Task04> listTask06, CustomViewPager viewpage, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1) {
            this.list = list;
            this.listTask06 = listTask06;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.map = map;
            this.viewpage = viewpage;

            // The map belongs to the caller and is filled here: the first id is selected and all
            // others are false. Ids must be unique, or a later entry overwrites an earlier one.
            for (int i = 0; i < list.size(); i++) {  //初始化选中状态，第一个为选中
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { //创建
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task06, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // A disabled ImageView does not perform clicks, so only items that are done or ready
            // can switch the page. The selected image is still disabled when its status is
            // neither.
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {
                holder.img.setImageResource(R.mipmap.shape_1);
                holder.img.setEnabled(true);   //  按钮可以点击
            } else {
                holder.img.setImageResource(R.mipmap.shape_3);
                holder.img.setEnabled(false);  //不可点击
            }

            // This check runs after the status check, so the selected image wins. The enabled
            // state set by the status check stays as it was.
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {  //当前选中
                holder.img.setImageResource(R.mipmap.shape_2);
            }

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {       //点击事件
                    // The caller's map is cleared rather than reset to false. Bind treats a
                    // missing id as not selected, so exactly one id is still selected afterwards.
                    map.clear();
                    map.put(list.get(position).getId(), true);
                    // The page index is the adapter position, so the pager's pages must be in the
                    // same order as list.
                    viewpage.setCurrentItem(position);   //页面跳转

                    exercisesIndexInterface.taskIndexOnClick("" + position);  //返回点击的位置
                    // listTask06 is indexed with the same position as list, so it must be at least
                    // as long. The position callback fires before the num callback.
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask06.get(position).getNum());  //返回对应的num

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
            }
        }
    }


    /**
     * 作用：    //  底部进度条的适配器
     */
    public static class MyAdapterbaseTask09 extends RecyclerView.Adapter<MyAdapterbaseTask09.ViewHolder> {

        /**
         * Being static, this adapter cannot reach the activity's answer maps or gson. It reports a
         * tap only through the two public interfaces, and its selection lives in this public map.
         */
        public Map<String, Boolean> map = new HashMap<>();
        List<? extends TaskNextIndexBean> list;
        ImageView img;
        TextView tv;
        List<TaskInfoBean.Task09> listTask04;
        public ExercisesIndexInterface exercisesIndexInterface;    // index点击事件一
        public ExercisesIndexInterface exercisesIndexInterface1;   // index点击事件二

        /**
         * This adapter owns its own selection map, unlike the task 06 adapter; the first id starts
         * selected.
         */
        public MyAdapterbaseTask09(Context context, List<TaskInfoBean.Task09> listTask04, ImageView img, TextView tv, int textViewResourceId, List<? extends TaskNextIndexBean> list, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1) {
            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;

            for (int i = 0; i < list.size(); i++) {  //初始化选中状态，第一个为选中
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { //创建
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(view);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvIndex.setText("" + (position + 1));     // 序号

            // With a single entry the index label is hidden, so a one-question task shows no
            // number.
            if (list.size() == 1) {    //只有一个时隐藏
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }

            // A disabled label does not perform clicks, so only done or ready items can be chosen;
            // tapping the current item works only if its own status allows it.
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {    // 序号背景
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);   //  按钮可以点击
            } else {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);  //不可点击
            }

            // Applied after the status background, so the current item is yellow even when it is
            // neither done nor ready.
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {  //当前的颜色
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }

            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {       //点击事件
                    // Every id is set to false rather than removed, so the map keeps one entry per
                    // id and the tapped id is then the only true value.
                    for (int i = 0; i < list.size(); i++) {   //其他的取消选中
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true); //点击自己的颜色

                    // The redraw is requested before the callbacks run, so the new highlight is
                    // already queued when the caller switches to another question.
                    notifyDataSetChanged();
                    exercisesIndexInterface.taskIndexOnClick("" + position);  //返回点击的位置
                    // listTask04 is indexed with the same position as list, so it must be at least
                    // as long.
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask04.get(position).getNum());  //返回对应的num

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            ViewHolder(View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tvIndex);
            }
        }
    }


    /**
     * 作用：    //  底部进度条的适配器
     */
    public class MyAdapterbaseTask04 extends RecyclerView.Adapter<MyAdapterbaseTask04.ViewHolder> {

        /**
         * The map is public so callers can read or reset the current selection; it holds one entry
         * per id in list.
         */
        public Map<String, Boolean> map = new HashMap<>();
        List<? extends TaskNextIndexBean> list;
        ImageView img;
        TextView tv;
        List<TaskInfoBean.Task04> listTask04;
        public ExercisesIndexInterface exercisesIndexInterface;    // index点击事件一
        public ExercisesIndexInterface exercisesIndexInterface1;   // index点击事件二
        public ExercisesIndexInterface shiji;

        public MyAdapterbaseTask04(Context context, List<TaskInfoBean.Task04> listTask04, ImageView img, TextView tv, int textViewResourceId, List<? extends TaskNextIndexBean> list, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1, ExercisesIndexInterface shiji1) {
            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.shiji = shiji1;

            for (int i = 0; i < list.size(); i++) {  //初始化选中状态，第一个为选中
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { //创建
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Labels are position + 1 in list order, so the third entry shows "3" whatever number
            // the item itself carries. The number sent to exercisesIndexInterface1 comes from
            // listTask04 instead.
            holder.tvIndex.setText("" + (position + 1));     // 序号

            if (list.size() == 1) {    //只有一个时隐藏
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }

            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {    // 序号背景
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);   //  按钮可以点击
            } else {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);  //不可点击
            }

            // The selected background is applied last, so it wins over the status background, as
            // in the task 09 adapter.
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {  //当前的颜色
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {       //点击事件
                    for (int i = 0; i < list.size(); i++) {   //其他的取消选中
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true); //点击自己的颜色

                    notifyDataSetChanged();
                    exercisesIndexInterface.taskIndexOnClick("" + position);  //返回点击的位置

                    // listTask04 is indexed with the same position as list, so it must be at least
                    // as long.
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask04.get(position).getNum());  //返回对应的num

                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tvIndex);
            }
        }
    }


    //  接收拖动序号的适配器
    public class BaseTask08Adapter extends RecyclerView.Adapter<BaseTask08Adapter.ViewHolder> {

        /**
         * map holds the drag highlight and mapIndex the index label placed in each row, both keyed
         * by adapter position. The list must keep its order while answers are held.
         */
        Map<Integer, Boolean> map = new HashMap<>();
        Map<Integer, String> mapIndex = new HashMap<>();
        private List<TaskInfoBean.Task08> list;
        private String layoutType;
        private String taskid;
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        /**
         * Every row starts with an explicit false highlight and mapIndex starts empty, so each row
         * first shows a blank label, and no answer is stored until the first drop.
         */
        public BaseTask08Adapter(List<TaskInfoBean.Task08> list, String layoutType, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.layoutType = layoutType;
            this.taskid = taskid;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;

            for (int i = 0; i < list.size(); i++) {   //初始化颜色为空
                map.put(i, false);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                // "1" picks the horizontal item layout and any other value picks the vertical one.
                // The same test chooses the default background in bind.
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutType.equals("1") ? R.layout.item_task08 : R.layout.item_task08vertucal, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task08 bean = list.get(position); //题的所有数据
            Log.i("task08加载图片", "" + bean.getPhoto().toString().length() + "===");
            // getPhoto() must be non-null. An empty photo hides the image.
            if (bean.getPhoto().toString().length() == 0) {
                holder.img.setVisibility(View.GONE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
            }

            // A null text fails the "".equals test and reaches setText(null), which shows no text
            // while the view stays visible.
            if ("".equals(bean.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(bean.getText());
            }

            // A missing entry shows the layout's default background, the same as false. Entries go
            // missing after map.clear on exit or drop.
            if (map.get(position) == null) {
                if (layoutType.equals("1")) {  // 横向的背景图
                    holder.lin.setBackgroundResource(R.drawable.line_oval_task);
                } else {     // 纵向背景
                    holder.lin.setBackgroundResource(0);
                }
            } else {
                if (Boolean.TRUE.equals(map.get(position))) {   // 拖动的颜色
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);

                } else {   // 以前的背景
                    if (layoutType.equals("1")) {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_task);
                    } else {
                        holder.lin.setBackgroundResource(0);
                    }
                }
            }

            // Emptied slots hold "" and look the same as slots that were never filled.
            if (mapIndex.get(position) == null) {
                holder.tvIndex.setText("");
            } else {
                holder.tvIndex.setText(mapIndex.get(position));
            }

            // A new listener is attached on each bind and captures that bind's position. Every
            // change here ends in notifyDataSetChanged, so the rows rebind and the captured
            // position stays that of the row currently shown.
            holder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:

                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");

                            // Only the row under the drag stays highlighted; every other row is
                            // reset first.
                            for (int i = 0; i < BaseTask08Adapter.this.list.size(); i++) {   //其他的取消高亮
                                BaseTask08Adapter.this.map.put(i, false);
                            }
                            BaseTask08Adapter.this.map.put(position, true); //高亮自己
                            BaseTask08Adapter.this.notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Log.i("离开目标", event.getResult() + "");
                            // Clearing rather than setting false is enough, because bind treats a
                            // missing key like false.
                            map.clear();
                            BaseTask08Adapter.this.notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DROP: //释放拖动后做的事
                            // Only drags labelled mybaseTask08IndexAdapter are placed.
                            // BaseTask08IndexAdapter and baseTask03IndexAdapter both use that
                            // label, and this slot takes either payload as plain text.
                            if (event.getClipData() != null) {
                                if (event.getClipData().getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {
                                    Iterator<Map.Entry<Integer, String>> it = BaseTask08Adapter.this.mapIndex.entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry<Integer, String> entry = it.next();
                                        int key = entry.getKey();  //key值
                                        String value = BaseTask08Adapter.this.mapIndex.get(key);
                                        // Values are only ever "" or a dropped label, so value is
                                        // never null. Example: label "2" sits in slot 0 and is
                                        // dropped on slot 3; slot 0 becomes "" in this loop, and
                                        // slot 3 receives "2" just after.
                                        if (value.equals(event.getClipData().getItemAt(0).getText().toString())) {
                                            // Replacing the value of a key that is already in the
                                            // map is not a structural change. That makes this put
                                            // legal while the entry-set iterator is still open.
                                            // Calling mapIndex.remove here instead would throw
                                            // ConcurrentModificationException on the next
                                            // it.next(). The emptied slot keeps its key with "",
                                            // so each index label sits in at most one slot.
                                            BaseTask08Adapter.this.mapIndex.put(key, "");    //已经存有该数据，将该数据设置为空
                                        }
                                    }

                                    // This overwrites whatever label the slot held before. That
                                    // label simply drops out of the answer. The index chips are
                                    // never removed from their row, so the label can be dragged in
                                    // again.
                                    BaseTask08Adapter.this.mapIndex.put(position, event.getClipData().getItemAt(0).getText().toString());    //赋值, 给空的赋值

                                    // The answer is rebuilt from all slots on every drop and
                                    // stored under the task id in both answer maps as the same
                                    // List object. Empty slots ("") are left out. HashMap keeps no
                                    // insertion order, so the list follows the map's iteration
                                    // order, not the order of the drops.
                                    List<String> listAnswer = new ArrayList<String>();
                                    for (Map.Entry<Integer, String> stringListEntry : BaseTask08Adapter.this.mapIndex.entrySet()) {
                                        String key = stringListEntry.getValue();
                                        if (!key.equals("")) {
                                            listAnswer.add(key);
                                        }
                                    }
                                    answerListMap.put(taskid, listAnswer);
                                    answerListMap03_11_10_08_14.put(taskid, listAnswer);
                                    Log.i("task08题答案", "" + BaseTask08Adapter.this.mapIndex.toString());
                                    map.clear();    //  清空相同的颜色
                                    BaseTask08Adapter.this.notifyDataSetChanged();  ////列表数据刷新
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                    }
                    // Returning true on ACTION_DRAG_STARTED registers this row as a drop target
                    // for the current drag. Without it the row would get no ENTERED, EXITED or
                    // DROP events.
                    return true;  // 拖动接收事件监听
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout lin;
            TextView tvIndex;
            ImageView img;
            TextView tvTitle;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                lin = itemView.findViewById(R.id.lin);
                tvIndex = itemView.findViewById(R.id.tvIndex);
                img = itemView.findViewById(R.id.img);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }

    //将文字绘制成位图
    public Bitmap textAsBitmap(PaintView paintview, String text, int color) {
        // 动态创建一个TextView 并且设置它的布局参数和文字字体大小
        TextView tv = new TextView(this);    //初始化一个文本
        // The TextView is never attached to a window. It only supplies a TextPaint that carries
        // the font and the fitted size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        // This size is in sp, so the start is 400 × scaledDensity pixels, or 800px at 2.0.
        // adjustTvTextSize only shrinks from here and then caps the result.
        tv.setTextSize(400);

        // The font is applied before fitting, so adjustTvTextSize measures with the same glyph
        // widths that will be drawn.
        tv.setTypeface(ResourcesCompat.getFont(this, R.font.handfont));

        // 做自适应处理 让文字尽可能的完全显示
        int width = bitmapWidth;
        // The text shrinks until it fits on one line inside the bitmap width. If it still does not
        // fit, StaticLayout below wraps it.
        adjustTvTextSize(tv, width, text);

        // getPaint returns the TextView's own paint, and the final size and colour set on it are
        // what StaticLayout draws with. The measuring in adjustTvTextSize used a separate copy.
        TextPaint paint = tv.getPaint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setColor(color); //设置画笔颜色

        if (paintview != null) {
            // The stroke width scales with the final text size. On a 1200px bitmap, 600px text
            // gives 50 × 600 / 1200 = 25. The 80% cap with its fixed width of 38 applies only when
            // a paintview is passed.
            paintview.lineWidth = (int) (50 * paint.getTextSize() / width);  // 按字号设置线宽
            // Example: on a 1080px bitmap the cap is 864px, while adjustTvTextSize already limits
            // the size to 300dp, which is 600px at density 2.0. The cap therefore changes the size
            // only where 300dp exceeds 80% of the width, such as a 600px-wide bitmap at density
            // 2.0.
            if (paint.getTextSize() > (width * 0.8F)) {
                paint.setTextSize(width * 0.8F);
                paintview.lineWidth = 38;
            }
        }
        // Lines wrap at the full bitmap width and are centred horizontally, with a spacing
        // multiplier of 1.0 and no extra spacing.
        StaticLayout staticLayout = new StaticLayout(text, paint, width,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);


        // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 520 bitmap takes 2,246,400 bytes, about
        // 2.2 MB. Each call allocates a new bitmap and hands it to the caller.
        Bitmap bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The text block is centred vertically; a 300px layout on a 520px bitmap is shifted down
        // 110px. A layout taller than the bitmap gets a negative offset and is clipped at top and
        // bottom.
        canvas.translate(0, (bitmapHeight - staticLayout.getHeight()) / 2);//默认从左上角开始画，需要挪到垂直居中的位置

        canvas.drawColor(Color.TRANSPARENT);//背景透明
        staticLayout.draw(canvas);    // 将文字画在上面
        return bitmap;
    }

    private void adjustTvTextSize(TextView tv, int expectWith, String text) {
        // The budget is the target width minus padding and 20px; 1080 − 0 − 20 gives 1060px. A
        // budget of zero or less returns without touching the size.
        int withPx = expectWith - tv.getPaddingLeft() - tv.getPaddingRight() - 20;  // 留一点边距
        if (withPx <= 0) {
            return;
        }
        // Example: at scaledDensity 2.0 the 400sp start is 800px. A word that measures 1500px at
        // that size needs about 800 × 1060 / 1500 ≈ 565px to fit within 1060px. The loop therefore
        // runs roughly 235 passes, and 565px is already below the 600px cap.
        float originalTextSize = tv.getPaint().getTextSize();
        // A copy of the paint is measured, so the TextView keeps its size until the final value is
        // set.
        TextPaint paint = new TextPaint(tv.getPaint());
        float textSize = originalTextSize;
        // The size steps down 1px at a time. measureText gives the single-line width, so wrapping
        // is not considered. Empty text measures 0 and keeps the original size.
        while (paint.measureText(text) > withPx) {
            textSize -= 1;
            paint.setTextSize(textSize);
        }
        // The cap applies after shrinking; at density 2.0 anything above 600px becomes 600px.
        if (textSize > dip2px(this, 300)) {
            textSize = (dip2px(this, 300));
        }
        // The size is in pixels, so the value is used as is, without sp scaling.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 13dp at
        // density 1.5 gives 19.5 + 0.5 = 20px.
        return (int) (dpValue * scale + 0.5f);
    }


    //  可拖动的序号适配器
    public class BaseTask08IndexAdapter extends RecyclerView.Adapter<BaseTask08IndexAdapter.ViewHolder> {

        private List<String> list;
        private List<TaskInfoBean.Task08> listTask08;
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        /**
         * Draggable index numbers for task 08. list supplies the labels, and listTask08 must run
         * parallel to it.
         */
        public BaseTask08IndexAdapter(List<String> list, List<TaskInfoBean.Task08> listTask08) {
            this.list = list;
            this.listTask08 = listTask08;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08index, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String bean = list.get(position);   //序号
            // listTask08 is read at the same position, so it must be at least as long as list.
            // baseTask08 fills both in one loop, so their lengths match.
            TaskInfoBean.Task08 bean2 = listTask08.get(position);
            holder.tvName.setText(bean);

            // 按下带数据拖动
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 按下
                        Log.i("点击了", "点击");
                        // The payload is the index label text. BaseTask08Adapter compares it with
                        // the labels already placed, so each label sits in one slot only.
                        // Returning true consumes the touch, so the row never sees a click.
                        ClipData dragData = ClipData.newPlainText("mybaseTask08IndexAdapter", "" + bean);  //原数据的值
                        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);  //创建拖动阴影
                        // With flags 0 the global flag is left out, so the drag stays inside this
                        // window. The row view is passed as local state, but the drop targets read
                        // only the ClipData.
                        holder.itemView.startDrag(dragData, shadow, v, 0);
                    }
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            /**
             * ButterKnife.bind fills lin and tvName from the item layout, so item_task08index must
             * contain both ids, or the required bindings throw.
             */
            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    public class MyAdapterbaseTask13 extends RecyclerView.Adapter<MyAdapterbaseTask13.ViewHolder> {

        /**
         * Selection is keyed by the word text, so equal words in answerDisStr share one selected
         * state. Answer entries are keyed by position.
         */
        Map<String, Boolean> map = new HashMap<>();
        Map<Integer, String> mapIndex = new HashMap<>();
        private String taskid = "";
        List<String> list;

        /**
         * Every word starts deselected and mapIndex starts empty, so no answer is written for
         * taskid until the first tap.
         */
        public MyAdapterbaseTask13(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            for (int i = 0; i < list.size(); i++) {   //初始化为未选中
                map.put(list.get(i), false);
            }
        }

        @Override
        public MyAdapterbaseTask13.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task14, parent, false);
                return new MyAdapterbaseTask13.ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask13.ViewHolder holder, int position) {
            String bean = list.get(position);
            holder.tvName.setText(bean);

            // A word missing from map gets the same grey style as an explicit false.
            if (map.get(bean) == null) {
                holder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvName.setTextColor(Color.parseColor("#4D5364"));
            } else {
                if (Boolean.TRUE.equals(map.get(bean))) {
                    holder.tvName.setBackgroundResource(R.drawable.oval_green);
                    holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));

                } else {
                    holder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                    holder.tvName.setTextColor(Color.parseColor("#4D5364"));
                }
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a selected word deselects it and drops its position. Tapping an
                    // unselected one records it at its position.
                    if (Boolean.TRUE.equals(map.get(bean))) {  //已选中则取消选中
                        map.put(bean, false);
                        if (mapIndex.get(position) != null) {
                            mapIndex.remove(position);
                        }
                    } else {
                        // The word is stored under its own position, so a later deselect of the
                        // same cell removes exactly that entry.
                        mapIndex.put(position, bean);
                        map.put(bean, true);
                    }
                    // The answer is rebuilt from mapIndex on every tap and stored as one shared
                    // List under the task id in both maps. HashMap keeps no insertion order, so
                    // the list does not record the order of taps. With nothing selected an empty
                    // list is stored.
                    List<String> listAnswer = new ArrayList<String>();
                    for (Map.Entry<Integer, String> stringListEntry : mapIndex.entrySet()) {
                        String key = stringListEntry.getValue();
                        listAnswer.add(key);
                    }
                    Log.i("点选记录答案", "" + listAnswer.toString());
                    answerListMap.put(taskid, listAnswer);
                    answerListMap03_11_10_08_14.put(taskid, listAnswer);

                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }
    }


    /**
     * Option cells for task 17 that are dragged onto the picture. The list is shared with
     * baseTask17, which blanks or restores entries in place.
     */
    public class MyAdapterbaseTask17 extends RecyclerView.Adapter<MyAdapterbaseTask17.ViewHolder> {

        Map<String, Boolean> map = new HashMap<>(); // map
        Map<String, TaskInfoBean.Task17> mapIndex = new HashMap<>();
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String taskid = "";
        ExercisesStartAudioInterface exercisesStartAudioInterface;


        public MyAdapterbaseTask17(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {   //初始化颜色为空
                map.put(list.get(i).getName(), false);  //A B c D
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task17, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO bean = list.get(position);
            // A cell becomes INVISIBLE, not GONE, when all four fields are empty, so it keeps its
            // place in the grid. baseTask17 relies on this to take away a matched option without
            // moving the rest.
            if ("".equals(bean.getText()) && "".equals(bean.getPhoto()) && "".equals(bean.getSound()) && "".equals(bean.getName())) {
                holder.lin.setVisibility(View.INVISIBLE);
            } else {
                holder.lin.setVisibility(View.VISIBLE);
            }

            // getText, getPhoto and getSound must all be non-null, because equals and length are
            // called on them below.
            if (!bean.getText().equals("")) {
                holder.tvTitle.setText(bean.getText());
                holder.tvTitle.setVisibility(View.VISIBLE);
                // Text is 16dp unless a photo is present, in which case it is 13dp. Sound alone
                // does not change the size.
                if (bean.getSound().length() == 0 && bean.getPhoto().length() == 0) {
                    float px16 = Tools.dpToPx(BaseCorrectExercises.this, 16);  //将数据的dp尺寸转换为px
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);

                } else {

                    // Example: text with a sound and no photo keeps 16dp, and text with a photo
                    // gets 13dp whether or not it has a sound.
                    if (bean.getSound().length() != 0 && bean.getPhoto().length() == 0) {
                        float px16 = Tools.dpToPx(BaseCorrectExercises.this, 16);  //将数据的dp尺寸转换为px
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
                    } else {

                        float px13 = Tools.dpToPx(BaseCorrectExercises.this, 13);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px13);
                    }
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }
            //图片为空
            if (bean.getPhoto().equals("")) {  //如果没有图片，判断是否有声音   播放声音按钮居中
                // Both audio buttons are set in every branch, so a recycled cell never keeps the
                // other case's button. The centred button is used only when there is no photo.
                if (bean.getSound().equals("")) {       //图片和声音都为空，全部隐藏。
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.VISIBLE);

                    // Listeners are set again on each bind, so a recycled cell plays the sound of
                    // the option it now shows.
                    holder.btnAudioCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exercisesStartAudioInterface.audioOnClick(bean.getSound(), holder.btnAudioCenter);
                        }
                    });
                }
                holder.img.setVisibility(View.GONE);

            } else {  ///如果有图片，判断是否有声音
                if (bean.getSound().equals("")) {    //audio为空  Photo不为空
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    holder.btnAudioCenter.setVisibility(View.GONE);

                    holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exercisesStartAudioInterface.audioOnClick(bean.getSound(), holder.btnAudio);
                        }
                    });
                }
                holder.img.setVisibility(View.VISIBLE);
                Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
            }
            if (mapIndex.get(bean.getName()) != null) {   //集合不为空
                holder.img.setVisibility(View.VISIBLE);

                if (!bean.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exercisesStartAudioInterface.audioOnClick(bean.getSound(), holder.btnAudioCenter);
                        }
                    });
                }
                holder.btnAudioCenter.setVisibility(View.GONE);

                Tools.loadImg(BaseCorrectExercises.this, mapIndex.get(bean.getName()).getPhoto(), holder.img);
            }

            // 按下带数据拖动
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 按下
                        Log.i("点击了", "点击");
                        // The drag payload is the option name, which the drop on the task 17
                        // picture compares with the expected answer. A blanked option carries an
                        // empty name.
                        ClipData dragData = ClipData.newPlainText("mybaseTask17", bean.getName());  //原数据的值
                        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);  //创建拖动阴影
                        holder.itemView.startDrag(dragData, shadow, v, 0);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout lin;
            TextView tvTitle;
            ImageView img;
            ImageView btnAudio;
            ImageView btnAudioCenter;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                img = (ImageView) itemView.findViewById(R.id.img);
                btnAudio = (ImageView) itemView.findViewById(R.id.btnAudio);
                btnAudioCenter = (ImageView) itemView.findViewById(R.id.btnAudioCenter);
                lin = (LinearLayout) itemView.findViewById(R.id.lin);
            }
        }
    }


    /**
     * The list is the one baseTask11 edits through the slot callbacks, so its changes show after
     * notifyDataSetChanged.
     */
    public class MyAdapterbaseTask11 extends RecyclerView.Adapter<MyAdapterbaseTask11.ViewHolder> {
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;

        public MyAdapterbaseTask11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public MyAdapterbaseTask11.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task11, parent, false);
                return new MyAdapterbaseTask11.ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask11.ViewHolder holder, int position) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO bean = list.get(position);
            // Only the text is shown. sort travels inside the JSON payload and is what baseTask11
            // uses to find and remove this option after a drop.
            holder.tvName.setText(bean.getText());

            // 按下带数据拖动
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 按下
                        Log.i("点击了", "点击");
                        // The whole option goes out as JSON. The slot can then rebuild it, and
                        // baseTask11 can find it in the option list by sort.
                        ClipData dragData = ClipData.newPlainText("mybaseTask11", "" + gson.toJson(bean));  //原数据的值
                        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);  //创建拖动阴影
                        holder.itemView.startDrag(dragData, shadow, v, 0);
                    }
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }
    }

    /**
     * Drop slots for task 11, keyed by position. exercisesObjInterface takes a dropped item out of
     * the option list, and saveData puts one back.
     */
    public class MyAdapterbaseTaskIndex11 extends RecyclerView.Adapter<MyAdapterbaseTaskIndex11.ViewHolder> {
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Maps slot position to the placed option. A missing key means an empty slot, and only
         * filled slots count toward the answer.
         */
        Map<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mapIndex = new HashMap<>();
        /**
         * list is built from the answer array. It fixes the number of slots and each slot's sort
         * for highlighting, while the placed options live in mapIndex.
         */
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        ExercisesIndexInterface exercisesObjInterface;
        ExercisesIndexInterface saveData;
        String taskid;


        public MyAdapterbaseTaskIndex11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list, String taskid, ExercisesIndexInterface exercisesObjInterface, ExercisesIndexInterface saveData) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesObjInterface = exercisesObjInterface;
            this.saveData = saveData;
            for (int i = 0; i < list.size(); i++) {   //初始化颜色为空
                map.put(list.get(i).getText(), false);  //A B c D
            }
        }

        @Override
        public MyAdapterbaseTaskIndex11.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taskindex11, parent, false);
                return new MyAdapterbaseTaskIndex11.ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        public void onBindViewHolder(MyAdapterbaseTaskIndex11.ViewHolder holder, int position) {
            // Highlight lookups here use getSort() as the key, and a missing key reads as not
            // highlighted. Slots that share a sort value therefore light up together.
            if (Boolean.TRUE.equals(map.get(list.get(position).getSort()))) {
                holder.tvName.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.tvName.setBackgroundResource(R.drawable.line_oval_grey3);
            }
            // A filled slot shows the placed option's text and the clear icon; an empty slot shows
            // neither.
            if (mapIndex.get(position) != null) {   //集合不为空
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO bean2 = mapIndex.get(position);
                holder.tvName.setText(bean2.getText());
                holder.btnClear.setVisibility(View.VISIBLE);
            } else {
                holder.btnClear.setVisibility(View.GONE);
                holder.tvName.setText("");
            }

            // 点击删除索引和数据
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an empty slot sends Gson's "null" string for the missing item.
                    // fromJson turns that back into null, so the add callback in baseTask11
                    // ignores it.
                    TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = mapIndex.get(position);    //删除索引里面的数据，放回到选项列表中。
                    saveData.taskIndexOnClick(gson.toJson(answerDisDTO));

                    // The listener sits on the whole row rather than on btnClear, so tapping
                    // anywhere on a filled slot empties it. On an empty slot, remove leaves
                    // mapIndex unchanged.
                    mapIndex.remove(position);
                    // The answer for this task is rebuilt from the slots that still hold items,
                    // and removed from both maps only when no slot holds one.
                    List<String> listText = new ArrayList<String>();
                    // Example: slots 0 and 2 hold "go" and "went" and slot 2 is tapped, so the
                    // stored answer becomes ["go"]. Tapping slot 0 next removes the task from both
                    // maps.
                    for (TaskInfoBean.Task03.ContentDTO.AnswerDisDTO value : mapIndex.values()) {
                        if (value != null) {
                            listText.add(value.getText());
                        }
                    }
                    if (listText.isEmpty()) {
                        answerListMap.remove(taskid);  //移除答案数据
                        answerListMap03_11_10_08_14.remove(taskid);  //移除答案数据
                    } else {
                        answerListMap.put(taskid, listText);
                        answerListMap03_11_10_08_14.put(taskid, listText);
                    }
                    Log.i("删除数据了", "" + answerListMap.toString());
                    notifyDataSetChanged();
                }
            });

            holder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:

                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");

                            for (int i = 0; i < list.size(); i++) {   //其他的取消高亮
                                map.put(list.get(i).getSort(), false);
                            }
                            map.put(list.get(position).getSort(), true); //高亮自己
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {   //取消高亮
                                map.put(list.get(i).getSort(), false);
                            }
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DROP: //释放拖动后做的事
                            if (event.getClipData() != null) {
                                if (event.getClipData().getDescription().getLabel().toString().equals("mybaseTask11")) {

                                    String text = event.getClipData().getItemAt(0).getText().toString();
                                    // The JSON is parsed into a new object that matches the chip
                                    // field for field but is not the same instance, which is why
                                    // baseTask11 finds the chip by sort rather than by reference.
                                    TaskInfoBean.Task03.ContentDTO.AnswerDisDTO eventSort = gson.fromJson(text, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);

                                    // An occupied slot keeps its own item. The dropped item is
                                    // first handed back to the option list, where it is appended
                                    // at the end. exercisesObjInterface below then removes the
                                    // first option with the same sort, which is the original chip.
                                    // The net effect is that the chip moves to the end of the
                                    // option row. An empty slot stores the item, and the chip is
                                    // removed.
                                    if (mapIndex.get(position) != null) {     // 该位置已有数据，将拖入的数据放回列表
                                        saveData.taskIndexOnClick(gson.toJson(eventSort));
                                    } else {
                                        mapIndex.put(position, eventSort);   //用集合存储，给新赋值
                                    }

                                    exercisesObjInterface.taskIndexOnClick(text);  //从选项列表中移除拖入的对象
                                    // Only non-null slots contribute. The order follows HashMap
                                    // iteration over slot positions, not the order in which items
                                    // were dropped. The texts become the stored answer.
                                    List<String> listSort = new ArrayList<String>();
                                    List<String> listText = new ArrayList<String>();

                                    //按照每个值去保存入 list
                                    for (Map.Entry<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> answerDisDTOEntry : MyAdapterbaseTaskIndex11.this.mapIndex.entrySet()) {
                                        TaskInfoBean.Task03.ContentDTO.AnswerDisDTO value = answerDisDTOEntry.getValue();
                                        if (value != null) {
                                            listSort.add(value.getSort());
                                            listText.add(value.getText());
                                        }

                                    }
                                    Log.i("答题评分 answerListMap---------", "" + listSort.toString());

                                    // At least one slot is filled after an accepted drop, so the
                                    // list stored here is never empty. The tap path differs: it
                                    // removes the entry when nothing is left.
                                    answerListMap.put(taskid, listText);
                                    answerListMap03_11_10_08_14.put(taskid, listText);
                                    Log.i("答题评分 answerListMap", "" + answerListMap.toString());

                                    MyAdapterbaseTaskIndex11.this.map.clear();    //  清空相同的颜色
                                    MyAdapterbaseTaskIndex11.this.notifyDataSetChanged();  ////列表数据刷新

                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                    }
                    return true;  // 拖动接收事件监听
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnClear;
            TextView tvName;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                btnClear = itemView.findViewById(R.id.btnClear);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }
    }




    /**
     * Option list for tasks 01 and 05. The chosen option's name leaves through indexOnClick.
     */
    public class baseTask1Adapter extends RecyclerView.Adapter<baseTask1Adapter.ViewHolder> {

        /**
         * This is a single choice keyed by option name. Names must be unique, or equal names get
         * selected together.
         */
        Map<String, Boolean> map = new HashMap<>();

        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layoutType;
        ExercisesStartAudioInterface exercisesStartAudioInterface;


        public baseTask1Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String layoutType, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.layoutType = layoutType;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {       //初始为未选中
                map.put(list.get(i).getName(), false);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                // "1" selects the grid item layout and any other value the vertical one.
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutType.equals("1") ? R.layout.item_task01 : R.layout.item_task01vertical, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO bean = list.get(position);   // 数据

            if (layoutType.equals("1")) {
                if ("".equals(bean.getText())) {
                    // In the grid layout an empty text is made INVISIBLE and keeps its space; the
                    // vertical layout below uses GONE.
                    holder.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(bean.getText());

                    if (bean.getSound().length() == 0 && bean.getPhoto().length() == 0) {
                        float px16 = Tools.dpToPx(BaseCorrectExercises.this, 16);  //将数据的dp尺寸转换为px
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);

                    } else {

                        if (bean.getSound().length() != 0 && bean.getPhoto().length() == 0) {
                            float px16 = Tools.dpToPx(BaseCorrectExercises.this, 16);  //将数据的dp尺寸转换为px
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
                        } else {
                            float px13 = Tools.dpToPx(BaseCorrectExercises.this, 13);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px13);
                        }
                    }
                }

                //声音
                if (bean.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                }
                //图片
                if (!bean.getPhoto().equals("")) {

                    Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
                    holder.img.setVisibility(View.VISIBLE);
                } else {
                    holder.img.setVisibility(View.GONE);

                    if (!bean.getText().equals("")) { //text不为空  图片为空
                        // tvTitle and btnAudio in item_task01 must have
                        // RelativeLayout.LayoutParams, or this cast throws ClassCastException.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);   //text 垂直居中
                        holder.tvTitle.setLayoutParams(layoutParams);
                    } else {  //text为空

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);   //音频按钮居中
                        holder.btnAudio.setLayoutParams(layoutParams);
                    }
                }
            } else {
                if ("".equals(bean.getText())) {
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(bean.getText());


                    if (bean.getSound().length() == 0 && bean.getPhoto().length() == 0) {
                        float px16 = Tools.dpToPx(BaseCorrectExercises.this, 16);  //将数据的dp尺寸转换为px
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);

                    } else {

                        if (bean.getSound().length() != 0 && bean.getPhoto().length() == 0) {
                            float px16 = Tools.dpToPx(BaseCorrectExercises.this, 16);  //将数据的dp尺寸转换为px
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
                        } else {
                            float px13 = Tools.dpToPx(BaseCorrectExercises.this, 13);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px13);
                        }
                    }
                }
                if (bean.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                }

                if (bean.getPhoto().equals("")) {
                    holder.img.setVisibility(View.GONE);
                } else {
                    holder.img.setVisibility(View.VISIBLE);
                    Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
                }

            }


            // The listener is set whether or not the button is visible. A GONE view takes no
            // clicks, so options without sound never reach audioOnClick.
            holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any playing speech and button animation stop before the callback starts this
                    // option's sound.
                    speechStop();    //停止正在播放的音频

                    stopMyBtnAnimation();   //停止按钮动画
                    exercisesStartAudioInterface.audioOnClick(bean.getSound(), holder.btnAudio);
                }
            });

            if (Boolean.TRUE.equals(map.get(list.get(position).getName()))) {  //选中
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {       //点击事件
                    // Exactly one option is selected after a tap. The chosen name is reported
                    // before the list redraws.
                    for (int i = 0; i < list.size(); i++) {   //其他的取消选中
                        map.put(list.get(i).getName(), false);
                    }
                    map.put(list.get(position).getName(), true); //选中自己
                    exercisesStartAudioInterface.indexOnClick(bean.getName());   //回传选中的选项

                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnAudio;
            LinearLayout lin;
            ImageView img;
            TextView tvTitle;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                lin = itemView.findViewById(R.id.lin);
                img = itemView.findViewById(R.id.img);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }


    /**
     * Yes/no rows. State lives only in map and is reported through taskMap on every tap.
     */
    public class baseTask09Adapter extends RecyclerView.Adapter<baseTask09Adapter.ViewHolder> {

        Map<String, Boolean> map = new HashMap<>();
        private List<TaskInfoBean.Task09> list;
        private ExercisesMapInterface exercisesMapInterface;


        public baseTask09Adapter(List<TaskInfoBean.Task09> list, ExercisesMapInterface exercisesMapInterface) {
            this.list = list;
            this.exercisesMapInterface = exercisesMapInterface;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task09, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task09 task = list.get(position);
            holder.tvName.setText(task.getText());
            // The photo is loaded without an empty check, whereas the other adapters here hide the
            // image when the photo is empty.
            Tools.loadImg(BaseCorrectExercises.this, task.getPhoto(), holder.img);

            holder.btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keys are positions as strings. No key means the row is unanswered, and both
                    // buttons show their plain images. The same map object is passed on every tap,
                    // so the receiver holds a live view of all rows.
                    map.put("" + position, false);
                    exercisesMapInterface.taskMap(map);
                    notifyDataSetChanged();
                }
            });
            holder.btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    map.put("" + position, true);
                    exercisesMapInterface.taskMap(map);
                    notifyDataSetChanged();
                }
            });

            if (Boolean.TRUE.equals(map.get("" + position))) {    // true选择了对
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes1);
            } else {
                if (Boolean.FALSE.equals(map.get("" + position))) {
                    holder.btnno.setImageResource(R.mipmap.taskno1);
                    holder.btnyes.setImageResource(R.mipmap.taskyes);

                } else {
                    holder.btnno.setImageResource(R.mipmap.taskno);
                    holder.btnyes.setImageResource(R.mipmap.taskyes);
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.img)
            ImageView img;
            @BindView(R.id.btnno)
            ImageView btnno;
            @BindView(R.id.btnyes)
            ImageView btnyes;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                // item_task09 must contain all four ids, because the required ButterKnife bindings
                // throw when a view is missing.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class baseTask10BodyAdapter extends RecyclerView.Adapter<baseTask10BodyAdapter.ViewHolder> {

        /**
         * Rows for display only: each shows a Task10's main text and photo, with no listener and
         * no answer state.
         */
        private List<TaskInfoBean.Task10> list;


        public baseTask10BodyAdapter(List<TaskInfoBean.Task10> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task10 task = list.get(position);
            // getMain() must be non-null, because equals is called on it.
            if (task.getMain().equals("")) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setText(task.getMain());
            }

            if ("".equals(task.getPhoto())) {
                holder.img.setVisibility(View.GONE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                Tools.loadImg(BaseCorrectExercises.this, task.getPhoto(), holder.img);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.img)
            ImageView img;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Draggable chips whose payload is the whole AnswerDTO as JSON under their own label. The task
     * 03 and task 08 slots in this class check for a different label.
     */
    public class baseTask10IndexAdapter extends RecyclerView.Adapter<baseTask10IndexAdapter.ViewHolder> {
        Map<String, Boolean> map = new HashMap<>(); // map
        private List<TaskInfoBean.Task10.AnswerDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;


        public baseTask10IndexAdapter(List<TaskInfoBean.Task10.AnswerDTO> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03index, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task10.AnswerDTO answerDTO = list.get(position);
            holder.tvName.setText(answerDTO.getText());

            // 按下带数据拖动
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 按下
                        Log.i("点击了", "点击");
                        ClipData dragData = ClipData.newPlainText("mybaseTask10IndexAdapter", gson.toJson(answerDTO));  //原数据的值
                        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);  //创建拖动阴影
                        holder.itemView.startDrag(dragData, shadow, v, 0);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Draggable chips for task 03, placed onto baseTask03Adapter slots.
     */
    public class baseTask03IndexAdapter extends RecyclerView.Adapter<baseTask03IndexAdapter.ViewHolder> {
        Map<String, Boolean> map = new HashMap<>(); // map
        private List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public baseTask03IndexAdapter(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03index, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDTO = list.get(position);
            holder.tvName.setText(answerDTO.getText());

            // 按下带数据拖动
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 按下
                        Log.i("点击了", "点击");
                        // This reuses the task 08 drag label, which is why the baseTask03Adapter
                        // slots accept it. BaseTask08IndexAdapter sends the bare index number, but
                        // this payload is the whole item as JSON.
                        ClipData dragData = ClipData.newPlainText("mybaseTask08IndexAdapter", gson.toJson(answerDTO));  //原数据的值
                        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);  //创建拖动阴影
                        holder.itemView.startDrag(dragData, shadow, v, 0);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Drop slots for task 03, keyed by their label from list. map tracks the drag highlight and
     * mapIndex the item in each slot, where null means emptied.
     */
    public class baseTask03Adapter extends RecyclerView.Adapter<baseTask03Adapter.ViewHolder> {
        Map<String, Boolean> map = new HashMap<>(); // map
        /**
         * A slot whose value is null and a slot with no key are drawn the same way, with empty
         * text, and both are skipped when the answer is collected.
         */
        Map<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> mapIndex = new HashMap<>();
        private List<String> list;
        private String taskid;

        public baseTask03Adapter(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            // Every slot starts unhighlighted and mapIndex starts empty, so nothing is written for
            // taskid until the first accepted drop.
            for (int i = 0; i < list.size(); i++) {   //初始化颜色为空
                map.put(list.get(i), false);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The number shown is position + 1 with a dot, so the second slot reads "2.". It
            // matches the key in list because baseTask03 builds those labels from 1 in the same
            // order.
            holder.tvIndex.setText(position + 1 + ".");
            if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.lin.setBackgroundResource(0);
            }

            if (mapIndex.get(list.get(position)) == null) {
                holder.tvValue.setText("");
            } else {
                holder.tvValue.setText(mapIndex.get(list.get(position)).getText());
            }


            holder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:

                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");

                            for (int i = 0; i < baseTask03Adapter.this.list.size(); i++) {   //其他的取消高亮
                                baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(i), false);
                            }
                            baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(position), true); //高亮自己
                            baseTask03Adapter.this.notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < baseTask03Adapter.this.list.size(); i++) {   //取消高亮
                                baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(i), false);
                            }
                            baseTask03Adapter.this.notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DROP: //释放拖动后做的事
                            if (event.getClipData() != null) {
                                if (event.getClipData().getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {

                                    String text = event.getClipData().getItemAt(0).getText().toString();
                                    // Task 03 chips serialise AnswerDisDTO, but the payload is
                                    // read here as AnswerDTO. Gson matches fields by name and
                                    // leaves the rest at their defaults, so only sort and text,
                                    // the fields used below, need to line up.
                                    TaskInfoBean.Task03.ContentDTO.AnswerDTO eventSort = gson.fromJson(text, TaskInfoBean.Task03.ContentDTO.AnswerDTO.class);

                                    for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> stringAnswerDTOEntry : baseTask03Adapter.this.mapIndex.entrySet()) {
                                        if (stringAnswerDTOEntry != null) {
                                            if (baseTask03Adapter.this.mapIndex.get(stringAnswerDTOEntry.getKey()) != null) {
                                                // equals is called on the stored item's sort, so a
                                                // placed item with a null sort throws
                                                // NullPointerException. Example: a chip in slot "1"
                                                // dropped on slot "3" first sets slot "1" to null
                                                // here, then fills slot "3" below.
                                                if (baseTask03Adapter.this.mapIndex.get(stringAnswerDTOEntry.getKey()).getSort().equals(eventSort.getSort())) {
                                                    // This follows the same pattern as the task 08
                                                    // slots. Setting an existing key to null during the
                                                    // entry-set loop is not structural, so the loop
                                                    // carries on; mapIndex.remove here would throw
                                                    // ConcurrentModificationException. Null marks the
                                                    // slot as empty, and both the bind and the answer
                                                    // loop below skip it.
                                                    baseTask03Adapter.this.mapIndex.put(stringAnswerDTOEntry.getKey(), null);    //已经存有该数据，将该数据设置为空
                                                }
                                            }
                                        }
                                    }

                                    // The slot's label ("1", "2", …) is the key. An item already
                                    // in this slot is replaced. Chips are never taken out of the
                                    // task 03 index row, so the replaced item can simply be
                                    // dragged again.
                                    baseTask03Adapter.this.mapIndex.put(list.get(position), eventSort);    //赋值, 给空的赋值

                                    // The texts of all filled slots are collected in HashMap order
                                    // over the string keys, which need not match the slot
                                    // numbering. One shared List is stored in both answer maps.
                                    List<String> listSort = new ArrayList<String>();
                                    List<String> listText = new ArrayList<String>();

                                    //按照每个值去保存入 list
                                    for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> answerDisDTOEntry : mapIndex.entrySet()) {
                                        TaskInfoBean.Task03.ContentDTO.AnswerDTO value = answerDisDTOEntry.getValue();
                                        if (value != null) {
                                            listSort.add(value.getSort());
                                            listText.add(value.getText());
                                        }
                                    }
                                    answerListMap.put(taskid, listText);
                                    answerListMap03_11_10_08_14.put(taskid, listText);

                                    Log.i("保存list答案", "" + answerListMap.toString());
                                    map.clear();    //  清空相同的颜色
                                    baseTask03Adapter.this.notifyDataSetChanged();  ////列表数据刷新
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                    }
                    return true;  // 拖动接收事件监听
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                // item_task03 must contain lin, tvIndex and tvValue, because the required
                // ButterKnife bindings throw when a view is missing.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
