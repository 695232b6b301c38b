package app.schedule;

import android.os.Handler;
import android.os.Looper;

/**
 * Scheduler bound to a Handler on the main looper, created once at class initialization.
 */
public abstract class
AndroidSchedulers
{
	/**
	 * A {@link HandlerScheduler} which executes actions on the Android main thread.
	 */
	public static final HandlerScheduler mainScheduler
	= new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
