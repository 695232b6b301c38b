package app.schema;

/**
 * Abstract holder. Touching type runs the static initialiser exactly once.
 */
public abstract class EmployeeRegistrationPartialDay {
	public static final D.T_2 type =
			new D.T_2("EmployeeRegistrationPartialDay", di.C_2.s);
}
