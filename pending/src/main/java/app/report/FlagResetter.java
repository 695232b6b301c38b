/*
 * Task listener that clears a shared AtomicBoolean when a task completes, so the code that set the
 * flag can schedule again. Both mode values take the same action.
 */
package app.report;

import scheduling.TaskListener;

import state.TaskState;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagResetter implements TaskListener {
    public final int mode;
    public final AtomicBoolean flag;
    public FlagResetter(AtomicBoolean atomicBoolean, int i) {
        this.mode = i;
        this.flag = atomicBoolean;
    }
    @Override // scheduling.TaskListener
    public final void onComplete(TaskState state) {
        switch (this.mode) {
            case 0:
                this.flag.set(false);
                break;
            default:
                this.flag.set(false);
                break;
        }
    }
}
