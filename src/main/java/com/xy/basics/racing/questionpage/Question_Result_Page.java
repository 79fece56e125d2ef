/*
 * Activity shown after a match that displays both players and their final scores, uploads the
 * match result, and offers a play-again button. onCreate runs init, which reads the intent extras,
 * parses both players from JSON strings and fills the labels, and then runs getList, which posts
 * the result to "uploadGameResult". Only after a status-200 reply does the page store the returned
 * point record and dan, and attach the button's click handler. That handler checks for enough
 * points, then either finishes the page or reconnects the game socket if needed and opens
 * Mate_Frient_Page after a short delay.
 */
package com.xy.basics.racing.questionpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.GameNettySocket.GameNettyListener;
import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.matepage.Mate_Frient_Page;
import com.xy.basics.racing.model.Module;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.Request;

import cz.msebera.android.httpclient.Header;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GameNettyListener so this page can register itself on the GameNettyClient when it
 * reconnects for another match.
 */
public class Question_Result_Page extends ParentJichuActivity implements GameNettyListener {
    /**
     * Reference to the activity for use inside anonymous callbacks, where "this" would mean the
     * inner object.
     */
    Question_Result_Page activity = this;
    TextView gameScore;
    TextView gameScoreFriend;
    ImageView gamepk_btn1;
    /**
     * raceGroupUrl and raceGroupName start empty, are replaced from the intent extras in init, and
     * are passed on to Mate_Frient_Page unchanged.
     */
    String raceGroupUrl="";
    String raceGroupName="";
    ImageView game_winorfail;
    /**
     * Read from the "gameby" extra; the values 2 and 3 make the play-again button just finish the
     * page, and any other value starts matching again.
     */
    private int gameType;
    Player myOwnUserObject = new Player();
    Player myFrientUserObject = new Player();
    String myOwnUserObjectStr = "";
    String myFrientUserObjectStr = "";
    /**
     * Filled from the upload reply and forwarded to matching; it keeps the raw server value even
     * when the label shows a longer text.
     */
    String dan="";
    int stars=0;
    /**
     * Match result from the "content" extra, sent to the server as the "result" parameter; it
     * defaults to 0 when the extra is missing.
     */
    int   content=0;
    private TextView game_duanwei;
    private ImageView game_star;
    private int whetherExittClose;
    int myScoreCount=0;
    int  friendSocreCount=0;

