package app.schema;

public abstract class SimplifiedSignIn {
	/**
	 * Assigned in the static block so that reading zero from SimplifiedSignInUnion initialises
	 * this class.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new D.T_2("SimplifiedSignIn", di.C_2.s);
	}
}
