// Replacement for com.zhy.http.okhttp.callback.Callback (okhttputils): the result callback of OkHttpUtils' requests.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Runs on the main thread. */
    public abstract void onResponse(T response, int id);

    /** Runs on the main thread. */
    public abstract void onError(Call call, Exception e, int id);
}
