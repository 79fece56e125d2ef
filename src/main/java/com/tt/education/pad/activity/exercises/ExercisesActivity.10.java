package com.tt.education.pad.activity.exercises;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.pad.R;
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

/**
 * Builds the views for several exercise types and keeps per-exercise state in maps keyed by exNum.
 */
public class ExercisesActivity extends BaseExercises implements
        GestureViewListener {

    private int exNum;


    /**
     * Index list and adapter of each batched true/false exercise, so next09 can reach them by
     * exNum.
     */
    Map<Integer, TaskNextIndexBean.Task09Index> map_index_next09;
    /**
     * Both flags are only set in next09: cleared while switching within a batch, and the
     * next-batch flag is set once the last position is passed.
     */
    private boolean btnNextBoolean;//下一批按钮切换
    private Boolean autoNextBoolean;//自动切换
    /**
     * Last position switched to by next09. It is compared with nummax - 1 to decide when to set
     * the next-batch flag.
     */
    private int maxPos;

    /** 判断题存储集合 */
    Map<Integer,  Map<String,String>> task09Map;

    /**
     * Per exercise, the id of the first item of each link mapped to the id of the second.
     */
    public Map<Integer, Map<String,String>> lineMatchingViewMapAnswer;

    /** 连线存储集合 */
    public Map<Integer, LineMatchingView> lineMatchingViewMap;

    /** 10重组存储集合 */
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;

    /** 题号对应题目 */
    public Map<Integer, TaskInfoBean> map_Task;

    /** 每题当前的音频或下标 */
    public Map<Integer, String> map_speech_questions_index;

    /**
     * Set to "0" when a question-answer exercise shows no index row.
     */
    public String gestureIndex;


    private View task08() throws JSONException {
        JSONObject jsonObject = getQuestionContent();

        String id = getTaskBean().getId();
        // Only seeded when absent, so rebuilding the view keeps the current audio or index.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("titleSound"));
        }
        return baseTask08(jsonObject, id, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String index) {
                myAudioStart(index);
            }

            @Override
            public void audioOnClick(String index, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);

                myAudioStart(index);
            }


            @Override
            public void indexOnClick(String index) {
            }
        });
    }

    /**
     * layout "1" gives the batched view with an index row; any other value gives the vertical
     * list. A missing "layout" key throws JSONException.
     */
    private View task09() throws JSONException {
        TaskInfoBean task09Bean = map_Task.get(exNum);

        if (getQuestionContent().getString("layout").equals("1")) {
            JSONObject jsonObject = getQuestionContent();

            JSONObject jsonObject2 = (JSONObject) ((JSONArray) jsonObject.getJSONArray("contentList")).get(0);

            // The first item's "num" seeds the answer key for the batch.
            if (map_speech_questions_index.get(exNum) == null) {
                map_speech_questions_index.put(exNum, jsonObject2.getString("num"));
            }

            return baseTask09(task09Bean, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
                    List<TaskNextIndexBean> list = task09Index.getList();

                    index.equals(list.size() + "");
                    Log.i("切换", index + "---" + list.size());

                    restorativeAudioState();

                    map_speech_questions_index.put(exNum, index);
                }
            });
        } else {
            //竖排
            return baseTask09Ver(task09Bean, new ExercisesAnswerList() {
                @Override
                public void mapAnswerClick(Map<Integer, Boolean> map) {
                    List<String> answerList09 = new ArrayList<>();
                    for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                        Boolean b = entry.getValue();
                        // Vertical answers are stored as "1" for true and "0" for false, one entry
                        // per map entry.
                        if (b) {
                            answerList09.add("1");
                        } else {
                            answerList09.add("0");
                        }
                    }
                    Log.i("竖排判断题答案", answerList09.toString());
                    answerListMap.put(getquestionId(), answerList09);
                }
            });
        }


    }


    /**
     * 判断题，分批切换
     */
    public View baseTask09(TaskInfoBean task09Bean, final ExercisesIndexInterface exercisesIndexInterface1) throws JSONException {
        // Builds the batched true/false view. Only the first item is shown at start; the index row
        // and next09 switch the rest.
        Map<String, String> answerMap = new HashMap<>();


        View inflate = View.inflate(this, R.layout.task_09, null);
        ImageView btnno = inflate.findViewById(R.id.btnno);
        ImageView btnyes = inflate.findViewById(R.id.btnyes);
        ImageView img = inflate.findViewById(R.id.img);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);

        String questionContentJson = task09Bean.getQuestionContent();


        JSONArray jsonArray = new JSONObject(questionContentJson).getJSONArray("contentList");


        List<TaskNextIndexBean> indexList = new ArrayList<>();
        List<TaskInfoBean.Task09> listTask09 = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            TaskInfoBean.Task09 task09 = gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task09.class);
            listTask09.add(task09);
            // Only position 0 starts with its last flag true, matching the item shown first.
            if (i == 0) {


                indexList.add(new TaskNextIndexBean("" + i, false, true));
            } else {
                indexList.add(new TaskNextIndexBean("" + i, false, false));
            }


            if (i == 0) {
                //图片为空时隐藏
                if("".equals(listTask09.get(i).getPhoto())){
                    img.setVisibility(View.GONE);
                }else{

                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this,img);
                    Tools.loadImg(this, listTask09.get(i).getPhoto(), img);
                }
                tvTitle.setText(listTask09.get(i).getText());
            }

        }


        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = map_speech_questions_index.get(exNum);
                btnno.setImageResource(R.mipmap.taskno1);
                btnyes.setImageResource(R.mipmap.taskyes);
                // Answering again at the same key overwrites the earlier 0 or 1 rather than adding
                // a second entry.
                answerMap.put(s, "0");
                task09Map.put(exNum, answerMap);
                Map<String, String> map = task09Map.get(exNum);
                List<String> answerList09 = new ArrayList<>();

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    answerList09.add(entry.getValue());
                }


                answerListMap.put(getquestionId(), answerList09);

                Log.i("判断题", answerListMap.toString());
                // The 500 ms delay keeps the pressed-button image visible before switching. s is
                // read at click time, so the delayed switch uses the key just answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟后切换下一个
                        next09(s, jsonArray.length());

                    }
                }, 500);

            }
        });

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = map_speech_questions_index.get(exNum);

                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes1);
                answerMap.put(s, "1");

                task09Map.put(exNum, answerMap);

                Map<String, String> map = task09Map.get(exNum);
                List<String> answerList09 = new ArrayList<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    answerList09.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), answerList09);
                Log.i("判断题", answerListMap.toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟后切换下一个
                        next09(s, jsonArray.length());
                    }
                }, 500);
            }
        });





        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);

        MyAdapterbaseTask09 myAdapterbaseTask09 = new MyAdapterbaseTask09(this, listTask09, img, tvTitle, R.layout.item_task09_index, indexList, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                int now = Integer.parseInt(index);
                Map<String, String> answer = task09Map.get(exNum);
                btnno.setImageResource(R.mipmap.taskno);
                btnyes.setImageResource(R.mipmap.taskyes);
                // Answers are keyed one past the position, the rule next09 keeps, so position now
                // reads key now+1.
                if (answer.get(now + 1 + "") != null) {
                    if (answer.get(now + 1 + "").equals("0")) {
                        btnno.setImageResource(R.mipmap.taskno1);

                    } else if (answer.get(now + 1 + "").equals("1")) {

                        btnyes.setImageResource(R.mipmap.taskyes1);
                    }

                }


                if("".equals(listTask09.get(Integer.parseInt(index)).getPhoto())){
                    img.setVisibility(View.GONE);
                }else{

                    img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesActivity.this,img);
                    Tools.loadImg(ExercisesActivity.this, listTask09.get(Integer.parseInt(index)).getPhoto(), img);
                }


                tvTitle.setText(listTask09.get(Integer.parseInt(index)).getText());
            }
        }, exercisesIndexInterface1);
        recyclerView.setAdapter(myAdapterbaseTask09);


        // Registered after the adapter exists, because next09 and the task09 callback look it up
        // by exNum.
        map_index_next09.put(exNum, new TaskNextIndexBean.Task09Index(indexList, myAdapterbaseTask09));

        return inflate;
    }

    /**
     * Answers are stored under the current index string, and this method moves that string to one
     * past the position it shows. So the answer for shown position p ends up under key p+1. For
     * example, answering key "3" shows position 3 and sets the key to "4".
     */
    public void next09(String indexNum, int nummax) {

        //判断题切换到下一批
        int interger = Integer.parseInt(indexNum);
        TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
        List<TaskNextIndexBean> list = task09Index.getList();


        // A key equal to nummax means the last position was answered, so nothing is shown and the
        // next-batch flag is set. For example, with 5 items, key "5" takes the else branch.
        if (interger < nummax) {
            btnNextBoolean = false;
            autoNextBoolean = false;


            // Clearing before the put leaves exactly one highlighted position in the index row.
            task09Index.getMyAdapterbaseTask04().map.clear();
            task09Index.getMyAdapterbaseTask04().map.put(String.valueOf(interger), true);

            // The adapter's own callback redraws the photo, text and buttons; the second callback,
            // passed in from task09, resets audio and stores the index.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(String.valueOf(interger));

            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(interger + "");
            if (maxPos == nummax - 1) {//点到最后一道题进行切换

                btnNextBoolean = true;

            } else {
                maxPos = interger;
            }
            int next_index = interger + 1;
            // Gives the switched-to position the same flags the first item gets when the list is
            // built.
            list.set(interger, new TaskNextIndexBean(indexNum + "", false, true));
            //下一个下标
            map_speech_questions_index.put(exNum, String.valueOf(next_index));
        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }

        task09Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    private View task15() throws JSONException {

        JSONObject questionContent = getQuestionContent();

        return baseTask15(questionContent, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String index) {
                myAudioStart(index);
            }

            @Override
            public void audioOnClick(String index, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);

                myAudioStart(index);
            }

            @Override
            public void indexOnClick(String index) {
            }
        });
    }


    /**
     * Builds the line-matching view from "leftContent" and "rightContent". Each item needs id,
     * photo, sound and text; left items also need answer.
     */
    public View baseTask15(JSONObject jsonObject, final ExercisesStartAudioInterface exercisesIndexInterface) throws JSONException {
        // A fresh map per exercise number, so building this view again drops earlier links.
        lineMatchingViewMapAnswer.put(exNum, new HashMap<String, String>());


        View inflate = View.inflate(this, R.layout.task_15, null);
        LineMatchingView lineMatchingView = inflate.findViewById(R.id.lineMatchingView);
        lineMatchingViewMap.put(exNum, lineMatchingView);

        List<LineEvenItemInfoBean> listLeft = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("leftContent");
        for (int a = 0; a < jsonArray.length(); a++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(a);
            String id = jsonObject1.getString("id");
            String photo = jsonObject1.getString("photo");
            String sound = jsonObject1.getString("sound");
            String text = jsonObject1.getString("text");
            String answer = jsonObject1.getString("answer");
            listLeft.add(new LineEvenItemInfoBean(answer, id, photo, sound, text));
        }


        List<LineEvenItemInfoBean> listRight = new ArrayList<>();

        JSONArray jsonArray2 = jsonObject.getJSONArray("rightContent");
        for (int c = 0; c < jsonArray2.length(); c++) {
            JSONObject jsonObject2 = jsonArray2.getJSONObject(c);
            String id = jsonObject2.getString("id");
            String photo = jsonObject2.getString("photo");
            String sound = jsonObject2.getString("sound");
            String text = jsonObject2.getString("text");
            // A right item passes its own id where a left item passes its answer, and isCorrect
            // compares the desc fields of the pair.
            listRight.add(new LineEvenItemInfoBean(id, id, photo, sound, text));

        }

        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {
            // num pairs the two state callbacks of one link. The first item reported stores its id
            // in key; the second writes key to its own id and resets num. Failed (104) and correct
            // (103) links share the counter, so both are saved, and relinking from the same key
            // overwrites.
            int num = 0;
            String key = "";

            @Override
            public View getView(final LineEvenItemInfoBean item, ViewGroup parent, int type, int index) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);

                final TextView tvName = view.findViewById(R.id.tvName);
                final ImageView btnImgAudio = view.findViewById(R.id.btnImgAudio);
                final ImageView btnImgAudioCenter = view.findViewById(R.id.btnImgAudioCenter);
                final ImageView img = view.findViewById(R.id.img);


                // Visibility and text size are applied in a posted runnable, which runs after
                // getView has returned the view.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("加载完控件", "加载完毕");
                        if (item.getText().length() != 0) {
                            tvName.setVisibility(View.VISIBLE);
                            // Text is 16dp whenever there is no photo and 13dp beside a photo.
                            if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16f));
                            } else if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16f));
                            } else {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 13f));
                            }
                        } else {
                            tvName.setVisibility(View.GONE);
                        }
                        if (item.getSound().length() != 0) {
                            btnImgAudioCenter.setVisibility(View.VISIBLE);
                        } else {
                            btnImgAudioCenter.setVisibility(View.GONE);
                        }

                        if (item.getPhoto().length() != 0) {
                            // With both photo and sound, the audio button moves from the center to
                            // btnImgAudio and the center one is hidden.
                            if (item.getSound().length() != 0) {//题干有音频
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
                Tools.loadImg(ExercisesActivity.this, item.getPhoto(), img);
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

                return view;
            }


            @Override
            public boolean isCorrect(LineEvenItemInfoBean itemA, LineEvenItemInfoBean itemB, int posA, int posB) {
                return TextUtils.equals(itemA.desc, itemB.desc);

            }

            @Override
            public int getItemType(LineEvenItemInfoBean item, int index) {
                return 0;
            }

            @Override
            public void onBindView(LineEvenItemInfoBean item, View tv, int index) {

            }


            @Override
            public void onItemStateChanged(LineEvenItemInfoBean item, View view, int state, int type) {
                // States: 100 plain, 101 selected, 102 background cleared, 103 correct link, 104
                // failed link.
                switch (state) {
                    case 100://普通

                        view.setBackgroundResource(0);

                        break;
                    case 101://选中

                        view.setBackgroundResource(R.drawable.line_even_exercises_blue);

                        break;
                    case 102:

                        view.setBackgroundResource(0);

                        break;
                    case 104://连线失败
                        Log.i("连线失败", item.getId());
                        Log.i("view连线", view + "");
                        num++;

                        if (num != 1) {


                            num = 0;

                            Log.i("保存key", key + item.getId());

                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> map15 = lineMatchingViewMapAnswer.get(exNum);

                            List<String> answerList15 = new ArrayList<>();

                            for (Map.Entry<String, String> entry : map15.entrySet()) {
                                answerList15.add(entry.getValue());
                            }
                            answerListMap.put(getTaskBean().getId(), answerList15);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList15);

                        } else {
                            key = item.getId();
                        }

                        break;
                    case 103://连线正确
                        Log.i("view连线", view + "");
                        Log.i("连线正确", item.getId());
                        num++;
                        if (num != 1) {

                            num = 0;

                            Log.i("保存key", key + item.getId());

                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> map15 = lineMatchingViewMapAnswer.get(exNum);

                            List<String> answerList15 = new ArrayList<>();

                            for (Map.Entry<String, String> entry : map15.entrySet()) {
                                answerList15.add(entry.getValue());
                            }
                            answerListMap.put(getTaskBean().getId(), answerList15);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList15);

                        } else {
                            key = item.getId();

                            break;
                        }

                        break;
                }
            }
        }).setItems(listLeft, listRight);

        inflate.invalidate();

        return inflate;
    }

    private View task16() throws JSONException {

        return baseTask16(getQuestionContent());
    }


    /**
     * arrange "2" selects the question-answer layout; any other value goes to baseTask10arrange.
     */
    private View task10() throws JSONException {
        TaskInfoBean taskInfoBean = getTaskBean();

        if (getQuestionContent().getString("arrange").equals("2")) {
            return baseTask10(taskInfoBean);

        } else {

            return baseTask10arrange(taskInfoBean);
        }

    }

    /***   问答题     */
    public View baseTask10(TaskInfoBean taskInfoBean) throws JSONException {

        // Builds the question-answer view: stem, optional title photo, body list, label grid and,
        // for answerMode "2", an index row.
        String questionContents = taskInfoBean.getQuestionContent();

        JSONObject jsonObject = new JSONObject(questionContents);


        String answerMode = jsonObject.getString("answerMode");
        JSONArray array = jsonObject.getJSONArray("contentList");

        List<TaskInfoBean.Task10> listBody = new ArrayList<>();
        List<String> listLable = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> listIndex = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            TaskInfoBean.Task10 listNewQuestion = gson.fromJson(array.getString(i), TaskInfoBean.Task10.class);
            listBody.add(listNewQuestion);

            List<TaskInfoBean.Task10.AnswerDTO> ansArray = listNewQuestion.getAnswer();
            for (int x = 0; x < ansArray.size(); x++) {
                // Labels are the sort values of every answer of every item, flattened in item
                // order. For example, two items with two answers each give four labels.
                listLable.add(ansArray.get(x).getSort() + "");
            }
        }

        final View inflate = View.inflate(this, R.layout.task_10, null);
        ImageView img = inflate.findViewById(R.id.img);

        String photo = jsonObject.getString("titlePhoto");
        if (Objects.equals(photo, "")) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);

            Tools.setImageViewSize(this,img);


            Tools.loadImg(this, photo, img);
        }

        //题干
        TextView tv_tigan = inflate.findViewById(R.id.tv_tigan);
        tv_tigan.setText(jsonObject.getString("stem"));


        //回答区域
        RecyclerView recycleView = inflate.findViewById(R.id.recycleViewBody);

        Tools.recLoad(this, recycleView, 2);
        //标签区域
        RecyclerView recyclerLableView = inflate.findViewById(R.id.recyclerLableView);
        Tools.recLoadGrid(this, recyclerLableView, 2);
        //序号区域
        RecyclerView indexRecyclerView = inflate.findViewById(R.id.indexRecyclerView);

        coverInit(inflate);
        // answerMode "2" shows the index row built from "answerDis"; otherwise the row is hidden.
        if (answerMode.equals("2")) {
            //需要点亮序号

            JSONArray answerDis = jsonObject.getJSONArray("answerDis");
            for (int x = 0; x < answerDis.length(); x++) {
                listIndex.add(gson.fromJson(answerDis.getString(x), TaskInfoBean.Task10.AnswerDTO.class));
            }

            baseTask10IndexAdapter myAdapterbaseTask10 = new baseTask10IndexAdapter(listIndex);

            Tools.recLineBreakLoad(indexRecyclerView);
            indexRecyclerView.setAdapter(myAdapterbaseTask10);
            indexRecyclerView.setVisibility(View.VISIBLE);
        } else {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);
        }


        baseTask10BodyAdapter myAdapterbaseTask10 = new baseTask10BodyAdapter(listBody);
        recycleView.setAdapter(myAdapterbaseTask10);

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(listLable, taskInfoBean.getId(), answerMode);

        // Stored by exNum so the label adapter can be reached again later; the view reads it back
        // from the map.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView.setAdapter(task10AdapterMap.get(exNum));


        return inflate;
    }


}
