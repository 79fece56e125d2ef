/*
 * Drives a registration form where the user enters phone, password twice, SMS code, name,
 * nickname, birthday and sex, plus either one or two class codes or a school picked from a
 * city/school dialog, and then submits. Public methods that take the tapped View do the work, and
 * each talks to the server through TwitterRestClient with JsonHttpResponseHandler callbacks,
 * treating a JSON "status" of 200 as success. Shared fields carry state between them: isMan and
 * hasComecode are set by the toggle methods and read by next(). The school names, schoolPic and
 * allSchoolList loaded in showCityView are what next() uses to resolve schoolId, so showCityView
 * must succeed before submitting in school mode. The submit button is enabled only while the
 * agreement checkbox is ticked.
 */
package com.xy.basics.login;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.basics.R;
import com.xy.basics.annex.Encrypt;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.util.MD5;
import com.xy.basics.loadingutils.BaseDialog;
import com.xy.basics.loadingutils.BaseDialogFragment;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends ParentJichuActivity {
    EditText phoneTxt = null;
    EditText pwdTxt1 = null;
    EditText pwdTxt2 = null;
    private TextView agree_text;
    Button yearBtn = null;
    Button monthBtn = null;
    Button dayBtn = null;
    EditText nameTxt = null;
    EditText nicknameTxt = null;
    EditText comecodeTxt1 = null;
    EditText comecodeTxt2 = null;
    ImageButton manBtn = null;
    ImageButton womanBtn = null;
    /**
     * Defaults to true, and both onCreate and sex() keep the check drawable on manBtn or womanBtn
     * in step with this flag.
     */
    Boolean isMan = true;
    RelativeLayout dateView = null;
    DatePicker datePic = null;
    Button codeBtn = null;
    Button nextBtn = null;
    EditText codeTxt = null;
    TextView policy_text;
    boolean checked = false;
    private CheckBox checkBox;
    /**
     * Holds this so anonymous listeners and HTTP callbacks, where `this` is the inner object, can
     * reach the activity's fields and inherited helpers.
     */
    private RegisterActivity activity = this;

    /**
     * Seconds left on the code button's countdown. sendCode resets it to 60 before the first tick,
     * and handleMessage decrements it after every tick.
     */
    private int timerIndex = 60;
    /**
     * The no-arg Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch codeBtn. Trace: starting at 60, the button
     * shows 60 and the handler re-posts after one second; at 1 it shows 1 and the count drops to
     * 0; the next tick takes the else branch. That leaves the button disabled about 61 seconds,
     * and timerIndex sits at -1 until sendCode resets it.
     */
    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(timerIndex>0){
                codeBtn.setText(timerIndex + "秒后获取");
                timerHandler.sendEmptyMessageDelayed(0,1000);
            }else{
                // Clears any queued message with what = 0 before the button is restored, so no
                // further tick can overwrite the restored text.
                timerHandler.removeMessages(0);
                codeBtn.setAlpha(1f);
                codeBtn.setEnabled(true);
                codeBtn.setText("获取验证码");
            }
            timerIndex--;
        }
    };
    /**
     * True means class-code mode, using the two comecode text fields; false means school mode,
     * using the city/school picker. comecode() switches it, and next() branches on it.
     */
    private boolean hasComecode = true;
    private ImageButton comecodeBtn1;
    private ImageButton comecodeBtn2;
    private NumberPicker cityPic;
    private NumberPicker schoolPic;
    /**
     * city holds the names shown in cityPic. school always holds the schools of the currently
     * selected city, index-aligned with schoolPic's values, so school[schoolPic.getValue()] is the
     * chosen name.
     */
    private String[] city;
    private String[] school;
    /**
     * cityList and allSchoolList start empty and are replaced by the raw arrays from each
     * successful citySchool response.
     */
    private JSONArray cityList = new JSONArray();
    private Button cityBtn;
    private JSONArray allSchoolList = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_basics);

        phoneTxt = (EditText) findViewById(R.id.phoneTxt);
        pwdTxt1 = (EditText) findViewById(R.id.pwdTxt1);
        pwdTxt2 = (EditText) findViewById(R.id.pwdTxt2);
        yearBtn = (Button) findViewById(R.id.yearBtn);
        monthBtn = (Button) findViewById(R.id.monthBtn);
        dayBtn = (Button) findViewById(R.id.dayBtn);
        nameTxt = (EditText) findViewById(R.id.nameTxt);
        nicknameTxt = (EditText) findViewById(R.id.nicknameTxt);
        comecodeTxt1 = (EditText) findViewById(R.id.comecodeTxt1);
        comecodeTxt2 = (EditText) findViewById(R.id.comecodeTxt2);
        manBtn = (ImageButton) findViewById(R.id.manBtn);
        womanBtn = (ImageButton) findViewById(R.id.womanBtn);
        dateView = (RelativeLayout) findViewById(R.id.dateView);
        codeBtn = (Button) findViewById(R.id.codeBtn);
        codeTxt = (EditText) findViewById(R.id.codeTxt);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        checkBox = findViewById(R.id.agree_ck);
        agree_text = findViewById(R.id.agree_text);
        datePic = (DatePicker) findViewById(R.id.datePic);
        policy_text = findViewById(R.id.policy_text);
        comecodeBtn1 =(ImageButton) findViewById(R.id.comecodeBtn1);
        comecodeBtn2 =(ImageButton) findViewById(R.id.comecodeBtn2);
        cityBtn = (Button) findViewById(R.id.cityBtn);

        Calendar cal = Calendar.getInstance();

        // The picker opens on the date three years before today. Calendar.MONTH is zero-based, as
        // DatePicker.init expects, so no adjustment is needed here.
        int year = cal.get(Calendar.YEAR)-3;
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        ((DatePicker)findViewById(R.id.datePic)).init(year, month, day, new DatePicker.OnDateChangedListener(){
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }});

        /**
         * 同意后才可以点下一步
         */
        toProtocol();
        // Man is the preselected sex, so manBtn gets the check drawable to match isMan; womanBtn
        // keeps whatever drawable the layout gives it.
        manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
        isMan = true;
        // The box is unticked before the listener is attached, so this call does not fire the
        // listener; nextBtn's initial background and enabled state come from the layout.
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking enables nextBtn with a blue background, and unticking disables it and
                // turns it grey. This is the only gate on reaching next() from that button.
                if (b){
                    nextBtn.setBackgroundResource(R.drawable.round_true_blue_bg);
                    nextBtn.setEnabled(true);
                }else {
                    nextBtn.setBackgroundResource(R.drawable.round_true_gray_bg);
                    nextBtn.setEnabled(false);
                }
            }
        });
        // Tapping the policy text opens dialog_policy_basics with a scale animation. Only the
        // agree_canale image does anything, and it dismisses the dialog; the show, cancel and
        // dismiss listeners are empty.
        policy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BaseDialogFragment.Builder<>(RegisterActivity.this)
                        .setContentView(R.layout.dialog_policy_basics)
                        .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                        .setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
                            @Override
                            public void onClick(BaseDialog dialog, ImageView view) {
                                dialog.dismiss();
                            }
                        })
                        .addOnShowListener(new BaseDialog.OnShowListener() {
                            @Override
                            public void onShow(BaseDialog dialog) {

                            }
                        }).addOnCancelListener(new BaseDialog.OnCancelListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {

                            }
                        }).show();
            }
        });
        Log.e("***","----");
    }
    /**
     * Turns one fragment of agree_text into a link that opens dialog_agree_basics. The span covers
     * characters 8 through 15, with end index 16 exclusive, so the label must be at least 16
     * characters long or setSpan throws an IndexOutOfBoundsException.
     */
    private void toProtocol(){
        ClickableSpan clickableSpan_P = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                new BaseDialogFragment.Builder<>(RegisterActivity.this)
                        .setContentView(R.layout.dialog_agree_basics)
                        .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                        .setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
                            @Override
                            public void onClick(BaseDialog dialog, ImageView view) {
                                dialog.dismiss();
                            }
                        })
                        .addOnShowListener(new BaseDialog.OnShowListener() {
                            @Override
                            public void onShow(BaseDialog dialog) {

                            }
                        }).addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {

                    }
                }).show();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the linked fragment in orange without an underline, replacing the default
                // link styling.
                ds.setColor(Color.parseColor("#FF8624"));
                ds.setUnderlineText(false);
            }
        };
        String string = agree_text.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        style.setSpan(clickableSpan_P, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree_text.setText(style);
        // LinkMovementMethod routes touches in the TextView to its ClickableSpan. Without it the
        // fragment would be coloured but not clickable.
        agree_text.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Requests an SMS code for the trimmed phone, which must first pass isMobile. codeBtn is
     * disabled and dimmed before the request so repeated taps cannot send twice. The phone goes
     * through Encrypt.encrypt, and "type" is always "1".
     */
    public void sendCode(final View view){
        hideKeyboard(view);
        if(isMobile(phoneTxt.getText().toString().trim())){
            codeBtn.setEnabled(false);
            codeBtn.setAlpha(0.5f);
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", Encrypt.encrypt(phoneTxt.getText().toString().trim()));
            params.put("type", "1");
            TwitterRestClient.httpsPost(activity, "sendCode", params,new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        int statusCode2 = response.getInt("status");
                        // This checks the "status" in the JSON body, which is separate from the
                        // HTTP statusCode. On 200 the countdown starts from 60 and keeps the
                        // button disabled; any other status restores the button right away and
                        // shows the server's message.
                        if (statusCode2 == 200) {
                            toast(response.getString("message"));
                            timerIndex = 60;
                            timerHandler.sendEmptyMessage(0);
                        } else {
                            codeBtn.setEnabled(true);
                            codeBtn.setAlpha(1f);
                            codeBtn.setText("获取验证码");
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The three onFailure overloads cover error bodies that are a JSON object, a JSON
                // array or plain text. Each restores enablement and opacity only, because the
                // countdown never started and the text was never changed.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1f);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1f);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1f);
                }
            });
        }else{
            toast("请填写正确的手机号");
        }
    }
    /**
     * Asks the server whether the phone can still be registered. The tapped view is disabled for
     * the duration and re-enabled on every exit path: failed validation, each callback, and an
     * exception while building the request. Unlike sendCode, the phone is not trimmed before
     * isMobile sees it.
     */
    public void checkedPhoneIsExistence(final View view){
        try {
            view.setEnabled(false);
            String phone    = phoneTxt.getText().toString();

            if (phone.isEmpty() || !this.isMobile(phone)) {
                this.toast("请填写正确的手机号");
                view.setEnabled(true);
                return;
            }
            activity.beginWait();
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", Encrypt.encrypt(phone));
            TwitterRestClient.httpsPost(activity, "phoneIsExists", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        int code = response.getInt("status");
                        // Status 200 means the number is free to register; any other status shows
                        // the server's message instead.
                        if (code == 200) {
                            toast("手机号码可以注册");
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // endWait and re-enabling sit after the try/catch so they still run when the
                    // body lacks "status" and getInt throws.
                    activity.endWait();
                    view.setEnabled(true);
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.endWait();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                    view.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.setEnabled(true);
        }
    }
    /**
     * Validates the form in a fixed order and then posts "register". Each failed check re-enables
     * the view and returns early. The outer catch re-enables the view when an exception escapes,
     * such as a NumberFormatException from parsing the date buttons or a failure in the school
     * lookup.
     */
    public void next(final View view){
        try {
            view.setEnabled(false);

            String phone    = phoneTxt.getText().toString();
            String pwd      = pwdTxt1.getText().toString();
            String confirm  = pwdTxt2.getText().toString();
            String code     = codeTxt.getText().toString();

            if(phone.isEmpty() || !this.isMobile(phone)){
                this.toast("请填写正确的手机号");
                view.setEnabled(true);
                return;
            }
            // The password must be 6 to 12 characters inclusive and pass isLetterDigit: a
            // 5-character password is rejected and a 12-character one is length-accepted.
            if(pwd.isEmpty() || !isLetterDigit(pwd)|| pwd.isEmpty() || pwd.length()<6 || pwd.length()>12){
                this.toast("密码长度为6-12个字符,并且至少包含大小写字母及数字中的两种");
                view.setEnabled(true);
                return;
            }
            // The confirmation must match exactly; neither field is trimmed, so a trailing space
            // counts as a difference.
            if(!pwd.equals(confirm)){
                this.toast("两次密码输入不一致");
                view.setEnabled(true);
                return;
            }
            if(code.isEmpty()){
                this.toast("验证码必填");
                view.setEnabled(true);
                return;
            }

            //以上是 手机号/密码/确认密码/验证码


            String name     = nameTxt.getText().toString().trim();
            String nickname = nicknameTxt.getText().toString().trim();
            String year     = yearBtn.getText().toString();
            String comecode1 = comecodeTxt1.getText().toString();
            String comecode2 = comecodeTxt2.getText().toString();

            // Name and nickname were trimmed, so input made only of whitespace counts as empty.
            if(name.isEmpty()){
                view.setEnabled(true);
                return;
            }

            if(nickname.isEmpty()){
                this.toast("宝贝昵称必填");
                view.setEnabled(true);
                return;
            }
            if(!Pattern.matches("^[\u4E00-\u9FA5A-Za-z0-9]+",name)){
                toast("姓名中不能含有标点符号");
                view.setEnabled(true);
                return;
            }
            if(!Pattern.matches("^[\u4E00-\u9FA5A-Za-z0-9]+",nickname)){
                view.setEnabled(true);
                return;
            }
            // Only the year is checked, because confirmDate always sets year, month and day
            // together.
            if(year.isEmpty()){
                view.setEnabled(true);
                return;
            }
            Calendar today = Calendar.getInstance();
            Date nowdate = today.getTime();
            Calendar cal = Calendar.getInstance();
            // monthBtn shows a 1-based month, so 1 is subtracted for Calendar.
            // Calendar.getInstance keeps the current time of day and only the date fields are
            // overwritten; a result later than nowdate is rejected.
            cal.set(Integer.parseInt(yearBtn.getText().toString()), Integer.parseInt(monthBtn.getText().toString()) - 1,
                    Integer.parseInt(dayBtn.getText().toString()));
            if(cal.getTime().compareTo(nowdate)>0){
                view.setEnabled(true);
                return;
            }

            // 0 means no school was resolved. It stays 0 in class-code mode and is sent as "0".
            int schoolId = 0;
            if (!hasComecode){
                // In school mode, the name at schoolPic's index is matched exactly against
                // allSchoolList, and the first match wins, so a name repeated across cities
                // resolves to the earliest entry. Entries whose fields can't be read are skipped
                // by the inner catch. school and schoolPic are only set by showCityView; if they
                // are unset, the exception lands in the outer catch.
                String schoolname = school[schoolPic.getValue()];
                for(int i=0;i<allSchoolList.length();i++) {

                    try {
                        if(schoolname.equals(allSchoolList.getJSONObject(i).getString("name"))) {
                            schoolId = allSchoolList.getJSONObject(i).getInt("id");
                            break;
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(schoolId == 0){
                    toast("请选择就读分校");
                    view.setEnabled(true);
                    return;
                }
            }else {
                // Class-code mode needs at least one of the two codes, and either one alone is
                // enough.
                if (comecode1.isEmpty() && comecode2.isEmpty()) {
                    this.toast("进班码至少输入一个");
                    view.setEnabled(true);
                    return;
                }
            }
            // Built from the button texts without zero padding: month 5 and day 7 give "-5-7
            // 00:00:00" after the year.
            String birthday = yearBtn.getText().toString() + "-" + monthBtn.getText().toString() + "-" + dayBtn.getText().toString() + " 00:00:00";

            activity.beginWait();
            Map<String, String> params = new HashMap<String, String>();
            params.put("telephone", Encrypt.encrypt(phone));
            // The phone goes through Encrypt.encrypt and the password through MD5.GetMD5Code,
            // while the other fields are sent as typed. hasComeCode is "1" or "0", sex follows
            // isMan, and both class-code fields are sent in either mode with whatever they hold.
            params.put("loginPwd", MD5.GetMD5Code(pwd));
            params.put("userName", name);
            params.put("nickName", nickname);
            params.put("birthday", birthday);
            params.put("schoolId", schoolId+"");
            params.put("hasComeCode", (hasComecode ? 1 : 0) +"" );
            params.put("sex", (!isMan) ? "女" : "男");
            params.put("code", code);
            params.put("classCode1", comecode1+"");
            params.put("classCode2", comecode2+"");
            TwitterRestClient.httpsPost(activity, "register", params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        int statusCode2 = response.getInt("status");
                        // On status 200 the "result" object is stored through dataApp.setUser and
                        // the inherited user field, and the screen finishes after asking the user
                        // to log in. endWait and re-enabling below still run afterwards.
                        if (statusCode2 == 200) {
                            JSONObject userObject = response.getJSONObject("result");

                            dataApp.setUser(userObject);

                            user = userObject;

                            toast("注册成功，请进行登录");
                            view.setEnabled(true);
                            activity.finish();
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    activity.endWait();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.endWait();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                    view.setEnabled(true);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            view.setEnabled(true);
        }
    }

    /**
     * A view tagged "1" picks class-code mode, showing both code rows and hiding the city row; any
     * other tag picks school mode. getTag() must not be null. The two check images are then
     * swapped to match hasComecode.
     */
    public void comecode(View view){
        if(view.getTag().toString().equals("1")){
            hasComecode = true;
            findViewById(R.id.classtxtllt1).setVisibility(View.VISIBLE);
            findViewById(R.id.classtxtllt2).setVisibility(View.VISIBLE);
            findViewById(R.id.cityll).setVisibility(View.GONE);
        }else{
            hasComecode = false;
            findViewById(R.id.cityll).setVisibility(View.VISIBLE);
            findViewById(R.id.classtxtllt1).setVisibility(View.GONE);
            findViewById(R.id.classtxtllt2).setVisibility(View.GONE);
        }
        if(hasComecode==true){
            comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
            comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
        }else{
            comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
            comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
        }
    }

    /**
     * Any view other than manBtn selects female, so the method assumes the caller is either manBtn
     * or womanBtn. The check drawable then moves to the chosen button.
     */
    public void sex(View view){
        if(manBtn.equals(view)){
            isMan = true;
        }else{
            isMan = false;
        }

        if(isMan==true){
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
        }else{
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
        }
    }

    /**
     * Shows the date overlay. hideDateView closes it without copying anything, so picker changes
     * are kept only through confirmDate.
     */
    public void showDateView(View view){
        hideKeyboard(view);
        dateView.setVisibility(View.VISIBLE);
    }

    public void hideDateView(View view){
        hideKeyboard(view);
        dateView.setVisibility(View.GONE);
    }

    public void confirmDate(View view){
        hideKeyboard(view);

        // DatePicker.getMonth is zero-based, so 1 is added for display, and next() subtracts it
        // again when building the Calendar.
        yearBtn.setText(datePic.getYear() + "");
        monthBtn.setText((datePic.getMonth() + 1) + "");
        dayBtn.setText(datePic.getDayOfMonth() + "");

        dateView.setVisibility(View.GONE);
    }

    public void goBackImage(View view){
        try {
            // Closes the screen without saving; any exception from finish is only logged.
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads cities and schools via TwitterRestClient.post with empty params, not httpsPost, and
     * builds a bottom dialog with two NumberPickers. The tapped view stays disabled and the wait
     * state stays on until a callback or the outer catch restores them.
     */
    public void showCityView(final View view){
        hideKeyboard(view);
        view.setEnabled(false);

        activity.beginWait();

        try {
            Map<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "citySchool", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        int code = response.getInt("status");
                        if (code == 200) {
                            final Dialog mDialog = new Dialog(activity, R.style.studentSet_dialog);
                            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            View view = inflater.inflate(R.layout.studentset_schoolselect_basics, null);

                            // Each successful load replaces cityList and allSchoolList, which
                            // next() later searches.
                            cityList=response.getJSONArray("cityList");
                            allSchoolList = response.getJSONArray("schoolList");
                            city = new String[cityList.length()];
                            String firstCity = "";
                            // firstCity ends up as city[0]. With an empty cityList it stays "" and
                            // the city array has length 0.
                            for(int i=0;i<cityList.length();i++){
                                city[i] =cityList.getJSONObject(i).getString("name");
                                firstCity = city[0];
                            }

                            List<String> allSchoolNameList = new ArrayList<>();
                            // Schools with a null city or null city name are skipped, and the rest
                            // are kept only when their city matches firstCity. cityBtn ends up
                            // showing the first matching school.
                            for(int i=0;i<allSchoolList.length();i++){
                                if(allSchoolList.getJSONObject(i).isNull("city")){
                                    continue;
                                }
                                if(allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")){
                                    continue;
                                }
                                if(allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(firstCity)){
                                    allSchoolNameList.add(allSchoolList.getJSONObject(i).getString("name"));
                                    cityBtn.setText(allSchoolNameList.get(0));
                                }
                            }
                            school = new String[allSchoolNameList.size()];
                            allSchoolNameList.toArray(school);

                            Button btn_no = (Button) view.findViewById(R.id.studentset_schoolselect_cancel);
                            Button btn_yes = (Button) view.findViewById(R.id.studentset_schoolselect_choose);
                            cityPic = (NumberPicker)view.findViewById(R.id.cityPic);
                            schoolPic = (NumberPicker)view.findViewById(R.id.schoolPic);

                            // Blocking descendant focus stops the picker's inner edit field from
                            // taking focus, so values can be scrolled but not typed.
                            cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁用点击
                            schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁用点击

                            // NumberPicker requires the displayed array to cover its min..max
                            // range. Clearing it before changing the range avoids an exception
                            // when switching to a longer list, and setting it last keeps the pair
                            // consistent.
                            cityPic.setDisplayedValues(null);
                            cityPic.setMinValue(0);
                            cityPic.setMaxValue(city.length - 1);
                            cityPic.setDisplayedValues(city);
                            schoolPic.setDisplayedValues(null);
                            schoolPic.setMinValue(0);
                            schoolPic.setMaxValue(school.length - 1);
                            schoolPic.setDisplayedValues(school);


                            // Changing the city rebuilds school for the new city and resets
                            // schoolPic over it, so the index-to-name alignment next() relies on
                            // holds. cityBtn again shows the first school of that city.
                            cityPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                    try {
                                        String selectCity = city[newVal];
                                        List<String> allSchoolNameList = new ArrayList<>();
                                        for(int i=0;i<allSchoolList.length();i++){
                                            if(allSchoolList.getJSONObject(i).isNull("city")){
                                                continue;
                                            }
                                            if(allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")){
                                                continue;
                                            }
                                            if(allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(selectCity)){
                                                allSchoolNameList.add(allSchoolList.getJSONObject(i).getString("name"));
                                                cityBtn.setText(allSchoolNameList.get(0));
                                            }
                                        }
                                        school = new String[allSchoolNameList.size()];
                                        allSchoolNameList.toArray(school);
                                        schoolPic.setDisplayedValues(null);
                                        schoolPic.setMinValue(0);
                                        schoolPic.setMaxValue(school.length - 1);
                                        schoolPic.setDisplayedValues(school);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });


                            // Cancel only closes the dialog. schoolPic keeps its position, and
                            // next() still reads it whichever button closed the dialog.
                            btn_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            });
                            btn_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm copies the selected school name into cityBtn when
                                    // the list is not empty. next() reads schoolPic directly, not
                                    // this text.
                                    if (school.length > 0) {
                                        cityBtn.setText(school[schoolPic.getValue()]);
                                    }
                                    mDialog.dismiss();
                                }
                            });

                            mDialog.setContentView(view);

                            // The dialog window is anchored to the bottom, stretched to full
                            // width, wraps its content height and has no decor padding.
                            Window dialogWindow = mDialog.getWindow();
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(lp);
                            mDialog.show();
                            mDialog.setCancelable(true);
                        } else {
                            toast(response.getString("message"));
                        }
                        // The wait state ends and the tapped view is re-enabled for both 200 and
                        // other statuses. Here `view` is the method parameter, because the
                        // inflated `view` was declared inside the if block.
                        activity.endWait();
                        view.setEnabled(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        activity.endWait();
                        view.setEnabled(true);
                    }
                }

                // The JSONArray overload calls super first. All three overloads end the wait and
                // re-enable the tapped view.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    activity.endWait();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                    view.setEnabled(true);
                }
            });

        } catch (Exception e) {e.printStackTrace();
            // Covers exceptions thrown while starting the request, so the wait state and the view
            // are never left stuck.
            activity.endWait();
            view.setEnabled(true);}
    }

}
