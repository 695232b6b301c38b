package app.schema;

/**
 * Never instantiated. The type is built on first class initialisation.
 */
public abstract class EmployeeGroup {
	public static final D.T_2 type =
			new D.T_2("EmployeeGroup", di.C_2.s);
}
