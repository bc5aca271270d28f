package app.rx

import android.util.Log
import io.reactivex.Observable
import io.reactivex.functions.Consumer

private const val TAG = "henner.rx"

/**
 * Error consumer for subscriptions with no error handling of their own: logs the error.
 */
val onUnhandledError: Consumer<Throwable> = Consumer { Log.e(TAG, "Unhandled error", it) }

fun onUnhandledError(): Consumer<Throwable> = onUnhandledError

/**
 * Logs an error of this stream before it reaches the subscriber's error consumer.
 */
fun <T> Observable<T>.handleErrors(): Observable<T> =
    doOnError { Log.e(TAG, "Error in stream", it) }

@JvmName("handleErrorsOf")
fun <T> handleErrors(observable: Observable<T>): Observable<T> = observable.handleErrors()
