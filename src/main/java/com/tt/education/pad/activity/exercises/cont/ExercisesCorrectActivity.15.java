package com.tt.education.pad.activity.exercises.cont;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;


    //标记是否是第一次播放录音机的语音
    private Map<String,String> task18OneStart;

    //音频时长记录
    private Map<String,String> audioTimeMap;

    //记录录音一次播放状态
    private int audio18CompletionStatus;

    //当前习题
    private int exNum;

    /**
     * Prefix of the audioTimeMap keys, while task18OneStart keys use exNum.
     */
    int task18Num;


    /**
     * 作答18题[录音]列表适配器
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {

        private List<TaskInfoBean.Task18Info> list;

        private static final int TEXTVIEW_VIEWTYPE = 1;
        private static final int IMAGEVIEW_VIEWTYPE = 2;

        public AianswerAdapter(List<TaskInfoBean.Task18Info> list){
            this.list=list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try{
                return getViewHolderByViewType(viewType);

            }catch (Exception e){
                e.printStackTrace();
            }
            return null;

        }


        @Override
        public int getItemViewType(int position) {
            // Only typeUser "1" and "2" map to a view type; any other value yields -1, and no
            // holder is built for -1.
            int type=-1;
            String typeUser=list.get(position).getTypeUser();
            switch (typeUser){
                case "1":
                    type=TEXTVIEW_VIEWTYPE;
                    break;
                case "2":
                    type=IMAGEVIEW_VIEWTYPE;
                    break;
            }
            return type;
        }

        /**
         * Builds the holder for one row type and looks up only that layout's views. The other
         * group of fields stays null, so onBindViewHolder must use the group matching typeUser.
         */
        private ViewHolder getViewHolderByViewType(int viewType) {
            ViewHolder viewHolder = null;
            View view=View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer,null);
            View view_my=View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer_my,null);
            switch (viewType) {
                case TEXTVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(view,ExercisesCorrectActivity.this);

                    //初始话控件
                    viewHolder.linAudio=(LinearLayout) view.findViewById(R.id.linAudio);
                    viewHolder.linVideo=(LinearLayout) view.findViewById(R.id.linVideo);
                    viewHolder.linImg=(LinearLayout) view.findViewById(R.id.linImg);
                    viewHolder.img=(ImageView) view.findViewById(R.id.img);
                    viewHolder.task18video=(JzvdStd) view.findViewById(R.id.task18video);
                    viewHolder.imgAudio=(ImageView) view.findViewById(R.id.imgAudio);
                    viewHolder.tvAudioTime=(TextView) view.findViewById(R.id.tvAudioTime);
                    viewHolder.tvPrimary=(TextView) view.findViewById(R.id.tvPrimary);
                    viewHolder.linYuanwen=(LinearLayout) view.findViewById(R.id.linYuanwen);
                    viewHolder.btnYuanwen=(ImageButton) view.findViewById(R.id.btnYuanwen);
                    viewHolder.btnAudio=(LinearLayout) view.findViewById(R.id.btnAudio);

                    break;
                case IMAGEVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(view_my,ExercisesCorrectActivity.this);
                    //初始话控件
                    viewHolder.linMyYuanwen=(LinearLayout) view_my.findViewById(R.id.linMyYuanwen);
                    viewHolder.tvMyYuanwen=(TextView) view_my.findViewById(R.id.tvMyYuanwen);
                    viewHolder.btnMyAudio=(LinearLayout) view_my.findViewById(R.id.btnMyAudio);
                    viewHolder.tvMyTime=(TextView) view_my.findViewById(R.id.tvMyTime);
                    viewHolder.imgMyAudio=(ImageView) view_my.findViewById(R.id.imgMyAudio);
                    viewHolder.linImgMy=(LinearLayout) view_my.findViewById(R.id.linImgMy);
                    viewHolder.imgMy=(ImageView) view_my.findViewById(R.id.imgMy);
                    viewHolder.linVideoMy=(LinearLayout) view_my.findViewById(R.id.linVideoMy);
                    viewHolder.task18videoMy=(JzvdStd) view_my.findViewById(R.id.task18videoMy);
                    viewHolder.btnMyYuanwen=(LinearLayout) view_my.findViewById(R.id.btnMyYuanwen);
                    viewHolder.imgMYyuanwen=(ImageView) view_my.findViewById(R.id.imgMYyuanwen);
                    viewHolder.linAudioMy=(LinearLayout) view_my.findViewById(R.id.linAudioMy);

                    break;

            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


            final TaskInfoBean.Task18Info task18Info=list.get(position);
            Log.i("数据num",position+"");
            String typeUser=task18Info.getTypeUser();
            switch (typeUser){
                case "1":
                    // Holders are recycled, so all three sections are hidden first and only the
                    // one matching type is shown again.
                    holder.linAudio.setVisibility(View.GONE);
                    holder.linVideo.setVisibility(View.GONE);
                    holder.linImg.setVisibility(View.GONE);

                    String type=task18Info.getType();
                    // Type "1" is video, "2", "3" and "5" are image, and "4" is audio. Any other
                    // type leaves every section hidden.
                    switch (type){
                        case "1":
                            holder.linVideo.setVisibility(View.VISIBLE);
                            Tools.loadCover01(ExercisesCorrectActivity.this,task18Info.getUrlInfo(),holder.task18video.thumbImageView);
                            holder.task18video.setUp(task18Info.getUrlInfo(), "");
                            // Stops any video still playing in another player whenever this row
                            // binds.
                            JzvdStd.releaseAllVideos();

                            break;
                        case "2":
                        case "3":
                        case "5":
                            holder.linImg.setVisibility(View.VISIBLE);
                            String imgUrr=task18Info.getUrlInfo();
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this,imgUrr,holder.img);
                            break;
                        case "4":
                            holder.linAudio.setVisibility(View.VISIBLE);
                            // Keyed by "exNum-position", so exercise 3 row 2 is "3-2". Autoplay
                            // happens only on the first bind of that key, so scrolling the row
                            // back into view does not replay it.
                            if(task18OneStart.get(exNum+"-"+position)==null){
                                task18OneStart.put(exNum+"-"+position,"1");
                                //第一次播放重置动画
                                stopMyBtnAnimation();
                                Log.i("记录播放一次语音","播放"+task18OneStart.get(exNum+"-"+position));
                                audio18CompletionStatus=0;//记录录音一次播放状态
                                myAudioStart(task18Info.getUrlInfo(),holder.imgAudio);
                            }
                            //记录录音时间
                            if(audioTimeMap.get(task18Num+"-"+position)==null){
                                // Read once from the player and cached under "task18Num-position".
                                // Later binds reuse the cached text, whatever the player holds by
                                // then.
                                String musicProgressTime=getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num+"-"+position,musicProgressTime);
                            }
                            // Shows the cached duration followed by "’’", so a cached "12" shows
                            // as "12’’".
                            holder.tvAudioTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");
                            holder.tvPrimary.setText(task18Info.getTextAnswer());
                            // Listeners are set on every bind because holders are reused, and each
                            // click must act on this row's holder and task18Info.
                            holder.btnYuanwen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The icon follows the panel: the "top" image while the text
                                    // is shown, the plain one while it is hidden.
                                    if(holder.linYuanwen.getVisibility()==View.GONE){
                                        holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
                                        holder.linYuanwen.setVisibility(View.VISIBLE);
                                    }else{
                                        holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
                                        holder.linYuanwen.setVisibility(View.GONE);
                                    }
                                }
                            });
                            holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Any playing video is completed first so video and recording
                                    // never sound together. A player with an empty url is left
                                    // alone.
                                    if(Jzvd.CURRENT_JZVD!=null){
                                        if(!Jzvd.CURRENT_JZVD.video_url.equals("")){
                                            Jzvd.CURRENT_JZVD.onCompletion();
                                        }
                                    }

                                    //其他地方有地方播放的时候，停止播放
                                    stopMyBtnAnimation();
                                    audio18CompletionStatus=0;//记录录音一次播放状态
                                    myAudioStart(task18Info.getUrlInfo(),holder.imgAudio);

                                }
                            });
                            break;
                    }
                    break;
                case "2":
                    // Holders are recycled, so every section of this layout is hidden before the
                    // matching one is shown.
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    holder.linVideoMy.setVisibility(View.GONE);
                    holder.linImgMy.setVisibility(View.GONE);
                    holder.linAudioMy.setVisibility(View.GONE);

                    String type2=task18Info.getType();
                    switch (type2){
                        case "1":
                            holder.linVideoMy.setVisibility(View.VISIBLE);
                            holder.task18videoMy.setUp(task18Info.getUrlInfo(), "");
                            Tools.loadCover01(ExercisesCorrectActivity.this,task18Info.getUrlInfo(),holder.task18videoMy.thumbImageView);
                            JzvdStd.releaseAllVideos();

                            break;
                        case "2":
                        case "3":
                        case "5":
                            holder.linImgMy.setVisibility(View.VISIBLE);
                            String imgUrr=task18Info.getUrlInfo();
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this,imgUrr,holder.imgMy);
                            break;
                        case "4":
                            // Unlike typeUser "1", this branch has no first-bind guard. Every bind
                            // of the row resets the animation and starts the audio again.
                            holder.linAudioMy.setVisibility(View.VISIBLE);

                            //重置动画
                            stopMyBtnAnimation();
                            //播放
                            myAudioStart(task18Info.getUrlInfo(),holder.imgMyAudio,false);

                            //记录录音时间
                            if(audioTimeMap.get(task18Num+"-"+position)==null){
                                String musicProgressTime=getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num+"-"+position,musicProgressTime);
                            }
                            holder.tvMyTime.setText(audioTimeMap.get(task18Num+"-"+position)+"’’");

                            holder.tvMyYuanwen.setText(task18Info.getTextAnswer());
                            holder.btnMyYuanwen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(holder.linMyYuanwen.getVisibility()==View.GONE){
                                        holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
                                        holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                    }else{
                                        holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
                                        holder.linMyYuanwen.setVisibility(View.GONE);
                                    }
                                }
                            });
                            holder.btnMyAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(Jzvd.CURRENT_JZVD!=null){
                                        if(!Jzvd.CURRENT_JZVD.video_url.equals("")){
                                            Jzvd.CURRENT_JZVD.onCompletion();
                                        }
                                    }

                                    stopMyBtnAnimation();

                                    // Clicks here do not reset audio18CompletionStatus, unlike the
                                    // typeUser "1" button.
                                    myAudioStart(task18Info.getUrlInfo(),holder.imgMyAudio);
                                }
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

        /**
         * Holds the views of both row layouts. A given holder fills only one group, chosen by its
         * view type.
         */
        class ViewHolder extends RecyclerView.ViewHolder {


            LinearLayout linAudio,linVideo,linImg;
            ImageView img;
            JzvdStd task18video;
            ImageView imgAudio;
            TextView tvAudioTime,tvPrimary;
            LinearLayout linYuanwen;
            ImageButton btnYuanwen;
            LinearLayout btnAudio;


            LinearLayout linMyYuanwen;
            TextView tvMyYuanwen;
            LinearLayout btnMyAudio;
            TextView tvMyTime;
            ImageView imgMyAudio;
            LinearLayout linImgMy;
            ImageView imgMy;
            LinearLayout linVideoMy;
            JzvdStd task18videoMy;
            LinearLayout btnMyYuanwen;
            ImageView imgMYyuanwen;
            LinearLayout linAudioMy;


            ViewHolder(View itemView,Activity context) {
                super(itemView);
            }
        }
    }


    /**
     * 12题 题标适配器
     */
    public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {

        /**
         * Each entry is either fixed label text or "*", which marks a blank the user fills through
         * the gesture board.
         */
        private List<String> list;
        private String taskid;



        /**
         * Selection state of the blanks, read by position string. After a click at most one entry
         * is true.
         */
        Map<String,Boolean> map = new HashMap<>();
        Map<String,String> mapIndex = new HashMap<>();


        public baseTask12LableAdapter(List<String> list,String taskid) {

            this.list = list;
            this.taskid=taskid;
            for (int i = 0; i <list.size() ; i++) {
                map.put(list.get(i), false);
            }



        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try{
                View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);
                return new ViewHolder(view,ExercisesCorrectActivity.this);

            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            String type =  list.get(position);

            // A "*" entry shows the input slot in place of a label.
            if(type.equals("*")){
                holder.tvIndex.setVisibility(View.GONE);
                holder.lin.setVisibility(View.VISIBLE);
            }else{
                holder.tvIndex.setText(type);
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.GONE);
            }
            // Gesture input is stored per exercise number, then per position string.
            if(task10GestureViewMap.get(exNum)!=null){
                Map<String, String> task8aianswer=task10GestureViewMap.get(exNum);
                Log.i("加载数据12题",task8aianswer.toString()+"========="+position);

                if(task8aianswer.get(String.valueOf(position))!=null) {
                    holder.tvValue.setText(task8aianswer.get(String.valueOf(position)));
                }else{
                    holder.tvValue.setText("");
                }

                // Rebuilds the full answer in list order. Fixed labels are kept as they are,
                // filled blanks use their input, and unfilled blanks are skipped. For
                // ["3","*","+","*"] with {"1":"5"} the result is "35+".
                String strIndex="";
                for (int i = 0; i < list.size(); i++) {
                    String typetemp =  list.get(i);
                    if(typetemp.equals("*")){
                        if(task8aianswer.get(String.valueOf(i))!=null){
                            strIndex+=task8aianswer.get(String.valueOf(i));
                        }

                    }else{
                        strIndex+=typetemp;
                    }
                }
                // Runs on every bind, so once any input exists for this exercise, answerMap under
                // taskid holds the latest full answer.
                answerMap.put(taskid,strIndex);
            }else{
                holder.tvValue.setText("");
            }



            // A missing entry counts as unselected.
            if(map.get(String.valueOf(position))!=null){
                if(Boolean.TRUE.equals(map.get(String.valueOf(position)))){
                    holder.imgLine.setBackgroundResource(R.color.red);
                }else {
                    holder.imgLine.setBackgroundResource(R.color.lable);
                }
            }else{
                holder.imgLine.setBackgroundResource(R.color.lable);
            }


            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared first so only the tapped blank is highlighted. notifyDataSetChanged
                    // then repaints the underline of every row.
                    map.clear();
                    map.put(String.valueOf(position),true);
                    notifyDataSetChanged();
                    binding.gestureBoard.setVisibility(View.VISIBLE);
                    // Records which blank the next recognized gesture text belongs to, using the
                    // position captured at bind time.
                    gestureIndex=String.valueOf(position);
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
            @BindView(R.id.imgLine)
            ImageView imgLine;
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View itemView,Activity context) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }


    /**
     * Gesture answers per exercise number, each mapping a blank's position string to its text.
     */
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    /**
     * Position string of the blank currently open on the gesture board.
     */
    public String gestureIndex;

}
