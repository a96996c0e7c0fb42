/*
 * Adapts BaseSubscriber callbacks to responses wrapped in BaseResponse. onNext unwraps the payload
 * into onSuccess, and onError forwards the inherited errorCode and the exception text to
 * onFailure.
 */
package com.ixdebex.android.inscription.ui.observer;

import me.hz.framework.http.BaseResponse;

public abstract class ResponseSubscriber<R> extends SimpleSubscriber<BaseResponse<R>> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The base error handling runs before onFailure. A null throwable yields an empty message.
        onFailure(errorCode, e != null ? e.getMessage() : "");
    }

    @Override
    public void onNext(BaseResponse<R> baseResponse) {
        // The result is handed over without any status check, so onSuccess may receive null.
        onSuccess(baseResponse.getResult());
    }

    /**
     * 请求成功 泛型方法 根据接口实体类进行赋值
     */
    public abstract void onSuccess(R result);

    /**
     * 请求失败 errorCode错误代码 errorMsg错误消息
     */
    public abstract void onFailure(int errorCode, String errorMsg);
}
