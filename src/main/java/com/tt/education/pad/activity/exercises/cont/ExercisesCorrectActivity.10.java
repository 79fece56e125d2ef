package com.tt.education.pad.activity.exercises.cont;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.stkouyu.SkEgnManager;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.view.PointCloudMatchResult;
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
 * Builds the views for several question types and receives gesture recognition results. State for
 * each exercise is kept in maps keyed by exNum.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {


    ActivityExercisesCorrectBinding binding;


    private int exNum;


    /**
     * These maps are keyed by exNum and hold one entry per exercise.
     */
    Map<Integer, PaintView> paintViewMap;
    Map<Integer, Bitmap> paintViewMapBitmap;

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;

    List<TaskInfoBean.Task18> task18List;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;
    int task18Ms;
    private AnimationDrawable animationDrawable;


    Timer timer; //计时器
    TimerTask timerTask;
    private int timerTaskNum;

    private int maxDuration = 20;
    private String recordingTypeFlag = "word";

    boolean btnRecordingBoolean;

    public Map<Integer, Map<String, String>> task10GestureViewMap;

    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public String gestureIndex;

    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;

    /**
     * Shows one button per match result. Clicking one stores its text in task10GestureViewMap
     * under the current exNum and gestureIndex, then refreshes that question's label adapter.
     */
    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> list) {

        try {
            Log.i("list数据", list.toString());
            // Old candidates are removed so only the latest recognition's matches are offered.
            binding.gestureText.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                Log.i("list数据", list.get(i).getName());


                // MATCH_PARENT with weight 1 on every button makes the candidates share the row
                // evenly.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1F);
                Button btn = new Button(this);
                btn.setLayoutParams(linearParams);
                btn.setBackgroundResource(R.drawable.border_thin);
                btn.setPadding(0, 0, 0, 0);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
                btn.setText(list.get(i).getName());

                btn.setAllCaps(false);
                btn.setTextColor(Color.BLACK);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Map<String, String> item = new HashMap<>();
                        // Picking a candidate removes all candidate buttons, so the next pick
                        // needs a new gesture.
                        binding.gestureText.removeAllViews();
                        TaskInfoBean taskInfoBean = getTaskBean();

                        // Type 10 appends the picked text to the value already at gestureIndex, so
                        // picking "a" then "b" stores "ab". Type 12 below replaces the value.
                        if (taskInfoBean.getQuestionTypeId().equals("10")) {

                            if (task10GestureViewMap.get(exNum) != null) {
                                if (task10GestureViewMap.get(exNum).get(gestureIndex) != null) {


                                    String key = task10GestureViewMap.get(exNum).get(gestureIndex) + btn.getText().toString();
                                    task10GestureViewMap.get(exNum).put(gestureIndex, key);
                                } else {
                                    task10GestureViewMap.get(exNum).put(gestureIndex, btn.getText().toString());
                                }

                            } else {
                                item.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, item);
                            }

                            // Needs the adapter registered under exNum by baseTask10 or
                            // baseTask10arrange. The click runs after recognitionResults has
                            // returned, so the surrounding try does not cover it.
                            task10AdapterMap.get(exNum).notifyDataSetChanged();
                        }
                        if (taskInfoBean.getQuestionTypeId().equals("12")) {
                            if (task10GestureViewMap.get(exNum) != null) {
                                Map<String, String> stringMap = task10GestureViewMap.get(exNum);
                                stringMap.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, stringMap);
                            } else {
                                item.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, item);
                            }
                            // Type 12 answers are also kept in task10GestureViewMap, and the
                            // adapter must have been registered under exNum by baseTask12.
                            task12AdapterMap.get(exNum).notifyDataSetChanged();

                        }


                    }


                });

                binding.gestureText.addView(btn);
            }


            // Clears the drawn strokes once candidates are shown, so the next gesture starts
            // empty.
            binding.gestureView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View task11() throws JSONException {

        return baseTask11(getTaskBean());
    }

    /**
     * 任务类型 12
     */
    private View task12() throws JSONException {
        return baseTask12(getTaskBean());
    }


    public View baseTask12(TaskInfoBean item) throws JSONException {

        JSONObject jsonObject = getQuestionContent();
        View view = View.inflate(this, R.layout.task_12, null);
        ImageView imgTitlePhoto = view.findViewById(R.id_2.img);

        //判断是否需要陪创图片
        if ("".equals(jsonObject.getString("titlePhoto"))) {
            imgTitlePhoto.setVisibility(View.GONE);
        } else {
            imgTitlePhoto.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitlePhoto);

            Tools.loadImg(this, jsonObject.getString("titlePhoto"), imgTitlePhoto);
        }


        RecyclerView recyclerView = view.findViewById(R.id_2.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        String spellContent = jsonObject.getString("spellContent");
        List<String> list = new ArrayList<>();
        // One label per char, so "cat" gives ["c","a","t"].
        for (int i = 0; i < spellContent.length(); i++) {
            list.add(String.valueOf(spellContent.charAt(i)));
        }

        Log.i("数据12", list.toString());

        baseTask12LableAdapter lableAdapter = new baseTask12LableAdapter(list, item.getId());

        // Registered under exNum so type 12 gesture picks can refresh it.
        task12AdapterMap.put(exNum,lableAdapter);
        recyclerView.setAdapter(task12AdapterMap.get(exNum));

        return view;
    }

    private View task13() throws JSONException {

        return baseTask13();
    }

    /**
     * 任务类型 13
     */
    public View baseTask13() throws JSONException {
        JSONObject jb = getQuestionContent();
        //笔画内容
        String writeContent = jb.getString("writeContent");

        View view = View.inflate(this, R.layout.task_13, null);
        ImageView img = view.findViewById(R.id_2.img);

        PaintView paintView = view.findViewById(R.id_2.painview);
        // The tag is exNum followed by "tag", so exNum 3 gives "3tag".
        paintView.setTag(exNum+"tag");
        paintViewMap.put(exNum,paintView);

        Log.i("绑定控件",paintViewMap.get(exNum).toString());
        // The gray bitmap of writeContent is kept per exNum. The ImageView gets a second bitmap
        // drawn from the same text.
        Bitmap bitmap = textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY);
        paintViewMapBitmap.put(exNum,bitmap);

        paintView.setDrawingCacheEnabled(true);
        paintView.buildDrawingCache();
        img.setImageBitmap(textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY));

        return view;
    }


    private View task14() throws JSONException {

        String id = getTaskBean().getId();
        return baseTask14(getQuestionContent(), id);
    }




    /**
     * 任务类型 17
     */
    private View task17() throws JSONException {

        return baseTask17(getTaskBean());
    }





