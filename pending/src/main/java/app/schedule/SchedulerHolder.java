/*
 * Holds the main-thread scheduler, read once during class initialization; a null or failing lookup
 * is rethrown through ExceptionHelper.wrap, so the class fails to load instead of handing out
 * null.
 */
package app.schedule;

import app.exceptions.ExceptionHelper;
import app.reactive.Scheduler;

/**
 * Utility class to lazy-initialize the main-thread scheduler.
 */
public abstract class
SchedulerHolder
{
	public static final Scheduler mainThreadScheduler;

	static {
		Scheduler scheduler;

		try {
			scheduler = AndroidSchedulers.mainScheduler;
			if (scheduler == null) {
				throw new NullPointerException("Scheduler Callable returned null");
			}
		} catch (Throwable ex) {
			throw ExceptionHelper.wrap(ex);
		}

		mainThreadScheduler = scheduler;
	}

	public static Scheduler
	getScheduler()
	{
		Scheduler scheduler = mainThreadScheduler;
		if (scheduler == null) {
			throw new NullPointerException("scheduler == null");
		} else {
			return scheduler;
		}
	}
}
