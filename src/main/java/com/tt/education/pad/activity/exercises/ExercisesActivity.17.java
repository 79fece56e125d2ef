package com.tt.education.pad.activity.exercises;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    ActivityExercisesBinding binding;

    //判断当前页 选中了哪一个题号
    public Map<Integer, String> map_speech_questions_index;
    private int exNum;

    /**
     * Maps exNum to sub-question id to option name to selected flag.
     */
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;

    /**
     * Maps exNum to slot label to handwritten text.
     */
    public Map<Integer, Map<String, String>> task10GestureViewMap;

    public String gestureIndex;



    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {
        private List<String> list;
        private String taskid, answerMode;
        Map<String, Boolean> map = new HashMap<>();
        Map<Integer, TaskInfoBean.Task10.AnswerDTO> mapIndex = new HashMap<>();

        public baseTask10LableAdapter(List<String> list, String taskid, String answerMode) {

            this.list = list;
            this.taskid = taskid;
            this.answerMode = answerMode;
            // The highlight map is keyed by label, so duplicate labels share one highlight flag.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }


        //创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            try {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task10index, viewGroup, false);
                ViewHolder vh = new ViewHolder(view, ExercisesActivity.this);
                return vh;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }


        //设置 拖拽目标 index 的颜色
        //  设置 数据到index ,  跟新 本地答案map
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            String s = list.get(position);
            Log.i("更新手写板", s);

            //答题模式
            if (answerMode.equals("2")) {

                holder.tvIndex.setText((position + 1) + ".");

                //当前拖拽目标 高亮
                if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                } else {
                    holder.lin.setBackgroundResource(0);
                }

                //答案赋值
                if (mapIndex.get(position) == null) {
                    holder.tvValue.setText("");
                } else {
                    holder.tvValue.setText(mapIndex.get(position).getText());
                }


                //初始答案
                answerMap.put(taskid, mapIndex.toString());


                //拖拽目标高亮
                holder.itemView.setOnDragListener((v, event) -> {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");

                            //拖拽时重置 高亮
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            map.put(list.get(position), true);
                            notifyDataSetChanged();
                            return true;
                        case DragEvent.ACTION_DROP:

                            ClipData clipData = event.getClipData();
                            if (clipData != null) {

                                //判断是否是同类型数据
                                if (clipData.getDescription().getLabel().toString().equals("mybaseTask10IndexAdapter")) {

                                    TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(clipData.getItemAt(0).getText().toString()
                                            , TaskInfoBean.Task10.AnswerDTO.class);


                                    // Clears any slot already holding an answer with the same
                                    // sort, so one answer sits in at most one slot. Putting a
                                    // value under a key that already exists is not a structural
                                    // change to a HashMap, so this loop can keep iterating while
                                    // it writes.
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        Integer key = entry.getKey();
                                        if (mapIndex.get(key) != null) {
                                            if (mapIndex.get(key).getSort().equals(answerDTO.getSort())) {
                                                mapIndex.put(key, null);
                                            }
                                        }
                                    }


                                    mapIndex.put(position, answerDTO);

                                    List<String> z = new ArrayList<>();
                                    List<String> zz = new ArrayList<>();
                                    // zz holds the texts of filled slots in HashMap iteration
                                    // order, and slots set to null are skipped. Index i in zz is
                                    // therefore not slot i. For example, slots {0=A, 1=null, 2=B}
                                    // give [A, B].
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        if (entry.getValue() != null) {
                                            z.add(entry.getValue().getSort());
                                            zz.add(entry.getValue().getText());
                                        }
                                    }
                                    answerListMap.put(taskid, zz);
                                    answerListMap03_11_10_08_14.put(taskid, zz);

                                    //拖拽完成后重置 高亮
                                    map.clear();
                                    notifyDataSetChanged();
                                }
                            }

                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;


                        case DragEvent.ACTION_DRAG_EXITED:

                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }

                            notifyDataSetChanged();
                            return true;


                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        default:
                            break;
                    }
                    // ACTION_DRAG_STARTED falls through to here and returns true. Android only
                    // sends the later drag events (enter, drop, exit) to a view whose listener
                    // accepted the start.
                    return true;
                });


            } else {


                holder.tvIndex.setText(s);

                if (task10GestureViewMap.get(exNum) != null) {
                    Map<String, String> map = task10GestureViewMap.get(exNum);
                    if (map.get(s) != null) {
                        holder.tvValue.setText(map.get(s));
                    } else {
                        holder.tvValue.setText("");
                    }


                    List<String> z = new ArrayList<>();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (entry.getValue().length() > 0) {
                            z.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, z);
                    answerListMap03_11_10_08_14.put(taskid, z);

                } else {
                    holder.tvValue.setText("");
                }


                //索引按钮下划线
                if (position + 1 == Integer.parseInt(gestureIndex)) {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                } else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                }


                holder.itemView.setOnClickListener(view -> {

                    if (exNum == Integer.parseInt(gestureIndex)) {
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                    } else {
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                    }


                    notifyDataSetChanged();


                    // Tapping a slot blanks its stored handwriting and the task's answer list,
                    // then opens the gesture board to rewrite that slot.
                    Map<String, String> map = task10GestureViewMap.get(exNum);
                    if (map != null) {
                        for (String o : map.keySet()) {
                            if (o.equals(s)) {
                                map.put(s, "");
                                break;
                            }
                        }
                    }

                    holder.tvValue.setText("");

//                    手写板答案
                    if (answerListMap.get(taskid) != null) {
                        answerListMap.get(taskid).clear();
                    }

                    gestureIndex = "" + s;

                    binding.gestureBoard.setVisibility(View.VISIBLE);

                });
            }


        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.lin)
            LinearLayout lin;
            ImageView iv_bottom_line;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                iv_bottom_line = itemView.findViewById(R.id.iv_bottom_line);
            }
        }
    }

    //    选项题
    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layout;
        String taskid;
        int maxNum;
        Map<String, Boolean> map = new HashMap<>();
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private List<String> answerListMapList = new ArrayList<>();

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list,
                                 String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {

            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;

            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }


        //创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            try {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(layout.equals("1") ? R.layout.item_task07hor : R.layout.item_task07, viewGroup, false);
                ViewHolder vh = new ViewHolder(view,ExercisesActivity.this);
                return vh;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());

            if (!optionsDTO.getText().equals("")) {

                // Net effect: the title is 16dp when the option has no photo and 13dp when it has
                // one. The second test always sees non-empty text, because the outer check already
                // ensures it.
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    //全部文字

                    float titleSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    // The size is already in pixels, so the PX unit is required. With the default
                    // sp unit it would be scaled a second time.
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                    }
                } else if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                    //无图片
                    float titleSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                    }
                } else {

                    float titleSize = Tools.dpToPx(ExercisesActivity.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                    }
                }
                if (holder.tvTitle1 != null) {
                    holder.tvTitle1.setText(optionsDTO.getText());
                }

                holder.tvTitle.setText(optionsDTO.getText());


                if (layout.equals("2")) {
                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setVisibility(View.VISIBLE);
                    }
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setText(optionsDTO.getText());
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }

            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }


            if (optionsDTO.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);
            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);

                if (layout.equals("1")) {
                    if (optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {

                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        // Adds rules to the button's existing params, centring it when the option
                        // has only audio.
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    }
                }


            }


            if (!optionsDTO.getPhoto().equals("")) {
                holder.img.setVisibility(View.VISIBLE);
                Tools.loadImg(ExercisesActivity.this, optionsDTO.getPhoto(), holder.img);

                if (layout.equals("2")) {
                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setVisibility(View.INVISIBLE);
                    }
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }

            } else {

                holder.img.setVisibility(View.GONE);


                if (optionsDTO.getText().equals("")) {

                    if (layout.equals("2")) {
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (layout.equals("2")) {
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            // Replaces tvTitle's layout params entirely with centred WRAP_CONTENT. Rules and
            // margins from the item layout no longer apply to it.
            if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("") ) {
                if (holder.tvTitle != null) {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.tvTitle.setLayoutParams(layoutParams);
                }
            }

            holder.btnAudio.setOnClickListener(v -> {
                // Stops the current player before the option audio starts so the two do not
                // overlap. This only happens when a player is current and has a non-empty URL.
                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                    Jzvd.CURRENT_JZVD.onCompletion();
                }
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
            });

            // When exNum has no entry, the lin background is left as it was, whatever the holder
            // last showed.
            if (baseTask07AdapterMap.get(exNum) != null) {

                String id = map_speech_questions_index.get(exNum);
                Map<Integer, Map<String, Boolean>> originalMap = baseTask07AdapterMap.get(exNum);
                // The selected sub-question id is stored as a string and must parse as an int.
                // Lookup path: baseTask07AdapterMap[exNum][id][optionName].
                Map<String, Boolean> integerMap = originalMap.get(Integer.parseInt(id));
                if (integerMap != null) {
                    if (Boolean.TRUE.equals(integerMap.get(list.get(position).getName()))) {
                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                        Log.i("选中07题", originalMap.toString());

                        List<String> z = new ArrayList<>();

                        for (Map.Entry<Integer, Map<String, Boolean>> entry : originalMap.entrySet()) {
                            Integer index = entry.getKey();
                            Map<String, Boolean> booleanMap = entry.getValue();
                            for (Map.Entry<String, Boolean> map03 : booleanMap.entrySet()) {
                                String key = map03.getKey();
                                z.add(key);
                            }
                        }
                        Log.i("选中07题 最终答案", z.toString());
                        answerListMap.put(taskid, z);


                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }

            holder.itemView.setOnClickListener(v -> {


                map.clear();
                map.put(list.get(position).getName(), true);


                String id = map_speech_questions_index.get(exNum);
                Map<Integer, Map<String, Boolean>> originalMap = baseTask07AdapterMap.get(exNum);
                Map<String, Boolean> m = new HashMap<>();
                m.put(list.get(position).getName(), true);
                // Replaces the whole inner map, so each sub-question keeps a single choice.
                // baseTask07AdapterMap must already hold an entry for exNum before any click.
                originalMap.put(Integer.valueOf(id), m);
                baseTask07AdapterMap.put(exNum, originalMap);
                Log.i("07ti", baseTask07AdapterMap.toString());

                Log.i("7题当前---id", "" + id);
                //延时响应ui; 点击选项; 下一题
                new Handler().postDelayed(() -> {

                    nextT8(id);

                }, 500);
                notifyDataSetChanged();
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
             TextView tvTitle1;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                lin = itemView.findViewById(R.id.lin);
                img = itemView.findViewById(R.id.img);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                // tvTitle1 is only looked up in layout "2" and is null otherwise, which is why
                // every use is null-checked.
                if (layout.equals("2")) {
                    tvTitle1 = itemView.findViewById(R.id.tvTitle1);
                }
            }
        }
    }


    //题号角标
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {
        private List<TaskNextIndexBean> list;
        ExercisesIndexInterface exindex;
        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;
            for (int i = 0; i < list.size(); i++) {
                // Only the first id starts highlighted; an empty list starts with none.
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }


        //创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task04, viewGroup, false);
                ExercisesActivity.baseTask07IndexAdapter.ViewHolder vh = new ExercisesActivity.baseTask07IndexAdapter.ViewHolder(view, ExercisesActivity.this);
                return vh;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @SuppressLint("NewApi")
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            TaskNextIndexBean index = list.get(position);
            holder.tvIndex.setText(index.getId());


            // Options that are neither ok nor ready are greyed out and disabled. The yellow
            // highlight below can replace the background but does not change the enabled state.
            if ((!list.get(position).getOkTask() && !list.get(position).getReadyTask())) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            }
            //当前高亮
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }

            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);

                    notifyDataSetChanged();

                    // The callback runs before map_speech_questions_index is updated. Anything it
                    // reads from that map for exNum still holds the previous id.
                    exindex.taskIndexOnClick(index.getId());
                    map_speech_questions_index.put(exNum, index.getId());

                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
