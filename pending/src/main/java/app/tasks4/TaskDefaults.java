/*
 * Shared executors created once at class load; TaskCompletionSource registers token listeners on
 * uiExecutor.
 */
package app.tasks4;

import app.diagnostics.InlineExecutor;
import app.threads.WorkerExecutor;

public abstract class TaskDefaults {
    public static final WorkerExecutor backgroundExecutor;
    public static final InlineExecutor uiExecutor;

    static {
        uiExecutor = new InlineExecutor();
        backgroundExecutor = new WorkerExecutor(2);
    }
}
