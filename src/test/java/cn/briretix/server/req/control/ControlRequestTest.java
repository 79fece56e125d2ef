/*
 * Initialises the SDK module on the test application and records every call made to the Dart side
 * of the upime channel. It then sends five class requests, and each one must arrive as a "control"
 * call whose message list holds a code followed by the request's values. Calls are recorded in
 * send order, so the expected list pairs with the requests one to one. For example,
 * DisableRequest("s1", 1) with status 7 becomes [4002, "s1", 7], and the 1 given to the
 * constructor does not appear in the message.
 */
package cn.briretix.server.req.control;

import static org.junit.Assert.assertEquals;

import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.UpimeSDKModule;

import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** L19: the class break and end requests, as the classroom sends them, reach the Dart board as control lists. */
@RunWith(RobolectricTestRunner.class)
public class ControlRequestTest {
    @After
    public void tearDown() {
        // The logger is static and outlives the test, so it is released after each run.
        UpimeLog.dispose();
    }

    @Test
    public void breakAndEndRequestsGoToDartAsControlMessages() {
        UpimeSDKModule module = new UpimeSDKModule();
        module.init(RuntimeEnvironment.getApplication(), false);
        List<MethodCall> toDart = new ArrayList<>();
        module.getDartExecutor().setDartHandler(FlutterModule.UPIME_CHANNEL, (call, result) -> toDart.add(call));

        new DisableRequest("s1", 1).setStatus(7).send();
        new EnableRequest("s1", 1).setStatus(3).send();
        new ClassDisableRequest(16).send();
        new ClassEnableRequest(16).send();
        new NoParametersMessageRequest(8).send();

        List<Object> messages = new ArrayList<>();
        for (MethodCall call : toDart) {
            assertEquals("control", call.method);
            messages.add(((Map<?, ?>) call.arguments).get("message"));
        }
        assertEquals(Arrays.asList(
                Arrays.asList(4002, "s1", 7),
                Arrays.asList(4001, "s1", 3),
                Arrays.asList(4004, 16),
                Arrays.asList(4003, 16),
                Arrays.asList(8)), messages);
    }
}