//    获取Task18的时间累加
private void getTask18MsReste() {
    // Task 18 items are spaced out in time. The first one waits 100 ms and each later one waits
    // 1000 ms more. If video, before photo, sound and middle photo are all present, the delays are
    // 100, 1100, 2100 and 3100 ms. Without a video, the before photo comes at 100 ms.
    if (task18Ms == 0) {
        task18Ms = 100;
    } else {
        task18Ms += 1000;
    }

}

    /**
     * 人物扮演
     */
    private View task18() throws JSONException {


        View view = View.inflate(this, R.layout.task_18, null);


        // Reset so the first item of each newly built question waits 100 ms, instead of carrying
        // on from the last question's delays.
        task18Ms = 0;
        ArrayList<TaskInfoBean.Task18Info> list1 = new ArrayList<>();
        // A fresh empty list for this exNum. The delayed runnables add to it and return early once
        // the entry is gone.
        listInfoTask18Map.put(exNum, list1);


        JSONArray contentList = getQuestionContent().getJSONArray("contentList");
        task18List.clear();
        for (int i = 0; i < contentList.length(); i++) {
            contentList.getString(i);

            TaskInfoBean.Task18 task18 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task18.class);


            // Only the first contentList entry produces timed items. Every entry, the first
            // included, is still parsed and added to task18List.
            if (i == 0) {
                Log.i("角色扮演数据string", task18.toString());

                RecyclerView aiRecyclerView = view.findViewById(R.id_2.recycleView);

                task18RecyclerView.put(exNum, aiRecyclerView);
                Tools.recLoad(this, task18RecyclerView.get(exNum), 2);

//    题目视频


                if (!task18.getVideo().equals("")) {
                    getTask18MsReste();
                    // The delay is read from task18Ms when the runnable is posted, so later
                    // getTask18MsReste calls do not move runnables already queued. Posting order
                    // is video, before photo, sound, then middle photo.
                    new Handler().postDelayed(() -> {

//                判空检验，若用户直接退出将不画图,返回
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }

                        if (listInfoTask18Map.get(exNum) != null) {
                            // Each item is appended to the list for exNum, and then a new
                            // AianswerAdapter over that list is installed and scrolled to its last
                            // row.
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", task18.getVideo(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }

                    }, task18Ms);
                }


//     前置图
                if (task18.getBeforePhoto().length() != 0) {
                    getTask18MsReste();

                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", task18.getBeforePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }
                    }, task18Ms);


                }

//                题目音频部分
                if (!task18.getQuestionSound().equals("")) {

                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", task18.getQuestionSound(), task18.getQuestionText()));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }
                    }, task18Ms);

                }


