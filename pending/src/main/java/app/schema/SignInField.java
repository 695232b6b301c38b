package app.schema;

/**
 * Holder class. Its type is created on first class access.
 */
public abstract class SignInField {
	public static final D.T_2 type =
			new D.T_2("SignInField", di.C_2.s);
}
