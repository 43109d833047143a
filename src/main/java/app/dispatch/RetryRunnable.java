/*
 * Runs one upload attempt for a transport target. It first runs an ExecutorRunnable over the work
 * store through the guarded executor. It then uploads at once when a network is connected, or
 * otherwise schedules the next attempt inside the guard. If the guarded executor throws
 * ExecutionException, attemptCount + 1 is scheduled directly. onFinished runs in every case.
 */
package app.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks.WorkStore;
import sync.ExecutionException;
import sync.TaskExecutor;
import tasks.ExecutorRunnable;
import transport.TransportTarget;
import transport.WorkRequestInfo;

import java.util.Objects;

public final class RetryRunnable implements Runnable {
    public final UploadManager manager;
    public final TransportTarget workSpec;
    public final int attemptCount;
    public final Runnable onFinished;

    public RetryRunnable(
            UploadManager manager,
            WorkRequestInfo workSpec,
            int attemptCount,
            Runnable onFinished) {
        this.manager = manager;
        this.workSpec = workSpec;
        this.attemptCount = attemptCount;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        TransportTarget workSpec = this.workSpec;
        int attemptCount = this.attemptCount;
        Runnable onFinished = this.onFinished;
        UploadManager manager = this.manager;

        final TaskExecutor workTaskExecutor = manager.executor;
        try {
            WorkStore workStore = manager.store;
            // A null store fails here with NullPointerException. That is not the caught type, so
            // it propagates after onFinished has run.
            Objects.requireNonNull(workStore);
            workTaskExecutor.runGuarded(new ExecutorRunnable(workStore, 1));

            Context context = manager.context;
            NetworkInfo activeNetworkInfo =
                    ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
            // No active network and an active but unconnected network both count as unavailable.
            boolean isNetworkAvailable = activeNetworkInfo != null
                    && activeNetworkInfo.isConnected();

            // Without a connection the next attempt is scheduled; otherwise the upload runs now.
            if (!isNetworkAvailable) {
                workTaskExecutor.runGuarded(
                        new GreetingsTabConfigurator(manager, workSpec, attemptCount));
            } else {
                manager.upload(workSpec, attemptCount);
            }

        } catch (ExecutionException ignore) {
            // For example, attemptCount 2 schedules attempt 3.
            manager.scheduler.schedule(workSpec, attemptCount + 1);
        } finally {
            // onFinished runs even when the upload or scheduling throws.
            onFinished.run();
        }
    }
}
