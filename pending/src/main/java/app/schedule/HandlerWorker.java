/*
 * Worker that posts tasks to a Handler as messages tagged with this worker, so dispose can drop
 * every pending one in a single call; the volatile disposed flag is checked before and after
 * posting.
 */
package app.schedule;

import core.Disposable;
import app.disposables.EmptyDisposable;
import app.reactive.ScheduledRunnable;
import app.reactive.Worker;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerWorker
extends Worker
{
	public final Handler handler;

	public volatile boolean disposed;

	public
	HandlerWorker(Handler handler)
	{
		this.handler = handler;
	}

	@Override
	public final Disposable
	schedule(Runnable task, long delay, TimeUnit unit)
	{
		Objects.requireNonNull(unit, "unit == null");

		// Tasks scheduled after disposal are never posted.
		if (disposed) {
			return EmptyDisposable.INSTANCE;
		}

		ScheduledRunnable scheduled = new ScheduledRunnable(1, handler, task);

		Message message = Message.obtain(handler, scheduled);
		// The token lets removeCallbacksAndMessages(this) in dispose find this message.
		message.obj = this;

		handler.sendMessageDelayed(message, unit.toMillis(delay));

		// Re-check disposed state for removing in case we were racing a call to dispose().
		if (disposed) {
			handler.removeCallbacks(scheduled);
			return EmptyDisposable.INSTANCE;
		}

		return scheduled;
	}

	@Override
	public final void
	dispose()
	{
		disposed = true;
		handler.removeCallbacksAndMessages(this);
	}

	@Override
	public final boolean
	isDisposed()
	{
		return disposed;
	}
}
