/*
 * Runs a spoken-English practice chat between the student and a digital teacher. It fetches one
 * question at a time, plays the teacher's video, lets the student record an answer, uploads it for
 * scoring and shows the score and any feedback as chat bubbles. Every bubble is an entry in the
 * shared list, and the inner RecyclerView adapter draws it by its type: "1" for teacher bubbles
 * and "2" for student bubbles. The video player's start and end callbacks drive the session: they
 * are registered only for the newest teacher bubble and decide whether to fetch the next question,
 * re-enable recording or show the completion dialog. The two boolean flags keep a manual replay
 * from re-running that flow.
 */
package com.tt.education.pad.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityAianswerBinding;
import com.tt.education.pad.dialog.Dialog_AiAnswerNew;
import com.tt.education.pad.dialog.Dialog_AiBook;
import com.tt.education.pad.dialog.Dialog_AiClose;
import com.tt.education.pad.dialog.Dialog_AiOk;
import com.tt.education.pad.dialog.Dialog_AiThemeList;
import com.tt.education.pad.javabean.AiAanswerBean;
import com.tt.education.pad.javabean.AiThemeListBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.utils.UploadFile;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.tt.education.pad.widge.player.SPlayer;
import com.tt.education.pad.widge.player.PlayerListener;
import com.tt.education.pad.widge.player.SMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数字化教学 ai人聊天记录
 */
public class AiAnswerActivity extends BaseActivity {
private ActivityAianswerBinding binding;
    private AianswerAdapter aiAdapter;
    /**
     * Chat history in display order. Items are only ever appended, so an adapter position always
     * equals the list index.
     */
    private List<AiAanswerBean> list = new ArrayList<>();
    /**
     * Progress counters taken from the theme bean. answeredQuestionCount goes up only when Next is
     * pressed while starCount is non-zero, and it is sent back with every nextQuestion request.
     */
    private Integer totalQuestionCount = 0, answeredQuestionCount = 0;
    /**
     * Starts as the value from the intent. Each nextQuestion response replaces it, so the upload
     * in mySendAnswer always refers to the latest question.
     */
    private String exerciseAnswerId;
    private AiThemeListBean aithemebean;
    private String target;//单词本
    /**
     * Set by each nextQuestion response and read by mySendAnswer. An answer is therefore always
     * scored against the most recently fetched question.
     */
    private String questionId;//题目id
    /**
     * True only while a teacher video plays because the student tapped a bubble to replay it.
     * While true, the start callback does not disable recording and the end callback skips the
     * question flow.
     */
    boolean startVideoType = false;
    /**
     * Turned on when a non-intro teacher video finishes and turned off when any video starts. The
     * bubble's tap-to-replay handler does nothing unless this is true.
     */
    boolean aiVideoHandStart = false;//ai视频手动开始播放
    /**
     * Stays empty until the student answers a choice question. After that it holds "true" or
     * "false" and is sent with every later nextQuestion request.
     */
    private String answerAdditional="";//选择题选项答案
    /**
     * Holds the latest created instance. It is assigned in onCreate so other code can reach this
     * screen.
     */
    public static AiAnswerActivity aiAnswerActivity;//关闭当前对象
    /**
     * Overwritten with the star count of each student bubble as it is bound. The Next button reads
     * it to decide whether the progress counter advances, then resets it to 0.
     */
    private int starCount = 0;
/**
 * Maps a student recording URL to its length text, such as "7’’", or to a failure message.
 * recordVideoTime fills it and student bubbles read it when bound.
 */
public Map<String, String> map_RecordVideoTime = new HashMap<>();
    /**
     * Maps a teacher bubble's adapter position, stored as a string, to the video length text. It
     * is filled when that bubble's video starts automatically.
     */
    public Map<String, String> map_AiVideoTime = new HashMap<>();//ai视频时长

