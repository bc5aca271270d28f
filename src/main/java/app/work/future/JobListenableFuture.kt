/*
 * Exposes a coroutine Job as a ListenableFuture by delegating to a SettableFuture, which the job's
 * completion settles. Callers must call complete with the result before the job finishes normally.
 */
package app.work.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * An implementation of [ListenableFuture], that is backed by a [job][Job].
 *
 */
class JobListenableFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

    init {
        job.invokeOnCompletion { error: Throwable? ->
            when (error) {
                // If the job completes normally without a prior complete call, require throws
                // IllegalArgumentException.
                null -> require(underlying.isDone)
                is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(error.cause ?: error)// fail with the unwrapped cause
            }
        }
    }

    fun complete(result: R) {
        underlying.set(result)
    }

}
