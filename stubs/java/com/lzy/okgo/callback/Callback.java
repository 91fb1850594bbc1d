// Small stand-in for OkGo's Callback (com.lzy.okgo), written for this project; not the library.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Lacks OkGo's onCacheSuccess and downloadProgress callbacks.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    /** Runs on the network thread: turns the raw reply into the body. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
