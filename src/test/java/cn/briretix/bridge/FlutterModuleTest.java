/*
 * Robolectric tests that drive UpimeSDKModule and InnerModule through their DartExecutor. dart
 * registers a handler per channel that logs each platform-to-Dart call in toDart and calls; call
 * invokes the platform side as a Dart call would and returns an Answer. Each test must init the
 * module before calling dart, and the module's sends wait for Dart's ready call. tearDown removes
 * the test's MessageCenter subscription and disposes UpimeLog, since both outlive a test.
 */
package cn.briretix.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.briretix.Globals;
import cn.briretix.bridge.msg.CTMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.ExecEventMessage;
import cn.briretix.bridge.msg.InsertPdfMessage;
import cn.briretix.bridge.msg.Message;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageObserver;

import com.briretix.plogger.upime.UpimeLog;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** L21: the Kotlin bridge as the classroom drives it, with the test playing the (absent) Dart board. */
@RunWith(RobolectricTestRunner.class)
public class FlutterModuleTest {
    /** What the platform side sent to Dart, per channel, in order. */
    private final List<String> toDart = new ArrayList<>();
    /**
     * Holds the same calls as toDart, in the same order, so an index into one list matches the
     * other and the arguments can be inspected.
     */
    private final List<MethodCall> calls = new ArrayList<>();
    private MessageObserver observer;

    /**
     * Records how the platform side replied; answered stays false when nothing has replied yet,
     * and error sets answered without a value.
     */
    private static final class Answer implements MethodChannel.Result {
        Object value;
        boolean answered, notImplemented;

        @Override public void success(Object result) { answered = true; value = result; }
        @Override public void error(String code, String message, Object details) { answered = true; }
        @Override public void notImplemented() { answered = true; notImplemented = true; }
    }

    private DartExecutor dart(FlutterModule module, String... channels) {
        DartExecutor dart = module.getDartExecutor();
        for (String channel : channels) {
            // The handler never replies to result, so these calls only record what was sent.
            dart.setDartHandler(channel, (call, result) -> {
                toDart.add(channel + "." + call.method);
                calls.add(call);
            });
        }
        return dart;
    }

    private Answer call(DartExecutor dart, String channel, String method, Object args) {
        Answer answer = new Answer();
        dart.callPlatform(channel, method, args, answer);
        return answer;
    }

    @After
    public void tearDown() {
        // MessageCenter.INSTANCE is shared by all tests; without unsubscribing, a later test's
        // messages would still land in an earlier test's list.
        if (observer != null) {
            MessageCenter.INSTANCE.unsubscribe(observer);
        }
        UpimeLog.dispose();
    }

    @Test
    public void upimeModuleWaitsForReadyAnswersTheQueryAndCarriesMessagesBothWays() {
        Application app = RuntimeEnvironment.getApplication();
        Globals.INSTANCE.setQuery("sign=ab");
        UpimeSDKModule module = new UpimeSDKModule();
        module.init(app, false);
        assertSame(module, FlutterModule.MODULE);
        assertTrue(new File(app.getExternalFilesDir(null), "logs").isDirectory());
        DartExecutor dart = dart(module, FlutterModule.UPIME_CHANNEL);

        Map<String, Object> params = new HashMap<>();
        params.put("taskId", "m1");
        module.startUpime(params);
        assertTrue(toDart.isEmpty());

        // startUpime's request has waited for ready; ready then sends recorder, carrying the task
        // id and the log folder, followed by setSize.
        call(dart, "upime", "ready", null);
        assertTrue(module.getFlutterReady());
        assertTrue(module.getUpimeChannelReady());
        assertEquals(Arrays.asList("upime.recorder", "upime.setSize"), toDart);
        Map<?, ?> recorder = (Map<?, ?>) calls.get(0).arguments;
        assertEquals("m1", recorder.get("taskId"));
        assertEquals(module.getLogDir().getAbsolutePath(), recorder.get("logDir"));

        assertEquals("sign=ab", call(dart, "upime", "getMeetingQuery", null).value);
        // Once setInfo supplies a provider, getMeetingQuery answers from it instead of from the
        // query kept in Globals.
        module.setInfo(() -> "q=2");
        assertEquals("q=2", call(dart, "upime", "getMeetingQuery", null).value);

        // Dart's control [3000, 3] (leave) reaches the classroom's subscriber as an ExecEventMessage
        List<Message> heard = new ArrayList<>();
        observer = (message, result) -> heard.add(message);
        // The key pairs control type 3000 with ExecEventMessage, so a [3000, 3] control arrives as
        // an ExecEventMessage with event code 3.
        MessageCenter.INSTANCE.subscribe(this, observer, new CtrlMessageKey(3000, ExecEventMessage.class));
        Map<String, Object> control = new HashMap<>();
        control.put("message", Arrays.asList(3000, ExecEventMessage.CLASS_LEAVE));
        call(dart, "upime", "control", control);
        assertEquals(1, heard.size());
        assertEquals(Integer.valueOf(3), ((ExecEventMessage) heard.get(0)).getEventCode());
        // A method that the module does not know is answered notImplemented.
        assertTrue(call(dart, "upime", "unknownCall", null).notImplemented);

        // Sending the message on the platform side forwards it to Dart as dealTool, with name
        // insertPdf and the page count.
        new InsertPdfMessage("/f.pdf", "F", 3).send();
        MethodCall insert = calls.get(calls.size() - 1);
        assertEquals("dealTool", insert.method);
        assertEquals("insertPdf", ((Map<?, ?>) insert.arguments).get("name"));
        assertEquals(3, ((Map<?, ?>) insert.arguments).get("pages"));

        Answer cleared = new Answer();
        // clearUpime sends two calls in order: dealTool with name exit and save true, then clear.
        module.clearUpime(cleared);
        assertEquals(Arrays.asList("upime.dealTool", "upime.clear"), toDart.subList(toDart.size() - 2, toDart.size()));
        Map<?, ?> exit = (Map<?, ?>) calls.get(calls.size() - 2).arguments;
        assertEquals("exit", exit.get("name"));
        assertEquals(true, exit.get("save"));
    }