    /**
     * init must run before getList, because getList reads the parsed player's race group id and
     * attaches its handler to gamepk_btn1, which init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.racing_countrank_basics);
        init();
        getList();
    }
    TextView cityschoolLab;
    ImageView faceImg;
    TextView nameLab;
    TextView duanweiLab;
    TextView cityschoolLabFriend;
    ImageView faceImgFriend;
    TextView nameLabFriend;
    TextView duanweiLabFriend;
    private int closeSocket=1;
    /**
     * Looks up the views, copies the intent extras into fields, parses both Player objects, and
     * fills each view with the player data or a fallback.
     */
    public void init() {
        cityschoolLab= (TextView) findViewById(R.id.cityschoolLab);
        faceImg= (ImageView) findViewById(R.id.faceImg);
        nameLab= (TextView) findViewById(R.id.nameLab);
        duanweiLab= (TextView) findViewById(R.id.duanweiLab);
        cityschoolLabFriend= (TextView) findViewById(R.id.cityschoolLabFriend);
        faceImgFriend= (ImageView) findViewById(R.id.faceImgFriend);
        nameLabFriend= (TextView) findViewById(R.id.nameLabFriend);
        duanweiLabFriend= (TextView) findViewById(R.id.duanweiLabFriend);
        gameScore= (TextView) findViewById(R.id.gameScore);
        gameScoreFriend= (TextView) findViewById(R.id.gameScoreFriend);
         game_star= (ImageView) findViewById(R.id.game_star);
         game_duanwei= (TextView) findViewById(R.id.game_duanwei);
        // A missing int extra falls back to 0, and a missing string extra comes back as null.
        Intent intent=getIntent();
         myOwnUserObjectStr=intent.getStringExtra("myOwnUserObject");
         myFrientUserObjectStr=intent.getStringExtra("myFrientUserObject");
        raceGroupUrl=intent.getStringExtra("raceGroupUrl");
        raceGroupName=intent.getStringExtra("raceGroupName");
        myScoreCount=intent.getIntExtra("myScoreCount",0);
         friendSocreCount=intent.getIntExtra("friendSocreCount",0);
         content=intent.getIntExtra("content",0);
        gameType=intent.getIntExtra("gameby",0);
        whetherExittClose=intent.getIntExtra("whetherExittClose",0);
        // If a parsed player is null, the checks below still run and give a default avatar and
        // empty text for that player.
        myOwnUserObject=JSON.parseObject(myOwnUserObjectStr,Player.class);
        myFrientUserObject=JSON.parseObject(myFrientUserObjectStr,Player.class);
         game_winorfail= (ImageView) findViewById(R.id.game_winorfail);
        // Each view block below also skips a view that is not in the layout. An empty avatar URL
        // falls back to R.mipmap.head_basics, and empty text fields fall back to "".
        if(faceImg!=null){
            if(myOwnUserObject!=null && myOwnUserObject.getHeadImage()!=null && myOwnUserObject.getHeadImage().length()>0){
                String headerPortrait=myOwnUserObject.getHeadImage();
                // The image loads through the shared ImageLoader using the inherited options.
                ImageLoader.getInstance().displayImage(headerPortrait, faceImg, options, null);
            }else{
                faceImg.setImageResource(R.mipmap.head_basics);
            }
        }
        if(nameLab!=null){
            if( myOwnUserObject!=null
                    && myOwnUserObject.getName()!=null
                    && myOwnUserObject.getName().length()>0){
                String name= myOwnUserObject.getName();
                nameLab.setText(name);
            }else{
                nameLab.setText("");
            }
        }
        if(cityschoolLabFriend!=null){
            if( myOwnUserObject!=null
                    && myOwnUserObject.getSchoolName()!=null
                    && myOwnUserObject.getSchoolName().length()>0){
                String schoolName= myOwnUserObject.getSchoolName();
                cityschoolLab.setText(schoolName);
            }else{
                cityschoolLab.setText("");
            }
        }
        if(duanweiLabFriend!=null){
            if( myOwnUserObject!=null
                    && myOwnUserObject.getDan()!=null
                    && myOwnUserObject.getDan().length()>0){
               duanweiLab.setText(myOwnUserObject.getDan());
            }else{
                duanweiLab.setText("");
            }
        }
        // The opponent's fields are filled in the same way as the player's own fields above.
        if(faceImgFriend!=null){
            if(myFrientUserObject!=null && myFrientUserObject.getHeadImage()!=null && myFrientUserObject.getHeadImage().length()>0){
                String headerPortrait=myFrientUserObject.getHeadImage();
                ImageLoader.getInstance().displayImage(headerPortrait, faceImgFriend, options, null);
            }else{
                faceImgFriend.setImageResource(R.mipmap.head_basics);
            }
        }
        if(nameLabFriend!=null){
            if( myFrientUserObject!=null
                    && myFrientUserObject.getName()!=null
                    && myFrientUserObject.getName().length()>0){
                String name= myFrientUserObject.getName();
                nameLabFriend.setText(name);
            }else{
                nameLabFriend.setText("");
            }
        }
        if(cityschoolLabFriend!=null){
            if( myFrientUserObject!=null
                    && myFrientUserObject.getSchoolName()!=null
                    && myFrientUserObject.getSchoolName().length()>0){
                String schoolName= myFrientUserObject.getSchoolName();
                cityschoolLabFriend.setText(schoolName);
            }else{
                cityschoolLabFriend.setText("");
            }
        }
        if(duanweiLabFriend!=null){
            if( myFrientUserObject!=null
                    && myFrientUserObject.getDan()!=null
                    && myFrientUserObject.getDan().length()>0){
                duanweiLabFriend.setText(myFrientUserObject.getDan());
            }else{
                duanweiLabFriend.setText("");
            }
        }
        // The button is found here, but it only gets a click handler after the upload succeeds, so
        // a tap before then does nothing.
        gamepk_btn1= (ImageView) findViewById(R.id.gamepk_btn1);
        shuaGameScoreShow();
    }
    /**
     * Prefixing an empty string turns the ints into text; calling setText with an int would treat
     * the number as a string resource id. For example, a score of 35 is shown as "35".
     */
    public void  shuaGameScoreShow(){
        gameScore.setText(""+myScoreCount);
        gameScoreFriend.setText(""+friendSocreCount);
    }

