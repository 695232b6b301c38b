/*
 * A job that stays permanently active and cannot be cancelled. It has no parent, starting is a
 * no-op, and cancel does nothing. Every handler registration returns the shared A0_2.s handle
 * without storing the handler. Asking for a cancellation cause or awaiting completion throws,
 * because no such state exists.
 */
package Hj;

import java.util.concurrent.CancellationException;

public final class z0_2 extends gi.a_2
	implements l0_2
{
	/**
	 * Shared singleton built on context key k0_2.s, so callers can reuse one instance instead of
	 * creating more.
	 */
	public static final z0_2 s = new z0_2(k0_2.s);

	public z0_2(gi.h context)
	{
		super(context);
	}

	public final void cancel(CancellationException cause)
	{
	}

	public final boolean x()
	{
		return false;
	}

	public final l0_2 getParent()
	{
		return null;
	}

	public final CancellationException o()
	{
		// No cancellation cause can exist, so asking for one is reported as an illegal state.
		throw new IllegalStateException("This job is always active");
	}

	public final Object l(ii.c_2 continuation)
	{
		throw new UnsupportedOperationException("This job is always active");
	}

	public final boolean start()
	{
		return false;
	}

	public final boolean isActive()
	{
		return true;
	}

	public final boolean isCancelled()
	{
		return false;
	}

	public final o_2 Q(v0_2 handler)
	{
		return A0_2.s;
	}

	public final Q_2 z(pi.k_2 block)
	{
		return A0_2.s;
	}

	public final String toString()
	{
		return "NonCancellable";
	}

	public final Q_2 R(boolean flag, boolean otherFlag, o0_2 node)
	{
		return A0_2.s;
	}
}
