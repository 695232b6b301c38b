package app.schema;

/**
 * Never instantiated. The type field is created when the class initialises.
 */
public abstract class NotificationPreference {
	public static final D.T_2 type =
			new D.T_2("NotificationPreference", di.C_2.s);
}
