package com.google.android.setupwizard.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.android.vending.setup.IPlaySetupServiceV2;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Function;

/**
 * Binds to the Play Store setup service once per application context, on construction. Calls made
 * before the connection wait on mPlaySetupService and run when it completes.
 */
public class GooglePlaySetupHelperV2 implements ServiceConnection {

  private static final Logger LOG = new Logger(GooglePlaySetupHelperV2.class);
  private static final Intent GOOGLE_PLAY_SETUP_SERVICE_INTENT = new Intent()
      .setPackage("com.android.vending")
      .setAction("com.android.vending.setup.IPlaySetupServiceV2.BIND");

  /**
   * Completes with the bound interface. It is replaced with a fresh future on every disconnect and
   * after a failed bind.
   */
  private CompletableFuture<IPlaySetupServiceV2> mPlaySetupService = new CompletableFuture<>();
  /**
   * Futures still waiting on the service, all failed on disconnect. Each entry removes itself when
   * it completes.
   */
  private ArrayList<CompletableFuture<?>> mOutstandingOperations = new ArrayList<>();
  private CopyOnWriteArraySet<ServiceConnectionListener>
      mServiceConnectionListeners = new CopyOnWriteArraySet<>();
  private final Context mContext;

  /** Returns a helper for the given context. Ensures that a single object is created per context. */
  public static GooglePlaySetupHelperV2 get(Context context) {
    return HelperRegistry.getOrCreateWithAppContext(
        context, GooglePlaySetupHelperV2.class, GooglePlaySetupHelperV2::new);
  }

  GooglePlaySetupHelperV2(Context context) {
    mContext = context.getApplicationContext();
    bindPlayService();
  }

  private void bindPlayService() {
    if (!mContext.bindService(GOOGLE_PLAY_SETUP_SERVICE_INTENT, this, Context.BIND_AUTO_CREATE)) {
      LOG.e("bindService failed");
      mPlaySetupService.completeExceptionally(
          new IllegalStateException("bindService failed"));
    }
  }

  /**
   * Only a failed bind triggers a rebind. A pending future is shared, so calls waiting on it do
   * not bind a second time.
   */
  private CompletableFuture<IPlaySetupServiceV2> getPlayService() {
    if (mPlaySetupService.isCompletedExceptionally()) {
      LOG.i("Previous connection failed to bind. Rebinding");
      mPlaySetupService = new CompletableFuture<>();
      bindPlayService();
    }
    return mPlaySetupService;
  }

  @Override
  public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    if (LOG.isD()) {
      LOG.d("Service connected");
    }
    // Completes whichever future is current, so calls waiting since a disconnect run now, before
    // the listeners are told.
    mPlaySetupService.complete(IPlaySetupServiceV2.Stub.asInterface(iBinder));
    for (ServiceConnectionListener listener : mServiceConnectionListeners) {
      listener.onServiceConnected();
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName componentName) {
    if (LOG.isD()) {
      LOG.d("Service disconnected");
    }
    // Create a new future so service consumers can wait for the new connection
    mPlaySetupService = new CompletableFuture<>();
    // Iterates over a copy because failing an operation runs its whenComplete, which removes it
    // from the list being walked.
    for (CompletableFuture<?> operation : new ArrayList<>(mOutstandingOperations)) {
      // Currently outstanding operations will fail on disconnect
      operation.completeExceptionally(new ServiceDisconnectedException());
    }
    for (ServiceConnectionListener listener : mServiceConnectionListeners) {
      listener.onServiceDisconnected();
    }
  }

  @Override
  public void onBindingDied(ComponentName name) {
    if (LOG.isD()) {
      LOG.d("Service binding died. Scheduling rebind");
    }
    // Unbinds first so the rebind starts a fresh connection. The rebind is posted 3000 ms later to
    // the thread delivering this callback.
    mContext.unbindService(this);
    // Rebind after a short delay
    new Handler().postDelayed(this::bindPlayService, 3000 /*delayMillis*/);
  }

  public static class ServiceDisconnectedException extends Exception {}

  /** Listens for changes in the connection to the Play Store service. */
  public interface ServiceConnectionListener {
    /** Called when the service is connected. */
    default void onServiceConnected() {}

    /** Called when the service is disconnected. */
    default void onServiceDisconnected() {}
  }

  public void registerServiceConnectionListener(ServiceConnectionListener listener) {
    mServiceConnectionListeners.add(listener);
  }

