package app.schema;

/**
 * Abstract holder only. The type is built once, on first class initialisation.
 */
public abstract class EmployeeDesks {
	public static final D.T_2 type =
			new D.T_2("EmployeeDesks", di.C_2.s);
}
