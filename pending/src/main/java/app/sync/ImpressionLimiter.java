/*
 * Counts impressions and their bytes so callers know when to flush: addImpression queues a record
 * task on the sink and reports when a limit is passed, and onResult, as an event listener, adds
 * back counts the payload says were not sent. Both counters are atomic and shared by these two
 * paths.
 */
package app.sync;

import io.split.android.client.dtos.KeyImpression;

import app.impressions.ImpressionRecorder;
import app.recorders.RecordImpressionTask;
import app.results.Event;
import app.tasks.EventListener;
import app.tasks.TaskQueue;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.FlagUtils;

public final class
ImpressionLimiter
implements EventListener
{
	public final int
	mode;

	public final ImpressionRecorder
	recorder;

	public final TaskQueue
	sink;

	public final AtomicInteger
	recordCount;

	public final int
	maxRecords;

	public final AtomicLong
	byteCount;

	public final long
	maxBytes;

	public
	ImpressionLimiter(int mode, ImpressionRecorder recorder, int i, long l, TaskQueue dst)
	{
		// A mode of zero is rejected by throwing a NullPointerException.
		if (mode == 0) {
			throw null;
		}
		this.mode = mode;

		Objects.requireNonNull(recorder);
		this.recorder = recorder;
		sink = dst;

		recordCount = new AtomicInteger(0);
		byteCount = new AtomicLong(0);

		maxRecords = i;
		maxBytes = l;
	}

	public final boolean
	addImpression(KeyImpression i)
	{
		RecordImpressionTask task = new RecordImpressionTask(this, i);
		sink.enqueue(task, null);

		AtomicInteger c = recordCount;
		int count = c.addAndGet(1);

		AtomicLong b = byteCount;
		long bytes = b.addAndGet(i.getSizeInBytes());

		// Records must exceed maxRecords but bytes need only reach maxBytes; for example, with
		// maxRecords 3 the fourth impression returns true and both counters restart at zero.
		if (count > maxRecords || bytes >= maxBytes) {
			c.set(0);
			b.set(0);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void
	onResult(Event event)
	{
		int status = event.status;
		if (FlagUtils.hasFlag(mode, status) && FlagUtils.hasFlag(event.code, 2)) {
			AtomicInteger c = recordCount;
			Object r = ((Map)event.payload).get("NON_SENT_RECORDS");
			c.addAndGet(r != null? Integer.parseInt(r.toString()) : 0);
			AtomicLong b = byteCount;
			Object a = ((Map)event.payload).get("NON_SENT_BYTES");
			b.addAndGet(a != null? Long.parseLong(a.toString()) : 0);
		}
	}
}
