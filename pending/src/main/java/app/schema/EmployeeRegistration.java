package app.schema;

/**
 * Abstract holder. The type is built once, on first access.
 */
public abstract class EmployeeRegistration {
	public static final D.T_2 type =
			new D.T_2("EmployeeRegistration", di.C_2.s);
}
