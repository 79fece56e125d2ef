// Stand-in for AutoDispose's AndroidX lifecycle binding (com.uber.autodispose2:autodispose-androidx-lifecycle, not
// served): a scope that ends when the lifecycle owner reaches the given event, by default the one that undoes the
// state it is in (created -> ON_DESTROY, started -> ON_STOP, resumed -> ON_PAUSE).
package autodispose2.androidx.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

public final class AndroidLifecycleScopeProvider implements ScopeProvider {
    private final Lifecycle lifecycle;
    private final Lifecycle.Event untilEvent;

    private AndroidLifecycleScopeProvider(Lifecycle lifecycle, Lifecycle.Event untilEvent) {
        this.lifecycle = lifecycle;
        this.untilEvent = untilEvent;
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner) {
        return new AndroidLifecycleScopeProvider(owner.getLifecycle(), null);
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        return new AndroidLifecycleScopeProvider(owner.getLifecycle(), untilEvent);
    }

    private static Lifecycle.Event endOf(Lifecycle.State state) {
        if (state.isAtLeast(Lifecycle.State.RESUMED)) return Lifecycle.Event.ON_PAUSE;
        if (state.isAtLeast(Lifecycle.State.STARTED)) return Lifecycle.Event.ON_STOP;
        return Lifecycle.Event.ON_DESTROY;
    }

    /**
     * A destroyed lifecycle gives an already-completed scope here, while AutoDispose errors with
     * LifecycleEndedException unless an outside-scope handler is set; an owner that has not yet
     * been created ends on ON_DESTROY here, where AutoDispose errors with
     * LifecycleNotStartedException.
     */
    @Override
    public CompletableSource requestScope() {
        // the end event is picked when the scope is asked for (at subscribe), from the state the owner is in then
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return Completable.complete();
        Lifecycle.Event end = untilEvent != null ? untilEvent : endOf(lifecycle.getCurrentState());
        return Completable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == end) emitter.onComplete();
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
