/*
 * Runs a registration screen where the user enters a phone number, password, verification code,
 * name, nickname, gender and birthday. The user also gives either an invitation code or a school
 * chosen from a city and school list. sendCode asks the server for a code and starts a one-second
 * countdown on codeBtn through timerHandler. next either looks up the invitation code's class and
 * asks for confirmation, or calls submit directly with -1. submit checks the fields in a fixed
 * order, finds a school id from the picker when none was passed, and posts the form. The fields
 * checked, hasComecode, isMan, school and allSchoolList are set by the click handlers and
 * showCityView and read later by submit.
 */
package com.xy.zuoyebao.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.util.MD5;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRegisterActivity extends ParentActivity
{

    /**
     * Holds this so the anonymous response handlers and lambdas below can reach the Activity and
     * its fields without a qualified this.
     */
    private com.xy.zuoyebao.login.NewRegisterActivity activity             = this;

    private Dialog      mCameraDialog;
    /**
     * Screen size in pixels, captured once in onCreate and used to size the agreement dialogs as a
     * fraction of the screen.
     */
    private int         width,height;
    /**
     * Starts true, so next takes the invitation-code path until comecode switches modes.
     */
    private boolean     hasComecode = true;
    ImageButton         checkBtn    = null;
    Button              codeBtn     = null;
    Button              nextBtn     = null;
    EditText            phoneTxt    = null;
    EditText            pwdTxt      = null;
    EditText            codeTxt     = null;
    /**
     * Agreement checkbox state; selected flips it and submit stops with a message while it is
     * false.
     */
    boolean             checked     = false;
    RelativeLayout      agreementView;
    TextView            policy_text;
    private EditText    nameTxt         = null;
    private EditText    nicknameTxt     = null;
    private EditText    comecodeTxt     = null;
    private Button      confirmBtn      = null;
    private ImageButton manBtn          = null;
    private ImageButton womanBtn        = null;
    private ImageButton comecodeBtn1    = null;
    private ImageButton comecodeBtn2    = null;
    private Button      cityBtn         = null;
    private Button      yearBtn         = null;
    private Button      monthBtn        = null;
    private Button      dayBtn          = null;
    private LinearLayout cityView       = null;
    private RelativeLayout dateView     = null;
    private DatePicker  datePic         = null;
    /**
     * Set only by sex; submit turns it into the gender value it posts.
     */
    private Boolean isMan   = true;
    /**
     * cityList and allSchoolList are replaced each time showCityView gets a 200 response; submit
     * searches allSchoolList to turn a school name into its id.
     */
    private JSONArray   cityList = new JSONArray(),
                        allSchoolList = new JSONArray(),
                        schoolList = new JSONArray();
    private NumberPicker cityPic, schoolPic;
    /**
     * Labels shown by the two pickers; school stays null until showCityView first succeeds, and
     * submit treats null as no school chosen.
     */
    private String[]    city, school;
    private int cityIndex = 0,schoolIndex = 0;
    /**
     * Countdown value shown on codeBtn; sendCode sets it to 60 before the first tick.
     */
    private int timerIndex = 60;

    /**
     * Each tick shows the current count and schedules the next tick one second later, then
     * decrements. Starting from 60, the button shows 60, 59 … 1 and is restored on the tick after
     * 1, about 60 seconds after the first tick.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timerIndex>0) {
                codeBtn.setText(timerIndex+"");
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            }
            else {
                // Drops any tick still queued, so the countdown stops once it has restored the
                // button.
                timerHandler.removeMessages(0);
                codeBtn.setAlpha(1.0f);
                codeBtn.setEnabled(true);
                codeBtn.setText("");
            }
            // Runs on both branches, so after the reset the value sits at -1 until sendCode sets
            // it back to 60.
            timerIndex--;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);

        // The default display's width and height become the base for the 0.8 and 0.9 dialog sizes
        // used below.
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width  = manager.getDefaultDisplay().getWidth();  // 宽度
        height = manager.getDefaultDisplay().getHeight();  // 高度


        checkBtn    = findViewById(R.id.checkBtn);
        codeBtn     = findViewById(R.id.codeBtn);
        nextBtn     = findViewById(R.id.nextBtn);
        phoneTxt    = findViewById(R.id.phoneTxt);
        pwdTxt      = findViewById(R.id.pwdTxt);
        codeTxt     = findViewById(R.id.codeTxt);
        agreementView = findViewById(R.id.agreementView);
        policy_text = findViewById(R.id.policy_text);
        Log.e("***","----");

        // Tapping the policy text opens the agreement layout as a dialog, with its content set
        // from the policy string resource.
        policy_text.setOnClickListener(view12 -> {
            View view = View.inflate(com.xy.zuoyebao.login.NewRegisterActivity.this, R.layout.dialog_agree, null);
            ImageButton agree_canale = view.findViewById(R.id.agree_canale);
            TextView policyText = view.findViewById(R.id.agree_content);
            TextView policyTitle = view.findViewById(R.id.agree_title);
            policyTitle.setText("");
            policyText.setText(""+getResources().getString(R.string.policy));
            final Dialog dialog = new AlertDialog.Builder(activity).setView(view).show();
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // Dialog size is 80% of the screen on each axis, truncated to int; a 1080×1920 screen
            // gives 864×1536.
            p.width = new Double(width*0.8).intValue();
            p.height = new Double(height*0.8).intValue();
            dialog.getWindow().setAttributes(p);     //设置生效
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The layout's close button is the only control here that dismisses this dialog.
            agree_canale.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
        });

        nameTxt     = findViewById(R.id.nameTxt);
        nicknameTxt = findViewById(R.id.nicknameTxt);
        comecodeTxt = findViewById(R.id.comecodeTxt);
        confirmBtn  = findViewById(R.id.confirmBtn);
        manBtn      = findViewById(R.id.manBtn);
        womanBtn    = findViewById(R.id.womanBtn);
        comecodeBtn1    = findViewById(R.id.comecodeBtn1);
        comecodeBtn2    = findViewById(R.id.comecodeBtn2);
        cityBtn     = findViewById(R.id.cityBtn);
        yearBtn     = findViewById(R.id.yearBtn);
        monthBtn    = findViewById(R.id.monthBtn);
        dayBtn      = findViewById(R.id.dayBtn);
        cityView    = findViewById(R.id.cityView);
        dateView    = findViewById(R.id.dateView);
        cityPic = findViewById(R.id.cityPic);
        datePic = findViewById(R.id.datePic);

        // The birthday picker opens three years before the current year, on today's month and day.
        Calendar calendar = Calendar.getInstance();
        int year_low = calendar.get(Calendar.YEAR) - 3;
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The change listener does nothing; the chosen date is read from datePic only when
        // confirmDate runs.
        datePic.init(year_low, month, day, new DatePicker.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
            }
        });
    }

    /**
     * 获取验证码
     */
    public void sendCode(View v)
    {
        hideKeyboard(v);
        // The code is requested only when the trimmed phone number passes isMobile; otherwise a
        // message is shown and nothing is sent.
        if( isMobile( phoneTxt.getText().toString().trim()))
        {
            // The button is disabled and dimmed before the request so repeated taps cannot send
            // again. An error response re-enables it, and otherwise the countdown does.
            codeBtn.setEnabled(false);
            codeBtn.setAlpha(0.5f);

            HashMap<String, String> parmas = new HashMap<>();
            // The phone number is sent through Encrypt.encrypt together with type "1".
            parmas.put("phone",Encrypt.encrypt(phoneTxt.getText().toString().trim()));
            parmas.put("type","1");
            TwitterRestClient.httpsPost(activity, "sendCode", parmas, new JsonHttpResponseHandler()
            {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                {
                    try
                    {
                        // Success is decided by the status field in the JSON body, not by the HTTP
                        // status code; only then does the countdown start.
                        if( response.getInt("status")==200 )
                        {
                            toast(response.getString("message"));
                            timerIndex = 60;
                            timerHandler.sendEmptyMessage(0);
                        }
                        else
                        {
                            // The server refused to send, so the button is restored at once with
                            // no countdown.
                            codeBtn.setEnabled(true);
                            codeBtn.setAlpha(1.0f);
                            codeBtn.setText("");
                            toast(response.getString("message"));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Each of the three onFailure overloads handles one error body shape: JSON object,
                // JSON array or plain string. All three restore the button the same way.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                {
                    toast("");
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1.0f);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    toast("");
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1.0f);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    toast("");
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1.0f);
                }
            });
        }
        else
        {
            toast( "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7" );
        }
    }

    /**
     * 注册(提交数据)
     */
    public void submit(int schoolId, final View nextBtnView)
    {
        String phoneStr = phoneTxt.getText().toString();
        String pwdStr   = pwdTxt.getText().toString();
        String codeStr  = codeTxt.getText().toString();

        // Checks run in this order and the first one that fails returns early. Every early return
        // re-enables nextBtnView, because next disabled it before calling here.
        if (phoneStr.isEmpty() || !isMobile(phoneStr)) {
            toast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7");
            nextBtnView.setEnabled(true);
            return;
        }

        // The password must pass isLetterDigit before the length check below runs.
        if (pwdStr.isEmpty() || !isLetterDigit(pwdStr)) {
            toast("\u5bc6\u7801\u957f\u5ea6\u4e3a6-20\u4e2a\u5b57\u7b26,\u5e76\u4e14\u81f3\u5c11\u5305\u542b\u5927\u5c0f\u5199\u5b57\u6bcd\u53ca\u6570\u5b57\u4e2d\u7684\u4e24\u79cd");
            nextBtnView.setEnabled(true);
            return;
        }

        // Only lengths from 6 to 20 pass: a 5-character password is rejected here and a
        // 20-character one is accepted.
        if (pwdStr.isEmpty() || pwdStr.length()<6 || pwdStr.length()>20) {
            toast("\u5bc6\u7801\u957f\u5ea6\u4e3a6-20\u4e2a\u5b57\u7b26,\u5e76\u4e14\u81f3\u5c11\u5305\u542b\u5927\u5c0f\u5199\u5b57\u6bcd\u53ca\u6570\u5b57\u4e2d\u7684\u4e24\u79cd");
            nextBtnView.setEnabled(true);
            return;
        }

        if( codeStr.isEmpty() )
        {
            toast("");
            nextBtnView.setEnabled(true);
            return;
        }

        if( !checked )
        {
            toast("\u8bf7\u540c\u610fHOMEWORK HOUSE\u300a\u7528\u6237\u534f\u8bae\u300b");
            nextBtnView.setEnabled(true);
            return;
        }

        String nameStr = nameTxt.getText().toString().trim();
        String nickStr = nicknameTxt.getText().toString().trim();
        String year = yearBtn.getText().toString();

        // An empty trimmed name stops the submission without showing any message.
        if( nameStr.isEmpty() )
        {
            nextBtnView.setEnabled(true);
            return;
        }

        if( !Pattern.matches("", nameStr) )
        {
            toast("\u59d3\u540d\u4e2d\u4e0d\u80fd\u542b\u6709\u6807\u70b9\u7b26\u53f7");
            nextBtnView.setEnabled(true);
            return;
        }

        if( !Pattern.matches("", nickStr) )
        {
            toast("\u6635\u79f0\u4e2d\u4e0d\u80fd\u542b\u6709\u6807\u70b9\u7b26\u53f7");
            nextBtnView.setEnabled(true);
            return;
        }

        // yearBtn has text only after confirmDate, so an empty year means no birthday was
        // confirmed.
        if( year.isEmpty() )
        {
            toast("\u5b9d\u8d1d\u751f\u65e5\u5fc5\u586b");
            nextBtnView.setEnabled(true);
            return;
        }

        // A schoolId of -1 means no class was found from an invitation code, since next passes -1
        // in school mode. A null school array means the school list was never loaded, so there is
        // nothing to look up.
        if( schoolId==-1 && school==null )
        {
            toast("\u8bf7\u9009\u62e9\u5c31\u8bfb\u5206\u6821");
            nextBtnView.setEnabled(true);
            return;
        }

        // The school name is read from schoolPic's current value; that picker is the one built in
        // showCityView.
        if( schoolId==-1 )
        {
            // 按所选学校名称查找学校id，找不到时为0
            String schoolStr = school[schoolPic.getValue()];
            int foundId = 0;
            for(int i=0; i<allSchoolList.length(); i++)
            {
                try
                {
                    // The first entry whose name equals the selected name wins, so two schools
                    // with the same name resolve to the earlier one in the list.
                    if( schoolStr.equals( allSchoolList.getJSONObject(i).getString("name") ) )
                    {
                        foundId = allSchoolList.getJSONObject(i).getInt("");
                        break;
                    }
                }
                catch (JSONException e)
                {
                    // An entry with missing fields is skipped and the search goes on with the next
                    // one.
                    e.printStackTrace();
                }
            }
            schoolId = foundId;
        }

        // In school mode an id of 0 means the name matched no entry, so registration is refused.
        // In invitation mode an id of 0 is passed through as it is.
        if( !hasComecode && schoolId==0 )
        {
            toast("\u8bf7\u9009\u62e9\u5c31\u8bfb\u5206\u6821");
            nextBtnView.setEnabled(true);
            return;
        }

        String genderStr = isMan ? "" : "";
        // Date parts are joined with hyphens and no zero padding. Month 3 and day 7 give year-3-7;
        // the month is already 1-based because confirmDate adds one.
        String birdayStr = yearBtn.getText().toString() + "-" + monthBtn.getText().toString() + "-" + dayBtn.getText().toString() + "";

        // beginWait is paired with an endWait call in every response callback below.
        beginWait();
        HashMap<String,String> parma = new HashMap<>();
        // The phone is encrypted and the password goes through MD5.GetMD5Code. The invitation code
        // field is sent as typed in both modes.
        parma.put("phone", Encrypt.encrypt(phoneStr));
        parma.put("",	MD5.GetMD5Code(pwdStr));
        parma.put("code",	codeStr);
        parma.put("name",	nameStr);
        parma.put("birthday",birdayStr);
        parma.put("",		genderStr);
        parma.put("nickName", nickStr);
        parma.put("comeCode",	comecodeTxt.getText().toString());
        parma.put("schoolId",	String.valueOf(schoolId));
        // This call uses post, while sendCode uses httpsPost.
        TwitterRestClient.post(activity,"newRegist",parma,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // On status 200 the returned user object is handed to dataApp, the
                    // back-from-register flag is set, and the Activity finishes.
                    if (response.getInt("status") ==200){
                        JSONObject result = response.getJSONObject("result");
                        dataApp.setUser(result);
                        dataApp.setBackFromRegist(true);
                        finish();
                    }
                    else
                    {
                        toast(response.getString("message"));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    nextBtnView.setEnabled(true);
                }
                // endWait and re-enabling run after both the success and the rejection branches.
                endWait();
                nextBtnView.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                toast("");
                nextBtnView.setEnabled(true);
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                toast("");
                nextBtnView.setEnabled(true);
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                toast("");
                nextBtnView.setEnabled(true);
                endWait();
            }
        });
    }

    /**
     * 根据邀请码获取班级名称，并提交注册请求
     */
    public void next(final View v) {
        // The tapped view stays disabled until a response or a validation failure in submit
        // enables it again, so a second tap cannot start another request.
        v.setEnabled(false);
        if (hasComecode) {
            beginWait();
            HashMap<String, String> parma = new HashMap<>();
            parma.put("comeCode", comecodeTxt.getText().toString());

            // The entered invitation code is sent to classByComeCode to find the class it belongs
            // to.
            TwitterRestClient.post(activity, "classByComeCode", parma, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.e("classByComeCode", "" + response.toString());
                    try {
                        if (response.getInt("status") == 200) {

                            // The confirmation text starts with the class name. The teacher's
                            // userName and englishName are added only when a non-null teacher
                            // object is present.
                            final JSONObject result = response.getJSONObject("result");
                            String message = "" + result.getString("name");
                            if (result.has("teacher") && !result.isNull("teacher")) {
                                message += "" + result.getJSONObject("teacher").getString("userName");
                                message += "\n\u8001\u5e08\u82f1\u6587\u540d\uff1a" + result.getJSONObject("teacher").getString("englishName");
                            }
                            message += "";

                            // The positive button calls submit with the class's own schoolId, so
                            // submit skips the name lookup for the school picker.
                            new CustomDialogH.Builder(activity)
                                    .setMessage(message)
                                    .setPositiveButton("", view -> {
                                        try {
                                            submit(result.getInt("schoolId"), v);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    })
                                    .setNegativeButton("")
                                    .createTwoButtonDialog().show();
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The view is enabled again once the dialog is shown, before the user picks
                    // either button.
                    v.setEnabled(true);
                    endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    toast("");
                    v.setEnabled(true);
                    endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    toast("");
                    v.setEnabled(true);
                    endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    toast("");
                    v.setEnabled(true);
                    endWait();
                }
            });
        } else {
            // In school mode no class id exists, so -1 tells submit to find the id from the
            // picker's school name.
            submit(-1, v);
        }
    }

    /**
     * 显示协议
     */
    public void showAgreement(View v)
    {
        // Opens the same agreement layout as the policy text, but 90% wide and without setting the
        // title or content.
        View view = View.inflate(com.xy.zuoyebao.login.NewRegisterActivity.this, R.layout.dialog_agree, null);
        ImageButton btn = view.findViewById(R.id.agree_canale);
        final Dialog dialog = new AlertDialog.Builder(activity).setView(view).show();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = new Double(width*0.9).intValue();
        p.height = new Double(height*0.8).intValue();
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

    }
    public void hideAgreement(View v)
    {
        agreementView.setVisibility( View.GONE );
    }
    /**
     * Each tap flips checked. login_check1 is shown while checked is true and login_check while it
     * is false.
     */
    public void selected(View v)
    {
        checked = !checked;
        if( checked )
        {
            checkBtn.setImageDrawable(getResources().getDrawable( R.mipmap.login_check1 ));
        }
        else
        {
            checkBtn.setImageDrawable(getResources().getDrawable( R.mipmap.login_check ));
        }
    }
    /**
     * A view tagged "1" selects invitation-code mode; any other tag selects school mode. The
     * matching input section is shown and the other one is hidden.
     */
    public void comecode(View v)
    {
        if( v.getTag().toString().equals("1") ){
            hasComecode = true;
            findViewById(R.id.comecodell).setVisibility( View.VISIBLE );
            findViewById(R.id.cityll).setVisibility( View.GONE );
        }
        else{
            hasComecode = false;
            findViewById(R.id.cityll).setVisibility( View.VISIBLE );
            findViewById(R.id.comecodell).setVisibility( View.GONE );
        }

        // The two mode buttons work as a pair, so exactly one of them shows login_check1.
        if( hasComecode )
        {
            comecodeBtn1.setImageDrawable(getResources().getDrawable( R.mipmap.login_check1 ));
            comecodeBtn2.setImageDrawable(getResources().getDrawable( R.mipmap.login_check ));
        }
        else
        {
            comecodeBtn1.setImageDrawable(getResources().getDrawable( R.mipmap.login_check ));
            comecodeBtn2.setImageDrawable(getResources().getDrawable( R.mipmap.login_check1 ));
        }
    }
    public void showDateView(View v)
    {
        hideKeyboard(v);
        dateView.setVisibility( View.VISIBLE );
    }
    public void hideDateView(View v)
    {
        hideKeyboard(v);
        dateView.setVisibility( View.GONE );
    }
    /**
     * DatePicker months are 0-based, so one is added before display: a picker month of 0 shows as
     * 1.
     */
    public void confirmDate(View v)
    {
        hideKeyboard(v);
        yearBtn.setText( String.valueOf(datePic.getYear()) );
        monthBtn.setText( String.valueOf(datePic.getMonth()+1) );
        dayBtn.setText( String.valueOf(datePic.getDayOfMonth()) );
        dateView.setVisibility( View.GONE );

    }
    /**
     * The city and school list is fetched from citySchool with no parameters every time this runs.
     * On status 200 a bottom picker dialog is built, starting with the schools of the first city.
     */
    public void showCityView(View v)
    {
        hideKeyboard(v);
        try {
            HashMap<String, String> parma = new HashMap<>();
            TwitterRestClient.post(activity, "citySchool", parma, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            cityList = response.getJSONArray("cityList");
                            allSchoolList = response.getJSONArray("schoolList");

                            final Dialog schoolSelectDialog = new Dialog(activity, R.style.studentSet_dialog);
                            schoolSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View view = LayoutInflater.from(activity).inflate(R.layout.studentset_schoolselect, null);

                            cityList = response.getJSONArray("cityList");
                            allSchoolList = response.getJSONArray("schoolList");

                            city = new String[cityList.length()];
                            String selectCityStr = "";
                            for(int i=0; i<cityList.length(); i++)
                            {
                                // selectCityStr is set to the first city's name, so the first
                                // school list shown belongs to the first city.
                                city[i] = cityList.getJSONObject(i).getString("name");
                                selectCityStr = city[0];
                            }

                            List<String> nameList = new ArrayList<>();
                            for(int i=0; i<allSchoolList.length(); i++)
                            {
                                // A school is listed only when its city object and that city's
                                // name are both present and the name equals the selected city.
                                if( !allSchoolList.getJSONObject(i).isNull("city")
                                    && !allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")
                                    && allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(selectCityStr))
                                {
                                    nameList.add( allSchoolList.getJSONObject(i).getString("name"));
                                    // cityBtn shows the first matching school as soon as one is
                                    // found, before the user picks.
                                    cityBtn.setText(nameList.get(0));
                                }
                            }
                            school = new String[nameList.size()];
                            nameList.toArray(school);

                            Button schoolSelect_cancel = view.findViewById(R.id.studentset_schoolselect_cancel);
                            Button schoolSelect_choose = view.findViewById(R.id.studentset_schoolselect_choose);
                            cityPic = view.findViewById(R.id.cityPic);
                            schoolPic = view.findViewById(R.id.schoolPic);
                            // Blocking descendant focus keeps the pickers' inner text fields from
                            // taking focus, so values are chosen by scrolling instead of typing.
                            cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                            schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                            // Clearing the displayed values before changing the range stops
                            // NumberPicker from checking a new range against the old label array.
                            // Four cities give a range of 0 to 3.
                            cityPic.setDisplayedValues(null);
                            cityPic.setMinValue(0);
                            cityPic.setMaxValue(city.length-1);
                            cityPic.setDisplayedValues(city);

                            schoolPic.setDisplayedValues(null);
                            schoolPic.setMinValue(0);
                            schoolPic.setMaxValue(school.length-1);
                            schoolPic.setDisplayedValues(school);

                            // Choosing another city rebuilds school and resets schoolPic's range
                            // and labels to that city's schools.
                            cityPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                    try {
                                        String cityStr = city[newVal];
                                        List<String> nameList = new ArrayList<>();

                                        for (int i = 0; i < allSchoolList.length(); i++) {
                                            if (!allSchoolList.getJSONObject(i).isNull("city")
                                                    && !allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")
                                                    && allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(cityStr)) {
                                                nameList.add(allSchoolList.getJSONObject(i).getString("name"));
                                                cityBtn.setText(nameList.get(0));
                                            }
                                        }
                                        school = new String[nameList.size()];
                                        nameList.toArray(school);


                                        schoolPic.setDisplayedValues(null);
                                        schoolPic.setMinValue(0);
                                        schoolPic.setMaxValue(school.length - 1);
                                        schoolPic.setDisplayedValues(school);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            schoolSelect_cancel.setOnClickListener(v -> schoolSelectDialog.dismiss());
                            // The selected school's name is written to cityBtn only when the
                            // current city has at least one school; the dialog closes in both
                            // cases.
                            schoolSelect_choose.setOnClickListener(v -> {
                                if (school.length > 0) {
                                    cityBtn.setText(school[schoolPic.getValue()]);
                                }
                                schoolSelectDialog.dismiss();
                            });
                            schoolSelectDialog.setContentView(view);
                            Window dialogWindow = schoolSelectDialog.getWindow();
                            // The dialog sits at the bottom of the screen, fills the full width
                            // with no decor padding, and is only as tall as its content.
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(lp);
                            schoolSelectDialog.show();
                            schoolSelectDialog.setCancelable(true);
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch( Exception e ){
            e.printStackTrace();
        }
    }
    public void hideCityView(View v)
    {
        hideKeyboard(v);
        cityView.setVisibility( View.GONE );
    }
    public void confirmCity(View v)
    {
        hideKeyboard(v);
        cityBtn.setText( school[cityPic.getValue()] );
        cityView.setVisibility( View.GONE );
    }
    /**
     * isMan is true only when the tapped view is manBtn, so any other view counts as the second
     * choice. The two icons are then swapped to match.
     */
    public void sex(View v)
    {
        isMan = manBtn.equals( v ) ? true:false;
        if( isMan )
        {
            manBtn.setImageDrawable(getResources().getDrawable( R.mipmap.login_check1 ));
            womanBtn.setImageDrawable(getResources().getDrawable( R.mipmap.login_check ));
        }
        else
        {
            manBtn.setImageDrawable(getResources().getDrawable( R.mipmap.login_check ));
            womanBtn.setImageDrawable(getResources().getDrawable( R.mipmap.login_check1 ));
        }
    }
}
