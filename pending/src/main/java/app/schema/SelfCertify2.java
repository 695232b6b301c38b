package app.schema;

public abstract class SelfCertify2 {
	/**
	 * Reading zero runs this block, because zero is not a compile-time constant.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new D.T_2("SelfCertify", di.C_2.s);
	}
}
