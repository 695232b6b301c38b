package app.schema;

/**
 * Never instantiated. The type field is created at class initialisation.
 */
public abstract class CalendarStatesForDate {
	public static final D.T_2 type =
			new D.T_2("CalendarStatesForDate", di.C_2.s);
}
