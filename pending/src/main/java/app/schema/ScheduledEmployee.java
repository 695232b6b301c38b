package app.schema;

/**
 * Abstract holder. Its type is created once, when first accessed.
 */
public abstract class ScheduledEmployee {
	public static final D.T_2 type =
			new D.T_2("ScheduledEmployee", di.C_2.s);
}