//                中间图
                if (task18.getMiddlePhoto().length() != 0) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum)==null){
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {

                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", task18.getMiddlePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum,aianswerAdapter);

                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
//                保持消息容器在最下面
                            task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
                        }
                    }, task18Ms);


                }


            }


            task18List.add(task18);
        }


        task18ListMap.put(exNum, task18List);

        return view;
    }

    /**
     * Requires task18() and at least one delayed item to have run for the current exNum, since
     * before that task18Adapter.get(exNum) is null.
     */
    public void task18SendAdapterNotify() {

        task18Adapter.get(exNum).notifyItemInserted(listInfoTask18Map.get(exNum).size() - 0);
        task18Adapter.get(exNum).notifyItemRangeChanged(listInfoTask18Map.get(exNum).size(), listInfoTask18Map.get(exNum).size());
        //    保持消息容器在最下面
        task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);

    }



    /**
     * 任务类型 10
     */
    public View baseTask10(TaskInfoBean baseTaskBean) throws JSONException {

        JSONObject jsonObject = new JSONObject(baseTaskBean.getQuestionContent());
        //        标签类型

        String answerMode = jsonObject.getString("answerMode");

        JSONArray contentList = jsonObject.getJSONArray("contentList");
        List<TaskInfoBean.Task10> task10s = new ArrayList<>();
        List<String> label = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> label2 = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {

            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);

            task10s.add(task10);


            // Labels are the sort values of every answer in every content entry, flattened in
            // order. Sorts 1 and 2 in the first entry and 3 in the second give ["1","2","3"].
            List<TaskInfoBean.Task10.AnswerDTO> answer = task10.getAnswer();
            for (int j = 0; j < answer.size(); j++) {
                label.add(answer.get(j).getSort() + "");
            }

        }

        View view = View.inflate(this, R.layout.task_10, null);
//        Images
        ImageView imgTitlePhoto = view.findViewById(R.id_2.img);
        //判断是否需要陪创图片
        if ("".equals(jsonObject.getString("titlePhoto"))) {
            imgTitlePhoto.setVisibility(View.GONE);
        } else {
            imgTitlePhoto.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitlePhoto);

            Tools.loadImg(this, jsonObject.getString("titlePhoto"), imgTitlePhoto);
        }
//问题
        TextView tvStem = view.findViewById(R.id_2.tv_tigan);
        tvStem.setText(jsonObject.getString("stem"));

//body  可填写的表头 数据
        RecyclerView recyclerView = view.findViewById(R.id_2.recycleViewBody);
        Tools.recLoad(this, recyclerView, 2);
//          标签
        RecyclerView popRecyclerView = view.findViewById(R.id_2.recyclerLableView);
        Tools.recLoadGrid(this, popRecyclerView, 2);
//题号区
        RecyclerView popRecyclerIndexView = view.findViewById(R.id_2.indexRecyclerView);
        coverInit(view);


        // Mode "2" shows the index area built from answerDis and leaves gestureIndex as it was.
        // Any other mode hides that area and sets gestureIndex to "0", so gesture picks still have
        // a key.
        if (answerMode.equals("2")) {
//            展示
            JSONArray answerDis = jsonObject.getJSONArray("answerDis");

            for (int j = 0; j < answerDis.length(); j++) {
                label2.add(gson.fromJson(answerDis.getString(j), TaskInfoBean.Task10.AnswerDTO.class));
            }
            baseTask10IndexAdapter popAdapterIndex = new baseTask10IndexAdapter(label2);
            Tools.recLineBreakLoad(popRecyclerIndexView);
            popRecyclerIndexView.setAdapter(popAdapterIndex);

            popRecyclerIndexView.setVisibility(View.VISIBLE);

        } else {
//            没有展示样式的话，默认是 0序号
            gestureIndex = "0";
            popRecyclerIndexView.setVisibility(View.GONE);
        }
//        body加载
        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(task10s);
        recyclerView.setAdapter(baseTask10BodyAdapter);
        baseTask10LableAdapter bb = new baseTask10LableAdapter(label, baseTaskBean.getId(), answerMode);
        // Registered under exNum so recognitionResults can refresh the labels after a gesture
        // pick.
        task10AdapterMap.put(exNum,bb);
