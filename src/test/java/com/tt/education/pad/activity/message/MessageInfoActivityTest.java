package com.tt.education.pad.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.javabean.MessageInfoBean;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import host.Host;

/** U12 read the messages of a type, U13 confirm them, U14 pay a fee (refused on a pad). */
@RunWith(RobolectricTestRunner.class)
public class MessageInfoActivityTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setPid("1001");
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
    }

    private MessageInfoActivity open(String typeId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class)
                .putExtra("messageTypeId", typeId).putExtra("name", "消息");
        MessageInfoActivity a = Robolectric.buildActivity(MessageInfoActivity.class, i).setup().get();
        Host.waitIdle(1500);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<MessageInfoBean> list(MessageInfoActivity a) throws Exception {
        Field f = MessageInfoActivity.class.getDeclaredField("list");
        f.setAccessible(true);
        return (List<MessageInfoBean>) f.get(a);
    }

    /** The first row's action button, after a layout pass. */
    private static View firstRowButton(MessageInfoActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1200, 2000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        return holder.itemView.findViewById(R.id.btn_res);
    }

    @Test
    public void messagesOfATypeAreListedAndConfirmed() throws Exception {
        MessageInfoActivity a = open("1");
        assertEquals(1, list(a).size());
        assertEquals("2", list(a).get(0).getMessageState());

        firstRowButton(a).performClick();
        Host.waitIdle(1500);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", list(a).get(0).getMessageState());
    }

    @Test
    public void confirmAllAsksFirst() throws Exception {
        MessageInfoActivity a = open("2");
        a.findViewById(R.id.btn_all_ok).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.waitIdle(1500);
        assertEquals("3", list(a).get(0).getMessageState());
    }

    @Test
    public void unpaidFeeOpensThePayPage() throws Exception {
        MessageInfoActivity a = open("13");
        firstRowButton(a).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayWebView.class.getName(), pay.getComponent().getClassName());

        PayWebView page = Robolectric.buildActivity(PayWebView.class, pay).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(true, url.contains("chargeId=" + pay.getStringExtra("chargeId")));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aPadRefusesToPay() throws Exception {
        MessageInfoActivity a = open("13");
        firstRowButton(a).performClick();
        assertEquals("暂不支持平板端支付，请使用手机中的“天天童学”app进行支付", ShadowToast.getTextOfLatestToast());
    }
}
