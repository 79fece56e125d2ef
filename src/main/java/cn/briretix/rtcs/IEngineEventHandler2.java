/*
 * Each unsubscribe takes the same consumer instance passed to the matching subscribe, so callers
 * must keep that reference; the uid overload pairs with the per-user network subscription.
 */
package cn.briretix.rtcs;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Ends the subscriptions of {@link IEngineEventHandler}, given the consumer that was subscribed.
 */
public interface IEngineEventHandler2 extends IEngineEventHandler {
    void unsubscribeNetworkStats(Consumer<List<String>> consumer);

    void unsubscribeNetworkStats(String uid, Consumer<Integer> consumer);

    void unsubscribeConnectStats(Consumer<Integer> consumer);

    void unsubscribeVolumeStats(Consumer<Map<String, Integer>> consumer);

    void unsubscribeErrorCodeStats(Consumer<List<Object>> consumer);

    void unsubscribeDeviceCodeStats(Consumer<List<Object>> consumer);
}
