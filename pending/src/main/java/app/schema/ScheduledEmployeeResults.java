package app.schema;

/**
 * Abstract holder. The type is constructed on first class access.
 */
public abstract class ScheduledEmployeeResults {
	public static final D.T_2 type =
			new D.T_2("ScheduledEmployeeResults", di.C_2.s);
}