    @Test
    public void innerModuleSendsTheRecorderWithTokenAndEnvOnItsOwnReady() {
        Globals.INSTANCE.setToken("tok");
        Globals.INSTANCE.setHost("http://class.example:8080/x");
        InnerModule module = new InnerModule();
        module.init(RuntimeEnvironment.getApplication(), false);
        assertSame(module, InnerModule.Companion.getInstance());
        // InnerModule talks on its own channel: its ready and its recorder use
        // briretix_inner_module, and nothing goes out on upime.
        DartExecutor dart = dart(module, "briretix_inner_module", FlutterModule.UPIME_CHANNEL);

        Map<String, Object> params = new HashMap<>();
        params.put("taskId", "m2");
        module.startUpime(params);
        call(dart, "briretix_inner_module", "ready", null);
        assertEquals(Arrays.asList("briretix_inner_module.recorder"), toDart);
        Map<?, ?> recorder = (Map<?, ?>) calls.get(0).arguments;
        assertEquals("tok", recorder.get("access_token"));
        // The recorder carries the Globals token as access_token and, as env, only the host name
        // of the Globals host, without scheme, port or path.
        assertEquals("class.example", recorder.get("env"));

        Answer proxied = new Answer();
        Map<String, Object> func = new HashMap<>();
        func.put("f", 1);
        module.funProxy(func, proxied);
        assertEquals("briretix_inner_module.funcProxy", toDart.get(toDart.size() - 1));
        // The platform side does not answer the proxied result itself; because this handler never
        // replies, the result stays open.
        assertFalse(proxied.answered);
        assertNull(module.getSetupParams());
    }

    @Test
    public void aControlOfAnotherTypeIsNotHeardAndAHandlerAnswersFirst() {
        UpimeSDKModule module = new UpimeSDKModule();
        module.init(RuntimeEnvironment.getApplication(), false);
        DartExecutor dart = dart(module, FlutterModule.UPIME_CHANNEL);
        List<Message> heard = new ArrayList<>();
        observer = (message, result) -> heard.add(message);
        MessageCenter.INSTANCE.subscribe(this, observer, new CtrlMessageKey(2004));
        Map<String, Object> control = new HashMap<>();
        control.put("message", Arrays.asList(2000, "skin"));
        // Type 2000, which nothing here subscribes to, is answered notImplemented and is not
        // heard.
        assertTrue(call(dart, "upime", "control", control).notImplemented);
        assertTrue(heard.isEmpty());

        control.put("message", Arrays.asList(2004, 1, 2, 0));
        call(dart, "upime", "control", control);
        // The delivered CTMessage keeps the whole list, type included, as its params.
        assertEquals(Arrays.asList(2004, 1, 2, 0), ((CTMessage) heard.get(0)).messageParams());

        // A command handler that returns true answers the call itself, and the control then does
        // not reach subscribers, so heard stays at one.
        module.addCommandHandler((call, result) -> {
            result.success("handled");
            return true;
        });
        assertEquals("handled", call(dart, "upime", "control", control).value);
        assertEquals(1, heard.size());
    }
}
