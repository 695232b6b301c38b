package app.schema;

/**
 * Holder only. The type is constructed once, on first class access.
 */
public abstract class EmployeeInvite {
	public static final D.T_2 type =
			new D.T_2("EmployeeInvite", di.C_2.s);
}
