/*
 * Binds ResponseCallback to single-object envelopes, so a successful HennerNetResponse delivers
 * its data to the caller as T.
 */
package app.api;

import android.content.Context;

import com.selvivan.henner.core.network.response.HennerNetResponse;

class SingleResponseCallback<T> extends ResponseCallback<T, HennerNetResponse<T>> {

    SingleResponseCallback(Context context, int successCode, String method, Callback<T> callback) {
        super(context, successCode, method, callback);
    }
}
