/*
 * Wraps a Throwable with a handled flag that can be changed atomically through the shared field
 * updater b.
 */
package Hj;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class u_2
{
	/**
	 * The updater finds its field by name, so renaming _handled$volatile makes class
	 * initialisation fail.
	 */
	public static final AtomicIntegerFieldUpdater b =
		    AtomicIntegerFieldUpdater.newUpdater(u_2.class, "_handled$volatile");
	public final Throwable a;

	private volatile int _handled$volatile;

	public u_2(Throwable cause, boolean isHandled)
	{
		this.a = cause;
		// The flag is stored as 1 or 0 because AtomicIntegerFieldUpdater works only on volatile
		// int fields.
		this._handled$volatile = isHandled ? 1 : 0;
	}

	public final String toString()
	{
		// Uses the runtime subclass name, e.g. "u_2[java.io.IOException: x]" for a direct
		// instance.
		return getClass().getSimpleName() + '[' + this.a + ']';
	}
}
