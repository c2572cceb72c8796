package com.google.android.setupwizard.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class CompletableFutures {
  private static final Logger LOG = new Logger(CompletableFutures.class);

  private static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());

  private CompletableFutures() {}

  /**
   * Retries running an asynchronous task if the task throws an exception.
   *
   * @param asyncTaskSupplier: Lambda that can run an async task when get is called.
   * @param retryStrategy: Lambda that determines if the task should be re-run every time an async
   *     task throws an exception.
   * @param <T> The type that this task will return.
   * @return A future which will immediately begin running the task.
   */
  public static <T> CompletableFuture<T> withRetries(
      Supplier<CompletableFuture<T>> asyncTaskSupplier, RetryStrategy retryStrategy) {
    CompletableFuture<T> future = new CompletableFuture<>();
    completeFutureWithRetries(asyncTaskSupplier, retryStrategy, future);
    return future;
  }

  /**
   * Retries recurse through the strategy instead of looping, and every attempt completes the same
   * target future, so callers see one result. An exception thrown by the supplier itself, rather
   * than through its future, is not retried.
   */
  private static <T> void completeFutureWithRetries(
      Supplier<CompletableFuture<T>> asyncTaskSupplier,
      RetryStrategy attemptStrategy,
      CompletableFuture<T> targetFuture) {

    asyncTaskSupplier
        .get()
        .thenAccept(targetFuture::complete)
        .exceptionally(
            throwable -> {
              LOG.w("Retrying future. Exception=" + throwable);
              // This stage depends on the task future, so a task failure arrives here wrapped in a
              // CompletionException.
              if (!attemptStrategy.retry(
                  throwable,
                  () -> completeFutureWithRetries(asyncTaskSupplier, attemptStrategy, targetFuture))) {
                // The failure of the last attempt is kept as the cause.
                targetFuture.completeExceptionally(new NoMoreRetriesException(throwable));
              }
              return null;
            });
  }

  /** Interface used for handling when a retry will be performed based on given throwable. */
  public interface RetryStrategy {
    /**
     * Callback invoked when an exception has occurred.
     *
     * @param t: Instance of the exception object.
     * @param retryRunnable: If for whatever reason, the retry needs to be performed, this given
     *     runnable reference can call the function again starting the retry loop again.
     * @return True if the task will be retried, false otherwise.
     */
    boolean retry(Throwable t, Runnable retryRunnable);
  }

  @SuppressWarnings("WeakerAccess")
  public static class NoMoreRetriesException extends Exception {
    public NoMoreRetriesException(Throwable throwable) {
      super(throwable);
    }
  }

  public static RetryStrategy retryWithInterval(int numberOfAttempts, long delay) {
    return new TimedRetryStrategy(numberOfAttempts, null) {
      @Override
      protected long getRetryDelay() {
        return delay;
      }
    };
  }

  /**
   * One instance counts attempts across all retries of the call it was given to. Sharing an
   * instance between calls would share that count.
   */
  private abstract static class TimedRetryStrategy implements RetryStrategy {
    private Handler mHandler;
    private int mRemainingAttemptCount;
    private boolean mStopped = false;
    private Logger mLogger;

    TimedRetryStrategy(int maxAttemptCount, Logger logger) {
      mLogger = logger;
      // Posts to the Looper of the constructing thread, so it must be built on a thread that has
      // one. Retries then run on that thread.
      mHandler = new Handler();
      mRemainingAttemptCount = maxAttemptCount;
    }

    protected abstract long getRetryDelay();

    @Override
    public boolean retry(Throwable throwable, Runnable runnable) {
      if (mStopped) {
        if (mLogger != null) {
          mLogger.i("Retry stopped");
        }
        return false;
      }
      // The count includes the first try. With 3, retries are scheduled at counts 3 and 2, so
      // there are 3 tries in all before this returns false.
      if (mRemainingAttemptCount > 1) {
        long nextDelay = getRetryDelay();
        if (mLogger != null) {
          mLogger.i("Retrying in " + nextDelay +
              "ms. " + mRemainingAttemptCount + " attempts remaining");
        }
        mRemainingAttemptCount--;
        mHandler.postDelayed(runnable, nextDelay);
        return true;
      } else {
        return false;
      }
    }
  }
}
