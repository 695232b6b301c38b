/*
 * Runs background work either inline, guarded by an available Context, or deferred onto an
 * executor picked by its tag.
 */
package app.dispatch;

import app.core5.IbgLogger;
import app.executors.ExecutorProvider;

public abstract class BackgroundJob {
    public abstract void start();

    public static void startJob(String tag, Runnable job) {
        // Without a Context the job is skipped and only an error is logged.
        if (SdkCore.getContext() != null) {
            IbgLogger.log("IBG-Core", tag.concat(" Started"));
            job.run();
        } else {
            IbgLogger.logError("IBG-Core", "Context was null while trying to start job: ".concat(tag));
        }
    }

    public final void enqueue(String tag, Runnable job) {
        ExecutorProvider.getExecutor(tag).execute(new DeferredCall(this, tag, job, 0));
    }
}