//            Label加载
        popRecyclerView.setAdapter(task10AdapterMap.get(exNum));


        return view;
    }




    /**
     * 任务类型 排列组合
     */
    public View baseTask10arrange(TaskInfoBean baseTaskBean) throws JSONException {
        JSONObject jsonObject = new JSONObject(baseTaskBean.getQuestionContent());
        //        标签类型
        String answerMode = jsonObject.getString("answerMode");

        JSONArray contentList = jsonObject.getJSONArray("contentList");
        List<TaskInfoBean.Task10> task10s = new ArrayList<>();
        List<String> label = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> label2 = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {

            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);

            task10s.add(task10);


            List<TaskInfoBean.Task10.AnswerDTO> answer = task10.getAnswer();
            for (int j = 0; j < answer.size(); j++) {
                label.add(answer.get(j).getSort() + "");
            }

        }

        View view = View.inflate(this, R.layout.task_10arrange, null);
//        Images
        ImageView imgTitlePhoto = view.findViewById(R.id_2.img);
        //判断是否需要陪创图片
        if ("".equals(jsonObject.getString("titlePhoto"))) {
            imgTitlePhoto.setVisibility(View.GONE);
        } else {
            imgTitlePhoto.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitlePhoto);

            Tools.loadImg(this, jsonObject.getString("titlePhoto"), imgTitlePhoto);
        }
//问题
        TextView tvStem = view.findViewById(R.id_2.tv_tigan);
        tvStem.setText(jsonObject.getString("stem"));

//body  可填写的表头 数据
        RecyclerView recyclerView = view.findViewById(R.id_2.recycleViewBody);
        Tools.recLoad(this, recyclerView, 2);
//          标签
        RecyclerView popRecyclerView = view.findViewById(R.id_2.recyclerLableView);
        Tools.recLoadGrid(this, popRecyclerView, 2);
//题号区
        RecyclerView popRecyclerIndexView = view.findViewById(R.id_2.indexRecyclerView);


        // The same mode rule as baseTask10. This layout does not call coverInit.
        if (answerMode.equals("2")) {
//            展示
            JSONArray answerDis = jsonObject.getJSONArray("answerDis");

            for (int j = 0; j < answerDis.length(); j++) {
                label2.add(gson.fromJson(answerDis.getString(j), TaskInfoBean.Task10.AnswerDTO.class));
            }
            baseTask10IndexAdapter popAdapterIndex = new baseTask10IndexAdapter(label2);
            Tools.recLineBreakLoad(popRecyclerIndexView);
            popRecyclerIndexView.setAdapter(popAdapterIndex);

            popRecyclerIndexView.setVisibility(View.VISIBLE);

        } else {
//            没有展示样式的话，默认是 0序号
            gestureIndex = "0";
            popRecyclerIndexView.setVisibility(View.GONE);
        }
//        body加载
        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(task10s);
        recyclerView.setAdapter(baseTask10BodyAdapter);

        baseTask10LableAdapter bb = new baseTask10LableAdapter(label, baseTaskBean.getId(), answerMode);
        task10AdapterMap.put(exNum,bb);
//            Label加载
        popRecyclerView.setAdapter(task10AdapterMap.get(exNum));
        return view;
    }

    public void speechStart() {
        binding.btnNext.setVisibility(View.GONE);

        // Animation, recording and countdown start together, and speechStop stops all three.
        animationDrawable.start();

        startRecord();


        // Any other flag keeps the previous maxDuration, which starts at 20.
        if (recordingTypeFlag.equals("word")) {
            maxDuration = 19;
        } else if (recordingTypeFlag.equals("sentence")) {
            maxDuration = 89;
        } else if (recordingTypeFlag.equals("paragraph")) {
            maxDuration = 299;
        }else if (recordingTypeFlag.equals("expand")) {
            maxDuration = 189;
        }

        timerTaskNum = maxDuration;


        // The daemon timer is created once and reused. speechStop cancels only the task, so each
        // start schedules a new task on the same timer.
        if (timer == null) {
            timer = new Timer(true);
        }


        timerTask = new TimerTask() {
            @Override
            public void run() {


                // The count goes down on the timer thread, and the zero check runs on the UI
                // thread because speechStop touches the animation.
                timerTaskNum--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerTaskNum == 0){
                            BaseActivity.toast("录音结束 已到最大录音时间");
                            speechStop();
                        }
                    }
                });
            }
        };

        // Runs with no initial delay, so the first decrement is immediate. For "word" the count
        // goes from 19 to 0 on the tick at 18 s, which ends recording about 18 s after start.
        timer.schedule(timerTask, 0, 1000);


    }

    public void speechStop() {

        // Stops the recorder first, then the countdown task, then the animation.
        SkEgnManager.getInstance(this).stopRecord();
        btnRecordingBoolean = false;
//        停止录音，停止定时任务
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        animationDrawable.stop();

        // Returns the animation to its first frame so the indicator shows its idle image after
        // stopping.
        animationDrawable.selectDrawable(0);
    }



}
