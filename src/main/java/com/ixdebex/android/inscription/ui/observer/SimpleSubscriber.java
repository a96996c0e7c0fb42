/*
 * A concrete BaseSubscriber with no overrides. The no-argument constructor passes a null Context
 * to the base.
 */
package com.ixdebex.android.inscription.ui.observer;

import android.content.Context;

import me.hz.framework.http.BaseSubscriber;

public class SimpleSubscriber<T> extends BaseSubscriber<T> {

    public SimpleSubscriber() {
        this(null);
    }

    public SimpleSubscriber(Context context) {
        super(context);
    }
}
