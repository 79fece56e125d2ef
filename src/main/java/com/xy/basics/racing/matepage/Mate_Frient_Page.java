/*
 * An Android activity that puts the user into a race match in one of three modes, chosen by the
 * "gameby" extra: random matchmaking, creating a friend room, or joining a room by invitation.
 * onCreate runs init to read the extras and fill the user's own profile views, then sends one
 * request over the shared GameNettyClient. Server replies come back as broadcasts to the receiver
 * that onStart registers and onStop removes. A reply with command 2 or 13 that names another
 * player fills the opponent views and copies the room id. It then calls spendScoreByGame10F, which
 * deducts points over HTTP and opens Question_Game_Page. Cancelling, running short of points, or
 * the 30-second room timeout all end in getFinishClose.
 */
package com.xy.basics.racing.matepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.Request;
import com.xy.basics.racing.questionpage.Question_Game_Page;
import com.xy.basics.racing.socket.NettySocket;

import cz.msebera.android.httpclient.Header;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mate_Frient_Page extends ParentJichuActivity {
    /**
     * Alias of this, used inside the anonymous HTTP handler, where a bare this would refer to the
     * handler and not the activity.
     */
    Mate_Frient_Page activity = this;

    private AVLoadingIndicatorView loadindicator;
    ImageView faceImg;
    TextView nameLab;
    TextView cityschoolLab;
    TextView duanweiLab;
    TextView cityschoolLabFriend;
    ImageView faceImgFriend;
    TextView nameLabFriend;
    TextView duanweiLabFriend;
    TextView playA;
    TextView playB;
    private Button cancleRacingBtn;
    private GameNettyClient gameNettyClient;
    private final String TAG = "GameNettySocket-mfpact";
    String myOwnUserObjectStr;
    private Handler mhandle = new Handler();
    Player myOwnUserObject = new Player();
    Player myFrientUserObject = new Player();
    BroadcastReceiver mateBrodcastReceiver;
    String raceGroupUrl = "";
    String raceGroupName = "";
    private String raceGroupData;
    private String studentIdsStr;
    /**
     * Mode taken from the "gameby" extra: 1 is random matching, 2 creates a friend room, 3 joins a
     * room by invitation. Any other value sends nothing.
     */
    private int gameType;
    private int roomId;
    /**
     * Read only in mode 3 and only handed on to Question_Game_Page.
     */
    private int whetherExittClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.racing_mate__basics);
        // Must run before the mode switch below, because init is what sets gameType. Without a
        // "gameby" extra it stays 0, so no branch runs and no request is sent.
        init();
        gameNettyClient = GameNettyClient.getInstance();
        Intent intent =getIntent();
        if (gameType == 2) {
            // Only room creation has a timeout: if no command 13 reply arrives within 30000 ms,
            // isItDropped closes the room and the page. The reply handler and onDestroy cancel it.
            mhandle.postDelayed(isItDropped,30000);
            studentIdsStr = intent.getStringExtra("StudentIdsStr");
            matefriend();
        } else if (gameType == 1) {
            mate(null);
        } else if (gameType == 3) {
            // Defaults to 0 when the extra is missing. goTomatchingFriend sends it as the whole
            // request payload.
            roomId = intent.getIntExtra("roomId", 0);
            whetherExittClose = intent.getIntExtra("whetherExittClose", 0);
            matebyfriend();
        }
    }

    /**
     * Invitation mode: the same 10-point check as the other entry points, then request command 13.
     */
    public void matebyfriend() {
        try {
            // Needs at least 10 points; with 9 the user sees a toast and the page disconnects and
            // closes. If user has no "pointrecord", the exception is only printed, nothing is sent
            // and the page stays open.
            int pointrecord = user.getInt("pointrecord");
            if (pointrecord < 10) {
                toast("您的积分不足");
                getFinishClose();
                return;
            }
            goTomatchingFriend("INVITATION");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Room-creation mode: after the 10-point check it sends command 12 with the invited student
     * ids.
     */
    public void matefriend() {
        try {
            int pointrecord = user.getInt("pointrecord");
            if (pointrecord < 10) {
                toast("您的积分不足");
                getFinishClose();
                return;
            }
            goTomatchingFriend("CREATE_ROOM");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and reads the extras into fields and into myOwnUserObject, which later
     * serves as the payload for the room and pool exit commands. Any exception stops the rest of
     * the profile setup, but the cancel listener below is still attached because it sits outside
     * the try.
     */
    public void init() {
        try {
            cityschoolLab = (TextView) findViewById(R.id.cityschoolLab);
            faceImg = (ImageView) findViewById(R.id.faceImg);
            nameLab = (TextView) findViewById(R.id.nameLab);
            duanweiLab = (TextView) findViewById(R.id.duanweiLab);
            cityschoolLabFriend = (TextView) findViewById(R.id.cityschoolLabFriend);
            faceImgFriend = (ImageView) findViewById(R.id.faceImgFriend);
            nameLabFriend = (TextView) findViewById(R.id.nameLabFriend);
            duanweiLabFriend = (TextView) findViewById(R.id.duanweiLabFriend);
            cancleRacingBtn = (Button) findViewById(R.id.btn_cancleRacing);

            nameLabFriend.setBackgroundResource(R.drawable.shape_corner_name);
            cityschoolLabFriend.setBackgroundResource(R.drawable.shape_corner_name);

            loadindicator = (AVLoadingIndicatorView) findViewById(R.id.loadindicator);
            loadindicator.smoothToShow();

            Intent intent = getIntent();
            int raceGroupId = intent.getIntExtra("raceGroupId", 0);
            int stars = intent.getIntExtra("stars", 0);
            String dan = intent.getStringExtra("dan");
            gameType = intent.getIntExtra("gameby", 0);
            raceGroupUrl = intent.getStringExtra("raceGroupUrl");
            raceGroupName = intent.getStringExtra("raceGroupName");
            raceGroupData = intent.getStringExtra("raceGroupData");

            // The own Player gets its id from this JSON, so the reply handler can tell the user's
            // own record from the opponent's.
            JSONObject userJson = dataApp.getUser_2();
            myOwnUserObject.setDan(dan);
            myOwnUserObject.setRaceGroupId(raceGroupId);
            myOwnUserObject.setStars(stars);
            myOwnUserObject.setId(userJson.getInt("id"));

            if (faceImg != null) {
                // The head image URL goes into myOwnUserObject only when present; otherwise the
                // default head is shown and the field stays unset.
                if (userJson != null && !userJson.isNull("ossHead") && userJson.getString("ossHead") != null) {
                    String headImage = userJson.getString("ossHead");
                    myOwnUserObject.setHeadImage(headImage);
                    ImageLoader.getInstance().displayImage(headImage, faceImg, options, null);
                } else {
                    faceImg.setImageResource(R.mipmap.head_basics);
                }
            }
            if (nameLab != null) {
                if (userJson.has("nickName") && userJson.getString("nickName") != null) {
                    String name = userJson.getString("nickName");
                    nameLab.setText(name);
                    myOwnUserObject.setName(name);
                } else {
                    nameLab.setText("");
                }
            }
            if (cityschoolLab != null) {
                if (userJson.has("school")) {
                    // The school name comes from a nested "school" object, not a plain string.
                    String schoolName = userJson.getJSONObject("school").getString("name");
                    cityschoolLab.setText(schoolName);
                    myOwnUserObject.setSchoolName(schoolName);
                } else {
                    cityschoolLab.setText("");
                }
            }
            if (duanweiLab != null) {
                if (dan != null && dan.length() > 0) {
                    duanweiLab.setText(dan);
                } else {
                    duanweiLab.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancleRacingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Room modes (2 and 3) send command 14 to remove the room, and random mode sends
                // command 3 to leave the pool. In both cases the page closes without waiting for
                // the write to finish.
                if (gameType == 2 || gameType == 3) {

                    getRemoveRoom();
                } else {

                    getExitMatePool();
                }
                getFinishClose();
            }
        });
    }


    /**
     * Sends command 14 with the own Player as JSON. The Netty listener can run off the main
     * thread, so the toast is posted back with runOnUiThread.
     */
    private void getRemoveRoom() {
        Request OrderRequest = new Request();
        OrderRequest.setCommand(14);
        OrderRequest.setData(JSON.toJSONString(myOwnUserObject));
        gameNettyClient.sendMsgToServer(JSON.toJSONString(OrderRequest), new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    Log.d(TAG, "Write REMOVE_ROOM auth successful");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("已退出好友对战");
                        }
                    });
                } else {
                    Log.d(TAG, "Write REMOVE_ROOM auth error");
                }
            }
        });
    }


    /**
     * Shared exit path: disconnects the game socket, then calls beginWait and finishes after 500
     * ms, calling endWait first. It uses a new Handler, so onDestroy's cleanup of mhandle does not
     * cancel it.
     */
    private void getFinishClose() {

        gameNettyClient.disconnect();
        beginWait();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                endWait();
                finish();
            }
        }, 500);
    }

    /**
     * Leaves the random pool by sending command 3 with the own Player JSON. The toast again goes
     * through runOnUiThread.
     */
    private void getExitMatePool() {
        Request OrderRequest = new Request();
        OrderRequest.setCommand(3);
        OrderRequest.setData(JSON.toJSONString(myOwnUserObject));
        gameNettyClient.sendMsgToServer(JSON.toJSONString(OrderRequest), new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    Log.d(TAG, "Write EXIT_MATE_POOL auth successful");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("已退出匹配队列");
                        }
                    });
                } else {
                    Log.d(TAG, "Write EXIT_MATE_POOL auth error");
                }
            }
        });
    }

    /**
     * Random-match entry point with the same 10-point rule. It takes a View parameter, but
     * onCreate calls it directly with null.
     */
    public void mate(View view) {
        try {
            int pointrecord = user.getInt("pointrecord");
            if (pointrecord < 10) {
                toast("您的积分不足");
                getFinishClose();
                return;
            }
            goTomatchingFriend("MATE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the mode name into a server command: CREATE_ROOM is 12, MATE is 1, INVITATION is 13,
     * and any other name is -1. In mode 3 the payload is just the room id as text, e.g. roomId 57
     * gives "57". Otherwise it is a JSON map of studentIds, gameName and raceGroup. Each value
     * gets + "", so a null field is sent as the text "null"; in random mode studentIds is always
     * "null".
     */
    private void goTomatchingFriend(final String matetype) {
        int requestCommand = -1;
        if ("CREATE_ROOM".equals(matetype)) {
            requestCommand = 12;
        } else if ("MATE".equals(matetype)) {
            requestCommand = 1;
        } else if ("INVITATION".equals(matetype)) {
            requestCommand = 13;
        }
        Request OrderRequest = new Request();
        OrderRequest.setCommand(requestCommand);
        if (gameType == 3) {
            OrderRequest.setData(roomId + "");
        } else {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("studentIds", studentIdsStr + "");
            dataMap.put("gameName", raceGroupName + "");
            dataMap.put("raceGroup", raceGroupData + "");
            OrderRequest.setData(JSON.toJSONString(dataMap));
        }
        // The request is built before this check, but when the client is not connected it is
        // dropped after a toast and the page stays open.
        if (!gameNettyClient.getConnectStatus()) {
            Toast.makeText(Mate_Frient_Page.this, "连接失败，请重新进入竞赛圈", Toast.LENGTH_SHORT).show();
            return;
        }
        gameNettyClient.sendMsgToServer(JSON.toJSONString(OrderRequest), new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    Log.d(TAG, "Write " + matetype + " successful");
                } else {
                    Log.d(TAG, "Write " + matetype + " error");
                }
            }
        });
    }


    /**
     * Sends command 1 with the own Player JSON, but through the NettySocket singleton rather than
     * gameNettyClient.
     */
    public void matchingFriend() {
        try {
            Request request = new Request();
            request.setCommand(1);
            request.setData(JSON.toJSONString(myOwnUserObject));
            NettySocket.shardIntance().sendMessage(JSON.toJSONString(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {

        // A new receiver is built on every onStart, so the field always holds the one that onStop
        // must unregister.
        mateBrodcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // The command says which reply this is, and content carries a Player as JSON
                    // for commands 2 and 13.
                    int command = intent.getIntExtra("command", 0);
                    int resultCode = intent.getIntExtra("resultCode", 0);
                    String content = intent.getStringExtra("content");
                    final Mate_Frient_Page mateAc = (Mate_Frient_Page) context;
                    // Command 2 is a match result. If the Player's id matches the user's own, the
                    // server's copy replaces myOwnUserObject and nothing else happens; any other
                    // id is treated as the opponent and starts the game.
                    if (command == 2) {

                        // Blank content, and the literal text "null", are ignored, so no game
                        // starts from them.
                        if (content != null && !content.trim().equals("") && !content.equals("null")) {
                            Player matePerson = JSON.parseObject(content, Player.class);
                            if (myOwnUserObject.getId() == matePerson.getId()) {
                                myOwnUserObject = matePerson;

                            } else {
                                myFrientUserObject = matePerson;

                                if (faceImgFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getHeadImage() != null && myFrientUserObject.getHeadImage().length() > 0) {
                                        // The loading spinner is hidden only when the opponent has
                                        // a head image; if the opponent has none it keeps running.
                                        ImageLoader.getInstance().displayImage(myFrientUserObject.getHeadImage(), faceImgFriend, options, null);
                                        // 停止加载
                                        loadindicator.smoothToHide();
                                        loadindicator.setVisibility(View.GONE);
                                    } else {
                                        faceImgFriend.setImageResource(R.mipmap.head_basics);
                                    }
                                }
                                if (nameLabFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getName() != null && myFrientUserObject.getName().length() > 0) {
                                        String name = myFrientUserObject.getName();
                                        nameLabFriend.setText(name);
                                        nameLabFriend.setBackgroundResource(R.mipmap.index_headbox);
                                    } else {
                                        // Spaces instead of an empty string, so the label keeps
                                        // some width on its background.
                                        nameLabFriend.setText("         ");
                                    }
                                }
                                if (cityschoolLabFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getSchoolName() != null && myFrientUserObject.getSchoolName().length() > 0) {
                                        String schoolName = myFrientUserObject.getSchoolName();
                                        cityschoolLabFriend.setText(schoolName);
                                        cityschoolLabFriend.setBackgroundColor(Color.WHITE);
                                    } else {
                                        cityschoolLabFriend.setText("              ");
                                    }
                                }
                                if (duanweiLabFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getDan() != null && myFrientUserObject.getDan().length() > 0) {
                                        duanweiLabFriend.setText(myFrientUserObject.getDan());
                                    } else {
                                        duanweiLabFriend.setText("");
                                    }
                                }

                                // The opponent's room id is copied onto the user's own Player
                                // before it is serialized for the game page.
                                myOwnUserObject.setRoomId(myFrientUserObject.getRoomId());

                                // The raw opponent JSON is passed on as the game page's opponent
                                // extra, not the parsed object.
                                spendScoreByGame10F(content);
                            }
                        }
                    } else if (command == 1) {
                        // Command 1 only confirms joining the pool; the match itself arrives later
                        // as command 2.
                        toast("加入匹配队列！");
                    } else if (command == 13) {
                        // The room timeout is cancelled on any command 13 reply, even one with
                        // empty content.
                        mhandle.removeCallbacks(isItDropped);
                        if (content != null && !content.trim().equals("") && !content.equals("null")) {
                            Player matePerson = JSON.parseObject(content, Player.class);
                            if (myOwnUserObject.getId() == matePerson.getId()) {
                                myOwnUserObject = matePerson;

                            } else {
                                myFrientUserObject = matePerson;

                                if (faceImgFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getHeadImage() != null && myFrientUserObject.getHeadImage().length() > 0) {
                                        ImageLoader.getInstance().displayImage(myFrientUserObject.getHeadImage(), faceImgFriend, options, null);
                                        // 停止加载
                                        loadindicator.smoothToHide();
                                        loadindicator.setVisibility(View.GONE);
                                    } else {
                                        faceImgFriend.setImageResource(R.mipmap.head_basics);
                                    }
                                }
                                if (nameLabFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getName() != null && myFrientUserObject.getName().length() > 0) {
                                        String name = myFrientUserObject.getName();
                                        nameLabFriend.setText(name);
                                        nameLabFriend.setBackgroundResource(R.mipmap.index_headbox);
                                    } else {
                                        nameLabFriend.setText("         ");
                                    }
                                }
                                if (cityschoolLabFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getSchoolName() != null && myFrientUserObject.getSchoolName().length() > 0) {
                                        String schoolName = myFrientUserObject.getSchoolName();
                                        cityschoolLabFriend.setText(schoolName);
                                        cityschoolLabFriend.setBackgroundColor(Color.WHITE);
                                    } else {
                                        cityschoolLabFriend.setText("              ");
                                    }
                                }
                                if (duanweiLabFriend != null) {
                                    if (myFrientUserObject != null && myFrientUserObject.getDan() != null && myFrientUserObject.getDan().length() > 0) {
                                        duanweiLabFriend.setText(myFrientUserObject.getDan());
                                    } else {
                                        duanweiLabFriend.setText("");
                                    }
                                }
                                // In room-creation mode the user keeps the race group from their
                                // own extras; otherwise it is taken from the friend's record.
                                if (gameType != 2) {
                                    myOwnUserObject.setRaceGroupId(myFrientUserObject.getRaceGroupId());
                                }
                                // Reads the school from user; if it has no "school" object, the
                                // exception is caught and the game does not start.
                                myOwnUserObject.setSchoolName(user.getJSONObject("school").getString("name"));
                                myOwnUserObject.setRoomId(myFrientUserObject.getRoomId());
                                spendScoreByGame10F(content);

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xy.basics.racing_basics.matepage.Mate_Frient_Page");
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mateBrodcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mateBrodcastReceiver, filter);
        }
        super.onStart();
    }


    /**
     * Posts an empty form to "deductGamePoint". Only a response with status 200 saves the new
     * pointrecord into user and dataApp, then opens Question_Game_Page with both players and the
     * race info and finishes this page. Any other status shows the server message, and HTTP
     * failures are ignored, so the page stays where it is.
     */
    public void spendScoreByGame10F(final String content) {

        try {
            HashMap<String, String> postMap = new HashMap<String, String>();
            TwitterRestClient.post(activity, "deductGamePoint", postMap, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        if (200 == response.getInt("status")) {
                            user.put("pointrecord", response.getInt("pointrecord"));
                            dataApp.setUser(user);
                            Intent intent = new Intent();
                            intent.setAction("com.xy.basics.racing_basics.matepage.Mate_Frient_Page");
                            intent.setClass(Mate_Frient_Page.this, Question_Game_Page.class);
                            // Serialized here, after the reply handler has copied the room id,
                            // race group and school onto myOwnUserObject.
                            intent.putExtra("myOwnUserObject", JSON.toJSONString(myOwnUserObject));
                            intent.putExtra("myFrientUserObject", content);
                            intent.putExtra("raceGroupUrl", raceGroupUrl);
                            intent.putExtra("raceGroupName", raceGroupName);
                            // The mode and the mode-3 close flag are handed on unchanged.
                            intent.putExtra("gameby", gameType);
                            intent.putExtra("whetherExittClose", whetherExittClose);
                            activity.startActivity(intent);
                            finish();
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onStop() {
        // Pairs with the registration in onStart; replies that arrive while the page is stopped
        // are not received.
        unregisterReceiver(mateBrodcastReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadindicator.smoothToHide();
        // Clears every pending callback on mhandle, including isItDropped, so the room timeout
        // cannot fire after the page is gone.
        mhandle.removeCallbacksAndMessages(null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //去除实体返回键盘的推出逻辑
        if (keyCode == event.KEYCODE_BACK) return true;
        // The hardware back key is consumed, so the cancel button is the only way out. Other keys
        // are not handled here.
        return false;
    }

    /**
     * Room-creation timeout: tells the user no friend accepted, sends command 14 to remove the
     * room, and closes the page.
     */
    private Runnable isItDropped = new Runnable() {
        @Override
        public void run() {
            toast("暂无好友同意");
            getRemoveRoom();
            getFinishClose();
        }
    };

}
