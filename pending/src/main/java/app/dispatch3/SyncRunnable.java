/*
 * Runnable that holds the EventBus monitor while calling flushPending for type 0, or clearPending
 * for any other type. Because of that, neither call overlaps other code that synchronizes on the
 * same bus.
 */
package app.dispatch3;

public final class SyncRunnable implements Runnable {
    public final EventBus eventBus;
    public final int type;

    public SyncRunnable(EventBus eventBus, int i) {
        this.type = i;
        this.eventBus = eventBus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects flushPending; 1 and every other value select clearPending.
        switch (this.type) {
            case 0:
                EventBus eventBus = this.eventBus;
                synchronized (eventBus) {
                    eventBus.flushPending();
                }
                break;
            default:
                EventBus eventBus2 = this.eventBus;
                synchronized (eventBus2) {
                    eventBus2.clearPending();
                }
                break;
        }
    }
}
