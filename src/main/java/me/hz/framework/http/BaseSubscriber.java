package me.hz.framework.http;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Request observer. On error, errorCode holds the server's code (ApiException) or NETWORK_ERROR,
 * and the code and message go to sOnResultInterceptor before subclasses handle them.
 */
public class BaseSubscriber<T> implements Observer<T> {
    public static final int NETWORK_ERROR = -1;
    public static OnResultInterceptor sOnResultInterceptor;
    protected int errorCode;

    public BaseSubscriber(Context context) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        errorCode = e instanceof ApiException ? ((ApiException) e).getCode() : NETWORK_ERROR;
        if (sOnResultInterceptor != null) {
            sOnResultInterceptor.onErrorResult(errorCode, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public interface OnResultInterceptor {
        void onErrorResult(int code, String msg);
    }
}
