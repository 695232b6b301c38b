/*
 * limitedParallelism passes the count to Mj.a_2.a, then returns this same dispatcher rather than a
 * separate limited one.
 */
package Hj;

public abstract class x0_2 extends z_2
{
	public z_2 limitedParallelism(int parallelism)
	{
		Mj.a_2.a(parallelism);
		return this;
	}
}
