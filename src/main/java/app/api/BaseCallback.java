package app.api;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback that hands a body received with the expected HTTP status to handleResponse;
 * any other status, an empty body or a failed call goes to the delegate's onError, with the HTTP
 * status (or -1 when no response came) and a message; a call the app cancelled is no failure and
 * is dropped.
 */
public abstract class BaseCallback<V> implements retrofit2.Callback<V> {

    protected final Context context;
    protected final int successCode;
    protected final String method;
    protected final Callback<V> delegate;

    BaseCallback(Context context, int successCode, String method, Callback<V> delegate) {
        this.context = context;
        this.successCode = successCode;
        this.method = method;
        this.delegate = delegate;
    }

    protected abstract void handleResponse(V response);

    @Override
    public void onResponse(Call<V> call, Response<V> response) {
        V body = response.body();
        if (response.code() == successCode && body != null) {
            handleResponse(body);
        } else {
            Log.e(getClass().getSimpleName(), "Error while calling the '" + method + "' method! HTTP " + response.code());
            delegate.onError(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<V> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        Log.e(getClass().getSimpleName(), "Failure while calling the '" + method + "' method!", t);
        delegate.onError(-1, t.getLocalizedMessage());
    }
}
