package com.tt.education.pad.activity.exercises.cont;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.ExercisesIndexInterface;
import com.tt.education.pad.activity.exercises.ExercisesMapInterface;
import com.tt.education.pad.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.pad.activity.exercises.LineEvenItemInfoBean;
import com.tt.education.pad.activity.exercises.LineMatchingView;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    //07需要
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07;
    //09需要
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09;
    //09每道题的答案
    Map<Integer, Map<String, String>> task09Map;
    private Boolean btnNextBoolean;
    private int maxPos;
    private Boolean autoNextBoolean;
    private int exNum;
    //保存动画集合
    Map<Drawable, AnimationDrawable> myAudioType;
    //存储每道题的index
    public Map<Integer, String> map_speech_questions_index;
    //存储每道题的信息
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    
    /**
     * 停止动画
     */
    public void stopMyBtnAnimation() {
        for (Map.Entry<Drawable, AnimationDrawable> entry : myAudioType.entrySet()) {
            AnimationDrawable animation = entry.getValue();
            if (animation.isRunning()) {
                animation.stop();
                // Going back to frame 0 keeps a stopped button from staying on a mid-animation
                // frame.
                animation.selectDrawable(0);
            }
        }
    }
    
    AnimationDrawable audioAnimation;
    
    /**
     * 开启动画
     *
     * @param img 播放的按钮
     */
    public void startMyBtnAudio_AnimationDrawable(ImageView img) {
        // The cast requires the button's drawable to be an AnimationDrawable. It is registered
        // before everything is stopped, so a running copy is also stopped and then restarted from
        // its first frame.
        audioAnimation = (AnimationDrawable) img.getDrawable();
        myAudioType.put(img.getDrawable(), audioAnimation);
        stopMyBtnAnimation();
        myAudioType.get(img.getDrawable()).start();
    }
    
    /**
     * When pos is below nummax, the entry at pos is relabelled pos+1, the adapter's selection is
     * reset to hold only pos+1, and the index callback always receives "2". Example: pos 0 and
     * nummax 3 give label "1" and selection {"1": true}. At nummax or beyond, only the refresh
     * runs. indexNum must parse as an int, or NumberFormatException is thrown.
     */
    public void next07(String indexNum, int nummax) {
        int pos = Integer.parseInt(indexNum);
        TaskNextIndexCorrectBean.Task07Index next07 = map_index_next07.get(exNum);
        List<TaskNextIndexCorrectBean> list = next07.getList();
        if (pos < nummax) {
            //下一题  index 01
            autoNextBoolean = false;
            list.set(pos, new TaskNextIndexCorrectBean(pos + 1 + "", false, true));
            int i = pos + 1;
            // The speech index is set to "2" whatever pos is.
            map_speech_questions_index.put(exNum, "" + 2);
            
            next07.getBaseTask07IndexAdapter().map.clear();
            next07.getBaseTask07IndexAdapter().map.put(String.valueOf(i), true);
            next07.getBaseTask07IndexAdapter().exindex.taskIndexOnClick(2 + "");
        }
        next07.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }
    
    private View task08() throws JSONException {
        //配置情况
        JSONObject object = getQuestionContent();
        //配置id
        String questionId = getTaskBean().getId();
        // The speech index is only seeded when absent, so returning to an exercise keeps its last
        // value.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, object.getString("titleSound"));
        }
        return baseTask08(object, questionId, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }
            
            @Override
            public void audioOnClick(String url, ImageView imgAudio) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imgAudio);
                myAudioStart(url);
            }
            
            @Override
            public void indexOnClick(String index) {
//没用
            }
        });
    }
    
    /**
     * 判断题：layout 为 1 时横向分页，否则竖排
     */
    private View task09() throws JSONException {
        TaskInfoBean bean = map_Task.get(exNum);
        View view = null;
        JSONObject object = getQuestionContent();
        // getString throws JSONException if "layout" is missing. Any value other than "1" uses the
        // vertical layout.
        if (object.getString("layout").equals("1")) {
            object = getQuestionContent();
            object= Objects.requireNonNull(object);
            JSONArray datas = object.getJSONArray("contentList");
            JSONObject jsonObject1 = (JSONObject) datas.get(0);
            // Seeded from the first item's "num" only when nothing is stored yet for this
            // exercise.
            if (map_speech_questions_index.get(exNum) == null) {
                //             默认界面给值
                map_speech_questions_index.put(exNum, jsonObject1.getString("num"));
            }
            view = baseTask09(bean, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    TaskNextIndexCorrectBean.Task09Index task09Index = map_index_next09.get(exNum);
                    List<TaskNextIndexCorrectBean> list = task09Index.getList();
                    index.equals(list.size() + "");
                    Log.i("切换", index + "---" + list.size());
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, index);
                }
            });
        } else {
            view = baseTask09Ver(bean, new ExercisesMapInterface() {
                @Override
                public void taskMap(Map<String, Boolean> map) {
                    // One entry per map entry, "1" for true and "0" for false, in the map's
                    // iteration order.
                    List<String> list = new ArrayList();
                    for (Map.Entry<String, Boolean> m : map.entrySet()) {
                        if (m.getValue()) {
                            list.add("1");
                        } else {
                            list.add("0");
                        }
                    }
                    Log.i("竖排判断题答案", list.toString());
                    answerListMap.put(getquestionId(), list);
                }
            });
        }
        return view;
    }
    
    public View baseTask09(TaskInfoBean taskInfoBean, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {
        // A single answer map is shared by both buttons of this view. Answering the same number
        // again overwrites its earlier "0" or "1".
        Map<String, String> map = new HashMap<>();
        
        View view = View.inflate(this, R.layout.task_09, null);
        ImageView btnno = view.findViewById(R.id.btnno);
        ImageView btnyes = view.findViewById(R.id.btnyes);
        ImageView img = view.findViewById(R.id.img);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        JSONArray contentList = jsonObject.getJSONArray("contentList");
        List<TaskNextIndexCorrectBean> list = new ArrayList<>();
        List<TaskInfoBean.Task09> listTask09 = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {
            Log.i("循环题", i + "---");
            TaskInfoBean.Task09 task09 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task09.class);
            listTask09.add(task09);
            if (i == 0) {
                list.add(new TaskNextIndexCorrectBean(i + "", false, true));
            } else {
                list.add(new TaskNextIndexCorrectBean(i + "", false, false));
            }
            // Only the first statement is shown at build time. The adapter callback swaps in the
            // others.
            if (i == 0) {
                //  默认选择的是第0道题
                if ("".equals(listTask09.get(i).getPhoto())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this, img);
                    Tools.loadImg(this, listTask09.get(i).getPhoto(), img);
                }
                tvTitle.setText(listTask09.get(i).getText());
            }
        }
        
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0 no 1yes
                final String indexNum = map_speech_questions_index.get(exNum);
                btnno.setImageResource(R.mipmap.taskno1);
                btnyes.setImageResource(R.mipmap.taskyes);
                map.put(indexNum, "0");
                task09Map.put(exNum, map);
                Map<String, String> task09AnswerMap = task09Map.get(exNum);
                // The list is built from HashMap values, so its order follows hash order rather
                // than statement number.
                List<String> list = new ArrayList();
                for (Map.Entry<String, String> m : task09AnswerMap.entrySet()) {
                    list.add(m.getValue());
                }
                answerListMap.put(getquestionId(), list);
                Log.i("判断题", answerListMap.toString());
                // The 500 ms delay leaves the pressed image visible before advancing. indexNum is
                // captured at click time, so the item that advances is the one that was answered.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        next09(indexNum, contentList.length());
                    }
                }, 500);
            }
        });
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String indexNum = map_speech_questions_index.get(exNum);
                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes1);
                map.put(indexNum, "1");
                task09Map.put(exNum, map);
                Map<String, String> task09AnswerMap = task09Map.get(exNum);
                List<String> list = new ArrayList();
                for (Map.Entry<String, String> m : task09AnswerMap.entrySet()) {
                    list.add(m.getValue());
                }
                answerListMap.put(getquestionId(), list);
                Log.i("判断题", answerListMap.toString());
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        next09(indexNum, contentList.length());
                    }
                }, 500);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        MyAdapterbaseTask09 task09 = new MyAdapterbaseTask09(this, listTask09, img, tvTitle, R.layout.item_task09_index, list, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                int pos = Integer.parseInt(index);
                Map<String, String> task09AnswerMap = task09Map.get(exNum);
                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes);
                // Stored answers are keyed by the 1-based number while adapter positions are
                // 0-based, hence pos + 1. task09Map must already hold a map for exNum here, and
                // only the yes/no clicks put one there.
                if (task09AnswerMap.get(String.valueOf(pos + 1)) != null) {
                    if (task09AnswerMap.get(String.valueOf(pos + 1)).equals("0")) {
                        btnno.setImageResource(R.mipmap.taskno1);
                    } else if (task09AnswerMap.get(String.valueOf(pos + 1)).equals("1")) {
                        btnyes.setImageResource(R.mipmap.taskyes1);
                    }
                }
                if ("".equals(listTask09.get(Integer.parseInt(index)).getPhoto())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask09.get(Integer.parseInt(index)).getPhoto(), img);
                }
                tvTitle.setText(listTask09.get(Integer.parseInt(index)).getText());
            }
        }, exercisesIndexInterface);
        recyclerView.setAdapter(task09);
        // next09 looks this entry up by exNum, so it must be stored before any answer click can
        // fire.
        map_index_next09.put(exNum, new TaskNextIndexCorrectBean.Task09Index(list, task09));
        return view;
    }
    
    /**
     * indexNum is the number of the statement just answered, and it is used unchanged as the
     * position of the next one. Example with nummax 3: answering "1" selects position 1 and stores
     * "2". Answering "3" skips to the else branch and enables the next button.
     */
    public void next09(String indexNum, int nummax) {
        int i2 = Integer.parseInt(indexNum);
        TaskNextIndexCorrectBean.Task09Index task09Index = map_index_next09.get(exNum);
        List<TaskNextIndexCorrectBean> list = task09Index.getList();
        if (i2 < nummax) {
            //下一题  index 01
            autoNextBoolean = false;
            btnNextBoolean = false;
            task09Index.getMyAdapterbaseTask04().map.clear();
            task09Index.getMyAdapterbaseTask04().map.put(String.valueOf(i2), true);
            // Both callbacks are fired. The inner one restores the yes/no images, photo and title
            // for position i2. The outer one from task09 stores i2 as the speech index, which the
            // put below then overwrites with i2+1.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(i2 + "");
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(i2 + "");
            // Once maxPos has reached the last position, the next button stays enabled. Otherwise
            // maxPos follows i2. With nummax 3 and maxPos starting at 0, answering "1" then "2"
            // leaves maxPos at 2.
            if (maxPos == nummax - 1) {
                btnNextBoolean = true;
            } else {
                maxPos = i2;
            }
            list.set(i2, new TaskNextIndexCorrectBean(indexNum + "", false, true));
            map_speech_questions_index.put(exNum, i2 + 1 + "");
        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }
        task09Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }
    
    /**
     * 标签连线题
     */
    private View task15() throws JSONException {
        JSONObject object = getQuestionContent();
        object= Objects.requireNonNull(object);
        View view = baseTask15(object, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }
            
            @Override
            public void audioOnClick(String url, ImageView imgAudio) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imgAudio);
                myAudioStart(url);
            }
            
            @Override
            public void indexOnClick(String index) {
            
            }
        });
        return view;
    }
    
    //存储每道连线题的答案
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;
    
    public View baseTask15(final JSONObject contentList, final ExercisesStartAudioInterface exercisesIndexInterface) throws JSONException {
        Map<String, String> map = new HashMap<>();
        // Each build replaces this exercise's answer map with an empty one, so pairs from an
        // earlier build are no longer used.
        lineMatchingViewMapAnswer.put(exNum, map);
        View view = View.inflate(this, R.layout.task_15, null);
        LineMatchingView lineMatchingView = view.findViewById(R.id.lineMatchingView);
        // The view is stored per exercise and fetched back just below for init.
        lineMatchingViewMap.put(exNum, lineMatchingView);
        final List<LineEvenItemInfoBean> listLeft = new ArrayList<>();
        JSONArray leftContent = contentList.getJSONArray("leftContent");
        for (int i = 0; i < leftContent.length(); i++) {
            JSONObject leftContentJSONObject = leftContent.getJSONObject(i);
            String leftContentId = leftContentJSONObject.getString("id");
            String leftContentPhoto = leftContentJSONObject.getString("photo");
            String leftContentSound = leftContentJSONObject.getString("sound");
            String leftContentTest = leftContentJSONObject.getString("text");
            String answer = leftContentJSONObject.getString("answer");
            listLeft.add(new LineEvenItemInfoBean(answer, leftContentId, leftContentPhoto, leftContentSound, leftContentTest));
        }
        final List<LineEvenItemInfoBean> listRight = new ArrayList<>();
        JSONArray rightContent = contentList.getJSONArray("rightContent");
        for (int i = 0; i < rightContent.length(); i++) {
            JSONObject leftContentJSONObject = rightContent.getJSONObject(i);
            String leftContentId = leftContentJSONObject.getString("id");
            String leftContentPhoto = leftContentJSONObject.getString("photo");
            String leftContentSound = leftContentJSONObject.getString("sound");
            String leftContentTest = leftContentJSONObject.getString("text");
            // Right-hand items pass their own id as the first argument, where left-hand items pass
            // their "answer" field.
            listRight.add(new LineEvenItemInfoBean(leftContentId, leftContentId, leftContentPhoto, leftContentSound, leftContentTest));
        }
        
        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {
            @Override
            public View getView(final LineEvenItemInfoBean item, ViewGroup parent, int itemType, int position) {
                //创建连线项的视图
                final View viewText = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);
                final TextView tvName = viewText.findViewById(R.id.tvName);
                final ImageView btnImgAudio = viewText.findViewById(R.id.btnImgAudio);
                final ImageView btnImgAudioCenter = viewText.findViewById(R.id.btnImgAudioCenter);
                final ImageView img = viewText.findViewById(R.id.img);
                //展示不同的图片
                viewText.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("加载完控件", "加载完毕");
                        if (item.getText().length() != 0) {
                            tvName.setVisibility(View.VISIBLE);
                            // The first condition is a subset of the second, so in effect text is
                            // 16dp when there is no photo and 13dp when there is one.
                            if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                                float textSize = Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value already
                                // converted from dp is applied as pixels.
                                tvName.setTextSize(0, textSize);
                            } else if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                                float textSize = Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                                tvName.setTextSize(0, textSize);
                            } else {
                                float textSize = Tools.dpToPx(ExercisesCorrectActivity.this, 13);
                                tvName.setTextSize(0, textSize);
                            }
                        } else {
                            tvName.setVisibility(View.GONE);
                        }
                        if (item.getSound().length() != 0) {
                            btnImgAudioCenter.setVisibility(View.VISIBLE);
                        } else {
                            btnImgAudioCenter.setVisibility(View.GONE);
                        }
                        // With both a photo and a sound, the button beside the image replaces the
                        // centred one. With sound alone, only the centred button shows.
                        if (item.getPhoto().length() != 0) {
                            if (item.getSound().length() != 0) {
                                btnImgAudio.setVisibility(View.VISIBLE);
                                btnImgAudioCenter.setVisibility(View.GONE);
                            }
                            img.setVisibility(View.VISIBLE);
                        } else {
                            img.setVisibility(View.GONE);
                        }
                    }
                });
                tvName.setText(item.getText());
                Tools.loadImg(ExercisesCorrectActivity.this, item.getPhoto(), img);
                btnImgAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudio);
                    }
                });
                btnImgAudioCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudioCenter);
                    }
                });
                
                //传递view
                return viewText;
            }
            
            // These two fields belong to the adapter object, so they persist across calls and pair
            // up consecutive 103/104 events. The first event's item id is held as the key, and the
            // second event's id becomes its value. This relies on both ends of one line being
            // reported back to back.
            int i = 0;
            String key = "";
            
            @Override
            public void onItemStateChanged(LineEvenItemInfoBean item, View viewBg, int state, int position) {
                switch (state) {
                    case 100:
                        //正常无动作
                        viewBg.setBackgroundResource(0);
                        break;
                    case 101:
                        //选中
                        viewBg.setBackgroundResource(R.drawable.line_even_exercises_blue);
                        break;
                    case 102:
                        //错误
                        viewBg.setBackgroundResource(0);
                        break;
                    case 103:
                        //主动连线正确
                        Log.i("view连线", viewBg + "");
                        Log.i("连线正确", item.getId());
                        // Example: events for ids A then B store A→B and reset the counter to 0,
                        // so a following C then D stores C→D.
                        i++;
                        if (i == 1) {
                            key = item.getId();
                        } else if (i == 2) {
                            i = 0;
                            Log.i("保存key", key + item.getId());
                            // Pairs are keyed by the first reported id, so a new line reported
                            // with the same first id replaces the earlier pair instead of adding
                            // one.
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> task15AnswerMap = lineMatchingViewMapAnswer.get(exNum);
                            // The submitted list holds only the values, in HashMap iteration
                            // order, not in left-list order.
                            List<String> list = new ArrayList();
                            for (Map.Entry<String, String> m : task15AnswerMap.entrySet()) {
                                list.add(m.getValue());
                            }
                            answerListMap.put(getTaskBean().getId(), list);
                            // Both maps receive the same list instance.
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), list);
                            i = 0;
                        }
                        break;
                    case 104:
                        //主动连线错误
                        Log.i("连线失败", item.getId());
                        Log.i("view连线", viewBg + "");
                        i++;
                        if (i == 1) {
                            key = item.getId();
                        } else if (i == 2) {
                            i = 0;
                            Log.i("保存key", key + item.getId());
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> task15AnswerMap = lineMatchingViewMapAnswer.get(exNum);
                            List<String> list = new ArrayList();
                            for (Map.Entry<String, String> m : task15AnswerMap.entrySet()) {
                                list.add(m.getValue());
                            }
                            answerListMap.put(getTaskBean().getId(), list);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), list);
                            i = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
            
            @Override
            public boolean isCorrect(LineEvenItemInfoBean left, LineEvenItemInfoBean right, int l, int r) {
                // A pair counts as correct when both desc values are equal. TextUtils.equals
                // treats two nulls as equal and one null as unequal.
                return TextUtils.equals(left.desc, right.desc);
            }
            
            @Override
            public void onBindView(LineEvenItemInfoBean item, View convertView, int position) {
                
            }
            
            @Override
            public int getItemType(LineEvenItemInfoBean item, int position) {
                return 0;
            }
            
        }).setItems(listLeft, listRight);
        view.invalidate();
        return view;
    }
    
    private View task16() throws JSONException {
        JSONObject object = getQuestionContent();
        View view = baseTask16(object);
        return view;
    }
    
    private View task10() throws JSONException {
        TaskInfoBean taskInfoBean = getTaskBean();
        JSONObject object = getQuestionContent();
        View view = null;
        // Only "2" uses baseTask10. Every other value takes the arranged layout.
        if ((object.getString("arrange")).equals("2")) {
            view = baseTask10(taskInfoBean);
        } else {
            //排列
            view = baseTask10arrange(taskInfoBean);
        }
        return view;
    }
}
