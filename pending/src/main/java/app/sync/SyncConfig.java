/*
 * Holds sync settings built from a required config whose fields are not read here: both sent
 * windows start at 60, the last sync time at 0, recording and sync on, and enabled off.
 */
package app.sync;

import app.config.SplitConfig;
import app.core.MultiPurposeHandler;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public final class
SyncConfig
{
	public final AtomicLong
		sentRecordsWindow,
		sentBytesWindow,
		lastSyncTime;
	public final MultiPurposeHandler
		timer;
	public final boolean
		recordingEnabled,
		syncEnabled;
	public boolean
		enabled;

	public
	SyncConfig(SplitConfig config)
	{
		Objects.requireNonNull(config);

		enabled = false;

		sentRecordsWindow = new AtomicLong(60);
		sentBytesWindow = new AtomicLong(60);
		lastSyncTime = new AtomicLong(0);

		recordingEnabled = true;
		syncEnabled = true;

		timer = new MultiPurposeHandler(13);
	}
}
