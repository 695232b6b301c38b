/*
 * Task that runs the store's cleanup and then always returns Event.of(11).
 */
package app.sync;

import app.results.Event;
import app.storage.Store;
import app.callback.Task;

public final class
StoreCleanupTask
implements Task
{
	public final Store store;

	public
	StoreCleanupTask(Store store)
	{
		this.store = store;
	}

	@Override
	public final Event
	execute()
	{
		store.cleanup();
		return Event.of(11);
	}
}
