package com.google.android.docksetup.extensions

import java.util.concurrent.CompletionException
import java.util.function.BiConsumer
import kotlin.Result
import kotlin.coroutines.Continuation

/** A [BiConsumer] implementation that forwards the result/exception to a [Continuation], if set. */
internal class ContinuationConsumer<T : Any?>(@Volatile var cont: Continuation<in T>?) :
    BiConsumer<T, Throwable?> {
    /**
     * Called once by whenComplete, with either a value or an exception.
     */
    override fun accept(o: T, e: Throwable?) {
        // A null cont means the awaiter was cancelled, so a late result is dropped.
        val c = cont ?: return
        if (e == null) {
            c.resumeWith(Result.success(o))
        } else {
            // completion exception must always have cause
            c.resumeWith(Result.failure(if (e is CompletionException) e.cause ?: e else e))
        }
    }
}
