/*
 * Hands WXPayEntryActivity a payment response built in the test and reads the toast it shows.
 * resultOf builds a new activity for each call and sets errCode on an anonymous BaseResp whose
 * type is the pay command. It then idles the looper so a posted toast appears before it is read.
 */
package com.tt.education.pad.wxapi;

import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** U16: the result of a WeChat payment is told to the user. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private static String resultOf(int errCode) {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // getType and checkArgs are abstract in BaseResp; the type is COMMAND_PAY_BY_WX so the
        // response is a payment's.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }

            @Override
            public boolean checkArgs() {
                return true;
            }
        };
        resp.errCode = errCode;
        a.onResp(resp);
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payResultsAreShown() {
        assertEquals("支付成功", resultOf(0));
        // 0 and -2 are the SDK's success and user-cancel codes; 800 is a code that is neither, and
        // it gets the failure message.
        assertEquals("取消支付", resultOf(-2));
        assertEquals("支付失败,商户订单号重复或生成错误", resultOf(800));
    }
}
