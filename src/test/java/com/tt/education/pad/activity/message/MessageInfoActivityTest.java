/*
 * Robolectric tests for the message screen, which is opened per message type id and lists messages
 * that can be confirmed, paid or refreshed. The open helper builds the activity and waits for its
 * list request. The list helper reads the activity's private "list" field by reflection, so
 * message states are checked as the activity holds them. The row helper lays out the RecyclerView
 * at a fixed size so that row views exist before their buttons and titles are inspected. Fee
 * messages (type 13) also drive PayWebView, and the Billing hook changes what the server reports
 * for a charge.
 */
package com.tt.education.pad.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
import stub.server.Billing;

/** U12 read the messages of a type, U13 confirm them, U14 pay a fee (refused on a pad), U15 refresh a fee being paid. */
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

    /**
     * Builds the screen with its type id and title extras, then waits 1500 ms so the list request
     * has answered before the activity is returned.
     */
    private MessageInfoActivity open(String typeId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class)
                .putExtra("messageTypeId", typeId).putExtra("name", "消息");
        MessageInfoActivity a = Robolectric.buildActivity(MessageInfoActivity.class, i).setup().get();
        Host.waitIdle(1500);
        return a;
    }

    /**
     * Reads the private field by reflection and returns the activity's own list object. Later
     * reads therefore see state changes made after a click.
     */
    @SuppressWarnings("unchecked")
    private static List<MessageInfoBean> list(MessageInfoActivity a) throws Exception {
        Field f = MessageInfoActivity.class.getDeclaredField("list");
        f.setAccessible(true);
        return (List<MessageInfoBean>) f.get(a);
    }

    /** Row pos's action button, after a layout pass. */
    private static View rowButton(MessageInfoActivity a, int pos) {
        return row(a, pos).findViewById(R.id.btn_res);
    }

    /** Row pos, after a layout pass. */
    private static View row(MessageInfoActivity a, int pos) {
        // The RecyclerView is measured and laid out at 1200 by 2000 px so that holders are bound
        // for the rows that fit. A position that is not bound returns null and fails the
        // assertNotNull.
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1200, 2000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void messagesOfATypeAreListedAndConfirmed() throws Exception {
        MessageInfoActivity a = open("1");
        // Type 1 is seeded with two messages, and the first one starts in state "2".
        assertEquals(2, list(a).size());
        assertEquals("2", list(a).get(0).getMessageState());

        rowButton(a, 0).performClick();
        Host.waitIdle(1500);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // A confirmed message moves from state "2" to "3" in the activity's list after the request
        // answers.
        assertEquals("3", list(a).get(0).getMessageState());
    }

    /** U12: a meeting, an open class and a teaching notice draw their bodies as the adapter reads them; meetings and open classes confirm, notices have no button. */
    @Test
    public void meetingOpenClassAndTeachingRows() throws Exception {
        MessageInfoActivity a = open("3");
        // The title is passed as the failure message so a mismatch shows the whole body. Only its
        // start and end are fixed, which leaves the formatted time between them unchecked.
        assertTrue(title(a, 0), title(a, 0).startsWith("Term review\n时间：") && title(a, 0).endsWith("\n召开人：Mr Zhao\n地点：Hall 1"));
        assertTrue(rowButton(a, 0).isEnabled());
        // Row 1 of type 3 keeps its button but has it disabled, unlike row 0.
        assertFalse(rowButton(a, 1).isEnabled());

        a = open("4");
        assertTrue(title(a, 0), title(a, 0).startsWith("Phonics open class\n时间：") && title(a, 0).endsWith("\n教室：Room 5\n教师：Ms Li"));
        assertTrue(rowButton(a, 0).isEnabled());

        a = open("5");
        assertTrue(title(a, 0), title(a, 0).endsWith(",Unit 2 starts next week."));
        // The teaching notice hides its button entirely instead of disabling it.
        assertEquals(View.GONE, rowButton(a, 0).getVisibility());
    }

    private static String title(MessageInfoActivity a, int pos) {
        return ((TextView) row(a, pos).findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void confirmAllAsksFirst() throws Exception {
        MessageInfoActivity a = open("2");
        // Rows of type 2 put a date label line in their body.
        assertTrue(((TextView) row(a, 0).findViewById(R.id.txt_title)).getText().toString().contains("缺勤日期/原上课日期：\n"));
        a.findViewById(R.id.btn_all_ok).performClick();
        // Confirm-all first shows a dialog, and the states change only after its OK button is
        // pressed.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.waitIdle(1500);
        assertEquals("3", list(a).get(0).getMessageState());
    }

    @Test
    public void unpaidFeeOpensThePayPage() throws Exception {
        MessageInfoActivity a = open("13");
        rowButton(a, 0).performClick();
        // The pay page receives its charge id as the "chargeId" extra, and that id must appear in
        // the address it loads.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayWebView.class.getName(), pay.getComponent().getClassName());

        PayWebView page = Robolectric.buildActivity(PayWebView.class, pay).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(true, url.contains("chargeId=" + pay.getStringExtra("chargeId")));
    }

    /** U14/U15: fee rows to pay (1, 4) or being paid (2) show their button; paid (3) and lapsed (5) ones don't. */
    @Test
    public void feeRowsShowTheirButton() throws Exception {
        MessageInfoActivity a = open("13");
        // Rows 0, 1 and 3 keep a visible button and rows 4 and 5 hide it. Row 2 is not checked
        // here.
        assertEquals(View.VISIBLE, rowButton(a, 0).getVisibility());
        assertEquals(View.VISIBLE, rowButton(a, 1).getVisibility());
        assertEquals(View.VISIBLE, rowButton(a, 3).getVisibility());
        assertEquals(View.GONE, rowButton(a, 4).getVisibility());
        assertEquals(View.GONE, rowButton(a, 5).getVisibility());
    }

    /** U14: the pay page's bridge: no payment app is here, so each channel is refused with its own message. */
    @Test
    public void payBridgeWithoutPaymentApps() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayWebView.class).putExtra("chargeId", "C9001");
        PayWebView page = Robolectric.buildActivity(PayWebView.class, i).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // the page starts loading, as the WebView reports it
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);

        // pay() takes a JSON string with a channel type and a target address. Each of types 3, 4
        // and 5 must produce its own refusal toast.
        page.pay("{\"type\":\"3\",\"url\":\"alipays://platformapi/startapp?appId=20000067\"}");
        assertEquals("未安装支付宝应用", ShadowToast.getTextOfLatestToast());
        page.pay("{\"type\":\"4\",\"url\":\"pages/pay/index\"}");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        page.pay("{\"type\":\"5\",\"url\":\"cmbmobilebank://cmbls/functionjump?id=1\"}");
        assertEquals("请您先下载招商银行APP", ShadowToast.getTextOfLatestToast());
    }

    /** U15: a fee being paid (state 2) asks for its payment state; the billing stand-in answers unpaid until the test pays it. */
    @Test
    public void feeBeingPaidIsRefreshed() throws Exception {
        MessageInfoActivity a = open("13");
        // Row 1 is the fee being paid (state "2"), and it is the row whose charge the test marks
        // paid below.
        assertEquals("2", list(a).get(1).getMessageState());
        rowButton(a, 1).performClick();
        // Polls up to 40 times at 250 ms each until any toast appears, because the refresh answers
        // asynchronously.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) Host.waitIdle(250);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        // The refresh succeeds but the billing side still reports unpaid, so the state stays "2".
        assertEquals("2", list(a).get(1).getMessageState());

        // Marks charge C9002 as paid, so the next refresh of row 1 returns paid.
        Billing.paid("C9002");
        rowButton(a, 1).performClick();
        // Polls until row 1 reaches state "3", then lays the row out again so its status text
        // shows the new state.
        for (int i = 0; i < 40 && !"3".equals(list(a).get(1).getMessageState()); i++) Host.waitIdle(250);
        assertEquals("3", list(a).get(1).getMessageState());
        assertEquals("缴费成功", ((TextView) row(a, 1).findViewById(R.id.txt_name)).getText().toString());

        // a fee whose charge is gone can't be refreshed
        rowButton(a, 2).performClick();
        // The toast is read with no wait, so this refusal happens before any request is sent.
        assertEquals("此订单已失效，暂时无法进行刷新。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aPadRefusesToPay() throws Exception {
        MessageInfoActivity a = open("13");
        rowButton(a, 0).performClick();
        assertEquals("暂不支持平板端支付，请使用手机中的“天天童学”app进行支付", ShadowToast.getTextOfLatestToast());
    }
}
