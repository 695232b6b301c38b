package app.schema;

/**
 * Never instantiated. Its type is created when the class initialises.
 */
public abstract class CalendarInfoForDate {
	public static final D.T_2 type =
			new D.T_2("CalendarInfoForDate", di.C_2.s);
}