    /**
     * Reads the theme bean and word-book text from the intent extras; both must be present or the
     * method throws. It then sets up the buttons and the chat list and requests the first
     * question.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aiAnswerActivity = this;
        binding = (ActivityAianswerBinding) getDataBinding(R.layout.activity_aianswer);
        setContentView(binding);
     // Shows the teacher's cover image over the player. The video callbacks hide it shortly after
     // playback starts and show it again when playback ends.
     Tools.loadCover(this,BcUtils.getAiTeacherInfo().getProfileVideoUrl(),binding.imgfengmian);
     aithemebean=(AiThemeListBean)getIntent().getExtras().getSerializable("aithemebean");
        Log.i("答题数据",aithemebean.toString());
        target=getIntent().getExtras().getString("target");
        exerciseAnswerId=aithemebean.getExerciseAnswerId();
        totalQuestionCount=aithemebean.getTotalQuestionCount();
        answeredQuestionCount=aithemebean.getAnsweredQuestionCount();
        // A session whose questions were all answered starts over from zero. For example, 5/5
        // becomes 0/5, and the bean is updated as well as the local counter.
        if(answeredQuestionCount>=totalQuestionCount){
            aithemebean.setAnsweredQuestionCount(0);
            answeredQuestionCount=aithemebean.getAnsweredQuestionCount();
        }
        binding.tvNum.setText("(" + answeredQuestionCount + "/" + totalQuestionCount + ")");
        getprogressBar(answeredQuestionCount);
        // The close button uses the same confirmation as the back key. The screen finishes with
        // RESULT_OK only when the dialog reports "ok".
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              //要不要关闭当前房间
                Dialog_AiClose dialog_aiClose=new Dialog_AiClose(AiAnswerActivity.this, new Dialog_AiClose.OnSignOut() {
                    @Override
                    public void onClick(String signOut) {
                        if(signOut.equals("ok")){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
                dialog_aiClose.show();
            }
        });
        binding.btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_AiBook dialog_aiBook=new Dialog_AiBook(AiAnswerActivity.this,target);
                dialog_aiBook.show();
            }
        });
        binding.btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The theme list is opened as an activity, although its class name starts with
                // Dialog_.
                Intent intent=new Intent(AiAnswerActivity.this,Dialog_AiThemeList.class);
                startActivity(intent);
            }
        });

        //聊天内容布局
        aiAdapter = new AianswerAdapter(AiAnswerActivity.this);
        Tools.recLoad(AiAnswerActivity.this, binding.recycleView, 2);
        binding.recycleView.setAdapter(aiAdapter);

        binding.btnrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so that only one recording dialog opens.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // Stops the current teacher video before recording starts, so its audio does not
                // play over the student's voice.
                Jzvd.CURRENT_JZVD.onCompletion();
                // The dialog passes back the path of the recorded file. Recording is disabled
                // until the upload in mySendAnswer either succeeds or fails.
                Dialog_AiAnswerNew dialog_aiAnswerNew=new Dialog_AiAnswerNew(AiAnswerActivity.this, new Dialog_AiAnswerNew.OnSignOut() {
                    @Override
                    public void onClick(String signOut) {
                                btnRecord(0);
                                mySendAnswer(signOut);//上传音频
                    }
                });
                dialog_aiAnswerNew.show();
            }
        });
        // The first question is requested as soon as the screen is built. Everything after that is
        // driven by video callbacks and button taps.
        nextQuestion();
    }

    /**
     * Passing 0 disables the record button and shows the greyed icon. Any other value enables it
     * with the active icon.
     */
    public void btnRecord(int type) {//0：不可点击 1：可点击
        if (type==0) {
            binding.btnrecord.setEnabled(false);
            binding.btnrecord.setImageResource(R.mipmap.aistart_no);
        } else {
            binding.btnrecord.setEnabled(true);
            binding.btnrecord.setImageResource(R.mipmap.aistart_yes);
        }
    }

