/*
 * Receives an asynchronous call's outcome: an error code and message, or a result with a message.
 */
package app.api;

public interface Callback<V> {

    void onError(int code, String message);

    void onResult(V r, String message);
}
