package com.tt.education.pad.activity.exercises.cont;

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
import com.tt.education.pad.activity.exercises.ExercisesIndexInterface;
import com.tt.education.pad.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Correction screen for exercises. The inner adapters share state through the outer fields, keyed
 * by exNum: the current sub-question index, each sub-question's chosen option, and the handwritten
 * value for each label.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    public Map<Integer, String> map_speech_questions_index;
    /**
     * Keyed by exNum, then by sub-question index, then by option name to its selected flag.
     */
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;
    /**
     * Keyed by exNum, then by label to its handwritten text. An empty string marks a cleared
     * label.
     */
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    ActivityExercisesCorrectBinding binding;
    public int exitQuizOrCutOut;
    private int exNum;
    public String gestureIndex;

    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        String taskid;
        private List<String> answerListMapList = new ArrayList<>();
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layout;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();
        private int maxNum;

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false); //A:false B:falseC:false
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                ViewHolder holder;
                // Layout "1" uses the horizontal item layout, and any other value uses the default
                // one.
                View view = LayoutInflater.from(parent.getContext()).inflate(layout.equals("1") ? R.layout.item_task07hor : R.layout.item_task07, parent, false);
                holder = new ViewHolder(view, ExercisesCorrectActivity.this);
                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());
            if (!optionsDTO.getText().equals("")) {
                //解决文字太大
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    // Tools.dpToPx returns pixels and the size is set in COMPLEX_UNIT_PX, so text
                    // scales with screen density but not with the system font-size setting. Text
                    // without a photo gets 16dp, and text with a photo gets 13dp.
                    float sp = Tools.dpToPx(ExercisesCorrectActivity.this, 16.0F);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                    if (holder.tvTitle1 != null) {
                        holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                    }
                } else {
                    if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                        float sp = Tools.dpToPx(ExercisesCorrectActivity.this, 16.0F);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        }
                    } else {
                        float sp = Tools.dpToPx(ExercisesCorrectActivity.this, 13.0F);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        if (holder.tvTitle1 != null) {
                            holder.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                        }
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
                if (layout.equals("1") && optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {
                    RelativeLayout.LayoutParams rule = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                    rule.addRule(RelativeLayout.CENTER_VERTICAL);
                    rule.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }


            }


            // This block runs after the text block and overrides it for layout "2". With a photo,
            // tvTitle1 becomes INVISIBLE, keeping its space, and tvTitle shows the text instead.
            if (!optionsDTO.getPhoto().equals("")) {
                holder.img.setVisibility(View.VISIBLE);
                Tools.loadImg(ExercisesCorrectActivity.this, optionsDTO.getPhoto(), holder.img);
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
            if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("")) {
                if (holder.tvTitle != null) {
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    para.addRule(RelativeLayout.CENTER_VERTICAL);
                    para.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.tvTitle.setLayoutParams(para);
                }
            }


            holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A playing video is finished before the option audio starts, so the two do
                    // not overlap.
                    if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals(""))
                        Jzvd.CURRENT_JZVD.onCompletion();
                    exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
                }
            });
            if (baseTask07AdapterMap.get(exNum) != null) {
                String indexNum = map_speech_questions_index.get(exNum);//7题当前
                Map<Integer, Map<String, Boolean>> integerMapMap03 = baseTask07AdapterMap.get(exNum);
                // map_speech_questions_index must hold a numeric string for exNum whenever this
                // exercise has stored selections, or parseInt throws.
                Map<String, Boolean> xuanzhong = integerMapMap03.get(Integer.parseInt(indexNum));
                if (xuanzhong != null) {
                    if (Boolean.TRUE.equals(xuanzhong.get(list.get(position).getName()))) {
                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                        Log.i("选中07题", integerMapMap03.toString());
                        // This local list shadows the adapter's option list for the rest of the
                        // block. It gathers one option name per answered sub-question of exNum,
                        // and that becomes the whole answer for taskid.
                        List<String> list = new ArrayList<>();
                        for (Map.Entry<Integer, Map<String, Boolean>> entry : integerMapMap03.entrySet()) {
                            Integer key = entry.getKey();
                            Map<String, Boolean> value = entry.getValue();

                            for (Map.Entry<String, Boolean> entrys : value.entrySet()) {
                                String key1 = entrys.getKey();//ABC
                                list.add(key1);
                            }
                        }

                        Log.i("选中07题 最终答案", list.toString());
                        answerListMap.put(taskid, list);

                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clear();
                    map.put(list.get(position).getName(), true);
                    String indexNum = map_speech_questions_index.get(exNum);
                    Map<Integer, Map<String, Boolean>> getMap = baseTask07AdapterMap.get(exNum);
                    Map<String, Boolean> map1 = new HashMap<>();
                    map1.put(list.get(position).getName(), true);
                    // A fresh single-entry map replaces this sub-question's earlier choice, so at
                    // most one option per sub-question is true. getMap must already exist for
                    // exNum, or this throws NullPointerException.
                    getMap.put(Integer.valueOf(indexNum), map1);
                    baseTask07AdapterMap.put(exNum, getMap);
                    Log.i("07ti", "" + baseTask07AdapterMap.toString());
                    Log.i("7题当前---id", "" + indexNum);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // exitQuizOrCutOut is read when the delay ends, not at click time, so
                            // changing it within the 500 ms stops the automatic move to the next
                            // sub-question.
                            if (exitQuizOrCutOut == 1) {
                                next07(indexNum, maxNum);
                            }
                        }
                    }, 500);
                    // Rebinding every row refreshes the highlight and, through onBindViewHolder,
                    // rewrites answerListMap for taskid.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle1;
            LinearLayout lin;
            TextView tvTitle;
            ImageView btnAudio;
            ImageView img;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                lin = itemView.findViewById(R.id.lin);
                img = itemView.findViewById(R.id.img);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                // tvTitle1 is looked up only for layout "2", so every other use must check it for
                // null.
                if (layout.equals("2")) {
                    tvTitle1 = itemView.findViewById(R.id.tvTitle1);
                }
            }
        }
    }

    //第7题 index
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {

        ExercisesIndexInterface exindex;
        private List<TaskNextIndexCorrectBean> list;
        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexCorrectBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;

            // Only the first index starts selected. An empty list leaves nothing selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                ViewHolder holder;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                holder = new ViewHolder(view, ExercisesCorrectActivity.this);

                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskNextIndexCorrectBean TaskNextIndexCorrectBean = list.get(position);
            holder.tvIndex.setText(TaskNextIndexCorrectBean.getId());
            // Items that are neither ready nor done are greyed and disabled, so their click
            // listener does not fire.
            if (list.get(position).getOkTask() == false && list.get(position).getReadyTask() == false) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else if (list.get(position).getReadyTask() == true || list.get(position).getOkTask() == true) {
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            }
            //选中背景
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击index交互
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);
                    notifyDataSetChanged();
                    // The callback runs before the new index is stored in
                    // map_speech_questions_index, so during taskIndexOnClick that map still holds
                    // the previous index for exNum.
                    exindex.taskIndexOnClick(TaskNextIndexCorrectBean.getId());
                    map_speech_questions_index.put(exNum, TaskNextIndexCorrectBean.getId());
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

    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {
        /**
         * map holds the drag highlight per label. mapIndex holds the dropped answer per slot
         * position, where null means the slot was emptied.
         */
        Map<String, Boolean> map = new HashMap<>();  //填空 lable
        Map<Integer, TaskInfoBean.Task10.AnswerDTO> mapIndex = new HashMap<>();  //填空 字
        private List<String> list;
        private String taskid;
        private String answerMode;

        public baseTask10LableAdapter(List<String> list, String taskid, String answerMode) {
            this.list = list;
            this.taskid = taskid;
            this.answerMode = answerMode;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false); //A:false B:falseC:false
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                ViewHolder holder;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10index, parent, false);
                holder = new ViewHolder(view, ExercisesCorrectActivity.this);
                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            String lable = list.get(position);
            Log.i("更新手写板", lable);
            // Answer mode "2" fills slots by drag and drop. Any other mode fills each label by
            // handwriting on the gesture board.
            if (answerMode.equals("2")) {
                // Slots are numbered from 1, so position 0 shows "1.".
                holder.tvIndex.setText(position + 1 + ".");
                if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                } else {
                    holder.lin.setBackgroundResource(0);
                }
                if (mapIndex.get(position) == null) {
                    holder.tvValue.setText("");
                } else {
                    holder.tvValue.setText(mapIndex.get(position).getText());
                }
                // This is rewritten on every bind, so the stored string reflects mapIndex as of
                // the last bind.
                answerMap.put(taskid, mapIndex.toString());
                holder.itemView.setOnDragListener(new View.OnDragListener() {
                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        int action = event.getAction();
                        switch (action) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                break;
                            // Only the slot under the drag stays highlighted.
                            case DragEvent.ACTION_DRAG_ENTERED: //移到目标开始
                                System.out.println("进入区域");
                                for (int i = 0; i < list.size(); i++) {
                                    map.put(list.get(i), false); //A:false B:false C:false
                                }
                                map.put(list.get(position), true);
                                notifyDataSetChanged();
                                break;
                            case DragEvent.ACTION_DRAG_EXITED://移开目标
                                Log.i("离开目标", event.getResult() + "");
                                for (int i = 0; i < list.size(); i++) {
                                    map.put(list.get(i), false); //A:false B:falseC:false
                                }
                                notifyDataSetChanged();
                                break;
                            case DragEvent.ACTION_DROP: //落下
                                ClipData data = event.getClipData();
                                if (data != null) {
                                    String fromLable = data.getDescription().getLabel().toString();
                                    // Only drags whose ClipData label is
                                    // "mybaseTask10IndexAdapter" are accepted. Their first item's
                                    // text is the JSON of one AnswerDTO.
                                    if (fromLable.equals("mybaseTask10IndexAdapter")) {
                                        String s = data.getItemAt(0).getText().toString();
                                        TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(s, TaskInfoBean.Task10.AnswerDTO.class);
                                        //遍历
                                        //如果相同 清空
                                        for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                            Integer key = entry.getKey();
                                            if (mapIndex.get(key) != null && mapIndex.get(key).getSort().equals(answerDTO.getSort())) {
                                                mapIndex.put(key, null);
                                            }
                                        }
                                        mapIndex.put(position, answerDTO);
                                        List<String> answerListMapListIDD = new ArrayList<>();
                                        List<String> answerListMapListIDD10 = new ArrayList<>();
                                        // Null slots are skipped, so both lists hold only filled
                                        // slots and an index in them is not a slot position. They
                                        // follow HashMap iteration order, not drop order. Sort and
                                        // text are added together, so the two lists stay the same
                                        // length and aligned.
                                        for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entrys : mapIndex.entrySet()) {
                                            if (entrys.getValue() != null) {
                                                answerListMapListIDD.add(entrys.getValue().getSort());
                                                answerListMapListIDD10.add(entrys.getValue().getText());
                                            }
                                        }
                                        answerListMap.put(taskid, answerListMapListIDD10);
                                        answerListMap03_11_10_08_14.put(taskid, answerListMapListIDD);
                                        // Clearing removes the drop highlight, because a missing
                                        // key reads as not selected.
                                        map.clear();
                                        notifyDataSetChanged();
                                    }
                                }
                                break;
                        }
                        // Returning true for every action, ACTION_DRAG_STARTED included, keeps
                        // this slot receiving the later ENTERED, EXITED and DROP events of the
                        // same drag.
                        return true;
                    }
                });
            } else {
                holder.tvIndex.setText(lable);
                //获取当前
                if (task10GestureViewMap.get(exNum) != null) {
                    Map<String, String> integerStringMap = task10GestureViewMap.get(exNum);
                    if (integerStringMap.get(lable) != null) {
                        holder.tvValue.setText(integerStringMap.get(lable));
                    } else {
                        holder.tvValue.setText("");
                    }

                    List<String> answerListMapList = new ArrayList<>();
                    // Only non-empty values count as answers. A null value would throw here, so
                    // cleared labels must hold "" rather than null.
                    for (Map.Entry<String, String> entry : integerStringMap.entrySet()) {
                        if (entry.getValue().length() > 0) {
                            answerListMapList.add(entry.getValue());
                        }
                    }

                    answerListMap.put(taskid, answerListMapList);
                } else {
                    holder.tvValue.setText("");
                }
                // gestureIndex must parse as an integer. It marks the current slot by its 1-based
                // position.
                if (position + 1 == Integer.parseInt(gestureIndex)) {
                    //当前题目
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.red_f52e33));

                } else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.lable));

                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (exNum == Integer.parseInt(gestureIndex)) {
                            //当前题目
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.red_f52e33));

                        } else {
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(com.tt.education.pad.R.color.lable));

                        }
                        notifyDataSetChanged();
                        //取当前index
                        Map<String, String> integerStringMap = task10GestureViewMap.get(exNum);
                        if (integerStringMap != null) {
                            //当前题的A
                            Set<String> strings = integerStringMap.keySet();
                            for (String key : strings) {
                                if (key.equals(lable)) {
                                    integerStringMap.put(lable, "");
                                }
                            }

                        }
                        holder.tvValue.setText("");
                        if (answerListMap.get(taskid) != null) {
                            // This empties the whole answer list for taskid, not only this label's
                            // value. The next bind rebuilds it when task10GestureViewMap has an
                            // entry for exNum.
                            answerListMap.get(taskid).clear();
                        }
                        // This runs after notifyDataSetChanged is called but before the rebind
                        // happens, so the rebind underlines the clicked slot. Labels must be
                        // numeric strings, because binding parses gestureIndex and compares it
                        // with position + 1.
                        gestureIndex = lable;
                        binding.gestureBoard.setVisibility(View.VISIBLE);
                    }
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
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvValue)
            TextView tvValue;
            ImageView iv_bottom_line;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                iv_bottom_line = itemView.findViewById(R.id.iv_bottom_line);
            }
        }
    }
}
