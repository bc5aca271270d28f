package app.rx

import android.util.Log
import app.network.error.AppError
import app.network.error.PlainError
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.UiState
import io.reactivex.Observable
import io.reactivex.functions.Consumer

private const val HANDLER_TAG = "henner.rx"

/**
 * Shared error handling of the app's streams: errors are logged, and for streams of UiState an error
 * thrown by the stream becomes an ErrorState, so subscribers with no error consumer do not crash.
 */
object RxErrorHandler {

    /** Logs the error of a subscription with no handling of its own. */
    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(HANDLER_TAG, "Unhandled error", throwable)
    }

    @JvmStatic
    fun handleError(throwable: Throwable) = logError(throwable)

    @JvmStatic
    fun onUnHandledError(throwable: Throwable) = logError(throwable)

    /** Error consumer that logs. */
    @JvmStatic
    fun defaultHandler(): Consumer<Throwable> = Consumer { logError(it) }

    /** Logs an error of this stream before it reaches the subscriber's error consumer. */
    @JvmStatic
    fun <T> withErrorHandling(observable: Observable<T>): Observable<T> =
        observable.doOnError { Log.e(HANDLER_TAG, "Error in stream", it) }

    @JvmStatic
    fun <T> handle(observable: Observable<T>): Observable<T> = withErrorHandling(observable)

    /** A stream of states whose thrown error ends it with an ErrorState instead. */
    @JvmStatic
    fun <T> handleErrors(observable: Observable<UiState<T>>): Observable<UiState<T>> =
        observable.onErrorReturn { ErrorState(toAppError(it)) }

    /** The AppError of a throwable: itself when it is one, else its message kept as both texts. */
    @JvmStatic
    fun toAppError(throwable: Throwable): AppError {
        Log.e(HANDLER_TAG, "Error in stream", throwable)
        return throwable as? AppError
            ?: PlainError(throwable.localizedMessage ?: throwable.javaClass.simpleName, throwable.toString())
    }
}

/** Error consumer that logs (for subscriptions with no handling of their own). */
val unhandledError: Consumer<Throwable> = RxErrorHandler.defaultHandler()

fun errorHandler(): Consumer<Throwable> = RxErrorHandler.defaultHandler()

/** Logs this throwable as an unhandled error. */
fun Throwable.log() = RxErrorHandler.logError(this)

/** Logs an error of this stream before it reaches the subscriber. */
fun <T> Observable<T>.withErrorHandling(): Observable<T> = RxErrorHandler.withErrorHandling(this)

fun <T> Observable<T>.handle(): Observable<T> = RxErrorHandler.handle(this)

/** An error thrown by this stream of states becomes its last state, an ErrorState. */
fun <T> Observable<UiState<T>>.wrapErrorsInUiState(): Observable<UiState<T>> = RxErrorHandler.handleErrors(this)

fun <T> Observable<UiState<T>>.handleUiState(): Observable<UiState<T>> = wrapErrorsInUiState()

fun <T> Observable<UiState<T>>.mapToState(): Observable<UiState<T>> = wrapErrorsInUiState()
