package com.tt.education.pad.activity.exercises;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
	ActivityExercisesBinding binding;

	private int exNum;

	private int audio18CompletionStatus;

	public Map<Integer, Map<String, String>> task10GestureViewMap; // 需要渲染的12题的数据

	/**
	 * Position, as a string, of the blank whose handwriting board is open. The label adapter sets
	 * it when a blank is tapped.
	 */
	public String gestureIndex;

	int task18Num;

	/**
	 * Keys are "exNum-position" for audio rows that have already played automatically. A row is
	 * played by itself only the first time it is bound in an exercise.
	 */
	private Map<String,String> task18OneStart;
	/**
	 * Caches each audio row's duration under "task18Num-position", so rebinding a scrolled row
	 * shows the same value without asking the player again.
	 */
	private Map<String,String> audioTimeMap;

	/**
	 * Lists answer items of two kinds. A typeUser of "1" uses item_task18aianswer and "2" uses
	 * item_task18aianswer_my.
	 */
	public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {
		private static final int TEXTVIEW_VIEWTYPE= 1;
		private static final int IMAGEVIEW_VIEWTYPE = 2;

		private List<TaskInfoBean.Task18Info> list;
		public AianswerAdapter(List<TaskInfoBean.Task18Info> list){
			this.list = list;
		}
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			try {
				ViewHolder viewHolder=getViewHolderByViewType(viewType);
				return viewHolder;
			}catch (Exception e){
				e.printStackTrace();
			}
			return null;
		}
		@Override
		public int getItemViewType(int position) {
			// Only "1" and "2" have a layout. Any other typeUser maps to -1, and no holder is
			// built for it.
			String typeUser=list.get(position).getTypeUser();
			switch (typeUser){
				case "1":
					return TEXTVIEW_VIEWTYPE;
				case "2":
					return IMAGEVIEW_VIEWTYPE;
				default:
					return -1;
			}
		}
		/**
		 * Each holder fills only the view fields of its own layout. The fields for the other
		 * layout stay null.
		 */
		private ViewHolder getViewHolderByViewType(int viewType) {
			ViewHolder holder = null;
			View textView = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer, null);
			View myTextView = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer_my, null);
			View preview=null;
			switch (viewType){
				case TEXTVIEW_VIEWTYPE:
					preview=textView;
					holder=new ViewHolder(preview, ExercisesActivity.this);
					holder.linAudio = (LinearLayout) preview.findViewById(R.id.linAudio);
					holder.linVideo = (LinearLayout) preview.findViewById(R.id.linVideo);
					holder.linImg = (LinearLayout) preview.findViewById(R.id.linImg);
					holder.img = (ImageView) preview.findViewById(R.id.img);
					holder.task18video = (JzvdStd) preview.findViewById(R.id.task18video);
					holder.imgAudio = (ImageView) preview.findViewById(R.id.imgAudio);
					holder.tvAudioTime = (TextView) preview.findViewById(R.id.tvAudioTime);
					holder.tvPrimary = (TextView) preview.findViewById(R.id.tvPrimary);
					holder.linYuanwen = (LinearLayout) preview.findViewById(R.id.linYuanwen);
					holder.btnYuanwen = (ImageButton) preview.findViewById(R.id.btnYuanwen);
					holder.btnAudio = (LinearLayout) preview.findViewById(R.id.btnAudio);
					break;
				case IMAGEVIEW_VIEWTYPE:
					preview=myTextView;
					holder=new ViewHolder(preview, ExercisesActivity.this);
					holder.linMyYuanwen = (LinearLayout) preview.findViewById(R.id.linMyYuanwen);
					holder.tvMyYuanwen = (TextView) preview.findViewById(R.id.tvMyYuanwen);
					holder.btnMyAudio = (LinearLayout) preview.findViewById(R.id.btnMyAudio);
					holder.tvMyTime = (TextView) preview.findViewById(R.id.tvMyTime);
					holder.imgMyAudio = (ImageView) preview.findViewById(R.id.imgMyAudio);
					holder.linImgMy = (LinearLayout) preview.findViewById(R.id.linImgMy);
					holder.imgMy = (ImageView) preview.findViewById(R.id.imgMy);
					holder.linVideoMy = (LinearLayout) preview.findViewById(R.id.linVideoMy);
					holder.task18videoMy = (JzvdStd) preview.findViewById(R.id.task18videoMy);
					holder.btnMyYuanwen = (LinearLayout) preview.findViewById(R.id.btnMyYuanwen);
					holder.imgMYyuanwen = (ImageView) preview.findViewById(R.id.imgMYyuanwen);
					holder.linAudioMy = (LinearLayout) preview.findViewById(R.id.linAudioMy);
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			TaskInfoBean.Task18Info node = list.get(position);
			Log.i("数据num",position+"");
			switch (node.getTypeUser()){
				case "1":
					// Holders are recycled, so every panel is hidden first. Then only the one
					// matching node.getType() is shown.
					holder.linAudio.setVisibility(View.GONE);
					holder.linVideo.setVisibility(View.GONE);
					holder.linImg.setVisibility(View.GONE);
					switch (node.getType()){
						case "1":
							holder.linVideo.setVisibility(View.VISIBLE);
							Tools.loadCover01(ExercisesActivity.this,node.getUrlInfo(),holder.task18video.thumbImageView);
							holder.task18video.setUp(node.getUrlInfo(), "");
							// Binding a video row stops any video that is playing, so nothing
							// starts on its own while scrolling.
							JzvdStd.releaseAllVideos();
							break;
						case "2":
						case "3":
						case "5":
							holder.linImg.setVisibility(View.VISIBLE);
							Tools.loadImgYuanjiao(ExercisesActivity.this,node.getUrlInfo(),holder.img);
							break;
						case "4":
							holder.linAudio.setVisibility(View.VISIBLE);
							//第一次显示时,播放一次，之后展示不再播放
							if(task18OneStart.get(exNum+"-"+position)==null){
								task18OneStart.put(exNum+"-"+position,"1");
								stopMyBtnAnimation();
								Log.i("记录播放一次语音","播放"+task18OneStart.get(exNum+"-"+position));
								// The completion status is reset before each start, both here and
								// on the button press.
								audio18CompletionStatus = 0;
								myAudioStart(node.getUrlInfo(),holder.imgAudio);
							}
							// The duration is read right after playback starts and kept for later
							// binds. For example, task18Num 3 at position 2 is stored under "3-2".
							if (audioTimeMap.get(task18Num+"-"+position)==null){
								String time = getMyAudioMediaPlayerTime();
								audioTimeMap.put(task18Num+"-"+position,time);
							}
							holder.tvAudioTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");

							holder.tvPrimary.setText(node.getTextAnswer());
							holder.btnYuanwen.setOnClickListener(view -> {
								if(holder.linYuanwen.getVisibility()==View.GONE){
									holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
									holder.linYuanwen.setVisibility(View.VISIBLE);
								}else{
									holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
									holder.linYuanwen.setVisibility(View.GONE);
								}
							});
							holder.btnAudio.setOnClickListener(view -> {
								// A playing video with a non-empty URL is completed first, so the
								// video and the audio never play together.
								if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
									Jzvd.CURRENT_JZVD.onCompletion();
								}
								stopMyBtnAnimation();
								audio18CompletionStatus = 0;
								myAudioStart(node.getUrlInfo(),holder.imgAudio);
							});
							break;
					}
					break;
				case "2":
					holder.linMyYuanwen.setVisibility(View.GONE);
					holder.linVideoMy.setVisibility(View.GONE);
					holder.linImgMy.setVisibility(View.GONE);
					holder.linAudioMy.setVisibility(View.GONE);
					switch (node.getType()){
						case "1":
							holder.linVideoMy.setVisibility(View.VISIBLE);
							holder.task18videoMy.setUp(node.getUrlInfo(), "");
							Tools.loadCover01(ExercisesActivity.this,node.getUrlInfo(),holder.task18videoMy.thumbImageView);
							JzvdStd.releaseAllVideos();
							break;
						case "2":
						case "3":
						case "5":
							holder.linImgMy.setVisibility(View.VISIBLE);
							Tools.loadImgYuanjiao(ExercisesActivity.this,node.getUrlInfo(),holder.imgMy);
							break;
						case "4":
							holder.linAudioMy.setVisibility(View.VISIBLE);
							stopMyBtnAnimation();
							// Unlike the "1" branch, this runs on every bind. It calls the
							// three-argument overload with false.
							myAudioStart(node.getUrlInfo(),holder.imgMyAudio,false);
							//获取音频播放的时长
							if (audioTimeMap.get(task18Num+"-"+position)==null){
								String time = getMyAudioMediaPlayerTime();
								audioTimeMap.put(task18Num+"-"+position,time);
							}
							holder.tvMyTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");
							holder.tvMyYuanwen.setText(node.getTextAnswer());
							holder.btnMyYuanwen.setOnClickListener(view -> {
								if(holder.linMyYuanwen.getVisibility()==View.GONE){
									holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
									holder.linMyYuanwen.setVisibility(View.VISIBLE);
								}else{
									holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
									holder.linMyYuanwen.setVisibility(View.GONE);
								}
							});
							holder.btnMyAudio.setOnClickListener(view -> {
								if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
									Jzvd.CURRENT_JZVD.onCompletion();
								}
								stopMyBtnAnimation();
								myAudioStart(node.getUrlInfo(),holder.imgMyAudio);
							});
							break;
					}
					break;
			}
		}
		@Override
		public int getItemCount() {
			return list.size();
		}
		class ViewHolder extends RecyclerView.ViewHolder{
			LinearLayout linAudio;
			ImageView img;
			ImageView imgMy;
			LinearLayout linMyYuanwen;
			TextView tvMyYuanwen;
			LinearLayout linVideoMy;
			LinearLayout btnMyAudio;
			ImageView imgMyAudio;
			TextView tvMyTime;
			LinearLayout linImgMy;
			JzvdStd task18videoMy;
			LinearLayout btnMyYuanwen;
			ImageView imgMYyuanwen;
			LinearLayout linAudioMy;
			LinearLayout linVideo;
			LinearLayout linImg;
			JzvdStd task18video;
			ImageView imgAudio;//音频播放
			TextView tvAudioTime;
			TextView tvPrimary;
			LinearLayout linYuanwen;
			ImageButton btnYuanwen;
			LinearLayout btnAudio;

			ViewHolder(View itemView, Activity context) {
				super(itemView);
			}
		}
	}

	/**
	 * Fill-in label row. A "*" item is a blank the user writes into; every other item is fixed
	 * text.
	 */
	public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {
		private List<String> list;
		private String taskid;

		//记录选中方框的索引
		Map<String,Boolean> map = new HashMap<>();
		Map<String,String> mapIndex = new HashMap<>();
		public baseTask12LableAdapter(List<String> list,String taskid){
			this.list = list;
			this.taskid = taskid;
			for (int i = 0; i < list.size(); i++) {
				map.put(list.get(i),false);
			}
		}
		@Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			try {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);
				return new ViewHolder(view, ExercisesActivity.this);
			}catch (Exception e){
				e.printStackTrace();
			}
			return null;
        }

		@Override
        public void onBindViewHolder(ViewHolder holder, int position) {
			String s = list.get(position);
			if(s.equals("*")){
				holder.tvIndex.setVisibility(View.GONE);
				holder.lin.setVisibility(View.VISIBLE);
			}else{
				holder.tvIndex.setText(s);
				holder.tvIndex.setVisibility(View.VISIBLE);
				holder.lin.setVisibility(View.GONE);
			}
			// Handwritten values for this exercise are keyed by the blank's position as a string.
			// With no entry for exNum, all values are cleared and answerMap is left unchanged.
			if(task10GestureViewMap.get(exNum) !=null ){
				Map<String,String> myMap = task10GestureViewMap.get(exNum);
				Log.i("加载数据12题",myMap.toString()+"========="+position);
				if(myMap.get(String.valueOf(position))!=null){
					holder.tvValue.setText(myMap.get(String.valueOf(position)));
				}else{
					holder.tvValue.setText("");
				}
				//获取随机方框情况,拼接一个字符串返回,保存到答案处
				String answerStr = "";
				for (int i = 0; i < list.size(); i++) {
					String s1 = list.get(i);
					if(s1.equals("*")){
						if(myMap.get(String.valueOf(i))!=null){
							answerStr +=  myMap.get(String.valueOf(i));
						}

					}else{
						answerStr += s1;
					}
				}
				answerMap.put(taskid,answerStr);
			}else{
				holder.tvValue.setText("");
			}

			// After any tap the map holds just one entry, the tapped position mapped to true. That
			// makes only one underline red at a time.
			if(map.get(String.valueOf(position))!=null){
				//如果位置一致，就标红
				if(Boolean.TRUE.equals(map.get(String.valueOf(position)))){
					holder.imgLine.setBackgroundResource(R.color.red);
				}else{
					holder.imgLine.setBackgroundResource(R.color.lable);
				}
			}else{
				holder.imgLine.setBackgroundResource(R.color.lable);
			}
			holder.lin.setOnClickListener(view -> {
				//任何一次的点击，都要将数据置为空，首先清空数据
				map.clear();
				map.put(String.valueOf(position),true);
				// A full refresh is needed so the underline of the previously selected blank turns
				// back to the normal colour.
				notifyDataSetChanged();
				//打开手写板
				binding.gestureBoard.setVisibility(View.VISIBLE);

				//指明具体是第几个空的索引
				gestureIndex = String.valueOf(position);
			});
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

			@BindView(R.id.imgLine)
			ImageView imgLine;

            ViewHolder(View itemView, Activity context) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
