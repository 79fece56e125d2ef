package com.tt.education.pad.activity.exercises;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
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
import com.tt.education.pad.databinding.ActivityExercisesBinding;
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
 * Builds the view for each question type. Per-exercise state is kept in maps keyed by exNum.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    private int maxDuration = 20;
    private String recordingTypeFlag = "word";
    //定义本地全局变量的数据
    private int exNum;
    List<TaskInfoBean.Task18> task18List;
    boolean btnRecordingBoolean;
    Map<Integer, PaintView> paintViewMap;
    Map<Integer, Bitmap> paintViewMapBitmap;


    //任务10
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;

    public String gestureIndex;

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    //AI对话列表Adapter
    Map<Integer, AianswerAdapter> task18Adapter;
    CountDownTimer task18CountDownTimer;
    Map<Integer, RecyclerView> task18RecyclerView;


    //任务18 定时器 计算Ms
    int task18Ms;
    Timer timer;
    TimerTask timerTask;
    private int timerTaskNum;
    private AnimationDrawable animationDrawable;

	//任务10
	public View baseTask10arrange(TaskInfoBean bean) throws JSONException {
		JSONObject questionContentJson = new JSONObject(bean.getQuestionContent());
		String answerMode = questionContentJson.getString("answerMode");
		JSONArray contentJsonArray = questionContentJson.getJSONArray("contentList");
		List<TaskInfoBean.Task10> bodyList = new ArrayList<>();
		List<String> lableList = new ArrayList<>();
		List<TaskInfoBean.Task10.AnswerDTO> indexList = new ArrayList<>();
		for (int i = 0; i < contentJsonArray.length(); i++) {
			TaskInfoBean.Task10 task = gson.fromJson(contentJsonArray.getString(i), TaskInfoBean.Task10.class);
			bodyList.add(task);
			List<TaskInfoBean.Task10.AnswerDTO> answer = task.getAnswer();
			for (int j = 0; j < answer.size(); j++) {
				// Labels are the sort values of every answer across all content items, in order,
				// turned into strings.
				lableList.add("" + answer.get(j).getSort());
			}
		}
		View inflate = View.inflate(this, R.layout.task_10arrange, null);

		ImageView titleimg = (ImageView) inflate.findViewById(R.id_2.img);
		// getString throws JSONException when a key is absent. An empty titlePhoto hides the
		// image.
		if ("".equals(questionContentJson.getString("titlePhoto"))) {
			titleimg.setVisibility(View.GONE);
		} else {
			titleimg.setVisibility(View.VISIBLE);
			Tools.setImageViewSize(this, titleimg);
			Tools.loadImg(this, questionContentJson.getString("titlePhoto"), titleimg);
		}
		((TextView) inflate.findViewById(R.id_2.tv_tigan)).setText(questionContentJson.getString("stem"));

		RecyclerView bodyRecycl = (RecyclerView) inflate.findViewById(R.id_2.recycleViewBody);
		Tools.recLoad(this, bodyRecycl, 2);
		RecyclerView lableRecycl = (RecyclerView) inflate.findViewById(R.id_2.recyclerLableView);
		Tools.recLoadGrid(this, lableRecycl, 2);
		RecyclerView indexRecycl = (RecyclerView) inflate.findViewById(R.id_2.indexRecyclerView);
		//answerMode 为 2 时显示序号列表
		if (answerMode.equals("2")) {
			JSONArray answerDisJsonArray = questionContentJson.getJSONArray("answerDis");
			for (int i = 0; i < answerDisJsonArray.length(); i++) {
				indexList.add(gson.fromJson(answerDisJsonArray.getString(i), TaskInfoBean.Task10.AnswerDTO.class));
			}
			BaseExercises.baseTask10IndexAdapter indexAdapter = new BaseExercises.baseTask10IndexAdapter(indexList);
			Tools.recLineBreakLoad(indexRecycl);
			indexRecycl.setAdapter(indexAdapter);
			indexRecycl.setVisibility(View.VISIBLE);
		} else {
			// Without the index list there is a single blank, so handwritten answers go under key
			// "0".
			gestureIndex = "0";
			indexRecycl.setVisibility(View.GONE);
		}
		bodyRecycl.setAdapter(new BaseExercises.baseTask10BodyAdapter(bodyList));
		baseTask10LableAdapter adapter = new baseTask10LableAdapter(lableList, bean.getId(), answerMode);
		// Stored per exNum so recognitionResults can refresh this exercise's labels.
		task10AdapterMap.put(exNum, adapter);
		lableRecycl.setAdapter(task10AdapterMap.get(exNum));
		return inflate;
	}

	@Override
	    public void recognitionResults(GestureView gs, List<PointCloudMatchResult> result) {
	        try
	        {
	            Log.i("list数据",result.toString());

	            binding.gestureText.removeAllViews();
	            for(int i=0;i<result.size();i++)
	            {
	                Log.i("list数据",result.get(i).getName());
			        // Weight 1.0 gives each candidate an equal share of the gestureText row.
			        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
	                        LinearLayout.LayoutParams.MATCH_PARENT,
	                        LinearLayout.LayoutParams.MATCH_PARENT,
	                        1.0f
	                );
	                Button btn=new Button(this);
	                btn.setLayoutParams(layoutParams);
	                btn.setBackgroundResource(R.drawable.border_thin);
	                btn.setPadding(0, 0, 0, 0);
	                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	                btn.setText(result.get(i).getName());
	                btn.setAllCaps(false);
	                btn.setTextColor(Color.BLACK);
	                btn.setOnClickListener(new View.OnClickListener(){
	                    @Override
	                    public void onClick(View v) {
	                        Map<String, String> map = new HashMap<>();
	                        // Picking a candidate removes all candidate buttons.
	                        binding.gestureText.removeAllViews();
	                        TaskInfoBean in = getTaskBean();
	                        //任务10
	                        if (in.getQuestionTypeId().equals("10")) {
	                            // task10GestureViewMap 存储 手写组件的答案
                                /**
                                 * Map<Integer, Map<String, String>>
                                 * 题目--- 空, 答案
                                 */
                                if (task10GestureViewMap.get(exNum) != null){ //原本存在
                                    // Type 10 appends each chosen candidate to the text already
                                    // stored for the current blank, so a word is built from
                                    // several strokes. For example, "c" then "at" gives "cat".
                                    if (task10GestureViewMap.get(exNum).get(gestureIndex) != null) {
                                        String str = task10GestureViewMap.get(exNum).get(gestureIndex) + btn.getText().toString();
                                        task10GestureViewMap.get(exNum).put(gestureIndex, str);

                                    } else {
                                        task10GestureViewMap.get(exNum).put(gestureIndex, btn.getText().toString());
                                    }
                                } else {
                                    map.put(gestureIndex, btn.getText().toString());
                                    task10GestureViewMap.put(exNum, map);
                                }
                                // The label adapter reads task10GestureViewMap, so it must be
                                // refreshed after every change.
                                task10AdapterMap.get(exNum).notifyDataSetChanged(); // 刷新 
	                        }
	                        if(in.getQuestionTypeId().equals("12"))//题目12
	                        { 
	                            if(task10GestureViewMap.get(exNum)!=null) {
	                                Map<String, String> map1 = task10GestureViewMap.get(exNum);
	                                // Type 12 replaces the stored text for the blank instead of
	                                // appending.
	                                map1.put(gestureIndex, btn.getText().toString());
	                                task10GestureViewMap.put(exNum, map1);
	                            }else{
	                                map.put(gestureIndex, btn.getText().toString());
	                                task10GestureViewMap.put(exNum, map);
	                            }
	                            task12AdapterMap.get(exNum).notifyDataSetChanged(); // 刷新
	                        }
	                    }
	                });

	                binding.gestureText.addView(btn);
	            }

				// Cleared after the buttons are built, so the next stroke is recognised on its
				// own.
				binding.gestureView.clear();
	        }catch (Exception e){
	            e.printStackTrace();
	        }

	    }
	
	
	
	//任务11
	private View task11() throws JSONException {
		return baseTask11(getTaskBean());
	}
	
	 //任务12
	private View task12() throws JSONException {
		return baseTask12(getTaskBean());
	}
	
	public View baseTask12(TaskInfoBean bean) throws JSONException {
		// Content comes from getQuestionContent(). bean supplies only the id.
		JSONObject questionContentJson =getQuestionContent();
		View inflate = View.inflate(this, R.layout.task_12, null);
		
		
		ImageView titleimg = inflate.findViewById(R.id_2.img);
		if("".equals(questionContentJson.getString("titlePhoto"))){
			titleimg.setVisibility(View.GONE);
		}else{
			titleimg.setVisibility(View.VISIBLE);
			Tools.setImageViewSize(this,titleimg);
			Tools.loadImg(this, questionContentJson.getString("titlePhoto"),titleimg);
		}
		
		RecyclerView recycl = inflate.findViewById(R.id_2.recyclerView);		
		Tools.recLineBreakLoad(recycl);
		//把拼写内容拆成单个字符
		String str = questionContentJson.getString("spellContent");
		List<String> list = new ArrayList<>();
	    // Splits by UTF-16 unit, so "cat" gives ["c","a","t"] and a character outside the BMP
	    // becomes two entries.
	    for (int i = 0; i < str.length(); i++) {
	      	list.add(String.valueOf(str.charAt(i)));
	     }
	    Log.i("数据12",list.toString());
		baseTask12LableAdapter adapter = new baseTask12LableAdapter(list,bean.getId());
	    // Stored per exNum so gesture picks for type 12 can refresh this adapter.
	    task12AdapterMap.put(exNum,adapter);	    
	    recycl.setAdapter(task12AdapterMap.get(exNum));
		
		return inflate;
	}
	
	//任务13
	private View task13() throws JSONException {
		return baseTask13();
	}

	public View baseTask13() throws JSONException {
		JSONObject questionContentJson = getQuestionContent();
		String writeContent=questionContentJson.getString("writeContent");
		View inflate = View.inflate(this, R.layout.task_13, null);
		ImageView titleimg = (ImageView) inflate.findViewById(R.id_2.img);
		
		PaintView view = inflate.findViewById(R.id_2.painview);
		// A tag per exercise, for example exNum 3 gives "3tag".
		view.setTag(exNum + "tag");
		paintViewMap.put(exNum, view);                                //添加手写控件到Map中
		Log.i("绑定控件", paintViewMap.get(exNum).toString());
		// The gray rendering of writeContent is kept per exNum next to its PaintView.
		Bitmap context198 = textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY);
		paintViewMapBitmap.put(exNum, context198);
		// The drawing cache is enabled so the handwriting can later be read back as a bitmap.
		paintViewMap.get(exNum).setDrawingCacheEnabled(true);
		paintViewMap.get(exNum).buildDrawingCache();
		
		// A second, separate bitmap of the same text is drawn for the title image.
		titleimg.setImageBitmap(textAsBitmap(paintViewMap.get(exNum),writeContent, Color.GRAY));		
		
		return inflate;
	}
	
	 private View task14() throws JSONException {
	    	String id = getTaskBean().getId();
	    	return baseTask14(getQuestionContent(),id);
	    }
	
	 private View task17() throws JSONException {
	    	return baseTask17(getTaskBean());
	    }
	
	//任务18 角色表演
    	private void getTask18MsReste() {
    		if(task18Ms==0) {
    			task18Ms=100;
    		}else {
    			task18Ms=task18Ms+1000;
            }    		
    	}
		private View task18()throws JSONException{
            View inflate = View.inflate(this, R.layout.task_18, null);
            inflate.setTag(getquestionId());
            Log.i("task18插入数据","插入数据了"+inflate.getTag());
            // Reset so the first timed item of this question is again delayed 100 ms.
            task18Ms=0;
            ArrayList<TaskInfoBean.Task18Info> list =new ArrayList<TaskInfoBean.Task18Info>();                   
            // A fresh list per exNum. The timer callbacks return early if this entry is missing.
            listInfoTask18Map.put(exNum,list);

            JSONArray contentJsonArray = getQuestionContent().getJSONArray("contentList");
            // task18List is one shared instance. Every value in task18ListMap is that same list,
            // so it holds only the items from the latest call.
            task18List.clear();
    		for(int i=0;i<contentJsonArray.length();i++) {  //循环解析参数    			
    			Log.i("角色扮演数据string",contentJsonArray.getString(i));
    			TaskInfoBean.Task18 b = gson.fromJson(contentJsonArray.getString(i), TaskInfoBean.Task18.class);

    			// Only the first contentList entry starts timed items. Every entry is still added
    			// to task18List below.
    			if(i==0) {
    				RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id_2.recycleView);
                    task18RecyclerView.put(exNum,recyclerView);
    				Tools.recLoad(this, task18RecyclerView.get(exNum), 2);
    				if(!b.getVideo().equals("")) {
    					getTask18MsReste();
						// Each start replaces this reference. Timers started earlier keep running
						// to onFinish.
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								// The view's tag is the question id from when it was inflated, so
								// a timer left over from an earlier question adds nothing once
								// another question is showing.
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", b.getVideo(), ""));
									// A new adapter is built over the same list and set again each
									// time, so the RecyclerView always shows every item added so
									// far and scrolls to the newest one.
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}


    				if(b.getBeforePhoto().length()!=0 ) {

    					getTask18MsReste();
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", b.getBeforePhoto(), ""));
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}
    				if(!b.getQuestionSound().equals("") ) {
    					getTask18MsReste();
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", b.getQuestionSound(), b.getQuestionText()));
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}
    				
    				if(b.getMiddlePhoto().length()!=0) {
    					getTask18MsReste();
						task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
							@Override
							public void onTick(long millis) {
							}

							@Override
							public void onFinish() {
								if (listInfoTask18Map.get(exNum) == null) {
									return;
								}
								if (listInfoTask18Map.get(exNum)!=null && inflate.getTag().equals(getquestionId())) {
									listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", b.getMiddlePhoto(), ""));
									AianswerAdapter adaOld = new AianswerAdapter(listInfoTask18Map.get(exNum));
									task18Adapter.put(exNum, adaOld);
									task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
									task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
								}
							}
						}.start();
    				}


    			}
    			task18List.add(b);
    		}
    		task18ListMap.put(exNum, task18List);            
            Log.i("task18ListMap获取",task18ListMap.get(exNum).toString());
            return inflate;
    	}

     //填充数据适配 数据更新
		public void  task18SendAdapterNotify() {
			// task18Adapter must already hold an entry for exNum, and only a finished task-18
			// timer puts one there.
			task18Adapter.get(exNum).notifyItemInserted(listInfoTask18Map.get(exNum).size());
			task18Adapter.get(exNum).notifyItemRangeChanged(listInfoTask18Map.get(exNum).size(), listInfoTask18Map.get(exNum).size());
			task18RecyclerView.get(exNum).scrollToPosition(task18Adapter.get(exNum).getItemCount() - 1);
		}


