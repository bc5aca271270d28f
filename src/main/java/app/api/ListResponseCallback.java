/*
 * Binds ResponseCallback to list envelopes, so the data of a successful HennerNetListResponse
 * reaches the caller as a List of T.
 */
package app.api;

import android.content.Context;

import com.selvivan.henner.core.network.response.HennerNetListResponse;

import java.util.List;

class ListResponseCallback<T> extends ResponseCallback<List<T>, HennerNetListResponse<T>> {

    ListResponseCallback(Context context, int successCode, String method, Callback<List<T>> callback) {
        super(context, successCode, method, callback);
    }
}
