package app.schema;

/**
 * Holder only. Its type is created on first class initialisation.
 */
public abstract class RegistrationDate {
	public static final D.T_2 type =
			new D.T_2("RegistrationDate", di.C_2.s);
}