/**
	 * 开始录音
	 */
	public void speechStart( ){
		//学生答题录音
		binding.btnNext.setVisibility(View.GONE);
		animationDrawable.start();
		//开始录音
		startRecord();

		// Each limit is one less than the stated seconds. For "word": 19, the first tick at 0 s
		// brings the count to 18, and 0 is reached at 18 s. Any other flag keeps the previous
		// maxDuration, which starts at 20.
		if (recordingTypeFlag.equals("word")) {//单词 20s
			maxDuration = 19;
		} else if (recordingTypeFlag.equals("sentence")) {//句子 90s
			maxDuration = 89;
		} else if (recordingTypeFlag.equals("paragraph")) {//段落 300s
			maxDuration = 299;
		} else if (recordingTypeFlag.equals("expand")) {//扩展 190s
			maxDuration = 189;
		}
		timerTaskNum = maxDuration;
		if (timer == null) {
			// A daemon timer is created once and reused. speechStop cancels only the task.
			timer = new Timer(true);
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				timerTaskNum--;
				// The counter is checked on the UI thread so speechStop and the toast run there.
				runOnUiThread(() -> {
				   if (timerTaskNum==0){
					   BaseActivity.toast("录音结束 已到最大录音时间");
					   speechStop();
				   }
				});
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}


	public void speechStop( ) {
		SkEgnManager.getInstance(this).stopRecord();
		btnRecordingBoolean = false;
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		animationDrawable.stop();
		// Rewinds the recording animation to its first frame.
		animationDrawable.selectDrawable(0);
	}

}