    /**
     * Despite its name, this method uploads the match result. beginWait starts a waiting state,
     * and every path, including a thrown exception, ends it through didLoad.
     */
    void getList() {
        this.beginWait();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // If myOwnUserObject is null, this call throws, and the outer catch logs the error and
            // ends the wait without sending the request.
            params.put("raceGroupId", "" + myOwnUserObject.getRaceGroupId());
            params.put("result", ""+content);
            // The post is asynchronous, so the callbacks below run later and getList returns right
            // away.
            TwitterRestClient.post(activity,
                    "uploadGameResult", params,
                    new JsonHttpResponseHandler2() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                Log.e("***", response.toString());
                                // Only a status of 200 in the reply body counts as success,
                                // whatever the HTTP status code was.
                                if (response.getInt("status") == 200) {
                                    JSONObject object = response.getJSONObject("result");
                                    // pointrecord is read from the top level of the reply, not
                                    // from "result", and is written into the inherited user object
                                    // and saved through dataApp, so the 10-point check below sees
                                    // the updated value.
                                    user.put("pointrecord", response.getInt("pointrecord"));
                                    dataApp.setUser(user);
                                    // A missing or null dan clears the label. The value 新手 is
                                    // shown as 冲顶新手, while the dan field keeps the raw value.
                                    if(!object.isNull("dan")){
                                        dan=object.getString("dan");
                                      game_duanwei.setText(object.getString("dan"));
                                        if("新手".equals(dan)){
                                            game_duanwei.setText("冲顶新手");
                                        }
                                    }else{
                                        game_duanwei.setText("");
                                    }
                                    // If "stars" is missing, getInt throws, so the button never
                                    // gets its handler; the catch below logs the error and didLoad
                                    // still ends the wait.
                                    stars=object.getInt("stars");
                                    // The handler is attached only after a successful upload, so
                                    // the point check uses the record just returned.
                                    gamepk_btn1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // At least 10 points are needed to play again; for
                                                // example, a record of 9 only shows a toast and the
                                                // page stays open.
                                                if(user.getInt("pointrecord")<10){
                                                    Question_Result_Page.this.toast("您的积分不足");
                                                }else{
                                                    if(gameType==2 || gameType==3){
                                                        Question_Result_Page.this.finish();
                                                    }else{
                                                        // The intent below is built and started whether or
                                                        // not a reconnect was needed.
                                                        closeSocket=2;
                                                    /*==============再来一局=======================*/
                                                    final GameNettyClient instance = GameNettyClient.getInstance();
                                                    // A reconnect happens only when the socket is down.
                                                    // The page registers itself as the listener, starts
                                                    // the connection, and schedules the CONNECTION
                                                    // request carrying the player JSON.
                                                    if (!instance.getConnectStatus()) {
                                                        instance.setListener(Question_Result_Page.this);
                                                        instance.connect();
                                                        final Request request = new Request();
                                                        request.setCommand(Module.CONNECTION);
                                                        request.setData(JSON.toJSONString(myOwnUserObject));
                                                        // The no-argument Handler posts to the current
                                                        // thread's looper; onClick runs on the main thread,
                                                        // so the delayed work runs there too.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // If the connection is still not up after 500 ms, no
                                                                // CONNECTION request is sent.
                                                                if (instance.getConnectStatus()) {
                                                                    instance.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
                                                                        @Override
                                                                        public void operationComplete(ChannelFuture channelFuture) throws Exception {
                                                                            channelFuture.isSuccess();
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        }, 500);
                                                    }
                                                /*=================再来一局==================*/
                                                        final Intent intent = new Intent(activity,
                                                                Mate_Frient_Page.class);
                                                        intent.putExtra("gameby", gameType);
                                                        intent.putExtra("raceGroupId", myOwnUserObject.getRaceGroupId());
                                                        intent.putExtra("dan",dan);
                                                        intent.putExtra("stars",stars);
                                                        intent.putExtra("raceGroupUrl", raceGroupUrl);
                                                        intent.putExtra("raceGroupName", raceGroupName);
                                                        // The 600 ms delay is longer than the 500 ms send
                                                        // delay, so the CONNECTION request is attempted
                                                        // before Mate_Frient_Page starts; the page finishes
                                                        // only after starting the next one.
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                startActivity(intent);
                                                                Question_Result_Page.this.finish();
                                                            }
                                                        }, 600);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    // Failure text is read from the "message" key.
                                    toast(response.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the success branch, the non-200 branch, and any caught
                            // exception, so the wait always ends once a reply is handled.
                            didLoad();
                        }

                        // All three failure overloads only end the wait; no message is shown to
                        // the player.
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            didLoad();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            didLoad();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            didLoad();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            didLoad();
        }
    }

    /**
     * Ends the waiting state that getList started with beginWait.
     */
    private void didLoad() {
        endWait();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Required by GameNettyListener; this page ignores connection status changes and incoming
     * messages.
     */
    @Override
    public void onServiceStatusConnectChanged(int statusCode) {

    }

    @Override
    public void onMessageResponse(Object msg) {

    }
}
