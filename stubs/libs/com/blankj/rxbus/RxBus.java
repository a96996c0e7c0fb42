// Stand-in for com.blankj:rxbus (RxBus): a small event bus on RxJava 2, with only the members
// the project calls (getDefault, post, unregister).
package com.blankj.rxbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /** Every posted object goes through this subject to whatever observes the bus. */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    /** Subscriptions held for each subscriber object, released by unregister. */
    private final Map<Object, List<Disposable>> mSubscriptions = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Delivers the event to the bus's current observers; a null event is ignored. */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        mBus.onNext(event);
    }

    /** Disposes every subscription the subscriber holds on this bus; unknown subscribers are a no-op. */
    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Disposable> list;
        synchronized (mSubscriptions) {
            list = mSubscriptions.remove(subscriber);
        }
        if (list == null) {
            return;
        }
        for (Disposable d : new ArrayList<>(list)) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }
}
