// Stand-in for com.blankj:rxbus (RxBus): a small event bus on RxJava 2, with only the members
// the project calls (getDefault, post, unregister). The project subscribes nothing to it, so
// unregister has no subscription to release.
package com.blankj.rxbus;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /** Every posted object goes through this subject to whatever observes the bus. */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void unregister(Object subscriber) {
    }
}
