package app.schema;

/**
 * Abstract holder. The type is created on first class access.
 */
public abstract class RegistrationDatePartialDay {
	public static final D.T_2 type =
			new D.T_2("RegistrationDatePartialDay", di.C_2.s);
}
