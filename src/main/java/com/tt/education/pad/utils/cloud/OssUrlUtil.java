/*
 * Turns a comma-separated courseware descriptor into a file URL and reports it through
 * IResourceCallback.onFilePath. getUrl parses the name and optional type. A PPT type gets a URL
 * built locally and returned at once. Any other type goes to getVideoUrl, which queries a server
 * through the shared Volley queue and reports later. The last result is also kept in the content
 * field of the single instance.
 */
package com.tt.education.pad.utils.cloud;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.upime.IResourceCallback;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import org.json.JSONObject;

public class OssUrlUtil {
    private static final String AUDIO_TYPE = "AUDIO";
    private static final String VIDEO_TYPE = "VIDEO";
    private static final String PPT_TYPE = "PPT";

    private String content = "";

    /**
     * Appended verbatim after '&' in every getVideoUrl query.
     */
    public static String signature = "";

    private final static OssUrlUtil instance = new OssUrlUtil();

    public static OssUrlUtil getInstance() {
        return instance;
    }

    public void getUrl(String file, IResourceCallback callback) {
        content = "";
        // Null or empty input returns without calling the callback.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        try {
            String[] split = file.split(",");
            String fileType = "";
            if (split.length > 2) {
                // For "[id, lesson1, PPT]" the fields are "[id", " lesson1" and " PPT]", giving
                // name "lesson1" and type "PPT]"; the "]" is stripped before comparing.
                fileType = split[2].replaceAll(" ", "");
            }
            // With no comma, split[1] throws and the catch only logs it, so the callback is not
            // invoked.
            String name = split[1].trim();
            Log.e("flutter", "加载课件数据" + "fileName" + name + "    "+ fileType);
            Log.e("flutter", "加载课件数据" + "fileType:" + fileType);
            if (TextUtils.equals(fileType.replace("]",""), PPT_TYPE)) {
                content = "https://oss-bucket.example/" + name + "_p";
                callback.onFilePath(content);
                Log.e("flutter", "加载课件数据" + "PPT: " + content);
            } else {
                Log.e("flutter", "非PPT课件.");
                //请求oss获取路径
                getVideoUrl(callback, name.replace("]",""));
            }
        } catch (Exception e) {
            Log.e("flutter", "exception: " + e.toString());
            e.printStackTrace();
        }
    }


    private void getVideoUrl(IResourceCallback callback, String name) {
        //若文件名含有&时，服务端将&后面内容当作一个参数来解析
        name = Uri.encode(name);
        String url = "https://www.edu-platform.example/teacher/stsOssFile/getStsUrl?fileName=" + name + "&" + signature;
        Log.e("flutter", "getVideoUrl: fileName=" + name);
        final StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            Log.i("成功", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only code "0" yields the data URL; any other code reports an empty string, and
                // an unparsable body is only logged.
                if (jsonObject.getString("code").equals("0")) {
                    content = jsonObject.getString("data");
                } else {
                    content = "";
                }
                callback.onFilePath(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            content = "";
            callback.onFilePath("");
        });
        SingleVolleyRequestQueue.getInstance(App.getContext())
                .addToRequestQueue(request);
    }

}