  public void unregisterServiceConnectionListener(ServiceConnectionListener listener) {
    mServiceConnectionListeners.remove(listener);
  }

  /**
   * Asks the Play Store app to pause app updates.
   *
   * @param bundle options passed on to the Play Store service.
   * @return a future that completes with the reported progress code once it is 0 or 2, or
   *     exceptionally if the service reports an error.
   */
  public CompletableFuture<Integer> pauseAppUpdates(Bundle bundle) {
    LOG.i("Pausing app updates");
    return usingService(
        service -> {
          if (LOG.isV()) {
            LOG.v("Service connected. Sending pause app updates");
          }
          CompletableFuture<Integer> future = new CompletableFuture<>();
          try {
            ResultReceiver resultReceiver =
                new ResultReceiver(createMainHandler()) {
                  @Override
                  protected void onReceiveResult(int resultCode, Bundle data) {
                    super.onReceiveResult(resultCode, data);
                    LOG.i("Pause app updates progress=" + resultCode);
                    // Other progress codes are only logged. The future stays pending until 0 or 2
                    // arrives, an error is reported, or the service disconnects.
                    if (resultCode == 0
                        || resultCode ==
                        2) {
                      future.complete(resultCode);
                    }
                  }
                };
            Bundle resultBundle = service.pauseAppUpdates(resultReceiver, bundle);
            // No result bundle, or one without an error, means the request was accepted and the
            // outcome arrives through the receiver.
            if (resultBundle != null) {
              Bundle errorBundle = resultBundle.getBundle("error");
              if (errorBundle != null) {
                String errorMessage = errorBundle.getString("error");
                LOG.e("Error pausing app updates=" + errorMessage);
                future.completeExceptionally(new RemoteException(errorMessage));
              }
            }
          } catch (RemoteException remoteException) {
            LOG.e("RemoteException when pausing app updates", remoteException);
            future.completeExceptionally(remoteException);
          }
          return future;
        });
  }

  /**
   * Asks the Play Store app to resume app updates.
   *
   * @param bundle options passed on to the Play Store service.
   * @return a future that completes when the request was accepted, or exceptionally if the
   *     service reports an error.
   */
  public CompletableFuture<Void> resumeAppUpdates(Bundle bundle) {
    LOG.i("Resuming app updates");
    return supplyRemote(
        service -> {
          Bundle resultBundle = service.resumeAppUpdates(bundle);
          if (resultBundle != null) {
            Bundle errorBundle = resultBundle.getBundle("error");
            if (errorBundle != null) {
              String errorMessage = errorBundle.getString("error");
              LOG.e("Error resuming app updates=" + errorMessage);
              throw new RemoteException(errorMessage);
            }
          }
          // Success completes the Void future with null.
          return null;
        });
  }

  private interface PlayRemoteSupplier<T> {
    T apply(IPlaySetupServiceV2 service) throws RemoteException;
  }

  /**
   * Use this to have an operation occur on the service. Unlike {@link #usingService(Function)}, this
   * method will automatically fill in a result based on the result of the supplier.
   *
   * @param supplier computes the result from the connected service
   */
  private <T> CompletableFuture<T> supplyRemote(
      PlayRemoteSupplier<T> supplier) {
    return usingService(service -> {
      CompletableFuture<T> future = new CompletableFuture<>();
      try {
        // Runs synchronously on the thread that completes the service future. Only RemoteException
        // is caught here; any other exception fails the future through thenCompose.
        future.complete(supplier.apply(service));
      } catch (RemoteException exception) {
        LOG.e("Error encountered while calling IPlaySetupServiceV2", exception);
        future.completeExceptionally(exception);
      }
      return future;
    });
  }

  /**
   * The passed in Function will only execute after the service is connected (if necessary).
   *
   * <p>The resulting future is tracked until it completes, so that it fails if the service
   * disconnects in the meantime.
   */
  private <T> CompletableFuture<T> usingService(
      Function<IPlaySetupServiceV2, CompletableFuture<T>> block) {
    return registerCompletableFuture(getPlayService().thenCompose(block));
  }

  static Handler createMainHandler() {
    return new Handler(Looper.getMainLooper());
  }

  /**
   * The tracked future is the one failed on disconnect. The returned future follows it, so callers
   * see the ServiceDisconnectedException wrapped in a CompletionException.
   */
  private <T> CompletableFuture<T> registerCompletableFuture(CompletableFuture<T> future) {
    mOutstandingOperations.add(future);
    return future.whenComplete((v, e) -> mOutstandingOperations.remove(future));
  }
}
