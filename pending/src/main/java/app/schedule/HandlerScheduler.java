/*
 * Scheduler that runs work on one Android Handler: workers it creates share that handler, and
 * scheduleDirect wraps the runnable and posts it with zero delay, returning the wrapper as its
 * disposable.
 */
package app.schedule;

import core.Disposable;
import app.reactive.ScheduledRunnable;
import app.reactive.Scheduler;
import app.reactive.Worker;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class
HandlerScheduler
extends Scheduler
{
	public final Handler handler;

	public
	HandlerScheduler(Handler handler)
	{
		this.handler = handler;
	}

	@Override
	public final Worker
	createWorker()
	{
		return new HandlerWorker(handler);
	}

	@Override
	public final Disposable
	scheduleDirect(Runnable run, TimeUnit unit)
	{
		Objects.requireNonNull(unit, "unit == null");

		ScheduledRunnable task = new ScheduledRunnable(1, handler, run);

		handler.postDelayed(task, unit.toMillis(0));

		return task;
	}
}
