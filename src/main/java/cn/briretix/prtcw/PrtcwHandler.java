/*
 * Runs plugin work on this Handler's looper: it subscribes network-stat consumers to the engine
 * and forwards role-change and exit-room events to Flutter through plugin.channel. Subscription
 * retries every second until Engines.engine is a BaseEngine. The plugin is held weakly, so a
 * pending delayed message does not keep it alive, and each case checks for a collected plugin. The
 * two consumers are stored on the plugin and created only on first use, so later subscribe
 * messages reuse the same objects.
 */
package cn.briretix.prtcw;

import android.os.Handler;
import android.os.Message;

import autodispose2.ScopeProvider;

import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PrtcwHandler extends Handler {
    private static final String TAG = "Prtcw";

    static final int MSG_SUBSCRIBE_CHANNEL_EVENTS = 0;

    static final int MSG_SUBSCRIBE_ROLE_CHANGE = 1001;
    static final int MSG_SUBSCRIBE_EXIT_ROOM = 1002;

    /**
     * Weak so that queued or delayed messages do not pin the plugin; getPlugin returns null once
     * it is collected.
     */
    private WeakReference<PrtcwPlugin> pluginInstance;

    public PrtcwHandler(PrtcwPlugin plugin) {
        pluginInstance = new WeakReference<PrtcwPlugin>(plugin);
    }

    private PrtcwPlugin getPlugin() {
        return pluginInstance != null ? pluginInstance.get() : null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once per message; any case may see null.
        PrtcwPlugin plugin = getPlugin();
        switch (msg.what) {
            case MSG_SUBSCRIBE_CHANNEL_EVENTS: {
                if (plugin != null) {
                    if (Engines.engine instanceof BaseEngine) {
                        // Creating the consumer only when it is null lets repeated subscribe
                        // messages reuse the one already stored on the plugin.
                        if (plugin.netStatusConsumer == null) {
                            plugin.netStatusConsumer = new Consumer<List<String>>() {
                                @Override
                                public void accept(List<String> netStatus) throws Throwable {
                                    Map<String, Object> map = new HashMap<>();
                                    // The stats list order is [quality, rtt, systemCpu, loss]; the
                                    // engines report the larger of the up and down loss, sent as both.
                                    // It needs at least 4 entries, each parseable as an int;
                                    // otherwise the consumer throws.
                                    map.put("rtt", Integer.parseInt(netStatus.get(1)));
                                    map.put("systemCpu", Integer.parseInt(netStatus.get(2)));
                                    map.put("upLoss", Integer.parseInt(netStatus.get(3)));
                                    map.put("downLoss", Integer.parseInt(netStatus.get(3)));
                                    // Element 0, the quality, is not forwarded here; quality
                                    // reaches Flutter through the second consumer instead.
                                    plugin.channel.invokeMethod("onChannelStats", map);
                                }
                            };
                        }
                        BaseEngine baseEngine = (BaseEngine) Engines.engine;
                        // ScopeProvider.UNBOUND means AutoDispose ties this subscription to no
                        // lifecycle, so it is not disposed automatically.
                        baseEngine.getEventHandler().subscribeNetworkStats(ScopeProvider.UNBOUND, plugin.netStatusConsumer);
                        if (plugin.netSingleStatusConsumer == null) {
                            plugin.netSingleStatusConsumer = new Consumer<Integer>() {
                                @Override
                                public void accept(Integer quality) throws Throwable {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("quality", quality);
                                    plugin.channel.invokeMethod("onChannelStats", map);
                                }
                            };
                        }
                        // Uses the overload keyed by the string "0". Its single quality value is
                        // sent under the same "onChannelStats" name, so Flutter receives two map
                        // shapes on one method: one with rtt, systemCpu and loss keys, and one
                        // with only quality.
                        baseEngine.getEventHandler().subscribeNetworkStats(String.valueOf(0), ScopeProvider.UNBOUND, plugin.netSingleStatusConsumer);
                        UpimeLog.i(TAG, "handleMessage: netStatusConsumer success");
                    } else {
                        UpimeLog.w(TAG, "handleMessage: netStatusConsumer engine has not been initialized yet");
                        // Retries after 1000 ms with no limit while the plugin is alive; once the
                        // plugin is collected, the next run logs and stops the chain.
                        sendEmptyMessageDelayed(MSG_SUBSCRIBE_CHANNEL_EVENTS, 1000);
                    }
                } else {
                    UpimeLog.w(TAG, "handleMessage: PrtcwPlugin released");
                }
                break;
            }
            case MSG_SUBSCRIBE_ROLE_CHANGE: {
                if (plugin != null) {
                    int oldRole = msg.arg1;
                    int newRole = msg.arg2;
                    // arg1 and arg2 are sent as a two-element array, for example oldRole 1 and
                    // newRole 2 become [1, 2].
                    int[] map = new int[]{oldRole, newRole};
                    plugin.channel.invokeMethod("onRoleChanged", map);
                    UpimeLog.i(TAG, "handleMessage: msgSubscribeRoleChange oldRole: "
                            + oldRole + " , newRole: " + newRole);
                }
                break;
            }
            case MSG_SUBSCRIBE_EXIT_ROOM: {
                if (plugin != null) {
                    // arg1 of 0 sends true; any other value sends false.
                    boolean res = msg.arg1 == 0;
                    plugin.channel.invokeMethod("onExitRoom", res);
                    UpimeLog.i(TAG, "handleMessage: msgSubscribeExitRoom : " + res);
                }
                break;
            }
        }
    }
}
