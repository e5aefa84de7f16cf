package com.mz.module_common.http;

import io.reactivex.disposables.Disposable;

/**
 * Callbacks of RetrofitClient.fetch: the subscription (to dispose it), the reply, or the error.
 */
public interface HttpRequestListener<T> {
    void onSubscribe(Disposable d);

    void success(T t);

    void error(Throwable e);
}
