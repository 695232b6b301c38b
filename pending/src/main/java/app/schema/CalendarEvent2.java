package app.schema;

/**
 * Registered as "CalendarEvent", not under the class name CalendarEvent2.
 */
public abstract class CalendarEvent2 {
	public static final D.T_2 type =
			new D.T_2("CalendarEvent", di.C_2.s);
}
