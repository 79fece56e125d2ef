/*
 * Base class for the engine's RTC implementations. It caches video views per uid and fans engine
 * statistics out to UI subscribers. Subclasses push values through the protected update methods
 * into hot RxJava subjects. Consumers register through the handler returned by getEventHandler,
 * which keeps one Disposable per consumer so that it can be replaced or disposed later. Views come
 * from getVideoView, which reuses a weakly cached view when one is still alive and otherwise asks
 * the subclass to create one.
 */
package cn.briretix.rtcs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import cn.briretix.prtcw.ConstantMethodID;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.IChannelListener;
import cn.briretix.prtcw.RtcEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseEngine implements RtcEngine<IEngineEventHandler> {

    /**
     * Built from the runtime subclass's simple name, so log lines carry the concrete engine's name
     * rather than BaseEngine.
     */
    private String TAG = getClass().getSimpleName();

    protected static final int NO_ERROR_CODE = 0;

    protected static final int NETWORK_CONNECTED = 1001;
    protected static final int NETWORK_RECONNECTING = 1002;
    protected static final int AUXILIARY_CAMERA_UID = 9;
    protected static final int SCREEN_SHARE_UID = 11;

    protected static final int MSG_SUBSCRIBE_ROLE_CHANGE = 1001;
    protected static final int MSG_SUBSCRIBE_EXIT_ROOM = 1002;

    /* 网络质量分级*/
    protected static final int NETWORK_EXCELLENT = 1;
    protected static final int NETWORK_GOOD = 2;
    protected static final int NETWORK_POOR = 3;
    protected static final int NETWORK_BAD = 4;
    protected static final int NETWORK_DOWN = 5;

    protected static final int TYPE_MIC = 1;
    protected static final int TYPE_CAMERA = 2;

    /**
     * The enabled flags default to false and the muted flags to true.
     */
    protected boolean mAudioEnabled;
    protected boolean audioMuted = true;
    protected boolean mVideoEnabled;
    protected boolean videoMuted = true;

    protected Context mContext;

    /**
     * Stays null until setCallBackHandler is called.
     */
    protected Handler mCallBackHandler;
    protected IChannelListener mChannelListener;

    protected String mSdkAppId;
    protected String mLocalUid;
    protected String mClassCode;
    protected EngineConfig mConfig;
    protected Map<String, Boolean> mRemoteMirrorMap = new HashMap<>();
    protected boolean mCurrentLocalMirror = false;


    /**
     * These are hot PublishSubjects. A value pushed through an update method reaches only the
     * consumers subscribed at that moment, and nothing is buffered or replayed to later
     * subscribers.
     */
    private PublishSubject<List<String>> mNetworkStats;
    private PublishSubject<Map<String, Integer>> mVolumeStats;
    private PublishSubject<List<Object>> mErrorCodeStats;
    private PublishSubject<List<Object>> mDeviceCodeStats;
    private PublishSubject<Integer> mConnectStats;
    /**
     * Per-uid quality subjects, created lazily by the uid-specific subscribeNetworkStats. Quality
     * updates for a uid that has no subject yet are dropped.
     */
    private Map<String, PublishSubject<Integer>> mNetworkStateMap;

    /**
     * Each map holds the Disposable of a consumer's current subscription, keyed by the consumer.
     * Unsubscribe uses it to find and dispose the subscription, and re-subscribing uses it to
     * replace the old one.
     */
    private Map<Consumer, Disposable> mNetworkStatsObservers;
    private Map<Consumer, Disposable> mVolumeStatsObservers;
    private Map<Consumer, Disposable> mErrorCodeStatsObservers;
    /**
     * Nested first by uid and then by consumer, mirroring mNetworkStateMap.
     */
    private Map<String, Map<Consumer, Disposable>> mNetworkStateMapObservers;
    private Map<Consumer, Disposable> mDeviceCodeStatsObservers;
    private Map<Consumer, Disposable> mConnectStatsObservers;

    /**
     * Weak references let a view be handed back while something else still holds it, without the
     * cache itself keeping views alive.
     */
    private HashMap<String, WeakReference<View>> mVideoViewCache;
    protected boolean mIsFrontCamera;

    /**
     * All subjects and maps are created here, so subclasses can call the update methods and
     * callers can subscribe before initEngine runs. The front camera is assumed until a subclass
     * changes mIsFrontCamera.
     */
    public BaseEngine(String sdkAppId, Context mContext) {
        this.mContext = mContext;
        this.mSdkAppId = sdkAppId;

        mNetworkStats = PublishSubject.create();
        mVolumeStats = PublishSubject.create();
        mErrorCodeStats = PublishSubject.create();
        mDeviceCodeStats = PublishSubject.create();
        mConnectStats = PublishSubject.create();
        mNetworkStateMap = new HashMap<>();

        mNetworkStatsObservers = new HashMap<>();
        mVolumeStatsObservers = new HashMap<>();
        mErrorCodeStatsObservers = new HashMap<>();
        mNetworkStateMapObservers = new HashMap<>();
        mDeviceCodeStatsObservers = new HashMap<>();
        mConnectStatsObservers = new HashMap<>();

        mVideoViewCache = new HashMap<>();
        mIsFrontCamera = true;

    }

    /**
     * 复用已经创建的View对象
     */
    protected View findVideoView(String uid) {
        // An entry whose view has been garbage-collected is removed so stale keys don't pile up.
        // Every lookup also emits a PRINT_LOG entry on the error-code stream through
        // logPrintDebug.
        if (mVideoViewCache.get(uid) != null) {
            if (mVideoViewCache.get(uid).get() != null) {
                logPrintDebug(TAG, "findVideoView: " + uid + " , not null");
                return (mVideoViewCache.get(uid).get());
            } else {
                mVideoViewCache.remove(uid);
            }
        }
        logPrintDebug(TAG, "findVideoView is null");
        return null;
    }

    /**
     * Called by getVideoView only when no live cached view exists for the local uid.
     */
    protected abstract View createLocalView();

    /**
     * Called by getVideoView only when no live cached view exists for this remote uid.
     */
    protected abstract View createRemoteView(String uid);

    protected View reuseVideoView(String uid) {
        View view = findVideoView(uid);
        if (view != null) {
            // An Android View can have only one parent, and adding one that still has a parent
            // throws IllegalStateException. Detaching it here lets the caller place the view in a
            // new container.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            UpimeLog.d(TAG, "reuseVideoView. uid:" + uid);
        }
        return view;
    }

    @Override
    public boolean initEngine(EngineConfig config) {
        // Only stores the config and always reports success. Subclasses do the real setup.
        mConfig = config;
        return true;
    }

    @Override
    public void releaseEngine() {
        // Clears only the view cache. The subjects and subscriber maps are left as they are.
        mVideoViewCache.clear();
    }


    @Override
    public IEngineEventHandler getEventHandler() {
        // The same anonymous handler instance is returned to every caller, so all subscribers
        // share the maps below.
        return this.baseEventHandler;
    }

    @Override
    public View getVideoView(String uid, int type) {
        UpimeLog.d(TAG, "getVideoView. uid:" + uid + " ,streamType: " + type);
        // "local" is an alias for mLocalUid, so both spellings reach the same cache entry. For
        // example, with mLocalUid "42", getVideoView("local", t) and getVideoView("42", t) return
        // the same view while it is alive. The stream type is only logged.
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }
        // On a cache miss, or when the cached view has been collected, a new view is created and
        // stored weakly under the resolved uid.
        View videoView = reuseVideoView(uid);
        if (videoView == null) {
            if (uid.equals(mLocalUid)) {
                videoView = createLocalView();
            } else {
                videoView = createRemoteView(uid);
            }
            mVideoViewCache.put(uid, new WeakReference<>(videoView));
        }
        return videoView;
    }

    @Override
    public void releaseVideoView(String uid, int streamType) {
        // Only logs. The weak cache entry stays until its view is collected or releaseEngine
        // clears the cache.
        UpimeLog.d(TAG, "releaseVideoView. uid:" + uid + " , streamType: " + streamType);
    }

    /**
     * Does nothing at this level.
     */
    @Override
    public void switchOrientation(boolean enable) {

    }

    @Override
    public boolean isFrontCamera() {
        return mIsFrontCamera;
    }

    /**
     * Emits on the caller's thread. Subscribers receive the value on the main thread because of
     * observeOn in the subscribe methods.
     */
    protected void updateNetworkStats(List<String> networkStats) {
        mNetworkStats.onNext(networkStats);
    }

    /**
     * The quality value is dropped unless some consumer has already subscribed for this uid, since
     * that subscription is what creates the subject.
     */
    protected void updateNetworkStats(String uid, int quality) {
        if (mNetworkStateMap.get(uid) != null) {
            mNetworkStateMap.get(uid).onNext(quality);
        }
    }

    /**
     * {String uid, Integer volume}
     */
    protected void updateVolumeStats(Map<String, Integer> volumes) {
        // The map is forwarded unchanged to every current volume subscriber.
        mVolumeStats.onNext(volumes);
    }

    protected void updateErrorCodeStats(List<Object> errors) {
        mErrorCodeStats.onNext(errors);
    }

    protected void updateDeviceCodeStats(List<Object> errors) {
        mDeviceCodeStats.onNext(errors);
    }

    /**
     * Emits the value to current connect-stats subscribers only.
     */
    protected void updateConnectStats(int quality) {
        mConnectStats.onNext(quality);
    }

    protected void logPrintDebug(String tag, String msg) {
        UpimeLog.d(tag, msg);
        // Each log line also goes out on the error-code stream as a two-element list of PRINT_LOG
        // and the message. Error-code subscribers therefore see log messages mixed with errors and
        // must check the first element to tell them apart.
        List<Object> errorCodes = new ArrayList<>(2);
        errorCodes.add(ConstantMethodID.PRINT_LOG);
        errorCodes.add(msg);
        updateErrorCodeStats(errorCodes);
    }

    /**
     * Same as logPrintDebug, but logs at error level.
     */
    protected void logPrintError(String tag, String msg) {
        UpimeLog.e(tag, msg);
        List<Object> errorCodes = new ArrayList<>(2);
        errorCodes.add(ConstantMethodID.PRINT_LOG);
        errorCodes.add(msg);
        updateErrorCodeStats(errorCodes);
    }


    /**
     * 订阅来自 RtcEngine 的回调。
     */
    private IEngineEventHandler baseEventHandler = new IEngineEventHandler2() {

        // remove returns null when the consumer was never subscribed or was already removed, so
        // calling any unsubscribe method twice does nothing the second time.
        @Override
        public void unsubscribeConnectStats(Consumer<Integer> consumer) {
            Disposable disposable = mConnectStatsObservers.remove(consumer);
            if (disposable != null) {
                disposable.dispose();
                UpimeLog.d(TAG, consumer + " disposed");
            }
        }

        @Override
        public void unsubscribeDeviceCodeStats(Consumer<List<Object>> consumer) {
            Disposable disposable = mDeviceCodeStatsObservers.remove(consumer);
            if (disposable != null) {
                disposable.dispose();
                UpimeLog.d(TAG, consumer + " disposed");
            }
        }

        @Override
        public void unsubscribeNetworkStats(String uid, Consumer<Integer> consumer) {
            // An unknown uid is ignored. The uid's subject and its now-smaller inner map stay in
            // place.
            Map<Consumer, Disposable> consumerDisposableMap = mNetworkStateMapObservers.get(uid);
            if (consumerDisposableMap != null) {
                Disposable disposable = consumerDisposableMap.remove(consumer);
                if (disposable != null) {
                    disposable.dispose();
                    UpimeLog.d(TAG, consumer + " disposed");
                }
            }
        }

        @Override
        public void unsubscribeErrorCodeStats(Consumer<List<Object>> consumer) {
            Disposable disposable = mErrorCodeStatsObservers.remove(consumer);
            if (disposable != null) {
                disposable.dispose();
                UpimeLog.d(TAG, consumer + " disposed");
            }
        }

        @Override
        public void unsubscribeVolumeStats(Consumer<Map<String, Integer>> consumer) {
            Disposable disposable = mVolumeStatsObservers.remove(consumer);
            if (disposable != null) {
                disposable.dispose();
                UpimeLog.d(TAG, consumer + " disposed");
            }
        }

        @Override
        public void unsubscribeNetworkStats(Consumer<List<String>> consumer) {
            Disposable disposable = mNetworkStatsObservers.remove(consumer);
            if (disposable != null) {
                disposable.dispose();
                UpimeLog.d(TAG, consumer + " disposed");
            }
        }

        // Every subscribe method follows the same order: build the new subscription, dispose any
        // earlier one held by the same consumer, then store the new one. As a result, each
        // consumer keeps at most one live subscription per stream. AutoDispose also ends the
        // subscription when the scope ends, but the map entry remains until the consumer
        // unsubscribes or re-subscribes.
        @Override
        public void subscribeNetworkStats(ScopeProvider scopeProvider, Consumer<List<String>> consumer) {
            // Whatever thread calls an update method, observeOn makes the consumer run on the
            // Android main thread.
            Disposable disposable =
                    mNetworkStats
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe(consumer);
            Disposable remove = mNetworkStatsObservers.get(consumer);
            if (remove != null) {
                remove.dispose();
            }
            mNetworkStatsObservers.put(consumer, disposable);
        }

        @Override
        public void subscribeNetworkStats(String uid, ScopeProvider scopeProvider, Consumer<Integer> consumer) {
            // Subscribing is what creates a uid's subject, so quality values for that uid flow
            // only from this point on.
            PublishSubject<Integer> publishSubject = mNetworkStateMap.get(uid);
            if (publishSubject == null) {
                publishSubject = PublishSubject.create();
                mNetworkStateMap.put(uid, publishSubject);
            }
            Disposable disposable = publishSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(consumer);
            // The inner map is created on demand, the same way as the subject above.
            Map<Consumer, Disposable> consumerDisposableMap = mNetworkStateMapObservers.get(uid);
            if (consumerDisposableMap == null) {
                consumerDisposableMap = new HashMap<>();
                mNetworkStateMapObservers.put(uid, consumerDisposableMap);
            }
            Disposable disposable1 = consumerDisposableMap.get(consumer);
            if (disposable1 != null) {
                disposable1.dispose();
            }
            consumerDisposableMap.put(consumer, disposable);
        }

        // Uses the same replace-then-store steps as subscribeNetworkStats, on the connect-stats
        // stream.
        @Override
        public void subscribeConnectStats(ScopeProvider scopeProvider, Consumer<Integer> consumer) {
            Disposable disposable =
                    mConnectStats
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe(consumer);
            Disposable remove = mConnectStatsObservers.get(consumer);
            if (remove != null) {
                remove.dispose();
            }
            mConnectStatsObservers.put(consumer, disposable);
        }

        // Uses the same replace-then-store steps, on the volume stream.
        @Override
        public void subscribeVolumeStats(ScopeProvider scopeProvider, Consumer<Map<String, Integer>> consumer) {
            Disposable disposable =
                    mVolumeStats
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe(consumer);
            Disposable remove = mVolumeStatsObservers.get(consumer);
            if (remove != null) {
                remove.dispose();
            }
            mVolumeStatsObservers.put(consumer, disposable);
        }

        // Uses the same replace-then-store steps, on the error-code stream, which also carries
        // PRINT_LOG entries.
        @Override
        public void subscribeErrorCodeStats(ScopeProvider scopeProvider, Consumer<List<Object>> consumer) {
            Disposable disposable =
                    mErrorCodeStats
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe(consumer);
            Disposable remove = mErrorCodeStatsObservers.get(consumer);
            if (remove != null) {
                remove.dispose();
            }
            mErrorCodeStatsObservers.put(consumer, disposable);
        }

        // Uses the same replace-then-store steps, on the device-code stream.
        @Override
        public void subscribeDeviceCodeStats(ScopeProvider scopeProvider, Consumer<List<Object>> consumer) {
            Disposable disposable =
                    mDeviceCodeStats
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe(consumer);
            Disposable remove = mDeviceCodeStatsObservers.get(consumer);
            if (remove != null) {
                remove.dispose();
            }
            mDeviceCodeStatsObservers.put(consumer, disposable);
        }
    };

    /**
     * Holds a single listener, so a later call replaces the earlier one instead of adding to it.
     */
    public void addChannelListener(IChannelListener channelListener) {
        this.mChannelListener = channelListener;
    }

    /**
     * Clears the single listener regardless of which one was set.
     */
    public void removeChannelListener() {
        this.mChannelListener = null;
    }


    /**
     * Only stores the handler. Nothing at this level posts to it.
     */
    public void setCallBackHandler(Handler handler) {
        this.mCallBackHandler = handler;
    }
}
