/*
 * Wraps one PrivateShardedPreference instance in static getters and setters, so the rest of the
 * app can save and read string settings, login details, OSS settings and student or teacher
 * records under fixed keys. bcLoad must run first, because every other method uses the static ps
 * that it assigns. Each setter passes the Boolean returned by putString to login_Txt, which only
 * logs it. Getters return a per-key default when nothing is stored, and the record getters turn
 * stored JSON text into beans with Gson.
 */
package com.tt.education.pad.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.xy.zuoyebao.PrivateShardedPreference;
import com.tt.education.pad.javabean.AiTeacherBean;
import com.tt.education.pad.javabean.LogInStudentBean;
import com.tt.education.pad.javabean.StudentUserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BcUtils {

    /**
     * Assigned by bcLoad and kept for the life of the process; no method in this class reads it
     * back.
     */
    public static Context context;
    /**
     * Shared store behind every accessor; it stays null until bcLoad runs, so calling any other
     * method first throws NullPointerException.
     */
    public static PrivateShardedPreference ps;

    /**
     * 初始化偏好存储，需在调用其他方法前执行
     */
    public static void bcLoad(Context context) {
        BcUtils.context = context;
        ps = PrivateShardedPreference.getInstance(context);
        Log.i("load", "初始化");
    }

    public static void setPhone(String phone) {
        BcUtils.login_Txt(ps.putString("phone", phone));
    }

    public static String getPhone()
    {
        // Defaults differ per key: "" here and for openid, "1" for speechType, "no_found" for the
        // password, OSS URL and first keys, "nohead" for the head image. A caller must compare
        // against the matching default to tell an unset value apart.
        String txt = ps.getString("phone", "");
        return txt;
    }
    public static void setSpeechType(String type) {
        BcUtils.login_Txt(ps.putString("speechType", type));
    }

    public static String getSpeechType()
    {
        String txt = ps.getString("speechType", "1");
        return txt;
    }
    public static void setRememberPwd(String user) {
        BcUtils.login_Txt(ps.putString("rememberpwd", user));
    }
    public static String getRememberPwd() {

        String txt = ps.getString("rememberpwd", "no_found");

        return txt;
    }

    public static void setPwd(String pwd) {
        BcUtils.login_Txt(ps.putString("setpwd", pwd));
    }
    public static String getPwd() {

        String txt = ps.getString("setpwd", "no_found");

        return txt;
    }
    public static void setOssUrl(String ossUrl) {
        BcUtils.login_Txt(ps.putString("addossUrl", ossUrl));
    }
    public static String getOssUrl() {

        String txt = ps.getString("addossUrl", "no_found");

        return txt;
    }
    public static void setOssId(String ossUrl) {
        BcUtils.login_Txt(ps.putString("addossId", ossUrl));
    }
    public static String getOssId() {

        String txt = ps.getString("addossId", "YOUR_OSS_ACCESS_KEY_ID");

        return txt;
    }
    public static void setOssKey(String ossUrl) {
        BcUtils.login_Txt(ps.putString("addossKey", ossUrl));
    }
    public static String getOssKey() {

        String txt = ps.getString("addossKey", "YOUR_OSS_ACCESS_KEY_SECRET");

        return txt;
    }
    public static void setOsslogOssUrl(String logOssUrl) {
        BcUtils.login_Txt(ps.putString("logOssUrl", logOssUrl));
    }

    public static void setOssUploadOssUrl(String UploadOssUrl) {
        BcUtils.login_Txt(ps.putString("UploadOssUrl", UploadOssUrl));
    }
    public static void setOssBucketName(String BucketName) {
        BcUtils.login_Txt(ps.putString("BucketName", BucketName));
    }
    public static void setOssLogBucketName(String LogBucketName) {
        BcUtils.login_Txt(ps.putString("LogBucketName", LogBucketName));
    }
    public static void setfirst(String type) {
        BcUtils.login_Txt(ps.putString("first", type));
    }
    /**
     * Returns "no_found" until setfirst has stored a value, so callers can tell whether it was
     * ever set.
     */
    public static String getfirst() {

        String txt = ps.getString("first", "no_found");

        return txt;
    }
    public static void setHeadImg(String headurl) {
        BcUtils.login_Txt(ps.putString("headimg", headurl));
    }
    public static String getHeadImg() {
        String txt = ps.getString("headimg", "nohead");

        return txt;
    }
    public static void setOpenId(String openid) {
        BcUtils.login_Txt(ps.putString("openid", openid));
    }
    public static String getOpenId() {

        String txt = ps.getString("openid", "");

        return txt;
    }

    /*AI老师信息*/
    public static void setAiTeacherInfo(String aiTeacherInfo) {
        BcUtils.login_Txt(ps.putString("aiTeacherInfo", aiTeacherInfo));
    }
    /**
     * The default "no" stands for absent and yields null. Any other text goes to Gson, and nothing
     * here catches a parse failure on malformed JSON.
     */
    public static AiTeacherBean getAiTeacherInfo() {
        Gson gson = new Gson();
        String txt = ps.getString("aiTeacherInfo", "no");
        Log.i("用户信息", txt + "打印完成");
        if (txt.equals("no")) {
            return null;
        } else {
            return gson.fromJson(txt, AiTeacherBean.class);
        }
    }

    /*学生账号信息*/
    public static void setStudentInfoList(String userInfo) {
        BcUtils.login_Txt(ps.putString("student_list", userInfo));
    }
    /**
     * Reads a JSON array of student objects; getString turns each element back into its JSON text,
     * which Gson parses into a StudentUserInfoBean. If the stored text is not a JSON array,
     * including when the key is absent, JSONArray throws JSONException, which is caught, and an
     * empty list is returned rather than null.
     */
    public static List<StudentUserInfoBean> getStudentUserInfoList() {

        Gson gson = new Gson();
        String txt = ps.getString("student_list", "");
        List<StudentUserInfoBean> userInfoBeanList = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(txt);

            for (int i = 0; i < jsonArray.length(); i++) {
                // 将每个 JSON 对象转换为实体类对象
                StudentUserInfoBean object = gson.fromJson(jsonArray.getString(i), StudentUserInfoBean.class);
                userInfoBeanList.add(object);
            }
        } catch (JSONException e) {
            // 处理 JSON 解析错误
            e.printStackTrace();
        }

        return userInfoBeanList;

    }

    /*已登录学生信息*/
    public static void setLogInStudentInfoList(String loginStudent) {
        BcUtils.login_Txt(ps.putString("student_login_list", loginStudent));
    }
    /**
     * Same parsing as getStudentUserInfoList, but for the student_login_list key and
     * LogInStudentBean, with the same empty-list result on bad or absent data.
     */
    public static List<LogInStudentBean> getLogInStudentUserInfoList() {

        Gson gson = new Gson();
        String txt = ps.getString("student_login_list", "");
        List<LogInStudentBean> userInfoBeanList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(txt);

            for (int i = 0; i < jsonArray.length(); i++) {
                // 将每个 JSON 对象转换为实体类对象
                LogInStudentBean object = gson.fromJson(jsonArray.getString(i), LogInStudentBean.class);
                userInfoBeanList.add(object);
            }
        } catch (JSONException e) {
            // 处理 JSON 解析错误
            e.printStackTrace();
        }

        return userInfoBeanList;

    }

    /*当前学生信息*/
    public static void setStudentInfo(String userInfo) {
        BcUtils.login_Txt(ps.putString("student_info", userInfo));
    }
    /**
     * Unlike getAiTeacherInfo, an absent record gives a fresh StudentUserInfoBean rather than
     * null, so callers can read fields without a null check. A stored literal "no" is also treated
     * as absent.
     */
    public static StudentUserInfoBean getStudentInfo() {
        Gson gson = new Gson();
        String txt = ps.getString("student_info", "no");
        Log.i("用户信息", txt + "打印完成");
        if (txt.equals("no")) {
            return new StudentUserInfoBean();
        } else {
            return gson.fromJson(txt, StudentUserInfoBean.class);
        }
    }

    //学生 ID
    public static void setStudentId(String userInfo) {
        BcUtils.login_Txt(ps.putString("student_id", userInfo));
    }
    public static String getStudentId() {
        return ps.getString("student_id", "");
    }

    //是否启用 新的任务接口
    public static void setIsUseNewTask(String isUseNewTask) {
        BcUtils.login_Txt(ps.putString("isUseNewTask", isUseNewTask));
    }

    public static String getIsUseNewTask() {
        // Returns "1" until some other value is stored under isUseNewTask.
        return ps.getString("isUseNewTask", "1");
    }

    //运营ID
    public static void setYunyingPid(String yunyingtest) {
        BcUtils.login_Txt(ps.putString("yunyingtest", yunyingtest));
    }

    public static String getYunyingPid() {
        return ps.getString("yunyingtest", "");
    }

    //家长ID
    public static void setPid(String userInfo) {
        BcUtils.login_Txt(ps.putString("parentId", userInfo));
    }

    public static String getPid() {
        // Reads the key twice, once for the log and once for the return value; both reads use the
        // same default "".
        Log.i("家长ID", ps.getString("parentId", ""));
        return ps.getString("parentId", "");
    }

    /**
     * Unlike deleteId, which removes one key, this calls cleanData on the whole store. Afterward,
     * getters return their defaults for every key that was cleared. System.gc only asks the VM to
     * collect.
     */
    public static void deleteAll() {
        ps.cleanData();
        System.gc();
    }

    /**
     * idkey must be one of the literal key strings used above, for example "student_id" for
     * setStudentId or "setpwd" for setPwd.
     */
    public static void deleteId(String idkey) {
        ps.remove(idkey);
    }

    /**
     * No setter in this class writes "address_gone"; this returns whatever is stored under that
     * key, or "" if nothing is.
     */
    public static String getAddress_gone() {
        String txt = ps.getString("address_gone", "");
        return txt;
    }

    /**
     * Every setter calls this with putString's result. It only logs, so a failed write is never
     * reported to the caller. A null argument would throw NullPointerException when it is unboxed
     * in the if.
     */
    public static void login_Txt(Boolean aBoolean) {
        if (aBoolean) {
            Log.i("tag", "成功");
        } else {
            Log.i("tag", "失败");
        }
    }
}