    //点击下一题 或者 判断下一题
    private void nextQuestion() {
        // Posts the current session state and turns the response into a new teacher bubble whose
        // video starts at once. The raw map mixes String and Integer values, and Tools.getReqJson
        // serialises it into the request body.
        final String url = "http://203.0.113.10/edu/k12-eng/speaking/client/nextQuestion";
        Tools.logLook("获取数字人聊天",url);
        Map map = new HashMap<>();
        map.put("userId", BcUtils.getStudentId());
        map.put("topicId", aithemebean.getTopicId());
        map.put("exerciseId", aithemebean.getExerciseId());
        map.put("exerciseAnswerId", exerciseAnswerId);
        map.put("totalQuestionCount", aithemebean.getTotalQuestionCount());
        // Uses the local counter, which onCreate may have reset to 0, rather than the count stored
        // in the bean.
        map.put("answeredQuestionCount", answeredQuestionCount);
        map.put("digitalTeacherId", BcUtils.getAiTeacherInfo().getId());
        map.put("answerAdditional", answerAdditional);
        Log.i("获取数字人聊天 传输json" ,""+Tools.getReqJson(map));
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("获取数字人聊天", response);
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {
                            // Continues only when Tools.getJsonData accepts the response.
                            // Otherwise the response is ignored and no bubble is added.
                            if (Tools.getJsonData(response)) {
                                jsonObject = response.getJSONObject("data");
                                // The question, answer and prompt fields are read as strings, and
                                // each is parsed with Gson into its own nested bean. If any key is
                                // missing, a JSONException is thrown before the bubble is added,
                                // so nothing is shown.
                                String question = jsonObject.getString("question");
                                String answer = jsonObject.getString("answer");
                                String prompt = jsonObject.getString("prompt");
                                String questionType = jsonObject.getString("questionType");//题目类型: intro：开篇立论 qa(聊天) choice（判断选项）sum：总结建议
                                // Both ids are replaced here so that the next recording upload is
                                // scored against this question and exercise attempt.
                                questionId=jsonObject.getString("questionId");
                                exerciseAnswerId=jsonObject.getString("exerciseAnswerId");
                                AiAanswerBean.Aiquestion aiquestion=gson.fromJson(question, AiAanswerBean.Aiquestion.class);
                                AiAanswerBean.Aianswer aianswer=gson.fromJson(answer, AiAanswerBean.Aianswer.class);
                                AiAanswerBean.Aiprompt aiprompt=gson.fromJson(prompt, AiAanswerBean.Aiprompt.class);
                                // Type "1" marks a teacher bubble. It gets an empty MyAnswer
                                // because a teacher bubble never carries a student score.
                                AiAanswerBean aiAanswerBean = new AiAanswerBean("1",questionType,questionId,exerciseAnswerId,aiquestion,aianswer,aiprompt,new AiAanswerBean.MyAnswer());
                                list.add(aiAanswerBean);
                                Tools.logLook("获取数字人聊天",aiAanswerBean.getAiquestion());
                                Tools.logLook("获取数字人聊天list",list.get(list.size() - 1));
                                aiAdapter.notifyItemInserted(list.size() - 1);
                                aiAdapter.notifyItemRangeChanged(list.size(), list.size());
                                // Marks this playback as automatic, so the start and end callbacks
                                // apply the questionType flow to it.
                                startVideoType = false;
                                // Starting the video triggers the listener that the newest teacher
                                // bubble registers while it is bound.
                                binding.jcvideoView.setUp(aiAanswerBean.getAiquestion().getVideoUrl(), "");
                                binding.jcvideoView.startVideo();
                                binding.recycleView.scrollToPosition(aiAdapter.getItemCount() - 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error, the progress dialog is dismissed and the error is
                // handed to the base class's checkError.
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                params.put("userId", BcUtils.getStudentId());
                params.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };
                SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    //我的回答评分功能java 音频上传
    private void mySendAnswer(String url) {
        // Uploads the recording and adds the scored answer to the chat. The network work runs on a
        // new thread, and every change to views or to the list is posted back with runOnUiThread.
        // Each failure path calls btnRecord(1) so the student can try again.
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("questionId", questionId);
                    params.put("exerciseAnswerId", exerciseAnswerId);
                    params.put("digitalTeacherId", BcUtils.getAiTeacherInfo().getId());
                    Map<String, String> fileMap = new HashMap<>();
                    // The server receives the recording as the "audioFile" form field, using the
                    // path returned by the record dialog.
                    fileMap.put("audioFile", url);
                    Log.i("我的回答评分json map params", params.toString());
                    Log.i("我的回答评分json fileMap", fileMap.toString());
                    String json = UploadFile.formUpload(AiAnswerActivity.this, "http://203.0.113.10/edu/k12-eng/speaking/client/score", params, fileMap);
                    Log.i("我的回答评分json", json);
                    if (json != null) {
                        runOnUiThread(() -> {
                            String code = "";
                            try {
                                code = new JSONObject(json).getString("code");
                                // Any code other than "00000" counts as a failure. The server's
                                // msg text is shown and recording is re-enabled.
                                if (!"00000".equals(code)) {
                                    btnRecord(1);
                                    toast(new JSONObject(json).getString("msg"));
                                    return;
                                } else {
                                    Log.i("评分json", code);
                                    String data = new JSONObject(json).getString("data");
                                    Gson gson = new Gson();
                                    // The data object becomes a student bubble of type "2", which
                                    // shows the score, the stars and a playable copy of the
                                    // recording.
                                    AiAanswerBean.MyAnswer myAnswer = gson.fromJson(data, AiAanswerBean.MyAnswer.class);
                                    AiAanswerBean aiAanswerBean = new AiAanswerBean();
                                    aiAanswerBean.setType("2");
                                    aiAanswerBean.setMyAnswer(myAnswer);
                                    list.add(aiAanswerBean);
                                    aiAdapter.notifyItemInserted(list.size() - 1);
                                    aiAdapter.notifyItemRangeChanged(list.size(), list.size());
                                    //计算录音时间
                                    recordVideoTime(myAnswer.getUserAnswerUrl());
                                    AiAanswerBean.FeedbackContent feedbackContent=myAnswer.getFeedbackContent();
                                    // When feedback is present, its video plays as automatic
                                    // playback and a teacher bubble is added. That bubble's
                                    // questionType is "xiayiti", which makes the adapter show the
                                    // Reanswer and Next buttons.
                                    if(feedbackContent!=null){
                                        String vedioUrl=feedbackContent.getVideoUrl();
                                    startVideoType = false;
                                    binding.jcvideoView.setUp(vedioUrl, "");
                                    binding.jcvideoView.startVideo();
                                    AiAanswerBean feedbackaiAnswerBean = new AiAanswerBean();
                                    feedbackaiAnswerBean.setQuestionType("xiayiti");
                                    feedbackaiAnswerBean.setType("1");
                                    // The feedback bubble reuses the Aiquestion shape with an
                                    // empty image list, so the usual original-text and translation
                                    // toggles work on it.
                                    feedbackaiAnswerBean.setAiquestion(new AiAanswerBean.Aiquestion(feedbackContent.getText(),new ArrayList(),feedbackContent.getAudioUrl(),feedbackContent.getVideoUrl(),feedbackContent.getTranslateText()));
                                    list.add(feedbackaiAnswerBean);
                                    aiAdapter.notifyItemInserted(list.size() - 1);
                                    aiAdapter.notifyItemRangeChanged(list.size(), list.size());
                                    }
                                    binding.recycleView.scrollToPosition(aiAdapter.getItemCount() - 1);
                                }
                            } catch (Exception e) {
                                toast("请求错误，请重试");
                                btnRecord(1);
                                e.printStackTrace();
                            }
                        });
                    } else {
                        runOnUiThread(() -> btnRecord(1));
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> btnRecord(1));
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //取视频第50秒附近的关键帧作为缩略图
    public Bitmap getVideoThumbnail(String url) {
        // Returns the sync frame nearest to 50 seconds (getFrameAtTime takes microseconds, so
        // 50000000 is 50 s). It returns null if the source cannot be read. The retriever is always
        // released, even on failure.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime(50000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Measures a recording by preparing a MediaPlayer on a background thread, since preparing a
     * remote URL blocks. Integer division drops the fraction, so 7450 ms becomes "7’’". Any
     * failure stores a message instead of a length.
     */
    public void recordVideoTime(String url) {
        new Thread() {
            @Override
            public void run() {
                String time;
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepare();
                    int duration = mediaPlayer.getDuration();
                    time = duration / 1000 + "’’";
                } catch (Exception e) {
                    e.printStackTrace();
                    time = "识别音频失败";
                } finally {
                    mediaPlayer.release();
                }
                final String result = time;
                // The map is written and the adapter is notified on the UI thread. Only student
                // bubbles with this exact recording URL are redrawn, so the new length appears
                // without rebinding the whole list.
                runOnUiThread(() -> {
                    map_RecordVideoTime.put(url, result);
                    for (int i = 0; i < list.size(); i++) {
                        AiAanswerBean item = list.get(i);
                        if ("2".equals(item.getType()) && item.getMyAnswer() != null && url != null
                                && url.equals(item.getMyAnswer().getUserAnswerUrl())) {
                            aiAdapter.notifyItemChanged(i);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Returns the index of the last teacher bubble, or -1 when the list has none. The adapter uses
     * it so that only the newest teacher bubble attaches the shared video listener.
     */
    private int lastAiIndex() {
        for (int i = list.size() - 1; i >= 0; i--) {
            if ("1".equals(list.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }
    //1采用集成SPlayer
    public void playSound(final String url, LinearLayout linearLayout) {
        // The tapped area is disabled first, so repeated taps cannot start overlapping playback.
        // It is re-enabled on the UI thread once loading reports progress, when playback
        // completes, or when playback fails.
        linearLayout.setEnabled(false);
        new Thread() {
            @Override
            public void run() {
                try {
                    SPlayer.instance()
                            .setUseCache(true)
                            .playByUrl(url, new PlayerListener() {
                                @Override
                                public void LoadSuccess(SMediaPlayer mediaPlayer) {
                                    Log.e("LoadSuccess", "LoadSuccess");
                                    mediaPlayer.start();
                                }

                                @Override
                                public void Loading(SMediaPlayer mediaPlayer, int i) {
                                    Log.e("Loading", "完成");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            linearLayout.setEnabled(true);
                                        }
                                    });
                                }

                                @Override
                                public void onCompletion(SMediaPlayer mediaPlayer) {
                                    Log.e("onCompletion", "播放完成");
                                    AiAnswerActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            linearLayout.setEnabled(true);
                                        }
                                    });
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e("onError", "播放异常");
                                    toast("当前网络连接质量不佳，语音播放失败。");
                                    AiAnswerActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            linearLayout.setEnabled(true);
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Draws the chat list straight from the activity's list field. Type "1" items use the teacher
     * layout and type "2" items use the student layout.
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {
        private BaseActivity context;
        private final static int TEXTVIEW_VIEWTYPE = 1;
        private final static int IMAGEVIEW_VIEWTYPE = 2;

        public AianswerAdapter(BaseActivity context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private int posin = 0;

        @Override
        public int getItemViewType(int position) {
            int t = position % 2;
            posin = position;
            switch (list.get(position).getType()) {
                case "1"://ai
                    return TEXTVIEW_VIEWTYPE;
                case "2"://我的回答评分
                    return IMAGEVIEW_VIEWTYPE;
                default:
                    break;
            }
            return -1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ViewHolder holder=null;
            try {
                holder = getViewHolderByViewType(i);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return holder;
        }

        //获取类型
        private ViewHolder getViewHolderByViewType(int viewType) {
            // Both layouts are inflated on every call, but only the one matching viewType is kept.
            // Its child views are looked up once and cached in the holder.
            ViewHolder holder=null;
            View yItemViewRight = View.inflate(context, R.layout.item_aianswer, null);
            View myItemViewRight = View.inflate(context, R.layout.item_aianswer_my, null);
            switch (viewType) {
                case TEXTVIEW_VIEWTYPE: {
                    holder = new ViewHolder(yItemViewRight,context);
                    holder.btnPrimary = (TextView) yItemViewRight.findViewById(R.id.btnPrimary);//原文
                    holder.btnTranslate = (TextView) yItemViewRight.findViewById(R.id.btnTranslate);//翻译
                    holder.btnTeach = (TextView) yItemViewRight.findViewById(R.id.btnTeach);//提示
                    holder.linYuanwen = (LinearLayout) yItemViewRight.findViewById(R.id.linYuanwen);
                    holder.linFanyi = (LinearLayout) yItemViewRight.findViewById(R.id.linFanyi);
                    holder.linPrompt = (LinearLayout) yItemViewRight.findViewById(R.id.linPrompt);
                    holder.tvPrimary = (TextView) yItemViewRight.findViewById(R.id.tvPrimary);
                    holder.tvTeach = (TextView) yItemViewRight.findViewById(R.id.tvTeach);
                    holder.tvTranslate = (TextView) yItemViewRight.findViewById(R.id.tvTranslate);
                    holder.tvVideoTime = (TextView) yItemViewRight.findViewById(R.id.tvVideoTime);
                    holder.linxiayiti=(LinearLayout)yItemViewRight.findViewById(R.id.linxiayiti);//下一题
                    holder.linAddOn=(LinearLayout)yItemViewRight.findViewById(R.id.linAddOn);//选择区域
                    holder.btnReanswer=(TextView) yItemViewRight.findViewById(R.id.btnReanswer);//重新回答
                    holder.btnNext=(TextView) yItemViewRight.findViewById(R.id.btnNext);//下一题
                    holder.btnAddOnYes=(TextView) yItemViewRight.findViewById(R.id.btnAddOnYes);//选择题的是
                    holder.btnAddOnNo=(TextView) yItemViewRight.findViewById(R.id.btnAddOnNo);//选择題的否
                    holder.gridView=(GridView) yItemViewRight.findViewById(R.id.gridView);//图片
                    holder.aihead=(ImageView) yItemViewRight.findViewById(R.id.aihead);//图片
                    holder.linAiBody=(LinearLayout)yItemViewRight.findViewById(R.id.linAiBody);//body区域
                    break;
                }
                case IMAGEVIEW_VIEWTYPE: {
                    holder = new ViewHolder(myItemViewRight,context);
                    holder.btnMyPrimary = (TextView) myItemViewRight.findViewById(R.id.btnMyPrimary);//原文
                    holder.linMyYuanwen = (LinearLayout) myItemViewRight.findViewById(R.id.linMyYuanwen);
                    holder.tvMyNum = (TextView) myItemViewRight.findViewById(R.id.tvMyNum);
                    holder.tvMyYuanwen = (TextView) myItemViewRight.findViewById(R.id.tvMyYuanwen);//原文
                    holder.linbody=(LinearLayout)myItemViewRight.findViewById(R.id.linbody);//body区域
                    holder.tvMyScore=(TextView)myItemViewRight.findViewById(R.id.tvMyScore);
                    holder.myStar=(RatingBar)myItemViewRight.findViewById(R.id.myStar);//星星数
                    holder.myhead=(ImageView)myItemViewRight.findViewById(R.id.myhead);//图片
                    break;
                }
            }
            return holder;
        }

        /**
         * The constructor fills nothing. getViewHolderByViewType assigns the fields, so only the
         * fields of the layout that was used are non-null, and binding must pick fields by item
         * type.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView btnPrimary;
            TextView btnTranslate;
            TextView btnTeach;
            TextView tvTeach;
            TextView tvTranslate;
            TextView tvPrimary;
            TextView tvVideoTime;//视频时间长
            LinearLayout linYuanwen;
            LinearLayout linFanyi;
            LinearLayout linPrompt;
            LinearLayout linAiBody;
            LinearLayout linbody;
            LinearLayout linxiayiti;
            LinearLayout linAddOn;
            TextView btnReanswer;
            TextView btnNext;
            TextView btnAddOnYes;
            TextView btnAddOnNo;
            TextView btnMyPrimary;
            LinearLayout linMyYuanwen;
            TextView tvMyNum;
            TextView tvMyYuanwen;
            TextView tvMyScore;//评分
            RatingBar myStar;//星星数
            ImageView myhead;
            GridView gridView;
            ImageView aihead;
            public ViewHolder(View convertView, Activity context) {
                super(convertView);
            }
        }

        /**
         * Holders are recycled, so every bind first resets the panels to hidden and the buttons to
         * their idle colours before attaching listeners. This stops a panel opened in one row from
         * showing up in another.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int num) {
            final AiAanswerBean aiAanswerBean = list.get(num);
            Log.i("数据num",""+num);
            String  questionType="";
            switch (aiAanswerBean.getType()) {
                case "1"://Ai聊天
                    Tools.loadImgHead(context, BcUtils.getAiTeacherInfo().getImgUrl(), holder.aihead, false);
                    holder.linYuanwen.setVisibility(View.GONE);
                    holder.linFanyi.setVisibility(View.GONE);
                    holder.linPrompt.setVisibility(View.GONE);
                    holder.btnPrimary.setBackgroundResource(R.drawable.oval_blue4);
                    holder.btnPrimary.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.btnTranslate.setBackgroundResource(R.drawable.oval_blue4);
                    holder.btnTranslate.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.btnTeach.setBackgroundResource(R.drawable.oval_blue4);
                    holder.btnTeach.setTextColor(Color.parseColor("#FFFFFF"));
                    // Each toggle button shows its panel and switches to the pale style; a second
                    // tap hides the panel and restores the coloured style. The translate and hint
                    // buttons follow the same pattern.
                    holder.btnPrimary.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.linYuanwen.getVisibility() == View.GONE) {
                                holder.linYuanwen.setVisibility(View.VISIBLE);
                                holder.btnPrimary.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnPrimary.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {
                                holder.linYuanwen.setVisibility(View.GONE);
                                holder.btnPrimary.setBackgroundResource(R.drawable.oval_blue4);
                                holder.btnPrimary.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    });

                    holder.btnTranslate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.linFanyi.getVisibility() == View.GONE) {
                                holder.linFanyi.setVisibility(View.VISIBLE);
                                holder.btnTranslate.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnTranslate.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {
                                holder.linFanyi.setVisibility(View.GONE);
                                holder.btnTranslate.setBackgroundResource(R.drawable.oval_blue4);
                                holder.btnTranslate.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    });

                    holder.btnTeach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.linPrompt.getVisibility() == View.GONE) {
                                holder.linPrompt.setVisibility(View.VISIBLE);
                                holder.btnTeach.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnTeach.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {
                                holder.linPrompt.setVisibility(View.GONE);
                                holder.btnTeach.setBackgroundResource(R.drawable.oval_blue4);
                                holder.btnTeach.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    });

                    AiAanswerBean.Aiquestion aiquestion=aiAanswerBean.getAiquestion();
                    if(aiquestion!=null){
                        // The video player is a single view shared by the whole screen. Only the
                        // newest teacher bubble installs its listener, which replaces any listener
                        // installed earlier, so callbacks always act on the current question.
                        if(aiquestion.getVideoUrl()!=null && num == lastAiIndex()){
                            binding.jcvideoView.onVideoStartListener(new Jzvd.OnVideoStartListener() {
                                @Override
                                public void onVideoStartListener(String videoType) {
                                    switch (videoType){
                                        case "video_start"://1开始
                                            // Automatic playback records the video length in whole
                                            // seconds under this position, for example 12800 ms
                                            // becomes "12’’". It also disables recording until the
                                            // video ends.
                                            aiVideoHandStart=false;
                                            if(!startVideoType){
                                                Log.i("视频状态","开始播放");
                                                map_AiVideoTime.put(num+"", binding.jcvideoView.getDuration()/1000L+"’’");//存放视频播放时间
                                                if ((holder.tvVideoTime.getText().length() == 0) && (map_AiVideoTime.get(num+"") != null)) {
                                                    holder.tvVideoTime.setText(map_AiVideoTime.get(num+""));
                                                }
                                                btnRecord(0);
                                            }
                                            // The cover image is hidden 500 ms after the start, so
                                            // it stays visible until the video has begun drawing.
                                            new CountDownTimer(500, 500) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                }

                                                @Override
                                                public void onFinish() {
                                                    binding.imgfengmian.setVisibility(View.GONE);
                                                }
                                            }.start();
                                            break;
                                        case "video_error"://2错误
                                            Log.i("视频状态","视频出错");
                                            break;
                                        // When an automatic playback ends, an intro item fetches
                                        // the next question by itself, a qa item lets the student
                                        // record, and a sum item shows the completion dialog.
                                        // Choice and feedback items wait for their buttons
                                        // instead.
                                        case "video_end"://3完毕
                                            binding.imgfengmian.setVisibility(View.VISIBLE);
                                            Log.i("视频状态","播放完毕 播放完成"+aiAanswerBean.getQuestionType()+"数据"+aiAanswerBean.toString());
                                            if(!startVideoType) {//提问题
                                                if(aiAanswerBean.getQuestionType().equals("intro")){  //开篇立论
                                                    nextQuestion();
                                                }else if(aiAanswerBean.getQuestionType().equals("qa")){//聊天
                                                    btnRecord(1);
                                                }else if(aiAanswerBean.getQuestionType().equals("sum")){//总结
                                                    Dialog_AiOk dialog_aiOk=new Dialog_AiOk(AiAnswerActivity.this,aithemebean.getExerciseId());
                                                    dialog_aiOk.show();
                                                }
                                            }
                                            // After any non-intro video ends, tapping the bubble
                                            // replays it. Intro items cannot be replayed this way.
                                            if(!aiAanswerBean.getQuestionType().equals("intro")) {
                                                aiVideoHandStart=true;
                                            }
                                            break;
                                    }
                                }
                            });
                        }

                        // Only bubbles that carry image URLs get a grid adapter.
                        if(aiquestion.getimgUrls()!=null){
                            MyGridAdapter myGridAdapter=new MyGridAdapter(aiquestion.getimgUrls());//图片列表
                            holder.gridView.setAdapter(myGridAdapter);
                        }

                        // The hint button appears only when the item has an answer. Its panel
                        // shows the text and its translation, and tapping the panel plays the hint
                        // audio.
                        if(aiAanswerBean.getAianswer()==null){
                            holder.btnTeach.setVisibility(View.GONE);
                        }else{
                            holder.btnTeach.setVisibility(View.VISIBLE);
                            AiAanswerBean.Aianswer addon= aiAanswerBean.getAianswer();
                            holder.tvTeach.setText(addon.getText()+"\n"+addon.getTranslateText());//提示
                            holder.linPrompt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    playSound(addon.getAudioUrl(),holder.linPrompt);
                                }
                            });
                        }
                        holder.tvTranslate.setText(aiquestion.getTranslateText());
                        holder.tvPrimary.setText(aiquestion.getText());
                        questionType=aiAanswerBean.getQuestionType();
                        // Shows the Reanswer and Next buttons only on feedback bubbles. Either
                        // button changes the type to "xiayitiok", so a later rebind keeps the row
                        // hidden.
                        if(questionType.equals("xiayiti")){//是否要下一题
                            holder.linxiayiti.setVisibility(View.VISIBLE);
                            holder.btnReanswer.setOnClickListener(new View.OnClickListener() {//重新回答
                                @Override
                                public void onClick(View view) {
                                    Jzvd.CURRENT_JZVD.onCompletion();//播放完毕
                                    aiAanswerBean.setQuestionType("xiayitiok");
                                    holder.linxiayiti.setVisibility(View.GONE);
                                    btnRecord(1);
                                }
                            });

                            holder.btnNext.setOnClickListener(new View.OnClickListener() {//下一题
                                @Override
                                public void onClick(View view) {
                                    // Progress advances only if the last student bubble bound had
                                    // a non-zero star count. starCount is then reset, so one
                                    // scored answer can advance progress only once.
                                    if(starCount!=0) {
                                        answeredQuestionCount++;//回答的题目数量+1
                                        getprogressBar(answeredQuestionCount);
                                        starCount=0;
                                    }
                                    Jzvd.CURRENT_JZVD.onCompletion();//播放完毕
                                    aiAanswerBean.setQuestionType("xiayitiok");
                                    holder.linxiayiti.setVisibility(View.GONE);
                                    nextQuestion();
                                }
                            });
                        }else{
                            holder.linxiayiti.setVisibility(View.GONE);
                        }

                        // On a choice question, the yes or no answer is stored in answerAdditional
                        // and sent with the next question request. The type changes to "fujiati",
                        // so a rebind does not show the buttons again.
                        if(questionType.equals("choice")){//选择是否回答附加题
                            holder.linAddOn.setVisibility(View.VISIBLE);
                            holder.btnAddOnYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Jzvd.CURRENT_JZVD.onCompletion();//播放完毕
                                    aiAanswerBean.setQuestionType("fujiati");
                                    holder.linAddOn.setVisibility(View.GONE);
                                    answerAdditional="true";
                                    nextQuestion();
                                }
                            });
                            holder.btnAddOnNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    aiAanswerBean.setQuestionType("fujiati");
                                    holder.linAddOn.setVisibility(View.GONE);
                                    answerAdditional="false";
                                    nextQuestion();
                                }
                            });
                        }else{
                            holder.linAddOn.setVisibility(View.GONE);
                        }
                        //判断视频时间
                        if (map_AiVideoTime.get(num+"") != null) {
                            // Restores the video length stored when this position's video started,
                            // because recycled rows lose their text.
                            holder.tvVideoTime.setText(map_AiVideoTime.get(num+""));
                        }

                        // A manual replay sets startVideoType to true, so the start and end
                        // callbacks leave the record button and the question flow alone.
                        // aiVideoHandStart is cleared to block a second replay until a video ends
                        // again.
                        holder.linAiBody.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               if(aiVideoHandStart){//手动开启视频
                                   if (Tools.isFastDoubleClick()) {
                                       return;
                                   }
                                 startVideoType=true;
                                   aiVideoHandStart=false;
                                   binding.imgfengmian.setVisibility(View.VISIBLE);
                                   binding.jcvideoView.setUp(aiAanswerBean.getAiquestion().getVideoUrl(), "");
                                   binding.jcvideoView.startVideo();
                               }
                            }
                        });
                    }
                    break;
                case "2"://我的回复
                    // Student bubbles use the student's avatar and an orange toggle for the
                    // recognised text.
                    Tools.loadImgHead(context, BcUtils.getHeadImg(), holder.myhead, false);
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    holder.btnMyPrimary.setBackgroundResource(R.drawable.oval_orange);
                    holder.btnMyPrimary.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.btnMyPrimary.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.linMyYuanwen.getVisibility() == View.GONE) {
                                holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                holder.btnMyPrimary.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnMyPrimary.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {
                                holder.linMyYuanwen.setVisibility(View.GONE);
                                holder.btnMyPrimary.setBackgroundResource(R.drawable.oval_orange);
                                holder.btnMyPrimary.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    });

                    if(aiAanswerBean.getMyAnswer()!=null){
                        final  AiAanswerBean.MyAnswer myAnswer=aiAanswerBean.getMyAnswer();
                        // The length appears only after recordVideoTime has stored it. Until then
                        // the field keeps whatever text the recycled view already had.
                        if(map_RecordVideoTime.get(myAnswer.getUserAnswerUrl())!=null) {//判断我的音频时长
                            String time = map_RecordVideoTime.get(myAnswer.getUserAnswerUrl());
                            holder.tvMyNum.setText(time);
                        }
                        // The recognised speech text is filled in only when the answer has
                        // feedback content.
                        if(myAnswer.getFeedbackContent()!=null){
                            holder.tvMyYuanwen.setText(myAnswer.getUserAnswerSTT());//我回复的原文
                        }
                        holder.tvMyScore.setText(myAnswer.getScore()+"分");//评分
                        holder.myStar.setMax(5);
                        // The star count arrives as a string. A non-numeric value throws
                        // NumberFormatException during the bind.
                        holder.myStar.setProgress(Integer.parseInt(myAnswer.getStarCount()));//星星
                        // This write to the shared starCount depends on bind order: whichever
                        // student bubble was bound last decides whether Next advances progress.
                        starCount = Integer.parseInt(myAnswer.getStarCount());

                        holder.linbody.setOnClickListener(new View.OnClickListener() {//播放自己回答音频
                            @Override
                            public void onClick(View v) {
                                playSound(myAnswer.getUserAnswerUrl(),holder.linbody);
                            }
                        });
                    }
                    break;
            }

        }
    }

    /**
     * Draws progress as size out of the total. When size equals the total, the bar is set to 1 of
     * 1 so it shows full. For example, 3 of 10 gives 3/10, and 10 of 10 gives a full bar labelled
     * (10/10).
     */
    private void getprogressBar(int size) {
        if (size != totalQuestionCount) {
            binding.progressBar.setMax(totalQuestionCount);
            binding.progressBar.setProgress(size);
            binding.tvNum.setText("(" + size + "/" + totalQuestionCount + ")");
        } else {
            binding.tvNum.setText("(" + totalQuestionCount + "/" + totalQuestionCount + ")");
            binding.progressBar.setMax(1);
            binding.progressBar.setProgress(1);
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always opens the close confirmation instead of leaving at once. The screen
        // finishes with RESULT_OK only when the dialog reports "ok".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialog_AiClose dialog_aiClose=new Dialog_AiClose(AiAnswerActivity.this, new Dialog_AiClose.OnSignOut() {
                @Override
                public void onClick(String signOut) {
                    if(signOut.equals("ok")){
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
            dialog_aiClose.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a question's images in a grid, reusing each row's views through the tag holder.
     */
    class MyGridAdapter extends BaseAdapter {
        private List<String> dataList;
        public MyGridAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh view is inflated only when there is none to reuse. Otherwise the cached
            // holder is read back from the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(AiAnswerActivity.this).inflate(R.layout.item_aianswerimg, parent, false);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String url = dataList.get(position);
            Tools.loadImg(AiAnswerActivity.this, url, holder.img);

            return convertView;
        }

        public class ViewHolder {
            ImageView img;
        }
    }

    /**
     * Stops the current video when the screen is paused, but only if the player has a non-empty
     * URL. Errors from the player are printed and ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(Jzvd.CURRENT_JZVD!=null&&!Jzvd.CURRENT_JZVD.video_url.equals("")){
                Jzvd.CURRENT_JZVD.onCompletion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases all player instances when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the player library the first chance to consume the back press before the default
     * behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Loads the topic's word-book data and, on success, replaces target with the whole response as
     * a JSON string. It sends the same headers as the other requests.
     */
    private void getTarget() {//获取单词本数据
        String url = "http://203.0.113.10/edu/k12-eng/speaking/client/topicInfo?topicId=" + aithemebean.getTopicId();
        Tools.logLook("单词本数据", url);
        JsonObjectRequest stringRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("单词本数据", response);
                        try {
                            if (Tools.getJsonData(response)) {
                                target = response.toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                params.put("userId", BcUtils.getStudentId());
                params.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

}
