package com.google.android.docksetup.extensions

import java.util.concurrent.CompletionStage
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** Awaits for completion of the [CompletionStage] without blocking a thread. */
@Suppress("OPT_IN_USAGE")
suspend fun <T> CompletionStage<T>.await(): T {
    // fast path when CompletionStage is already complete
    val future = toCompletableFuture()
    // When already done, get() does not block; unwrapping ExecutionException lets callers see the
    // original exception.
    if (future.isDone) {
        return try {
            future.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    // slow path -- suspend
    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        val consumer = ContinuationConsumer(cont)
        whenComplete(consumer)
        // Cancels without interrupting, so a late completion finds no continuation and does
        // nothing.
        cont.invokeOnCancellation {
            future.cancel(false)
            consumer.cont = null // shall clear reference to continuation
        }
    }
}
