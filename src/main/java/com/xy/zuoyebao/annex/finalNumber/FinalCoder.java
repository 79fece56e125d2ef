/*
 * Holds the module's OSS credentials, bucket and base fetch URL as constants, plus a helper for
 * the status bar height. The credential and URL values are read once, when the class is first
 * loaded, so later changes in DataApplication are not seen.
 */
package com.xy.zuoyebao.annex.finalNumber;

import android.content.Context;

import com.xy.zuoyebao.main.DataApplication;

/**
 * 常量: the OSS settings of the homework module, read from DataApplication (the pad's "shared" preferences).
 * DataApplication must exist before this class is first used.
 */
public class FinalCoder {

    /** 秘钥ID */
    public static final String ACCESS_ID = DataApplication.getInstance().getOssACCESS_ID();
    /** 秘钥KEY */
    public static final String ACCESS_KEY = DataApplication.getInstance().getOssACCESS_KEY();

    /** 录音桶名 */
    public static final String BUCKET_NAME = "tttxhomework";

    /** OSS访问地址中的地域标识 */
    public static final String LOCATION_CODE = "oss-cn-zhangjiakou.aliyuncs.com";

    /** 请求地址: where an uploaded recording can be fetched */
    public static final String RESPONSE_REQUEST_URL = "https://" + BUCKET_NAME + "." + LOCATION_CODE + "/"
            + DataApplication.getInstance().getOssUrl() + "/";

    // 获取状态栏的高度
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, which leaves -1 as an "unknown" result that callers must handle.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(id);
        }
        return statusHeight;
    }
}
