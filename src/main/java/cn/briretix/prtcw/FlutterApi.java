/*
 * Bridges native code and Flutter over one MethodChannel. Outgoing commands are encoded into a
 * list and sent as a "control" call together with a sendType. Incoming message lists are turned
 * into command objects, chosen by their first element. init must run before any send, because
 * noticeControl uses sChannel directly; once dispose clears it, further sends throw
 * NullPointerException. sContext is shared by parseCmd, which hands it to UpimeRectCmd, and by
 * dispose, which uses it to clear Glide's caches.
 */
package cn.briretix.prtcw;

import android.content.Context;

import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.cmd.ClassInfoCmd;
import cn.briretix.prtcw.cmd.HeadHeightCmd;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.MediaCountCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.NewHeadCmd;
import cn.briretix.prtcw.cmd.RemoveHeadCmd;
import cn.briretix.prtcw.cmd.ReportSelfCmd;
import cn.briretix.prtcw.cmd.ThemeChangeCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.cmd.UpimeRectCmd;

import com.bumptech.glide.Glide;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterApi {

    private static String TAG = "FlutterApi";

    /**
     * Set by init and cleared by dispose; every outgoing call goes through it.
     */
    private static MethodChannel sChannel;

    private static Context sContext;

    public static void init(Context context, MethodChannel channel) {
        // Keeping the application context rather than the caller's context means this static field
        // does not retain a shorter-lived Activity.
        sContext = context.getApplicationContext();
        sChannel = channel;
    }

    /**
     * Uses the command's own sendType, whereas the one-argument noticeControl always sends 2.
     */
    public static void noticeCmd(BaseCmd cmd) {
        noticeControl(cmd.encode(), cmd.sendType);
    }

    public static void noticeControl(List<Object> message) {
        noticeControl(message, 2);
    }

    /**
     * Wraps the payload as a map, so message [2010, ...] with sendType 2 arrives in Flutter as
     * {"message": [2010, ...], "sendType": 2} under the method name "control".
     */
    public static void noticeControl(List<Object> message, int sendType) {
        UpimeLog.d(TAG, "noticeControl: " + message + ", sendType" + sendType);
        Map<String, Object> data = new HashMap<>();
        data.put("message", message);
        data.put("sendType", sendType);
        sChannel.invokeMethod("control", data);
    }

    public static void dispose() {
        sChannel = null;
        UpimeLog.i(TAG, "FlutterApi dispose.");
        // Glide requires clearDiskCache to run off the main thread and clearMemory on it, so the
        // disk cache is cleared on a new thread. sContext is kept after dispose so that thread can
        // still use it.
        if (sContext != null) {
            Glide.get(sContext).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(sContext).clearDiskCache();
                }
            }).start();
        }
    }

    /**
     * Reads the command id from element 0, which must be an Integer or the cast throws. An empty
     * list gives -1, which falls to the default branch, so callers must expect a null result.
     */
    public static BaseCmd parseCmd(List<Object> message) {
        int command;
        if (message.size() > 0) {
            command = (int) message.get(0);
        } else {
            command = -1;
        }
        UpimeLog.i(TAG, "parseCmd: " + message);
        BaseCmd cmd = null;
        // The first element of the message is the command id
        switch (command) {
            case 37:
                cmd = new HeadHeightCmd(message);
                break;
            case 2024:
                // The only command built with sContext, so it depends on init having run first.
                cmd = new UpimeRectCmd(sContext, message);
                break;
            case 3003:
                cmd = new MirrorChangeCmd(message);
                break;
            case 2017:
                cmd = new ThemeChangeCmd(message);
                break;
            case 2004:
                cmd = new MediaCountCmd(message);
                break;
            case 2010:
                cmd = new NewHeadCmd(message);
                break;
            case 2012:
                cmd = new RemoveHeadCmd(message);
                break;
            case 2011:
                cmd = new UpdateHeadStateCmd(message);
                break;
            case 2013:
                cmd = new HeaderLocCmd(message);
                break;
            case 2014:
                cmd = new ReportSelfCmd(message);
                break;
            case 2015:
                cmd = new ClassInfoCmd(message);
                break;
            default:
                // Unknown ids are logged and leave cmd null.
                UpimeLog.w(TAG, "unknown command " + command);
        }
        return cmd;
    }
}
