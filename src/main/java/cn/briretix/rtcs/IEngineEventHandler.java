package cn.briretix.rtcs;

import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Subscriptions to an engine's events. Each consumer is called on the main thread until its scope ends.
 */
public interface IEngineEventHandler {
    /** [quality 1..7, delay ms, cpu %, loss %, "channel:uid"]. */
    void subscribeNetworkStats(ScopeProvider scopeProvider, Consumer<List<String>> consumer);

    /** Network quality 1..5 of one user ("0" is the local user). */
    void subscribeNetworkStats(String uid, ScopeProvider scopeProvider, Consumer<Integer> consumer);

    /** 1001 connected, 1002 reconnecting. */
    void subscribeConnectStats(ScopeProvider scopeProvider, Consumer<Integer> consumer);

    /** {uid: volume 0..100}, the local user keyed "0". */
    void subscribeVolumeStats(ScopeProvider scopeProvider, Consumer<Map<String, Integer>> consumer);

    /** [ConstantMethodID id, text]. */
    void subscribeErrorCodeStats(ScopeProvider scopeProvider, Consumer<List<Object>> consumer);

    /** [1 mic | 2 camera, error code or 0]. */
    void subscribeDeviceCodeStats(ScopeProvider scopeProvider, Consumer<List<Object>> consumer);
}
