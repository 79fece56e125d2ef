/*
 * Turns a comma-separated resource descriptor into a file path handed to an IResourceCallback. The
 * second field is the name, and the third, with spaces removed, is the type. The type PPT builds
 * the path at once, while any other type sends a Volley GET for the name and reports the server's
 * answer later. The single shared instance keeps the last result in content, which each call and
 * each response overwrites.
 */
package com.tt.education.pad.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.upime.IResourceCallback;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import org.json.JSONObject;

public class OssUrlUtil {
    private static final OssUrlUtil instance =new OssUrlUtil();
    private String content = "";
    private final static String AUDIO_TYPE = "AUDIO";
    private final static String VIDEO_TYPE = "VIDEO";
    private final static String PPT_TYPE = "PPT";

    public static OssUrlUtil getInstance() {
        return instance;
    }


    /**
     * A descriptor needs at least three fields: " x, lesson1 ,P P T" gives name "lesson1" and type
     * "PPT". With fewer fields the index error is caught and the callback is never called, and an
     * empty or null resource also returns without calling it.
     */
    public void getUrl(String resource, IResourceCallback callBack) {
        content="";
        if (!TextUtils.isEmpty(resource)) {
            try{
                String[] parts =resource.split(",");
                String strType = parts[2].replaceAll(" ", "");
                String strName = parts[1].trim();
                Log.i("加载课件数据fileName",strName+"    "+strType);
                Log.i("加载课件数据fileType",strType);
                // The comparison is case-sensitive, so "ppt" takes the request path.
                if (TextUtils.equals(strType,PPT_TYPE)){
                    content = "https://courseware.example/" +strName+"_p";
                    callBack.onFilePath(content);
                    Log.i("加载课件数据PPT",content);
                }else{
                    getVideoUrl(callBack,strName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    private void getVideoUrl(IResourceCallback callBack,String Url) {
        // 文件名放入查询参数前转义
        Url = Uri.encode(Url);
        String path = "https://api.example/teacher/stsOssFile/getStsUrl?fileName="+Url;
        Tools.logLook("获取课件视频", path);
        StringRequest req = new StringRequest(Request.Method.GET, path,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.i("成功", response);
                        JSONObject jsobj;
                        try {
                            jsobj = new JSONObject(response);
                            String code = jsobj.getString("code");
                            // getString also turns a numeric code into text, so 0 and "0" both
                            // count as success; any other code reports an empty string.
                            if(code.equals("0")){
                                content =jsobj.getString("data");

                            }else{
                                content="";
                            }
                            callBack.onFilePath(content);
                        }catch (Exception e){
                            // A body that is not JSON, or that lacks code or data, ends here
                            // without calling the callback.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures report an empty string, the same as a nonzero code.
                content="";
                callBack.onFilePath(content);
            }
        });
        SingleVolleyRequestQueue.getInstance(App.getContext()).addToRequestQueue(req);
    }

}
