package app.schema;

/**
 * Holder only. The type is created once on first class initialisation.
 */
public abstract class SignInFieldPage {
	public static final D.T_2 type =
			new D.T_2("SignInFieldPage", di.C_2.s);
}
