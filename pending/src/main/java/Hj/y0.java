/*
 * A node that always reports active, returns false from h, and has c return itself.
 */
package Hj;

public final class y0 extends Mj.i implements e0_2
{
	public final boolean h()
	{
		return false;
	}

	public final boolean isActive()
	{
		return true;
	}

	public final y0 c()
	{
		return this;
	}
}
