/*
 * Cancels WorkManager unique work by name; the constructor checks that the work manager, config
 * and nonNull argument are present and keeps only the work manager.
 */
package app.sync;

import io.split.android.client.SplitFilter;
import io.split.android.client.SplitClientConfig;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkManager;

import java.util.HashSet;
import java.util.Objects;

/**
 * Cancels the unique sync and recorder work scheduled with WorkManager.
 */
public final class
SyncWorkCanceller
{
	public final WorkManager
	workManager;

	public
	SyncWorkCanceller(
		WorkManager workManager,
		SplitClientConfig config,
		String nullable,
		String nonNull, SplitFilter filter)
	{
		// A null work manager fails here with a NullPointerException before the other arguments
		// are checked.
		Objects.requireNonNull(workManager);
		this.workManager = workManager;

		new HashSet<>();

		Objects.requireNonNull(nonNull);

		Objects.requireNonNull(config);

		Constraints.Builder b = new Constraints.Builder();
		b.setRequiredNetworkType(NetworkType.CONNECTED);
		b.setRequiresBatteryNotLow(true);
		b.build();
	}

	/**
	 * Cancel any ongoing sync related work.
	 */
	public final void
	cancelSyncWork()
	{
		WorkManager worker = workManager;
		// Five unique names are cancelled in turn; cancelling a name that has no work enqueued
		// does nothing.
		worker.cancelUniqueWork("SPLITS_SYNC");
		worker.cancelUniqueWork("MY_SEGMENTS_SYNC");
		worker.cancelUniqueWork("EVENTS_RECORDER");
		worker.cancelUniqueWork("IMPRESSIONS_RECORDER");
		worker.cancelUniqueWork("UNIQUE_KEYS_RECORDER_TASK");
	}
}
