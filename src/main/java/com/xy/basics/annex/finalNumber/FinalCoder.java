/*
 * Holds shared constants: the audio play status code sent to YPService, OSS bucket names, endpoint
 * host strings and request URL prefixes. The access keys and the path segment of
 * RESPONSE_REQUEST_URL are read from DataApplicationJichu when this class is first initialised, so
 * its instance must be ready before any field here is touched. getStatusHeight reads the system
 * status bar height by reflection.
 */
package com.xy.basics.annex.finalNumber;

import android.content.Context;

import com.xy.basics.main.DataApplicationJichu;

/**
 * 常量
 */
public class FinalCoder {

    /**
     * Compared against the "status" extra in YPService.onStartCommand, where only this value
     * starts playback.
     */
    public static final Integer PLAY_MUSIC_STATUS_CODE=1;//播放音频状态码


    public static final String BUCKET_HEAD_NAME="tttxface";//头像阿里云桶名

    public static final String MY_BOSUO_OSS="https://"+"oss-cn-zhangjiakou.aliyuncs.com";//完整的阿里云服务器地址

    /** 秘钥ID */
    public static final String ACCESS_ID = DataApplicationJichu.getInstance().getOssACCESS_ID();
    /** 秘钥KEY */
    public static final String ACCESS_KEY = DataApplicationJichu.getInstance().getOssACCESS_KEY();

    /** 请求地址 */
    public static final String RESPONSE_REQUEST_URL =  "https://"+FinalCoder.BUCKET_NAME+"."+FinalCoder.LOCATION_CODE+"/"+DataApplicationJichu.getInstance().getOssUrl()+"/";


    /** 头像请求地址 */
    public static final String HEAD_UPLOAD_RESPONSE_REQUEST_URL = "http://"+FinalCoder.BUCKET_HEAD_NAME+"."+FinalCoder.LOCATION_CODE+"/";

    /**
     * Referenced above before its declaration; that works only because this and LOCATION_CODE are
     * compile-time constants inlined by the compiler, and a non-constant initialiser would make
     * those URLs read null.
     */
    public static final String BUCKET_NAME = "tttxhomework";

    public static final String BUCKET_HEAD_NAME_LOGS="tttxlogs";



    /** OSS访问地址中的地域标识 */
    public static final String LOCATION_CODE = "oss-cn-zhangjiakou"
            + ".aliyuncs.com";
    public static final String LOCATION_CDN = "oss-cn-zhangjiakou"
            + ".aliyuncs.com";




    // 获取状态栏的高度
    public static int getStatusHeight(Context context) {
        // Stays -1 if the reflective lookup or the resource lookup throws, so callers must treat a
        // negative value as unknown.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The static field holds a resource id, not a size, so it is turned into an int and
            // then resolved to pixels below.
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;

    }

}
