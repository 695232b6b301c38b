/*
 * Builds a continuation from this object and the block at construction and keeps it in v; U starts
 * it by calling Mj.a_2.h, and if that call throws, the failure is recorded before the exception
 * propagates.
 */
package Hj;

import U5.D6_2;
import kotlin.ResultKt;

public final class w0_2 extends D0_2
{
	public final gi.d v;

	public w0_2(gi.i parentContext, pi.n_2 block)
	{
		super(parentContext, false);
		// Passing this twice makes the object both the receiver and the completion of the
		// continuation built from block.
		this.v = D6_2.a(this, this, block);
	}

	public final void U()
	{
		gi.d continuation = this.v;
		try
		{
			Mj.a_2.h(D6_2.b(continuation), ci.z_2.a);
			return;
		}
		catch (Throwable throwable)
		{
			// Resuming with the failure first records it as this object's result, and rethrowing
			// still reports it to the caller of U.
			resumeWith(ResultKt.createFailure(throwable));
			throw throwable;
		}
	}
}
